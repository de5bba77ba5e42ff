/*
 * Holds paging, filter and search strings for a product listing, plus three result lists of row
 * objects: beers, favourites and deals. Only eight of the strings cross an Android Parcel. The
 * Parcel constructor and writeToParcel handle those eight in one fixed order, and CREATOR links
 * the two so Android can rebuild the object. The nested row classes only store values through
 * getters and setters. Each is a non-static inner class, so it can only be created through an
 * existing ProductModel instance.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductModel implements Parcelable {

    /**
     * StoreId, PageNumber, PageSize, lowercase userid, TypeName, Size, PriceMax and PriceMin are
     * parcelled. UserId, totalNoOfRecords, Country, Region and subCatId2 are null on a copy
     * rebuilt from a Parcel.
     */
    public String StoreId,UserId,PageNumber,totalNoOfRecords,PageSize,userid,TypeName,Size,PriceMax,PriceMin,Country,Region,subCatId2;
    /**
     * None of these three are parcelled, so a Parcel copy has them null.
     */
    public String   TabName,ProductName,SearchText;
    /**
     * Maxvalue and MinValue are separate from PriceMax and PriceMin; setting one pair does not
     * touch the other, and neither of these two is parcelled.
     */
    public String Maxvalue,MinValue;

   /**
    * Not part of the Parcel form, so it is null after a round trip.
    */
   public String TotalJson;

      /**
       * Created with the object so callers can add rows without a null check. It is not parcelled,
       * so a copy built by CREATOR starts with an empty list.
       */
      public ArrayList<GetBeer> GetBeerList=new ArrayList<>();

     /**
      * Same as GetBeerList: starts empty and is not carried through a Parcel.
      */
     public ArrayList<GetFav> GetFavList=new ArrayList<>();

     /**
      * Same as the other lists: starts empty and is not carried through a Parcel.
      */
     public ArrayList<GetDeals> GetDealsList=new ArrayList<>();

    /**
     * Plain int, so it starts at 0. It is not parcelled, so it is also 0 on a rebuilt copy.
     */
    public int PositionRemoved;

    /**
     * Leaves every string null and the three lists empty; used to build a model by hand rather
     * than from a Parcel.
     */
    public ProductModel(){}

    /**
     * Reads the eight strings in the exact order writeToParcel wrote them. Parcel values are
     * positional, not named, so swapping two reads (for example PageNumber and PageSize) would
     * silently exchange those values instead of failing.
     */
    public ProductModel(Parcel in){
        this.StoreId = in.readString();
        this.PageNumber = in.readString();
        this.PageSize= in.readString();
        this.userid = in.readString();
        this.TypeName = in.readString();
        this.Size = in.readString();
        this.PriceMax = in.readString();
        this.PriceMin = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Required by the Parcelable contract. createFromParcel hands the Parcel to the Parcel
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<ProductModel> CREATOR = new Parcelable.Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

  /**
   * One row of GetBeerList. Every value, including prices, tax and quantities, is kept as a
   * String, so callers must parse before doing arithmetic or numeric comparison. Being an inner
   * class, it is created as outerModel.new GetBeer().
   */
  public class GetBeer{
      public String ProductImg;
      public String ProductName;
      public String ProductPrice;
      public String ProductSalePrice;
      public String ProductClubPrice;
      public String ProductSize;
      public String ProductStatus;
      public String ProductTax;
      public String Quantity;
      public String isShoppingCart;
      public String IsFavorite;
      public String ProductID;
      public String QuantityPlaced;
      public String Rating;

      public String getProductID() {
          return ProductID;
      }

      public void setProductID(String productID) {
          ProductID = productID;
      }

      public String getProductImg()
      {
          return ProductImg;
      }
      public void setProductImg(String ProductImg)
      {
          this.ProductImg=ProductImg;
      }
      public String getProductName()
      {
          return ProductName;
      }
      public void setProductName(String ProductName)
      {
          this.ProductName=ProductName;
      }
      public String getProductPrice()
      {
          return ProductPrice;
      }
      public void setProductPrice(String ProductPrice)
      {
          this.ProductPrice=ProductPrice;

      }
      public String getProductSalePrice()
      {
          return ProductSalePrice;
      }
      public void setProductSalePrice(String ProductSalePrice)
      {
          this.ProductSalePrice=ProductSalePrice;
      }
      public String getProductClubPrice()
      {
          return ProductClubPrice;
      }
      public void setProductClubPrice(String productClubPrice) {
          ProductClubPrice = productClubPrice;
      }

      public String getProductSize()
      {
          return ProductSize;
      }
      public void setProductSize(String ProductSize)
      {
          this.ProductSize=ProductSize;
      }
      public String getProductStatus()
      {
          return ProductStatus;
      }
      public void setProductStatus(String ProductStatus)
      {
          this.ProductStatus=ProductStatus;
      }
      public String getProductTax()
      {
          return ProductTax;
      }
      public void setProductTax(String ProductTax)
      {
          this.ProductTax=ProductTax;
      }
      public String getQuantity()
      {
          return Quantity;
      }
      public void setQuantity(String Quantity)
      {
          this.Quantity=Quantity;
      }
      public String getIsFavorite()
      {
          return IsFavorite;
      }
      public void setIsFavorite(String IsFavorite)
      {
          this.IsFavorite=IsFavorite;

      }
      public String getisShoppingCart()
      {
          return isShoppingCart;
      }
      public void setisShoppingCart(String isShoppingCart)
      {
          this.isShoppingCart=isShoppingCart;
      }

      public String getQuantityPlaced()
      {
          return QuantityPlaced;
      }
      public void setQuantityPlaced(String QuantityPlaced)
      {
          this.QuantityPlaced=QuantityPlaced;
      }

      public String getRating()
      {
          return Rating;
      }
      public void setRating(String Rating)
      {
          this.Rating=Rating;
      }


/**
 * Boxed Boolean, so it starts as null rather than false. Unboxing it, as in if (isUpdated), throws
 * a NullPointerException until it has been assigned.
 */
public Boolean isUpdated;


     }

    /**
     * One row of GetFavList. ProductImage and ProductImg are two independent fields, each with its
     * own getter and setter, so setting one leaves the other unchanged.
     */
    public class GetFav{
        public String ProductImage;
        public String ProductImg;
        public String ProductName;
        public String ProductPrice;
        public String ProductSalePrice;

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

        public String ProductSize;
        public String ProductStatus;
        public String ProductTax;
        public String Quantity;
        public String isShoppingCart;
        public String IsFavorite;
        public String ProductID;
        public String QuantityPlaced;
        public String getProductImg()
        {
            return ProductImg;
        }
        public void setProductImg(String ProductImg)
        {
            this.ProductImg=ProductImg;
        }
        public String getProductName()
        {
            return ProductName;
        }
        public void setProductName(String ProductName)
        {
            this.ProductName=ProductName;
        }
        public String getProductPrice()
        {
            return ProductPrice;
        }
        public void setProductPrice(String ProductPrice)
        {
            this.ProductPrice=ProductPrice;

        }
        public String getProductSalePrice()
        {
            return ProductSalePrice;
        }
        public void setProductSalePrice(String ProductSalePrice)
        {
            this.ProductSalePrice=ProductSalePrice;
        }
        public String getProductSize()
        {
            return ProductSize;
        }
        public void setProductSize(String ProductSize)
        {
            this.ProductSize=ProductSize;
        }
        public String getProductStatus()
        {
            return ProductStatus;
        }
        public void setProductStatus(String ProductStatus)
        {
            this.ProductStatus=ProductStatus;
        }
        public String getProductTax()
        {
            return ProductTax;
        }
        public void setProductTax(String ProductTax)
        {
            this.ProductTax=ProductTax;
        }
        public String getQuantity()
        {
            return Quantity;
        }
        public void setQuantity(String Quantity)
        {
            this.Quantity=Quantity;
        }
        public String getQuantityPlaced()
        {
            return QuantityPlaced;
        }
        public void setQuantityPlaced(String QuantityPlaced)
        {
            this.QuantityPlaced=QuantityPlaced;
        }
        public String IsFavorite()
        {
            return IsFavorite;
        }
        public void setIsFavorite(String IsFavorite)
        {
            this.IsFavorite=IsFavorite;

        }
        public String getisShoppingCart()
        {
            return isShoppingCart;
        }
        public void setisShoppingCart(String isShoppingCart)
        {
            this.isShoppingCart=isShoppingCart;
        }
        /**
         * Boxed Boolean as in GetBeer: null until assigned, and unboxing it before then throws.
         */
        public Boolean isUpdated;

    }

    /**
     * One row of GetDealsList. It has the product fields plus deal dates, UPC, deal id, row number
     * and total record count, all stored as Strings without parsing or validation.
     */
    public class GetDeals{

        public String ProductImage;
        public String ProductName;
        public String ProductPrice;
        public String ProductSalePrice;
        public String ProductSize;
        public String ProductStatus;
        public String ProductTax;
        public String Quantity;
        public String isShoppingCart;
        public String IsFavorite;
        public String ProductID;
        public String QuantityPlaced;

        /**
         * RowNumber and TotalRecords are Strings, so compare them only after parsing; as text,
         * "10" sorts before "9".
         */
        public String RowNumber;
        public String TotalRecords;
        public String ProductUPC;
        /**
         * Deal dates are stored exactly as given; this class neither parses nor checks their
         * format or order.
         */
        public String ProductDealEndDate;
        public String ProductDealStartDate;
        public String ProductDealId;

        /**
         * Null until assigned, like the isUpdated fields of the other row types.
         */
        public Boolean isUpdated;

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

        // Deals carry the image in ProductImage
        public String getProductImg()
        {
            return ProductImage;
        }
        public void setProductImg(String ProductImg)
        {
            this.ProductImage=ProductImg;
        }
        public String getProductName()
        {
            return ProductName;
        }
        public void setProductName(String ProductName)
        {
            this.ProductName=ProductName;
        }
        public String getProductPrice()
        {
            return ProductPrice;
        }
        public void setProductPrice(String ProductPrice)
        {
            this.ProductPrice=ProductPrice;

        }
        public String getProductSalePrice()
        {
            return ProductSalePrice;
        }
        public void setProductSalePrice(String ProductSalePrice)
        {
            this.ProductSalePrice=ProductSalePrice;
        }
        public String getProductSize()
        {
            return ProductSize;
        }
        public void setProductSize(String ProductSize)
        {
            this.ProductSize=ProductSize;
        }

        public String getProductStatus()
        {
            return ProductStatus;
        }
        public void setProductStatus(String ProductStatus)
        {
            this.ProductStatus=ProductStatus;
        }
        public String getProductTax()
        {
            return ProductTax;
        }
        public void setProductTax(String ProductTax)
        {
            this.ProductTax=ProductTax;
        }
        public String getQuantity()
        {
            return Quantity;
        }
        public void setQuantity(String Quantity)
        {
            this.Quantity=Quantity;
        }
        public String getIsFavorite()
        {
            return IsFavorite;
        }
        public void setIsFavorite(String IsFavorite)
        {
            this.IsFavorite=IsFavorite;

        }
        public String getisShoppingCart()
        {
            return isShoppingCart;
        }
        public void setisShoppingCart(String isShoppingCart)
        {
            this.isShoppingCart=isShoppingCart;
        }

        public String getQuantityPlaced()
        {
            return QuantityPlaced;
        }
        public void setQuantityPlaced(String QuantityPlaced)
        {
            this.QuantityPlaced=QuantityPlaced;
        }


    }

}
