package com.brisarix.Lukes.Projo.RewardsProjo.UserReward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user's reward status: point totals, the current club and the next club. Every
 * numeric field is a boxed Integer that is null when its key is missing. So int total =
 * getTotalPoints() throws NullPointerException instead of yielding 0.
 */
public class UserRewardProjo {

@SerializedName("CurrentClubId")
@Expose
private Integer currentClubId;
@SerializedName("CurrentClubMinPoints")
@Expose
private Integer currentClubMinPoints;
@SerializedName("CurrentClubName")
@Expose
private String currentClubName;
/**
 * Kept as the raw String sent in the JSON. No date parsing happens here.
 */
@SerializedName("CurrentMonth")
@Expose
private String currentMonth;
@SerializedName("Message")
@Expose
private String message;
@SerializedName("MonthPoints")
@Expose
private Integer monthPoints;
/**
 * The colour is carried as text. This class neither validates nor converts it.
 */
@SerializedName("NextClubColor")
@Expose
private String nextClubColor;
@SerializedName("NextClubId")
@Expose
private Integer nextClubId;
/**
 * Computing a gap from this value needs both operands non-null. For example, 500 here and 320 in
 * pointsBalance gives 180.
 */
@SerializedName("NextClubMinPoints")
@Expose
private Integer nextClubMinPoints;
@SerializedName("NextClubName")
@Expose
private String nextClubName;
@SerializedName("PointsBalance")
@Expose
private Integer pointsBalance;
/**
 * PointsRedeemed, PointsBalance and TotalPoints are independent keys. Nothing here keeps them
 * consistent with one another, so setters can leave them disagreeing.
 */
@SerializedName("PointsRedeemed")
@Expose
private Integer pointsRedeemed;
@SerializedName("RewardUserId")
@Expose
private Integer rewardUserId;
@SerializedName("TotalPoints")
@Expose
private Integer totalPoints;
@SerializedName("UserImage")
@Expose
private String userImage;
/**
 * The display name and image are plain strings, and either may be null.
 */
@SerializedName("UserName")
@Expose
private String userName;

/**
* 
* @return
* The currentClubId
*/
public Integer getCurrentClubId() {
return currentClubId;
}

/**
* 
* @param currentClubId
* The CurrentClubId
*/
public void setCurrentClubId(Integer currentClubId) {
this.currentClubId = currentClubId;
}

/**
* 
* @return
* The currentClubMinPoints
*/
public Integer getCurrentClubMinPoints() {
return currentClubMinPoints;
}

/**
* 
* @param currentClubMinPoints
* The CurrentClubMinPoints
*/
public void setCurrentClubMinPoints(Integer currentClubMinPoints) {
this.currentClubMinPoints = currentClubMinPoints;
}

/**
* 
* @return
* The currentClubName
*/
public String getCurrentClubName() {
return currentClubName;
}

/**
* 
* @param currentClubName
* The CurrentClubName
*/
public void setCurrentClubName(String currentClubName) {
this.currentClubName = currentClubName;
}

/**
* 
* @return
* The currentMonth
*/
public String getCurrentMonth() {
return currentMonth;
}

/**
* 
* @param currentMonth
* The CurrentMonth
*/
public void setCurrentMonth(String currentMonth) {
this.currentMonth = currentMonth;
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
* The monthPoints
*/
public Integer getMonthPoints() {
return monthPoints;
}

/**
* 
* @param monthPoints
* The MonthPoints
*/
public void setMonthPoints(Integer monthPoints) {
this.monthPoints = monthPoints;
}

/**
* 
* @return
* The nextClubColor
*/
public String getNextClubColor() {
return nextClubColor;
}

/**
* 
* @param nextClubColor
* The NextClubColor
*/
public void setNextClubColor(String nextClubColor) {
this.nextClubColor = nextClubColor;
}

/**
* 
* @return
* The nextClubId
*/
public Integer getNextClubId() {
return nextClubId;
}

/**
* 
* @param nextClubId
* The NextClubId
*/
public void setNextClubId(Integer nextClubId) {
this.nextClubId = nextClubId;
}

/**
* 
* @return
* The nextClubMinPoints
*/
public Integer getNextClubMinPoints() {
return nextClubMinPoints;
}

/**
* 
* @param nextClubMinPoints
* The NextClubMinPoints
*/
public void setNextClubMinPoints(Integer nextClubMinPoints) {
this.nextClubMinPoints = nextClubMinPoints;
}

/**
* 
* @return
* The nextClubName
*/
public String getNextClubName() {
return nextClubName;
}

/**
* 
* @param nextClubName
* The NextClubName
*/
public void setNextClubName(String nextClubName) {
this.nextClubName = nextClubName;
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

/**
* 
* @return
* The pointsRedeemed
*/
public Integer getPointsRedeemed() {
return pointsRedeemed;
}

/**
* 
* @param pointsRedeemed
* The PointsRedeemed
*/
public void setPointsRedeemed(Integer pointsRedeemed) {
this.pointsRedeemed = pointsRedeemed;
}

/**
* 
* @return
* The rewardUserId
*/
public Integer getRewardUserId() {
return rewardUserId;
}

/**
* 
* @param rewardUserId
* The RewardUserId
*/
public void setRewardUserId(Integer rewardUserId) {
this.rewardUserId = rewardUserId;
}

/**
* 
* @return
* The totalPoints
*/
public Integer getTotalPoints() {
return totalPoints;
}

/**
* 
* @param totalPoints
* The TotalPoints
*/
public void setTotalPoints(Integer totalPoints) {
this.totalPoints = totalPoints;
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
* The userName
*/
public String getUserName() {
return userName;
}

/**
* 
* @param userName
* The UserName
*/
public void setUserName(String userName) {
this.userName = userName;
}

}
