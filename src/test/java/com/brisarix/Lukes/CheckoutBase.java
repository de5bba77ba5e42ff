package com.brisarix.Lukes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Delivery.FragmentOrderDeliver;
import com.brisarix.Lukes.Delivery.FragmentOrderPickUp;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.GetAPPSettingsObserver;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.brisarix.backend.AuthorizeStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.authorize.Merchant;
import net.authorize.ResponseCode;
import net.authorize.aim.Result;
import net.authorize.data.creditcard.CreditCard;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the checkout tests share: the demo shopper at the Midtown store the phone remembers,
 * products put in the cart from the product search, the cart and the checkout screens, and the
 * payment stand-ins set to paid for the tests that want an approved payment.
 */
abstract class CheckoutBase extends AppTest {

    protected HomeActivity home;
    protected ShoppingCartActivity cart;
    private final List<ActivityController<?>> live = new ArrayList<>();

    @After
    public void paymentsBackToUnpaid() {
        Merchant.setTransactionDecision(null);
        AuthorizeStandIn.approver = AuthorizeStandIn.DECLINE_ALL;
    }

    /** The intro screen, for a phone that remembers the Midtown store. */
    private IntroScreenActivity startApp() {
        StoreBranch saved = new StoreBranch();
        saved.setStoreId(1);
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalData.SHARED_PREF, 0).edit()
                .putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true)
                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(saved)).commit();
        Splash_Activity splash = open(Splash_Activity.class, new Intent());
        return open(IntroScreenActivity.class, nextStarted(splash));
    }

    /** Signs in with e-mail as the demo shopper and opens Find a Product. */
    protected void signIn() {
        IntroScreenActivity intro = startApp();
        click(intro.findViewById(R.id.cardViewEmailLogin));
        LoginActivity login = open(LoginActivity.class, nextStarted(intro));
        ((EditText) login.findViewById(R.id.edtEmail)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("demo123");
        click(login.findViewById(R.id.btnSignIn));
        waitFor("the sign-in", () -> "1001".equals(AppConstant.UserId));
        Intent next = nextStarted(login);
        for (Intent later; (later = shadowOf(login).getNextStartedActivity()) != null; ) {
            next = later;
        }
        home = open(HomeActivity.class, next);
        click(home.findViewById(R.id.row_layout2));
    }

    /** Takes a peek as a guest and opens Find a Product. */
    protected void browseAsGuest() {
        IntroScreenActivity intro = startApp();
        click(intro.findViewById(R.id.tvTakeAPeek));
        home = open(HomeActivity.class, nextStarted(intro));
        click(home.findViewById(R.id.row_layout2));
    }

    /**
     * Starts the activity as the system would, ending first the activities that finished and, for
     * an intent that clears the task, all the others.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        for (ActivityController<?> controller : new ArrayList<>(live)) {
            if (controller.get().isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                controller.pause().stop().destroy();
                live.remove(controller);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        live.add(controller);
        return controller.get();
    }

    /** Searches products by name from the search box shown on Home. */
    protected void search(String name) {
        boolean results = home.findViewById(R.id.product_search) != null;
        ((EditText) home.findViewById(results ? R.id.product_search : R.id.edtProductSearch)).setText(name);
        click(home.findViewById(results ? R.id.product_Go : R.id.btnProductSearch));
        waitFor("search results for " + name, () -> firstResult() != null && firstResult().ProductName.contains(name)
                && ((TextView) home.findViewById(R.id.product_name)).getText().toString().contains(name));
    }

    /** Searches the product and taps the cart icon of the first row. */
    protected void addToCart(String name) {
        search(name);
        click(home.findViewById(R.id.product_shoppping_icon_layout));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    protected ProductModel.GetBeer firstResult() {
        ListView list = (ListView) home.findViewById(R.id.list_product_detail);
        return list == null || list.getAdapter() == null ? null : (ProductModel.GetBeer) list.getAdapter().getItem(0);
    }

    /** Opens the cart and waits for the store's checkout settings, which Delivery needs. */
    protected void openCart() {
        boolean[] settings = new boolean[1];
        GetAPPSettingsObserver.getSharedInstance().addObserver((observable, data) -> settings[0] = true);
        click(home.findViewById(R.id.action_shopping_cart));
        cart = open(ShoppingCartActivity.class, nextStarted(home));
        waitFor("the cart and its settings", () -> settings[0]);
    }

    /**
     * Taps Delivery and waits for the delivery screen with a slot and the shopper's address, which
     * the screen checks with the store as it opens (the answer sets the delivery charge).
     */
    protected FragmentOrderDeliver startDelivery() {
        boolean[] addressChecked = new boolean[1];
        AddressValidatorObserver.getSharedInstance().addObserver((observable, data) -> addressChecked[0] = true);
        click(cart.findViewById(R.id.button_deliver));
        waitFor("the delivery screen", () -> current() instanceof FragmentOrderDeliver && addressChecked[0]
                && text(R.id.label_delivery_adress_value).contains("350 Fifth Avenue")
                && spinner(R.id.spinnerfrom).getSelectedItem() != null
                && !"Closed".equals(spinner(R.id.spinnerfrom).getSelectedItem()));
        return (FragmentOrderDeliver) current();
    }

    /** Taps Pick Up and waits for the pick-up screen with the store's address and the shopper. */
    protected FragmentOrderPickUp startPickUp() {
        click(cart.findViewById(R.id.button_pick));
        waitFor("the pick-up screen", () -> current() instanceof FragmentOrderPickUp
                && text(R.id.label_pick_up_adress_value).contains("1200 Broadway")
                && text(R.id.label_delivery_adress_value).contains("Demo Shopper"));
        return (FragmentOrderPickUp) current();
    }

    /** Waits for the confirmation, pressing Ok on "Order Placed Successfully!" where a card order asks for it. */
    protected void confirmOrder(int returnHomeButton) {
        waitFor("the order", () -> "Order Placed Successfully!".equals(alertMessage())
                || cart.findViewById(returnHomeButton) != null);
        if (cart.findViewById(returnHomeButton) == null) {
            pressOk();
        }
        waitFor("the confirmation", () -> cart.findViewById(returnHomeButton) != null);
    }

    /** Return to Home on the confirmation screen, then Find a Product again. */
    protected void returnHome(int buttonId) {
        click(cart.findViewById(buttonId));
        home = open(HomeActivity.class, nextStarted(cart));
        click(home.findViewById(R.id.row_layout2));
    }

    protected Fragment current() {
        return cart.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    protected String text(int id) {
        View view = cart.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    protected Spinner spinner(int id) {
        return (Spinner) cart.findViewById(id);
    }

    protected void type(int id, String text) {
        ((EditText) cart.findViewById(id)).setText(text);
    }

    protected void typeCard(String number, String expiry, String cvv, String zip) {
        type(R.id.card_number, number);
        type(R.id.expiration_date, expiry);
        type(R.id.CVV2, cvv);
        type(R.id.zip_code, zip);
    }

    protected static AlertDialog shownAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String alertMessage() {
        return shownAlert() == null ? null : shadowOf(shownAlert()).getMessage().toString();
    }

    protected static void waitForAlert(String message) {
        waitFor("the message " + message, () -> message.equals(alertMessage()));
    }

    protected static void pressOk() {
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets both payment stand-ins to paid. A card sent through the card SDK is passed on to the
     * gateway's JSON stand-in, as the one gateway behind both would see it, so that a card paid
     * that way can then be kept as a customer profile.
     */
    protected void approvePayments() {
        AuthorizeStandIn.approver = transactionRequest -> true;
        Merchant.setTransactionDecision(transaction -> {
            CreditCard card = transaction.getCreditCard();
            JsonObject creditCard = new JsonObject();
            creditCard.addProperty("cardNumber", card.getCreditCardNumber());
            creditCard.addProperty("expirationDate", card.getExpirationYear() + "-" + card.getExpirationMonth());
            JsonObject payment = new JsonObject();
            payment.add("creditCard", creditCard);
            JsonObject request = new JsonObject();
            request.addProperty("transactionType", "authOnlyTransaction");
            request.add("payment", payment);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("name", "7dK4mQ2xPz");
            merchant.addProperty("transactionKey", "5Tr8W3qL9vB2nH6c");
            JsonObject body = new JsonObject();
            body.add("merchantAuthentication", merchant);
            body.add("transactionRequest", request);
            JsonObject root = new JsonObject();
            root.add("createTransactionRequest", body);
            JsonObject answer = post(backend.authorizeUrl(), root.toString()).getAsJsonObject()
                    .getAsJsonObject("transactionResponse");
            return new Result(transaction, ResponseCode.APPROVED, answer.get("transId").getAsString(),
                    answer.get("authCode").getAsString(), "This transaction has been approved.");
        });
    }

    /** Another shopper (Jane) buys the product at the Midtown store from her own phone. */
    protected void anotherShopperBuys(int productId, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("ProductId", String.valueOf(productId));
        item.addProperty("Quantity", String.valueOf(quantity));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("AuthenticationId", "1002");
        order.addProperty("StoreId", "1");
        order.add("items", items);
        JsonObject body = new JsonObject();
        body.addProperty("txtjson", order.toString());
        post(backend.baseUrl() + "AddOrder", body.toString());
    }

    /** The orders the server holds, oldest first, as the server recorded them. */
    protected JsonArray recordedOrders() {
        try {
            Object store = field(backend, "db");
            return new Gson().toJsonTree(field(field(store, "seed"), "orders")).getAsJsonArray();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected JsonObject lastRecordedOrder() {
        JsonArray orders = recordedOrders();
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static JsonElement post(String url, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream(); Scanner answer = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(answer.useDelimiter("\\A").next().replace("\uFEFF", ""));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
