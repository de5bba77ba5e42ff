/*
 * Holds a referral reply parsed by Gson: the MyReferral and ReferralUsed strings, invite text
 * split into a subject and a message, a DownloadLink, a Message and RewardMessage, and the StoreId
 * and UserId numbers. Each JSON key maps through @SerializedName to a private field with plain
 * accessors, and nothing here checks values or supplies defaults.
 */
package com.brisarix.BottleCapp.Projo.ReferralProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReferralInfoProjo {
    /**
     * Kept as a raw string with no format check, and null when the reply omits it.
     */
    @SerializedName("DownloadLink")
    @Expose
    private String downloadLink;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * SubjectForInvite and MessageForInvite arrive as separate strings, so a caller building an
     * invite reads both and has to allow for either being null.
     */
    @SerializedName("MessageForInvite")
    @Expose
    private String messageForInvite;
    @SerializedName("MyReferral")
    @Expose
    private String myReferral;
    /**
     * ReferralUsed is typed as String, like MyReferral, so any test on it is a string comparison
     * rather than a boolean check.
     */
    @SerializedName("ReferralUsed")
    @Expose
    private String referralUsed;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;
    /**
     * StoreId and UserId are boxed Integers that stay null when their keys are missing, so
     * unboxing either one needs a null check first.
     */
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("SubjectForInvite")
    @Expose
    private String subjectForInvite;
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageForInvite() {
        return messageForInvite;
    }

    public void setMessageForInvite(String messageForInvite) {
        this.messageForInvite = messageForInvite;
    }

    public String getMyReferral() {
        return myReferral;
    }

    public void setMyReferral(String myReferral) {
        this.myReferral = myReferral;
    }

    public String getReferralUsed() {
        return referralUsed;
    }

    public void setReferralUsed(String referralUsed) {
        this.referralUsed = referralUsed;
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

    public String getSubjectForInvite() {
        return subjectForInvite;
    }

    public void setSubjectForInvite(String subjectForInvite) {
        this.subjectForInvite = subjectForInvite;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
