package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The text the order's payment details carry for the message list, e.g. "1 This transaction
     * has been approved.".
     */
    @Override
    public String toString() {
        return code + " " + description;
    }
}
