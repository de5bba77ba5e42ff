/*
 * Shows the shopping cart and totals its lines from the shared ShoppingItemSingleton cart into
 * subtotal, savings and tax. It also drives checkout through three observed API replies. On
 * creation it computes totals, registers as an Observer and requests app settings; that reply
 * toggles the pickup and delivery buttons and sets tip and delivery-charge values in AppConstant.
 * Pressing pickup or deliver records the button id and requests credentials, whose reply triggers
 * a discounts request carrying the cart's product ids and quantities. The discounts reply
 * reconciles the cart with server prices, tax and stock, then asks the user to review the cart or
 * opens the pickup or delivery fragment.
 */
package com.brisarix.Lukes.ShoppingCart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Delivery.FragmentOrderDeliver;
import com.brisarix.Lukes.Delivery.FragmentOrderPickUp;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.CredentialModel;
import com.brisarix.Lukes.Model.GetAPPSettingsModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Observer.CredentialObserver;
import com.brisarix.Lukes.Observer.GetAPPSettingsObserver;
import com.brisarix.Lukes.Observer.GetDiscountsObserver;
import com.brisarix.Lukes.Projo.GetDiscountsProjo.GetDiscountProjo;
import com.brisarix.Lukes.Projo.GetDiscountsProjo.GetDiscountsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import net.authorize.data.Order;
import net.authorize.data.OrderItem;

/**
 * Implements java.util.Observer so the three shared observers can deliver API replies to update().
 * Registration starts in onCreateView and is removed in onDestroyView and onDestroy.
 */
public class FragmentShoppingCart extends Fragment implements Observer {

