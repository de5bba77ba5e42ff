/*
 * Holds an address to be checked, together with reply values such as status, store distance, item
 * cost and delivery charges. Ten fields cross a Parcel in a fixed order, from StoreId through
 * Phone. Address2, IsSave and the reply fields, including the BigDecimal ItemsCost, are not
 * written and come back null on a rebuilt copy.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class AddressValidatorModel implements Parcelable{
    public String StoreId;
    public String UserId;
    public String FirstName;
    public String LastName;
    public String Address;
    public String Address2;
    public String City;
    public String State;
    public String CountryId;
    public String Zip;
    public String Phone;
    public String IsSave;
    public String Message;
    public String Status;
    public String StoreDistance;
    /**
     * As a BigDecimal, this field holds decimal amounts exactly, unlike a double.
     */
    public BigDecimal ItemsCost;
    public String DeliveryCharges;

    public AddressValidatorModel(){

    }

    /**
     * Fields are read in the same order writeToParcel writes them. Address is followed directly by
     * City, so adding Address2 to one method but not the other would shift every later field by
     * one position.
     */
    public AddressValidatorModel(Parcel in) {
        StoreId  =in.readString();
        UserId  =in.readString();
        FirstName  =in.readString();
        LastName  =in.readString();
        Address  =in.readString();
        City  =in.readString();
        State  =in.readString();
        CountryId  =in.readString();
        Zip  =in.readString();
        Phone  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(UserId);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(Address);
        parcel.writeString(City);
        parcel.writeString(State);
        parcel.writeString(CountryId);
        parcel.writeString(Zip);
        parcel.writeString(Phone);
    }

    public static final Creator<AddressValidatorModel> CREATOR = new Creator<AddressValidatorModel>() {
        public AddressValidatorModel createFromParcel(Parcel in) {
            return new AddressValidatorModel(in);
        }

        public AddressValidatorModel[] newArray(int size) {
            return new AddressValidatorModel[size];
        }
    };
}
