/*
 * Gson target for one product of the stock check reply. The id, validity flag and quantity are
 * Integers; the name, image, prices, tax, size and status are strings. The boxed integers are null
 * when the reply omits them, so comparing isValid with 1 or reading quantity needs a null check.
 * Prices and tax stay as text, so any total has to parse them first.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of the stock check, in request order. IsValid is 1 when the quantity asked for is
 * in stock; Quantity is then the stock on hand, otherwise the quantity still available.
 */
public class SyncProductData {

    /**
     * Integer id that pairs this row with the product asked for. Since rows come back in request
     * order, their position pairs them as well.
     */
    @SerializedName("ProductID")
    @Expose
    private Integer productID;
    /**
     * Testing isValid == 1 unboxes the field and throws when the key was missing;
     * Integer.valueOf(1).equals(isValid) avoids that.
     */
    @SerializedName("IsValid")
    @Expose
    private Integer isValid;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    /**
     * Kept as a string, like the sale price, club price and tax below, so a value keeps the exact
     * text sent, such as "12.99". Any arithmetic must parse it and handle a null or malformed
     * value.
     */
    @SerializedName("ProductPrice")
    @Expose
    private String productPrice;
    @SerializedName("ProductSalePrice")
    @Expose
    private String productSalePrice;
    @SerializedName("ProductClubPrice")
    @Expose
    private String productClubPrice;
    @SerializedName("ProductTax")
    @Expose
    private String productTax;
    @SerializedName("ProductSize")
    @Expose
    private String productSize;
    @SerializedName("ProductStatus")
    @Expose
    private String productStatus;

    public Integer getProductID() {
        return productID;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSalePrice() {
        return productSalePrice;
    }

    public void setProductSalePrice(String productSalePrice) {
        this.productSalePrice = productSalePrice;
    }

    public String getProductClubPrice() {
        return productClubPrice;
    }

    public void setProductClubPrice(String productClubPrice) {
        this.productClubPrice = productClubPrice;
    }

    public String getProductTax() {
        return productTax;
    }

    public void setProductTax(String productTax) {
        this.productTax = productTax;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }
}
