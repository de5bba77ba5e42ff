/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data.creditcard;

/**
 * Card data for a transaction: number, expiry month and year, security code and the masked number
 * kept for display.
 */
public class CreditCard {

    private String creditCardNumber;
    private String expirationMonth;
    private String expirationYear;
    private String cardCode;
    private String anetDuplicatemaskedCardNumber;

    private CreditCard() {
    }

    public static CreditCard createCreditCard() {
        return new CreditCard();
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setAnetDuplicatemaskedCardNumber(String anetDuplicatemaskedCardNumber) {
        this.anetDuplicatemaskedCardNumber = anetDuplicatemaskedCardNumber;
    }
}
