/*
 * Lists the user's past orders page by page in an expandable list, and checks a reorder against
 * current stock. init sends the first paged request and registers the fragment with two shared
 * observables. update receives either an order page, which creates or extends the adapter, or a
 * synchronization result. For a synchronization result it walks the returned quantity list in step
 * with AdapterExpandList's static added-items list, updating, adding or removing entries in the
 * ShoppingItemSingleton cart. It then either shows an all-out-of-stock alert or opens the shopping
 * cart screen with a summary message. update and the adapter's load-more callback share the paging
 * state in PageNumber and totalNoOfRecords.
 */
package com.brisarix.BottleCapp.ViewOrder;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.FragmentHome;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.LocationMap.LocationMap;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.SyncAddedItemsModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.Observer.SynchronizationObserver;
import com.brisarix.BottleCapp.Observer.ViewMyOrderObserver;
import com.brisarix.BottleCapp.Projo.SyncProductData;
import com.brisarix.BottleCapp.Projo.SyncProductsListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Search.FragmentFindProduct;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingCartActivity;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.NumberToWord;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an Observer of both ViewMyOrderObserver and SynchronizationObserver, so update
 * must tell the two sources apart by its observable argument.
 */
public class FragmentViewOrder extends Fragment implements Observer{
    View view;
    ViewMyOrderModel model;
    LayoutInflater inflate;
    ViewGroup container;
    LocationMap locationMap;
    Button new_order;
    AdapterExpandList adapter;
    OnExpendClickListener onExpendClickListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    ArrayList<ViewMyOrderModel.productCount> productCountList;
    AdapterExpandList adapterGrid;
    /**
     * Rows per page, kept equal to the literal "10" sent in getViewMyOrderStatus and used in the
     * load-more test.
     */
    final int PageSize = 10;
    /**
     * 1-based page index sent with each request; only the adapter's load-more callback advances
     * it.
     */
    int PageNumber = 1;
    /**
     * Total order count from the latest order response; it starts at 0 and update overwrites it on
     * every order response.
     */
    int totalNoOfRecords = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Group position of the most recently expanded order, written by the group expand listener.
     */
    int SelectedPosition;
    /**
     * Carries the server's available quantity from update into addToCart, so it must be set before
     * each addToCart call.
     */
    int availableQuantity =0;
    /**
     * Copied from AdapterExpandList's static list on each sync result; entry i describes the i-th
     * item of the returned quantity list.
     */
    ArrayList<SyncAddedItemsModel> syncAddedItemsModels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inflate = inflater;
        this.container=container;
        // init builds the view and also starts the first request, so view is non-null once this
        // returns.
        init(inflater);
        return view;
    }

    private void init(LayoutInflater inflater) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("ViewMyOrders", new Bundle());

        // Inflated without attaching to the container; onCreateView returns this view.
        view = inflater.inflate(R.layout.fragment_view_order, container, false);
        new_order =(Button)view.findViewById(R.id.new_order);
        new_order.setTextColor(AppConstant.mainTextColor_parsed);
        new_order.setBackgroundDrawable(Utility.setXmlDrawable(getActivity(), R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        AppConstant.ViewOrderClick=1;
        locationMap = new LocationMap();
        onShoppingCartAddListener =((HomeActivity)getActivity()).onShoppingCartAddListener ;
        setPageName();
        // Observers are registered before the request is sent, so the response notification
        // reaches update.
        addObserver();
        makeCallToViewMyOrderAPI();
        view.findViewById(R.id.new_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New order clears the back stack and shows FragmentFindProduct, placed after
                // FragmentHome in the same transaction.
                replace_remove_fragment(new FragmentHome(),new FragmentFindProduct());

            }
        });
        ((TextView)view.findViewById(R.id.NoRecordFound)).setVisibility(View.GONE);

        ((HomeActivity)getActivity()).showFooterBack();
    }


    /**
     * Does nothing when fragment_up is already visible. Otherwise it clears the whole back stack,
     * then in one transaction replaces the frame with fragment_down and then with fragment_up,
     * recording that transaction once on the back stack.
     */
    public void  replace_remove_fragment(Fragment fragment_down, Fragment fragment_up){
        if(!fragment_up.isVisible()){
            final FragmentManager manager = getActivity().getSupportFragmentManager();
            if(manager.getBackStackEntryCount()>0)
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(null);
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }
    }

    /**
     * Multiplies by the display density and truncates to int, e.g. 10 at density 2.0 gives 20, and
     * 10 at 1.5 gives 15.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale);
    }

    /**
     * java.util.Observable ignores an observer that is already registered, so calling this again
     * from onResume does not cause duplicate updates.
     */
    private void addObserver() {
        ViewMyOrderObserver.getSharedInstance().addObserver(this);
        SynchronizationObserver.getSharedInstance().addObserver(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("On Resume Called", "True");
        ((HomeActivity)getActivity()).onShoppingCartAddListener .onQunatityChange();
        addObserver();
    }

    private void makeCallToViewMyOrderAPI() {
        // Without a network connection no request is made and update is not called, so the list
        // stays as it was.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ViewMyOrderModel model = getViewMyOrderStatus();
            APIManager.getSharedInstance().makeViewMyOrderAPIRequest(getActivity(), model);
        }
    }

    /**
     * Builds the request for the current PageNumber with the global store and user ids; every
     * field is sent as a string.
     */
    private ViewMyOrderModel getViewMyOrderStatus() {
        ViewMyOrderModel model = new ViewMyOrderModel();
        model.StoreId= AppConstant.StoreId;
        model.PageSize = "10";
        model.PageNumber =""+PageNumber;
        model.UserId=AppConstant.UserId;
        return model;
    }

    public void deleteObserver() {
        ViewMyOrderObserver.getSharedInstance().deleteObserver(this);
        SynchronizationObserver.getSharedInstance().deleteObserver(this);


    }
    @Override
    public void onDestroyView() {
        // Unregistering here keeps the shared observables from calling update on this fragment
        // after its view is gone.
        deleteObserver();
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setPageName() {
        ((TextView)getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        String name = getActivity().getResources().getString(R.string.page_view_order);
        // In multi-store mode with a selected store, the store's location is appended in upper
        // case on a second line.
        if(AppConstant.IS_MULTI_STORE  && AppConstant.SelectedStore !=null){
            name = name+"\n("+AppConstant.SelectedStore.getLocation().toUpperCase()+")";
        }
        ((TextView)getActivity().findViewById(R.id.page_name)).setText(name);

    }

    /**
     * Creates the adapter from the first order page and wires the expand listener and the
     * load-more callback; update calls it only while adapter is null.
     */
    private void setAdapter(ViewMyOrderModel ListModel) {
        final LinearLayout laout_image_display = (LinearLayout)view.findViewById(R.id.laout_image_display);
        final LinearLayout layoutOrdersList = (LinearLayout)view.findViewById(R.id.layoutOrdersList);
        // Expanding an order hides the image area and the new order button, gives the list weight
        // 2 and shows the detail title. Collapsing shows the image area at weight 1, the button
        // and the order list title again.
        onExpendClickListener = new OnExpendClickListener() {
            @Override
            public void onItemClick(int pos, boolean expend) {
                if(expend){
                    laout_image_display.setVisibility(View.GONE);
                    new_order.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutOrdersList.getLayoutParams();
                    layoutParams.weight = 2.0f;
                    layoutOrdersList.setLayoutParams(layoutParams);
                    ((TextView)getActivity().findViewById(R.id.page_name)).setText(R.string.page_order_detail);
                }else{
                    laout_image_display.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)laout_image_display.getLayoutParams();
                    layoutParams.weight = 1.0f;
                    laout_image_display.setLayoutParams(layoutParams);
                    new_order.setVisibility(View.VISIBLE);
                    ((TextView)getActivity().findViewById(R.id.page_name)).setText(R.string.page_view_order);
                }
            }
        };
        final ExpandableListView ExpandList = (ExpandableListView)view.findViewById(R.id.list_view_detail);
        ExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group, so that expanding a different one collapses it.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition != previousGroup)
                    ExpandList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
                SelectedPosition =groupPosition;
            }
        });

        adapter = new AdapterExpandList(getActivity(),getActivity(),ListModel.productCountList,ListModel,onExpendClickListener,locationMap,new AdapterExpandList.GetMoreData() {
            @Override
            public void getData() {
                final ExpandableListView grid = (ExpandableListView) view.findViewById(R.id.list_view_detail);
                AdapterExpandList adapterGrid = (AdapterExpandList) grid.getExpandableListAdapter();
                // Example: at PageNumber 2 with 25 records, 20 < 25, so page 3 is requested. On
                // page 3, 30 < 25 fails and the load-more row is turned off.
                if (PageNumber * PageSize < totalNoOfRecords) {
                    PageNumber++;
                    makeCallToViewMyOrderAPI();
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        ExpandList.setAdapter(adapter);
        // Starts with the load-more item enabled; getData turns it off once all pages are loaded.
        adapter.setMoreItem(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Goes through replace_fragment, which swaps in a new FragmentViewOrder only when no
        // fragment tagged with this class name is in the manager.
        replace_fragment(new FragmentViewOrder());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void update(Observable observable, Object data) {
        // A null notification from either observable shows the no-record text.
        if(data==null){
            ((TextView)view.findViewById(R.id.NoRecordFound)).setVisibility(View.VISIBLE);
        }else {
            if (observable instanceof ViewMyOrderObserver) {
                // First page: the adapter is built from it, and the no-record text appears when
                // the reported total is zero or less.
                if(adapter==null){
                    model = (ViewMyOrderModel) data;
                    setAdapter(model);
                    if (Integer.parseInt(model.totalNoOfRecords) <= 0){
                        ((TextView)view.findViewById(R.id.NoRecordFound)).setVisibility(View.VISIBLE);
                    }
                }else{
                    // Later pages are appended to the adapter's own productCountList, and the list
                    // is refreshed.
                    model = (ViewMyOrderModel) data;
                    if(adapter==null)
                        setAdapter(model);
                    else
                        adapter.getData().productCountList.addAll(model.productCountList);
                    ExpandableListView ExpandList = (ExpandableListView)view.findViewById(R.id.list_view_detail);
                    adapterGrid = (AdapterExpandList) ExpandList.getExpandableListAdapter();
                    adapterGrid.notifyDataSetChanged();
                }
                // Integer.parseInt throws if totalNoOfRecords is not numeric text.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            }
            if (observable instanceof SynchronizationObserver) {
                if(data==null){
                    Utility.ShowToast("Some error Occcured!",getActivity());
                }else{
                    // Both the added-items list and hashMap are static on AdapterExpandList;
                    // TotalProducts is the number of entries in that map.
                    syncAddedItemsModels = AdapterExpandList.syncAddedItemsModels;
                    int TotalProducts = AdapterExpandList.hashMap.size();
                    SynchronizationModel model = (SynchronizationModel) data;

                    Gson gson = new Gson();
                    final String modelData = model.FullData;
                    HashMap<String, SyncAddedItemsModel> syncAddMap = AdapterExpandList.hashMap;
                    if(syncAddMap!=null) {
                        if (syncAddMap.size() > 0){
                            Log.d("Items Are Present",syncAddMap.toString());
                        }
                    }else
                        Log.d("Items Are Not Present","Map is Null");

                    Log.d("Data Parsed",""+modelData);
                    // Turns the raw JSON in FullData into the quantity list that drives the loop
                    // below.
                    SyncProductsListProjo syncProductsListProjo =  gson.fromJson(modelData,SyncProductsListProjo.class);
                    productCountList = adapter.getData().productCountList;

                    // outOfStockSize and shortageSize count items in the two not-valid cases.
                    // inCartSize counts items already in the cart, less those that turned out sold
                    // out.
                    int outOfStockSize = 0;
                    int shortageSize = 0;
                    int shortageIncartSize = 0;
                    int inCartSize = 0;
                    int i = 0;
                    ArrayList<HashMap<String, ProductModel>> shoppingCartList  =ShoppingItemSingleton.getInstance().shoppingCartList;
                    ArrayList<HashMap<String, ProductModel>> soldOutCartItems = new ArrayList<>();
                    // The quantity list and syncAddedItemsModels are walked in step by index i, so
                    // both must be in the same order and the added-items list must be at least as
                    // long.
                    for(SyncProductData item : syncProductsListProjo.getQtyList()) {
                        SyncAddedItemsModel syncAddedItemsModel = syncAddedItemsModels.get(i);
                        int cartPosition = syncAddedItemsModel.getCartItemPos();
                        if(syncAddedItemsModel.isInCart()){
                            inCartSize++;
                        }
                        // Out of stock means not valid and no quantity left; such items are
                        // dropped from the cart after the loop if present. Not valid with some quantity is a
                        // shortage: a cart entry is set to the available amount, otherwise the
                        // item is added. Valid items are placed with the full requested quantity.
                        if (item.getIsValid() == 0 && item.getQuantity() <= 0) {//Out of Stock
                            outOfStockSize++;

                            if(syncAddedItemsModel.isInCart())
                            {
                                inCartSize--;
                                // Sold-out entries are only collected here and removed after the
                                // loop, so the cartItemPos indexes used for later items still
                                // point at the right entries.
                                soldOutCartItems.add(shoppingCartList.get(syncAddedItemsModel.cartItemPos));

                            }
                        }else if (item.getIsValid() == 0 && item.getQuantity() > 0){
                            if(syncAddedItemsModel.isInCart()){
                                shortageIncartSize++;
                                HashMap<String ,ProductModel>productModel = shoppingCartList.get(syncAddedItemsModel.cartItemPos);
                                // Sets both Quantity and QuantityPlaced of the cart entry to the
                                // available amount.
                                changeQuantityInCart(productModel,cartPosition,item.getQuantity(),item.getQuantity());
                            }else {
                                // Not in the cart: addToCart reads availableQuantity and the
                                // unchanged item quantity, so both fields get the available
                                // amount.
                                availableQuantity = item.getQuantity();
                                addToCart(item);
                            }
                            shortageSize++;
                        }else if(item.getIsValid() ==1){
                            // Valid: the server quantity becomes Quantity, and the item's quantity
                            // is replaced by the requested amount, which becomes QuantityPlaced.
                            // For example, server 12 and requested 6 give Quantity 12 and
                            // QuantityPlaced 6.
                            availableQuantity = item.getQuantity();
                            item.setQuantity(Integer.parseInt(syncAddedItemsModel.Quantity));
                            if(syncAddedItemsModel.isInCart){
                                HashMap<String ,ProductModel>productModel = shoppingCartList.get(syncAddedItemsModel.cartItemPos);
                                changeQuantityInCart(productModel,cartPosition,availableQuantity,item.getQuantity());
                            }else {
                                addToCart(item);
                            }
                        }
                        i++;
                    }
                    shoppingCartList.removeAll(soldOutCartItems);
                    // Refreshes the cart count once all additions, changes and removals are done.
                    onShoppingCartAddListener .onQunatityChange();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    ;
                    String Message = "";
                    // Index 0 is the out-of-stock phrase and index 3 the less-quantity phrase; the
                    // messages below use only these two.
                    String plural[] = {
                            " products are out of stock. ",
                            " products are added to cart. ",
                            " products are already in  cart. ",
                            " products are placed with less quantity. ",
                    };
                    String singular[] = {
                            " product is out of stock. ",
                            " product is added to cart. ",
                            " product is already in  cart. ",
                            " product is placed with less quantity. ",
                    };

                    String wordOutOfStock = NumberToWord.convert(outOfStockSize);
                    String wordShortage = NumberToWord.convert(shortageSize);
                    int inCart = TotalProducts-outOfStockSize -inCartSize;
                    NumberToWord.convert(inCart);
                    // With a single product the count words are blanked and each singular phrase
                    // is capitalised. substring(1,2) takes the first letter after the leading
                    // space, so " product is out of stock. " becomes "Product is out of stock. ".
                    if(TotalProducts==1){
                        wordOutOfStock =wordShortage="";
                        for (int j =0 ;j<singular.length ;j++){
                            String s1 = singular[j].substring(1,2).toUpperCase();
                            singular[j] = s1+singular[j].substring(2);
                            Log.d(" Sentance Capital -"+j,singular[j]);
                        }
                    }


                    // When every added item is out of stock, an alert is shown and the fragment
                    // stays; in the other two cases the cart screen opens.
                    if(outOfStockSize == syncAddMap.size()){//All Out of Stock
                        Message ="All"+plural[0];
                        if(outOfStockSize ==1)
                            Message = singular[0];
                        Utility.showAlertDialog(getActivity(), "", Message, 0, "Ok", false, "");
                    }
                    else if( syncAddMap.size() == shortageSize) { //All Shortage
                        // Every item is short: a fixed "All ..." sentence, or the singular
                        // sentence when there is exactly one.
                        Message ="All"+plural[3];
                        if(shortageSize ==1)
                            Message = singular[3];
                        setCartNavigation(Message);
                    }else {
                        // Mixed case: the out-of-stock sentence is followed by the shortage
                        // sentence, and the message stays empty when neither count is above zero.
                        if(outOfStockSize >=1){
                            if(outOfStockSize==1)
                                Message = wordOutOfStock + singular[0];
                            else
                                Message = wordOutOfStock + plural[0];
                        }
                        if(shortageSize >=1){
                            if(shortageSize==1)
                                Message += wordShortage + singular[3];
                            else
                                Message += wordShortage + plural[3];
                        }
                        setCartNavigation(Message);
                    }
                }

            }
        }

    }

    /**
     * Refreshes the cart count and opens ShoppingCartActivity; the message is put in the bundle
     * under "message" only when it is not blank.
     */
    private void setCartNavigation(String Message) {
        onShoppingCartAddListener .onQunatityChange();
        Bundle bundle = new Bundle();
        if(Message.trim().length()>0)
            bundle.putString("message",Message);
        Utility.gotoActivity(getActivity(), ShoppingCartActivity.class,true,bundle);
    }


    /**
     * Finds which list key the cart entry is stored under. It writes quantity to Quantity and
     * quantity2 to QuantityPlaced on the first GetBeerList element at cartPosition. An entry under
     * none of the three keys is left unchanged.
     */
    private void changeQuantityInCart(HashMap<String, ProductModel> productModel, int cartPosition,  Integer quantity, Integer quantity2) {
        Context context =getActivity();
        if(productModel.containsKey(context.getResources().getString(R.string.list_beer))) {
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).Quantity = "" + quantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).QuantityPlaced = "" + quantity2;
        }else if(productModel.containsKey(context.getResources().getString(R.string.list_deal))){
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).Quantity = "" + quantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).QuantityPlaced = "" + quantity2;
        }else if(productModel.containsKey(context.getResources().getString(R.string.list_fav))){
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).Quantity =""+quantity;
            ShoppingItemSingleton.getInstance().shoppingCartList.get(cartPosition).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).QuantityPlaced =""+quantity2;
        }
    }
    /**
     * Appends a new cart entry keyed by the list_beer string. It holds one GetBeer built from the
     * sync data, with Quantity from availableQuantity and QuantityPlaced from the item's quantity.
     */
    private void addToCart(SyncProductData  item) {
        ProductModel obj =  new ProductModel();
        ProductModel.GetBeer ob = obj.new GetBeer();
        ob.isUpdated = false;
        ob.ProductID = ""+item.getProductID();
        ob.Quantity = ""+availableQuantity;
        ob.ProductImg = item.getProductImage();
        ob.ProductClubPrice = item.getProductClubPrice();
        ob.ProductSalePrice = item.getProductSalePrice();
        ob.ProductPrice = item.getProductPrice();
        ob.ProductName = item.getProductName();
        ob.ProductSize = item.getProductSize();
        ob.ProductTax = item.getProductTax();
        ob.QuantityPlaced  = ""+item.getQuantity();
        ob.ProductStatus = ""+item.getProductStatus();
        obj.GetBeerList.add(ob);
        HashMap<String,ProductModel> hashMap = new HashMap<>();
        hashMap.put(getResources().getString(R.string.list_beer),obj);
        ShoppingItemSingleton.getInstance().shoppingCartList.add(hashMap);
        onShoppingCartAddListener .onQunatityChange();
    }


    /**
     * Skips the transaction when a fragment tagged with this class name is already in the manager,
     * so repeated onStart calls add no further copies. The back stack entry is named after
     * FragmentViewOrder.
     */
    public void replace_fragment(Fragment fragment) {
        if(getFragmentManager().findFragmentByTag(fragment.getClass().getName())==null && !fragment.isVisible()){
            final FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            ft.addToBackStack(FragmentViewOrder.class.getName());
            ft.commit();
        }
    }

}
