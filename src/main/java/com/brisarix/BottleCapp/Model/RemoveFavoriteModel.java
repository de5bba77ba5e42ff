/*
 * Holds the identifiers for removing a favourite plus the reply fields. Only AuthenticationId,
 * ProductId and StoreId cross a Parcel, in that order on both write and read.
 * AuthenticationIdResponse and Message come back null on a rebuilt copy.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveFavoriteModel implements Parcelable {
  public String AuthenticationId;
    public String ProductId;
    public String StoreId;
    public String AuthenticationIdResponse;
    public String Message;

    public RemoveFavoriteModel(Parcel in) {
        AuthenticationId = in.readString();
        ProductId = in.readString();
        StoreId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AuthenticationId);
        dest.writeString(ProductId);
        dest.writeString(StoreId);
    }

    public static final Creator<RemoveFavoriteModel> CREATOR = new Creator<RemoveFavoriteModel>() {
        @Override
        public RemoveFavoriteModel createFromParcel(Parcel in) {
            return new RemoveFavoriteModel(in);
        }

        @Override
        public RemoveFavoriteModel[] newArray(int size) {
            return new RemoveFavoriteModel[size];
        }
    };

    /**
     * Leaves every field null, for building a request by hand.
     */
    public RemoveFavoriteModel() {

    }
}
