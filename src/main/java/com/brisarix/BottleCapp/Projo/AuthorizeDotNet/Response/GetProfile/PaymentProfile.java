/*
 * Gson binds one stored payment profile from a get-profile response to this object. It holds the
 * profile id, a nested Payment, a customer type string and a nested BillTo address. Each field
 * comes from the JSON key of the same name, and any key that is absent leaves its field null.
 */
package com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Response.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentProfile {

    @SerializedName("customerPaymentProfileId")
    @Expose
    private String customerPaymentProfileId;
    /**
     * Payment is a nested type in this package. Gson fills it recursively from the "payment"
     * object.
     */
    @SerializedName("payment")
    @Expose
    private Payment payment;
    /**
     * customerType is kept as a raw string, with no mapping to an enum.
     */
    @SerializedName("customerType")
    @Expose
    private String customerType;
    /**
     * BillTo is null when the JSON has no "billTo" object, so check it before reading from it.
     */
    @SerializedName("billTo")
    @Expose
    private BillTo billTo;

    public String getCustomerPaymentProfileId() {
        return customerPaymentProfileId;
    }

    public void setCustomerPaymentProfileId(String customerPaymentProfileId) {
        this.customerPaymentProfileId = customerPaymentProfileId;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public BillTo getBillTo() {
        return billTo;
    }

    public void setBillTo(BillTo billTo) {
        this.billTo = billTo;
    }

}
