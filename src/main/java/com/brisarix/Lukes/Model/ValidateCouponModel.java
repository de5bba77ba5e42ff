/*
 * Holds coupon validation input and the result fields returned for it. The input is store, user,
 * coupon code and order value; the results include discounts, title, description and an error
 * message. Only the four input fields cross a Parcel, in the order StoreId, UserId, CouponCode,
 * OrderValue. The result fields are null in a rebuilt copy.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateCouponModel implements Parcelable {

    /**
     * The discounts and order value are strings, so any numeric use needs parsing.
     */
    public String CouponDescription,CouponCode,StoreId,Result,OrderValue,CouponPercentageDiscount,CouponFlatDiscount,
    CouponId,ErrorMessage,CouponTitle,UserId;

    public ValidateCouponModel(){

    }

    public ValidateCouponModel(Parcel in) {
        StoreId = in.readString();
        UserId = in.readString();
        CouponCode = in.readString();
        OrderValue = in.readString();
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
}
