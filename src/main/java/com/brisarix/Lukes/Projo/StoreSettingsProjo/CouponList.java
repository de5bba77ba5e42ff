package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coupon of the branch, in the same shape as CouponsProjo.Coupon.
 */
public class CouponList {

    @SerializedName("CouponId")
    @Expose
    private Integer couponId;
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;
    @SerializedName("CouponTitle")
    @Expose
    private String couponTitle;
    @SerializedName("CouponDescription")
    @Expose
    private String couponDescription;
    @SerializedName("CouponStatus")
    @Expose
    private Integer couponStatus;
    @SerializedName("CouponStatusMessage")
    @Expose
    private String couponStatusMessage;
    @SerializedName("CouponPriority")
    @Expose
    private Integer couponPriority;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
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

    public Integer getCouponPriority() {
        return couponPriority;
    }

    public void setCouponPriority(Integer couponPriority) {
        this.couponPriority = couponPriority;
    }
}
