package com.brisarix.Lukes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountStoreTest extends AppTest {

    @Test
    public void couponsListsTheStoresCoupons() {
        HomeActivity home = signInAsDemo();
        openDrawerEntry(home, R.id.relLayoutCoupons);

        RecyclerView list = waitForView(home, R.id.couponsListRecycleView);
        // The adapter is set only after the answer comes in, so the wait needs an adapter and at
        // least one bound row.
        waitFor("the coupons", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("WELCOME10", text(list.getChildAt(0), R.id.tvCouponCode));
        assertEquals("10% off orders of $25.00 or more. One use per customer.", text(list.getChildAt(0), R.id.tvCouponDesc));
        // A coupon still valid shows its date in dark green; an expired one, like SPRING15 below,
        // shows it in red.
        assertEquals(Color.parseColor("#006400"), ((TextView) list.getChildAt(0).findViewById(R.id.tvCouponExpDate)).getCurrentTextColor());
        // Row 2 may not be laid out yet, so the helper scrolls it into view before reading it.
        View spring = row(list, 2);
        assertEquals("SPRING15", text(spring, R.id.tvCouponCode));
        assertTrue(text(spring, R.id.tvCouponExpDate).startsWith("Expired on "));
        assertEquals(Color.RED, ((TextView) spring.findViewById(R.id.tvCouponExpDate)).getCurrentTextColor());
    }

    @Test
    public void loyaltyCardShowsTheCardAndPoints() {
        HomeActivity home = signInAsDemo();
        openDrawerEntry(home, R.id.relLayoutLoyaltyCard);

        View screen = waitForView(home, R.id.loyality_number).getRootView();
        waitFor("the card", () -> text(screen, R.id.loyality_number).length() > 0);
        assertEquals("LK100200300", text(screen, R.id.loyality_number));
        // The values keep a leading space, which the assertions include.
        assertEquals(" 395", text(screen, R.id.loyality_fs_point_value));
        assertEquals(" 15.00", text(screen, R.id.loyality_fs_credits_value));
    }

    @Test
    public void aShopperWithoutACardIsToldSo() {
        // This shopper has no loyalty card, so the app answers with a toast.
        HomeActivity home = signIn("mike@example.com", "mike1234");
        openDrawerEntry(home, R.id.relLayoutLoyaltyCard);

        waitFor("the answer", () -> "Loyalty card not found !".equals(ShadowToast.getTextOfLatestToast()));
        // The card screen is still shown, but its number stays empty.
        assertEquals("", text(home.findViewById(R.id.loyality_number).getRootView(), R.id.loyality_number));
    }

    @Test
    public void aGuestIsAskedToSignInForOrdersAndTheLoyaltyCard() {
        HomeActivity home = browseAsGuest();

        // The tile that opens My Orders for a signed-in shopper only prompts a guest to sign in.
        click(waitForView(home, R.id.row_layout));
        assertEquals("In order to proceed further please Sign in or Sign Up for the app", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        openDrawerEntry(home, R.id.relLayoutLoyaltyCard);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Accepting the prompt sends the guest back to the intro screen.
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.brisarix.Lukes.IntroScreen.IntroScreenActivity", nextStarted(home).getComponent().getClassName());
        // The loyalty card screen never opened for the guest.
        assertEquals(null, home.findViewById(R.id.loyality_number));
    }

    @Test
    public void contactShowsHoursAndCallsMailsAndDirects() {
        HomeActivity home = signInAsDemo();
        openDrawerEntry(home, R.id.relLayoutContactUs);

        View screen = waitForView(home, R.id.layout_Contact);
        waitFor("the store details", () -> text(screen, R.id.label_store_name).length() > 0);
        assertEquals("1200 Broadway\nNew York,New York 10001", text(screen, R.id.label_where_value));
        assertEquals("12:00 PM", text(screen, R.id.label_sunday_value));
        assertEquals("8:00 PM", text(screen, R.id.label_sunday_value2));
        assertTrue(screen.findViewById(R.id.deliveryHousBlock).isShown());
        assertEquals("Closed", text(screen, R.id.label_delivery_sunday_value));
        assertEquals("9:00 PM", text(screen, R.id.label_delivery_monday_value2));
        // The main table gets no rows for this store.
        assertEquals(0, ((TableLayout) screen.findViewById(R.id.maintable)).getChildCount());

        click(screen.findViewById(R.id.button_call));
        Intent call = nextStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(212) 555-0100", call.getData().toString());

        click(screen.findViewById(R.id.button_email));
        // The mail intent comes wrapped in a chooser, so the address is read from the intent
        // inside it.
        Intent mail = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("midtown@lukes.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(screen.findViewById(R.id.image_map));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the map first asks for confirmation, and only the positive button starts
        // directions.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Uri map = nextStarted(home).getData();
        // The directions URI carries its origin and destination as query parameters.
        assertEquals("40.7484,-73.9857", map.getQueryParameter("origin"));
        assertEquals("40.7466,-73.9885", map.getQueryParameter("destination"));
    }
}
