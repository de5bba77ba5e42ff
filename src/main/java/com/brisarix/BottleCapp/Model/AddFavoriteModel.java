/*
 * Holds the fields of a favorite-item call as public strings, and can be passed between Android
 * components as a Parcelable. The parcel carries four of the six fields, written and read in one
 * fixed order.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFavoriteModel implements Parcelable{
	public String ProductId,AuthenticationId,TabName,StoreId,Authentication,Message;

	/**
	 * Reads the fields in the order writeToParcel wrote them. Authentication and Message are not
	 * in the parcel, so they stay null here.
	 */
	public AddFavoriteModel(Parcel in) {
		ProductId = in.readString();
		AuthenticationId = in.readString();
		TabName = in.readString();
		StoreId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(ProductId);
		dest.writeString(AuthenticationId);
		dest.writeString(TabName);
		dest.writeString(StoreId);
	}

	public AddFavoriteModel() {
	}

	public static final Creator<AddFavoriteModel> CREATOR = new Creator<AddFavoriteModel>() {
		@Override
		public AddFavoriteModel createFromParcel(Parcel in) {
			return new AddFavoriteModel(in);
		}

		@Override
		public AddFavoriteModel[] newArray(int size) {
			return new AddFavoriteModel[size];
		}
	};
}
