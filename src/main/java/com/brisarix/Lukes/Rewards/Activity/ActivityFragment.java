/*
 * Shows the rewards activity tab, which switches between a paged feed list and a monthly leader
 * board with a winner card. Each tab button sends a request through the shared API manager. The
 * reply comes back as JSON through one of two shared observer singletons to update(), which parses
 * it and fills the matching view. The fragment registers with both observers when its view is
 * built and unregisters in onDestroy. The feed shows 30 items at first and appends 30 more after a
 * short delay each time the adapter asks for more.
 */
package com.brisarix.Lukes.Rewards.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Observer.GetRewardFeedObserver;
import com.brisarix.Lukes.Observer.GetRewardLeaderBoardObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed.FeedListProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.LeadBoard.LeadBoardProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.Activity.Feed.FeedListAdapter;
import com.brisarix.Lukes.Rewards.Activity.Feed.OnLoadMoreListener;
import com.brisarix.Lukes.Rewards.Activity.LeadBoard.LeadBoardListAdapter;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.CircleImageView;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment that appears in the "Rewards -> Activity" tab.
 * This fragment has two lists, Reward feed and Reward LeaderBoard.
 */
public class ActivityFragment extends Fragment implements View.OnClickListener, Observer {
    /**
     * Root of the inflated layout; every findViewById in the fragment goes through it, so it must
     * be set before init() runs.
     */
    View activityContainerView;
    Button feedbtn, leaderbtn;


    /**
     * Hold the last parsed replies; leadBoardProjo starts as an empty instance so
     * setLeadBoard(true) and the leader board adapter can be used before any reply arrives.
     */
    FeedListProjo feedListProjo;
    LeadBoardProjo leadBoardProjo;
    FeedListAdapter feedListAdapter;
    LeadBoardListAdapter leadBoardListAdapter;
    /**
     * feedListsTemp is the prefix of the feed shown by the adapter, plus a null placeholder while
     * a page loads; feedListsOrig holds the full parsed feed list.
     */
    List<FeedList> feedListsTemp = new ArrayList<>();
    List<FeedList> feedListsOrig = new ArrayList<>();

    TextView activity_heading;
    ScrollView leadBoardLayout;
    RecyclerView feedsRecyclerView, leaderRecyclerView;

