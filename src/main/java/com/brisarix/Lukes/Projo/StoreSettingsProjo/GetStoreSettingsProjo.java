/*
 * Holds the store settings response as Gson binds it: app-level text such as the name, download
 * link, general message and invite subject and body, a frequent-shopper flag, and the list of
 * branches, each a StoreBranch. The fields are plain data that Gson fills by reflection through
 * the key in each @SerializedName. The setters let code build or change an instance by hand.
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStoreSettingsProjo {


    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("DownloadLink")
    @Expose
    private String downloadLink;
    @SerializedName("IsFrequentShopper")
    @Expose
    private Boolean isFrequentShopper;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("MessageForInvite")
    @Expose
    private String messageForInvite;
    @SerializedName("SubjectForInvite")
    @Expose
    private String subjectForInvite;
    /**
     * Starts as null rather than empty, so code calling getStoreBranches must check for null when
     * the response has no StoreBranches key.
     */
    @SerializedName("StoreBranches")
    @Expose
    private List<StoreBranch> storeBranches = null;


    public String getAppName() {
        return appName;
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }


    public String getDownloadLink() {
        return downloadLink;
    }


    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }


    /**
     * Boxed Boolean that is null when the key is absent, so unboxing it into a boolean would
     * throw.
     */
    public Boolean getIsFrequentShopper() {
        return isFrequentShopper;
    }


    public void setIsFrequentShopper(Boolean isFrequentShopper) {
        this.isFrequentShopper = isFrequentShopper;
    }

    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public String getMessageForInvite() {
        return messageForInvite;
    }


    public void setMessageForInvite(String messageForInvite) {
        this.messageForInvite = messageForInvite;
    }

    public List<StoreBranch> getStoreBranches() {
        return storeBranches;
    }


    public void setStoreBranches(List<StoreBranch> storeBranches) {
        this.storeBranches = storeBranches;
    }

    public String getSubjectForInvite() {
        return subjectForInvite;
    }


    public void setSubjectForInvite(String subjectForInvite) {
        this.subjectForInvite = subjectForInvite;
    }

}
