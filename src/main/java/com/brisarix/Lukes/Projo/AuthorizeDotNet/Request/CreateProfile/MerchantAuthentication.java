package com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gateway login sent with every request: the API login id and the transaction key.
 */
public class MerchantAuthentication {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("transactionKey")
    @Expose
    private String transactionKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(String transactionKey) {
        this.transactionKey = transactionKey;
    }
}
