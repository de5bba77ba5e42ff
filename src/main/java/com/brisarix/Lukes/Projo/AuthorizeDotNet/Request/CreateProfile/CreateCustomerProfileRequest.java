/*
 * Request body for creating a gateway customer profile. Gson serializes it to a JSON object whose
 * one field, under the key "merchantAuthentication", carries the login name and transaction key.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerProfileRequest {

    @SerializedName("merchantAuthentication")
    @Expose
    private MerchantAuthentication merchantAuthentication;

    public MerchantAuthentication getMerchantAuthentication() {
        return merchantAuthentication;
    }

    public void setMerchantAuthentication(MerchantAuthentication merchantAuthentication) {
        this.merchantAuthentication = merchantAuthentication;
    }
}
