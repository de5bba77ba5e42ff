/*
 * Describes one challenge as Gson reads it. Each challenge has a ChallengeTitle and ChallengeIcon,
 * a separate group of Detail strings (title, subtitle, description, footer and icon), and Points,
 * Priority and IsEligible values. Each field is filled straight from its JSON key and exposed
 * through plain accessors. Nothing here orders or validates the values.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Challenge {

    @SerializedName("ChallengeIcon")
    @Expose
    private String challengeIcon;
    /**
     * ChallengeId is the only identifying value here. equals and hashCode are not overridden, so
     * two instances with the same id are still distinct objects in lists and sets.
     */
    @SerializedName("ChallengeId")
    @Expose
    private Integer challengeId;
    @SerializedName("ChallengeTitle")
    @Expose
    private String challengeTitle;
    @SerializedName("DetailDescription")
    @Expose
    private String detailDescription;
    @SerializedName("DetailFooter")
    @Expose
    private String detailFooter;
    @SerializedName("DetailIcon")
    @Expose
    private String detailIcon;
    @SerializedName("DetailSubTitle")
    @Expose
    private String detailSubTitle;
    @SerializedName("DetailTitle")
    @Expose
    private String detailTitle;
    /**
     * A boxed Boolean has three states: true, false, and null when the key is absent. Writing if
     * (getIsEligible()) throws NullPointerException in the null case.
     */
    @SerializedName("IsEligible")
    @Expose
    private Boolean isEligible;
    /**
     * Points is a boxed Integer and null when missing, so add it to a total only after a null
     * check.
     */
    @SerializedName("Points")
    @Expose
    private Integer points;
    /**
     * Priority is only stored, and nothing in this class sorts by it.
     */
    @SerializedName("Priority")
    @Expose
    private Integer priority;

    public String getChallengeIcon() {
        return challengeIcon;
    }

    public void setChallengeIcon(String challengeIcon) {
        this.challengeIcon = challengeIcon;
    }

    public Integer getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(Integer challengeId) {
        this.challengeId = challengeId;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public String getDetailFooter() {
        return detailFooter;
    }

    public void setDetailFooter(String detailFooter) {
        this.detailFooter = detailFooter;
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
    }

    public String getDetailSubTitle() {
        return detailSubTitle;
    }

    public void setDetailSubTitle(String detailSubTitle) {
        this.detailSubTitle = detailSubTitle;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public Boolean getIsEligible() {
        return isEligible;
    }

    public void setIsEligible(Boolean isEligible) {
        this.isEligible = isEligible;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
