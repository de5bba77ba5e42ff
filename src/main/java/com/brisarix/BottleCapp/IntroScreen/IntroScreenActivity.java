/*
 * Plays a looping intro video with timed captions and offers three ways on: Facebook login, the
 * email login screen, or browsing as a guest, with a store picker when there are several branches.
 * onCreate registers the activity with three shared observers, wires the views, starts the video
 * and loads store settings; every API result comes back through update(). Facebook login fetches
 * the profile and then calls the login API, loading store settings first if they are missing. A
 * successful login either opens the store picker, whose selection then completes the login, or
 * calls setLoginModel directly. setLoginModel saves the session to shared preferences and goes
 * home, uploading saved local favorites first when there are any.
 */
package com.brisarix.BottleCapp.IntroScreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Login.LoginActivity;
import com.brisarix.BottleCapp.Login.TermsConditionActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddFavoriteModel;
import com.brisarix.BottleCapp.Model.LoginModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Observer.AddFavoriteObserver;
import com.brisarix.BottleCapp.Observer.GetStoreSettingsObserver;
import com.brisarix.BottleCapp.Observer.LoginObserver;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.StoreSelection.ShowStoresListAdapter;
import com.brisarix.BottleCapp.Utility.Utility;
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

public class IntroScreenActivity extends AppCompatActivity implements View.OnClickListener, Observer
{
	VideoView introVideoView;
	MediaPlayer mediaPlayer;
	Button fb_Login_Signup;
	Button email_Login_Signup;
	TextView introTitle, introSubTitle, tvTakeAPeek, tvTermsAndConditions;
	SharedPreferences sharedPres;
	/**
	 * Store settings cached by getStoreLocationData. The field stays null until settings arrive,
	 * and the Facebook flow checks it to decide whether to fetch settings before logging in.
	 */
	private GetStoreSettingsProjo getStoreSettings;
	private Globalclass globalclass;
	private String passowrd;
	/**
	 * Set when a login succeeds but a store still has to be picked, so that the popup's item click
	 * calls setLoginModel instead of going straight home.
	 */
	private boolean loginClick = false;
	/**
	 * Tells the store-settings branch of update() to go on with the login call once settings
	 * arrive during the Facebook flow.
	 */
	private boolean FBLOGINCLICK = false;

	CardView cardViewFbLogin, cardViewEmailLogin;
	/**
	 * Extras handed to HomeActivity by goToHome; update() adds Header and SubHeader here when the
	 * login carries a reward message.
	 */
	Bundle argsToPass = new Bundle();
	LoginModel loginModel;
	private String user_name;
	private String LogInSource;
	private String SourceUserId;
	private String singleton;
	private Button storeListDismiss;


	/**
	 * Both values are read from preferences in initViews and written back by setLoginModel, so
	 * they survive the login save.
	 */
	String LocalFavs, screen;
	Runnable runnable;

	PopupWindow pwindo;
	View storeListLayout;
	ListView storesListView;
	ShowStoresListAdapter storesListAdapter;
	StoreBranch selectedStore;
	boolean isStoreSelected = false;

	/**
	 * Filled with the display size in init() and later passed to setFitToFillAspectRatio.
	 */
	DisplayMetrics metrics = new DisplayMetrics();

	private CallbackManager callbackManager;

	FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		setContentView(R.layout.activity_intro_screen);
		addObserver();
		initViews();

