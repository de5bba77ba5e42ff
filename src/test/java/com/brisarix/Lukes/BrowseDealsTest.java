/*
 * Checks that the home screen's deals tile opens a deals page listing six expected products in
 * order, and that the same list survives a trip to the cart. Both tests start as a guest and reach
 * the page through openDeals. The second test taps a row's cart icon, then the cart badge, then
 * drives the activity through stop and restart before comparing names again.
 */
package com.brisarix.Lukes;

import android.view.View;
import android.widget.ListView;

import com.brisarix.Lukes.Deal.FragmentDeals;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BrowseDealsTest extends BrowseBase {

    /**
     * assertEquals on two lists compares element by element, so this order must match the
     * adapter's order exactly.
     */
    private static final List<String> DEALS = Arrays.asList("Cerveza del Sol", "Glen Harrow 12 Year Single Malt",
            "Harbor Light Lager", "Marlborough Bay Sauvignon Blanc", "Oakridge Napa Cabernet Sauvignon", "Veneto Sparkle Prosecco");

    @Test
    public void theDealsTileListsTheProductsOnDeal() {
        HomeActivity home = browseAsGuest();
        FragmentDeals deals = openDeals(home);

        assertEquals("DEALS", text(home, R.id.page_name));
        assertEquals(DEALS, names(deals));
    }

    @Test
    public void theDealsStayListedAfterTheCartIsViewed() {
        HomeActivity home = browseAsGuest();
        FragmentDeals deals = openDeals(home);
        ListView list = (ListView) find(deals, R.id.list_product_detail);
        // Uses the first row attached to the list, which needs the adapter already filled by
        // openDeals.
        click(list.getChildAt(0).findViewById(R.id.product_shoppping_icon_layout));
        // The tap goes to the badge text view's parent, not to the text view itself.
        click((View) home.findViewById(R.id.actionbar_notifcation_textview).getParent());
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The fragment reference was taken before the cycle, so the final check reads that same
        // instance's list after resume.
        controllerOf(home).pause().stop().restart().start().resume();
        settle();

        assertEquals(DEALS, names(deals));
    }

    private static FragmentDeals openDeals(HomeActivity home) {
        click(find(waitForShown(home, FragmentHome.class), R.id.row_layout1));
        FragmentDeals deals = waitForShown(home, FragmentDeals.class);
        // Waits only for an adapter to be set, not for a row count; an empty answer passes here
        // and then fails the names comparison.
        waitFor("the deals", () -> ((ListView) find(deals, R.id.list_product_detail)).getAdapter() != null);
        return deals;
    }
}
