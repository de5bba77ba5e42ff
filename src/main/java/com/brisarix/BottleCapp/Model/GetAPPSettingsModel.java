/*
 * Holds store settings for delivery, pickup, driver tips, policy and current store time as public
 * strings, alongside StoreId and userid. Parcelling writes and reads StoreId alone. A copy made
 * through CREATOR therefore carries none of the settings, and they stay null until set again.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAPPSettingsModel implements Parcelable {
	public String StoreId,StorePolicy,IsDeliveryEnabled,DeliveryCharges,DeliveryTaxRate,DeliveryLimit,TimeFrameForDelivery,
	IsTipsForDriver,DefTipType,DefTipPer,IsPickupEnabled,userid,CurrentStoreTime;

	public GetAPPSettingsModel(Parcel in) {
		StoreId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StoreId);
	}

	public static final Creator<GetAPPSettingsModel> CREATOR = new Creator<GetAPPSettingsModel>() {
		@Override
		public GetAPPSettingsModel createFromParcel(Parcel in) {
			return new GetAPPSettingsModel(in);
		}

		@Override
		public GetAPPSettingsModel[] newArray(int size) {
			return new GetAPPSettingsModel[size];
		}
	};

	public GetAPPSettingsModel() {
	}
}
