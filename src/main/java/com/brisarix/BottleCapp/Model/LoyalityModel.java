/*
 * Holds loyalty card, credit and point values as strings alongside store and user ids. Only
 * StoreId and UserId are parcelled, in that order, so the card, credit, point and image fields
 * come back null from CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyalityModel implements Parcelable {

    public String StoreId;
    public String UserId;
    public String UserId_Response;
    public String UserLoyalityCardNo;
    public String UserLoyalityCardImage;
    public String AmountCredit;
    public String CurrentCreditDollars;
    public String CurrentFSPoints;
    public String ImageStatus;
    public String StoreImage;


    /**
     * Read order mirrors writeToParcel: StoreId, then UserId.
     */
    public LoyalityModel(Parcel in) {
        StoreId = in.readString();
        UserId = in.readString();
    }

    public static final Creator<LoyalityModel> CREATOR = new Creator<LoyalityModel>() {
        @Override
        public LoyalityModel createFromParcel(Parcel in) {
            return new LoyalityModel(in);
        }

        @Override
        public LoyalityModel[] newArray(int size) {
            return new LoyalityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(UserId);
    }

    /**
     * The no-argument constructor leaves all ten strings null.
     */
    public LoyalityModel() {

    }
}
