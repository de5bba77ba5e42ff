/*
 * Describes one challenge as Gson maps it from the JSON keys in @SerializedName. It carries an
 * icon, an id and a title, five Detail text fields, an eligibility flag, a points value and a
 * priority. The class only stores values: it does no sorting by Priority and no check that Points
 * is positive or that IsEligible is set. Every field is a boxed type, so a key the JSON leaves out
 * is null. Both the Integer and the Boolean fields therefore need a null check before unboxing.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Challenge {

    @SerializedName("ChallengeIcon")
    @Expose
    private String challengeIcon;
    /**
     * ChallengeId is the only identifier here. No equals or hashCode is defined, so two Challenge
     * objects with the same id still compare by reference and count as distinct in sets and maps.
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
     * Boolean rather than boolean: an absent IsEligible gives null, which is neither true nor
     * false. Writing if (challenge.getIsEligible()) then throws NullPointerException, whereas
     * Boolean.TRUE.equals(challenge.getIsEligible()) treats null as not eligible.
     */
    @SerializedName("IsEligible")
    @Expose
    private Boolean isEligible;
    @SerializedName("Points")
    @Expose
    private Integer points;
    /**
     * Priority is stored as received, so any ordering by it is left to the caller, and a
     * comparator that unboxes a null Priority throws NullPointerException.
     */
    @SerializedName("Priority")
    @Expose
    private Integer priority;

    /**
     * 
     * @return
     *     The challengeIcon
     */
    public String getChallengeIcon() {
        return challengeIcon;
    }

    /**
     * 
     * @param challengeIcon
     *     The ChallengeIcon
     */
    public void setChallengeIcon(String challengeIcon) {
        this.challengeIcon = challengeIcon;
    }

    /**
     * 
     * @return
     *     The challengeId
     */
    public Integer getChallengeId() {
        return challengeId;
    }

    /**
     * 
     * @param challengeId
     *     The ChallengeId
     */
    public void setChallengeId(Integer challengeId) {
        this.challengeId = challengeId;
    }

    /**
     * 
     * @return
     *     The challengeTitle
     */
    public String getChallengeTitle() {
        return challengeTitle;
    }

    /**
     * 
     * @param challengeTitle
     *     The ChallengeTitle
     */
    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    /**
     * 
     * @return
     *     The detailDescription
     */
    public String getDetailDescription() {
        return detailDescription;
    }

    /**
     * 
     * @param detailDescription
     *     The DetailDescription
     */
    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    /**
     * 
     * @return
     *     The detailFooter
     */
    public String getDetailFooter() {
        return detailFooter;
    }

    /**
     * 
     * @param detailFooter
     *     The DetailFooter
     */
    public void setDetailFooter(String detailFooter) {
        this.detailFooter = detailFooter;
    }

    /**
     * 
     * @return
     *     The detailIcon
     */
    public String getDetailIcon() {
        return detailIcon;
    }

    /**
     * 
     * @param detailIcon
     *     The DetailIcon
     */
    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
    }

    /**
     * 
     * @return
     *     The detailSubTitle
     */
    public String getDetailSubTitle() {
        return detailSubTitle;
    }

    /**
     * 
     * @param detailSubTitle
     *     The DetailSubTitle
     */
    public void setDetailSubTitle(String detailSubTitle) {
        this.detailSubTitle = detailSubTitle;
    }

    /**
     * 
     * @return
     *     The detailTitle
     */
    public String getDetailTitle() {
        return detailTitle;
    }

    /**
     * 
     * @param detailTitle
     *     The DetailTitle
     */
    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    /**
     * 
     * @return
     *     The isEligible
     */
    public Boolean getIsEligible() {
        // Named getIsEligible rather than isEligible, matching the setter; accessor names play no
        // part in the Gson mapping, which goes by the annotated fields.
        return isEligible;
    }

    /**
     * 
     * @param isEligible
     *     The IsEligible
     */
    public void setIsEligible(Boolean isEligible) {
        this.isEligible = isEligible;
    }

    /**
     * 
     * @return
     *     The points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * 
     * @param points
     *     The Points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * 
     * @return
     *     The priority
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * 
     * @param priority
     *     The Priority
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
