/*
 * Checks the invite-a-friend screen. The mail, share-app and SMS routes each start an outside
 * activity whose intent carries the demo referral code. Feeding a cancelled result back to that
 * activity must still bring the points reward dialog. The fake outside parts are set up before
 * signing in: PhoneBook serves a fixed address book under the contacts authority, and
 * installShareApp registers activities that accept plain-text sends. The contacts tests also check
 * row order, search filtering and which numbers end up in the smsto address. A guest is stopped by
 * a sign-in prompt.
 */
package com.brisarix.Lukes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.SearchView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Refer.FragmentContactsList;
import com.brisarix.Lukes.Refer.FragmentRefer;
import com.brisarix.Lukes.Refer.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends AppTest {

    /**
     * The same text comes for every route, so a second reward is told apart from the first by its
     * dialog object.
     */
    private static final String REWARD = "You earned 10 points for inviting a friend.";

    /** The phone's address book: one number saved under a number, two named contacts. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE});
            // The display name equals the number, which the app shows as a contact with no name.
            rows.addRow(new Object[]{"1", "5551234", "5551234", Phone.TYPE_MOBILE});
            rows.addRow(new Object[]{"2", "Anna Berg", "2125550101", Phone.TYPE_MOBILE});
            rows.addRow(new Object[]{"3", "Carl Diaz", "2125550102", Phone.TYPE_MOBILE});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static FragmentRefer openInvite(HomeActivity home) {
        openDrawerEntry(home, R.id.relLayoutInviteFriends);
        FragmentRefer refer = waitForShown(home, FragmentRefer.class);
        settle();
        return refer;
    }

    private static void fillAddressBook() {
        ProviderInfo contactsProvider = new ProviderInfo();
        // Registering under ContactsContract.AUTHORITY makes the app's contact queries reach
        // PhoneBook.
        contactsProvider.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(contactsProvider);
    }

    private static void installShareApp(String label) throws Exception {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package name comes from the label, e.g. Messages gives com.example.messages, which
        // the share test expects as the sent intent's package.
        ComponentName app = new ComponentName("com.example." + label.toLowerCase(), "com.example.Share");
        apps.addActivityIfNotPresent(app).nonLocalizedLabel = label;
        // ACTION_SEND with the DEFAULT category and text/plain type lets a plain-text send query
        // on the package manager resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        apps.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void invitingByMailOrAShareAppIsRecordedAndRewarded() throws Exception {
        installShareApp("Messages");
        installShareApp("Facebook");
        HomeActivity home = signInAsDemo();
        FragmentRefer refer = openInvite(home);

        click(refer.getView().findViewById(R.id.inviteMailBtn));
        IntentForResult mail = shadowOf(home).getNextStartedActivityForResult();
        // Mail starts with a bare mailto: address, so no recipient is filled in.
        assertEquals("mailto:", mail.intent.getDataString());
        assertEquals("Try the Lukes Wine & Spirits app", mail.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.intent.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referral code DEMO42.\nhttps://lukes.example/app"));
        // Mail apps come back with RESULT_CANCELED even after sending.
        shadowOf(home).receiveResult(mail.intent, Activity.RESULT_CANCELED, null);
        waitFor("the reward", () -> REWARD.equals(dialogMessage()));
        AlertDialog mailReward = ShadowAlertDialog.getLatestAlertDialog();

        click(refer.getView().findViewById(R.id.inviteMoreBtn));
        ShareActivity share = follow(home, ShareActivity.class);
        ListView apps = (ListView) share.findViewById(R.id.listView1);
        // Both apps were installed, yet only Messages is listed.
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Messages", text(apps.getChildAt(0), R.id.label));
        click(apps.getChildAt(0).findViewById(R.id.shareItem));
        IntentForResult chooser = shadowOf(share).getNextStartedActivityForResult();
        // The started intent is a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent sent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.messages", sent.getPackage());
        // Here the code and link are joined by a space, while the mail body joins them with a
        // newline.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("DEMO42. https://lukes.example/app"));
        shadowOf(share).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // A wait on the text alone would pass at once on the mail reward, so the test waits for a
        // newer dialog.
        waitFor("the second reward", () -> ShadowAlertDialog.getLatestAlertDialog() != mailReward);
        assertEquals(REWARD, dialogMessage());
    }

    @Test
    public void invitingChosenPhoneContactsBySmsIsRecordedAndRewarded() {
        fillAddressBook();
        HomeActivity home = signInAsDemo();
        FragmentRefer refer = openInvite(home);

        click(refer.getView().findViewById(R.id.inviteContactBtn));
        FragmentContactsList contacts = waitForShown(home, FragmentContactsList.class);
        settle();
        RecyclerView list = (RecyclerView) contacts.getView().findViewById(R.id.contacts_list);
        waitFor("the contacts", () -> list.getAdapter() != null);
        // All three PhoneBook rows are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        // A contact saved under a number goes last and shows no name.
        assertEquals("Anna Berg", text(row(list, 0), R.id.name));
        assertEquals("", text(row(list, 2), R.id.name));
        assertEquals("5551234", text(row(list, 2), R.id.no));
        // Rows 1 and 2 are Carl Diaz and the number-only contact, so their numbers make up the
        // smsto address.
        click(row(list, 1).findViewById(R.id.contact_select_layout));
        click(row(list, 2).findViewById(R.id.contact_select_layout));
        click(contacts.getView().findViewById(R.id.selectContactBtn));

        IntentForResult sms = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, sms.intent.getAction());
        // Each chosen number is followed by a comma, the last one included.
        assertEquals("smsto:2125550102,5551234,", sms.intent.getDataString());
        assertTrue(sms.intent.getStringExtra("sms_body").contains("DEMO42"));
        shadowOf(home).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
        waitFor("the reward", () -> REWARD.equals(dialogMessage()));
        // After the reward, the invite screen is shown again.
        waitForShown(home, FragmentRefer.class);
    }

    @Test
    public void theContactSearchNarrowsTheListAndOnlyTheChosenAreInvited() {
        fillAddressBook();
        HomeActivity home = signInAsDemo();
        click(openInvite(home).getView().findViewById(R.id.inviteContactBtn));
        FragmentContactsList contacts = waitForShown(home, FragmentContactsList.class);
        settle();
        RecyclerView list = (RecyclerView) contacts.getView().findViewById(R.id.contacts_list);
        waitFor("the contacts", () -> list.getAdapter() != null);

        ((SearchView) contacts.getView().findViewById(R.id.searchView)).setQuery("DIAZ", false);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.contact_select_layout));
        ((SearchView) contacts.getView().findViewById(R.id.searchView)).setQuery("", false);
        // Clearing the query brings back all three rows, and the choice made while the list was
        // filtered is kept.
        assertEquals(3, list.getAdapter().getItemCount());
        click(contacts.getView().findViewById(R.id.selectContactBtn));

        // Only Carl Diaz's number is sent, so clearing the search chose no one else.
        assertEquals("smsto:2125550102,", shadowOf(home).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeInviting() {
        HomeActivity home = browseAsGuest();

        openDrawerEntry(home, R.id.relLayoutInviteFriends);

        assertEquals("In order to proceed further please Sign in or Sign Up for the app", dialogMessage());
        settle();
        // The invite screen was never added; it is looked up by its class name as the tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(FragmentRefer.class.getName()));
    }
}
