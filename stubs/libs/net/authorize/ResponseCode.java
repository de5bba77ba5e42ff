/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize;

/**
 * The gateway's answer to a transaction, with its numeric code.
 */
public enum ResponseCode {
    APPROVED(1),
    DECLINED(2);

    private final int code;

    ResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
