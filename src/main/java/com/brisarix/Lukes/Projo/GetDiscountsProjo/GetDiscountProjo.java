/*
 * Gson-mapped discount line for a product and size: stock counts, category, a discount code and
 * percentage, list, club and sale prices, and a tax amount. Each field is bound to a capitalized
 * JSON key. Every field is boxed and starts null until the JSON or a setter fills it, so an absent
 * key yields null rather than 0.
 */
package com.brisarix.Lukes.Projo.GetDiscountsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDiscountProjo {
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
     * A whole-number Integer, so a fractional JSON value such as 12.5 makes parsing fail instead
     * of being rounded.
     */
    @SerializedName("DiscountPercentage")
    @Expose
    private Integer discountPercentage;
    /**
     * Prices and tax are Double, so amounts like 19.99 are held as binary approximations, and sums
     * over many lines can drift by small fractions.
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
    /**
     * Like every count here, it is boxed, so a missing TotalCatQuantity gives null rather than 0.
     */
    @SerializedName("TotalCatQuantity")
    @Expose
    private Integer totalCatQuantity;

    /**
     * Gson binds fields by key name, not by position, so declaring this field last does not affect
     * parsing.
     */
    @SerializedName("ProductTax")
    @Expose
    private Double productTax;
    /**
     * Gson calls this no-argument constructor to create the object before it sets fields from the
     * JSON.
     */
    public GetDiscountProjo()
    {

    }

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
     * No this. is needed here, because the lowercase parameter differs in case and does not shadow
     * the uppercase field.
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
