/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.aim;

import net.authorize.Merchant;
import net.authorize.TransactionType;
import net.authorize.data.Customer;
import net.authorize.data.ShippingAddress;
import net.authorize.data.ShippingCharges;
import net.authorize.data.creditcard.CreditCard;

import java.math.BigDecimal;

/**
 * An AIM transaction: type, amount, card, customer, shipping data and a reference id. Created by
 * Merchant.createAIMTransaction.
 */
public class Transaction {

    private final Merchant merchant;
    private final TransactionType transactionType;
    private final BigDecimal amount;
    private CreditCard creditCard;
    private ShippingCharges shippingCharges;
    private Customer customer;
    private ShippingAddress shippingAddress;
    private String refId;

    public Transaction(Merchant merchant, TransactionType transactionType, BigDecimal amount) {
        this.merchant = merchant;
        this.transactionType = transactionType;
        this.amount = amount;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setShippingCharges(ShippingCharges shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
