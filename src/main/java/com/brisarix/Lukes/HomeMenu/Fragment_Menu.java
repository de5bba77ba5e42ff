/*
 * Builds the side navigation menu: it inflates the menu rows, hides some of them according to
 * flags in AppConstant and the selected store, and turns each tap into a fragment swap in the host
 * activity's frame_layout, a new activity, or a sign-in prompt. Login state comes from
 * Globalclass.getData(), and the value 1 is treated as a guest: gated rows show confirmNavigation
 * instead. gotoLoginActivity sets that value back to 1 and leaves for IntroScreenActivity.
 * replace_fragment posts a single replace, while replace_fragment_add clears the back stack first
 * and commits a two-replace transaction. onResume refreshes the notification badge from
 * AppConstant.NOTIFICATION_COUNT.
 */
package com.brisarix.Lukes.HomeMenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.ContactUs.FragmentContact;
import com.brisarix.Lukes.Coupons.CouponsFragment;
import com.brisarix.Lukes.Favorites.FragmentFavorites;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.LoyalityCard.FragmentLoyality;
import com.brisarix.Lukes.Model.SignInSignUpModel;
import com.brisarix.Lukes.Notification.FragmentNotificationList;
import com.brisarix.Lukes.Profile.FragmentProfile;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Refer.FragmentRefer;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

public class Fragment_Menu extends Fragment implements View.OnClickListener {

	Context context;
	View parentView;

	/** Fragment Objects **/
	FragmentHome fragmentHome = new FragmentHome();
	/**
	 * Each menu instance creates one of each target fragment and reuses it on every tap, so the
	 * isVisible checks in replace_fragment and replace_fragment_add test the instance this menu
	 * last placed.
	 */
	FragmentProfile fragmentProfile = new FragmentProfile();
	FragmentLoyality fragmentLoyality = new FragmentLoyality();
	FragmentFavorites fragmentFavorites = new FragmentFavorites();
	FragmentRefer fragmentRefer = new FragmentRefer();
	FragmentContact fragmentContact = new FragmentContact();
	FragmentFindProduct fragmentFindProduct = new FragmentFindProduct();
	CouponsFragment couponsFragment = new CouponsFragment();

	/** Relative Objects **/
	RelativeLayout relativeLayoutHome;
	RelativeLayout relativeLayoutProfile;
	RelativeLayout relativeLayoutLoyaltyCard;
	RelativeLayout relativeLayoutFavorites;
	RelativeLayout relativeLayoutCoupons;
	RelativeLayout relLayoutClubList;
	RelativeLayout relativeLayoutContactUs;
	Button signInStatBtn;

	Globalclass globalclass;

	/** Relative Layout **/
	RelativeLayout relativeLayoutStoreLocation, relativeLayoutRewards,
			relativeLayoutNotifications, relativeLayoutInviteFriends;

	/** Shared Preference **/
	SharedPreferences preferences, constantPrefs;

	/**
	 * Read once in onCreateView so that the logout path can write these two values back after it
	 * clears the shared preferences.
	 */
	private String StoreDetails;
	private boolean isStoreSelected;
	StoreBranch selectedStore;
	/**
	 * Cached from Globalclass.getData() when the view is created and not re-read later; 1 routes
	 * the profile, loyalty, notification and invite rows to confirmNavigation.
	 */
	int isLoggedIn;
	SignInSignUpModel model;

	TextView notificationCountTxt;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();

		preferences = getActivity().getSharedPreferences(
				LocalData.SHARED_PREF, 0); // 0 - for private mode
		// Separate file from the main preferences, so the remember-me email and password written
		// here survive the clear() done on logout.
		constantPrefs = getActivity().getSharedPreferences(
				"const_pref", 0);
		parentView = inflater.inflate(R.layout.fragment_menu, container, false);

		globalclass = (Globalclass) getActivity().getApplication();

		StoreDetails = preferences.getString(
				LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
		isStoreSelected = preferences.getBoolean(
				LocalData.SHARED_PREF_IS_STORE_SELECTED, false);

		// The club-price and coupon checks below call methods on this store, so
		// AppConstant.SelectedStore must already be set before the menu view is created.
		selectedStore = AppConstant.SelectedStore;
		relativeLayoutHome = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutHome);
		relativeLayoutHome.setOnClickListener(this);

