/*
 * Holds a list of LBList entries together with several other values. These are the current month,
 * two texts, an icon and an image, the user's points balance and image, and a winner's name,
 * month, image and points. Gson fills all of them from the JSON keys named in @SerializedName.
 * Every field is independent: nothing here ties WinnerPoints to PointsBalance or compares
 * CurrentMonth with WinnerMonth. The accessors for PointsBalance and UserImage come after the
 * winner fields rather than beside their declarations, but they read and write the same fields.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Activity.LeadBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeadBoardProjo {

    @SerializedName("CurrentMonth")
    @Expose
    private String currentMonth;
    /**
     * The accessors use the prefix LB (getLBIcon) while the field is lBIcon; Gson maps by the
     * annotation string, so accessor names have no effect on JSON keys.
     */
    @SerializedName("LBIcon")
    @Expose
    private String lBIcon;
    @SerializedName("LBImage")
    @Expose
    private String lBImage;
    /**
     * Starts empty, so a default-constructed instance returns an empty list. getLBList returns
     * this list itself and setLBList keeps the caller's reference, so outside changes to either
     * list affect this object.
     */
    @SerializedName("LBList")
    @Expose
    private List<LBList> lBList = new ArrayList<LBList>();
    @SerializedName("LBText1")
    @Expose
    private String lBText1;
    @SerializedName("LBText2")
    @Expose
    private String lBText2;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * PointsBalance and WinnerPoints are boxed Integers and stay null when their keys are absent;
     * unboxing them into int without a check throws NullPointerException.
     */
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    @SerializedName("WinnerImage")
    @Expose
    private String winnerImage;
    /**
     * CurrentMonth and WinnerMonth are plain strings, so any ordering or comparison between them
     * is by text unless a caller parses them.
     */
    @SerializedName("WinnerMonth")
    @Expose
    private String winnerMonth;
    @SerializedName("WinnerName")
    @Expose
    private String winnerName;
    @SerializedName("WinnerPoints")
    @Expose
    private Integer winnerPoints;

    /**
     * 
     * @return
     *     The currentMonth
     */
    public String getCurrentMonth() {
        return currentMonth;
    }

    /**
     * 
     * @param currentMonth
     *     The CurrentMonth
     */
    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * 
     * @return
     *     The lBIcon
     */
    public String getLBIcon() {
        return lBIcon;
    }

    /**
     * 
     * @param lBIcon
     *     The LBIcon
     */
    public void setLBIcon(String lBIcon) {
        this.lBIcon = lBIcon;
    }

    /**
     * 
     * @return
     *     The lBImage
     */
    public String getLBImage() {
        return lBImage;
    }

    /**
     * 
     * @param lBImage
     *     The LBImage
     */
    public void setLBImage(String lBImage) {
        this.lBImage = lBImage;
    }

    /**
     * 
     * @return
     *     The lBList
     */
    public List<LBList> getLBList() {
        return lBList;
    }

    /**
     * 
     * @param lBList
     *     The LBList
     */
    public void setLBList(List<LBList> lBList) {
        this.lBList = lBList;
    }

    /**
     * 
     * @return
     *     The lBText1
     */
    public String getLBText1() {
        return lBText1;
    }

    /**
     * 
     * @param lBText1
     *     The LBText1
     */
    public void setLBText1(String lBText1) {
        this.lBText1 = lBText1;
    }

    /**
     * 
     * @return
     *     The lBText2
     */
    public String getLBText2() {
        return lBText2;
    }

    /**
     * 
     * @param lBText2
     *     The LBText2
     */
    public void setLBText2(String lBText2) {
        this.lBText2 = lBText2;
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
     *     The winnerImage
     */
    public String getWinnerImage() {
        return winnerImage;
    }

    /**
     * 
     * @param winnerImage
     *     The WinnerImage
     */
    public void setWinnerImage(String winnerImage) {
        this.winnerImage = winnerImage;
    }

    /**
     * 
     * @return
     *     The winnerMonth
     */
    public String getWinnerMonth() {
        return winnerMonth;
    }

    /**
     * 
     * @param winnerMonth
     *     The WinnerMonth
     */
    public void setWinnerMonth(String winnerMonth) {
        this.winnerMonth = winnerMonth;
    }

    /**
     * 
     * @return
     *     The winnerName
     */
    public String getWinnerName() {
        return winnerName;
    }

    /**
     * 
     * @param winnerName
     *     The WinnerName
     */
    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    /**
     * 
     * @return
     *     The winnerPoints
     */
    public Integer getWinnerPoints() {
        return winnerPoints;
    }

    /**
     * 
     * @param winnerPoints
     *     The WinnerPoints
     */
    public void setWinnerPoints(Integer winnerPoints) {
        this.winnerPoints = winnerPoints;
    }

    /**
     * Reads the field mapped by the PointsBalance key above and returns null when that key was
     * missing.
     */
    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }


    /**
     * Returns the UserImage string as stored, without any check on its content.
     */
    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
