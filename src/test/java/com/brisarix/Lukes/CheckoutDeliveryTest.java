/*
 * Robolectric tests of a delivery checkout as the demo shopper, built on CheckoutBase's steps: add
 * a product from search, open the cart, start delivery, then pay. The first test pays without
 * calling approvePayments and expects a decline. The others call approvePayments before paying,
 * and CheckoutBase's @After sets both payment answers back to declining. After an order, the
 * server's recorded orders are read to check what arrived. Two tests first run
 * placeAnOrderKeepingTheCard, so their second order sees the card kept by the first.
 */
package com.brisarix.Lukes;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brisarix.Lukes.Delivery.FragmentOrderDeliver;
import com.brisarix.Lukes.ShoppingCart.FragmentShoppingCart;
import com.google.gson.JsonObject;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A delivery order paid by card (typed, scanned or saved) and its extras (date and
 * time slot, driver tip, coupon, remark, store policy, deleting a saved card).
 */
// card.io's classes carry no stack map frames; instrumenting them lets the JVM load them.
@Config(instrumentedPackages = "io.card.payment")
public class CheckoutDeliveryTest extends CheckoutBase {

    /** What card.io returns for a scanned card: RESULT_CARD_INFO with the card under EXTRA_SCAN_RESULT. */
    private static final int CARD_IO_RESULT_CARD_INFO = 13274384;

    @Test
    public void aTypedCardIsCheckedThenDeclinedWhileTheGatewayAnswersUnpaid() {
        shopAsDemo();
        addToCart("Harbor");
        openCart();
        startDelivery();
        // The order count is taken before paying, so the end can prove a declined payment recorded
        // no order.
        int orders = recordedOrders().size();
        // The question mark opens the CVV help dialog, which pressOk closes.
        click(cart.findViewById(R.id.question_mark));
        assertTrue(dialogMessage().startsWith("The security code (CVV2) is the 3-digit number"));
        pressOk();

        // This number differs from the accepted one below only in its last digit. The card check
        // refuses it and leaves an error on the number field.
        typeCard("4111111111111112", "12/35", "123", "10118");
        click(cart.findViewById(R.id.pay_now_button));
        waitFor("the card check", () -> ((EditText) cart.findViewById(R.id.card_number)).getError() != null);
        // A number that checks out clears the security code, which is typed again.
        type(R.id.card_number, "4111111111111111");
        type(R.id.CVV2, "123");
        click(cart.findViewById(R.id.pay_now_button));

        waitFor("the decline", () -> "Transaction Not Successful.".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the loading dialog must be closed and the cart fragment shown again.
        assertFalse("the loader is gone", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current() instanceof FragmentShoppingCart);
        assertEquals(orders, recordedOrders().size());
    }

    @Test
    public void aScannedCardIsPaidAndTheOrderConfirmed() {
        shopAsDemo();
        addToCart("Harbor");
        openCart();
        FragmentOrderDeliver delivery = startDelivery();
        // The total is read before paying so the confirmation screen can be compared with it.
        String total = text(R.id.order_total_value);
        approvePayments();

        // There is no camera here (card.io's own check says so), so the scan's result is handed
        // back to the screen as card.io returns it.
        Intent scan = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard("4111111111111111", 12, 2035, "123", "10118", null));
        // Calling onActivityResult directly hands the scan to the delivery fragment as card.io's
        // answer.
        delivery.onActivityResult(100, CARD_IO_RESULT_CARD_INFO, scan);
        // The number comes back in groups of four, and the expiry month and year 12 and 2035 show
        // as "12/35".
        assertEquals("4111 1111 1111 1111", text(R.id.card_number).trim());
        assertEquals("12/35", text(R.id.expiration_date));
        click(cart.findViewById(R.id.pay_now_button));
        confirmOrder(R.id.button_return_home_delivery);

        JsonObject order = lastRecordedOrder();
        assertEquals("Paid", order.get("paymentStatus").getAsString());
        assertEquals("Paid", text(R.id.order_status_value));
        // The confirmation number on screen must match the one the server recorded.
        assertEquals(order.get("confirmationNo").getAsString(), text(R.id.order_confirmation_number));
        // $8.49 is Harbor Light Lager's $9.99 less its $1.50 sale.
        assertEquals("$8.49", text(R.id.order_before_delivery_value));
        assertEquals(total, text(R.id.order_total_value));
    }

