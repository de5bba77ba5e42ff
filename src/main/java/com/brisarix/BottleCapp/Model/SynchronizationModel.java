/*
 * Holds product ids, quantities and store values for a synchronisation call, plus a list of
 * per-product rows. Four strings cross a Parcel in the order ProductIds, UniqueId,
 * ProductQuantities, StoreId. That order differs from the field declarations but is the same in
 * the constructor and writeToParcel. CurrentStoreTime, FullData and arrayListproduct are not
 * parcelled.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SynchronizationModel implements Parcelable {
    public String ProductIds;
    public String ProductQuantities;
    public String UniqueId;
    public String StoreId;
    public String CurrentStoreTime;
    public String FullData;


    /**
     * Starts empty and is still empty on a copy rebuilt from a Parcel.
     */
    public ArrayList<product> arrayListproduct=new ArrayList<>();

    /**
     * Read order must match writeToParcel, not the field order above; following the declarations
     * would swap UniqueId and ProductQuantities.
     */
    public SynchronizationModel(Parcel in) {
        ProductIds = in.readString();
        UniqueId = in.readString();
        ProductQuantities = in.readString();
        StoreId = in.readString();
    }

    public SynchronizationModel() {
    }

    /**
     * Per-product row holding id, quantity and validity as Strings. As an inner class it can only
     * be created through a SynchronizationModel instance.
     */
    public class product{
        public String getProductId() {
            return ProductId;
        }

        public void setStoreId(String productId) {
            ProductId = productId;
        }

        public String ProductId;

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String Quantity;
        public String IsValid;

        public String getIsValid() {
            return IsValid;
        }

        public void setIsValid(String isValid) {
            IsValid = isValid;
        }

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductIds);
        dest.writeString(UniqueId);
        dest.writeString(ProductQuantities);
        dest.writeString(StoreId);
    }

    public static final Creator<SynchronizationModel> CREATOR = new Creator<SynchronizationModel>() {
        @Override
        public SynchronizationModel createFromParcel(Parcel in) {
            return new SynchronizationModel(in);
        }

        @Override
        public SynchronizationModel[] newArray(int size) {
            return new SynchronizationModel[size];
        }
    };


}
