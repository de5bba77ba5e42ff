/*
 * Holds a review edit (product and review ids, rating, title and text), plus reply messages and a
 * list of per-day store open and close times. Only ProductId and ReviewId cross a Parcel, in that
 * order. The rest, including the list, come back at their defaults on a copy rebuilt through
 * CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditReviewModel implements Parcelable{

    public String ProductId;
    public String ReviewId;
    public String Authentication;
    public String userId;
    public String Message;
    public  String ExMessage;
    public String ReviewRating;
    public String ReviewTitle;
    public String ReviewTxt;


    public EditReviewModel(){

    }

    public EditReviewModel(Parcel in) {
        ProductId  =in.readString();
        ReviewId  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel  parcel, int i) {
        parcel.writeString(ProductId);
        parcel.writeString(ReviewId);

    }

    public static final Creator<EditReviewModel> CREATOR = new Creator<EditReviewModel>() {
        public EditReviewModel createFromParcel(Parcel in) {
            return new EditReviewModel(in);
        }

        public EditReviewModel[] newArray(int size) {
            return new EditReviewModel[size];
        }
    };


    /**
     * Starts as an empty list. Its element type, GetStoreOpenclose, is this class's own nested
     * type and is distinct from the same-named nested classes in the other models.
     */
    public ArrayList<GetStoreOpenclose> GetStoreOpencloseList = new ArrayList<>();
    /**
     * This is a non-static inner class, so new entries need an enclosing EditReviewModel instance.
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
