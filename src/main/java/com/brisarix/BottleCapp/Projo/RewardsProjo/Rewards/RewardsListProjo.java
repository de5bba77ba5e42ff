/*
 * Models a rewards listing response: the user's points balance, several display messages and the
 * list of RewardProduct entries, each read by Gson from the key named in its annotation.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RewardsListProjo {

    /**
     * titleMessage, footerMessage and popupMessage have getters only; Gson still fills them by
     * reflection.
     */
    @Expose
    @SerializedName("FooterMessage")
    private String footerMessage;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("PointsBalance")
    private Integer pointsBalance;
    @Expose
    @SerializedName("PopupMessage")
    private String popupMessage;
    /**
     * Starts as an empty list, so an absent key yields an empty list rather than null. An explicit
     * JSON null or setRewardProducts(null) replaces it with null. The getter returns the list held
     * here, so changes a caller makes to it change this object.
     */
    @Expose
    @SerializedName("RewardProducts")
    private List<RewardProduct> rewardProducts = new ArrayList<>();
    @Expose
    @SerializedName("TitleMessage")
    private String titleMessage;
    @Expose
    @SerializedName("UserImage")
    private String userImage;

    public String getTitleMessage() {
        return titleMessage;
    }

    public String getFooterMessage() {
        return footerMessage;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RewardProduct> getRewardProducts() {
        return rewardProducts;
    }

    public void setRewardProducts(List<RewardProduct> rewardProducts) {
        this.rewardProducts = rewardProducts;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }


}
