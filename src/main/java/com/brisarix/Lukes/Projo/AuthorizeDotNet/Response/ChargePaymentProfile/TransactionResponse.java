/*
 * Gson target for the transaction block of a charge reply. Each field is a string copied from the
 * JSON key named in its annotation. The nested message list is parsed into Message objects, whose
 * toString joins code and description. Nothing here checks or converts a value, so callers read
 * the codes and ids as raw text. Any key the reply leaves out stays null.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of the charge. responseCode "1" means approved.
 */
public class TransactionResponse {

    /**
     * Compared as text, not as a number: a caller testing for approval must match the string, and
     * null means the key was missing.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("authCode")
    @Expose
    private String authCode;
    @SerializedName("avsResultCode")
    @Expose
    private String avsResultCode;
    @SerializedName("cvvResultCode")
    @Expose
    private String cvvResultCode;
    @SerializedName("cavvResultCode")
    @Expose
    private String cavvResultCode;
    @SerializedName("transId")
    @Expose
    private String transId;
    /**
     * The key is spelled refTransID with a capital ID, unlike transId. Each serialized name must
     * match the reply exactly, or the field stays null.
     */
    @SerializedName("refTransID")
    @Expose
    private String refTransID;
    @SerializedName("transHash")
    @Expose
    private String transHash;
    /**
     * Stored as the reply's text, unchanged; nothing here masks or trims it.
     */
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("accountType")
    @Expose
    private String accountType;
    /**
     * Starts as null, not as an empty list, so a reply without a messages array makes
     * getMessages() return null. Check for null before iterating.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages = null;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAvsResultCode() {
        return avsResultCode;
    }

    public void setAvsResultCode(String avsResultCode) {
        this.avsResultCode = avsResultCode;
    }

    public String getCvvResultCode() {
        return cvvResultCode;
    }

    public void setCvvResultCode(String cvvResultCode) {
        this.cvvResultCode = cvvResultCode;
    }

    public String getCavvResultCode() {
        return cavvResultCode;
    }

    public void setCavvResultCode(String cavvResultCode) {
        this.cavvResultCode = cavvResultCode;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getRefTransID() {
        return refTransID;
    }

    public void setRefTransID(String refTransID) {
        this.refTransID = refTransID;
    }

    public String getTransHash() {
        return transHash;
    }

    public void setTransHash(String transHash) {
        this.transHash = transHash;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
