/*
 * Parsed reply to a get-profile request, holding the Profile tree and the shared Messages block. A
 * caller needs both checks, resultCode and a null profile, before reading any card.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile;

import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.Messages;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerProfileAPIResponse {

    /**
     * Null when the gateway returns no profile, e.g. for an unknown id.
     */
    @SerializedName("profile")
    @Expose
    private Profile profile;
    /**
     * Reuses the CreateProfile Messages type, so only resultCode is parsed from this block.
     */
    @SerializedName("messages")
    @Expose
    private Messages messages;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }
}
