/*
 * Holds a product's ids and its details as strings: category names, country, flavor, prices, size,
 * SKU, UPC, status, rating, review count and inventory. Only StoreId and ProductID are parceled.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailModel implements Parcelable {
    public String StoreId, ProductID;
    /**
     * Prices, counts and ratings are all Strings, so any arithmetic on them needs parsing first.
     */
    public String CatName, SubCatName, SubCatName2, CountryName, Flavor, NoOfVote, ProductClubPrice,
            ProductDesc, ProductImage, ProductName, ProductPrice,
            ProductSalePrice, ProductSize, ProductSKU, ProductStatus, ProductUPC, StoreRating, TotalReviewCount, Inventory;

    /**
     * Reads StoreId and then ProductID, the order in which writeToParcel writes them.
     */
    public ProductDetailModel(Parcel in) {
        StoreId = in.readString();
        ProductID = in.readString();
    }

    public ProductDetailModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(ProductID);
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
}
