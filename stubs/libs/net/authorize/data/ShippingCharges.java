/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize.data;

import java.math.BigDecimal;

/**
 * Duty, tax and freight amounts of a transaction, with the names they are shown under.
 */
public class ShippingCharges {

    private BigDecimal dutyAmount = BigDecimal.ZERO;
    private BigDecimal taxAmount = BigDecimal.ZERO;
    private String taxItemName;
    private BigDecimal freightAmount = BigDecimal.ZERO;
    private String freightItemName;

    private ShippingCharges() {
    }

    public static ShippingCharges createShippingCharges() {
        return new ShippingCharges();
    }

    public void setDutyAmount(BigDecimal dutyAmount) {
        this.dutyAmount = dutyAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxItemName(String taxItemName) {
        this.taxItemName = taxItemName;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setFreightItemName(String freightItemName) {
        this.freightItemName = freightItemName;
    }
}
