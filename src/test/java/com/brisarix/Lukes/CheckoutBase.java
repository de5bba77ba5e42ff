package com.brisarix.Lukes;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Spinner;

import com.brisarix.Lukes.Delivery.FragmentOrderDeliver;
import com.brisarix.Lukes.Delivery.FragmentOrderPickUp;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.GetAPPSettingsObserver;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.backend.AuthorizeStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.authorize.Merchant;
import net.authorize.ResponseCode;
import net.authorize.aim.Result;
import net.authorize.data.creditcard.CreditCard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the checkout tests share: the demo shopper at the Midtown store the phone remembers,
 * products put in the cart from the product search, the cart and the checkout screens, and the
 * payment stand-ins set to paid for the tests that want an approved payment.
 */
abstract class CheckoutBase extends AppTest {

    protected HomeActivity home;
    protected ShoppingCartActivity cart;

    @Before
    public void midtownRemembered() {
        saveStore(1);
    }

    @After
    public void paymentsBackToUnpaid() {
        Merchant.setTransactionDecision(null);
        AuthorizeStandIn.approver = AuthorizeStandIn.DECLINE_ALL;
    }

    /** Signs in with e-mail as the demo shopper and opens Find a Product. */
    protected void shopAsDemo() {
        home = signInAsDemo();
        click(home.findViewById(R.id.row_layout2));
    }

    /** Takes a peek as a guest and opens Find a Product. */
    protected void shopAsGuest() {
        home = browseAsGuest();
        click(home.findViewById(R.id.row_layout2));
    }

    /** Searches products by name from the search box shown on Home. */
    protected void search(String name) {
        boolean results = home.findViewById(R.id.product_search) != null;
        type(home, results ? R.id.product_search : R.id.edtProductSearch, name);
        click(home.findViewById(results ? R.id.product_Go : R.id.btnProductSearch));
        waitFor("search results for " + name, () -> firstResult() != null && firstResult().ProductName.contains(name)
                && text(home, R.id.product_name).contains(name));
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
        cart = follow(home, ShoppingCartActivity.class);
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
        waitFor("the order", () -> "Order Placed Successfully!".equals(dialogMessage())
                || cart.findViewById(returnHomeButton) != null);
        if (cart.findViewById(returnHomeButton) == null) {
            pressOk();
        }
        waitFor("the confirmation", () -> cart.findViewById(returnHomeButton) != null);
    }

    /** Return to Home on the confirmation screen, then Find a Product again. */
    protected void returnHome(int buttonId) {
        click(cart.findViewById(buttonId));
        home = follow(cart, HomeActivity.class);
        click(home.findViewById(R.id.row_layout2));
    }

    protected Fragment current() {
        return shown(cart);
    }

    /** The text of the cart screen's view, "" while it has no such view. */
    protected String text(int id) {
        return cart.findViewById(id) == null ? "" : text(cart, id);
    }

    protected Spinner spinner(int id) {
        return (Spinner) cart.findViewById(id);
    }

    protected void type(int id, String text) {
        type(cart, id, text);
    }

    protected void typeCard(String number, String expiry, String cvv, String zip) {
        type(R.id.card_number, number);
        type(R.id.expiration_date, expiry);
        type(R.id.CVV2, cvv);
        type(R.id.zip_code, zip);
    }

    /** Types a coupon code, applies it and closes the answer, which must be the given one. */
    protected void applyCoupon(String code, String answer) {
        type(R.id.delivery_coupon_code, code);
        click(cart.findViewById(R.id.apply));
        waitForDialog(answer);
        pressOk();
    }

    protected static void pressOk() {
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
            JsonObject answer = new JsonParser().parse(send(backend.authorizeUrl(), root.toString()).replace("\uFEFF", ""))
                    .getAsJsonObject().getAsJsonObject("transactionResponse");
            return new Result(transaction, ResponseCode.APPROVED, answer.get("transId").getAsString(),
                    answer.get("authCode").getAsString(), "This transaction has been approved.");
        });
    }

    /** The orders the server holds, oldest first, as the server recorded them. */
    protected JsonArray recordedOrders() {
        return new Gson().toJsonTree(field(field(field(backend, "db"), "seed"), "orders")).getAsJsonArray();
    }

    protected JsonObject lastRecordedOrder() {
        JsonArray orders = recordedOrders();
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
