package com.brisarix.Lukes.Rewards.MyRewards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Observer.GetUserRewardObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.UserReward.UserRewardProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.CircleImageView;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the signed-in user's reward summary. It listens on the shared GetUserRewardObserver, and
 * update() fills the views from each JSON response.
 */
public class MyRewardsFragment extends Fragment implements Observer {

    View myRewardContainerView;

    Globalclass globalclass;

    int isLoggedIn;

    ImageView userImage;

    TextView userNameTxt;

    TextView userLevelTxt;


    FrameLayout progressFrameLayout;

    ProgressBar userPointsBar;

    RelativeLayout userPointsRelLayout;

    TextView userPointsTxt;

    TextView nextLevelPointsTxt;

    TextView nextLevelTxt;


    RelativeLayout monthTotalPointsRelLayout;

    TextView monthTotalPointsLblTxt;

    TextView monthTotalPointsTxt;


    RelativeLayout lifeTimeTotalPointsRelLayout;

    TextView lifeTimeTotalPointsLblTxt;

    TextView lifeTimeTotalPointsTxt;


    public MyRewardsFragment() {
        // Required empty public constructor
    }

    public static MyRewardsFragment newInstance() {
        return new MyRewardsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        myRewardContainerView = inflater.inflate(R.layout.rewards_my_reward_points, container,
                false);

        // Register before init() sends the request, so the response always finds this fragment
        // listening. java.util.Observable ignores a second add of the same observer, so a repeat
        // onCreateView does not register twice.
        addObserver();

        init();

        return myRewardContainerView;
    }

    private void addObserver() {

        GetUserRewardObserver.getSharedInstance().addObserver(this);

    }

    private void deleteObserver() {

        GetUserRewardObserver.getSharedInstance().deleteObserver(this);

    }

    private void init() {

        // The hosting application must be a Globalclass, or this cast throws.
        globalclass = (Globalclass) getActivity().getApplication();

        // get the references of row elements of rewards my life cycle row view

        userImage = (ImageView) myRewardContainerView.findViewById(R.id.userImage);

        userNameTxt = (TextView) myRewardContainerView.findViewById(R.id.userNameTxt);

        userLevelTxt = (TextView) myRewardContainerView.findViewById(R.id.userLevelTxt);


        // get the references of row elements of first rewards layout

        progressFrameLayout = (FrameLayout) myRewardContainerView.findViewById(R.id.progressFrameLayout);

        userPointsBar = (ProgressBar) myRewardContainerView.findViewById(R.id.
                userPiontsBar);

        userPointsRelLayout = (RelativeLayout) myRewardContainerView.findViewById(R.id.
                userPointsRelLayout);

        userPointsTxt = (TextView) myRewardContainerView.findViewById(R.id.
                userPointsTxt);

        nextLevelPointsTxt = (TextView) myRewardContainerView.findViewById(R.id.
                nextLevelPointsTxt);

        nextLevelTxt = (TextView) myRewardContainerView.findViewById(R.id.
                nextLevelTxt);


        // get the references of row elements of second rewards layout

        monthTotalPointsRelLayout = (RelativeLayout) myRewardContainerView.findViewById(R.id.
                monthTotalPointsRelLayout);

        monthTotalPointsLblTxt = (TextView) myRewardContainerView.findViewById(R.id.
                monthTotalPointsLblTxt);

        monthTotalPointsTxt = (TextView) myRewardContainerView.findViewById(R.id.
                monthTotalPointsTxt);


        // get the references of row elements of lifetime total points layout

        lifeTimeTotalPointsRelLayout = (RelativeLayout) myRewardContainerView.findViewById(R.id.
                lifeTimeTotalPointsRelLayout);

        lifeTimeTotalPointsLblTxt = (TextView) myRewardContainerView.findViewById(R.id.
                lifeTimeTotalPointsLblTxt);

        lifeTimeTotalPointsTxt = (TextView) myRewardContainerView.findViewById(R.id.
                lifeTimeTotalPointsTxt);

        // check if the user is login or not

        isLoggedIn = globalclass.getData();

        // A value of 1 labels the user GUEST. A non-blank user name in a later response overwrites
        // this label.
        if (isLoggedIn == 1) {

            // set user name as guest in case guest user is login

            userNameTxt.setText("GUEST");
        }


        // The request is sent only when the network is connected. Offline, nothing is shown and no
        // retry is made.
        makeCallToGetUserRewardAPI();
    }

