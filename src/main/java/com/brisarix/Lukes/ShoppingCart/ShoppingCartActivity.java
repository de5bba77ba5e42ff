/*
 * Hosts the cart screens. It shows a toolbar badge with the number of cart entries, saves the
 * shared ShoppingItemSingleton to preferences as JSON, and swaps fragments in R.id.frame_layout,
 * starting with FragmentShoppingCart, which receives the launching intent's extras. The static
 * onShoppingCartAddListener is set in onCreate and cleared in onDestroy, and lets callers refresh
 * or empty the cart; each refresh also rewrites the saved JSON. Back navigation depends on the
 * name of the top back-stack entry and the global AppConstant.ViewOrderClick flag, which together
 * decide between going to HomeActivity, popping a fragment or closing.
 */
package com.brisarix.Lukes.ShoppingCart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.Lukes.Confirmation.FragmentConfirmationPickUp;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Delivery.FragmentOrderDeliver;
import com.brisarix.Lukes.Delivery.FragmentOrderPickUp;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

public class ShoppingCartActivity extends AppCompatActivity {


    DrawerLayout Drawer;
    ActionBarDrawerToggle mDrawerToggle;
    TextView notificationCountTxt;
    /* Member variables */
    Globalclass globalclass;
    Toolbar toolbar;

    /**
     * Static, so it can be reached without a reference to the activity. It is assigned in onCreate
     * and set back to null in onDestroy, so callers must check for null before using it.
     */
    public static OnShoppingCartAddListener onShoppingCartAddListener;
    StoreBranch selectedStore;
    SharedPreferences sharedPreferences;

    RelativeLayout headerStripLayout;
    ImageView gotoHomeIcon;


