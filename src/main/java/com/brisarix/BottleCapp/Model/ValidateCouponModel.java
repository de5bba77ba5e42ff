/*
 * Holds coupon check request fields and the reply fields. Only StoreId, UserId, CouponCode and
 * OrderValue cross a Parcel, in that order on write and read. Result, the coupon details and
 * ErrorMessage come back null on a rebuilt copy.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateCouponModel implements Parcelable {
  public String StoreId;
    public String UserId;
    public String CouponCode;
    /**
     * OrderValue and both discount fields are Strings; nothing in this class parses them or
     * applies a discount.
     */
    public String OrderValue;
    public String Result;
    public String CouponId;
    public String CouponTitle;
    public String CouponDescription;
    public String CouponPercentageDiscount;
    public String CouponFlatDiscount;
    public String ErrorMessage;

    public ValidateCouponModel(Parcel in) {
        StoreId = in.readString();
        UserId = in.readString();
        CouponCode = in.readString();
        OrderValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(UserId);
        dest.writeString(CouponCode);
        dest.writeString(OrderValue);
    }

    public static final Creator<ValidateCouponModel> CREATOR = new Creator<ValidateCouponModel>() {
        @Override
        public ValidateCouponModel createFromParcel(Parcel in) {
            return new ValidateCouponModel(in);
        }

        @Override
        public ValidateCouponModel[] newArray(int size) {
            return new ValidateCouponModel[size];
        }
    };

    /**
     * Leaves every field null, for building a request by hand.
     */
    public ValidateCouponModel() {

    }
}
