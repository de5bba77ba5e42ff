/*
 * Collects store and user contact details, including coordinates and minimum delivery and pickup
 * times, with two lists of per-day open and close times. The two inner classes have the same
 * shape: one list holds the store hours and the other holds the delivery timings. Parcelling
 * carries just StoreId and UserId, in that order. A rebuilt object starts with both lists empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactUsModel implements Parcelable {
	public String StoreId, UserId,StoreImage,StoreLargeImage,StoreLatitude,StoreLongitude,StoreName,
			UserContact,UserAddress1,UserAddress2,UserCity,UserZipCode,StateName,
			UserAddress1_STORE,UserCity_STORE,
			UserZipCode_STORE,StateName_STORE,
			MinDeliveryTime,MinPickupTime,StoreEmailId,IsDeliveryEnabled,UserLatitude,UserLongitude;

	public ArrayList<GetStoreOpenclose>GetStoreOpencloseList=new ArrayList<>();
	/**
	 * The field and its element type share the name DeliveryTimings. Inside this class the bare
	 * name in an expression means the field, while in a type position it means the inner class.
	 */
	public ArrayList<DeliveryTimings>DeliveryTimings=new ArrayList<>();
	public class GetStoreOpenclose{
		private String StoreOpenTime,StoreCloseTime,DayID;

		public String geDayID() {
			return DayID;
		}


		public void setDayID(String dayID) {
			DayID = dayID;
		}

		public String getStoreCloseTime() {
			return StoreCloseTime;

		}

		public void setStoreCloseTime(String storeCloseTime) {
			StoreCloseTime = storeCloseTime;
		}

		public String getStoreOpenTime() {
			return StoreOpenTime;
		}

		public void setStoreOpenTime(String storeOpenTime) {
			StoreOpenTime = storeOpenTime;
		}
	}
	/**
	 * This is a non-static inner class, so creating one needs an enclosing ContactUsModel
	 * instance, written as outer.new DeliveryTimings().
	 */
	public class DeliveryTimings{
		private String StoreOpenTime,StoreCloseTime,DayID;

		public String geDayID() {
			return DayID;
		}


		public void setDayID(String dayID) {
			DayID = dayID;
		}

		public String getStoreCloseTime() {
			return StoreCloseTime;

		}

		public void setStoreCloseTime(String storeCloseTime) {
			StoreCloseTime = storeCloseTime;
		}

		public String getStoreOpenTime() {
			return StoreOpenTime;
		}

		public void setStoreOpenTime(String storeOpenTime) {
			StoreOpenTime = storeOpenTime;
		}
	}
	public ContactUsModel(Parcel in) {
		StoreId = in.readString();
		UserId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StoreId);
		dest.writeString(UserId);

	}

	public ContactUsModel() {

	}
	public static final Creator<ContactUsModel> CREATOR = new Creator<ContactUsModel>() {
		@Override
		public ContactUsModel createFromParcel(Parcel in) {
			return new ContactUsModel(in);
		}

		@Override
		public ContactUsModel[] newArray(int size) {
			return new ContactUsModel[size];
		}
	};
}
