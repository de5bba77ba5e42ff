/*
 * Runs the email sign-in and sign-up screen and, when the store settings list more than one
 * branch, a popup in which the user picks a store before the account result is applied. Button
 * clicks validate the fields and send a request through the shared APIManager. Replies come back
 * asynchronously through update(), which is registered with four shared observers in onCreate and
 * removed in onDestroy. Login or sign-up results are written to SharedPreferences and static
 * AppConstant fields. Any locally saved favourites are then uploaded before HomeActivity is
 * opened, and the modes share the loginClick, isStoreSelected and pending-model fields.
 */
package com.brisarix.Lukes.Login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SignUpModel;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.GetStoreSettingsObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Observer.SignUpObserverTwo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.StoreSelection.ShowStoresListAdapter;
import com.brisarix.Lukes.Utility.Utility;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class LoginActivity extends AppCompatActivity implements Observer, View.OnClickListener {

    EditText edtEmail, edtPassword;
    Button btnSignIn, btnSignUp;
    TextView tvTermsAndCondtions, tvForgotPassword;
    ImageView imgBackArrow;

    // Local
    private SignUpModel signUpModel;
    /**
     * Holds the last successful login or sign-up reply while the store popup is open, so the
     * popup's item handler can finish applying it after a store is chosen.
     */
    private LoginModel loginModel;
    private Globalclass globalclass;
    /**
     * Both values are read from preferences at creation and written back in setLoginModel, which
     * keeps them across the login writes.
     */
    private String localFavs, screen;

    DisplayMetrics metrics = new DisplayMetrics();
    SharedPreferences sharedPreferences, constantPrefernces;
    ListView storesListView;
    ShowStoresListAdapter storesListAdapter;
    GetStoreSettingsProjo getStoreSettings;
    StoreBranch selectedStore = new StoreBranch();
    PopupWindow pwindo;
    View storeListLayout;
    /**
     * Extras for HomeActivity; the sign-up path may put a "Header" message here before goToHome
     * passes it on.
     */
    Bundle argsToPass = new Bundle();
    private Button storeListDismiss;

    /**
     * isStoreSelected mirrors the stored preference flag and decides whether the popup must be
     * shown after authentication. loginClick records which button started the request, so the
     * popup knows whether to finish a login or a sign-up.
     */
    boolean isStoreSelected = false, loginClick = false;
    FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Ends any Facebook SDK session on entry, so this screen starts without a social login.
        LoginManager.getInstance().logOut();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        mFirebaseAnalytics.logEvent("LOGINPAGE", bundle);

        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);

        edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        btnSignIn.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);

        imgBackArrow = (ImageView) findViewById(R.id.imgBackArrow);
        imgBackArrow.setOnClickListener(this);

        tvTermsAndCondtions = (TextView) findViewById(R.id.tvTermsConditions);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvForgotPassword.setOnClickListener(this);

        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // This separate preferences file holds only the remembered email and password.
        // setSignUpResult fills it, and it is not erased by the clear() done on the main file.
        constantPrefernces = getSharedPreferences("const_pref", Context.MODE_PRIVATE);
        globalclass = ((Globalclass) getApplication());

        // This first inflation runs before isStoreSelected is read from preferences, so it sees
        // the field's default of false. init() builds the popup again with the loaded value.
        storeListLayout = getInflateLayout(R.layout.storelistpopup);
        pwindo = Utility.popupInit(storeListLayout, metrics);

        getStoreSettings = AppConstant.GetStoreSettingsProjo;

        // Must be read before init(), because getInflateLayout uses it to choose between the
        // hidden dismiss button and the footer note.
        isStoreSelected = sharedPreferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);

        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long id) {
                // Position 0 is the header row, added as not selectable, so list rows are shifted
                // by one. For example, tapping position 1 selects adapter item 0.
                if (position > 0) {
                    selectedStore = storesListAdapter.getItem(position - 1);
                } else {
                    selectedStore = storesListAdapter.getItem(position);
                }
                Log.d("Selected Store Details", new Gson().toJson(selectedStore));
                // Persisting the choice makes later launches treat the store as selected, so the
                // popup is skipped.
                sharedPreferences.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                sharedPreferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).apply();
                AppConstant.StoreId = selectedStore.getStoreId() + "";
                goToHome();
                showPopUpWindow(false);
            }
        });

        // Only fills the fields when both values exist; they are saved only after a successful
        // sign-up.
        String email = constantPrefernces.getString("email_remember", null);
        String pwd = constantPrefernces.getString("password_remember", null);
        if (email != null && pwd != null) {
            edtEmail.setText(email);
            edtPassword.setText(pwd);
        }
        localFavs = sharedPreferences.getString("localfavs", null);
        screen = sharedPreferences.getString("screen", null);

        // Registration comes first so that a reply to the store-settings request started by
        // getStoreLocationData reaches update().
        addObserver();
        init();
        term_and_condition_click();
        getStoreLocationData();
    }

    /**
     * Opens the home screen with any collected extras and finishes this activity.
     */
    private void goToHome() {
        Intent i = new Intent(LoginActivity.this, HomeActivity.class);
        // CLEAR_TOP together with NEW_TASK drops activities above an existing HomeActivity instead
        // of stacking a new one on top of them.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(argsToPass);
        startActivity(i);
        finish();
    }

    /**
     * Back navigation goes to the intro screen and finishes this one, instead of returning to
     * whatever launched it.
     */
    @Override
    public void onBackPressed() {
        gotoIntroScreen();
    }

    private void gotoIntroScreen() {
        Intent intent = new Intent(this, IntroScreenActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fills metrics with the display size and then builds the popup again. This replaces the
     * storesListView, storeListLayout and pwindo set in onCreate. Later adapter binding and
     * showPopUpWindow therefore work on this copy.
     */
    public void init() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        storeListLayout = getInflateLayout(R.layout.storelistpopup);
        pwindo = Utility.popupInit(storeListLayout, metrics);

        // This handler resumes the flow that was stopped to ask for a store. It closes the popup,
        // saves the choice and the store id, and then applies the saved model of the action that
        // started the flow.
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long id) {
                showPopUpWindow(false);
                if (position > 0) {
                    selectedStore = storesListAdapter.getItem(position - 1);
                } else {
                    selectedStore = storesListAdapter.getItem(position);
                }
                sharedPreferences.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
                sharedPreferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).apply();
                AppConstant.StoreId = selectedStore.getStoreId() + "";
                // loginClick is set in onClick before the request, so it still names the action
                // whose reply opened the popup.
                if (loginClick) {
                    setLoginModel(loginModel);
                } else {
                    setSignUpResult(signUpModel);
                }
            }
        });
    }

    /**
     * Inflates the store popup, styles the list with the theme colour and adds a non-selectable
     * header with a dismiss button. It also stores the list view in storesListView as a side
     * effect, so callers must use the returned layout together with that field.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View getInflateLayout(int layout) {
        View layoutView = Utility.getInflateLayout(layout, this);

        storesListView = (ListView) layoutView.findViewById(R.id.storeListViewPopup);
        LayoutInflater inflater = getLayoutInflater();

        Utility.setStrokeColor(this, storesListView, AppConstant.themeColor_parsed);
        Utility.setXmlDrawable(this, R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);

        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.popup_header, storesListView, false);
        TextView storeHeaderText = (TextView) header.findViewById(R.id.store_HeaderText);
        storeHeaderText.setTextColor(AppConstant.mainTextColor_parsed);
        // Passing false for isSelectable keeps the header from firing item clicks, which the
        // position offset in the click handlers depends on.
        storesListView.addHeaderView(header, null, false);
        storeListDismiss = (Button) header.findViewById(R.id.storeLocPopuplicBtnDismiss);

        // With no store chosen yet, dismissing is not offered, so the user has to pick one. Once a
        // store is set, the popup can be closed and shows a disabled note as its footer.
        if (!isStoreSelected) {
            storeListDismiss.setVisibility(View.GONE);
        } else {
            ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.bank, storesListView, false);
            ((TextView) footer.findViewById(R.id.txtBankName)).setText(getResources().getString(R.string.multistorenote));
            ((TextView) footer.findViewById(R.id.txtBankName)).setGravity(Gravity.CENTER);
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


        // Lets the list scroll inside a scrolling parent. A press asks the parent not to intercept
        // the gesture, and a release hands control back.
        storesListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow ScrollView to intercept touch events.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Handle ListView touch events.
                v.onTouchEvent(event);
                // The event was already passed to the list's own onTouchEvent, so it is reported
                // as consumed here.
                return true;
            }
        });

        return layoutView;
    }

    /**
     * Uses the cached store settings if present; otherwise requests them, and the reply calls this
     * method again from update().
     */
    private void getStoreLocationData() {
        if (AppConstant.GetStoreSettingsProjo != null) {
            getStoreSettings = AppConstant.GetStoreSettingsProjo;

            // More than one branch turns on the picker by binding the branch list and marking
            // multi-store mode. With one branch, that branch is chosen automatically.
            if (getStoreSettings.getStoreBranches().size() > 1) {
                storesListAdapter = new ShowStoresListAdapter(getStoreSettings.getStoreBranches(), this);
                storesListView.setAdapter(storesListAdapter);
                storesListAdapter.notifyDataSetChanged();
                AppConstant.IS_MULTI_STORE = true;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();

                mFirebaseAnalytics.logEvent("MultiStore", bundle);
            } else {
                // Takes index 0, the only branch when the list size is at most one. The commits
                // are synchronous, so the selection is on disk before any login reply reads it.
                AppConstant.SelectedStore = getStoreSettings.getStoreBranches().get(0);
                sharedPreferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(getStoreSettings.getStoreBranches().get(0))).commit();
                sharedPreferences.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                AppConstant.IS_MULTI_STORE = false;
                // Setting this now makes a later login or sign-up reply skip the popup.
                isStoreSelected = true;
            }
        } else {
            makeCallToGetStoreSettingsApi();
        }
    }

    /**
     * true shows the popup centred on the screen; false closes it.
     */
    private void showPopUpWindow(boolean status) {
        if (status) {
            pwindo.showAtLocation(storeListLayout, Gravity.CENTER, 0, 0);
        } else {
            pwindo.dismiss();
        }
    }

    /**
     * Sends each observer's notification to its own handler. Login and sign-up replies either
     * apply the result or open the store popup. A store-settings reply refreshes the cached
     * settings, and an add-favourites reply requests the settings again.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof LoginObserver) {
            if (data == null) {
                return;
            }
            LoginModel model = (LoginModel) data;
            // Only the exact string "true" counts as success here, while the sign-up branch
            // compares without regard to case.
            if (model.Authentication.equals("true")) {
                loginModel = model;
                // The popup is needed only when no store is saved and there is more than one
                // branch. The chosen row then calls setLoginModel through the init() handler.
                if (!isStoreSelected && getStoreSettings != null && getStoreSettings.getStoreBranches().size() > 1) {
                    showPopUpWindow(true);
                } else {
                    setLoginModel(loginModel);
                }
            } else {
                // A non-blank server message is shown in a dialog; otherwise a generic toast
                // appears.
                if (model.Message.trim().length() > 0) {
                    Utility.showAlertDialog(this, "", model.Message, 0, "Ok", true, "");
                } else {
                    Utility.ShowToast("Authentication Error", LoginActivity.this);
                }
            }
        }
        // Caches the settings globally and keeps the frequent-shopper flag as "1" or "0".
        if (observable instanceof GetStoreSettingsObserver) {
            if (data == null) {
                return;
            }
            AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) data;
            if (AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) {
                AppConstant.IsFrequentShopper = "1";
            } else {
                AppConstant.IsFrequentShopper = "0";
            }
            getStoreLocationData();
            // A Facebook-logged-in user skips the form and goes straight to home once the settings
            // arrive.
            if (Utility.isUserFBLoggedIn(globalclass)) {
                goToHome();
            }
        }

        if (observable instanceof SignUpObserverTwo) {
            SignUpModel model = (SignUpModel) data;
            if (model.Authentication.equalsIgnoreCase("true")) {
                signUpModel = model;
                // With a store already set, the reward message is preferred as the home-screen
                // header and the Message is used when it is blank or null. The same choice picks
                // the dialog text when the popup must be shown first.
                if (isStoreSelected) {
                    if (model.RewardMessage != null && model.RewardMessage.trim().length() > 0) {
                        argsToPass.putString("Header", model.RewardMessage);
                    } else {
                        argsToPass.putString("Header", model.Message);
                    }
                    setSignUpResult(signUpModel);
                } else {
                    if (model.RewardMessage != null && model.RewardMessage.trim().length() > 0) {
                        Utility.showAlertDialog(LoginActivity.this, "", model.RewardMessage, 0, "Ok", true, "");
                    } else {
                        Utility.showAlertDialog(LoginActivity.this, "", model.Message, 0, "Ok", true, "");
                    }
                    showPopUpWindow(true);
                }
            } else if (model.Authentication.equals("false") && model.Message.length() > 0) {
                Utility.ShowToast(model.Message, LoginActivity.this);
            } else if (model.Authentication.equals("")) {
                Utility.ShowToast("Some problem occured in sign up. Try Again.", LoginActivity.this);
            }
        }

        // Once the favourites upload has been answered, the store settings are requested again.
        if (observable instanceof AddFavoriteObserver) {
            makeCallToGetStoreSettingsApi();
        }
    }

    /**
     * Checks connectivity and then builds the request. getLoginStatus fetches a new token into
     * AppConstant.DeviceId first, so the check that follows tests that value.
     */
    private void makeCallToLoginAPI() {

        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.", LoginActivity.this);
        } else {
            LoginModel model = getLoginStatus();
            // The token can be null only if fetching it threw an exception, in which case no
            // request is sent.
            if (AppConstant.DeviceId != null && AppConstant.DeviceId.trim().length() > 0) {
                APIManager.getSharedInstance().makeLoginAPIRequest(LoginActivity.this, model);
            } else {
                Utility.ShowToast("Something went wrong please try again!", LoginActivity.this);
            }
        }

    }

    /**
     * Runs the same steps as the login call, but builds a SignUpModel and sends it to the sign-up
     * endpoint.
     */
    private void makeCallToSignUpAPI() {
        if (!Utility.isNetworkConnected(this)) {
            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            SignUpModel model = getSignUpStatus();
            if (AppConstant.DeviceId != null && AppConstant.DeviceId.trim().length() > 0) {
                APIManager.getSharedInstance().makeSignAPIRequest(LoginActivity.this, model);
            } else {
                Utility.ShowToast("Something went wrong please try again!", LoginActivity.this);
            }
        }
    }


    /**
     * Sends only the email and password from the form. Profile fields are empty strings and the
     * country id is fixed at "6".
     */
    private SignUpModel getSignUpStatus() {
        SignUpModel model = new SignUpModel();
        model.FirstName = "";
        model.LastName = "";
        model.EmailId = edtEmail.getText().toString();
        model.Password = edtPassword.getText().toString();
        model.dateofBirth = "";
        model.ContactNumber = "";
        model.UserLoyalityCardNo = "";
        // The chained assignment stores the token in both the model and AppConstant.DeviceId, and
        // on failure it stores null in both.
        model.DeviceId = AppConstant.DeviceId = getDevideId();
        model.DeviceType = "A";
        model.StoreId = AppConstant.StoreId;
        model.UserImage = "";
        model.CountryId = "6";
        return model;
    }

    /**
     * Returns the Firebase instance token, or a fixed fallback string when none has been issued
     * yet. It also saves the result in AppConstant.DeviceId and returns null if the token lookup
     * throws.
     */
    private String getDevideId() {
        try {
            String GCM_ID;
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                GCM_ID = FirebaseInstanceId.getInstance().getToken();
            } else {
                // Fallback token used when Firebase has not issued one yet
                GCM_ID = "YOUR_FALLBACK_FCM_TOKEN";
            }
            Log.d("GCM_ID", " " + GCM_ID);
            AppConstant.DeviceId = GCM_ID;
            return GCM_ID;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The store-settings request carries a full login model built from the current form fields,
     * which also refreshes the device token.
     */
    private void makeCallToGetStoreSettingsApi() {
        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.", LoginActivity.this);
        } else {
            LoginModel model = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(LoginActivity.this, model);
        }
    }


    /**
     * Uploads the comma-separated product ids, and the reply comes back through
     * AddFavoriteObserver.
     */
    private void makeCallToAddFavoriteAPI(String ProductId) {
        Log.d("Signup Call", "Favourites");
        if (!Utility.isNetworkConnected(this)) {
            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            AddFavoriteModel model = getAddFavoriteStatus(ProductId);
            APIManager.getSharedInstance().makeRequestToAddFavs(LoginActivity.this, model);
        }
    }


    /**
     * Tags the favourites with the product table, the user id just set from the auth reply and the
     * current store id.
     */
    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
        AddFavoriteModel model = new AddFavoriteModel();
        model.ProductId = ProductId;
        model.AuthenticationId = AppConstant.UserId;
        model.TabName = "Product";
        model.StoreId = AppConstant.StoreId;
        Log.d("Favourites Local", new Gson().toJson(model));
        return model;
    }

    /**
     * Removes this activity from each shared observer that addObserver registered. Without this,
     * the shared observers would keep notifying and referencing the destroyed activity.
     */
    public void deleteObserver() {
        LoginObserver.getSharedInstance().deleteObserver(this);
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
        SignUpObserverTwo.getSharedInstance().deleteObserver(this);
        AddFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Registers with the four shared notifiers whose replies update() handles.
     */
    public void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
        SignUpObserverTwo.getSharedInstance().addObserver(this);
        AddFavoriteObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Builds a plain email login; the empty source fields mark that no social provider is used.
     */
    private LoginModel getLoginStatus() {
        LoginModel model = new LoginModel();
        model.userEmailId = edtEmail.getText().toString();
        model.password = edtPassword.getText().toString();
        model.StoreId = AppConstant.StoreId;
        model.DeviceId = AppConstant.DeviceId = getDevideId();
        model.DeviceType = "A";
        model.SourceUserId = "";
        model.LogInSource = "";
        return model;
    }

    /**
     * Applies a successful login. It saves the auth id, credentials, store selection, notification
     * settings and the serialized reply. It then either uploads locally stored favourites or goes
     * home.
     */
    protected void setLoginModel(LoginModel model) {
        AppConstant.UserId = model.AuthenticationId;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The store flags are read before the edits so they can be written back unchanged with the
        // new values.
        Boolean is_Store_Selected = sharedPreferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        String selected_Store_Deatils = sharedPreferences.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        // The first commit writes an empty store id and the auth id at once. The same editor keeps
        // collecting changes for the second commit.
        edit.putString(LocalData.SHARED_PREF_STORE_ID, "");
        edit.putString(LocalData.SHARED_AUTH_ID, AppConstant.UserId);
        edit.commit();

        Gson gson = new Gson();
        String branch = null;
        // The whole reply is serialized only when it lists stores. Otherwise branch stays null and
        // is saved as the text "null".
        if (model.arrayListStore.size() > 0) {
            branch = gson.toJson(model);
        }
        edit.putString(LocalData.SHARED_PREF_STORE_BRANCH, "" + branch);
        // Restores the values read at creation so they remain in the preferences after this login.
        if (localFavs != null) {
            edit.putString("localfavs", localFavs);
        }
        if (screen != null) {
            edit.putString("screen", screen);
        }
        edit.putString(LocalData.SHARED_PREF_USER_NAME, edtEmail.getText().toString());
        edit.putString(LocalData.SHARED_PREF_PASSWORD, edtPassword.getText().toString());
        edit.putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, selected_Store_Deatils);
        edit.putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, is_Store_Selected);
        edit.putBoolean("is_notification_enabled", model.IsNotification);
        edit.putInt("notifications_count", model.NotificationCount);
        edit.commit();

        //Setting Notification Counter
        AppConstant.IS_NOTIFICATION_ENABLE = model.IsNotification;
        AppConstant.NOTIFICATION_COUNT = model.NotificationCount;

        // When saved favourites exist, they are uploaded instead of opening home now. Navigation
        // then depends on the reply chain in update().
        globalclass.setData(0);
        if (globalclass.getData() == 0 && localFavs != null) {
            String ProductID = null;
            int i = 0;
            ProductModel productModel = new Gson().fromJson(localFavs, ProductModel.class);
            // Joins the saved product ids with commas. For example, ids 12, 7 and 30 become
            // "12,7,30". If the list has no entries, ProductID stays null.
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
     * Applies a successful sign-up, much like setLoginModel. It also clears the main preferences
     * file and saves the credentials into the remember file that onCreate reads.
     */
    private void setSignUpResult(SignUpModel model) {
        AppConstant.UserId = model.AuthenticationId;
        SharedPreferences.Editor rememberEdit = constantPrefernces.edit();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Boolean is_Store_Selected = sharedPreferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        String selected_Store_Deatils = sharedPreferences.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        // clear() removes every key in the main preferences file, including "localfavs" and
        // "screen". Only the store values read just before this line are written back.
        edit.clear();
        edit.putString(LocalData.SHARED_PREF_STORE_ID, AppConstant.StoreId);
        edit.putString(LocalData.SHARED_AUTH_ID, AppConstant.UserId);
        edit.putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, selected_Store_Deatils);
        edit.putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, is_Store_Selected);
        edit.commit();
        Gson gson = new Gson();
        String branch = null;
        // branch is never assigned here, so the stored value is the text "null".
        edit.putString(LocalData.SHARED_PREF_STORE_BRANCH, "" + branch);
        edit.putString(LocalData.SHARED_PREF_USER_NAME, edtEmail.getText().toString());
        edit.putString(LocalData.SHARED_PREF_PASSWORD, edtPassword.getText().toString());
        // These are the values onCreate puts back into the fields on the next visit.
        rememberEdit.putString("email_remember", edtEmail.getText().toString());
        rememberEdit.putString("password_remember", edtPassword.getText().toString());
        edit.putBoolean("is_notification_enabled", model.IsNotification);
        edit.putInt("notifications_count", model.NotificationCount);
        edit.commit();
        rememberEdit.commit();
        AppConstant.IS_NOTIFICATION_ENABLE = model.IsNotification;
        AppConstant.NOTIFICATION_COUNT = model.NotificationCount;

        globalclass.setData(0);
        if (globalclass.getData() == 0 && localFavs != null) {
            String ProductID = null;
            int i = 0;
            ProductModel productModel = new Gson().fromJson(localFavs, ProductModel.class);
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
     * Sign-in and sign-up each run their own validator. They set loginClick before sending the
     * request, because the store popup later reads it to choose which reply to apply.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                if (getValidation()) {
                    loginClick = true;
                    makeCallToLoginAPI();
                }
                break;
            case R.id.btnSignUp:
                if (checkValidation()) {
                    loginClick = false;
                    makeCallToSignUpAPI();
                }
                break;
            case R.id.imgBackArrow:
                gotoIntroScreen();
                break;
            case R.id.tvForgotPassword:
                Intent intent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true only when the email is non-blank and valid and the password is non-blank. Only
     * the first failing field gets an error. A password of only spaces fails because it is
     * trimmed.
     */
    private boolean getValidation() {
        boolean error = false;
        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        if (email == null || email.trim().length() == 0) {
            error = false;
            edtEmail.setError("Please enter email id");
        } else if (email == null || !Utility.isValidEmail(email)) {
            error = false;
            edtEmail.setError("Please enter valid email id");
        } else if (password == null || password.trim().length() == 0) {
            error = false;
            edtPassword.setError("Please enter password");
        } else {
            error = true;
        }
        return error;
    }


    /**
     * Sign-up rules are stricter: the password may not contain spaces and needs at least 4
     * characters. For example, "ab cd" gets the space error and "abc" gets the length error.
     */
    public boolean checkValidation() {
        boolean ret = true;

        if (edtEmail.getText().toString().length() <= 0) {
            ret = false;
            edtEmail.setError("Email required.");
        } else if (!Utility.isValidEmail(edtEmail.getText().toString())) {
            ret = false;
            edtEmail.setError("Please enter a valid Email id!");
        } else if (edtPassword.getText().toString().length() <= 0) {
            ret = false;
            edtPassword.setError("Password required.");
        } else if (edtPassword.getText().toString().contains(" ")) {
            ret = false;
            edtPassword.setError("Space not allowed!");
        } else if (edtPassword.getText().toString().length() < 4) {
            ret = false;
            edtPassword.setError("Password should cotain minimum 4 characters");
        }
        return ret;
    }

    /**
     * Turns part of the label into a white link that opens the terms screen. The span runs from
     * the first "te" up to the end of the first "icy".
     */
    public void term_and_condition_click() {

        String myString = tvTermsAndCondtions.getText().toString();
        // For example, in "Accept terms and policy", "te" is at 7 and "icy" at 20. The span covers
        // 7 to 23, which is "terms and policy".
        int startIndex = myString.indexOf("te");
        int endIndex = myString.indexOf("icy");
        tvTermsAndCondtions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsAndCondtions.setText(myString, TextView.BufferType.SPANNABLE);
        tvTermsAndCondtions.setLinkTextColor(Color.WHITE);
        Spannable mySpannable = (Spannable) tvTermsAndCondtions.getText();
        ClickableSpan myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent i = new Intent(LoginActivity.this, TermsConditionActivity.class);
                startActivity(i);

            }
        };
        if (startIndex >= 0 && endIndex >= 0) {
            // Adding 3 covers the length of "icy", so the span ends after its final letter. When
            // either word is missing, no link is set.
            mySpannable.setSpan(myClickableSpan, startIndex, endIndex + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Observers are removed here, matching their registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }
}
