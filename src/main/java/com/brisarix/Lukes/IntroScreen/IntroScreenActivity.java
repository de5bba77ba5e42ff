/*
 * Runs the intro screen: a looping intro video with timed captions, Facebook and email sign-in
 * entry points, a guest browse link, and a popup for picking a store when the store settings list
 * more than one branch. Network work goes through APIManager, and results come back through three
 * shared observables (login, store settings, add favorite) that onCreate subscribes to and
 * onDestroy unsubscribes from, all handled in update(). A Facebook sign-in needs the store
 * settings before it can log in, so it either calls the login API at once or fetches settings
 * first and logs in when they arrive. On success, setLoginModel saves the session to
 * SharedPreferences, optionally uploads favorites saved before login, and opens HomeActivity.
 */
package com.brisarix.Lukes.IntroScreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Login.TermsConditionActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.GetStoreSettingsObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.StoreSelection.ShowStoresListAdapter;
import com.brisarix.Lukes.Utility.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroScreenActivity extends AppCompatActivity implements View.OnClickListener, Observer {

    /**
     * Plays the intro video; the caption runnable polls its playback position.
     */
    VideoView introVideoView;
    Button fb_Login_Signup;
    Button email_Login_Signup;
    TextView introTitle;
    TextView introSubTitle;
    CardView cardViewEmailLogin;
    CardView cardViewFbLogin;
    TextView tvTakeAPeek;
    TextView tvTermsAndConditions;

    StoreBranch selectedStore;
    MediaPlayer mediaPlayer;
    /**
     * Main-thread handler that reposts the caption runnable every second until onDestroy removes
     * it.
     */
    Handler handler = new Handler();
    Runnable runnable;
    SharedPreferences sharedPres;

    /**
     * Values read from SharedPreferences in initViews: favorites saved before login, and a saved
     * screen name and shopping cart that setLoginModel writes back.
     */
    String LocalFavs, screen, singleton;

    /**
     * Credentials sent by getLoginStatus; the Facebook path sets the email here and an empty
     * password.
     */
    private String user_name;
    private String passowrd;
    /**
     * Set when a login succeeded but a store still has to be picked, so the popup's item click
     * finishes the login instead of going straight home.
     */
    private boolean loginClick = false;
    /**
     * Set once Facebook profile data arrives, so that a store settings result arriving later
     * triggers the login call.
     */
    private boolean FBLOGINCLICK = false;

    /**
     * Extras forwarded to HomeActivity; update() adds Header and SubHeader when the login reply
     * has a reward message.
     */
    Bundle argsToPass = new Bundle();

    PopupWindow pwindo;
    /**
     * Filled with the display size in init() and used to size both the popup and the video.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    ListView storesListView;
    View storeListLayout;
    ShowStoresListAdapter storesListAdapter;
    /**
     * Cached copy of AppConstant.GetStoreSettingsProjo, set by getStoreLocationData; update()
     * reads its branch count after a login.
     */
    private GetStoreSettingsProjo getStoreSettings;
    /**
     * Loaded from preferences in initViews; decides whether guests and logins skip the store popup
     * and whether the popup can be dismissed.
     */
    boolean isStoreSelected = false;

    private Button storeListDismiss;
    private CallbackManager callbackManager;
    /**
     * Facebook user id and the "FB" source tag, both copied into the login request.
     */
    private String SourceUserId;
    private String LogInSource;
    FirebaseAnalytics mFirebaseAnalytics;
    private Globalclass globalclass;
    /**
     * Successful login reply, kept so it can be saved after the user picks a store.
     */
    LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: observers are registered before any request can reply, views must exist
        // before the runnable and listeners use them, and init() must build the store list view
        // before getStoreLocationData sets its adapter.
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_intro_screen);
        addObserver();

        initViews();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (introVideoView != null && introVideoView.isPlaying()) {
                    // Integer division turns milliseconds into whole seconds, so 6500 ms gives 6,
                    // which falls in the ORDER range. Seconds 1, 5, 8, 11 and 14 or more match no
                    // caption and blank the text.
                    int mCurrentPosition = introVideoView.getCurrentPosition() / 1000;
                    if (mCurrentPosition == 0) {
                        setTitleandSubTitle("WELCOME", "We Bring the Store to You");
                    } else if (mCurrentPosition >= 2 && mCurrentPosition <= 4) {
                        setTitleandSubTitle("SHOP", "Search or scan our inventory to find that go-to beverage");
                    } else if (mCurrentPosition > 5 && mCurrentPosition <= 7) {
                        setTitleandSubTitle("ORDER", "Pay in app or at store for added convenience");
                    } else if (mCurrentPosition > 8 && mCurrentPosition <= 10) {
                        setTitleandSubTitle("FAVORITES", "Create a personalized list for easy reordering");
                    } else if (mCurrentPosition > 11 && mCurrentPosition <= 13) {
                        setTitleandSubTitle("RECIPES", "Learn to make your favorite cocktail just like the pros");
                    } else {
                        setTitleandSubTitle(" ", " ");
                    }
                }
                // Reposts itself whether or not the video is playing, so captions resume after a
                // pause; only onDestroy stops the loop.
                handler.postDelayed(this, 1 * 1000);
            }
        };

        introVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setTitleandSubTitle("WELCOME", "We Bring the Store to You");
            }
        });

        introVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Adjust the size of the video
                // so it fits on the screen
                mp.setLooping(true);
                // Keeps the prepared player, resizes the view using the screen metrics from
                // init(), shows the first caption and starts the one-second caption loop.
                mediaPlayer = mp;
                setFitToFillAspectRatio(mediaPlayer, metrics.widthPixels, metrics.heightPixels);
                setTitleandSubTitle("WELCOME", "We Bring the Store to You");
                handler.post(runnable);
            }
        });
        loadVideo();
        init();
        getStoreLocationData();
    }

    /**
     * Integer math multiplies before it divides. Example: a 1080-pixel-wide screen with a
     * 1920x1080 video gives 1080 * 1080 / 1920 = 607 pixels high. When width equals height the
     * else branch runs and the view takes the full screen height. Nothing changes if mp is null.
     */
    public void setFitToFillAspectRatio(MediaPlayer mp, int videoWidth, int videoHeight) {
        // Scale the video view to the screen while keeping the aspect ratio
        if (mp != null) {
            Integer screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            Integer screenHeight = getWindowManager().getDefaultDisplay().getHeight();

            android.view.ViewGroup.LayoutParams videoParams = introVideoView.getLayoutParams();

            if (videoWidth > videoHeight) {
                videoParams.width = screenWidth;
                videoParams.height = screenWidth * videoHeight / videoWidth;
            } else {
                videoParams.width = screenHeight * videoWidth / videoHeight;
                videoParams.height = screenHeight;
            }
            // Set the attributes
            introVideoView.setLayoutParams(videoParams);
        }
    }

    /**
     * The callbackManager created here must exist before any Facebook login result comes back,
     * because onActivityResult passes every result to it.
     */
    private void setFBLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        Log.d("FB Login Data", "Login succeeded");

                        Profile profile = Profile.getCurrentProfile();
                        Log.d("FB Profile", new Gson().toJson(profile));
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object,
                                                            GraphResponse response) {

                                        // Reads the JSON from the response and ignores the object
                                        // passed in; with no body the flow stops here and only a
                                        // log is written.
                                        JSONObject jsonObject = response.getJSONObject();
                                        if (jsonObject == null) {
                                            Log.e("FB Login Data", "No profile data returned");
                                            return;
                                        }

                                        Log.d("FB Login Data",
                                                jsonObject.toString());

                                        try {
                                            SourceUserId = jsonObject
                                                    .getString("id");
                                            LogInSource = "FB";
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // A profile without an email still goes on, with an empty
                                        // user name.
                                        try {
                                            user_name = jsonObject
                                                    .getString("email");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            user_name = "";
                                        }

                                        passowrd = "";

                                        FBLOGINCLICK = true;

                                        // The login reply needs the store settings to decide on
                                        // the store popup, so when they are not loaded yet they
                                        // are fetched first and the settings branch of update()
                                        // then makes the login call.
                                        if (getStoreSettings != null) {
                                            makeCallToLoginAPI();
                                        } else {
                                            makeCallToGetStoreSettingsApi();
                                        }


                                    }
                                });
                Bundle parameters = new Bundle();
                // Fields requested from the Graph "me" endpoint; only id and email are read back.
                parameters
                        .putString("fields",
                                "id, first_name, last_name, email,gender, birthday, location,age_range,verified");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d("FB Login Data", "Cancelled");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("Facebook Error", exception.getLocalizedMessage());
            }
        });
    }

    /**
     * Hides the status bar; onResume calls it again because the flag can be cleared while the
     * activity is in the background.
     */
    private void setFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * Saves the logged-in session, then either uploads the favorites saved before login or goes
     * home. Both paths end in HomeActivity, the upload path only after the add-favorite reply
     * reaches update().
     */
    protected void setLoginModel(LoginModel model) {
        AppConstant.UserId = model.AuthenticationId;
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        // The store selection is read before the edits so that it can be written back unchanged
        // further down.
        Boolean is_Store_Selected = userDetails.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        String selected_Store_Deatils = userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        edit.putString(LocalData.SHARED_PREF_STORE_ID, "");
        edit.putString(LocalData.SHARED_AUTH_ID, AppConstant.UserId);
        edit.commit();

        Gson gson = new Gson();
        String branch = null;
        // The whole login model is stored as JSON only when it lists stores; otherwise the
        // concatenation below stores the text "null".
        if (model.arrayListStore.size() > 0) {
            branch = gson.toJson(model);
        }

        edit.putString(LocalData.SHARED_PREF_STORE_BRANCH, "" + branch);

        if (LocalFavs != null) {
            edit.putString("localfavs", LocalFavs);
        }

        // The saved cart is written back only when a screen value was also found.
        if (screen != null) {
            edit.putString("screen", screen);
            edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, singleton);
        }

        edit.putString(LocalData.SHARED_PREF_USER_NAME, user_name);
        edit.putString(LocalData.SHARED_PREF_PASSWORD, passowrd);
        edit.putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, selected_Store_Deatils);
        edit.putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, is_Store_Selected);
        edit.putBoolean("is_notification_enabled", model.IsNotification);
        AppConstant.IS_NOTIFICATION_ENABLE = model.IsNotification;
        AppConstant.NOTIFICATION_COUNT = model.NotificationCount;
        edit.putInt("notifications_count", model.NotificationCount);
        edit.commit();

        // Marks a logged-in session; showBrowseConfirm sets 1 for guest browsing.
        globalclass.setData(0);

        if (globalclass.getData() == 0 && LocalFavs != null) {

            Gson gson1 = new Gson();
            ProductModel productModel = gson1.fromJson(LocalFavs, ProductModel.class);
            int i = 0;
            String ProductID = null;
            // Joins the product ids with commas, for example ids 12, 45 and 7 become "12,45,7".
            for (ProductModel.GetBeer type : productModel.GetBeerList) {

                if (i == 0) {
                    ProductID = type.ProductID;
                } else {
                    ProductID = ProductID + "," + type.ProductID;
                }
                i++;
            }

            makeCallToAddFavoriteAPI(ProductID);
        } else {
            goToHome();
        }

    }

    /**
     * The request reuses the login model as its parameters; the reply arrives as a
     * GetStoreSettingsProjo in update().
     */
    private void makeCallToGetStoreSettingsApi() {
        if (!Utility.isNetworkConnected(IntroScreenActivity.this)) {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        } else {
            LoginModel model = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(this, model);
        }
    }

    /**
     * When offline only a toast is shown, so the add-favorite reply never arrives and the screen
     * does not move on to home.
     */
    private void makeCallToAddFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            AddFavoriteModel model = getAddFavoriteStatus(ProductId);
            APIManager.getSharedInstance().makeRequestToAddFavs(
                    getApplicationContext(), model);

        }
    }

    /**
     * Uses the global user id set by setLoginModel and the currently selected store id.
     */
    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {

        AddFavoriteModel model = new AddFavoriteModel();
        model.ProductId = ProductId;
        model.AuthenticationId = AppConstant.UserId;
        model.TabName = "Product";
        model.StoreId = AppConstant.StoreId;
        Log.d("ADD LOCAL FAVS", new Gson().toJson(model));
        return model;
    }

    /**
     * The observables are shared singletons, so without this call a destroyed activity would stay
     * registered and keep getting callbacks.
     */
    public void deleteObserver() {
        LoginObserver.getSharedInstance().deleteObserver(IntroScreenActivity.this);
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(IntroScreenActivity.this);
        AddFavoriteObserver.getSharedInstance().deleteObserver(IntroScreenActivity.this);
    }

    private void makeCallToLoginAPI() {
        if (!Utility.isNetworkConnected(IntroScreenActivity.this)) {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        } else {
            LoginModel model = getLoginStatus();
            APIManager.getSharedInstance().makeLoginAPIRequest(this, model);
        }
    }

    private void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
        AddFavoriteObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Finishes the intro so that Back from home does not return to it.
     */
    private void goToHome() {
        Intent i = new Intent(IntroScreenActivity.this, HomeActivity.class);
        i.putExtras(argsToPass);
        startActivity(i);
        finish();
    }

    /**
     * Loads the saved state before wiring views, so isStoreSelected and the saved favorites are
     * known before any click can happen.
     */
    private void initViews() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Intro_Screen", new Bundle());
        sharedPres = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        globalclass = (Globalclass) getApplication();
        LocalFavs = sharedPres.getString("localfavs", null);
        screen = sharedPres.getString("screen", null);
        singleton = sharedPres.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        isStoreSelected = sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        introVideoView = (VideoView) findViewById(R.id.introVideoView);
        fb_Login_Signup = (Button) findViewById(R.id.btn_fb_login_signup);
        fb_Login_Signup.setOnClickListener(this);
        cardViewFbLogin = (CardView) findViewById(R.id.cardViewFbLogin);
        // The cards get their own listeners, which run the same actions as the matching buttons.
        cardViewFbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFbLogin();
            }
        });
        cardViewEmailLogin = (CardView) findViewById(R.id.cardViewEmailLogin);
        cardViewEmailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        email_Login_Signup = (Button) findViewById(R.id.btn_signup_sign);
        email_Login_Signup.setOnClickListener(this);
        introTitle = (TextView) findViewById(R.id.intoTitle);
        introSubTitle = (TextView) findViewById(R.id.introSubTitle);
        tvTakeAPeek = (TextView) findViewById(R.id.tvTakeAPeek);
        tvTermsAndConditions = (TextView) findViewById(R.id.tvTermsConditions);
        tvTakeAPeek.setPaintFlags(tvTakeAPeek.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTakeAPeek.setOnClickListener(this);

        // Custom font from assets, used for the title only.
        Typeface customFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Gotham1.otf");
        introTitle.setTypeface(customFont);

        term_and_condition_click();
        setFBLogin();
    }

    /**
     * Makes one part of the terms text clickable. The span starts at the first "te" and ends after
     * the first "icy" (its three letters), so both must appear in the text with "te" first.
     */
    public void term_and_condition_click() {

        String myString =  tvTermsAndConditions.getText().toString(); //the string to set the clickable span on
        int i1 = myString.indexOf("te");
        int i2 = myString.indexOf("icy");

        // LinkMovementMethod lets the span get touches, and setting the text as SPANNABLE lets the
        // next line cast it to Spannable.
        tvTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsAndConditions.setText(myString, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) tvTermsAndConditions.getText();
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            if(Utility.isNetworkConnected(IntroScreenActivity.this)) {
                Intent i = new Intent(IntroScreenActivity.this, TermsConditionActivity.class);
                startActivity(i);
            } else {
                Utility.ShowToast("Internet connection is required.",IntroScreenActivity.this.getApplicationContext());
            }
            }
        };
        mySpannable.setSpan(myClickableSpan, i1, i2 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //specify the start and end of the substring clicked before setting the span

    }

    private void setTitleandSubTitle(String title, String subTitle) {
        introTitle.setText(title);
        introSubTitle.setText(subTitle);
    }

    /**
     * The android.resource URI plays the raw video bundled with the app; clearing the background
     * afterwards lets the video show through the view.
     */
    public void loadVideo() {
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.lukes_splash_ver3);
        try {
            introVideoView.setVideoURI(videoUri);
            introVideoView.start();
            introVideoView.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFullScreen();
        // Starts playback again after onStop paused it; a video that is already playing is only
        // resumed.
        if (introVideoView.isPlaying()) {
            introVideoView.resume();
        } else {
            introVideoView.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Guest browsing: marks the session as browsing and resets the delivery flag, then goes home
     * when a store is already chosen, or shows the store popup otherwise. loginClick stays false,
     * so a pick there goes straight home.
     */
    protected void showBrowseConfirm() {
        if (Utility.isNetworkConnected(IntroScreenActivity.this)) {
            globalclass.setData(1);
            globalclass.setDeliveryclick(0);

            if (isStoreSelected) {
                goToHome();
            } else {
                showPopUpWindow(true);
            }
        } else {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        }
    }

    /**
     * Each call refreshes the global device id from the messaging token, so every request carries
     * the current token; "A" is the device type sent.
     */
    private LoginModel getLoginStatus() {
        LoginModel model = new LoginModel();
        model.userEmailId = user_name;
        model.password = passowrd;
        model.StoreId = AppConstant.StoreId;
        AppConstant.DeviceId = getDevideId();
        model.DeviceId = AppConstant.DeviceId;
        model.DeviceType = "A";
        model.SourceUserId = SourceUserId;
        model.LogInSource = LogInSource;
        Log.d("LOGIN PARAMS", new Gson().toJson(model));
        return model;
    }

    /**
     * Returns null when the token is not available yet or the lookup throws; the error is only
     * logged.
     */
    private String getDevideId() {
        String gcmId = null;
        try {
            gcmId = FirebaseInstanceId.getInstance().getToken();
            Log.d("GCM_ID", " " + gcmId);
            AppConstant.DeviceId = gcmId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gcmId;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses only; onResume resumes or restarts it.
        if (introVideoView.isPlaying()) {
            introVideoView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fb_login_signup:
                clickFbLogin();
                break;
            case R.id.btn_signup_sign:
                gotoLogin();
                break;
            case R.id.cardViewEmailLogin:
                gotoLogin();
                break;
            case R.id.cardViewFbLogin:
                clickFbLogin();
                break;
            case R.id.tvTakeAPeek:
                showBrowseConfirm();
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        if (Utility.isNetworkConnected(IntroScreenActivity.this)) {
            Intent intent = new Intent(IntroScreenActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        }
    }

    private void clickFbLogin() {
        if (Utility.isNetworkConnected(IntroScreenActivity.this)) {
            LoginManager.getInstance().logInWithReadPermissions(IntroScreenActivity.this,
                    Arrays.asList("public_profile", "email"));
        } else {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the once-a-second repost, which would otherwise keep running
        // against a destroyed activity.
        introVideoView.stopPlayback();
        handler.removeCallbacks(runnable);
        deleteObserver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends the Facebook login activity result to the callbacks registered in setFBLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles replies from all three observables; a reply is matched by the type of the observable
     * that sent it.
     */
    @Override
    public void update(Observable o, Object data) {

        boolean theme = false;

        if (o instanceof LoginObserver) {

            if (data == null) {
                return;
            }
            LoginModel mainResponse = (LoginModel) data;
            // Authentication comes as the text "true". The store settings must be loaded by now,
            // because their branch count is read here.
            if (mainResponse.Authentication.equals("true")) {

                loginModel = mainResponse;

                // A user with several stores and none chosen must pick one first; the popup's item
                // click then calls setLoginModel with the saved loginModel.
                if (!isStoreSelected && getStoreSettings.getStoreBranches().size() > 1) {
                    loginClick = true;

                    if (mainResponse.RewardMessage != null && mainResponse.RewardMessage.trim().length() > 0) {
                        String message;

                        if (mainResponse.RewardMessage != null && mainResponse.RewardMessage.trim().length() > 0) {
                            message = mainResponse.RewardMessage;
                        } else {
                            message = mainResponse.Message;
                        }
                        Utility.showAlertDialog(this, "", message, 0, "OK", true, "");
                    }

                    showPopUpWindow(true);

                } else {

                    // With a reward message, the login message and the reward text go to home as
                    // Header and SubHeader.
                    if (mainResponse.RewardMessage != null && mainResponse.RewardMessage.trim().length() > 0) {
                        argsToPass.putString("Header", mainResponse.Message);
                        argsToPass.putString("SubHeader", mainResponse.RewardMessage);
                    }

                    setLoginModel(loginModel);
                }
            } else {
                // A failed login shows the server message, or a generic toast when that message is
                // blank.
                if (mainResponse.Message.trim().length() > 0) {
                    Utility.showAlertDialog(this, "", mainResponse.Message, 0, "Ok", true, "");
                } else {
                    Utility.ShowToast("Authentication Error", getApplicationContext());
                }
            }
        }

        if (o instanceof GetStoreSettingsObserver) {

            if (data == null) {
                return;
            }

            // Published globally so getStoreLocationData and other screens can read the settings.
            AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) data;

            if (AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) {
                AppConstant.IsFrequentShopper = "1";
            } else {
                AppConstant.IsFrequentShopper = "0";
            }

            // Rebuilds the store list, or picks the only store, from the new settings.
            getStoreLocationData();

            // Finishes a Facebook sign-in that was waiting for these settings.
            if (FBLOGINCLICK) {
                makeCallToLoginAPI();
            }
        }
        // Any add-favorite reply, success or not, moves on to home.
        if (o instanceof AddFavoriteObserver) {
            goToHome();
        }
        // Runs after every observer callback, whichever branch handled it.
        ShoppingItemSingleton.initInstance();

        if (theme && null != AppConstant.SelectedStore) {
            theme = false;
            StoreBranch branch = AppConstant.SelectedStore;
        }

        Log.d("ThemeColorUpdated", "" + AppConstant.themeColor);


    }

    // Store selection popup


    public void init() {


        // Fills metrics from the default display before the popup is sized with it.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(metrics);
        // Also sets storesListView as a side effect, which the item listener below and
        // getStoreLocationData rely on.
        storeListLayout = getInflateLayout(R.layout.storelistpopup);
        pwindo = Utility.popupInit(storeListLayout, metrics);
        Utility.setDrawable(this, R.drawable.icon_email, AppConstant.iconColor);
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long id) {

                showPopUpWindow(false);

                // The header row shifts list positions by one
                if (position > 0) {
                    selectedStore = storesListAdapter.getItem(position - 1);
                } else {
                    selectedStore = storesListAdapter.getItem(position);
                }
                // The choice is saved and made the global store id before the login is completed
                // or home is opened.
                sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).apply();
                AppConstant.StoreId = "" + selectedStore.getStoreId();
                if (loginClick) {
                    setLoginModel(loginModel);
                } else {
                    goToHome();
                }
            }
        });
    }

    /**
     * Builds the store popup content: a header with the title and a dismiss button, and a footer
     * note only when a store was chosen before.
     */
    public View getInflateLayout(int layout) {
        View layoutView = Utility.getInflateLayout(layout, this);
        storesListView = (ListView) layoutView.findViewById(R.id.storeListViewPopup);
        LayoutInflater inflater = getLayoutInflater();
        Utility.setStrokeColor(this, storesListView, AppConstant.themeColor_parsed);
        Utility.setXmlDrawable(this, R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.popup_header, storesListView, false);
        ((TextView) header.findViewById(R.id.store_HeaderText)).setTextColor(AppConstant.mainTextColor_parsed);
        storesListView.addHeaderView(header, null, false);
        storeListDismiss = (Button) header.findViewById(R.id.storeLocPopuplicBtnDismiss);

        // With no store chosen yet the dismiss button is hidden, so the user has to pick one.
        if (!isStoreSelected) {
            storeListDismiss.setVisibility(View.GONE);
        } else {
            ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.bank, storesListView, false);
            ((TextView) footer.findViewById(R.id.txtBankName)).setText(getResources().getString(R.string.multistorenote));
            ((TextView) footer.findViewById(R.id.txtBankName)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextSize(16);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextColor(getResources().getColor(R.color.vivid_color));

            footer.setEnabled(false);
            storesListView.addFooterView(footer, null, false);
        }
        storeListDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopUpWindow(false);
            }
        });
        // Stops the parent from taking the touch while a finger is down, so the list can scroll
        // inside the popup; the event is then passed to the list itself and marked handled.
        storesListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        return layoutView;
    }

    /**
     * With several branches the list is filled and the first store becomes the default selection.
     * With one branch it is chosen and saved at once, so the settings must list at least one
     * branch. Without settings the API is called, and its reply in update() runs this method
     * again.
     */
    private void getStoreLocationData() {
        if (AppConstant.GetStoreSettingsProjo != null) {
            getStoreSettings = AppConstant.GetStoreSettingsProjo;
            if (getStoreSettings.getStoreBranches().size() > 1) {
                storesListAdapter = new ShowStoresListAdapter(getStoreSettings.getStoreBranches(), getApplicationContext());
                storesListView.setAdapter(storesListAdapter);
                storesListAdapter.notifyDataSetChanged();
                AppConstant.IS_MULTI_STORE = true;

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent("MultiStore", new Bundle());
                if (storesListAdapter.getCount() > 0) {
                    selectedStore = storesListAdapter.getItem(0);
                }
                Log.d("Theme33", "" + selectedStore.getMainColor());
            } else {
                AppConstant.SelectedStore = getStoreSettings.getStoreBranches().get(0);
                sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(getStoreSettings.getStoreBranches().get(0))).commit();
                sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                AppConstant.IS_MULTI_STORE = false;
            }
        } else {
            makeCallToGetStoreSettingsApi();
        }
    }


    /**
     * true shows the popup centred over the screen, false dismisses it.
     */
    private void showPopUpWindow(boolean status) {
        if (status) {
            pwindo.showAtLocation(storeListLayout, Gravity.CENTER, 0, 0);
        } else {
            pwindo.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the intro screen.
        finish();
    }
}
