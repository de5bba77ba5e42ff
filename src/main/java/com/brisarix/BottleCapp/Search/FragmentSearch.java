/*
 * Shows a paged product search for the selected store, with favorites and filters. Text from the
 * search box, the club-price and in-stock switches and the filter tags are packed into a
 * ProductSearchModel and sent through APIManager. Each result page comes back through
 * ProductObserver to update(), which either builds a new AdapterSearch or appends the page to the
 * existing one. For that reason, every new search first sets adapter to null and PageNumber to 1.
 * Favorite toggles either go to the server, whose replies also arrive in update(), or are kept in
 * shared preferences under "localfavs".
 */
package com.brisarix.BottleCapp.Search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Favorites.OnClickFavoriteListener;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddFavoriteModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.ProductSearchModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Model.SearchFilterModel;
import com.brisarix.BottleCapp.Notification.DialogFragmentNotification;
import com.brisarix.BottleCapp.Observer.AddFavoriteObserver;
import com.brisarix.BottleCapp.Observer.ProductObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteObserver;
import com.brisarix.BottleCapp.ProductDetails.ProductDetailsActivity;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Connection;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class FragmentSearch extends Fragment implements Observer, AdapterView.OnItemClickListener, TextWatcher {
    // page name the fragment was created with
    int initPageName;
    SharedPreferences sharedPreferences;
    /**
     * Raw JSON of the locally kept favorites as last read from shared preferences; null when none
     * are stored.
     */
    String Favs;
    Context context;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Both page ids are also written to the saved instance state, because recreation through the
     * no-argument constructor would otherwise leave them at 0.
     */
    @SuppressLint("ValidFragment")
    public FragmentSearch(int page_name) {
        this.page_name = page_name;
        initPageName = page_name;
    }

    public FragmentSearch() {

    }

    ImageButton product_Go;
    RelativeLayout searchProductLayout;
    Switch clubListSwitch;

    Switch inStockSwitch;
    LinearLayout clubLayout;
    CompoundButton.OnCheckedChangeListener multiListener;

    /**
     * Local favorites list, loaded from "localfavs" in onCreateView and again on every onResume;
     * it is an empty model when nothing is stored.
     */
    ProductModel productModel;
    OnShoppingCartAddListener onShoppingCartAddListener;
    OnClickFavoriteListener onClickFavoriteListener;

    AdapterSearch adapter;
    Gson gson;
    Globalclass globalclass;

    View view;
    int page_name;
    TextView NoRecordFound;
    // stores page size for the api
    final int PageSize = 10;
    // stores type , size ,price , etc for filter
    String TAG_TypeName = "";
    String TAG_Size = "";
    String TAG_PriceMax = "";
    String TAG_PriceMin = "";
    String TAG_COUNTRY = "";
    String TAG_REGION = "";
    String TAG_VARIETAL = "";
    /**
     * One-based page of the current search; reset to 1 together with adapter = null whenever a
     * search starts over.
     */
    int PageNumber = 1;
    /**
     * Current search results. After appending, it points at the adapter's whole model, so
     * positions from list clicks index into it.
     */
    ProductModel productModel1;
    /**
     * Total hit count reported by the server for the current search, parsed in update(); drives
     * the paging check in setAdapter.
     */
    int totalNoOfRecords = 0;

    EditText searchBox;

    @Override
    @SuppressLint({"NewApi", "ShowToast"})
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Cleared on each call, so onResume only sees a model that a later product-details visit
        // placed here.
        AppConstant.productModel = new ProductModel();
        // The view is built once and cached; when the fragment comes back from the back stack, the
        // old view (with its list and search state) is returned and only observers and the header
        // are set up again.
        if (view == null) {
            Log.d("Cart Data", new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList));
            productModel = new ProductModel();
            sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
            gson = new Gson();
            // Favorites saved without a server call are read back here, so the local favorite
            // toggles below can add to or remove from the stored list.
            Favs = sharedPreferences.getString("localfavs", null);
            if (Favs != null) {
                productModel = gson.fromJson(Favs, ProductModel.class);
            }
            view = inflater.inflate(R.layout.fragment_search, container, false);
            globalclass=(Globalclass)getActivity().getApplicationContext();
            // Needs the inflated view, because it looks up the search box itself while searchBox
            // is still null and attaches the text and IME-search listeners.
            searchBoxClick();
            // set page number to 1
            PageNumber = 1;
            adapter = null;
            // Shared cart listener from the hosting activity; the cast requires this fragment to
            // live inside HomeActivity.
            onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;

            searchBox = (EditText) view.findViewById(R.id.product_search);
            searchProductLayout = (RelativeLayout) view.findViewById(R.id.searchProductLayout);
            clubListSwitch = (Switch) view.findViewById(R.id.clubListSwitch);

            inStockSwitch = (Switch) view.findViewById(R.id.inStockSwitch);
            // Runs before the listeners are attached, so restoring the switches from AppConstant
            // does not trigger callToFilter and an extra search.
            initSwitch();
            // Each toggle stores the state in AppConstant, so later instances start with the same
            // switch positions, then reruns the search from page 1 with filter tags cleared.
            clubListSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {
                        AppConstant.IsClubPrice = true;
                        callToFilter();
                    } else {
                        AppConstant.IsClubPrice = false;
                        Log.d("ClubPriceSwitch", "" + AppConstant.IsClubPrice);
                        callToFilter();
                    }
                }
            });
            inStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {
                        AppConstant.InStock = true;
                        callToFilter();
                    } else {
                        AppConstant.InStock = false;
                        callToFilter();
                    }
                }
            });
            clubLayout = (LinearLayout) view.findViewById(R.id.clubLayout);
            // hide club button based on setting
            if (AppConstant.IsClubPriceAvailable) {
                clubLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the club row keeps its space in the layout.
                clubLayout.setVisibility(View.INVISIBLE);
            }
            // filter
            view.findViewById(R.id.product_filter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open_category();
                }
            });
            // filter values passed in the fragment arguments
            if (getArguments() != null && getArguments().getString("filter") != null) {
                SearchFilterModel searchFilterModel = new Gson().fromJson(getArguments().getString("filter"), SearchFilterModel.class);
                Log.d("FilterText", "" + getArguments().getString("filter"));
                getArguments().remove("filter");
                Log.d("TAGNAME", "Null");
                if (searchFilterModel.TAG_TypeName != null) {
                    TAG_TypeName = searchFilterModel.TAG_TypeName;
                    Log.d("TAGNAME", "" + TAG_TypeName);
                }
                if (searchFilterModel.TAG_Size != null) {
                    TAG_Size = searchFilterModel.TAG_Size;
                }
                if (searchFilterModel.TAG_PriceMax != null) {
                    TAG_PriceMax = searchFilterModel.TAG_PriceMax;
                }
                if (searchFilterModel.TAG_PriceMin != null) {
                    TAG_PriceMin = searchFilterModel.TAG_PriceMin;
                }
                if (searchFilterModel.TAG_COUNTRY != null) {
                    TAG_COUNTRY = searchFilterModel.TAG_COUNTRY;
                }
                if (searchFilterModel.TAG_REGION != null) {
                    TAG_REGION = searchFilterModel.TAG_REGION;
                }
                if (searchFilterModel.TAG_VARIETAL != null) {
                    TAG_VARIETAL = searchFilterModel.TAG_VARIETAL;
                }
            }
            // apply theme colors
            searchProductLayout.setBackgroundColor(Color.parseColor(AppConstant.themeColor));
            inStockSwitch.setTextColor(AppConstant.mainTextColor_parsed);
            clubListSwitch.setTextColor(AppConstant.mainTextColor_parsed);
            // hide the filter button when the selected category has nothing to filter by
            if (AppConstant.SelectedCategory >= 0) {
                StoreCategory storeCategory = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
                int typeListSize = storeCategory.getTypesList().size();
                int sizesListSize = storeCategory.getUnitSizeList().size();
                int countryListSize = storeCategory.getCountryList().size();
                if (typeListSize == 0 && sizesListSize == 0 && countryListSize == 0) {
                    view.findViewById(R.id.product_filter).setVisibility(View.GONE);
                }
            }

            if (page_name == R.string.page_search_Barcode) {
                AppConstant.lastselected = -1;
            }
            // loyality card scan for search
            if (AppConstant.LOYALITY_CARD_SCAN.trim().length() > 0) {
                searchBox.setText(AppConstant.LOYALITY_CARD_SCAN);
                AppConstant.LOYALITY_CARD_SCAN = "";
            }

            // Initial search with whatever the box holds (possibly empty), using the argument
            // filters; the result arrives later through update().
            makeCallToSearchAPI(searchBox.getText().toString());

            // Called by the adapter with the row position and an action; any action other than the
            // add key is treated as a removal.
            onClickFavoriteListener = new OnClickFavoriteListener() {
                @Override
                @SuppressLint("ShowToast")
                public void onItemClick(int pos, String action) {
                    // Favorite changes go to the server when the application object's getData()
                    // returns 0; any other value keeps them only in the local list saved in shared
                    // preferences.
                    if (adapter.getModel() != null) {
                        ProductModel.GetBeer beer = adapter.getModel().GetBeerList.get(pos);

                        /*Favorites*/
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, beer.getProductID());
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, beer.getProductName());

                        if (action.equalsIgnoreCase(AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey())) {

                            mFirebaseAnalytics.logEvent("FavoritesAdded", bundle);
                            //Add Favorite Call
                            if (globalclass.getData() == 0) {
                                makeCallToAddFavoriteAPI(beer.getProductID());
                            } else {

                                // The Gson round trip stores a separate copy of the row, so later
                                // changes to the visible list do not alter the saved favorite.
                                ProductModel.GetBeer fav = gson.fromJson(gson.toJson(beer), ProductModel.GetBeer.class);
                                productModel.GetBeerList.add(fav);
                                // totalNoOfRecords is kept as the list size in string form, for
                                // example "3" after a third favorite is added.
                                productModel.totalNoOfRecords="" + productModel.GetBeerList.size();
                                String Favs = gson.toJson(productModel);
                                saveLocalFavs(Favs);
                                Utility.showAlertDialog(getActivity(), "", "Added To Favorite List", 0, "Ok", false, "");

                            }

                        } else {
                            mFirebaseAnalytics.logEvent("FavoritesRemoved", bundle);
                            // Remove Favorite Call
                            if (globalclass.getData() == 0) {
                                makeCallToRemoveFavoriteAPI(beer.getProductID());
                            } else {

                                String Favs = null;
                                boolean removedAlready = true;
                                // The iterator allows removing while looping. Every entry whose
                                // ProductID matches, ignoring case, is removed, and the visible
                                // row is marked not favorite.
                                Iterator<ProductModel.GetBeer> iterator = productModel.GetBeerList.iterator();
                                while (iterator.hasNext()) {
                                    ProductModel.GetBeer getFav = iterator.next();
                                    if (getFav.ProductID.equalsIgnoreCase(beer.getProductID())) {
                                        iterator.remove();
                                        adapter.getModel().GetBeerList.get(pos).IsFavorite = "false";
                                        adapter.notifyDataSetChanged();
                                        productModel.totalNoOfRecords="" + productModel.GetBeerList.size();
                                        // When the count reaches "0", null is stored, so the next
                                        // onResume builds an empty model instead of parsing an
                                        // empty list.
                                        if (productModel == null || productModel.totalNoOfRecords.equals("0")) {
                                            Favs = null;
                                        } else {
                                            Favs = gson.toJson(productModel);
                                        }
                                        saveLocalFavs(Favs);
                                        Utility.showAlertDialog(getActivity(), "", "Removed From Favorite List", 0, "Ok", false, "");
                                        removedAlready = false;
                                    }
                                }
                                // Still true only when no stored entry matched the product id.
                                if (removedAlready) {
                                    Utility.showAlertDialog(getActivity(), "", "This product is already removed!", 0, "Ok", false, "");
                                }
                            }
                        }
                    }
                }
            };

            product_Go = (ImageButton) view.findViewById(R.id.product_Go);
            Utility.setDrawable(getContext(), R.drawable.search_box_icon, AppConstant.iconColor);
            product_Go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button needs at least three characters; for example, "ab" only shows the
                    // error and keeps focus in the box. The keyboard search action in
                    // searchBoxClick has no such minimum.
                    if (searchBox.getText().toString() == null || searchBox.getText().toString().length() < 3) {

                        searchBox.setEnabled(true);
                        searchBox.setFocusable(true);
                        searchBox.requestFocus();
                        searchBox.setError("Please enter atleast three characters!!");
                    } else {
                        String SearchText = searchBox.getText().toString();
                        // A typed search starts unfiltered: the tags are cleared and the list is
                        // rebuilt from page 1.
                        setEmpty();
                        adapter = null;
                        PageNumber = 1;
                        makeCallToSearchAPI(SearchText);
                        Utility.HideKeyboard(getActivity());
                        searchBox.clearFocus();
                    }

                }
            });
            // The filter tags read from the arguments stay set, so later pages of the first search
            // use the same filter.
            ((HomeActivity) getActivity()).showFooterBack();
            TextView textView = (TextView) view.findViewById(R.id.NoRecordFound);
            textView.setVisibility(View.GONE);


        }
        // Observers are removed in onDestroyView, so they must be added again on every view
        // creation, including when the cached view is reused.
        addObserver();
        setPageName();
        return view;
    }

    /**
     * Used by both switches. It drops every filter tag and requests page 1 again with the current
     * search text.
     */
    public void callToFilter() {
        setEmpty();
        adapter = null;
        PageNumber = 1;
        makeCallToSearchAPI(searchBox.getText().toString());
    }

    /**
     * Passing null stores null under "localfavs", which callers use to mean no local favorites.
     */
    protected void saveLocalFavs(String favs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("localfavs", favs);
        // commit() writes synchronously, so the next getString in onResume sees the new value.
        editor.commit();
    }

    @Override
    public void onResume() {

        // Reloads the local favorites on each return, since another screen may have changed them.
        Favs = sharedPreferences.getString("localfavs", null);
        if (Favs != null) {
            productModel = gson.fromJson(Favs, ProductModel.class);
        } else {
            productModel = new ProductModel();
        }
        if (adapter != null) {
            Log.d("Favs", "" + Favs);
        }
        ((HomeActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();
        ProductModel productModelAdapter = new ProductModel();
        if (adapter != null) {
            // Returning from product details uses AppConstant.productModel, which onItemClick set
            // to the result list and which that screen may have updated. Any other return rebinds
            // productModel1. Each flag is reset so it applies to one return only.
            if (AppConstant.isCartClicked) {
                productModelAdapter = productModel1;
                AppConstant.isCartClicked = false;
            } else if (AppConstant.isProductDetails) {
                AppConstant.isProductDetails = false;
                productModelAdapter = AppConstant.productModel;
            } else {
                productModelAdapter = productModel1;
            }
            adapter.setData(productModelAdapter);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Runs only while searchBox is null, so the listeners are attached once per view.
     */
    public void searchBoxClick() {
        if (searchBox == null) {
            searchBox = (EditText) view.findViewById(R.id.product_search);
            searchBox.setTextColor(getResources().getColor(R.color.black_color));
            searchBox.addTextChangedListener(this);
            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean handled = false;
                    // The keyboard search key starts a new unfiltered search from page 1, and
                    // returning true marks the key event as consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        String SearchText = searchBox.getText().toString();
                        setEmpty();
                        adapter = null;
                        PageNumber = 1;
                        makeCallToSearchAPI(SearchText);
                        searchBox.clearFocus();
                        Utility.HideKeyboard(getActivity());
                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }

    private void addObserver() {
        ProductObserver.getSharedInstance().addObserver(this);
        AddFavoriteObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Without a network, only a toast is shown and nothing is requested. Otherwise the response is
     * delivered later to update() through ProductObserver; page_name is passed along with the
     * request.
     */
    private void makeCallToSearchAPI(String SearchText) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // create model and make call
            ProductSearchModel model = getSearchStatus(SearchText);
            APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(), model, page_name);

        }
    }


    private void makeCallToAddFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {

            AddFavoriteModel model = getAddFavoriteStatus(ProductId);
            APIManager.getSharedInstance().makeAddFavAPIRequest(getActivity(), model, "");

        }
    }

    /**
     * Builds the server request for one product, with the current user and store from AppConstant
     * and the tab name "Product".
     */
    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
        AddFavoriteModel model = new AddFavoriteModel();
        model.ProductId = ProductId;
        model.AuthenticationId = AppConstant.UserId;
        model.TabName = "Product";
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {

            RemoveFavoriteModel model = getRemoveFavoriteStatus(ProductId);
            APIManager.getSharedInstance().makeRemoveFavAPIRequest(getActivity(), model, "");

        }
    }

    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel model = new RemoveFavoriteModel();
        model.AuthenticationId = AppConstant.UserId;
        model.ProductId = ProductId;
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /**
     * Every value is sent as a string; for example, PageNumber 2 and PageSize 10 become "2" and
     * "10". The switch states are read from the widgets, not from AppConstant.
     */
    private ProductSearchModel getSearchStatus(String SearchText) {
        ProductSearchModel productSearchModel = new ProductSearchModel();
        productSearchModel.StoreId = AppConstant.StoreId;
        productSearchModel.UserId = AppConstant.UserId;
        productSearchModel.PageNumber = "" + PageNumber;
        productSearchModel.PageSize = "" + PageSize;
        productSearchModel.SearchText = "" + SearchText;
        productSearchModel.PriceMax = "";
        productSearchModel.PriceMin = "";
        productSearchModel.CatId = "";
        productSearchModel.SubCatID = "";
        productSearchModel.SubCat2Ids = "";
        productSearchModel.UnitSizeID = "";
        productSearchModel.CountryID = "";
        productSearchModel.Region = "";
        productSearchModel.PriceMax = "" + TAG_PriceMax;
        productSearchModel.PriceMin = "" + TAG_PriceMin;
        if (clubListSwitch.isChecked()) {
            productSearchModel.ClubPrice = "true";
        } else {
            productSearchModel.ClubPrice = "false";
        }

        if (inStockSwitch.isChecked()) {
            productSearchModel.InstockOnly = "true";
        } else {
            productSearchModel.InstockOnly = "false";
        }
        // Category, size and type are sent only when a category is selected; otherwise CatId,
        // UnitSizeID and SubCatID stay empty.
        if (AppConstant.SelectedCategory >= 0) {
            StoreCategory storeCategory = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            productSearchModel.CatId = "" + ((StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory)).getCategoryId();
            productSearchModel.UnitSizeID = "" + TAG_Size;
            productSearchModel.SubCatID = "" + TAG_TypeName;
            // Only the category with id 3 also sends varietal, country and region tags.
            if (storeCategory.getCategoryId() == 3) {

                productSearchModel.SubCat2Ids = "" + TAG_VARIETAL;
                productSearchModel.CountryID = "" + TAG_COUNTRY;
                productSearchModel.Region = "" + TAG_REGION;
            }
        }
        Log.d("Product Search", new Gson().toJson(productSearchModel));
        return productSearchModel;
    }

    /**
     * Unregistering stops result and favorite callbacks from reaching this fragment after its view
     * is gone.
     */
    public void deleteObserver() {
        ProductObserver.getSharedInstance().deleteObserver(this);
        AddFavoriteObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    /**
     * adapter and PageNumber are reset in setData, so the filtered result replaces the list
     * instead of being appended to it.
     */
    public void open_category() {
        Connection.initInstance();
        // The dialog gets this fragment (it reports back through setData) and initPageName.
        DialogFragmentFilter tFragment = (DialogFragmentFilter) new DialogFragmentFilter(FragmentSearch.this, initPageName, 0);
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragmentNotification tPrev = (DialogFragmentNotification) fragmentManager.findFragmentByTag("mypickup_dialog");
        if (tPrev != null)
            fragmentTransaction.remove(tPrev);

        // Request code 1 links the dialog back to this fragment as its target.
        tFragment.setTargetFragment(FragmentSearch.this, 1);
        tFragment.show(fragmentManager, "filter");
    }

    /**
     * Resets all seven filter tags to "", the value meaning the filter is not set.
     */
    public void setEmpty() {
        TAG_TypeName = "";
        TAG_Size = "";
        TAG_PriceMax = "";
        TAG_PriceMin = "";
        TAG_COUNTRY = "";
        TAG_REGION = "";
        TAG_VARIETAL = "";
    }

    /**
     * Receives the dialog's choices from Connection.group_names_selection, keyed by the group
     * names in Connection.group_names. For category 3, the groups in order are type, varietal,
     * country, region and size; for any other category they are type and size. Price bounds come
     * from the two STATIC_KEY entries. An empty selection map clears all tags. Unlike
     * callToFilter, the search that follows keeps the tags set here.
     */
    public void setData(int page_namex) {
        Log.d(getClass().getName(), "HIT");
        page_name = page_namex;
        if (Connection.group_names_selection.size() > 0) {
            setEmpty();
            if (AppConstant.SelectedCategory >= 0) {

                StoreCategory storeCategory = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
                if (storeCategory.getCategoryId() == 3) {
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        TAG_VARIETAL = Connection.group_names_selection.get(Connection.group_names[1]);
                    }
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[2])) {
                        TAG_COUNTRY = Connection.group_names_selection.get(Connection.group_names[2]);
                    }
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[3])) {
                        TAG_REGION = Connection.group_names_selection.get(Connection.group_names[3]);
                    }
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[4])) {
                        TAG_Size = Connection.group_names_selection.get(Connection.group_names[4]);
                    }
                } else {
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        TAG_Size = Connection.group_names_selection.get(Connection.group_names[1]);
                    }
                }
                if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[0])) {
                    TAG_TypeName = Connection.group_names_selection.get(Connection.group_names[0]);
                }
            }
            if (Connection.group_names_selection.containsKey(AppConstant.STATIC_KEY.PriceRangeMin.getKey())) {
                TAG_PriceMin = Connection.group_names_selection.get(AppConstant.STATIC_KEY.PriceRangeMin.getKey());
            } else {
                TAG_PriceMin = "";
            }
            if (Connection.group_names_selection.containsKey(AppConstant.STATIC_KEY.PriceRangeMax.getKey())) {
                TAG_PriceMax = Connection.group_names_selection.get(AppConstant.STATIC_KEY.PriceRangeMax.getKey());
            } else {
                TAG_PriceMax = "";
            }


        } else {
            setEmpty();
        }
        // The current box text is reused, and resetting adapter and PageNumber makes the filtered
        // result replace the list.
        String SearchText = searchBox.getText().toString();
        adapter = null;
        PageNumber = 1;
        makeCallToSearchAPI("" + SearchText);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page ids saved in onSaveInstanceState; the current values serve as defaults
        // when a key is missing.
        if (savedInstanceState != null) {
            page_name = savedInstanceState.getInt("page_name", page_name);
            initPageName = savedInstanceState.getInt("initPageName", initPageName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page_name", page_name);
        outState.putInt("initPageName", initPageName);
    }

    /**
     * Uses the fragment's class name as its tag and does nothing if a fragment with that tag is
     * already present. The replacement is added to the back stack, so back returns here.
     */
    public void replace_fragment(Fragment fragment) {

        Fragment frag = getFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (frag == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            Log.d(this.getClass().getSimpleName(), fragment.getClass().getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    /**
     * Hides the logo and shows the page title. A selected category gives "FIND " plus the
     * upper-cased name, for example "FIND WINE"; with no category, page_name is used as a string
     * resource id.
     */
    public void setPageName() {

        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);

        if (AppConstant.SelectedCategory >= 0) {
            String catName = ((StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory)).getCategoryName();
            ((TextView) getActivity().findViewById(R.id.page_name)).setText("FIND " + catName.toUpperCase());
            Log.d("SelectedCategory", "" + AppConstant.SelectedCategory);
        } else {
            Log.d("SelectedCategory", "" + AppConstant.SelectedCategory);
            ((TextView) getActivity().findViewById(R.id.page_name)).setText(page_name);
        }
    }

    /**
     * The GetMoreData callback runs when the adapter wants more rows. With 35 total results, page
     * 3 (30 < 35) triggers a request for page 4, while page 4 (40 >= 35) turns off the load-more
     * item.
     */
    private void setAdapter(ProductModel ListModel) {
        ListView list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter = new AdapterSearch(getActivity(), onClickFavoriteListener, onShoppingCartAddListener, new AdapterSearch.GetMoreData() {
            @Override
            public void getData() {

                ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                AdapterSearch adapterGrid = (AdapterSearch) grid.getAdapter();
                Log.d("PAGE SCROLL " + FragmentSearch.this.PageNumber + "*" + PageSize, "" + (FragmentSearch.this.PageNumber * PageSize));
                if (FragmentSearch.this.PageNumber * PageSize < totalNoOfRecords) {
                    String SearchText = searchBox.getText().toString();
                    // The page counter advances only when a network is present; offline, the
                    // request just shows a toast and the same page is tried on the next call.
                    if (Utility.isNetworkConnected(getActivity())) {
                        FragmentSearch.this.PageNumber++;
                    }
                    FragmentSearch.this.makeCallToSearchAPI(SearchText);
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        // The load-more item is on from the start; the paging callback turns it off once all pages
        // are loaded.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setOnItemClickListener(this);
    }

    @Override
    public void update(Observable o, Object data) {
        // A null result or a count of 0 shows the "no records" text instead of the list; a
        // positive count hands the page to setProductAdapter.
        if (o instanceof ProductObserver) {
            ListView list = (ListView) view.findViewById(R.id.list_product_detail);
            NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
            if (data == null) {
                NoRecordFound.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            } else {
                productModel1 = (ProductModel) data;
                // The server count arrives as a string, so a non-numeric value would throw here.
                totalNoOfRecords = Integer.parseInt(productModel1.totalNoOfRecords);
                if (totalNoOfRecords > 0) {
                    NoRecordFound.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    setProductAdapter();

                } else {
                    NoRecordFound.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }
        } else {
            if (o instanceof AddFavoriteObserver) {
                // The add reply's Message is shown as the server sent it.
                AddFavoriteModel modelFav = (AddFavoriteModel) data;
                Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message, 0, "Ok", false, "");

            }
            if (o instanceof RemoveFavoriteObserver) {
                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
                // The remove reply reports success only by Message being "true", ignoring case.
                if (modelFav.Message.equalsIgnoreCase("true")) {
                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else {
                    Utility.ShowToast("Authentication Error!", getActivity());
                }
            }
        }
    }

    /**
     * A null adapter marks page 1 of a new search and gets a fresh adapter. Otherwise the page is
     * appended, and productModel1 then refers to the adapter's whole list, so click positions stay
     * valid.
     */
    private void setProductAdapter() {
        if (adapter == null) {
            setAdapter(productModel1);
            if (Integer.parseInt(productModel1.totalNoOfRecords) <= 0) {
                NoRecordFound.setVisibility(View.VISIBLE);
            }
        } else {
            ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
            AdapterSearch adapterGrid = (AdapterSearch) grid.getAdapter();
            adapter.getData().GetBeerList.addAll(productModel1.GetBeerList);
            productModel1 = adapter.getModel();
            adapterGrid.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Passes the position and the whole result list as JSON, and also puts the list in
        // AppConstant.productModel, which onResume reads when coming back from details.
        Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
        Bundle bundle = new Bundle();
        Log.d("POSITION", position + "---" + new Gson().toJson(productModel1.GetBeerList.get(position)));
        bundle.putString(AppConstant.STATIC_KEY.position.getKey(), "" + position);
        bundle.putString(AppConstant.STATIC_KEY.catName.getKey(), AppConstant.STATIC_KEY.beer.getKey());
        bundle.putString(AppConstant.STATIC_KEY.beerModel.getKey(), new Gson().toJson(productModel1));
        AppConstant.productModel = productModel1;
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String SearchText = searchBox.getText().toString();
    }

    /**
     * Mirrors the shared AppConstant flags onto the switches; called before their listeners exist.
     */
    public void initSwitch() {
        if (AppConstant.IsClubPrice) {

            clubListSwitch.setChecked(true);
        } else {
            clubListSwitch.setChecked(false);
        }

        if (AppConstant.InStock) {
            inStockSwitch.setChecked(true);
        } else {

            inStockSwitch.setChecked(false);
        }
    }
}
