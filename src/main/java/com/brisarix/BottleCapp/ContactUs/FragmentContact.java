/*
 * Shows a store's contact screen. On creation it logs an analytics event, wires the buttons, sends
 * a contact request through APIManager and registers with the shared ContactObserver. Data
 * published by ContactObserver reaches update(), which stores the ContactUsModel in the model
 * field. It then fills in the store name, address, logo, seven days of store hours and, when
 * delivery is enabled, seven days of delivery hours. The call, email, directions and logo handlers
 * all read that field and do nothing while it is null. The observer is removed in onDestroyView.
 */
package com.brisarix.BottleCapp.ContactUs;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.LocationMap.LocationMap;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.ContactUsModel;
import com.brisarix.BottleCapp.Observer.ContactObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentContact extends Fragment implements Observer {

    /**
     * Root view inflated in onCreateView. init, update() and every click-wiring method look up
     * children in it, so it must be set before init runs.
     */
    View view;
    Button call_us;
    ImageView eventdialogImage;
    Bitmap pop_up_image_bitmap;
    ProgressBar popUpImageProgressBar;
    Button email_us;
    LocationMap locationMap;
    /**
     * Stays null until update() receives data; each click handler checks it before using it.
     */
    ContactUsModel model;
    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_contact, container, false);

        //Firebase Analytics event-
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Runs on every view creation, so returning to this screen logs the event again.
        mFirebaseAnalytics.logEvent("ContactUsDetails", new Bundle());

        // Must run after inflation, because init and everything it calls look up views inside
        // view.
        init();

        return view;
    }

    private void init() {
        locationMap = new LocationMap();
        ViewGroup viewGroup = view.findViewById(R.id.layout_Contact);
        Utility.deepChangeTextColor(viewGroup);
        Utility.setDrawable(getContext(), R.drawable.icon_location, AppConstant.iconColor);
        email_us = view.findViewById(R.id.button_email);

        call_us = view.findViewById(R.id.button_call);

        // The offline early return in makeCallToContactAPI ends only that method. The observer and
        // all click handlers are still set up after it.
        setPageName();
        makeCallToContactAPI();
        addObserver();
        clickLogo();
        clickEmail();
        clickGetDirection();
        clickCall();

        ((HomeActivity) getActivity()).showFooterBack();
    }

    public void setRow() {
        TableLayout tl = (TableLayout) view.findViewById(R.id.maintable);
        // Creation row
        TableRow tr = new TableRow(getActivity());
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Creation textView
        TextView companyTV = new TextView(getActivity());
        companyTV.setText("Companies");
        companyTV.setTextColor(Color.GRAY);

        companyTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        companyTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        companyTV.setPadding(5, 5, 5, 0);
        tr.addView(companyTV);
// Creation textView
        TextView valueTV = new TextView(getActivity());
        valueTV.setText("Operating Systems");
        valueTV.setTextColor(Color.GRAY);
        valueTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        valueTV.setPadding(5, 5, 5, 0);
        valueTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(valueTV);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
    /**
     * ACTION_CALL places the call directly rather than opening the dialer, and it needs the
     * CALL_PHONE permission at run time.
     */
    public void clickCall() {
        call_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(model != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + Uri.parse(model.UserContact)));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The local named email holds the map image view. Tapping it passes the user and store
     * coordinates from model to LocationMap's direction dialog.
     */
    public void clickGetDirection() {
        ImageView email = (ImageView) view.findViewById(R.id.image_map);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(model != null)
                    locationMap.showDirectionDialog(getActivity(), model.UserLatitude, model.UserLongitude, model.StoreLatitude, model.StoreLongitude);
            }
        });
    }

    public void clickEmail() {
        email_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(model != null) {
                    // NEW_TASK makes the chosen mail app start in its own task.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This MIME type steers the chooser toward email apps. EXTRA_EMAIL expects an
                    // array, hence the one-element array holding the store address.
                    emailIntent.setType("vnd.android.cursor.item/email");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{model.StoreEmailId});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Info needed by Bottlecapps user");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
                }
            }
        });
    }

    /**
     * Builds a new dialog on each tap and shows it before looking up its views. The progress bar
     * is hidden straight away, and the large store image is loaded through setImageInView. It
     * reads model without a check, so it relies on clickLogo having verified model is not null.
     */
    private void showPopUpImage() {
        final Dialog popUpImageDialog = new Dialog(getActivity());
        popUpImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpImageDialog.setContentView(R.layout.popup_image);
        popUpImageDialog.setCancelable(true);
        popUpImageDialog.show();
        // These fields are overwritten each time the popup opens, so they refer only to the most
        // recent dialog.
        eventdialogImage = (ImageView) popUpImageDialog.findViewById(R.id.productImageView);
        popUpImageProgressBar = (ProgressBar) popUpImageDialog.findViewById(R.id.progressBar);
        popUpImageProgressBar.setVisibility(View.INVISIBLE);
        setImageInView(eventdialogImage, model.StoreLargeImage);
        popUpImageDialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpImageDialog.dismiss();
            }
        });

    }

    public void clickLogo() {
        ImageView email = (ImageView) view.findViewById(R.id.image_logo);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model != null)
                    showPopUpImage();
            }
        });
    }

    /**
     * Registers on the shared ContactObserver instance; this same instance must be used in
     * deleteObserver so the removal matches.
     */
    private void addObserver() {
        ContactObserver.getSharedInstance().addObserver(FragmentContact.this);
    }

    /**
     * When offline, it shows a toast and sends nothing. The model field then stays null until some
     * data reaches update(), so the click handlers remain inert.
     */
    private void makeCallToContactAPI() {
        if (Utility.isNetworkConnected(getActivity()) == false) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }

        // This local model only carries request parameters and shadows the field; the model field
        // is set solely in update().
        ContactUsModel model = getContactStatus();
        // The CONATCT_SCREEN key tags the request with this screen.
        APIManager.getSharedInstance().makeContactAPIRequest(getActivity(), model, AppConstant.STATIC_KEY.CONATCT_SCREEN.getKey());
    }

    /**
     * The request model carries only StoreId and UserId, both read from AppConstant at call time.
     */
    private ContactUsModel getContactStatus() {
        ContactUsModel model = new ContactUsModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        return model;
    }


    public void deleteObserver() {
        ContactObserver.getSharedInstance().deleteObserver(this);
    }


    /**
     * Unregisters before calling super so the shared observer list drops this fragment and stops
     * calling update() against a view that is being torn down.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * These header views belong to the activity, not this fragment's layout, so the fragment must
     * already be attached. The logo title is set and then hidden, and the page title is shown
     * instead.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_contact);
    }

    /**
     * Clears any background drawable first, then gives the image URL to a new RequestData, which
     * loads it into the view.
     */
    private void setImageInView(ImageView storeImage, String storeLogo) {
        storeImage.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(storeImage, storeLogo, 0, 0);
    }


    /**
     * If the two strings are equal, for example both "9:00 AM", the first label reads Closed and
     * the dash and second labels are blanked. Otherwise the first string goes to viewOpen and the
     * second to viewClose, and the dash label is left as it is. The comparison is exact text
     * equality, and a null openTime throws.
     */
    public void setStoreTime(String openTime, String closeTime, TextView viewOpen, TextView viewDash, TextView viewClose) {
        String CLOSED = "Closed";
        if (openTime.equals(closeTime)) {
            viewOpen.setText(CLOSED);
            viewDash.setText("");
            viewClose.setText("");
        } else {
            viewOpen.setText(openTime);
            viewClose.setText(closeTime);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores null data and any other observable, so the cast below only ever sees data sent
        // by ContactObserver.
        if (data != null && observable instanceof ContactObserver) {
            model = (ContactUsModel) data;
            ((TextView) view.findViewById(R.id.label_store_name)).setText(model.StoreName);
            // Builds two lines: the first address line, then city, a comma with no space, the
            // state, a space and the zip. A null city or state shows as the text "null", while a
            // null zip makes concat throw.
            String address = model.UserAddress1_STORE + "\n";
            address = address.concat(model.UserCity_STORE + ",");
            address = address.concat(model.StateName_STORE + " ");
            address = address.concat(model.UserZipCode_STORE);
            ((TextView) view.findViewById(R.id.label_where_value)).setText(address);

            //Set Store Logo image.
            setImageInView((ImageView) view.findViewById(R.id.image_logo), model.StoreImage);

            // Store hours are always filled.
            setStoreTimes(model);
            // Delivery hours are filled only when IsDeliveryEnabled equals "true" ignoring case,
            // so "TRUE" also qualifies. Any other value hides the whole delivery block.
            if(model.IsDeliveryEnabled.equalsIgnoreCase("true")){
                setDeliveryTimes(model);
            }else{
                ((LinearLayout) view.findViewById(R.id.deliveryHousBlock)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects DeliveryTimings to hold at least seven entries, with index 0 shown in the Sunday row
     * through index 6 in the Saturday row. Fewer entries throw IndexOutOfBoundsException partway
     * through, leaving the earlier days already filled.
     */
    private void setDeliveryTimes(ContactUsModel model) {
        String openTime, closeTime;
        openTime = model.DeliveryTimings.get(0).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(0).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_sunday_value),
                (TextView) view.findViewById(R.id.label_delivery_sunday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_sunday_value2));

        openTime = model.DeliveryTimings.get(1).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(1).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_monday_value),
                (TextView) view.findViewById(R.id.label_delivery_monday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_monday_value2));

        openTime = model.DeliveryTimings.get(2).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(2).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_tuesday_value),
                (TextView) view.findViewById(R.id.label_delivery_tuesday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_tuesday_value2));

        openTime = model.DeliveryTimings.get(3).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(3).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_wednesday_value),
                (TextView) view.findViewById(R.id.label_delivery_wednesday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_wednesday_value2));

        openTime = model.DeliveryTimings.get(4).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(4).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_thursday_value),
                (TextView) view.findViewById(R.id.label_delivery_thursday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_thursday_value2));

        openTime = model.DeliveryTimings.get(5).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(5).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_friday_value),
                (TextView) view.findViewById(R.id.label_delivery_friday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_friday_value2));

        openTime = model.DeliveryTimings.get(6).getStoreCloseTime();
        closeTime = model.DeliveryTimings.get(6).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_delivery_saturday_value),
                (TextView) view.findViewById(R.id.label_delivery_saturday_value_dash),
                (TextView) view.findViewById(R.id.label_delivery_saturday_value2));
    }

    /**
     * Uses the same seven-entry layout as setDeliveryTimes, with index 0 for Sunday through index
     * 6 for Saturday. A shorter GetStoreOpencloseList throws partway through, before delivery
     * hours are reached.
     */
    private void setStoreTimes(ContactUsModel model) {
        String openTime, closeTime;
        openTime = model.GetStoreOpencloseList.get(0).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(0).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_sunday_value),
                (TextView) view.findViewById(R.id.label_sunday_value_dash),
                (TextView) view.findViewById(R.id.label_sunday_value2));

        openTime = model.GetStoreOpencloseList.get(1).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(1).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_monday_value),
                (TextView) view.findViewById(R.id.label_monday_value_dash),
                (TextView) view.findViewById(R.id.label_monday_value2));

        openTime = model.GetStoreOpencloseList.get(2).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(2).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_tuesday_value),
                (TextView) view.findViewById(R.id.label_tuesday_value_dash),
                (TextView) view.findViewById(R.id.label_tuesday_value2));

        openTime = model.GetStoreOpencloseList.get(3).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(3).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_wednesday_value),
                (TextView) view.findViewById(R.id.label_wednesday_value_dash),
                (TextView) view.findViewById(R.id.label_wednesday_value2));

        openTime = model.GetStoreOpencloseList.get(4).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(4).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_thursday_value),
                (TextView) view.findViewById(R.id.label_thursday_value_dash),
                (TextView) view.findViewById(R.id.label_thursday_value2));

        openTime = model.GetStoreOpencloseList.get(5).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(5).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_friday_value),
                (TextView) view.findViewById(R.id.label_friday_value_dash),
                (TextView) view.findViewById(R.id.label_friday_value2));

        // Index 6 is the last entry read, so any entries beyond the seventh are ignored.
        openTime = model.GetStoreOpencloseList.get(6).getStoreCloseTime();
        closeTime = model.GetStoreOpencloseList.get(6).getStoreOpenTime();
        setStoreTime(openTime, closeTime,
                (TextView) view.findViewById(R.id.label_saturday_value),
                (TextView) view.findViewById(R.id.label_saturday_value_dash),
                (TextView) view.findViewById(R.id.label_saturday_value2));

    }
}
