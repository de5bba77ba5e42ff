/*
 * Carries one page of notifications decoded by Gson. PageNumber and PageSize describe the page,
 * TotalNotifications gives a count, and Notifications holds the items. An instance is reached
 * through NotificationsListProjo under its GetUserNotificationsResult key.
 */
package com.brisarix.BottleCapp.Projo.NotificationsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetUserNotificationsResult {

    @SerializedName("PageNumber")
    @Expose
    private Integer pageNumber;
    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    /**
     * Nothing here ties TotalNotifications to the size of Notifications, because the two come
     * separately from the JSON.
     */
    @SerializedName("TotalNotifications")
    @Expose
    private Integer totalNotifications;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Starts as an empty list, so a reply without a Notifications key gives an empty page instead
     * of null. An explicit JSON null still replaces it with null.
     */
    @SerializedName("Notifications")
    @Expose
    private List<Notification> notifications = new ArrayList<Notification>();

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this object.
     */
    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getTotalNotifications() {
        return totalNotifications;
    }

    public void setTotalNotifications(Integer totalNotifications) {
        this.totalNotifications = totalNotifications;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
