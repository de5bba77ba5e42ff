package com.brisarix.Lukes.Projo.RewardsProjo.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardProduct {

/**
 * This field and eligibilityMessage have no setter. Gson writes them through field reflection.
 */
@SerializedName("ButtonText")
@Expose
private String buttonText;
@SerializedName("EligibilityMessage")
@Expose
private String eligibilityMessage;
/**
 * This is a boxed Boolean, so it is null when the key is missing, and unboxing it in an if-test
 * throws NullPointerException.
 */
@SerializedName("IsEligible")
@Expose
private Boolean isEligible;
/**
 * This is null when the key is absent. Check it for null before comparing it with a points
 * balance.
 */
@SerializedName("PointsRequired")
@Expose
private Integer pointsRequired;
@SerializedName("RewardDescription")
@Expose
private String rewardDescription;
@SerializedName("RewardImage")
@Expose
private String rewardImage;
@SerializedName("RewardProduct")
@Expose
private String rewardProduct;
@SerializedName("RewardProductId")
@Expose
private Integer rewardProductId;

/**
* 
* @return
* The buttonText
*/
public String getButtonText() {
return buttonText;
}



/**
* 
* @return
* The eligibilityMessage
*/
public String getEligibilityMessage() {
return eligibilityMessage;
}



/**
* 
* @return
* The isEligible
*/
public Boolean getIsEligible() {
return isEligible;
}

/**
* 
* @param isEligible
* The IsEligible
*/
public void setIsEligible(Boolean isEligible) {
this.isEligible = isEligible;
}

/**
* 
* @return
* The pointsRequired
*/
public Integer getPointsRequired() {
return pointsRequired;
}

/**
* 
* @param pointsRequired
* The PointsRequired
*/
public void setPointsRequired(Integer pointsRequired) {
this.pointsRequired = pointsRequired;
}

/**
* 
* @return
* The rewardDescription
*/
public String getRewardDescription() {
return rewardDescription;
}

/**
* 
* @param rewardDescription
* The RewardDescription
*/
public void setRewardDescription(String rewardDescription) {
this.rewardDescription = rewardDescription;
}

/**
* 
* @return
* The rewardImage
*/
public String getRewardImage() {
return rewardImage;
}

/**
* 
* @param rewardImage
* The RewardImage
*/
public void setRewardImage(String rewardImage) {
this.rewardImage = rewardImage;
}

/**
* 
* @return
* The rewardProduct
*/
public String getRewardProduct() {
return rewardProduct;
}

/**
* 
* @param rewardProduct
* The RewardProduct
*/
public void setRewardProduct(String rewardProduct) {
this.rewardProduct = rewardProduct;
}

/**
* 
* @return
* The rewardProductId
*/
public Integer getRewardProductId() {
return rewardProductId;
}

/**
* 
* @param rewardProductId
* The RewardProductId
*/
public void setRewardProductId(Integer rewardProductId) {
this.rewardProductId = rewardProductId;
}

}
