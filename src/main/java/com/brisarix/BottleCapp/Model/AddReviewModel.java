/*
 * Holds the fields of a review submission and its reply, plus a list of per-day open and close
 * times kept in an inner class. Only StoreId and UserId travel through the Parcelable methods, in
 * that order. After unparcelling, the other strings are null and the list is empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddReviewModel implements Parcelable {
	public String StoreId,UserId,Message,Authentication,ReviewTitle,ReviewRating,ReviewTxt,ProductId,RewardMessage;
	/**
	 * The list starts empty rather than null, so callers can add to it or loop over it without a
	 * null check.
	 */
	public ArrayList<GetStoreOpenclose>GetStoreOpencloseList=new ArrayList<>();
	/**
	 * This is a non-static inner class, so each instance needs an enclosing AddReviewModel,
	 * written as outer.new GetStoreOpenclose().
	 */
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

	public AddReviewModel(Parcel in) {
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

	public AddReviewModel() {
	}
	public static final Creator<AddReviewModel> CREATOR = new Creator<AddReviewModel>() {
		@Override
		public AddReviewModel createFromParcel(Parcel in) {
			return new AddReviewModel(in);
		}

		@Override
		public AddReviewModel[] newArray(int size) {
			return new AddReviewModel[size];
		}
	};
}
