/*
 * Robolectric tests of the launch, store choice, guest, e-mail sign-in, sign-up, forgot-password,
 * terms and logout flows. Each test seeds shared preferences, drives activities through the
 * AppTest helpers, and then checks the static AppConstant fields, on-screen text, toasts, dialogs
 * and saved preferences. The user ids (1001 and 1003), store ids ("1" for MIDTOWN, "2" for
 * BROOKLYN) and theme colour are the answers the tests expect from the backend at
 * backend.baseUrl(). Tests that restart the app call endProcess first and clear
 * AppConstant.UserId, so what they see after the restart comes from the new start.
 */
package com.brisarix.Lukes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.ForgotPasswordActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Login.TermsConditionActivity;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.brisarix.Lukes.StoreSelection.StoreSelection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    // ----- 1 launch -----

    @Test
    public void savedCredentialsSignInSilentlyAndOpenHome() {
        // A saved store plus saved credentials and auth id is the case in which the app goes
        // straight to home with no screen in between.
        saveStore(1);
        prefs().edit().putString(LocalData.SHARED_PREF_USER_NAME, "demo@example.com")
                .putString(LocalData.SHARED_PREF_PASSWORD, "demo123")
                .putString(LocalData.SHARED_AUTH_ID, "1001").commit();

        HomeActivity home = follow(startApp(), HomeActivity.class);
        settle();

        assertEquals("1001", AppConstant.UserId);
        // The parsed theme colour belongs to store 1, which the header shows as MIDTOWN.
        assertEquals(Color.parseColor("#7B1E3A"), AppConstant.themeColor_parsed);
        assertTrue(text(home, R.id.header_logo).contains("(MIDTOWN)"));
        // The drawer entry reads "Logout" when a user is signed in and "SignIn" for a guest.
        assertEquals("Logout", text(home, R.id.Logout));
    }

    @Test
    public void aSavedPasswordTheServerRejectsOpensTheIntroScreen() {
        saveStore(1);
        // The saved password does not match the account, so the silent sign-in fails and the app
        // falls back to the intro screen.
        prefs().edit().putString(LocalData.SHARED_PREF_USER_NAME, "demo@example.com")
                .putString(LocalData.SHARED_PREF_PASSWORD, "changed").commit();

        IntroScreenActivity intro = follow(startApp(), IntroScreenActivity.class);

        assertTrue(intro.findViewById(R.id.tvTakeAPeek).isShown());
    }

    @Test
    public void offlineTheSplashWarnsOnConnectivityChangesAndOpensTheIntroScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Splash_Activity splash = startApp();
        // The splash warns once at start; the connectivity broadcast then reaches its receiver,
        // which shows a different text, so each toast shows which path ran.
        assertEquals("Internet connection is required.", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals("No Internet Connectivity Found", ShadowToast.getTextOfLatestToast());

        // Even offline, the splash still moves on to the intro screen.
        follow(splash, IntroScreenActivity.class);
    }

    @Test
    public void afterAnOfflineStartTheSignInScreenFetchesTheSettingsAndWaitsForTheUser() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored once the intro screen is up.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IntroScreenActivity intro = startAtIntro();
        // A null settings object shows the intro screen fetched nothing while offline.
        assertNull(AppConstant.GetStoreSettingsProjo);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(intro.findViewById(R.id.cardViewEmailLogin));
        LoginActivity login = follow(intro, LoginActivity.class);
        // The login screen fetches the store settings itself once the connection is back.
        waitFor("the store settings", () -> AppConstant.GetStoreSettingsProjo != null);
        settle();
        // After the fetch settles, the login screen must still be open and must not have started
        // another screen, so it waits for the user.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        HomeActivity home = signIn(login, "demo@example.com", "demo123");
        assertEquals("1001", AppConstant.UserId);
        assertTrue(text(home, R.id.header_logo).contains("(MIDTOWN)"));
    }

    // ----- 2 choose a store -----

    @Test
    public void theStoreIsChosenInThePopupAndChangedFromTheDrawer() {
        // Choosing BROOKLYN as a guest selects store id "2".
        HomeActivity home = browseAsGuest(BROOKLYN);
        settle();
        assertEquals("2", AppConstant.StoreId);
        assertTrue(text(home, R.id.header_logo).contains("(BROOKLYN HEIGHTS)"));

        openDrawerEntry(home, R.id.relLayoutStoreLocation);
        settle();
        // The store picker shown from the drawer belongs to the home fragment, which is found by
        // its class-name tag.
        pickStore(home.getSupportFragmentManager().findFragmentByTag(FragmentHome.class.getName()), MIDTOWN);
        // Picking a store starts home again, so the test follows to the new HomeActivity.
        home = follow(home, HomeActivity.class);
        settle();

        assertEquals("1", AppConstant.StoreId);
        assertTrue(text(home, R.id.header_logo).contains("(MIDTOWN)"));
        assertEquals(Color.parseColor("#7B1E3A"), AppConstant.themeColor_parsed);
    }

    @Test
    public void signingInBeforeAStoreIsChosenAsksForOne() {
        // No store is saved here, so pressing sign-in brings up the store picker before home.
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "demo@example.com");
        type(login, R.id.edtPassword, "demo123");
        click(login.findViewById(R.id.btnSignIn));
        pickStore(login, BROOKLYN);

        HomeActivity home = follow(login, HomeActivity.class);
        settle();
        assertEquals("2", AppConstant.StoreId);
        assertEquals("1001", AppConstant.UserId);
        assertTrue(text(home, R.id.header_logo).contains("(BROOKLYN HEIGHTS)"));
    }

    @Test
    public void theStoreSelectionScreenListsTheBranches() {
        // The intro screen is started first; the store selection screen is then launched directly.
        startAtIntro();
        StoreSelection screen = launch(StoreSelection.class, new Intent());
        settle();

        ListView list = openStorePicker(screen);
        // Rows keep the backend's branch order: MIDTOWN at position 0 and BROOKLYN at position 1.
        assertEquals(MIDTOWN, text(list.getAdapter().getView(0, null, list), R.id.txtBankName));
        assertEquals(BROOKLYN, text(list.getAdapter().getView(1, null, list), R.id.txtBankName));
    }

    // ----- 3 browse as guest -----

    @Test
    public void takeAPeekOpensHomeAsAGuest() {
        saveStore(1);

        HomeActivity home = browseAsGuest();
        settle();

        // A guest has a null user id, unlike a logged-out user, whose id becomes "0".
        assertNull(AppConstant.UserId);
        assertTrue(text(home, R.id.header_logo).contains("(MIDTOWN)"));
        assertEquals("SignIn", text(home, R.id.Logout));
    }

    // ----- 5 sign in with e-mail -----

    @Test
    public void emailSignInOpensHome() {
        saveStore(1);

        HomeActivity home = signIn("demo@example.com", "demo123");
        settle();

        assertEquals("1001", AppConstant.UserId);
        assertEquals("Logout", text(home, R.id.Logout));
        // A successful sign-in saves the e-mail address in the preferences.
        assertEquals("demo@example.com", prefs().getString(LocalData.SHARED_PREF_USER_NAME, null));
    }

    @Test
    public void signInRefusesMissingOrWrongCredentials() {
        saveStore(1);
        LoginActivity login = openLogin();
        EditText email = login.findViewById(R.id.edtEmail);

        // An empty e-mail is refused first; an address without a dot in the domain gets a second,
        // different error on the same field.
        click(login.findViewById(R.id.btnSignIn));
        assertEquals("Please enter email id", email.getError().toString());
        type(login, R.id.edtEmail, "demo@example");
        click(login.findViewById(R.id.btnSignIn));
        assertEquals("Please enter valid email id", email.getError().toString());

        type(login, R.id.edtEmail, "demo@example.com");
        type(login, R.id.edtPassword, "wrong");
        click(login.findViewById(R.id.btnSignIn));
        // A wrong password is refused in a dialog, and the login screen stays open.
        waitFor("the refusal", () -> "Invalid email or password.".equals(dialogMessage()));
        assertFalse(login.isFinishing());
    }

    // ----- 6 sign up -----

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        saveStore(1);
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "new.user@example.com");
        type(login, R.id.edtPassword, "secret1");

        // Sign-up reads the same e-mail and password fields as sign-in.
        click(login.findViewById(R.id.btnSignUp));
        HomeActivity home = follow(login, HomeActivity.class);
        settle();

        // The sign-up bonus message is shown in a dialog once home is open.
        assertEquals("You earned 100 points for signing up.", dialogMessage());
        assertEquals("Logout", text(home, R.id.Logout));
        // the next start signs the new account in with the saved credentials
        String userId = AppConstant.UserId;
        AppConstant.UserId = null;
        // After the restart, the same user id must come back, which shows the new account's
        // credentials were saved.
        endProcess();
        follow(startApp(), HomeActivity.class);
        assertEquals(userId, AppConstant.UserId);
    }

    @Test
    public void signUpRefusesATakenEmailAndAShortPassword() {
        saveStore(1);
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "jane@example.com");
        type(login, R.id.edtPassword, "abc");

        click(login.findViewById(R.id.btnSignUp));
        // A three-character password fails the four-character minimum on the password field before
        // any request is made.
        assertEquals("Password should cotain minimum 4 characters",
                ((EditText) login.findViewById(R.id.edtPassword)).getError().toString());

        type(login, R.id.edtPassword, "another1");
        click(login.findViewById(R.id.btnSignUp));
        // An address that already has an account is refused with a toast, and the screen stays
        // open.
        waitFor("the refusal", () -> "An account with this email address already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    // ----- 7 guest favourites -----

    @Test
    public void guestFavouritesAreUploadedAfterSignIn() {
        saveStore(1);
        // Guest favourites are saved as JSON under a GetBeerList array; here they hold two product
        // ids.
        prefs().edit().putString(LocalData.SHARED_PREF_FAVS,
                "{\"GetBeerList\":[{\"ProductID\":\"101\"},{\"ProductID\":\"203\"}]}").commit();

        signIn("mike@example.com", "mike1234");

        // The favourites are read back from the server for user 1003 (this account) at store 1,
        // which shows both ids were uploaded.
        String favourites = post("ViewFavorite", "userid", "1003", "StoreId", "1");
        assertTrue(favourites, favourites.contains("\"ProductID\":\"101\""));
        assertTrue(favourites, favourites.contains("\"ProductID\":\"203\""));
    }

    @Test
    public void aFailedFavouritesUploadStillOpensHome() {
        saveStore(1);
        prefs().edit().putString(LocalData.SHARED_PREF_FAVS, "{\"GetBeerList\":[{\"ProductID\":\"101\"}]}").commit();
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "mike@example.com");
        type(login, R.id.edtPassword, "mike1234");
        // only the upload, sent right after the sign-in answer, gets an answer that isn't the store's
        LoginObserver.getSharedInstance().addObserver((o, arg) -> AppConstant.BASE_URL = backend.baseUrl().replace("Service.svc", "Images"));
        // The login observer fires after the sign-in answer and points BASE_URL at a path ending
        // in Images instead of Service.svc, so the upload fails; the favourites observer then
        // restores the real URL so later calls work.
        AddFavoriteObserver.getSharedInstance().addObserver((o, arg) -> AppConstant.BASE_URL = backend.baseUrl());

        click(login.findViewById(R.id.btnSignIn));

        // The test passes only if home still opens after the failed upload.
        follow(login, HomeActivity.class);
    }

    // ----- 8 forgot password -----

    @Test
    public void forgotPasswordSendsTheResetMailForKnownAddressesOnly() {
        saveStore(1);
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tvForgotPassword));
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);

        click(forgot.findViewById(R.id.submit));
        // An empty address is refused locally with a toast.
        assertEquals("Email required!", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.email_id, "nobody@example.com");
        click(forgot.findViewById(R.id.submit));
        // An unknown address is refused by the server; a known one gets the reset-mail toast.
        waitFor("the refusal", () -> "No account was found for this email address.".equals(ShadowToast.getTextOfLatestToast()));

        type(forgot, R.id.email_id, "jane@example.com");
        click(forgot.findViewById(R.id.submit));
        waitFor("the reset mail", () -> "Password reset email has been sent.".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ----- 9 terms -----

    @Test
    public void theTermsLinkOpensTheTermsPage() {
        IntroScreenActivity intro = startAtIntro();
        TextView terms = intro.findViewById(R.id.tvTermsConditions);
        Spannable text = (Spannable) terms.getText();

        // The terms link is the first clickable span in the intro text and is clicked directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        TermsConditionActivity screen = follow(intro, TermsConditionActivity.class);

        WebView page = screen.findViewById(R.id.terms_and_cond_web_view);
        // The web view loads its URL later, so the test waits until a URL has been loaded.
        waitFor("the terms page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://www.vendor.example/termsandconditions.html", shadowOf(page).getLastLoadedUrl());
    }

    // ----- 10 log out -----

    @Test
    public void logOutReturnsToTheIntroAndTheNextStartStaysSignedOut() {
        saveStore(1);
        HomeActivity home = signIn("demo@example.com", "demo123");
        settle();

        openDrawerEntry(home, R.id.Logout);
        follow(home, IntroScreenActivity.class);

        // Logout sets the user id to "0" and removes the saved password, but keeps the
        // store-selected flag.
        assertEquals("0", AppConstant.UserId);
        assertNull(prefs().getString(LocalData.SHARED_PREF_PASSWORD, null));
        assertTrue(prefs().getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false));
        endProcess();
        IntroScreenActivity intro = follow(startApp(), IntroScreenActivity.class);
        click(intro.findViewById(R.id.cardViewEmailLogin));
        LoginActivity login = follow(intro, LoginActivity.class);
        // After a restart the login screen is filled in with the last e-mail address, because the
        // saved user name survives logout.
        assertEquals("demo@example.com", ((EditText) login.findViewById(R.id.edtEmail)).getText().toString());
    }
}
