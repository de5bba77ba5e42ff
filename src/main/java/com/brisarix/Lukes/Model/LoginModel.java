/*
 * Holds login data: credentials, store and device ids, a notification flag, messages, counts and a
 * list of Stores entries. Only the six strings from userEmailId to UserId cross a Parcel, written
 * and read in the same order. Every other field keeps its default after unparceling.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginModel implements Parcelable {
    public String userEmailId, password, StoreId, DeviceId, DeviceType, UserId;
    public boolean IsNotification;
    public String Authentication, SourceUserId, LogInSource, AuthenticationId, Message, NeedEmail;
    /**
     * Starts empty rather than null. Stores is a non-static inner class, so entries are created as
     * loginModel.new Stores().
     */
    public ArrayList<Stores> arrayListStore = new ArrayList<>();
    public String weeklyFlyer;

    public int StoreCount, NotificationCount;
    public String RewardMessage;

    /**
     * Its private StoreId field shadows the outer LoginModel.StoreId, so getStoreId and setStoreId
     * touch only this entry's value.
     */
    public class Stores {

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        private String StoreId;
        private String storeName;


    }

    public LoginModel() {

    }

    /**
     * Must read the six strings in exactly the order writeToParcel writes them, since a Parcel
     * carries no field names.
     */
    public LoginModel(Parcel in) {
        userEmailId = in.readString();
        password = in.readString();
        StoreId = in.readString();
        DeviceId = in.readString();
        DeviceType = in.readString();
        UserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userEmailId);
        parcel.writeString(password);
        parcel.writeString(StoreId);
        parcel.writeString(DeviceId);
        parcel.writeString(DeviceType);
        parcel.writeString(UserId);
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
