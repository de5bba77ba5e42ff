/*
 * Callback that FeedListAdapter invokes when scrolling nears the list's end.
 */
package com.brisarix.Lukes.Rewards.Activity.Feed;

public interface OnLoadMoreListener {
    void onLoadMore();
}
