/*
 * Adapts a list of feed entries to a RecyclerView and pages more in as the user scrolls. A null
 * entry in the list is drawn as an indeterminate progress row, and any other entry as a feed row.
 * The constructor attaches a scroll listener that calls the registered OnLoadMoreListener once the
 * last visible row comes within visibleThreshold rows of the end, and then sets isLoading.
 * setLoaded must be called once the new data is in place before the listener can fire again. The
 * isUserFeedOnly flag, fixed at construction, hides the name, image and address of every row.
 */
package com.brisarix.Lukes.Rewards.Activity.Feed;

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
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed.FeedList;
import com.brisarix.Lukes.R;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean isLoading;
    /**
     * Rows from the end at which loading starts: with 40 items, reaching visible position 24 gives
     * 24 + 16 = 40, which triggers, while position 23 gives 39 and does not.
     */
    private int visibleThreshold = 16;
    private int lastVisibleItem, totalItemCount;
    List<FeedList> mFeedLists = new ArrayList<FeedList>();
    Context context;
    RecyclerView mRecyclerView;
    private boolean isUserFeedOnly = false;


    public FeedListAdapter(Context context, List<FeedList> data, RecyclerView recyclerView, boolean isUserFeedOnly) {
        this.context = context;
        this.isUserFeedOnly = isUserFeedOnly;
        mFeedLists = data;
        mRecyclerView = recyclerView;
        // The layout manager is read only once, here, so a LinearLayoutManager must already be set
        // on the view before this adapter is built.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // If it isn’t currently loading, we check to see if we have breached the visibleThreshold and need to reload more data.
                // If we do need to reload some more data, we execute onLoadMore to fetch the data.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so nothing more fires
                    // until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how the list marks the loading row, so appending null shows a spinner at
        // the end.
        return mFeedLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.reward_feed_row, parent, false);
            viewHolder = new FeedListViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.progressbar_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FeedListViewHolder) {
            final FeedList feedList = mFeedLists.get(position);
            final FeedListViewHolder feedListViewHolder = (FeedListViewHolder) holder;
            String userName = feedList.getName() != null ? feedList.getName().trim() : null;
            // A blank name hides the text with INVISIBLE, which keeps its space so the row layout
            // stays aligned; in the user-only feed the text is GONE and takes no space.
            if (userName != null && userName.length() > 0 && !isUserFeedOnly) {
                feedListViewHolder.nameTxt.setText(userName);
                feedListViewHolder.nameTxt.setVisibility(View.VISIBLE);
            } else if (isUserFeedOnly) {
                feedListViewHolder.nameTxt.setVisibility(View.GONE);
            } else {
                feedListViewHolder.nameTxt.setVisibility(View.INVISIBLE);
            }

            // getPlace() must be non-null; a blank place leaves the address empty rather than
            // showing empty parentheses.
            feedListViewHolder.addressTxt.setText(" (" + feedList.getPlace() + ")");
            if (feedList.getPlace().trim().length() == 0) {
                feedListViewHolder.addressTxt.setText("");
            }

            feedListViewHolder.statusTxt.setText(feedList.getStatus());
            Typeface sanItalic = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSansitalic.ttf");
            feedListViewHolder.statusTxt.setTypeface(sanItalic);
            // getUserImage() must be non-null; clearing the view when it is blank stops a recycled
            // row from keeping the previous user's picture.
            if (feedList.getUserImage().trim().length() > 0) {
                Glide.with(context)
                        .load(feedList.getUserImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(feedListViewHolder.userImage);
            } else {
                Glide.with(context).clear(feedListViewHolder.userImage);
            }
            // The empty text in the else branch is needed because the holder is reused and would
            // otherwise keep another entry's time.
            if (feedList.getFeedAt() != null && !TextUtils.isEmpty(feedList.getFeedAt())) {
                feedListViewHolder.feedAt.setText(feedList.getFeedAt());
            } else {
                feedListViewHolder.feedAt.setText("");
            }
            // isUserFeedOnly never changes for this adapter, so these views are never made visible
            // again and nothing here re-shows them.
            if (isUserFeedOnly) {
                feedListViewHolder.userImage.setVisibility(View.GONE);
                feedListViewHolder.nameTxt.setVisibility(View.GONE);
                feedListViewHolder.addressTxt.setVisibility(View.GONE);
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return mFeedLists == null ? 0 : mFeedLists.size();
    }

    /**
     * Re-arms the scroll trigger; call it after the requested page has been added, or onLoadMore
     * is never called again.
     */
    public void setLoaded() {
        isLoading = false;
    }
}
