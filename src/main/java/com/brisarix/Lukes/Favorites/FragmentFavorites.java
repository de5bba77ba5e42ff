/*
 * Displays the favourites list in a ListView and lets rows be removed, in one of two modes chosen
 * by globalclass.getData(). When it is 0, the list is fetched page by page through APIManager and
 * removals are sent to the API. Otherwise the list is read from, and written back to, a JSON
 * string in SharedPreferences under "localfavs". API replies arrive later through update(), which
 * this fragment receives after registering with the shared ProductObserver and
 * RemoveFavoriteObserver in onCreateView, and stops receiving in onDestroyView. onResume
 * re-filters the shown list against favourite flags and the shopping cart after other screens
 * return here.
 */
package com.brisarix.Lukes.Favorites;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ProductSearchModel;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Observer.ProductObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteObserver;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Search.FragmentFindProduct;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/*
    Shows the user's favourite items. Items can be removed from the list here:
    through the API when logged in, otherwise from the locally stored list.
 */
public class FragmentFavorites extends Fragment implements Observer, AdapterView.OnItemClickListener {

    View view;
    AdapterFavorites adapter;
    /*
        Pagination
         */
    int PageNumber = 1;
    /**
     * Rows requested per API page; together with the 1-based PageNumber it decides, in the
     * adapter's GetMoreData callback, whether another page exists.
     */
    final int PageSize = 10;
    /**
     * Total count reported by the latest list reply; it stays 0 until a reply arrives, so the
     * load-more check fails before then.
     */
    int totalNoOfRecords = 0;
    TextView NoRecordFound;
    SharedPreferences sharedPrefs = null;
    Gson gson;
    OnClickFavoriteListener onClickFavoriteListener;
    /**
     * Product IDs of the removals sent to the API, oldest first. Each reply arrives later through
     * update(), which takes the oldest ID and removes the row with that product ID.
     */
    LinkedList<String> pendingRemoveIds = new LinkedList<>();
    OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Latest list reply from the API; null until update() receives one, and removal replies only
     * remove rows once it is set.
     */
    ProductModel model;
    Globalclass globalclass;
    /**
     * List parsed from "localfavs" in local mode; the remove action edits it directly and rebuilds
     * the adapter from it.
     */
    ProductModel productModel;
    FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        gson = new Gson();
        globalclass = (Globalclass) getActivity().getApplicationContext();
        AppConstant.productModel = new ProductModel();
        String Favs;
        sharedPrefs = getActivity().getSharedPreferences(LocalData.SHARED_PREF,Context.MODE_PRIVATE);
        // Read before the mode check so local mode can build the list straight from this JSON;
        // null means nothing is stored.
        Favs =  sharedPrefs.getString("localfavs", null);

