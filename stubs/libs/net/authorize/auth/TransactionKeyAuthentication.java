/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.auth;

/**
 * Merchant credentials: the API login id and its transaction key.
 */
public class TransactionKeyAuthentication {

    private final String name;
    private final String transactionKey;

    private TransactionKeyAuthentication(String name, String transactionKey) {
        this.name = name;
        this.transactionKey = transactionKey;
    }

    public static TransactionKeyAuthentication createMerchantAuthentication(String name, String transactionKey) {
        return new TransactionKeyAuthentication(name, transactionKey);
    }
}
