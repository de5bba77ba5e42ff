/*
 * Shows one product's detail screen: it restores the saved store and cart badge from shared
 * preferences, themes the header and toolbar, then hosts FragmentProductDetails with the intent's
 * extras as arguments. Cart changes reach the badge through the static listener this activity
 * publishes in onCreate and onResume and withdraws in onDestroy. The cart lives in
 * ShoppingItemSingleton and is written back to preferences as JSON whenever the badge is rebuilt
 * or the cart is cleared. Back pops inner fragments but finishes the activity once the details
 * fragment is on top.
 */
package com.brisarix.BottleCapp.ProductDetails;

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
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.HomeMenu.Fragment_Menu;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingCartActivity;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

public class ProductDetailsActivity extends AppCompatActivity {

    /**
     * This is static, so each onCreate and onResume replaces it and only the most recently created
     * or resumed activity instance gets the callbacks.
     */
    public static OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Instance copy of the listener, so onResume can republish it and onDestroy can tell whether
     * the static slot still holds this instance's listener.
     */
    private OnShoppingCartAddListener shoppingCartAddListener;
    DrawerLayout Drawer;
    Globalclass globalclass;
    SharedPreferences sharedPreferences;
    StoreBranch selectedStore;
    RelativeLayout headerStripLayout;
    ImageView gotoHomeIcon;
    Toolbar toolbar;
    ActionBarDrawerToggle mDrawerToggle;
    Fragment_Menu fragment_menu = new Fragment_Menu();
    boolean isFragmentMenuAdded = false;
    TextView notificationCountTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_details);
        AppConstant.isProductDetails = true;
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, android.content.Context.MODE_PRIVATE);


        // The shared cart must exist before setCartLayout reads its list size; isShoppingSave then
        // loads the saved store into selectedStore and applies its settings, and the cart object
        // it returns is not kept here.
        ShoppingItemSingleton.initInstance();
        isShoppingSave();
        setCartLayout();
        // A quantity change rebuilds the badge from the list size; a clear hides the badge,
        // empties the shared list and writes the empty cart to preferences.
        onShoppingCartAddListener = shoppingCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {

                ProductDetailsActivity.this.setCartLayout();
            }

            @Override
            public void onQunatityClear() {
                notificationCountTxt.setText("0");
                notificationCountTxt.setVisibility(View.GONE);
                ShoppingItemSingleton shoppingItemSingleton = ShoppingItemSingleton.getInstance();
                shoppingItemSingleton.shoppingCartList.clear();
                updateShopingCart(shoppingItemSingleton);
            }
        };


        // A store already restored from preferences wins; the app-wide selection is only a
        // fallback.
        if (selectedStore == null && AppConstant.SelectedStore != null) {
            selectedStore = AppConstant.SelectedStore;


        }

        headerStripLayout = (RelativeLayout) findViewById(R.id.header);

        headerStripLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));




        gotoHomeIcon = (ImageView) findViewById(R.id.gotoHomeIcon);
        // setTintColor returns the tinted view, which replaces the reference just found.
        gotoHomeIcon = (ImageView) Utility.setTintColor(this, R.drawable.home_prod_ico, AppConstant.mainTextColor, gotoHomeIcon);

        gotoHomeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent gotohomeInt = new Intent(ProductDetailsActivity.this, HomeActivity.class);
                startActivity(gotohomeInt);
                // Finishing removes this details screen, so it is not left running beneath the
                // home screen.
                finish();
            }
        });

        gotoHomeIcon.setVisibility(View.VISIBLE);

        if (selectedStore != null) {
            Utility.setDrawable(this, R.drawable.icon_navigate,selectedStore.getLableColor());
        }

        globalclass = (Globalclass) getApplication();
        AppConstant.GlobalClass = globalclass;

        if (globalclass.getData() == 1) {
            AppConstant.UserId = null;
        }

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Color.parseColor throws IllegalArgumentException if AppConstant.themeColor is not a
        // valid color string.
        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));

        clickFooterBack();

        FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();

        Bundle extras = getIntent().getExtras();
        // Only the position string decides whether extras count as present; otherwise a toast is
        // shown, but the fragment is still added with whatever extras the intent carries, possibly
        // null.
        if (extras != null && extras.getString(AppConstant.STATIC_KEY.position.getKey()) != null) {
            Log.d(getClass().getSimpleName(), "" + extras.getString(AppConstant.STATIC_KEY.position.getKey()));
            ProductModel model = new Gson().fromJson(extras.getString(AppConstant.STATIC_KEY.beerModel.getKey()), ProductModel.class);
        } else {
            Toast.makeText(this, "Nill Extras", Toast.LENGTH_SHORT).show();
        }
        fragmentProductDetails.setArguments(getIntent().getExtras());
        replace_fragment(fragmentProductDetails);

    }
    /**
     * Rebuilds the cart badge from the shared list size, hidden at zero, so 3 entries show "3" and
     * an empty list shows nothing. Both the badge layout and the count text open
     * ShoppingCartActivity only when the list is non-empty, otherwise they toast; the cart is then
     * persisted.
     */
    private void setCartLayout() {
        RelativeLayout notifCount = (RelativeLayout)findViewById(R.id.action_shopping_cart);
        ImageView imageView = (ImageView)findViewById(R.id.badge_layout_cartImage);
        imageView.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));
        notificationCountTxt = (TextView) findViewById(R.id.actionbar_notifcation_textview);
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        notificationCountTxt.setText("" + qty);

        if(qty <= 0){
            notificationCountTxt.setVisibility(View.GONE);
        }else{
            notificationCountTxt.setVisibility(View.VISIBLE);
        }

        notifCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0){
                    Utility.gotoActivity(ProductDetailsActivity.this, ShoppingCartActivity.class, false, new Bundle());

                }else{
                    Utility.ShowToast("Not item in shopping cart!", ProductDetailsActivity.this);
                }
            }
        });

        notificationCountTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0){
                    Utility.gotoActivity(ProductDetailsActivity.this, ShoppingCartActivity.class, false, new Bundle());

                }else{
                    Utility.ShowToast("Not item in shopping cart!", ProductDetailsActivity.this);
                }
            }
        });
        updateShopingCart(ShoppingItemSingleton.getInstance());
    }

    /**
     * Serializes the whole shared cart object with Gson under the same key isShoppingSave reads
     * back; commit writes synchronously before returning.
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItemSingleton){
        Gson gson = new Gson();
        String category = gson.toJson(shoppingItemSingleton);
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, 0);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + category);
        edit.commit();
    }

    /**
     * Shows the footer back button that clickFooterBack wires to onBackPressed.
     */
    public void showFooterBack() {
        ((ImageButton) findViewById(R.id.footer_back)).setVisibility(View.VISIBLE);


    }

    /**
     * The thread only posts to a Handler bound to the calling thread, so when called from onCreate
     * the transaction runs on the main thread in a later loop pass. The replace is skipped when a
     * fragment tagged with the same class name exists or this fragment is visible, so repeated
     * calls add no duplicates.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {

                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();

                            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

                            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                            // The entry is named by the simple class name, which getActiveFragment
                            // returns and onBackPressed compares with FragmentProductDetails.
                            ft.addToBackStack(fragment.getClass().getSimpleName());
                            ft.commit();
                        }


                    }
                });
            }
        }).

                start();
    }

    public void clickFooterBack() {
        ((ImageButton) findViewById(R.id.footer_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }


    /**
     * Name of the topmost back stack entry, or null when the stack is empty.
     */
    public String getActiveFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0 ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    @Override
    public void onBackPressed() {

        String fragmentTag = getActiveFragment();
        Log.d(getClass().getSimpleName(), "" + fragmentTag);
        // Pops only when the top entry is a fragment other than the details fragment; with the
        // details fragment on top, as right after onCreate, or an empty stack, the activity
        // finishes instead of popping to an empty frame.
        if (!TextUtils.isEmpty(fragmentTag) && !fragmentTag.equalsIgnoreCase(FragmentProductDetails.class.getSimpleName()) ) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Another instance may have taken the static slot, so it is reclaimed, and the badge is
        // refreshed because the cart may have changed while this screen was hidden.
        onShoppingCartAddListener = shoppingCartAddListener;
        if(notificationCountTxt != null && onShoppingCartAddListener != null){
            onShoppingCartAddListener.onQunatityChange();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static slot only if it still holds this instance's listener, so a newer
        // instance's registration survives.
        if (onShoppingCartAddListener == shoppingCartAddListener) {
            onShoppingCartAddListener = null;
        }
        super.onDestroy();
    }
    /**
     * When the store-selected flag is set, restores the saved store JSON into selectedStore and
     * applies it through Utility.setStoreSettings, which runs even when no store JSON exists. Then
     * parses the saved cart JSON into a new ShoppingItemSingleton and returns it, or null when
     * none is saved; it is not made the shared instance here.
     */
    public ShoppingItemSingleton isShoppingSave() {
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, android.content.Context.MODE_PRIVATE);

        boolean isStroeSelected = userDetails.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        if (isStroeSelected) {
            String StoreDetails = userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }
            Utility.setStoreSettings(selectedStore);
        }

        Gson gson = new Gson();
        String json = userDetails.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        if (json != null) {
            ShoppingItemSingleton shoppingItemSingleton = gson.fromJson(json, ShoppingItemSingleton.class);
            return shoppingItemSingleton;
        } else {
            return null;
        }
    }
}
