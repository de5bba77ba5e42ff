/*
 * Holds the fields for adding a product to favorites and passes four of them between Android
 * components as a Parcel. writeToParcel writes ProductId, AuthenticationId, TabName and StoreId in
 * that order, and the Parcel constructor reads them back in the same order. Authentication and
 * Message are not written, so a copy rebuilt through CREATOR has them null.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFavoriteModel implements Parcelable{
    public String ProductId;
    public String Authentication;
    public String AuthenticationId;
    public String TabName;
    public String Message;
    public String StoreId;

    public AddFavoriteModel(){

    }

    public AddFavoriteModel(Parcel in) {
        ProductId=in.readString();
        AuthenticationId  =in.readString();
        TabName =in.readString();
        StoreId =in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ProductId);
        parcel.writeString(AuthenticationId);
        parcel.writeString(TabName);
        parcel.writeString(StoreId);

    }

    public static final Creator<AddFavoriteModel> CREATOR = new Creator<AddFavoriteModel>() {
        public AddFavoriteModel createFromParcel(Parcel in) {
            return new AddFavoriteModel(in);
        }

        public AddFavoriteModel[] newArray(int size) {
            return new AddFavoriteModel[size];
        }
    };
}
