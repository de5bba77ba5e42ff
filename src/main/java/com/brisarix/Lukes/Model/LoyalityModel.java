/*
 * Holds StoreId and UserId plus strings for card image and number, store image, status, credit,
 * points and UserId_Response. Only StoreId and UserId cross a Parcel, written and then read in
 * that order; the other fields come back null.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyalityModel implements Parcelable {
    public String StoreId, UserId;
    public String UserLoyalityCardImage, UserLoyalityCardNo,
            StoreImage;
    public String ImageStatus, AmountCredit, CurrentFSPoints, CurrentCreditDollars,UserId_Response;
    public LoyalityModel() {

    }

    public LoyalityModel(Parcel in) {
        StoreId = in.readString();
        UserId = in.readString();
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
}
