/*
 * Shows one event's details. It sizes a header image, requests the event description from the API,
 * and fills its fields when the result arrives through the shared EventObserver. onCreateView
 * registers this fragment as an observer before sending the request, and onDestroyView removes it,
 * so results reach it only while its view exists. The update callback stores the returned model,
 * and the direction icon later uses it to open a directions dialog between the user and store
 * coordinates. The image URL and the event id come from the fragment arguments.
 */
package com.brisarix.Lukes.Event;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.LocationMap.LocationMap;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.EventPromotionDescModel;
import com.brisarix.Lukes.Observer.EventObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.Observable;
import java.util.Observer;

public class Fragment_Event_Description extends Fragment implements Observer{
    Context context;
    View view;
    LocationMap locationMap;
    EventPromotionDescModel model;
    private Display displayMetrics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        locationMap=new LocationMap();
        view = inflater.inflate(R.layout.fragment_event_description, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = wm.getDefaultDisplay();
        RelativeLayout image_layout = (RelativeLayout) view.findViewById(R.id.event_image_layout);
        ImageView display = (ImageView) view.findViewById(R.id.display);
        // The image area takes the full display width and a third of its height, so a 1080 by 1920
        // screen gives 1080 by 640.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.getWidth(), displayMetrics.getHeight()/3);
        image_layout.setLayoutParams(layoutParams);
        display.setLayoutParams(layoutParams);
        // getArguments must be non-null here and in makeCallToEventAPI, so the fragment has to be
        // created with its argument bundle.
        String image = getArguments().getString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey());
        // Skip the placeholder upload image
        if(image!=null && !image.equals("https://liquorapps.example/Images/temp/upload-pic.jpg")){
            setImageInView(display,image);
        }
        setPageName();
        // Registering before makeCallToEventAPI means the fragment is already listening when the
        // response is published.
        addObserver();
        makeCallToEventAPI();
        clickGetDirection();
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    private void setImageInView(ImageView view, String imageName) {
        // Clears any background before RequestData loads the URL into the view.
        view.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(view, imageName, 0, 0);
    }

    private void addObserver() {
        EventObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallToEventAPI() {
        // The request is built and sent only when a connection exists; otherwise a toast is shown
        // and no result follows from this call.
        if (Utility.isNetworkConnected(getActivity())) {
            EventPromotionDescModel model = getEventStatus(getArguments().getString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey()));
            APIManager.getSharedInstance().makeEventDescAPIRequest(getActivity(), model);
        } else {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a request for page 1 with page size 5 for the app's store id, carrying the event id
     * read from the arguments.
     */
    private EventPromotionDescModel getEventStatus(String eventId) {
        EventPromotionDescModel model = new EventPromotionDescModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = "5";
        model.PageNumber =  "1";
        model.eventId =  eventId;
        return model;
    }

    public void deleteObserver() {
        EventObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Removing the observer before the view goes away stops update from writing into a
        // detached view.
        deleteObserver();
        super.onDestroyView();
    }

    //Set header name for this fragment
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_event);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void clickGetDirection() {
        //Assigning dynamic value to icon
        ImageView email = (ImageView) view.findViewById(R.id.image_map);
        // The location icon is tinted with AppConstant.iconColor through Utility.setDrawable.
        email.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.icon_location, AppConstant.iconColor));
        //Click listener for direction icon
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // model stays null until update receives a result, so taps before then do nothing.
                if(model!=null){
                // Passes the user coordinates, then the store coordinates, to
                // LocationMap.showDirectionDialog.
                locationMap.showDirectionDialog(getActivity(),model.UserLatitude,model.UserLongitude,model.StoreLatitude,model.StoreLongitude);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // A null result is reported with an alert instead of filling the fields, and model keeps
        // its previous value.
        if (arg == null) {
            Utility.showAlertDialog(getActivity(), "Event", "No Description Found", 0, "Ok", false, "");
        } else {
            // Only results from EventObserver are handled; an update from any other Observable is
            // ignored.
            if (o instanceof EventObserver) {
                model = (EventPromotionDescModel) arg;
                // The where text is the address line, a newline, then the city with a comma, the
                // state name with a space, and the zip, laid out like "Address\nCity,State Zip".
                String where = model.UserAddress1 + "\n";
                where = where.concat(model.UserCity + ",");
                where = where.concat(model.StateName+" ");
                where = where.concat(model.UserZipCode);
                // The price follows the same rule as the event list: a positive numeric price
                // shows with a dollar sign, and anything else shows "Free". Times below change
                // from "HH:mm:ss" to "hh:mm a", so "18:30:00" becomes "06:30 PM".
                String price = model.EventPrice;
                if (Utility.convertToFloat(model.EventPrice) && Float.parseFloat(model.EventPrice)>0) {
                    ((TextView) view.findViewById(R.id.label_price_value)).setText("$"+price);
                }else{
                    ((TextView) view.findViewById(R.id.label_price_value)).setText("Free");
                }
                ((TextView) view.findViewById(R.id.image_title)).setText(model.EventName);
                ((TextView) view.findViewById(R.id.image_title)).setTextColor(Color.parseColor("#FFFFFF"));
                ((TextView) view.findViewById(R.id.label_when_value)).setText(model.EventStartDt + " - " + model.EventEndDt);
                ((TextView) view.findViewById(R.id.event_time)).setText(Utility.convertdateTimeformat(model.EventStartTime,"HH:mm:ss","hh:mm a") +"-"+ Utility.convertdateTimeformat(model.EventEndTime,"HH:mm:ss","hh:mm a"));
                ((TextView) view.findViewById(R.id.label_where_value)).setText(where);
                WebView webView = ((WebView) view.findViewById(R.id.label_description_value));
                // The description is rendered as HTML inside a justified div and loaded with a
                // null base URL.
                webView.loadDataWithBaseURL(null, "<div style=\"text-align:justify\">" + model.EventDescription + "</div>", "text/html", "UTF-8", null);
            }
        }

    }



}
