/*
 * Carries one user's reward status as parsed from JSON: name and image, point counts, a month
 * label, the club the user is in, and a second club with its own id, name, colour and minimum
 * points. Every field is an independent value with a plain getter and setter. Nothing here derives
 * one number from another or checks that they agree, so setting pointsBalance leaves totalPoints
 * and pointsRedeemed unchanged.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.UserReward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRewardProjo {
    /**
     * The currentClub fields and the nextClub fields are separate groups, and no ordering between
     * currentClubMinPoints and nextClubMinPoints is enforced here.
     */
    @Expose
    @SerializedName("CurrentClubId")
    private Integer currentClubId;
    @Expose
    @SerializedName("CurrentClubMinPoints")
    private Integer currentClubMinPoints;
    @Expose
    @SerializedName("CurrentClubName")
    private String currentClubName;
    /**
     * The month is a plain string exactly as received; no date parsing happens here.
     */
    @Expose
    @SerializedName("CurrentMonth")
    private String currentMonth;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * All point counts are boxed Integers that are null when their key is missing. Arithmetic on
     * them, for example subtracting 320 from 500 to get 180, works only when both are present;
     * otherwise unboxing throws NullPointerException, so callers must check for null first.
     */
    @Expose
    @SerializedName("MonthPoints")
    private Integer monthPoints;
    /**
     * The colour is kept as the raw string from JSON, and its format is not checked here.
     */
    @Expose
    @SerializedName("NextClubColor")
    private String nextClubColor;
    @Expose
    @SerializedName("NextClubId")
    private Integer nextClubId;
    @Expose
    @SerializedName("NextClubMinPoints")
    private Integer nextClubMinPoints;
    @Expose
    @SerializedName("NextClubName")
    private String nextClubName;
    @Expose
    @SerializedName("PointsBalance")
    private Integer pointsBalance;
    @Expose
    @SerializedName("PointsRedeemed")
    private Integer pointsRedeemed;
    @Expose
    @SerializedName("RewardUserId")
    private Integer rewardUserId;
    @Expose
    @SerializedName("TotalPoints")
    private Integer totalPoints;
    @Expose
    @SerializedName("UserImage")
    private String userImage;
    @Expose
    @SerializedName("UserName")
    private String userName;

    /**
     * Setters here accept any value, including null, and store it unchanged; no validation or
     * range check applies.
     */
    public Integer getCurrentClubId() {
        return currentClubId;
    }

    public void setCurrentClubId(Integer currentClubId) {
        this.currentClubId = currentClubId;
    }

    public Integer getCurrentClubMinPoints() {
        return currentClubMinPoints;
    }

    public void setCurrentClubMinPoints(Integer currentClubMinPoints) {
        this.currentClubMinPoints = currentClubMinPoints;
    }

    public String getCurrentClubName() {
        return currentClubName;
    }

    public void setCurrentClubName(String currentClubName) {
        this.currentClubName = currentClubName;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getMonthPoints() {
        return monthPoints;
    }

    public void setMonthPoints(Integer monthPoints) {
        this.monthPoints = monthPoints;
    }

    public String getNextClubColor() {
        return nextClubColor;
    }

    public void setNextClubColor(String nextClubColor) {
        this.nextClubColor = nextClubColor;
    }

    public Integer getNextClubId() {
        return nextClubId;
    }

    public void setNextClubId(Integer nextClubId) {
        this.nextClubId = nextClubId;
    }

    public Integer getNextClubMinPoints() {
        return nextClubMinPoints;
    }

    public void setNextClubMinPoints(Integer nextClubMinPoints) {
        this.nextClubMinPoints = nextClubMinPoints;
    }

    public String getNextClubName() {
        return nextClubName;
    }

    public void setNextClubName(String nextClubName) {
        this.nextClubName = nextClubName;
    }

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public Integer getPointsRedeemed() {
        return pointsRedeemed;
    }

    public void setPointsRedeemed(Integer pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    public Integer getRewardUserId() {
        return rewardUserId;
    }

    public void setRewardUserId(Integer rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
