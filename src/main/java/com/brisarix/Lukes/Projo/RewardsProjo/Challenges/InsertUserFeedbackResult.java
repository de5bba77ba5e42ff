/*
 * Result of sending user feedback for a challenge: a status string and the reward message, both
 * parsed by Gson.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertUserFeedbackResult {

    /**
     * The status is text, so callers compare it as a string.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("RewardMessage")
    @Expose
    private String rewardMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }
}
