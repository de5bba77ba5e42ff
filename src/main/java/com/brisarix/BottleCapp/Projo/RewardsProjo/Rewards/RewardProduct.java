/*
 * Holds one redeemable reward item as Gson reads it from JSON. Each field is bound to the exact
 * key in its @SerializedName, so a Java field can be renamed without changing the JSON it matches.
 * Gson fills the fields directly by reflection, which is why some fields need no setter.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardProduct {
    /**
     * Only a getter exists for this field and for eligibilityMessage, so after deserialization
     * they can be read but not changed through this class.
     */
    @Expose
    @SerializedName("ButtonText")
    private String buttonText;
    @Expose
    @SerializedName("EligibilityMessage")
    private String eligibilityMessage;
    /**
     * Boxed, so it stays null when the key is absent. Unboxing it into a boolean would then throw
     * NullPointerException, so callers must test for null first.
     */
    @Expose
    @SerializedName("IsEligible")
    private Boolean isEligible;
    /**
     * Also boxed and unchecked: the setter stores null or a negative value as given.
     */
    @Expose
    @SerializedName("PointsRequired")
    private Integer pointsRequired;
    @Expose
    @SerializedName("RewardDescription")
    private String rewardDescription;
    @Expose
    @SerializedName("RewardImage")
    private String rewardImage;
    @Expose
    @SerializedName("RewardProduct")
    private String rewardProduct;
    @Expose
    @SerializedName("RewardProductId")
    private Integer rewardProductId;

    public String getButtonText() {
        return buttonText;
    }


    public String getEligibilityMessage() {
        return eligibilityMessage;
    }


    public Boolean getIsEligible() {
        return isEligible;
    }

    public void setIsEligible(Boolean isEligible) {
        this.isEligible = isEligible;
    }


    public Integer getPointsRequired() {
        return pointsRequired;
    }

    public void setPointsRequired(Integer pointsRequired) {
        this.pointsRequired = pointsRequired;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public String getRewardProduct() {
        return rewardProduct;
    }

    public void setRewardProduct(String rewardProduct) {
        this.rewardProduct = rewardProduct;
    }

    public Integer getRewardProductId() {
        return rewardProductId;
    }

    public void setRewardProductId(Integer rewardProductId) {
        this.rewardProductId = rewardProductId;
    }

}
