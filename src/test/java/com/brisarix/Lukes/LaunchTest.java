/*
 * Starts the app at the splash screen and checks the store settings it loads into AppConstant
 * before handing over to the intro screen.
 */
package com.brisarix.Lukes;

import android.content.Intent;
import android.graphics.Color;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void splashLoadsTheStoreSettingsAndOpensTheIntroScreen() {
        Splash_Activity splash = startApp();

        Intent next = nextStarted(splash);

        assertEquals(IntroScreenActivity.class.getName(), next.getComponent().getClassName());
        // The loaded settings hold two branches, and the multi-store flag is set with them.
        assertEquals(2, AppConstant.GetStoreSettingsProjo.getStoreBranches().size());
        assertTrue(AppConstant.IS_MULTI_STORE);
        IntroScreenActivity intro = launch(IntroScreenActivity.class, next);
        assertTrue(intro.findViewById(R.id.tvTakeAPeek).isShown());
    }

    @Test
    public void aSavedStoreGetsItsThemeColours() {
        saveStore(1);
        Splash_Activity splash = startApp();

        nextStarted(splash);

        // The store saved before launch becomes AppConstant.StoreId, as the string "1".
        assertEquals("1", AppConstant.StoreId);
        assertEquals(Color.parseColor("#7B1E3A"), AppConstant.themeColor_parsed);
    }
}
