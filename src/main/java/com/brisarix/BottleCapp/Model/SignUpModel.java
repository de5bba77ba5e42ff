/*
 * Holds registration data plus reply fields. Eleven strings, from EmailId through LastName, are
 * written by writeToParcel and read back by the Parcel constructor in the same order.
 * AuthenticationId, Message, Authentication, CountryId, RewardMessage, the two counts,
 * IsNotification and arrayListStore are not parcelled; on a rebuilt copy they come back as null,
 * 0, false or an empty list.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SignUpModel implements Parcelable {
    public String EmailId;
    public String Password;
    public String StoreId;
    public String DeviceId;
    public String DeviceType;
    /**
     * Stored as an unparsed String; no date format is checked here.
     */
    public String dateofBirth;
    public String ContactNumber;
    public String UserLoyalityCardNo;
    public String FirstName;
    public String UserImage;
    public String LastName;
    public String AuthenticationId;
    public String Message;
    public String Authentication;
    public String CountryId;
    public int NotificationCount;
    public int StoreCount;
    public boolean IsNotification;
    public String RewardMessage;



    /**
     * Starts empty. Its element type is this class's own inner Stores, a different type from
     * SignInSignUpModel.Stores, so entries cannot be moved between the two models' lists.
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
     * Eleven positional reads. Inserting a field in only one of this constructor and writeToParcel
     * would shift the later values, for example putting the FirstName value into UserImage.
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

    public SignUpModel()
    {}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
}
