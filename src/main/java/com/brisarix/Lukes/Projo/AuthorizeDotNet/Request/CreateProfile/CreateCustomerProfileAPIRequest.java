/*
 * Gson-mapped wrapper that nests a CreateCustomerProfileRequest under the JSON key
 * createCustomerProfileRequest, so serializing an instance gives a one-key object whose value is
 * the inner request.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerProfileAPIRequest {
    /**
     * Stays null until the setter runs, and Gson leaves null fields out by default, so an unset
     * wrapper serializes to an empty object.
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
