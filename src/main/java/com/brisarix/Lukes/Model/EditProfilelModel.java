/*
 * Holds a user's profile fields for an edit request, together with reply values such as messages
 * and an update flag. Seventeen fields cross a Parcel, from authenticationID through DeviceType;
 * writeToParcel writes them and the Parcel constructor reads them in one shared order. Fields
 * outside that sequence, among them Address2, DeviceId, STORENAME and the message fields, come
 * back null on a rebuilt copy.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditProfilelModel implements Parcelable {
    public String ErrorMessage;
    /**
     * The lowercase-initial authenticationID is the parceled field. Authentication below is a
     * separate field and is not parceled.
     */
    public String authenticationID;
    public String FirstName;
    public String LastName;
    public String EmailId;
    public String ContactNumber;
    public String dateofBirth;
    public String Gender;
    public String Address;
    public String Address2;
    public String CountryId;
    public String StateName;
    public String RegionId;
    public String City;
    public String ZipCode;
    public String UserLoyalityCardNo;
    public String StoreId;
    public String Message;
    public String Authentication;
    public String IsProfileUpdated;
    public String STORENAME;
    public String RewardMessage;
    public String UserImage;
    public String DeviceId;
    public String DeviceType;

    public EditProfilelModel(){

    }

    /**
     * Fields are read by position, so this sequence must mirror writeToParcel line for line. For
     * example, reading UserImage before UserLoyalityCardNo would swap those two values silently,
     * because both are strings.
     */
    public EditProfilelModel(Parcel in) {

        authenticationID  =in.readString();
        FirstName  =in.readString();
        LastName  =in.readString();
        EmailId  =in.readString();
        ContactNumber  =in.readString();
        dateofBirth  =in.readString();
        Gender  =in.readString();
        Address  =in.readString();
        CountryId  =in.readString();
        StateName  =in.readString();
        RegionId  =in.readString();
        City  =in.readString();
        ZipCode  =in.readString();
        UserLoyalityCardNo  =in.readString();
        UserImage  =in.readString();
        StoreId  =in.readString();
        DeviceType  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int flags argument is ignored. Every value is written with writeString, so each field
     * keeps its own null or text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(authenticationID);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(EmailId);
        parcel.writeString(ContactNumber);
        parcel.writeString(dateofBirth);
        parcel.writeString(Gender);
        parcel.writeString(Address);
        parcel.writeString(CountryId);
        parcel.writeString(StateName);
        parcel.writeString(RegionId);
        parcel.writeString(City);
        parcel.writeString(ZipCode);
        parcel.writeString(UserLoyalityCardNo);
        parcel.writeString(UserImage);
        parcel.writeString(StoreId);
        parcel.writeString(DeviceType);

    }

    public static final Creator<EditProfilelModel> CREATOR = new Creator<EditProfilelModel>() {
        public EditProfilelModel createFromParcel(Parcel in) {
            return new EditProfilelModel(in);
        }

        public EditProfilelModel[] newArray(int size) {
            return new EditProfilelModel[size];
        }
    };

}
