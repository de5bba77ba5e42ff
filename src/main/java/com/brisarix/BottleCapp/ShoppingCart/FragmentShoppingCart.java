/*
 * Shows the shopping cart, recomputes its totals from the shared cart list, and drives checkout
 * through three asynchronous server replies that arrive through the Observer interface. On view
 * creation the fragment binds its views and computes totals with order(). It then registers with
 * the credential, app-settings and discounts observables and requests app settings. The settings
 * reply sets button visibility, tip defaults and delivery charges. A deliver or pick-up tap
 * records the button in CLICK_ID and requests credentials, whose reply requests discounts for the
 * cart's product IDs and quantities. The discounts reply syncs each cart item's price, tax and
 * stock, then either asks the user to review a changed cart or builds the order bundle and opens
 * the pick-up or delivery screen; cart contents live in ShoppingItemSingleton and many settings
 * are written to static AppConstant fields.
 */
package com.brisarix.BottleCapp.ShoppingCart;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Delivery.FragmentOrderDeliver;
import com.brisarix.BottleCapp.Delivery.FragmentOrderPickUp;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.CredentialModel;
import com.brisarix.BottleCapp.Model.GetAPPSettingsModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Observer.CredentialObserver;
import com.brisarix.BottleCapp.Observer.GetAPPSettingsObserver;
import com.brisarix.BottleCapp.Observer.GetDiscountsObserver;
import com.brisarix.BottleCapp.Projo.GetDiscountsProjo.GetDiscountProjo;
import com.brisarix.BottleCapp.Projo.GetDiscountsProjo.GetDiscountsListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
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

public class FragmentShoppingCart extends Fragment implements Observer {
    /**
     * Id of the checkout button last tapped. The discounts reply reads it to choose the pick-up or
     * delivery screen; 0 means neither was tapped, so no screen opens.
     */
    public int CLICK_ID = 0;
    /**
     * All of these except minDeliveryOrderValue are reset to zero and summed again by each
     * createNewOrder() call. varr_subtotal also decides in getAppliedCharges() whether delivery
     * charges apply.
     */
    float varr_subtotal = 0, varr_tax = 0, varr_total = 0, varr_totalSavings = 0.0f, minDeliveryOrderValue = 0.0f, varr_club_savings = 0.0f, varr_sale_savings = 0.0f;
    boolean IsLoggedIn = false;
    /**
     * Last app-settings reply. It is null until the reply arrives, and the deliver button does
     * nothing while it is null.
     */
    GetAPPSettingsModel getAppSetsModel;
    String TAG = getClass().getSimpleName();
    Globalclass globalclass;
    SharedPreferences preferences;
    AdapterShopping adapterShopping;
    /**
     * ProductIds and ProductQuantities are comma-joined, position-aligned lists built by
     * getProductIDQuantitys() and sent in the discounts request. ProductTaxs holds the matching
     * taxes, and StorePolicy comes from the settings reply and is passed on to the next screen.
     */
    String ProductIds, ProductQuantities, StorePolicy, ProductTaxs;
    View dropInclude;
    ArrayList<String> TaxList;
    OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Both flags are set by updateShoppingCart() while the discounts reply is applied, and both
     * are cleared just before that.
     */
    boolean refreshCart = false, productsOutOfStock = false;
    /**
     * Maps product ID to price, using the sale price when present and the regular price otherwise;
     * it is rebuilt on each sync request.
     */
    HashMap<String, String> productsPrices = new HashMap<>();
    CredentialModel credentialModel;
    OnQuantityChangeClickListener onQuantityChangeClickListener;
    ImageView up_arrow;
    RelativeLayout discount_layout;
    /**
     * Four slots from createNewOrder(): [0] a count derived from the order items, [1] subtotal,
     * [2] cart-price tax, [3] zero. The discounts reply moves the cart tax to [3] and stores the
     * server-price tax in [2] before passing the array on.
     */
    private BigDecimal[] testOrderInfo;
    /**
     * Payment-library order rebuilt by createNewOrder() with one OrderItem per cart entry; it is
     * handed to the next screen as a Serializable.
     */
    private Order testOrder;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView
            price,
            tax,
            discount_value,
            total,
            clubDiscountValue,
            saleDiscountValue,
            cartFooterTxt;

