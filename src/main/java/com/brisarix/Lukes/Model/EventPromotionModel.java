/*
 * Holds a request for a page of events (store id, page number and page size) and the reply: a
 * total record count, user flags and a list of GetEventList entries. Each entry carries an event's
 * id, images, name, start and end dates and times, and price. Only StoreId, PageNumber and
 * PageSize cross a Parcel, in that order. The user id, the counts and the event list come back at
 * their defaults on a copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EventPromotionModel implements Parcelable{
    public String totalNoOfRecords;
    public String IsFrequentShopper;
    public String TotalNotificationCount;
    public String UserId;
    public String StoreId;
    public String PageNumber;
    public String PageSize;


   /**
    * Starts as an empty list, so it is never null after construction; the list is not parceled.
    */
   public ArrayList<GetEventList> GetEventListArray = new ArrayList<>();
   /**
    * This is a non-static inner class, so each entry needs an enclosing EventPromotionModel
    * instance. Its fields are public, so callers can read or write them directly instead of using
    * the accessors.
    */
   public class GetEventList{
        /**
         * Shadows the outer class's TotalNotificationCount inside this class, so unqualified uses
         * here refer to the per-event value.
         */
        public String TotalNotificationCount;
        public String EventId;
        public String EventImage;
        public String EventImageLarge;
        public String EventName;
        public String EventStartDt;
        public String EventEndDt;
        public String EventEndTime;
        public String EventStartTime;
        public String EventPrice;

       public String geTotalNotificationCount() {
           return TotalNotificationCount;
       }

       public void setTotalNotificationCount(String totalnotificationcount) {
           this.TotalNotificationCount = totalnotificationcount;
       }

       public String geEventID() {
           return EventId;
       }

       public void setEventId(String eventId) {
           this.EventId = eventId;
       }

       public String getEventImage() {
           return EventImage;
       }

       public void setEventImage(String eventimage) {
           this.EventImage = eventimage;
       }

       /**
        * EventImageLarge has a setter but no getter here, so callers read the public field
        * directly.
        */
       public void setEventImageLarge(String eventimagelarge) {
           this.EventImageLarge = eventimagelarge;
       }
       public String getEventName() {
           return EventName;
       }

       public void setEventName(String eventname) {
           this.EventName = eventname;
       }
       public String getEventStartDt() {
           return EventStartDt;
       }

       public void setEventStartDt(String eventstartdt) {
           this.EventStartDt = eventstartdt;
       }
       public String getEventEndDt() {
           return EventEndDt;
       }

       public void setEventEndDt(String eventenddt) {
           this.EventEndDt = eventenddt;
       }
       public String getEventEndTime() {
           return EventEndTime;
       }

       public void setEventEndTime(String eventendtime) {
           this.EventEndTime = eventendtime;
       }
       public String getEventStartTime() {
           return EventStartTime;
       }

       public void setEventStartTime(String eventstarttime) {
           this.EventStartTime = eventstarttime;
       }
       public String getEventPrice() {
           return EventPrice;
       }

       public void setEventPrice(String eventprice) {
           this.EventPrice = eventprice;
       }






   }

    public EventPromotionModel(){

    }

    /**
     * Reads the three parceled values in write order. Every other field keeps its field
     * initializer, so GetEventListArray is an empty list rather than null.
     */
    public EventPromotionModel(Parcel in) {
        StoreId  =in.readString();
        PageNumber  =in.readString();
        PageSize  =in.readString();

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

    }

    public static final Creator<EventPromotionModel> CREATOR = new Creator<EventPromotionModel>() {
        public EventPromotionModel createFromParcel(Parcel in) {
            return new EventPromotionModel(in);
        }

        public EventPromotionModel[] newArray(int size) {
            return new EventPromotionModel[size];
        }
    };
}
