/*
 * One leaderboard row. Gson maps the name, points, rank and user image from the reply's keys.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Activity.LeadBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LBList {

    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Integer rather than int: a missing key leaves null, and unboxing it for arithmetic or
     * display would throw NullPointerException.
     */
    @SerializedName("Points")
    @Expose
    private Integer points;
    /**
     * Taken as sent; nothing here recomputes rank from points.
     */
    @SerializedName("Rank")
    @Expose
    private Integer rank;
    @SerializedName("UserImage")
    @Expose
    private String userImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
