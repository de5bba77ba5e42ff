/*
 * Carries sign-in inputs and the response fields that go with them, including a list of Stores
 * entries. Parceling writes and reads six strings in one fixed order: userEmailId, password,
 * StoreId, DeviceId, DeviceType, UserId. Every other field is left out, so after a trip through
 * CREATOR the remaining strings are null, the counts 0, IsNotification false and arrayListStore
 * empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginModel implements Parcelable {
    //SignIn
    public String AuthenticationId;
    public String Authentication;
    public String Message;
    public String weeklyFlyer;

    public String DeviceId;
    public String DeviceType;

    public String UserId;
    public ArrayList<Stores> arrayListStore = new ArrayList<>();

    public String StoreId;

    public String NeedEmail;
    public int NotificationCount;
    public int StoreCount;
    public String RewardMessage;
    public boolean IsNotification;

    public String SourceUserId;

    public String LogInSource;

    public LoginModel() {

    }

    public String userEmailId;
    public String password;

    /**
     * Must read in exactly the order writeToParcel writes; a new parcelled field has to be added
     * at the same position in both methods.
     */
    public LoginModel(Parcel in) {
        userEmailId = in.readString();
        password = in.readString();
        StoreId = in.readString();
        DeviceId = in.readString();
        DeviceType = in.readString();
        UserId = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userEmailId);
        dest.writeString(password);
        dest.writeString(StoreId);
        dest.writeString(DeviceId);
        dest.writeString(DeviceType);
        dest.writeString(UserId);
    }

    /**
     * Inner class with private fields, so an entry needs an enclosing LoginModel instance and is
     * reached only through its accessors.
     */
    public class Stores {

        private String StoreId;
        private String storeName;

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
    }
}
