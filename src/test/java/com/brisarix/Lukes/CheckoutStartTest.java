/*
 * Checks what the cart does when checkout starts. The delivery screen's charges are checked for a
 * three-bottle cart. A stock change made from another phone must send the shopper back to the
 * cart. A guest must get a sign-in prompt.
 */
package com.brisarix.Lukes;

import android.widget.ListView;

import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.ShoppingCart.FragmentShoppingCart;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting checkout from the cart (payment credentials, discounts, stock check). */
public class CheckoutStartTest extends CheckoutBase {

    @Test
    public void deliveryCheckoutOpensWithTheStoreDiscountsChargesAndCardPayment() {
        shopAsDemo();
        addToCart("Copper Still");
        addToCart("Smoky Isle");
        addToCart("Bluegrass");
        openCart();

        startDelivery();

        // Three spirits bottles earn the store's 8% quantity discount on the two without a club or
        // sale price; the bourbon keeps its club price instead.
        assertEquals("$127.97", text(R.id.order_cost_value));
        assertEquals("-$3.00", text(R.id.discount_value));
        assertEquals("-$7.44", text(R.id.order_discount_value));
        // $127.97 less $3.00 and $7.44 gives $117.53; by the comment above, $7.44 is 8% of $93.00,
        // the two discounted bottles together.
        assertEquals("$117.53", text(R.id.order_total_before_cost_value));
        assertEquals("$0.00", text(R.id.order_delivery_charge_value));
        assertEquals("$17.63", text(R.id.tips));
        assertEquals("$8.23", text(R.id.order_tax_value));
        // $117.53 plus $0.00 delivery, $17.63 tip and $8.23 tax gives $143.39.
        assertEquals("$143.39", text(R.id.order_total_value));
        assertTrue(cart.findViewById(R.id.pay_now_button).isEnabled());
    }

    @Test
    public void checkoutStopsForReviewWhenAnItemSoldOutMeanwhile() {
        shopAsDemo();
        addToCart("Smoky Isle");
        addToCart("Harbor");
        openCart();
        orderFromAnotherPhone("1002", 207, 3);

        // Stock changed before delivery was chosen, so the check runs on the deliver button and
        // the cart is shown again.
        click(cart.findViewById(R.id.button_deliver));

        waitForDialog("Your cart is updated please review it.");
        assertTrue(current() instanceof FragmentShoppingCart);
        ListView list = (ListView) cart.findViewById(R.id.list_shopping_cart);
        assertEquals(1, list.getAdapter().getCount());
        // The cart total now counts only the one line left.
        assertEquals("$9.99", text(R.id.order_cost_value));
    }

    @Test
    public void aGuestIsAskedToSignInBeforeCheckout() {
        shopAsGuest();
        addToCart("Harbor");
        openCart();

        click(cart.findViewById(R.id.button_pick));

        assertEquals("In order to proceed further please Sign in or Sign Up for the app", dialogMessage());
        pressOk();
        // Pressing OK starts the intro screen, read back as the next started activity.
        assertEquals(IntroScreenActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
