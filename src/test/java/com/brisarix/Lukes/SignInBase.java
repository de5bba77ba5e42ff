package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.google.gson.Gson;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the sign-in tests: screens are started and, once they finish, destroyed as the
 * system would, so a finished screen no longer answers the shared observers.
 */
public abstract class SignInBase extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes every screen, as when the user leaves the app, and starts it again. */
    protected Splash_Activity restartApp() {
        closeScreens();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens the closed ones had asked for
        }
        return startApp();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LocalData.SHARED_PREF, 0);
    }

    /** Saves the store as the app does once a store is chosen. */
    protected static void saveStore(int storeId) {
        StoreBranch saved = new StoreBranch();
        saved.setStoreId(storeId);
        prefs().edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true)
                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(saved)).commit();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for the screen to open the next one, checks its type, and starts it. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
            }
        }
        return start(type, next);
    }

    /** Starts the app at its launcher screen. */
    protected Splash_Activity startApp() {
        return start(Splash_Activity.class, new Intent());
    }

    protected IntroScreenActivity startAtIntro() {
        return follow(startApp(), IntroScreenActivity.class);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static boolean storePickerShown(Object screen) {
        return ((PopupWindow) field(screen, "pwindo")).isShowing();
    }

    /** The list of the store picker popup that the screen (activity or fragment) holds, checked to be open. */
    protected static ListView openStorePicker(Object screen) {
        assertTrue("store picker shown", storePickerShown(screen));
        return (ListView) ((PopupWindow) field(screen, "pwindo")).getContentView().findViewById(R.id.storeListViewPopup);
    }

    /** Taps the row of the store picker that shows the location (row 0 is the header). */
    protected static void pickStore(ListView list, String location) {
        for (int position = 1; position < list.getAdapter().getCount(); position++) {
            Object branch = list.getAdapter().getItem(position);
            if (branch instanceof StoreBranch && location.equals(((StoreBranch) branch).getLocation())) {
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return;
            }
        }
        throw new AssertionError("no store row " + location);
    }

    protected static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        return screen.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** A plain request to the backend, as a second look at what it recorded. */
    protected String post(String endpoint, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + endpoint).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return new String(answer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}
