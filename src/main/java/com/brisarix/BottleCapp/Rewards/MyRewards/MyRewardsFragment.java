/*
 * Shows the user's reward standing. The fragment registers with the shared GetUserRewardObserver
 * and asks APIManager for the user's rewards. When update receives the JSON result, it parses it
 * with Gson into a UserRewardProjo. setUserRewardData then fills the name, club level, progress
 * toward the next club, monthly total and lifetime total, and finally passes the points balance
 * and image to the hosting RewardsActivity. The fragment registers in onCreateView, before the
 * request is sent, and unregisters only in onDestroy.
 */
package com.brisarix.BottleCapp.Rewards.MyRewards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Observer.GetUserRewardObserver;
import com.brisarix.BottleCapp.Projo.RewardsProjo.UserReward.UserRewardProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.CircleImageView;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class MyRewardsFragment extends Fragment implements Observer {

    View myRewardContainerView;
    ImageView userImage;
    TextView userNameTxt,userLevelTxt,userPointsTxt,nextLevelPointsTxt,nextLevelTxt,monthTotalPointsLblTxt,monthTotalPointsTxt,lifeTimeTotalPointsLblTxt,lifeTimeTotalPointsTxt;
    RelativeLayout userPointsRelLayout,monthTotalPointsRelLayout,lifeTimeTotalPointsRelLayout;
    FrameLayout progressFrameLayout;
    ProgressBar userPointsBar;
    Globalclass globalclass;
    /**
     * Holds the value read from Globalclass.getData() in init; only the value 1 changes anything,
     * setting the name to GUEST until a non-blank user name arrives in setUserRewardData.
     */
    int isLoggedIn = 0;

    public static MyRewardsFragment newInstance(){
        MyRewardsFragment myRewardFragment = new MyRewardsFragment();
        return myRewardFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        myRewardContainerView = inflater.inflate(R.layout.rewards_my_reward_points,container,false);
        // Registering before init runs means the observer is already in place when
        // makeCallToGetUserRewardAPI sends the request.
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


    private void init(){

        // The cast requires the application object to be a Globalclass, and getActivity() must be
        // non-null here.
        globalclass = (Globalclass) getActivity().getApplication();
        userImage = (ImageView)myRewardContainerView.findViewById(R.id.userImage);
        userNameTxt =(TextView) myRewardContainerView.findViewById(R.id.userNameTxt);
        userLevelTxt = myRewardContainerView.findViewById(R.id.userLevelTxt);
        progressFrameLayout =myRewardContainerView.findViewById(R.id.progressFrameLayout);
        userPointsBar= myRewardContainerView.findViewById(R.id.userPiontsBar);
        userPointsRelLayout =myRewardContainerView.findViewById(R.id.userPointsRelLayout);
        userPointsTxt =myRewardContainerView.findViewById(R.id.userPointsTxt);
        nextLevelPointsTxt = myRewardContainerView.findViewById(R.id.nextLevelPointsTxt);
        nextLevelTxt = myRewardContainerView.findViewById(R.id.nextLevelTxt);
        monthTotalPointsRelLayout = myRewardContainerView.findViewById(R.id.monthTotalPointsRelLayout);
        monthTotalPointsLblTxt = myRewardContainerView.findViewById(R.id.monthTotalPointsLblTxt);
        monthTotalPointsTxt =myRewardContainerView.findViewById(R.id.monthTotalPointsTxt);
        lifeTimeTotalPointsRelLayout =myRewardContainerView.findViewById(R.id.lifeTimeTotalPointsRelLayout);
        lifeTimeTotalPointsLblTxt =myRewardContainerView.findViewById(R.id.lifeTimeTotalPointsLblTxt);
        lifeTimeTotalPointsTxt =myRewardContainerView.findViewById(R.id.lifeTimeTotalPointsTxt);

        isLoggedIn = globalclass.getData();
        if (isLoggedIn == 1){
            userNameTxt.setText("GUEST");
        }

        makeCallToGetUserRewardAPI();

    }


    private void makeCallToGetUserRewardAPI() {
        // Without a network connection, no request is sent and no message is shown, so the views
        // keep their layout defaults.
        if (Utility.isNetworkConnected(getContext())){
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetUserRewardAPIRequset(getActivity(), getRewardsModel);
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared observer only when the fragment itself is destroyed, not
        // when its view is.
        deleteObserver();
    }

    @Override
    public void update(Observable observable, Object o) {

        // Null results are ignored; any other argument is turned into a string and parsed as
        // UserRewardProjo JSON.
        if (o != null) {
            if (observable instanceof GetUserRewardObserver) {

                UserRewardProjo userRewardProjo = new Gson().fromJson(o.toString(), UserRewardProjo.class);
                setUserRewardData(userRewardProjo);
            }

        }

    }

    private void setUserRewardData(UserRewardProjo rewardsListProjo){

        if (rewardsListProjo.getUserImage()!= null && rewardsListProjo.getUserImage().trim().length()>0){
            // The image is loaded only for a non-blank URL, at 130dp converted to pixels for the
            // current screen.
            CircleImageView.setBitmapInImageViewFromURL(userImage,rewardsListProjo.getUserImage(),0,0,Utility.dpToPx(130,getContext()),true,getActivity());

        }
        if (rewardsListProjo.getUserName()!= null && rewardsListProjo.getUserName().trim().length()>0){
            userNameTxt.setText(rewardsListProjo.getUserName());
        }
        if (rewardsListProjo.getCurrentClubName()!=null && rewardsListProjo.getCurrentClubName().trim().length()>0){
            userLevelTxt.setText(rewardsListProjo.getCurrentClubName());
        }else {
            // INVISIBLE hides the level text but keeps its space, so the surrounding layout does
            // not shift.
            userLevelTxt.setVisibility(View.INVISIBLE);
        }
        // The progress section is filled only when the next club has a positive minimum; otherwise
        // the whole progress frame is hidden.
        if (rewardsListProjo.getNextClubMinPoints()!= null && rewardsListProjo.getNextClubMinPoints()>0){
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            nextLevelPointsTxt.setText(numberFormat.format(rewardsListProjo.getNextClubMinPoints()));
            nextLevelTxt.setText(rewardsListProjo.getNextClubName());
            // The color string must be something Color.parseColor accepts, such as "#RRGGBB". The
            // same color tints the next-level texts, the points label and two of the bar's layers.
            if (rewardsListProjo.getNextClubColor() != null && rewardsListProjo.getNextClubColor().trim().length() > 0) {
                nextLevelPointsTxt.setTextColor(Color.parseColor(rewardsListProjo.getNextClubColor()));
                nextLevelTxt.setTextColor(Color.parseColor(rewardsListProjo.getNextClubColor()));
                userPointsTxt.setTextColor(Color.parseColor(rewardsListProjo.getNextClubColor()));
                // This assumes the progress drawable is a LayerDrawable with at least three
                // layers. Layers 0 and 2 take the club color and layer 1 is tinted white.
                LayerDrawable progressBarDrawable = (LayerDrawable) userPointsBar.getProgressDrawable();
                final Drawable drawableToChangeBG = progressBarDrawable.getDrawable(0);
                final Drawable drawableToChangeProgressUnFilled = progressBarDrawable.getDrawable(1);
                final Drawable drawableToChangeProgressFilled = progressBarDrawable.getDrawable(2);

                drawableToChangeBG.setColorFilter(Color.parseColor(rewardsListProjo.getNextClubColor()), PorterDuff.Mode.SRC_IN);
                drawableToChangeProgressUnFilled.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                drawableToChangeProgressFilled.setColorFilter(Color.parseColor(rewardsListProjo.getNextClubColor()), PorterDuff.Mode.SRC_IN);
            }
            if (rewardsListProjo.getTotalPoints() != null && rewardsListProjo.getTotalPoints() >0) {
                // Percentage of the next club minimum already earned, e.g. 350 total points
                // against a 1000 minimum gives 35.
                double pt=  ((rewardsListProjo.getTotalPoints() *100)/rewardsListProjo.getNextClubMinPoints());
                int pts = 0;
                // Values of 0.5 and up are rounded half-even (2.5 becomes 2, 3.5 becomes 4). A
                // positive value below 0.5 becomes 1 so the bar shows a sliver, and exactly 0
                // stays 0.
                if (pt>=0.5){
                    pts = new BigDecimal(pt).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValueExact();
                }else {
                    if (pt==0){
                        pts=0;
                    }
                    else {
                        pts=1;
                    }
                }

                userPointsBar.setProgress(pts);
                // The label width is scaled to the filled part of the bar, e.g. a 600px bar at 35
                // gives 210px. getWidth() is 0 before the bar has been laid out, which makes this
                // width 0.
                int width = (userPointsBar.getWidth() * pts)/100;

                ViewGroup.LayoutParams layoutParams = userPointsTxt.getLayoutParams();
                layoutParams.width = width;
                // At 20 or below, the filled part is too short to hold the label. The label's
                // container is moved under the bar, with a top margin equal to the bar's height,
                // and the text turns black.
                if (pts<=20){
                    FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(userPointsBar.getWidth(),userPointsBar.getHeight());
                    parms.setMargins(0,userPointsBar.getHeight(),0,0);
                    userPointsRelLayout.setLayoutParams(parms);
                    userPointsTxt.setTextColor(Color.BLACK);
                    // Below 15, the label gets a fixed fifth of the bar width (120px for a 600px
                    // bar) and is left-aligned.
                    if (pts<15){
                        layoutParams.width = userPointsBar.getWidth()/5;
                        userPointsTxt.setGravity(Gravity.LEFT);
                    }
                }
                userPointsTxt.setLayoutParams(layoutParams);
            }
        }else {
            progressFrameLayout.setVisibility(View.INVISIBLE);
        }

        // The label reads "<month> TOTAL". The points value is written only when it is positive,
        // and a missing month hides the whole month row.
        if (rewardsListProjo.getCurrentMonth() != null && rewardsListProjo.getCurrentMonth().length() > 0) {
            monthTotalPointsLblTxt.setText(rewardsListProjo.getCurrentMonth() + " "+"TOTAL");
            if (rewardsListProjo.getMonthPoints() != null && rewardsListProjo.getMonthPoints()>0) {
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                monthTotalPointsTxt.setText(numberFormat.format(rewardsListProjo.getMonthPoints()));
            }
        } else {
            monthTotalPointsRelLayout.setVisibility(View.INVISIBLE);
        }

       // Lifetime total and the bar's label share the same US-grouped text, e.g. 12345 shows as
       // "12,345".
       if (rewardsListProjo.getTotalPoints() != null && rewardsListProjo.getTotalPoints()>0){
           NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            lifeTimeTotalPointsTxt.setText(numberFormat.format(rewardsListProjo.getTotalPoints()));
            userPointsTxt.setText(numberFormat.format(rewardsListProjo.getTotalPoints()));
        }

        // The cast requires the fragment to be hosted by a RewardsActivity, which receives the
        // balance and image for its own display.
        Utility.setUserImageAndPoints((RewardsActivity)getActivity(),rewardsListProjo.getPointsBalance(),rewardsListProjo.getUserImage());

    }

}
