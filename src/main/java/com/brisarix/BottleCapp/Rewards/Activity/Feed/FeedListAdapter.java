/*
 * Shows a paged feed in a RecyclerView, where a null entry in the list becomes a progress-bar row
 * and every other entry becomes a feed row. The constructor attaches a scroll listener to the
 * given RecyclerView. When the last visible row comes within 16 of the end, the listener calls the
 * OnLoadMoreListener once and then sets isLoading. No further request goes out until the caller
 * appends the next page and calls setLoaded. When isUserFeedOnly is true, feed rows hide the
 * avatar, name and place and keep only the status and time.
 */
package com.brisarix.BottleCapp.Rewards.Activity.Feed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.BottleCapp.R;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    RecyclerView mRecyclerView;
    /**
     * The constructor replaces this with the caller's list by reference, so rows the caller adds
     * or removes, including the null loading row, show here once the caller notifies the adapter.
     */
    List<FeedList> mFeedLists = new ArrayList<>();
    /**
     * Becomes true when a load-more request is triggered and becomes false only in setLoaded;
     * while it is true, scrolling triggers nothing.
     */
    private boolean isLoading;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isUserFeedOnly = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * With 40 items, the request fires once the last visible position reaches 24, because 40 <= 24
     * + 16.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 16;

    public FeedListAdapter(Context context, List<FeedList> feedLists, RecyclerView recyclerView, boolean isUserFeedOnly) {
        this.context=context;
        this.isUserFeedOnly=isUserFeedOnly;
        mFeedLists=feedLists;
        mRecyclerView=recyclerView;
        // The RecyclerView must already have a LinearLayoutManager, because the scroll listener
        // reads the item count and last visible position from this reference.
        final LinearLayoutManager linearLayoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount=linearLayoutManager.getItemCount();
                lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
                // Request the next page once the end of the list comes within the threshold
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // This is set even when no listener is registered yet, so an early scroll
                    // blocks later triggers until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading indicator row
        return mFeedLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.reward_feed_row, parent, false);
            vh = new FeedListViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.progressbar_item, parent, false);
            vh = new LoadingViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, matching the type chosen in getItemViewType.
        if (holder instanceof FeedListViewHolder) {

            FeedList feedList = mFeedLists.get(position);
            FeedListViewHolder feedListViewHolder = (FeedListViewHolder) holder;

            // In user-feed mode the name is GONE; a non-blank name is shown; otherwise the view is
            // INVISIBLE and keeps its space, so the row layout does not shift.
            String name = feedList.getName() != null ? feedList.getName().trim() : null;
            if (name != null && name.length() > 0 && !isUserFeedOnly) {
                feedListViewHolder.nameTxt.setText(name);
                feedListViewHolder.nameTxt.setVisibility(View.VISIBLE);
            }else if(isUserFeedOnly){
                feedListViewHolder.nameTxt.setVisibility(View.GONE);
            }else{
                feedListViewHolder.nameTxt.setVisibility(View.INVISIBLE);
            }

            // A place such as "Main St" becomes " (Main St)". A blank place clears the text, so a
            // recycled row does not keep an old place. getPlace() must not be null, because it is
            // trimmed.
            feedListViewHolder.addressTxt.setText(" ("+ feedList.getPlace() + ")");
            if(feedList.getPlace().trim().length() == 0){
                feedListViewHolder.addressTxt.setText("");
            }

            feedListViewHolder.statusTxt.setText(feedList.getStatus());

            // The italic font is loaded from assets again on every bind of a feed row.
            Typeface sanItalic = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSansitalic.ttf");
            feedListViewHolder.statusTxt.setTypeface(sanItalic);

            // getUserImage() must not be null. An empty URL clears the pending Glide load, so a
            // recycled row does not show the previous avatar.
            if (feedList.getUserImage().trim().length() > 0) {
                Glide.with(context).load(feedList.getUserImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(feedListViewHolder.userImage);
            } else {
                Glide.with(context).clear(feedListViewHolder.userImage);
            }

            // An empty or null time clears the text, so a recycled row does not keep the previous
            // time.
            if (feedList.getFeedAt() != null && !TextUtils.isEmpty(feedList.getFeedAt())) {
                feedListViewHolder.feedAt.setText(feedList.getFeedAt());
            } else {
                feedListViewHolder.feedAt.setText("");
            }

            // This runs after the per-field logic and hides the three views again. isUserFeedOnly
            // is set only in the constructor, so no row in this mode shows them.
            if(isUserFeedOnly){
                feedListViewHolder.userImage.setVisibility(View.GONE);
                feedListViewHolder.nameTxt.setVisibility(View.GONE);
                feedListViewHolder.addressTxt.setVisibility(View.GONE);
            }
        } else if(holder instanceof LoadingViewHolder){
            LoadingViewHolder loadingViewHolder=(LoadingViewHolder)holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFeedLists == null ? 0 : mFeedLists.size();
    }

    /**
     * The caller should call this after adding the requested page, so that the next scroll near
     * the end can request another page.
     */
    public void setLoaded() {
        isLoading = false;
    }



}
