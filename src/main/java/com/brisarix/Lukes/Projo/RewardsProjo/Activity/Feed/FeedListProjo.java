/*
 * Holds a list of FeedList entries together with a message, a points balance and a user image, as
 * Gson reads them from JSON by the keys in @SerializedName. The three non-list fields are
 * independent values with no checks applied.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedListProjo {

    /**
     * Starts empty, so an instance made with the no-argument constructor returns an empty list
     * here unless setFeedList stores null. getFeedList hands back this same list, not a copy, so
     * changes through it alter this object.
     */
    @SerializedName("FeedList")
    @Expose
    private List<FeedList> feedList = new ArrayList<FeedList>();
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so a missing PointsBalance is null rather than zero.
     */
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("UserImage")
    @Expose
    private String userImage;

    /**
     * 
     * @return
     *     The feedList
     */
    public List<FeedList> getFeedList() {
        return feedList;
    }

    /**
     * 
     * @param feedList
     *     The FeedList
     */
    public void setFeedList(List<FeedList> feedList) {
        this.feedList = feedList;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The pointsBalance
     */
    public Integer getPointsBalance() {
        return pointsBalance;
    }

    /**
     * 
     * @param pointsBalance
     *     The PointsBalance
     */
    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    /**
     * 
     * @return
     *     The userImage
     */
    public String getUserImage() {
        return userImage;
    }

    /**
     * 
     * @param userImage
     *     The UserImage
     */
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

}
