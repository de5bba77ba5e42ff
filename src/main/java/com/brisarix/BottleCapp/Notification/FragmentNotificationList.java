/*
 * Shows the user's notifications in a paged list and lets them switch notifications on or off.
 * onCreateView clears the app's status-bar notifications, subscribes the fragment to the shared
 * list and status observers, and styles the toggle from AppConstant.IS_NOTIFICATION_ENABLE. When
 * notifications are enabled it also requests page 1. Responses arrive in update: list pages are
 * parsed from JSON and appended to a single adapter, while status replies commit or revert the
 * toggle, persist the setting, and either reload or empty the list. PageNumber, PageSize and
 * totalNoOfRecords are the paging state that the adapter's load-more callback reads and that a
 * switch-off resets.
 */
package com.brisarix.BottleCapp.Notification;

import android.app.AlertDialog;
import android.app.NotificationManager;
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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.NotificationListModel;
import com.brisarix.BottleCapp.Model.NotificationStatusModel;
import com.brisarix.BottleCapp.Observer.NotificationListObserver;
import com.brisarix.BottleCapp.Observer.NotificationStatusObserver;
import com.brisarix.BottleCapp.Projo.NotificationStatusProjo;
import com.brisarix.BottleCapp.Projo.NotificationsProjo.NotificationsListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Observable;
import java.util.Observer;

public class FragmentNotificationList extends Fragment implements View.OnClickListener, Observer {

    /**
     * Created once by setAdapter for the first page; later pages are appended to its data instead
     * of replacing it.
     */
    AdapterNotification adapter;
    ListView list;
    /**
     * Holds the page most recently parsed in update; each list response overwrites it.
     */
    NotificationsListProjo model;
    /**
     * Total count reported by the server, overwritten after each list response; 10 is both the
     * starting value and the value restored when notifications are turned off.
     */
    int totalNoOfRecords = 10;
    /**
     * 1-based page sent in the next list request, converted to a string together with PageSize in
     * getNotificationStatus.
     */
    int PageNumber = 1;
    int PageSize = 10;
    TextView txtNotificationStatus, notificationStatusLabel;
    View view;
    FirebaseAnalytics mFirebaseAnalytics;
    private SwitchButton notification_toggle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Records one NotificationHistory analytics event each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("NotificationHistory", new Bundle());

        view = inflater.inflate(R.layout.fragment_notification_list, container, false);

        Utility.deepChangeTextColor((ViewGroup) view);

        list = (ListView) view.findViewById(R.id.list_product_detail);

        // Fields outlive the view when the fragment returns from the back stack, so the adapter
        // and page are reset here; otherwise the first response would be appended to a stale
        // adapter instead of building a new one.
        adapter = null;
        PageNumber = 1;

