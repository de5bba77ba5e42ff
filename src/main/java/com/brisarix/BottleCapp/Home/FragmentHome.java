/*
 * Builds the home screen: a carousel of store events and promotions, a set of menu tiles that open
 * other screens, and a popup for choosing among several store branches. onCreateView hands off to
 * initializeFragmentView, which sizes the banner from the display and restores the saved store
 * from SharedPreferences. It then builds the popup in init, reads the branch list in
 * getStoreLocationData, and either opens the popup or requests events. Event data comes back
 * through the shared EventObserverHome, whose update feeds setEventModel and setViewPagerAdapter,
 * while store choice and flags live in static AppConstant fields shared with other screens.
 * Closing the popup in any way triggers a fresh event request.
 */
package com.brisarix.BottleCapp.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Coupons.CouponsFragment;
import com.brisarix.BottleCapp.Deal.FragmentDeals;
import com.brisarix.BottleCapp.Favorites.FragmentFavorites;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.HomeMenu.Fragment_Menu;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.EventPromotionModel;
import com.brisarix.BottleCapp.Notification.FragmentNotificationList;
import com.brisarix.BottleCapp.Observer.EventObserverHome;
import com.brisarix.BottleCapp.Profile.FragmentProfile;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Refer.FragmentRefer;
import com.brisarix.BottleCapp.Search.FragmentFindProduct;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingCartActivity;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.StoreSelection.ShowStoresListAdapter;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.BottleCapp.ViewOrder.FragmentViewOrder;
import com.brisarix.BottleCapp.ViewPager.PagerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Observable;
import java.util.Observer;

/**
 * Registers with EventObserverHome to receive event data, and listens for the store popup closing
 * so it can reload events for the store just chosen.
 */
public class FragmentHome extends Fragment implements Observer, PopupWindow.OnDismissListener {

    AutoScrollViewPager mViewPager;
    PagerAdapter pagerAdapter;
    CirclePageIndicator mIndicator;
    RelativeLayout staticImageLayout;
    ImageView page_text[];
    int count = 0;
    int imageIndex = -1;
    TextView event_nametxt;
    ViewGroup container;
    Context contextActivity;
    /**
     * Sent with every event request as strings, so each request asks for page "1" with a size of
     * "10".
     */
    int PageNumber = 1;
    final int PageSize = 10;
    /**
     * Set to one third of the display height and shared by the pager and the static image
     * placeholder.
     */
    int view_pager_height;
    int viewPagerPos = 0;
    Runnable ViewPagerVisibleScroll;
    PopupWindow pwindo;
    /**
     * Delay in milliseconds between automatic page changes, used both as the pager's auto-scroll
     * interval and as the repost delay of runnableHandler.
     */
    private long viewPagerScrollTime = 4000;
    View storeListLayout;
    ShowStoresListAdapter storesListAdapter;
    private SharedPreferences sharedPres;
    ListView storesListView;
    Globalclass globalclass;
    RelativeLayout viewPagerLayout;
    Button StoreListDismiss;
    LayoutInflater inflater;
    View frgmentView;
    /**
     * Starts as an empty settings object so it is non-null before getStoreLocationData replaces it
     * with AppConstant.GetStoreSettingsProjo.
     */
    GetStoreSettingsProjo getStoresList = new GetStoreSettingsProjo();
    /**
     * Default branch that is used when no store is saved, so setPageName and the code that
     * publishes the store never see null before a store is chosen.
     */
    StoreBranch selectedStore = new StoreBranch();
    float scale;
    LinearLayout homeMenuContainer, count_layout;
    int height_each_option;
    DisplayMetrics metrics = new DisplayMetrics();
    FirebaseAnalytics mFirebaseAnalytics;
    private Handler handler;
    private Runnable runnableHandler;
    /**
     * Page index advanced by runnableHandler; it stays -1 until setViewPagerAdapter resets it to
     * 0.
     */
    int page = -1;
    int eventsSize = 0;
    Display display;
    OnShoppingCartAddListener onShoppingCartAddListener;