		// Reads playback in whole seconds and reposts itself every second. For example, 3400 ms
		// gives 3 and shows SHOP. Seconds 1, 5, 8, 11 and anything past 13 fall to the blank
		// branch, so a gap appears between captions.
		runnable = new Runnable() {
			@Override
			public void run() {
				if ((introVideoView != null) && introVideoView.isPlaying()) {
					int mCurrentPosition = introVideoView.getCurrentPosition() / 1000;
					 if (mCurrentPosition == 0) {
						setTitleandSubTitle("WELCOME", "We Bring the Store to You");
					} else if ((mCurrentPosition >= 2) && (mCurrentPosition <= 4)) {
						setTitleandSubTitle("SHOP", "Search or scan our inventory to find that go-to beverage");
					} else if ((mCurrentPosition > 5) && (mCurrentPosition <= 7)) {
						setTitleandSubTitle("ORDER", "Pay in app or at store for added convenience");
					} else if ((mCurrentPosition > 8) && (mCurrentPosition <= 10)) {
						setTitleandSubTitle("FAVORITES", "Create a personalized list for easy reordering");
					} else if ((mCurrentPosition > 11) && (mCurrentPosition <= 13)) {
						setTitleandSubTitle("RECIPES", "Learn to make your favorite cocktail just like the pros");
					}
					else {
						setTitleandSubTitle(" ", " ");
					}
				}
				// Reposting happens even while the video is not playing, so the loop keeps running
				// until onDestroy removes it from the handler.
				handler.postDelayed(runnable, 1000);
			}
		};


		introVideoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				setTitleandSubTitle("WELCOME","We Bring the Store to You");
			}

		});

		// The caption loop starts only here, once the video is ready. The player is kept and set
		// to loop, and the view is resized using the display metrics.
		introVideoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				mp.setLooping(true);
				mediaPlayer = mp;
				//scaling videoview to fit the screen
				setFitToFillAspectRatio(mediaPlayer, metrics.widthPixels, metrics.heightPixels);

				setTitleandSubTitle("WELCOME","We Bring the Store to You");
				handler.post(runnable);
			}
		});
		// The prepared callback arrives after onCreate returns, and by then init() has filled
		// metrics.
		loadVideo();

		// init() must run before getStoreLocationData, because init creates storesListView through
		// getInflateLayout and the adapter is set on that view.
		init();
		getStoreLocationData();
	}

	/**
	 * Created while the activity is constructed on the main thread, so the caption runnable runs
	 * on the UI thread and can set text.
	 */
	Handler handler = new Handler();


	/**
	 * Scales the view to fill the screen's long side while keeping the passed ratio. For example,
	 * with a 1080x1920 size and a screen height of 1920, height is not below width, so the result
	 * is width 1920*1080/1920 = 1080 and height 1920.
	 */
	public void setFitToFillAspectRatio(MediaPlayer mp, int videoWidth, int videoHeight) {
		if (mp != null) {
			Integer screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			Integer screenHeight  = getWindowManager().getDefaultDisplay().getHeight();
			ViewGroup.LayoutParams videoParams = introVideoView.getLayoutParams();
			if (videoWidth > videoHeight) {
				videoParams.width = screenWidth;
				videoParams.height = screenWidth * videoHeight / videoWidth;
			} else {
				videoParams.width = screenHeight * videoWidth / videoHeight;
				videoParams.height = screenHeight;
			}
			introVideoView.setLayoutParams(videoParams);
		}
	}

	private void setFBLogin() {

		// The manager has to exist before the callback is registered; onActivityResult forwards
		// the login result to it.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult)
			{

				Log.d("FB Login Data", "Login succeeded");
				Profile profile = Profile.getCurrentProfile();
				Log.d("FB Profile",new Gson().toJson(profile));
				// Requests the profile asynchronously. The callback stores the id as SourceUserId
				// and the email as the user name (empty when missing), blanks the password and
				// marks the Facebook flow.
				GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(JSONObject object, GraphResponse response)
							{
								JSONObject jsonObject = response.getJSONObject();
								if (jsonObject == null) {
									Log.e("FB Login Data", "No profile data returned");
									return;
								}
								Log.d("FB Login Data", jsonObject.toString());
								try {
									SourceUserId = jsonObject.getString("id");
									LogInSource = "FB";
								} catch (JSONException e)
								{
									e.printStackTrace();
								}
								try {
									user_name = jsonObject.getString("email");
								} catch (JSONException e)
								{
									e.printStackTrace();
									user_name = "";
								}
								passowrd = "";
								FBLOGINCLICK = true;

								// When settings are already loaded, login runs now. Otherwise
								// settings are fetched, and update() makes the login call because
								// FBLOGINCLICK is set.
								if (getStoreSettings != null)
									makeCallToLoginAPI();
								else makeCallToGetStoreSettingsApi();

							}
						});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location,age_range,verified");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel()
			{
				Log.d("FB Login Data", "Cancelled");
			}

			@Override
			public void onError(FacebookException exception)
			{
				Log.e("Facebook Error", exception.getLocalizedMessage());
			}
		});
	}

	private void setFullScreen()
	{
		// Also called from onResume so the fullscreen flag is reapplied when the activity returns.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	/**
	 * Saves the logged-in session to preferences and globals, then either uploads local favorites
	 * or goes home.
	 */
	protected void setLoginModel(LoginModel loginModel) {

		AppConstant.UserId = loginModel.AuthenticationId;
		/* SharedPreferences */
		SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, 0);
		Editor edit = userDetails.edit();
		// The current store choice is read before the edits so it can be written back unchanged in
		// the second commit.
		Boolean is_Store_Selected = userDetails.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
		String selected_Store_Deatils = userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);


		edit.putString(LocalData.SHARED_PREF_STORE_ID, "");
		edit.putString(LocalData.SHARED_AUTH_ID, AppConstant.UserId);
		edit.commit();
		String branch = null;
		Gson gson = new Gson();
		// With an empty store list, branch stays null and the concatenation below stores the text
		// "null".
		if (loginModel.arrayListStore.size() > 0) {
			branch = gson.toJson(loginModel);
		}

		edit.putString(LocalData.SHARED_PREF_STORE_BRANCH, "" + branch);
		if (LocalFavs != null) {
			edit.putString("localfavs", LocalFavs);
		}

		// The saved cart string is written back only when a screen value was stored.
		if(screen != null) {
			edit.putString("screen", screen);
			edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, singleton);
		}

		edit.putString(LocalData.SHARED_PREF_USER_NAME, user_name);
		edit.putString(LocalData.SHARED_PREF_PASSWORD, passowrd);
		edit.putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, selected_Store_Deatils);
		edit.putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, is_Store_Selected);
		edit.putBoolean("is_notification_enabled", loginModel.IsNotification);
		AppConstant.IS_NOTIFICATION_ENABLE = loginModel.IsNotification;
		AppConstant.NOTIFICATION_COUNT=loginModel.NotificationCount;
		edit.putInt("notifications_count", loginModel.NotificationCount);
		edit.commit();
		/* SharedPreferences */
		globalclass.setData(0);
