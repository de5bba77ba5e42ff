package com.brisarix.Lukes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Signs in as the seeded demo user (or browses as a guest) the way the app does, and walks the home screen's drawer. */
public abstract class NotifyProfileBase extends AppTest {

    protected HomeActivity signInAsDemo() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        IntroScreenActivity intro = launch(IntroScreenActivity.class, nextStarted(splash));
        click(intro.findViewById(R.id.cardViewEmailLogin));
        LoginActivity login = launch(LoginActivity.class, nextStarted(intro));
        ((EditText) login.findViewById(R.id.edtEmail)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("demo123");
        click(login.findViewById(R.id.btnSignIn));
        chooseMidtown();
        return home(login);
    }

    /** Browses without an account ("Take a peek"). */
    protected HomeActivity browseAsGuest() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        IntroScreenActivity intro = launch(IntroScreenActivity.class, nextStarted(splash));
        click(intro.findViewById(R.id.tvTakeAPeek));
        chooseMidtown();
        return home(intro);
    }

    /** Two branches and none chosen yet: the app asks for one; Midtown is the first row under the header. */
    private static void chooseMidtown() {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the store list", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        ListView stores = (ListView) popup[0].getContentView().findViewById(R.id.storeListViewPopup);
        stores.performItemClick(null, 1, 0);
    }

    private static HomeActivity home(Activity from) {
        HomeActivity home = launch(HomeActivity.class, nextStarted(from));
        waitFor("the home screen", () -> shown(home) instanceof FragmentHome);
        return home;
    }

    /** Opens the drawer with the toolbar's button and clicks one of its rows. */
    protected static void drawerEntry(HomeActivity home, int rowId) {
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.tool_bar);
        click(toolbarNavigation(toolbar));
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.DrawerLayout);
        // The host draws no frames by itself; drawing the window runs the drawer's slide.
        View window = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the drawer", () -> {
            window.draw(canvas);
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        click(home.findViewById(rowId));
        waitFor("the drawer to close", () -> {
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

    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
