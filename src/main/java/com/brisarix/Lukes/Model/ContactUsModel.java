/*
 * Holds store contact and location details, the user's address and coordinates, delivery settings,
 * and two lists of per-day time windows: store open and close hours, and delivery timings. Only
 * StoreId and UserId cross a Parcel, in that order. Every other field and both lists are left at
 * their defaults on a copy rebuilt through CREATOR. The two inner classes have the same shape, a
 * day id plus open and close time strings, but they are distinct types, so entries of one list
 * cannot be added to the other.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactUsModel implements Parcelable {
    public String StoreId;
    public String UserId;
    public String StoreName;
    public String UserAddress1;
    public String UserAddress2;
    public String UserContact;
    public String UserCity;
    public String StateName;
    public String UserZipCode;
    public String UserLatitude;
    public String UserLongitude;
    public String StoreLatitude;
    public String StoreLongitude;
    public String StoreEmailId;
    public String IsDeliveryEnabled;
    public String StoreImage;
    public String StoreLargeImage;
    public String MinDeliveryTime;
    public String MinPickupTime;
    /**
     * These four _STORE fields sit beside the unsuffixed UserZipCode, StateName, UserCity and
     * UserAddress1, giving two separate sets of address values on one object.
     */
    public String UserZipCode_STORE;
    public String StateName_STORE;
    public String UserCity_STORE;
    public String UserAddress1_STORE;

    public ContactUsModel() {

    }

    public ContactUsModel(Parcel in) {
        StoreId  =in.readString();
        UserId  =in.readString();


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(UserId);


    }

    public static final Creator<ContactUsModel> CREATOR = new Creator<ContactUsModel>() {
        public ContactUsModel createFromParcel(Parcel in) {
            return new ContactUsModel(in);
        }

        public ContactUsModel[] newArray(int size) {
            return new ContactUsModel[size];
        }
    };

    /**
     * Initialized to an empty list, so it is never null right after construction; the list is not
     * parceled.
     */
    public ArrayList<GetStoreOpenclose> GetStoreOpencloseList = new ArrayList<>();

    public class GetStoreOpenclose {
        private String DayID;
        private String StoreOpenTime;
        private String StoreCloseTime;

        public String geDayID() {
            return DayID;
        }

        public void setDayID(String dayID) {
            this.DayID = dayID;
        }

        public String getStoreCloseTime() {
            return StoreCloseTime;
        }

        public void setStoreCloseTime(String storeCloseTime) {
            this.StoreCloseTime = storeCloseTime;
        }

        public String getStoreOpenTime() {
            return StoreOpenTime;
        }

        public void setStoreOpenTime(String storeOpenTime) {

            this.StoreOpenTime = storeOpenTime;

        }
    }


    /**
     * The field and its element type share the name DeliveryTimings. Inside this class, the simple
     * name refers to the nested class when it appears in a type position and to this list when it
     * appears in an expression.
     */
    public ArrayList<DeliveryTimings> DeliveryTimings = new ArrayList<>();

    public class DeliveryTimings {
        private String DayID;
        private String StoreOpenTime;
        private String StoreCloseTime;

        public String geDayID() {
            return DayID;
        }

        public void setDayID(String dayID) {
            this.DayID = dayID;
        }

        public String getStoreCloseTime() {
            return StoreCloseTime;
        }

        public void setStoreCloseTime(String storeCloseTime) {
            this.StoreCloseTime = storeCloseTime;
        }

        public String getStoreOpenTime() {
            return StoreOpenTime;
        }

        public void setStoreOpenTime(String storeOpenTime) {

            this.StoreOpenTime = storeOpenTime;

        }
    }


}
