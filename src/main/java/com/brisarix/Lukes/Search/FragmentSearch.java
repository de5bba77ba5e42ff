/*
 * Runs a paged product search and shows the results in a list. A ProductSearchModel is built from
 * the search text, the two switches, the filter tags and the selected store category, and
 * APIManager sends it. Replies arrive later through update(), because the fragment observes
 * ProductObserver and the two favorite observers. The first page creates the adapter, each later
 * page is appended to it, and the adapter's GetMoreData callback asks for the next page. Every new
 * search sets adapter to null and PageNumber to 1 first, so its reply replaces the list. Favorites
 * go to the server when globalclass.getData() is 0; otherwise they are kept as JSON in
 * SharedPreferences under "localfavs".
 */
package com.brisarix.Lukes.Search;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.AppConstant.ADD_FAVORITE_API_KEYS;
import com.brisarix.Lukes.Constants.AppConstant.STATIC_KEY;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Favorites.OnClickFavoriteListener;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ProductModel.GetBeer;
import com.brisarix.Lukes.Model.ProductSearchModel;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Model.SearchFilterModel;
import com.brisarix.Lukes.Notification.DialogFragmentNotification;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.ProductObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteObserver;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Connection;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("deprecation")
public class FragmentSearch extends Fragment implements Observer,
        AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Root view, inflated once and kept; a later onCreateView returns it unchanged and only
     * re-registers observers and the header.
     */
    View view;
    Gson gson;
    /**
     * productModel1 is the current result list, which becomes the accumulated adapter model after
     * paging; productModel is the local favorites list read from "localfavs".
     */
    ProductModel productModel1, productModel;
    /**
     * Both are string resource ids; page_name can be replaced by setData, while initPageName keeps
     * the constructor value for the filter dialog.
     */
    int page_name, initPageName;
    /**
     * Sent as the page size; the more-data check in setAdapter multiplies by a literal 10, so the
     * two must agree.
     */
    final int PageSize = 10;
    OnClickFavoriteListener onClickFavoriteListener;
    AdapterSearch adapter;
    EditText searchBox;
    ImageButton product_Go;
    RelativeLayout searchProductLayout;
    OnShoppingCartAddListener onShoppingCartAddListener;
    LinearLayout clubLayout;
    Switch clubListSwitch, inStockSwitch;
    CompoundButton.OnCheckedChangeListener multiListener;
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Raw favorites JSON as last read from SharedPreferences, or null when none is stored.
     */
    String Favs;
    /**
     * Filter data
     *
     */

    String TAG_TypeName = "";
    /**
     * The TAG_ fields hold filter selections as strings, where empty means no filter; they are
     * filled from the "filter" argument or setData and cleared by setEmpty.
     */
    String TAG_Size = "";
    String TAG_PriceMax = "";
    String TAG_PriceMin = "";
    String TAG_COUNTRY = "";
    String TAG_REGION = "";
    String TAG_VARIETAL = "";
    /**
     * One-based index of the page most recently requested; reset to 1 by every new search.
     */
    int PageNumber = 1;
    /**
     * Total result count reported by the latest response, compared against loaded pages to decide
     * whether more exist.
     */
    int totalNoOfRecords = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Assigned in update(); onCreateView uses a local variable of the same name instead.
     */
    TextView NoRecordFound;
    Globalclass globalclass;

    /**
     * The framework rebuilds fragments through the no-argument constructor, so both page ids are
     * also saved in onSaveInstanceState and restored in onCreate.
     */
    @SuppressLint("ValidFragment")
    public FragmentSearch(int page_name) {
        this.page_name = page_name;
        this.initPageName = page_name;
    }

    /**
     * Leaves page_name and initPageName at 0 until onCreate restores them from saved state.
     */
    public FragmentSearch() {
    }

    @Override
    @SuppressLint({"NewApi", "ShowToast"})
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Reset on every view creation; onResume reads it only after onItemClick has filled it and
        // the details screen has set isProductDetails.
        AppConstant.productModel = new ProductModel();
        // With a cached view all setup is skipped; addObserver does not duplicate an observer, so
        // calling it again is harmless.
        if (view != null) {
            addObserver();
            setPageName();
            return view;
        }

        Log.d("Cart Data", new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList));
        productModel = new ProductModel();
        sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        gson = new Gson();
        // Loads locally stored favorites so that offline add and remove work on the saved list.
        Favs = sharedPreferences.getString("localfavs", null);
        if (Favs != null) {
            productModel = gson.fromJson(Favs, ProductModel.class);
        }

        view = inflater.inflate(R.layout.fragment_search, container, false);
        globalclass = (Globalclass) getActivity().getApplicationContext();
        // Runs while searchBox is still null, so it looks the box up itself and attaches the text
        // and IME listeners; the lookup below returns the same widget.
        searchBoxClick();
        {
            PageNumber = 1;
        }


        // A null adapter makes the first response build a new adapter rather than append to an old
        // one.
        adapter = null;
        // The host must be a HomeActivity; the cart listener is taken from it and handed to each
        // adapter.
        onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;

        searchBox = (EditText) view.findViewById(R.id.product_search);
        searchProductLayout = (RelativeLayout) view.findViewById(R.id.searchProductLayout);
        clubListSwitch = (Switch) view.findViewById(R.id.clubListSwitch);
        inStockSwitch = (Switch) view.findViewById(R.id.inStockSwitch);
        // Switch states are restored before their listeners are attached, so restoring them does
        // not fire a search.
        initSwitch();

        // Each toggle stores the flag globally and re-runs the search from page 1 via
        // callToFilter, which also clears the filter tags.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        // INVISIBLE, unlike GONE, keeps the club row's space in the layout.
        if (AppConstant.IsClubPriceAvailable) {
            clubLayout.setVisibility(View.VISIBLE);
        } else {
            clubLayout.setVisibility(View.INVISIBLE);
        }


        view.findViewById(R.id.product_filter).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_category();
            }
        });

        // An optional JSON SearchFilterModel in the arguments pre-sets the tags; it is removed
        // after reading so it is applied only once, and only non-null fields override the empty
        // defaults.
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
        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
        // string.
        searchProductLayout.setBackgroundColor(Color.parseColor(AppConstant.themeColor));
        inStockSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        clubListSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        // SelectedCategory is an index into the store's categories, with a negative value meaning
        // none; the filter button is hidden when the category offers no types, sizes or countries.
        if (AppConstant.SelectedCategory >= 0) {
            StoreCategory storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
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
        // Scanned loyalty-card text is used once: it fills the search box and is then cleared.
        if (AppConstant.LOYALITY_CARD_SCAN.trim().length() > 0) {
            searchBox.setText(AppConstant.LOYALITY_CARD_SCAN);
            AppConstant.LOYALITY_CARD_SCAN = "";
        }
        // The first search runs with whatever text is present, even fewer than three characters,
        // and with any tags taken from the arguments.
        makeCallToSearchAPI(searchBox.getText().toString());
        // pos indexes the adapter's current list; the Add key means add, and any other action is
        // treated as removal.
        onClickFavoriteListener = new OnClickFavoriteListener() {

            @Override
            @SuppressLint("ShowToast")
            public void onItemClick(int pos, String action) {
                if (adapter.getModel() != null) {
                    GetBeer beer = adapter.getModel().GetBeerList.get(pos);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, beer.getProductID());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, beer.getProductName());
                    if (action.equalsIgnoreCase(ADD_FAVORITE_API_KEYS.Add.getKey())) {
                        mFirebaseAnalytics.logEvent("FavoritesAdded", bundle);
                        // getData() of 0 sends the change to the server; any other value edits the
                        // local favorites list and saves it.
                        if (globalclass.getData() == 0) {
                            makeCallToAddFavoriteAPI(beer.getProductID());
                        } else {
                            // The JSON round trip stores a separate copy, so later changes to the
                            // list row do not alter the saved favorite.
                            GetBeer fav = gson.fromJson(gson.toJson(beer), GetBeer.class);
                            productModel.GetBeerList.add(fav);
                            // Kept as a string count, e.g. "3" after adding a third favorite.
                            productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();
                            String Favs = gson.toJson(productModel);
                            saveLocalFavs(Favs);
                            Utility.showAlertDialog(getActivity(), "", "Added To Favorite List", 0, "Ok", false, "");
                        }
                    } else {
                        mFirebaseAnalytics.logEvent("FavoritesRemoved", bundle);
                        if (globalclass.getData() == 0) {
                            makeCallToRemoveFavoriteAPI(beer.getProductID());
                        } else {
                            // Stays true unless some entry's ProductID matches
                            // (case-insensitively); each match is removed and produces its own
                            // dialog.
                            boolean removedAlready = true;
                            for (Iterator<GetBeer> iterator = productModel.GetBeerList.iterator(); iterator.hasNext(); ) {
                                GetBeer getFav = iterator.next();
                                if (getFav.ProductID.equalsIgnoreCase(beer.getProductID())) {
                                    // Remove the current element from the iterator and the list.
                                    iterator.remove();
                                    adapter.getModel().GetBeerList.get(pos).IsFavorite = "false";
                                    adapter.notifyDataSetChanged();
                                    productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();
                                    // When the list becomes empty Favs stays null, and storing
                                    // null removes the key, so onResume then starts an empty
                                    // favorites model.
                                    String Favs = null;
                                    if (productModel != null) {
                                        if (!productModel.totalNoOfRecords.equals("0"))
                                            Favs = gson.toJson(productModel);
                                    }
                                    saveLocalFavs(Favs);
                                    Utility.showAlertDialog(getActivity(), "", "Removed From Favorite List", 0, "Ok", false, "");
                                    removedAlready = false;
                                }
                            }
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
                // Go needs at least three characters: "ale" searches, while "al" puts an error on
                // the box and keeps focus there.
                if (searchBox.getText().toString() != null && searchBox.getText().toString().length() >= 3) {

                    String SearchText = searchBox.getText().toString();
                    // Clearing the tags means a typed search drops any filter chosen earlier.
                    setEmpty();
                    adapter = null;
                    PageNumber = 1;
                    makeCallToSearchAPI(SearchText);
                    Utility.HideKeyboard(getActivity());
                    searchBox.clearFocus();
                } else {
                    searchBox.setEnabled(true);
                    searchBox.setFocusable(true);
                    searchBox.requestFocus();
                    searchBox.setError("Please enter atleast three characters!!");
                }
            }
        });
        ((HomeActivity) getActivity()).showFooterBack();
        // Hides the "no records" text until a response arrives.
        TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
        NoRecordFound.setVisibility(View.GONE);
        // Observers are registered last, after the first request is sent; the response arrives
        // through update().
        addObserver();
        setPageName();
        return view;
    }

    /**
     * Restarts the search from page 1 with the current text; the tags are cleared and the switch
     * states are read again.
     */
    public void callToFilter() {
        setEmpty();
        adapter = null;
        PageNumber = 1;
        makeCallToSearchAPI(searchBox.getText().toString());
    }

    /**
     * commit() writes synchronously, so the value is stored before the confirmation dialog
     * appears.
     */
    protected void saveLocalFavs(String favs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("localfavs", favs);
        editor.commit();
    }

    /**
     * Reloads favorites from storage on each resume, then rebinds the list if an adapter exists.
     * With no adapter, nothing is rebound.
     */
    @Override
    public void onResume() {
        Favs = sharedPreferences.getString("localfavs", null);
        if (Favs != null) {
            productModel = gson.fromJson(Favs, ProductModel.class);
        } else {
            productModel = new ProductModel();
        }
        if (adapter != null) Log.d("Favs", "" + Favs);

        ((HomeActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();

        ProductModel productModelFinal = new ProductModel();
        if (adapter != null) {
            // Coming back from the cart keeps productModel1; coming back from product details uses
            // AppConstant.productModel, and both one-shot flags are cleared when used.
            if (AppConstant.isCartClicked) {
                AppConstant.isCartClicked = false;
                productModelFinal = productModel1;
            } else if (AppConstant.isProductDetails) {
                // Take over the list state left by the product details screen.
                AppConstant.isProductDetails = false;
                productModelFinal = AppConstant.productModel;
            } else {
                productModelFinal = productModel1;
            }
            adapter.setData(productModelFinal);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * The null guard makes the listener setup happen only once, even though onCreateView may run
     * again.
     */
    public void searchBoxClick() {
        if (searchBox == null) {
            searchBox = (EditText) view.findViewById(R.id.product_search);
            searchBox.setTextColor(getResources().getColor(R.color.black_color));
            searchBox.addTextChangedListener(this);
            // The keyboard's search action runs a search with no three-character minimum, and it
            // also clears the filter tags.
            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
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

    /**
     * java.util.Observable ignores an observer it already holds, so repeated calls do not deliver
     * the same reply twice.
     */
    private void addObserver() {
        ProductObserver.getSharedInstance().addObserver(this);
        AddFavoriteObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteObserver.getSharedInstance().addObserver(this);
    }

    /**
     * When offline only a toast is shown and no request is made; the reply to a sent request comes
     * back through update().
     */
    private void makeCallToSearchAPI(String SearchText) {

        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ProductSearchModel model = getSearchStatus(SearchText);
            // page_name is passed along with the model.
            APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(), model, this.page_name);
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
     * Builds the add-favorite request for the current user and store, tagged with the "Product"
     * tab name.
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

    /**
     * Builds the remove-favorite request; unlike the add request, it carries no tab name.
     */
    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel model = new RemoveFavoriteModel();
        model.AuthenticationId = AppConstant.UserId;
        model.ProductId = ProductId;
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /**
     * Every field is sent as a string. For example, PageNumber 2 with text "ipa" gives PageNumber
     * "2", PageSize "10" and SearchText "ipa". Category fields start empty and are filled only
     * when a category is selected.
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
        /*From Filter*/
        productSearchModel.PriceMax = "" + TAG_PriceMax;
        productSearchModel.PriceMin = "" + TAG_PriceMin;
        /*From Switch 'ClubPrice' and 'InStock'*/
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
        // With no selected category the size and type tags are not sent, even if set. Category id
        // 3 additionally sends varietal, country and region.
        if (AppConstant.SelectedCategory >= 0) {
            StoreCategory storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            productSearchModel.CatId = "" + AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory).getCategoryId();
            productSearchModel.UnitSizeID = "" + TAG_Size;
            productSearchModel.SubCatID = "" + TAG_TypeName;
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
     * ProductObserver replies carry a ProductModel or null; null or a zero total shows "no
     * records" and hides the list. totalNoOfRecords must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ProductObserver) {
            ListView list = (ListView) view.findViewById(R.id.list_product_detail);
            NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
            if (data == null) {
                NoRecordFound.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            } else {
                productModel1 = (ProductModel) data;
                // Stored for the paging check in the GetMoreData callback.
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
            // The add reply's Message is shown as is; a remove reply counts as success only when
            // Message equals "true", ignoring case.
            if (observable instanceof AddFavoriteObserver) {
                AddFavoriteModel modelFav = (AddFavoriteModel) data;
                Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message, 0, "Ok", false, "");
            }
            if (observable instanceof RemoveFavoriteObserver) {
                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
                if (modelFav.Message.equalsIgnoreCase("true")) {
                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else {
                    Utility.ShowToast("Authentication Error!", getActivity());
                }
            }
        }
    }

    /**
     * The first reply builds the adapter. A later page is appended to the adapter's list, and
     * productModel1 then becomes the adapter's model, so item clicks index the whole accumulated
     * list.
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

    /**
     * Builds a fresh adapter whose GetMoreData callback fetches the next page. With 25 results: on
     * page 1, 10 < 25, so page 2 is requested; on page 2, 20 < 25, so page 3 is requested; on page
     * 3, 30 < 25 is false, so setMoreItem(false) stops further loading.
     */
    private void setAdapter(ProductModel ListModel) {
        ListView list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter = new AdapterSearch(getActivity(), onClickFavoriteListener, onShoppingCartAddListener, new AdapterSearch.GetMoreData() {

            @Override
            public void getData() {
                ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                AdapterSearch adapterGrid = (AdapterSearch) grid.getAdapter();
                Log.d("PAGE SCROLL " + PageNumber + "*10", "" + PageNumber * 10);
                if (PageNumber * 10 < totalNoOfRecords) {
                    String SearchText = searchBox.getText().toString();
                    // The page advances only when online; offline, makeCallToSearchAPI shows a
                    // toast, and the same page is asked for again on the next callback.
                    if (Utility.isNetworkConnected(getActivity()))
                        PageNumber++;
                    makeCallToSearchAPI(SearchText);
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        // More items are flagged before the data is set, so the adapter expects another page until
        // the callback turns the flag off.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setOnItemClickListener(this);
    }

    /**
     * Replies arriving after the view is torn down are no longer delivered here; onCreateView
     * registers again.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    public void deleteObserver() {
        ProductObserver.getSharedInstance().deleteObserver(this);
        AddFavoriteObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Opens product details with the clicked position and the whole current model as JSON. The
     * same model is also stored in AppConstant.productModel, which onResume adopts when returning
     * from details.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
        Bundle bundle = new Bundle();
        Log.d("POSITION", position + "---" + new Gson().toJson(productModel1.GetBeerList.get(position)));
        bundle.putString(STATIC_KEY.position.getKey(), "" + position);
        bundle.putString(AppConstant.STATIC_KEY.catName.getKey(), AppConstant.STATIC_KEY.beer.getKey());
        bundle.putString(AppConstant.STATIC_KEY.beerModel.getKey(), new Gson().toJson(productModel1));
        AppConstant.productModel=productModel1;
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
    public void afterTextChanged(Editable s) {
        String SearchText = searchBox.getText().toString();

    }

    // FILTER DIALOG
    public void open_category() {

        Connection.initInstance();
        // The dialog receives this fragment and initPageName, not the page_name that setData may
        // have changed, and is shown under the tag "filter".
        DialogFragmentFilter tFragment = new DialogFragmentFilter(this, this.initPageName, 0);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragmentNotification tPrev = (DialogFragmentNotification) fragmentManager.findFragmentByTag("mypickup_dialog");
        if (tPrev != null) {
            fragmentTransaction.remove(tPrev);
        }
        tFragment.setTargetFragment(this, 1);
        tFragment.show(fragmentManager, "filter");

    }

    /**
     * Clears only the seven filter tags; switch states, paging and the adapter are untouched.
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
     * Rebuilds the tags from Connection.group_names_selection, keyed by group name. For category 3
     * the groups at indexes 0 to 4 are type, varietal, country, region and size; other categories
     * use index 0 for type and 1 for size. For example, a category-3 selection holding only
     * group_names[2] → "12" gives TAG_COUNTRY "12" and empty other tags.
     */
    public void setData(int page_name) {
        Log.d(this.getClass().getName(), "HIT");
        this.page_name = page_name;
        // An empty selection map clears every tag before the search runs.
        if (Connection.group_names_selection.size() > 0) {
            setEmpty();
            if (AppConstant.SelectedCategory >= 0) {
                StoreCategory storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
                if (storeCategory.getCategoryId() == 3) {
                    if (Connection.group_names.length > 0 &&
                            Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        TAG_VARIETAL = Connection.group_names_selection.get(Connection.group_names[1]);
                    }

                    if (Connection.group_names.length > 0 &&
                            Connection.group_names_selection.containsKey(Connection.group_names[2])) {
                        TAG_COUNTRY = Connection.group_names_selection.get(Connection.group_names[2]);
                    }
                    if (Connection.group_names.length > 0 &&
                            Connection.group_names_selection.containsKey(Connection.group_names[3])) {
                        TAG_REGION = Connection.group_names_selection.get(Connection.group_names[3]);
                    }
                    if (Connection.group_names.length > 0 &&
                            Connection.group_names_selection.containsKey(Connection.group_names[4])) {
                        TAG_Size = Connection.group_names_selection.get(Connection.group_names[4]);
                    }
                } else {
                    if (Connection.group_names.length > 0 &&
                            Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        TAG_Size = Connection.group_names_selection.get(Connection.group_names[1]);
                    }
                }
                if (Connection.group_names.length > 0 &&
                        Connection.group_names_selection.containsKey(Connection.group_names[0])) {
                    TAG_TypeName = Connection.group_names_selection.get(Connection.group_names[0]);
                }

            }
            // Price bounds use their own fixed keys and apply whether or not a category is
            // selected.
            if (Connection.group_names_selection.containsKey(STATIC_KEY.PriceRangeMin.getKey())) {
                TAG_PriceMin = Connection.group_names_selection.get(STATIC_KEY.PriceRangeMin.getKey());
            } else {
                TAG_PriceMin = "";
            }
            if (Connection.group_names_selection.containsKey(STATIC_KEY.PriceRangeMax.getKey())) {
                TAG_PriceMax = Connection.group_names_selection.get(STATIC_KEY.PriceRangeMax.getKey());
            } else {
                TAG_PriceMax = "";
            }
        } else {
            setEmpty();
        }
        // Runs the search with the current text and the new tags. Paging is reset so the result
        // replaces the list.
        String SearchText = searchBox.getText().toString();
        adapter = null;
        PageNumber = 1;
        makeCallToSearchAPI("" + SearchText);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Restores both page ids after re-creation; when no saved value exists, getInt returns the
     * current field value.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
     * Adds the fragment only if no fragment is already tagged with its class name and it is not
     * visible. It replaces the frame_layout content with animations and adds the change to the
     * back stack, so Back returns here.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {

            //if the fragment does not exist, add it to fragment manager.

            android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            Log.d(getClass().getSimpleName(), fragment.getClass().getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Hides the logo and shows the page title. With a selected category the title is "FIND " plus
     * the upper-cased category name, such as "FIND WINE"; otherwise page_name is used as a string
     * resource id.
     */
    public void setPageName() {

        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);

        if (AppConstant.SelectedCategory >= 0) {
            String catName = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory).getCategoryName();
            ((TextView) getActivity().findViewById(R.id.page_name)).setText("FIND " + catName.toUpperCase());
            Log.d("SelectedCategory", "" + AppConstant.SelectedCategory);
        } else {
            Log.d("SelectedCategory", "" + AppConstant.SelectedCategory);
            ((TextView) getActivity().findViewById(R.id.page_name)).setText(page_name);
        }

    }

    /**
     * Mirrors the global ClubPrice and InStock flags into the switches; it must run before their
     * listeners are attached.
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