// add the user's local favorites to the account
		if (globalclass.getData() == 0 && LocalFavs != null) {

			// Joins product ids with commas: ids 12, 34 and 56 give "12,34,56". An empty list
			// leaves ProductID null.
			String ProductID = null;
			Gson gson2 = new Gson();
			ProductModel producModel = gson2.fromJson(LocalFavs, ProductModel.class);

			int i = 0;
			for (ProductModel.GetBeer type : producModel.GetBeerList) {
				if (i == 0)
					ProductID = type.ProductID;
				else ProductID = ProductID + "," + type.ProductID;
				i++;
			}

			// The upload's result arrives in update() through AddFavoriteObserver, which then goes
			// home; the else branch goes home directly.
			makeCallToAddFavoriteAPI(ProductID);
		}
		else {

			goToHome();
		}
	}

	/**
	 * Returns early with a toast when offline; otherwise the result arrives in update() via
	 * GetStoreSettingsObserver.
	 */
	private void makeCallToGetStoreSettingsApi() {
		if (!Utility.isNetworkConnected(IntroScreenActivity.this)) {
			Utility.ShowToast("Internet connection is required.", getApplicationContext());
			return;
		}

		LoginModel loginModel = getLoginStatus();
		APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(IntroScreenActivity.this, loginModel);
	}

	/**
	 * When offline this only shows a toast, so the activity stays on screen instead of moving
	 * home.
	 */
	private void makeCallToAddFavoriteAPI(String ProductID) {
		if (!Utility.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "Internet connection is required.", Toast.LENGTH_LONG).show();
		} else {
			AddFavoriteModel addFavoriteModel = getAddFavoriteStatus(ProductID);
			APIManager.getSharedInstance().makeRequestToAddFavs(getApplicationContext(), addFavoriteModel);
		}
	}

	/* getting AddFavoriteModel object */
	private AddFavoriteModel getAddFavoriteStatus(String ProductID2) {

		// Uses AppConstant.UserId, which setLoginModel sets before calling this, and the current
		// global StoreId.
		AddFavoriteModel addFavoriteModel = new AddFavoriteModel();
		addFavoriteModel.ProductId = ProductID2;
		addFavoriteModel.AuthenticationId = AppConstant.UserId;
		addFavoriteModel.TabName = "Product";
		addFavoriteModel.StoreId = AppConstant.StoreId;
		Log.d("ADD LOCAL FAVS", new Gson().toJson(addFavoriteModel));

		return addFavoriteModel;
	}

	/**
	 * Unregisters from the three shared observables so they stop notifying this activity; it is
	 * called from onDestroy.
	 */
	public void deleteObserver()
	{
		LoginObserver.getSharedInstance().deleteObserver(this);
		GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
		AddFavoriteObserver.getSharedInstance().deleteObserver(this);
	}

	/**
	 * Sends the fields prepared by getLoginStatus; the result comes back through LoginObserver in
	 * update().
	 */
	private void makeCallToLoginAPI() {
		if (!Utility.isNetworkConnected(IntroScreenActivity.this)) {
			Utility.ShowToast("Internet connection is required.", getApplicationContext());
			return;
		}

		LoginModel loginModel = getLoginStatus();
		APIManager.getSharedInstance().makeLoginAPIRequest(IntroScreenActivity.this, loginModel);
	}

	/**
	 * Must run before any request is made, since results reach only registered observers.
	 */
	private void addObserver() {
		LoginObserver.getSharedInstance().addObserver(this);
		GetStoreSettingsObserver.getSharedInstance().addObserver(this);
		AddFavoriteObserver.getSharedInstance().addObserver(this);
	}

	private void goToHome() {

		// Finishing afterwards removes the intro screen from the back stack.
		Intent i = new Intent(this, HomeActivity.class);

		i.putExtras(argsToPass);
		startActivity(i);
		finish();
	}
	private void initViews() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle params = new Bundle();
		mFirebaseAnalytics.logEvent("Intro_Screen", params);

		// These preference values are read once here and reused by later steps.
		sharedPres = getSharedPreferences(LocalData.SHARED_PREF, 0);
		globalclass = (Globalclass) getApplication();
		LocalFavs = sharedPres.getString("localfavs", null);
		screen = sharedPres.getString("screen",null);
		singleton = sharedPres.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);

		// Read before init() builds the popup, where it decides whether the dismiss button or the
		// footer note is shown.
		isStoreSelected = sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
		introVideoView = (VideoView) findViewById(R.id.introVideoView);

		fb_Login_Signup = (Button) findViewById(R.id.btn_fb_login_signup);
		fb_Login_Signup.setOnClickListener(this);

		cardViewFbLogin = (CardView) findViewById(R.id.cardViewFbLogin);
		cardViewFbLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickFbLogin();
			}
		});

		cardViewEmailLogin = (CardView) findViewById(R.id.cardViewEmailLogin);
		cardViewEmailLogin.setOnClickListener(new OnClickListener() {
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

		Typeface customFont = Typeface.createFromAsset(
				getApplicationContext().getAssets(),
				"fonts/" + "Gotham1.otf");
		introTitle.setTypeface(customFont);

		term_and_condition_click();
		setFBLogin();
	}

	/**
	 * Makes part of the terms text clickable. The span runs from the first "te" to the end of the
	 * first "icy". For example, with "te" at index 10 and "icy" at 30, it covers indices 10 to 33
	 * exclusive.
	 */
	public void term_and_condition_click() {
		String myString = tvTermsAndConditions.getText().toString();
		int i1 = myString.indexOf("te");
		int i2 = myString.indexOf("icy");
		tvTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
		// Setting the text as SPANNABLE lets the getText result be cast to Spannable, and
		// LinkMovementMethod delivers clicks to the span.
		tvTermsAndConditions.setText(myString, TextView.BufferType.SPANNABLE);
		Spannable mySpannable = (Spannable) tvTermsAndConditions.getText();
		ClickableSpan myClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (Utility.isNetworkConnected(IntroScreenActivity.this)) {
					Intent i = new Intent(IntroScreenActivity.this, TermsConditionActivity.class);
					startActivity(i);
				} else {
					Utility.ShowToast("Internet connection is required.", getApplicationContext());
				}
			}

		};
		mySpannable.setSpan(myClickableSpan, i1, i2 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void setTitleandSubTitle(String title, String subTitle) {
		introTitle.setText(title);
		introSubTitle.setText(subTitle);
	}

	public void loadVideo() {
		// Builds an android.resource URI pointing at the raw intro video inside this package.
		Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro);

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
		// Playback resumes or restarts when the activity comes back, pairing with the pause in
		// onStop.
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
	 * Guest browsing goes home at once if a store was saved earlier. Otherwise it opens the
	 * picker, whose click goes home because loginClick is still false.
	 */
	protected void showBrowseConfirm() {
		if (Utility.isNetworkConnected(IntroScreenActivity.this)) {
			globalclass.setData(1);
			globalclass.setDeliveryclick(0);

			if (isStoreSelected)
				goToHome();
			else showPopUpWindow(true);
		} else {
			Utility.ShowToast("Internet connection is required.", getApplicationContext());
		}
	}

	/**
	 * Gathers the fields the Facebook callback filled in, and stores the device token in
	 * AppConstant as well.
	 */
	private LoginModel getLoginStatus() {
		LoginModel loginModel = new LoginModel();
		loginModel.userEmailId = user_name;
		loginModel.password = passowrd;
		loginModel.StoreId = AppConstant.StoreId;
		loginModel.DeviceId = AppConstant.DeviceId = getDevideId();
		loginModel.DeviceType = "A";
		loginModel.SourceUserId = SourceUserId;
		loginModel.LogInSource = LogInSource;
		Log.d("LOGIN PARAMS", new Gson().toJson(loginModel));
		return loginModel;
	}
	/**
	 * Returns null when fetching the token throws, and that null is sent as the DeviceId.
	 */
	private String getDevideId() {
		String deviceId = null;
		try {
			deviceId = FirebaseInstanceId.getInstance().getToken();
			Log.d("GCM_ID", " " + deviceId);
			AppConstant.DeviceId = deviceId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(introVideoView.isPlaying()) {
			introVideoView.pause();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks for the Facebook button, the email button and the peek link registered
		// in initViews.
		switch (v.getId()) {
			case R.id.btn_fb_login_signup:
				clickFbLogin();
				break;
			case R.id.cardViewFbLogin:
				clickFbLogin();
				break;
			case R.id.cardViewEmailLogin:

				gotoLogin();
				break;

			case R.id.btn_signup_sign:

				gotoLogin();
				break;

			case R.id.tvTakeAPeek:
				showBrowseConfirm();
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
			// The result returns through onActivityResult to callbackManager and then to the
			// callback registered in setFBLogin.
			LoginManager.getInstance().logInWithReadPermissions(IntroScreenActivity.this, Arrays.asList("public_profile", "email"));

		} else {
			Utility.ShowToast("Internet connection is required.", getApplicationContext());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the runnable stops the self-reposting caption loop, and unregistering stops the
		// shared observers from calling back into this finished activity.
		introVideoView.stopPlayback();
		handler.removeCallbacks(runnable);
		deleteObserver();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding is required for the Facebook callback registered in setFBLogin to receive the
		// login result.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void update(Observable observable, Object o) {
		int i = 0;
		if (observable instanceof LoginObserver) {

			if (o == null) {
				return;
			}
			LoginModel loginModel = (LoginModel) o;
			// Authentication is compared as the string "true".
			if (loginModel.Authentication.equals("true")) {

				this.loginModel = loginModel;
				// With several branches and no saved store, the reward alert is shown and the
				// picker opens; the picker's selection then calls setLoginModel. Otherwise any
				// reward texts go into the home extras and the login is saved now.
				if (!isStoreSelected && getStoreSettings.getStoreBranches().size() > 1) {
					loginClick = true;
					if (loginModel.RewardMessage != null && loginModel.RewardMessage.trim().length() > 0) {
						String message;
						if (loginModel.RewardMessage != null && loginModel.RewardMessage.trim().length() > 0) {
							message = loginModel.RewardMessage;
						} else {
							message = loginModel.Message;
						}
						Utility.showAlertDialog(this, "", message, 0, "OK", true, "");
					}
					showPopUpWindow(true);
				} else {

					if (loginModel.RewardMessage != null && loginModel.RewardMessage.trim().length() > 0) {

						argsToPass.putString("Header", loginModel.Message);
						argsToPass.putString("SubHeader", loginModel.RewardMessage);
					}
					setLoginModel(loginModel);
				}

			} else {
				// A server message is shown in a dialog; an empty one falls back to a generic
				// toast.
				if (loginModel.Message.trim().length() > 0) {
					Utility.showAlertDialog(this, "", loginModel.Message, 0, "Ok", true, "");
				} else {
					Utility.ShowToast("Authentication Error", getApplicationContext());
				}
			}
		}
		if (observable instanceof GetStoreSettingsObserver) {
			if (o == null) {
				return;
			}

			// Stores the settings globally, records the frequent-shopper flag as "1" or "0", and
			// refreshes the store list. It then continues a pending Facebook login.
			AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) o;
			if (AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) { AppConstant.IsFrequentShopper="1";

			}
			else AppConstant.IsFrequentShopper="0";
			getStoreLocationData();
			if (FBLOGINCLICK)
				makeCallToLoginAPI();
		}
		// Any favorites notification leads home; the payload is not examined.
		if (observable instanceof AddFavoriteObserver) {

			goToHome();

		}
		// Runs after every notification, whichever observable sent it.
		ShoppingItemSingleton.initInstance();

		if (i == 0 && AppConstant.SelectedStore != null) {
			StoreBranch storeBranch = AppConstant.SelectedStore;
		}

		Log.d("ThemeColorUpdated", "" + AppConstant.themeColor);
	}

	/**
	 * Fills the display metrics and builds the store popup. It also sets the item click that saves
	 * the chosen store.
	 */
	public void init() {
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

		wm.getDefaultDisplay().getMetrics(metrics);
		storeListLayout = getInflateLayout(R.layout.storelistpopup);
		pwindo = Utility.popupInit(storeListLayout, metrics);
		Utility.setDrawable(IntroScreenActivity.this, R.drawable.icon_email, AppConstant.iconColor);

		storesListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(final AdapterView<?> prentView, View selectedView, int position, long arg3) {

				showPopUpWindow(false);
				// Positions count the header added in getInflateLayout, so position 2 maps to
				// adapter item 1.
				if (position > 0) selectedStore = storesListAdapter.getItem(position - 1);
				else
					selectedStore = storesListAdapter.getItem(position);
				// After saving the choice and setting StoreId, a pending login is completed;
				// otherwise the user goes home as a guest.
				sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).apply();
				sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).apply();
				AppConstant.StoreId = "" + selectedStore.getStoreId();
				if (loginClick) setLoginModel(loginModel);
				else goToHome();

			}
		});
	}

	/**
	 * Inflates the popup and assigns storesListView as a side effect. It adds a header that cannot
	 * be selected.
	 */
	public View getInflateLayout(int resId) {

		View vvv = Utility.getInflateLayout(resId, IntroScreenActivity.this);
		storesListView = (ListView) vvv.findViewById(R.id.storeListViewPopup);
		LayoutInflater inflater = getLayoutInflater();
		Utility.setStrokeColor(this, (ListView) storesListView, AppConstant.themeColor_parsed);


		Utility.setXmlDrawable(this,R.drawable.roundedshape,R.id.rounded_shape_top_red,AppConstant.themeColor_parsed);

		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.popup_header, storesListView,
				false);
		((TextView) header.findViewById(R.id.store_HeaderText)).setTextColor(AppConstant.mainTextColor_parsed);

		storesListView.addHeaderView(header, null, false);

		storeListDismiss = (Button) header.findViewById(R.id.storeLocPopuplicBtnDismiss);

		// With no saved store the dismiss button is hidden, so a store must be picked. Otherwise a
		// non-selectable footer note is added.
		if (isStoreSelected == false) {
			storeListDismiss.setVisibility(View.GONE);
		}

		else {
			ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.bank, storesListView,
					false);


			((TextView)footer.findViewById(R.id.txtBankName)).setText(getResources().getString(R.string.multistorenote));
			((TextView)footer.findViewById(R.id.txtBankName)).setGravity(Gravity.CENTER);
			((TextView)footer.findViewById(R.id.txtBankName)).setTextSize(16);
			((TextView)footer.findViewById(R.id.txtBankName)).setTextColor(getResources().getColor(R.color.vivid_color));
			footer.setEnabled(false);
			storesListView.addFooterView(footer, null, false);
		}
		storeListDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				showPopUpWindow(false);
			}
		});

		// Keeps the parent from intercepting touches while a gesture runs on the list. It passes
		// each event to the list itself and returns true.
		storesListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						// Disallow ScrollView to intercept touch events.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						break;

					case MotionEvent.ACTION_UP:
						// Allow ScrollView to intercept touch events.
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});

		return vvv;
	}

	/**
	 * Uses the cached settings to fill the picker when there are several branches, or saves the
	 * single branch as the selected store.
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
				Bundle params = new Bundle();
				mFirebaseAnalytics.logEvent("MultiStore", params);

				// The first branch becomes the default selection until the user picks one.
				if (storesListAdapter.getCount() > 0) {
					selectedStore = storesListAdapter.getItem(0);
				}
				Log.d("Theme33",""+selectedStore.getMainColor());

			} else {
				// With one branch there is nothing to choose, so it is stored as selected in
				// preferences and globally.
				AppConstant.SelectedStore = getStoreSettings.getStoreBranches().get(0);
				sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(getStoreSettings.getStoreBranches().get(0))).commit();
				sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
				AppConstant.IS_MULTI_STORE = false;
			}
		} else {

			// With no settings yet, they are fetched, and update() calls this method again once
			// they arrive.
			makeCallToGetStoreSettingsApi();
		}

	}

	/**
	 * true shows the store popup centered on screen; false dismisses it.
	 */
	private void showPopUpWindow(boolean b) {
		if (b)
			pwindo.showAtLocation(storeListLayout, Gravity.CENTER, 0, 0);
		else pwindo.dismiss();

	}
	@Override
	public void onBackPressed() {
		finish();
	}
}
