/*
 * Describes one store branch as it arrives inside the StoreBranches array of
 * GetStoreSettingsProjo: display colors, feature flags telling which sections the branch offers,
 * identity and location fields, and nested lists of CouponList and StoreCategory entries. Gson
 * fills every field by its @SerializedName key, so the Java field names can change freely but each
 * key string must match the JSON exactly. Each value is a boxed type or a reference, so any key
 * absent from a response leaves its field null.
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreBranch {

    /**
     * Colors are kept as raw strings and nothing here parses or checks them, so a malformed value
     * only fails where the caller converts it.
     */
    @SerializedName("BackGroundThemeColor")
    @Expose
    private String backGroundThemeColor;


    @SerializedName("FooterImageColor")
    @Expose
    private String footerImageColor;
    @SerializedName("IconColor")
    @Expose
    private String iconColor;
    /**
     * Four Boolean flags, each null when its key is missing, so test them with Boolean.TRUE.equals
     * rather than unboxing to avoid a NullPointerException.
     */
    @SerializedName("IsClubPriceAvailable")
    @Expose
    private Boolean isClubPriceAvailable;
    @SerializedName("IsCouponAvailable")
    @Expose
    private Boolean isCouponAvailable;
    @SerializedName("IsDealAvailable")
    @Expose
    private Boolean isDealAvailable;
    @SerializedName("IsRewardAvailable")
    @Expose
    private Boolean isRewardAvailable;
    /**
     * The key is spelled "LableColor" to match the JSON, and changing that spelling here would
     * make Gson stop filling this field.
     */
    @SerializedName("LableColor")
    @Expose
    private String lableColor;
    @SerializedName("LinksColor")
    @Expose
    private String linksColor;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("MainColor")
    @Expose
    private String mainColor;
    /**
     * Stored as a String even though it names a number, so callers must parse it and handle null
     * or non-numeric text themselves.
     */
    @SerializedName("OpacityNumber")
    @Expose
    private String opacityNumber;
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("StoreName")
    @Expose
    private String storeName;
    @SerializedName("StoreType")
    @Expose
    private String storeType;

    /**
     * Both lists start as null rather than empty and stay null when the response omits them.
     */
    @SerializedName("CouponList")
    @Expose
    private List<CouponList> couponList = null;
    @SerializedName("StoreCategories")
    @Expose
    private List<StoreCategory> storeCategories = null;

    public String getBackGroundThemeColor() {
        return backGroundThemeColor;
    }

    public void setBackGroundThemeColor(String backGroundThemeColor) {
        this.backGroundThemeColor = backGroundThemeColor;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }

    public String getFooterImageColor() {
        return footerImageColor;
    }


    public void setFooterImageColor(String footerImageColor) {
        this.footerImageColor = footerImageColor;
    }


    public String getIconColor() {
        return iconColor;
    }


    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }


    /**
     * Named without the Is prefix the other flags use; Gson reads and writes the field directly,
     * so only callers see the difference.
     */
    public Boolean getClubPriceAvailable() {
        return isClubPriceAvailable;
    }


    public void setClubPriceAvailable(Boolean clubPriceAvailable) {
        // The parameter name differs from the field, so the assignment needs no this qualifier.
        isClubPriceAvailable = clubPriceAvailable;
    }


    public Boolean getIsCouponAvailable() {
        return isCouponAvailable;
    }


    public void setIsCouponAvailable(Boolean isCouponAvailable) {
        this.isCouponAvailable = isCouponAvailable;
    }


    public Boolean getIsDealAvailable() {
        return isDealAvailable;
    }


    public void setIsDealAvailable(Boolean isDealAvailable) {
        this.isDealAvailable = isDealAvailable;
    }


    public Boolean getIsRewardAvailable() {
        return isRewardAvailable;
    }


    public void setIsRewardAvailable(Boolean isRewardAvailable) {
        this.isRewardAvailable = isRewardAvailable;
    }


    public String getLableColor() {
        return lableColor;
    }

    public void setLableColor(String lableColor) {
        this.lableColor = lableColor;
    }


    public String getLinksColor() {
        return linksColor;
    }


    public void setLinksColor(String linksColor) {
        this.linksColor = linksColor;
    }


    public String getLocation() {
        return location;
    }


    public void setLocation(String location) {
        this.location = location;
    }


    public String getMainColor() {
        return mainColor;
    }


    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }


    public String getOpacityNumber() {
        return opacityNumber;
    }


    public void setOpacityNumber(String opacityNumber) {
        this.opacityNumber = opacityNumber;
    }


    public List<StoreCategory> getStoreCategories() {
        return storeCategories;
    }


    public void setStoreCategories(List<StoreCategory> storeCategories) {
        this.storeCategories = storeCategories;
    }


    public Integer getStoreId() {
        return storeId;
    }


    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }


    public String getStoreName() {
        return storeName;
    }


    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public String getStoreType() {
        return storeType;
    }


    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

}
