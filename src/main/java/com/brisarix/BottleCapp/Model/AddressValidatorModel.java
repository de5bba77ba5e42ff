/*
 * Holds address fields for a validation call and its result, with the items cost kept as a
 * BigDecimal. Ten of the address fields are parcelled in one shared order. Address2,
 * DeliveryCharges, StoreDistance, IsSave, Status, Message and ItemsCost are not parcelled, so they
 * come back null from CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class AddressValidatorModel implements Parcelable{
	public String StoreId,UserId,FirstName,LastName,Address,Address2,City,State,CountryId,Zip,DeliveryCharges,StoreDistance,Phone,IsSave,Status,Message;
	/**
	 * BigDecimal keeps the cost as an exact decimal rather than a binary floating-point value. It
	 * is null until a caller sets it.
	 */
	public BigDecimal ItemsCost;
	public AddressValidatorModel() {
	}

	public AddressValidatorModel(Parcel in) {
		StoreId = in.readString();
		UserId = in.readString();
		FirstName = in.readString();
		LastName = in.readString();
		Address = in.readString();
		City = in.readString();
		State = in.readString();
		CountryId = in.readString();
		Zip = in.readString();
		Phone = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StoreId);
		dest.writeString(UserId);
		dest.writeString(FirstName);
		dest.writeString(LastName);
		dest.writeString(Address);
		dest.writeString(City);
		dest.writeString(State);
		dest.writeString(CountryId);
		dest.writeString(Zip);
		dest.writeString(Phone);

	}

	public static final Creator<AddressValidatorModel> CREATOR = new Creator<AddressValidatorModel>() {
		@Override
		public AddressValidatorModel createFromParcel(Parcel in) {
			return new AddressValidatorModel(in);
		}

		@Override
		public AddressValidatorModel[] newArray(int size) {
			return new AddressValidatorModel[size];
		}
	};
}
