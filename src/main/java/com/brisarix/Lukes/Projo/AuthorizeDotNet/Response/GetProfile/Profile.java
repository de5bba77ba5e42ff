/*
 * One customer profile from the get-profile reply: its string id plus the list of saved payment
 * profiles, parsed by Gson from the keys named in the annotations.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile {

    /**
     * The same kind of id that GetCustomerProfileRequest sends; both sides keep it as a string.
     */
    @SerializedName("customerProfileId")
    @Expose
    private String customerProfileId;
    /**
     * Null when the profile has no saved cards.
     */
    @SerializedName("paymentProfiles")
    @Expose
    private List<PaymentProfile> paymentProfiles = null;

    public String getCustomerProfileId() {
        return customerProfileId;
    }

    public void setCustomerProfileId(String customerProfileId) {
        this.customerProfileId = customerProfileId;
    }

    public List<PaymentProfile> getPaymentProfiles() {
        return paymentProfiles;
    }

    public void setPaymentProfiles(List<PaymentProfile> paymentProfiles) {
        this.paymentProfiles = paymentProfiles;
    }
}
