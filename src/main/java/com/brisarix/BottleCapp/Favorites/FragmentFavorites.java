/*
 * Shows the user's favorite products in a paged list, loaded from the server when
 * globalclass.getData() is 0 and otherwise from a JSON copy kept in SharedPreferences under
 * "localfavs". onCreateView registers this fragment with the shared ProductObserver and
 * RemoveFavoriteObserver, then requests page 1 or reads the stored copy. Server replies arrive
 * through update(), which builds the adapter on the first page, appends later pages, and removes a
 * row after a successful removal reply. onResume refilters the adapter's list and refreshes the
 * cart flags, and onDestroyView unregisters both observers.
 */
package com.brisarix.BottleCapp.Favorites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.FragmentHome;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.ProductSearchModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Observer.ProductObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteObserver;
import com.brisarix.BottleCapp.ProductDetails.ProductDetailsActivity;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Search.FragmentFindProduct;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/**
 * Receives server replies as an Observer of two shared observables, and opens product details when
 * a list row is tapped.
 */
public class FragmentFavorites extends Fragment implements Observer, AdapterView.OnItemClickListener {
    //Global objects
    View view;
    /**
     * Product IDs of the server-side removals awaiting their replies, oldest first. update() takes
     * the oldest ID on each RemoveFavoriteObserver reply and, on success, removes the row with
     * that product ID.
     */
    LinkedList<String> pendingRemoveIds = new LinkedList<>();
    /**
     * The last product page received from ProductObserver; update() removes rows after a removal
     * reply only when this is non-null.
     */
    ProductModel model;
    Globalclass globalclass;
    //model class used for storing favorite list data
    ProductModel productModel;
    Gson gson;
    SharedPreferences sharedPrefs;
    OnClickFavoriteListener onClickFavoriteListener;
    AdapterFavorites adapter;
    TextView NoRecordFound;
    OnShoppingCartAddListener onShoppingCartAddListener;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Pages start at 1. With PageSize 10 and 25 records, pages 1, 2 and 3 are requested (10 < 25,
     * 20 < 25), then paging stops because 30 is not below 25.
     */
    int PageNumber = 1;
    final int PageSize = 10;
    int totalNoOfRecords = 0;