		relativeLayoutProfile = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutProfile);
		relativeLayoutProfile.setOnClickListener(this);

		relativeLayoutLoyaltyCard = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutLoyaltyCard);
		relativeLayoutLoyaltyCard.setOnClickListener(this);

		relativeLayoutFavorites = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutFavorites);
		relativeLayoutFavorites.setOnClickListener(this);

		relativeLayoutContactUs = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutContactUs);
		relativeLayoutContactUs.setOnClickListener(this);

		relativeLayoutNotifications = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutNotification);
		relativeLayoutNotifications.setOnClickListener(this);

		relativeLayoutRewards = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutRewards);
		relativeLayoutRewards.setOnClickListener(this);

		relativeLayoutInviteFriends = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutInviteFriends);
		relativeLayoutInviteFriends.setOnClickListener(this);

		relativeLayoutCoupons = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutCoupons);
		relativeLayoutCoupons.setOnClickListener(this);

		relativeLayoutStoreLocation = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutStoreLocation);
		relativeLayoutStoreLocation.setOnClickListener(this);

		relLayoutClubList = (RelativeLayout) parentView
				.findViewById(R.id.relLayoutClubList);
		relLayoutClubList.setOnClickListener(this);
		notificationCountTxt = (TextView) parentView
				.findViewById(R.id.notificationCountTxt);
		notificationCountTxt.setTextColor(AppConstant.mainTextColor_parsed);

		model = isBranchExist();

		// Store location is offered only in multi-store mode, and the loyalty row only when
		// IsFrequentShopper is exactly "1"; any other string, such as "0", hides it.
		if (!AppConstant.IS_MULTI_STORE) {
			relativeLayoutStoreLocation.setVisibility(View.GONE);
		}

		if (!AppConstant.IsFrequentShopper.equals("1")) {
			relativeLayoutLoyaltyCard.setVisibility(View.GONE);
		}

		if (selectedStore.getClubPriceAvailable()) {
			relLayoutClubList.setVisibility(View.VISIBLE);
		} else {
			relLayoutClubList.setVisibility(View.GONE);
		}

		if (selectedStore.getIsCouponAvailable()) {
			relativeLayoutCoupons.setVisibility(View.VISIBLE);
		} else {
			relativeLayoutCoupons.setVisibility(View.GONE);
		}

		if (AppConstant.SelectedStore.getIsRewardAvailable()) {
			relativeLayoutRewards.setVisibility(View.VISIBLE);
		} else {
			relativeLayoutRewards.setVisibility(View.GONE);
		}

		signInStatBtn = (Button) parentView.findViewById(R.id.Logout);
		signInStatBtn.setTextColor(AppConstant.mainTextColor_parsed);
		isLoggedIn = globalclass.getData();
		if (AppConstant.SelectedStore.getIsRewardAvailable()) {
			relativeLayoutRewards.setVisibility(View.VISIBLE);
		}
		// With 1 the button reads SignIn and the badge keeps its layout visibility; any other
		// value shows Logout and makes the badge visible when the count is positive, for example
		// count 4 shows "4".
		if (isLoggedIn == 1) {
			signInStatBtn.setText("SignIn");
		} else {
			if (AppConstant.NOTIFICATION_COUNT > 0) {
				notificationCountTxt.setVisibility(View.VISIBLE);
				notificationCountTxt.setText(AppConstant.NOTIFICATION_COUNT
						+ "");
			}
			signInStatBtn.setText("Logout");
		}
		// Every press resets AppConstant.UserId to "0" and goes to the login screen. The sign-out
		// work runs only when Utility.isUserFBLoggedIn(globalclass) is true: a Facebook logout if
		// the no-argument check also passes, otherwise the credential save and preference reset
		// below.
		signInStatBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isUserFBLoggedIn(globalclass)) {
					if (Utility.isUserFBLoggedIn()) {
						LoginManager.getInstance().logOut();
					} else {
						// keep the credentials for "remember me", then reset
						// everything except the selected store
						constantPrefs
								.edit()
								.putString(
										"email_remember",
										preferences
												.getString(
														LocalData.SHARED_PREF_USER_NAME,
														null)).apply();
						constantPrefs
								.edit()
								.putString(
										"password_remember",
										preferences.getString(
												LocalData.SHARED_PREF_PASSWORD,
												null)).apply();
						// Each edit is applied before the next one is made, so the clear runs
						// first and the store details written after it are kept.
						preferences.edit().clear().apply();
						preferences
								.edit()
								.putString(
										LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,
										StoreDetails).apply();
						preferences
								.edit()
								.putBoolean(
										LocalData.SHARED_PREF_IS_STORE_SELECTED,
										isStoreSelected).apply();
					}
				}
				AppConstant.UserId = "0";
				gotoLoginActivity();
			}
		});
		return parentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void gotoLoginActivity() {

		// Sets the shared state to 1 before leaving, so a menu built afterwards reads the guest
		// value and shows SignIn.
		globalclass.setData(1);
		Bundle b = new Bundle();

		Utility.gotoActivity(getActivity(), IntroScreenActivity.class, true, b);
	}

	/**
	 * The dialog is not cancelable, so it closes only through a button. The positive button goes
	 * to the login flow; the negative button only dismisses.
	 */
	protected void confirmNavigation() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		// set title
		alertDialogBuilder.setTitle("Confirm");
		// set dialog message
		alertDialogBuilder
				.setMessage("In order to proceed further please Sign in or Sign Up for the app")
				.setCancelable(false)
				.setPositiveButton("SignIn/SignUp",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								gotoLoginActivity();
							}
						})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Serializes the cart singleton with Gson and stores it in the main preferences, along with
	 * userId as the previous login id. String concatenation turns a null userId into the text
	 * "null". commit() writes synchronously, unlike the apply() calls used on logout.
	 */
	public void updateShopingCart(
			ShoppingItemSingleton shoppingItemSingleton, String userId) {

		Gson gson = new Gson();
		String shoppingItems = gson.toJson(shoppingItemSingleton);

		SharedPreferences userDetails = getActivity().getSharedPreferences(
				LocalData.SHARED_PREF, 0); // 0 - for private mode
		SharedPreferences.Editor edit = userDetails.edit();

		edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, ""
				+ shoppingItems);
		edit.putString(LocalData.SHARED_PREF_LOGIN_ID_PREVIOUS, ""
				+ userId);
		edit.commit();

	}

	/**
	 * Returns null when no branch JSON has been saved. Otherwise it parses the stored string into
	 * a SignInSignUpModel.
	 */
	public SignInSignUpModel isBranchExist() {

		String objectDB = null;
		
		SharedPreferences slideActivationPrefs = getActivity()
				.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);

		Gson gson = new Gson();
		SignInSignUpModel model = null;
		objectDB = slideActivationPrefs.getString(
				LocalData.SHARED_PREF_STORE_BRANCH, null);
		if (objectDB != null) {
			model = gson.fromJson(objectDB, SignInSignUpModel.class);
		}
		return model;

	}

	/**
	 * Does nothing if fragment_up is already showing. Favorites bypasses the network check; any
	 * other target needs a connection or gets the toast instead.
	 */
	public void replace_fragment_add(Fragment fragment_down,
			Fragment fragment_up) {
		if (!fragment_up.isVisible()) {
			if (!(fragment_up instanceof FragmentFavorites)) {
				if (Utility.isNetworkConnected(getContext())) {
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					// Pops every back-stack entry so the new transaction starts from the base
					// state. The pop is queued on the same manager ahead of the commit below.
					if (fragmentManager.getBackStackEntryCount() > 0) {
						fragmentManager.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.setCustomAnimations(R.anim.enter, R.anim.exit,
							R.anim.pop_enter, R.anim.pop_exit);
					// Both replaces and the back-stack entry named after fragment_up belong to one
					// transaction, so a single Back press reverses the whole transaction.
					ft.replace(R.id.frame_layout, fragment_down, fragment_down
							.getClass().getName());
					ft.addToBackStack(fragment_up.getClass().getName());
					ft.replace(R.id.frame_layout, fragment_up, fragment_up
							.getClass().getName());
					ft.commit();
				} else {
					Utility.ShowToast("No internet connection", getContext());
				}
			} else {
				FragmentManager fragmentManager = getActivity()
						.getSupportFragmentManager();
				if (fragmentManager.getBackStackEntryCount() > 0) {
					fragmentManager.popBackStack(null,
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.enter, R.anim.exit,
						R.anim.pop_enter, R.anim.pop_exit);
				ft.replace(R.id.frame_layout, fragment_down, fragment_down
						.getClass().getName());
				ft.addToBackStack(fragment_up.getClass().getName());
				ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass()
						.getName());
				ft.commit();

			}

		}
	}

	/**
	 * Skips a fragment that is already visible. Unlike replace_fragment_add, it keeps existing
	 * back-stack entries and adds one more named after the fragment class.
	 */
	public void replace_fragment(Fragment fragment) {
		if (!fragment.isVisible()) {
			// The Handler binds to the calling thread's looper, which is the main thread when this
			// is called from onClick. The posted transaction therefore runs after onClick, and its
			// onBackPressed call, have returned.
			Handler handler = new Handler();
			handler.post(new Runnable() {
				public void run() {
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.setCustomAnimations(R.anim.enter, R.anim.exit,
							R.anim.pop_enter, R.anim.pop_exit);
					ft.replace(R.id.frame_layout, fragment, fragment.getClass()
							.getName());
					ft.addToBackStack(fragment.getClass().getName());
					ft.commit();
				}
			});
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Tints the bottom_red drawable with the app's theme color once the menu view exists.
		Utility.setDrawable(getActivity(), R.drawable.bottom_red,
				AppConstant.themeColor);

	}

	@Override
	public void onClick(View v) {
		// Most rows first call the activity's onBackPressed and then switch the content. Rows for
		// personal data check isLoggedIn before switching.
		switch (v.getId()) {

		// The home and location flags are set only with a connection, but the home fragment is
		// shown either way.
		case R.id.relLayoutStoreLocation:
			getActivity().onBackPressed();
			if (Utility.isNetworkConnected(getContext())) {
				AppConstant.IsHomeClicked = true;
				AppConstant.IsLocationClick = true;
			}
			replace_fragment(fragmentHome);
			break;
		case R.id.relLayoutHome:
			AppConstant.IsHomeClicked = true;
			getActivity().onBackPressed();
			replace_fragment(fragmentHome);
			break;
		case R.id.relLayoutProfile:
			getActivity().onBackPressed();
			if (isLoggedIn == 1) {
				confirmNavigation();
			} else {
				replace_fragment_add(fragmentHome, fragmentProfile);
			}
			break;
		case R.id.relLayoutLoyaltyCard:
			getActivity().onBackPressed();
			if (isLoggedIn == 1) {
				confirmNavigation();
			} else {
				replace_fragment_add(fragmentHome, fragmentLoyality);
			}
			break;
		case R.id.relLayoutFavorites:
			getActivity().onBackPressed();
			replace_fragment_add(fragmentHome, fragmentFavorites);
			break;
		case R.id.relLayoutRewards:

			// Rewards skips the login check and the fragment swap. It starts RewardsActivity with
			// NEW_TASK and CLEAR_TOP, then finishes the current activity.
			Intent i = new Intent(getActivity(), RewardsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			getActivity().finish();
			break;
		case R.id.relLayoutNotification:
			getActivity().onBackPressed();
			if (isLoggedIn == 1) {
				confirmNavigation();
			} else {
				// A new instance is made on each tap, so its isVisible check is always false and
				// the swap always runs.
				replace_fragment_add(fragmentHome,
						new FragmentNotificationList());
			}
			break;
		case R.id.relLayoutInviteFriends:
			getActivity().onBackPressed();
			if (isLoggedIn == 1) {
				confirmNavigation();
			} else {
				replace_fragment_add(fragmentHome, fragmentRefer);
			}
			break;
		case R.id.relLayoutCoupons:
			getActivity().onBackPressed();
			replace_fragment_add(fragmentHome, couponsFragment);
			break;

		case R.id.relLayoutClubList:

			getActivity().onBackPressed();
			// Sets the club-price mode and marks find-product as not loaded before showing it, so
			// that fragment can read both flags.
			AppConstant.IsClubPrice = true;
			AppConstant.IsFindProductloaded=false;
			replace_fragment_add(fragmentHome, fragmentFindProduct);
			break;

		case R.id.relLayoutContactUs:
			getActivity().onBackPressed();
			replace_fragment_add(fragmentHome, fragmentContact);
			break;
		}

	}

	@Override
	public void onResume() {

		// The badge text is set for any count, but visibility changes only in two cases: 0 hides
		// it, and a positive count shows it only when isLoggedIn is 0. For example, count 3 with
		// isLoggedIn 1 sets the text "3" and leaves the visibility as it was.
		Log.d("Notification Count", AppConstant.NOTIFICATION_COUNT + "");
		notificationCountTxt.setText(AppConstant.NOTIFICATION_COUNT + "");
		if (AppConstant.NOTIFICATION_COUNT == 0) {
			notificationCountTxt.setVisibility(View.GONE);
		} else if (isLoggedIn == 0) {
			if (AppConstant.NOTIFICATION_COUNT > 0) {
				notificationCountTxt.setVisibility(View.VISIBLE);
			}
		}
		super.onResume();
	}
}
