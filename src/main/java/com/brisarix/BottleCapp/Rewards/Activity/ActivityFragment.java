/*
 * Shows a rewards screen with two switchable panes: a feed list that pages in 30 items at a time,
 * and a monthly leader board with a winner card. init finds the views, registers the fragment with
 * two shared observables and requests the feed. The feed and leader buttons switch panes and
 * request fresh data. Responses come back as JSON through update, are parsed with Gson, and are
 * drawn by setFeedListData or setLeadBoard. The fragment stays registered until onDestroy removes
 * it from both observables.
 */
package com.brisarix.BottleCapp.Rewards.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Observer.GetRewardFeedObserver;
import com.brisarix.BottleCapp.Observer.GetRewardLeaderBoardObserver;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed.FeedListProjo;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.LeadBoard.LeadBoardProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.Activity.Feed.FeedListAdapter;
import com.brisarix.BottleCapp.Rewards.Activity.Feed.OnLoadMoreListener;
import com.brisarix.BottleCapp.Rewards.Activity.LeadBoard.LeadBoardListAdapter;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.CircleImageView;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the click listener for both pane buttons and as the Observer for both shared response
 * observables, telling responses apart by the Observable instance passed to update.
 */
public class ActivityFragment extends Fragment implements View.OnClickListener , Observer {


    RecyclerView feedsRecyclerView,leaderRecyclerView;
    FeedListAdapter feedListAdapter;
    LeadBoardListAdapter leadBoardListAdapter;
    View activityContainerView;
    Button feedbtn,leaderbtn;
    ScrollView leadBoardLayout;
    FeedListProjo feedListProjo;
    LeadBoardProjo leadBoardProjo;
    /**
     * The rows currently shown: this same list object is handed to the feed adapter, so it is
     * changed in place rather than reassigned.
     */
    List<FeedList> feedListsTemp = new ArrayList<>();
    /**
     * The full parsed feed; setFeedListData replaces it with the parsed list, and load-more copies
     * slices of it into feedListsTemp.
     */
    List<FeedList> feedListsOrig = new ArrayList<>();
    CardView leadBoardParentCardView;
    TextView lblLeaderBoardMonthTxt;
    TextView activity_heading;
    ImageView leadBoardImgBackground,leadBoardTrophyIcon;
    TextView lblPointMonthlyTxt;
    TextView winnerRewardTxt, winnerStatusTxt;
    TextView winnerNameTxt;
    TextView winnerEarnedPointsTxt;
    ImageView winnerProfilePic;

