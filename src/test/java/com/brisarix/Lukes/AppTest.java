package com.brisarix.Lukes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.brisarix.Lukes.Utility.Connection;
import com.brisarix.backend.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in per test with the app pointed at it, the app's
 * static state as it is at start, helpers that run the main looper while answers come in, and the
 * steps every part of the app is reached by: the app started at its splash screen, the intro
 * screen, signing in or taking a peek, the store branch, the home screen and its drawer. Screens
 * are started, covered, brought back and ended as the system does, so a screen that is gone no
 * longer answers the shared observers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MIDTOWN = "Midtown", BROOKLYN = "Brooklyn Heights";

    private static final Class<?>[] STATEFUL = {AppConstant.class, APIManager.class, ShoppingItemSingleton.class, Connection.class};
    private static Map<Field, Object> initialStatics;

    protected BackendServer backend;
    /** The screens started and not yet destroyed, the newest last. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private int otherPhoneOrders;

    @Before
    public void startBackend() throws Exception {
        restoreStatics();
        backend = BackendServer.start(0);
        AppConstant.BASE_URL = backend.baseUrl();
        AppConstant.AUTHORIZE_STAGING = backend.authorizeUrl();
        AppConstant.AUTHORIZE_LIVE = backend.authorizeUrl();
    }

    @After
    public void stopBackend() throws Exception {
        closeScreens();
        backend.stop();
        for (String name : new File("target/classes/com/brisarix/Lukes/Observer").list()) {
            if (!name.contains("$")) {
                Class<?> type = Class.forName("com.brisarix.Lukes.Observer." + name.replace(".class", ""));
                ((Observable) type.getMethod("getSharedInstance").invoke(null)).deleteObservers();
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, for answers that should change nothing. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ----- screens -----

    /**
     * Starts the activity that the intent names, as the system would: the screens on show are
     * paused, the new one is started and resumed, then the others are stopped, and destroyed when
     * they finished or the intent clears the task.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        List<ActivityController<?>> below = new ArrayList<>(screens);
        for (ActivityController<?> screen : below) {
            if (state(screen, "mResumed")) {
                screen.pause();
            }
        }
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        boolean clearTask = intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<?> screen : below) {
            if (clearTask || screen.get().isFinishing()) {
                end(screen);
            } else if (!state(screen, "mStopped")) {
                screen.stop();
            }
        }
        screens.add(started);
        return started.get();
    }

    /** Waits for the screen to open the next one, checks its type, and starts it. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Presses Back on the screen; when that closes it, the screen below comes back. */
    protected void back(Activity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        if (screen.isFinishing()) {
            returnFrom(screen);
        }
    }

    /** The screen finished itself: the one below it comes back and it is destroyed. */
    protected void returnFrom(Activity finished) {
        ActivityController<?> gone = controllerOf(finished);
        screens.remove(gone);
        if (state(gone, "mResumed")) {
            gone.pause();
        }
        screens.get(screens.size() - 1).restart().resume();
        end(gone);
    }

    /**
     * Closes every screen and drops the cart held in memory, as when the app's process ends; what
     * the app saved on the phone stays.
     */
    protected void endProcess() {
        closeScreens();
        // Screens the old ones asked to start go with them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        try {
            declaredField(ShoppingItemSingleton.class, "instance").set(null, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The controller of a screen the test started, to take it through its lifecycle by hand. */
    protected ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new IllegalStateException(screen + " was not started by the test");
    }

    private void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            end(screens.remove(i));
        }
    }

    /** Pauses, stops and destroys the screen, each step only where it has not happened yet. */
    private static void end(ActivityController<?> screen) {
        if (state(screen, "mResumed")) {
            screen.pause();
        }
        if (!state(screen, "mStopped")) {
            screen.stop();
        }
        if (!screen.get().isDestroyed()) {
            screen.destroy();
        }
    }

    /** One of the activity's own lifecycle flags (mResumed, mStopped). */
    private static boolean state(ActivityController<?> screen, String flag) {
        return ReflectionHelpers.<Boolean>getField(screen.get(), flag);
    }

    // ----- the way in: splash, intro, sign-in, store branch, home -----

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
    }

    /** Saves the store as the app does once a store is chosen. */
    protected static void saveStore(int storeId) {
        StoreBranch saved = new StoreBranch();
        saved.setStoreId(storeId);
        prefs().edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true)
                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(saved)).commit();
    }

    /** Starts the app at its launcher screen. */
    protected Splash_Activity startApp() {
        return launch(Splash_Activity.class, new Intent());
    }

    protected IntroScreenActivity startAtIntro() {
        return follow(startApp(), IntroScreenActivity.class);
    }

    /** The e-mail sign-in screen, from the intro screen. */
    protected LoginActivity openLogin() {
        IntroScreenActivity intro = startAtIntro();
        click(intro.findViewById(R.id.cardViewEmailLogin));
        return follow(intro, LoginActivity.class);
    }

    protected HomeActivity signInAsDemo() {
        return signIn("demo@example.com", "demo123");
    }

    /** Signs in with e-mail; without a store saved on the phone, Midtown is picked when the app asks. */
    protected HomeActivity signIn(String email, String password) {
        return signIn(openLogin(), email, password);
    }

    /** Signs in with e-mail on the sign-in screen that shows, as {@link #signIn(String, String)}. */
    protected HomeActivity signIn(LoginActivity login, String email, String password) {
        boolean storeSaved = storeSaved();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        click(login.findViewById(R.id.btnSignIn));
        return homeFrom(login, storeSaved ? null : MIDTOWN);
    }

    /** "Take a peek"; without a store saved on the phone, Midtown is picked when the app asks. */
    protected HomeActivity browseAsGuest() {
        return browseAsGuest(MIDTOWN);
    }

    protected HomeActivity browseAsGuest(String branch) {
        boolean storeSaved = storeSaved();
        IntroScreenActivity intro = startAtIntro();
        click(intro.findViewById(R.id.tvTakeAPeek));
        return homeFrom(intro, storeSaved ? null : branch);
    }

    private static boolean storeSaved() {
        return prefs().getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
    }

    /** Picks the branch (if any) in the screen's store picker, then waits for the home screen and its events. */
    private HomeActivity homeFrom(Activity from, String branch) {
        if (branch != null) {
            pickStore(from, branch);
        }
        HomeActivity home = follow(from, HomeActivity.class);
        waitFor("the home events", () -> shown(home) instanceof FragmentHome && text(home, R.id.event_name).length() > 0);
        // Robolectric keeps the starts "for result" in a list of their own: drop the ones made so far
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            continue;
        }
        return home;
    }

    private static boolean storePickerShown(Object screen) {
        return ((PopupWindow) field(screen, "pwindo")).isShowing();
    }

    /** The list of the store picker popup that the screen (activity or fragment) holds, checked to be open. */
    protected static ListView openStorePicker(Object screen) {
        assertTrue("store picker shown", storePickerShown(screen));
        return (ListView) ((PopupWindow) field(screen, "pwindo")).getContentView().findViewById(R.id.storeListViewPopup);
    }

    /** Waits for the screen's store picker and taps the row that shows the location (row 0 is the header). */
    protected static void pickStore(Object screen, String location) {
        waitFor("the store picker", () -> storePickerShown(screen));
        ListView list = openStorePicker(screen);
        for (int position = 1; position < list.getAdapter().getCount(); position++) {
            Object branch = list.getAdapter().getItem(position);
            if (branch instanceof StoreBranch && location.equals(((StoreBranch) branch).getLocation())) {
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return;
            }
        }
        throw new AssertionError("no store row " + location);
    }

    /**
     * Opens the drawer with the toolbar's button and taps one of its entries. Entries that stay on
     * this screen close the drawer; it is drawn until it is closed, as the screen's back handling
     * checks it.
     */
    protected static void openDrawerEntry(HomeActivity home, int entryId) {
        DrawerLayout drawer = home.findViewById(R.id.DrawerLayout);
        // The host draws no frames by itself; drawing the window runs the drawer's slides.
        View window = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        click(toolbarNavigation(home.findViewById(R.id.tool_bar)));
        waitFor("the drawer", () -> {
            window.draw(canvas);
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        click(home.findViewById(entryId));
        waitFor("the drawer to close", () -> {
            if (home.isFinishing()) {
                return true;
            }
            window.draw(canvas);
            return !drawer.isDrawerVisible(Gravity.LEFT);
        });
    }

    private static View toolbarNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    // ----- My Orders -----

    /** Opens "My Orders" from the home tile and waits for the first page. */
    protected static ExpandableListView openMyOrders(HomeActivity home) {
        click(waitForView(home, R.id.row_layout));
        ExpandableListView list = waitForView(home, R.id.list_view_detail);
        waitFor("the orders", () -> list.getExpandableListAdapter() != null && list.getChildCount() >= 2);
        return list;
    }

    /** Taps the indicator of the order's row and returns the detail view shown under it. */
    protected static View expand(ExpandableListView list, int group) {
        click(list.getChildAt(group).findViewById(R.id.group_indicator));
        waitFor("the order details", () -> list.isGroupExpanded(group) && list.getChildCount() > group + 1
                && list.getChildAt(group + 1).findViewById(R.id.order_product_list) != null);
        return list.getChildAt(group + 1);
    }

    // ----- what a screen shows -----

    /** The fragment that the screen's frame shows. */
    protected static Fragment shown(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Waits until a fragment of the type is on screen, resumed, in the screen's frame. */
    protected static <T extends Fragment> T waitForShown(FragmentActivity screen, Class<T> type) {
        waitFor(type.getSimpleName() + " to show", () -> type.isInstance(shown(screen)) && shown(screen).isResumed());
        return type.cast(shown(screen));
    }

    /** Waits for the view to be shown on the screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T waitForView(Activity screen, int id) {
        T[] view = (T[]) new View[1];
        waitFor("view " + screen.getResources().getResourceEntryName(id), () -> (view[0] = screen.findViewById(id)) != null && view[0].isShown());
        return view[0];
    }

    /** The row of the list at the adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(Fragment screen, int id) {
        return text(screen.getView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The alert dialog on screen: the latest one while it shows, else null. */
    protected static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message of the alert dialog on screen, or null when none shows. */
    protected static String dialogMessage() {
        return shownDialog() == null ? null : String.valueOf(shadowOf(shownDialog()).getMessage());
    }

    /** Waits for an alert dialog with this message and returns it. */
    protected static AlertDialog waitForDialog(String message) {
        waitFor("a dialog saying \"" + message + "\"", () -> message.equals(dialogMessage()));
        return shownDialog();
    }

    // ----- the backend, seen from outside the app -----

    /** A form post straight to the backend stand-in, as another phone of the shop would send it; returns the answer. */
    protected String post(String endpoint, String... namesAndValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return send(backend.baseUrl() + endpoint, form.toString());
    }

    /** Posts the body to the URL and returns the answer. */
    protected static String send(String url, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            return new String(answer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A pick-up order at Midtown placed from another phone, which takes that much of the product's stock. */
    protected void orderFromAnotherPhone(String userId, int productId, int quantity) {
        String order = "{\"AuthenticationId\":\"" + userId + "\",\"StoreId\":\"1\",\"UniqueId\":\"other-phone-" + ++otherPhoneOrders
                + "\",\"items\":[{\"ProductId\":\"" + productId + "\",\"Quantity\":\"" + quantity + "\"}]}";
        assertTrue(post("AddOrder", "txtjson", order).contains("\"Message\":\"Inserted\""));
    }

    /** The value of a field the object (or a class above its own) holds, private or not. */
    protected static Object field(Object owner, String name) {
        try {
            return declaredField(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field declaredField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("no field " + name + " in " + type);
    }

    @SuppressWarnings("unchecked")
    private static void restoreStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            for (Class<?> type : STATEFUL) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(null);
                        initialStatics.put(field, value instanceof Collection ? new ArrayList<>((Collection<?>) value)
                                : value instanceof Map ? new HashMap<>((Map<?, ?>) value) : value);
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initialStatics.entrySet()) {
            Object current = entry.getKey().get(null);
            if (current instanceof Collection && entry.getValue() instanceof Collection) {
                ((Collection<Object>) current).clear();
                ((Collection<Object>) current).addAll((Collection<?>) entry.getValue());
            } else if (current instanceof Map && entry.getValue() instanceof Map) {
                ((Map<Object, Object>) current).clear();
                ((Map<Object, Object>) current).putAll((Map<?, ?>) entry.getValue());
            } else {
                entry.getKey().set(null, entry.getValue());
            }
        }
    }
}
