/*
 * Carries a store id, product id and authentication id across a Parcel. Message and
 * AuthenticationIdResponse are held in memory only and come back null after unparceling.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveFavoriteModel implements Parcelable {
    public String StoreId, ProductId, AuthenticationId,Message,AuthenticationIdResponse;

    public RemoveFavoriteModel(){

    }

    /**
     * Reads AuthenticationId, ProductId and StoreId in the same order writeToParcel writes them,
     * so any reordering must change both methods.
     */
    public RemoveFavoriteModel(Parcel in) {
        AuthenticationId = in.readString();
        ProductId = in.readString();
        StoreId = in.readString();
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
}
