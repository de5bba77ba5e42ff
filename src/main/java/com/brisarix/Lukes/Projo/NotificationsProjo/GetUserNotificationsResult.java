/*
 * Models a page of notifications: the Notifications list plus PageNumber, PageSize and
 * TotalNotifications describing where that page sits, alongside user, store and reward fields.
 * Gson fills it by the keys in @SerializedName, and NotificationsListProjo nests it under the
 * GetUserNotificationsResult key. The paging numbers are stored as received. Nothing here checks
 * that the list size matches PageSize or that PageNumber stays within TotalNotifications.
 */
package com.brisarix.Lukes.Projo.NotificationsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetUserNotificationsResult {

    /**
     * Starts as an empty list, so an object built through the no-argument constructor with no list
     * set gives callers an empty list instead of null; setNotifications can still store null.
     */
    @SerializedName("Notifications")
    @Expose
    private List<Notification> notifications = new ArrayList<Notification>();
    /**
     * Boxed Integer, like the other counters here, so an absent key leaves null and any unboxing
     * must be guarded.
     */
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
    @SerializedName("TotalNotifications")
    @Expose
    private Integer totalNotifications;
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    /**
     * 
     * @return
     *     The notifications
     */
    public List<Notification> getNotifications() {
        // Returns the stored list itself, not a copy, so adding or removing items through the
        // result changes this object.
        return notifications;
    }

    /**
     * 
     * @param notifications
     *     The Notifications
     */
    public void setNotifications(List<Notification> notifications) {
        // Keeps the caller's reference, so later changes to that list show up here as well.
        this.notifications = notifications;
    }

    /**
     * 
     * @return
     *     The pageNumber
     */
    public Integer getPageNumber() {
        return pageNumber;
    }

    /**
     * 
     * @param pageNumber
     *     The PageNumber
     */
    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 
     * @return
     *     The pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * 
     * @param pageSize
     *     The PageSize
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 
     * @return
     *     The rewardMessage
     */
    public String getRewardMessage() {
        return rewardMessage;
    }

    /**
     * 
     * @param rewardMessage
     *     The RewardMessage
     */
    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    /**
     * 
     * @return
     *     The storeId
     */
    public Integer getStoreId() {
        return storeId;
    }

    /**
     * 
     * @param storeId
     *     The StoreId
     */
    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * 
     * @return
     *     The totalNotifications
     */
    public Integer getTotalNotifications() {
        return totalNotifications;
    }

    /**
     * 
     * @param totalNotifications
     *     The TotalNotifications
     */
    public void setTotalNotifications(Integer totalNotifications) {
        this.totalNotifications = totalNotifications;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
