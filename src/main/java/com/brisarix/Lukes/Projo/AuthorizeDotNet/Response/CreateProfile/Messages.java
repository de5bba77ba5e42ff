package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gateway's result block. resultCode is "Ok" or "Error"; the message list is not read.
 */
public class Messages {

    @SerializedName("resultCode")
    @Expose
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