    private void makeCallToGetUserRewardAPI() {

        // check the network connectivity

        if (Utility.isNetworkConnected(getContext())) {

            // make instance of user reward api model

            GetRewardsModel getRewardsModel = new GetRewardsModel();

            // set the store id in user reward api model

            getRewardsModel.StoreId = AppConstant.StoreId;

            // set the user id in user reward api model

            getRewardsModel.UserId = AppConstant.UserId;


            // call get user reward api

            APIManager.getSharedInstance().makeGetUserRewardAPIRequset(getActivity(), getRewardsModel);

        }
    }


    /**
     * Removes this fragment from the shared observer so it stops receiving updates once destroyed.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        deleteObserver();
    }

    @Override
    public void update(Observable observer, Object data) {

        // Null notifications are ignored. Any other data is turned into JSON text with toString()
        // before parsing.
        if (data != null) {

            if (observer instanceof GetUserRewardObserver) {

                // convert the json string to pojo class

                UserRewardProjo userRewardProjo = new Gson().fromJson(data.toString(), UserRewardProjo.class);

                setUserRewardData(userRewardProjo);


            }
        }
    }


    /**
     * Each field is applied only when present and non-blank, so missing values keep the layout's
     * text. A missing club name, next-club target or month hides only that view. INVISIBLE keeps
     * its space, so the layout does not shift.
     */
    private void setUserRewardData(UserRewardProjo userRewardProjo) {

        if (userRewardProjo.getUserImage() != null && userRewardProjo.getUserImage().trim().length() > 0) {

            // set user image to image view

            CircleImageView.setBitmapInImageViewFromURL(userImage, userRewardProjo.getUserImage(), 0, 0, Utility.dpToPx(130, getContext()), true, getActivity());

        }

        if (userRewardProjo.getUserName() != null && userRewardProjo.getUserName().trim().length() > 0) {

            // set user name to text view of the reward my life cycle row view

            userNameTxt.setText(userRewardProjo.getUserName());
        }

        if (userRewardProjo.getCurrentClubName() != null && userRewardProjo.getCurrentClubName().trim().length() > 0) {

            // set current club name in to text view of the reward my life cycle row view

            userLevelTxt.setText(userRewardProjo.getCurrentClubName());

        } else {

            // INVISIBLE rather than GONE keeps the row height so the views below stay in place.
            userLevelTxt.setVisibility(View.INVISIBLE);
        }

        // check if next club points is not 0 and not null

        if (userRewardProjo.getNextClubMinPoints() != null && userRewardProjo.getNextClubMinPoints() > 0) {

            // set next club points in to text view of the rewards my life cycle row view

            nextLevelPointsTxt.setText(NumberFormat.getInstance(Locale.US).format(userRewardProjo.getNextClubMinPoints()));

            // set next club name in to text view of the rewards my life cycle row view

            nextLevelTxt.setText(userRewardProjo.getNextClubName());

            // check if next club color is not null and not empty

            if (userRewardProjo.getNextClubColor() != null && userRewardProjo.getNextClubColor().trim().length() > 0) {

                // set next club color in to text view of the rewards my life cycle row view

                nextLevelPointsTxt.setTextColor(Color.parseColor(userRewardProjo.getNextClubColor()));

                // set next club color in to text view of the rewards my life cycle row view

                nextLevelTxt.setTextColor(Color.parseColor(userRewardProjo.getNextClubColor()));

                // This colour is overridden with black further down when progress is 20% or less.
                userPointsTxt.setTextColor(Color.parseColor(userRewardProjo.getNextClubColor()));

                // The bar's progress drawable must be a LayerDrawable with background, unfilled
                // and filled layers at indexes 0, 1 and 2. Each colour string must be one
                // Color.parseColor accepts, such as "#RRGGBB", or it throws.
                LayerDrawable progressBarDrawable = (LayerDrawable) userPointsBar.getProgressDrawable();

                Drawable backgroundDrawable = progressBarDrawable.getDrawable(0);

                Drawable progressDrawableUnFilled = progressBarDrawable.getDrawable(1);

                Drawable progressDrawableFilled = progressBarDrawable.getDrawable(2);

                // set the background color of the progress bar of the reward my life cycle row view

                backgroundDrawable.setColorFilter(Color.parseColor(userRewardProjo.getNextClubColor()), PorterDuff.Mode.SRC_IN);

                // set the unfilled color of the progress bar of the reward my life cycle row view

                progressDrawableUnFilled.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                // set the filled color of the progress bar of the reward my life cycle row view

                progressDrawableFilled.setColorFilter(Color.parseColor(userRewardProjo.getNextClubColor()), PorterDuff.Mode.SRC_IN);

            }

            // check if total points is not 0 and not null

            if (userRewardProjo.getTotalPoints() != null && userRewardProjo.getTotalPoints() > 0) {

                // get the width of the progress bar of the rewards my life cycle row view

                int userProgressBarWidth = userPointsBar.getWidth();

                // get layout param of the text view of the rewards my life cycle row view

                ViewGroup.LayoutParams mParams = userPointsTxt.getLayoutParams();

                // get the % of total points by next club points

                double pt = (100 * userRewardProjo.getTotalPoints()) / userRewardProjo.getNextClubMinPoints();

                // Examples: 450 total points against a next-club minimum of 1000 give 45. Any
                // non-zero value under 0.5 is shown as 1 so some progress is visible. Zero stays
                // 0.
                int percentage = 0;

                // Rounded half-even to a whole number. After setScale(0) the value has no
                // fraction, so intValueExact does not fail on that account.
                if (pt >= 0.5) {

                    // set the percentage of the rewards my life cycle row view

                    percentage = new BigDecimal(pt).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValueExact();

                } else if (pt != 0) {

                    // set the percentage of the rewards my life cycle row view

                    percentage = 1;

                } else if (pt == 0) {

                    // set the percentage of the rewards my life cycle row view

                    percentage = 0;
                }

                // set the user points progress bar of the rewards my life cycle row view

                userPointsBar.setProgress(percentage);

                // get the width of the progress bar of the rewards my life cycle row view

                userProgressBarWidth = userPointsBar.getWidth();

                // Label width follows the filled share of the bar, e.g. a 600 px bar at 45% gives
                // 270 px. getWidth() is 0 until the bar has been laid out, and then this width is
                // 0 too.
                int opr = (userProgressBarWidth * percentage) / 100;

                // set the width of the text view of the rewards my life cycle row view

                mParams.width = opr;


                // At 20% or less the filled part is too short for the label. The label row moves
                // below the bar, using the bar's height as top margin, and turns black because it
                // no longer sits on the coloured fill.
                if (percentage <= 20) {

                    FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(userPointsBar.getWidth(), userPointsBar.getHeight());

                    mainParams.setMargins(0, userPointsBar.getHeight(), 0, 0);

                    userPointsRelLayout.setLayoutParams(mainParams);

                    userPointsTxt.setTextColor(Color.BLACK);

                    // Under 15% the label gets a fixed fifth of the bar, e.g. 120 px of 600 px,
                    // and is left-aligned so the number is not clipped.
                    if (percentage < 15) {

                        // use a fifth of the progress bar width for the text view

                        mParams.width = userPointsBar.getWidth() / 5;

                        // set the gravity of the text view of the rewards my life cycle row view

                        userPointsTxt.setGravity(Gravity.LEFT);
                    }

                }

                // mParams is the same object read earlier and possibly overridden above, so it
                // must be applied after all width changes.
                userPointsTxt.setLayoutParams(mParams);
            }

        } else {

            // Without a positive next-club target there is nothing to measure progress against, so
            // the whole progress block is hidden.
            progressFrameLayout.setVisibility(View.INVISIBLE);
        }

        // check if current month is not null and not string length is greater than 0

        if (userRewardProjo.getCurrentMonth() != null && userRewardProjo.getCurrentMonth().length() > 0) {

            // set current month in to text view of the rewards my life cycle row view

            monthTotalPointsLblTxt.setText(userRewardProjo.getCurrentMonth() + " TOTAL");

            // check if month points is not 0 and not null

            if (userRewardProjo.getMonthPoints() != null && userRewardProjo.getMonthPoints() > 0) {

                // set month points in to text view of the rewards my life cycle row view

                monthTotalPointsTxt.setText(NumberFormat.getInstance(Locale.US).format(userRewardProjo.getMonthPoints()));

            }


        } else {

            // With no month name the month row is hidden, even if month points were sent.
            monthTotalPointsRelLayout.setVisibility(View.INVISIBLE);
        }

        // check if total points is not 0 and not null

        if (userRewardProjo.getTotalPoints() != null && userRewardProjo.getTotalPoints() > 0) {

            // set total points in to text view of the rewards my life cycle row view

            lifeTimeTotalPointsTxt.setText(NumberFormat.getInstance(Locale.US).format(userRewardProjo.getTotalPoints()));

            // The bar label gets its text here, after its width and colour were set above.
            // Locale.US always groups thousands with commas, e.g. 12345 becomes "12,345".
            userPointsTxt.setText(NumberFormat.getInstance(Locale.US).format(userRewardProjo.getTotalPoints()));

        }

        // The host must be a RewardsActivity, or this cast throws. This runs on every response,
        // whatever fields were present.
        Utility.setUserImageAndPoints((RewardsActivity) getActivity(),
                userRewardProjo.getPointsBalance(), userRewardProjo.getUserImage());

    }
}
