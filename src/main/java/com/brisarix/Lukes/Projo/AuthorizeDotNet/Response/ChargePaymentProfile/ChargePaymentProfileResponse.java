/*
 * Parsed reply to charging a saved payment profile. Gson fills the transaction result and the
 * shared Messages block, whose resultCode tells whether the call as a whole succeeded.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile;

import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.Messages;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChargePaymentProfileResponse {

    /**
     * Null when the reply carries no transactionResponse key, so check it before reading the
     * response code or messages inside it.
     */
    @SerializedName("transactionResponse")
    @Expose
    private TransactionResponse transactionResponse;
    @SerializedName("messages")
    @Expose
    private Messages messages;

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    public void setTransactionResponse(TransactionResponse transactionResponse) {
        this.transactionResponse = transactionResponse;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }
}
