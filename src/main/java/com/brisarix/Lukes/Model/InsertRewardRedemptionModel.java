/*
 * Holds three strings and an Integer RewardProductId, all null until set.
 */
package com.brisarix.Lukes.Model;

public class InsertRewardRedemptionModel {
    public String StoreId, UserId,OptedFor;
    public Integer RewardProductId;

    public InsertRewardRedemptionModel() {

    }
}
