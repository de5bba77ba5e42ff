package com.brisarix.Lukes;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.Deal.FragmentDeals;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BrowseDealsTest extends BrowseBase {

    private static final List<String> DEALS = Arrays.asList("Cerveza del Sol", "Glen Harrow 12 Year Single Malt",
            "Harbor Light Lager", "Marlborough Bay Sauvignon Blanc", "Oakridge Napa Cabernet Sauvignon", "Veneto Sparkle Prosecco");

    @Test
    public void theDealsTileListsTheProductsOnDeal() {
        HomeActivity home = openHomeAsGuest();
        FragmentDeals deals = openDeals(home);

        assertEquals("DEALS", ((TextView) home.findViewById(R.id.page_name)).getText().toString());
        assertEquals(DEALS, names(deals));
    }

    @Test
    public void theDealsStayListedAfterTheCartIsViewed() {
        HomeActivity home = openHomeAsGuest();
        FragmentDeals deals = openDeals(home);
        ListView list = (ListView) find(deals, R.id.list_product_detail);
        click(list.getChildAt(0).findViewById(R.id.product_shoppping_icon_layout));
        click((View) home.findViewById(R.id.actionbar_notifcation_textview).getParent());
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        homeController.pause().stop().restart().start().resume();
        settle();

        assertEquals(DEALS, names(deals));
    }

    private static FragmentDeals openDeals(HomeActivity home) {
        click(find(waitForShown(home, FragmentHome.class), R.id.row_layout1));
        FragmentDeals deals = waitForShown(home, FragmentDeals.class);
        waitFor("the deals", () -> ((ListView) find(deals, R.id.list_product_detail)).getAdapter() != null);
        return deals;
    }
}
