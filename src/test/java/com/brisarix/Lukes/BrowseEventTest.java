/*
 * Checks two routes to an event's detail page: the first page of the home carousel, and a row
 * picked from the full event list. The carousel test also taps the map image, accepts the
 * confirmation dialog and reads the view intent that follows, checking its destination query
 * parameter. The list test scrolls to the end first, so any load of a further page would have run
 * before the adapter's state is checked.
 */
package com.brisarix.Lukes;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.brisarix.Lukes.Event.AdapterEventList;
import com.brisarix.Lukes.Event.Fragment_Event_Description;
import com.brisarix.Lukes.Event.Fragment_Event_List;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BrowseEventTest extends BrowseBase {

    @Test
    public void aCarouselEventOpensItsDetailsAndDirectionsToTheStore() {
        HomeActivity home = browseAsGuest();
        FragmentHome fragmentHome = waitForShown(home, FragmentHome.class);
        ViewPager pager = (ViewPager) find(fragmentHome, R.id.business_details_pager);
        // Four carousel pages are expected, the same four events the list test counts.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Rose & Sparkling Week-Tap Here", text(fragmentHome, R.id.event_name));

        click(pager.getChildAt(0));
        Fragment_Event_Description details = waitForShown(home, Fragment_Event_Description.class);
        // The detail fields are filled after the fragment is shown, so this waits for a non-empty
        // title before any field is read.
        waitFor("the event details", () -> text(details, R.id.image_title).length() > 0);
        assertEquals("Rose & Sparkling Week", text(details, R.id.image_title));
        assertEquals("Free", text(details, R.id.label_price_value));
        assertEquals("10:00 AM-10:00 PM", text(details, R.id.event_time));
        assertEquals("1200 Broadway\nNew York,New York 10001", text(details, R.id.label_where_value));

        click(find(details, R.id.image_map));
        // Accepts the most recent alert dialog; the started intent is read only after this, so it
        // is the one the positive button triggers.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // getQueryParameter returns the decoded value, so the comparison is against plain
        // "latitude,longitude" text.
        assertEquals("40.7466,-73.9885", maps.getData().getQueryParameter("destination"));
    }

    @Test
    public void viewAllEventsListsThemAndOpensOne() {
        HomeActivity home = browseAsGuest();
        click(find(waitForShown(home, FragmentHome.class), R.id.view_more));
        Fragment_Event_List events = waitForShown(home, Fragment_Event_List.class);
        ListView list = (ListView) find(events, R.id.list_event_name);
        AdapterEventList adapter = (AdapterEventList) list.getAdapter();
        // Selecting the last row is what would trigger a request for more events; settle lets that
        // finish before the counts are read.
        list.setSelection(adapter.getCount() - 1);
        settle();
        assertEquals(4, adapter.getData().GetEventListArray.size());
        assertFalse(adapter.isMoreItem());   // all four came on the first page

        assertEquals("Craft Beer Night", adapter.getItem(2).getEventName());
        // performItemClick goes through the list's item click listener, just as a tap on row 2
        // would.
        shadowOf(list).performItemClick(2);
        Fragment_Event_Description details = waitForShown(home, Fragment_Event_Description.class);
        waitFor("the event details", () -> text(details, R.id.image_title).length() > 0);
        assertEquals("Craft Beer Night", text(details, R.id.image_title));
        assertEquals("$10.00", text(details, R.id.label_price_value));
        assertEquals("07:00 PM-09:00 PM", text(details, R.id.event_time));
    }
}
