/*
 * Holds product ids, quantities, a unique id and a store id, plus a list of inner product rows.
 * Only ProductIds, UniqueId, ProductQuantities and StoreId cross a Parcel, written and read in
 * that order. CurrentStoreTime, FullData and the product list come back null or empty after
 * unparceling.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SynchronizationModel implements Parcelable {

    public String ProductIds,UniqueId,ProductQuantities,StoreId,CurrentStoreTime;
    public String FullData;

    public ArrayList<product> arrayListproduct = new ArrayList<product>();

    /**
     * One product entry with an id, a quantity and a validity value, all strings. Being inner, it
     * needs a SynchronizationModel instance to be created.
     */
    public class product{
        public String ProductId;
        public String Quantity;
        public String IsValid;
        public String getProductId() {
            return ProductId;
        }

        /**
         * Assigns ProductId, the value getProductId returns; this class has no store id field of
         * its own.
         */
        public void setStoreId(String productId) {
            this.ProductId = productId;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            this.Quantity = quantity;
        }

        public String getIsValid() {
            return IsValid;
        }

        public void setIsValid(String isValid) {
            IsValid = isValid;
        }
    }

    public SynchronizationModel(){

    }

    public SynchronizationModel(Parcel in) {
        ProductIds = in.readString();
        UniqueId = in.readString();
        ProductQuantities = in.readString();
        StoreId = in.readString();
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
}
