/*
 * Robolectric tests of browsing as a guest. Each test opens Find a Product from Home and reaches a
 * FragmentSearch, either by tapping a category tile or by a name search. It then works that
 * screen's switches, filter dialog, search box or list scrolling, and checks the product names
 * listed. The filter tests find the DialogFragmentFilter by its "filter" tag after tapping the
 * filter button. The two private helpers reach into that dialog's ExpandableListView, where an
 * open group's choices sit in a GridView.
 */
package com.brisarix.Lukes;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Search.AdapterSearch;
import com.brisarix.Lukes.Search.DialogFragmentFilter;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.Search.FragmentSearch;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class BrowseSearchTest extends BrowseBase {

    @Test
    public void aCategoryTileListsItsProductsWithTheSwitchesApplied() {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        // Both switches are flipped on Find a Product before a tile is tapped, so the results
        // screen opens with them already applied; the two beer names asserted below depend on
        // that.
        click(find(findProduct, R.id.inStockSwitch));
        click(find(findProduct, R.id.clubListSwitch));

        // Tile index 2 opens the beer category, as the page title "FIND BEER" checked next shows.
        tapTile(findProduct, 2);
        FragmentSearch beers = searchResults(home);

        assertEquals("FIND BEER", text(home, R.id.page_name));
        assertEquals(Arrays.asList("Riverbend Pale Lager", "Summit Peak IPA"), names(beers));
        // Switching the club list off on the results screen widens the list to six beers. Midnight
        // Oak Stout is still absent, and CartTest shows it is out of stock, so the in-stock switch
        // carries over from Find a Product.
        click(find(beers, R.id.clubListSwitch));
        waitFor("the beers in stock", () -> names(beers).size() == 6);
        assertFalse(names(beers).contains("Midnight Oak Stout"));
    }

    @Test
    public void aNameSearchNarrowsWithTheFilterDialog() {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        // The fragment's root view, not the activity, is handed to type, so the box is found
        // inside Find a Product.
        type(findProduct.getView(), R.id.edtProductSearch, "lager");
        click(find(findProduct, R.id.btnProductSearch));
        FragmentSearch lagers = searchResults(home);
        assertEquals(Arrays.asList("Harbor Light Lager", "Riverbend Pale Lager"), names(lagers));

        click(find(lagers, R.id.product_filter));
        DialogFragmentFilter filter = (DialogFragmentFilter) home.getSupportFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.getView().findViewById(R.id.categoryMenu)).setSelection(0);
        settle();
        click(filter.getView().findViewById(R.id.radio2));
        click(filter.getView().findViewById(R.id.close));

        // $10.00 to $19.99 leaves out the lager on sale at $8.49
        waitFor("the filtered lagers", () -> names(lagers).size() == 1);
        assertEquals("Riverbend Pale Lager", names(lagers).get(0));
    }

    @Test
    public void aWineTypeAndItsVarietalNarrowTheCategory() {
        HomeActivity home = browseAsGuest();
        // Tile index 4 opens the wine category, which this test and the next two filter or scroll.
        tapTile(openFindProduct(home), 4);
        FragmentSearch wines = searchResults(home);
        click(find(wines, R.id.product_filter));
        DialogFragmentFilter filter = (DialogFragmentFilter) home.getSupportFragmentManager().findFragmentByTag("filter");
        ExpandableListView groups = (ExpandableListView) filter.getView().findViewById(R.id.list_filter);

        // pick takes the group index, then the choice index within that group's grid.
        pick(groups, 0, 1);   // Type: White
        pick(groups, 1, 0);   // Varietal: Chardonnay
        click(filter.getView().findViewById(R.id.close));

        waitFor("the filtered wines", () -> names(wines).size() == 1);
        assertEquals("Cote d'Or Chardonnay", names(wines).get(0));
    }

    @Test
    public void eachFilterGroupHighlightsOnlyItsOwnChoice() {
        HomeActivity home = browseAsGuest();
        tapTile(openFindProduct(home), 4);
        click(find(searchResults(home), R.id.product_filter));
        DialogFragmentFilter filter = (DialogFragmentFilter) home.getSupportFragmentManager().findFragmentByTag("filter");
        ExpandableListView groups = (ExpandableListView) filter.getView().findViewById(R.id.list_filter);

        pick(groups, 0, 1);   // Type: White
        // Group 1 is only opened to look at it: right after a choice in group 0, nothing in group
        // 1 may be highlighted (-1).
        groups.expandGroup(1);
        settle();
        assertEquals(-1, highlighted(groups, 1));
        pick(groups, 1, 0);   // Varietal: Chardonnay
        // Group 0 must still highlight choice 1 after the pick in group 1, so one group's choice
        // leaves the other's alone.
        groups.expandGroup(0);
        settle();
        assertEquals(1, highlighted(groups, 0));
    }

    @Test
    public void moreProductsLoadWhenTheListIsScrolledToItsEnd() {
        HomeActivity home = browseAsGuest();
        tapTile(openFindProduct(home), 4);
        FragmentSearch wines = searchResults(home);
        ListView list = (ListView) find(wines, R.id.list_product_detail);
        // The first page holds 10 wines.
        assertEquals(10, names(wines).size());

        // Selecting the last row scrolls to the list's end, which must load the next page and take
        // the count from 10 to 12.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor("the second page", () -> names(wines).size() == 12);
        // A second scroll to the end must load nothing more. The count stays 12, and the adapter
        // reports no more items.
        list.setSelection(list.getAdapter().getCount() - 1);
        settle();

        assertEquals(12, names(wines).size());
        assertEquals("Willamette Pinot Noir Reserve", names(wines).get(11));
        assertFalse(((AdapterSearch) list.getAdapter()).isMoreItem());
    }

    @Test
    public void aSearchTextShorterThanThreeCharactersIsRefused() {
        HomeActivity home = browseAsGuest();
        FragmentFindProduct findProduct = openFindProduct(home);
        EditText text = (EditText) find(findProduct, R.id.edtProductSearch);
        // "ab" is two characters, one short of the minimum named in the error.
        text.setText("ab");
        click(find(findProduct, R.id.btnProductSearch));
        settle();
        assertEquals("Please enter atleast three characters!!", text.getError().toString());
        // The same fragment is still shown, so the refused search did not open results.
        assertSame(findProduct, shown(home));

        // "gin" is exactly three characters and is accepted.
        text.setText("gin");
        click(find(findProduct, R.id.btnProductSearch));
        FragmentSearch search = searchResults(home);
        // The results screen has its own box and Go button with the same minimum, and a refusal
        // there keeps the gin result listed.
        EditText again = (EditText) find(search, R.id.product_search);
        again.setText("ab");
        click(find(search, R.id.product_Go));
        settle();
        assertEquals("Please enter atleast three characters!!", again.getError().toString());
        assertEquals(Collections.singletonList("Copper Still London Dry Gin"), names(search));
    }

    @Test
    public void aBranchWithoutClubPricesHidesTheClubSwitch() {
        // At BROOKLYN the club layout stays invisible, both on Find a Product and on the beer
        // results.
        HomeActivity home = browseAsGuest(BROOKLYN);
        FragmentFindProduct findProduct = openFindProduct(home);

        assertEquals(View.INVISIBLE, find(findProduct, R.id.clubLayout).getVisibility());
        tapTile(findProduct, 2);
        assertEquals(View.INVISIBLE, find(searchResults(home), R.id.clubLayout).getVisibility());
    }

    /** The position of the highlighted choice in the open group, or -1. */
    private static int highlighted(ExpandableListView groups, int group) {
        // The list child at group + 1 is taken as the row that holds that group's choices grid.
        GridView grid = (GridView) groups.getChildAt(group + 1).findViewById(R.id.order_product_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.order_product_name);
            // A choice counts as highlighted when its name is drawn in the white color resource;
            // the first such position is returned.
            if (name.getCurrentTextColor() == name.getResources().getColor(R.color.white)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens a group of the filter dialog and taps one of its choices. */
    private static void pick(ExpandableListView groups, int group, int choice) {
        // The group is expanded and settled first, so its grid's child views exist before they are
        // looked up.
        groups.expandGroup(group);
        settle();
        GridView grid = (GridView) groups.getChildAt(group + 1).findViewById(R.id.order_product_list);
        // Robolectric's shadow performs the item click at that position, and the following settle
        // lets the dialog react before the caller goes on.
        org.robolectric.Shadows.shadowOf(grid).performItemClick(choice);
        settle();
    }
}
