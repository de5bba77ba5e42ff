/*
 * Holds sign-in request data, the response fields returned with it and a list of inner Stores
 * entries. Only EmailId, password, StoreId, DeviceId, DeviceType and UserId cross a Parcel, and
 * they are read back in the order they are written. Every other field resets to its default after
 * unparceling: null, 0, false or an empty list. That covers the counts, the flags and the store
 * list.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SignInSignUpModel implements Parcelable {
    public String EmailId, password, StoreId, DeviceId, DeviceType, UserId;
    public String weeklyFlyer;
    public String SourceUserId;
    public String Message;
    public String Authentication;
    public String AuthenticationId;
    public String LogInSource;
    public boolean IsNotification;
    public int StoreCount;
    public String RewardMessage;
    public String NeedEmail;
    public int NotificationCount;

    public ArrayList<Stores> arrayListStore = new ArrayList<Stores>();

    /**
     * A store id and name pair. As an inner class it needs a SignInSignUpModel instance to be
     * created, and its private fields are reachable only through the accessors.
     */
    public class Stores {
        private String StoreId;
        private String storeName;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            this.StoreId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    public SignInSignUpModel() {

    }

    /**
     * Six readString calls mirror the six writes in writeToParcel one for one.
     */
    public SignInSignUpModel(Parcel in) {
        EmailId = in.readString();
        password = in.readString();
        StoreId = in.readString();
        DeviceId = in.readString();
        DeviceType = in.readString();
        UserId = in.readString();
    }

    public static final Creator<SignInSignUpModel> CREATOR = new Creator<SignInSignUpModel>() {
        @Override
        public SignInSignUpModel createFromParcel(Parcel in) {
            return new SignInSignUpModel(in);
        }

        @Override
        public SignInSignUpModel[] newArray(int size) {
            return new SignInSignUpModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmailId);
        dest.writeString(password);
        dest.writeString(StoreId);
        dest.writeString(DeviceId);
        dest.writeString(DeviceType);
        dest.writeString(UserId);
    }
}
