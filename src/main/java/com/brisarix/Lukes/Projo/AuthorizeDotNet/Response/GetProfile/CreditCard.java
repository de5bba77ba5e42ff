/*
 * Gson target for the card inside a payment profile. Its three string fields hold the card number,
 * expiry and card type exactly as the reply sends them.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved card as the gateway returns it: the number is masked ("XXXX1111") and the expiry
 * too ("XXXX").
 */
public class CreditCard {

    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;
    /**
     * The card type arrives as a name string; nothing here restricts it to a fixed set of values.
     */
    @SerializedName("cardType")
    @Expose
    private String cardType;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
