/*
 * Wraps a GetCustomerProfileRequest in a one-field JSON object so that Gson writes it under the
 * key "getCustomerProfileRequest". The setter must be called before serializing.
 */
package com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Request.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerProfileAPIRequest {

    /**
     * If this stays null, Gson's default settings drop the key, and the body becomes an empty
     * object.
     */
    @SerializedName("getCustomerProfileRequest")
    @Expose
    private GetCustomerProfileRequest getCustomerProfileRequest;

    public GetCustomerProfileRequest getGetCustomerProfileRequest() {
        return getCustomerProfileRequest;
    }

    public void setGetCustomerProfileRequest(GetCustomerProfileRequest getCustomerProfileRequest) {
        this.getCustomerProfileRequest = getCustomerProfileRequest;
    }

}
