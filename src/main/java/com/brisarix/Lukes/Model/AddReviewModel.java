/*
 * Holds the values of a product review request and its reply, plus a list of per-day store open
 * and close times. Only StoreId and UserId cross a Parcel, written and read in that order. The
 * review fields, the messages and the GetStoreOpenclose list are left at their defaults on a copy
 * rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddReviewModel implements Parcelable{

    public String StoreId;
    public String Authentication;
    public String UserId;
    public String Message;
    public  String RewardMessage;
    public String ProductId;
    public String ReviewRating;
    public String ReviewTitle;
    public String ReviewTxt;

    public AddReviewModel(){

    }

    public AddReviewModel(Parcel in) {
        StoreId  =in.readString();
        UserId  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(UserId);

    }

    public static final Creator<AddReviewModel> CREATOR = new Creator<AddReviewModel>() {
        public AddReviewModel createFromParcel(Parcel in) {
            return new AddReviewModel(in);
        }

        public AddReviewModel[] newArray(int size) {
            return new AddReviewModel[size];
        }
    };
    /**
     * Starts as an empty list rather than null, so callers can add entries without a null check;
     * the list is not parceled.
     */
    public ArrayList<GetStoreOpenclose> GetStoreOpencloseList = new ArrayList<>();
    /**
     * This is a non-static inner class, so each entry needs an enclosing AddReviewModel instance
     * to be created. It holds a day id and that day's open and close times as strings.
     */
    public class GetStoreOpenclose {
        private String DayID;
        private String StoreOpenTime;
        private String StoreCloseTime;

        public String geDayID() {
            return DayID;
        }

        public void setDayID(String dayID) {
            this.DayID = dayID;
        }

        public String getStoreCloseTime() {
            return StoreCloseTime;
        }

        public void setStoreCloseTime(String storeCloseTime) {
            this.StoreCloseTime = storeCloseTime;
        }

        public String getStoreOpenTime() {
            return StoreOpenTime;
        }

        public void setStoreOpenTime(String storeOpenTime) {

            this.StoreOpenTime = storeOpenTime;

        }
    }

}
