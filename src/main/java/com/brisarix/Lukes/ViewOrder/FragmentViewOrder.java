/*
 * Shows the user's past orders in a paged expandable list and turns a stock sync reply into
 * shopping cart changes. Building the view registers this fragment with two shared observables and
 * requests the first page of orders. Order replies come back through update, which builds the
 * adapter on the first reply and appends each later page when the adapter calls getData. Sync
 * replies are matched by index against AdapterExpandList's static item list, then adjust or add
 * entries in the ShoppingItemSingleton cart before a summary is shown in a dialog or passed on to
 * the shopping cart screen. Listening stops in onDestroyView and is registered again in onResume.
 */
package com.brisarix.Lukes.ViewOrder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.LocationMap.LocationMap;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SyncAddedItemsModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.Observer.SynchronizationObserver;
import com.brisarix.Lukes.Observer.ViewMyOrderObserver;
import com.brisarix.Lukes.Projo.SyncProductData;
import com.brisarix.Lukes.Projo.SyncProductsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.NumberToWord;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class FragmentViewOrder extends Fragment implements Observer {
    ViewGroup container;
    LocationMap locationMap;
    Button new_order;
    LayoutInflater inflate;

    OnExpendClickListener onExpendClickListener;
    ViewMyOrderModel model;
    AdapterExpandList adapter;
    /**
     * Taken from AdapterExpandList's static list when a sync reply arrives; entry i describes the
     * same product as entry i of the reply's quantity list.
     */
    ArrayList<SyncAddedItemsModel> syncAddedItemsModels;
    OnShoppingCartAddListener onShoppingCartAddListener;
    FirebaseAnalytics mFirebaseAnalytics;
    ArrayList<ViewMyOrderModel.productCount> productCountList;
    View view;
    AdapterExpandList adapterGrid;
    /**
     * Sent with every order request; getData compares PageNumber * PageSize with totalNoOfRecords
     * to decide whether another page exists.
     */
    final int PageSize = 10;
    /**
     * PageNumber starts at 1 and only grows in getData; totalNoOfRecords is parsed again from
     * every order reply.
     */
    int PageNumber = 1, totalNoOfRecords = 0;
    /**
     * Set from the sync reply before each addToCart call, which reads it as the new cart entry's
     * Quantity.
     */
    int availableQuantity = 0;

    int SelectedPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inflate = inflater;
        this.container = container;

        // init inflates against the container stored just above, so that assignment has to come
        // first.
        init(inflater);
        return view;
    }

    private void init(LayoutInflater inflater) {

        // Logs a "ViewMyOrders" analytics event with empty parameters each time the view is built.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("ViewMyOrders", params);

        view = inflater.inflate(R.layout.fragment_view_order, container, false);
        new_order = (Button) view.findViewById(R.id.new_order);
        new_order.setTextColor(AppConstant.mainTextColor_parsed);

        new_order.setBackgroundDrawable(Utility.setXmlDrawable(getActivity(), R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        AppConstant.ViewOrderClick = 1;
        locationMap = new LocationMap();
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;

        setPageName();

        addObserver();

        // The reply arrives asynchronously through update, so adapter stays null until the first
        // page is received.
        makeCallToViewMyOrderAPI();

        view.findViewById(R.id.new_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace_remove_fragment(new FragmentHome(), new FragmentFindProduct());
            }
        });
        // Kept hidden until update gets a null reply or a reply reporting zero records.
        TextView textView = (TextView) view.findViewById(R.id.NoRecordFound);
        textView.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).showFooterBack();
    }

    /**
     * Does nothing when fragment_up is already visible. Otherwise it pops the whole back stack,
     * then, in a single transaction, replaces the frame with fragment_down, records a back stack
     * entry and replaces the frame again with fragment_up, so fragment_up is what ends up shown.
     */
    public void replace_remove_fragment(Fragment fragment_down, Fragment fragment_up) {
        if (!fragment_up.isVisible()) {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
     * Multiplies by the display density and truncates, e.g. 10 at density 2.0 gives 20 and 10 at
     * density 1.5 gives 15.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale);
    }

    private void addObserver() {
        // Both observables call the same update method, which tells them apart with instanceof.
        ViewMyOrderObserver.getSharedInstance().addObserver(this);
        SynchronizationObserver.getSharedInstance().addObserver(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("On Resume Called", "True");
        ((HomeActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();
        addObserver();
    }

    private void makeCallToViewMyOrderAPI() {
        // When offline, only a toast is shown and no request goes out, so update is not called and
        // the list stays as it was.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ViewMyOrderModel model = getViewMyOrderStatus();
            APIManager.getSharedInstance().makeViewMyOrderAPIRequest(getActivity(), model);
        }
    }

    /**
     * Reads the current PageNumber, so a request sent after getData has advanced it fetches the
     * next page; numbers are sent as strings.
     */
    private ViewMyOrderModel getViewMyOrderStatus() {
        ViewMyOrderModel model = new ViewMyOrderModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = "" + PageSize;
        model.PageNumber = "" + PageNumber;
        model.UserId = AppConstant.UserId;

        return model;
    }

    public void deleteObserver() {

        ViewMyOrderObserver.getSharedInstance().deleteObserver(this);
        SynchronizationObserver.getSharedInstance().deleteObserver(this);
    }


    @Override
    public void onDestroyView() {
        // update looks up views on the stored view, so listening stops before that view is torn
        // down.
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Switches the activity header from the logo to a page title. In multi-store mode with a
     * selected store, the title gets a second line holding the store location in upper case inside
     * parentheses.
     */
    public void setPageName() {
        TextView header_logo = (TextView) getActivity().findViewById(R.id.header_logo);
        header_logo.setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        String pageName = getActivity().getResources().getString(R.string.page_view_order);
        if (AppConstant.IS_MULTI_STORE && AppConstant.SelectedStore != null)
            pageName = pageName + "\n" + "(" + AppConstant.SelectedStore.getLocation().toUpperCase() + ")";
        TextView page_name = (TextView) getActivity().findViewById(R.id.page_name);
        page_name.setText(pageName);
    }

    /**
     * Wires three things to the order list: an expand callback that resizes the layout,
     * single-group expansion, and the paging callback that loads more orders.
     */
    private void setAdapter(ViewMyOrderModel ListModel) {
        final LinearLayout laout_image_display = (LinearLayout) view.findViewById(R.id.laout_image_display);
        final LinearLayout layout_view_order_list = (LinearLayout) view.findViewById(R.id.layoutOrdersList);
        onExpendClickListener = new OnExpendClickListener() {
            @Override
            public void onItemClick(int pos, boolean expend) {

                // Expanding hides the image panel and the new order button, gives the list weight
                // 2 and shows the order detail title. Collapsing shows the image panel again with
                // weight 1, brings back the button and restores the order list title, while the
                // list keeps the weight it was given.
                if (expend) {
                    laout_image_display.setVisibility(View.GONE);
                    new_order.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_view_order_list.getLayoutParams();
                    layoutParams.weight = 2;
                    layout_view_order_list.setLayoutParams(layoutParams);
                    ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_order_detail);
                } else {
                    laout_image_display.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) laout_image_display.getLayoutParams();
                    layoutParams.weight = 1;
                    laout_image_display.setLayoutParams(layoutParams);

                    new_order.setVisibility(View.VISIBLE);
                    ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_view_order);
                }
            }
        };

        final ExpandableListView ExpandList = (ExpandableListView) view.findViewById(R.id.list_view_detail);

        // Keep only one order group expanded at a time
        ExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    ExpandList.collapseGroup(previousGroup);
                // Remembered so the next expansion of a different group can collapse this one;
                // SelectedPosition tracks the same group.
                previousGroup = groupPosition;
                SelectedPosition = groupPosition;
            }

        });

        adapter = new AdapterExpandList(getActivity(), getActivity(), ListModel.productCountList, ListModel, onExpendClickListener, locationMap,
                new AdapterExpandList.GetMoreData() {
                    @Override
                    public void getData() {
                        ExpandableListView grid = (ExpandableListView) view.findViewById(R.id.list_view_detail);

                        AdapterExpandList adapterGrid = (AdapterExpandList) grid.getExpandableListAdapter();

                        // Example with PageSize 10 and totalNoOfRecords 25: at PageNumber 2, 20 <
                        // 25 so page 3 is requested; at PageNumber 3, 30 is not below 25, so the
                        // more-items flag is cleared and the list is redrawn.
                        if ((PageNumber * PageSize) < totalNoOfRecords) {
                            // When online, PageNumber advances before the request, and update
                            // appends the reply to the existing list.
                            if (Utility.isNetworkConnected(getActivity()))
                                PageNumber = PageNumber + 1;
                            makeCallToViewMyOrderAPI();
                        } else {
                            adapterGrid.setMoreItem(false);
                            adapterGrid.notifyDataSetChanged();

                        }

                    }
                });

        ExpandList.setAdapter(adapter);
        // Starts with the more-items flag on; getData turns it off once every record has been
        // loaded.
        adapter.setMoreItem(true);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start hands a new FragmentViewOrder to replace_fragment, which commits only when no
        // fragment is tagged with this class name.
        replace_fragment(new FragmentViewOrder());

    }


    /**
     * A null reply from either observable only shows the no-record text. Order replies set up or
     * extend the list and refresh totalNoOfRecords. Sync replies are reconciled against the cart
     * and then summarised for the user.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void update(Observable observable, Object data) {
        TextView textView = (TextView) view.findViewById(R.id.NoRecordFound);

        if (data == null) {
            textView.setVisibility(View.VISIBLE);
        } else {

            if (observable instanceof ViewMyOrderObserver) {
                // The first order reply builds the adapter; if its total is 0, the no-record text
                // is shown as well.
                if (adapter == null) {
                    model = (ViewMyOrderModel) data;

                    setAdapter(model);
                    if (Integer.parseInt(model.totalNoOfRecords) > 0) {

                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }

                } else {

                    model = (ViewMyOrderModel) data;

                    if (adapter == null)
                        setAdapter(model);
                    else {
                        // Later pages are appended to the list the adapter already holds, and
                        // notifyDataSetChanged below redraws it.
                        adapter.getData().productCountList.addAll(model.productCountList);

                    }

                    final ExpandableListView ExpandList = (ExpandableListView) view.findViewById(R.id.list_view_detail);
                    adapterGrid = (AdapterExpandList) ExpandList.getExpandableListAdapter();
                    adapterGrid.notifyDataSetChanged();

                }
                // Integer.parseInt throws NumberFormatException if the reply's total is not a
                // plain integer.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);

            }

            if (observable instanceof SynchronizationObserver) {
                if (data == null) {
                    Utility.ShowToast("Some error Occcured!", getActivity());

                } else {
                    syncAddedItemsModels = AdapterExpandList.syncAddedItemsModels;
                    // The product count used for the message wording is the size of
                    // AdapterExpandList's static map.
                    int TotalProducts = AdapterExpandList.hashMap.size();

                    SynchronizationModel synchronizationModel = (SynchronizationModel) data;
                    Gson gson = new Gson();
                    String syncProductData = synchronizationModel.FullData;
                    HashMap<String, SyncAddedItemsModel> hashMap = AdapterExpandList.hashMap;
                    if (hashMap != null) {
                        if (hashMap.size() > 0)
                            Log.d("Items Are Present", hashMap.toString());
                    } else if (hashMap == null)
                        Log.d("Items Are Not Present", "Map is Null");

                    Log.d("Data Parsed", "" + syncProductData);
                    // FullData is a JSON string parsed with Gson; each entry of its quantity list
                    // is handled in order in the loop below.
                    SyncProductsListProjo syncProductsListProjo = gson.fromJson(syncProductData, SyncProductsListProjo.class);

                    // A sync reply can only be handled after an order reply has built the adapter.
                    productCountList = adapter.getData().productCountList;
                    int outOfStockSize = 0, shortageSize = 0, shortageIncartSize = 0, inCartSize = 0, i = 0;
                    ArrayList<HashMap<String, ProductModel>> shoppingCartList = ShoppingItemSingleton.getInstance().shoppingCartList;
                    ArrayList<HashMap<String, ProductModel>> soldOutCartItems = new ArrayList<>();
                    for (SyncProductData item : syncProductsListProjo.getQtyList()) {

                        // Pairs the reply by position with the matching sync item, so the reply
                        // must not hold more entries than syncAddedItemsModels or get throws
                        // IndexOutOfBoundsException.
                        SyncAddedItemsModel syncAddedItemsModel = syncAddedItemsModels.get(i);
                        int pos = syncAddedItemsModel.getCartItemPos();
                        if (syncAddedItemsModel.isInCart())
                            inCartSize++;

                        // isValid 0 with no stock counts as out of stock. An item already in the
                        // cart is uncounted from inCartSize and taken out of the cart after the
                        // loop, so the cart positions read here stay in step.
                        if (item.getIsValid() == 0 && item.getQuantity() <= 0) {
                            outOfStockSize++;
                            if (syncAddedItemsModel.isInCart()) {
                                inCartSize--;
                                soldOutCartItems.add(shoppingCartList.get(syncAddedItemsModel.cartItemPos));

                            }

                        } else if (item.getIsValid() == 0 && item.getQuantity() > 0) {
                            if (syncAddedItemsModel.isInCart()) {
                                shortageIncartSize++;
                                HashMap<String, ProductModel> productModel = shoppingCartList.get(syncAddedItemsModel.cartItemPos);
                                changeQuantityInCart(productModel, pos, item.getQuantity(), item.getQuantity());
                            } else {
                                availableQuantity = item.getQuantity();
                                addToCart(item);
                            }

                            shortageSize++;
                        } else if (item.getIsValid() == 1) {
                            availableQuantity = item.getQuantity();
                            // The requested quantity is parsed with Integer.parseInt and replaces
                            // the server's stock figure on the item.
                            item.setQuantity(Integer.parseInt(syncAddedItemsModel.Quantity));
                            if (syncAddedItemsModel.isInCart) {

                                HashMap<String, ProductModel> productModel = shoppingCartList.get(syncAddedItemsModel.cartItemPos);
                                changeQuantityInCart(productModel, pos, availableQuantity, item.getQuantity());

                            } else {
                                addToCart(item);

                            }
                        }
                        i++;
                    }
                    shoppingCartList.removeAll(soldOutCartItems);
                    // Runs once after the sold-out entries are removed, so the displayed cart
                    // count reflects the removals.
                    onShoppingCartAddListener.onQunatityChange();

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Alert");

                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });

                    String Message = "";
                    // Index 0 is the out-of-stock sentence and index 3 the less-quantity sentence;
                    // each sentence begins with a space so a number word can go in front of it.
                    String plural[] = {" products are out of stock. ", " products are added to cart. ", " products are already in  cart. ", " products are placed with less quantity. "};
                    String singular[] = {" product is out of stock. ", " product is added to cart. ", " product is already in  cart. ", " product is placed with less quantity. "};
                    String wordOutOfStock = NumberToWord.convert(outOfStockSize);
                    String wordShortage = NumberToWord.convert(shortageSize);
                    NumberToWord.convert(TotalProducts - outOfStockSize - inCartSize);

                    // With a single product no number word is shown, so each singular sentence
                    // drops its leading space and is capitalised, e.g. " product is out of stock.
                    // " becomes "Product is out of stock. ".
                    if (TotalProducts == 1) {

                        wordShortage = wordOutOfStock = "";
                        // Capitalise the singular sentences since no number word precedes them
                        for (int j = 0; j < singular.length; j++) {
                            String firstL = singular[j].substring(1, 2).toUpperCase();
                            singular[j] = firstL + singular[j].substring(2);
                            Log.d(" Sentance Capital -" + j, singular[j]);
                        }
                    }
                    // When every product is out of stock, only a dialog is shown and the cart
                    // screen is not opened, e.g. 3 of 3 gives "All products are out of stock. ".
                    if (outOfStockSize == hashMap.size()) {
                        Message = "All" + plural[0];
                        if (outOfStockSize == 1)
                            Message = singular[0];

                        Utility.showAlertDialog(getActivity(), "", Message, 0, "Ok", false, "");

                    } else if (hashMap.size() == shortageSize) {
                        Message = "All" + plural[3];
                        if (shortageSize == 1)
                            Message = singular[3];
                        setCartNavigation(Message);


                    } else {
                        // The mixed case joins the out-of-stock and shortage sentences, e.g. 2 and
                        // 1 give wordOutOfStock + " products are out of stock. " + wordShortage +
                        // " product is placed with less quantity. "; when both counts are 0 the
                        // message stays empty.
                        if (outOfStockSize >= 1) {
                            if (outOfStockSize == 1) {
                                Message = wordOutOfStock + singular[0];
                            } else
                                Message = wordOutOfStock + plural[0];
                        }

                        if (shortageSize >= 1) {
                            if (shortageSize == 1) {
                                Message = Message + wordShortage + singular[3];
                            } else
                                Message = Message + wordShortage + plural[3];
                        }

                        setCartNavigation(Message);

                    }

                }

            }
        }


    }

    /**
     * Refreshes the cart count and then opens the cart screen; the message goes into the bundle
     * only when it is not blank, so an empty summary opens the cart with no message.
     */
    private void setCartNavigation(String message) {
        onShoppingCartAddListener.onQunatityChange();
        Bundle bundle = new Bundle();
        if (message.trim().length() > 0)
            bundle.putString("message", message);
        Utility.gotoActivity(getActivity(), ShoppingCartActivity.class, true, bundle);

    }


    /**
     * Checks the beer, deal and favourite keys in that order and writes both quantities, as
     * strings, on the first GetBeer of the matching list in the cart entry at cartPosition. An
     * entry holding none of these keys is left unchanged. Callers pass the same cartItemPos for
     * both the map and cartPosition.
     */
    private void changeQuantityInCart(HashMap<String, ProductModel> productModel, int cartPosition, Integer existingQuantity, Integer nextQuantity) {
        Context context = getActivity();
        if (productModel.containsKey(context.getResources().getString(R.string.list_beer))) {
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).Quantity = "" + existingQuantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).QuantityPlaced = "" + nextQuantity;
        } else if (productModel.containsKey(context.getResources().getString(R.string.list_deal))) {
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).Quantity = "" + existingQuantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).QuantityPlaced = "" + nextQuantity;
        } else if (productModel.containsKey(context.getResources().getString(R.string.list_fav))) {
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).Quantity = "" + existingQuantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).QuantityPlaced = "" + nextQuantity;
        }

    }

    /**
     * Builds a one-item cart entry from the sync reply and always files it under the beer key.
     * Quantity comes from the availableQuantity field, so callers must set that first, and
     * QuantityPlaced comes from the item's own quantity. The entry is appended to the shared cart
     * and the cart count is refreshed.
     */
    private void addToCart(SyncProductData item) {
        ProductModel obj = new ProductModel();
        ProductModel.GetBeer ob = obj.new GetBeer();
        ob.isUpdated = false;
        ob.ProductID = "" + item.getProductID();
        ob.Quantity = "" + availableQuantity;
        ob.ProductImg = item.getProductImage();

        ob.ProductClubPrice = item.getProductClubPrice();
        ob.ProductSalePrice = item.getProductSalePrice();
        ob.ProductPrice = item.getProductPrice();
        ob.ProductName = item.getProductName();
        ob.ProductSize = item.getProductSize();
        ob.ProductTax = item.getProductTax();
        ob.QuantityPlaced = "" + item.getQuantity();
        ob.ProductStatus = "" + item.getProductStatus();
        obj.GetBeerList.add(ob);

        HashMap<String, ProductModel> hashMap = new HashMap<>();

        hashMap.put(getResources().getString(R.string.list_beer), obj);
        ShoppingItemSingleton.getInstance().shoppingCartList.add(hashMap);
        onShoppingCartAddListener.onQunatityChange();
    }


    /**
     * The tag is looked up through getFragmentManager, but the transaction runs on the activity's
     * support manager; the replacement is recorded on the back stack under this class's name.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());


            ft.addToBackStack(FragmentViewOrder.class.getName());


            ft.commit();
        }
    }
}
