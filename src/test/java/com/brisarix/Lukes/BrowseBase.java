package com.brisarix.Lukes;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.Search.FragmentSearch;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the browsing tests: the guest's way from the app's start to the home screen, and
 * reading the fragment that the home frame shows.
 */
public abstract class BrowseBase extends AppTest {

    protected ActivityController<HomeActivity> homeController;

    /** Robolectric's spinners otherwise call their listener on every setSelection, even an unchanged one. */
    @Before
    public void useRealSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Starts the app, takes "Take a peek", picks the first branch and waits for the home screen's events. */
    protected HomeActivity openHomeAsGuest() {
        return openHomeAsGuest(0);
    }

    protected HomeActivity openHomeAsGuest(int branch) {
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        Intent toIntro = nextStarted(splash.get());
        splash.pause().stop().destroy();   // finished, as the system would end it
        ActivityController<IntroScreenActivity> intro = Robolectric.buildActivity(IntroScreenActivity.class, toIntro).setup();
        click(intro.get().findViewById(R.id.tvTakeAPeek));
        ListView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.storeListViewPopup);
        shadowOf(stores).performItemClick(branch + 1);
        Intent toHome = nextStarted(intro.get());
        intro.pause().stop().destroy();
        homeController = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        HomeActivity home = homeController.get();
        waitFor("the home events", () -> ((TextView) home.findViewById(R.id.event_name)).getText().length() > 0);
        // Robolectric keeps the starts "for result" in a list of their own: drop the ones made so far
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            continue;
        }
        return home;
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

    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    protected static <T extends Fragment> T waitForShown(HomeActivity home, Class<T> type) {
        waitFor(type.getSimpleName() + " to show", () -> type.isInstance(shown(home)) && shown(home).getView() != null);
        return type.cast(shown(home));
    }

    protected static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) find(fragment, id)).getText().toString();
    }
}
