/*
 * Hosts the rewards section: four tabs swapped into frame_layout, a toolbar with the user's point
 * balance and image, and a full-screen dialog listing the user's activity feed. Each tab switch
 * sends a user-reward request, and its JSON reply arrives through update from
 * GetUserRewardObserver to refresh the points and the history arrow. Tapping the page name, the
 * points or the arrow requests the feed when the user is logged in and otherwise offers sign-in.
 * The feed reply comes back through update from GetUserFeedObserver and opens the dialog. Both
 * observers are registered at the end of init and removed in onDestroy.
 */
package com.brisarix.Lukes.Rewards;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Observer.GetUserFeedObserver;
import com.brisarix.Lukes.Observer.GetUserRewardObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed.FeedListProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.UserReward.UserRewardProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.Activity.ActivityFragment;
import com.brisarix.Lukes.Rewards.Activity.Feed.FeedListAdapter;
import com.brisarix.Lukes.Rewards.Challenges.ChallengesFragment;
import com.brisarix.Lukes.Rewards.Challenges.ViewChallengeFragment;
import com.brisarix.Lukes.Rewards.MyRewards.MyRewardsFragment;
import com.brisarix.Lukes.Rewards.Rewards.RewardsFragment;
import com.brisarix.Lukes.Utility.CircleImageView;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RewardsActivity extends AppCompatActivity implements View.OnClickListener , Observer {

    RelativeLayout challengeRelLayout, activityRelLayout, rewardsRelLayout;
    ImageView userProfileNavImg;
    /**
     * Point balance from the latest reward reply, kept as text.
     */
    public String points;
    ImageButton footerBackButton;
    ImageButton footerHomeButton;
    RelativeLayout homeLogoIcon;
    Button homeLogoIconWeb;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    TextView pageName,userPointsTxt;
    ImageView callUserHistory;
    RelativeLayout headerStripLayout;
    /**
     * The most recent feed dialog; it is replaced each time showUserFeedHistory runs.
     */
    Dialog customDialogContainer;
    Globalclass globalclass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        init();
    }

    /**
     * Method for declaring all the views in xml to activity.
     */
    private void init() {
        // Private preferences file where setUserPointsTxt caches the point balance.
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // The application context must be a Globalclass for this cast to succeed.
        globalclass = (Globalclass) getApplicationContext();
        challengeRelLayout = (RelativeLayout) findViewById(R.id.challengeRelLayout);
        activityRelLayout = (RelativeLayout) findViewById(R.id.activityRelLayout);
        rewardsRelLayout = (RelativeLayout) findViewById(R.id.rewardsRelLayout);
        footerBackButton = (ImageButton) findViewById(R.id.footer_back);
        footerHomeButton = (ImageButton) findViewById(R.id.footer_home);
        homeLogoIconWeb = (Button) findViewById(R.id.homeLogoIconWeb);

        // add click listener to these views
        challengeRelLayout.setOnClickListener(this);
        activityRelLayout.setOnClickListener(this);
        rewardsRelLayout.setOnClickListener(this);
        footerBackButton.setOnClickListener(this);
        footerHomeButton.setOnClickListener(this);
        homeLogoIconWeb.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        headerStripLayout.setBackground(Utility.setDrawable(RewardsActivity.this, R.drawable.header, "#EB1C2E"));

        pageName = (TextView) findViewById(R.id.page_name);
        // The page name, the arrow and the points text all start the same feed history flow.
        pageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUserHistoryAPI();
            }
        });

        callUserHistory = (ImageView) findViewById(R.id.callUserHistory);
        callUserHistory.setImageDrawable(Utility.setDrawable(RewardsActivity.this, R.drawable.arrow_down_icon, "#FFFFFF"));
        callUserHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUserHistoryAPI();
            }
        });

        userPointsTxt = (TextView) toolbar.findViewById(R.id.userPointsTxt);
        userPointsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUserHistoryAPI();
            }
        });
        userProfileNavImg = (ImageView) toolbar.findViewById(R.id.userProfileNavImg);
        userProfileNavImg.setOnClickListener(this);
        // Opens the rewards tab first, which also sends the first reward request.
        setFragmentRewardsType(rewardsRelLayout.getId());
         addObserver();
         Utility.setStatusBarColor(this,getResources().getColor(R.color.vivid_color));
    }

    private void callUserHistoryAPI() {
        // Only a user for whom Utility.isUserFBLoggedIn returns true gets the feed request; anyone
        // else sees the sign-in prompt.
        if (Utility.isUserFBLoggedIn(globalclass)) {
            makeCallToGetUserFeedAPI();
        } else {
            confirmNavigation();
        }
    }

    protected void confirmNavigation() {

        // The dialog is not cancelable, so it closes only through one of its two buttons.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(RewardsActivity.this);

        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton(
                        "SignIn/SignUp",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                gotoLoginActivity();
                                dialog.cancel();
                            }
                        }
                )
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void gotoLoginActivity() {
        // Sets the shared flag to 1 before opening IntroScreenActivity; the review screen reads
        // the same flag through Globalclass.getData.
        globalclass.setData(1);
        Utility.gotoActivity(this, IntroScreenActivity.class, true, new Bundle());
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in init maps to a case in setFragmentRewardsType.
        setFragmentRewardsType(v.getId());
    }


    /**
     * Shows the fragment for the given view id, or navigates back or home.
     *
     * @param viewId Description: a view state to be pass from view id.
     */

    public void setFragmentRewardsType(int viewId) {
        Fragment fragment = null;
        // Back and home navigate away instead of swapping a fragment, so those cases clear this
        // flag.
        boolean isFragmentTransaction = true;
        // An id with no matching case leaves fragment null, so nothing happens.
        switch (viewId) {
            case R.id.activityRelLayout:
                fragment = ActivityFragment.newInstance();
                break;
            case R.id.challengeRelLayout:
                fragment = ChallengesFragment.newInstance();
                break;
            case R.id.footer_back:
                isFragmentTransaction = false;
                onBackPressed();
                break;
            case R.id.footer_home:
                isFragmentTransaction = false;
                gotoHome();
                break;
            case R.id.rewardsRelLayout:
                fragment = RewardsFragment.newInstance();
                break;
            case R.id.userProfileNavImg:
                fragment = MyRewardsFragment.newInstance();
                break;
        }
        // Every tab switch also refreshes the user's reward balance. The replacement adds nothing
        // to the back stack, so Back is handled by onBackPressed.
        if (fragment != null && isFragmentTransaction) {
            makeCallToGetUserRewardAPI();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // From a challenge detail, Back returns to the challenges list; from any other screen it
        // opens HomeActivity and finishes this activity, and super is never called.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if(f instanceof ViewChallengeFragment){
            setFragmentRewardsType(R.id.challengeRelLayout);
        }else
            gotoHome();
    }

    private void gotoHome() {
        Intent intent = new Intent(RewardsActivity.this, HomeActivity.class);
        // finish removes this activity, so HomeActivity is not stacked on top of it.
        startActivity(intent);
        finish();
    }

    public void setUserPointsTxt(String userPoints) {
        // Only a non-blank value is shown and cached in preferences; null or blank input shows "0"
        // and leaves the cached value as it was.
        if (userPoints != null && userPoints.trim().length()>0) {
            userPointsTxt.setText(userPoints);
            sharedPreferences.edit().putString(LocalData.SHARED_PREF_USER_POINTS, "" + userPoints).apply();
        } else {
            userPointsTxt.setText("0");
        }
    }

    public void setUserImage(String userImage) {
        // Loads the image URL into the round toolbar avatar, with the size given as 40 dp
        // converted to pixels.
        CircleImageView.setBitmapInImageViewFromURL(userProfileNavImg, userImage, 0, 0, Utility.dpToPx(40, RewardsActivity.this), true, RewardsActivity.this);
    }

    public void makeCallToGetUserRewardAPI() {
        // Offline, no request is sent and nothing is shown to the user.
        if(Utility.isNetworkConnected(this)) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            // The reply comes back through update from GetUserRewardObserver.
            APIManager.getSharedInstance().makeGetUserRewardAPIRequset(this, getRewardsModel);
        }
    }
    private void addObserver() {
        GetUserRewardObserver.getSharedInstance().addObserver(this);
        GetUserFeedObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        GetUserRewardObserver.getSharedInstance().deleteObserver(this);
        GetUserFeedObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both shared observables, so later replies no longer reach it
        // and the observables no longer hold it.
        deleteObserver();
    }

    @Override
    public void update(Observable observer, Object data) {
        // Null data is ignored for both sources.
        if (data != null) {
            if (observer instanceof GetUserRewardObserver) {
                // The reply is JSON text; data.toString() is parsed into UserRewardProjo.
                UserRewardProjo  userRewardProjo=new Gson().fromJson(data.toString(), UserRewardProjo.class);
                Utility.setUserImageAndPoints(this, userRewardProjo.getPointsBalance(), userRewardProjo.getUserImage());
                points=userRewardProjo.getPointsBalance().toString();
                // The history arrow shows only when the balance is neither empty nor "0"; for
                // example "0" hides it and "25" shows it.
                if(!TextUtils.isEmpty(points) && !points.equalsIgnoreCase("0"))
                    callUserHistory.setVisibility(View.VISIBLE);
                else
                    callUserHistory.setVisibility(View.GONE);
            }

            if (observer instanceof GetUserFeedObserver) {
                FeedListProjo feedListProjo = new Gson().fromJson(data.toString(), FeedListProjo.class);
                // A feed with at least one entry shows the arrow, opens the dialog and refreshes
                // the header image and points; a null or empty list hides the arrow.
                if (feedListProjo != null && feedListProjo.getFeedList() != null && feedListProjo.getFeedList().size() > 0) {
                    callUserHistory.setVisibility(View.VISIBLE);
                    showUserFeedHistory(feedListProjo.getFeedList());
                    Utility.setUserImageAndPoints(this, feedListProjo.getPointsBalance(), feedListProjo.getUserImage());
                } else {
                    callUserHistory.setVisibility(View.GONE);
                    if (feedListProjo != null && feedListProjo.getMessage() != null && feedListProjo.getMessage().trim().length() > 0) {
                    }
                }
            }
        }
    }

    private void makeCallToGetUserFeedAPI() {
        // Uses the same request model as the reward call, but the user id goes in FeedUserId
        // rather than UserId.
        if(Utility.isNetworkConnected(this)) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.FeedUserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardFeedAPIRequset(this, getRewardsModel);
        }
    }

    public void showUserFeedHistory(List<FeedList> feedLists) {
        // Full-screen translucent dialog; because setCancelable is false, the close image is the
        // only way to dismiss it.
        customDialogContainer = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        final Dialog dialog = customDialogContainer;
        customDialogContainer.setContentView(R.layout.user_feed_history_dialog);
        customDialogContainer.setCancelable(false);
        ImageView cancel = (ImageView) customDialogContainer.findViewById(R.id.cadbtnRevert);
        final RecyclerView feedsRecyclerView = (RecyclerView) customDialogContainer.findViewById(R.id.userFeedListRecycelerView);
        feedsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final FeedListAdapter feedListAdapter = new FeedListAdapter(this, feedLists, feedsRecyclerView, true);
        feedsRecyclerView.setAdapter(feedListAdapter);
        feedListAdapter.notifyDataSetChanged();
        cancel.setImageDrawable(Utility.setDrawable(RewardsActivity.this, R.drawable.closebtn, "#5B5C60"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        customDialogContainer.show();
    }


}