    EventPromotionModel eventPromotionModel;

    public FragmentHome() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both values are kept in fields because initializeFragmentView inflates the layout with
        // them and does not receive them as parameters.
        this.inflater = inflater;
        this.container = container;
        initializeFragmentView();
        return frgmentView;
    }

    private void initializeFragmentView() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // Resets the shared ViewOrderClick counter to 0 each time the home view is built.
        AppConstant.ViewOrderClick = 0;
        scale = getActivity().getResources().getDisplayMetrics().density;
        globalclass = (Globalclass) getActivity().getApplication();
        contextActivity = getActivity();
        frgmentView = inflater.inflate(R.layout.fragment_home2, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("HomePage", new Bundle());

        setHandlerRunnable();
        homeMenuContainer = (LinearLayout) frgmentView.findViewById(R.id.row);
        // When the product search screen has been loaded before, its club-price and in-stock
        // filters are cleared, so returning home starts the next search without them.
        if (AppConstant.IsFindProductloaded) {
            AppConstant.IsClubPrice = false;
            AppConstant.InStock = false;
        }

        event_nametxt = (TextView) frgmentView.findViewById(R.id.event_name);
        viewPagerLayout = (RelativeLayout) frgmentView.findViewById(R.id.view_pager_Layout);
        mViewPager = (AutoScrollViewPager) frgmentView.findViewById(R.id.business_details_pager);
        // Integer division of the display height; for example, a 1920 px tall display gives a 640
        // px banner.
        view_pager_height = display.getHeight() / 3;

        // Half the display height split into four rows; 1920 / 2 / 4 gives 240 px.
        height_each_option = (display.getHeight()) / 2 / 4;

        staticImageLayout = (RelativeLayout) frgmentView.findViewById(R.id.view_image_layout);

        // The pager and the static image use the same width and height, so switching between them
        // in setViewPagerAdapter does not move the content below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                display.getWidth(), view_pager_height);
        RelativeLayout.LayoutParams staticImgLyoutParams = new RelativeLayout.LayoutParams(
                display.getWidth(), view_pager_height);
        staticImageLayout.setLayoutParams(staticImgLyoutParams);
        mViewPager.setLayoutParams(layoutParams);

        // A separate instance of the same listener class is set on both the pager and the
        // indicator, so caption updates fire from either one.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mIndicator = (CirclePageIndicator) frgmentView.findViewById(R.id.indicator);
        mIndicator.setOnPageChangeListener(new PageChangeListener());

        sharedPres = getActivity().getSharedPreferences(LocalData.SHARED_PREF, 0);

        // The store is restored from JSON only when the selected flag is set. If the flag is true
        // but no JSON is stored, the empty default StoreBranch is still published to AppConstant
        // and Utility.
        if (sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            String StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }
            Utility.setStoreSettings(selectedStore);
            AppConstant.SelectedStore = selectedStore;
            AppConstant.StoreId = "" + selectedStore.getStoreId();
        }
        // init has to run before getStoreLocationData and showPopUpWindow, because init creates
        // storesListView and pwindo, which those methods use without checking them.
        init();

        getStoreLocationData();
        // Both flags are one-shot: each is cleared as it is read, so rebuilding the view does not
        // reopen the popup or repeat the request. When the popup opens here, the events are
        // requested later, when it is dismissed.
        if (AppConstant.IsLocationClick) {
            AppConstant.IsLocationClick = false;
            showPopUpWindow(true);
        } else {
            if (AppConstant.IsHomeClicked) {
                AppConstant.IsHomeClicked = false;
                makeCallToEventAPI();
            }

        }
        // A new Handler replaces the one made in setHandlerRunnable; runnableHandler reads the
        // handler field when it runs, so it posts through this newer one.
        handler = new Handler();
        viewPagerPos = 0;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A new Fragment_Menu replaces any earlier one in R.id.fragmentMenu each time this view is built.
        ft.replace(R.id.fragmentMenu, new Fragment_Menu());
        ft.commit();


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) homeMenuContainer.getLayoutParams();

        // At most one of the deals and coupons tiles is made visible here: coupons show only when
        // the store has coupons but no deals. A tile left hidden by the layout gets no click
        // listener.
        if (AppConstant.SelectedStore.getIsDealAvailable()) {
            Log.d("IsDealAvailable", "   " + AppConstant.SelectedStore.getIsDealAvailable());
            frgmentView.findViewById(R.id.row_layout1).setVisibility(View.VISIBLE);
            frgmentView.findViewById(R.id.row_layout1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the deals screen through replace_fragment_add, which clears the back
                    // stack first.
                    replace_fragment_add(new FragmentHome(), new FragmentDeals());
                }
            });
        } else if (AppConstant.SelectedStore.getIsCouponAvailable()) {
            Log.d("IsCouponAvailable", "   " + AppConstant.SelectedStore.getIsCouponAvailable());
            frgmentView.findViewById(R.id.row_layout5).setVisibility(View.VISIBLE);
            frgmentView.findViewById(R.id.row_layout5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replace_fragment_add(new FragmentHome(), new CouponsFragment());
                }
            });
        }

        frgmentView.findViewById(R.id.row_layout3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                replace_fragment_add(new FragmentHome(), new FragmentFavorites());

            }
        });
        frgmentView.findViewById(R.id.row_layout2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment = new FragmentFindProduct();
                replace_fragment_add(new FragmentHome(), fragment);
            }
        });
        frgmentView.findViewById(R.id.row_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When globalclass.getData() returns 1, the sign-in prompt is shown instead of the
                // orders screen.
                if (globalclass.getData() == 1) {
                    goToLogin();
                } else {
                    replace_fragment(new FragmentViewOrder());
                }
            }
        });

        // Applies the shared icon colour to each menu drawable before the tiles are displayed.
        Utility.setDrawable(getActivity(), R.drawable.order_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.deals_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.search_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.favorite_unselected, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.coupon_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.heart, AppConstant.iconColor);

        setPageName();
        click_view_more();
        // Registration is also repeated in onStart and onResume; java.util.Observable ignores an
        // observer that is already registered, so this does not cause duplicate notifications.
        addObserver();
        ((HomeActivity) getActivity()).hideFooterBack();

        // Arguments act as one-shot navigation requests: only the first key that is true, in this
        // order, is handled. Each key is removed once used, so rebuilding the view does not
        // navigate again. Notification applies the same sign-in check as the orders tile.
        if (getArguments() != null
                && getArguments().containsKey("Notification")
                && getArguments().getBoolean("Notification") == true) {

            getArguments().remove("Notification");
            if (globalclass.getData() == 1) {
                goToLogin();
            } else {
                replace_fragment(new FragmentNotificationList());
            }
        } else if (getArguments() != null
                && getArguments().containsKey("Cart")
                && getArguments().getBoolean("Cart") == true) {
            getArguments().remove("Cart");
            globalclass.setDeliveryclick(0);
            Utility.gotoActivity(getActivity(),
                    ShoppingCartActivity.class, false, new Bundle());
        } else if (getArguments() != null
                && getArguments().containsKey("Profile")
                && getArguments().getBoolean("Profile") == true) {
            getArguments().remove("Profile");
            replace_fragment(new FragmentProfile());
        } else if (getArguments() != null
                && getArguments().containsKey("Products")
                && getArguments().getBoolean("Products") == true) {
            getArguments().remove("Products");
            replace_fragment(new FragmentFindProduct());
        } else if (getArguments() != null
                && getArguments().containsKey("Invite")
                && getArguments().getBoolean("Invite") == true) {
            getArguments().remove("Invite");
            replace_fragment(new FragmentRefer());
        } else if (getArguments() != null
                && getArguments().containsKey("Notifications")
                && getArguments().getBoolean("Notifications") == true) {
            getArguments().remove("Notifications");
            replace_fragment(new FragmentNotificationList());
        }
    }

    public void click_view_more() {
    }

    /**
     * The header reads "APPNAME\n(LOCATION)" in multi-store mode, for example "SHOP\n(NORTH)", or
     * just the uppercased app name for a single store. When the app name is blank, the store name
     * is used instead. If multi-store mode has an empty location, the header is set to "". The
     * call depends on IS_MULTI_STORE, which getStoreLocationData set earlier.
     */
    public void setPageName() {
        if (AppConstant.GetStoreSettingsProjo.getAppName() != null && AppConstant.GetStoreSettingsProjo.getAppName().trim().length() > 0) {
            String Header = "";
            if (AppConstant.IS_MULTI_STORE) {
                if (selectedStore != null && selectedStore.getLocation().trim().length() > 0) {

                    Header = AppConstant.GetStoreSettingsProjo.getAppName().toUpperCase();
                    Header = Header + "" + "\n" + "(" + selectedStore.getLocation().toUpperCase() + ")";
                    AppConstant.StoreLocation = selectedStore.getLocation().toUpperCase();
                }
            } else {
                if (selectedStore != null) {
                    Header = AppConstant.GetStoreSettingsProjo.getAppName().toUpperCase();
                }
            }
            ((TextView) getActivity().findViewById(R.id.header_logo)).setText(Header);
        } else {
            if (selectedStore != null) {
                ((TextView) getActivity().findViewById(R.id.header_logo)).setText(selectedStore.getStoreName().toUpperCase());
            }
        }
        ((TextView) getActivity().findViewById(R.id.header_logo)).setTextColor(AppConstant.mainTextColor_parsed);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setTextColor(AppConstant.mainTextColor_parsed);
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it; the positive button starts
     * IntroScreenActivity without finishing the current activity, and Cancel only closes the
     * dialog.
     */
    protected void goToLogin() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder
                .setMessage(
                        "In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                Intent in = new Intent(getActivity()
                                        .getApplication(),
                                        IntroScreenActivity.class);
                                getActivity().startActivity(in);
                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Reads the branch list from AppConstant. With two or more branches, it fills the popup list
     * and turns on multi-store mode. With exactly one branch, that branch is chosen, saved to
     * preferences and published without showing a popup. With zero branches, nothing changes and
     * IS_MULTI_STORE keeps its previous value.
     */
    private void getStoreLocationData() {
        if (AppConstant.GetStoreSettingsProjo != null) {
            getStoresList = AppConstant.GetStoreSettingsProjo;
        }
        if (getStoresList != null && getStoresList.getStoreBranches().size() > 1) {
            storesListAdapter = new ShowStoresListAdapter(getStoresList.getStoreBranches(), contextActivity);
            storesListView.setAdapter(storesListAdapter);
            storesListAdapter.notifyDataSetChanged();
            AppConstant.IS_MULTI_STORE = true;

        } else if (getStoresList != null && getStoresList.getStoreBranches().size() >= 1) {
            AppConstant.SelectedStore = getStoresList.getStoreBranches().get(0);
            AppConstant.StoreId = "" + getStoresList.getStoreBranches().get(0).getStoreId();
            sharedPres.edit()
                    .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,
                            new Gson().toJson(getStoresList.getStoreBranches().get(0))).commit();
            sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
            AppConstant.IS_MULTI_STORE = false;

        }
    }


    /**
     * Maps a menu index to a screen: 0 orders, 1 deals, 2 product search, 3 notifications; 4 and
     * any other value do nothing.
     */
    private void selectMenu(int pos) {
        switch (pos) {
            case 0:
                replace_fragment(new FragmentViewOrder());
                break;
            case 1:
                replace_fragment(new FragmentDeals());
                break;
            case 2:
                replace_fragment(new FragmentFindProduct());
                break;
            case 3:
                replace_fragment(new FragmentNotificationList());
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each run moves to the next page and wraps at the end, then posts itself again after
     * viewPagerScrollTime. With 3 pages, page goes 0, 1, 2, 0. It reads pagerAdapter, so it must
     * not run before setViewPagerAdapter.
     */
    private void setHandlerRunnable() {
        handler = new Handler();

        runnableHandler = new Runnable() {
            public void run() {
                // advance to the next page, wrapping back to the first
                if (pagerAdapter.getCount() - 1 == page) {
                    page = 0;
                } else {
                    page++;
                }

                mViewPager.setCurrentItem(page, true);
                handler.postDelayed(runnableHandler, viewPagerScrollTime);
            }
        };
    }

    /**
     * Without a network, the user gets a toast and no request is made. The request is tagged with
     * the EVENT_HOME key, and this method uses no return value; the screen changes only when
     * EventObserverHome calls update.
     */
    private void makeCallToEventAPI() {

        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(),
                    "Internet connection is required.", Toast.LENGTH_LONG)
                    .show();
        } else {
            EventPromotionModel model = getEventStatus();
            APIManager.getSharedInstance().makeEventAPIRequest(getActivity(),
                    model, AppConstant.STATIC_KEY.EVENT_HOME.getKey());
        }
    }

    // Get EventModel with attributes
    private EventPromotionModel getEventStatus() {
        EventPromotionModel model = new EventPromotionModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = Integer.toString(PageSize);
        model.PageNumber = Integer.toString(PageNumber);
        if (globalclass.getData() == 0) {
            model.UserId = AppConstant.UserId;
        }

        return model;
    }

    public void deleteObserver() {
        EventObserverHome.getSharedInstance().deleteObserver(this);
    }

    /**
     * Creates a new adapter on every call and resets to page 0. With at least one event, the
     * static image is hidden, the caption shows the first event name followed by "-Tap Here", and
     * auto-scroll starts at the 4000 ms interval. With no events, the static image and a default
     * caption are shown instead.
     */
    private void setViewPagerAdapter(EventPromotionModel eventPromotionModel) {
        staticImageLayout.setVisibility(View.GONE);
        page = 0;
        pagerAdapter = new PagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), eventPromotionModel);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(page, true);
        mIndicator.setCurrentItem(mViewPager.getCurrentItem());
        if (eventPromotionModel.GetEventListArray.size() > 0) {
            mIndicator.setCurrentItem(0);
            mIndicator.setCurrentItem(0);
            event_nametxt.setText(eventPromotionModel.GetEventListArray.get(0).getEventName() + "-Tap Here");
            mViewPager.setInterval(viewPagerScrollTime);
            mViewPager.startAutoScroll();
            event_nametxt.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(runnableHandler);
            if (eventPromotionModel.GetEventListArray.size() == 0) {
                staticImageLayout.setVisibility(View.VISIBLE);
                event_nametxt.setText("Upcoming Events and Promotions");
                handler.removeCallbacks(runnableHandler);
                event_nametxt.setVisibility(View.VISIBLE);
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                if (eventPromotionModel.GetEventListArray.size() == 1) {
                    mIndicator.setVisibility(View.INVISIBLE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                event_nametxt.setVisibility(View.VISIBLE);
                event_nametxt.setText(eventPromotionModel.GetEventListArray.get(mViewPager.getCurrentItem()).getEventName() + "-Tap Here");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers whenever the fragment becomes visible, so updates are received again after
        // onDestroy has unregistered an earlier registration.
        addObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The worker thread only posts back to a Handler created on the calling thread, so the
        // body runs on that thread's looper after the current lifecycle work has finished.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // IsHomeClicked is cleared here as well as in initializeFragmentView, so
                        // whichever runs first makes the request and the other skips it.
                        if (AppConstant.IsHomeClicked) {
                            AppConstant.IsHomeClicked = false;
                            makeCallToEventAPI();
                        }
                        addObserver();
                        // Rebuilds the carousel from the last model received, which restarts
                        // auto-scroll after onPause stopped it.
                        initViewPagerData();
                    }
                });
            }
        }).start();


        // The listener is set only after a store is picked in the popup; until then the cart badge
        // is left unchanged. A non-empty cart triggers onQunatityChange, and an empty or null cart
        // triggers onQunatityClear.
        if (onShoppingCartAddListener != null) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList != null && ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                onShoppingCartAddListener.onQunatityChange();
            } else {
                onShoppingCartAddListener.onQunatityClear();
            }
        }

    }


    private void addObserver() {
        EventObserverHome.getSharedInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only non-null data from EventObserverHome is accepted, and that data is cast to
        // EventPromotionModel.
        if (data != null && observable instanceof EventObserverHome) {
            eventPromotionModel = (EventPromotionModel) data;
            setEventModel();
        }
    }

    private void setEventModel() {
        if (eventPromotionModel != null) {
            // A TotalNotificationCount that is null or not numeric makes parseInt throw before the
            // pager is updated.
            AppConstant.NOTIFICATION_COUNT = Integer.parseInt(eventPromotionModel.TotalNotificationCount);
            setViewPagerAdapter(eventPromotionModel);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the screen is paused; it resumes only through
        // setViewPagerAdapter, which initViewPagerData calls from onResume.
        mViewPager.stopAutoScroll();
        if (handler != null) {
        }
    }

    public void initViewPagerData() {


        // The pager is rebuilt only when a model with at least one event is cached; an empty or
        // missing model leaves the current banner as it is.
        if (eventPromotionModel != null && eventPromotionModel.GetEventListArray.size() >= 1) {
            setViewPagerAdapter(eventPromotionModel);
        }

    }

    /**
     * The caption and indicator follow the pager only when scrolling settles, not on every frame
     * of a swipe.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Uses the pager's current item as the index into the event list; this assumes the
            // pager has no more pages than there are events.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (eventPromotionModel != null && eventPromotionModel.GetEventListArray.size() >= 1) {
                    event_nametxt.setVisibility(View.VISIBLE);
                    event_nametxt.setText(eventPromotionModel.GetEventListArray.get(mViewPager.getCurrentItem()).getEventName() + "-Tap Here");
                    mIndicator.setCurrentItem(mViewPager.getCurrentItem());
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int selectCount) {
        }

    }

    /**
     * Does nothing if a fragment tagged with the same class name is already in the manager, or if
     * this instance is visible. Because the tag is the class name, a second tap on the same
     * destination does nothing while the first is still added. Otherwise the fragment replaces
     * frame_layout with animations and a back-stack entry.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) != null || fragment.isVisible()) {
                            // Fragment is already added or showing
                            return;
                        }
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                                        R.anim.pop_exit);
                                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Pops the whole back stack, then replaces frame_layout with fragment_down and then
     * fragment_up in one transaction. addToBackStack covers the whole transaction, so one back
     * press reverses both replacements together. The pop is queued before the commit and runs
     * first.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {
        if (!fragment_up.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                    R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(null);
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }
    }

    /**
     * Fills metrics for the popup size, inflates the store list, which also sets storesListView,
     * and wires the popup so that closing it reloads events.
     */
    public void init() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        storeListLayout = getInflateLayout(R.layout.storelistpopup);


        pwindo = Utility.popupInit(storeListLayout, metrics);
        pwindo.setOnDismissListener(this);
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View selectedView, int position, long id) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // The cart listener is taken from HomeActivity at the moment of the click, so it
                // is available before the cart is cleared below.
                onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;
                // list positions are shifted by one because of the header view
                if (position > 0) {
                    selectedStore = storesListAdapter.getItem(position - 1);
                }else{
                    selectedStore = storesListAdapter.getItem(position );
                }
                // Choosing the same store as the saved one does nothing, and the popup stays open.
                // A different store is saved, the favourites key "localfavs" and the cart are
                // cleared, and HomeActivity restarts with the current one finished. When no store
                // was saved, the choice is stored and HomeActivity starts without finishing the
                // current one.
                String PrevStoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
                if (PrevStoreDetails != null) {
                    StoreBranch prevStore = new Gson().fromJson(PrevStoreDetails, StoreBranch.class);
                    String prevStoreID = prevStore.getStoreId().toString().trim();
                    String seleStoreID = selectedStore.getStoreId().toString().trim();
                    if (!prevStoreID.equalsIgnoreCase(seleStoreID)) {
                        showPopUpWindow(false);
                        Log.d("Selected Store Details", new Gson().toJson(selectedStore));
                        sharedPres.edit()
                                .putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                        sharedPres.edit()
                                .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,
                                        new Gson().toJson(selectedStore)).commit();
                        AppConstant.StoreId = "" + selectedStore.getStoreId();
                        sharedPres.edit()
                                .putString("localfavs", null)
                                .commit();
                        onShoppingCartAddListener.onQunatityClear();
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    showPopUpWindow(false);
                    sharedPres.edit()
                            .putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                    sharedPres.edit()
                            .putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,
                                    new Gson().toJson(selectedStore)).commit();
                    AppConstant.StoreId = "" + selectedStore.getStoreId();
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Besides returning the inflated popup, this sets the storesListView field that init and
     * getStoreLocationData use. The header is added as a non-selectable row. The dismiss button is
     * hidden until a store has been chosen once, so the first choice cannot be skipped. The note
     * footer is added only after a store has been chosen.
     */
    public View getInflateLayout(int layout) {
        View layoutView = Utility.getInflateLayout(layout, getActivity());
        storesListView = (ListView) layoutView.findViewById(R.id.storeListViewPopup);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        Utility.setStrokeColor(getActivity(), storesListView, AppConstant.themeColor_parsed);
        Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);

        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.popup_header, storesListView, false);

        ((TextView) header.findViewById(R.id.store_HeaderText)).setTextColor(AppConstant.mainTextColor_parsed);
        header.setEnabled(false);
        storesListView.addHeaderView(header, null, false);

        StoreListDismiss = (Button) header.findViewById(R.id.storeLocPopuplicBtnDismiss);

        StoreListDismiss.setBackground(Utility.setDrawable(getContext(), R.drawable.dismiss, AppConstant.mainTextColor));

        if (!sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            StoreListDismiss.setVisibility(View.GONE);
        } else {
            ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.bank, storesListView, false);
            getActivity().getResources().getString(R.string.multistorenote);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextColor(AppConstant.themeColor_parsed);
            ((TextView) footer.findViewById(R.id.txtBankName)).setText(getActivity().getResources().getString(R.string.multistorenote));
            ((TextView) footer.findViewById(R.id.txtBankName)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextSize(16);
            footer.setEnabled(false);
            storesListView.addFooterView(footer, null, false);
        }
        StoreListDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopUpWindow(false);
            }
        });
        return layoutView;

    }

    /**
     * Showing is posted to the fragment view so it runs after the view is attached, because
     * showAtLocation needs the view's window. Hiding dismisses the popup at once, which calls
     * onDismiss.
     */
    private void showPopUpWindow(boolean status) {
        if (status) {
            frgmentView.post(new Runnable() {
                @Override
                public void run() {
                    pwindo.showAtLocation(frgmentView, Gravity.CENTER, 0, 0);
                }
            });
        } else {
            pwindo.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the shared observable so a destroyed fragment no longer
        // receives updates.
        deleteObserver();
    }

    @Override
    public void onDismiss() {
        // Called on every dismissal, whether by the dismiss button or by choosing a store, so
        // events are requested for whichever store is current at that moment.
        makeCallToEventAPI();
    }
}
