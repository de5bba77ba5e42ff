/*
 * Runs the app from end to end inside one JUnit test. main stores the screenshot path in a system
 * property, runs the test through JUnitCore and exits with 0 or 1. The test starts BackendServer
 * and points AppConstant's URL fields at it. It then builds Splash_Activity and, while idling the
 * main looper, follows each explicitly addressed activity the current one starts, at most five
 * times. The activity it stops on is walked by printText, and its decor view is drawn into a PNG.
 */
package com.brisarix.Lukes.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.brisarix.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in on localhost, then the manifest's launcher
 * activity under Robolectric, following the screens it opens until one stays. Prints the visible
 * text of that screen and saves a PNG screenshot of it (path in args[0]).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // A system property carries the path because JUnitCore creates the test instance itself
        // and passes it no arguments.
        System.setProperty("launcher.screenshot", args.length > 0 ? args[0] : "screen.png");
        Result result = new JUnitCore().run(AppLauncher.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(0);
        // These are set before any activity is built, so start-up code that reads these statics
        // already sees the local server's addresses.
        AppConstant.BASE_URL = backend.baseUrl();
        AppConstant.AUTHORIZE_STAGING = backend.authorizeUrl();
        AppConstant.AUTHORIZE_LIVE = backend.authorizeUrl();

        Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            // Each poll advances the looper by 100 ms and sleeps 20 ms of real time, which gives
            // work on other threads time to post back. 100 polls give about 10 s of looper time,
            // and at least 2 s of real time, per hop.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // getNextStartedActivity removes the intent it returns, so each start is followed
                // once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            // An implicit intent has no component to load, so it ends the walk just as a timeout
            // does.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printText(root);
        // The bitmap is at least 1x1, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launcher.screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + System.getProperty("launcher.screenshot"));
        backend.stop();
    }

    private static void printText(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole and its text never printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
