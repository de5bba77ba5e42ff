/*
 * Holds the user name for a password reset, along with message, store id and authentication
 * fields. Only UserName is parcelled, so the other three fields come back null from CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordModel implements Parcelable{
	public String UserName,Message,StoreId,Authentication;

	public ForgotPasswordModel(Parcel in) {
		UserName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(UserName);
	}

	public static final Creator<ForgotPasswordModel> CREATOR = new Creator<ForgotPasswordModel>() {
		@Override
		public ForgotPasswordModel createFromParcel(Parcel in) {
			return new ForgotPasswordModel(in);
		}

		@Override
		public ForgotPasswordModel[] newArray(int size) {
			return new ForgotPasswordModel[size];
		}
	};

	public ForgotPasswordModel() {
	}
}
