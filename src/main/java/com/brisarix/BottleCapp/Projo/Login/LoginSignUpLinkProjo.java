/*
 * Holds a JSON reply with the keys EmailId, IsNotification, NotificationCount, RewardMessage,
 * StatusMessage, StoreId, UserId and UserTypeId. Gson maps each key through @SerializedName onto a
 * private field, and each field has a plain getter and setter. Gson fills the fields by
 * reflection, so parsing does not go through the setters. @Expose only matters when Gson is built
 * to skip unannotated fields, and every field here carries it. All fields are reference types, so
 * each one stays null when its key is absent.
 */
package com.brisarix.BottleCapp.Projo.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginSignUpLinkProjo {

    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * Typed as Integer, so Gson expects a JSON number here, and unboxing a missing value throws
     * NullPointerException.
     */
    @SerializedName("IsNotification")
    @Expose
    private Integer isNotification;
    @SerializedName("NotificationCount")
    @Expose
    private Integer notificationCount;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;
    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;
    /**
     * StoreId, UserId and UserTypeId are boxed Integers, so an absent key leaves null, and
     * assigning one to an int without a check throws NullPointerException.
     */
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("UserTypeId")
    @Expose
    private Integer userTypeId;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Integer isNotification) {
        this.isNotification = isNotification;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

}