    //Leader Board View components
    CardView leadBoardParentCardView;
    ImageView leadBoardImgBackground, leadBoardTrophyIcon;
    TextView lblLeaderBoardMonthTxt, lblPointMonthlyTxt, winnerRewardTxt, winnerStatusTxt, winnerNameTxt, winnerEarnedPointsTxt;
    ImageView winnerProfilePic;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContainerView = inflater.inflate(R.layout.reward_activity, container, false);
        init();
        return activityContainerView;
    }

    /**
     * Finds all views, sets up both lists and the button listeners, then asks for the feed, so the
     * feed is the first tab shown.
     */
    private void init() {
        feedbtn = (Button) activityContainerView.findViewById(R.id.feedbtn);
        leaderbtn = (Button) activityContainerView.findViewById(R.id.leaderbtn);

        leadBoardParentCardView=(CardView)activityContainerView.findViewById(R.id.leadBoardParentCardView);
        lblLeaderBoardMonthTxt = (TextView) activityContainerView.findViewById(R.id.lblLeaderBoardMonthTxt);

        activity_heading = (TextView) activityContainerView.findViewById(R.id.activity_heading);
        leadBoardImgBackground = (ImageView) activityContainerView.findViewById(R.id.leadBoardImgBackground);
        leadBoardTrophyIcon = (ImageView) activityContainerView.findViewById(R.id.leadBoardTrophyIcon);
        lblPointMonthlyTxt = (TextView) activityContainerView.findViewById(R.id.lblPointMonthlyTxt);
        winnerRewardTxt = (TextView) activityContainerView.findViewById(R.id.winnerRewardTxt);
        winnerStatusTxt = (TextView) activityContainerView.findViewById(R.id.winnerStatusTxt);
        winnerNameTxt = (TextView) activityContainerView.findViewById(R.id.winnerNameTxt);
        winnerEarnedPointsTxt = (TextView) activityContainerView.findViewById(R.id.winnerEarnedPointsTxt);
        winnerProfilePic = (ImageView) activityContainerView.findViewById(R.id.winnerProfilePic);

        feedsRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.feedsRecyclerView);
        leaderRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.leaderRecyclerView);

        leadBoardLayout = (ScrollView) activityContainerView.findViewById(R.id.leadBoardLayout);
        feedListProjo=new FeedListProjo();
        leadBoardProjo=new LeadBoardProjo();

        feedsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leaderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Built on the list of the still-empty leadBoardProjo; update() later hands it the real
        // list through setLBListArrayList.
        leadBoardListAdapter = new LeadBoardListAdapter(leadBoardProjo.getLBList(), getContext());

        feedbtn.setOnClickListener(this);
        leaderbtn.setOnClickListener(this);

        // Registration happens before the request is sent, so the fragment is already listening
        // when the reply reaches update().
        addObserver();
        // With false this only sets the button alphas; setLeadViewGone repeats the same alphas.
        setLeadBoard(false);//by default first set the feed list.
        setLeadViewGone();

        //Make call to get data of feed list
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

    //Setting Leader winner data
    private void setWinnerData(LeadBoardProjo leadBoardProjo) {
        // Fills the card only when a winner name is present; otherwise the card's views are left
        // as they were.
        if (leadBoardProjo != null && leadBoardProjo.getWinnerName()!=null) {
            leadBoardParentCardView.setVisibility(View.VISIBLE);
            winnerRewardTxt.setText(leadBoardProjo.getLBText2());
            winnerStatusTxt.setText(leadBoardProjo.getWinnerMonth() + " Winner");
            String name = leadBoardProjo.getWinnerName();
            if (Utility.isEmailValid(name)) {
                // mask the middle of the e-mail's local part
                name = name.replaceAll("(?<=.{2}).(?=[^@]*?.{2}@)", "*");
            }
            winnerNameTxt.setText(name);
            // US grouping is used whatever the device locale, so 12345 points shows as "12,345
            // pts".
            winnerEarnedPointsTxt.setText(NumberFormat.getInstance(java.util.Locale.US).format(leadBoardProjo.getWinnerPoints())+" pts");
            //set winner profile image in leader winner with circular.
            if (leadBoardProjo.getWinnerImage() != null && leadBoardProjo.getWinnerImage().trim().length()> 0) {
                // The picture is replaced only when a non-blank URL is given; otherwise the
                // earlier picture stays.
                CircleImageView.setBitmapInImageViewFromURL(winnerProfilePic, leadBoardProjo.getWinnerImage(),
                        0, 0, Utility.dpToPx(100, getContext()),
                        true, getActivity());
            }
        }


    }

    @Override
    public void onClick(View v) {
        // The leader button shows the leader board at once with the data already held and then
        // fetches fresh data. The feed button only changes the alphas, and the feed becomes
        // visible only when its reply reaches setFeedListData. Without a network, it leaves the
        // leader board showing.
        switch (v.getId()) {
            case R.id.feedbtn:
                setLeadBoard(false);

                //Make call to get data of feed list
                makeCallToGetRewardFeedAPI();

                break;

            case R.id.leaderbtn:
                setLeadBoard(true);

                //Make call to get data of leader board
                makeCallToGetRewardLeaderBoardAPI();
                break;

            default:
                break;
        }
    }

    /**
     * True shows the leader board and fills it from leadBoardProjo; false only dims the leader
     * button and makes the feed button opaque.
     */
    private void setLeadBoard(boolean status) {
        if (status) {
            leadBoardLayout.setVisibility(View.VISIBLE);
            feedsRecyclerView.setVisibility(View.GONE);

            leaderbtn.getBackground().setAlpha(255); // opaque
            feedbtn.getBackground().setAlpha(127); // 50% transparent

            leaderRecyclerView.setAdapter(leadBoardListAdapter);
            leaderRecyclerView.setHasFixedSize(true);
            leadBoardListAdapter.notifyDataSetChanged();

            setWinnerData(leadBoardProjo);

            if (leadBoardProjo !=null ) {
                // The month label, the images and both texts are updated only when the current
                // month is non-blank; otherwise they keep their earlier state.
                if (leadBoardProjo.getCurrentMonth() != null && leadBoardProjo.getCurrentMonth().trim().length() > 0) {
                    lblLeaderBoardMonthTxt.setText(leadBoardProjo.getCurrentMonth() +" LEADER BOARD");
                    lblLeaderBoardMonthTxt.setVisibility(View.VISIBLE);

                    if (leadBoardProjo.getLBImage() != null && leadBoardProjo.getLBImage().trim().length() > 0) {
                        Glide.with(getActivity()).load(leadBoardProjo.getLBImage()).into(leadBoardImgBackground);
                    }

                    if (leadBoardProjo.getLBIcon() != null && leadBoardProjo.getLBIcon().trim().length() > 0) {
                        Glide.with(getActivity()).load(leadBoardProjo.getLBIcon()).into(leadBoardTrophyIcon);
                    }

                    if (leadBoardProjo.getLBText1() != null && leadBoardProjo.getLBText1().trim().length() > 0){
                        lblPointMonthlyTxt.setText(android.text.Html.fromHtml(leadBoardProjo.getLBText1()));
                        lblPointMonthlyTxt.setVisibility(View.VISIBLE);
                    }
                    else {
                        // INVISIBLE rather than GONE keeps the label's space in the layout.
                        lblPointMonthlyTxt.setVisibility(View.INVISIBLE);
                    }

                    //Set Reward Text to winner area

                    if (leadBoardProjo.getLBText2() != null && leadBoardProjo.getLBText2().trim().length() > 0){
                        winnerRewardTxt.setText(android.text.Html.fromHtml(leadBoardProjo .getLBText2()));
                        winnerRewardTxt.setVisibility(View.VISIBLE);
                    }
                    else {
                        winnerRewardTxt.setVisibility(View.INVISIBLE);
                    }

                }
            }

        } else {
            leaderbtn.getBackground().setAlpha(127); // 50% transparent
            feedbtn.getBackground().setAlpha(255); // opaque
        }
    }

    /**
     * Parses the feed JSON, keeps the whole list in feedListsOrig and shows its first 30 items
     * through a new adapter, which then asks for further pages through the load-more listener.
     */
    private void setFeedListData(String json) {
        try {
            feedsRecyclerView.setVisibility(View.VISIBLE);
            leadBoardLayout.setVisibility(View.GONE);
            feedListsOrig.clear();
            feedListsTemp.clear();
            // An adapter on the just-cleared list is attached first, so the old rows disappear
            // before the new JSON is parsed.
            feedsRecyclerView = (RecyclerView) activityContainerView.findViewById(R.id.feedsRecyclerView);
            feedListAdapter=new FeedListAdapter(getContext(), feedListsTemp, feedsRecyclerView,false);
            feedsRecyclerView.setAdapter(feedListAdapter);
            feedListAdapter.notifyDataSetChanged();

            feedListProjo = new Gson().fromJson(json, FeedListProjo.class);
            // This rebinds feedListsOrig to the parsed list rather than filling the cleared one.
            feedListsOrig = feedListProjo.getFeedList();
            int numberOfElements=30;
            // Caps the first page: 75 items give 30, 12 items give 12.
            int totalloadMoreSize = (numberOfElements >= feedListsOrig.size()) ? feedListsOrig.size() : (numberOfElements);
            for (int i = 0; i < totalloadMoreSize; i++) {
                FeedList feedList1 = feedListsOrig.get(i);
                feedListsTemp.add(feedList1);
                Log.d("LIST -->", new Gson().toJson(feedListsTemp));
            }
            feedsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            feedListAdapter=new FeedListAdapter(getContext(), feedListsTemp, feedsRecyclerView,false);
            feedsRecyclerView.setAdapter(feedListAdapter);
            // Runs only while items are still hidden, so it stops once feedListsTemp and
            // feedListsOrig are the same size.
            feedListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The check passes only while some items are not yet shown.
                    if (feedListsTemp.size() < feedListsOrig.size()) {
                        Log.e("haint", feedListsTemp.size() + "---" + feedListsOrig.size());
                        //add null , so the adapter will check view_type and show progress bar at bottom
                        feedListsTemp.add(null);
                        // The null sits at the last index, which is where the adapter is told an
                        // item was inserted.
                        feedListAdapter.notifyItemInserted(feedListsTemp.size() - 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // remove progress item
                                feedListsTemp.remove(feedListsTemp.size() - 1);
                                // After the removal the size equals the index the placeholder had,
                                // so that index is the one reported as removed.
                                feedListAdapter.notifyItemRemoved(feedListsTemp.size());

                                //add the next page of items one by one
                                int start = feedListsTemp.size();
                                int end = start + 30;
                                if (end >= feedListsOrig.size()) {
                                    end = feedListsOrig.size();
                                }
                                for (int i = start; i < end; i++) {
                                    FeedList feedList = feedListsOrig.get(i);
                                    feedListsTemp.add(feedList);
                                }
                                feedListAdapter.notifyDataSetChanged();
                                // Tells the adapter the page is done, presumably so it can ask for
                                // the next one.
                                feedListAdapter.setLoaded();

                            }
                        }, 500);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure, such as a null list in the parsed reply, is only printed, and the feed
            // stays as it was when the failure happened.
            e.printStackTrace();
        }

    }

    private void setLeadViewGone() {
        leaderbtn.getBackground().setAlpha(127); // 50% transparent
        feedbtn.getBackground().setAlpha(255); // opaque
    }

    //Call to get data for activity (Feed)
    private void makeCallToGetRewardFeedAPI() {

        // Without a network nothing is sent and nothing is shown to the user; otherwise the reply
        // arrives later in update().
        if (Utility.isNetworkConnected(getContext())) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardFeedAPIRequset(getActivity(), getRewardsModel);
        }
    }

    //Call to get data for activity (Leader)
    private void makeCallToGetRewardLeaderBoardAPI() {

        if (Utility.isNetworkConnected(getContext())) {
            GetRewardsModel doGetRewardsModel = new GetRewardsModel();
            doGetRewardsModel.StoreId = AppConstant.StoreId;
            doGetRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardLeaderBoardAPIRequset(getActivity(), doGetRewardsModel);
        }
    }

    //to get the data for rewards
    @Override
    public void update(Observable observer, Object data) {
        // The observable's type decides which reply it is, and the data's string form is parsed as
        // JSON. A reply with an empty list and a message only toasts for the leader board; for the
        // feed it is ignored.
        if (data != null) {
            if (observer instanceof GetRewardFeedObserver) {
                    // Parsed here to check the list; setFeedListData parses the same string again
                    // to build the lists.
                    feedListProjo = new Gson().fromJson(data.toString(), FeedListProjo.class);
                    if (feedListProjo != null && feedListProjo.getFeedList()!=null && feedListProjo.getFeedList().size() > 0) {
                        setFeedListData(data.toString());
                        Utility.setUserImageAndPoints((RewardsActivity) getActivity()
                                ,feedListProjo.getPointsBalance(),
                                feedListProjo.getUserImage());
                    } else if (feedListProjo != null && feedListProjo.getMessage()!=null && feedListProjo.getMessage().trim().length() > 0) {
                    }
            }
            if (observer instanceof GetRewardLeaderBoardObserver) {
                leadBoardProjo = new Gson().fromJson(data.toString(), LeadBoardProjo.class);
                    if (leadBoardProjo != null && leadBoardProjo.getLBList()!=null && leadBoardProjo.getLBList().size() > 0) {
                        // The board is shown before its adapter receives the new list.
                        setLeadBoard(true);
                        if (leadBoardProjo.getLBList().size() == 0) {
                            lblLeaderBoardMonthTxt.setVisibility(View.GONE);
                        }

                        leadBoardListAdapter.setLBListArrayList(leadBoardProjo.getLBList());

                        //set user points
                        Utility.setUserImageAndPoints((RewardsActivity) getActivity()
                                ,leadBoardProjo.getPointsBalance(),
                                leadBoardProjo.getUserImage());

                    } else if (leadBoardProjo != null && leadBoardProjo.getMessage()!=null &&  leadBoardProjo.getMessage().trim().length() > 0) {
                        // Shown only when the leader board list is missing or empty and the reply
                        // carries a non-blank message.
                        Utility.ShowToast(leadBoardProjo.getMessage(), getContext());
                    }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, the shared observer singletons would keep a reference to this
        // fragment and keep calling update() after it is destroyed.
        deleteObserver();
    }
}
