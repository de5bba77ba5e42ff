/*
 * Holds user profile fields for a profile update, plus the reply fields. Seventeen fields are
 * parcelled in a single order. Address2, STORENAME, DeviceId, IsProfileUpdated, Message,
 * Authentication, RewardMessage and ErrorMessage are not parcelled, so a copy made through CREATOR
 * has them null.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditProfilelModel implements Parcelable {
	public String authenticationID,FirstName,LastName,EmailId,ContactNumber,dateofBirth,Gender,Address,Address2,CountryId,StateName,RegionId,
	City,ZipCode,UserLoyalityCardNo,UserImage,STORENAME,DeviceId,IsProfileUpdated,Message,Authentication,RewardMessage,StoreId,DeviceType,ErrorMessage;

	/**
	 * Reads in the exact order of writeToParcel. A new field must go in at the same position in
	 * both methods, or every later value shifts by one.
	 */
	public EditProfilelModel(Parcel in) {
		authenticationID = in.readString();
		FirstName = in.readString();
		LastName = in.readString();
		EmailId = in.readString();
		ContactNumber = in.readString();
		dateofBirth = in.readString();
		Gender = in.readString();
		Address = in.readString();
		CountryId = in.readString();
		StateName = in.readString();
		RegionId = in.readString();
		City = in.readString();
		ZipCode = in.readString();
		UserLoyalityCardNo = in.readString();
		UserImage=in.readString();
		StoreId = in.readString();
		DeviceType = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored and each field is written as a plain string. Parcel writes a
	 * null string as null and reads it back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(authenticationID);
		dest.writeString(FirstName);
		dest.writeString(LastName);
		dest.writeString(EmailId);
		dest.writeString(ContactNumber);
		dest.writeString(dateofBirth);
		dest.writeString(Gender);
		dest.writeString(Address);
		dest.writeString(CountryId);
		dest.writeString(StateName);
		dest.writeString(RegionId);
		dest.writeString(City);
		dest.writeString(ZipCode);
		dest.writeString(UserLoyalityCardNo);
		dest.writeString(UserImage);
		dest.writeString(StoreId);
		dest.writeString(DeviceType);
	}

	public EditProfilelModel() {
	}

	public static final Creator<EditProfilelModel> CREATOR = new Creator<EditProfilelModel>() {
		@Override
		public EditProfilelModel createFromParcel(Parcel in) {
			return new EditProfilelModel(in);
		}

		@Override
		public EditProfilelModel[] newArray(int size) {
			return new EditProfilelModel[size];
		}
	};
}
