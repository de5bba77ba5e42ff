/*
 * Holds a leaderboard reply decoded by Gson. It carries CurrentMonth, the strings and images under
 * the LB keys, the user's PointsBalance and UserImage, a winner's name, image, month and points,
 * and the LBList rows. Each key maps by @SerializedName to a private field with a plain getter and
 * setter. Nothing is computed or checked here.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.LeadBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeadBoardProjo {
    /**
     * CurrentMonth and WinnerMonth are plain strings, not dates, so any ordering or comparison has
     * to parse them first.
     */
    @SerializedName("CurrentMonth")
    @Expose
    private String currentMonth;
    @SerializedName("LBIcon")
    @Expose
    private String lBIcon;
    @SerializedName("LBImage")
    @Expose
    private String lBImage;
    @SerializedName("LBText1")
    @Expose
    private String lBText1;
    @SerializedName("LBText2")
    @Expose
    private String lBText2;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    @SerializedName("WinnerImage")
    @Expose
    private String winnerImage;
    @SerializedName("WinnerMonth")
    @Expose
    private String winnerMonth;
    @SerializedName("WinnerName")
    @Expose
    private String winnerName;
    /**
     * WinnerPoints and PointsBalance are boxed Integers that stay null when their keys are
     * missing, so unboxing them needs a null check.
     */
    @SerializedName("WinnerPoints")
    @Expose
    private Integer winnerPoints;
    /**
     * Starts empty, so a reply without LBList gives no rows rather than null. An explicit JSON
     * null still sets the list to null.
     */
    @SerializedName("LBList")
    @Expose
    private List<LBList> lBList = new ArrayList<LBList>();

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getLBIcon() {
        return lBIcon;
    }

    public void setLBIcon(String lBIcon) {
        this.lBIcon = lBIcon;
    }

    public String getLBImage() {
        return lBImage;
    }

    public void setLBImage(String lBImage) {
        this.lBImage = lBImage;
    }

    /**
     * Returns the live list, so changes made through it show up in this object.
     */
    public List<LBList> getLBList() {
        return lBList;
    }

    public void setLBList(List<LBList> lBList) {
        this.lBList = lBList;
    }

    public String getLBText1() {
        return lBText1;
    }

    public void setLBText1(String lBText1) {
        this.lBText1 = lBText1;
    }

    public String getLBText2() {
        return lBText2;
    }

    public void setLBText2(String lBText2) {
        this.lBText2 = lBText2;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWinnerImage() {
        return winnerImage;
    }

    public void setWinnerImage(String winnerImage) {
        this.winnerImage = winnerImage;
    }

    public String getWinnerMonth() {
        return winnerMonth;
    }

    public void setWinnerMonth(String winnerMonth) {
        this.winnerMonth = winnerMonth;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public Integer getWinnerPoints() {
        return winnerPoints;
    }

    public void setWinnerPoints(Integer winnerPoints) {
        this.winnerPoints = winnerPoints;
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
