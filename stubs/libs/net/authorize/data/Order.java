/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An order: its line items, total amount and purchase order number. Serializable, because the
 * app passes it between screens in a Bundle.
 */
public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal totalAmount = BigDecimal.ZERO;
    private String purchaseOrderNumber;
    private final ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();

    private Order() {
    }

    public static Order createOrder() {
        return new Order();
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public void addOrderItem(OrderItem orderItem) {
        orderItems.add(orderItem);
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
