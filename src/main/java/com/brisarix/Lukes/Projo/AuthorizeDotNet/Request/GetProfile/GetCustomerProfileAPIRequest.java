/*
 * Gson-mapped envelope that places a GetCustomerProfileRequest under the JSON key
 * getCustomerProfileRequest, giving a one-key object when serialized.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerProfileAPIRequest {
    /**
     * The inner request must be set before serializing, because Gson skips null fields by default
     * and the key would be missing.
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