    public static ActivityFragment newInstance() {
        ActivityFragment fragment = new ActivityFragment();
        return fragment;
    }
    public ActivityFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        activityContainerView = inflater.inflate(R.layout.reward_activity, container, false);
        init();
        return activityContainerView;
    }

    /**
     * Views must be looked up before addObserver, because a notification reaching update touches
     * them; the feed request comes last so its response finds everything in place.
     */
    private void init() {
        feedbtn = (Button) activityContainerView.findViewById(R.id.feedbtn);
        leaderbtn = (Button) activityContainerView.findViewById(R.id.leaderbtn);
        leadBoardParentCardView = (CardView) activityContainerView.findViewById(R.id.leadBoardParentCardView);
        lblLeaderBoardMonthTxt = (TextView)activityContainerView.findViewById(R.id.lblLeaderBoardMonthTxt);
        activity_heading = (TextView) activityContainerView.findViewById(R.id.activity_heading);
        leadBoardImgBackground = (ImageView)activityContainerView.findViewById(R.id.leadBoardImgBackground);
        leadBoardTrophyIcon = (ImageView)activityContainerView.findViewById(R.id.leadBoardTrophyIcon);
        lblPointMonthlyTxt = (TextView)activityContainerView.findViewById(R.id.lblPointMonthlyTxt);
        winnerRewardTxt = (TextView)activityContainerView.findViewById(R.id.winnerRewardTxt);
        winnerStatusTxt = (TextView)activityContainerView.findViewById(R.id.winnerStatusTxt);
        winnerNameTxt = (TextView)activityContainerView.findViewById(R.id.winnerNameTxt);
        winnerEarnedPointsTxt = (TextView)activityContainerView.findViewById(R.id.winnerEarnedPointsTxt);
        winnerProfilePic = (ImageView)activityContainerView.findViewById(R.id.winnerProfilePic);
        feedsRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.feedsRecyclerView);
        leaderRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.leaderRecyclerView);
        leadBoardLayout = (ScrollView) activityContainerView.findViewById(R.id.leadBoardLayout);
        feedListProjo = new FeedListProjo();
        leadBoardProjo = new LeadBoardProjo();
        feedsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leaderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with the list of an empty LeadBoardProjo; real rows arrive later through
        // setLBListArrayList in update.
        leadBoardListAdapter = new LeadBoardListAdapter(leadBoardProjo.getLBList(),getContext());
        feedbtn.setOnClickListener(this);
        leaderbtn.setOnClickListener(this);
        // java.util.Observable ignores an observer that is already registered, so calling init
        // again after the view is recreated adds no second registration.
        addObserver();
        setLeadBoard(false);
        setLeadViewGone();
        makeCallToGetRewardFeedAPI();
    }

    private void addObserver() {
        GetRewardFeedObserver.getSharedInstance().addObserver(this);
        GetRewardLeaderBoardObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        GetRewardFeedObserver.getSharedInstance().deleteObserver(this);
        GetRewardLeaderBoardObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * The winner card is made visible only when a winner name is present; otherwise its visibility
     * is left as it was.
     */
    private void setWinnerData(LeadBoardProjo leadBoardProjo){
        if(leadBoardProjo != null && leadBoardProjo.getWinnerName() != null){
            leadBoardParentCardView.setVisibility(View.VISIBLE);
            winnerRewardTxt.setText(leadBoardProjo.getLBText2());
            winnerStatusTxt.setText(leadBoardProjo.getWinnerMonth() + " Winner");
            String name = leadBoardProjo.getWinnerName();
            // Mask the middle of an e-mail address used as the winner's name
            if(Utility.isEmailValid(name))
                name = name.replaceAll("(?<=.{2}).(?=[^@]*?.{2}@)", "*");
            winnerNameTxt.setText(name);
            // Locale.US grouping turns 12345 into "12,345 pts" whatever the device locale.
            winnerEarnedPointsTxt.setText(NumberFormat.getInstance(Locale.US).format(leadBoardProjo.getWinnerPoints()) + " pts");
            if(leadBoardProjo.getWinnerImage() != null && leadBoardProjo.getWinnerImage().trim().length() > 0){
                CircleImageView.setBitmapInImageViewFromURL(winnerProfilePic,leadBoardProjo.getWinnerImage(),0,0,Utility.dpToPx(100,getContext()),true,getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap switches the pane at once and then asks for fresh data, so the leader pane
        // first shows whatever leadBoardProjo already holds until the response redraws it.
        switch (v.getId()){
            case R.id.feedbtn:
                setLeadBoard(false);
                makeCallToGetRewardFeedAPI();
                break;
            case R.id.leaderbtn:
                setLeadBoard(true);
                makeCallToGetRewardLeaderBoardAPI();
                break;
            default:
                break;
        }
    }

    /**
     * true shows the leader pane and redraws it from the cached leadBoardProjo; false only dims
     * the leader button, because the feed pane is made visible by setFeedListData once feed data
     * arrives.
     */
    private void setLeadBoard(boolean status) {
        if(status){
            leadBoardLayout.setVisibility(View.VISIBLE);
            feedsRecyclerView.setVisibility(View.GONE);
            // Alpha 255 is fully opaque and 127 is about half, which marks the active button.
            leaderbtn.getBackground().setAlpha(255);
            feedbtn.getBackground().setAlpha(127);
            leaderRecyclerView.setAdapter(leadBoardListAdapter);
            leaderRecyclerView.setHasFixedSize(true);
            leadBoardListAdapter.notifyDataSetChanged();
            setWinnerData(leadBoardProjo);
            // The header, images and texts are updated only when a current month is given; without
            // one they keep their previous content.
            if(leadBoardProjo != null && leadBoardProjo.getCurrentMonth() != null && leadBoardProjo.getCurrentMonth().trim().length() > 0) {
                lblLeaderBoardMonthTxt.setText(leadBoardProjo.getCurrentMonth() + " LEADER BOARD");
                lblLeaderBoardMonthTxt.setVisibility(View.VISIBLE);
                if(leadBoardProjo.getLBImage() != null && leadBoardProjo.getLBImage().trim().length() > 0){
                    Glide.with(getActivity()).load(leadBoardProjo.getLBImage())
                            .into(leadBoardImgBackground);
                }
                if(leadBoardProjo.getLBIcon() != null && leadBoardProjo.getLBIcon().trim().length() > 0){
                    Glide.with(getActivity()).load(leadBoardProjo.getLBIcon())
                            .into(leadBoardTrophyIcon);
                }
                if(leadBoardProjo.getLBText1() != null && leadBoardProjo.getLBText1().trim().length() > 0) {
                    lblPointMonthlyTxt.setText(Html.fromHtml(leadBoardProjo.getLBText1()));
                    lblPointMonthlyTxt.setVisibility(View.VISIBLE);
                }else{
                    lblPointMonthlyTxt.setVisibility(View.INVISIBLE);
                }
                if(leadBoardProjo.getLBText2() != null && leadBoardProjo.getLBText2().trim().length() > 0) {
                    // This runs after setWinnerData, so the HTML-rendered text replaces the plain
                    // text set there.
                    winnerRewardTxt.setText(Html.fromHtml(leadBoardProjo.getLBText2()));
                    winnerRewardTxt.setVisibility(View.VISIBLE);
                }else{
                    winnerRewardTxt.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            leaderbtn.getBackground().setAlpha(127);
            feedbtn.getBackground().setAlpha(255);
        }
    }
    /**
     * Rebuilds the feed from a JSON string; any exception, such as a parse failure or a missing
     * list, is printed and leaves the feed showing the empty list bound at the start.
     */
    private void setFeedListData(String json){

        try {
            feedsRecyclerView.setVisibility(View.VISIBLE);
            leadBoardLayout.setVisibility(View.GONE);
            feedListsOrig.clear();
            feedListsTemp.clear();
            feedsRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.feedsRecyclerView);
            // An adapter over the just-cleared list is bound first, so old rows disappear before
            // the new data is parsed.
            feedListAdapter = new FeedListAdapter(getContext(),feedListsTemp ,feedsRecyclerView,false);
            feedsRecyclerView.setAdapter(feedListAdapter);
            feedListAdapter.notifyDataSetChanged();
            feedListProjo = new Gson().fromJson(json, FeedListProjo.class);

            feedListsOrig = feedListProjo.getFeedList();
                // The first page is capped at 30: with 45 items 30 are shown, and with 12 items
                // all 12 are.
                int startIndex = 30;
                if (startIndex >= feedListsOrig.size())
                    startIndex = feedListsOrig.size();

                for (int i = 0; i < startIndex; i++) {
                    feedListsTemp.add(feedListsOrig.get(i));
                     Log.d("LIST -->", new Gson().toJson(feedListsTemp));
                }
            feedsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A second adapter, over the now-filled list, replaces the empty one; the load-more
            // listener is attached to this one.
            feedListAdapter = new FeedListAdapter(getContext(),feedListsTemp ,feedsRecyclerView,false);
            feedsRecyclerView.setAdapter(feedListAdapter);
            feedListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Once every item is shown, nothing more is loaded.
                    if (feedListsTemp.size() < feedListsOrig.size() ) {
                        Log.e("loadmore", feedListsTemp.size() + "---" + feedListsOrig.size());
                        // A null entry is appended as a placeholder row while the next page is
                        // prepared.
                        feedListsTemp.add(null);
                        feedListAdapter.notifyItemInserted(feedListsTemp.size() - 1);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The placeholder must be removed before startIndex is read;
                                // otherwise it would be counted as a shown item and one feed entry
                                // would be skipped.
                                feedListsTemp.remove(feedListsTemp.size() - 1);
                                feedListAdapter.notifyItemRemoved(feedListsTemp.size());

                                int startIndex = feedListsTemp.size();
                                // With 45 items and 30 shown, endIndex 60 is capped to 45, so 15
                                // are added, and the next onLoadMore finds 45 < 45 false and does
                                // nothing.
                                int endIndex = startIndex + 30;

                                if (endIndex >= feedListsOrig.size())
                                    endIndex = feedListsOrig.size();

                                for (int i = startIndex; i < endIndex; i++) {
                                     FeedList feedList = feedListsOrig.get(i);
                                     feedListsTemp.add(feedList);
                                }
                                feedListAdapter.notifyDataSetChanged();
                                // Called after each appended batch, once the adapter has been told
                                // of the change.
                                feedListAdapter.setLoaded();
                            }
                        }, 500);
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only sets the button alphas, exactly as setLeadBoard(false) does; no view is hidden.
     */
    private void setLeadViewGone() {
        leaderbtn.getBackground().setAlpha(127);
        feedbtn.getBackground().setAlpha(255);
    }
    /**
     * The request is sent only when a network is connected; otherwise nothing is sent and no feed
     * update follows. StoreId and UserId come from the shared AppConstant values.
     */
    private void makeCallToGetRewardFeedAPI(){
        if (Utility.isNetworkConnected(getContext())) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardFeedAPIRequset(getActivity(), getRewardsModel);
        }
    }
    /**
     * Same guard and request fields as the feed call; the leader board result is handled in update
     * when GetRewardLeaderBoardObserver notifies.
     */
    private void makeCallToGetRewardLeaderBoardAPI(){
        if (Utility.isNetworkConnected(getContext())) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardLeaderBoardAPIRequset(getActivity(), getRewardsModel);
        }
    }


    /**
     * data.toString() is treated as a JSON response body; a null notification is ignored.
     */
    @Override
    public void update(Observable observer, Object data) {
        if(data != null) {
            if (observer instanceof GetRewardFeedObserver) {
                // This parse only checks for a non-empty list; setFeedListData parses the same
                // string again to draw it.
                feedListProjo = new Gson().fromJson(data.toString(), FeedListProjo.class);
                if(feedListProjo != null && feedListProjo.getFeedList() != null && feedListProjo.getFeedList().size() > 0){
                    setFeedListData(data.toString());
                    // The host activity must be a RewardsActivity, otherwise this cast throws.
                    Utility.setUserImageAndPoints((RewardsActivity) getActivity(), feedListProjo.getPointsBalance(), feedListProjo.getUserImage());
                }
                else if(feedListProjo != null && feedListProjo.getMessage() != null && feedListProjo.getMessage().trim().length() > 0){
                }
            }

            // Checked separately rather than as an else branch, so each notification is matched
            // against both observables.
            if(observer instanceof GetRewardLeaderBoardObserver){
                leadBoardProjo = new Gson().fromJson(data.toString(), LeadBoardProjo.class);
                if(leadBoardProjo != null && leadBoardProjo.getLBList() != null && leadBoardProjo.getLBList().size() > 0){
                    // A non-empty list switches to the leader pane even if the feed pane is
                    // showing.
                    setLeadBoard(true);
                    if(leadBoardProjo.getLBList().size()==0){
                        lblLeaderBoardMonthTxt.setVisibility(View.GONE);
                    }
                    leadBoardListAdapter.setLBListArrayList(leadBoardProjo.getLBList());
                    Utility.setUserImageAndPoints((RewardsActivity) getActivity(), leadBoardProjo.getPointsBalance(), leadBoardProjo.getUserImage());

                }
                else if(leadBoardProjo != null && leadBoardProjo.getMessage() != null && leadBoardProjo.getMessage().trim().length() > 0){
                    // When there is no list but the response carries a message, the message is
                    // shown as a toast; the feed branch has no such step.
                    Utility.ShowToast(leadBoardProjo.getMessage(),getContext());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the fragment from both shared observables keeps them from calling update on a
        // destroyed fragment; this pairs with addObserver in init.
        deleteObserver();
    }
}
