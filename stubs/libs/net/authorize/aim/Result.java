/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.aim;

import net.authorize.ResponseCode;
import net.authorize.data.creditcard.CreditCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer to a posted AIM transaction. Values the answer does not carry read as "".
 */
public class Result {

    private final Transaction requestTransaction;
    private final ResponseCode responseCode;
    private final String transId;
    private final String authCode;
    private final List<String> messages;

    public Result(Transaction requestTransaction, ResponseCode responseCode, String transId, String authCode, String responseText) {
        this.requestTransaction = requestTransaction;
        this.responseCode = responseCode;
        this.transId = transId != null ? transId : "";
        this.authCode = authCode != null ? authCode : "";
        List<String> list = new ArrayList<String>();
        if (responseText != null && responseText.length() > 0) {
            list.add(responseText);
        }
        this.messages = Collections.unmodifiableList(list);
    }

    /**
     * True when the gateway gave an answer at all (approved or not).
     */
    public boolean isResponseOk() {
        return responseCode != null;
    }

    /**
     * True when the answer went through without a decline.
     */
    public boolean isOk() {
        return responseCode == ResponseCode.APPROVED;
    }

    public boolean isApproved() {
        return responseCode == ResponseCode.APPROVED;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public String getTransId() {
        return transId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAvsResultCode() {
        return "";
    }

    public String getCavvResultCode() {
        return "";
    }

    public String getRefTransId() {
        return "";
    }

    /**
     * Same value as getRefTransId; both spellings are called by the app.
     */
    public String getRefTransID() {
        return getRefTransId();
    }

    public String getTransHash() {
        return "";
    }

    /**
     * The card number masked to its last four digits, e.g. "XXXX1111".
     */
    public String getAccountNumber() {
        String number = cardNumber();
        if (number.length() < 4) {
            return "";
        }
        return "XXXX" + number.substring(number.length() - 4);
    }

    /**
     * The card brand read from the number's leading digits, or "" when unknown.
     */
    public String getAccountType() {
        String number = cardNumber();
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "AmericanExpress";
        }
        if (number.startsWith("6011") || number.startsWith("65")) {
            return "Discover";
        }
        if (number.length() >= 2) {
            int prefix = Integer.parseInt(number.substring(0, 2));
            if (prefix >= 51 && prefix <= 55) {
                return "MasterCard";
            }
        }
        return "";
    }

    /**
     * The gateway's response texts, e.g. "This transaction has been declined.".
     */
    public List<String> getMessages() {
        return messages;
    }

    public Transaction getRequestTransaction() {
        return requestTransaction;
    }

    private String cardNumber() {
        if (requestTransaction == null) {
            return "";
        }
        CreditCard card = requestTransaction.getCreditCard();
        if (card == null || card.getCreditCardNumber() == null) {
            return "";
        }
        return card.getCreditCardNumber().replaceAll("[^0-9]", "");
    }
}
