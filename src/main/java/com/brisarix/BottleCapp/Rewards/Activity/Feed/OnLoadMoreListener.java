/*
 * Callback the feed adapter fires when scrolling nears the list's end.
 */
package com.brisarix.BottleCapp.Rewards.Activity.Feed;

public interface OnLoadMoreListener {

    void onLoadMore();

}
