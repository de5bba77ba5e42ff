package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Connection;
import com.brisarix.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in per test with the app pointed at it, the app's
 * static state as it is at start, and helpers that run the main looper while answers come in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final Class<?>[] STATEFUL = {AppConstant.class, APIManager.class, ShoppingItemSingleton.class, Connection.class};
    private static Map<Field, Object> initialStatics;

    protected BackendServer backend;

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

    /** Starts the activity that the intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
