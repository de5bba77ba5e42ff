/*
 * Checks the notification inbox opened from the drawer, the push on/off switch, the category
 * choices, and how the FCM service turns incoming messages into system notifications. The inbox
 * helpers wait for the list adapter and count rows through notifications, which leaves out the
 * hidden paging row. Pushes go straight to FCMMessageReceiverService.onMessageReceived, and the
 * posted notification is read back from the shadowed NotificationManager. The category helpers
 * tell whether a choice is selected by its label's text colour.
 */
package com.brisarix.Lukes;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.FCM.FCMMessageReceiverService;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Notification.AdapterNotification;
import com.brisarix.Lukes.Notification.FragmentNotification;
import com.brisarix.Lukes.Notification.FragmentNotificationList;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotifyTest extends AppTest {

    @Test
    public void theInboxShowsTheNotificationsPageByPage() {
        HomeActivity home = signInAsDemo();

        ListView list = openInbox(home);

        // Ten on the first page, not counting the paging row.
        assertEquals(10, notifications(list));
        assertEquals("New arrival: Glen Harrow 12 Year is now $49.99.", ((AdapterNotification) list.getAdapter()).getItem(0).getMessage());
        // Selecting the hidden paging row brings in a second page of two more, twelve in all.
        list.setSelection(list.getCount() - 1); // scrolled to the end
        waitFor("the second page", () -> notifications(list) == 12);
        settle();
        assertEquals(12, notifications(list));
        // Row 11 is the last of the twelve.
        assertEquals("Welcome to Lukes Wine & Spirits!", ((AdapterNotification) list.getAdapter()).getItem(11).getMessage());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeTheInboxOrTheProfile() {
        HomeActivity home = browseAsGuest();

        for (int row : new int[]{R.id.relLayoutNotification, R.id.relLayoutProfile}) {
            openDrawerEntry(home, row);
            assertEquals("In order to proceed further please Sign in or Sign Up for the app", dialogMessage());
            // The negative button turns down signing in and must leave the home fragment in place,
            // for both drawer rows.
            shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            settle();
            assertTrue(shown(home) instanceof FragmentHome);
        }
    }

    @Test
    public void pushCanBeTurnedOffAfterConfirmingAndOnAgain() {
        HomeActivity home = signInAsDemo();
        ListView list = openInbox(home);
        CompoundButton toggle = (CompoundButton) home.findViewById(R.id.notification_toggle);
        TextView label = (TextView) home.findViewById(R.id.notificatioStatusLabel);

        click(toggle);
        // Turning down the confirmation keeps the switch on and the list untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(toggle.isChecked());
        assertEquals(10, notifications(list));

        click(toggle);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the switch to go off", () -> "Notification turned off successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toggle.isChecked());
        // getCount is read directly here: with push off even the paging row is gone, so
        // notifications would give -1.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(label.isShown());

        // Switching it back on needs no confirmation; the test only waits for the toast and the
        // refilled list.
        click(toggle);
        waitFor("the switch to go on", () -> "Notification turned on successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list again", () -> list.getAdapter().getCount() > 0);
        assertTrue(toggle.isChecked());
        assertEquals(10, notifications(list));
        assertFalse(label.isShown());
    }

    @Test
    public void chosenCategoriesAreSavedAndShownOnReopening() {
        HomeActivity home = signInAsDemo();
        openInbox(home);
        openCategories(home);
        // The demo shopper's saved choice starts with beer selected and liquor not.
        assertTrue(isSelected(home, R.id.text_beer));
        assertFalse(isSelected(home, R.id.text_liquor));

        // Tapping a subcategory toggles its circle: beer goes off and liquor on.
        tap(home, R.id.layout_Circle_Beer, "IPA");
        tap(home, R.id.layout_Circle_Liquor, "Whiskey");
        assertFalse(isSelected(home, R.id.text_beer));
        assertTrue(isSelected(home, R.id.text_liquor));
        click(home.findViewById(R.id.button_save));
        waitFor("the save", () -> "Saved Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        waitForShown(home, FragmentNotificationList.class);

        openCategories(home);
        // Reopening shows the saved state, with wine and event still selected.
        assertFalse(isSelected(home, R.id.text_beer));
        assertTrue(isSelected(home, R.id.text_liquor));
        assertTrue(isSelected(home, R.id.text_wine));
        assertTrue(isSelected(home, R.id.text_event));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheInbox() {
        signInAsDemo();

        Notification shown = receivePush("Weekend deal", "20% off all wines this weekend.");

        assertEquals("Weekend deal", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off all wines this weekend.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The content intent's saved intent shows what tapping the notification would start.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        HomeActivity home = launch(HomeActivity.class, open);
        waitForShown(home, FragmentNotificationList.class);
    }

    @Test
    public void aPushBeforeSigningInOpensTheLogin() {
        Notification shown = receivePush("Hello", "Sign in to see our deals.");

        // Without a signed-in shopper, the same tap leads to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyPushIsPassedOverWithoutANotification() {
        signInAsDemo();
        // With no gcm.notification keys, the message carries data only.
        RemoteMessage message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .addData("inbox", "refresh")
                .setMessageId("m-2")
                .build();

        Robolectric.setupService(FCMMessageReceiverService.class).onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted to the notification manager.
        assertEquals(0, shadowOf(manager).size());
    }

    /** Hands a notification message, as FCM delivers it, to the app's messaging service. */
    private static Notification receivePush(String title, String body) {
        RemoteMessage message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .addData("gcm.notification.e", "1")
                .addData("gcm.notification.title", title)
                .addData("gcm.notification.body", body)
                .setMessageId("m-1")
                .build();
        // The device's notification sound, which the service plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo());
        Robolectric.setupService(FCMMessageReceiverService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted; it is returned for the caller to check.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Opens the categories from the inbox's settings control and waits for the saved choice. */
    private static void openCategories(HomeActivity home) {
        click(home.findViewById(R.id.notification_settings));
        waitForShown(home, FragmentNotification.class);
        // Wine shows as selected once the saved choice has loaded, so this wait marks the load as
        // finished.
        waitFor("the saved choice", () -> isSelected(home, R.id.text_wine));
    }

    /** Opens a category circle and taps one of its subcategories, then closes the list. */
    private static void tap(HomeActivity home, int circleId, String subcategory) {
        click(home.findViewById(circleId));
        // The subcategory list is a dialog fragment, found by its tag in the shown fragment's
        // manager.
        DialogFragment dialog = (DialogFragment) shown(home).getFragmentManager().findFragmentByTag("details_dialog");
        ListView rows = (ListView) dialog.getView().findViewById(R.id.list_notification_category);
        // Rows are searched as child views, so the wait makes sure every adapter item has one laid
        // out.
        waitFor("the subcategories", () -> rows.getChildCount() == rows.getAdapter().getCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text equals the subcategory is clicked; if none matches, nothing
            // changes.
            if (text(rows.getChildAt(i), R.id.text_category).equals(subcategory)) {
                click(rows.getChildAt(i).findViewById(R.id.text_category_layout));
            }
        }
        click(dialog.getView().findViewById(R.id.button_notification_category_done));
    }

    private static boolean isSelected(HomeActivity home, int labelId) {
        // Selected labels are drawn in vivid_color; any other colour counts as not selected.
        return ((TextView) home.findViewById(labelId)).getCurrentTextColor() == home.getResources().getColor(R.color.vivid_color);
    }

    private ListView openInbox(HomeActivity home) {
        openDrawerEntry(home, R.id.relLayoutNotification);
        waitForShown(home, FragmentNotificationList.class);
        // The inbox list uses the list_product_detail id.
        ListView list = (ListView) home.findViewById(R.id.list_product_detail);
        waitFor("the notifications", () -> list.getAdapter() != null);
        return list;
    }

    /** The list's last row is a hidden one that asks for the next page. */
    private static int notifications(ListView list) {
        // One is taken off for that row; an empty adapter would give -1.
        return list.getAdapter().getCount() - 1;
    }
}
