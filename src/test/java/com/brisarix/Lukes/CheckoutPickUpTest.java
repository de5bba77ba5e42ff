/*
 * Drives the pick-up checkout through the shared CheckoutBase steps, then checks both the
 * confirmation screen and the order that lastRecordedOrder returns. Every test starts as the demo
 * shopper, fills the cart and opens pick-up. It then pays at the store, with a newly typed card,
 * or with a card kept from an earlier order. confirmOrder follows each pay click before any
 * confirmation view is read. The stock and coupon tests also check what is left afterwards: the
 * cart list, the product quantity, the recorded order count and the coupon stored with the order.
 */
package com.brisarix.Lukes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ShoppingCart.FragmentShoppingCart;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A pick-up order paid at the store or by card, and its confirmation screen. */
public class CheckoutPickUpTest extends CheckoutBase {

    @Test
    public void payingAtTheStorePlacesTheOrderAndTakesTheStock() {
        shopAsDemo();
        search("Harbor");
        // The Harbor lager's stock before ordering; the same search after returning home must read
        // 47, one fewer.
        assertEquals("48", firstResult().Quantity);
        addToCart("Harbor");
        openCart();
        startPickUp();

        type(R.id.label_special_instruction_value, "At the counter");
        click(cart.findViewById(R.id.pay_at_store_button));
        confirmOrder(R.id.button_return_home_pickup);

        assertEquals("Order Placed Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(text(R.id.label_delivery_adress_value).startsWith("1200 Broadway"));
        View line = ((RecyclerView) cart.findViewById(R.id.order_product_list)).getChildAt(0);
        assertEquals("Harbor Light Lager", text(line, R.id.order_product_name));
        assertEquals("$8.49", text(R.id.order_before_delivery_value));
        assertEquals("$0.59", text(R.id.order_tax_value));
        // $8.49 before tax plus $0.59 tax gives the $9.08 total.
        assertEquals("$9.08", text(R.id.order_total_value));
        // A pay-at-store order shows no status line, while the card tests read Paid from this same
        // view.
        assertFalse(cart.findViewById(R.id.order_status_value).isShown());
        JsonObject order = lastRecordedOrder();
        assertTrue(order.get("pickUp").getAsBoolean());
        assertEquals("Pay at Store", order.get("paymentStatus").getAsString());
        assertEquals("At the counter", order.get("remarks").getAsString());

        returnHome(R.id.button_return_home_pickup);
        // Returning home must leave the shared cart singleton empty.
        assertEquals(0, ShoppingItemSingleton.getInstance().shoppingCartList.size());
        search("Harbor");
        assertEquals("47", firstResult().Quantity);
    }

    @Test
    public void aPickUpPaidByCardIsConfirmedAsPaid() {
        harborPickUpWithACard();
        click(cart.findViewById(R.id.pay_now_button));
        confirmOrder(R.id.button_return_home_pickup);

        JsonObject order = lastRecordedOrder();
        assertEquals("Paid", order.get("paymentStatus").getAsString());
        assertEquals("Paid", text(R.id.order_status_value));
        // The screen's confirmation number must be the one stored with the order.
        assertEquals(order.get("confirmationNo").getAsString(), text(R.id.order_confirmation_number));
        assertEquals("$9.08", text(R.id.order_total_value));
        click(cart.findViewById(R.id.imageView1));
        assertEquals("Do you want to see the directions on the map?", dialogMessage());

        // My Orders shows it as paid, with the payment's confirmation
        click(cart.findViewById(R.id.button_return_home_pickup));
        // The return button starts HomeActivity, and follow picks it up so My Orders can be opened
        // from it.
        home = follow(cart, HomeActivity.class);
        View details = expand(openMyOrders(home), 0);
        assertEquals("Paid", text(details, R.id.order_status_value));
        // My Orders prints the confirmation number after a leading space, hence the prefix.
        assertEquals(" " + order.get("confirmationNo").getAsString(), text(details, R.id.order_confirmation_value));
    }

    @Test
    public void aCardKeptAtPickUpPaysTheNextPickUp() {
        harborPickUpWithACard();
        ((CheckBox) cart.findViewById(R.id.checkboxSaveCard)).setChecked(true);
        click(cart.findViewById(R.id.pay_now_button));
        confirmOrder(R.id.button_return_home_pickup);
        returnHome(R.id.button_return_home_pickup);
        addToCart("Copper Still");
        openCart();
        startPickUp();

        // The saved card row is not there at once, so the test waits for it before tapping.
        waitFor("the saved cards", () -> cart.findViewById(R.id.saved_card) != null);
        click(cart.findViewById(R.id.saved_card));
        type(R.id.cvv_number, "123");
        click(cart.findViewById(R.id.pay_now_btn));
        confirmOrder(R.id.button_return_home_pickup);

        JsonObject order = lastRecordedOrder();
        assertEquals("Paid", text(R.id.order_status_value));
        assertEquals(order.get("confirmationNo").getAsString(), text(R.id.order_confirmation_number));
        // paymentDetails is held as a JSON string inside the order, so it is parsed a second time.
        JsonObject payment = new JsonParser().parse(order.get("paymentDetails").getAsString()).getAsJsonObject();
        // Only the last four digits of the typed 4111111111111111 card are kept, masked as
        // XXXX1111.
        assertEquals("XXXX1111", payment.get("accountNumber").getAsString());
        assertEquals("[1 This transaction has been approved.]", payment.get("message").getAsString());
    }

    @Test
    public void payingAtTheStoreStopsWhenAnItemSoldOutMeanwhile() {
        shopAsDemo();
        addToCart("Smoky Isle");
        addToCart("Harbor");
        openCart();
        startPickUp();
        int orders = recordedOrders().size();
        orderFromAnotherPhone("1002", 207, 3);

        click(cart.findViewById(R.id.pay_at_store_button));
        // The dialog comes on the pay click, after pick-up had already opened, so stock is checked
        // again at payment.
        waitForDialog("One products is out of stock. Please review the cart.");
        pressOk();

        assertTrue(current() instanceof FragmentShoppingCart);
        // Back in the cart, one of the two lines is left.
        assertEquals(1, ((ListView) cart.findViewById(R.id.list_shopping_cart)).getAdapter().getCount());
        // Only the other phone's order was added; the stopped pay-at-store attempt recorded none.
        assertEquals(orders + 1, recordedOrders().size());
    }

    @Test
    public void aRefusedSecondCodeLeavesTheAppliedCouponOnThePickUp() {
        shopAsDemo();
        addToCart("Smoky Isle");
        openCart();
        startPickUp();
        click(cart.findViewById(R.id.coupon_add));
        applyCoupon("WELCOME10", "Coupon Applied Successfully");
        // The expired second code must not replace the WELCOME10 already applied.
        applyCoupon("SPRING15", "This coupon has expired.");
        // Clearing the code box shows the applied coupon no longer depends on the text still typed
        // there.
        type(R.id.delivery_coupon_code, "");

        click(cart.findViewById(R.id.pay_at_store_button));
        confirmOrder(R.id.button_return_home_pickup);
        JsonObject order = lastRecordedOrder();
        assertEquals("WELCOME10", order.get("couponCode").getAsString());
        // For this cart the recorded WELCOME10 discount is 6.5.
        assertEquals(6.5, order.get("couponDiscount").getAsDouble(), 0.001);
    }

    /** The demo shopper's pick-up of the Harbor lager, with payments set to paid and a card typed in. */
    private void harborPickUpWithACard() {
        shopAsDemo();
        addToCart("Harbor");
        openCart();
        startPickUp();
        approvePayments();
        typeCard("4111111111111111", "12/35", "123", "10001");
    }
}
