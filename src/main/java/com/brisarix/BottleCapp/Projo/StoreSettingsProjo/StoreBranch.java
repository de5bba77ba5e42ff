/*
 * Describes one store branch as read from JSON: its id, name, type and location, theme colours and
 * an opacity value, flags for which features it offers, and nested lists of CouponList and
 * StoreCategory objects. All values are stored exactly as deserialized, and the setters overwrite
 * them with no checks.
 */
package com.brisarix.BottleCapp.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreBranch {
    /**
     * This and the other colour fields (iconColor, lableColor, linksColor, mainColor,
     * footerImageColor) are raw strings; nothing in this class parses or validates their format.
     */
    @Expose
    @SerializedName("BackGroundThemeColor")
    private String backGroundThemeColor;
    /**
     * Both nested lists start as null, so a branch without CouponList or StoreCategories in its
     * JSON returns null from the getter, not an empty list.
     */
    @Expose
    @SerializedName("CouponList")
    private List<CouponList> couponList = null;
    @Expose
    @SerializedName("FooterImageColor")
    private String footerImageColor;
    @Expose
    @SerializedName("IconColor")
    private String iconColor;
    /**
     * One of four boxed flags; each is null when its key is absent, so unboxing it directly would
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("IsClubPriceAvailable")
    private Boolean isClubPriceAvailable;
    @Expose
    @SerializedName("IsCouponAvailable")
    private Boolean isCouponAvailable;
    @Expose
    @SerializedName("IsDealAvailable")
    private Boolean isDealAvailable;
    @Expose
    @SerializedName("IsRewardAvailable")
    private Boolean isRewardAvailable;
    @Expose
    @SerializedName("LableColor")
    private String lableColor;
    @Expose
    @SerializedName("LinksColor")
    private String linksColor;
    @Expose
    @SerializedName("Location")
    private String location;
    @Expose
    @SerializedName("MainColor")
    private String mainColor;
    /**
     * Stored as a String. Gson's string adapter also accepts a JSON number here and keeps its
     * text, so 0.8 becomes "0.8", and callers must parse it themselves.
     */
    @Expose
    @SerializedName("OpacityNumber")
    private String opacityNumber;
    @Expose
    @SerializedName("StoreCategories")
    private List<StoreCategory> storeCategories = null;
    /**
     * A boxed Integer that may be null. Compare ids with equals, because == on Integer is reliable
     * only inside the small cached range.
     */
    @Expose
    @SerializedName("StoreId")
    private Integer storeId;
    @Expose
    @SerializedName("StoreName")
    private String storeName;
    @Expose
    @SerializedName("StoreType")
    private String storeType;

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
     * This accessor pair drops the Is prefix the other flags use, so callers call
     * getClubPriceAvailable and setClubPriceAvailable. The setter can assign the field without
     * this because the parameter name differs.
     */
    public Boolean getClubPriceAvailable() {
        return isClubPriceAvailable;
    }

    public void setClubPriceAvailable(Boolean clubPriceAvailable) {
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
