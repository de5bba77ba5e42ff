package com.brisarix.Lukes.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the rewards list response: the points balance, display texts and the products as
 * RewardProduct entries.
 */
public class RewardsListProjo {

@SerializedName("FooterMessage")
@Expose
private String footerMessage;
@SerializedName("Message")
@Expose
private String message;
@SerializedName("PointsBalance")
@Expose
private Integer pointsBalance;
@SerializedName("PopupMessage")
@Expose
private String popupMessage;
/**
 * The title, footer and popup texts have only getters. Gson fills them through field reflection.
 */
@SerializedName("TitleMessage")
@Expose
private String titleMessage;
@SerializedName("UserImage")
@Expose
private String userImage;
/**
 * Starts empty, so a missing key gives an empty list. An explicit JSON null or
 * setRewardProducts(null) still leaves it null.
 */
@SerializedName("RewardProducts")
@Expose
private List<RewardProduct> rewardProducts = new ArrayList<RewardProduct>();

/**
* 
* @return
* The titleMessage
*/
public String getTitleMessage() {
return titleMessage;
}



/**
* 
* @return
* The footerMessage
*/
public String getFooterMessage() {
return footerMessage;
}


/**
* 
* @return
* The popupMessage
*/
public String getPopupMessage() {
return popupMessage;
}



/**
* 
* @return
* The message
*/
public String getMessage() {
return message;
}

/**
* 
* @param message
* The Message
*/
public void setMessage(String message) {
this.message = message;
}

/**
* 
* @return
* The rewardProducts
*/
public List<RewardProduct> getRewardProducts() {
return rewardProducts;
}

/**
* 
* @param rewardProducts
* The RewardProducts
*/
public void setRewardProducts(List<RewardProduct> rewardProducts) {
this.rewardProducts = rewardProducts;
}

/**
* 
* @return
* The userImage
*/
public String getUserImage() {
return userImage;
}

/**
* 
* @param userImage
* The UserImage
*/
public void setUserImage(String userImage) {
this.userImage = userImage;
}

/**
* 
* @return
* The pointsBalance
*/
public Integer getPointsBalance() {
return pointsBalance;
}

/**
* 
* @param pointsBalance
* The PointsBalance
*/
public void setPointsBalance(Integer pointsBalance) {
this.pointsBalance = pointsBalance;
}

}
