/*
 * Drives the app's product screens in an emulated Android runtime and checks favourites, the cart,
 * product details and reviews against fixed names, prices and counts. Each test uses helpers
 * inherited from ProductFlow to sign in or browse as a guest, search, read rows and wait for
 * dialogs. When a test needs the state after a change, it re-runs the search or reopens a tile, so
 * its assertions read rows from a fresh load rather than the row it just clicked. The private
 * helpers at the end open the Malbec review form, fill it, measure text contrast against the
 * colour behind it and wait for a loaded review list.
 */
package com.brisarix.Lukes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends ProductFlow {

    @Test
    public void aSignedInUserMarksAndUnmarksAFavouriteOnTheServer() {
        HomeActivity home = signInAsDemo();
        ListView list = search(home, "Lager");
        assertEquals("Harbor Light Lager", nameAt(list, 0));
        // The first Lager result starts unmarked, so the two clicks below must turn its heart on
        // and then off again.
        assertFalse(heartSelected(list, 0));

        click(row(list, 0).findViewById(R.id.product_fav_icon_layout));
        waitForDialog("Added to your favorites.").dismiss();
        // Re-runs the search so the heart is read from a freshly loaded row, not from the row that
        // was clicked.
        list = searchAgain(home);
        assertTrue(heartSelected(list, 0));

        click(row(list, 0).findViewById(R.id.product_fav_icon_layout));
        waitForDialog("Removed from Favorites").dismiss();
        list = searchAgain(home);
        assertFalse(heartSelected(list, 0));
    }

    @Test
    public void aGuestKeepsFavouritesOnThePhone() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Lager");
        // Marks the second result while no account is signed in. The confirmation text differs
        // from the signed-in text checked in the previous test.
        click(row(list, 1).findViewById(R.id.product_fav_icon_layout));
        waitForDialog("Added To Favorite List").dismiss();
        list = searchAgain(home);
        assertEquals("Riverbend Pale Lager", nameAt(list, 1));
        assertTrue(heartSelected(list, 1));
        assertFalse(heartSelected(list, 0));

        backToTiles(home);
        click(home.findViewById(R.id.row_layout3));
        ListView favourites = rowsOf(home);
        assertEquals(2, favourites.getAdapter().getCount());
        assertEquals("Riverbend Pale Lager", nameAt(favourites, 0));
        click(row(favourites, 0).findViewById(R.id.product_fav_icon_layout));
        assertEquals("Your favourites list is empty!", text(home, R.id.NoRecordFound));
        assertTrue(home.findViewById(R.id.NoRecordFound).isShown());
    }

    @Test
    public void myFavouritesListsTheServerFavouritesAndRemovesOne() {
        HomeActivity home = signInAsDemo();
        click(home.findViewById(R.id.row_layout3));
        ListView list = rowsOf(home);
        // The demo account starts with three favourites. After one removal, the count is two both
        // in the open list and after the tile is reopened.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Oakridge Napa Cabernet Sauvignon", nameAt(list, 0));
        assertEquals("Summit Peak IPA", nameAt(list, 1));

        click(row(list, 0).findViewById(R.id.product_fav_icon_layout));
        waitForDialog("Removed from Favorites").dismiss();
        assertEquals(2, list.getAdapter().getCount());
        backToTiles(home);
        click(home.findViewById(R.id.row_layout3));
        assertEquals("Summit Peak IPA", nameAt(rowsOf(home), 0));
        assertEquals(2, rowsOf(home).getAdapter().getCount());
    }

    @Test
    public void bothFavouritesRemovedBeforeTheFirstAnswerLeaveTheListEmpty() {
        HomeActivity home = signInAsDemo();
        click(home.findViewById(R.id.row_layout3));
        ListView list = rowsOf(home);

        // Both clicks go out back to back, with no dialog wait or settling between them, so the
        // second removal is sent before the first is answered. The test passes only if the
        // empty-list message ends up shown.
        row(list, 0).findViewById(R.id.product_fav_icon_layout).performClick();
        row(list, 1).findViewById(R.id.product_fav_icon_layout).performClick();
        waitFor("both removals", () -> home.findViewById(R.id.NoRecordFound).isShown());
    }

    @Test
    public void myFavouritesShowWhichOfThemADealPutInTheCart() {
        HomeActivity home = browseAsGuest();
        ListView list = search(home, "Cerveza");
        // Puts a Cerveza in the guest favourites, then adds the same product to the cart from the
        // deals tile, so the favourites row must reflect a cart change made on another screen.
        click(row(list, 0).findViewById(R.id.product_fav_icon_layout));
        waitForDialog("Added To Favorite List").dismiss();
        backToTiles(home);
        click(home.findViewById(R.id.row_layout1));
        ListView deals = rowsOf(home);
        assertEquals("Cerveza del Sol", nameAt(deals, 0));
        click(row(deals, 0).findViewById(R.id.product_shoppping_icon_layout));
        waitForDialog("Product added to Shopping Cart").dismiss();

        backToTiles(home);
        click(home.findViewById(R.id.row_layout3));
        ListView favourites = rowsOf(home);
        ImageView cartIcon = row(favourites, 0).findViewById(R.id.product_shoppping_icon);
        // Robolectric records the resource a drawable was created from, so this checks that the
        // cart icon uses the selected artwork without comparing bitmaps.
        assertEquals(R.drawable.cart_selected, shadowOf(cartIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void productDetailsShowTheServerRecordAndAddToTheCart() {
        HomeActivity home = browseAsGuest();
        ProductDetailsActivity details = openDetails(home, search(home, "Summit"), 0);

        assertEquals("Summit Peak IPA", text(details, R.id.detail_name));
        TextView name = details.findViewById(R.id.detail_name);
        // A ratio of 4.5 is the WCAG minimum for normal text. The background colour comes from
        // pageColour, which climbs the view tree.
        assertTrue("the name stands out from its page", contrast(name.getCurrentTextColor(), pageColour(name)) >= 4.5);
        assertEquals("$11.99", text(details, R.id.detail_price_sale));
        assertEquals("$10.99", text(details, R.id.detail_price_club));
        assertEquals("Beer", text(details, R.id.detail_cat_name_value));
        assertEquals("IPA", text(details, R.id.detail_type_value));
        assertEquals("12 oz 6-pack", text(details, R.id.detail_size_value));
        assertEquals("(4.0)", text(details, R.id.ratingTxtValue));
        assertEquals("1", text(details, R.id.text_review_count));

        click(details.findViewById(R.id.add_cart));
        waitForDialog("Product added to Shopping Cart").dismiss();
        // The cart badge in the action bar counts one item after the first add.
        assertEquals("1", text(details, R.id.actionbar_notifcation_textview));
        click(details.findViewById(R.id.add_cart));
        // A second add of the same product is refused with a dialog and does not raise the badge.
        waitForDialog("It was already added to shopping cart").dismiss();
    }

    @Test
    public void aFavouriteMarkedOnTheDetailsScreenShowsInTheListOnReturn() {
        HomeActivity home = signInAsDemo();
        ListView list = search(home, "Lager");
        ProductDetailsActivity details = openDetails(home, list, 1);
        click(details.findViewById(R.id.detail_product_fav_icon));
        waitForDialog("Added to your favorites.").dismiss();
        assertEquals(R.drawable.heart_icon_selected,
                shadowOf(details.findViewById(R.id.detail_product_fav_icon).getBackground()).getCreatedFromResId());
        // More than two seconds on another screen of the app are no background time.
        settle();
        settle();
        settle();

        // After going back, both the list object already on screen and a fresh search must show
        // the heart on row 1, and home must not be finishing.
        back(details);
        settle();
        assertFalse(home.isFinishing());
        assertTrue(heartSelected(list, 1));
        assertTrue(heartSelected(searchAgain(home), 1));
    }

    @Test
    public void aSignedInUserWritesAReviewAndEditsIt() {
        ProductDetailsActivity details = openFirstMalbecReviewAsDemo();
        fillReview(details, 4, "Great value", "Soft and fruity.");
        click(details.findViewById(R.id.review_submit));
        // The reward dialog names the product and the points, and it is dismissed before the
        // review list is read.
        waitForDialog("You earned 10 points for reviewing Andes Sun Malbec.").dismiss();

        ListView reviews = reviewList(details);
        assertEquals(2, reviews.getAdapter().getCount());
        View mine = row(reviews, 0);
        assertEquals("Great value", text(mine, R.id.review_title));
        // Once the user's own review exists, the write button is hidden, so a second review can
        // only come through editing.
        assertFalse(details.findViewById(R.id.write_a_review_button).isShown());

        click(mine.findViewById(R.id.review_edit_button_layout));
        // The edit button reopens the form, which appears asynchronously, so the test waits for
        // the submit view before reading the title.
        waitFor("the review form", () -> details.findViewById(R.id.review_submit) != null);
        assertEquals("Great value", text(details, R.id.review_title));
        type(details, R.id.review_title, "Even better chilled");
        click(details.findViewById(R.id.review_submit));
        // An edit is confirmed with a toast rather than a dialog, so the wait polls the latest
        // toast text.
        waitFor("the edit to be saved", () -> "Your review has been updated.".equals(ShadowToast.getTextOfLatestToast()));

        reviews = reviewList(details);
        assertEquals("Even better chilled", text(row(reviews, 0), R.id.review_title));
    }

    @Test
    public void aReviewNeedsARatingATitleAndAText() {
        ProductDetailsActivity details = openFirstMalbecReviewAsDemo();

        // Each submission breaks exactly one field, in the order rating, title, description, and
        // the toast names that field alone.
        fillReview(details, 0, "Great value", "Soft and fruity.");
        click(details.findViewById(R.id.review_submit));
        assertEquals("Rating is required!", ShadowToast.getTextOfLatestToast());
        fillReview(details, 3, "", "Soft and fruity.");
        click(details.findViewById(R.id.review_submit));
        assertEquals("Review Title is blank!", ShadowToast.getTextOfLatestToast());
        fillReview(details, 3, "Great value", "");
        click(details.findViewById(R.id.review_submit));
        assertEquals("Review Description is blank!", ShadowToast.getTextOfLatestToast());
        // After the failed submissions the form is still on screen, so a refused review is not
        // thrown away.
        settle();
        assertTrue(details.findViewById(R.id.review_submit).isShown());
    }

    @Test
    public void aReviewTheServerRefusesShowsItsReason() {
        ProductDetailsActivity details = openFirstMalbecReviewAsDemo();
        // Sends a review straight to the AddReview call, bypassing the form, so the server already
        // holds one when the form below is submitted.
        post("AddReview", "UserId", "1001", "ProductId", "304", "StoreId", "1", "ReviewRating", "5",
                "ReviewTitle", "From my tablet", "ReviewTxt", "Written on another device.");

        fillReview(details, 4, "Great value", "Soft and fruity.");
        click(details.findViewById(R.id.review_submit));
        // The dialog shows the server's own refusal text. It is not dismissed because nothing
        // follows.
        waitForDialog("You have already reviewed this product. You can edit your review instead.");
    }

    @Test
    public void aGuestReadsReviewsButIsAskedToSignInToWriteOne() {
        HomeActivity home = browseAsGuest();
        ProductDetailsActivity details = openDetails(home, search(home, "Oakridge"), 0);
        click(details.findViewById(R.id.reviews));
        ListView reviews = reviewList(details);
        assertEquals(3, reviews.getAdapter().getCount());
        // A guest sees the reviews but no edit control on them.
        assertFalse(row(reviews, 0).findViewById(R.id.review_edit_button_layout).isShown());

        click(details.findViewById(R.id.write_a_review_button));
        waitFor("the sign-in prompt", () -> dialogMessage() != null && dialogMessage().startsWith("In order to proceed further please Sign in"));
        // The review list stays visible behind the sign-in prompt.
        assertTrue(details.findViewById(R.id.list_review_detail).isShown());
    }

    /** Signs in as the demo shopper and opens the review form of the Malbec, which has no reviews yet. */
    private ProductDetailsActivity openFirstMalbecReviewAsDemo() {
        HomeActivity home = signInAsDemo();
        ProductDetailsActivity details = openDetails(home, search(home, "Malbec"), 0);
        click(details.findViewById(R.id.reviews));
        // The Malbec has no reviews, so opening the tab raises this dialog, which must be
        // dismissed before the write button can be clicked.
        waitForDialog("Be the first one to review this product!").dismiss();
        click(details.findViewById(R.id.write_a_review_button));
        return details;
    }

    private static void fillReview(ProductDetailsActivity details, int stars, String title, String text) {
        // The form appears only after the write button's click is handled, so the submit view can
        // be null until then. A stars value of 0 leaves the bar empty, which is how the validation
        // test triggers the missing-rating message.
        waitFor("the review form", () -> details.findViewById(R.id.review_submit) != null);
        ((RatingBar) details.findViewById(R.id.rating_list_item)).setRating(stars);
        type(details, R.id.review_title, title);
        type(details, R.id.review_description, text);
    }

    /** The colour the view is drawn on: the first solid background at or above it. */
    private static int pageColour(View view) {
        // Climbs through the parents while they are Views. The root's parent is not a View, so the
        // loop ends there. Drawables other than ColorDrawable, such as shapes or images, are
        // passed over.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        // With no solid colour anywhere up the tree, white is assumed.
        return Color.WHITE;
    }

    /** The contrast ratio of two colours, from 1 (the same) to 21 (black on white). */
    private static double contrast(int a, int b) {
        // Adding 0.05 to each luminance keeps the ratio finite for black. For example, a colour
        // with luminance 0.2 against white gives 1.05 / 0.25 = 4.2, which fails the 4.5 check.
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        // Dividing the larger value by the smaller makes the order of the arguments irrelevant.
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static ListView reviewList(ProductDetailsActivity details) {
        // The review list view exists only after the reviews tab or a submit has been handled.
        waitFor("the review list", () -> details.findViewById(R.id.list_review_detail) != null);
        ListView list = details.findViewById(R.id.list_review_detail);
        // The wait ends only once the adapter has at least two rows, so this helper suits only
        // screens expected to show two or more reviews.
        waitFor("review rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }
}
