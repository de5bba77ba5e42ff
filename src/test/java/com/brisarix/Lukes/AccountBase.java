package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signs the demo user in the way a new user does, and opens the account screens from there. */
public abstract class AccountBase extends AppTest {

    /**
     * Splash, the intro screen's e-mail sign-in, the login form and the Midtown branch. Each screen
     * that finishes on the way is destroyed, as the system does.
     */
    protected HomeActivity logInAsDemo() {
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        ActivityController<IntroScreenActivity> intro = next(splash, IntroScreenActivity.class);
        click(intro.get().findViewById(R.id.cardViewEmailLogin));
        ActivityController<LoginActivity> login = next(intro, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.edtEmail)).setText("demo@example.com");
        ((EditText) login.get().findViewById(R.id.edtPassword)).setText("demo123");
        click(login.get().findViewById(R.id.btnSignIn));

        waitFor("the branch list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow branches = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = branches.getContentView().findViewById(R.id.storeListViewPopup);
        list.performItemClick(null, 1, 0);
        HomeActivity home = next(login, HomeActivity.class).get();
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

    /** Clicks a row of the side menu (Fragment_Menu), as after opening the drawer. */
    protected static void openFromMenu(HomeActivity home, int row) {
        waitFor("the side menu", () -> home.findViewById(row) != null);
        click(home.findViewById(row));
        settle();
    }

    protected static <T extends View> T find(HomeActivity home, int id) {
        T[] view = (T[]) new View[1];
        waitFor("view " + home.getResources().getResourceEntryName(id), () -> (view[0] = home.findViewById(id)) != null && view[0].isShown());
        return view[0];
    }
}
