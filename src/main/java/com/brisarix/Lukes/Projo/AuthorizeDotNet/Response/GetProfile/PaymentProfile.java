/*
 * Gson-mapped payment-profile entry from a get-customer-profile reply: an id string, a nested
 * Payment, a customer type string and a nested BillTo, each bound to the JSON key in its
 * @SerializedName.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentProfile {
    @SerializedName("customerPaymentProfileId")
    @Expose
    private String customerPaymentProfileId;
    /**
     * Payment and BillTo are nested objects that Gson builds recursively. Any object the JSON
     * omits is left null.
     */
    @SerializedName("payment")
    @Expose
    private Payment payment;
    /**
     * Kept as a raw string, so nothing here limits it to particular values.
     */
    @SerializedName("customerType")
    @Expose
    private String customerType;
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
