/*
 * Unwraps a JSON response whose top-level object carries the redemption outcome under the key
 * InsertRewardRedemptionResult; the getter returns null if that key is missing.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardRedemptionProjo {
    @Expose
    @SerializedName("InsertRewardRedemptionResult")
    private InsertRewardRedemptionResult insertRewardRedemptionResult;

    public InsertRewardRedemptionResult getInsertRewardRedemptionResult() {
        return insertRewardRedemptionResult;
    }

    public void setInsertRewardRedemptionResult(InsertRewardRedemptionResult insertRewardRedemptionResult) {
        this.insertRewardRedemptionResult = insertRewardRedemptionResult;
    }

}
