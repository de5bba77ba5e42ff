/*
 * Keeps the progress bar of the feed's trailing loading row, found once when the row view is
 * created.
 */
package com.brisarix.Lukes.Rewards.Activity.Feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.brisarix.Lukes.R;

/**
 * The trailing "loading more" row of the feed (progressbar_item).
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
        // Null if the layout has no progressBar id.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }
}
