/*
 * Result of redeeming a reward: a status string and the user's point balance after the redemption,
 * both parsed by Gson.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertRewardRedemptionResult {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * A boxed Integer that is null when the key is missing; unboxing it then throws.
     */
    @SerializedName("PointsAfterRedemption")
    @Expose
    private Integer pointsAfterRedemption;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getPointsAfterRedemption() {
        return pointsAfterRedemption;
    }

    public void setPointsAfterRedemption(Integer pointsAfterRedemption) {
        this.pointsAfterRedemption = pointsAfterRedemption;
    }
}
