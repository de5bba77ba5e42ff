/*
 * Holds the creditCard object of a payment entry. Gson leaves it null when the reply has no
 * creditCard key, so callers must check before reading the card.
 */
package com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("creditCard")
    @Expose
    private CreditCard creditCard;

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }
}
