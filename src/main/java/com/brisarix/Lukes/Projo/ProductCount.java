package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the ViewMyOrder list. Only the status fields are mapped; they refresh the
 * order rows after a cancel.
 */
public class ProductCount {

    @SerializedName("isCancellable")
    @Expose
    private String isCancellable;
    @SerializedName("OrderStatusId")
    @Expose
    private String orderStatusId;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;

    public String getIsCancellable() {
        return isCancellable;
    }

    public void setIsCancellable(String isCancellable) {
        this.isCancellable = isCancellable;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
