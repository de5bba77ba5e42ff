/*
 * Carries the profile as public strings and moves it across Android parcels. writeToParcel writes
 * every field in a fixed order, and the Parcel constructor, called through CREATOR, reads them
 * back in that same order. Parcel strings carry no names, so any added, removed or reordered field
 * must change in both places alike, or values land in the wrong fields.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile from the Myaccount response. StoreId and UserId are only the request values.
 * Every field is parcelled, because the edit profile screen receives the whole profile through its
 * arguments.
 */
public class MyAccountModel implements Parcelable {
    public String StoreId, UserId;
    /**
     * UserId and userID are separate fields that differ only in case, and each is parcelled on its
     * own.
     */
    public String Address, Address2, City, ContactNo, CountryName, DateOfBirth, EmailID, FirstName,
            Gender, LastName, MemberSince, RegionName, State, UserImage, UserLoyalityCardNo, ZipCode,
            userID, IsProfileUpdated;

    /**
     * Leaves every field null; callers fill the object by assigning the public fields.
     */
    public MyAccountModel() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public MyAccountModel(Parcel in) {
        // readString gives back null for a field written as null, so unset fields stay null after
        // the round trip.
        StoreId = in.readString();
        UserId = in.readString();
        Address = in.readString();
        Address2 = in.readString();
        City = in.readString();
        ContactNo = in.readString();
        CountryName = in.readString();
        DateOfBirth = in.readString();
        EmailID = in.readString();
        FirstName = in.readString();
        Gender = in.readString();
        LastName = in.readString();
        MemberSince = in.readString();
        RegionName = in.readString();
        State = in.readString();
        UserImage = in.readString();
        UserLoyalityCardNo = in.readString();
        ZipCode = in.readString();
        userID = in.readString();
        IsProfileUpdated = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(UserId);
        parcel.writeString(Address);
        parcel.writeString(Address2);
        parcel.writeString(City);
        parcel.writeString(ContactNo);
        parcel.writeString(CountryName);
        parcel.writeString(DateOfBirth);
        parcel.writeString(EmailID);
        parcel.writeString(FirstName);
        parcel.writeString(Gender);
        parcel.writeString(LastName);
        parcel.writeString(MemberSince);
        parcel.writeString(RegionName);
        parcel.writeString(State);
        parcel.writeString(UserImage);
        parcel.writeString(UserLoyalityCardNo);
        parcel.writeString(ZipCode);
        parcel.writeString(userID);
        parcel.writeString(IsProfileUpdated);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the profile when the arguments are
     * unparcelled; newArray only allocates null slots.
     */
    public static final Creator<MyAccountModel> CREATOR = new Creator<MyAccountModel>() {
        @Override
        public MyAccountModel createFromParcel(Parcel in) {
            return new MyAccountModel(in);
        }

        @Override
        public MyAccountModel[] newArray(int size) {
            return new MyAccountModel[size];
        }
    };
}
