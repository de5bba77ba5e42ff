/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of an order.
 */
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String itemId;
    private String itemName;
    private String itemDescription;
    private BigDecimal itemQuantity = BigDecimal.ZERO;
    private BigDecimal itemPrice = BigDecimal.ZERO;
    private boolean itemTaxable;

    private OrderItem() {
    }

    public static OrderItem createOrderItem() {
        return new OrderItem();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemQuantity(BigDecimal itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setItemPrice(BigDecimal itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemTaxable(boolean itemTaxable) {
        this.itemTaxable = itemTaxable;
    }
}