        view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("FavoriteList", bundle);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.layout_favourites);
        Utility.deepChangeTextColor(viewGroup);
        Utility.setDrawable(getContext(),R.drawable.favorite_unselected,AppConstant.iconColor);
        Utility.setDrawable(getContext(),R.drawable.cart_unselected,AppConstant.iconColor);
        NoRecordFound = (TextView) view.findViewById(R.id.NoRecordFound);
        onShoppingCartAddListener = ((HomeActivity)getActivity()).onShoppingCartAddListener;

        // Reset so that, in a recreated view, the next list reply is treated as a first page that
        // creates the adapter, not as a page appended to a stale one.
        PageNumber = 1;
        adapter = null;
        pendingRemoveIds.clear();

        onClickFavoriteListener = new OnClickFavoriteListener() {
            @Override
            public void onItemClick(int pos, String action) {
                // Only the remove action is handled; API mode removes the row later, when the
                // reply reaches update(), while local mode removes it here at once.
                if (adapter.getModel()!=null && action.equalsIgnoreCase(AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey())) {
                    if (globalclass.getData() == 0) {
                        makeCallToRemoveFavoriteAPI(adapter.getModel().GetBeerList.get(pos).getProductID());
                    } else {
                        String listStr = null;
                        productModel.GetBeerList.remove(pos);
                        // The count is kept as a string of the remaining rows, e.g. removing one
                        // of 3 rows gives "2".
                        productModel.totalNoOfRecords=""+productModel.GetBeerList.size();
                        // When the last row goes, listStr stays null and saveLocalFavs(null) drops
                        // the key, as SharedPreferences treats a null string as a removal; the
                        // next open then shows the empty message.
                        if(!productModel.totalNoOfRecords.equals("0")){
                            String listString = gson.toJson(productModel);
                            listStr = listString;
                        }else{
                            setEmptyListMessage();
                        }
                        // Rebuilding the adapter also points getProductModel at productModel,
                        // which onResume reuses.
                        setAdapter(productModel);
                        saveLocalFavs(listStr);
                    }
                }
            }
        };
        setPageName();
        addObserver();

        // In API mode the adapter is not built here; the first page arrives later in update(),
        // which creates it.
        if (globalclass.getData() == 0) {
            makeCallToFavAPI();
        }else{
            if(Favs!=null){
                NoRecordFound.setVisibility(View.GONE);
                productModel = gson.fromJson(Favs, ProductModel.class);
                setAdapter(productModel);
            }else {
                setEmptyListMessage();
            }
        }

        view.findViewById(R.id.add_more_item_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace_remove_fragment(new FragmentHome(), new FragmentFindProduct());
            }
        });
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }
    private void setEmptyListMessage() {
        NoRecordFound.setText("Your favourites list is empty!");
        NoRecordFound.setVisibility(View.VISIBLE);
    }

    protected void saveLocalFavs(String Favs) {

        // commit() writes synchronously, so the stored JSON is current before the log line reads
        // it back.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("localfavs", Favs);
        editor.commit();
        Log.d("LOGIN FALSE DATA", sharedPrefs.getString("localfavs", "EMPTY"));
    }

    public void replace_remove_fragment(Fragment fragment_down, Fragment fragment_up) {

        // Does nothing if fragment_up is already visible. Otherwise it clears the whole back
        // stack, then in one transaction replaces the container first with fragment_down and then
        // with fragment_up, so fragment_up is the one left showing.
        if (!fragment_up.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            int backStackCount = fragmentManager.getBackStackEntryCount();
            if (backStackCount > 0)
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(null);
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }

    }

    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            RemoveFavoriteModel model = getRemoveFavoriteStatus(ProductId);
            // Queued before the request is sent so the reply handled in update() can poll it;
            // replies are matched to IDs first in, first out.
            pendingRemoveIds.add(ProductId);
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

    private void addObserver() {
        ProductObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteObserver.getSharedInstance().addObserver(this);
    }


    private void makeCallToFavAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ProductSearchModel model = getFavStatus();
            APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(), model,0);
        }
    }

    /**
     * Builds the list request for the current PageNumber with IsFavorite "1"; every numeric field
     * is sent as a string.
     */
    private ProductSearchModel getFavStatus(){
        ProductSearchModel model = new ProductSearchModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        model.PageNumber = PageNumber+"";
        model.PageSize = PageSize+"";
        model.IsFavorite = "1";
        return model;
    }

    public void deleteObserver() {
        ProductObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps update() from touching this destroyed view; onCreateView
        // registers again for a new view.
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void replace_fragment(Fragment fragment) {
        // Adds the fragment only when none with its class-name tag is found and it is not visible;
        // the back stack entry is named after this class.
        Fragment fragmentcheck = getFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (fragmentcheck == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(FragmentFavorites.class.getName());
                ft.commit();
            }
        }
    }
    /**
     * Hides the header logo and shows the favourites title in the activity's header instead.
     */
    public void setPageName(){
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(getResources().getString(R.string.app_name_home));
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(getResources().getString(R.string.page_favorites));
    }
    /**
     * Creates a fresh adapter for ListModel, turns on the load-more state and keeps ListModel in
     * getProductModel for onResume.
     */
    private void setAdapter(final ProductModel ListModel) {
        ListView list = (ListView) view.findViewById(R.id.list_product_detail);
        adapter = new AdapterFavorites(getActivity(),onClickFavoriteListener,onShoppingCartAddListener, new AdapterFavorites.GetMoreData() {
            @Override
            public void getData() {
                ListView grid = (ListView) (view).findViewById(R.id.list_product_detail);
                AdapterFavorites adapterGrid = (AdapterFavorites) grid.getAdapter();
                // E.g. with 25 records: page 1 gives 10 < 25, so page 2 is requested; page 2 gives
                // 20 < 25, so page 3; page 3 gives 30, so load-more is switched off. Local mode
                // always takes the else branch.
                if ((PageNumber * PageSize) < totalNoOfRecords && globalclass.getData() == 0) {
                    // PageNumber only advances when online; offline, makeCallToFavAPI just shows
                    // its toast, and the same page is asked for next time.
                    if (Utility.isNetworkConnected(getActivity()))
                        PageNumber++;
                    makeCallToFavAPI();
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        getProductModel = ListModel;
        list.setOnItemClickListener(this);
    }

    /**
     * Last list handed to setAdapter; onResume filters and reuses this object.
     */
    ProductModel getProductModel = new ProductModel();
    @Override
    public void update(Observable observable, Object data) {
        // A null list reply shows the empty-list message. A null removal reply drops its pending
        // product ID.
        if(data==null){
            if (observable instanceof RemoveFavoriteObserver)
                pendingRemoveIds.poll();
            if (observable instanceof ProductObserver)
                setEmptyListMessage();
            return;
        }
        if (observable instanceof ProductObserver) {
            // The first list reply creates the adapter; each later reply is a further page whose
            // rows are appended to the adapter's data.
            if (adapter == null) {
                model = (ProductModel) data;
                setAdapter(model);
                if (Integer.parseInt(model.totalNoOfRecords) <= 0) {
                    setEmptyListMessage();
                }
            } else {
                NoRecordFound.setVisibility(View.GONE);
                model = (ProductModel) data;
                ListView grid = (ListView) (view).findViewById(R.id.list_product_detail);
                AdapterFavorites adapterGrid = (AdapterFavorites) grid.getAdapter();
                adapter.getData().GetBeerList.addAll(model.GetBeerList);
                adapterGrid.notifyDataSetChanged();
            }
            // The reply's count is a string; a non-numeric value makes parseInt throw
            // NumberFormatException here.
            totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
        }

        if (observable instanceof RemoveFavoriteObserver) {
            RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
            // The oldest pending ID is taken whatever the outcome, which keeps the queue in step
            // with the order of replies.
            String removedId = pendingRemoveIds.poll();
            if(modelFav.Message.equalsIgnoreCase("true")) {
                if(model!=null){
                // Only the first row with the removed ID is taken out.
                for (int i = 0; i < adapter.getModel().GetBeerList.size(); i++) {
                    if (adapter.getModel().GetBeerList.get(i).getProductID().equals(removedId)) {
                        adapter.getModel().GetBeerList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                if(adapter.getModel().GetBeerList.size()<=0)
                    setEmptyListMessage();}
                // The confirmation is shown on a "true" reply even when no list reply has arrived
                // and so no row was removed.
                Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
            }else{
                Utility.ShowToast("Authentication Error!",getActivity());
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked position and the whole list as JSON to ProductDetailsActivity, and
        // shares the same list object through AppConstant.productModel, which onResume reads back
        // when isProductDetails is set.
        Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
        Bundle bundle = new Bundle();

        Log.d("POSITION",position+"---"+new Gson().toJson(adapter.getModel()));
        bundle.putString(AppConstant.STATIC_KEY.position.getKey(),position+"");
        bundle.putString(AppConstant.STATIC_KEY.catName.getKey(),AppConstant.STATIC_KEY.beer.getKey());
        bundle.putString(AppConstant.STATIC_KEY.beerModel.getKey(),new Gson().toJson(adapter.getModel()));
        AppConstant.productModel = adapter.getModel();
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).onShoppingCartAddListener.onQunatityChange();
        // The source list depends on flags set by other screens: a cart click or the default case
        // reuses getProductModel, while a return from product details uses
        // AppConstant.productModel; each flag is cleared once used.
        ProductModel newListModel = new ProductModel();
        if (adapter != null) {

            if(AppConstant.isCartClicked){
                AppConstant.isCartClicked = false;
                newListModel = getProductModel;
            }else if(AppConstant.isProductDetails){
                AppConstant.isProductDetails = false;
                newListModel = AppConstant.productModel;
            }else{
                newListModel = getProductModel;
            }

            // E.g. rows [A(false), B(false), C(true)]: at i=0, A is removed and i drops to -1; the
            // loop then checks B at index 0 and removes it, leaving only C.
            for (int i = 0; i < newListModel.GetBeerList.size(); i++) {
                ProductModel.GetBeer getBeer = newListModel.GetBeerList.get(i);
                if (getBeer.getIsFavorite().equalsIgnoreCase("false")) {
                    newListModel.GetBeerList.remove(i);
                    // the next item has shifted into index i
                    i--;
                }
            }

            // Cart flags are refreshed after filtering so only the remaining rows are marked
            // before the adapter gets the list.
            newListModel = checkShoppingCart(newListModel);
            adapter.setData(newListModel);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sets isShoppingCart to "true" or "false" on every row and returns the same list object. A
     * row is "true" when any cart entry's first item has its product ID. Each cart entry is a map
     * keyed by list_beer, list_fav or list_deal. Deal entries hold their product in GetBeerList too.
     */
    public ProductModel checkShoppingCart(ProductModel list) {
        for (int proddtPos = 0; proddtPos < list.GetBeerList.size(); proddtPos++) {
            ProductModel.GetBeer beerModel = list.GetBeerList.get(proddtPos);
            // With a null or empty cart, every row gets "false".
            if(ShoppingItemSingleton.getInstance().shoppingCartList!=null&&ShoppingItemSingleton.getInstance().shoppingCartList.size()>0) {
                boolean isExist=false;
                for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {

                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isExist = true;
                        }
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isExist = true;
                        }

                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(beerModel.getProductID())) {
                            isExist = true;
                        }
                    }

                    // The flag is rewritten for each cart entry, but isExist only switches from
                    // false to true within a row, so the last write is "true" exactly when some
                    // entry matched.
                    if (isExist) {
                        list.GetBeerList.get(proddtPos).isShoppingCart = "true";
                    } else {
                        list.GetBeerList.get(proddtPos).isShoppingCart = "false";
                    }
                }
            }else{
                list.GetBeerList.get(proddtPos).isShoppingCart = "false";
            }

        }
        return list;
    }

}
