/*
 * Holds sign-in request data and reply fields. Six strings cross a Parcel: EmailId, password,
 * StoreId, DeviceId, DeviceType and UserId, written and read in that same order. Every other field
 * keeps its default on a rebuilt copy: strings null, counts 0, IsNotification false, the store
 * list empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SignInSignUpModel implements Parcelable {
  public String EmailId;
    public String password;
    public String StoreId;
    public String DeviceId;
    public String DeviceType;
    public String UserId;
    public String Authentication;
    public String Message;
    public String weeklyFlyer;
    public String AuthenticationId;
    public String NeedEmail;
    /**
     * The primitive boolean and ints start at false and 0, never null, and are not parcelled.
     */
    public boolean IsNotification;
    public int StoreCount;
    public int NotificationCount;
    public String LogInSource;
    public String RewardMessage;
    public String SourceUserId;

    /**
     * Starts empty and is not parcelled. Stores is an inner class, so each entry has to be created
     * through a SignInSignUpModel instance.
     */
    public ArrayList<Stores> arrayListStore=new ArrayList<>();
    public class Stores
    {
        private String storeName;
        private String StoreId;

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

    /**
     * Reads in writeToParcel's order; a mismatch would shift every later field by one position.
     */
    public SignInSignUpModel(Parcel in) {
        EmailId = in.readString();
        password = in.readString();
        StoreId = in.readString();
        DeviceId = in.readString();
        DeviceType = in.readString();
        UserId = in.readString();
    }

    /**
     * Leaves every field at its default, for building a request by hand.
     */
    public SignInSignUpModel()
    {}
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
}
