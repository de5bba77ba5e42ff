/*
 * Hosts the rewards area: four tabs swap a fragment into frame_layout, and a toolbar shows the
 * user's points balance and profile image. Switching tabs also requests the reward balance.
 * Tapping the title, arrow or points text requests the activity feed when Utility.isUserFBLoggedIn
 * passes, and otherwise shows a sign-in prompt. Both responses come back through update() from two
 * shared observers, which are registered in init and removed in onDestroy. A non-empty feed opens
 * a full-screen dialog listing its entries.
 */
package com.brisarix.BottleCapp.Rewards;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Observer.GetUserFeedObserver;
import com.brisarix.BottleCapp.Observer.GetUserRewardObserver;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed.FeedListProjo;
import com.brisarix.BottleCapp.Projo.RewardsProjo.UserReward.UserRewardProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.Activity.ActivityFragment;
import com.brisarix.BottleCapp.Rewards.Activity.Feed.FeedListAdapter;
import com.brisarix.BottleCapp.Rewards.Challenges.ChallengesFragment;
import com.brisarix.BottleCapp.Rewards.Challenges.ViewChallengeFragment;
import com.brisarix.BottleCapp.Rewards.MyRewards.MyRewardsFragment;
import com.brisarix.BottleCapp.Rewards.Rewards.RewardsFragment;
import com.brisarix.BottleCapp.Utility.CircleImageView;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RewardsActivity extends AppCompatActivity implements View.OnClickListener, Observer {

    /**
     * Tab rows; their view ids are the keys setFragmentRewardsType switches on.
     */
    RelativeLayout challengeRelLayout, rewardsRelLayout, activityRelLayout;
    ImageButton footerBackButton, footerHomeButton;
    RelativeLayout headerStripLayout, homeLogoIcon;
    Button homeLogoIconWeb;
    TextView pageName;
    ImageView userProfileNavImg, callUserHistory;
    TextView userPointsTxt;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Globalclass globalclass;
    /**
     * Points balance from the last reward response, as text.
     */
    public String points;
    /**
     * Most recent feed dialog; each showUserFeedHistory call replaces it with a new one.
     */
    Dialog customDialogContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        init();
    }

    private void init() {
        // Private preferences, where setUserPointsTxt stores the last non-blank balance.
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // Application object cast to Globalclass; gotoLoginActivity writes its data flag.
        globalclass = (Globalclass) getApplicationContext();

        challengeRelLayout = (RelativeLayout) findViewById(R.id.challengeRelLayout);
        activityRelLayout = (RelativeLayout) findViewById(R.id.activityRelLayout);
        rewardsRelLayout = (RelativeLayout) findViewById(R.id.rewardsRelLayout);

        footerBackButton = (ImageButton) findViewById(R.id.footer_back);
        footerHomeButton = (ImageButton) findViewById(R.id.footer_home);
        homeLogoIconWeb = (Button) findViewById(R.id.homeLogoIconWeb);

        /*********************** Set Click Listeners **********************************/
        challengeRelLayout.setOnClickListener(this);
        // Every click handled by this activity goes to onClick, which passes the view id on to
        // setFragmentRewardsType.
        activityRelLayout.setOnClickListener(this);
        rewardsRelLayout.setOnClickListener(this);
        footerBackButton.setOnClickListener(this);
        footerHomeButton.setOnClickListener(this);
        homeLogoIconWeb.setOnClickListener(this);

        /*********************** Setup Toolbar **********************************/
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The default action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        // The header background is the header drawable tinted through Utility.setDrawable with a
        // fixed color.
        headerStripLayout.setBackground(Utility.setDrawable(RewardsActivity.this, R.drawable.header, "#EB1C2E"));

        pageName = (TextView) findViewById(R.id.page_name);
        // page_name, the arrow icon and the points text all start the same feed-history request.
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

        // Found through the toolbar, as is the profile image below; setUserPointsTxt and
        // setUserImage write to these two views.
        userPointsTxt = (TextView) toolbar.findViewById(R.id.userPointsTxt);
        userPointsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUserHistoryAPI();
            }
        });
        userProfileNavImg = (ImageView) toolbar.findViewById(R.id.userProfileNavImg);
        // The profile image opens the MyRewards tab through the shared onClick.
        userProfileNavImg.setOnClickListener(this);

        // Starts on the rewards tab, which also sends the first reward-balance request.
        setFragmentRewardsType(rewardsRelLayout.getId());
        // Registers for reward and feed responses; deleteObserver removes both in onDestroy.
        addObserver();

        Utility.setStatusBarColor(this, getResources().getColor(R.color.vivid_color));
    }

    /**
     * Feed history is requested only when Utility.isUserFBLoggedIn passes; otherwise the sign-in
     * prompt is shown.
     */
    private void callUserHistoryAPI() {
        if (Utility.isUserFBLoggedIn(globalclass)) {
            makeCallToGetUserFeedAPI();
        } else {
            confirmNavigation();

        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its two buttons.
     */
    protected void confirmNavigation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RewardsActivity.this);
        // set title
        alertDialogBuilder.setTitle("Confirm");

        // set dialog message
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gotoLoginActivity();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void gotoLoginActivity() {

        // Sets the global data flag to 1, the value FragmentShowReview checks before allowing a
        // review, then opens the intro screen.
        globalclass.setData(1);
        Utility.gotoActivity(RewardsActivity.this, IntroScreenActivity.class, true, new Bundle());
    }

    @Override
    public void onClick(View view) {
        setFragmentRewardsType(view.getId());

    }

    /**
     * Maps a view id to an action: the four tab ids build a new fragment, footer_back and
     * footer_home navigate without a transaction, and any other id, such as homeLogoIconWeb, falls
     * to default and does nothing.
     */
    public void setFragmentRewardsType(int clickedLayoutId) {
        Fragment presentFragment = null;
        boolean isFragmentTransaction = true;
        switch (clickedLayoutId) {

            case R.id.challengeRelLayout:
                presentFragment = ChallengesFragment.newInstance();
                break;

            case R.id.rewardsRelLayout:
                presentFragment = RewardsFragment.newInstance();
                break;

            case R.id.activityRelLayout:
                presentFragment = ActivityFragment.newInstance();
                break;

            case R.id.userProfileNavImg:
                presentFragment = MyRewardsFragment.newInstance();
                break;

            case R.id.footer_back:
                isFragmentTransaction = false;
                onBackPressed();
                break;

            case R.id.footer_home:
                isFragmentTransaction = false;
                gotoHome();
                break;

            default:
                break;
        }
        // Each tab change refreshes the reward balance before the swap; the transaction is not
        // added to the back stack, so Back is handled by onBackPressed.
        if (presentFragment != null && isFragmentTransaction) {
            makeCallToGetUserRewardAPI();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, presentFragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a ViewChallengeFragment steps back inside this activity, to the challenge list; any
        // other fragment sends Back to home, and super.onBackPressed is never called.
        Fragment f = (Fragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (f instanceof ViewChallengeFragment) {
            setFragmentRewardsType(R.id.challengeRelLayout);
        } else {
            gotoHome();
        }
    }

    private void gotoHome() {
        // Starts HomeActivity and finishes this one so it is not left underneath.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    public void setUserPointsTxt(String userPoints) {
        // Null or blank input shows "0" and leaves the stored balance unchanged; non-blank input
        // is shown and saved as it is.
        if (userPoints != null && userPoints.trim().length() > 0) {
            userPointsTxt.setText(userPoints);
            sharedPreferences.edit().putString(LocalData.SHARED_PREF_USER_POINTS, "" + userPoints).apply();
        } else
            userPointsTxt.setText("0");
    }

    public void setUserImage(String userImage) {
        // The image is drawn at 40 dp converted to pixels for this screen.
        CircleImageView.setBitmapInImageViewFromURL(userProfileNavImg, userImage, 0, 0, Utility.dpToPx(40, this), true, this);
    }

    public void makeCallToGetUserRewardAPI() {
        // Offline, no request is sent and the points text keeps its last value.
        if (Utility.isNetworkConnected(this)) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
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
        deleteObserver();
    }

    @Override
    public void update(Observable observer, Object data) {
        // Null payloads are ignored; otherwise the two observer checks are independent, and each
        // parses data.toString() as JSON with Gson.
        if (data != null) {

            /**************************** GET USER REWARD API *************************************************/
            if (observer instanceof GetUserRewardObserver) {
                UserRewardProjo userRewardProjo = new Gson().fromJson(data.toString(), UserRewardProjo.class);
                // Balance and image go to the toolbar through Utility before the balance text sets
                // the arrow's visibility.
                Utility.setUserImageAndPoints(this, userRewardProjo.getPointsBalance(), userRewardProjo.getUserImage());
                points = userRewardProjo.getPointsBalance().toString();
                // An empty balance or "0" hides the history arrow; for example, "0" gives GONE and
                // "25" gives VISIBLE.
                if (TextUtils.isEmpty(points) || (points.equalsIgnoreCase("0")))
                    callUserHistory.setVisibility(View.GONE);
                else
                    callUserHistory.setVisibility(View.VISIBLE);
            }

            /**************************** GET USER FEED API *************************************************/
            if (observer instanceof GetUserFeedObserver) {
                FeedListProjo feedListProjo = new Gson().fromJson(data.toString(), FeedListProjo.class);
                // Only a non-empty feed list opens the dialog and updates the toolbar; a null
                // object, null list or empty list hides the arrow.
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

    /******************************** CALL GET USER FEED API ******************************************/
    private void makeCallToGetUserFeedAPI() {
        // The feed request names the user through FeedUserId rather than UserId; offline, nothing
        // is sent.
        if (Utility.isNetworkConnected(this)) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.FeedUserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardFeedAPIRequset(this, getRewardsModel);
        }
    }

    /**
     * Builds a new full-screen translucent dialog on each call; it is not cancelable, so the close
     * image is the only way out.
     */
    public void showUserFeedHistory(List<FeedList> feedLists) {

        customDialogContainer = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // A final local copy lets the close listener dismiss this dialog even after the field is
        // replaced.
        final Dialog dialog = customDialogContainer;
        customDialogContainer.setContentView(R.layout.user_feed_history_dialog);
        customDialogContainer.setCancelable(false);

        ImageView cancel = (ImageView) customDialogContainer.findViewById(R.id.cadbtnRevert);
        RecyclerView feedsRecyclerView = (RecyclerView) customDialogContainer.findViewById(R.id.userFeedListRecycelerView);
        feedsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FeedListAdapter feedListAdapter = new FeedListAdapter(this, feedLists, feedsRecyclerView, true);
        feedsRecyclerView.setAdapter(feedListAdapter);
        feedListAdapter.notifyDataSetChanged();



        // The close icon is tinted with a fixed color through Utility.setDrawable.
        cancel.setImageDrawable(Utility.setDrawable(RewardsActivity.this, R.drawable.closebtn, "#5B5C60"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        customDialogContainer.show();
    }
}
