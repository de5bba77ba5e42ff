package com.brisarix.Lukes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the product and cart tests share: the app started from its splash screen with the Midtown
 * store chosen earlier, as a guest or signed in, then the screens reached by the app's own views.
 */
public abstract class ProductFlow extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Splash, then "Take a peek" on the intro screen. */
    protected HomeActivity openAsGuest() {
        IntroScreenActivity intro = openIntro();
        click(intro.findViewById(R.id.tvTakeAPeek));
        return homeFrom(intro);
    }

    /** Splash, then the e-mail sign-in screen. */
    protected HomeActivity signIn(String email, String password) {
        IntroScreenActivity intro = openIntro();
        click(intro.findViewById(R.id.cardViewEmailLogin));
        LoginActivity login = follow(intro, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        click(login.findViewById(R.id.btnSignIn));
        return homeFrom(login);
    }

    private IntroScreenActivity openIntro() {
        StoreBranch saved = new StoreBranch();
        saved.setStoreId(1);
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalData.SHARED_PREF, 0).edit()
                .putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true)
                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(saved)).commit();
        Splash_Activity splash = open(Splash_Activity.class, null);
        return follow(splash, IntroScreenActivity.class);
    }

    /** The home screen that the activity opens, once its tiles are shown. */
    protected HomeActivity homeFrom(Activity activity) {
        HomeActivity home = follow(activity, HomeActivity.class);
        waitFor("the home tiles", () -> home.findViewById(R.id.row_layout2) != null);
        return home;
    }

    /** Starts the activity that the intent names, as the system would. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Waits for the activity to start the next screen and opens it. The activity is paused before
     * and stopped after, or destroyed when it finished itself, as the system does.
     */
    protected <T extends Activity> T follow(Activity activity, Class<T> type) {
        Intent intent = nextStarted(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<?> controller = controllerOf(activity).pause();
        T next = open(type, intent);
        controller.stop();
        if (activity.isFinishing()) {
            screens.remove(controller);
            controller.destroy();
        }
        return next;
    }

    /** Presses Back on the activity; when that closes it, the screen below comes back. */
    protected void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        if (activity.isFinishing()) {
            returnFrom(activity);
        }
    }

    /** The activity finished itself: the screen below it comes back and it is destroyed. */
    protected void returnFrom(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        screens.remove(controller);
        controller.pause();
        screens.get(screens.size() - 1).restart().resume();
        controller.stop().destroy();
    }

    /**
     * Closes every screen and drops the cart held in memory, as when the app's process ends; what
     * the app saved on the phone stays.
     */
    protected void endProcess() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.remove(i).pause().stop().destroy();
        }
        // Screens the old ones asked to start go with them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Field cart = ShoppingItemSingleton.class.getDeclaredField("instance");
        cart.setAccessible(true);
        cart.set(null, null);
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException(activity + " was not started by the test");
    }

    /** The footer's back button until the home tiles show again. */
    protected static void backToTiles(HomeActivity home) {
        for (int i = 0; i < 5 && home.findViewById(R.id.row_layout3) == null; i++) {
            click(home.findViewById(R.id.footer_back));
            settle();
        }
        waitFor("the home tiles", () -> home.findViewById(R.id.row_layout3) != null);
    }

    /** The "find product" tile, then a search by name; returns the result list once it has rows. */
    protected static ListView search(HomeActivity home, String text) {
        click(home.findViewById(R.id.row_layout2));
        waitFor("the find product screen", () -> home.findViewById(R.id.edtProductSearch) != null);
        ((EditText) home.findViewById(R.id.edtProductSearch)).setText(text);
        click(home.findViewById(R.id.btnProductSearch));
        waitFor("the search screen", () -> home.findViewById(R.id.product_Go) != null);
        return rowsOf(home);
    }

    /** The search screen's "go" button, searching again for the text in its box. */
    protected static ListView searchAgain(HomeActivity home) {
        ListView old = home.findViewById(R.id.list_product_detail);
        Object oldAdapter = old.getAdapter();
        click(home.findViewById(R.id.product_Go));
        waitFor("a new result list", () -> old.getAdapter() != oldAdapter);
        return rowsOf(home);
    }

    /** The product list shown in the home frame (search or favourites) once it has rows. */
    protected static ListView rowsOf(HomeActivity home) {
        waitFor("a product list", () -> home.findViewById(R.id.list_product_detail) != null);
        ListView list = home.findViewById(R.id.list_product_detail);
        waitFor("product rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /** The row view at the position, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    protected static String nameAt(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.product_name)).getText().toString();
    }

    /** Whether the row's heart shows the selected icon. */
    protected static boolean heartSelected(ListView list, int position) {
        Drawable heart = ((ImageView) row(list, position).findViewById(R.id.product_fav_icon)).getDrawable();
        return shadowOf(heart).getCreatedFromResId() == R.drawable.favorite_selected;
    }

    /** Taps a list row as the user would, and starts the details screen it opens. */
    protected ProductDetailsActivity openDetails(HomeActivity home, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        ProductDetailsActivity details = follow(home, ProductDetailsActivity.class);
        waitFor("the product details", () -> details.findViewById(R.id.detail_name) != null
                && ((TextView) details.findViewById(R.id.detail_name)).getText().length() > 0);
        return details;
    }

    /** Waits for an alert dialog with this message, then closes it. */
    protected static void waitForDialog(String message) {
        waitFor("a dialog saying \"" + message + "\"", () -> message.equals(latestDialog()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    protected static String latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
