/*
 * Models the store settings response: app name, download link, invite subject and text, a
 * frequent-shopper flag, a message and the list of StoreBranch entries, each bound by Gson to the
 * key in its annotation.
 */
package com.brisarix.BottleCapp.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStoreSettingsProjo {
    @Expose
    @SerializedName("AppName")
    private String appName;
    @Expose
    @SerializedName("DownloadLink")
    private String downloadLink;
    /**
     * Boxed Boolean, so it is null rather than false when the key is absent; check for null before
     * unboxing.
     */
    @Expose
    @SerializedName("IsFrequentShopper")
    private Boolean isFrequentShopper;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("MessageForInvite")
    private String messageForInvite;
    @Expose
    @SerializedName("SubjectForInvite")
    private String subjectForInvite;
    /**
     * Initialised to null, unlike the reward product list, so a missing key leaves
     * getStoreBranches returning null, and callers must test for null before iterating. The setter
     * keeps the passed list itself, not a copy.
     */
    @Expose
    @SerializedName("StoreBranches")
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
