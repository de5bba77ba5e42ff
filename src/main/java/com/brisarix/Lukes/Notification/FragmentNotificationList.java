/*
 * Shows the user's notification history and lets them switch notifications on or off. onCreateView
 * clears the system tray, registers with two shared observers, styles the toggle from the saved
 * enabled flag and, if notifications are enabled, requests page 1 of the list. Both server
 * responses come back through update: list pages are parsed and added to the adapter, and toggle
 * results update the shared AppConstant flags, preferences and list. Paging state (PageNumber,
 * PageSize, totalNoOfRecords) is shared between the adapter's load-more callback and update, and
 * observers are removed in onDestroyView.
 */
package com.brisarix.Lukes.Notification;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.NotificationListModel;
import com.brisarix.Lukes.Model.NotificationStatusModel;
import com.brisarix.Lukes.Observer.NotificationListObserver;
import com.brisarix.Lukes.Observer.NotificationStatusObserver;
import com.brisarix.Lukes.Projo.NotificationStatusProjo;
import com.brisarix.Lukes.Projo.NotificationsProjo.NotificationsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Observable;
import java.util.Observer;

public class FragmentNotificationList extends Fragment implements View.OnClickListener, Observer {

    View view;
    AdapterNotification adapter;
    NotificationsListProjo model;
    ListView list;
    /**
     * Total record count from the last list response. Its starting value of 10 makes page 1 the
     * last page until a response arrives, since 1 * 10 < 10 is false.
     */
    int totalNoOfRecords = 10;
    /**
     * One-based page that the next list request asks for. It only moves forward in the load-more
     * callback and is reset to 1 when the view is rebuilt or notifications are turned off.
     */
    int PageNumber = 1;
    int PageSize = 10;
    TextView notificationStatusLabel;
    TextView txtNotificationStatus;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Builds the screen from scratch on every view creation. The adapter is dropped and paging
     * restarts, so a rebuilt view never adds pages to a list left over from an earlier view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("NotificationHistory",new Bundle());

