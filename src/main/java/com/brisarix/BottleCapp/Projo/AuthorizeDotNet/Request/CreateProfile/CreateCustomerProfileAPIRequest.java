/*
 * Wraps a CreateCustomerProfileRequest in a one-field JSON object so that Gson writes it under the
 * key "createCustomerProfileRequest". The caller fills it through the setter before serializing.
 */
package com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Request.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerProfileAPIRequest {

    /**
     * With Gson's default settings a null value here is left out of the output, so the wrapper
     * serializes to an empty object.
     */
    @SerializedName("createCustomerProfileRequest")
    @Expose
    private CreateCustomerProfileRequest createCustomerProfileRequest;

    public CreateCustomerProfileRequest getCreateCustomerProfileRequest() {
        return createCustomerProfileRequest;
    }

    public void setCreateCustomerProfileRequest(CreateCustomerProfileRequest createCustomerProfileRequest) {
        this.createCustomerProfileRequest = createCustomerProfileRequest;
    }

}