        setPageName();

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getContext().NOTIFICATION_SERVICE);
        // Removes all notifications this app has shown in the status bar; update also zeroes
        // AppConstant.NOTIFICATION_COUNT once a page arrives.
        notificationManager.cancelAll();

        // Registers before any request is made so responses reach update; deleteObserver in
        // onDestroyView undoes both registrations.
        addObserver();

        TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
        // Stays hidden until update receives a null list response.
        NoRecordFound.setVisibility(view.GONE);

        ((HomeActivity) getActivity()).showFooterBack();

        /*
         * Notification On Off Btn
         * */
        notification_toggle = (SwitchButton) view.findViewById(R.id.notification_toggle);
        notification_toggle.setThumbColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
        notification_toggle.setBackColor(ColorStateList.valueOf(AppConstant.themeColor_parsed));
        notification_toggle.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
        notificationStatusLabel = (TextView) view.findViewById(R.id.notificatioStatusLabel);

        /*
         * TxtView Notification Off On
         * */
        txtNotificationStatus = (TextView) view.findViewById(R.id.txtViewNotificationStatus);

        // isChecked is read as the requested new state: unchecked asks for confirmation before
        // sending false, while checked sends true at once.
        notification_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!notification_toggle.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("If you disable you can not see any notifications");
                    builder.setPositiveButton("confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            makeCallToNotificationOnOff();
                        }
                    });

                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel restores the switch to the saved
                            // AppConstant.IS_NOTIFICATION_ENABLE value, undoing the tap without
                            // calling the server.
                            setNotificationToggle();
                        }
                    });

                    builder.show();
                } else {
                    makeCallToNotificationOnOff();
                }
            }
        });

        notification_toggle.setBackgroundColor(Color.TRANSPARENT);
        // Sets the checked state and colours from the saved setting, and must run before the
        // isChecked test below so the first page is requested only when notifications are enabled.
        setNotificationToggle();
        txtNotificationStatus.setWidth(notification_toggle.getWidth());
        txtNotificationStatus.setHeight(notification_toggle.getHeight());
        notification_toggle.setText(" ", "  ");

        if (notification_toggle.isChecked()) {
            // Only an enabled switch loads the first page; when it is off, the list stays empty
            // and setNotificationToggle has already shown the prompt label.
            makeCallToNotificationAPI();
        }

        return view;
    }

    /**
     * Swaps the given fragment into R.id.frame_layout with a back-stack entry, tagged by its class
     * name. It is skipped when a fragment with that tag is already attached or the instance is
     * visible, so repeated calls do not stack duplicates.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Builds the one adapter from the first page and wires its load-more callback to the paging
     * fields.
     */
    private void setAdapter(NotificationsListProjo ListModel) {


        adapter = new AdapterNotification(getActivity(), new AdapterNotification.GetMoreData() {
            @Override
            public void getData() {
                ListView list = (ListView) view.findViewById(R.id.list_product_detail);

                AdapterNotification adapterGrid = (AdapterNotification) list.getAdapter();
                // Requests another page only while the pages fetched so far cover fewer than the
                // total. For example, with a total of 25, page 1 (10<25) and page 2 (20<25) each
                // trigger a request; at page 3, 30<25 is false, so the adapter gets
                // setMoreItem(false).
                if (PageNumber * PageSize < totalNoOfRecords) {
                    PageNumber = PageNumber + 1;
                    makeCallToNotificationAPI();

                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }

        });

        // Starts with more items allowed; the callback above turns this off once the total is
        // reached.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
    }


    private void addObserver() {

        NotificationListObserver.getSharedInstance().addObserver(this);
        NotificationStatusObserver.getSharedInstance().addObserver(this);

    }

    private void makeCallToNotificationAPI() {

        // Offline it shows a toast and sends nothing, leaving the paging fields as they are.
        if (!Utility.isNetworkConnected(getActivity())) {

            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();

        } else {
            NotificationListModel model = getNotificationStatus();
            APIManager.getSharedInstance().makeNotificationLisAPIRequest(getActivity(), model);
        }


    }

    private NotificationListModel getNotificationStatus() {
        // Builds the list request from the shared user and store ids and the paging fields, with
        // the numbers converted to strings.
        NotificationListModel model = new NotificationListModel();
        model.UserId = AppConstant.UserId;
        model.PageNumber = "" + PageNumber;
        model.PageSize = "" + PageSize;
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /*
    * Make Call to Check Notification ON OFF
    * */

    private void makeCallToNotificationOnOff() {
        // Sends the switch's current state; the switch is committed or reverted only when the
        // reply reaches update.
        if (Utility.isNetworkConnected(getContext())) {
            NotificationStatusModel notificationStatusModel = getNotificationModel();
            APIManager.getSharedInstance().makeCheckNotificationStatusRequset(getContext(), notificationStatusModel);
        } else {
            Utility.ShowToast("No Internet Connection!!", getContext());
        }
    }

    /*
    * Model for passing parameters to check notoficationOn Off API
    * */

    private NotificationStatusModel getNotificationModel() {
        NotificationStatusModel notificationStatusModel = new NotificationStatusModel();
        notificationStatusModel.StoreId = AppConstant.StoreId;
        notificationStatusModel.UserId = AppConstant.UserId;
        // The checked state at send time is the value being requested.
        notificationStatusModel.NotificationStatus = notification_toggle.isChecked();
        Log.d("NOTIFICATION PARAMS", new Gson().toJson(notificationStatusModel));
        return notificationStatusModel;
    }

    /**
     * Unregisters from both shared observables, so responses stop reaching update once the view is
     * gone.
     */
    public void deleteObserver() {
        NotificationListObserver.getSharedInstance().deleteObserver(this);
        NotificationStatusObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    /**
     * Updates the host activity's header: hides the logo text and shows this screen's title.
     */
    public void setPageName() {

        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_notification);

    }

    @Override
    public void update(Observable o, Object arg) {
        Log.d("notifydata", "1");

        if (o instanceof NotificationListObserver) {
            Log.d("notifydata", "2");
            // A list response arrives as a JSON string parsed with Gson below; null means no data
            // and only reveals the no-record text.
            if (arg == null) {
                TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
                NoRecordFound.setVisibility(view.VISIBLE);
                Log.d("notifydata", "3");
                return;
            }
            Log.d("notifydata", "4");
            // Any received page resets the shared unread count to zero.
            AppConstant.NOTIFICATION_COUNT = 0;
            Log.d("RESPONSE", arg.toString());

            model = new Gson().fromJson(arg.toString(), NotificationsListProjo.class);

            // If any level of the parsed result is missing, every update below is skipped and
            // totalNoOfRecords keeps its old value.
            if (model != null && model.getGetUserNotificationsResult() != null && model.getGetUserNotificationsResult().getNotifications() != null) {

                Log.d("notifydata", "5");
                String messageReward =  model.getGetUserNotificationsResult().getRewardMessage();
                // A non-blank reward message from the server is shown in a dialog before the list
                // is updated.
                if(messageReward != null && messageReward.trim().length() > 0){
                    Utility.showAlertDialog(getContext(),"",messageReward, 0, "OK", true, "");
                    Log.d("notifydata", "6");
                }

                if (adapter == null) {
                    setAdapter(model);
                    Log.d("notifydata", "7");
                } else {
                    ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                    AdapterNotification adapterGrid = (AdapterNotification) grid.getAdapter();


                    // Later pages are appended to the list held by the adapter, so the shown rows
                    // grow page by page.
                    adapter.getData().getGetUserNotificationsResult().getNotifications().addAll(model.getGetUserNotificationsResult().getNotifications());
                    adapter.notifyDataSetChanged();

                    // The ListView's adapter receives the same rows only when it is a different
                    // object; when both references point to one adapter, rows are not added twice.
                    if (adapterGrid != adapter) {
                        adapterGrid.getData().getGetUserNotificationsResult().getNotifications().addAll(model.getGetUserNotificationsResult().getNotifications());
                    }
                    adapterGrid.notifyDataSetChanged();

                    Log.d("notifydata", "8");
                }

                // The empty message appears only when the accumulated list, not just this page,
                // has no rows.
                if (adapter != null && adapter.getData().getGetUserNotificationsResult().getNotifications().size() == 0) {
                    notificationStatusLabel.setText("No new notification!");
                    notificationStatusLabel.setVisibility(View.VISIBLE);
                    Log.d(getClass().getName(), notificationStatusLabel.getText().toString());
                    Log.d("notifydata", "9");
                } else {
                    notificationStatusLabel.setText("To see available notifications turn notification on");
                    notificationStatusLabel.setVisibility(View.GONE);
                    Log.d(getClass().getName(), notificationStatusLabel.getText().toString());
                    Log.d("notifydata", "10");
                }

                // Stored after the page is applied; the next load-more check compares against this
                // value.
                totalNoOfRecords = model.getGetUserNotificationsResult().getTotalNotifications();
                Log.d("notifydata", "11");

            }


        }

        /**
         * check notification API
         */

        if (o instanceof NotificationStatusObserver) {
            // A status reply carries a NotificationStatusProjo, and at this point the switch still
            // shows the state that was sent.
            if (arg != null) {
                NotificationStatusProjo notificationStatusProjo = (NotificationStatusProjo) arg;
                // On success, the sent state becomes the saved setting in AppConstant and
                // SharedPreferences, and the switch is restyled from it.
                if (notificationStatusProjo.getIsUpdated()) {
                    AppConstant.NOTIFICATION_COUNT = notificationStatusProjo.getNotificationCount();
                    AppConstant.IS_NOTIFICATION_ENABLE = notification_toggle.isChecked();
                    setNotificationToggle();
                    saveNotificationStatus();
                    String Message = "Notification turned ";
                    Message = Message + (notification_toggle.isChecked() ? "on" : "off");
                    Message = Message + " successfully";
                    Utility.ShowToast(Message, getContext());


                    // When turned on, the list reloads from the current PageNumber (1 after an
                    // earlier switch-off). When turned off, the adapter's rows are emptied in
                    // place and paging returns to page 1 of 10, so a later switch-on starts fresh.
                    if (notification_toggle.isChecked()) {
                        makeCallToNotificationAPI();
                    } else {
                        ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                        AdapterNotification adapterGrid = (AdapterNotification) grid.getAdapter();


                        // Guarded because nothing may have been loaded if notifications were off
                        // since the view opened.
                        if (adapter != null) {
                            adapter.getData().getGetUserNotificationsResult().getNotifications().clear();

                            adapterGrid.notifyDataSetChanged();
                        }

                        PageNumber = 1;
                        PageSize = 10;
                        totalNoOfRecords = 10;
                    }
                } else {
                    // On rejection, flips the switch back to its state before the tap and shows
                    // the server's message.
                    notification_toggle.setChecked(!notification_toggle.isChecked());
                    Utility.ShowToast(notificationStatusProjo.getMessage(), getContext());
                }
            }
        }


    }

    private void saveNotificationStatus() {
        // Persists the enabled flag and unread count under is_notification_enabled and
        // notifications_count; each apply writes asynchronously.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, 0);
        sharedPreferences.edit().putBoolean("is_notification_enabled", AppConstant.IS_NOTIFICATION_ENABLE).apply();
        sharedPreferences.edit().putInt("notifications_count", AppConstant.NOTIFICATION_COUNT).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps AppConstant.IS_NOTIFICATION_ENABLE to the switch's checked state and colours. When on,
     * the switch uses theme colours. When off, it shows a white thumb on grey, and the prompt
     * label becomes visible.
     */
    private void setNotificationToggle() {
        notification_toggle.setChecked(AppConstant.IS_NOTIFICATION_ENABLE);
        notification_toggle.setVisibility(View.VISIBLE);
        if (AppConstant.IS_NOTIFICATION_ENABLE) {
            notification_toggle.setThumbColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            notification_toggle.setBackColor(ColorStateList.valueOf(AppConstant.themeColor_parsed));
            notification_toggle.setTextColor(Color.WHITE);
            txtNotificationStatus.setText(" ");
            txtNotificationStatus.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            txtNotificationStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            txtNotificationStatus.setPadding(20, 0, 0, 0);

        } else {

            notification_toggle.setThumbColor(ColorStateList.valueOf(Color.WHITE));
            notification_toggle.setBackColor(ColorStateList.valueOf(Color.parseColor("#7d7f7f")));
            notification_toggle.setTextColor(ColorStateList.valueOf(AppConstant.mainTextColor_parsed));
            notificationStatusLabel.setText("To see available notifications turn notification on");
            notificationStatusLabel.setVisibility(View.VISIBLE);

            txtNotificationStatus.setText(" ");
            txtNotificationStatus.setTextColor(Color.WHITE);
            txtNotificationStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            txtNotificationStatus.setPadding(0, 0, 20, 20);
        }


    }
}
