/*
 * Holds one product's catalogue, pricing, rating and stock fields, all as strings. Only StoreId
 * and ProductID are parcelled, in that order, so every other field, from the prices to Inventory,
 * comes back null after CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailModel implements Parcelable {

    /**
     * Prices, counts and ratings are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    public String StoreId;
    public String ProductID;
    public String StoreRating;
    public String TotalReviewCount;
    public String ProductName;
    public String ProductDesc;
    public String ProductPrice;
    public String ProductClubPrice;
    public String ProductSKU;
    public String CatName;
    public String SubCatName;
    public String ProductImage;
    public String ProductUPC;
    public String ProductSalePrice;
    public String SubCatName2;
    public String ProductStatus;
    public String ProductSize;
    public String Flavor;
    public String NoOfVote;
    public String CountryName;
    public String Inventory;

    /**
     * Reads StoreId then ProductID, matching the write order in writeToParcel.
     */
    public ProductDetailModel(Parcel in) {
        StoreId = in.readString();
        ProductID = in.readString();
    }

    public ProductDetailModel() {
    }

    public static final Creator<ProductDetailModel> CREATOR = new Creator<ProductDetailModel>() {
        @Override
        public ProductDetailModel createFromParcel(Parcel in) {
            return new ProductDetailModel(in);
        }

        @Override
        public ProductDetailModel[] newArray(int size) {
            return new ProductDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(ProductID);
    }
}
