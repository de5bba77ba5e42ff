/*
 * Reply of the coupon list call, holding the coupons and a message.
 */
package com.brisarix.Lukes.Projo.CouponsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCouponsListProjo {

    /**
     * Starts as an empty ArrayList, so a reply without a Coupons key still yields a list. An
     * explicit null in the JSON replaces it with null.
     */
    @SerializedName("Coupons")
    @Expose
    private List<Coupon> coupons = new ArrayList<Coupon>();
    /**
     * Shown when there are no coupons.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
