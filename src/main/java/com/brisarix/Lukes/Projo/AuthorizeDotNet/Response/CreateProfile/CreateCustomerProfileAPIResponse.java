/*
 * Holds a create-customer-profile reply as Gson fills it: the new profile id, lists of
 * payment-profile ids, shipping-address ids and validation responses, plus a Messages block. Each
 * field binds to the JSON key named in its @SerializedName. The accessors return and replace the
 * stored references directly, without copying or validating them.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCustomerProfileAPIResponse {
    @SerializedName("customerProfileId")
    @Expose
    private String customerProfileId;
    /**
     * The lists start as null and stay null when the reply lacks the key, so callers must check
     * for null before iterating. Gson replaces the reference rather than adding to a list.
     */
    @SerializedName("customerPaymentProfileIdList")
    @Expose
    private List<String> customerPaymentProfileIdList = null;
    /**
     * The elements are typed Object, so Gson picks each element's Java type from its JSON value: a
     * string stays a String and a number becomes a Double.
     */
    @SerializedName("customerShippingAddressIdList")
    @Expose
    private List<Object> customerShippingAddressIdList = null;
    @SerializedName("validationDirectResponseList")
    @Expose
    private List<String> validationDirectResponseList = null;
    /**
     * Stays null if the reply carries no messages key.
     */
    @SerializedName("messages")
    @Expose
    private Messages messages;

    public String getCustomerProfileId() {
        return customerProfileId;
    }

    public void setCustomerProfileId(String customerProfileId) {
        this.customerProfileId = customerProfileId;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this object.
     */
    public List<String> getCustomerPaymentProfileIdList() {
        return customerPaymentProfileIdList;
    }

    public void setCustomerPaymentProfileIdList(List<String> customerPaymentProfileIdList) {
        this.customerPaymentProfileIdList = customerPaymentProfileIdList;
    }

    public List<Object> getCustomerShippingAddressIdList() {
        return customerShippingAddressIdList;
    }

    public void setCustomerShippingAddressIdList(List<Object> customerShippingAddressIdList) {
        this.customerShippingAddressIdList = customerShippingAddressIdList;
    }

    public List<String> getValidationDirectResponseList() {
        return validationDirectResponseList;
    }

    public void setValidationDirectResponseList(List<String> validationDirectResponseList) {
        this.validationDirectResponseList = validationDirectResponseList;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }
}
