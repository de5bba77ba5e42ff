/*
 * Robolectric tests of the shopping cart, filled from a guest's product search. Items are added
 * with a row's cart icon. Each add shows a dialog, which is dismissed, and the action bar badge
 * shows the item count. openCart taps the badge's parent, follows to ShoppingCartActivity and
 * waits for the cart list. assertTotals checks subtotal, savings, tax and total, in that order.
 */
package com.brisarix.Lukes;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends ProductFlow {

    @Test
    public void theCartAddsChangesAndRemovesItemsAndKeepsThemAcrossARestart() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Lager");
        click(row(list, 0).findViewById(R.id.product_shoppping_icon_layout));
        waitForDialog("Product added to Shopping Cart").dismiss();
        click(row(list, 1).findViewById(R.id.product_shoppping_icon_layout));
        waitForDialog("Product added to Shopping Cart").dismiss();
        // Two adds give a badge of "2".
        assertEquals("2", text(home, R.id.actionbar_notifcation_textview));

        ShoppingCartActivity cart = openCart(home);
        // Harbor Light Lager at $9.99 (on sale, $1.50 off) and a $16.99 item (club price, $2.00
        // off): 26.98 − 3.50 = 23.48, and 7% of that is 1.64, giving 25.12.
        assertTotals(cart, "$26.98", "- $3.50", "$1.64", "$25.12");
        assertTrue(cart.findViewById(R.id.button_deliver).isShown());
        // BigDecimal.equals compares scale too, so the charge must be exactly "4.99", not 4.990.
        waitFor("the store's delivery charge", () -> new BigDecimal("4.99").equals(AppConstant.DELIVERY_CHARGES_APPLIED));

        click(cart.findViewById(R.id.discount_item));
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Club Savings $ 2.00\nOn-Sale Savings $ 1.50",
                text(tooltip.getContentView(), R.id.tv_text));
        tooltip.dismiss();

        ListView rows = cart.findViewById(R.id.list_shopping_cart);
        // Row 0 is Harbor Light Lager. A second one adds 9.99 and 1.50: 36.97 − 5.00 = 31.97, tax
        // 2.24, total 34.21.
        click(row(rows, 0).findViewById(R.id.product_qty_plus));
        assertEquals("2", text(row(rows, 0), R.id.product_qty));
        assertTotals(cart, "$36.97", "- $5.00", "$2.24", "$34.21");
        click(row(rows, 0).findViewById(R.id.product_qty_minus));
        assertTotals(cart, "$26.98", "- $3.50", "$1.64", "$25.12");

        // After the $16.99 row goes: 9.99 − 1.50 = 8.49, tax 0.59, total 9.08. The badge drops to
        // "1".
        click(row(rows, 1).findViewById(R.id.product_remove));
        assertEquals(1, rows.getAdapter().getCount());
        assertTotals(cart, "$9.99", "- $1.50", "$0.59", "$9.08");
        assertEquals("1", text(cart, R.id.actionbar_notifcation_textview));

        // The process is ended and the guest comes back. The same badge, row and totals prove the
        // cart outlives a restart.
        endProcess();
        HomeActivity again = browseAsGuest();
        assertEquals("1", text(again, R.id.actionbar_notifcation_textview));
        cart = openCart(again);
        assertEquals("Harbor Light Lager", nameAt(cart.findViewById(R.id.list_shopping_cart), 0));
        assertTotals(cart, "$9.99", "- $1.50", "$0.59", "$9.08");
    }

    @Test
    public void theQuantityStaysBetweenOneAndTheStock() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Smoky");
        click(row(list, 0).findViewById(R.id.product_shoppping_icon_layout));
        waitForDialog("Product added to Shopping Cart").dismiss();
        ShoppingCartActivity cart = openCart(home);
        ListView rows = cart.findViewById(R.id.list_shopping_cart);

        // Two presses take the quantity from 1 to 3, the stock of this product.
        for (int i = 0; i < 2; i++) {
            click(row(rows, 0).findViewById(R.id.product_qty_plus));
        }
        assertEquals("3", text(row(rows, 0), R.id.product_qty));
        // A fourth unit is refused with a dialog. The quantity stays 3, and the subtotal stays 3 ×
        // 64.99 = 194.97.
        click(row(rows, 0).findViewById(R.id.product_qty_plus));
        waitForDialog("Only three products are in stock!").dismiss();
        assertEquals("3", text(row(rows, 0), R.id.product_qty));
        assertEquals("$194.97", text(cart, R.id.order_cost_value));

        // From 3, three minus presses stop at 1, so the last press changes nothing.
        for (int i = 0; i < 3; i++) {
            click(row(rows, 0).findViewById(R.id.product_qty_minus));
        }
        assertEquals("1", text(row(rows, 0), R.id.product_qty));
        assertEquals("$64.99", text(cart, R.id.order_cost_value));
        // 64.99 plus 7% tax (4.55) gives 69.54, as no savings apply.
        assertEquals("$69.54", text(cart, R.id.order_total_value));
    }

    @Test
    public void outOfStockProductsStayOutOfTheCart() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Stout");
        assertEquals("Midnight Oak Stout", nameAt(list, 0));
        click(row(list, 0).findViewById(R.id.product_shoppping_icon_layout));
        // The list refuses the out-of-stock stout; the details screen below refuses it too, with a
        // different capitalization.
        waitForDialog("Product Out of Stock!").dismiss();

        ProductDetailsActivity details = openDetails(home, list, 0);
        click(details.findViewById(R.id.add_cart));
        waitForDialog("Product out of stock!").dismiss();
        // The badge stays hidden there, so neither refusal put the stout in the cart.
        assertFalse(details.findViewById(R.id.actionbar_notifcation_textview).isShown());
    }

    @Test
    public void removingTheLastItemClosesTheCart() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Lager");
        click(row(list, 0).findViewById(R.id.product_shoppping_icon_layout));
        waitForDialog("Product added to Shopping Cart").dismiss();
        ShoppingCartActivity cart = openCart(home);

        click(row((ListView) cart.findViewById(R.id.list_shopping_cart), 0).findViewById(R.id.product_remove));
        // Removing the only row finishes the cart activity.
        assertTrue(cart.isFinishing());
        returnFrom(cart);
        assertFalse(home.findViewById(R.id.actionbar_notifcation_textview).isShown());
        click((View) home.findViewById(R.id.actionbar_notifcation_textview).getParent());
        // With the cart empty, tapping the badge's parent gives a toast instead of opening the
        // cart.
        assertEquals("Not item in shopping cart!", ShadowToast.getTextOfLatestToast());
    }

    private ShoppingCartActivity openCart(HomeActivity home) {
        // The tap goes to the badge's parent view, not to the badge text.
        click((View) home.findViewById(R.id.actionbar_notifcation_textview).getParent());
        ShoppingCartActivity cart = follow(home, ShoppingCartActivity.class);
        waitFor("the cart list", () -> cart.findViewById(R.id.list_shopping_cart) != null);
        return cart;
    }

    private static void assertTotals(ShoppingCartActivity cart, String subtotal, String savings, String tax, String total) {
        assertEquals(subtotal, text(cart, R.id.order_cost_value));
        assertEquals(savings, text(cart, R.id.discount_value));
        assertEquals(tax, text(cart, R.id.order_tax_value));
        assertEquals(total, text(cart, R.id.order_total_value));
    }
}
