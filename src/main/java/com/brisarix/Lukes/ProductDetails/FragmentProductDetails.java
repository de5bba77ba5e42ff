/*
 * Shows the details of one product and lets the user mark it as a favorite or put it in the
 * shopping cart. onCreateView reads the product from the fragment arguments by position, sends a
 * detail request through APIManager and registers the fragment on three shared Observable
 * singletons. update() later receives detail, add-favorite and remove-favorite results and fills
 * the views. When globalclass.getData() returns 0, favorites go through the server API. Otherwise
 * they are kept as a JSON ProductModel in SharedPreferences under "localfavs". The observers added
 * in onCreateView are removed again in onDestroyView.
 */
package com.brisarix.Lukes.ProductDetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.ProductDetailModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ProductModel.GetBeer;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Observer.AddFavoriteDetailObserver;
import com.brisarix.Lukes.Observer.ProductDetailObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteDetailObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Review.FragmentShowReview;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements java.util.Observer so that results published on ProductDetailObserver,
 * AddFavoriteDetailObserver and RemoveFavoriteDetailObserver reach update().
 */
public class FragmentProductDetails extends Fragment implements Observer {

    protected Globalclass globalclass;
    /**
     * ProductID and IsFavorite are seeded once, by the first findModelOfProduct call. IsFavorite
     * is the string "true" or "false" and is compared case-insensitively. ModelDataString is the
     * JSON of the list entry, rebuilt on later findModelOfProduct calls.
     */
    String ProductID, IsFavorite, ModelDataString, page;
    /**
     * Holds the last detail response set by update(). It is null until that response arrives, and
     * it is handed to the reviews screen as a Parcelable.
     */
    ProductDetailModel model;
    Bundle bundleModel;
    OnShoppingCartAddListener onShoppingCartAddListener;
    Button addToCartBtn;
    FirebaseAnalytics mFirebaseAnalytics;
    private RatingBar ratingBar;
    View view;
    /**
     * Index of this product in the argument model's GetBeerList, and also in
     * AppConstant.productModel.GetBeerList, so both lists must hold the product at the same index.
     */
    int position;
    /**
     * Makes the first findModelOfProduct call take ProductID and IsFavorite from the list entry;
     * later calls write IsFavorite back instead.
     */
    boolean isFirstTime = true;
    private SharedPreferences sharedPreferences;
    private Gson gson;
    /**
     * Local favorites list. It starts empty and is replaced by the stored JSON when "localfavs"
     * exists.
     */
    private ProductModel productModel;
    /**
     * Serialized form of productModel; null means nothing is stored.
     */
    private String Favs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Each screen open is logged as a "ProductDetails" analytics event with no parameters.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        mFirebaseAnalytics.logEvent("ProductDetails", new Bundle());

        productModel = new ProductModel();

        sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);

        gson = new Gson();

        // The local favorites are loaded before anything else reads productModel, so the favorite
        // click handler works on the stored list.
        Favs = sharedPreferences.getString("localfavs", null);

        if (Favs != null) {
            productModel = gson.fromJson(Favs, ProductModel.class);

        }

        globalclass = (Globalclass) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.fragment_product_details, container, false);

        addToCartBtn = view.findViewById(R.id.add_cart);

        // The listener comes from a static field on ProductDetailsActivity; the cart button and
        // onResume both call it.
        onShoppingCartAddListener = ProductDetailsActivity.onShoppingCartAddListener;

        setPageName();

        // The arguments must be read before findModelOfProduct, because that method indexes the
        // list with position and reads bundleModel.
        bundleModel = getArguments();
        // Bundle.getString(key, default) exists only from API 12. On older devices page stays null
        // and position stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            page = bundleModel.getString(AppConstant.STATIC_KEY.catName.getKey(), "");
            // position is passed as a string. If the key is missing, the "" default makes parseInt
            // throw NumberFormatException.
            position = Integer.parseInt(bundleModel.getString(AppConstant.STATIC_KEY.position.getKey(), ""));
        }

        // First call, so ProductID and IsFavorite are taken from the list entry at position.
        findModelOfProduct();

        // A ProductID of "0" means no detail request is sent. The alert is shown instead, and the
        // views keep their layout values.
        if (ProductID.equals("0")) {
            Utility.showAlertDialog(getActivity(), "", "Product details not found!", 0, "Ok", false, "");
        } else {
            // The detail result arrives later through update(); addObserver is called further down
            // in this method.
            makeCallToDetailAPI();
            if (isProduccInCart()) {

            }
        }
        // Needs IsFavorite, which findModelOfProduct has just set. Besides drawing the heart, it
        // copies the flag into AppConstant.productModel.
        setFavImage();

        addObserver();

        Utility.deepChangeTextColor((ViewGroup) view);
        Utility.setDrawable(getActivity(), R.drawable.heart_icon_unselected, AppConstant.iconColor);

        // Opens the reviews screen with the product id and the current detail model. The model is
        // null if no detail response has arrived yet.
        view.findViewById(R.id.reviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

                mFirebaseAnalytics.logEvent("Reviews", new Bundle());

                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), ProductID);
                bundle.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail), model);
                Fragment fragment = new FragmentShowReview();
                fragment.setArguments(bundle);
                replace_fragment(fragment);
            }
        });

        ((Button) view.findViewById(R.id.reviews)).setText("REVIEWS");

        view.findViewById(R.id.detail_product_fav_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With getData() returning 0, the server is asked to toggle the favorite, and
                // update() changes the heart when the answer comes back. The else branch changes
                // only the local list.
                if (globalclass.getData() == 0) {
                    if (IsFavorite.equalsIgnoreCase("true"))
                        makeCallToRemoveFavoriteAPI(ProductID);
                    else
                        makeCallToAddFavoriteAPI(ProductID);
                } else {

                    if (IsFavorite.equalsIgnoreCase("true")) {

                        IsFavorite = "false";

                        // An Iterator is used so that entries can be removed while walking the
                        // list without a ConcurrentModificationException. Every entry with a
                        // matching id is removed, each with its own alert.
                        for (Iterator<GetBeer> iterator = productModel.GetBeerList.iterator(); iterator.hasNext(); ) {
                            ProductModel.GetBeer getFav = iterator.next();

                            if (getFav.ProductID.equalsIgnoreCase(ProductID)) {
                                // Remove the current element from the iterator and the list.
                                iterator.remove();

                                // The count is kept as a string. For example, with 3 favorites,
                                // removing one gives "2".
                                productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();

                                Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");

                            }

                        }

                        // When the list becomes empty, Favs is set to null, and saving null makes
                        // putString drop the key. The next screen then starts from an empty
                        // ProductModel.
                        if (!productModel.totalNoOfRecords.equals("0")) {
                            Favs = gson.toJson(productModel);
                        } else {
                            Favs = null;
                        }

                    } else {
                        // IsFavorite must be "true" before the next call, because that second call
                        // writes the flag into the entry and serializes it into ModelDataString.
                        IsFavorite = "true";
                        findModelOfProduct();
                        // The entry is rebuilt from JSON, so the saved favorite is a separate copy
                        // that carries IsFavorite "true".
                        GetBeer fav = gson.fromJson(ModelDataString, ProductModel.GetBeer.class);
                        productModel.GetBeerList.add(fav);
                        productModel.totalNoOfRecords = "" + productModel.GetBeerList.size();
                        Favs = gson.toJson(productModel);
                        Log.d("ADD FAV DEAL", Favs);
                        Utility.showAlertDialog(getActivity(), "", "Added To Favorite List", 0, "Ok", false, "");
                    }

                    // Both the add path and the remove path persist the list and then redraw the
                    // heart.
                    saveLocalFavs(Favs);
                    setFavImage();

                }
            }
        });

        // Cart click: logs the event, checks the product id, rejects products already in the cart,
        // and otherwise adds a one-item entry.
        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundles = new Bundle();
                bundles.putString(FirebaseAnalytics.Param.ITEM_ID, ProductID);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

                mFirebaseAnalytics.logEvent("products_added_to_cart", bundles);

                boolean isProductInCart = false;

                if (ProductID.equals("0")) {
                    Utility.showAlertDialog(getActivity(), "", "No Product Id found!", 0, "Ok", false, "");
                } else {
                    // This local page shadows the field and is read again from the arguments. On
                    // devices below API 12 it stays null.
                    String page = null;
                    Bundle bundle = getArguments();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                        page = bundle.getString(AppConstant.STATIC_KEY.catName.getKey(), "");
                    }

                    isProductInCart = isProduccInCart();

                    if (isProductInCart == false) {
                        ProductModel selectedModel = null;

                        // The source list is chosen by the page key: the beer model arrives as a
                        // JSON string, while the fav and deal models arrive as Parcelables. The
                        // same list and position give the product that findModelOfProduct used.
                        if ((page.equalsIgnoreCase(AppConstant.STATIC_KEY.beer.getKey()))) {
                            selectedModel = new Gson().fromJson(bundleModel.getString(AppConstant.STATIC_KEY.beerModel.getKey()), ProductModel.class);
                        } else if ((page.equalsIgnoreCase(AppConstant.STATIC_KEY.fav.getKey()))) {
                            selectedModel = bundleModel.getParcelable(AppConstant.STATIC_KEY.favModel.getKey());
                        } else if ((page.equalsIgnoreCase(AppConstant.STATIC_KEY.deal.getKey()))) {
                            selectedModel = bundleModel.getParcelable(AppConstant.STATIC_KEY.dealModel.getKey());
                        }

                        // A ProductStatus of "0" marks the product as out of stock, so nothing is
                        // added.
                        if (selectedModel.GetBeerList.get(position).ProductStatus.equalsIgnoreCase("0")) {
                            Utility.showAlertDialog(getActivity(), "", "Product out of stock!", 0, "Ok", false, "");
                        } else {
                            ProductModel obj = new ProductModel();

                            GetBeer ob = obj.new GetBeer();
                            // ob refers to the entry from selectedModel itself. isUpdated is set
                            // to false on that object, and that same object goes into the cart.
                            ob = selectedModel.GetBeerList.get(position);
                            ob.isUpdated = false;
                            obj.GetBeerList.add(ob);

                            // Each cart entry is a map with a single key. This screen always uses
                            // the list_fav key, whichever page the product came from.
                            HashMap<String, ProductModel> hashMap = new HashMap<>();
                            hashMap.put(getResources().getString(R.string.list_fav), obj);
                            ShoppingItemSingleton.getInstance().shoppingCartList.add(hashMap);
                            mFirebaseAnalytics.logEvent("Product_added_to_cart", bundles);
                            Utility.showAlertDialog(getActivity(), "", "Product added to Shopping Cart", 0, "Ok", false, "");

                        }
                        // The listener is told about a quantity change whether the product was
                        // added or was out of stock.
                        onShoppingCartAddListener.onQunatityChange();
                    } else {
                        mFirebaseAnalytics.logEvent("Products_in_the_cart", bundles);
                        Utility.showAlertDialog(getActivity(), "", "It was already added to shopping cart", 0, "Ok", false, "");

                    }
                }
            }
        });

        ((TextView) view.findViewById(R.id.detail_cat_name_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_size_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_type_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_varietal_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_upc_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_sku_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_country_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.detail_price_club)).setTextColor(Color.parseColor("#000000"));

        ((ProductDetailsActivity) getActivity()).showFooterBack();

        return view;
    }


    /**
     * Walks the shared cart. For each map it checks the keys list_beer, list_fav and list_deal in
     * that order and uses only the first key present. It compares only the first item of that
     * entry's GetBeerList, by exact ProductID. For example, an entry {list_fav: [id "12"]} matches
     * ProductID "12" but not "012".
     */
    private boolean isProduccInCart() {
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(ProductID)) {
                    return true;
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(ProductID)) {
                    return true;
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(ProductID)) {
                    return true;
                }
            }
        }

        return false;

    }


    /**
     * commit() writes synchronously before returning. A null value removes the key, so the log
     * then reads back "EMPTY".
     */
    private void saveLocalFavs(String localFavs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("localfavs", localFavs);
        editor.commit();
        Log.d("LOGIN FALSE DATA", sharedPreferences.getString("localfavs", "EMPTY"));
    }


    /**
     * Picks the argument model by which key is present, in priority beerModel, then dealModel,
     * then favModel. It then takes the entry at position. The first call seeds ProductID and
     * IsFavorite from that entry. Later calls push the current IsFavorite into the entry and keep
     * its JSON in ModelDataString.
     */
    private void findModelOfProduct() {
        ProductModel modelProduct = new ProductModel();

        if (bundleModel.containsKey(AppConstant.STATIC_KEY.beerModel.getKey())) {
            modelProduct = new Gson().fromJson(bundleModel.getString(AppConstant.STATIC_KEY.beerModel.getKey()), ProductModel.class);
        } else if (bundleModel.containsKey(AppConstant.STATIC_KEY.dealModel.getKey())) {
            modelProduct = bundleModel.getParcelable(AppConstant.STATIC_KEY.dealModel.getKey());

        } else if (bundleModel.containsKey(AppConstant.STATIC_KEY.favModel.getKey())) {
            modelProduct = bundleModel.getParcelable(AppConstant.STATIC_KEY.favModel.getKey());
        }

        // This local model shadows the detail-model field of the same name.
        GetBeer model = modelProduct.GetBeerList.get(position);

        if (isFirstTime == true) {
            ProductID = model.ProductID;
            IsFavorite = model.IsFavorite;
            isFirstTime = false;
        } else {
            // Only reached on later calls, such as from the local add-favorite path.
            model.IsFavorite = IsFavorite;

            ModelDataString = gson.toJson(model);

        }


    }

    /**
     * Sets the heart background from IsFavorite and mirrors the flag into AppConstant.productModel
     * at the same position, so other screens reading that shared model see the change.
     */
    private void setFavImage() {
        if (IsFavorite.equalsIgnoreCase("true")){

            AppConstant.productModel.GetBeerList.get(position).setIsFavorite("true");
            view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_selected);

        } else {
            AppConstant.productModel.GetBeerList.get(position).setIsFavorite("false");
            view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_unselected);
        }

        // Logs the shared entry after the update, to check that it carries the new flag.
        Log.d("POSITION", position + "---" + new Gson().toJson(AppConstant.productModel.GetBeerList.get(position)));


    }

    /**
     * The singletons hold a reference to this fragment until deleteObserver removes it.
     */
    private void addObserver() {
        ProductDetailObserver.getSharedInstance().addObserver(this);
        AddFavoriteDetailObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteDetailObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Without a network connection it shows a toast and sends nothing. Otherwise the response is
     * handled in update() under ProductDetailObserver.
     */
    private void makeCallToDetailAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ProductDetailModel requestModel = getDetailStatus();
            APIManager.getSharedInstance().makeProductDetailAPIRequest(getActivity(), requestModel);
        }
    }

    /**
     * The request needs ProductID, so this must run after findModelOfProduct has set it.
     */
    private ProductDetailModel getDetailStatus() {
        ProductDetailModel model = new ProductDetailModel();
        model.StoreId = AppConstant.StoreId;
        model.ProductID = this.ProductID;
        return model;
    }

    /* add favorite Process */

    /**
     * Method prepares the request model Call Add Favorite API (using APIManager
     * class)
     */
    private void makeCallToAddFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            AddFavoriteModel requestModel = getAddFavoriteStatus(ProductId);
            // The PRODUCT_DETAILS key is passed with the request. update() handles results
            // published on AddFavoriteDetailObserver.
            APIManager.getSharedInstance().makeAddFavAPIRequest(getActivity(), requestModel, AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey());
        }
    }

    /**
     * Method builds the Add Favorite request model for the given product.
     */
    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
        AddFavoriteModel model = new AddFavoriteModel();
        model.ProductId = ProductId;
        model.AuthenticationId = AppConstant.UserId;
        // Only the add request carries a TabName; the remove request below has none.
        model.TabName = "Product";
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /* Remove favorite Process */

    /**
     * Method prepares the request model Call Remove Favorite API (using APIManager
     * class)
     */
    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            RemoveFavoriteModel requestModel = getRemoveFavoriteStatus(ProductId);
            // update() handles results published on RemoveFavoriteDetailObserver.
            APIManager.getSharedInstance().makeRemoveFavAPIRequest(getActivity(), requestModel, AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey());
        }
    }

    /**
     * Method builds the Remove Favorite request model for the given product.
     */
    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel model = new RemoveFavoriteModel();
        model.AuthenticationId = AppConstant.UserId;
        model.ProductId = ProductId;
        model.StoreId = AppConstant.StoreId;
        return model;
    }

    /**
     * Mirrors addObserver. Without it the shared singletons would keep calling update() on a
     * fragment whose view is gone.
     */
    public void deleteObserver() {
        ProductDetailObserver.getSharedInstance().deleteObserver(this);
        AddFavoriteDetailObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteDetailObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is destroyed, so update() does not touch view
        // after this point.
        deleteObserver();
        super.onDestroyView();
    }

    /* -------------------------------Replace Fragment------------------------------ */

    public void replace_fragment(Fragment frag) {
        // The class name serves as the fragment tag. If a fragment with that tag is already
        // present, nothing happens, which keeps repeated taps from stacking copies. The lookup
        // uses getFragmentManager, while the transaction uses the activity's support manager.
        Fragment visibleFrag = getFragmentManager().findFragmentByTag(frag.getClass().getName());
        if (visibleFrag == null && !frag.isVisible()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // Replaces the activity's frame_layout and adds the change to the back stack under the
            // simple class name, so Back returns to this screen.
            ft.replace(R.id.frame_layout, frag, frag.getClass().getName());
            ft.addToBackStack(frag.getClass().getSimpleName());
            ft.commit();
        }
    }

    /******** Change Header Logo ********/
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        // Hides the activity header logo and shows the page-name view in its place, so the
        // activity layout must contain both ids.
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_detail);
    }

    /**
     * Set bitmap in image view from URL.
     *
     * @param imageView the image view
     * @param imageUrl  the image url
     */
    private void setImageInView(ImageView imageView, String imageUrl) {

        // reseting background for view.
        imageView.setBackgroundResource(0);
        // Loading image from URL and setting it to view
        RequestData requestData = new RequestData(getActivity());
        requestData.setBitmapInImageViewFromURL(imageView, imageUrl, 0, 0);
    }

    //Set Rating Star
    public void setStar(String strrating) {
        // Blank or whitespace-only text counts as 0.0. For example, "  " gives 0.0 and "4.5" gives
        // 4.5. Non-numeric text throws NumberFormatException.
        float rating = Float.parseFloat(strrating.trim().length() == 0 ? "0.0" : strrating);

        ratingBar = (RatingBar) view.findViewById(R.id.rating_list_item);
        // The cast requires the RatingBar's progress drawable to be a LayerDrawable with at least
        // three layers. Layers 1 and 2 are tinted red and layer 0 gray.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        ratingBar.setRating(rating);
        Log.d("RATING", "" + rating);
        // A rating of zero leaves the value text as it was in the layout.
        if (rating > 0)
            ((TextView) view.findViewById(R.id.ratingTxtValue)).setText("(" + rating + ")");

    }

    @Override
    public void update(Observable observable, Object data) {
        // Null data is ignored. The three instanceof checks are separate, and each handles the
        // result of its own request type.
        if (data != null) {

            if (observable instanceof AddFavoriteDetailObserver) {
                AddFavoriteModel modelFav = (AddFavoriteModel) data;
                Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message, 0, "Ok", false, "");
                // After any non-null add result, the product is marked as a favorite and the
                // shared list is updated; the server message is shown as it came.
                IsFavorite = "true";
                view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_selected);
                AppConstant.productModel.GetBeerList.get(position).setIsFavorite(IsFavorite);
            }

            if (observable instanceof RemoveFavoriteDetailObserver) {
                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
                // A Message of "true" means the removal succeeded; any other value shows an
                // authentication toast. In both cases the product is then shown as not a favorite.
                if (modelFav.Message.equalsIgnoreCase("true")) {
                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else
                    Utility.ShowToast("Authentication Error!", getActivity());

                IsFavorite = "false";
                AppConstant.productModel.GetBeerList.get(position).setIsFavorite(IsFavorite);
                view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_unselected);

            }

            if (observable instanceof ProductDetailObserver) {
                ProductDetailModel obj = (ProductDetailModel) data;
                // Kept in the field so that the reviews button can pass it on.
                model = (ProductDetailModel) obj;

                setStar(model.StoreRating);
                ((TextView) view.findViewById(R.id.detail_cat_name_value)).setText(model.CatName);

                // The count badge shows only for a positive count. For example, "3" shows the
                // badge and "" or "0" hides it. Non-numeric text throws NumberFormatException.
                if (!TextUtils.isEmpty(model.TotalReviewCount) && Integer.parseInt(model.TotalReviewCount) > 0) {
                    view.findViewById(R.id.text_review_count).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_review_count)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) view.findViewById(R.id.text_review_count)).setText(model.TotalReviewCount);
                } else {
                    view.findViewById(R.id.text_review_count).setVisibility(View.GONE);
                }

                // With at least one review, the reviews button gets the button background;
                // otherwise it keeps its layout background.
                if (model.TotalReviewCount != null && !model.TotalReviewCount.equalsIgnoreCase("") && Integer.parseInt(model.TotalReviewCount) > 0) {
                    view.findViewById(R.id.reviews).setBackgroundResource(R.drawable.button);
                }

                LinearLayout detail_price_layout = (LinearLayout) view.findViewById(R.id.detail_price_layout);
                ((TextView) view.findViewById(R.id.detail_price)).setTextColor(Color.parseColor("#000000"));

                // The names are crossed: detail_price refers to the detail_price_sale view and
                // detail_price_sale refers to the detail_price view. The code below uses the
                // variable names.
                TextView detail_price = (TextView) view.findViewById(R.id.detail_price_sale);
                TextView detail_price_sale = (TextView) view.findViewById(R.id.detail_price);
                TextView detail_price_club = (TextView) view.findViewById(R.id.detail_price_club);
                LinearLayout club_layout = (LinearLayout) view.findViewById(R.id.club_layout);

                // The regular price goes into the view held by detail_price, and the sale price
                // into the view held by detail_price_sale.
                detail_price.setText("$" + model.ProductPrice);
                detail_price_club.setText("$" + model.ProductClubPrice);
                detail_price_sale.setText("$" + model.ProductSalePrice);

                // Any price that is missing, blank or unparsable stays at 0. Each price has its
                // own try block, so a failure does not affect the other prices.
                float floatProductPrice = 0.00f, floatProductSalePrice = 0.00f, floatProductClubPrice = 0.00f;
                String ProductPrice = model.ProductPrice;
                String ProductClubPrice = model.ProductClubPrice;
                String ProductSalePrice = model.ProductSalePrice;
                try {
                    if (ProductPrice != null && !TextUtils.isEmpty(ProductPrice.trim())) {
                        floatProductPrice = Float.parseFloat(ProductPrice);
                    }
                } catch (Exception e) {
                }
                try {
                    if (ProductClubPrice != null && !TextUtils.isEmpty(ProductClubPrice.trim())) {
                        floatProductClubPrice = Float.parseFloat(ProductClubPrice);
                    }
                } catch (Exception e) {
                }
                try {
                    if (ProductSalePrice != null && !TextUtils.isEmpty(ProductSalePrice.trim())) {
                        floatProductSalePrice = Float.parseFloat(ProductSalePrice);
                    }
                } catch (Exception e) {
                }

                Log.d("floatProductSalePrice", floatProductSalePrice + "");

                // A positive club or sale price strikes through the regular price, and club wins
                // when both are set. For example, club 0 and sale 9.99 show the sale view and hide
                // the club layout; club 5 and sale 9.99 show the club layout and hide the sale
                // view.
                if (floatProductClubPrice > 0 || floatProductSalePrice > 0) {

                    detail_price.setPaintFlags(detail_price_sale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (floatProductClubPrice > 0) {
                        club_layout.setVisibility(View.VISIBLE);
                        detail_price_sale.setVisibility(View.GONE);
                    } else if (floatProductSalePrice > 0) {
                        club_layout.setVisibility(View.GONE);
                        detail_price_sale.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no positive club or sale price, the strike-through is cleared and both
                    // alternative prices are hidden.
                    detail_price.setPaintFlags(detail_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    club_layout.setVisibility(View.GONE);
                    detail_price_sale.setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.detail_name)).setText(model.ProductName);

                // An empty text hides its whole row. Rows hidden here are not made visible again
                // by this method.
                if (model.ProductSize.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_size_value)).setText(model.ProductSize);
                } else {
                    view.findViewById(R.id.productLayoutSize).setVisibility(View.GONE);
                }
                if (model.SubCatName.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_type_value)).setText(model.SubCatName);
                } else {
                    view.findViewById(R.id.productLayoutType).setVisibility(View.GONE);
                }
                if (model.SubCatName2.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_varietal_value)).setText(model.SubCatName2);
                } else {
                    view.findViewById(R.id.productLayoutVarietal).setVisibility(View.GONE);
                }
                if (model.CountryName.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_country_value)).setText(model.CountryName);
                } else {
                    view.findViewById(R.id.productLayoutCountry).setVisibility(View.GONE);
                }
                if (model.ProductSKU.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_sku_value)).setText(model.ProductSKU);
                } else {
                    view.findViewById(R.id.productLayoutSKU).setVisibility(View.GONE);
                }
                if (model.ProductUPC.length() > 0) {
                    ((TextView) view.findViewById(R.id.detail_upc_value)).setText(model.ProductUPC);
                } else {
                    view.findViewById(R.id.productLayoutUPC).setVisibility(View.GONE);
                }
                if (model.ProductDesc.length() > 0) {
                    // FROM_HTML_MODE_COMPACT needs API 24; older devices use the one-argument
                    // fromHtml.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ((TextView) view.findViewById(R.id.detail_testing_note_value)).setText(Html.fromHtml(model.ProductDesc, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((TextView) view.findViewById(R.id.detail_testing_note_value)).setText(Html.fromHtml(model.ProductDesc));
                    }
                } else {
                    view.findViewById(R.id.productLayoutDesc).setVisibility(View.GONE);
                }

                // Glide loads the image URL into the product image view.
                Glide.with(getActivity()).load(model.ProductImage).into((ImageView) view.findViewById(R.id.detail_product_image));

            }
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the listener is notified through onQunatityChange,
        // provided the static listener on ProductDetailsActivity is set.
        super.onResume();
        if (ProductDetailsActivity.onShoppingCartAddListener != null) {
            ((ProductDetailsActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();
        }
    }
}
