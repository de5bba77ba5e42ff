/*
 * Carries an order's request and response values as public string fields, plus one JSONObject, for
 * other code to fill and read. Only nine fields cross a Parcel. writeToParcel writes TotalTax, the
 * authentication and store ids, the remarks, the unique id and four device time and time-zone
 * values, and the Parcel constructor reads them back in the same order. Every other field,
 * including the order JSONObject, comes back null on a copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AddOrderModel implements Parcelable{
    public String ProductId;
    public String ProductName;
    public String ProductUPC;
    public String ProductId_Quantity;
    public String ProductId_Count;
    public String TotalOrderPrice;
    public String GetOrderStatus;
    public String TotalTax;
    public String DeliveryCharges;
    public String DeliveryDate;
    public String DeliveryTimeFrom;
    public String DeliveryTimeTo;
    public String CouponCode;
    public String CouponDiscountAmount;
    public String OrderNote;
    public String AdditionalDiscount;
    public String IsSuccessOrder;
    public String Message;
    public String ProductStatus;
    public String AuthenticationId;
    public String StoreId;
    public String UserRemarks;
    public String UniqueId;
    /**
     * This is the only field that is not a string, and it is not parceled, so it does not survive
     * a trip through CREATOR.
     */
    public JSONObject order;
    public String code;
    public String Quantity;
    public String description;
    public String finalquantity;
    public String OrderId;
    public String OrderNo;
    public String accounttype;
    public String accountNumber;
    public String IsSave;
    public String items;
    public String PaymentDetails;
    public String testrequest;
    public String transactionID;
    public String avsResultCode;
    public String cvvResultCode;
    public String authcode;
    public String OrderDate;
    public String OrderDateUTC;
    public String SubTotal;
    public String Transaction;
    public String CardMemberName;
    public String CardExpiry;
    public String transHash;
    public String responsecode;
    public String referenceTranscationID;
    public String DeviceTimeZoneOffset;
    public String DeviceTimeZoneName;
    public String DeviceTimeZoneAbbreviation;
    public String DeviceTime;
    public String txtjson;
    public String productCount;
    public String TotalTax_Response;
    public String CavvResultCode;
    public String ClubPriceSaving;
    public String OnSaleSaving;
    public String TipsForDriver;
    public String message;
    public String IsOnSaleItems;
    public String ProductQuantity;

    public AddOrderModel(){

    }

    /**
     * Strings are read by position, so this sequence must match writeToParcel exactly. Inserting a
     * field in one method but not the other shifts every later value; for example, StoreId would
     * receive the UserRemarks string.
     */
    public AddOrderModel(Parcel in) {
        TotalTax = in.readString();
        AuthenticationId = in.readString();
        StoreId  =in.readString();
        UserRemarks  =in.readString();
        UniqueId  =in.readString();
        DeviceTimeZoneOffset  =in.readString();
        DeviceTimeZoneName  =in.readString();
        DeviceTimeZoneAbbreviation  =in.readString();
        DeviceTime  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order defines the Parcel layout that the Parcel constructor reads back.
        // writeString accepts null, so a null field is written as null and read back as null.
        parcel.writeString(TotalTax);
        parcel.writeString(AuthenticationId);
        parcel.writeString(StoreId);
        parcel.writeString(UserRemarks);
        parcel.writeString(UniqueId);
        parcel.writeString(DeviceTimeZoneOffset);
        parcel.writeString(DeviceTimeZoneName);
        parcel.writeString(DeviceTimeZoneAbbreviation);
        parcel.writeString(DeviceTime);

    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays of this class.
     */
    public static final Creator<AddOrderModel> CREATOR = new Creator<AddOrderModel>() {
        public AddOrderModel createFromParcel(Parcel in) {
            return new AddOrderModel(in);
        }

        public AddOrderModel[] newArray(int size) {
            return new AddOrderModel[size];
        }
    };
}
