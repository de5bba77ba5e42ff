/*
 * Shows one product's details screen. The product is chosen by a list model and a position passed
 * in the fragment arguments. The screen is filled when ProductDetailObserver delivers the detail
 * response. The favorite toggle either calls the add/remove API and waits for their observers, or
 * edits a JSON favorites list kept in shared preferences, depending on globalclass.getData().
 * Add-to-cart wraps the selected item in a one-entry ProductModel and appends it to the
 * ShoppingItemSingleton cart. findModelOfProduct must run before anything reads ProductID or
 * IsFavorite, and the observers registered in onCreateView are removed in onDestroyView.
 */
package com.brisarix.BottleCapp.ProductDetails;

import android.annotation.SuppressLint;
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
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddFavoriteModel;
import com.brisarix.BottleCapp.Model.ProductDetailModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Observer.AddFavoriteDetailObserver;
import com.brisarix.BottleCapp.Observer.ProductDetailObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteDetailObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Review.FragmentShowReview;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class FragmentProductDetails extends Fragment implements Observer {

    Button addToCartBtn;
    /**
     * Root view inflated in onCreateView; setFavImage, setStar and update look up their child
     * views through it.
     */
    View view;

    /**
     * Index into the argument model's GetBeerList, and also into
     * AppConstant.productModel.GetBeerList in setFavImage and update.
     */
    int position;

    String page;

    /**
     * Last detail response received by update; it stays null until that response arrives, and it
     * is passed as a parcelable to the reviews screen.
     */
    ProductDetailModel model;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * IsFavorite holds "true" or "false" and is compared ignoring case; ProductID is "0" for an
     * invalid product; ModelDataString is the JSON of the current list item, built only on second
     * and later findModelOfProduct calls.
     */
    String IsFavorite , ModelDataString ,ProductID;

    protected Globalclass globalclass;

    /**
     * Makes the first findModelOfProduct call capture ProductID and IsFavorite, and later calls
     * serialize the item instead.
     */
    boolean isFirstTime = true;

    private RatingBar ratingBar;

    /**
     * Fragment arguments, kept so findModelOfProduct and the cart handler can read the list model
     * again.
     */
    Bundle bundleModel;

    private SharedPreferences sharedPreferences;

    private Gson gson;

    /**
     * Favorites kept locally, parsed from the "localfavs" preference; it stays a fresh empty
     * ProductModel when nothing is stored.
     */
    private ProductModel productModel;

    /**
     * JSON of productModel as last written to preferences, or null once the local list is empty.
     */
    private String Favs;

    /**
     * Host activity's cart listener, told to refresh the cart quantity after an add attempt.
     */
    OnShoppingCartAddListener onShoppingCartAddListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Logs a "ProductDetails" analytics event with no parameters each time the view is
        // created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle tabs = new Bundle();

        mFirebaseAnalytics.logEvent("ProductDetails", tabs);

        productModel = new ProductModel();
        sharedPreferences = getActivity().getSharedPreferences(LocalData.SHARED_PREF,0); //0 - for private mode
        gson = new Gson();
        // Stays null until a favorite is saved locally, and becomes null again after the last one
        // is removed.
        Favs = sharedPreferences.getString("localfavs",null);
        if (Favs!= null) {
            productModel = gson.fromJson(Favs, ProductModel.class);
        }

        // The application object's getData() later chooses between server and local favorite
        // storage.
        globalclass = (Globalclass) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.fragment_product_details, container, false);
        addToCartBtn = (Button) view.findViewById(R.id.add_cart);
        // The host activity must be a ProductDetailsActivity, or this cast throws.
        onShoppingCartAddListener = ((ProductDetailsActivity)getActivity()).onShoppingCartAddListener;
        setPageName();
        bundleModel = getArguments();
        // The getString overload with a default exists from API 12, so below that page stays null
        // and position stays 0.
        if (Build.VERSION.SDK_INT>=12) {
            page = bundleModel.getString(AppConstant.STATIC_KEY.catName.getKey(), "");
            // The position argument must be a numeric string, because the empty default would not
            // parse to an int.
            position = Integer.parseInt(bundleModel.getString(AppConstant.STATIC_KEY.position.getKey(), ""));
        }

        // First call: isFirstTime is true, so ProductID and IsFavorite are copied from the list
        // item at position.
        findModelOfProduct();

        // Product ID "0" means there is no valid product, so no detail request is made and only an
        // alert is shown.
        if (ProductID.equals("0")) {
            // Invalid product id , can not get product detail from API
            Utility.showAlertDialog(getActivity(), "", "Product details not found!", 0, "Ok", false, "");

        } else {
            makeCallToDetailAPI();
            if (isProduccInCart()){

            }
        }

        // This will check if the current product is our favorite or not and will set image on base basis
        setFavImage();
        // Registers this fragment with all three observer singletons; onDestroyView undoes this.
        addObserver();
        Utility.deepChangeTextColor( (ViewGroup)view);
        Utility.setDrawable(getActivity(), R.drawable.heart_icon_unselected, AppConstant.iconColor);


        // Opens the reviews screen with the product ID and the detail model, which is null if the
        // detail response has not yet come back.
        view.findViewById(R.id.reviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                        Bundle tabs = new Bundle();

                        mFirebaseAnalytics.logEvent("Reviews", tabs);

                        Bundle b = new Bundle();
                        b.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), ProductID);
                        b.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail), model);
                        Fragment fragment = new FragmentShowReview();
                        fragment.setArguments(b);
                        replace_fragment(fragment);
                    }
        });
        ((Button)view.findViewById(R.id.reviews)).setText("REVIEWS");
        view.findViewById(R.id.detail_product_fav_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Server path: the heart icon and IsFavorite change only later in update(), when
                // the add or remove observer fires.
                if (globalclass.getData() == 0) {
                    if (IsFavorite.equalsIgnoreCase("true")) {
                        // If the product is in the favorite list, remove it through the API
                        makeCallToRemoveFavoriteAPI(ProductID);

                    } else {
                        // If the product is not in the favorite list, add it through the API
                        makeCallToAddFavoriteAPI(ProductID);
                    }
                }else {
                    // Favorites are kept locally in shared preferences
                    if (IsFavorite.equalsIgnoreCase("true")){
                        // Removes every cart-independent local entry whose ID matches ignoring
                        // case, so duplicates all go; each removal recomputes the count and shows
                        // the dialog again.
                        IsFavorite = "false";
                        Iterator iterator = productModel.GetBeerList.iterator();
                        while (iterator.hasNext()){
                            ProductModel.GetBeer getFav = (ProductModel.GetBeer) iterator.next();
                            if (getFav.ProductID.equalsIgnoreCase(ProductID)){
                                iterator.remove();
                                productModel.totalNoOfRecords = ""+productModel.GetBeerList.size();
                                Utility.showAlertDialog(getActivity(), "",  "Removed from Favorites", 0, "Ok", false, "");
                            }
                        }

                        // A count of "0" leads to null, so saveLocalFavs clears the preference
                        // instead of storing an empty list.
                        if (!productModel.totalNoOfRecords.equals("0")){
                            Favs = gson.toJson(productModel);
                        }else {
                            // Putting a null string into SharedPreferences removes the key, so the
                            // next screen load starts from an empty ProductModel.
                            Favs = null;
                        }
                    }else {
                        IsFavorite = "true";
                        // Second and later calls write IsFavorite ("true" here) into the list item
                        // and serialize it to ModelDataString, so the saved entry carries the
                        // favorite flag.
                        findModelOfProduct();
                        ProductModel.GetBeer fav = gson.fromJson(ModelDataString,ProductModel.GetBeer.class);
                        productModel.GetBeerList.add(fav);
                        productModel.totalNoOfRecords= ""+productModel.GetBeerList.size();
                        Favs = gson.toJson(productModel);
                        Log.d("ADD FAV DEAL" , Favs);
                        Utility.showAlertDialog(getActivity(), "", "Added To Favorite List", 0, "Ok", false, "");
                    }
                    // Both branches persist the list and then redraw the heart from the updated
                    // IsFavorite.
                    saveLocalFavs(Favs);
                    setFavImage();
                }
            }
        });

        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundles = new Bundle();
                // This event is logged before any check, so it fires for invalid IDs and
                // duplicates too; "Product_added_to_cart" below fires only on a real add.
                bundles.putString(FirebaseAnalytics.Param.ITEM_ID,  ProductID);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                mFirebaseAnalytics.logEvent("products_added_to_cart", bundles);

                if (ProductID.equals("0")) {
                    // Invalid product id
                    Utility.showAlertDialog(getActivity(), "", "No Product Id found!", 0, "Ok", false, "");
                } else {
                    /** product already added to shopping cart or not **/
                    boolean already_added = false;
                    String cartype = null;
                    // catName selects which argument holds the list: beer means a JSON string,
                    // while fav and deal mean parcelables; any other name leaves GetBeerList null.
                    Bundle bundle = getArguments();
                    if (Build.VERSION.SDK_INT>=12) {
                       cartype = bundle.getString(AppConstant.STATIC_KEY.catName.getKey(), "");
                    }

                    // Duplicate check by ProductID across every entry in the shared cart.
                    if (isProduccInCart()){

                        already_added = true;
                    }

                    if (!already_added) {

                        ProductModel GetBeerList = null;
                        if (cartype.equalsIgnoreCase(AppConstant.STATIC_KEY.beer.getKey())) {

                           ProductModel model = new Gson().fromJson(bundleModel.getString(AppConstant.STATIC_KEY.beerModel.getKey()), ProductModel.class);
                           GetBeerList = model;
                        } else if (cartype.equalsIgnoreCase(AppConstant.STATIC_KEY.fav.getKey())) {
                            ProductModel model = bundleModel.getParcelable(AppConstant.STATIC_KEY.favModel.getKey());
                            GetBeerList = model;
                        } else if (cartype.equalsIgnoreCase(AppConstant.STATIC_KEY.deal.getKey())) {
                            ProductModel model = bundleModel.getParcelable(AppConstant.STATIC_KEY.dealModel.getKey());
                            GetBeerList = model;
                        }
                        // A ProductStatus of "0" marks the item out of stock, so it is not added.
                        if (GetBeerList.GetBeerList.get(position).ProductStatus.equalsIgnoreCase("0")) {
                            Utility.showAlertDialog(getActivity(), "", "Product out of stock!", 0, "Ok", false, "");
                        } else {
                            ProductModel obj = new ProductModel();
                            obj.new GetBeer();
                            /***** get single object object on base of position**/
                            ProductModel.GetBeer getdeceltypeFirstElement = GetBeerList.GetBeerList.get(position);
                            /****  reset the isUpdated flag ****/
                            getdeceltypeFirstElement.isUpdated = false;
                            obj.GetBeerList.add(getdeceltypeFirstElement);

                            /*** add object in to models and add into shopping array **/
                            HashMap<String, ProductModel> map = new HashMap<String, ProductModel>();
                            // The entry is always keyed under list_fav whatever the source
                            // category; isProduccInCart checks the list_fav key too, so a later
                            // duplicate check still finds it.
                            map.put(getResources().getString(R.string.list_fav), obj);
                            ShoppingItemSingleton.getInstance().shoppingCartList.add(map);


                            mFirebaseAnalytics.logEvent("Product_added_to_cart", bundles);

                            Utility.showAlertDialog(getActivity(), "",  "Product added to Shopping Cart", 0, "Ok", false, "");

                        }
                        // Runs after both a successful add and an out-of-stock refusal, but not
                        // when the item was already in the cart.
                        onShoppingCartAddListener.onQunatityChange();
                    }else {

                        mFirebaseAnalytics.logEvent("Products_in_the_cart", bundles);
                        Utility.showAlertDialog(getActivity(), "",  "It was already added to shopping cart", 0, "Ok", false, "");
                    }

                }

            }
        });
        ((TextView)view.findViewById(R.id.detail_cat_name_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_size_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_type_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_varietal_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_upc_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_sku_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_country_label)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.detail_price_club)).setTextColor(Color.parseColor("#000000"));
        ((ProductDetailsActivity) getActivity()).showFooterBack();
        return view;
    }

    /**
     * Each cart entry is a map keyed by list_beer, list_fav or list_deal. Only the first item of
     * the first matching key is compared, with case-sensitive equals. The method returns true on
     * the first match and false for an empty cart.
     */
    private boolean isProduccInCart() {

        boolean isProductAdded = false;
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {

                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(ProductID)) {

                    isProductAdded = true;
                    return isProductAdded;
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {

                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(ProductID)) {

                    isProductAdded = true;
                    return isProductAdded;
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {

                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(ProductID)) {

                    isProductAdded = true;
                    return isProductAdded;
                }
            }
        }
        return isProductAdded;
    }
    /**
     * commit writes synchronously, so the log line reads back the value just stored; a null favs
     * removes the key.
     */
    private void saveLocalFavs(String favs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("localfavs", favs);
        editor.commit();
        Log.d("LOGIN FALSE DATA" ,sharedPreferences.getString("localfavs","EMPTY") );
    }

    /**
     * Takes the list model from the beerModel JSON, else dealModel, else favModel, in that order.
     * With position 2 it reads the third item. The first call captures the ID and favorite flag;
     * later calls push the current flag into the item and serialize it.
     */
    private void findModelOfProduct() {
        ProductModel modelProduct = new ProductModel();
        if (bundleModel.containsKey(AppConstant.STATIC_KEY.beerModel.getKey())) {
            modelProduct = new Gson().fromJson(bundleModel.getString(AppConstant.STATIC_KEY.beerModel.getKey()), ProductModel.class);
        }else if (bundleModel.containsKey(AppConstant.STATIC_KEY.dealModel.getKey())){
            modelProduct = bundleModel.getParcelable(AppConstant.STATIC_KEY.dealModel.getKey());
        }else if (bundleModel.containsKey(AppConstant.STATIC_KEY.favModel.getKey())){
            modelProduct = bundleModel.getParcelable(AppConstant.STATIC_KEY.favModel.getKey());
        }

        ProductModel.GetBeer model = modelProduct.GetBeerList.get(position);
        if (isFirstTime) {
            ProductID = model.ProductID;
            IsFavorite = model.IsFavorite;
            isFirstTime = false;
        }else {
            model.IsFavorite = IsFavorite;
            ModelDataString = gson.toJson(model);
        }

    }

    /**
     * Mirrors IsFavorite into the shared AppConstant.productModel at the same position, so that
     * list needs more than position entries, then swaps the heart drawable.
     */
    private void setFavImage() {
        if (IsFavorite.equalsIgnoreCase("true")) {
            AppConstant.productModel.GetBeerList.get(position).setIsFavorite("true");
            view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_selected);
        } else {
            // Set UnFavorite
            AppConstant.productModel.GetBeerList.get(position).setIsFavorite("false");

            view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_unselected);
        }

        Log.d("POSITION", position + "---" + new Gson().toJson(AppConstant.productModel.GetBeerList.get(position)));
    }

    private void addObserver() {
        ProductDetailObserver.getSharedInstance().addObserver(this);
        AddFavoriteDetailObserver.getSharedInstance().addObserver(this);
        RemoveFavoriteDetailObserver.getSharedInstance().addObserver(this);
    }

    /**
     * product detail
     **/
    private void makeCallToDetailAPI() {
        // With no network only a toast is shown; otherwise the response comes back through
        // ProductDetailObserver into update().
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ProductDetailModel productDetailModel = getDetailStatus();
            APIManager.getSharedInstance().makeProductDetailAPIRequest(getActivity(), productDetailModel);
        }
    }

    /**
     * Builds the request from the global store ID and the ProductID captured by
     * findModelOfProduct.
     */
    private ProductDetailModel getDetailStatus() {

        ProductDetailModel productDetailModel = new ProductDetailModel();
        productDetailModel.StoreId = AppConstant.StoreId;
        productDetailModel.ProductID = ProductID;
        return productDetailModel;
    }

    /**
     * add product in to favorite list to api.
     **/
    private void makeCallToAddFavoriteAPI(String ProductId) {

        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {

            AddFavoriteModel addFavoriteModel = getAddFavoriteStatus(ProductId);
            // The response is delivered through AddFavoriteDetailObserver, and update() then marks
            // the product as a favorite.
            APIManager.getSharedInstance().makeAddFavAPIRequest(getActivity(), addFavoriteModel, AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey());
        }
    }

    /**
     * The request carries the global user ID as AuthenticationId and the fixed tab name "Product".
     */
    private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
        AddFavoriteModel addFavoriteModel = new AddFavoriteModel();
        addFavoriteModel.ProductId = ProductId;
        addFavoriteModel.AuthenticationId = AppConstant.UserId;
        addFavoriteModel.TabName = "Product";
        addFavoriteModel.StoreId = AppConstant.StoreId;
        return addFavoriteModel;
    }

    /**
     * remove product from favorite list api.
     **/
    private void makeCallToRemoveFavoriteAPI(String ProductId) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            RemoveFavoriteModel removeFavoriteModel = getRemoveFavoriteStatus(ProductId);
            // The response is delivered through RemoveFavoriteDetailObserver, and update() then
            // clears the favorite.
            APIManager.getSharedInstance().makeRemoveFavAPIRequest(getActivity(), removeFavoriteModel, AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey());
        }
    }

    private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
        RemoveFavoriteModel removeFavoriteModel = new RemoveFavoriteModel();
        removeFavoriteModel.AuthenticationId = AppConstant.UserId;
        removeFavoriteModel.ProductId = ProductId;
        removeFavoriteModel.StoreId = AppConstant.StoreId;
        return removeFavoriteModel;
    }

    public void deleteObserver() {

        ProductDetailObserver.getSharedInstance().deleteObserver(this);
        AddFavoriteDetailObserver.getSharedInstance().deleteObserver(this);
        RemoveFavoriteDetailObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {

        // Unregistering before the view is destroyed stops the singletons from calling update(),
        // which dereferences view, after the view is gone.
        deleteObserver();
        super.onDestroyView();
    }


    /**
     * replace fragment
     *
     * @param fragment
     */
    public void replace_fragment(Fragment fragment) {
        // Skips the change when a fragment tagged with the same class name is already attached.
        // The back-stack entry lets Back return to this screen.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
            ft.commit();
        }
    }
    /**
     * Works on header views owned by the host activity: it hides the logo and shows the page title
     * instead.
     */
    public void setPageName(){
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_detail);
    }
    private void setImageInView( ImageView imageView, String url){
        imageView.setBackgroundResource(0);
        RequestData requestData = new RequestData(getActivity());
        requestData.setBitmapInImageViewFromURL(imageView, url, 0, 0);
    }

    public void setStar(String rating){

        // A blank rating becomes 0; for example "4.5" gives 4.5 stars, while "" gives 0 and leaves
        // the text label untouched.
        float starCount = Float.parseFloat(rating.trim().length() ==0 ? "0.0": rating);

        ratingBar = (RatingBar) view.findViewById(R.id.rating_list_item);
        // The rating bar's progress drawable is layered, with index 0 for the empty background, 1
        // for the secondary layer and 2 for the filled progress.
        LayerDrawable stars = (LayerDrawable)ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(1).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP); // for half filled stars
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP); // for empty stars
        ratingBar.setRating(starCount);
        Log.d("RATING",""+starCount);
        // The label is set only for positive ratings, as "(4.5)" for 4.5, so a zero rating keeps
        // whatever text the layout already had.
        if (starCount > 0) {
            ((TextView) view.findViewById(R.id.ratingTxtValue)).setText("(" + starCount + ")");
        }

    }
    @SuppressLint("NewApi")
    @Override
    public void update(Observable observable, Object data) {


        // Dispatches on which observer singleton fired; a null payload is ignored for all three.
        if (data != null) {

            /** Add favorite listener **/
            if (observable instanceof AddFavoriteDetailObserver) {

                AddFavoriteModel modelFav = (AddFavoriteModel) data;
                Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message, 0, "Ok", false, "");
                // Marks the product as a favorite whatever text the server message contains, and
                // mirrors the flag into AppConstant.productModel.
                IsFavorite = "true";
                // Set Favorite
                view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_selected);
                AppConstant.productModel.GetBeerList.get(position).setIsFavorite(IsFavorite);
            }
            /** Remove favorite listener **/
            if (observable instanceof RemoveFavoriteDetailObserver) {
                RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
                // A Message of "true" means success; anything else shows an error toast, but the
                // favorite is cleared in both cases.
                if (modelFav.Message.equalsIgnoreCase("true")) {
                    Utility.showAlertDialog(getActivity(), "", "Removed from Favorites", 0, "Ok", false, "");
                } else {
                    Utility.ShowToast("Authentication Error!", getActivity());
                }
                IsFavorite = "false";
                AppConstant.productModel.GetBeerList.get(position).setIsFavorite(IsFavorite);
                view.findViewById(R.id.detail_product_fav_icon).setBackgroundResource(R.drawable.heart_icon_unselected);
            }
            /** product detail listener **/
            if (observable instanceof ProductDetailObserver) {

                ProductDetailModel modelPD = (ProductDetailModel) data;
                 // Kept so the reviews button can pass the loaded details on.
                 model = modelPD;
                 setStar(model.StoreRating);
                ((TextView) view.findViewById(R.id.detail_cat_name_value)).setText(model.CatName);
                // TotalReviewCount must parse as an int; the badge is shown only for counts above
                // 0.
                if (!TextUtils.isEmpty(model.TotalReviewCount) && Integer.parseInt(model.TotalReviewCount)>0){
                    view.findViewById(R.id.text_review_count).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_review_count)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) view.findViewById(R.id.text_review_count)).setText(model.TotalReviewCount);
                }else {
                    view.findViewById(R.id.text_review_count).setVisibility(View.GONE);
                }

                if (model.TotalReviewCount != null && !model.TotalReviewCount.equalsIgnoreCase("") && Integer.parseInt(model.TotalReviewCount)>0) {
                    // The reviews button gets the active background only when reviews exist, and
                    // nothing here sets it back.
                    view.findViewById(R.id.reviews).setBackgroundResource(R.drawable.button);
                }
                LinearLayout detail_price_layout = (LinearLayout) view.findViewById(R.id.detail_price_layout);
                ((TextView) view.findViewById(R.id.detail_price)).setTextColor(Color.parseColor("#000000"));
                // The variable names are crossed with the view IDs: detail_price refers to the
                // detail_price_sale view and shows the regular price, while detail_price_sale
                // refers to the detail_price view and shows the sale price.
                TextView detail_price = (TextView) view.findViewById(R.id.detail_price_sale);
                TextView detail_price_sale = (TextView) view.findViewById(R.id.detail_price);
                TextView detail_price_club = (TextView) view.findViewById(R.id.detail_price_club);
                LinearLayout club_layout = (LinearLayout) view.findViewById(R.id.club_layout);
                detail_price.setText("$"+model.ProductPrice);
                detail_price_club.setText("$"+model.ProductClubPrice);
                detail_price_sale.setText("$"+model.ProductSalePrice);
                String ProductPrice = model.ProductPrice;
                String ProductClubPrice = model.ProductClubPrice;
                String ProductSalePrice = model.ProductSalePrice;
                // Each price stays 0 when its text is null or blank. A parse failure skips the
                // rest of the block, so with club "abc" and sale "15" both the club and sale
                // prices stay 0.
                float floatProductPrice = 0 ,floatProductClubPrice= 0,floatProductSalePrice = 0;

                try{
                    if (ProductPrice != null) {
                        if (!TextUtils.isEmpty(ProductPrice.trim())) {
                            floatProductPrice = Float.parseFloat(ProductPrice);
                        }
                    }
                    if (ProductClubPrice != null) {
                        if (!TextUtils.isEmpty(ProductClubPrice.trim())) {
                            floatProductClubPrice = Float.parseFloat(ProductClubPrice);
                        }
                    }
                    if (ProductSalePrice != null){
                        if (!TextUtils.isEmpty(ProductSalePrice.trim())){
                            floatProductSalePrice = Float.parseFloat(ProductSalePrice);
                        }
                    }
                }catch (Exception e){}
                Log.d("floatProductSalePrice", ""+floatProductSalePrice);
                // Example: price 20, club 0, sale 15 strikes the regular price, hides the club row
                // and shows $15. A positive club price wins over the sale price, and with neither
                // both rows are hidden.
                if(floatProductClubPrice>0 || floatProductSalePrice>0){
                    // Sets the regular price view's flags to the sale view's flags plus
                    // strike-through.
                    detail_price.setPaintFlags(detail_price_sale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if(floatProductClubPrice>0) {
                        club_layout.setVisibility(View.VISIBLE);
                        detail_price_sale.setVisibility(View.GONE);
                    }
                    else {
                        if (floatProductSalePrice>0){
                            club_layout.setVisibility(View.GONE);
                            detail_price_sale.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // Clearing the strike-through flag removes one left by an earlier update.
                    detail_price.setPaintFlags(detail_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    club_layout.setVisibility(View.GONE);
                    detail_price_sale.setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.detail_name)).setText(model.ProductName);
                // For each optional field, non-empty text is shown and empty text hides its whole
                // row; nothing here makes a hidden row visible again.
                if (model.ProductSize.length() >0){
                    ((TextView) view.findViewById(R.id.detail_size_value)).setText(model.ProductSize);
                }else{
                    view.findViewById(R.id.productLayoutSize).setVisibility(View.GONE);
                }
                if (model.SubCatName.length() >0){
                    ((TextView) view.findViewById(R.id.detail_type_value)).setText(model.SubCatName);
                }else{
                    view.findViewById(R.id.productLayoutType).setVisibility(View.GONE);
                }
                if (model.SubCatName2.length() >0){
                    ((TextView) view.findViewById(R.id.detail_varietal_value)).setText(model.SubCatName2);
                }else{
                    view.findViewById(R.id.productLayoutVarietal).setVisibility(View.GONE);
                }
                if (model.CountryName.length() >0){
                    ((TextView) view.findViewById(R.id.detail_country_value)).setText(model.CountryName);
                }else{
                    view.findViewById(R.id.productLayoutCountry).setVisibility(View.GONE);
                }
                if (model.ProductSKU.length() >0){
                    ((TextView) view.findViewById(R.id.detail_sku_value)).setText(model.ProductSKU);
                }else{
                    view.findViewById(R.id.productLayoutSKU).setVisibility(View.GONE);
                }
                if (model.ProductUPC.length() >0){
                    ((TextView) view.findViewById(R.id.detail_upc_value)).setText(model.ProductUPC);
                }else{
                    view.findViewById(R.id.productLayoutUPC).setVisibility(View.GONE);
                }
                if (model.ProductDesc.length() >0){
                    // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from Android N;
                    // older versions use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) view.findViewById(R.id.detail_testing_note_value)).setText(Html.fromHtml(model.ProductDesc, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((TextView) view.findViewById(R.id.detail_testing_note_value)).setText(Html.fromHtml(model.ProductDesc));
                    }
                }else{
                    view.findViewById(R.id.productLayoutDesc).setVisibility(View.GONE);
                }

                // Glide ties the image load to the activity and fills the product image view
                // asynchronously.
                Glide.with(getActivity()).load(model.ProductImage).into((ImageView) view.findViewById(R.id.detail_product_image));
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart quantity every time this screen resumes, for example on returning
        // from the cart.
        if (((ProductDetailsActivity)getActivity()).onShoppingCartAddListener!=null){
            ((ProductDetailsActivity)getActivity()).onShoppingCartAddListener.onQunatityChange();
        }
    }
}