    /**
     * Id of the last pressed pickup or deliver button. The discounts reply opens
     * FragmentOrderPickUp or FragmentOrderDeliver by matching it; with the initial 0 neither
     * fragment is opened.
     */
    public int CLICK_ID = 0;
    SharedPreferences preferences;
    TextView price, tax, discount_value, total, cartFooterTxt, clubDiscountValue, saleDiscountValue;
    LinearLayout discount_item;
    View view, dropInclude;
    AdapterShopping adapterShopping;
    Globalclass globalclass;
    /**
     * Running totals in dollars, reset and refilled by createNewOrder on every order() call.
     * varr_total is subtotal plus tax minus varr_totalSavings.
     */
    float varr_subtotal = 0, varr_tax = 0, varr_total = 0, varr_totalSavings = 0, minDeliveryOrderValue = 0;
    /**
     * Club and on-sale parts of varr_totalSavings, kept apart for the savings tooltip and passed
     * on in the checkout Bundle.
     */
    float varr_club_savings = 0, varr_sale_savings = 0;
    /**
     * StorePolicy comes from the settings reply and is "" when absent; savings is the tooltip text
     * built by order().
     */
    String StorePolicy, savings;
    LinearLayout clubLayout, saleLayout;
    TextView arrow;
    RelativeLayout discount_layout;
    boolean IsLoggedIn = false;
    ImageView up_arrow;
    OnShoppingCartAddListener onShoppingCartAddListener;
    Animation slide_down, slide_down2;
    OnQuantityChangeClickListener onQuantityChangeClickListener;
    String TAG = getClass().getSimpleName();
    // Google Analytics
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Authorize.Net order rebuilt by createNewOrder with one OrderItem per cart line, then passed
     * to the next fragment.
     */
    private Order paymentOrder;
    /**
     * Totals array from createNewOrder: index 1 is the subtotal, 2 the tax, and 3 is zero until
     * the discounts reply moves the local tax there and puts the discount-adjusted tax in index 2.
     */
    private BigDecimal[] orderTotals;
    CredentialModel credentialModel;
    /**
     * Settings reply; null until it arrives, and the deliver button does nothing while it is null.
     */
    GetAPPSettingsModel getAppSetsModel;
    /**
     * Comma-joined per-line values built by getProductIDQuantitys in cart order. ProductTaxs is
     * also copied to AppConstant.ProductTaxs, which the discounts reply reads.
     */
    String ProductIds, ProductQuantities, ProductTaxs;
    ArrayList<String> TaxList;
    /**
     * Set by updateShoppingCart while reconciling a discounts reply: refreshCart when a price, tax
     * or capped quantity changed, productsOutOfStock when a line was removed. Both are cleared
     * before each reconciliation.
     */
    boolean refreshCart = false;
    boolean productsOutOfStock = false;
    /**
     * Product id mapped to its sale price, or to the regular price when the sale price is null,
     * empty or "0.00". Cleared and refilled for each discounts request.
     */
    HashMap<String, String> productsPrices = new HashMap<String, String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: init binds the widgets the settings reply writes to, and the observers
        // are registered before the settings request so its reply can reach update().
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        //Analytics
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("ShoppingCart", new Bundle());
        init();
        addObserver();
        makeCallToGetAPPSettingsAPI();
        return view;
    }

    /**
     * Init method to binding view
     */
    private void init() {
        // Binds views, reads the listener from the host activity and computes the first totals.
        // The cast means the fragment must be hosted by ShoppingCartActivity.
        Utility.deepChangeTextColor((ViewGroup) view);
        // Kept for gotoLogin, which writes to these preferences.
        preferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        onShoppingCartAddListener = ((ShoppingCartActivity) getActivity()).onShoppingCartAddListener;
        IsLoggedIn = Utility.isUserFBLoggedIn(AppConstant.GlobalClass);
        TaxList = new ArrayList<String>();
        // A message passed in the arguments is shown to the user
        Bundle argomentBundle = getArguments();
        if (argomentBundle != null) {
            if (argomentBundle.containsKey("message")) {
                Utility.showAlertDialog(getActivity(), "", argomentBundle.getString("message"), 0, "Ok", true, "");
            }
        }

        globalclass = (Globalclass) getActivity().getApplication();
        setPageName();
        click_deliver();
        click_pick_up();
        click_continue_shopping();
        // The applied delivery charge starts at zero for each new cart view; getAppliedCharges
        // sets it once settings arrive.
        AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(0);
        price = (TextView) view.findViewById(R.id.order_cost_value);
        tax = (TextView) view.findViewById(R.id.order_tax_value);
        discount_value = (TextView) view.findViewById(R.id.discount_value);
        total = (TextView) view.findViewById(R.id.order_total_value);
        cartFooterTxt = (TextView) view.findViewById(R.id.cartFooterTxt);
        clubLayout = (LinearLayout) view.findViewById(R.id.club_layout);
        clubDiscountValue = (TextView) view.findViewById(R.id.club_discount_value);
        saleLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
        saleDiscountValue = (TextView) view.findViewById(R.id.sale_discount_value);

        dropInclude = (View) view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout) view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        arrow = (TextView) view.findViewById(R.id.arrow);

        discount_item = (LinearLayout) view.findViewById(R.id.discount_item);

        // Needs price, tax, total, discount_value and discount_item bound above, since order()
        // writes to all of them.
        order();

        cartFooterTxt.setTextColor(getResources().getColor(R.color.vivid_color));
        // Tapping the savings row shows a modal tooltip with the text order() built. The arrow
        // turns to 270 degrees while it shows and back to 90 on dismiss.
        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleTooltip.Builder(getContext())
                        .anchorView(view.findViewById(R.id.arrow1))
                        .text(savings)
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .contentView(R.layout.tootltip_custom_cart, R.id.tv_text)
                        .backgroundColor(Color.parseColor("#e1dddd"))
                        .arrowColor(Color.parseColor("#e1dddd"))
                        .textColor(Color.BLACK)
                        .modal(true)
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                arrow.setRotation(90);
                            }
                        })
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                arrow.setRotation(270);
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Adapter quantity changes recompute all totals. The listener is created here, and the
        // adapter that receives it is built later in onViewCreated, which runs after onCreateView,
        // so the adapter gets a non-null listener.
        onQuantityChangeClickListener = new OnQuantityChangeClickListener() {
            @Override
            public void onQunatityChange() {
                order();
            }
        };

        ((TextView) view.findViewById(R.id.order_cost)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_tax)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_total)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.sale_discount_value)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.club_discount_value)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.sale_discount_total)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.club_discount_total)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.discount_value)).setTextColor(Color.parseColor("#eb1c2e"));
        ((TextView) view.findViewById(R.id.discount)).setTextColor(Color.parseColor("#000000"));
        ((ShoppingCartActivity) getActivity()).showFooterBack();
    }

    private void addObserver() {
        // Paired with deleteObserver, which onDestroyView and onDestroy call, so replies stop
        // reaching this fragment once its views are gone.
        CredentialObserver.getSharedInstance().addObserver(this);
        GetAPPSettingsObserver.getSharedInstance().addObserver(this);
        GetDiscountsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * This method calls Credential API
     */
    private void makeCallToCredentialAPI() {
        // Without a network only a toast is shown and the checkout chain stops at this step; the
        // user has to press the button again.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            CredentialModel credentialModel = getCredentialStatus();
            APIManager.getSharedInstance().makeCredentialAPIRequest(getActivity(), credentialModel);
        }
    }

    /**
     * This method returns the model required for the Credential API
     *
     * @return CredentialModel
     */
    private CredentialModel getCredentialStatus() {
        CredentialModel credentialModel = new CredentialModel();
        // UserId is set only when Utility.isUserFBLoggedIn is true; otherwise the model keeps its
        // default.
        credentialModel.StoreId = AppConstant.StoreId;
        if (Utility.isUserFBLoggedIn(globalclass)) {
            credentialModel.UserId = AppConstant.UserId;
        }
        return credentialModel;
    }

    private void makeCallToGetAPPSettingsAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // The reply comes back through GetAPPSettingsObserver and is handled in update().
            GetAPPSettingsModel credentialModel = GetAPPSettingsStatus();
            APIManager.getSharedInstance().makeGetAPPSettingsAPIRequest(getActivity(), credentialModel);
        }
    }

    private GetAPPSettingsModel GetAPPSettingsStatus() {
        GetAPPSettingsModel credentialModel = new GetAPPSettingsModel();
        credentialModel.StoreId = AppConstant.StoreId;
        // Unlike the credential model, userid is set whether or not the user is logged in.
        credentialModel.userid = AppConstant.UserId;
        return credentialModel;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is torn down because update() writes to widgets
        // bound from that view.
        deleteObserver();
        super.onDestroyView();
    }

    public void replace_fragment(android.support.v4.app.Fragment fragment) {
        FragmentManager fragmentManager2 = getFragmentManager();
        // The new fragment is tagged with its simple class name. When a fragment with that tag
        // already exists nothing is added, so a second discounts reply does not stack a duplicate
        // checkout screen.
        android.support.v4.app.Fragment f = fragmentManager2.findFragmentByTag(fragment.getClass().getSimpleName());
        if (f == null) {
            if (!fragment.isVisible()) {

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The transaction goes on the back stack under the same tag, so Back returns to
                // the cart.
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
                ft.addToBackStack(fragment.getClass().getSimpleName());
                ft.commit();
            }
        }
    }

    public void click_deliver() {
        Button button_deliver = (Button) view.findViewById(R.id.button_deliver);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 from Globalclass.getData() records the press with
                // setDeliveryclick(1) and shows the sign-in prompt; any other value continues
                // checkout.
                int data = globalclass.getData();

                if (data == 1) {
                    globalclass.setDeliveryclick(1);
                    gotoLogin();
                } else {
                    // Delivery needs the settings reply, so a press before it arrives is ignored.
                    // TimeFrameForDelivery must be an integer string or parseInt throws.
                    if (getAppSetsModel != null) {
                        // Set before calling credential api
                        AppConstant.DeliveryTimeFrame = Integer.parseInt(getAppSetsModel.TimeFrameForDelivery);
                        // Recording the button id before the credential call lets the later
                        // discounts reply pick the delivery fragment.
                        CLICK_ID = v.getId();
                        makeCallToCredentialAPI();
                    }
                }
            }
        });
    }

    public void click_pick_up() {
        Button button_deliver = (Button) view.findViewById(R.id.button_pick);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int data = globalclass.getData();

                // Same sign-in gate as delivery, but pickup does not wait for the settings reply.
                if (data == 1) {
                    globalclass.setDeliveryclick(1);
                    gotoLogin();
                } else {
                    CLICK_ID = v.getId();
                    makeCallToCredentialAPI();
                }
            }
        });
    }

    protected void gotoLogin() {
        // Non-cancelable dialog. Sign-in stores "cart" under the "screen" preference with a
        // synchronous commit before IntroScreenActivity opens; Cancel only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        preferences.edit().putString("screen", "cart").commit();
                        Bundle bundle = new Bundle();
                        Utility.gotoActivity(getActivity(), IntroScreenActivity.class, true, bundle);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public CredentialModel isCredentialSave() {
        // Reads the JSON stored under SHARED_PREF_AUTHORIZE_CREDENTIAL and parses it with Gson;
        // returns null when nothing is stored.
        CredentialModel credentialModel = null;

        SharedPreferences mPrefs = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(LocalData.SHARED_PREF_AUTHORIZE_CREDENTIAL, null);
        if (json != null)
            credentialModel = gson.fromJson(json, CredentialModel.class);
        return credentialModel;
    }

    public void click_continue_shopping() {
        Button button_deliver = (Button) view.findViewById(R.id.button_continue_shopping);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomeActivity and finishes the host activity. Unlike gotoHome it leaves
                // IsHomeClicked unchanged.
                Bundle bundle = new Bundle();
                Utility.gotoActivity(getActivity(), HomeActivity.class, true, bundle);
                getActivity().finish();
            }
        });
    }

    private void gotoHome() {
        // Used when the discounts reply finds an empty cart with nothing changed.
        AppConstant.IsHomeClicked = true;
        Bundle bundle = new Bundle();
        Utility.gotoActivity(getActivity(), HomeActivity.class, true, bundle);
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here rather than in init so that onQuantityChangeClickListener,
        // created in init, already exists.
        setOrResetCartAdapter();
    }

    private void setOrResetCartAdapter() {
        // A fresh adapter is made on each call so the list reflects the shared cart after
        // reconciliation. With an empty cart, onQunatityClear is called on the activity's listener
        // and a "No item" dialog tagged OUT_OF_STOCK is shown.
        ListView list = (ListView) view.findViewById(R.id.list_shopping_cart);
        adapterShopping = new AdapterShopping(getActivity(), getActivity(), onQuantityChangeClickListener,
                onShoppingCartAddListener);
        list.setAdapter(adapterShopping);

        if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
            onShoppingCartAddListener.onQunatityClear();
            Utility.showAlertDialogSynchronization(getActivity(), getActivity(),
                    "", "No item in shopping cart!", 0,
                    "Ok", false, "OUT_OF_STOCK");
        }
    }

    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        // Works on the host activity's header: the logo is hidden and the page name shows the cart
        // title.
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_cart);
    }

    public void order() {
        // Recomputes totals and the payment order from the cart, then writes them rounded to two
        // places. It runs from init, from each adapter quantity change, and from
        // updateShoppingCart through the same listener.
        orderTotals = createNewOrder();
        price.setText("$" + Utility.round(varr_subtotal, 2));
        tax.setText("$" + Utility.round(varr_tax, 2));
        total.setText("$" + Utility.round(varr_total, 2));
        discount_value.setText("- $" + Utility.round(varr_totalSavings, 2));

        // With club savings 3.50 and sale savings 1.20 the tooltip gets two lines; with only one
        // kind it gets one line; with neither it gets an empty string.
        if (varr_club_savings > 0 && varr_sale_savings > 0) {
            savings = "Club Savings $ " + Utility.round(varr_club_savings, 2) + "\n" + "On-Sale Savings $ " + Utility.round(varr_sale_savings, 2);
        } else if (varr_club_savings > 0) {
            savings = "Club Savings $ " + Utility.round(varr_club_savings, 2);
        } else if (varr_sale_savings > 0) {
            savings = "On-Sale Savings $ " + Utility.round(varr_sale_savings, 2);
        } else {
            savings = "";
        }

        // The savings row shows only when total savings are above zero.
        if (varr_totalSavings > 0) {
            discount_item.setVisibility(View.VISIBLE);
        } else {
            discount_item.setVisibility(View.GONE);
        }
    }

    private BigDecimal[] createNewOrder() {
        // All totals are reset first because the loop adds into them; without this each call would
        // pile onto the previous results.
        varr_subtotal = 0;
        varr_tax = 0;
        varr_total = 0;
        varr_totalSavings = 0;
        varr_club_savings = 0;
        varr_sale_savings = 0;
        // A new Order each call, so items from earlier calls are not carried over.
        paymentOrder = Order.createOrder();
        paymentOrder.setTotalAmount(new BigDecimal(varr_total));

        // Each cart line is a map holding one product under the beer, deal or favourite key,
        // checked in that order. The first GetBeer entry supplies every value for the line.
        for (int storeValues = 0; storeValues < ShoppingItemSingleton.getInstance().shoppingCartList.size(); storeValues++) {
            ProductModel eachtodoItem = null;

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_beer));
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_deal));
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
                    eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_fav));
                }
            }

            String ProductName = eachtodoItem.GetBeerList.get(0).ProductName;
            String productSize = eachtodoItem.GetBeerList.get(0).ProductSize;
            String ProductPrice = eachtodoItem.GetBeerList.get(0).ProductPrice;
            String ProductSalePrice = eachtodoItem.GetBeerList.get(0).ProductSalePrice;
            String ProductClubPrice = eachtodoItem.GetBeerList.get(0).ProductClubPrice;

            String QuantityPlaced = eachtodoItem.GetBeerList.get(0).QuantityPlaced;
            String ProductId = eachtodoItem.GetBeerList.get(0).ProductID;

            /**
             * TAX CALCULATION
             */
            String ProductTax = eachtodoItem.GetBeerList.get(0).ProductTax;

            float savings = 0;
            float floatClubPrice = 0, floatSalePrice = 0;
            float floadProductPrice = 0;
            Integer Quantity = 0;

            // An unparsable list price leaves the parsed value at 0. Empty sale or club prices
            // also stay 0, which the checks below treat as no such price.
            try {
                floadProductPrice = Float.parseFloat(ProductPrice);
            } catch (Exception eObj) {

            }

            try {
                if (ProductSalePrice != null && !TextUtils.isEmpty(ProductSalePrice)){
                    floatSalePrice = Float.parseFloat(ProductSalePrice);
                }
            } catch (Exception eObj) {

            }

            try {
                if (ProductClubPrice != null && !TextUtils.isEmpty(ProductClubPrice)){
                    floatClubPrice = Float.parseFloat(ProductClubPrice);
                }

            } catch (Exception eObj) {

            }


            // QuantityPlaced must be an integer string.
            Quantity = Integer.valueOf(QuantityPlaced);

            // Club price takes precedence over sale price
            if (floatClubPrice > 0){
                // Example: price 10, club price 8, quantity 2 gives savings (10 - 8) * 2 = 4,
                // added to club savings. The sale price is used only when there is no club price
                // above 0.
                savings = (floadProductPrice -  floatClubPrice) * Quantity;
                varr_club_savings = varr_club_savings + savings;
            } else if (floatSalePrice > 0){
                savings = (floadProductPrice -  floatSalePrice) * Quantity;
                varr_sale_savings = varr_sale_savings + savings;
            }

            // The subtotal uses the full list price; savings are taken off only in the total.
            varr_subtotal = varr_subtotal + (Float.parseFloat(ProductPrice) * Quantity);
            varr_totalSavings = varr_totalSavings + savings;

            float taxToCalcOnPrice = floadProductPrice;
            // Tax uses the discounted unit price once any savings have accrued in the cart so far.
            // Continuing the example, rate 0.07 on 2 * 8 gives 1.12, and the total becomes 20 +
            // 1.12 - 4 = 17.12.
            if (Float.valueOf(varr_totalSavings) > 0){
                if (floatClubPrice > 0){
                    taxToCalcOnPrice = floatClubPrice;
                } else if (floatSalePrice > 0){
                    taxToCalcOnPrice = floatSalePrice;
                }
            }

            varr_tax = varr_tax + (Float.parseFloat(ProductTax) * (Quantity * taxToCalcOnPrice));
            Log.d("ProductWise Tax",""+ (Float.parseFloat(ProductTax) * (Quantity * taxToCalcOnPrice)));
            varr_total = (varr_tax + varr_subtotal) - varr_totalSavings;

            // One OrderItem per cart line, carrying the id, name, quantity, effective unit price
            // and a taxable flag.
            OrderItem orderItem = OrderItem.createOrderItem();
            orderItem.setItemId(ProductId);

            // Names longer than 31 characters are cut to their first 25; names of 31 or fewer pass
            // unchanged.
            if (ProductName.length() > 31) {
                String name = ProductName;
                String subName = name.substring(0, 25);
                orderItem.setItemName(subName);
            } else {
                orderItem.setItemName(ProductName);
            }


            orderItem.setItemDescription("");
            orderItem.setItemQuantity(new BigDecimal(QuantityPlaced));
            // Same precedence as the savings: club price, then sale price, then list price. Built
            // from the price strings, so BigDecimal keeps their decimal digits exactly.
            if (floatClubPrice > 0){
                orderItem.setItemPrice(new BigDecimal(ProductClubPrice));
            } else if (floatSalePrice > 0){
                orderItem.setItemPrice(new BigDecimal(ProductSalePrice));
            } else {
                orderItem.setItemPrice(new BigDecimal(ProductPrice));
            }

            // The item is marked taxable only when its tax rate parses above 0.
            if (Float.parseFloat(ProductTax) > 0) {
                orderItem.setItemTaxable(true);
            } else {
                orderItem.setItemTaxable(false);
            }
            paymentOrder.addOrderItem(orderItem);
        }
        paymentOrder.setPurchaseOrderNumber("");

        BigDecimal[] orderInfo = new BigDecimal[4];
        orderInfo[0] = new BigDecimal(paymentOrder.getOrderItems().size() + 1);
        // new BigDecimal(float) keeps the float's binary value, so these hold many digits rather
        // than exact cents.
        orderInfo[1] = new BigDecimal(varr_subtotal);
        orderInfo[2] = new BigDecimal(varr_tax);
        orderInfo[3] = new BigDecimal(0);
        return orderInfo;
    }

    /**
     * This method controls the Delivery option
     *
     * @param value "0" disables delivery
     */
    public void HandleDelivery(String value) {
        // Only "0", in any case, disables delivery; any other value enables it. Besides the
        // button, it sets the global IS_DELIVERY_ENABLED flag.
        if (value.equalsIgnoreCase("0")) {
            AppConstant.IS_DELIVERY_ENABLED = AppConstant.STATIC_KEY.DISABLE.getKey();
            view.findViewById(R.id.button_deliver).setVisibility(View.GONE);
        } else {
            AppConstant.IS_DELIVERY_ENABLED = AppConstant.STATIC_KEY.ENABLE.getKey();
            view.findViewById(R.id.button_deliver).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The settings, credential and discounts replies are handled by separate instanceof
        // checks, and each reply changes only its own part of the state.
        if (observable instanceof GetAPPSettingsObserver) {
            getAppSetsModel = (GetAPPSettingsModel) data;

            // A null or empty IsPickupEnabled shows the pickup button; only "0" hides it.
            if (getAppSetsModel.IsPickupEnabled != null && !TextUtils.isEmpty(getAppSetsModel.IsPickupEnabled)) {
                if (getAppSetsModel.IsPickupEnabled.equalsIgnoreCase("0")) {
                    view.findViewById(R.id.button_pick).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.button_pick).setVisibility(View.VISIBLE);
                }
            } else {
                view.findViewById(R.id.button_pick).setVisibility(View.VISIBLE);
            }

            // IsDeliveryEnabled must be non-null here. HandleDelivery below repeats this
            // visibility choice and also sets IS_DELIVERY_ENABLED.
            if (getAppSetsModel.IsDeliveryEnabled.equalsIgnoreCase("0")) {
                view.findViewById(R.id.button_deliver).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.button_deliver).setVisibility(View.VISIBLE);
            }
            if (getAppSetsModel.StorePolicy != null) {
                StorePolicy = getAppSetsModel.StorePolicy;
            } else {
                StorePolicy = "";
            }
            /**
             * Tips for driver
             */
            AppConstant.IsTipsForDriver = getAppSetsModel.IsTipsForDriver;

            // Tips set to "0" give DefTipPer 0. Tips on with no default percentage give -1.
            // Otherwise the parsed percentage and DefTipType are stored; DefTipType is left
            // unchanged in the first two cases.
            if (AppConstant.IsTipsForDriver.trim().equalsIgnoreCase("0")) {
                AppConstant.DefTipPer = 0.00f;
            } else {
                if (getAppSetsModel.DefTipPer == null || getAppSetsModel.DefTipPer.trim().length() <= 0 || getAppSetsModel.DefTipPer.equalsIgnoreCase("")) {
                    AppConstant.DefTipPer = -1.00f;
                } else {
                    AppConstant.DefTipPer = Float.parseFloat(getAppSetsModel.DefTipPer.trim().toString());
                    AppConstant.DefTipType = getAppSetsModel.DefTipType.trim().toString();
                }
            }

            // This is for the display of the Delivery button
            HandleDelivery(getAppSetsModel.IsDeliveryEnabled);

            // Uses varr_subtotal, already computed by order() during init, to decide whether the
            // delivery charge applies.
            getAppliedCharges();

            AppConstant.CURRENT_STORE_TIME = getAppSetsModel.CurrentStoreTime;
        }

        if (observable instanceof CredentialObserver) {
            // A null reply ends the checkout chain here without further requests.
            if (data == null) {
                return;
            }
            CredentialModel credentialModel = ((CredentialModel) data);
            // Kept for the discounts reply, which reads its login id and transaction key.
            this.credentialModel = credentialModel;
            makeCallToGetDiscountsApi();
        }

        if (observable instanceof GetDiscountsObserver) {
            if (data == null) {
                return;
            }

            GetDiscountsListProjo objdata = ((GetDiscountsListProjo) data);
            ArrayList<String> DiscDescList = new ArrayList<>();
            ArrayList<BigDecimal> DiscList = new ArrayList<>();
            int taxIndex=0;
            String[] Taxs = AppConstant.ProductTaxs.split(",");

            BigDecimal TaxValue = new BigDecimal(0);
            BigDecimal bTax = orderTotals[2];

            // Cleared before reconciling so that only this reply's changes decide whether the user
            // must review the cart.
            refreshCart = false;
            productsOutOfStock = false;
            for (GetDiscountProjo discountProjo : objdata.getGetDiscountProjo()) {
                // Each response entry is matched against every cart line. Matched lines take the
                // server's prices, tax and stock, and the order() calls this triggers rebuild
                // orderTotals and paymentOrder from the updated cart.
                updateShoppingCart(discountProjo);
            }
            // A price or tax change, an order capped to the available stock, or a line removed as
            // out of stock stops here so the user reviews the cart.
            if (refreshCart || productsOutOfStock){
                Utility.showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0, "Ok", true, "");
                // Rebuilding the adapter shows the changed lines; a cart emptied by removals also
                // brings up the "No item" dialog.
                setOrResetCartAdapter();
            }else {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {

                    for (GetDiscountProjo discountProjo : objdata.getGetDiscountProjo()) {
                        discountProjo.setAvailableQuantity(0);
                        BigDecimal productWiseTax = new BigDecimal(0);
                        // Taxs holds the comma-joined tax rates built from the cart in cart order,
                        // and taxIndex walks it by position. Each response entry therefore takes its
                        // rate by index, which relies on the response listing products in the same
                        // order as the ProductIds that were sent.
                        Double taxProduct = Double.parseDouble(Taxs[taxIndex]);

                        // A club price plus sale price of 0 means neither exists, so a percentage
                        // discount code may apply. Otherwise tax is charged on the club price, or
                        // on the sale price when there is no club price, and any discount
                        // percentage is ignored.
                        if (discountProjo.getProductClubPrice().doubleValue() + discountProjo.getSalePrice().doubleValue() == 0) {
                            // No discounts pricing
                            productWiseTax = calculateTaxAfterDiscount(discountProjo.getPrice(), discountProjo.getQuantity(), taxProduct);
                            // Find the discount
                            if (discountProjo.getDiscountPercentage().intValue() > 0) {
                                Log.d("Discount Data",  discountProjo.getDiscountPercentage()+"***"+discountProjo.getPrice()+"***"+discountProjo.getQuantity());
                                // Example: 10 percent on price 5 with quantity 3 gives a discount
                                // of 10 * 5 * 3 / 100 = 1.5.
                                Double discount = calculateDiscountPer(discountProjo.getDiscountPercentage(), discountProjo.getPrice(), discountProjo.getQuantity());
                                DiscList.add(new BigDecimal(discount));
                                // Here we have to round that discount value upto 2 decimal places.
                                DiscDescList.add(discountProjo.getDiscountCode() + "(Discount $" + Utility.round(discount.floatValue(), 2)+ ")");
                                // The integer subtraction happens before dividing by 100d.
                                // Continuing the example at rate 0.08, base tax 5 * 3 * 0.08 = 1.2
                                // is scaled by 0.9 to 1.08.
                                Double minusDiscounPer = (100 - discountProjo.getDiscountPercentage().intValue()) / 100d;
                                productWiseTax = new BigDecimal(minusDiscounPer * productWiseTax.floatValue());
                            }
                        } else {
                            if (discountProjo.getProductClubPrice() > 0) {
                                productWiseTax = calculateTaxAfterDiscount(discountProjo.getProductClubPrice(), discountProjo.getQuantity(), taxProduct);
                            } else {
                                productWiseTax = calculateTaxAfterDiscount(discountProjo.getSalePrice(), discountProjo.getQuantity(), taxProduct);
                            }
                        }
                        // Adds each product's tax, so TaxValue ends as the discount-adjusted tax
                        // for the whole order.
                        TaxValue = TaxValue.add(productWiseTax);

                        Log.d("Product Wise Tax " + taxIndex, "" + productWiseTax.floatValue());
                        Log.d("TOTAL  Tax " + taxIndex, "" + TaxValue.floatValue());
                        taxIndex = taxIndex + 1;
                    }


                    // TotalDiscount is only logged; the individual discounts travel in the Bundle.
                    BigDecimal TotalDiscount = new BigDecimal(0);
                    for (BigDecimal disc: DiscList){
                        Log.d("TOTAL DISCOUNT", "" + disc.floatValue());
                        TotalDiscount= TotalDiscount.add(disc);
                    }

                    Log.d("TOTAL DISCOUNT",""+TotalDiscount.floatValue());
                    BigDecimal[] bigDecList = DiscList.toArray(new BigDecimal[DiscList.size()]);

                    if (getAppSetsModel != null) {
                        // Recomputes the applied delivery charge from the subtotal of the
                        // reconciled cart, which the order() calls above have refreshed.
                        getAppliedCharges();

                        AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate);
                    }
                    // The earlier local tax moves to index 3 and the discount-adjusted tax takes
                    // index 2, so the next fragment receives both.
                    orderTotals[3]=orderTotals[2];
                    orderTotals[2] = TaxValue;
                    Log.d("Tax Calculation",Utility.round(TaxValue.floatValue(),2)+"");

                    Bundle bundle = new Bundle();
                    // The Bundle carries the payment order, the totals array, each discount and
                    // its description, the credential, both savings figures and the store policy.
                    bundle.putSerializable(getActivity().getResources().getString(R.string.model_TestOrder), paymentOrder);
                    bundle.putSerializable(getActivity().getResources().getString(R.string.model_TestOrderInfo), orderTotals);
                    bundle.putSerializable(getActivity().getResources().getString(R.string.productwise_disc), DiscList.toArray(new BigDecimal[DiscList.size()]));
                    bundle.putStringArrayList(getActivity().getResources().getString(R.string.productwise_disc_desc), DiscDescList);
                    // An empty login id or transaction key puts a null credential in the Bundle
                    // instead of the model. Both fields must be non-null for these checks.
                    if (credentialModel.AppLoginId.equalsIgnoreCase("") || credentialModel.AppTransactionKey.equalsIgnoreCase(""))
                        bundle.putParcelable(getActivity().getResources().getString(R.string.model_authorize_credential), null);
                    else
                        bundle.putParcelable(getActivity().getResources().getString(R.string.model_authorize_credential), credentialModel);
                    bundle.putFloat(getActivity().getResources().getString(R.string.club_savings), varr_club_savings);
                    bundle.putFloat(getActivity().getResources().getString(R.string.sale_savings), varr_sale_savings);
                    bundle.putString("StorePolicy", StorePolicy);
                    // CLICK_ID picks the destination, and replace_fragment opens nothing when a
                    // fragment with the same tag already exists.
                    if (CLICK_ID == R.id.button_pick) {
                        Fragment fragment = new FragmentOrderPickUp();
                        fragment.setArguments(bundle);
                        replace_fragment(fragment);
                    } else if (CLICK_ID == R.id.button_deliver) {
                        Fragment fragment = new FragmentOrderDeliver();
                        fragment.setArguments(bundle);
                        replace_fragment(fragment);
                    }
                } else{
                    // Reached when nothing changed and the cart is empty, so the user is sent home.
                    Utility.showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0, "OK", true, "");
                    gotoHome();
                }
            }
        }
    }

    /**
     * Matches one server entry against every cart line, comparing product ids as strings.
     */
    private void updateShoppingCart(GetDiscountProjo getDiscountProjo) {

        for (int storeValues = 0; storeValues < ShoppingItemSingleton.getInstance().shoppingCartList.size(); storeValues++) {
            ProductModel eachtodoItem = null;
            String key = "";

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_beer));
                key = getActivity().getResources().getString(R.string.list_beer);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_deal));
                key = getActivity().getResources().getString(R.string.list_deal);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_fav));
                key = getActivity().getResources().getString(R.string.list_fav);
            }

            // The key stays empty only for a line holding none of the three list keys, and such
            // lines are skipped.
            if (key != null && key.length() > 0) {
                ProductModel.GetBeer getBeer = eachtodoItem.GetBeerList.get(0);
                Log.d(TAG, "PP-->" + getBeer.getProductPrice() + "SP--->" + getBeer.getProductSalePrice());
                Log.d(TAG, "PP-->" + getDiscountProjo.getPrice() + "SP--->" + getDiscountProjo.getSalePrice());

                Log.d(TAG, "PT-->" + getBeer.ProductTax + "ST--->" + getDiscountProjo.getProductTax());

                // The server's numeric id is turned into a string so it can be compared with the
                // cart's string id.
                if (getBeer.getProductID().equalsIgnoreCase(""+getDiscountProjo.getProductId())) {
                    Double ProductPriceD = Double.parseDouble(getBeer.ProductPrice);
                    // An empty sale price counts as 0, which equals the server's 0 for no sale
                    // price, so that alone does not mark the cart changed.
                    Double ProductSalePriceD = TextUtils.isEmpty(getBeer.ProductSalePrice) ? 0d : Double.parseDouble(getBeer.ProductSalePrice);
                    Double ProductTaxD = Double.parseDouble(getBeer.ProductTax);
                    Integer Quantity_D = Integer.parseInt(getBeer.QuantityPlaced);
                    Double ProductClubPriceD = 0d;
                    // A null or empty club price counts as 0.
                    if (!TextUtils.isEmpty(getBeer.ProductClubPrice)) {
                        ProductClubPriceD = Double.parseDouble(getBeer.ProductClubPrice);
                    }

                    Log.d(TAG, "Quantity-> " + getBeer.Quantity + " QuantityPlaced-> " + getBeer.QuantityPlaced);

                    // Any change in price or tax requires the user to review the cart
                    if (ProductTaxD.doubleValue() != getDiscountProjo.getProductTax().doubleValue()) {
                        refreshCart = true;
                    }
                    if (ProductPriceD.doubleValue() != getDiscountProjo.getPrice().doubleValue()) {
                        refreshCart = true;
                    }
                    if (ProductSalePriceD.doubleValue() != getDiscountProjo.getSalePrice().doubleValue()) {
                        refreshCart = true;
                    }
                    if (ProductClubPriceD.doubleValue() != getDiscountProjo.getProductClubPrice().doubleValue()) {
                        refreshCart = true;
                    }

                    // The line takes the server's price, sale price, club price and tax as
                    // strings, and Quantity is set to the available stock. QuantityPlaced changes
                    // only when it exceeds that stock.
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList.get(0).ProductPrice = "" + getDiscountProjo.getPrice();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList.get(0).ProductSalePrice = "" + getDiscountProjo.getSalePrice();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList.get(0).ProductClubPrice = "" + getDiscountProjo.getProductClubPrice();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList.get(0).ProductTax = "" + getDiscountProjo.getProductTax();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList.get(0).Quantity = "" + getDiscountProjo.getAvailableQuantity();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(key).GetBeerList = eachtodoItem.GetBeerList;
                    // Example: 5 placed with 3 available caps QuantityPlaced at 3 and sets
                    // refreshCart. With 0 available the line is removed and the index is stepped
                    // back, so the line that shifts into its place is still checked.
                    if (getDiscountProjo.getAvailableQuantity().intValue() < Quantity_D.intValue())
                        if (getDiscountProjo.getAvailableQuantity().intValue() <= 0) {
                            productsOutOfStock = true;
                            ShoppingItemSingleton.getInstance().shoppingCartList.remove(storeValues);
                            storeValues--;
                        } else {
                            refreshCart = true;
                            eachtodoItem.GetBeerList.get(0).QuantityPlaced = "" + getDiscountProjo.getAvailableQuantity();
                            ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).put(key, eachtodoItem);
                        }
                    else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).put(key, eachtodoItem);
                    }
                    // Both listeners are told of the change; the first re-runs order(), so the
                    // totals follow the updated line.
                    onQuantityChangeClickListener.onQunatityChange();
                    onShoppingCartAddListener.onQunatityChange();
                }
            }
        }

    }

    private BigDecimal calculateTaxAfterDiscount(Double price, Integer quantity, Double taxProduct) {
        // Tax for one line is unit price times quantity times rate, for example 4.5 * 2 * 0.1 =
        // 0.9. BigDecimal(double) keeps the double's binary value.
        Double tax = price * quantity.intValue() * taxProduct;
        return new BigDecimal(tax);
    }

    private Double calculateDiscountPer(Integer discountPercentage, Double price, Integer quantity) {
        // Discount for one line from a whole percentage: percentage times price times quantity,
        // divided by 100.
        Double discount = (discountPercentage.intValue() * price * quantity.intValue()) / 100;
        return discount;
    }

    //region :: Private API Methods ::
    private void makeCallToGetDiscountsApi() {
        // The reply comes back through GetDiscountsObserver, and the request is tagged with the
        // Synchronization_deliver_SCREEN key.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // getSynchronizationStatus then writes a newer UUID into USER_GUID, and that newer one
            // is the id sent.
            AppConstant.USER_GUID = UUID.randomUUID().toString();
            SynchronizationModel addToCartModel = getSynchronizationStatus();
            APIManager.getSharedInstance().makeGetDiscountsAPIRequest(getActivity(), addToCartModel, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
        }
    }


    private void getAppliedCharges() {
        // Requires the settings reply. DeliveryTaxRate and DeliveryCharges must be numeric strings
        // for BigDecimal.
        AppConstant.DeliveryTaxRate = new BigDecimal(getAppSetsModel.DeliveryTaxRate);
        AppConstant.DELIVERY_CHARGES = new BigDecimal(getAppSetsModel.DeliveryCharges);

        // An empty DeliveryLimit clears the limit, and the full delivery charge applies.
        if (((getAppSetsModel.DeliveryLimit.equalsIgnoreCase(""))) && (TextUtils.isEmpty(getAppSetsModel.DeliveryLimit))) {
            AppConstant.DELIVERY_LIMIT = null;
            AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(getAppSetsModel.DeliveryCharges);
        } else {
            AppConstant.DELIVERY_LIMIT = Float.parseFloat(getAppSetsModel.DeliveryLimit);
            // Example: with a limit of 50, a subtotal of 42.50 applies the charge and a subtotal
            // of 60 applies 0. The subtotal is the list-price subtotal from createNewOrder, before
            // savings.
            if ((getAppSetsModel.DeliveryLimit.equalsIgnoreCase("")) || (varr_subtotal < Float.parseFloat(getAppSetsModel.DeliveryLimit))) {
                // Subtotal below the delivery limit: delivery charges apply
                AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(getAppSetsModel.DeliveryCharges);
            } else {
                AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(0);
            }
        }
    }

    /**
     * This method returns the model required for the GetDiscounts API
     *
     * @return SynchronizationModel
     */
    private SynchronizationModel getSynchronizationStatus() {
        // ProductIds must start null so the first cart line starts the comma lists in
        // getProductIDQuantitys. ProductTaxs needs no reset because that first line overwrites it
        // as well.
        ProductIds = null;
        ProductQuantities = null;
        getProductIDQuantitys();
        System.out.println("FragmentShoppingCart :-" + productsPrices);
        AppConstant.USER_GUID = UUID.randomUUID().toString();
        SynchronizationModel synchronizationModel = new SynchronizationModel();
        synchronizationModel.StoreId = AppConstant.StoreId;
        synchronizationModel.ProductIds = ProductIds;
        // Example: a cart with product 12 at quantity 2 followed by product 40 at quantity 1 sends
        // ProductIds "12,40" and ProductQuantities "2,1".
        synchronizationModel.UniqueId = AppConstant.USER_GUID;

        synchronizationModel.ProductQuantities = ProductQuantities;


        return synchronizationModel;
    }

    private void getProductIDQuantitys() {
        // Clears per-request state, then walks the cart in order so positions in the three comma
        // lists and in TaxList line up.
        productsPrices.clear();
        TaxList = new ArrayList<>();
        for (int storeValues = 0; storeValues < ShoppingItemSingleton.getInstance().shoppingCartList.size(); storeValues++) {
            ProductModel eachtodoItem;
            String QuantityPlaced="", ProductId="", ProductTax="";
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_beer));
                QuantityPlaced = eachtodoItem.GetBeerList.get(0).QuantityPlaced;
                ProductId = eachtodoItem.GetBeerList.get(0).ProductID;
                ProductTax = eachtodoItem.GetBeerList.get(0).ProductTax;
                String finalPrice = eachtodoItem.GetBeerList.get(0).getProductSalePrice();
                // Falls back to the list price when the sale price is null, empty or exactly
                // "0.00".
                if (finalPrice== null || finalPrice != null && (finalPrice.length() == 0 || finalPrice.equalsIgnoreCase("0.00"))) {
                    finalPrice = eachtodoItem.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(eachtodoItem.GetBeerList.get(0).getProductID(), finalPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_deal));
                QuantityPlaced = eachtodoItem.GetBeerList.get(0).QuantityPlaced;
                ProductId = eachtodoItem.GetBeerList.get(0).ProductID;
                ProductTax = eachtodoItem.GetBeerList.get(0).ProductTax;
                String finalPrice = eachtodoItem.GetBeerList.get(0).getProductSalePrice();
                if (finalPrice == null || finalPrice != null && (finalPrice.length() == 0 || finalPrice.equalsIgnoreCase("0.00"))) {
                    finalPrice = eachtodoItem.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(eachtodoItem.GetBeerList.get(0).getProductID(), finalPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                eachtodoItem = ShoppingItemSingleton.getInstance().shoppingCartList.get(storeValues).get(getActivity().getResources().getString(R.string.list_fav));
                QuantityPlaced = eachtodoItem.GetBeerList.get(0).QuantityPlaced;
                ProductId = eachtodoItem.GetBeerList.get(0).ProductID;
                ProductTax = eachtodoItem.GetBeerList.get(0).ProductTax;
                String finalPrice = eachtodoItem.GetBeerList.get(0).getProductSalePrice();
                if (finalPrice == null || finalPrice != null && (finalPrice.length() == 0 || finalPrice.equalsIgnoreCase("0.00"))) {
                    finalPrice = eachtodoItem.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(eachtodoItem.GetBeerList.get(0).getProductID(), finalPrice);
            }
            // The first value starts each list; later values are appended after a comma.
            if (TextUtils.isEmpty(ProductIds)) {
                ProductIds = ProductId;
                ProductQuantities = QuantityPlaced;
                ProductTaxs = ProductTax;
            } else {
                ProductIds = ProductIds + "," + ProductId;
                ProductQuantities = ProductQuantities + "," + QuantityPlaced;
                ProductTaxs = ProductTaxs + "," + ProductTax;
            }
            // Updated after every line, so AppConstant.ProductTaxs ends as the full list for the
            // discounts reply.
            AppConstant.ProductTaxs = ProductTaxs;
            TaxList.add(ProductTax);
        }

    }
    //endregion :: Private API Methods ::

    public void deleteObserver() {
        // java.util.Observable ignores removal of an observer that is not registered, so a second
        // call has no effect.
        CredentialObserver.getSharedInstance().deleteObserver(this);
        GetAPPSettingsObserver.getSharedInstance().deleteObserver(this);
        GetDiscountsObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onStop() {
        // Only defers to the superclass; the observers stay registered while the fragment is
        // stopped.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the observers, which has no effect if onDestroyView already did.
        deleteObserver();
    }

    @Override
    public void onResume() {
        // Nothing is recomputed on resume; the totals change only through order() calls.
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