    /**
     * Refreshes the badge from the singleton and then saves the cart. The count is the number of
     * entries in shoppingCartList, not a sum of quantities: a list holding two maps shows "2", and
     * an empty list hides the badge.
     */
    private void setCartLayout() {

        RelativeLayout cartBadgeLayout = (RelativeLayout) findViewById(R.id.action_shopping_cart);
        ImageView cart = (ImageView) findViewById(R.id.badge_layout_cartImage);
        cart.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));
        // set cart count
        notificationCountTxt = (TextView) findViewById(R.id.actionbar_notifcation_textview);
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        notificationCountTxt.setText("" + (qty));

        if (qty <= 0) {
            notificationCountTxt.setVisibility(View.GONE);
        } else {
            notificationCountTxt.setVisibility(View.VISIBLE);
        }

        updateShopingCart(ShoppingItemSingleton.getInstance());
    }

    /**
     * Serializes the whole singleton with Gson, including its product string fields, and stores it
     * under SHARED_PREF_SAVE_SHOPPING_CART. commit writes synchronously, so the saved JSON is
     * current when this returns; isShoppingSave reads the same key back.
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItem) {
        Gson gson = new Gson();
        String ShoppingList = gson.toJson(shoppingItem);
        //shared peference is used here
        SharedPreferences shared = this.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, ShoppingList);

        editor.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        ShoppingItemSingleton.getInstance();

        // setCartLayout reads shoppingCartList from the singleton, so initInstance must already
        // have run before this activity is created.
        this.setCartLayout();
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // selected store details
        if (selectedStore == null) {
            if (AppConstant.SelectedStore != null) {
                selectedStore = AppConstant.SelectedStore;
            }
        }
        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        headerStripLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        gotoHomeIcon = (ImageView) findViewById(R.id.gotoHomeIcon);
        // setTintColor returns the tinted view, which replaces the reference found just above.
        gotoHomeIcon = (ImageView) Utility.setTintColor(this, R.drawable.home_prod_ico, AppConstant.mainTextColor, gotoHomeIcon);
        gotoHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting HomeActivity keeps this cart activity from staying
                // underneath it.
                Intent gotohomeInt = new Intent(ShoppingCartActivity.this, HomeActivity.class);
                startActivity(gotohomeInt);
                finish();
            }
        });
        gotoHomeIcon.setVisibility(View.VISIBLE);

        if (selectedStore != null) {
            Utility.setDrawable(this, R.drawable.icon_navigate, selectedStore.getLableColor());
        }

        globalclass = (Globalclass) getApplication();
        AppConstant.GlobalClass = globalclass;

        if (globalclass.getData() == 1) {

            AppConstant.UserId = null;
        }


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // onQunatityChange redraws and saves through setCartLayout. onQunatityClear empties the
        // shared list itself, hides the badge and then saves, so the stored JSON afterwards holds
        // an empty shoppingCartList.
        onShoppingCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {
                setCartLayout();
            }

            @Override
            public void onQunatityClear() {
                notificationCountTxt.setText("0");
                notificationCountTxt.setVisibility(View.GONE);
                ShoppingItemSingleton shop_cart = ShoppingItemSingleton.getInstance();
                shop_cart.shoppingCartList.clear();
                updateShopingCart(shop_cart);
            }
        };

        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));
        // Routes the footer back button through onBackPressed, so it follows the same navigation
        // rules as the system back key.
        clickFooterBack();

        FragmentShoppingCart fragmentShoppingCart = new FragmentShoppingCart();
        Bundle bundle = getIntent().getExtras();
        fragmentShoppingCart.setArguments(bundle);

        replace_fragment(fragmentShoppingCart);
    }

    public void showFooterBack() {
        ImageButton footer_back = (ImageButton) findViewById(R.id.footer_back);
        footer_back.setVisibility(View.VISIBLE);
    }

    /**
     * The commit is posted to a Handler bound to the calling thread's looper, so when this is
     * called from the main thread the transaction runs there even though a new thread schedules
     * it. Nothing happens if a fragment tagged with the same full class name is already present or
     * the fragment is visible, so a second request for the same class is ignored. Each back-stack
     * entry is named by the simple class name, which getActiveFragment and onBackPressed compare
     * against.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment mSavedFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
                        if (mSavedFragment == null && !fragment.isVisible()) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();

                            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                                    R.anim.pop_exit);
                            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                            ft.addToBackStack(fragment.getClass().getSimpleName());
                            ft.commit();
                        }
                    }
                });
            }
        }).start();
    }

    public void hideFooterBack() {
        ImageButton footer_back = (ImageButton) findViewById(R.id.footer_back);
        footer_back.setVisibility(View.GONE);
    }

    public void clickFooterBack() {
        ImageButton footer_back = (ImageButton) findViewById(R.id.footer_back);
        footer_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns the name of the top back-stack entry, which is the simple class name set by
     * replace_fragment, or null when the stack is empty.
     */
    public String getActiveFragment() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            return null;

        }
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return tag;
    }

    /**
     * Example: with FragmentShoppingCart and then FragmentOrderDeliver on the stack, the top name
     * is FragmentOrderDeliver and the default action pops back to the cart. From a confirmation
     * fragment, back opens HomeActivity instead of returning to the ordering steps.
     */
    @Override
    public void onBackPressed() {
        String fragment = getActiveFragment();
        Log.d(getClass().getSimpleName(), "" + fragment);

        if (!TextUtils.isEmpty(fragment) && !fragment.equalsIgnoreCase(FragmentShoppingCart.class.getSimpleName())) {
            if (fragment.equalsIgnoreCase(FragmentConfirmationDelivery.class.getSimpleName()) || fragment.equalsIgnoreCase(FragmentConfirmationPickUp.class.getSimpleName())) {
                Utility.gotoActivity(ShoppingCartActivity.this, HomeActivity.class, true, new Bundle());
                finish();
            } else if (fragment.equalsIgnoreCase(FragmentOrderPickUp.class.getSimpleName()) || fragment.equalsIgnoreCase(FragmentOrderDeliver.class.getSimpleName())) {
                super.onBackPressed();
            } else {

                // ViewOrderClick is reset to 0 before leaving, so it redirects to HomeActivity
                // only once.
                if (AppConstant.ViewOrderClick == 1) {
                    AppConstant.ViewOrderClick = 0;
                    Utility.gotoActivity(ShoppingCartActivity.this, HomeActivity.class, true, new Bundle());
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // Reached when the back stack is empty or the cart fragment is on top. The activity
            // closes, and opens HomeActivity first when ViewOrderClick is 1.
            if (AppConstant.ViewOrderClick == 1) {
                AppConstant.ViewOrderClick = 0;
                Utility.gotoActivity(ShoppingCartActivity.this, HomeActivity.class, true, new Bundle());
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the activity returns to the front, the badge and the saved cart are refreshed
        // from the singleton, which picks up changes made while it was hidden.
        if (onShoppingCartAddListener != null) {
            onShoppingCartAddListener.onQunatityChange();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from pointing at this destroyed activity's views.
        onShoppingCartAddListener = null;
    }

    /**
     * Reads saved state back. If the store-selected flag is set, any stored StoreBranch JSON
     * replaces selectedStore and its settings are applied. Then the cart JSON written by
     * updateShopingCart is deserialized into a new object, not the singleton instance. Returns
     * null when no cart was ever saved.
     */
    public ShoppingItemSingleton isShoppingSave() {

        SharedPreferences sharedPref = this.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        if (sharedPref.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            String StoreDetails = sharedPref.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                Gson gsonStore = new Gson();
                selectedStore = gsonStore.fromJson(StoreDetails, StoreBranch.class);
            }
            // in order to get selected store settings

            Utility.setStoreSettings(selectedStore);
        }
        Gson gson = new Gson();
        String Json = sharedPref.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        ShoppingItemSingleton ShoppingCart = null;
        if (Json != null) {
            ShoppingCart = gson.fromJson(Json, ShoppingItemSingleton.class);
        }

        return ShoppingCart;
    }


}
