/*
 * Plain holder; StoreId defaults to empty and both user ids default to "0".
 */
package com.brisarix.BottleCapp.Model;

public class GetRewardsModel {

    public String StoreId = "";
    public String UserId = "0";
    public String FeedUserId = "0";
}
