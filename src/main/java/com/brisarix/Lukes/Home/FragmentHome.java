/*
 * Builds the home screen: a banner pager of events and promotions, shortcut rows to other screens,
 * and a popup list for choosing a store branch. initializeFragmentView sizes the banner, restores
 * the saved store from SharedPreferences, and calls init() before getStoreLocationData(), because
 * init() creates the list that the store adapter is attached to. Event data is requested through
 * APIManager and arrives in update() from the shared EventObserverHome, which rebuilds the pager.
 * Navigation goes through replace_fragment or replace_fragment_add into R.id.frame_layout.
 * Choosing a different store in the popup saves it and restarts HomeActivity.
 */
package com.brisarix.Lukes.Home;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Coupons.CouponsFragment;
import com.brisarix.Lukes.Deal.FragmentDeals;
import com.brisarix.Lukes.Event.Fragment_Event_List;
import com.brisarix.Lukes.Favorites.FragmentFavorites;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.HomeMenu.Fragment_Menu;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.EventPromotionModel;
import com.brisarix.Lukes.Notification.FragmentNotificationList;
import com.brisarix.Lukes.Observer.EventObserverHome;
import com.brisarix.Lukes.Profile.FragmentProfile;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Refer.FragmentRefer;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.StoreSelection.ShowStoresListAdapter;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.Lukes.ViewOrder.FragmentViewOrder;
import com.brisarix.Lukes.ViewPager.PagerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Observable;
import java.util.Observer;

/**
 * The fragment observes EventObserverHome for event models and listens for the store popup
 * closing, which triggers a new event request.
 */
public class FragmentHome extends Fragment implements Observer, PopupWindow.OnDismissListener {

    FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences sharedPres;
    TextView event_nametxt;
    View frgmentView;
    LinearLayout homeMenuContainer;
    ImageView[] page_text;
    PagerAdapter pagerAdapter;
    CirclePageIndicator mIndicator;
    /**
     * page is the index the manual scroll runnable moves to next; -1 means no adapter has been set
     * yet, and setViewPagerAdapter resets it to 0.
     */
    int page = -1, height_each_option;
    LinearLayout count_layout;
    RelativeLayout viewPagerLayout;
    /**
     * PageSize and PageNumber go into each event request as strings, so every request asks for
     * page 1 with 10 items.
     */
    final int PageSize = 10;
    int PageNumber = 1;
    LayoutInflater inflater;
    Runnable ViewPagerVisibleScroll;
    Globalclass globalclass;
    EventPromotionModel eventPromotionModel;
    ViewGroup container;
    RelativeLayout staticImageLayout;
    private Handler handler;
    int viewPagerPos = 0;
    AutoScrollViewPager mViewPager;
    /**
     * Delay in milliseconds between automatic banner page changes. It is used as the auto-scroll
     * interval and as the repost delay of runnableHandler.
     */
    private long viewPagerScrollTime = 4000;
    private Runnable runnableHandler;
    int view_pager_height;
    View storeListLayout;
    /**
     * Starts as an empty object and is replaced by AppConstant.GetStoreSettingsProjo in
     * getStoreLocationData when that is non-null.
     */
    GetStoreSettingsProjo getStoresList = new GetStoreSettingsProjo();
    /**
     * Starts as an empty StoreBranch and is overwritten by the saved JSON, by the only branch, or
     * by the user's pick in the popup.
     */
    StoreBranch selectedStore = new StoreBranch();
    ListView storesListView;
    DisplayMetrics metrics = new DisplayMetrics();
    PopupWindow pwindo;
    ShowStoresListAdapter storesListAdapter;
    Button StoreListDismiss;
    OnShoppingCartAddListener onShoppingCartAddListener;
    Context contextActivity;
    Display display;
    int imageIndex = -1, count = 0, eventsSize = 0;
    float scale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater and container are kept in fields because initializeFragmentView and
        // getInflateLayout use them outside this callback.
        this.inflater = inflater;
        this.container = container;
        initializeFragmentView();


