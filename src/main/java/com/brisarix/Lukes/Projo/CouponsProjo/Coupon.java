/*
 * Gson-mapped coupon record whose fields bind to capitalized JSON keys such as CouponStatus and
 * CouponCode, so the wire names differ from the Java names only in case. The accessors read and
 * replace fields directly, with no validation or defaults.
 */
package com.brisarix.Lukes.Projo.CouponsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {
    /**
     * Boxed Integer rather than int, so a missing CouponStatus key leaves null instead of 0.
     * Unboxing that null in a comparison throws NullPointerException.
     */
    @SerializedName("CouponStatus")
    @Expose
    private Integer couponStatus;
    @SerializedName("CouponStatusMessage")
    @Expose
    private String couponStatusMessage;
    @SerializedName("CouponDescription")
    @Expose
    private String couponDescription;
    @SerializedName("CouponId")
    @Expose
    private Integer couponId;
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;
    /**
     * Also boxed, so any comparison of priorities must deal with null first, because auto-unboxing
     * a null Integer throws.
     */
    @SerializedName("CouponPriority")
    @Expose
    private Integer couponPriority;
    @SerializedName("CouponTitle")
    @Expose
    private String couponTitle;

    /**
     * The accessors are ordered alphabetically by property, not in field order. Each pair maps
     * one-to-one to a single field.
     */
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
