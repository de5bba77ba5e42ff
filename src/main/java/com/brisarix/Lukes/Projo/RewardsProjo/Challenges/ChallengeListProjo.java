/*
 * Reply of the challenge list call: the challenges, a message, and the user's point balance and
 * image. Gson fills each one from the key named in its annotation.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChallengeListProjo {

    /**
     * Starts empty, so a reply with no Challenges key still gives a list to size.
     */
    @SerializedName("Challenges")
    @Expose
    private List<Challenge> challenges = new ArrayList<Challenge>();
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Boxed, so a missing key means null, and unboxing it to int then throws.
     */
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("UserImage")
    @Expose
    private String userImage;

    public List<Challenge> getChallenges() {
        return challenges;
    }

    public void setChallenges(List<Challenge> challenges) {
        this.challenges = challenges;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
