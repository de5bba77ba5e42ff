package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inner result of an invite insert. Status is a free-form String that this class does not
 * interpret.
 */
public class InsertUserInviteResult {

    /**
     * Boxed, null when absent. Compare with equals rather than ==, because boxed identity only
     * holds for -128 to 127.
     */
    @SerializedName("InviteId")
    @Expose
    private Integer inviteId;
    @SerializedName("Media")
    @Expose
    private String media;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    /**
     * Media and ToWhom are stored exactly as received; no format is enforced.
     */
    @SerializedName("ToWhom")
    @Expose
    private String toWhom;
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    /**
     * 
     * @return
     *     The inviteId
     */
    public Integer getInviteId() {
        return inviteId;
    }

    /**
     * 
     * @param inviteId
     *     The InviteId
     */
    public void setInviteId(Integer inviteId) {
        this.inviteId = inviteId;
    }

    /**
     * 
     * @return
     *     The media
     */
    public String getMedia() {
        return media;
    }

    /**
     * 
     * @param media
     *     The Media
     */
    public void setMedia(String media) {
        this.media = media;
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
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(String status) {
        this.status = status;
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
     *     The toWhom
     */
    public String getToWhom() {
        return toWhom;
    }

    /**
     * 
     * @param toWhom
     *     The ToWhom
     */
    public void setToWhom(String toWhom) {
        this.toWhom = toWhom;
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
