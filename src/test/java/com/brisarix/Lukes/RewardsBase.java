package com.brisarix.Lukes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the rewards and invite tests: reaching the home screen the way the app does it,
 * opening a drawer entry, and finding and tapping list rows.
 */
public abstract class RewardsBase extends AppTest {

    /** The home screen that logIn() or browseAsGuest() reached. */
    protected ActivityController<HomeActivity> homeController;

    /** Splash, intro, e-mail sign-in, then the first branch ("Midtown") from the store popup. */
    protected HomeActivity logIn(String email, String password) {
        ActivityController<IntroScreenActivity> intro = intro();
        click(intro.get().findViewById(R.id.cardViewEmailLogin));
        ActivityController<LoginActivity> login = next(intro, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.get().findViewById(R.id.edtPassword)).setText(password);
        click(login.get().findViewById(R.id.btnSignIn));
        return chooseFirstStore(login);
    }

    /** Splash, intro, "Take a peek", then the first branch. */
    protected HomeActivity browseAsGuest() {
        ActivityController<IntroScreenActivity> intro = intro();
        click(intro.get().findViewById(R.id.tvTakeAPeek));
        return chooseFirstStore(intro);
    }

    private static ActivityController<IntroScreenActivity> intro() {
        return next(Robolectric.buildActivity(Splash_Activity.class).setup(), IntroScreenActivity.class);
    }

    private HomeActivity chooseFirstStore(ActivityController<? extends Activity> from) {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the store list", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        ListView stores = (ListView) popup[0].getContentView().findViewById(R.id.storeListViewPopup);
        stores.performItemClick(null, 1, 0);
        homeController = next(from, HomeActivity.class);
        settle();
        return homeController.get();
    }

    /**
     * Starts the activity that the current one opens and, as the system does, ends the current
     * one when it has finished itself.
     */
    protected static <T extends Activity> ActivityController<T> next(ActivityController<? extends Activity> current, Class<T> type) {
        Intent intent = nextStarted(current.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        if (current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        return started;
    }

    /** Opens the drawer and taps the entry. */
    protected static void openDrawerEntry(HomeActivity home, int entryId) {
        ((DrawerLayout) home.findViewById(R.id.DrawerLayout)).openDrawer(Gravity.LEFT, false);
        waitFor("the menu", () -> home.findViewById(entryId) != null);
        click(home.findViewById(entryId));
    }

    /** Waits until a fragment of the type is on screen in the activity's frame. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> type.isInstance(found[0] = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout))
                && found[0].isResumed());
        settle();
        return type.cast(found[0]);
    }

    /** The row of the list at the adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the middle of the row. */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest alert dialog, or null before any. */
    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
