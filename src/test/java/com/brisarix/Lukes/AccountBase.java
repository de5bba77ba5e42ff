package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signs the demo user in the way a new user does, and opens the account screens from there. */
public abstract class AccountBase extends AppTest {

    protected HomeActivity logInAsDemo() {
        return logIn("demo@example.com", "demo123");
    }

    /**
     * Splash, the intro screen's e-mail sign-in, the login form and the Midtown branch. Each screen
     * that finishes on the way is destroyed, as the system does.
     */
    protected HomeActivity logIn(String email, String password) {
        ActivityController<IntroScreenActivity> intro = next(Robolectric.buildActivity(Splash_Activity.class).setup(),
                IntroScreenActivity.class);
        click(intro.get().findViewById(R.id.cardViewEmailLogin));
        ActivityController<LoginActivity> login = next(intro, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.get().findViewById(R.id.edtPassword)).setText(password);
        click(login.get().findViewById(R.id.btnSignIn));
        pickMidtown();
        return home(next(login, HomeActivity.class));
    }

    /** Splash, the intro screen's "Take a peek" and the Midtown branch, without signing in. */
    protected HomeActivity browseAsGuest() {
        ActivityController<IntroScreenActivity> intro = next(Robolectric.buildActivity(Splash_Activity.class).setup(),
                IntroScreenActivity.class);
        click(intro.get().findViewById(R.id.tvTakeAPeek));
        pickMidtown();
        return home(next(intro, HomeActivity.class));
    }

    /** Picks the first branch (Midtown) of the store list the screen pops up. */
    private static void pickMidtown() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("the branch list", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        ListView branches = app.getLatestPopupWindow().getContentView().findViewById(R.id.storeListViewPopup);
        branches.performItemClick(null, 1, 0);
    }

    private static HomeActivity home(ActivityController<HomeActivity> started) {
        HomeActivity home = started.get();
        waitFor("the home screen", () -> home.findViewById(R.id.row_layout) != null);
        return home;
    }

    /** Starts the activity that the current one opens, and destroys the current one once it has finished. */
    private static <T extends Activity> ActivityController<T> next(ActivityController<?> current, Class<T> type) {
        Intent intent = nextStarted(current.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        if (current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        return started;
    }

    /** Opens the drawer with the toolbar's menu button and clicks a row of the side menu (Fragment_Menu). */
    protected static void openFromMenu(HomeActivity home, int row) {
        Toolbar toolbar = home.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        DrawerLayout drawer = home.findViewById(R.id.DrawerLayout);
        View screen = home.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // the drawer slides in as the screen draws its frames
        waitFor("the drawer", () -> {
            screen.draw(new Canvas(frame));
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        click(find(home, row));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the view to be shown on the home screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(HomeActivity home, int id) {
        T[] view = (T[]) new View[1];
        waitFor("view " + home.getResources().getResourceEntryName(id), () -> (view[0] = home.findViewById(id)) != null && view[0].isShown());
        return view[0];
    }

    /** A form post straight to the backend, as another phone of the shop would send it; returns the answer. */
    protected String post(String endpoint, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + endpoint).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
