/*
 * Adapter that lists search results, one product per row, plus one hidden trailing row that asks a
 * GetMoreData callback for more items while isMoreItem is true. getView reuses rows through a
 * ViewHolder, then setData(holder, …) fills prices, rating, size, image and stock state, and
 * setClick syncs each product's cart flag with the shared ShoppingItemSingleton cart list and
 * attaches favorite and cart tap handlers. Favorite taps flip the item's IsFavorite string and
 * pass the position and an API key to OnClickFavoriteListener; cart taps add or remove a one-entry
 * map in the shared cart list and notify OnShoppingCartAddListener. Favorites stored as JSON under
 * "localfavs" in shared preferences are read in the constructor and in setData(ProductModel),
 * which can mark matching products as favorites.
 */
package com.brisarix.BottleCapp.Search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Favorites.OnClickFavoriteListener;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class AdapterSearch extends BaseAdapter {
    /**
     * Current result list; it has no initializer, so the constructor's null check always creates
     * an empty ProductModel, letting getCount run before any list is set.
     */
    ProductModel model;
    Context mContext;
    OnClickFavoriteListener onClickFavoriteListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    SharedPreferences preferences;
    FirebaseAnalytics mFirebaseAnalytics;
    private Gson gson;
    /**
     * While true, every bind of the trailing row calls getMoreData.getData(); setMoreItem(false)
     * is what stops further requests.
     */
    boolean isMoreItem = false;
    GetMoreData getMoreData;
    /**
     * Favorites decoded from the "localfavs" preference; it is only overwritten when a stored
     * string exists, so setData also checks favs before using it.
     */
    ProductModel productModel;
    /**
     * Raw JSON last read from "localfavs", or null when nothing is stored.
     */
    String favs;
    Globalclass globalclass;

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    /**
     * Stores the callbacks, opens the private shared preferences file and loads stored favorites
     * once, so productModel is ready before the first setData call.
     */
    public AdapterSearch(Context context, OnClickFavoriteListener onClickFavoriteListener, OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getMoreData) {
        if (model == null) {
            model = new ProductModel();
        }

        this.getMoreData = getMoreData;
        mContext = context;
        this.onClickFavoriteListener = onClickFavoriteListener;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
        // The cast throws ClassCastException unless the application object is a Globalclass;
        // setData relies on it for its getData() check.
        globalclass = (Globalclass) context.getApplicationContext();
        preferences = context.getApplicationContext().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        gson = new Gson();
        getFavoriteData();
    }

    /**
     * Reads the favorites JSON; when the key is missing favs becomes null while productModel keeps
     * whatever it held before.
     */
    private void getFavoriteData() {

        favs = preferences.getString("localfavs", null);
        if (favs != null) {
            productModel = gson.fromJson(favs, ProductModel.class);
        }
    }


    /**
     * Calls size() on GetBeerList, so a model whose list is null must not be set. Example: 20
     * products give 21 rows, positions 0 to 19 showing products and position 20 the hidden row.
     */
    @Override
    public int getCount() {
        /* One extra row at the end; it stays hidden and, when more items are available, triggers loading them */
        return model.GetBeerList.size() + 1;
    }

    public ProductModel getModel() {
        return model;
    }

    /**
     * Swaps the list without reloading favorites, unlike setData(ProductModel); the list view
     * redraws only after notifyDataSetChanged is called.
     */
    public void setModel(ProductModel model) {

        this.model = model;
    }

    /**
     * Returns null for the trailing row, because position equals size there and the size check
     * fails.
     */
    @Override
    public ProductModel.GetBeer getItem(int position) {
        if (model.GetBeerList != null && model.GetBeerList.size() > position)
            return model.GetBeerList.get(position);
        else
            return null;
    }

    /**
     * Every row reports id 0, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a row and its ViewHolder only when no recycled view is offered; otherwise the
     * holder comes back from the view's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inflater_product_row, parent, false);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /* The extra last row is hidden; if more items are available it requests the next data */
        if (isMoreItem() && position == model.GetBeerList.size()) {

            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();

        } else if (!isMoreItem() && position == model.GetBeerList.size()) {

            holder.parent.setVisibility(View.GONE);

        } else {

            holder.parent.setVisibility(View.VISIBLE);

            // setData runs first because setClick, through setFavorite, repaints the favorite
            // background only for unfavorited items and otherwise keeps the stock color setData
            // painted.
            setData(holder, getItem(position), position);
            setClick(holder, getItem(position), position);
        }

        return convertView;
    }


    /**
     * Any IsFavorite value other than "false" (case-insensitive) shows the selected heart. A null
     * Quantity counts as in stock; a non-numeric one makes parseInt throw NumberFormatException.
     * Example: Quantity "0" paints the out-of-stock color, "3" paints white.
     */
    public void setFavorite(ViewHolder holder, ProductModel.GetBeer model) {

        if (model.IsFavorite.equalsIgnoreCase("false")) {
            Log.d("FAV STATUS", model.IsFavorite);
            if (!((model.Quantity != null) && (Integer.parseInt(model.Quantity) <= 0))) {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            }

            holder.product_fav_icon.setImageResource(R.drawable.heart_icon_white);
        } else {
            holder.product_fav_icon.setImageResource(R.drawable.favorite_selected);
        }
    }

    /**
     * Confirms a "true" cart flag by searching the shared cart: each entry is a map keyed by one
     * of three list names, and its first product's ProductID is compared with this one.
     */
    public void setShoppingCart(ViewHolder holder, ProductModel.GetBeer model) {
        boolean isItAvailable = false;


        if (model.isShoppingCart.equalsIgnoreCase("true")) {
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        isItAvailable = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))
                        && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        isItAvailable = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                            isItAvailable = true;
                        }
                    }
                }
            }
        }
        // A product flagged "true" that no cart entry matches is reset to "false", so the icon
        // below shows the real cart state.
        if (!isItAvailable) {
            model.setisShoppingCart("false");
        }

        if (model.isShoppingCart.equalsIgnoreCase("false")) {
            if (!((model.Quantity != null) && (Integer.parseInt(model.Quantity) <= 0))) {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            }
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
        } else {
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
        }
    }

    /**
     * Called after the tap handler has already flipped isShoppingCart, so "false" here means
     * remove from the cart and "true" means add.
     */
    public void setShoppingCartClick(ViewHolder holder, ProductModel.GetBeer model) {
        // The bundle carries the product id for the removal event; the add path logs no event.
        Bundle bundles = new Bundle();
        bundles.putString(FirebaseAnalytics.Param.ITEM_ID, model.getProductID());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        if (model.isShoppingCart.equalsIgnoreCase("false")) {
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).setQuantityPlaced("1");
                        // Resets the entry's QuantityPlaced to "1" before dropping it; the break
                        // stops after one removal, so the loop never runs on with indexes shifted
                        // by remove.
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        mFirebaseAnalytics.logEvent("products_removed_from_cart", bundles);
                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");

                        onShoppingCartAddListener.onQunatityChange();
                        break;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).setQuantityPlaced("1");
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        mFirebaseAnalytics.logEvent("products_removed_from_cart", bundles);
                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
                        onShoppingCartAddListener.onQunatityChange();

                        break;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).setQuantityPlaced("1");
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        mFirebaseAnalytics.logEvent("products_removed_from_cart", bundles);

                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
                        onShoppingCartAddListener.onQunatityChange();

                        break;
                    }
                }
            }
            // The icon is reset to unselected even when no cart entry matched.
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
        } else {
            ProductModel obj = new ProductModel();
            ProductModel.GetBeer beerObj = obj.new GetBeer();

            // A fresh cart entry starts with quantity "1" and isUpdated false.
            model.isUpdated = false;
            model.QuantityPlaced = "1";

            // beerObj is pointed at the row's own object, so the cart entry and the list share one
            // GetBeer instance and later edits through either are seen by both.
            beerObj = model;
            obj.GetBeerList.add(beerObj);
            HashMap<String, ProductModel> hashMap = new HashMap<String, ProductModel>();
            // New entries are always stored under the list_beer key, even for products that came
            // from other lists.
            hashMap.put(mContext.getResources().getString(R.string.list_beer), obj);
            ShoppingItemSingleton.getInstance().shoppingCartList.add(hashMap);

            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
            Utility.showAlertDialog(mContext, "", "Product added to Shopping Cart", 0, "Ok", false, "");

            onShoppingCartAddListener.onQunatityChange();

        }
    }

    /**
     * Marks the product "true" when any cart entry has its ProductID, then setShoppingCart resets
     * it when none does, so the flag follows the cart's current contents on every bind. Listeners
     * are created on each bind, so a recycled row acts on the product and position bound last.
     */
    private void setClick(final ViewHolder holder, final ProductModel.GetBeer model, final int position) {

        setFavorite(holder, model);
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            }
        }

        setShoppingCart(holder, model);
        holder.product_fav_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status;
                // Toggles the favorite string and chooses the add or remove API key; the listener
                // receives the key and the row position.
                if (model.IsFavorite.equalsIgnoreCase("false")) {
                    model.setIsFavorite("true");
                    status = AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey();
                } else {
                    Log.d("Set Fav False", model.ProductName);
                    model.IsFavorite = "false";
                    status = AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey();
                }
                // Repaints the heart at once, before the listener reacts.
                setFavorite(holder, model);
                onClickFavoriteListener.onItemClick(position, status);
            }
        });
        holder.product_shoppping_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-stock products, for example Quantity "0", only show a dialog and leave
                // the cart and flag untouched.
                if ((model.Quantity != null) && (Integer.parseInt(model.Quantity) <= 0)) {
                    Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");
                } else {
                    // Flips the flag first because setShoppingCartClick decides add or remove from
                    // the flipped value.
                    if (model.isShoppingCart.equalsIgnoreCase("false")) {
                        model.setisShoppingCart("true");

                    } else {
                        model.setisShoppingCart("false");
                    }
                    setShoppingCartClick(holder, model);
                }
            }
        });
    }

    /**
     * Writes under the same key getFavoriteData reads; commit writes synchronously, so the next
     * read sees the new JSON.
     */
    protected void saveLocalFavs(String favs) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("localfavs", favs);
        editor.commit();
        Log.d("LOGIN FALSE DATA", preferences.getString("localfavs", "EMPTY"));
    }


    /**
     * Fills one product row. Rating goes through Float.parseFloat without a guard, so a null or
     * non-numeric Rating throws.
     */
    @SuppressLint("ResourceAsColor")
    private void setData(ViewHolder holder, ProductModel.GetBeer model, int position) {
        holder.ProductName.setText(model.ProductName);
        Random random = new Random();
        int totalStars = random.nextInt(5);
        float rating = Float.parseFloat(model.Rating);
        holder.ProductRating.setRating(rating);
        Currency currency = Currency.getInstance(Locale.US);
        // US currency format, for example 9.99 is shown as "$9.99" and an unparsed 0 as "$0.00".
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);
        float priceString = 0;
        float priceClub = 0;
        float priceSale = 0;

        // Each price is parsed on its own. A value that fails to parse keeps 0, which hides that
        // price row below. Example: "9.99", "abc", "7.00" gives 9.99, 0, 7.00.
        try {
            priceString = Float.parseFloat(model.ProductPrice);
        } catch (Exception e) {
        }
        try {
            priceClub = Float.parseFloat(model.ProductClubPrice);
        } catch (Exception e) {
        }
        try {
            priceSale = Float.parseFloat(model.ProductSalePrice);
        } catch (Exception e) {

        }
        holder.ProductPrice.setText(currencyFormatter.format(priceString));
        holder.ProductPriceClub.setText(currencyFormatter.format(priceClub));
        holder.ProductPriceSale.setText(currencyFormatter.format(priceSale));
        holder.ProductPriceClub.setTextColor(mContext.getResources().getColor(R.color.black_color));
        holder.ProductPriceSale.setTextColor(mContext.getResources().getColor(R.color.black_color));
        // A club or sale price above 0 strikes through the base price; club wins over sale.
        // Example: base 10.00, club 8.50, sale 7.00 shows the struck base with the club row and
        // icon, and hides the sale row.
        if ((priceClub > 0) || (priceSale > 0)) {
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (priceClub > 0) {

                holder.ProductPriceClub.setVisibility(View.VISIBLE);
                holder.club_icon.setVisibility(View.VISIBLE);
                holder.ProductPriceSale.setVisibility(View.GONE);
            } else if (priceSale > 0) {
                holder.ProductPriceClub.setVisibility(View.GONE);
                holder.club_icon.setVisibility(View.GONE);
                holder.ProductPriceSale.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ProductPriceClub.setVisibility(View.GONE);
            holder.club_icon.setVisibility(View.GONE);
            holder.ProductPriceSale.setVisibility(View.GONE);
            // Clears only the strike-through flag, so a recycled row that struck a price does not
            // keep the strike.
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.ProductSize.setText(model.ProductSize);
        Log.d("Product Image URL:", model.getProductImg());
        setImageInView(holder.ProductImg, model.getProductImg());
        // Out-of-stock names are black; others use AppConstant.themeColor, which must be a string
        // Color.parseColor accepts or it throws IllegalArgumentException.
        if ((model.Quantity != null) && (Integer.parseInt(model.Quantity) <= 0)) {
            holder.ProductName.setTextColor(mContext.getResources().getColor(R.color.black_color));
        } else {
            holder.ProductName.setTextColor(Color.parseColor(AppConstant.themeColor));
        }

        // Name and favorite backgrounds plus the out-of-stock tag follow the same Quantity test;
        // both branches set every view, so recycled rows carry no state across.
        if (!((model.Quantity != null) && (Integer.parseInt(model.Quantity) <= 0))) {
            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_out_of_stock_tag.setVisibility(View.GONE);
        } else {
            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_out_of_stock_tag.setVisibility(View.VISIBLE);
        }

        // The base price is set to black on every bind.
        holder.ProductPrice.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Clears any background resource, then loads the image path with Glide, which ties the request
     * to this view so a recycled row's earlier load is replaced.
     */
    private void setImageInView(final ImageView imgView, String path) {

        imgView.setBackgroundResource(0);
        Glide.with(mContext)
                .load(path)
                .into(imgView);

    }

    /**
     * Runs once per inflated row, caching every child view in the holder so later binds skip
     * findViewById.
     */
    private void setHolderObj(ViewHolder holder, View parentView) {

        // Recolors the row's text before the views are cached.
        Utility.deepChangeTextColor((ViewGroup) parentView);

        holder.product_out_of_stock_tag = (ImageView) parentView.findViewById(R.id.product_out_of_stock_tag);
        holder.club_icon = (ImageView) parentView.findViewById(R.id.club_icon);
        holder.ProductName = (TextView) parentView.findViewById(R.id.product_name);
        holder.ProductPrice = (TextView) parentView.findViewById(R.id.product_pprice);
        holder.ProductPriceSale = (TextView) parentView.findViewById(R.id.product_pprice_sale);
        holder.ProductPriceClub = (TextView) parentView.findViewById(R.id.product_price_club);
        holder.ProductSize = (TextView) parentView.findViewById(R.id.product_size);
        holder.ProductImg = (ImageView) parentView.findViewById(R.id.product_icon);
        holder.ProductRating = (RatingBar) parentView.findViewById(R.id.product_rating);

        // Assumes the rating bar's progress drawable is a LayerDrawable; layers 0, 1 and 2 are the
        // background, secondary progress and progress, tinted gray, red and red.
        LayerDrawable progress = (LayerDrawable) holder.ProductRating.getProgressDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(progress.getDrawable(0)), Color.GRAY);
        DrawableCompat.setTint(DrawableCompat.wrap(progress.getDrawable(1)), Color.RED);
        DrawableCompat.setTint(DrawableCompat.wrap(progress.getDrawable(2)), Color.RED);
        holder.product_shoppping_icon_layout = (LinearLayout) parentView.findViewById(R.id.product_shoppping_icon_layout);
        holder.product_fav_icon_layout = (LinearLayout) parentView.findViewById(R.id.product_fav_icon_layout);
        holder.club_price_layout = (LinearLayout) parentView.findViewById(R.id.club_price_layout);

        // Passes the cart and heart drawables to Utility.setDrawable with AppConstant.iconColor on
        // each inflation.
        Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
        Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);

        holder.product_shoppping_icon = (ImageView) parentView.findViewById(R.id.product_shoppping_icon);
        holder.product_fav_icon = (ImageView) parentView.findViewById(R.id.product_fav_icon);
        holder.product_name_layout = (LinearLayout) parentView.findViewById(R.id.product_name_layout);
        holder.parent = (LinearLayout) parentView.findViewById(R.id.parent);

    }

    /**
     * Returns the same instance as getModel.
     */
    public ProductModel getData() {
        return model;
    }

    /**
     * Replaces the list and reloads stored favorites; only when globalclass.getData() returns 1
     * are products whose ProductID matches a stored favorite, ignoring case, set to "true".
     * Nothing is set back to "false". Example: list A, B, C with stored favorite "b" marks only B.
     */
    public void setData(ProductModel listModel) {
        model = listModel;
        getFavoriteData();
        if (globalclass.getData() == 1) {
            if (favs != null && productModel != null) {
                int i = 0;
                // i counts the outer loop, so get(i) is the same item as GetBeer.
                for (ProductModel.GetBeer GetBeer : model.GetBeerList) {
                    for (ProductModel.GetBeer GetBeer1 : productModel.GetBeerList) {
                        if (GetBeer.ProductID.equalsIgnoreCase(GetBeer1.ProductID)) {
                            model.GetBeerList.get(i).setIsFavorite("true");
                        }
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Holds one row's views; it is stored as the row's tag so recycled rows reuse the lookups.
     */
    private class ViewHolder {
        TextView ProductName, ProductPrice, ProductPriceClub, ProductPriceSale, ProductSize;
        ImageView ProductImg, club_icon;
        RatingBar ProductRating;
        LinearLayout product_shoppping_icon_layout, product_fav_icon_layout, product_name_layout, parent, club_price_layout;
        ImageView product_shoppping_icon, product_fav_icon, product_out_of_stock_tag;
    }

    /**
     * Callback the hidden trailing row uses to request the next page while isMoreItem is true.
     */
    public interface GetMoreData {
        void getData();
    }
}
