package com.brisarix.Lukes;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the product and cart tests share: the Midtown store chosen earlier on the phone, and the
 * product lists and details screens reached by the app's own views.
 */
public abstract class ProductFlow extends AppTest {

    @Before
    public void midtownChosenEarlier() {
        saveStore(1);
    }

    /** The footer's back button until the home tiles show again. */
    protected static void backToTiles(HomeActivity home) {
        for (int i = 0; i < 5 && home.findViewById(R.id.row_layout3) == null; i++) {
            click(home.findViewById(R.id.footer_back));
            settle();
        }
        waitFor("the home tiles", () -> home.findViewById(R.id.row_layout3) != null);
    }

    /** The "find product" tile, then a search by name; returns the result list once it has rows. */
    protected static ListView search(HomeActivity home, String text) {
        click(home.findViewById(R.id.row_layout2));
        waitFor("the find product screen", () -> home.findViewById(R.id.edtProductSearch) != null);
        type(home, R.id.edtProductSearch, text);
        click(home.findViewById(R.id.btnProductSearch));
        waitFor("the search screen", () -> home.findViewById(R.id.product_Go) != null);
        return rowsOf(home);
    }

    /** The search screen's "go" button, searching again for the text in its box. */
    protected static ListView searchAgain(HomeActivity home) {
        ListView old = home.findViewById(R.id.list_product_detail);
        Object oldAdapter = old.getAdapter();
        click(home.findViewById(R.id.product_Go));
        waitFor("a new result list", () -> old.getAdapter() != oldAdapter);
        return rowsOf(home);
    }

    /** The product list shown in the home frame (search or favourites) once it has rows. */
    protected static ListView rowsOf(HomeActivity home) {
        waitFor("a product list", () -> home.findViewById(R.id.list_product_detail) != null);
        ListView list = home.findViewById(R.id.list_product_detail);
        waitFor("product rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /** The row view at the position, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    protected static String nameAt(ListView list, int position) {
        return text(row(list, position), R.id.product_name);
    }

    /** Whether the row's heart shows the selected icon. */
    protected static boolean heartSelected(ListView list, int position) {
        Drawable heart = ((ImageView) row(list, position).findViewById(R.id.product_fav_icon)).getDrawable();
        return shadowOf(heart).getCreatedFromResId() == R.drawable.favorite_selected;
    }

    /** Taps a list row as the user would, and starts the details screen it opens. */
    protected ProductDetailsActivity openDetails(HomeActivity home, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        ProductDetailsActivity details = follow(home, ProductDetailsActivity.class);
        waitFor("the product details", () -> details.findViewById(R.id.detail_name) != null
                && text(details, R.id.detail_name).length() > 0);
        return details;
    }
}
