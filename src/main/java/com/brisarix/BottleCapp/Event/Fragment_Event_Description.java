/*
 * Shows the details of one event. The image passed in the arguments appears at once, and the rest
 * fills in when EventObserver reports the description requested through APIManager. onCreateView
 * sizes the image area, sets the header, and registers the fragment with the shared EventObserver
 * before sending the request; onDestroyView unregisters it. update stores the reply in model,
 * which the map button then uses for directions between the user and store coordinates.
 */
package com.brisarix.BottleCapp.Event;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.LocationMap.LocationMap;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.EventPromotionDescModel;
import com.brisarix.BottleCapp.Observer.EventObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.Observable;
import java.util.Observer;

public class Fragment_Event_Description extends Fragment implements Observer {

    View view;
    Context context;
    LocationMap locationMap;
    EventPromotionDescModel model;
    /**
     * The default display, used only to size the image area.
     */
    private Display displayMetrics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        locationMap = new LocationMap();
        view = inflater.inflate(R.layout.fragment_event_description, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = wm.getDefaultDisplay();

        RelativeLayout image_layout = (RelativeLayout) view.findViewById(R.id.event_image_layout);
        ImageView display = (ImageView) view.findViewById(R.id.display);
        // The image area spans the full screen width and one third of the height, so a 1080×1920
        // display gives a 1080×640 box; the same params go to both the layout and the image view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.getWidth(), displayMetrics.getHeight() / 3);
        image_layout.setLayoutParams(layoutParams);
        display.setLayoutParams(layoutParams);
        // The image URL comes from the fragment arguments under the EVENT_DETAIL_IMAGE key, and a
        // null value leaves the view empty.
        String image = getArguments().getString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey());
        // Skip loading the server's placeholder image
        if (image != null && !image.equals("https://images.example/Images/temp/upload-pic.jpg"))
            setImageInView(display, image);
        setPageName();
        // The observer is registered before the request below is sent.
        addObserver();
        makeCallToEventAPI();
        clickGetDirection();
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    private void setImageInView(ImageView view, String image) {
        view.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    private void addObserver() {
        EventObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallToEventAPI() {
        // When offline, only a toast appears and no request is made, so the fields stay blank and
        // the map button does nothing.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            String eventId = getArguments().getString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey());
            // The request model is a local variable, and the field model is set only when update
            // receives the reply.
            EventPromotionDescModel model = getEventStatus(eventId);
            APIManager.getSharedInstance().makeEventDescAPIRequest(getActivity(), model);
        }

    }

    /**
     * Builds the description request from the current store id and the event id, with a fixed page
     * size of 5 and page number 1.
     */
    private EventPromotionDescModel getEventStatus(String eventId) {
        EventPromotionDescModel model = new EventPromotionDescModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = "5";
        model.PageNumber = "1";
        model.eventId = eventId;
        return model;
    }

    public void deleteObserver() {
        EventObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the shared observer from updating this fragment's views after
        // they are destroyed.
        deleteObserver();
        super.onDestroyView();
    }

    /**
     * Swaps the header by hiding the logo text and showing the page name with the event title
     * string.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void clickGetDirection() {
        ImageView email = (ImageView) view.findViewById(R.id.image_map);
        email.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.icon_location, AppConstant.iconColor));
        email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Until update has stored a description, model is null and the click is ignored.
                if (model != null)
                    locationMap.showDirectionDialog(getActivity(), model.UserLatitude, model.UserLongitude, model.StoreLatitude, model.StoreLongitude);
            }
        });
    }

    @Override
    public void update(Observable observable, Object o) {
        // A null payload means there is no description, so an alert is shown and no field is
        // filled.
        if (o == null) {
            Utility.showAlertDialog(getActivity(), "Event", "No Description Found", 0, "Ok", false, "");
        } else if (observable instanceof EventObserver) {
            model = (EventPromotionDescModel) o;
            // The address is built as "address1\ncity,state zip", with a comma and no space after
            // the city.
            String where = model.UserAddress1 + "\n";
            where += model.UserCity + ",";
            where += model.StateName + " ";
            where += model.UserZipCode;
            String price = model.EventPrice;
            // The price follows the list's rule: a positive parsable price shows with "$", and
            // anything else shows "Free". The title is set in white and the dates joined by " - ".
            // Start and end times go from 24-hour HH:mm:ss to hh:mm a, so 18:30:00 becomes 06:30
            // PM, and are joined by a bare hyphen. The description loads into the WebView inside a
            // justified div.
            if (Utility.convertToFloat(model.EventPrice) && Float.parseFloat(model.EventPrice) > 0)
                ((TextView) view.findViewById(R.id.label_price_value)).setText("$" + price);
            else
                ((TextView) view.findViewById(R.id.label_price_value)).setText("Free");
            ((TextView) view.findViewById(R.id.image_title)).setText(model.EventName);
            ((TextView) view.findViewById(R.id.image_title)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) view.findViewById(R.id.label_when_value)).setText(model.EventStartDt + " - " + model.EventEndDt);
            ((TextView) view.findViewById(R.id.event_time)).setText(Utility.convertdateTimeformat(model.EventStartTime, "HH:mm:ss", "hh:mm a") + "-" + Utility.convertdateTimeformat(model.EventEndTime, "HH:mm:ss", "hh:mm a"));
            ((TextView) view.findViewById(R.id.label_where_value)).setText(where);
            ((WebView) view.findViewById(R.id.label_description_value)).loadDataWithBaseURL(null, "<div style=\"text-align:justify\">"
                    + model.EventDescription + "</div>", "text/html", "UTF-8", null);
        }

    }
}
