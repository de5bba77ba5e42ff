/*
 * Carries an order id, a status id, a success flag and a message, and round-trips all four through
 * a Parcel.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCancelModel implements Parcelable {

    /**
     * All four fields are instance fields. Every instance, and every createFromParcel call, reads and
     * writes its own values.
     */
    public int CurrentStatusId;
    public boolean IsSuccess;
    public String Message;
    public int OrderId;

    public OrderCancelModel(){}

    public static final Creator<OrderCancelModel> CREATOR = new Creator<OrderCancelModel>() {
        @Override
        public OrderCancelModel createFromParcel(Parcel source) {
            return new OrderCancelModel(source);
        }

        @Override
        public OrderCancelModel[] newArray(int size) {
            return new OrderCancelModel[size];
        }
    };

    public OrderCancelModel(Parcel parcel)
    {
        CurrentStatusId = parcel.readInt();
        // writeValue stores the boolean boxed with a type tag, and readValue with a null class
        // loader returns it as a Boolean, which the cast then unboxes.
        IsSuccess = (Boolean) parcel.readValue(null);
        Message = parcel.readString();
        OrderId = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, tagged value, string, int; the Parcel constructor must read in this same
        // order.
        dest.writeInt(CurrentStatusId);
        dest.writeValue(IsSuccess);
        dest.writeString(Message);
        dest.writeInt(OrderId);
    }

}
