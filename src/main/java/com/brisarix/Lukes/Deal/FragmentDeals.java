/*
 * Shows a paged list of deal products and lets the user favorite them. Product pages and favorite
 * results arrive through three shared observables (product, add favorite, remove favorite) that
 * update() tells apart by type. onCreateView registers the observers, requests page 1 and builds
 * the favorite click listener. The first product result builds the adapter, and later pages are
 * appended when the adapter's load-more callback fires. Favorites are added on the server when
 * Utility.isUserFBLoggedIn holds; otherwise they are kept as JSON in SharedPreferences under
 * "localfavs". Removal takes the server or local path depending on globalclass.getData().
 */
package com.brisarix.Lukes.Deal;

import android.app.Activity;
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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Favorites.OnClickFavoriteListener;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ProductSearchModel;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.ProductObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteObserver;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment of Deal TAB.
 */

public class FragmentDeals extends Fragment implements Observer, AdapterView.OnItemClickListener {

    View view;
    /**
     * Page index starting at 1. onCreateView resets it, and the load-more callback in setAdapter
     * advances it.
     */
    int PageNumber = 1;//default number == 1 for Deal API
    final int PageSize = 10;// default number == 10 for Deal API
    /**
     * Total record count from the latest product response. Together with PageNumber and PageSize
     * it decides whether another page exists.
     */
    int totalNoOfRecords = 0;
    /**
     * Holds only the most recent page of the response; the accumulated list lives in the adapter's
     * data.
     */
    ProductModel model;
    AdapterDeals adapter;
    protected Globalclass globalclass;
    private SharedPreferences sharedPreferences;
    /**
     * Favorites kept on the device for a user who is not logged in. It is loaded from "localfavs"
     * and rewritten on every local add or remove.
     */
    private ProductModel productModel;
    OnClickFavoriteListener onClickFavoriteListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shown in NoRecordFound when a product result is null or reports zero records.
     */
    String emptyDealsMessage = "";
    private Gson gson;
    String TAG = getClass().getSimpleName();
    private String Favs;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("Deals", new Bundle());
        if (AppConstant.IS_MULTI_STORE) {
            emptyDealsMessage = "Currently no deals available!";
        } else {
            emptyDealsMessage = "Currently no deals available!";
        }
        // Resets the shared model that onItemClick writes and onResume reads back after returning
        // from product details.
        AppConstant.productModel = new ProductModel();
        Log.d("Cart Data", new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList));
        productModel = new ProductModel();
        sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Activity.MODE_PRIVATE);
        gson = new Gson();
        // Null when nothing has been stored, or when the last local removal emptied the list.
        Favs = sharedPreferences.getString("localfavs", null);
        if (Favs != null) {
            productModel = gson.fromJson(Favs, ProductModel.class);
        }

        globalclass = (Globalclass) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.fragment_deals, container, false);
        onShoppingCartAddListener = ((HomeActivity) getActivity()).onShoppingCartAddListener;
        // A recreated view starts again from the first page.
        PageNumber = 1;
        setPageName();
        // Registration happens before the request so that its result, delivered through
        // ProductObserver, reaches update().
        addObserver();
        makeCallToDealAPI();
        // A null adapter tells update() to build a new adapter from the next product result
        // instead of appending to an existing one.
        adapter = null;

        onClickFavoriteListener = new OnClickFavoriteListener() {
            @Override
            public void onItemClick(int pos, String action) {
                // pos indexes the adapter's current list, which can include pages appended after
                // the first.
                if (adapter.getModel() != null) {
                    ProductModel.GetBeer beer = adapter.getModel().GetBeerList.get(pos);
                    if (action.equalsIgnoreCase(AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey())) {
                        if (Utility.isUserFBLoggedIn(globalclass)) {
                            if (beer != null && beer.getProductID() != null)
                                makeCallToAddFavoriteAPI(beer.getProductID());
                            else Log.d(TAG, "Beer is empty");
                        } else {
                            // Not logged in: keep favorites locally
                            ProductModel.GetBeer fav = gson.fromJson(gson.toJson(beer), ProductModel.GetBeer.class);
                            // The beer is copied through a JSON round trip first, so the stored
                            // favorite is a separate object from the adapter's row.
                            productModel.GetBeerList.add(fav);
                            // The count is stored as text matching the list size, for example "3"
                            // after a third favorite is added.
                            productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();
                            String Favs = gson.toJson(productModel);
                            saveLocalFavs(Favs);
                            Log.d("ADD FAV DEAL", Favs);
                            Utility.showAlertDialog(getActivity(), "", "Added To Favorite List", 0, "Ok", false, "");

                        }
                    } else {
                        // A value of 0 sends the removal to the server; any other value removes
                        // the item from the local favorites.
                        if (globalclass.getData() == 0) {
                            makeCallToRemoveFavoriteAPI(beer.getProductID());
                        } else {
                            // The explicit iterator lets every entry with a case-insensitively
                            // matching ProductID be removed during the loop without a
                            // ConcurrentModificationException.
                            Iterator<ProductModel.GetBeer> iterator = productModel.GetBeerList.iterator();
                            while (iterator.hasNext()) {
                                ProductModel.GetBeer GetFav = iterator.next();
                                if (GetFav.ProductID.equalsIgnoreCase(beer.getProductID())) {
                                    iterator.remove();
                                    productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();
                                }
                            }

                            String Favs;
                            // Storing null when the list is empty makes onCreateView skip parsing
                            // on the next start.
                            if (!productModel.totalNoOfRecords.equals("0"))
                                Favs = gson.toJson(productModel);
                            else Favs = null;
                            saveLocalFavs(Favs);
                            // The row's favorite flag is cleared right away on this path. The
                            // server path only shows the dialog that update() raises when the
                            // reply arrives.
                            adapter.getModel().GetBeerList.get(pos).setIsFavorite("false");
                            adapter.notifyDataSetChanged();
                            Utility.showAlertDialog(getActivity(), "", "Removed From Favorite List", 0, "Ok", false, "");
                        }
                    }
                }
            }

            // commit writes synchronously, so the read in the log line already returns the new
            // value.
            private void saveLocalFavs(String Favs) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("localfavs", Favs);
                editor.commit();
                Log.d("LOGIN FALSE DATA", sharedPreferences.getString("localfavs", "EMPTY"));
            }
        };

        ((HomeActivity) getActivity()).showFooterBack();


        // Stays hidden until update() reports a null result or zero records.
        TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
        NoRecordFound.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * All three observables are shared singletons, so update() uses instanceof to tell which one
     * fired.
     */
    private void addObserver() {
        ProductObserver.getSharedInstance().addObserver(this);

        AddFavoriteObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallToDealAPI() {
        // Without a network, no request is sent and no update follows, so the list stays as it is.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        ProductSearchModel model = getDealStatus();
        APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(), model, 0);

    }

    /**
     * Builds the request model for the Deal API.
     *
     * @return ProductSearchModel.
     */
    private ProductSearchModel getDealStatus() {
        // Paging values are sent as strings, and IsDeal is set to "1" on every request built here.
        ProductSearchModel model = new ProductSearchModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = PageSize + "";
        model.PageNumber = PageNumber + "";
        model.UserId = AppConstant.UserId;
        model.IsDeal = "1";
        return model;
    }

    /**
     * Undoes addObserver. Without it, the shared observables would keep calling update() on a
     * fragment whose view is gone.
     */
    public void deleteObserver() {
        ProductObserver.getSharedInstance().deleteObserver(this);

        AddFavoriteObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is torn down, because update() reads the view.
        deleteObserver();
        super.onDestroyView();
    }

    public void replace_fragment(Fragment fragment) {
        // The fragment's class name serves as its tag, so a second fragment of the same class is
        // not added. addToBackStack lets Back return to the deals list.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    /**
     * Changes the host activity's header, hiding the logo and showing the deals title.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_deals);
    }

    private void makeCallToAddFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddFavoriteModel model = getAddFavoriteStatus(ProductId);
        APIManager.getSharedInstance().makeAddFavAPIRequest(getActivity(), model, "");
    }

    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
        AddFavoriteModel model = new AddFavoriteModel();
        model.ProductId = ProductId;
        model.AuthenticationId = AppConstant.UserId;
        // Every favorite added from this screen uses the tab name "Product".
        model.TabName = "Product";
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        RemoveFavoriteModel model = getRemoveFavoriteStatus(ProductId);
        APIManager.getSharedInstance().makeRemoveFavAPIRequest(getActivity(), model, "");
    }

    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel model = new RemoveFavoriteModel();
        model.AuthenticationId = AppConstant.UserId;
        model.ProductId = ProductId;
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /**
     * It sets the response data to adapter setData().
     *
     * @param ListModel ProductModel.
     */
    private void setAdapter(final ProductModel ListModel) {
        // Called from update() only while adapter is null, so it normally runs once for each view.
        ListView list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter =
                new AdapterDeals(this.getActivity(), onClickFavoriteListener, onShoppingCartAddListener, new AdapterDeals.GetMoreData() {
                    @Override
                    public void getData() {
                        ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                        AdapterDeals adapterGrid = (AdapterDeals) grid.getAdapter();
                        // Decides whether another page remains. With 25 records, page 1 gives 10 <
                        // 25, page 2 gives 20 < 25, and page 3 gives 30, which is not below 25, so
                        // loading more is turned off.
                        if (PageNumber * PageSize < totalNoOfRecords) {
                            // When offline, the page is not advanced, makeCallToDealAPI shows a
                            // toast, and the same page is tried on the next callback.
                            if (Utility.isNetworkConnected(getActivity()))
                                PageNumber++;
                            makeCallToDealAPI();
                        } else {
                            adapterGrid.setMoreItem(false);
                            adapterGrid.notifyDataSetChanged();
                        }
                    }
                });
        list.setAdapter(adapter);
        // Loading more starts enabled; the callback turns it off once every record is loaded.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setOnItemClickListener(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null product payload is treated as "no deals" and shows the empty message. Null
        // favorite payloads are ignored.
        if (data == null) {
            if (!(observable instanceof ProductObserver))
                return;
            TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
            NoRecordFound.setText(emptyDealsMessage);
            NoRecordFound.setVisibility(View.VISIBLE);
        } else {
            if (observable instanceof ProductObserver) {
                if (adapter == null) {
                    // totalNoOfRecords arrives as text and is parsed. A count of zero shows the
                    // empty message, but the adapter is still built.
                    model = (ProductModel) data;
                    if (Integer.parseInt(model.totalNoOfRecords) <= 0) {

                        TextView NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);

                        NoRecordFound.setText(emptyDealsMessage);
                        NoRecordFound.setVisibility(View.VISIBLE);
                    }

                    setAdapter(model);
                } else {


                    model = (ProductModel) data;
                    ListView grid = (ListView) view.findViewById(R.id.list_product_detail);
                    AdapterDeals adapterGrid = (AdapterDeals) grid.getAdapter();


                    // A later page is appended to the adapter's existing list rather than
                    // replacing it.
                    adapter.getData().GetBeerList.addAll(model.GetBeerList);

                    adapterGrid.notifyDataSetChanged();
                }

                // Refreshed after every page, so the load-more check uses the latest count.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            }

            if (observable instanceof AddFavoriteObserver) {
                AddFavoriteModel modelFav = (AddFavoriteModel) data;
                Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message, 0, "Ok", false, "");
            }
            if (observable instanceof RemoveFavoriteObserver) {
                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
                // A Message of "true" is the success case; any other value shows an authentication
                // error.
                if (modelFav.Message.equalsIgnoreCase("true")) {

                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else {
                    Utility.ShowToast("Authentication Error!", getActivity());
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The details screen receives the row position and the whole list as JSON.
        // AppConstant.productModel is set too, so onResume can take back any changes.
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

        ((HomeActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();
        if (adapter != null) {
            ProductModel productModel;

            // The cart flag is checked first and reset once used, in which case isProductDetails
            // is left as it was. After product details, the shared model replaces the adapter's
            // data.
            if (AppConstant.isCartClicked) {
                AppConstant.isCartClicked = false;
                productModel = adapter.getModel();
            } else {
                if (AppConstant.isProductDetails) {
                    AppConstant.isProductDetails = false;
                    productModel = AppConstant.productModel;
                } else {
                    productModel = adapter.getModel();
                }
            }

            // The adapter is rebound to the model that the branch above chose.
            adapter.setData(productModel);
            adapter.notifyDataSetChanged();

        }
    }
}