    @Test
    public void aSavedCardIsOfferedAndChargedOnTheNextOrder() {
        placeAnOrderKeepingTheCard();
        addToCart("Copper Still");
        openCart();
        startDelivery();

        waitFor("the saved cards", () -> cart.findViewById(R.id.saved_card) != null);
        // The kept card is shown with only its last four digits, and the typed-card form is
        // hidden.
        assertEquals("XXXX1111", text(R.id.saved_card));
        assertFalse(cart.findViewById(R.id.authorize_layout_total_deliver).isShown());
        click(cart.findViewById(R.id.saved_card));
        // A saved card needs only its CVV and has its own pay button, pay_now_btn rather than
        // pay_now_button.
        type(R.id.cvv_number, "123");
        click(cart.findViewById(R.id.pay_now_btn));
        confirmOrder(R.id.button_return_home_delivery);

        JsonObject order = lastRecordedOrder();
        assertEquals("Copper Still London Dry Gin", order.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Paid", order.get("paymentStatus").getAsString());
    }

    @Test
    public void theDeliveryExtrasReachTheOrder() {
        shopAsDemo();
        addToCart("Smoky Isle");
        openCart();
        startDelivery();

        click(cart.findViewById(R.id.store_Policy));
        PopupWindow policy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(policy.isShowing());
        // The policy popup's WebView is checked through the HTML it was last given.
        assertTrue(shadowOf((WebView) policy.getContentView().findViewById(R.id.webViewHtmlData))
                .getLastLoadData().data.contains("A valid photo ID (21+) is required."));
        click(policy.getContentView().findViewById(R.id.storepolicBtnDismiss));

        // The date string returned is checked later against the order's deliveryDate.
        String day = pickDeliveryDayInTwoDays();
        spinner(R.id.spinnerfrom).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner(R.id.spinnerfrom).setSelection(2);
        settle();
        // Choosing 03:00 PM as the start moves the end slot to 05:00 PM.
        assertEquals("03:00 PM", spinner(R.id.spinnerfrom).getSelectedItem());
        assertEquals("05:00 PM", spinner(R.id.spinnerto).getSelectedItem());

        click(cart.findViewById(R.id.tipimg));
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(tips.getContentView().findViewById(R.id.radioButton3));
        click(tips.getContentView().findViewById(R.id.button1));
        // The third tip choice, confirmed with button1, gives $13.00.
        assertEquals("$13.00", text(R.id.tips));

        click(cart.findViewById(R.id.coupon_add));
        applyCoupon("WELCOME10", "Coupon Applied Successfully");
        // The coupon takes $6.50 off, and the total becomes $80.92.
        assertEquals("-$6.50", text(R.id.order_coupon_discount_value));
        assertEquals("$80.92", text(R.id.order_total_value));
        // A refused coupon after an applied one leaves WELCOME10 in force: the order still carries
        // it. The box is then emptied before paying.
        applyCoupon("SPRING15", "This coupon has expired.");
        type(R.id.delivery_coupon_code, "");

        type(R.id.label_special_instruction_value, "Please ring twice");
        approvePayments();
        typeCard("4111111111111111", "12/35", "123", "10118");
        click(cart.findViewById(R.id.pay_now_button));
        confirmOrder(R.id.button_return_home_delivery);

        JsonObject order = lastRecordedOrder();
        assertEquals(day, order.get("deliveryDate").getAsString());
        assertEquals("03:00 PM", order.get("deliveryFrom").getAsString());
        assertEquals("05:00 PM", order.get("deliveryTo").getAsString());
        // Tips and the coupon discount are read as doubles, so they are compared within 0.001.
        assertEquals(13.0, order.get("tips").getAsDouble(), 0.001);
        assertEquals("WELCOME10", order.get("couponCode").getAsString());
        assertEquals(6.5, order.get("couponDiscount").getAsDouble(), 0.001);
        assertEquals("Please ring twice", order.get("remarks").getAsString());
        assertEquals("$80.92", text(R.id.order_total_value));
    }

    @Test
    public void aSavedCardCanBeDeleted() {
        placeAnOrderKeepingTheCard();
        addToCart("Copper Still");
        openCart();
        startDelivery();
        waitFor("the saved cards", () -> cart.findViewById(R.id.saved_card) != null);

        click(cart.findViewById(R.id.delete_card));
        // Deleting asks for confirmation first, and pressOk confirms it.
        assertEquals("Are you sure you want to delete saved card?", dialogMessage());
        pressOk();

        // Once the card is gone, the typed-card form comes back, the success toast shows, and the
        // saved-card layout is hidden.
        waitFor("the card form", () -> cart.findViewById(R.id.authorize_layout_total_deliver).isShown());
        assertEquals("Your saved card deleted successfully!!", ShadowToast.getTextOfLatestToast());
        assertFalse(cart.findViewById(R.id.saved_card_layout).isShown());
    }

    @Test
    public void deliveryRefusesAnExpiredCouponASmallOrderCouponAndAnAddressOutsideTheZone() {
        shopAsDemo();
        addToCart("Harbor");
        openCart();
        startDelivery();
        String total = text(R.id.order_total_value);

        click(cart.findViewById(R.id.coupon_add));
        applyCoupon("SPRING15", "This coupon has expired.");
        // The expired code and a code below its $25.00 minimum are both refused with their own
        // messages. The total and the hidden discount row stay unchanged.
        applyCoupon("WELCOME10", "This coupon needs a minimum order of $25.00.");
        assertFalse(cart.findViewById(R.id.order_coupon_discount_layout).isShown());
        assertEquals(total, text(R.id.order_total_value));

        click(cart.findViewById(R.id.label_add_new_address));
        type(R.id.delivery_address, "9 Ocean Drive");
        type(R.id.delivery_city, "Los Angeles");
        spinner(R.id.delivery_state).setSelection(5);
        type(R.id.delivery_zip, "90210");
        click(cart.findViewById(R.id.verify));
        // An address outside the delivery zone is refused when verify is tapped.
        waitForDialog("Sorry, we do not deliver to this address.");
    }

    /** A first delivery order, paid with a typed card the shopper keeps; then back on Find a Product. */
    private void placeAnOrderKeepingTheCard() {
        shopAsDemo();
        addToCart("Harbor");
        openCart();
        startDelivery();
        approvePayments();
        typeCard("4111111111111111", "12/35", "123", "10118");
        ((CheckBox) cart.findViewById(R.id.checkboxSaveCard)).setChecked(true);
        click(cart.findViewById(R.id.pay_now_button));
        confirmOrder(R.id.button_return_home_delivery);
        // Ends back on Find a Product, where the caller's next addToCart searches.
        returnHome(R.id.button_return_home_delivery);
    }

    /** Picks the date two days on (three when that is Sunday, when Midtown does not deliver). */
    private String pickDeliveryDayInTwoDays() {
        Calendar day = Calendar.getInstance();
        try {
            // The date starts from the one shown in the delivery date field. A text that does not
            // parse as "MMM dd, yyyy" fails the test as an IllegalStateException.
            day.setTime(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse(text(R.id.profile_dob)));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        // From a Friday, two days would be Sunday, so three are added: Friday goes to Monday. Any
        // other day goes two days on.
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? 3 : 2);
        click(cart.findViewById(R.id.profile_dob));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed as is.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After confirming, the from spinner must offer a slot for that day, and the field must
        // show the chosen date in the same format.
        assertNotNull(spinner(R.id.spinnerfrom).getSelectedItem());
        String shown = text(R.id.profile_dob);
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(day.getTime()), shown);
        return shown;
    }
}