    LinearLayout discount_item, clubLayout, saleLayout;
    TextView arrow;
    Animation slide_down, slide_down2;
    /**
     * Tooltip text built by order(); it is empty when there are no club or sale savings.
     */
    String savings;
    /**
     * Root of this fragment's layout. The click handlers and update() look up buttons through it,
     * so they rely on the view existing.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout inflated on the next line is what gets returned, not super's result.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_cart, container, false);

        // Logs a "ShoppingCart" analytics event with an empty parameter bundle each time the view
        // is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ShoppingCart", bundle);
        // Views are bound and totals computed before the observers are registered and the settings
        // request is sent, so a reply finds them ready.
        init();
        addObserver();
        makeCallToGetAPPSettingsAPI();
        return view;
    }

    private void init() {
        Utility.deepChangeTextColor((ViewGroup) view);
        // These preferences are reused by gotoLogin() to record which screen to return to.
        preferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // The listener comes from a static field of ShoppingCartActivity and must be set before
        // this fragment is created. setOrResetCartAdapter() and updateShoppingCart() call it
        // without a null check.
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
        IsLoggedIn = Utility.isUserFBLoggedIn(AppConstant.GlobalClass);
        TaxList = new ArrayList<>();
        Bundle args = getArguments();
        // An optional "message" argument is shown once as an alert when the cart opens.
        if (args != null) {
            if (args.containsKey("message")) {
                Utility.showAlertDialog(getActivity(), "", args.getString("message"), 0, "Ok", true, "");
            }
        }
        // globalclass is read by the deliver and pick-up handlers and by getCredentialStatus(). It
        // is assigned before those handlers are attached on the next lines.
        globalclass = (Globalclass) getActivity().getApplication();
        setPageName();
        click_deliver();
        click_pick_up();
        click_continue_shopping();
        // Delivery charges start at zero for this cart; getAppliedCharges() sets the real value
        // once settings arrive.
        AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(0.00);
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
        discount_item = (LinearLayout) view.findViewById(R.id.discount_item);
        arrow = (TextView) view.findViewById(R.id.arrow);
        // First totals computation. It needs price, tax, total, discount_value and discount_item
        // bound above, and it fills testOrderInfo, which the discounts reply reads.
        order();
        cartFooterTxt.setTextColor(getResources().getColor(R.color.vivid_color));

        // Tapping the savings row shows a modal tooltip with the club/sale breakdown built by
        // order(). The arrow turns to 270 degrees while the tooltip shows and back to 90 when it
        // is dismissed.
        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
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
                        }).onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                arrow.setRotation(270);
                            }
                        })
                        .build();
                tooltip.show();
            }
        });

        // Created here, before onViewCreated() builds the adapter with it. Each quantity change
        // from the adapter or from updateShoppingCart() reruns order() to refresh the totals.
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

    /**
     * Registers with three shared observables; update() tells their replies apart by the
     * observable's type.
     */
    private void addObserver() {
        CredentialObserver.getSharedInstance().addObserver(this);
        GetAPPSettingsObserver.getSharedInstance().addObserver(this);
        GetDiscountsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Without a network the user only gets a toast and checkout stops. Otherwise the credential
     * reply later arrives in update().
     */
    private void makeCallToCredentialAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            CredentialModel model = getCredentialStatus();
            APIManager.getSharedInstance().makeCredentialAPIRequest(getActivity(), model);

        }
    }

    /**
     * StoreId is always sent, while UserId is filled only for a user that Utility reports as
     * logged in.
     */
    private CredentialModel getCredentialStatus() {
        CredentialModel model = new CredentialModel();
        model.StoreId = AppConstant.StoreId;
        if (Utility.isUserFBLoggedIn(globalclass))
            model.UserId = AppConstant.UserId;
        return model;

    }

    /**
     * Uses the same network guard as the credential call; the reply arrives in update() as a
     * GetAPPSettingsModel.
     */
    private void makeCallToGetAPPSettingsAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            GetAPPSettingsModel model = GetAPPSettingsStatus();
            APIManager.getSharedInstance().makeGetAPPSettingsAPIRequest(getActivity(), model);

        }
    }

    /**
     * Unlike the credential request, UserId is always included here.
     */
    private GetAPPSettingsModel GetAPPSettingsStatus() {
        GetAPPSettingsModel model = new GetAPPSettingsModel();
        model.StoreId = AppConstant.StoreId;
        model.userid = AppConstant.UserId;
        return model;
    }

    /**
     * Removes the fragment from all three observables so replies that come after teardown are not
     * delivered to it.
     */
    public void deleteObserver() {
        CredentialObserver.getSharedInstance().deleteObserver(this);
        GetAPPSettingsObserver.getSharedInstance().deleteObserver(this);
        GetDiscountsObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Observers are dropped before the view is destroyed, because update() writes to views
        // through view.
        deleteObserver();
        super.onDestroyView();
    }


    /**
     * The new fragment's class simple name serves as both its tag and its back-stack name. If a
     * fragment with that tag is already registered, nothing happens, so repeated checkout replies
     * do not stack copies.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
            ft.commit();
        }
    }

    /**
     * When globalclass.getData() returns 1, a tap opens the sign-in dialog instead of starting
     * checkout. Otherwise the tap needs app settings, and until getAppSetsModel arrives it does
     * nothing.
     */
    public void click_deliver() {
        Button button_deliver = (Button) view.findViewById(R.id.button_deliver);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int data = globalclass.getData();
                if (data == 1) {
                    globalclass.setDeliveryclick(1);
                    gotoLogin();
                } else {
                    if (getAppSetsModel != null) {
                        // TimeFrameForDelivery is parsed as an int into AppConstant for the
                        // delivery screen. The click id is stored before the credential request so
                        // the later discounts reply knows which screen to open.
                        AppConstant.DeliveryTimeFrame = Integer.parseInt(getAppSetsModel.TimeFrameForDelivery);
                        CLICK_ID = v.getId();
                        makeCallToCredentialAPI();
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as click_deliver(), but does not need app settings and does not set
     * the delivery time frame.
     */
    public void click_pick_up() {
        Button button_deliver = (Button) view.findViewById(R.id.button_pick);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int data = globalclass.getData();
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

    /**
     * Shows a non-cancelable dialog. Choosing sign in stores "screen" = "cart" in preferences,
     * then opens IntroScreenActivity; Cancel just closes the dialog.
     */
    protected void gotoLogin() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // commit() writes synchronously, so the value is saved before the next
                        // activity starts.
                        preferences.edit().putString("screen", "cart").commit();
                        Utility.gotoActivity(getActivity(), IntroScreenActivity.class, true, new Bundle());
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

    /**
     * Reads payment credentials stored as JSON under SHARED_PREF_AUTHORIZE_CREDENTIAL and returns
     * null when nothing is stored.
     */
    public CredentialModel isCredentialSave() {
        SharedPreferences prefs;
        prefs = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(LocalData.SHARED_PREF_AUTHORIZE_CREDENTIAL, null);
        CredentialModel obj = null;
        if (json != null) {
            obj = gson.fromJson(json, CredentialModel.class);
        }
        return obj;
    }

    public void click_continue_shopping() {
        Button button_deliver = (Button) view.findViewById(R.id.button_continue_shopping);
        button_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home activity and finishes this one. The cart contents stay in
                // ShoppingItemSingleton as they are.
                Utility.gotoActivity(getActivity(), HomeActivity.class, true, new Bundle());
                getActivity().finish();
            }
        });
    }

    /**
     * Works like the continue-shopping button but also sets AppConstant.IsHomeClicked; it is used
     * when the synced cart has become empty.
     */
    private void gotoHome() {
        AppConstant.IsHomeClicked = true;
        Utility.gotoActivity(getActivity(), HomeActivity.class, true, new Bundle());
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView(), so onQuantityChangeClickListener and
        // onShoppingCartAddListener already exist when the adapter is built.
        super.onViewCreated(view, savedInstanceState);
        setOrResetCartAdapter();
    }

    /**
     * Builds a fresh adapter each time, which is how the list picks up cart changes after a sync.
     * An empty cart calls onQunatityClear() on the activity's listener and shows an alert tagged
     * OUT_OF_STOCK.
     */
    private void setOrResetCartAdapter() {
        ListView list = (ListView) view.findViewById(R.id.list_shopping_cart);
        adapterShopping = new AdapterShopping(getActivity(), getActivity(), onQuantityChangeClickListener, onShoppingCartAddListener);
        list.setAdapter(adapterShopping);
        if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
            onShoppingCartAddListener.onQunatityClear();
            Utility.showAlertDialogSynchronization(getActivity(), getActivity(), "", "No item in shopping cart!", 0, "Ok", false, "OUT_OF_STOCK");
        }
    }

    /**
     * Swaps the host activity's header from the logo to the cart page title; these views belong to
     * the activity, not this fragment.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_cart);
    }

    /**
     * Recomputes every total from the cart through createNewOrder() and writes them to the
     * summary. The discount row shows the combined savings with a minus sign.
     */
    public void order() {
        testOrderInfo = createNewOrder();
        price.setText("$" + Utility.round(varr_subtotal, 2));
        tax.setText("$" + Utility.round(varr_tax, 2));
        total.setText("$" + Utility.round(varr_total, 2));
        discount_value.setText("- $" + Utility.round(varr_totalSavings, 2));

        // For example, club savings of 6 with no sale savings gives only the club line, while both
        // being positive gives two lines.
        if (varr_club_savings > 0 && varr_sale_savings > 0) {
            savings = "Club Savings $ " + Utility.round(varr_club_savings, 2) + "\nOn-Sale Savings $ " + Utility.round(varr_sale_savings, 2);
        } else if (varr_club_savings > 0) {
            savings = "Club Savings $ " + Utility.round(varr_club_savings, 2);
        } else if (varr_sale_savings > 0) {
            savings = "On-Sale Savings $ " + Utility.round(varr_sale_savings, 2);
        } else {
            savings = "";
        }


        // The savings row is hidden unless the summed savings are positive.
        if (varr_totalSavings > 0) {
            discount_item.setVisibility(View.VISIBLE);
        } else {
            discount_item.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the shared cart, summing subtotal, savings and tax into the varr_ fields and adding
     * one OrderItem per entry to a new testOrder. It returns the four-slot summary stored in
     * testOrderInfo.
     */
    private BigDecimal[] createNewOrder() {
        // The fields are reset first because this runs on every quantity change and sums with +=.
        varr_subtotal = 0.0f;
        varr_tax = 0.0f;
        varr_total = 0.0f;
        varr_totalSavings = 0.0f;
        varr_club_savings = 0.0f;
        varr_sale_savings = 0.0f;

        // Create the Order object
        testOrder = Order.createOrder();
        testOrder.setTotalAmount(new BigDecimal(varr_total));


        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            ProductModel model = null;
            // Each cart entry is a map keyed by one of three list names, and the first matching
            // key decides where the ProductModel is read from. A favourites entry is used only
            // when its GetBeerList has items.
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_beer));
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_deal));
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_fav)).GetBeerList.size() > 0)
                    model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_fav));
            }

            // Only the first GetBeer of each model is read; it carries the prices, quantity and
            // tax as strings.
            String ProductName = model.GetBeerList.get(0).ProductName;
            String productSize = model.GetBeerList.get(0).ProductSize;
            String ProductPrice = model.GetBeerList.get(0).ProductPrice;
            String ProductSalePrice = model.GetBeerList.get(0).ProductSalePrice;
            String ProductClubPrice = model.GetBeerList.get(0).ProductClubPrice;
            String QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;
            String ProductId = model.GetBeerList.get(0).ProductID;
            String ProductTax = model.GetBeerList.get(0).ProductTax;


            float floatSalePrice = 0, floatClubPrice = 0, floadProductPrice = 0;
            Integer qty = 0;

            // Parsing stops at the first malformed value, so that price and any parsed after it in
            // this block stay 0. Empty sale or club prices also stay 0.
            try {
                floadProductPrice = Float.parseFloat(ProductPrice);

                if (ProductSalePrice != null && !TextUtils.isEmpty(ProductSalePrice)) {
                    floatSalePrice = Float.parseFloat(ProductSalePrice);
                }
                if (ProductClubPrice != null && !TextUtils.isEmpty(ProductClubPrice)) {
                    floatClubPrice = Float.parseFloat(ProductClubPrice);
                }
            } catch (Exception e) {
            }

            qty = Integer.valueOf(QuantityPlaced);
            float savings = 0;
            // A club price wins over a sale price. Savings are the gap to the regular price times
            // quantity; for example, price 10, club 8 and qty 3 give 6 in club savings.
            if (floatClubPrice > 0) {
                savings = ((floadProductPrice - floatClubPrice) * qty.intValue());
                varr_club_savings += savings;
            } else if (floatSalePrice > 0) {
                savings = ((floadProductPrice - floatSalePrice) * qty.intValue());
                varr_sale_savings += savings;
            }

            // The subtotal uses the regular price, so savings are subtracted separately when the
            // total is formed.
            varr_subtotal += (Float.parseFloat(ProductPrice) * qty.intValue());
            varr_totalSavings += savings;

            // Tax is charged on the club or sale price once the summed savings are positive,
            // otherwise on the regular price.
            float taxToCalcOnPrice = floadProductPrice;

            if (varr_totalSavings > 0) {
                if (floatClubPrice > 0) {
                    taxToCalcOnPrice = floatClubPrice;
                } else if (floatSalePrice > 0) {
                    taxToCalcOnPrice = floatSalePrice;
                }
            }

            // ProductTax multiplies the taxed amount directly; continuing the example, a tax of
            // 0.05 on 3 × 8 gives 1.2.
            float itemWiseTax = Float.parseFloat(ProductTax) * (qty.intValue() * taxToCalcOnPrice);
            varr_tax += itemWiseTax;
            Log.d("ProductWise Tax", "" + (Float.parseFloat(ProductTax) * (qty.intValue() * taxToCalcOnPrice)));

            // The total is recomputed after every item, so its value after the loop covers the
            // whole cart. In the example, subtotal 30 plus tax 1.2 minus savings 6 gives 25.2.
            varr_total = (varr_tax + varr_subtotal) - varr_totalSavings;

            // Create an OrderItem for this cart product
            OrderItem testItem1 = OrderItem.createOrderItem();
            testItem1.setItemId(ProductId);
            // Names longer than 31 characters are cut to their first 25. A 40-character name
            // becomes 25 characters, while a 30-character name is kept whole.
            if (ProductName.length() > 31) {
                String name = ProductName;
                String subName = name.substring(0, 25);
                testItem1.setItemName(subName);
            } else {
                testItem1.setItemName(ProductName);
            }


            testItem1.setItemDescription("");
            testItem1.setItemQuantity(new BigDecimal(QuantityPlaced));

            // The order item carries the price actually charged, using the same club-over-sale
            // order as the savings above. The price is parsed from the original string rather than
            // from the float.
            if (floatClubPrice > 0) {
                testItem1.setItemPrice(new BigDecimal(ProductClubPrice));
            } else if (floatSalePrice > 0) {
                testItem1.setItemPrice(new BigDecimal(ProductSalePrice));
            } else {
                testItem1.setItemPrice(new BigDecimal(ProductPrice));
            }
            // An item is marked taxable only when its tax value is positive.
            if (Float.parseFloat(ProductTax) > 0)
                testItem1.setItemTaxable(true);
            else
                testItem1.setItemTaxable(false);
            // Add the OrderItem to the Order
            testOrder.addOrderItem(testItem1);

        }

        testOrder.setPurchaseOrderNumber("");

        // Slot [3] starts at zero; the discounts reply fills it later.
        BigDecimal[] orderInfo = new BigDecimal[4];
        BigDecimal itemCount = new BigDecimal(testOrder.getOrderItems().size() + 1);
        // new BigDecimal(float) keeps the float's exact binary value, so these amounts are not
        // rounded to cents here.
        BigDecimal subtotal = new BigDecimal(varr_subtotal);
        BigDecimal taxOrder = new BigDecimal(varr_tax);

        orderInfo[0] = itemCount;
        orderInfo[1] = subtotal;
        orderInfo[2] = taxOrder;
        orderInfo[3] = new BigDecimal(0);

        return orderInfo;
    }

    /**
     * Any value other than "0" enables delivery. The choice is stored in
     * AppConstant.IS_DELIVERY_ENABLED for other screens and mirrored in the deliver button's
     * visibility.
     */
    public void HandleDelivery(String value) {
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

        if (observable instanceof GetAPPSettingsObserver) {
            // The settings reply is stored even when no checkout is in progress, because
            // click_deliver() later depends on it.
            getAppSetsModel = (GetAPPSettingsModel) data;

            // A missing or empty IsPickupEnabled shows the pick-up button; only "0" hides it.
            if (getAppSetsModel.IsPickupEnabled != null && !TextUtils.isEmpty(getAppSetsModel.IsPickupEnabled)) {
                if (getAppSetsModel.IsPickupEnabled.equalsIgnoreCase("0")) {
                    view.findViewById(R.id.button_pick).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.button_pick).setVisibility(View.VISIBLE);
                }
            } else {
                view.findViewById(R.id.button_pick).setVisibility(View.VISIBLE);
            }
            if (getAppSetsModel.IsDeliveryEnabled.equalsIgnoreCase("0")) {
                view.findViewById(R.id.button_deliver).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.button_deliver).setVisibility(View.VISIBLE);
            }
            // A null store policy becomes an empty string, so the bundle always carries a value.
            if (getAppSetsModel.StorePolicy != null) {
                StorePolicy = getAppSetsModel.StorePolicy;
            } else
                StorePolicy = "";

            // When tips are enabled (any value other than "0"), a blank DefTipPer becomes -1 and
            // otherwise is parsed along with DefTipType. With tips disabled DefTipPer is 0, so -1
            // and 0 tell the two cases apart for later screens.
            AppConstant.IsTipsForDriver = getAppSetsModel.IsTipsForDriver;
            if (!AppConstant.IsTipsForDriver.trim().equalsIgnoreCase("0")) {
                if (getAppSetsModel.DefTipPer == null || getAppSetsModel.DefTipPer.trim().length() <= 0 || getAppSetsModel.DefTipPer.equalsIgnoreCase("")) {
                    AppConstant.DefTipPer = -1;
                } else {
                    AppConstant.DefTipPer = Float.parseFloat(getAppSetsModel.DefTipPer.trim().toString());
                    AppConstant.DefTipType = getAppSetsModel.DefTipType.trim().toString();
                }
            } else {
                AppConstant.DefTipPer = 0;
            }

            // Delivery charges are computed from the current subtotal as soon as settings arrive.
            HandleDelivery(getAppSetsModel.IsDeliveryEnabled);
            getAppliedCharges();

            AppConstant.CURRENT_STORE_TIME = getAppSetsModel.CurrentStoreTime;
        }

        if (observable instanceof CredentialObserver) {
            // A null credential reply stops checkout here without showing any message.
            if (data == null) {
                return;
            }
            CredentialModel model = (CredentialModel) data;
            credentialModel = model;
            // The credential model is kept for the checkout bundle. Its arrival triggers the
            // discounts request with the cart's current contents.
            makeCallToGetDiscountsApi();
        }

        if (observable instanceof GetDiscountsObserver) {
            if (data != null) {
                GetDiscountsListProjo getDiscountsListProjo = (GetDiscountsListProjo) data;

                // Parallel lists holding a discount amount and its label, one pair per product
                // with a discount percentage.
                ArrayList<String> DiscDescList = new ArrayList<String>();
                ArrayList<BigDecimal> DiscList = new ArrayList<BigDecimal>();

                int i = 0;
                String[] Taxs;
                // The taxes are the comma list saved when the discounts request was built. Reply
                // entry i uses Taxs[i], so the reply's product order is taken to match the cart
                // order at request time.
                Taxs = AppConstant.ProductTaxs.split(",");
                BigDecimal tax = new BigDecimal(0);
                BigDecimal tax1 = testOrderInfo[2];
                // The flags are cleared here so they reflect only this reply.
                refreshCart = false;
                productsOutOfStock = false;
                // Every returned product is synced into the cart first; any change in price, tax
                // or stock sets refreshCart.
                for (GetDiscountProjo getDiscountProjo : getDiscountsListProjo.getGetDiscountProjo()) {
                    updateShoppingCart(getDiscountProjo);
                }

                // On any change the user sees an alert and a rebuilt list, and checkout stops.
                // Tapping deliver or pick up again reruns the credential and discounts requests.
                if (refreshCart) {
                    Utility.showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0, "Ok", true, "");
                    setOrResetCartAdapter();
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                    for (GetDiscountProjo getDiscountProjo : getDiscountsListProjo.getGetDiscountProjo()) {
                        getDiscountProjo.setAvailableQuantity(0);
                        BigDecimal taxProductWise = new BigDecimal(0);
                        Double taxProduct = Double.parseDouble(Taxs[i]);
                        // When club and sale prices are both zero, tax is charged on the regular
                        // price and then reduced by any discount percentage. Otherwise tax is
                        // charged on the club price when it is positive, else on the sale price.
                        if ((getDiscountProjo.getProductClubPrice() + getDiscountProjo.getSalePrice()) == 0.0) {
                            taxProductWise = calculateTaxAfterDiscount(getDiscountProjo.getPrice(), getDiscountProjo.getQuantity(), taxProduct);

                            if (getDiscountProjo.getDiscountPercentage() > 0) {
                                Log.d("Discount Data", "" + getDiscountProjo.getDiscountPercentage() + "***" + getDiscountProjo.getPrice() + "***" + getDiscountProjo.getQuantity());
                                // For example, 10 percent on price 10 and quantity 2 gives a 2.0
                                // discount, and a tax of 1.6 (rate 0.08) scales to 1.44.
                                Double discount = calculateDiscountPer(getDiscountProjo.getDiscountPercentage(), getDiscountProjo.getPrice(), getDiscountProjo.getQuantity());
                                DiscList.add(new BigDecimal(discount));
                                DiscDescList.add(getDiscountProjo.getDiscountCode() + "(Discount $" + Utility.round(discount.floatValue(), 2) + ")");
                                // Dividing by 100.0 keeps the division in floating point; with
                                // integer division, any percentage above 0 would give 0.
                                Double minusDiscountPer = ((100 - getDiscountProjo.getDiscountPercentage()) / 100.0) * taxProductWise.floatValue();
                                taxProductWise = new BigDecimal(minusDiscountPer);

                            }
                        } else if (getDiscountProjo.getProductClubPrice() > 0) {
                            taxProductWise = calculateTaxAfterDiscount(getDiscountProjo.getProductClubPrice(), getDiscountProjo.getQuantity(), taxProduct);
                        } else {
                            taxProductWise = calculateTaxAfterDiscount(getDiscountProjo.getSalePrice(), getDiscountProjo.getQuantity(), taxProduct);
                        }
                        tax = tax.add(taxProductWise);
                        Log.d("Product Wise Tax " + i, "" + taxProductWise.floatValue());
                        Log.d("TOTAL  Tax " + i, "" + tax.floatValue());
                        i++;
                    }

                    // This total is only summed and logged.
                    BigDecimal total = new BigDecimal(0);
                    for (BigDecimal disc : DiscList) {
                        Log.d("TOTAL DISCOUNT", "" + disc.floatValue());
                        total = total.add(disc);
                    }

                    Log.d("TOTAL DISCOUNT", "" + total.floatValue());

                    BigDecimal[] productDisc = DiscList.toArray(new BigDecimal[DiscList.size()]);

                    // Delivery charges are recomputed against the latest subtotal when settings
                    // have arrived.
                    if (getAppSetsModel != null) {
                        getAppliedCharges();
                        AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate);
                    }

                    // The cart-price tax moves to slot 3, and slot 2 takes the tax computed from
                    // the server's prices and discounts.
                    testOrderInfo[3] = testOrderInfo[2];
                    testOrderInfo[2] = tax;
                    Log.d("Tax Calculation", "" + Utility.round(testOrderInfo[2].floatValue(), 2));
                    // Bundle for the next screen: the order, the totals array, per-product
                    // discounts and labels, credentials, savings and store policy.
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable(getActivity().getResources().getString(R.string.model_TestOrder), testOrder);
                    mBundle.putSerializable(getActivity().getResources().getString(R.string.model_TestOrderInfo), testOrderInfo);
                    mBundle.putSerializable(getActivity().getResources().getString(R.string.productwise_disc), DiscList.toArray(new BigDecimal[DiscList.size()]));
                    mBundle.putStringArrayList(getActivity().getResources().getString(R.string.productwise_disc_desc), DiscDescList);
                    // Credentials are passed only when both the login id and the transaction key
                    // are non-empty; otherwise the key is present with a null value.
                    if (!credentialModel.AppLoginId.equalsIgnoreCase("") && !credentialModel.AppTransactionKey.equalsIgnoreCase(""))
                        mBundle.putParcelable(getActivity().getResources().getString(R.string.model_authorize_credential), credentialModel);
                    else
                        mBundle.putParcelable(getActivity().getResources().getString(R.string.model_authorize_credential), null);
                    mBundle.putFloat(getActivity().getResources().getString(R.string.club_savings), varr_club_savings);
                    mBundle.putFloat(getActivity().getResources().getString(R.string.sale_savings), varr_sale_savings);
                    mBundle.putString("StorePolicy", StorePolicy);
                    // A screen opens only after a tap on pick up or deliver, and
                    // replace_fragment() ignores the request if that screen is already present.
                    if (CLICK_ID == R.id.button_pick) {
                        FragmentOrderPickUp fragmentOrderPickUp = new FragmentOrderPickUp();
                        fragmentOrderPickUp.setArguments(mBundle);
                        replace_fragment(fragmentOrderPickUp);
                    } else if (CLICK_ID == R.id.button_deliver) {
                        FragmentOrderDeliver fragmentOrderDeliver = new FragmentOrderDeliver();
                        fragmentOrderDeliver.setArguments(mBundle);
                        replace_fragment(fragmentOrderDeliver);
                    }
                } else {
                    // Every item was removed for lack of stock, so the user is told and sent home.
                    Utility.showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0, "OK", true, "");
                    gotoHome();
                }
            }
        }
    }

    // Syncs the matching cart item with the server's current price, tax and stock
    private void updateShoppingCart(GetDiscountProjo getDiscountProjo) {


        // For one server product, scans the cart for entries with the same product ID, compared as
        // text ignoring case. It compares the stored price, sale price, club price and tax, then
        // overwrites them with the server values and stores the available stock in Quantity.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            ProductModel model = null;
            String key = "";
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_beer));
                key = getActivity().getResources().getString(R.string.list_beer);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_deal));
                key = getActivity().getResources().getString(R.string.list_deal);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_fav));
                key = getActivity().getResources().getString(R.string.list_fav);
            }

            // key stays empty for an entry under none of the three list names, and such entries
            // are skipped.
            if (key != null && key.length() > 0) {
                ProductModel.GetBeer getBeer = model.GetBeerList.get(0);

                Log.d(TAG, "PP-->" + getBeer.getProductPrice() + "SP--->" + getBeer.getProductSalePrice());
                Log.d(TAG, "PP-->" + getDiscountProjo.getPrice() + "SP--->" + getDiscountProjo.getSalePrice());

                Log.d(TAG, "PT-->" + getBeer.ProductTax+ "ST--->" + getDiscountProjo.getProductTax());

                if (getBeer.getProductID().equalsIgnoreCase("" + getDiscountProjo.getProductId())) {

                    // Empty sale or club prices count as 0.0, so they match a server value of 0.
                    Double price = Double.parseDouble(getBeer.ProductPrice);
                    Double salePrice = 0.0;
                    if (!TextUtils.isEmpty(getBeer.ProductSalePrice)) {
                        salePrice = Double.parseDouble(getBeer.ProductSalePrice);
                    }
                    Double productTax = Double.parseDouble(getBeer.ProductTax);
                    Integer placedQuantity = Integer.parseInt(getBeer.QuantityPlaced);
                    Double clubPrice = 0.0;
                    if (!TextUtils.isEmpty(getBeer.ProductClubPrice)) {
                        clubPrice = Double.parseDouble(getBeer.ProductClubPrice);
                    }

                    Log.d(TAG, "Quantity-> " + getBeer.Quantity + " QuantityPlaced-> " + getBeer.QuantityPlaced);

                    // These are exact double comparisons, so any difference, however small, flags
                    // the cart for review.
                    if (productTax.doubleValue() != getDiscountProjo.getProductTax().doubleValue()) {
                        refreshCart = true;
                    }
                    if (price.doubleValue() != getDiscountProjo.getPrice().doubleValue()) {
                        refreshCart = true;
                    }
                    if (salePrice.doubleValue() != getDiscountProjo.getSalePrice().doubleValue()) {
                        refreshCart = true;
                    }
                    if (clubPrice.doubleValue() != getDiscountProjo.getProductClubPrice().doubleValue()) {
                        refreshCart = true;
                    }

                    // Values are written back as strings built from the server's numbers; for
                    // example, 12.5 becomes "12.5".
                    model.GetBeerList.get(0).ProductPrice = "" + getDiscountProjo.getPrice();
                    model.GetBeerList.get(0).ProductSalePrice = "" + getDiscountProjo.getSalePrice();
                    model.GetBeerList.get(0).ProductClubPrice = "" + getDiscountProjo.getProductClubPrice();
                    model.GetBeerList.get(0).ProductTax = "" + getDiscountProjo.getProductTax();
                    model.GetBeerList.get(0).Quantity = "" + getDiscountProjo.getAvailableQuantity();
                    ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(key).GetBeerList = model.GetBeerList;

                    // If stock is 0 or below, the item is removed, productsOutOfStock is set and
                    // the cart is flagged for review. If stock is positive but short, the placed
                    // quantity is clamped to stock and the cart is flagged for review.
                    if (getDiscountProjo.getAvailableQuantity() < placedQuantity) {
                        if (getDiscountProjo.getAvailableQuantity() <= 0) {
                            productsOutOfStock = true;
                            refreshCart = true;
                            ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                            // Stepping back keeps the loop from skipping the entry that shifted
                            // into slot i after the removal.
                            i--;
                        } else {
                            refreshCart = true;
                            model.GetBeerList.get(0).QuantityPlaced = "" + getDiscountProjo.getAvailableQuantity();
                            ShoppingItemSingleton.getInstance().shoppingCartList.get(i).put(key, model);
                        }

                    } else {

                        ShoppingItemSingleton.getInstance().shoppingCartList.get(i).put(key, model);
                    }
                    // Both listeners fire for each matched product, so the totals (through
                    // order()) and the activity's listener are refreshed as the cart changes.
                    onQuantityChangeClickListener.onQunatityChange();
                    onShoppingCartAddListener.onQunatityChange();
                }
            }
        }
    }

    /**
     * Computes price × quantity × tax rate, e.g. 10 × 2 × 0.08 = 1.6, wrapped in a BigDecimal
     * holding the double's exact value.
     */
    private BigDecimal calculateTaxAfterDiscount(Double price, Integer quantity, Double taxProduct) {
        Double tax = price * quantity * taxProduct;
        BigDecimal taxDecimal = new BigDecimal(tax);
        return taxDecimal;
    }

    /**
     * Returns a percentage of the line amount; for example, 15 percent of 4 × 5.0 is 3.0.
     */
    private Double calculateDiscountPer(Integer discountPercentage, Double price, Integer quantity) {
        Double discount = (discountPercentage * price * quantity) / 100.0;
        return discount;
    }

    /**
     * Stores a new UUID in AppConstant.USER_GUID and builds the sync model from the cart as it is
     * at this moment. The reply arrives in update() through GetDiscountsObserver.
     */
    private void makeCallToGetDiscountsApi() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            AppConstant.USER_GUID = UUID.randomUUID().toString();
            SynchronizationModel model = getSynchronizationStatus();
            APIManager.getSharedInstance().makeGetDiscountsAPIRequest(getActivity(), model, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
        }
    }

    /**
     * Needs getAppSetsModel to be set. It is called from the settings reply and again before
     * leaving for checkout.
     */
    private void getAppliedCharges() {
        AppConstant.DeliveryTaxRate = new BigDecimal(getAppSetsModel.DeliveryTaxRate);
        AppConstant.DELIVERY_CHARGES = new BigDecimal(getAppSetsModel.DeliveryCharges);


        // With no limit, charges always apply. With a limit of, say, 50, a subtotal of 40 pays the
        // charges and a subtotal of 60 pays none.
        if (getAppSetsModel.DeliveryLimit.equalsIgnoreCase("") && TextUtils.isEmpty(getAppSetsModel.DeliveryLimit)) {
            AppConstant.DELIVERY_LIMIT = null;
            AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(getAppSetsModel.DeliveryCharges);
        } else {
            AppConstant.DELIVERY_LIMIT = Float.parseFloat(getAppSetsModel.DeliveryLimit);
            if (!getAppSetsModel.DeliveryLimit.equalsIgnoreCase("") && (varr_subtotal < Float.parseFloat(getAppSetsModel.DeliveryLimit))) {
                AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(getAppSetsModel.DeliveryCharges);
            } else {
                AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(0);
            }
        }
    }

    private SynchronizationModel getSynchronizationStatus() {
        // ProductIds and ProductQuantities are nulled first because getProductIDQuantitys() starts
        // new lists whenever ProductIds is empty.
        ProductIds = null;
        ProductQuantities = null;
        getProductIDQuantitys();
        System.out.println("FragmentShoppingCart :-" + productsPrices);
        // Replaces the UUID just set by makeCallToGetDiscountsApi(); the model carries this one.
        AppConstant.USER_GUID = UUID.randomUUID().toString();
        SynchronizationModel model = new SynchronizationModel();
        model.StoreId = AppConstant.StoreId;
        model.ProductIds = ProductIds;
        model.UniqueId = AppConstant.USER_GUID;
        model.ProductQuantities = ProductQuantities;
        return model;
    }

    /**
     * Builds comma-joined, position-aligned lists for the request. For example, items 12 (qty 1)
     * and 40 (qty 3) give "12,40" and "1,3".
     */
    private void getProductIDQuantitys() {
        productsPrices.clear();
        TaxList = new ArrayList<>();
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            String QuantityPlaced = "", ProductId = "", ProductTax = "";

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_beer));
                QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;
                ProductId = model.GetBeerList.get(0).ProductID;
                ProductTax = model.GetBeerList.get(0).ProductTax;
                String price = model.GetBeerList.get(0).getProductSalePrice();
                // The sale price is used unless it is null, empty or exactly "0.00", in which case
                // the regular price is used.
                if (price == null || price != null && (price.length() == 0 || price.equalsIgnoreCase("0.00"))) {
                    price = model.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(model.GetBeerList.get(0).getProductID(), price);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_deal));
                QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;
                ProductId = model.GetBeerList.get(0).ProductID;
                ProductTax = model.GetBeerList.get(0).ProductTax;
                String price = model.GetBeerList.get(0).getProductSalePrice();
                if (price == null || price != null && (price.length() == 0 || price.equalsIgnoreCase("0.00"))) {
                    price = model.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(model.GetBeerList.get(0).getProductID(), price);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getActivity().getResources().getString(R.string.list_fav));
                QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;
                ProductId = model.GetBeerList.get(0).ProductID;
                ProductTax = model.GetBeerList.get(0).ProductTax;
                String price = model.GetBeerList.get(0).getProductSalePrice();
                if (price == null || price != null && (price.length() == 0 || price.equalsIgnoreCase("0.00"))) {
                    price = model.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(model.GetBeerList.get(0).getProductID(), price);
            }

            // ProductTaxs restarts together with the ID list, because this first branch assigns
            // rather than appends.
            if (TextUtils.isEmpty(ProductIds)) {
                ProductIds = ProductId;
                ProductQuantities = QuantityPlaced;
                ProductTaxs = ProductTax;
            } else {
                ProductIds = ProductIds + "," + ProductId;
                ProductQuantities = ProductQuantities + "," + QuantityPlaced;
                ProductTaxs = ProductTaxs + "," + ProductTax;
            }
            // Rewritten after each item, so after the loop it holds every tax in cart order;
            // update() splits it by comma.
            AppConstant.ProductTaxs = ProductTaxs;
            TaxList.add(ProductTax);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are removed again here; a fragment whose view was destroyed earlier was
        // already removed in onDestroyView().
        deleteObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