        view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);
        list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter = null;
        PageNumber = 1;
        setPageName();
        // Clears every notification this app has posted to the system tray, since the user is now
        // viewing them here.
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // Registers before any request is sent, so a response cannot arrive before this fragment
        // is listening.
        addObserver();//add observer
        ((TextView)view.findViewById(R.id.NoRecordFound)).setVisibility(View.GONE);

        ((HomeActivity) getActivity()).showFooterBack();

        notification_toggle = (SwitchButton)view.findViewById(R.id.notification_toggle);

        //updating notification toggle color
        notification_toggle.setThumbColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));

        notification_toggle.setBackColor(ColorStateList.valueOf(AppConstant.themeColor_parsed));

        notification_toggle.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));

        notificationStatusLabel = (TextView)view.findViewById(R.id.notificatioStatusLabel);
        txtNotificationStatus = (TextView)view.findViewById(R.id.txtViewNotificationStatus);
        view.findViewById(R.id.notification_settings).setOnClickListener(this);
        notification_toggle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // By the time this runs, the switch has already flipped. Unchecked means the user
                // is turning notifications off, which needs confirmation first. Turning them on
                // goes straight to the server with the new checked state.
                if(!notification_toggle.isChecked())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("If you disable you can not see any notifications");
                    builder.setPositiveButton("confirm", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            makeCallToNotificationOnOff();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling puts the switch back to the stored flag, which is still
                            // enabled because no request was sent.
                            setNotificationToggle();
                        }
                    });
                    builder.show();
                }
                else
                {
                    makeCallToNotificationOnOff();
                }
            }
        });
        notification_toggle.setBackgroundColor(Color.TRANSPARENT);
        // Applies the stored enabled flag to the switch. The check just below depends on this, so
        // the list is only fetched when notifications are enabled.
        setNotificationToggle();
        txtNotificationStatus.setWidth(notification_toggle.getWidth());
        txtNotificationStatus.setHeight(notification_toggle.getHeight());
        notification_toggle.setText(" ","  ");
        if(notification_toggle.isChecked())
        {
            makeCallToNotificationAPI();
        }
        return view;
	}

	/**
	 * The switch is read in click handlers, in update and when request parameters are built. It is
	 * only valid between onCreateView and the destroyed view.
	 */
	private SwitchButton notification_toggle;

	/**
	 * Opens mfrag in the activity's main frame and adds it to the back stack. The fragment's class
	 * name is used as its tag, so the check skips the call if a fragment of that class is already
	 * present or mfrag is visible.
	 */
	public void replace_fragment(Fragment mfrag) {

		// do not replace fragment again if it is already existed in backstack
		if (getFragmentManager().findFragmentByTag(mfrag.getClass().getName()) == null && mfrag.isVisible() == false) {

			FragmentManager manager = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			ft.replace(R.id.frame_layout, mfrag, mfrag.getClass().getName());

			ft.addToBackStack(null);
			ft.commit();
		}
	}

    /**
     * Creates the adapter from the first page and attaches it. More items are enabled so the
     * adapter can call getData to ask for the next page.
     */
    private void setAdapter(NotificationsListProjo ListModel){
         adapter = new AdapterNotification(getActivity(), new AdapterNotification.GetMoreData() {
            @Override
            public void getData() {

                ListView mylist=(ListView)view.findViewById(R.id.list_product_detail) ;
                AdapterNotification adapterGrid=(AdapterNotification)mylist.getAdapter() ;
                // Example: after a response with 35 total records, pages 2, 3 and 4 are requested
                // (10, 20 and 30 are below 35). At page 4, 40 < 35 is false, so more items are
                // switched off and paging stops.
                if (PageNumber * PageSize < totalNoOfRecords)
                {
                    // The page only advances when online. Offline, the same page is requested
                    // again and makeCallToNotificationAPI shows the no-connection toast instead.
                    if (Utility.isNetworkConnected(getActivity()))
                        PageNumber++ ;
                    makeCallToNotificationAPI() ;
                }
                else
                {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setAdapter(adapter);
    }

    private void addObserver()
    {
        // Add Observer
        NotificationListObserver.getSharedInstance().addObserver(this) ;
        NotificationStatusObserver.getSharedInstance().addObserver(this);
    }


    /**
     * Sends a list request for the current page. The response is handled in update under
     * NotificationListObserver, not returned here.
     */
    private void makeCallToNotificationAPI()
    {
        if (!Utility.isNetworkConnected(getActivity())) {

            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        }
        else {
            NotificationListModel notificationStatusModel = getNotificationStatus() ;
            APIManager.getSharedInstance().makeNotificationLisAPIRequest(getActivity(),notificationStatusModel);
        }
    }

    /**
     * Builds the list request. PageNumber and PageSize are sent as decimal strings, for example
     * "2" and "10".
     */
    private NotificationListModel getNotificationStatus()
    {
        NotificationListModel model = new NotificationListModel();
        model.UserId = AppConstant.UserId ;
        model.PageNumber = ""+PageNumber ;
        model.PageSize = ""+PageSize ;
        model.StoreId = AppConstant.StoreId ;
        return model ;
    }

    /**
     * Sends the switch's current checked state to the server. The result arrives in update under
     * NotificationStatusObserver.
     */
    private void makeCallToNotificationOnOff()
    {
        if(!Utility.isNetworkConnected(getContext())){
            Utility.ShowToast("No Internet Connection!!",getContext());
        }else{
            NotificationStatusModel notificationStatusModel = getNotificationModel();
            APIManager.getSharedInstance().makeCheckNotificationStatusRequset(getContext(),notificationStatusModel);
        }
    }

    private NotificationStatusModel getNotificationModel()
    {
        NotificationStatusModel notificationStatusModel = new NotificationStatusModel();
        notificationStatusModel.StoreId = AppConstant.StoreId;
        notificationStatusModel.UserId = AppConstant.UserId;
        // This is the switch's state after the click, meaning the state the user is asking for,
        // not the one currently saved.
        notificationStatusModel.NotificationStatus =  notification_toggle.isChecked();
        Log.d("NOTIFICATION PARAMS", new Gson().toJson(notificationStatusModel));
        return notificationStatusModel;
    }

    /**
     * Removes this fragment from both shared observers, so their later notifications no longer
     * reach it.
     */
    public void deleteObserver() {
        NotificationListObserver.getSharedInstance().deleteObserver(this);
        NotificationStatusObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Unregisters before the view goes away, because update reads views that belong to this
     * fragment's layout.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The settings control opens the category choice.
        replace_fragment(new FragmentNotification());
    }

    /**
     * Updates the activity's header, hiding the logo and showing the notifications page title. It
     * needs the fragment to be attached to an activity that has these views.
     */
    public void setPageName()
    {
        TextView Head_logo = ((TextView) getActivity().findViewById(R.id.header_logo));
        Head_logo.setText(R.string.app_name_home);
        Head_logo.setVisibility(View.GONE);
        TextView page_name = ((TextView) getActivity().findViewById(R.id.page_name));
        page_name.setVisibility(View.VISIBLE);
        page_name.setText(R.string.page_notification);
    }

    /**
     * Handles responses for both observers this fragment registered with. The observable's type
     * decides which branch runs, and the two branches are independent.
     */
    @Override
    public void update(Observable observable, Object o)
    {
        Log.d("notifydata","1");
        if (observable instanceof NotificationListObserver) {
            Log.d("notifydata","2");
            // A null list result means there is nothing to show, so the "no record" view is made
            // visible and the list is left unchanged.
            if (o == null)
            {
                TextView NoRecordFound = (TextView)view.findViewById(R.id.NoRecordFound);
                NoRecordFound.setVisibility(View.VISIBLE);
                Log.d("notifydata","3");

                return;
            }
            Log.d("notifydata","4");
            // Receiving the list counts as having seen the notifications, so the shared unread
            // count is reset to 0.
            AppConstant.NOTIFICATION_COUNT = 0;
            String json = o.toString();
            Log.d("RESPONSE",json);

            Gson gson = new Gson();
            model = gson.fromJson(json, NotificationsListProjo.class);

            if (model != null && model.getGetUserNotificationsResult() != null && model.getGetUserNotificationsResult().getNotifications() != null)
            {
                Log.d("notifydata","5");
                String messageReward = model.getGetUserNotificationsResult().getRewardMessage();
                if (messageReward != null && messageReward.trim().length() > 0)
                {
                    // show message
                    Utility.showAlertDialog(getContext(),"",messageReward,0,"OK",true,"");
                    Log.d("notifydata","6");

                }

                // The first page creates the adapter. Each later page is added to the end of the
                // adapter's existing notification list, so pages build up in the order they
                // arrive.
                if (adapter == null)
                {
                    setAdapter(model) ;
                    Log.d("notifydata","7");

                }

                else
                {
                    ListView mylist=(ListView)view.findViewById(R.id.list_product_detail) ;
                    AdapterNotification adapterGrid=(AdapterNotification)mylist.getAdapter() ;

                    adapter.getData().getGetUserNotificationsResult().getNotifications().addAll(model.getGetUserNotificationsResult().getNotifications()) ;
                    adapter.notifyDataSetChanged();
                    adapterGrid.notifyDataSetChanged();
                    Log.d("notifydata","8");

                }
                // Once all pages are merged, an empty list shows the "No new notification!" label.
                // Otherwise the label is hidden.
                if(adapter!=null && adapter.getData().getGetUserNotificationsResult().getNotifications().size()==0){
                    notificationStatusLabel.setText("No new notification!");
                    notificationStatusLabel.setVisibility(View.VISIBLE);
                    Log.d(FragmentNotificationList.this.getClass().getName(),notificationStatusLabel.getText().toString());
                    Log.d("notifydata","9");

                }else{
                    notificationStatusLabel.setText("To see available notifications turn notification on");
                    notificationStatusLabel.setVisibility(View.GONE);
                    Log.d(FragmentNotificationList.this.getClass().getName(),notificationStatusLabel.getText().toString());
                    Log.d("notifydata","10");

                }
                // Refreshes the total count after each page so that the next load-more check in
                // setAdapter compares against the server's current total.
                totalNoOfRecords = model.getGetUserNotificationsResult().getTotalNotifications() ;
                Log.d("notifydata","11");

            }
        }

        // A toggle result. If the server accepted it, the switch's state becomes the stored flag.
        // If not, the switch is flipped back and the server's message is shown.
        if(observable instanceof NotificationStatusObserver){
            if(o != null){
                NotificationStatusProjo notificationStatusProjo = (NotificationStatusProjo)o;
                if(notificationStatusProjo.getIsUpdated()) {
                    AppConstant.NOTIFICATION_COUNT = notificationStatusProjo.getNotificationCount();
                    // The switch already shows the requested state, so that state becomes the
                    // shared flag. setNotificationToggle then reapplies the matching colours and
                    // label, and saveNotificationStatus persists it.
                    AppConstant.IS_NOTIFICATION_ENABLE = notification_toggle.isChecked();
                    setNotificationToggle();
                    saveNotificationStatus();
                    String Message = "Notification turned ";
                    Message += notification_toggle.isChecked() ? "on" : "off";
                    Message += " successfully";
                    Utility.ShowToast(Message,getContext());
                    // Turning on loads the list starting from the current page. Turning off
                    // empties the shown list and resets paging to page 1 with size 10, so the next
                    // turn-on starts from the first page.
                    if(notification_toggle.isChecked()){
                        makeCallToNotificationAPI();
                    }else {
                        ListView mylist=(ListView)view.findViewById(R.id.list_product_detail) ;
                        AdapterNotification adapterGrid=(AdapterNotification)mylist.getAdapter() ;
                        if (adapter != null) {
                            adapter.getData().getGetUserNotificationsResult().getNotifications().clear();
                            adapterGrid.notifyDataSetChanged();
                        }
                        PageNumber   = 1;
                        PageSize = 10;
                        totalNoOfRecords = 10 ;
                    }
                }else {
                    // The request was rejected, so this flip undoes the user's click and the
                    // switch matches the unchanged stored flag again.
                    notification_toggle.setChecked(!notification_toggle.isChecked());
                    Utility.ShowToast(notificationStatusProjo.getMessage(),getContext());
                }
            }
        }
    }

    /**
     * Persists the enabled flag and the unread count to the app's shared preferences under fixed
     * keys, so they are kept after the app restarts.
     */
    private void saveNotificationStatus(){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("is_notification_enabled",AppConstant.IS_NOTIFICATION_ENABLE).apply();
        sharedPreferences.edit().putInt("notifications_count",AppConstant.NOTIFICATION_COUNT).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the switch from AppConstant.IS_NOTIFICATION_ENABLE and styles it. On uses the theme
     * colours with the status text aligned left. Off uses a white thumb on grey, shows the "turn
     * notification on" label and aligns the status text right.
     */
    private void setNotificationToggle(){
        notification_toggle.setChecked(AppConstant.IS_NOTIFICATION_ENABLE);
        notification_toggle.setVisibility(View.VISIBLE);
        if(AppConstant.IS_NOTIFICATION_ENABLE){
            // Set colors when ON
            notification_toggle.setThumbColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            notification_toggle.setBackColor(ColorStateList.valueOf(AppConstant.themeColor_parsed));
            notification_toggle.setTextColor(Color.WHITE);
            txtNotificationStatus.setText(" ");
            txtNotificationStatus.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            txtNotificationStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtNotificationStatus.setPadding(20,0,0,0);

        }else {
            // Set colors when OFF
            notification_toggle.setThumbColor(ColorStateList.valueOf(Color.WHITE));
            notification_toggle.setBackColor(ColorStateList.valueOf(Color.parseColor("#7d7f7f")));
            notification_toggle.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            notificationStatusLabel.setText("To see available notifications turn notification on");
            notificationStatusLabel.setVisibility(View.VISIBLE);
            txtNotificationStatus.setText(" ");
            txtNotificationStatus.setTextColor(Color.WHITE);
            txtNotificationStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtNotificationStatus.setPadding(0,0,20,20);
        }
    }
}
