/*
 * Plain holder of four public fields; RewardProductId is boxed and may be null.
 */
package com.brisarix.BottleCapp.Model;

public class InsertRewardRedemptionModel {

    public String StoreId;
    public String UserId;
    public Integer RewardProductId;
    public String OptedFor;
}