        // frgmentView is assigned inside initializeFragmentView, so that call must stay before
        // this return.
        return frgmentView;

    }

    /**
     * Runs on every view creation and does all setup in a fixed order: it sizes views, restores
     * the store, builds the store popup, loads the branches, and then wires the shortcut rows. It
     * finishes by handling one pending navigation flag taken from the arguments.
     */
    private void initializeFragmentView() {

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        AppConstant.ViewOrderClick = 0;
        scale = getActivity().getResources().getDisplayMetrics().density;
        globalclass = (Globalclass) getActivity().getApplication();
        contextActivity = getActivity();
        frgmentView = inflater.inflate(R.layout.fragment_home2, container,
                false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("HomePage", params);
        setHandlerRunnable();
        homeMenuContainer = (LinearLayout) frgmentView.findViewById(R.id.row);
        // When the product search screen has been loaded before, its club-price and in-stock
        // filters are reset on returning home.
        if (AppConstant.IsFindProductloaded) {
            AppConstant.IsClubPrice = false;
            AppConstant.InStock = false;
        }

        event_nametxt = (TextView) frgmentView.findViewById(R.id.event_name);

        viewPagerLayout = (RelativeLayout) frgmentView.findViewById(R.id.view_pager_Layout);


        mViewPager = (AutoScrollViewPager) frgmentView.findViewById(R.id.business_details_pager);


        // The banner takes a third of the display height. For example, a 1920 px display gives a
        // 640 px pager and a 640 px static image area, both at full display width.
        view_pager_height = display.getHeight() / 3;
        height_each_option = display.getHeight() / 2 / 4;

        staticImageLayout = (RelativeLayout) frgmentView.findViewById(R.id.view_image_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(display.getWidth(), view_pager_height);
        RelativeLayout.LayoutParams staticImgLyoutParams = new RelativeLayout.LayoutParams(display.getWidth(), view_pager_height);
        staticImageLayout.setLayoutParams(staticImgLyoutParams);
        mViewPager.setLayoutParams(layoutParams);
        // The same listener class is set on both the pager and the indicator, so the event title
        // is refreshed whichever one reports that scrolling has settled.
        mViewPager.setOnPageChangeListener(new PageChangeListener());

        mIndicator = (CirclePageIndicator) frgmentView.findViewById(R.id.indicator);

        mIndicator.setOnPageChangeListener(new PageChangeListener());
        sharedPres = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);

        // Restores the store chosen in an earlier session. If the flag is set but the JSON is
        // missing, the default empty StoreBranch is applied.
        if (sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            String StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
            if (StoreDetails != null) {
                selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
            }
            Utility.setStoreSettings(selectedStore);
            AppConstant.SelectedStore = selectedStore;
            AppConstant.StoreId = "" + selectedStore.getStoreId();

        }
        // init() must run before getStoreLocationData(), because getInflateLayout assigns
        // storesListView, and getStoreLocationData sets the adapter on it.
        init();
        getStoreLocationData();
        // The two flags are one-shot requests from elsewhere in the app. Each is cleared here, so
        // the store popup or the event call happens once per request.
        if (AppConstant.IsLocationClick) {
            AppConstant.IsLocationClick = false;
            showPopUpWindow(true);
        } else if (AppConstant.IsHomeClicked) {
            AppConstant.IsHomeClicked = false;

            makeCallToEventAPI();

        }

        // Replaces the Handler created in setHandlerRunnable. runnableHandler reads the field when
        // it runs, so it posts to whichever Handler is current.
        handler = new Handler();
        viewPagerPos = 0;


        // A new menu fragment replaces any in R.id.fragmentMenu each time this view is created.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fragmentMenu, new Fragment_Menu());
        ft.commit();


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) homeMenuContainer.getLayoutParams();
        // The Deals row takes priority. The Coupons row is shown only when deals are off, and if
        // neither is available, neither row is made visible.
        if ((AppConstant.SelectedStore.getIsDealAvailable())) {
            Log.d("IsDealAvailable", "   " + AppConstant.SelectedStore.getIsDealAvailable());

            frgmentView.findViewById(R.id.row_layout1).setVisibility(View.VISIBLE);
            frgmentView.findViewById(R.id.row_layout1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deals is stacked over a fresh home fragment after the back stack is cleared.
                    replace_fragment_add(new FragmentHome(), new FragmentDeals());
                }
            });
        } else if ((AppConstant.SelectedStore.getIsCouponAvailable())) {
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
                replace_fragment_add(new FragmentHome(),new FragmentFavorites());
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

                // A value of 1 from globalclass.getData() leads to the sign-in prompt instead of
                // the order screen.
                if (globalclass.getData() == 1) {
                    goToLogin();
                } else {
                    replace_fragment(new FragmentViewOrder());
                }

            }
        });


        // Tints the shared icon drawables with the configured icon color before the menu rows draw
        // them.
        Utility.setDrawable(getActivity(), R.drawable.order_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.deals_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.search_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.favorite_unselected, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.coupon_icon, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.heart, AppConstant.iconColor);

        setPageName();
        click_view_more();
        addObserver();
        ((HomeActivity) getActivity()).hideFooterBack();
        // Only the first matching argument flag is handled, because the checks form an else-if
        // chain. Each flag is removed after use so that recreating the view does not repeat the
        // navigation.
        if (getArguments() != null && getArguments().containsKey("Notification") && (getArguments().getBoolean("Notification"))) {
            getArguments().remove("Notification");
            if (globalclass.getData() == 1) {
                goToLogin();
            } else {
                replace_fragment(new FragmentNotificationList());
            }
        } else if (getArguments() != null && getArguments().containsKey("Cart") && (getArguments().getBoolean("Cart"))) {
            getArguments().remove("Cart");
            // The delivery click state is reset to 0 before the cart activity opens.
            globalclass.setDeliveryclick(0);
            Utility.gotoActivity(getActivity(), ShoppingCartActivity.class, false, new Bundle());

        } else if (getArguments() != null && getArguments().containsKey("Profile") && (getArguments().getBoolean("Profile"))) {
            getArguments().remove("Profile");

            replace_fragment(new FragmentProfile());

        } else if (getArguments() != null && getArguments().containsKey("Products") && (getArguments().getBoolean("Products"))) {
            getArguments().remove("Products");

            replace_fragment(new FragmentFindProduct());

        } else if (getArguments() != null && getArguments().containsKey("Invite") && (getArguments().getBoolean("Invite"))) {
            getArguments().remove("Invite");


            replace_fragment(new FragmentRefer());

        } else if (getArguments() != null && getArguments().containsKey("Notifications") && (getArguments().getBoolean("Notifications"))) {
            getArguments().remove("Notifications");
            replace_fragment(new FragmentNotificationList());
        }
    }


    /**
     * The "view more" link hands the last received event model to the event list screen. It is
     * null if no update has arrived yet.
     */
    public void click_view_more() {
        frgmentView.findViewById(R.id.view_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstant.STATIC_KEY.EVENT_LIST.getKey(), eventPromotionModel);
                Fragment eventList = new Fragment_Event_List();
                eventList.setArguments(bundle);
                replace_fragment(eventList);
            }
        });
    }

    /**
     * Sets the header text. In multi-store mode it shows the app name in upper case with the store
     * location on a second line. For example, app name "shop" and location "north" give
     * "SHOP\n(NORTH)". With a single store, only the app name is shown. If there is no app name,
     * the store name is used.
     */
    public void setPageName() {
        if (AppConstant.GetStoreSettingsProjo.getAppName() != null && AppConstant.GetStoreSettingsProjo.getAppName().trim().length() > 0) {
            String Header = "";
            if (AppConstant.IS_MULTI_STORE) {
                // If the location is blank in multi-store mode, Header stays empty and the header
                // shows no text.
                if (selectedStore != null && selectedStore.getLocation().trim().length() > 0) {
                    Header = AppConstant.GetStoreSettingsProjo.getAppName().toUpperCase();
                    Header += "\n(" + selectedStore.getLocation().toUpperCase() + ")";
                    // The upper-cased location is also stored globally for other screens.
                    AppConstant.StoreLocation = selectedStore.getLocation().toUpperCase();
                }
            } else if (selectedStore != null) {
                Header = AppConstant.GetStoreSettingsProjo.getAppName().toUpperCase();
            }
            ((TextView) getActivity().findViewById(R.id.header_logo)).setText(Header);
        } else if (selectedStore != null) {
            ((TextView) getActivity().findViewById(R.id.header_logo)).setText(selectedStore.getStoreName().toUpperCase());
        }
        ((TextView) getActivity().findViewById(R.id.header_logo)).setTextColor(AppConstant.mainTextColor_parsed);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setTextColor(AppConstant.mainTextColor_parsed);
    }

    // open intro screen if user not logged in
    protected void goToLogin() {
        // The dialog cannot be dismissed by tapping outside; only the two buttons close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set title
        alertDialogBuilder.setTitle("Confirm");

        // set dialog message
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent in = new Intent(
                                getActivity().getApplication(),
                                IntroScreenActivity.class);
                        getActivity().startActivity(in);
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Reads the branch list from the global store settings. With more than one branch, it fills
     * the popup list and turns on multi-store mode. With exactly one branch, it picks that branch
     * and saves it. With no branches, nothing changes.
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
            // With a single branch the user is never asked to choose. The branch is applied and
            // saved as the selected store straight away.
            selectedStore = getStoresList.getStoreBranches().get(0);
            Utility.setStoreSettings(selectedStore);
            // The two values are saved with separate commits, so the store JSON is written before
            // the selected flag is set.
            sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(getStoresList.getStoreBranches().get(0))).commit();
            sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
            AppConstant.IS_MULTI_STORE = false;
        }
    }

    /**
     * Maps menu positions 0 to 3 to screens; any other position does nothing.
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
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the manual banner advance. Each run moves one page forward and wraps to 0 after the
     * last page. For example, with 3 pages, page 2 goes to 0. It then posts itself again after
     * viewPagerScrollTime.
     */
    private void setHandlerRunnable() {
        handler = new Handler();
        runnableHandler = new Runnable() {
            @Override
            public void run() {


                // change the value of the viewpager position and check if it is at last item, reset it to zero
                if (pagerAdapter.getCount() - 1 == page) {
                    page = 0;
                } else {
                    page++;
                }
                mViewPager.setCurrentItem(page, true); // change the page
                handler.postDelayed(runnableHandler, viewPagerScrollTime);
            }
        };
    }

    /**
     * When offline, it shows a toast and sends nothing. Otherwise it sends the request under the
     * EVENT_HOME key. update() handles models that EventObserverHome delivers.
     */
    private void makeCallToEventAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.",
                    Toast.LENGTH_LONG).show();

        } else {


            EventPromotionModel model = getEventStatus();

            APIManager manager = APIManager.getSharedInstance();

            manager.makeEventAPIRequest(getActivity(), model,
                    AppConstant.STATIC_KEY.EVENT_HOME.getKey());

        }
    }

    /**
     * Builds the request with the current store id and the paging values, which become "10" and
     * "1". The user id is added only when globalclass.getData() returns 0.
     */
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
     * Rebuilds the banner from a model. An empty event list shows the static image with a generic
     * caption and stops the manual runnable. A non-empty list shows the first event's name and
     * starts the pager's own auto scroll.
     */
    private void setViewPagerAdapter(EventPromotionModel eventPromotionModel) {
        staticImageLayout.setVisibility(View.GONE);
        page = 0;
        // A new adapter is created on every call, so each update replaces the pages rather than
        // adding to them.
        pagerAdapter = new PagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), eventPromotionModel);

        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(page, true);
        mIndicator.setCurrentItem(mViewPager.getCurrentItem());
        if (eventPromotionModel.GetEventListArray.size() <= 0) {
            mIndicator.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(runnableHandler);
            if (eventPromotionModel.GetEventListArray.size() == 0) {
                staticImageLayout.setVisibility(View.VISIBLE);
                // The placeholder caption fills the title area when there are no events to name.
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
        } else {
            // With at least one event, the indicator and title start from the first page.
            mIndicator.setCurrentItem(0);
            mIndicator.setCurrentItem(0);
            event_nametxt.setText(eventPromotionModel.GetEventListArray.get(0).getEventName() + "-Tap Here");
            // The pager's own auto scroll uses the same 4000 ms interval as the manual runnable.
            mViewPager.setInterval(viewPagerScrollTime);
            mViewPager.startAutoScroll();
            event_nametxt.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // java.util.Observable ignores an observer that is already registered, so calling
        // addObserver here and in onResume does not cause duplicate updates.
        addObserver();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The Handler is created on the main thread, so the posted work runs on the main thread
        // after onResume returns. The background thread only does the posting.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        // A home request made while the fragment was paused is served here, and
                        // the flag is cleared so it runs once.
                        if (AppConstant.IsHomeClicked) {
                            AppConstant.IsHomeClicked = false;
                            makeCallToEventAPI();

                        }
                        addObserver();
                        // Rebuilds the banner from the last model received, so the pager has
                        // content again after returning to this screen.
                        initViewPagerData();

                    }
                });
            }
        }).start();
        // The listener is only assigned after a store is picked in the popup. Until then, the cart
        // badge is not refreshed here.
        if (onShoppingCartAddListener != null) {
            // A non-empty cart reports a quantity change; a null or empty cart clears the badge.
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

        // Ignores empty notifications and those from other observables. The data is assumed to be
        // an EventPromotionModel.
        if (data == null || !(observable instanceof EventObserverHome))
            return;
        eventPromotionModel = (EventPromotionModel) data;
        setEventModel();

    }

    /**
     * Stores the global notification count and redraws the banner. Integer.parseInt throws
     * NumberFormatException if TotalNotificationCount is null or not a number.
     */
    private void setEventModel() {
        if (eventPromotionModel != null) {
            AppConstant.NOTIFICATION_COUNT = Integer.parseInt(eventPromotionModel.TotalNotificationCount);
            setViewPagerAdapter(eventPromotionModel);
        }
    }

    private class PageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

            // State 0 is ViewPager.SCROLL_STATE_IDLE. Once scrolling settles on a page, the title
            // and indicator are matched to that page.
            if (arg0 == 0 && eventPromotionModel != null && eventPromotionModel.GetEventListArray.size() >= 1) {
                event_nametxt.setVisibility(View.VISIBLE);
                event_nametxt.setText(eventPromotionModel.GetEventListArray.get(mViewPager.getCurrentItem()).getEventName() + "-Tap Here");
                mIndicator.setCurrentItem(mViewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Auto scroll and the manual runnable are both stopped while the fragment is not visible.
        // onResume restarts them through initViewPagerData.
        mViewPager.stopAutoScroll();
        if (handler != null) {
            handler.removeCallbacks(runnableHandler);
        }
    }

    /**
     * Redraws the banner only when the cached model has at least one event, so the empty
     * placeholder is not rebuilt on resume.
     */
    public void initViewPagerData() {
        if (eventPromotionModel != null && eventPromotionModel.GetEventListArray.size() >= 1) {
            setViewPagerAdapter(eventPromotionModel);
        }
    }

    /**
     * Opens a fragment in R.id.frame_layout on top of the back stack, using its class name as the
     * tag. It does nothing if a fragment with that tag already exists or the given one is visible.
     * The work is posted to the main thread, so it runs after the current event finishes.
     */
    public void replace_fragment(final Fragment fragment) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag check stops a second tap from stacking another copy of the same
                        // screen.
                        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
                            final android.os.Handler handler = new android.os.Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction ft = fragmentManager
                                            .beginTransaction();
                                    ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                                    ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                                    // Adds the transaction to the back stack, so Back returns to
                                    // the previous screen in the frame.
                                    ft.addToBackStack(null);
                                    ft.commit();

                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Clears the back stack, then replaces the frame with fragment_down and fragment_up in one
     * transaction. addToBackStack applies to the whole transaction, so both replaces form a single
     * back-stack entry. The commit is not posted, unlike replace_fragment.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {
        if (!fragment_up.isVisible()) {

            FragmentManager fragmentManager = getActivity()
                    .getSupportFragmentManager();
            // clear the whole back stack before stacking the two fragments
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every entry.
                // It runs asynchronously before the new transaction.
                fragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(null);
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }
    }

    /**
     * Reads the display metrics for sizing the popup, inflates the store list, and creates the
     * popup window. It also registers this fragment as the dismiss listener, so closing the popup
     * triggers an event request.
     */
    public void init() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // getInflateLayout also assigns storesListView and StoreListDismiss as a side effect, so
        // it must run before the item click listener below is set.
        storeListLayout = getInflateLayout(R.layout.storelistpopup);


        pwindo = Utility.popupInit(storeListLayout, metrics);
        pwindo.setOnDismissListener(this);

        // Handles a branch tap. If a store was saved before and the new one has a different id, it
        // saves the new store, clears the locally stored favorites, clears the cart badge and
        // restarts HomeActivity. Tapping the store already selected does nothing and leaves the
        // popup open.
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long id) {
                Intent intent = new Intent(FragmentHome.this.getActivity(), HomeActivity.class);
                // The listener is read from HomeActivity at tap time and used by the store-change
                // branch below.
                onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;
                /*account for the header view*/
                if (position > 0) {
                    selectedStore = storesListAdapter.getItem(position - 1);
                } else {
                    selectedStore = storesListAdapter.getItem(position);
                }
                String PrevStoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
                if (PrevStoreDetails != null) {
                    StoreBranch prevStore = new Gson().fromJson(PrevStoreDetails, StoreBranch.class);
                    String prevStoreID = prevStore.getStoreId().toString().trim();
                    String seleStoreID = selectedStore.getStoreId().toString().trim();
                    // Store ids are compared as trimmed strings, ignoring case.
                    if (!prevStoreID.equalsIgnoreCase(seleStoreID)) {
                        showPopUpWindow(false);
                        Log.d("Selected Store Details", new Gson().toJson(selectedStore));
                        sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                        sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).commit();
                        AppConstant.StoreId = "" + selectedStore.getStoreId();
                        // Favorites saved under "localfavs" belong to the old store, so they are
                        // cleared when the store changes.
                        sharedPres.edit().putString("localfavs", null).commit();
                        onShoppingCartAddListener.onQunatityClear();
                        startActivity(intent);
                        // The current activity is finished after the new HomeActivity starts, so
                        // the new store takes effect without a stale screen underneath.
                        getActivity().finish();
                    }
                } else {
                    // With no previous store, the choice is saved and HomeActivity is started. The
                    // current activity is not finished, and favorites and the cart are left as
                    // they are.
                    showPopUpWindow(false);
                    sharedPres.edit().putBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, true).commit();
                    sharedPres.edit().putString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, new Gson().toJson(selectedStore)).commit();
                    AppConstant.StoreId = "" + selectedStore.getStoreId();
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Inflates the popup and sets up its list. It adds a header with a dismiss button, and a
     * footer with the multi-store note only when a store has already been chosen.
     */
    public View getInflateLayout(int layout) {
        View layoutView = Utility.getInflateLayout(layout, getActivity());
        storesListView = (ListView) layoutView.findViewById(R.id.storeListViewPopup);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Utility.setStrokeColor(getActivity(), storesListView, AppConstant.themeColor_parsed);
        Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);

        // add a header view
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.popup_header,
                storesListView, false);
        ((TextView) header.findViewById(R.id.store_HeaderText)).setTextColor(AppConstant.mainTextColor_parsed);

        // The header is disabled and added as not selectable, so taps on it are not meant to count
        // as a store choice.
        header.setEnabled(false);
        storesListView.addHeaderView(header, null, false);

        StoreListDismiss = (Button) header.findViewById(R.id.storeLocPopuplicBtnDismiss);

        StoreListDismiss.setBackground(Utility.setDrawable(getContext(), R.drawable.dismiss, AppConstant.mainTextColor));


        // Without a saved store the dismiss button is hidden, so the user must pick a branch to
        // close the popup.
        if (!sharedPres.getBoolean(LocalData.SHARED_PREF_IS_STORE_SELECTED, false)) {
            StoreListDismiss.setVisibility(View.GONE);
        } else {
            ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.bank,
                    storesListView, false);
            String multiStoreNote = getActivity().getResources().getString(R.string.multistorenote);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextColor(AppConstant.themeColor_parsed);
            ((TextView) footer.findViewById(R.id.txtBankName)).setText(getActivity().getResources().getString(R.string.multistorenote));
            ((TextView) footer.findViewById(R.id.txtBankName)).setGravity(Gravity.CENTER);
            ((TextView) footer.findViewById(R.id.txtBankName)).setTextSize(16);
            footer.setEnabled(false);
            storesListView.addFooterView(footer, null, false);
        }
        // Dismissing calls onDismiss, which requests the events again.
        StoreListDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpWindow(false);
            }
        });


        return layoutView;
    }

    /**
     * true shows the popup centered over the fragment view; false dismisses it.
     */
    private void showPopUpWindow(boolean status) {
        if (status) {
            // Showing is posted to the view so it runs on a later pass, once the view is attached
            // and has a window for showAtLocation.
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
        // Removes this fragment from the shared observable, so a destroyed fragment no longer
        // receives event updates.
        deleteObserver();
    }

    /**
     * Every dismissal requests the events again, whether the user picked a store or pressed
     * dismiss, so the banner reflects the current store.
     */
    @Override
    public void onDismiss() {


        makeCallToEventAPI();
    }


}
