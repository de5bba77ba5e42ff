/*
 * Holds an activity-feed reply from Gson: a Message, the PointsBalance and UserImage, and the
 * FeedList entries, all exposed through plain accessors.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.Feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedListProjo {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    /**
     * Starts as an empty list, so a reply without FeedList gives an empty feed rather than null.
     * Gson replaces the list only when the key is present, and the getter returns this same list,
     * not a copy.
     */
    @SerializedName("FeedList")
    @Expose
    private List<FeedList> feedList = new ArrayList<FeedList>();

    public List<FeedList> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedList> feedList) {
        this.feedList = feedList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

}
