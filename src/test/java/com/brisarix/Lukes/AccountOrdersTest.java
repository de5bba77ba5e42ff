package com.brisarix.Lukes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountOrdersTest extends AppTest {

    /**
     * User ids sent as AuthenticationId when another phone places an order, so stock can be taken
     * by a second shopper or added as more demo orders.
     */
    private static final String JANE = "1002", DEMO = "1001";

    @Test
    public void myOrdersListsTheOrdersAndShowsTheirDetails() {
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);

        assertEquals("105002", text(list.getChildAt(0), R.id.order_number));
        assertEquals("Order Placed", text(list.getChildAt(0), R.id.order_status));
        assertEquals("105001", text(list.getChildAt(1), R.id.order_number));
        assertEquals("Completed", text(list.getChildAt(1), R.id.order_status));

        // Expanding group 0 puts its detail view at child position 1, just under the group row.
        View details = expand(list, 0);
        ListView products = details.findViewById(R.id.order_product_list);
        assertEquals(2, products.getAdapter().getCount());
        View bourbon = products.getAdapter().getView(0, null, products);
        assertEquals("Bluegrass Reserve Bourbon", text(bourbon, R.id.order_product_name));
        assertTrue(text(details, R.id.order_address_value).contains("350 Fifth Avenue, Apt 12"));
        // The order is still only placed, so the detail offers to cancel it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cancelorder).getVisibility());
        // paid at the store: no payment confirmation, no "Paid"
        assertEquals(" Not Found", text(details, R.id.order_confirmation_value));
        assertEquals(View.GONE, details.findViewById(R.id.order_status_value).getVisibility());
        assertEquals(home.getString(R.string.page_order_detail), text(home, R.id.page_name));
    }

    @Test
    public void cancellingAnOrderRefreshesItsStatus() {
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        View details = expand(list, 0);

        click(details.findViewById(R.id.cancelorder));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // The confirm dialog is replaced by the result dialog once the cancel answer arrives, so
        // any newer dialog means it has come back.
        waitFor("the cancel result", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("Your order #105002 has been cancelled.", dialogMessage());
        assertEquals("Cancelled", text(list.getChildAt(0), R.id.order_status));
        // After the refresh the view at position 1 offers no cancel button, since that order is
        // Completed.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.cancelorder).getVisibility());
    }

    @Test
    public void anOrderCancelledMeanwhileCannotBeCancelledAgain() {
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        View details = expand(list, 0);
        // Cancels an order at the backend behind the app's back, so the screen still shows Order
        // Placed and keeps its cancel button.
        post("CancelOrder", "OrderId", "5002", "StoreId", "1");

        click(details.findViewById(R.id.cancelorder));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor("the cancel result", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        // The app is told the status changed instead of cancelling twice, and its row still ends
        // up showing Cancelled.
        assertEquals("The order status has changed to Cancelled; please refresh.", dialogMessage());
        assertEquals("Cancelled", text(list.getChildAt(0), R.id.order_status));
    }

    @Test
    public void ordersBeyondTheFirstPageLoadAtTheEndOfTheList() {
        // Ten new orders plus the two seeded ones make twelve, more than the first page holds.
        for (int i = 0; i < 10; i++) {
            orderFromAnotherPhone(DEMO, 401, 1);
        }
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        // The first page loads ten orders, counted with one more group, so the count is 10 + 1
        // until the second page arrives.
        assertEquals(10 + 1, list.getExpandableListAdapter().getGroupCount());

        // Selecting position 10, at the end of the first page, is what triggers loading the next
        // page.
        list.setSelection(10);
        waitFor("the second page", () -> list.getExpandableListAdapter().getGroupCount() == 12 + 1);
        list.setSelection(11);
        waitFor("the last order", () -> list.getLastVisiblePosition() >= 11);
        // Position 11 is the twelfth and oldest order, seeded 105001, found by taking away the
        // first visible position.
        assertEquals("105001", text(list.getChildAt(11 - list.getFirstVisiblePosition()), R.id.order_number));
    }

    @Test
    public void reorderingAPastOrderPutsItsProductsInTheCart() {
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        View details = expand(list, 1);

        click(details.findViewById(R.id.reorder));

        Intent cart = nextStarted(home);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertFalse(cart.hasExtra("message"));
        // Order 105001 held one of product 301 and two of product 102, and the cart gets the same
        // lines in that order.
        assertEquals(Arrays.asList("301 x 1", "102 x 2"), cartLines());
    }

    @Test
    public void reorderingWhatIsNoLongerInStockSaysSo() {
        // Jane's orders take stock: afterwards 301 is sold out and 102 has one left, fewer than
        // the two reordered.
        orderFromAnotherPhone(JANE, 301, 20);
        orderFromAnotherPhone(JANE, 102, 35);
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        View details = expand(list, 1);

        click(details.findViewById(R.id.reorder));

        Intent cart = nextStarted(home);
        assertEquals("One product is out of stock. One product is placed with less quantity. ",
                cart.getStringExtra("message"));
        // The sold-out 301 is dropped and 102 is cut from two to the one that is left.
        assertEquals(Arrays.asList("102 x 1"), cartLines());
        // the stock left goes with the line
        assertEquals("1", ShoppingItemSingleton.getInstance().shoppingCartList.get(0).values().iterator().next().GetBeerList.get(0).Quantity);
    }

    @Test
    public void reorderingDropsASoldOutCartLineAndKeepsTheLinesAfterIt() {
        HomeActivity home = signInAsDemo();
        ExpandableListView list = openMyOrders(home);
        View details = expand(list, 1);
        click(details.findViewById(R.id.reorder));
        nextStarted(home);
        orderFromAnotherPhone(JANE, 301, 20);

        click(details.findViewById(R.id.reorder));

        Intent cart = nextStarted(home);
        assertEquals("One product is out of stock. ", cart.getStringExtra("message"));
        // Only the 301 line goes and the 102 line after it stays at two, not added again.
        assertEquals(Arrays.asList("102 x 2"), cartLines());
    }

    /** Product id and quantity of each cart line. */
    private List<String> cartLines() {
        // Each cart entry is a map of product models, and each model's first beer entry carries
        // the id and the quantity placed.
        List<String> lines = new ArrayList<>();
        for (HashMap<String, ProductModel> entry : ShoppingItemSingleton.getInstance().shoppingCartList) {
            for (ProductModel product : entry.values()) {
                lines.add(product.GetBeerList.get(0).ProductID + " x " + product.GetBeerList.get(0).QuantityPlaced);
            }
        }
        return lines;
    }
}
