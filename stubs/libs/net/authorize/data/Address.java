/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

/**
 * A postal address with the name and phone number of the person at it (e.g. the bill-to
 * address).
 */
public class Address {

    protected String firstName;
    protected String lastName;
    protected String address;
    protected String city;
    protected String state;
    protected String zipPostalCode;
    protected String country;
    protected String phoneNumber;

    protected Address() {
    }

    public static Address createAddress() {
        return new Address();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
