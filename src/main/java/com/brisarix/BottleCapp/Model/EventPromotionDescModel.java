/*
 * Holds the fields for one event's detail view: a store id, paging values and an event id,
 * alongside event, store and user details. Only StoreId, PageNumber, PageSize and eventId are
 * parcelled, in that order.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventPromotionDescModel implements Parcelable{
	/**
	 * EventId and eventId are separate fields, and only the lower-case eventId is parcelled.
	 */
	public String EventId,EventImage,EventLargeImage,EventName,EventDescription,EventStartDt,EventEndDt,EventStartTime,EventEndTime,EventPrice,StoreId,StoreIdResponse
			,StoreContactNo,StoreLongitude,StoreLatitude,StoreOpenTime,StoreCloseTime,UserZipCode,UserCity,StateName,UserLatitude,UserLongitude,UserAddress1,UserAddress2
	,eventId,PageNumber,PageSize;

	public EventPromotionDescModel(Parcel in) {
		StoreId = in.readString();
		PageNumber = in.readString();
		PageSize = in.readString();
		eventId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StoreId);
		dest.writeString(PageNumber);
		dest.writeString(PageSize);
		dest.writeString(eventId);
	}

	public EventPromotionDescModel() {
	}

	public static final Creator<EventPromotionDescModel> CREATOR = new Creator<EventPromotionDescModel>() {
		@Override
		public EventPromotionDescModel createFromParcel(Parcel in) {
			return new EventPromotionDescModel(in);
		}

		@Override
		public EventPromotionDescModel[] newArray(int size) {
			return new EventPromotionDescModel[size];
		}
	};
}
