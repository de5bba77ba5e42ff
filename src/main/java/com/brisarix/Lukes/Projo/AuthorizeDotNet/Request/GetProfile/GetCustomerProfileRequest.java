/*
 * Request body for fetching one customer profile. Gson writes three fields under the JSON keys
 * named in the annotations: the shared MerchantAuthentication login, the id of the profile to look
 * up and the issuer-info flag.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.GetProfile;

import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerProfileRequest {

    @SerializedName("merchantAuthentication")
    @Expose
    private MerchantAuthentication merchantAuthentication;
    /**
     * Sent as a string, matching the string customerProfileId that Profile receives back in the
     * reply.
     */
    @SerializedName("customerProfileId")
    @Expose
    private String customerProfileId;
    /**
     * Kept as a String, so Gson writes it as quoted text such as "true" rather than as a JSON
     * boolean.
     */
    @SerializedName("includeIssuerInfo")
    @Expose
    private String includeIssuerInfo;

    public MerchantAuthentication getMerchantAuthentication() {
        return merchantAuthentication;
    }

    public void setMerchantAuthentication(MerchantAuthentication merchantAuthentication) {
        this.merchantAuthentication = merchantAuthentication;
    }

    public String getCustomerProfileId() {
        return customerProfileId;
    }

    public void setCustomerProfileId(String customerProfileId) {
        this.customerProfileId = customerProfileId;
    }

    public String getIncludeIssuerInfo() {
        return includeIssuerInfo;
    }

    public void setIncludeIssuerInfo(String includeIssuerInfo) {
        this.includeIssuerInfo = includeIssuerInfo;
    }
}
