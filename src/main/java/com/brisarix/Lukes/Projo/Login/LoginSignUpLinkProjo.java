/*
 * Carries eight values read from or written to a JSON object, with Gson matching each field to the
 * capitalised key in its @SerializedName. Renaming a Java field therefore leaves the JSON key
 * unchanged, but editing the annotation string breaks the mapping. Every field is a boxed type, so
 * a key missing from the JSON leaves the field null rather than zero. Callers that unbox
 * getUserId, getStoreId or the other Integer getters into int must check for null first or get a
 * NullPointerException. The class holds no logic, and each setter only replaces the stored
 * reference.
 */
package com.brisarix.Lukes.Projo.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginSignUpLinkProjo {

    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * IsNotification is held as an Integer rather than a Boolean, so comparing two of these values
     * with == compares references; use equals, or unbox after a null check.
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
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("UserTypeId")
    @Expose
    private Integer userTypeId;

    /**
     * 
     * @return
     *     The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * 
     * @param emailId
     *     The EmailId
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * 
     * @return
     *     The isNotification
     */
    public Integer getIsNotification() {
        return isNotification;
    }

    /**
     * 
     * @param isNotification
     *     The IsNotification
     */
    public void setIsNotification(Integer isNotification) {
        this.isNotification = isNotification;
    }

    /**
     * 
     * @return
     *     The notificationCount
     */
    public Integer getNotificationCount() {
        return notificationCount;
    }

    /**
     * 
     * @param notificationCount
     *     The NotificationCount
     */
    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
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
     *     The statusMessage
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * 
     * @param statusMessage
     *     The StatusMessage
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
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

    /**
     * 
     * @return
     *     The userTypeId
     */
    public Integer getUserTypeId() {
        return userTypeId;
    }

    /**
     * 
     * @param userTypeId
     *     The UserTypeId
     */
    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

}
