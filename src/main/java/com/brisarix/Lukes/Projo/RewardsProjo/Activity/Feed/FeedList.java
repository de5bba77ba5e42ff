/*
 * One entry of the rewards activity feed. Gson fills the name, place, status, image and time
 * strings from the capitalised keys of the reply.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Activity.Feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedList {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Place")
    @Expose
    private String place;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Holds the image reference exactly as sent; loading or resolving it is left to the caller.
     */
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    /**
     * A raw string, not a date type, so any formatting or sorting by time has to parse it first.
     */
    @SerializedName("FeedAt")
    @Expose
    private String feedAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getFeedAt() {
        return feedAt;
    }

    public void setFeedAt(String feedAt) {
        this.feedAt = feedAt;
    }
}
