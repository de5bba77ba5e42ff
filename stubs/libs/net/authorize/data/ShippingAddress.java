/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

/**
 * The address an order ships to.
 */
public class ShippingAddress extends Address {

    private ShippingAddress() {
    }

    public static ShippingAddress createShippingAddress() {
        return new ShippingAddress();
    }
}
