/*
 * Runs the launch sequence. onCreate reads the saved store and the stored user name and password
 * from SharedPreferences, registers as an observer of the store-settings and login notifiers, and
 * requests store settings through APIManager. update() receives both replies: the store-settings
 * reply picks or refreshes the selected branch, and then checkLoginStatus chooses a Facebook
 * login, a stored-credential login or none. The login reply sets IsLoggedIn and calls
 * gotoApplication, which after 2000 ms opens HomeActivity when logged in and IntroScreenActivity
 * otherwise. IsLoggedIn is read only when that delayed runnable fires, so it can still change
 * after gotoApplication is called.
 */
package com.brisarix.BottleCapp.Splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.brisarix.BottleCapp.BroadCastReceivers.NetworkChangeReceiver;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.LoginModel;
import com.brisarix.BottleCapp.Observer.GetStoreSettingsObserver;
import com.brisarix.BottleCapp.Observer.LoginObserver;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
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
    protected boolean _active = true;
    protected int _splashTime = 3000;
    private boolean IsLoggedIn = false;
    SharedPreferences sharedPres;
    protected ProgressBar progressBar;
    SharedPreferences userDetails;
    /**
     * Stored credentials, where an empty string means none; checkLoginStatus tests them after
     * trimming. The Facebook callback overwrites user with the account email and clears pass.
     */
    String user = "", pass = "", StoreDetails;

    /**
     * getStoreSelected is the store read from preferences at start and is used only to match
     * branch ids. storeSelected is the branch finally chosen and published to
     * AppConstant.SelectedStore.
     */
    StoreBranch getStoreSelected;
    StoreBranch storeSelected = null;
    boolean isStoreSelected = false;
    NetworkChangeReceiver mNetworkChangeReceiver;

    //FireBase Analytics
    FirebaseAnalytics mFirebaseAnalytics;
    ProgressBar getProgressBar;

    /**
     * Empty unless the Facebook callback fills them. getLoginStatus sends them with every
     * store-settings and login request.
     */
    public String SourceUserId = "";
    public String LogInSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(this);
        //FireBase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //firebase screen view code
        mFirebaseAnalytics.logEvent("Splash_Screen", new Bundle());
        Utility.getFbKeyHash(this);
        sharedPres = this.getSharedPreferences(LocalData.SHARED_PREF, 0);
        StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        if (StoreDetails != null) {
            getStoreSelected = new Gson().fromJson(StoreDetails, StoreBranch.class);
        }
        isStoreSelected = sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        user = sharedPres.getString(LocalData.SHARED_PREF_USER_NAME, "");
        pass = sharedPres.getString(LocalData.SHARED_PREF_PASSWORD, "");

        mNetworkChangeReceiver = new NetworkChangeReceiver();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Resets the global delivery choice on each launch, before any store data arrives.
        AppConstant.IS_DELIVERY_ENABLED = AppConstant.STATIC_KEY.NOT_SELECTED.getKey();
        addObserver();
        progressBar.setVisibility(View.GONE);

        makeCallToGetStoreSettingsApi();
    }

    /**
     * Runs only after a non-null store-settings reply. The flag comes from preferences at start,
     * and in the reply handling only the multi-branch match sets it again. Without it, no login is
     * tried and the intro screen opens. When update() chose no branch, the saved JSON supplies
     * storeSelected.
     */
    private void checkLoginStatus() {

        if (isStoreSelected) {
            if (storeSelected == null && StoreDetails != null) {
                storeSelected = new Gson().fromJson(StoreDetails, StoreBranch.class);
                Utility.setStoreSettings(storeSelected);
                AppConstant.SelectedStore = storeSelected;
            }
            if (Utility.isUserLoggedIn()) {
                // The Graph "me" request runs asynchronously. Its callback marks the user as
                // logged in and then calls the login API with the Facebook id and email, so
                // navigation waits for the login reply.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                IsLoggedIn = true;

                                // Starts as an empty object. If reading the response throws, the
                                // lookups below throw JSONException, so SourceUserId and
                                // LogInSource keep their earlier values and user becomes empty.
                                JSONObject jObject = new JSONObject();
                                try {
                                    jObject = response.getJSONObject();
                                    Log.d("FB Login Data", jObject.toString());
                                } catch (Exception e) {
                                }
                                try {
                                    SourceUserId = jObject.getString("id");
                                    LogInSource = "FB";

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    user = jObject.getString("email");
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    user = "";
                                }

                                // The password is cleared so the login request carries the
                                // Facebook id and email instead of the stored credentials.
                                pass = "";
                                //Call login API
                                makeCallToLoginAPI();
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields",
                        "id, first_name, last_name, email,gender, birthday, location,age_range,verified");
                request.setParameters(parameters);
                request.executeAsync();
            } else if (user.trim().length() > 0 && pass.trim().length() > 0) {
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

    protected void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), IntroScreenActivity.class);
        startActivity(intent);
        finish();
    }

    // ////////////////////////////// OBSERVERS MODULE START /////////////////////////////////////

    private void addObserver() {

        // Called from both onCreate and onResume. java.util.Observable does not add the same
        // observer twice, so this screen stays registered once.
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
        LoginObserver.getSharedInstance().addObserver(this);
    }

    // When View Resumes
    @Override
    protected void onResume() {
        addObserver();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from both shared notifiers so replies arriving after this screen is
        // destroyed are not delivered to it.
        deleteObserver();
        super.onDestroy();
    }

    // Delete all Observers
    private void deleteObserver() {
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
        LoginObserver.getSharedInstance().deleteObserver(this);
    }

    // ///////////////////////////////// OBSERVERS MODULE END ///////////////////////////////////

    // ///////////////////////////// API Call's BLOCK Start ///////////////////////////////////


    private void makeCallToGetStoreSettingsApi() {
        // Without a network the intro screen opens after the delay. IsLoggedIn is set to false
        // after gotoApplication is called, which still takes effect because the delayed runnable
        // reads the flag 2000 ms later.
        if (!Utility.isNetworkConnected(this)) {
            progressBar.setVisibility(View.GONE);
            Utility.ShowToast("Internet connection is required.",
                    getApplicationContext());
            gotoApplication();
            IsLoggedIn = false;
        } else {
            LoginModel getloginStaus = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(this, getloginStaus);
        }
    }

    /**
     * Builds the request model shared by the store-settings and login calls. As a side effect it
     * also stores the current Firebase token in AppConstant.DeviceId.
     */
    private LoginModel getLoginStatus() {
        LoginModel getloginStaus = new LoginModel();
        getloginStaus.userEmailId = user;
        getloginStaus.password = pass;
        getloginStaus.StoreId = AppConstant.StoreId;

        AppConstant.DeviceId = FirebaseInstanceId.getInstance().getToken();
        getloginStaus.DeviceId = AppConstant.DeviceId;
        getloginStaus.DeviceType = "A";

        //Facebook Data
        getloginStaus.SourceUserId = SourceUserId;
        getloginStaus.LogInSource = LogInSource;

        return getloginStaus;
    }

    // /////////////////////////////// API Call's BLOCK End ///////////////////////////////////

    /**
     * Opens home or login after a short delay, depending on the login state.
     */
    private void gotoApplication() {

        // The runnable reads IsLoggedIn and the preferences when it fires, not when it is posted.
        // For a logged-in user, the saved auth id and device id are copied into AppConstant before
        // HomeActivity opens.
        progressBar.setVisibility(View.GONE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (IsLoggedIn == true) {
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
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
        // finish() removes this screen, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Override that checks the touch on the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }

    @Override
    public void update(Observable observable, Object data) {

        // Store-settings reply. data is the parsed settings, or null on failure; null shows a
        // toast and opens the intro screen without any login attempt.
        if (observable instanceof GetStoreSettingsObserver) {
            Log.d("data", "Data");
            if (data != null) {

                AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) data;
                // With several branches, the saved store is matched by id: the matching branch's
                // fresh JSON replaces the saved copy, it becomes the selected store, and the loop
                // stops. Before a match, each branch whose id text equals AppConstant.StoreId
                // applies its theme colours. Example: saved id 7, StoreId "3", branches 3, 7, 9 —
                // branch 3 sets the theme, branch 7 is selected, and 9 is never visited.
                if (AppConstant.GetStoreSettingsProjo.getStoreBranches().size() > 1) {
                    AppConstant.IS_MULTI_STORE = true;
                    for (StoreBranch StoreBranch : AppConstant.GetStoreSettingsProjo.getStoreBranches()) {
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(StoreBranch);
                        if (isStoreSelected && getStoreSelected != null && StoreBranch.getStoreId().equals(getStoreSelected.getStoreId())) {
                            Log.d("StoreData", StoreBranch.getStoreId() + "&&&&&" + getStoreSelected.getStoreId());
                            if (StoreBranch.getStoreId().equals(getStoreSelected.getStoreId())) {
                                Log.d("Selected StoreData", jsonInString);
                                sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, jsonInString).apply();
                                sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                                storeSelected = StoreBranch;
                                isStoreSelected = true;
                                Utility.setStoreSettings(storeSelected);
                                AppConstant.SelectedStore = storeSelected;
                                Utility.setDrawable(Splash_Activity.this, R.drawable.header, AppConstant.themeColor);
                                break;
                            }
                        } else {
                            if (AppConstant.StoreId.equalsIgnoreCase("" + StoreBranch.getStoreId())) {
                                Utility.setThemeColors(StoreBranch);
                            }
                        }

                    }
                } else if (AppConstant.GetStoreSettingsProjo.getStoreBranches().size() == 1) {
                    AppConstant.IS_MULTI_STORE = false;
                    StoreBranch StoreBranch = AppConstant.GetStoreSettingsProjo.getStoreBranches().get(0);
                    sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(StoreBranch)).apply();
                    sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                    storeSelected = StoreBranch;
                    Utility.setStoreSettings(storeSelected);
                    AppConstant.StoreId = "" + storeSelected.getStoreId();
                    Log.d("SelectedStore Id", AppConstant.StoreId);
                    AppConstant.SelectedStore = StoreBranch;
                }
                // Frequent-shopper status is kept globally as the string "1" or "0".
                if (AppConstant.GetStoreSettingsProjo != null && AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) {
                    AppConstant.IsFrequentShopper = "1";
                } else {
                    AppConstant.IsFrequentShopper = "0";
                }
                Log.d("Token", "" + FirebaseInstanceId.getInstance().getToken());
                // Runs after the store state above is updated, since checkLoginStatus reads
                // storeSelected and isStoreSelected.
                checkLoginStatus();
            } else {
                Utility.ShowToast("Something went wrong", this);
                gotoLogin();
            }
        }
        // Login reply. Only a Message of "success", in any case, counts, and notification settings
        // are saved only then. Either way, navigation follows after the 2000 ms delay in
        // gotoApplication.
        if (observable instanceof LoginObserver) {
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

    /**
     * Without a network the intro screen opens directly after 2000 ms, bypassing gotoApplication
     * and IsLoggedIn.
     */
    private void makeCallToLoginAPI() {
        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.",
                    getApplicationContext());

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoLogin();
                }
            }, 2000);
        } else {

            LoginModel getloginStaus = getLoginStatus();
            APIManager.getSharedInstance().makeLoginAPIRequest(this, getloginStaus);
        }
    }
}
