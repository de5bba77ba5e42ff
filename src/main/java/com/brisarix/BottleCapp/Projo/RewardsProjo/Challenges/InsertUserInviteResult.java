/*
 * Holds an invite result parsed by Gson: the InviteId, the Media and ToWhom strings, a Status
 * string and RewardMessage, plus StoreId and UserId. An instance is reached through
 * UserInviteProjo's InsertUserInviteResult key, and every field stays null when its key is
 * missing.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertUserInviteResult {

    /**
     * InviteId is a boxed Integer and is null if the reply omits it, so check it before unboxing.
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
    /**
     * Status is free text rather than a code or enum, so callers comparing it must match the exact
     * string in the reply.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("ToWhom")
    @Expose
    private String toWhom;
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    public Integer getInviteId() {
        return inviteId;
    }

    public void setInviteId(Integer inviteId) {
        this.inviteId = inviteId;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getToWhom() {
        return toWhom;
    }

    public void setToWhom(String toWhom) {
        this.toWhom = toWhom;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
