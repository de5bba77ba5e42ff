/*
 * Hosts the main screen: it restores the saved store and shopping cart from shared preferences,
 * builds the toolbar, side drawer and footer back button, then adds a FragmentHome whose arguments
 * depend on intent extras and global navigation flags. Fragment changes go through add_fragment,
 * replace_fragment and replace_remove_fragment, which post their transactions through a Handler.
 * Back navigation reads the name of the top back-stack entry to decide where to go. The cart badge
 * in the options menu is kept current through onShoppingCartAddListener, which also saves the cart
 * as JSON. The activity observes login and store-settings notifications from onCreate until
 * onDestroy, and restarts itself when store settings arrive.
 */
package com.brisarix.Lukes.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.Lukes.Confirmation.FragmentConfirmationPickUp;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Coupons.CouponsFragment;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.HomeMenu.Fragment_Menu;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Observer.GetStoreSettingsObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.Lukes.ViewOrder.FragmentViewOrder;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class HomeActivity extends AppCompatActivity implements Observer, CouponsFragment.OnCouponListFragmentListener {
    Toolbar toolbar;
    DrawerLayout Drawer;                                    // Declaring DrawerLayout

    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Stays null until onCreateOptionsMenu creates it, so any caller must check for null first, as
     * onResume does.
     */
    public OnShoppingCartAddListener onShoppingCartAddListener;
    RelativeLayout headerStripLayout;

    /**
     * Added to the drawer only the first time the drawer opens; the flag below stops it from being
     * added twice.
     */
    Fragment_Menu fragment_menu = new Fragment_Menu();
    boolean isFragmentMenuAdded = false;
    Globalclass globalclass;

    SharedPreferences sharedPreferences;

    /**
     * Filled by isShoppingSave from preferences, otherwise from AppConstant.SelectedStore;
     * update() compares its id against the refreshed branches.
     */
    StoreBranch selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, MODE_PRIVATE);

        // The singleton must exist before its list is read below. isShoppingSave also sets
        // selectedStore as a side effect, so a store saved in preferences wins over
        // AppConstant.SelectedStore at the next check.
        ShoppingItemSingleton.initInstance();
        ShoppingItemSingleton shoppingItemSingleton = isShoppingSave();

        if (selectedStore == null && AppConstant.SelectedStore != null) {
            selectedStore = AppConstant.SelectedStore;
        }

        headerStripLayout = (RelativeLayout) findViewById(R.id.header);
        headerStripLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));

        if (selectedStore != null) {
            Utility.setDrawable(this, R.drawable.icon_navigate, selectedStore.getLableColor());
        }

        globalclass = (Globalclass) getApplication();
        AppConstant.GlobalClass = globalclass;
        if (globalclass.getData() == 1) {
            AppConstant.UserId = null;
        }

        // Registered here and removed in onDestroy; a store-settings notification restarts this
        // activity through refresh().
        addObserver();

        // If a cart was saved, its list replaces the empty one from initInstance; otherwise the
        // fresh empty list stays.
        if (shoppingItemSingleton != null) {
            ShoppingItemSingleton.getInstance().shoppingCartList = shoppingItemSingleton.shoppingCartList;
        }

        // Each cart entry is a map keyed by a list-type string, and only the first matching key
        // (beer, then deal, then favourite) is handled. The first element of that product's
        // GetBeerList is marked not updated, so each such product needs at least one element
        // there.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                ProductModel productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer));
                productModel.GetBeerList.get(0).isUpdated = false;
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                ProductModel productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal));
                productModel.GetBeerList.get(0).isUpdated = false;
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                ProductModel productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav));
                productModel.GetBeerList.get(0).isUpdated = false;
            }
        }


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Applies the chosen store's settings again, which covers a store taken from AppConstant
        // when none was saved in preferences.
        if (selectedStore != null) Utility.setStoreSettings(selectedStore);

        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Lazy add on first open; later opens reuse the same menu fragment.
                if (!isFragmentMenuAdded) {
                    isFragmentMenuAdded = true;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.fragmentMenu, fragment_menu);
                    ft.commit();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        mDrawerToggle.setHomeAsUpIndicator(Utility.setDrawable(this, R.drawable.icon_navigate, AppConstant.mainTextColor));
        // With the built-in indicator off, the navigation icon click goes to the listener below,
        // which hides the keyboard before opening the left drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.HideKeyboard(HomeActivity.this);
                Drawer.openDrawer(Gravity.LEFT);
            }
        });

        // The toggle gets the drawer's open and close events, which is what triggers the lazy menu
        // add above.
        Drawer.setDrawerListener(mDrawerToggle);


        mDrawerToggle.syncState();               // Finally we set the drawer toggle sync State


        FragmentHome fragmentHome = new FragmentHome();
        Bundle bundle = new Bundle();
        // The FragmentHome arguments are chosen in priority order: notification extra, then header
        // alert, then delivery click, then screenNavigate. The consumed extras are removed so they
        // are not acted on again. For example, screenNavigate "Invite" puts Invite=true; an
        // unrecognised value adds no key but is still cleared to "".
        if (getIntent() != null && getIntent().hasExtra("Notification") && getIntent().getBooleanExtra("Notification", false)) {
            getIntent().removeExtra("Notification");
            bundle.putBoolean("Notification", true);
        } else if (getIntent() != null && getIntent().hasExtra("Header")) {

            String Header = getIntent().getStringExtra("Header");
            String SubHeader = "";
            getIntent().removeExtra("Header");
            if (getIntent().hasExtra("SubHeader")) {
                SubHeader = getIntent().getStringExtra("SubHeader");
                getIntent().removeExtra("SubHeader");
            }
            // Header and SubHeader are joined with no separator; SubHeader stays "" when its extra
            // is absent.
            Utility.showAlertDialog(HomeActivity.this, "", Header + SubHeader, 0, "OK", true, "");
            AppConstant.IsHomeClicked = true;

        } else if (globalclass.getDeliveryclick() == 1) {
            bundle.putBoolean("Cart", true);
        } else if (AppConstant.screenNavigate != null && AppConstant.screenNavigate.length() > 0) {
            AppConstant.IsHomeClicked = true;
            switch (AppConstant.screenNavigate) {
                case "Profile": {
                    bundle.putBoolean("Profile", true);
                    break;
                }
                case "Products": {
                    bundle.putBoolean("Products", true);
                    break;
                }
                case "Invite": {
                    bundle.putBoolean("Invite", true);
                    break;
                }
                case "Notifications": {
                    bundle.putBoolean("Notifications", true);
                    break;

                }

            }
            AppConstant.screenNavigate = "";
            AppConstant.IsHomeClicked = true;
        } else {
            AppConstant.IsHomeClicked = true;
        }
        fragmentHome.setArguments(bundle);
        // Added without a back-stack entry, so getActiveFragment returns null while only this
        // fragment is shown.
        add_fragment(fragmentHome);

        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));

        clickFooterBack();
    }

    public void hideFooterBack() {
        ((ImageButton) findViewById(R.id.footer_back)).setVisibility(View.GONE);
    }

    public void showFooterBack() {
        ((ImageButton) findViewById(R.id.footer_back)).setVisibility(View.VISIBLE);
    }

    /**
     * The footer button goes through the same back logic as the system back key.
     */
    public void clickFooterBack() {
        ((ImageButton) findViewById(R.id.footer_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Returns the cart saved as JSON, or null when none was saved. When the store-selected flag is
     * set, it also loads selectedStore and applies its settings. If the details string is missing,
     * whatever selectedStore already holds, possibly null, is passed on.
     */
    public ShoppingItemSingleton isShoppingSave() {
        ShoppingItemSingleton shoppingItemSingleton;
        SharedPreferences sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, MODE_PRIVATE);

        if (sharedPreferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            String StoreDetails = sharedPreferences.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);

            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }

            Utility.setStoreSettings(selectedStore);
        }

        Gson gson = new Gson();
        String json = sharedPreferences.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        if (json != null) {
            shoppingItemSingleton = gson.fromJson(json, ShoppingItemSingleton.class);
            return shoppingItemSingleton;
        } else
            return null;
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Checks run in this order: close an open drawer; from a confirmation screen, clear the stack
     * and show a new FragmentHome; from a view-order entry, clear the stack and show a new
     * FragmentViewOrder; from FragmentHome, start the main activity; otherwise use default back
     * handling. If default handling throws, it falls back to the saved search fragment.
     */
    @Override
    public void onBackPressed() {
        AppConstant.IsHomeClicked = true;
        if (Drawer.isDrawerOpen(Gravity.LEFT))
            Drawer.closeDrawer(Gravity.LEFT);
        else if (getActiveFragment() != null && (getActiveFragment().equalsIgnoreCase(FragmentConfirmationDelivery.class.getName()) || getActiveFragment().equalsIgnoreCase(FragmentConfirmationPickUp.class.getName()))) {
            AppConstant.IsHomeClicked = true;
            replace_remove_fragment(new FragmentHome());
        } else if (getActiveFragment() != null && getActiveFragment().equalsIgnoreCase(FragmentViewOrder.class.getName()))
            replace_remove_fragment(new FragmentViewOrder());
        else if (getActiveFragment() != null && getActiveFragment().equalsIgnoreCase(FragmentHome.class.getName())) {
            Utility.startMainActivity(globalclass);
        } else {
            AppConstant.IsHomeClicked = true;
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                replace_fragment(AppConstant.selecteFragemntSearch);
            }
        }
    }

    /**
     * Posts through a Handler created on the calling thread; the worker thread only posts. The
     * whole back stack is popped inclusive and the replacement is not added to it, so afterwards
     * getActiveFragment returns null. The visibility check passes for a new instance.
     */
    public void replace_remove_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!fragment.isVisible()) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            if (fragmentManager.getBackStackEntryCount() > 0) {
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                            ft.commit();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the top back-stack entry's name, not the fragment, or null when the stack is empty.
     * replace_fragment names entries by fragment class, or FragmentViewOrder while ViewOrderClick
     * is 1.
     */
    public String getActiveFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        return getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    /**
     * Serialises the whole singleton into the key that isShoppingSave reads at the next onCreate;
     * commit writes synchronously.
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItemSingleton1) {
        Gson gson = new Gson();
        String category = gson.toJson(shoppingItemSingleton1);
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + category);
        edit.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        Utility.setDrawable(this, R.drawable.icon_navigate, AppConstant.mainTextColor);

        MenuItem alertMenuItem = menu.findItem(R.id.action_shopping_cart);

        MenuItemCompat.setActionView(alertMenuItem, R.layout.actionbar_badge_layout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(alertMenuItem);
        ImageView imageView = (ImageView) notifCount.findViewById(R.id.badge_layout_cartImage);
        imageView.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));


        final TextView tv = (TextView) notifCount.findViewById(R.id.actionbar_notifcation_textview);
        // The badge counts entries in the cart list; for example, two entries show "2" whatever
        // quantities they hold.
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        tv.setText("" + qty);
        if (qty <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        // The cart is saved each time the menu is built.
        updateShopingCart(ShoppingItemSingleton.getInstance());

        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                    AppConstant.isCartClicked = true;
                    Utility.gotoActivity(HomeActivity.this, ShoppingCartActivity.class, false, new Bundle());
                } else {
                    Utility.ShowToast("Not item in shopping cart!", HomeActivity.this);
                }
            }
        });

        // Captures this menu's badge TextView, so the listener is replaced whenever the menu is
        // rebuilt.
        onShoppingCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {
                int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
                tv.setText("" + qty);
                if (qty <= 0) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
                updateShopingCart(ShoppingItemSingleton.getInstance());
            }

            @Override
            public void onQunatityClear() {
                tv.setText("0");
                tv.setVisibility(View.GONE);
                ShoppingItemSingleton shoppingItemSingleton = ShoppingItemSingleton.getInstance();
                // Empties the shared list in place and saves the empty cart, so the next launch
                // restores nothing.
                shoppingItemSingleton.shoppingCartList.clear();
                updateShopingCart(shoppingItemSingleton);
            }
        };

        return super.onCreateOptionsMenu(menu);
    }

    /***
     * Handling support action bar menu item (right/top side) click event
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unlike the badge click, this path opens the cart without setting
        // AppConstant.isCartClicked.
        if (item.getItemId() == R.id.action_shopping_cart) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                Utility.gotoActivity(HomeActivity.this, ShoppingCartActivity.class, false, new Bundle());
            } else {
                Utility.ShowToast("Not item in shopping cart!", HomeActivity.this);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void click_footer_back(View view) {

    }

    /**
     * Adds without a back-stack entry and skips the add when a fragment tagged with the same class
     * name already exists. The transaction is posted through a Handler like the other fragment
     * helpers.
     */
    public void add_fragment(final Fragment fragment) {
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
                            ft.add(R.id.frame_layout, fragment, fragment.getClass().getName());
                            ft.commit();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Uses the same tag guard as add_fragment, but replaces the container content and pushes a
     * back-stack entry. When ViewOrderClick is 1, the entry is named FragmentViewOrder so that
     * back goes to the order view; the flag is then reset to 0. If the guard skips the
     * transaction, the flag keeps its value.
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
                            if (AppConstant.ViewOrderClick == 1)
                                ft.addToBackStack(FragmentViewOrder.class.getName());
                            else
                                ft.addToBackStack(fragment.getClass().getName());
                            AppConstant.ViewOrderClick = 0;
                            ft.commit();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor);

        Globalclass globalclass = (Globalclass) getApplication();
        // Settings are fetched again only after a return from background; the flag is reset first
        // so a single return triggers a single request.
        if (globalclass.wasInBackground) {
            globalclass.wasInBackground = false;
            makeCallToGetStoreSettingsApi();
        }
        globalclass.stopActivityTransitionTimer();

        // On the first resume the menu may not exist yet, so the badge sync is skipped. Otherwise
        // the badge and saved cart are brought in line with the singleton, and an empty or null
        // list takes the clear path.
        if (onShoppingCartAddListener != null) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList != null && ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                onShoppingCartAddListener.onQunatityChange();
            else
                onShoppingCartAddListener.onQunatityClear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor);
    }

    @Override
    public void onPause() {
        super.onPause();
        Globalclass globalclass = (Globalclass) getApplication();
        // The transition timer started here is stopped in onResume; onResume reads wasInBackground
        // from the same application object.
        globalclass.startActivityTransitionTimer();
    }

    /**
     * Without a network connection it only shows a toast; the result of a request comes back
     * through GetStoreSettingsObserver to update().
     */
    private void makeCallToGetStoreSettingsApi() {
        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        } else {
            LoginModel model = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(this, model);
        }
    }

    /**
     * Builds a request with empty credentials and device type "A", keyed only by the current store
     * and device ids.
     */
    private LoginModel getLoginStatus() {
        LoginModel model = new LoginModel();
        model.userEmailId = "";
        model.password = "";
        model.StoreId = AppConstant.StoreId;
        model.DeviceId = AppConstant.DeviceId;
        model.DeviceType = "A";
        return model;
    }

    /**
     * Null payloads and login notifications are ignored; only a store-settings payload updates the
     * globals and restarts the activity.
     */
    @Override
    public void update(Observable observable, Object o) {
        Log.d("Refreshed", "Refreshed");
        if (o != null) {
            if (observable instanceof GetStoreSettingsObserver) {
                AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) o;

                if (AppConstant.GetStoreSettingsProjo.getIsFrequentShopper()) {
                    // The frequent-shopper flag is stored as the string "1" or "0".
                    AppConstant.IsFrequentShopper = "1";
                } else {
                    AppConstant.IsFrequentShopper = "0";
                }

                // If selectedStore is null or no branch matches its id, the previous
                // selection is kept, but the activity still restarts below.
                for (StoreBranch storeBranch : AppConstant.GetStoreSettingsProjo.getStoreBranches()) {
                    if (selectedStore != null && selectedStore.getStoreId().equals(storeBranch.getStoreId())) {
                        AppConstant.SelectedStore = storeBranch;
                        // apply() saves asynchronously; the restarted activity reads this key in
                        // isShoppingSave.
                        sharedPreferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(storeBranch)).apply();
                        Utility.setStoreSettings(storeBranch);
                        break;
                    }
                }

                refresh();
            }
        }
    }

    /**
     * The flags clear the task and start a new instance of this activity; finish() then ends this
     * one, and its onDestroy removes the observers.
     */
    private void refresh() {
        Log.d("Refreshed", "Refreshed 2");
        final Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared observers from notifying, and holding on to, a destroyed
        // activity.
        deleteObserver();
    }

    private void deleteObserver() {
        LoginObserver.getSharedInstance().deleteObserver(this);
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void OnCouponListFragmentListener(Uri uri) {

    }
}
