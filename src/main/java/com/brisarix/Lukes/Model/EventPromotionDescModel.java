/*
 * Holds an event's description, dates, times and price, together with store and user location
 * details. It also holds the request values: store id, page number, page size and event id. Only
 * those four request values cross a Parcel, in that order, and every response field comes back
 * null on a copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventPromotionDescModel implements Parcelable{
    public String EventId;
    public String EventImage;
    public String EventLargeImage;
    public String EventName;
    public String EventStartDt;
    public String EventEndDt;
    public String EventEndTime;
    public String EventStartTime;
    public String EventPrice;
    public String EventDescription;
    public String StoreLatitude;
    public String StoreLongitude;
    public String UserLatitude;
    public String UserLongitude;
    public String UserZipCode;
    public String StateName;
    public String UserCity;
    public String UserAddress1;
    public String UserAddress2;

    public String StoreIdResponse;
    public String StoreContactNo;
    public String StoreOpenTime;
    public String StoreCloseTime;

    public String StoreId;
    public String PageNumber;
    public String PageSize;
    /**
     * The lowercase eventId is a separate field from EventId above, and only this one is parceled.
     */
    public String eventId;

    public EventPromotionDescModel(){

    }

    /**
     * Must read StoreId, PageNumber, PageSize and eventId in the same order that writeToParcel
     * writes them.
     */
    public EventPromotionDescModel(Parcel in) {
        StoreId  =in.readString();
        PageNumber  =in.readString();
        PageSize  =in.readString();
        eventId  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel  parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(PageNumber );
        parcel.writeString(PageSize);
        parcel.writeString(eventId );

    }

    public static final Creator<EventPromotionDescModel> CREATOR = new Creator<EventPromotionDescModel>() {
        public EventPromotionDescModel createFromParcel(Parcel in) {
            return new EventPromotionDescModel(in);
        }

        public EventPromotionDescModel[] newArray(int size) {
            return new EventPromotionDescModel[size];
        }
    };
}
