/*
 * Hosts the product details screen. onCreate restores the selected store and cart from shared
 * preferences, themes the header, toolbar and status bar, and wires the home, cart and footer back
 * buttons. It then shows a FragmentProductDetails that receives the launching intent's extras. The
 * cart badge reflects the size of ShoppingItemSingleton's list, and updateShopingCart writes that
 * singleton back to preferences as JSON. A static listener lets other code ask the visible screen
 * to refresh or clear the cart, and back presses close the activity once the details fragment is
 * on top.
 */
package com.brisarix.Lukes.ProductDetails;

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
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.HomeMenu.Fragment_Menu;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

public class ProductDetailsActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView gotoHomeIcon;
    Globalclass globalclass;
    StoreBranch selectedStore;
    SharedPreferences sharedPreferences;
    RelativeLayout headerStripLayout;
    Fragment_Menu fragment_menu = new Fragment_Menu();
    boolean isFragmentMenuAdded = false;
    DrawerLayout Drawer;
    ActionBarDrawerToggle mDrawerToggle;
    TextView notificationCountTxt;
    /**
     * Static slot through which other code tells the current product screen that the cart changed
     * or was cleared; only one activity's listener occupies it at a time.
     */
    public static OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * This instance's own listener, kept so that onResume can restore it after another screen
     * replaced the static one, and so that onDestroy can tell whether the static slot still holds
     * it.
     */
    private OnShoppingCartAddListener ownCartListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        AppConstant.isProductDetails = true;
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);

        // The singleton has to exist before setCartLayout, a few lines below, reads its
        // shoppingCartList.
        ShoppingItemSingleton.initInstance();
        // Fills selectedStore from preferences before the header, the navigate icon and the
        // fallback below use it.
        isShoppingSave();

        setCartLayout();
        // A quantity change just rebuilds the badge; a clear empties the singleton's list and
        // persists the empty cart, so the saved JSON matches what is shown.
        onShoppingCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {
                setCartLayout();
            }

            @Override
            public void onQunatityClear() {
                // The badge is hidden rather than left showing 0 after a clear.
                notificationCountTxt.setText(0+"");
                notificationCountTxt.setVisibility(View.GONE);
                ShoppingItemSingleton singleton = ShoppingItemSingleton.getInstance();
                singleton.shoppingCartList.clear();
                updateShopingCart(singleton);
            }
        };
        ownCartListener = onShoppingCartAddListener;

        // Falls back to the global store only when preferences supplied none.
        if (selectedStore==null && AppConstant.SelectedStore!=null){
            selectedStore = AppConstant.SelectedStore;
        }
        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        headerStripLayout.setBackground(Utility.setDrawable(this,R.drawable.header,AppConstant.themeColor ));

        gotoHomeIcon = (ImageView) findViewById(R.id.gotoHomeIcon);
        // Utility.setTintColor returns the view to use, so the field is reassigned to its result.
        gotoHomeIcon = (ImageView) Utility.setTintColor(this, R.drawable.home_prod_ico, AppConstant.mainTextColor, gotoHomeIcon);
        gotoHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotohomeInt = new Intent(ProductDetailsActivity.this, HomeActivity.class);
                startActivity(gotohomeInt);
                finish();
            }
        });
        gotoHomeIcon.setVisibility(View.VISIBLE);
        if (selectedStore != null) {
            Utility.setDrawable(this,R.drawable.icon_navigate,selectedStore.getLableColor());
        }

        globalclass = (Globalclass) getApplication();
        AppConstant.GlobalClass = globalclass;
        // When getData() returns 1, the global user id is cleared.
        if (globalclass.getData() == 1) {
            AppConstant.UserId = null;
        }
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Suppresses the default title so that only the custom toolbar layout shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));

        clickFooterBack();

        FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
        Bundle bundle = getIntent().getExtras();
        // Only the position key is checked here. A missing bundle or key just shows a toast, and
        // the fragment is still created below with whatever extras exist, possibly null.
        if (bundle != null && bundle.getString(AppConstant.STATIC_KEY.position.getKey()) != null) {
            Log.d(getClass().getSimpleName(), "" + bundle.getString(AppConstant.STATIC_KEY.position.getKey()));
            ProductModel dataObj = new Gson().fromJson(bundle.getString(AppConstant.STATIC_KEY.beerModel.getKey()),ProductModel.class);

        } else {
            Toast.makeText(this, "Nill Extras", Toast.LENGTH_SHORT).show();
        }
        // Passes the launching intent's extras unchanged as the fragment's arguments.
        fragmentProductDetails.setArguments(getIntent().getExtras());
        replace_fragment(fragmentProductDetails);

    }

    /**
     * Rebuilds the badge from the list size, attaches cart-opening clicks to both the badge
     * container and the count text, and saves the cart. It runs from onCreate and on every
     * quantity change, so each call replaces the earlier click listeners. For example, 3 entries
     * show a visible "3", while 0 entries hide the badge.
     */
    private void setCartLayout() {
        /*ACTION BAR CART SET*/
        RelativeLayout notifCount = (RelativeLayout) findViewById(R.id.action_shopping_cart);
        ImageView imageView = (ImageView) findViewById(R.id.badge_layout_cartImage);
        imageView.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));

        notificationCountTxt = (TextView) findViewById(R.id.actionbar_notifcation_textview);

        // The badge uses the list's size, so it counts entries in shoppingCartList.
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        notificationCountTxt.setText(qty + "");
        if (qty <= 0) {
            notificationCountTxt.setVisibility(View.GONE);
        } else {
            notificationCountTxt.setVisibility(View.VISIBLE);
        }

        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read at click time, so items added after setup still allow
                // navigation; an empty cart shows a toast instead.
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                    Utility.gotoActivity(ProductDetailsActivity.this, ShoppingCartActivity.class, false, new Bundle());
                else
                    Utility.ShowToast("Not item in shopping cart!", ProductDetailsActivity.this);
            }
        });
        notificationCountTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                    Utility.gotoActivity(ProductDetailsActivity.this, ShoppingCartActivity.class, false, new Bundle());
                else
                    Utility.ShowToast("Not item in shopping cart!", ProductDetailsActivity.this);
            }
        });

        // Each refresh also persists the cart, so preferences follow the badge.
        updateShopingCart(ShoppingItemSingleton.getInstance());
    }

    /**
     * Serializes the whole singleton with Gson under the saved-cart key, the same key
     * isShoppingSave reads back. commit writes synchronously before returning.
     */
    public void updateShopingCart(ShoppingItemSingleton mShoppingItemSingleton) {
        Gson gson = new Gson();
        String json = gson.toJson(mShoppingItemSingleton);
        /**
         * Shopping Save
         */
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + json);
        edit.commit();
    }

    /**
     * To show the footer back button
     */
    public void showFooterBack() {
        // Only makes the button visible; its click handling is wired separately by
        // clickFooterBack.
        ImageButton imagebutton_back;
        imagebutton_back = (ImageButton) findViewById(R.id.footer_back);
        imagebutton_back.setVisibility(View.VISIBLE);
    }

    /**
     * TO Show the passed fragment
     *
     * @param fragment
     */
    public void replace_fragment(final Fragment fragment) {
        // The Handler binds to the calling thread's looper, the main thread when called from
        // onCreate. The background thread only posts the work, so the transaction commits after
        // the current callback returns.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Skips the replace when a fragment of this class is already registered
                        // under its class-name tag or the instance is visible, so repeated calls
                        // do not stack duplicates.
                        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && fragment.isVisible() == false) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            // The tag uses the full class name for the lookup above, while the
                            // back stack entry uses the simple name, which getActiveFragment and
                            // onBackPressed compare against.
                            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                            ft.addToBackStack(fragment.getClass().getSimpleName());
                            ft.commit();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * To handle Click event of back button
     */
    public void clickFooterBack() {
        ImageButton imagebutton_back;
        imagebutton_back = (ImageButton) findViewById(R.id.footer_back);
        // Routes the footer button through onBackPressed, so it follows the same fragment-aware
        // rule as the system back key.
        imagebutton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * @return Active fragment's Name
     */
    public String getActiveFragment() {
        // Returns the top back stack entry's name, or null when the stack is empty. For example,
        // with entries [FragmentProductDetails, X], it returns X's simple name.
        return getSupportFragmentManager().getBackStackEntryCount() == 0 ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }


    @Override
    public void onBackPressed() {

        String fragmentTag = getActiveFragment();
        Log.d(getClass().getSimpleName(), "" + fragmentTag);
        // Finishes when the stack is empty or the details fragment is on top, so back never pops
        // the details fragment itself; any fragment added above it is popped by the default
        // behavior.
        if (TextUtils.isEmpty(fragmentTag) || fragmentTag.equalsIgnoreCase(FragmentProductDetails.class.getSimpleName())) {
            finish();
        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reclaims the static listener, which another activity may have replaced, then refreshes
        // the badge; the null check skips the refresh if setCartLayout has not yet run.
        onShoppingCartAddListener = ownCartListener;
        if (notificationCountTxt != null && onShoppingCartAddListener!=null)
            onShoppingCartAddListener.onQunatityChange();
    }

    @Override
    protected void onDestroy() {
        // Clears the static slot only if it still holds this instance's listener, leaving a newer
        // activity's listener in place and keeping the static field from referencing this
        // destroyed activity.
        if (onShoppingCartAddListener == ownCartListener) {
            onShoppingCartAddListener = null;
        }
        ownCartListener = null;
        super.onDestroy();
    }

    /**
     * Restores selectedStore and applies store settings when a store is marked selected. It then
     * returns the cart that Gson builds from the saved JSON as a new object, or null when none is
     * saved.
     */
    public ShoppingItemSingleton isShoppingSave(){
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        boolean isSelected = userDetails.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false);
        if (isSelected) {
            String StoreDetails = userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }
            // Also runs when the saved details string is null; in that case selectedStore keeps
            // its current value.
            Utility.setStoreSettings(selectedStore);
        }

        Gson gson = new Gson();
        String json = userDetails.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);

        ShoppingItemSingleton mShoppingItemSingleton;

        if (json != null) {
            mShoppingItemSingleton = gson.fromJson(json, ShoppingItemSingleton.class);
            return mShoppingItemSingleton;
        }else {
            return null;
        }
    }
}
