/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

/**
 * The paying customer, with bill-to and ship-to addresses.
 */
public class Customer {

    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    private String zipPostalCode;
    private String country;
    private String phone;
    private String email;
    private Address billTo;
    private ShippingAddress shipTo;

    private Customer() {
    }

    public static Customer createCustomer() {
        return new Customer();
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBillTo(Address billTo) {
        this.billTo = billTo;
    }

    public void setShipTo(ShippingAddress shipTo) {
        this.shipTo = shipTo;
    }
}
