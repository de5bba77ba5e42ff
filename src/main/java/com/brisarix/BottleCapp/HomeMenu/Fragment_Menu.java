/*
 * Builds a navigation menu that shows or hides its rows from static store settings in AppConstant
 * and the login code held by the Globalclass application object. Taps either swap fragments into
 * the host activity's R.id.frame_layout, ask a logged-out user to sign in, or start the rewards
 * screen. The sign-in/logout button clears saved user data but keeps the chosen store, then opens
 * the intro screen. onCreateView fills every field that onClick and onResume read, so it must run
 * first. SharedPreferences and AppConstant's static flags carry state to and from other screens.
 */
package com.brisarix.BottleCapp.HomeMenu;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.ContactUs.FragmentContact;
import com.brisarix.BottleCapp.Coupons.CouponsFragment;
import com.brisarix.BottleCapp.Favorites.FragmentFavorites;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.FragmentHome;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.LoyalityCard.FragmentLoyality;
import com.brisarix.BottleCapp.Model.SignInSignUpModel;
import com.brisarix.BottleCapp.Notification.FragmentNotificationList;
import com.brisarix.BottleCapp.Profile.FragmentProfile;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Refer.FragmentRefer;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Search.FragmentFindProduct;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

public class Fragment_Menu extends Fragment implements View.OnClickListener {
    /**
     * Menu rows, each wired to this fragment's onClick in onCreateView; some are hidden there
     * according to store settings.
     */
    RelativeLayout relativeLayoutHome, relativeLayoutProfile, relativeLayoutLoyaltyCard, relativeLayoutFavorites,
            relativeLayoutContactUs, relativeLayoutNotifications, relativeLayoutRewards, relativeLayoutInviteFriends,
            relativeLayoutStoreLocation, relLayoutClubList, relativeLayoutCoupons;
    TextView notificationCountTxt;
    Context context;
    View parentView;
    Button signInStatBtn;
    SignInSignUpModel model;
    /**
     * Snapshot of the saved store details, read in onCreateView and written back on logout so the
     * store choice survives clearing the preferences.
     */
    private String StoreDetails;
    private boolean isStoreSelected;
    SharedPreferences preferences, constantPrefs;
    /**
     * Login code copied from globalclass.getData() when the view is created; later changes are not
     * seen until the view is built again.
     */
    int isLoggedIn;
    Globalclass globalclass;
    StoreBranch selectedStore;


