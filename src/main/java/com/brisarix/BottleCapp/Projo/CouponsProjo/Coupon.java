/*
 * Gson maps one coupon from JSON whose keys are PascalCase, such as "CouponId", onto camelCase
 * fields through @SerializedName. The number fields are boxed Integer, so an absent key gives null
 * instead of zero. Unboxing that null into an int throws NullPointerException.
 */
package com.brisarix.BottleCapp.Projo.CouponsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("CouponDescription")
    @Expose
    private String couponDescription;
    /**
     * The id is an Integer. A JSON value such as 3.0 still parses as 3, but 3.5 makes Gson throw a
     * parse error.
     */
    @SerializedName("CouponId")
    @Expose
    private Integer couponId;
    /**
     * Priority is stored as received. This class does no sorting and no range check.
     */
    @SerializedName("CouponPriority")
    @Expose
    private Integer couponPriority;
    /**
     * Status is a raw Integer. Its text form comes separately through CouponStatusMessage.
     */
    @SerializedName("CouponStatus")
    @Expose
    private Integer couponStatus;
    @SerializedName("CouponStatusMessage")
    @Expose
    private String couponStatusMessage;
    @SerializedName("CouponTitle")
    @Expose
    private String couponTitle;

    /**
     * The code comes from the "CouponCode" key and stays null when the response leaves it out.
     */
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;


    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getCouponPriority() {
        return couponPriority;
    }

    public void setCouponPriority(Integer couponPriority) {
        this.couponPriority = couponPriority;
    }

    public Integer getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(Integer couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponStatusMessage() {
        return couponStatusMessage;
    }

    public void setCouponStatusMessage(String couponStatusMessage) {
        this.couponStatusMessage = couponStatusMessage;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

}
