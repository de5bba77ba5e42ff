/*
 * Holds a store's payment gateway credentials and options as public strings.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialModel implements Parcelable{
	public String AppLoginId,AppTransactionKey,CustomerProfileId,IsLive,IsEnablePaymentGateWay,StoreId,Payatstore,UserId;

	/**
	 * Only StoreId is read here, matching the single write in writeToParcel. The other seven
	 * fields come back null after unparcelling.
	 */
	public CredentialModel(Parcel in) {
		StoreId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(StoreId);

	}

	public CredentialModel() {
	}

	public static final Creator<CredentialModel> CREATOR = new Creator<CredentialModel>() {
		@Override
		public CredentialModel createFromParcel(Parcel in) {
			return new CredentialModel(in);
		}

		@Override
		public CredentialModel[] newArray(int size) {
			return new CredentialModel[size];
		}
	};
}
