/*
 * Holds the views of one reward feed row. They are looked up once, when the row is created, so
 * binding can fill them without searching the layout again.
 */
package com.brisarix.Lukes.Rewards.Activity.Feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.Lukes.R;

/**
 * One reward feed row (reward_feed_row): avatar, user name, place, status text and time.
 */
public class FeedListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so classes in this package read these fields directly.
     */
    ImageView userImage;
    TextView nameTxt, addressTxt, statusTxt, feedAt;

    public FeedListViewHolder(View view) {
        super(view);
        // Each lookup gives null if the inflated layout lacks that id.
        userImage = (ImageView) view.findViewById(R.id.userImgProfilePic);
        nameTxt = (TextView) view.findViewById(R.id.nameTxt);
        addressTxt = (TextView) view.findViewById(R.id.addressTxt);
        statusTxt = (TextView) view.findViewById(R.id.statusTxt);
        feedAt = (TextView) view.findViewById(R.id.feedAtTxt);
    }
}
