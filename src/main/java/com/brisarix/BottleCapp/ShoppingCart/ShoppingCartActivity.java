/*
 * Hosts the shopping-cart screen. onCreate themes the header, toolbar and status bar from
 * AppConstant colours, shows a badge with the size of the cart list held by ShoppingItemSingleton,
 * and loads FragmentShoppingCart into R.id.frame_layout with the intent extras as its arguments.
 * Fragments reach the activity through the static onShoppingCartAddListener, whose callbacks
 * refresh the badge or empty the cart. Every refresh also writes the whole singleton to
 * SharedPreferences as Gson JSON, which isShoppingSave reads back. replace_fragment names each
 * back-stack entry after the fragment's simple class name, and onBackPressed branches on that name
 * to pop, close the activity or jump to HomeActivity.
 */
package com.brisarix.BottleCapp.ShoppingCart;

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

import com.brisarix.BottleCapp.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.BottleCapp.Confirmation.FragmentConfirmationPickUp;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Delivery.FragmentOrderDeliver;
import com.brisarix.BottleCapp.Delivery.FragmentOrderPickUp;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

public class ShoppingCartActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView notificationCountTxt;
    ImageView gotoHomeIcon;
    RelativeLayout headerStripLayout;
    DrawerLayout Drawer;
    Globalclass globalclass;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Static so fragments and other screens can call the cart callbacks without holding a
     * reference to this activity; it holds whichever instance's listener was assigned last.
     */
    public static OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Keeps this instance's own listener so onDestroy can tell whether the static field still
     * points at it.
     */
    private OnShoppingCartAddListener ownCartAddListener;
    SharedPreferences sharedPreferences;
    StoreBranch selectedStore;


    /**
     * The badge shows the number of maps in shoppingCartList, not any Quantity value: three
     * entries show "3" whatever their quantities, and zero hides the badge. It ends by persisting
     * the cart, so every badge refresh also rewrites the saved copy.
     */
    private void setCartLayout() {
        RelativeLayout actionShoppingCart = (RelativeLayout) findViewById(R.id.action_shopping_cart);
        ImageView shoppingCartImage = (ImageView) findViewById(R.id.badge_layout_cartImage);
        shoppingCartImage.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));
        notificationCountTxt = (TextView) findViewById(R.id.actionbar_notifcation_textview);
        // getInstance only returns an instance made earlier by initInstance, and the call in
        // onCreate does not create one, so the singleton must already exist when this runs.
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        notificationCountTxt.setText("" + qty);
        if (qty <= 0) {
            notificationCountTxt.setVisibility(View.GONE);
        } else {
            notificationCountTxt.setVisibility(View.VISIBLE);
        }
        updateShopingCart(ShoppingItemSingleton.getInstance());
    }

    /**
     * Gson turns the singleton's fields, including the cart list, into one JSON string stored
     * under SHARED_PREF_SAVE_SHOPPING_CART. commit writes synchronously, so the saved copy is
     * current before this returns.
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItemSingleton) {
        Gson gson = new Gson();

        String json = gson.toJson(shoppingItemSingleton);

        SharedPreferences userDetails = this.getSharedPreferences(LocalData.SHARED_PREF, 0);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + json);
        edit.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        ShoppingItemSingleton.getInstance();
        setCartLayout();
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, 0);

        // Only copies the globally selected store. Otherwise selectedStore is filled only by
        // isShoppingSave.
        if (selectedStore == null && AppConstant.SelectedStore != null) {
            selectedStore = AppConstant.SelectedStore;
        }
        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        headerStripLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));

        gotoHomeIcon = (ImageView) findViewById(R.id.gotoHomeIcon);

        gotoHomeIcon = (ImageView) Utility.setTintColor(this, R.drawable.home_prod_ico, AppConstant.mainTextColor, gotoHomeIcon);
        gotoHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Initializing Toolbar and setting it as the actionbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        //Remove default title text
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Assigned to both fields in one statement so the identity check in onDestroy matches.
        // onQunatityChange rebuilds the badge from the list and saves it; onQunatityClear empties
        // the shared list, hides the badge and saves the empty cart.
        onShoppingCartAddListener = ownCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {
                setCartLayout();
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

        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));

        clickFooterBack();
        // The first fragment also goes through replace_fragment, so the back stack starts with a
        // FragmentShoppingCart entry, which onBackPressed treats as the root.
        FragmentShoppingCart fragment = new FragmentShoppingCart();
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args);
        replace_fragment(fragment);
    }

    public void showFooterBack() {
        ImageButton footerBack = (ImageButton) findViewById(R.id.footer_back);
        footerBack.setVisibility(View.VISIBLE);
    }


    /**
     * The worker thread only posts back through a Handler created on the calling thread, which
     * must have a Looper (the main thread when called from onCreate). The transaction itself
     * therefore runs on that thread after the current message finishes.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run() {

                handler.post(new Runnable() {
                    public void run() {
                        // Skips the transaction when a fragment tagged with this class's full name
                        // is already in the manager, so a second request for the same screen type
                        // adds nothing.
                        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
                            if (!fragment.isVisible()) {
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                                // The tag uses the full class name for the lookup above. The
                                // back-stack entry uses the simple name, which is what
                                // getActiveFragment returns and onBackPressed compares.
                                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                                ft.addToBackStack(fragment.getClass().getSimpleName());
                                ft.commit();
                            }
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void hideFooterBack() {
        ImageButton footerBack = (ImageButton) findViewById(R.id.footer_back);
        footerBack.setVisibility(View.GONE);
    }


    public void clickFooterBack() {
        ImageButton footerBack = (ImageButton) findViewById(R.id.footer_back);
        footerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*
     * Get the name of the current back stack entry.
     */
    public String getActiveFragment() {
        // An empty stack gives null, which onBackPressed handles the same way as the cart root.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        return getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    @Override
    public void onBackPressed() {
        String fragmentTag = getActiveFragment();
        Log.d(getClass().getSimpleName(), "" + fragmentTag);

        // Confirmation screens open HomeActivity and close this activity, and the order pick-up
        // and delivery screens pop one step. Any other named entry pops unless ViewOrderClick is
        // 1, in which case the flag is reset to 0 and home opens. The cart root or a missing entry
        // never pops; the activity finishes instead, opening home first when ViewOrderClick is 1.
        if (!TextUtils.isEmpty(fragmentTag) && !fragmentTag.equalsIgnoreCase(FragmentShoppingCart.class.getSimpleName())) {
            if (fragmentTag.equalsIgnoreCase(FragmentConfirmationDelivery.class.getSimpleName()) ||
                    fragmentTag.equalsIgnoreCase(FragmentConfirmationPickUp.class.getSimpleName())) {
                Utility.gotoActivity(ShoppingCartActivity.this, HomeActivity.class, true, new Bundle());
                finish();

            } else if (fragmentTag.equalsIgnoreCase(FragmentOrderPickUp.class.getSimpleName()) ||
                    fragmentTag.equalsIgnoreCase(FragmentOrderDeliver.class.getSimpleName())
                    ) {
                super.onBackPressed();
            } else {
                if (AppConstant.ViewOrderClick == 1) {
                    AppConstant.ViewOrderClick = 0;
                    Utility.gotoActivity(ShoppingCartActivity.this, HomeActivity.class, true, new Bundle());
                    finish();
                } else {
                    super.onBackPressed();
                }
            }

        } else {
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
        // Re-runs the badge refresh when the screen returns to the foreground, so changes made
        // elsewhere to the shared list appear. It calls whichever listener is currently
        // registered.
        if (onShoppingCartAddListener != null)
            onShoppingCartAddListener.onQunatityChange();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still holds this instance's listener. A newer instance that
        // has already replaced it keeps its own.
        if (onShoppingCartAddListener == ownCartAddListener) {
            onShoppingCartAddListener = null;
        }
        super.onDestroy();
    }

    /**
     * Returns a new ShoppingItemSingleton built by Gson from the saved JSON, or null if nothing
     * was saved; the shared instance is not replaced. As a side effect, when the store-selected
     * flag is set, it reloads selectedStore from the saved details and applies its settings. If no
     * details are stored, it passes the previous selectedStore instead.
     */
    public ShoppingItemSingleton isShoppingSave() {
        SharedPreferences userDetails = this.getSharedPreferences(LocalData.SHARED_PREF, 0);
        boolean isStorePreviouselySelected = userDetails.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        if (isStorePreviouselySelected) {
            String StoreDetails = userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }
            Utility.setStoreSettings(selectedStore);
        }

        Gson gson = new Gson();
        String json = userDetails.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        if (json != null) {
            ShoppingItemSingleton obj = gson.fromJson(json, ShoppingItemSingleton.class);
            return obj;
        } else {
            return null;
        }

    }

}
