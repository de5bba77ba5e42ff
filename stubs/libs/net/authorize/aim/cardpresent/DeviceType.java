/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.aim.cardpresent;

public enum DeviceType {
    WEBSITE
}
