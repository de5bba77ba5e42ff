/*
 * Holds the many string fields of an order and its result, plus a JSONObject, as public fields
 * that callers set and read directly. Parcelable support covers nine of the leading fields only,
 * written and read in one shared order. The remaining strings and the order object are not
 * parcelled.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AddOrderModel implements Parcelable{
	public String TotalTax,AuthenticationId,StoreId,UserRemarks,OrderDateUTC,UniqueId,DeviceTimeZoneOffset,DeviceTimeZoneName,DeviceTimeZoneAbbreviation,DeviceTime,
	IsSuccessOrder,TipsForDriver,TotalOrderPrice,ProductId,ProductQuantity,ProductName,ProductStatus,OrderNo,Message,ProductId_Quantity,GetOrderStatus,OrderDate,IsSave,productCount,
	DeliveryDate,DeliveryTimeFrom,DeliveryTimeTo,CouponCode,CouponDiscountAmount,AdditionalDiscount,OnSaleSaving,IsOnSaleItems,PaymentDetails,CardMemberName,CardExpiry,DeliveryCharges,SubTotal,TotalTax_Response,
	CavvResultCode,ClubPriceSaving,OrderId,ProductId_Count,ProductUPC,Quantity,Transaction,accountNumber,accounttype,authcode,avsResultCode,code,cvvResultCode,description,
	finalquantity,items,message,referenceTranscationID,responsecode,testrequest,transHash,transactionID,txtjson;
	/**
	 * The JSONObject is never written to the parcel, so a copy rebuilt through CREATOR has it
	 * null.
	 */
	public JSONObject order;
	/**
	 * Parcel strings are positional, so the read order must match writeToParcel exactly; reading
	 * UniqueId before UserRemarks, for example, would swap their values. OrderDateUTC, declared
	 * between those two, is skipped in both methods.
	 */
	public AddOrderModel(Parcel in) {
		TotalTax = in.readString();
		AuthenticationId = in.readString();
		StoreId = in.readString();
		UserRemarks = in.readString();
		UniqueId = in.readString();
		DeviceTimeZoneOffset = in.readString();
		DeviceTimeZoneName = in.readString();
		DeviceTimeZoneAbbreviation = in.readString();
		DeviceTime = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(TotalTax);
		dest.writeString(AuthenticationId);
		dest.writeString(StoreId);
		dest.writeString(UserRemarks);
		dest.writeString(UniqueId);
		dest.writeString(DeviceTimeZoneOffset);
		dest.writeString(DeviceTimeZoneName);
		dest.writeString(DeviceTimeZoneAbbreviation);
		dest.writeString(DeviceTime);
	}

	public static final Creator<AddOrderModel> CREATOR = new Creator<AddOrderModel>() {
		@Override
		public AddOrderModel createFromParcel(Parcel in) {
			return new AddOrderModel(in);
		}

		@Override
		public AddOrderModel[] newArray(int size) {
			return new AddOrderModel[size];
		}
	};

	public AddOrderModel() {

	}
}
