/*
 * Holds sign-up profile data along with response fields and an inner Stores list. Eleven strings
 * cross a Parcel, and the constructor reads them in the same order writeToParcel writes them, with
 * UserImage between FirstName and LastName in both. Fields that are not written come back at their
 * defaults after unparceling. These include CountryId, AuthenticationId, Message, RewardMessage,
 * the counts and the store list.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SignUpModel implements Parcelable {
    public String EmailId, Password, StoreId, DeviceId, DeviceType,UserImage,RewardMessage;
    public String dateofBirth;
    public String ContactNumber;
    public String UserLoyalityCardNo;
    public String FirstName;
    public String LastName;
    public String CountryId;
    public String AuthenticationId;
    public String Authentication;
    public String Message;
    public int StoreCount;
    public boolean IsNotification;
    public int NotificationCount;

    public ArrayList<Stores> arrayListStore = new ArrayList<Stores>();

    /**
     * A store id and name pair. Being inner, it holds a reference to the SignUpModel it was
     * created from.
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

    public SignUpModel() {

    }

    /**
     * The read order must match writeToParcel exactly. Moving UserImage after LastName here but
     * not there would swap the image and last-name values.
     */
    public SignUpModel(Parcel in) {
        EmailId = in.readString();
        Password = in.readString();
        StoreId = in.readString();
        DeviceId = in.readString();
        DeviceType = in.readString();
        dateofBirth = in.readString();
        ContactNumber = in.readString();
        UserLoyalityCardNo = in.readString();
        FirstName = in.readString();
        UserImage = in.readString();
        LastName = in.readString();
    }

    public static final Creator<SignUpModel> CREATOR = new Creator<SignUpModel>() {
        @Override
        public SignUpModel createFromParcel(Parcel in) {
            return new SignUpModel(in);
        }

        @Override
        public SignUpModel[] newArray(int size) {
            return new SignUpModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields such as dateofBirth come back as null.
        dest.writeString(EmailId);
        dest.writeString(Password);
        dest.writeString(StoreId);
        dest.writeString(DeviceId);
        dest.writeString(DeviceType);
        dest.writeString(dateofBirth);
        dest.writeString(ContactNumber);
        dest.writeString(UserLoyalityCardNo);
        dest.writeString(FirstName);
        dest.writeString(UserImage);
        dest.writeString(LastName);
    }
}
