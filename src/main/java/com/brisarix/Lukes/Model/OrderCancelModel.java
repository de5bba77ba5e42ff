package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCancelModel implements Parcelable {
    public OrderCancelModel() {
    }

    /**
     * These fields belong to each instance. Building one from a parcel sets only that instance's
     * values.
     */
    public int CurrentStatusId;
    public boolean IsSuccess;
    public String Message;
    public int OrderId;

    public OrderCancelModel(Parcel in) {
        CurrentStatusId = in.readInt();
        // readValue returns an Object. The cast pairs with writeValue(IsSuccess), which boxes the
        // boolean.
        IsSuccess = (Boolean) in.readValue(null);
        Message = in.readString();
        OrderId = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the same types and order as the Parcel constructor reads them
        parcel.writeInt(CurrentStatusId);
        parcel.writeValue(IsSuccess);
        parcel.writeString(Message);
        parcel.writeInt(OrderId);
    }

    public static final Creator<OrderCancelModel> CREATOR = new Creator<OrderCancelModel>() {
        @Override
        public OrderCancelModel createFromParcel(Parcel in) {
            return new OrderCancelModel(in);
        }

        @Override
        public OrderCancelModel[] newArray(int size) {
            return new OrderCancelModel[size];
        }
    };
}
