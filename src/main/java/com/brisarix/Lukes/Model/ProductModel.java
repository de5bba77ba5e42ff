/*
 * Holds product query parameters together with the product lists returned for them. The lists hold
 * three inner row types: general products, favorites and deals. Only StoreId, PageNumber,
 * PageSize, userid, TypeName, Size, PriceMax and PriceMin cross a Parcel. writeToParcel writes
 * them and the Parcel constructor reads them back in the same order, so the two must always be
 * changed together. Every other field, including the three lists, is not carried. A copy rebuilt
 * through CREATOR therefore has null strings, PositionRemoved at 0 and empty lists. The row
 * classes are inner rather than static, so each one must be created through an existing
 * ProductModel instance.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductModel implements Parcelable {

    /**
     * Query and paging values are kept as strings, including the page numbers and price bounds, so
     * any arithmetic needs parsing by the caller.
     */
    public String StoreId,PageNumber,PageSize,userid,TypeName,Size,PriceMax,PriceMin;
    public String TabName;
    /**
     * A plain int, so it starts at 0 and is 0 again in any unparceled copy.
     */
    public  int PositionRemoved;
    public String SearchText;
    /**
     * This field is separate from the lowercase userid declared above, and only userid is written
     * to a Parcel.
     */
    public String UserId;
    public String TotalJson;
    public String totalNoOfRecords;

    /**
     * Field initializers run in every constructor, the Parcel one included. Each list is therefore
     * non-null and empty as soon as an instance exists.
     */
    public ArrayList<GetBeer> GetBeerList = new ArrayList<GetBeer>();
    public ArrayList<GetFav> GetFavList = new ArrayList<GetFav>();
    public ArrayList<GetDeals> GetDealsList = new ArrayList<GetDeals>();


    /**
     * Country, Region, subCatId2, Maxvalue, MinValue and ProductName live in memory only, because
     * no parcel method reads or writes them.
     */
    public String Country,Region,subCatId2;
    public String Maxvalue;
    public String MinValue;
    public String ProductName;

    /**
     * Leaves every string null and the lists empty; callers fill the public fields directly.
     */
    public ProductModel(){

    }

    /**
     * Reads the eight parceled strings in exactly the order writeToParcel wrote them. Reading one
     * out of place would shift every later value into the wrong field, for example PageSize
     * landing in PageNumber and so on down the list.
     */
    public ProductModel(Parcel in) {
        StoreId = in.readString();
        PageNumber = in.readString();
        PageSize = in.readString();
        userid = in.readString();
        TypeName = in.readString();
        Size = in.readString();
        PriceMax = in.readString();
        PriceMin = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel.
     */
    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order is defined in one place only.
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new ProductModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches a payload made only of
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so fields left unset come back as null after the round
        // trip instead of failing.
        dest.writeString(StoreId);
        dest.writeString(PageNumber);
        dest.writeString(PageSize);
        dest.writeString(userid);
        dest.writeString(TypeName);
        dest.writeString(Size);
        dest.writeString(PriceMax);
        dest.writeString(PriceMin);
    }

    /**
     * One product row for GetBeerList. Every value is a String, prices and quantities included.
     * isUpdated is a Boolean object, so it starts as null rather than false. As an inner class it
     * keeps a reference to the ProductModel it was created from.
     */
    public class GetBeer {
        public String ProductID;
        public String ProductImg;
        public String ProductName;
        public String ProductPrice;
        public String ProductSalePrice;
        /**
         * The status, tax, quantity, flag, club price and rating fields share one declaration.
         * IsFavorite and isShoppingCart are strings, not booleans.
         */
        public String ProductSize,ProductStatus,ProductTax,Quantity,IsFavorite,isShoppingCart,QuantityPlaced,ProductClubPrice,Rating;
        public Boolean isUpdated;

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String productID) {
            ProductID = productID;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public void setProductImg(String productImg) {
            ProductImg = productImg;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String productPrice) {
            ProductPrice = productPrice;
        }

        public String getProductSalePrice() {
            return ProductSalePrice;
        }

        public void setProductSalePrice(String productSalePrice) {
            ProductSalePrice = productSalePrice;
        }

        public String getProductClubPrice() {
            return ProductClubPrice;
        }

        public void setProductClubPrice(String productClubPrice) {
            ProductClubPrice = productClubPrice;
        }

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String productSize) {
            ProductSize = productSize;
        }

        public String getProductStatus() {
            return ProductStatus;
        }

        public void setProductStatus(String productStatus) {
            ProductStatus = productStatus;
        }

        public String getProductTax() {
            return ProductTax;
        }

        public void setProductTax(String productTax) {
            ProductTax = productTax;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(String isFavorite) {
            IsFavorite = isFavorite;
        }

        /**
         * These accessor names keep the field's lowercase spelling, so callers must use
         * getisShoppingCart and setisShoppingCart exactly.
         */
        public String getisShoppingCart() {
            return isShoppingCart;
        }

        public void setisShoppingCart(String isShoppingCart) {
            this.isShoppingCart = isShoppingCart;
        }

        public String getQuantityPlaced() {
            return QuantityPlaced;
        }

        public void setQuantityPlaced(String quantityPlaced) {
            QuantityPlaced = quantityPlaced;
        }

        public String getRating() {
            return Rating;
        }

        public void setRating(String rating) {
            Rating = rating;
        }
    }

    /**
     * Favorite row for GetFavList. ProductImg and ProductImage are separate fields with their own
     * accessors, so setting one leaves the other unchanged. Unlike GetBeer, it has no club price
     * or rating.
     */
    public class GetFav {
        public String ProductID;
        public String ProductImg;
        public String ProductImage,ProductName;
        public String ProductPrice;
        public String ProductSalePrice;
        public String ProductSize,ProductStatus,ProductTax,Quantity,IsFavorite,isShoppingCart,QuantityPlaced;
        public Boolean isUpdated;

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String productImage) {
            ProductImage = productImage;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String productID) {
            ProductID = productID;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public void setProductImg(String productImg) {
            ProductImg = productImg;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String productPrice) {
            ProductPrice = productPrice;
        }

        public String getProductSalePrice() {
            return ProductSalePrice;
        }

        public void setProductSalePrice(String productSalePrice) {
            ProductSalePrice = productSalePrice;
        }

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String productSize) {
            ProductSize = productSize;
        }

        public String getProductStatus() {
            return ProductStatus;
        }

        public void setProductStatus(String productStatus) {
            ProductStatus = productStatus;
        }

        public String getProductTax() {
            return ProductTax;
        }

        public void setProductTax(String productTax) {
            ProductTax = productTax;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getQuantityPlaced() {
            return QuantityPlaced;
        }

        public void setQuantityPlaced(String quantityPlaced) {
            QuantityPlaced = quantityPlaced;
        }

        /**
         * Returns IsFavorite under the field's own name with no get prefix, whereas GetBeer and
         * GetDeals expose getIsFavorite.
         */
        public String IsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(String isFavorite) {
            IsFavorite = isFavorite;
        }

        public String getisShoppingCart() {
            return isShoppingCart;
        }

        public void setisShoppingCart(String isShoppingCart) {
            this.isShoppingCart = isShoppingCart;
        }
    }

    /**
     * Deal row for GetDealsList. Besides the shared product fields, it holds a deal id, UPC, start
     * and end dates, RowNumber and TotalRecords, all stored as strings.
     */
    public class GetDeals {
        public String ProductID;
        public String ProductDealId;
        public String ProductImage;
        public String ProductName;
        public String ProductPrice;
        public String ProductSalePrice;
        public String ProductSize,ProductStatus,ProductTax,Quantity,IsFavorite,isShoppingCart,QuantityPlaced,ProductUPC,RowNumber,TotalRecords;
        public Boolean isUpdated;
        public String ProductDealStartDate,ProductDealEndDate;

        /**
         * The date, UPC, row number and total readers use a ge prefix while their setters use set,
         * so callers must use these exact names.
         */
        public String geProductDealStartDate() {
            return ProductDealStartDate;
        }

        public void setProductDealStartDate(String productDealStartDate) {
            ProductDealStartDate = productDealStartDate;
        }

        public String geProductDealEndDate() {
            return ProductDealEndDate;
        }

        public void setProductDealEndDate(String productDealEndDate) {
            ProductDealEndDate = productDealEndDate;
        }

        public String geProductUPC() {
            return ProductUPC;
        }

        public void setProductUPC(String productUPC) {
            ProductUPC = productUPC;
        }

        public String geRowNumber() {
            return RowNumber;
        }

        public void setRowNumber(String rowNumber) {
            RowNumber = rowNumber;
        }

        public String geTotalRecords() {
            return TotalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            TotalRecords = totalRecords;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String productID) {
            ProductID = productID;
        }

        public String getProductDealId() {
            return ProductDealId;
        }

        public void setProductDealId(String productDealId) {
            ProductDealId = productDealId;
        }

        /**
         * getProductImg and setProductImg read and write the ProductImage field, because this
         * class declares no ProductImg field.
         */
        public String getProductImg() {
            return ProductImage;
        }

        public void setProductImg(String productImg) {
            ProductImage = productImg;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String productPrice) {
            ProductPrice = productPrice;
        }

        public String getProductSalePrice() {
            return ProductSalePrice;
        }

        public void setProductSalePrice(String productSalePrice) {
            ProductSalePrice = productSalePrice;
        }

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String productSize) {
            ProductSize = productSize;
        }

        public String getProductStatus() {
            return ProductStatus;
        }

        public void setProductStatus(String productStatus) {
            ProductStatus = productStatus;
        }

        public String getProductTax() {
            return ProductTax;
        }

        public void setProductTax(String productTax) {
            ProductTax = productTax;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(String isFavorite) {
            IsFavorite = isFavorite;
        }

        public String getisShoppingCart() {
            return isShoppingCart;
        }

        public void setisShoppingCart(String isShoppingCart) {
            this.isShoppingCart = isShoppingCart;
        }

        public String getQuantityPlaced() {
            return QuantityPlaced;
        }

        public void setQuantityPlaced(String quantityPlaced) {
            QuantityPlaced = quantityPlaced;
        }
    }


}
