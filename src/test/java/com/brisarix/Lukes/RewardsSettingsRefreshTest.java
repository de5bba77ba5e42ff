package com.brisarix.Lukes;

import android.content.Intent;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store settings are loaded again when the app comes back from the background. */
public class RewardsSettingsRefreshTest extends AppTest {

    @Test
    public void theSettingsAreReloadedOnlyAfterTheAppWasInTheBackground() {
        HomeActivity first = signInAsDemo();
        Globalclass app = (Globalclass) first.getApplication();
        // Emptied here, so only a new answer from the server fills the settings again.
        AppConstant.GetStoreSettingsProjo = new GetStoreSettingsProjo();

        // A quick switch to another screen and back is not the background.
        controllerOf(first).pause().resume();
        settle();
        assertNull(shadowOf(first).getNextStartedActivity());

        controllerOf(first).pause().stop();
        waitFor("the app to count as in the background", () -> app.wasInBackground);
        controllerOf(first).start().resume();

        Intent restart = nextStarted(first);
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(2, AppConstant.GetStoreSettingsProjo.getStoreBranches().size());
        assertTrue(first.isFinishing());
    }
}
