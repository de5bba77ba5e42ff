/*
 * Hosts the main screen: a toolbar with a cart badge, a left navigation drawer and a fragment
 * container where FragmentHome is placed at start. onCreate restores the saved store and cart from
 * shared preferences, then picks FragmentHome arguments from intent extras or AppConstant flags.
 * Fragment changes go through add_fragment, replace_fragment and replace_remove_fragment, which
 * post each transaction back through a Handler, and onBackPressed picks its action from the name
 * of the top back-stack entry. The cart badge and its listener are built in onCreateOptionsMenu,
 * and the listener's callbacks write the cart back to preferences. When the app returns from
 * background, store settings are requested again and the observer callback restarts the activity
 * to apply them.
 */
package com.brisarix.BottleCapp.Home;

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

import com.brisarix.BottleCapp.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.BottleCapp.Confirmation.FragmentConfirmationPickUp;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Coupons.CouponsFragment;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.HomeMenu.Fragment_Menu;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.LoginModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Observer.GetStoreSettingsObserver;
import com.brisarix.BottleCapp.Observer.LoginObserver;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingCartActivity;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.BottleCapp.ViewOrder.FragmentViewOrder;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class HomeActivity extends AppCompatActivity implements Observer, CouponsFragment.OnCouponListFragmentListener {

    Toolbar toolbar;
    Globalclass globalclass;
    DrawerLayout Drawer;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Guards against adding fragment_menu a second time; once true it stays true for the life of
     * the activity.
     */
    boolean isFragmentMenuAdded = false;
    Fragment_Menu fragment_menu = new Fragment_Menu();
    /**
     * Created in onCreateOptionsMenu, so it is null until the menu exists, which is why onResume
     * checks it before use.
     */
    public OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Store restored from preferences by isShoppingSave, or taken from AppConstant.SelectedStore
     * if none was saved; update matches branch ids against it.
     */
    StoreBranch selectedStore;
    SharedPreferences sharedPreferences;
    RelativeLayout headerStripLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShoppingItemSingleton shoppingItemSingleton;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPreferences = getSharedPreferences(LocalData.SHARED_PREF, 0);
        // The shared cart must exist before the saved list is copied into it and before the loop
        // below reads it.
        ShoppingItemSingleton.initInstance();
        // Besides returning the saved cart or null, this may set selectedStore and apply its
        // settings.
        shoppingItemSingleton = isShoppingSave();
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
        // When globalclass.getData() returns 1 the stored user id is cleared.
        if(globalclass.getData() ==1)
            AppConstant.UserId = null;
        addObserver();
        // Replaces the fresh cart list with the saved one, so cart items survive a restart of the
        // activity.
        if (shoppingItemSingleton != null)
            ShoppingItemSingleton.getInstance().shoppingCartList = shoppingItemSingleton.shoppingCartList;
        // Each cart entry is a map keyed by one of the beer, deal or favourite list names; the
        // first product of the matching list gets isUpdated reset to false, and an entry with none
        // of these keys is left unchanged.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                ProductModel object = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer));
                object.GetBeerList.get(0).isUpdated = false;
            }
            else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                ProductModel object = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal));
                object.GetBeerList.get(0).isUpdated = false;
            }
            else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                ProductModel object = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav));
                object.GetBeerList.get(0).isUpdated = false;
            }
        }
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (selectedStore != null)
            Utility.setStoreSettings(selectedStore);
        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        // The drawer indicator is disabled below, so the toolbar navigation icon opens the drawer
        // through the custom click listener rather than through the toggle itself.
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The menu fragment is added lazily on first open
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
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.HideKeyboard(HomeActivity.this);
                Drawer.openDrawer(Gravity.LEFT);
            }
        });
        Drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        Fragment fragmentHome = new FragmentHome();
        Bundle args = new Bundle();
        // Only one branch applies, checked in this order: a true Notification extra, a Header
        // extra, a delivery click, then a pending AppConstant.screenNavigate value. Extras are
        // removed from the activity's intent once read, so a later getIntent() no longer sees
        // them.
        if (getIntent() != null && getIntent().hasExtra("Notification") && getIntent().getBooleanExtra("Notification",false)) {
            getIntent().removeExtra("Notification");
            args.putBoolean("Notification", true);
        } else if (getIntent() != null && getIntent().hasExtra("Header")) {
            String Header = getIntent().getStringExtra("Header");
            String SubHeader = "";
            getIntent().removeExtra("Header");
            if (getIntent().hasExtra("SubHeader")) {
                SubHeader = getIntent().getStringExtra("SubHeader");
                getIntent().removeExtra("SubHeader");
            }
            // Header and SubHeader are joined with no separator, e.g. "Order placed" and " today"
            // give "Order placed today".
            Utility.showAlertDialog(this, "", Header + SubHeader, 0, "OK", true, "");
            AppConstant.IsHomeClicked = true;
        } else if (globalclass.getDeliveryclick() == 1) {
            args.putBoolean("Cart", true);
        }
        else if(AppConstant.screenNavigate!=null && AppConstant.screenNavigate.length()>0)
        {
            AppConstant.IsHomeClicked = true;
            // Only the four names below set a flag; any other value adds none but is still cleared
            // afterwards.
            switch (AppConstant.screenNavigate)
            {
                case "Profile":
                    args.putBoolean("Profile", true);
                    break;
                case "Products":
                    args.putBoolean("Products", true);
                    break;
                case "Invite":
                    args.putBoolean("Invite", true);
                    break;
                case "Notifications":
                    args.putBoolean("Notifications", true);
                    break;
            }
            // Cleared so the pending navigation is used only once.
            AppConstant.screenNavigate = "";
            AppConstant.IsHomeClicked = true;
        }
        else {
            AppConstant.IsHomeClicked = true;
        }
        fragmentHome.setArguments(args);
        // FragmentHome is added without a back-stack entry, so getActiveFragment returns null
        // while it is the only screen.
        add_fragment(fragmentHome);
        // Color.parseColor throws IllegalArgumentException if AppConstant.themeColor is not a
        // valid colour string.
        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));
        clickFooterBack();
    }
    public void hideFooterBack() {
        ImageButton imageButton = (ImageButton)findViewById(R.id.footer_back);
        imageButton.setVisibility(View.GONE);
    }

    public void showFooterBack() {
        ImageButton imageButton = (ImageButton)findViewById(R.id.footer_back);
        imageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Routes footer back taps through onBackPressed, so the footer button and the system back key
     * follow the same rules.
     */
    public void clickFooterBack() {
        ImageButton imageButton = (ImageButton)findViewById(R.id.footer_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Registers for both shared observables; deleteObserver undoes this in onDestroy.
     */
    private void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
        GetStoreSettingsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Reads the selected store and the saved cart from shared preferences.
     */
    public ShoppingItemSingleton isShoppingSave() {
        SharedPreferences preferences = getSharedPreferences(LocalData.SHARED_PREF, 0);
        // Store details are read only when the selected-store flag is set; the saved JSON is
        // turned back into a StoreBranch.
        if (preferences.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            String StoreDetails = preferences.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null)
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            Utility.setStoreSettings(selectedStore);
        }
        // Returns the cart written by updateShopingCart, or null if nothing was saved.
        Gson gson = new Gson();
        String json = preferences.getString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, null);
        if (json != null) {
            ShoppingItemSingleton object = gson.fromJson(json, ShoppingItemSingleton.class);
            return object;
        }
        return null;
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        AppConstant.IsHomeClicked = true;
        if (Drawer.isDrawerOpen(Gravity.LEFT)) {
            Drawer.closeDrawer(Gravity.LEFT);
        } else if(getActiveFragment() !=null && (getActiveFragment().equalsIgnoreCase(FragmentConfirmationDelivery.class.getName()) || getActiveFragment().equalsIgnoreCase(FragmentConfirmationPickUp.class.getName()))) {
            AppConstant.IsHomeClicked = true;
            replace_remove_fragment(new FragmentHome());
        }
        else if (getActiveFragment() !=null && getActiveFragment().equalsIgnoreCase(FragmentViewOrder.class.getName())) {
            replace_remove_fragment(new FragmentViewOrder());
        } else if (getActiveFragment()!= null && getActiveFragment().equalsIgnoreCase(FragmentHome.class.getName())) {
            Utility.startMainActivity(globalclass);
        } else {
            AppConstant.IsHomeClicked = true;
            // If the framework's back handling throws, the fragment stored in
            // AppConstant.selecteFragemntSearch is shown instead.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                replace_fragment(AppConstant.selecteFragemntSearch);
            }
        }
    }

    /**
     * Pops every back-stack entry, then replaces the container content with the given fragment
     * without adding a new entry. new Handler() binds to the calling thread's Looper, so the
     * worker thread only posts the transaction back to that thread; callers need a Looper thread,
     * normally the main thread.
     */
    public void replace_remove_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Nothing happens if this fragment instance is already visible.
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
     * Name of the top back-stack entry as given to addToBackStack in replace_fragment, or null
     * when the stack is empty.
     */
    public String getActiveFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0 ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    /**
     * Serialises the whole cart object to JSON and saves it synchronously with commit;
     * isShoppingSave reads the same key back.
     */
    public void updateShopingCart(ShoppingItemSingleton shoppingItemSingleton) {
        Gson gson = new Gson();
        String category = gson.toJson(shoppingItemSingleton);
        SharedPreferences pref = getSharedPreferences(LocalData.SHARED_PREF, 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(LocalData.SHARED_PREF_SAVE_SHOPPING_CART, "" + category);
        edit.commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        Utility.setDrawable(this, R.drawable.icon_navigate, AppConstant.mainTextColor);
        final MenuItem item = menu.findItem(R.id.action_shopping_cart);
        MenuItemCompat.setActionView(item, R.layout.actionbar_badge_layout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        ImageView imageView = (ImageView) notifCount.findViewById(R.id.badge_layout_cartImage);
        imageView.setImageDrawable(Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor));
        final TextView tv = (TextView) notifCount.findViewById(R.id.actionbar_notifcation_textview);
        // The badge shows the number of cart entries, not a summed quantity: three entries show
        // "3", zero hides the text.
        int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
        tv.setText("" + qty);
        if (qty <= 0)
            tv.setVisibility(View.GONE);
        else
            tv.setVisibility(View.VISIBLE);
        // The cart is saved again each time the menu is built.
        updateShopingCart(ShoppingItemSingleton.getInstance());
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart only when it has entries, otherwise shows a toast;
                // AppConstant.isCartClicked is set on this path but not in onOptionsItemSelected.
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                    AppConstant.isCartClicked=true;
                    Utility.gotoActivity(HomeActivity.this, ShoppingCartActivity.class, false, new Bundle());
                } else
                    Utility.ShowToast("Not item in shopping cart!", HomeActivity.this);
            }
        });
        // Keeps the badge text and the saved cart in step; onQunatityClear also empties the shared
        // cart list before saving it.
        onShoppingCartAddListener = new OnShoppingCartAddListener() {
            @Override
            public void onQunatityChange() {
                int qty = ShoppingItemSingleton.getInstance().shoppingCartList.size();
                tv.setText("" + qty);
                if (qty <= 0)
                    tv.setVisibility(View.GONE);
                else
                    tv.setVisibility(View.VISIBLE);
                updateShopingCart(ShoppingItemSingleton.getInstance());
            }

            @Override
            public void onQunatityClear() {
                tv.setText("0");
                tv.setVisibility(View.GONE);
                ShoppingItemSingleton shoppingItemSingleton = ShoppingItemSingleton.getInstance();
                shoppingItemSingleton.shoppingCartList.clear();
                updateShopingCart(shoppingItemSingleton);
            }
        };
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_shopping_cart) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                Utility.gotoActivity(HomeActivity.this, ShoppingCartActivity.class, false, new Bundle());
            } else
                Utility.ShowToast("Not item in shopping cart!", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void click_footer_back(View view) {

    }

    /**
     * Adds the fragment to frame_layout, tagged with its class name, without a back-stack entry.
     * Nothing is added if a fragment with that tag already exists, so a second FragmentHome is not
     * stacked on the first. The Handler posting works as in replace_remove_fragment.
     */
    public void add_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
                            if (!fragment.isVisible()) {
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                ft.add(R.id.frame_layout, fragment, fragment.getClass().getName());
                                ft.commit();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces the container content and records a back-stack entry named after the fragment's
     * class, or after FragmentViewOrder when AppConstant.ViewOrderClick is 1. The flag is reset to
     * 0 after each replacement; if a fragment with the same class tag is already present, nothing
     * happens and the flag keeps its value.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
                            if (!fragment.isVisible()) {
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
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setDrawable(this, R.drawable.icon_cart, AppConstant.iconColor);
        Globalclass globalclass = (Globalclass) this.getApplication();
        if (globalclass.wasInBackground) {
            globalclass.wasInBackground = false;
            makeCallToGetStoreSettingsApi();
        }
        globalclass.stopActivityTransitionTimer();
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
        ((Globalclass) this.getApplication()).startActivityTransitionTimer();
    }

    /**
     * Needs a network connection; without one only a toast is shown and no request is made.
     */
    private void makeCallToGetStoreSettingsApi() {
        if (!Utility.isNetworkConnected(this)) {
            Utility.ShowToast("Internet connection is required.", getApplicationContext());
        } else {
            LoginModel loginModel = getLoginStatus();
            APIManager.getSharedInstance().makeGetStoreSettingsAPIRequest(this, loginModel);
        }
    }

    /**
     * Builds the request model with empty email and password, store and device ids from
     * AppConstant, and device type "A".
     */
    private LoginModel getLoginStatus() {
        LoginModel loginModel = new LoginModel();
        loginModel.userEmailId = "";
        loginModel.password = "";
        loginModel.StoreId = AppConstant.StoreId;
        loginModel.DeviceId = AppConstant.DeviceId;
        loginModel.DeviceType = "A";
        return loginModel;
    }

    @Override
    public void update(Observable observable, Object data) {
        Log.d("Refreshed","Refreshed");
        if (data != null && observable instanceof GetStoreSettingsObserver) {
            AppConstant.GetStoreSettingsProjo = (GetStoreSettingsProjo) data;

            if(AppConstant.GetStoreSettingsProjo.getIsFrequentShopper())
                AppConstant.IsFrequentShopper = "1";
            else
                AppConstant.IsFrequentShopper = "0";

            for (StoreBranch item: AppConstant.GetStoreSettingsProjo.getStoreBranches()) {
                if(selectedStore != null && selectedStore.getStoreId().equals(item.getStoreId())){
                    AppConstant.SelectedStore = item;
                    sharedPreferences.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(item)).apply();
                    Utility.setStoreSettings(item);
                    break;
                }
            }
            refresh();
            return;
        }
    }

    /**
     * Starts a new HomeActivity in a cleared task and finishes this one, so onCreate runs again
     * and reads the store details saved in update.
     */
    private void refresh(){
        Log.d("Refreshed","Refreshed 2");
        Intent i = new Intent(this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    private void deleteObserver(){
        LoginObserver.getSharedInstance().deleteObserver(this);
        GetStoreSettingsObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void OnCouponListFragmentListener(Uri uri) {

    }
}
