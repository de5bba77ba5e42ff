/*
 * Shows a store's contact page: building the view logs an analytics event, wires up the buttons,
 * sends a contact request through the shared APIManager and registers with the shared
 * ContactObserver. When that observer calls update with a ContactUsModel, the fragment stores it
 * in model and fills in the store name, address, logo, seven days of opening hours and, if
 * delivery is on, seven days of delivery hours. The call, e-mail, map and logo handlers do nothing
 * until model has been set this way. The fragment unregisters in onDestroyView so later responses
 * no longer reach it.
 */
package com.brisarix.Lukes.ContactUs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.LocationMap.LocationMap;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Observer.ContactObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

/**
 * Implements java.util.Observer so the shared ContactObserver can hand it the contact data through
 * update.
 */
public class FragmentContact extends Fragment implements Observer {


    /**
     * Root view inflated in onCreateView; every lookup of the page's own widgets goes through it,
     * so init and update depend on it being set.
     */
    View view;
    Bitmap pop_up_image_bitmap;
    ImageView eventdialogImage;
    ProgressBar popUpImageProgressBar;
    Button email_us, call_us;

    /**
     * Stays null until update receives a response; each click handler checks it, so taps before
     * the data arrives are ignored.
     */
    ContactUsModel model;
    LocationMap locationMap;
    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_contact, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle params = new Bundle();
        // Logs a ContactUsDetails event with an empty parameter bundle each time the view is
        // created.
        mFirebaseAnalytics.logEvent("ContactUsDetails",params);
        init();
        return view;
    }

    /**
     * Order matters: email_us and call_us are looked up before clickEmail and clickCall attach
     * listeners to them, which would otherwise throw NullPointerException.
     */
    private void init() {
        // A new LocationMap each time the view is built; clickGetDirection uses it for the
        // directions dialog.
        locationMap = new LocationMap();
        ViewGroup layout_contact = (ViewGroup) view.findViewById(R.id.layout_Contact);
        Utility.deepChangeTextColor(layout_contact);

        Utility.setDrawable(getContext(), R.drawable.icon_location, AppConstant.iconColor);

        email_us = (Button) view.findViewById(R.id.button_email);
        call_us = (Button) view.findViewById(R.id.button_call);

        setPageName();

        makeCallToContactAPI();

        addObserver();
        clickLogo();
        clickEmail();
        clickGetDirection();
        clickCall();

        ((HomeActivity) getActivity()).showFooterBack();

    }

    /**
     * Appends one TableRow with two bold gray cells of fixed text to the maintable layout; each
     * call adds another row, since nothing removes earlier ones.
     */
    public void setRow(){
        TableLayout tl = (TableLayout)view.findViewById(R.id.maintable);

        // Creating a New Row
        TableRow tr=new TableRow(getActivity());
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

// Creating a TextView to add to the row
        TextView companyTV = new TextView(getActivity());
        companyTV.setText("Companies");
        companyTV.setTextColor(Color.GRAY);
        companyTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        companyTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        companyTV.setPadding(5, 5, 5, 0);
        tr.addView(companyTV);// Adding textView to tablerow.

// Creating another textview
        TextView valueTV = new TextView(getActivity());
        valueTV.setText("Operating Systems");
        valueTV.setTextColor(Color.GRAY);
        valueTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        valueTV.setPadding(5, 5, 5, 0);
        valueTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(valueTV);// Adding textView to tablerow.

// Add the TableRow to the TableLayout
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * ACTION_CALL starts the call with no dialer screen in between, which Android allows only when
     * the app holds the CALL_PHONE permission; otherwise startActivity throws a SecurityException.
     */
    public void clickCall() {
        call_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (model != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Concatenating a Uri uses its string form, so a contact value of 5551234
                    // produces tel:5551234.
                    intent.setData(Uri.parse("tel:" + Uri.parse(model.UserContact)));
                    startActivity(intent);
                }

            }
        });
    }

    public void clickGetDirection() {
        // The map image, held in a local named email, opens directions from the user's coordinates
        // to the store's.
        ImageView email = (ImageView) view.findViewById(R.id.image_map);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (model != null) {
                    locationMap.showDirectionDialog(getActivity(), model.UserLatitude, model.UserLongitude, model.StoreLatitude, model.StoreLongitude);
                }
            }
        });
    }


    public void clickEmail() {
        email_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (model != null) {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.setType("vnd.android.cursor.item/email");
                    // The recipient is the store's e-mail address from the response; the subject
                    // is fixed, the body empty, and the chooser lets the user pick the sending
                    // app.
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { model.StoreEmailId});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Info needed by Examplestore user");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
                }
            }
        });
    }

    /**
     * Reads model.StoreLargeImage, so model must be non-null; clickLogo checks that before
     * calling.
     */
    private void showPopUpImage() {
        final Dialog popUpImageDialog = new Dialog(getActivity());
        popUpImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpImageDialog.setContentView(R.layout.popup_image);
        popUpImageDialog.setCancelable(true);
        popUpImageDialog.show();

        eventdialogImage = (ImageView) popUpImageDialog.findViewById(R.id.productImageView);
        popUpImageProgressBar = (ProgressBar) popUpImageDialog.findViewById(R.id.progressBar);
        // The progress bar is hidden at once, so nothing shows loading while the large image is
        // fetched.
        popUpImageProgressBar.setVisibility(View.INVISIBLE);


        setImageInView(eventdialogImage, model.StoreLargeImage);
        // The dialog is also cancelable, so the back key closes it as well as this button.
        popUpImageDialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popUpImageDialog.dismiss();

            }
        });


    }

    public void clickLogo() {
        ImageView logo = (ImageView) view.findViewById(R.id.image_logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (model != null) {
                    showPopUpImage();
                }
            }
        });
    }


    private void addObserver() {
        ContactObserver.getSharedInstance().addObserver(this);
    }


    /**
     * Without a network connection only a toast is shown and no request is sent, so model stays
     * null and the page keeps its layout defaults.
     */
    private void makeCallToContactAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // The request object carries just the store and user ids built by getContactStatus.
            ContactUsModel cmodel = getContactStatus();
            APIManager.getSharedInstance().makeContactAPIRequest(getActivity(), cmodel, AppConstant.STATIC_KEY.CONATCT_SCREEN.getKey());
        }
    }

    private ContactUsModel getContactStatus() {
        // This local shadows the field of the same name, so building the request leaves the field
        // untouched.
        ContactUsModel model = new ContactUsModel();
        // Only the two ids are filled in, read from AppConstant at the moment of the call.
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        return model;
    }

    public void deleteObserver() {
        ContactObserver.getSharedInstance().deleteObserver(this);
    }


    @Override
    public void onDestroyView() {
        // Unregistering here stops the shared observer from calling update on this fragment, which
        // would otherwise keep writing into a view no longer on screen.
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Works on the hosting activity's header rather than on view: hides the app name label and
     * shows the contact page title, so those header views must exist in the activity's layout.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_contact);
    }


    private void setImageInView(ImageView storeImage, String storeLogo) {
        // Any background drawable is cleared before the bitmap from the URL is loaded into the
        // view.
        storeImage.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(storeImage, storeLogo, 0, 0);

    }

    /**
     * open and close are compared as strings: equal values mean the day is closed, so 9:00 and
     * 9:00 show Closed with the dash and second field blanked. Otherwise the dash view keeps
     * whatever text it already has. A null open throws NullPointerException.
     */
    public void setStoreTime(String open, String close, TextView dayofWeek, TextView dayofWeekDash,TextView dayofWeekClos) {
        String CLOSED="Closed";
        if (open.equals(close)) {
            dayofWeek.setText(CLOSED);
            dayofWeekDash.setText("");
            dayofWeekClos.setText("");
        } else {
            dayofWeek.setText(open);
            dayofWeekClos.setText(close);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores calls with no data or from any other observable, then casts data, so a non-null
        // payload from ContactObserver must be a ContactUsModel.
        if (data != null && observable instanceof ContactObserver) {

            model = (ContactUsModel)data;
            ((TextView) view.findViewById(R.id.label_store_name)).setText(model.StoreName);
            String address =model.UserAddress1_STORE+"\n";


            address=address.concat(model.UserCity_STORE+",");
            address=address.concat(model.StateName_STORE+" ");
            address=address.concat(model.UserZipCode_STORE);
        ((TextView) view.findViewById(R.id.label_where_value)).setText(address);

            setImageInView((ImageView) view.findViewById(R.id.image_logo), model.StoreImage);

            setStoreTimes(model);

            // The delivery flag is a string compared case-insensitively with true; any other value
            // hides the delivery block, and a null flag throws.
            if (model.IsDeliveryEnabled.equalsIgnoreCase("true"))
                setDeliveryTimes(model);
            else
                ((LinearLayout) view.findViewById(R.id.deliveryHousBlock)).setVisibility(View.GONE);

        }
    }

    /**
     * Called from update with the field model, which it reads directly. Entries 0 to 6 fill Sunday
     * through Saturday, so DeliveryTimings needs at least seven entries or get throws
     * IndexOutOfBoundsException.
     */
    private void setDeliveryTimes(ContactUsModel contactUsModel) {
        String open,close;
        open = model.DeliveryTimings.get(0).getStoreCloseTime();
        close = model.DeliveryTimings.get(0).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_sunday_value),(TextView) view.findViewById(R.id.label_delivery_sunday_value_dash), (TextView) view.findViewById(R.id.label_delivery_sunday_value2));

        open = model.DeliveryTimings.get(1).getStoreCloseTime();
        close = model.DeliveryTimings.get(1).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_monday_value),(TextView) view.findViewById(R.id.label_delivery_monday_value_dash), (TextView) view.findViewById(R.id.label_delivery_monday_value2));

        open = model.DeliveryTimings.get(2).getStoreCloseTime();
        close = model.DeliveryTimings.get(2).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_tuesday_value),(TextView) view.findViewById(R.id.label_delivery_tuesday_value_dash), (TextView) view.findViewById(R.id.label_delivery_tuesday_value2));

        open = model.DeliveryTimings.get(3).getStoreCloseTime();
        close = model.DeliveryTimings.get(3).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_wednesday_value),(TextView) view.findViewById(R.id.label_delivery_wednesday_value_dash), (TextView) view.findViewById(R.id.label_delivery_wednesday_value2));

        open = model.DeliveryTimings.get(4).getStoreCloseTime();
        close = model.DeliveryTimings.get(4).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_thursday_value),(TextView) view.findViewById(R.id.label_delivery_thursday_value_dash), (TextView) view.findViewById(R.id.label_delivery_thursday_value2));

        open = model.DeliveryTimings.get(5).getStoreCloseTime();
        close = model.DeliveryTimings.get(5).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_friday_value),(TextView) view.findViewById(R.id.label_delivery_friday_value_dash), (TextView) view.findViewById(R.id.label_delivery_friday_value2));

        open = model.DeliveryTimings.get(6).getStoreCloseTime();
        close = model.DeliveryTimings.get(6).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_delivery_saturday_value),(TextView) view.findViewById(R.id.label_delivery_saturday_value_dash), (TextView) view.findViewById(R.id.label_delivery_saturday_value2));

    }

    /**
     * Entry 0 of GetStoreOpencloseList fills the Sunday row and entry 6 the Saturday row; with
     * fewer than seven entries get throws partway, after the earlier days are already filled.
     */
    private void setStoreTimes(ContactUsModel model) {
        String open,close;

        open = model.GetStoreOpencloseList.get(0).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(0).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_sunday_value),(TextView) view.findViewById(R.id.label_sunday_value_dash), (TextView) view.findViewById(R.id.label_sunday_value2));

        open = model.GetStoreOpencloseList.get(1).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(1).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_monday_value),(TextView) view.findViewById(R.id.label_monday_value_dash), (TextView) view.findViewById(R.id.label_monday_value2));

        open = model.GetStoreOpencloseList.get(2).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(2).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_tuesday_value),(TextView) view.findViewById(R.id.label_tuesday_value_dash), (TextView) view.findViewById(R.id.label_tuesday_value2));

        open = model.GetStoreOpencloseList.get(3).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(3).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_wednesday_value),(TextView) view.findViewById(R.id.label_wednesday_value_dash), (TextView) view.findViewById(R.id.label_wednesday_value2));

        open = model.GetStoreOpencloseList.get(4).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(4).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_thursday_value),(TextView) view.findViewById(R.id.label_thursday_value_dash), (TextView) view.findViewById(R.id.label_thursday_value2));

        open = model.GetStoreOpencloseList.get(5).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(5).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_friday_value),(TextView) view.findViewById(R.id.label_friday_value_dash), (TextView) view.findViewById(R.id.label_friday_value2));

        open = model.GetStoreOpencloseList.get(6).getStoreCloseTime();
        close = model.GetStoreOpencloseList.get(6).getStoreOpenTime();
        setStoreTime(open, close, (TextView) view.findViewById(R.id.label_saturday_value),(TextView) view.findViewById(R.id.label_saturday_value_dash), (TextView) view.findViewById(R.id.label_saturday_value2));
    }
}
