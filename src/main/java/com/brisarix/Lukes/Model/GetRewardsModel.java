/*
 * Holds a store id and two user ids; the constructor sets StoreId empty and both user ids to "0".
 */
package com.brisarix.Lukes.Model;

public class GetRewardsModel {
    public String StoreId, UserId,FeedUserId;
    public GetRewardsModel() {
        StoreId="";
        UserId="0";
        FeedUserId="0";

    }
}
