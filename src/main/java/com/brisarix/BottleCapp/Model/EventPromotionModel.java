/*
 * Holds a paged event list: store id, page number and page size, record and notification counts,
 * and a list of event rows. Each row is an inner GetEventList object whose fields are public and
 * can also be reached through get and set methods. Parcelling carries StoreId, PageNumber and
 * PageSize in that order. On a rebuilt copy the counts, UserId and IsFrequentShopper are null and
 * the list is empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EventPromotionModel implements Parcelable{
	public String StoreId,PageNumber,PageSize,totalNoOfRecords,UserId,TotalNotificationCount,IsFrequentShopper;
	/**
	 * The list starts empty so rows can be appended right away; a copy made through CREATOR also
	 * starts empty.
	 */
	public ArrayList<GetEventList> GetEventListArray=new ArrayList<>();
	/**
	 * This is a non-static inner class, so rows are created through an enclosing
	 * EventPromotionModel. Its TotalNotificationCount field is separate from the outer field of
	 * the same name. Inside this class the bare name refers to the inner field.
	 */
	public class GetEventList{
		public String geTotalNotificationCount() {return TotalNotificationCount;
		}

		public void setTotalNotificationCount(String TotalNotificationCount) {
			this.TotalNotificationCount = TotalNotificationCount;
		}
		public String geEventID() {
			return EventId;
		}

		public void setEventId(String eventId) {
			EventId = eventId;
		}

		public String getEventImage() {
			return EventImage;
		}

		public void setEventImage(String eventImage) {
			EventImage = eventImage;
		}
		/**
		 * EventImageLarge has a setter but no getter, so callers read it through the public field.
		 */
		public void setEventImageLarge(String eventImageLarge) {
			EventImageLarge = eventImageLarge;
		}

		public String getEventName() {
			return EventName;
		}

		public void setEventName(String eventName) {
			EventName = eventName;
		}
		public String getEventStartDt() {
			return EventStartDt;
		}

		public void setEventStartDt(String eventStartDt) {
			EventStartDt = eventStartDt;
		}

		public String getEventEndDt() {
			return EventEndDt;
		}

		public void setEventEndDt(String eventEndDt) {
			EventEndDt = eventEndDt;
		}
		public String getEventEndTime() {
			return EventEndTime;
		}

		public void setEventEndTime(String eventEndTime) {
			EventEndTime = eventEndTime;
		}
		public String getEventStartTime() {
			return EventStartTime;
		}

		public void setEventStartTime(String eventStartTime) {
			EventStartTime = eventStartTime;
		}
		public String getEventPrice() {
			return EventPrice;
		}

		public void setEventPrice(String eventPrice) {
			EventPrice = eventPrice;
		}

		public String EventId,EventImage,EventName,EventStartDt
				,EventEndDt,EventEndTime,EventStartTime,EventPrice,EventImageLarge,TotalNotificationCount;
	}
	public EventPromotionModel() {
	}

	public EventPromotionModel(Parcel in) {
		StoreId = in.readString();
		PageNumber = in.readString();
		PageSize = in.readString();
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
	}
	public static final Creator<EventPromotionModel> CREATOR = new Creator<EventPromotionModel>() {
		@Override
		public EventPromotionModel createFromParcel(Parcel in) {
			return new EventPromotionModel(in);
		}

		@Override
		public EventPromotionModel[] newArray(int size) {
			return new EventPromotionModel[size];
		}
	};
}
