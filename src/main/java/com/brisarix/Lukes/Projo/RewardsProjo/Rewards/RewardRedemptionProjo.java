/*
 * Wraps the JSON object found under the key "InsertRewardRedemptionResult", so Gson can bind a
 * response whose only member is that object.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardRedemptionProjo {

@SerializedName("InsertRewardRedemptionResult")
@Expose
private InsertRewardRedemptionResult insertRewardRedemptionResult;

/**
* 
* @return
* The insertRewardRedemptionResult
*/
public InsertRewardRedemptionResult getInsertRewardRedemptionResult() {
// Stays null when the response has no such key.
return insertRewardRedemptionResult;
}

/**
* 
* @param insertRewardRedemptionResult
* The InsertRewardRedemptionResult
*/
public void setInsertRewardRedemptionResult(InsertRewardRedemptionResult insertRewardRedemptionResult) {
this.insertRewardRedemptionResult = insertRewardRedemptionResult;
}

}
