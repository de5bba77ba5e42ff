/*
 * Runs the launch sequence. onCreate loads the saved store JSON, the store-selected flag and saved
 * credentials from preferences, then requests store settings. The settings arrive in update() as a
 * GetStoreSettingsObserver notification; it picks or refreshes the selected store, then calls
 * checkLoginStatus. That method either logs in, through Facebook or saved credentials with the
 * result arriving as a LoginObserver notification, or skips login. The paths end in
 * gotoApplication or gotoLogin, which open HomeActivity or IntroScreenActivity according to
 * IsLoggedIn and finish this screen.
 */
package com.brisarix.Lukes.Splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.brisarix.Lukes.BroadCastReceivers.NetworkChangeReceiver;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Observer.GetStoreSettingsObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Activity extends Activity implements Observer {

    protected ProgressBar progressBar;
    protected boolean _active = true;
    protected int _splashTime = 3000;
    ProgressBar getProgressBar;

    /*FACEBOOK and LUKES LOGIN CODE start here*/
    private boolean IsLoggedIn = false;
    /**
     * These start as the saved credentials. The Facebook path overwrites user with the profile
     * email and empties pass.
     */
    String user = "", pass = "";
    SharedPreferences sharedPres, userDetails;
    /*Google ANALYTICS SDK SETUP START HERE*/
    FirebaseAnalytics mFirebaseAnalytics;
    /*Google ANALYTICS SDK SETUP END HERE*/
    StoreBranch getStoreSelected, storeSelected = null;
    String StoreDetails;
    boolean isStoreSelected = false;
    /**
     * These stay empty unless the Facebook callback fills them; getLoginStatus copies them into
     * every login model.
     */
    public String SourceUserId = "";
    public String LogInSource = "";
    NetworkChangeReceiver mNetworkChangeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Splash_Screen", new Bundle());
        Utility.getFbKeyHash(this);
        sharedPres = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        if (StoreDetails != null) {
            Gson gsonStore = new Gson();
            getStoreSelected = gsonStore.fromJson(StoreDetails, StoreBranch.class);
        }
        isStoreSelected = sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        user = sharedPres.getString(LocalData.SHARED_PREF_USER_NAME, "");
        pass = sharedPres.getString(LocalData.SHARED_PREF_PASSWORD, "");

        mNetworkChangeReceiver = new NetworkChangeReceiver();
        // Listens for connectivity changes while this screen lives; the matching unregister is in
        // onDestroy.
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Resets the delivery mode to NOT_SELECTED on every launch.
        AppConstant.IS_DELIVERY_ENABLED = AppConstant.STATIC_KEY.NOT_SELECTED.getKey();


        /*FACEBOOK and LUKES LOGIN CODE END here*/
        addObserver();
        progressBar.setVisibility(View.GONE);
        // The observers are registered just above, before this request, so the settings response
        // can be delivered to update().
        makeCallToGetStoreSettingsApi();

    }

    /* Functionality to check login status */
    private void checkLoginStatus() {
        // Login is attempted only when a store is selected; otherwise IsLoggedIn is false and
        // gotoApplication leads to the intro screen. If update() found no matching branch,
        // storeSelected is rebuilt from the JSON read in onCreate.
        if (isStoreSelected) {
            if (storeSelected == null && StoreDetails != null) {
                storeSelected = new Gson().fromJson(StoreDetails, StoreBranch.class);
                Utility.setStoreSettings(storeSelected);
                AppConstant.SelectedStore = storeSelected;
            }
            if (Utility.isUserLoggedIn()) {    //FB Login
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        IsLoggedIn = true;
                        JSONObject jsonObject = new JSONObject();
                        // If reading the response fails, jsonObject stays empty. The id lookup
                        // then throws a caught JSONException and SourceUserId keeps its earlier
                        // value, and a missing email leaves user empty.
                        try {
                            jsonObject = response.getJSONObject();
                            Log.d("FB Login Data", jsonObject.toString());
                        } catch (Exception ex) {

                        }
                        // to get id
                        try {
                            SourceUserId = jsonObject.getString("id");
                            LogInSource = "FB";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            user = jsonObject.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            user = "";
                        }
                        // pass is cleared so the login request carries the Facebook id and source
                        // instead of a saved password.
                        pass = "";
                        makeCallToLoginAPI();
                    }
                });
                final Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location,age_range,verified");
                request.setParameters(parameters);
                request.executeAsync();
            } else if (user.trim().length() > 0 && pass.trim().length() > 0) {   // saved user name and password
                IsLoggedIn = true;
                makeCallToLoginAPI();
            } else {
                IsLoggedIn = false;
                gotoApplication();
            }
        } else {
            IsLoggedIn = false;
            gotoApplication();
        }
    }


    /* Moves to the intro/login screen */
    protected void gotoLogin() {
        final Intent intent = new Intent();
        intent.setClass(getApplicationContext(), IntroScreenActivity.class);
        startActivity(intent);
        finish();
    }

    /* Register all the Observers */
    private void addObserver() {
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
        LoginObserver.getSharedInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        // java.util.Observable.addObserver ignores an observer that is already registered, so the
        // repeat call here after onCreate does not duplicate notifications.
        addObserver();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the shared observables from notifying this activity after it is
        // destroyed.
        deleteObserver();
        unregisterReceiver(mNetworkChangeReceiver);
        super.onDestroy();
    }

    /* Un-Register all the Observers */
    private void deleteObserver() {
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
        LoginObserver.getSharedInstance().deleteObserver(this);
    }

    /* Methogd to make call to get-store settings API */
    private void makeCallToGetStoreSettingsApi() {
        // Offline, the screen moves on without settings. gotoApplication's runnable reads
        // IsLoggedIn two seconds later, so setting it to false after the call still takes effect.
        if (!Utility.isNetworkConnected(this)) {
            progressBar.setVisibility(View.GONE);

            Utility.ShowToast("Internet connection is required.",
                    getApplicationContext());
            gotoApplication();
            IsLoggedIn = false;
        } else {
            LoginModel loginModel = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(this, loginModel);
        }
    }

    /**
     * Builds the request from the current fields. It also refreshes AppConstant.DeviceId from the
     * current Firebase token, and sends DeviceType "A".
     */
    private LoginModel getLoginStatus() {
        LoginModel loginModel = new LoginModel();
        loginModel.userEmailId = user;
        loginModel.password = pass;
        loginModel.StoreId = AppConstant.StoreId;
        AppConstant.DeviceId = FirebaseInstanceId.getInstance().getToken();
        loginModel.DeviceId = AppConstant.DeviceId;
        loginModel.DeviceType = "A";
        loginModel.SourceUserId = SourceUserId;
        loginModel.LogInSource = LogInSource;
        return loginModel;
    }


    /**
     * Waits 2000 ms before deciding. When logged in, it copies the stored auth id and device id
     * into AppConstant, replacing the token set by getLoginStatus, and opens HomeActivity;
     * otherwise it opens the intro screen.
     */
    private void gotoApplication() {
        progressBar.setVisibility(View.GONE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (IsLoggedIn) {

                    AppConstant.UserId = sharedPres.getString(LocalData.SHARED_AUTH_ID, "");
                    AppConstant.DeviceId = sharedPres.getString(LocalData.SHARED_PREF_DEVICE_ID, "");
                    gotoHome();

                } else {

                    gotoLogin();
                }

            }
        }, 2000);

    }

    private void gotoHome() {
        Intent intent = new Intent(this.getApplicationContext(), HomeActivity.class);
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes any activities above an existing HomeActivity
        // in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down clears _active, and returning true marks every touch event as handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }

    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof GetStoreSettingsObserver) {
            Log.d("data", "Data");
            if (data != null) {
                AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) data;

                // Example: with three branches and a saved store whose id is 7, the branch with id
                // 7 is saved again with its fresh JSON, its settings are applied and the loop
                // stops. Branches checked before it only set theme colors, and only when their id
                // equals AppConstant.StoreId. With no branches, neither block runs and the flow
                // goes on to checkLoginStatus.
                if (AppConstant.GetStoreSettingsProjo.getStoreBranches().size() > 1) {
                    AppConstant.IS_MULTI_STORE = true;
                    for (StoreBranch branch : AppConstant.GetStoreSettingsProjo.getStoreBranches()) {
                        String StorewithData = new Gson().toJson(branch);
                        /* Method called to change the theme-color based on store-settings API-response */
                        if (isStoreSelected && getStoreSelected != null && branch.getStoreId().equals(getStoreSelected.getStoreId())) {
                            Log.d("StoreData", branch.getStoreId() + "&&&&&" + getStoreSelected.getStoreId());
                            if (branch.getStoreId().equals(getStoreSelected.getStoreId())) {
                                Log.d("Selected StoreData", StorewithData);
                                sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, StorewithData).apply();
                                sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                                storeSelected = branch;
                                isStoreSelected = true;
                                Utility.setStoreSettings(storeSelected);
                                AppConstant.SelectedStore = storeSelected;
                                Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor);
                                break;
                            }
                        } else if (AppConstant.StoreId.equalsIgnoreCase("" + branch.getStoreId())) {
                            Utility.setThemeColors(branch);
                        }
                    }
                } else if (AppConstant.GetStoreSettingsProjo.getStoreBranches().size() == 1) {
                    // A single branch is selected automatically, and its id becomes
                    // AppConstant.StoreId as a string.
                    AppConstant.IS_MULTI_STORE = false;
                    StoreBranch branch = AppConstant.GetStoreSettingsProjo.getStoreBranches().get(0);
                    sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(branch)).apply();
                    sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                    storeSelected = branch;
                    Utility.setStoreSettings(storeSelected);
                    AppConstant.StoreId = storeSelected.getStoreId() + "";
                    Log.d("SelectedStore Id", AppConstant.StoreId);
                    AppConstant.SelectedStore = branch;

                }
                // The frequent-shopper flag is kept as the string "1" or "0".
                if (AppConstant.GetStoreSettingsProjo != null && AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) {
                    AppConstant.IsFrequentShopper = "1";
                } else {
                    AppConstant.IsFrequentShopper = "0";
                }


                Log.d("Token", "" + FirebaseInstanceId.getInstance().getToken());

                checkLoginStatus();
            } else {
                // When the settings data is null, login is skipped entirely and the intro screen
                // opens right away.
                Utility.ShowToast("Something went wrong", this);
                gotoLogin();
            }

        }

        if (observable instanceof LoginObserver) {
            // Message is compared with "success" ignoring case. On success, the notification flag
            // and count are cached in AppConstant and preferences. In either case gotoApplication
            // picks the destination from IsLoggedIn.
            LoginModel loginModel = (LoginModel) data;
            if (loginModel.Message.equalsIgnoreCase("success")) {
                IsLoggedIn = true;
                AppConstant.IS_NOTIFICATION_ENABLE = loginModel.IsNotification;
                AppConstant.NOTIFICATION_COUNT = loginModel.NotificationCount;
                sharedPres.edit().putBoolean("is_notification_enabled", AppConstant.IS_NOTIFICATION_ENABLE).apply();
                sharedPres.edit().putInt("notifications_count", AppConstant.NOTIFICATION_COUNT).apply();
            } else {
                IsLoggedIn = false;
            }
            gotoApplication();
        }
    }

    /* function used to make call to Login API */
    private void makeCallToLoginAPI() {
        // Offline, no login request is made; after a toast, the intro screen opens two seconds
        // later.
        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoLogin();
                }
            }, 2000);

        } else {

            LoginModel loginModel = getLoginStatus();
            APIManager.getSharedInstance().makeLoginAPIRequest(this, loginModel);
        }
    }
}
