/*
 * Holds the fields for editing an existing review and for its reply, with an inner class for
 * per-day open and close times. ProductId and then ReviewId are the only values the Parcelable
 * methods write and read. On a rebuilt copy the other fields are null and the list is empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditReviewModel implements Parcelable {
	public String ProductId,ReviewId,userId,Message,ExMessage,Authentication,ReviewTitle,ReviewRating,ReviewTxt;
	public ArrayList<GetStoreOpenclose>GetStoreOpencloseList=new ArrayList<>();
	/**
	 * This inner class is non-static and declares no constructor, so instances come from an
	 * enclosing EditReviewModel and are filled through the setters. geDayID is the getter for
	 * DayID.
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

	public EditReviewModel(Parcel in) {
		ProductId = in.readString();
		ReviewId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ProductId);
		dest.writeString(ReviewId);

	}

	public EditReviewModel() {
	}
	public static final Creator<EditReviewModel> CREATOR = new Creator<EditReviewModel>() {
		@Override
		public EditReviewModel createFromParcel(Parcel in) {
			return new EditReviewModel(in);
		}

		@Override
		public EditReviewModel[] newArray(int size) {
			return new EditReviewModel[size];
		}
	};
}