    /**
     * One instance of each target screen per menu; the same object is reused on repeated taps,
     * which lets the isVisible checks skip a tap on the screen already shown.
     */
    FragmentHome fragmentHome = new FragmentHome();
    FragmentProfile fragmentProfile = new FragmentProfile();
    FragmentLoyality fragmentLoyality = new FragmentLoyality();
    FragmentFavorites fragmentFavorites = new FragmentFavorites();
    FragmentRefer fragmentRefer = new FragmentRefer();
    FragmentContact fragmentContact = new FragmentContact();
    FragmentFindProduct fragmentFindProduct = new FragmentFindProduct();
    CouponsFragment couponsFragment = new CouponsFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        preferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, context.MODE_PRIVATE);
        constantPrefs = getActivity().getSharedPreferences("const_pref", Context.MODE_PRIVATE);
        parentView = inflater.inflate(R.layout.fragment_menu, container, false);
        globalclass = (Globalclass) getActivity().getApplication();
        // Read before any logout can clear the preferences, so the logout handler can restore
        // these two values.
        StoreDetails = preferences.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        isStoreSelected = preferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        selectedStore = AppConstant.SelectedStore;

        relativeLayoutHome = (RelativeLayout) parentView.findViewById(R.id.relLayoutHome);
        relativeLayoutHome.setOnClickListener(this);

        relativeLayoutProfile = (RelativeLayout) parentView.findViewById(R.id.relLayoutProfile);
        relativeLayoutProfile.setOnClickListener(this);

        relativeLayoutLoyaltyCard = (RelativeLayout) parentView.findViewById(R.id.relLayoutLoyaltyCard);
        relativeLayoutLoyaltyCard.setOnClickListener(this);

        relativeLayoutFavorites = (RelativeLayout) parentView.findViewById(R.id.relLayoutFavorites);
        relativeLayoutFavorites.setOnClickListener(this);

        relativeLayoutContactUs = (RelativeLayout) parentView.findViewById(R.id.relLayoutContactUs);
        relativeLayoutContactUs.setOnClickListener(this);

        relativeLayoutNotifications = (RelativeLayout) parentView.findViewById(R.id.relLayoutNotification);
        relativeLayoutNotifications.setOnClickListener(this);

        relativeLayoutRewards = (RelativeLayout) parentView.findViewById(R.id.relLayoutRewards);
        relativeLayoutRewards.setOnClickListener(this);

        relativeLayoutInviteFriends = (RelativeLayout) parentView.findViewById(R.id.relLayoutInviteFriends);
        relativeLayoutInviteFriends.setOnClickListener(this);

        relativeLayoutCoupons = (RelativeLayout) parentView.findViewById(R.id.relLayoutCoupons);
        relativeLayoutCoupons.setOnClickListener(this);
        relativeLayoutStoreLocation = (RelativeLayout) parentView.findViewById(R.id.relLayoutStoreLocation);
        relativeLayoutStoreLocation.setOnClickListener(this);
        relLayoutClubList = (RelativeLayout) parentView.findViewById(R.id.relLayoutClubList);
        relLayoutClubList.setOnClickListener(this);
        notificationCountTxt = (TextView) parentView.findViewById(R.id.notificationCountTxt);

        notificationCountTxt.setTextColor(AppConstant.mainTextColor_parsed);
        // Null when no branch JSON is saved; the result is not read again in this class.
        model = isBranchExist();

        if (!AppConstant.IS_MULTI_STORE) {
            relativeLayoutStoreLocation.setVisibility(View.GONE);
        }
        // String comparison: only the exact value "1" keeps the loyalty card row; any other value,
        // including "0" or "", hides it.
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
        if(AppConstant.SelectedStore.getIsRewardAvailable()){
            relativeLayoutRewards.setVisibility(View.VISIBLE);
        }
        else{
            relativeLayoutRewards.setVisibility(View.GONE);
        }

        signInStatBtn = (Button) parentView.findViewById(R.id.Logout);
        signInStatBtn.setTextColor(AppConstant.mainTextColor_parsed);
        isLoggedIn = globalclass.getData();
        if(AppConstant.SelectedStore.getIsRewardAvailable()){
            relativeLayoutRewards.setVisibility(View.VISIBLE);
        }
        // Logged-in users also get the notification badge, but only when the count is above zero;
        // otherwise the badge keeps its layout visibility until onResume.
        if (isLoggedIn == 1) // 1 - no user logged in right now
        {
            signInStatBtn.setText("SignIn");
        } else {
            if (AppConstant.NOTIFICATION_COUNT > 0) {
                notificationCountTxt.setVisibility(View.VISIBLE);
                notificationCountTxt.setText("" + AppConstant.NOTIFICATION_COUNT);
            }
            signInStatBtn.setText("Logout");
        }
        signInStatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when the one-argument check passes is anything cleared; the inner check
                // then chooses between the Facebook SDK logout and clearing the app's own stored
                // login.
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    if (Utility.isUserFBLoggedIn()) {
                        LoginManager.getInstance().logOut();
                    } else {
                        // The stored user name and password are copied into the separate
                        // "const_pref" file before the main preferences are cleared, so they
                        // survive the clear below.
                        constantPrefs.edit().putString("email_remember", preferences.getString(LocalData.SHARED_PREF_USER_NAME, null)).apply();
                        constantPrefs.edit().putString("password_remember", preferences.getString(LocalData.SHARED_PREF_PASSWORD, null)).apply();
                        // Each edit is applied in order, so the clear lands before the two puts;
                        // if StoreDetails was null, putString with null removes the key instead of
                        // storing a value.
                        preferences.edit().clear().apply();
                        preferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, StoreDetails).apply();
                        preferences.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, isStoreSelected).apply();
                    }
                }
                // Runs in every branch, so the user id is reset and the intro screen opened even
                // when nothing was cleared above.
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
        // Marks the app as having no logged-in user, the same code the menu checks with isLoggedIn
        // == 1.
        globalclass.setData(1);
        Utility.gotoActivity(getActivity(), IntroScreenActivity.class, true, new Bundle());

    }

    /**
     * Used by the rows that need an account; the dialog cannot be dismissed by tapping outside, so
     * the user must pick sign-in or cancel.
     */
    protected void confirmNavigation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle("Confirm");

        // set dialog message
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gotoLoginActivity();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }
    /**
     * Serializes the cart singleton to JSON with Gson and writes it, with the previous user's id,
     * using a synchronous commit. The "" + prevUser concatenation turns a null id into the text
     * "null".
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItemSingleton, String prevUser) {
        Gson gson = new Gson();
        String category = gson.toJson(shoppingItemSingleton);
        SharedPreferences userDetails = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + category);
        edit.putString(LocalData.SHARED_PREF_LOGIN_ID_PREVIOUS, "" + prevUser);
        edit.commit();
    }
    /**
     * Returns the saved branch data parsed from JSON, or null when the key is absent; malformed
     * JSON makes Gson throw instead of returning null.
     */
    public SignInSignUpModel isBranchExist() {
        SignInSignUpModel model;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LocalData.SHARED_PREF_STORE_BRANCH, null);
        if (json != null) {
            model = gson.fromJson(json, SignInSignUpModel.class);
            return model;
        }
        return null;
    }

    /**
     * Does nothing when fragment_up is already visible. Without a network connection it shows a
     * toast, except for Favorites, which opens offline. Otherwise it pops the whole back stack,
     * then in one transaction replaces the frame with fragment_down and then fragment_up. That one
     * transaction makes a single back-stack entry named after fragment_up, so popping it reverses
     * both replaces together.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {
        if (!fragment_up.isVisible()) {
            if (!(fragment_up instanceof FragmentFavorites) && !Utility.isNetworkConnected(getContext())) {
                Utility.ShowToast("No internet connection", getContext());
            } else {
                final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Clearing the stack first keeps only one menu destination stacked at a time;
                // repeated menu taps do not pile up entries.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                final FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
                ft.addToBackStack(fragment_up.getClass().getName());
                ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
                ft.commit();
            }
        }
    }

    /**
     * Unlike replace_fragment_add, this keeps the existing back stack, checks no network, and adds
     * one entry named after the fragment.
     */
    public void replace_fragment(final Fragment fragment) {
        if (!fragment.isVisible()) {
            // Posting delays the transaction until the current click handling, including the
            // preceding onBackPressed call, has finished on the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    final FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                    ft.addToBackStack(fragment.getClass().getName());
                    ft.commit();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utility.setDrawable(getActivity(),R.drawable.bottom_red,AppConstant.themeColor);
    }




    @Override
    public void onClick(View view) {
        // Every branch but Rewards first calls onBackPressed on the host activity, then navigates.
        // Profile, loyalty card, notifications and invite friends send logged-out users
        // (isLoggedIn == 1) to the sign-in dialog; the other rows navigate regardless of login.
        switch (view.getId()) {
            case R.id.relLayoutProfile:
                getActivity().onBackPressed();
                if (isLoggedIn == 1) // 1 - no user logged in right now
                {
                    confirmNavigation();
                } else {
                    replace_fragment_add(fragmentHome, fragmentProfile);
                }


                break;
            case R.id.relLayoutLoyaltyCard:
                getActivity().onBackPressed();
                if (isLoggedIn == 1) // 1 - no user logged in right now
                {
                    confirmNavigation();
                } else {
                    replace_fragment_add(fragmentHome, fragmentLoyality);
                }


                break;
            case R.id.relLayoutFavorites:
                getActivity().onBackPressed();
                replace_fragment_add(fragmentHome, fragmentFavorites);
                break;
            case R.id.relLayoutContactUs:
                getActivity().onBackPressed();
                replace_fragment_add(fragmentHome, fragmentContact);
                break;
            case R.id.relLayoutCoupons:
                getActivity().onBackPressed();
                replace_fragment_add(fragmentHome, couponsFragment);
                break;
            case R.id.relLayoutNotification:
                getActivity().onBackPressed();
                if (isLoggedIn == 1) // 1 - no user logged in right now
                {
                    confirmNavigation();
                } else {
                    // A new notification list is built on each tap, unlike the reused field
                    // instances used for the other rows.
                    replace_fragment_add(fragmentHome, new FragmentNotificationList());
                }


                break;

            case R.id.relLayoutHome:
                // The static flag is set before the deferred transaction runs, so the home screen
                // sees it when it is shown.
                AppConstant.IsHomeClicked = true;
                getActivity().onBackPressed();
                replace_fragment(fragmentHome);
                break;
            case R.id.relLayoutStoreLocation:
                getActivity().onBackPressed();
                // Offline, the two flags are left as they were, yet the home screen is still
                // shown.
                if (Utility.isNetworkConnected(getContext())) {
                    AppConstant.IsHomeClicked = true;
                    AppConstant.IsLocationClick = true;
                   }
                replace_fragment(fragmentHome);

                break;
            case R.id.relLayoutRewards:
                // No login check and no back-press here: the rewards activity starts with NEW_TASK
                // and CLEAR_TOP flags, and this host activity is then finished.
                Intent i = new Intent(getActivity(), RewardsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                getActivity().finish();

                break;

            case R.id.relLayoutInviteFriends:
                getActivity().onBackPressed();
                if (isLoggedIn == 1) // 1 - no user logged in right now
                {
                    confirmNavigation();
                } else {
                    replace_fragment_add(fragmentHome, fragmentRefer);
                }
                break;
            case R.id.relLayoutClubList:
                getActivity().onBackPressed();
                // These shared flags are set before the find-product screen is shown, so it loads
                // in club-price mode; clearing IsFindProductloaded applies even though the
                // fragment instance is reused.
                AppConstant.IsClubPrice = true;
                AppConstant.IsFindProductloaded = false;
                replace_fragment_add(fragmentHome, fragmentFindProduct);
                break;
        }
    }

    @Override
    public void onResume() {

        Log.d("Notification Count",""+ AppConstant.NOTIFICATION_COUNT);
        // The badge text is refreshed every time the fragment resumes, so a count that changed
        // elsewhere appears on return. With a count of 0 the badge is hidden. With a count of 3
        // and isLoggedIn 0 it shows "3". With a count of 3 and isLoggedIn 1 the text becomes "3"
        // but the visibility is left unchanged.
        notificationCountTxt.setText("" + AppConstant.NOTIFICATION_COUNT);
        if (AppConstant.NOTIFICATION_COUNT == 0) {
            notificationCountTxt.setVisibility(View.GONE);

        } else if (isLoggedIn == 0 && AppConstant.NOTIFICATION_COUNT > 0) {
            notificationCountTxt.setVisibility(View.VISIBLE);

        }

        super.onResume();
    }
}
