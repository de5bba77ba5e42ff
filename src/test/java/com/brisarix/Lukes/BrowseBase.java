package com.brisarix.Lukes;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.Search.FragmentSearch;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the browsing tests: Find a Product, its tiles, and the product lists they open. */
public abstract class BrowseBase extends AppTest {

    /** Robolectric's spinners otherwise call their listener on every setSelection, even an unchanged one. */
    @Before
    public void useRealSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Opens "FIND A PRODUCT" from the home screen. */
    protected static FragmentFindProduct openFindProduct(HomeActivity home) {
        click(find(waitForShown(home, FragmentHome.class), R.id.row_layout2));
        return waitForShown(home, FragmentFindProduct.class);
    }

    /** Taps a row of the find-product list: 0 label scanner, 1 barcode scanner, then the store's categories. */
    protected static void tapTile(FragmentFindProduct findProduct, int position) {
        RecyclerView tiles = (RecyclerView) find(findProduct, R.id.categoryMenuRecycler);
        click(tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.labelLayout));
    }

    /** The search page that opens next, once its first answer is listed. */
    protected static FragmentSearch searchResults(HomeActivity home) {
        FragmentSearch search = waitForShown(home, FragmentSearch.class);
        waitFor("the search results", () -> ((ListView) find(search, R.id.list_product_detail)).getAdapter() != null
                || find(search, R.id.NoRecordFound).getVisibility() == View.VISIBLE);
        return search;
    }

    /** The product names that a search or deals list holds. */
    protected static List<String> names(Fragment fragment) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = ((ListView) find(fragment, R.id.list_product_detail)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ProductModel.GetBeer beer = (ProductModel.GetBeer) adapter.getItem(i);
            if (beer != null) {
                out.add(beer.getProductName());
            }
        }
        return out;
    }

    protected static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }
}