    /**
     * The list most recently passed to setAdapter, which onResume filters and hands back to the
     * adapter.
     */
    ProductModel getProductModel = new ProductModel();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        gson = new Gson();
        globalclass = (Globalclass) getActivity().getApplicationContext();
        // Cleared here so onResume never sees a product model left over from an earlier screen.
        AppConstant.productModel = new ProductModel();
        sharedPrefs = getActivity().getSharedPreferences(
                LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        // Read before any view is built; null means no favorites are stored on the device.
        String Favs = sharedPrefs.getString("localfavs", null);

        view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        //sending event of Favorite List
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("FavoriteList", bundle);

        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.layout_favourites);
        Utility.deepChangeTextColor(viewGroup);
        Utility.setDrawable(getContext(), R.drawable.favorite_unselected, AppConstant.iconColor);
        Utility.setDrawable(getContext(), R.drawable.cart_unselected, AppConstant.iconColor);
        NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);

        // Assumes the host activity is HomeActivity; any other host makes this cast throw.
        onShoppingCartAddListener = ((HomeActivity)getActivity()).onShoppingCartAddListener;

        // Resetting the page and the adapter makes the first ProductObserver reply build a fresh
        // adapter instead of appending to an old one.
        PageNumber = 1;
        adapter = null;
        onClickFavoriteListener = new OnClickFavoriteListener() {
            @Override
            public void onItemClick(int pos, String action) {
                if (adapter.getModel() != null) {

                    if (action.equalsIgnoreCase(AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey())) {
                        String Favs = null;
                        // In server mode the row stays visible until the removal reply arrives in
                        // update().
                        if (globalclass.getData() == 0) {
                            makeCallToRemoveFavoriteAPI(adapter.getModel().GetBeerList.get(pos).getProductID());

                        } else {

                            // Local removal is by position. With three stored items, removing one
                            // sets the count to "2" and saves the JSON; when the count reaches "0"
                            // the stored value becomes null, so the next visit shows the empty
                            // message.
                            productModel.GetBeerList.remove(pos);
                            productModel.totalNoOfRecords = productModel.GetBeerList.size() + "";
                            if (!productModel.totalNoOfRecords.equals("0")) {
                                Favs = gson.toJson(productModel);
                            } else {
                                Favs = null;
                                setEmptyListMessage();
                            }
                            setAdapter(productModel);
                            saveLocalFavs(Favs);

                        }
                    }
                }
            }
        };
        // Observers are added before the first request so that its reply reaches update().
        setPageName();
        addObserver();

        //Data from local or server depending on user login status
        if (globalclass.getData() == 0) {
            makeCallToFavAPI();
        } else if (Favs != null) {
            NoRecordFound.setVisibility(View.GONE);
            productModel = gson.fromJson(Favs, ProductModel.class);
            setAdapter(productModel);
        } else {
            setEmptyListMessage();
        }

        view.findViewById(R.id.add_more_item_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the back stack, then shows the product search screen over the home
                // screen.
                replace_remove_fragment(new FragmentHome(), new FragmentFindProduct());
            }
        });

        ((HomeActivity)getActivity()).showFooterBack();
        return view;
    }

    private void setEmptyListMessage() {
        NoRecordFound.setText("Your favourites list is empty!");
        NoRecordFound.setVisibility(View.VISIBLE);
    }

    /**
     * Writes synchronously with commit(); passing null removes the "localfavs" entry, as
     * SharedPreferences treats a null string as removal.
     */
    protected void saveLocalFavs(String favs) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("localfavs", favs);
        editor.commit();
        Log.d("LOGIN FALSE DATA", sharedPrefs.getString("localfavs", "EMPTY"));
    }

    //Clear the back stack and show fragment_up on top of fragment_down
    public void replace_remove_fragment(Fragment fragment_down, Fragment fragment_up) {
        // Both replacements go into one transaction, so the back stack holds a single entry for
        // the pair.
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
     * When offline only a toast is shown and no ID is queued, so pendingRemoveIds holds exactly
     * one ID per request actually sent.
     */
    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            RemoveFavoriteModel model = getRemoveFavoriteStatus(ProductId);
            // Queued in send order; update() takes IDs oldest first, so replies are matched to
            // requests by their arrival order.
            pendingRemoveIds.add(ProductId);
            APIManager.getSharedInstance().makeRemoveFavAPIRequest(getActivity(), model, "");
        }

    }

    /**
     * Builds the removal request from the signed-in user, the current store and the product ID.
     */
    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel model = new RemoveFavoriteModel();
        model.AuthenticationId = AppConstant.UserId;
        model.ProductId = ProductId;
        model.StoreId = AppConstant.StoreId;
        return model;
    }


    //Existing Observers added
    private void addObserver() {
        ProductObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteObserver.getSharedInstance().addObserver(this);
    }

    //Request the favorites list from the server if network is available
    private void makeCallToFavAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // The request asks for favorites only (IsFavorite "1"), using the current PageNumber
            // and PageSize.
            ProductSearchModel model = getFavStatus();
            APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(), model, 0);
        }

    }

    //Build the request for the current page of favorites
    private ProductSearchModel getFavStatus() {
        ProductSearchModel model = new ProductSearchModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        model.PageNumber =  "" + PageNumber;
        model.PageSize = "" + PageSize;
        model.IsFavorite = "1";
        return model;
    }

    //Remove/Delete observers
    public void deleteObserver() {
        // Both observables are shared singletons, so without this they would keep calling update()
        // on a fragment whose view is gone.
        ProductObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        deleteObserver();

        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void replace_fragment(Fragment fragment) {
        // Skips the switch when a fragment of the same class is already registered by tag or is
        // visible; the entry is named after this class so it can be found on the back stack.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(FragmentFavorites.class.getName());
                ft.commit();

            }


        }

    }

    //set Page name to Favourites
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_favorites);
    }

    //Set adapter
    private void setAdapter(ProductModel ListModel) {
        // Every call creates a new adapter, so earlier adapter state such as the more-items flag
        // is discarded.
        ListView list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter = new AdapterFavorites(getActivity(), onClickFavoriteListener, onShoppingCartAddListener, new AdapterFavorites.GetMoreData() {
            @Override
            public void getData() {
                ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                AdapterFavorites adapterGrid = (AdapterFavorites) grid.getAdapter();

                // More pages are fetched only in server mode. PageNumber moves forward only when
                // online; offline, makeCallToFavAPI just shows a toast, so the same page is asked
                // for again on the next scroll.
                if (PageNumber * PageSize < totalNoOfRecords && globalclass.getData() == 0) {
                    if (Utility.isNetworkConnected(getActivity())) {
                        PageNumber = PageNumber + 1;
                    }
                    makeCallToFavAPI();
                } else {
                    // With no more pages to fetch, the adapter stops showing its load-more state.
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        // Same object the adapter received, so later edits to this list by onResume reach the
        // adapter's data.
        getProductModel = ListModel;
        list.setOnItemClickListener(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        // A null reply still takes one queued ID from a removal, keeping later replies matched to
        // their requests, and then shows the empty message.
        if (arg == null) {
            if (o instanceof RemoveFavoriteObserver) {
                pendingRemoveIds.poll();
            }
            setEmptyListMessage();
        } else {

            if (o instanceof ProductObserver) {
                // The first page builds the adapter; parseInt throws if totalNoOfRecords is not a
                // number.
                if (adapter == null) {
                    model = (ProductModel) arg;
                    setAdapter(model);
                    if (Integer.parseInt(model.totalNoOfRecords) <= 0) {
                        setEmptyListMessage();
                    }
                } else {
                    NoRecordFound.setVisibility(View.GONE);
                    model = (ProductModel) arg;
                    ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                    AdapterFavorites adapterGrid = (AdapterFavorites) grid.getAdapter();
                    // Later pages are appended to the adapter's current list, and the list is
                    // refreshed in place.
                    adapter.getData().GetBeerList.addAll(model.GetBeerList);
                    adapterGrid.notifyDataSetChanged();
                }
                // The total is updated from each page, which keeps the paging check in getData()
                // current.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            }
            if (o instanceof RemoveFavoriteObserver) {

                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) arg;
                // Taken before the success check, so a failed reply also uses up its ID.
                String removedId = pendingRemoveIds.poll();
                if (modelFav.Message.equalsIgnoreCase("true")) {
                    if (model != null) {
                        // Removes only the first row whose product ID matches the polled ID.
                        for (int i = 0; i < adapter.getModel().GetBeerList.size(); i++) {
                            if (adapter.getModel().GetBeerList.get(i).getProductID().equals(removedId)) {
                                adapter.getModel().GetBeerList.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();

                        if (adapter.getModel().GetBeerList.size() <= 0) {
                            setEmptyListMessage();
                        }
                    }
                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else
                    Utility.ShowToast("Authentication Error!", getActivity());

            }
        }
    }

    //Item selection on list view
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the tapped position and the whole list as JSON; AppConstant.productModel also
        // holds the list, so onResume can pick up changes made on the details screen.
        Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
        Bundle bundle = new Bundle();
        Log.d("POSITION", position + "---" + new Gson().toJson(adapter.getModel()));
        bundle.putString(AppConstant.STATIC_KEY.position.getKey(), position + "");
        bundle.putString(AppConstant.STATIC_KEY.catName.getKey(), AppConstant.STATIC_KEY.beer.getKey());
        bundle.putString(AppConstant.STATIC_KEY.beerModel.getKey(), new Gson().toJson(adapter.getModel()));
        AppConstant.productModel = adapter.getModel();
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity())
            .onShoppingCartAddListener.onQunatityChange();
        ProductModel productModel = new ProductModel();
        // The source list is chosen by flags set elsewhere: after a cart visit the cached list is
        // reused, after product details the shared AppConstant.productModel is used, and each flag
        // is cleared once read.
        if (adapter != null) {
        if (AppConstant.isCartClicked) {
            AppConstant.isCartClicked = false;

            productModel = getProductModel;
        } else if (AppConstant.isProductDetails) {
            AppConstant.isProductDetails = false;
            productModel = AppConstant.productModel;
        } else {
            productModel = getProductModel;
        }

            //Drop items that are no longer favorites
            for (int i = 0; i < productModel.GetBeerList.size(); i++) {
                ProductModel.GetBeer getBeer = productModel.GetBeerList.get(i);
                if (getBeer.getIsFavorite().equalsIgnoreCase("false")) {
                    productModel.GetBeerList.remove(i);
                    i--;
                }
            }

            // The filtered list is passed through checkShoppingCart before the adapter is
            // refreshed.
            productModel = checkShoppingCart(productModel);
            adapter.setData(productModel);
            adapter.notifyDataSetChanged();
        }
    }
    //Code to check shopping cart
    public ProductModel checkShoppingCart(ProductModel productModel) {
        // For each product, scans the cart entries. Each entry is a map keyed by the list_beer,
        // list_fav or list_deal string, and only the first item of that entry is compared by
        // ProductID. With a null or empty cart every product is marked "false".
        for (int proddtPos = 0; proddtPos < productModel.GetBeerList.size(); proddtPos++) {
            ProductModel.GetBeer beerModel = productModel.GetBeerList.get(proddtPos);
            if (ShoppingItemSingleton.getInstance().shoppingCartList != null && ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {

                for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                    // Reset for each cart entry; a match writes "true" and stops the scan, while
                    // each miss writes "false", so the flag ends "true" only when some entry
                    // matched.
                    boolean isInCart = false;
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isInCart = true;
                        }
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isInCart = true;
                        }
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal)).GetDealsList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isInCart = true;
                        }
                    }


                    if (isInCart) {
                        productModel.GetBeerList.get(proddtPos).isShoppingCart = "true";
                        break;
                    } else {
                        productModel.GetBeerList.get(proddtPos).isShoppingCart = "false";
                    }
                }

            } else {
                productModel.GetBeerList.get(proddtPos).isShoppingCart = "false";
            }
        }
        return productModel;
    }
}
