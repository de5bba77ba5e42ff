package com.brisarix.Lukes;

import android.content.Intent;
import android.graphics.Color;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void splashLoadsTheStoreSettingsAndOpensTheIntroScreen() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        Intent next = nextStarted(splash);

        assertEquals(IntroScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppConstant.GetStoreSettingsProjo.getStoreBranches().size());
        assertTrue(AppConstant.IS_MULTI_STORE);
        IntroScreenActivity intro = launch(IntroScreenActivity.class, next);
        assertTrue(intro.findViewById(R.id.tvTakeAPeek).isShown());
    }

    @Test
    public void aSavedStoreGetsItsThemeColours() {
        StoreBranch saved = new StoreBranch();
        saved.setStoreId(1);
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalData.SHARED_PREF, 0).edit()
                .putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true)
                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(saved)).commit();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        nextStarted(splash);

        assertEquals("1", AppConstant.StoreId);
        assertEquals(Color.parseColor("#7B1E3A"), AppConstant.themeColor_parsed);
    }
}
