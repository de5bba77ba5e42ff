/*
 * Holds referral and invite text for one user and store as Gson reads it from JSON: a download
 * link, a general message, an invite subject and body, the user's own referral value and the one
 * already used, and a reward message. Every text field is a String and the two identifiers are
 * boxed Integers, so any key the JSON omits comes back as null from its getter. Nothing here
 * combines fields, so a caller that joins several of these strings must handle each one being null
 * on its own.
 */
package com.brisarix.Lukes.Projo.ReferralProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReferralInfoProjo {

    @SerializedName("DownloadLink")
    @Expose
    private String downloadLink;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("MessageForInvite")
    @Expose
    private String messageForInvite;
    /**
     * MyReferral and ReferralUsed are both plain strings; nothing in this class relates one to the
     * other or checks their format.
     */
    @SerializedName("MyReferral")
    @Expose
    private String myReferral;
    /**
     * ReferralUsed is kept as a String rather than a boolean or number, so its content is whatever
     * the JSON supplies, and comparisons need equals, not ==.
     */
    @SerializedName("ReferralUsed")
    @Expose
    private String referralUsed;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;
    /**
     * StoreId and UserId are the only numeric fields; as boxed Integers they stay null when
     * absent, so guard before unboxing.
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

    /**
     * 
     * @return
     *     The downloadLink
     */
    public String getDownloadLink() {
        // Returned exactly as stored, with no check that it is a well-formed URL.
        return downloadLink;
    }

    /**
     * 
     * @param downloadLink
     *     The DownloadLink
     */
    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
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
     *     The messageForInvite
     */
    public String getMessageForInvite() {
        return messageForInvite;
    }

    /**
     * 
     * @param messageForInvite
     *     The MessageForInvite
     */
    public void setMessageForInvite(String messageForInvite) {
        this.messageForInvite = messageForInvite;
    }

    /**
     * 
     * @return
     *     The myReferral
     */
    public String getMyReferral() {
        return myReferral;
    }

    /**
     * 
     * @param myReferral
     *     The MyReferral
     */
    public void setMyReferral(String myReferral) {
        this.myReferral = myReferral;
    }

    /**
     * 
     * @return
     *     The referralUsed
     */
    public String getReferralUsed() {
        return referralUsed;
    }

    /**
     * 
     * @param referralUsed
     *     The ReferralUsed
     */
    public void setReferralUsed(String referralUsed) {
        this.referralUsed = referralUsed;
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
     *     The subjectForInvite
     */
    public String getSubjectForInvite() {
        return subjectForInvite;
    }

    /**
     * 
     * @param subjectForInvite
     *     The SubjectForInvite
     */
    public void setSubjectForInvite(String subjectForInvite) {
        this.subjectForInvite = subjectForInvite;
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
