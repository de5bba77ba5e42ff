package com.brisarix.Lukes.Delivery;

/**
 * The address an order is delivered to (or the store address for pick-up), as sent in the
 * order's payment details and shown on the confirmation.
 */
public class AddressDeliveryModel {
    public String FirstName;
    public String LastName;
    public String Address;
    public String Address2;
    public String City;
    public String State;
    public String Zip;
    public String Phone;
    public String CountryId;
}
