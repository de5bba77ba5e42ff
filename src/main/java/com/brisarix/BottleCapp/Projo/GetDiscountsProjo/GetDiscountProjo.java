/*
 * Gson maps one discount row from PascalCase JSON keys. The row holds product, size and category
 * ids, three quantity counts, a discount code and percentage, and price, club price, sale price
 * and tax values. Each field is boxed, so any key missing from the JSON becomes null. Unboxing a
 * missing value, for example in arithmetic, throws NullPointerException.
 */
package com.brisarix.BottleCapp.Projo.GetDiscountsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDiscountProjo {

    /**
     * AvailableQuantity, Quantity and TotalCatQuantity are bound independently. This class never
     * relates or checks them against each other.
     */
    @SerializedName("AvailableQuantity")
    @Expose
    private Integer availableQuantity;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("DiscountCode")
    @Expose
    private String discountCode;
    /**
     * The percentage is an Integer. Gson accepts 15 or 15.0 as 15, but a fractional value such as
     * 12.5 fails the whole parse.
     */
    @SerializedName("DiscountPercentage")
    @Expose
    private Integer discountPercentage;
    /**
     * The price fields are Double, so both 9 and 9.99 parse, with 9 read as 9.0.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("ProductClubPrice")
    @Expose
    private Double ProductClubPrice;
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("SalePrice")
    @Expose
    private Double salePrice;
    @SerializedName("SizeId")
    @Expose
    private Integer sizeId;
    @SerializedName("TotalCatQuantity")
    @Expose
    private Integer totalCatQuantity;
    /**
     * The tax is bound as received, as a Double. This class neither computes it nor applies it to
     * the prices.
     */
    @SerializedName("ProductTax")
    @Expose
    private Double productTax;

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(Integer availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getProductClubPrice() {
        return ProductClubPrice;
    }

    /**
     * No "this." is needed here, because the parameter name differs from the field in the case of
     * its first letter.
     */
    public void setProductClubPrice(Double productClubPrice) {
        ProductClubPrice = productClubPrice;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getSizeId() {
        return sizeId;
    }

    public void setSizeId(Integer sizeId) {
        this.sizeId = sizeId;
    }

    public Integer getTotalCatQuantity() {
        return totalCatQuantity;
    }

    public void setTotalCatQuantity(Integer totalCatQuantity) {
        this.totalCatQuantity = totalCatQuantity;
    }

    public Double getProductTax() {
        return productTax;
    }

    public void setProductTax(Double productTax) {
        this.productTax = productTax;
    }
}
