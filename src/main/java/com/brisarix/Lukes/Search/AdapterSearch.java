/*
 * Backs a list view of search results, where each product row shows name, rating, prices, size,
 * image, stock state and favorite and cart toggles. The current results live in model, and
 * getCount reports one extra position that acts as a hidden footer. When that footer is bound and
 * isMoreItem is set, the GetMoreData callback is asked for more results. Favorite taps go to
 * OnClickFavoriteListener, while cart taps edit the shared ShoppingItemSingleton cart list
 * directly and then notify OnShoppingCartAddListener. Favorites stored as JSON in shared
 * preferences are read at construction and again in setData(ProductModel) to mark matching
 * products.
 */
package com.brisarix.Lukes.Search;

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
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Favorites.OnClickFavoriteListener;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Rows are recycled through a ViewHolder kept in each view's tag, so every bind must reset every
 * styled property it may have changed for an earlier product.
 */
public class AdapterSearch extends BaseAdapter {
    Context mContext;
    OnClickFavoriteListener onClickFavoriteListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    Globalclass globalclass;
    SharedPreferences preferences;
    private Gson gson;
    /**
     * Raw JSON read from the "localfavs" preference, or null when nothing is stored; productModel
     * holds the same data parsed into a ProductModel.
     */
    String favs;
    ProductModel productModel;
    /**
     * When true, binding the footer position asks getMoreData for further results; when false the
     * footer is only hidden.
     */
    boolean isMoreItem = false;
    GetMoreData getMoreData;
    /**
     * Current search results, starting as an empty ProductModel and replaced through setModel or
     * setData(ProductModel).
     */
    ProductModel model;
    FirebaseAnalytics mFirebaseAnalytics;
    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    public AdapterSearch(Context context, OnClickFavoriteListener onClickFavoriteListener, OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getMoreData) {
        // The field is always null here because no setter can run before the constructor, so the
        // adapter always starts with an empty model.
        if(model==null)
        model = new ProductModel();

        this.getMoreData = getMoreData;
        mContext = context;
        this.onClickFavoriteListener = onClickFavoriteListener;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
        globalclass = ((Globalclass) context.getApplicationContext());
        preferences = context.getApplicationContext().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        gson = new Gson();
        // Loads stored favorites once at construction; setData(ProductModel) reloads them so later
        // changes to the preference are picked up.
        getFavoriteData();
    }

    private void getFavoriteData() {
        // Reads the same key that saveLocalFavs writes; when the key is missing, productModel
        // keeps whatever it held before.
        favs = preferences.getString("localfavs", null);
        if (favs != null) {
            productModel = gson.fromJson(favs, ProductModel.class);
        }

    }

    @Override
    public int getCount() {
        // Reports one row more than the results hold, and the extra last position is the footer
        // handled in getView. With 10 results the count is 11 and position 10 is the footer.
        return model.GetBeerList.size() + 1;
    }

    public ProductModel getModel() {
        return model;
    }

    public void setModel(ProductModel model) {
        this.model = model;
    }

    @Override
    public ProductModel.GetBeer getItem(int position) {
        // Returns null for the footer position or any index past the list; getView calls it only
        // for positions of real items.
        return model.GetBeerList != null && model.GetBeerList.size() > position ? model.GetBeerList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its child views are looked up only once; recycled rows reuse
        // the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.inflater_product_row, parent, false);
            setHolderObj(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The footer position is hidden in both cases, and only when isMoreItem is set does
        // binding it request more data, so the request happens each time the footer row is bound.
        if (isMoreItem && position == model.GetBeerList.size
                ()) {
            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && position == model.GetBeerList.size()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            // Real rows must be made visible again, since a recycled view may have been hidden
            // while serving as the footer.
            holder.parent.setVisibility(View.VISIBLE);
            // setData styles the row first, and setClick then draws the favorite and cart icons on
            // top of that styling and attaches the listeners.
            setData(holder, getItem(position), position);
            setClick(holder, getItem(position), position);
        }

        return convertView;
    }

    /**
     * Shows the white heart when IsFavorite is "false" in any letter case and the selected heart
     * otherwise. Only the unselected branch sets the icon background, out_of_stock when Quantity
     * parses to zero or less and white otherwise; the selected branch keeps the background set by
     * setData.
     */
    public void setFavorite(ViewHolder holder, ProductModel.GetBeer model) {


        if ((model.IsFavorite.equalsIgnoreCase("false"))) {

            Log.d("FAV STATUS",model.IsFavorite);
            if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0)
            {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));

            }else {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            }
            holder.product_fav_icon.setImageResource(R.drawable.heart_icon_white);



        } else
        {
            holder.product_fav_icon.setImageResource(R.drawable.favorite_selected);


        }
    }

    /**
     * Draws the cart icon for a product. A "true" isShoppingCart flag is kept only if some cart
     * entry's first item has the same ProductID; otherwise the flag is reset to "false" before
     * drawing.
     */
    public void setShoppingCart(ViewHolder holder, ProductModel.GetBeer model) {

        boolean check = false;
        if (model.isShoppingCart.equalsIgnoreCase("true")) {

            // Each cart entry is a map keyed by one of the list_beer, list_fav or list_deal
            // strings, and the first GetBeer of its ProductModel is the product in that entry.
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID))
                    {
                        check = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))&&ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size()>0) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID))
                    {
                        check = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))&&ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.size()>0) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID))
                    {
                        check = true;
                    }
                }
            }
        }
        // For example, a product flagged "true" whose entry was removed elsewhere finds no match,
        // so check stays false and the flag becomes "false".
        if (!check) {
            model.setisShoppingCart("false");
        }
        // Both branches choose the background by the same stock rule: Quantity "0" gives
        // out_of_stock, while "5" or a null Quantity gives white. Only the cart icon differs.
        if ((model.isShoppingCart.equalsIgnoreCase("false"))) {

            if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0)
            {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));

            }else {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            }
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);



        } else
        {
            if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            } else {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);



        }
    }

    /**
     * Called after the click handler has already flipped isShoppingCart, so "false" here means the
     * product was in the cart and is removed, and "true" means it is added.
     */
    public void setShoppingCartClick(ViewHolder holder, ProductModel.GetBeer model) {

        Bundle bundles = new Bundle();
        bundles.putString(FirebaseAnalytics.Param.ITEM_ID, model.getProductID());

        // The analytics event carries the product ID from the bundle built above and is logged
        // only when an entry is removed.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        if ((model.isShoppingCart.equalsIgnoreCase("false"))) {
            // Removes the first entry whose first item matches the ProductID and resets that
            // item's QuantityPlaced to "1" before removal. The break ends the loop right after
            // remove(i), so the shifted indices are never read.
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).setQuantityPlaced("1");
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
            // The icon is reset to the unselected state whether or not a matching entry was found.
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);


        } else
        {
            // Adds a new entry keyed by list_beer, whichever list the product came from.
            ProductModel obj = new ProductModel();
            ProductModel.GetBeer ob = obj.new GetBeer();
            // ob now refers to the row's own GetBeer, so the cart entry and the row share one
            // object, and the isUpdated and QuantityPlaced values below are also set on the
            // displayed item.
            ob = model;
            ob.isUpdated = false;
            ob.QuantityPlaced = "1";
            obj.GetBeerList.add(ob);
            HashMap<String, ProductModel> h = new HashMap<String, ProductModel>();
            h.put(mContext.getResources().getString(R.string.list_beer), obj);
            ShoppingItemSingleton.getInstance().shoppingCartList.add(h);
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
            Utility.showAlertDialog(mContext, "", "Product added to Shopping Cart", 0, "Ok", false, "");
            // The listener is told after every add and after every matching removal so the host
            // can react to the cart change.
            onShoppingCartAddListener.onQunatityChange();

        }
    }

    /**
     * Rebuilds the icon state for a bound row and attaches its two click listeners. Listeners are
     * replaced on each bind, so they always act on the product and position bound last.
     */
    private void setClick(final ViewHolder holder, final ProductModel.GetBeer model, final int Position) {


        setFavorite(holder, model);

        // Marks the product as in the cart if any cart entry's first item matches its ProductID.
        // This loop only sets flags to "true"; setShoppingCart then clears a "true" flag that has
        // no match.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");

                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");

                }
            } else if (ShoppingItemSingleton.getInstance().
                    shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            }
        }
        setShoppingCart(holder, model);

        holder.product_fav_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String favStatus;
                // Toggles IsFavorite locally before the listener is called so the icon changes at
                // once; favStatus carries the add or remove key from AppConstant.
                if ((model.IsFavorite.equalsIgnoreCase("false"))) {

                    model.setIsFavorite("true");
                    favStatus = AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey();
                } else
                {
                    Log.d("Set Fav False", model.ProductName);
                    favStatus = AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey();
                    model.IsFavorite = "false";

                }
                setFavorite(holder, model);
                // The listener receives the row position together with the add or remove key.
                onClickFavoriteListener.onItemClick(Position, favStatus);

            }
        });
        holder.product_shoppping_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-stock products, whose Quantity parses to zero or less, cannot be added or
                // removed from this row. Only an alert is shown and the flag is left unchanged.
                if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0)
                {
                    Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");

                }else {
                    // The flag is flipped first, and setShoppingCartClick reads the new value to
                    // decide between adding and removing.
                    if ((model.isShoppingCart.equalsIgnoreCase("false"))) {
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
     * Stores the favorites JSON under "localfavs", the key getFavoriteData reads. commit writes
     * synchronously, so a getFavoriteData call right after sees the new value.
     */
    protected void saveLocalFavs(String userFavs) {


        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("localfavs", userFavs);
        editor.commit();
        Log.d("LOGIN FALSE DATA", preferences.getString("localfavs", "EMPTY"));


    }

    @SuppressLint("ResourceAsColor")
    private void setData(final ViewHolder holder, ProductModel.GetBeer model, int position) {
        holder.ProductName.setText(model.ProductName);
        Random rnd = new Random();
        int rating = rnd.nextInt(5);
        // Rating must be a numeric string; for example, "4.5" fills four and a half stars.
        float ratingFloat = Float.parseFloat(model.Rating);
        holder.ProductRating.setRating(ratingFloat);
        Currency usCurrency = Currency.getInstance(Locale.US);
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);

        float productPriceFloat = 0, productClubPriceFloat = 0, productSalePriceFloat = 0;
        // Each price is parsed on its own, so a failure leaves only that price at 0. For example,
        // if ProductPrice is "abc", it shows $0.00 while a valid club price still shows.
        // A price of "12.5" shows as "$12.50".
        try {
            productPriceFloat = Float.parseFloat(model.ProductPrice);
        }catch (Exception e) {}
        try {
            productClubPriceFloat = Float.parseFloat(model.ProductClubPrice);
        }catch (Exception e) {}
        try {
            productSalePriceFloat = Float.parseFloat(model.ProductSalePrice);
        }catch (Exception e) {}
        holder.ProductPrice.setText(currencyFormatter.format(productPriceFloat));
        holder.ProductPriceClub.setText(currencyFormatter.format(productClubPriceFloat));
        holder.ProductPriceSale.setText(currencyFormatter.format(productSalePriceFloat));
        holder.ProductPriceClub.setTextColor(mContext.getResources().getColor(R.color.black_color));
        holder.ProductPriceSale.setTextColor(mContext.getResources().getColor(R.color.black_color));

        // A club price takes precedence over a sale price. With club "9.99" and sale "8.99", the
        // regular price is struck through, the club price and icon are shown and the sale price is
        // hidden. A value of 0, from a missing or unparseable price, counts as no discount.
        if (productClubPriceFloat > 0 || productSalePriceFloat > 0) {
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (productClubPriceFloat > 0) {
                holder.ProductPriceClub.setVisibility(View.VISIBLE);
                holder.club_icon.setVisibility(View.VISIBLE);
                holder.ProductPriceSale.setVisibility(View.GONE);
            } else if (productSalePriceFloat > 0) {
                holder.ProductPriceClub.setVisibility(View.GONE);
                holder.club_icon.setVisibility(View.GONE);
                holder.ProductPriceSale.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ProductPriceClub.setVisibility(View.GONE);
            holder.club_icon.setVisibility(View.GONE);
            holder.ProductPriceSale.setVisibility(View.GONE);
            // Recycled rows may carry the strike-through from an earlier item, so that flag is
            // cleared while the other paint flags are kept.
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.ProductSize.setText(model.ProductSize);

        Log.d("Product Image URL:", model.getProductImg());
        setImageInView(holder.ProductImg, model.getProductImg());


        // Out-of-stock styling applies when Quantity parses to zero or less. The else branch
        // restores normal colors and hides the tag, which a recycled row needs after it has shown
        // an out-of-stock product.
        if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0)
        {
            holder.ProductName.setTextColor(mContext.getResources().getColor(R.color.black_color));
            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_out_of_stock_tag.setVisibility(View.VISIBLE);

        }else {
            // The name uses the theme color parsed from AppConstant.themeColor, so that string
            // must be a color Color.parseColor accepts.
            holder.ProductName.setTextColor(Color.parseColor(AppConstant.themeColor));
            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_out_of_stock_tag.setVisibility(View.GONE);
        }
        holder.ProductPrice.setTextColor(Color.parseColor("#000000"));


    }

    /**
     * Clears any background resource, then Glide loads the image at the given address into the
     * view asynchronously.
     */
    private void setImageInView(ImageView ProductImg, String order_image) {
        ProductImg.setBackgroundResource(0);
        Glide.with(mContext).load(order_image).into(ProductImg);

    }

    private void setHolderObj(ViewHolder holder, View convertView) {
        Utility.deepChangeTextColor((ViewGroup) convertView);


        holder.product_out_of_stock_tag = (ImageView) convertView.findViewById(R.id.product_out_of_stock_tag);
        holder.club_icon = (ImageView) convertView.findViewById(R.id.club_icon);
        holder.ProductName = (TextView) convertView.findViewById(R.id.product_name);
        holder.ProductPrice = (TextView) convertView.findViewById(R.id.product_pprice);

        holder.ProductPriceSale = (TextView) convertView.findViewById(R.id.product_pprice_sale);

        holder.ProductPriceClub = (TextView) convertView.findViewById(R.id.product_price_club);
        holder.ProductSize = (TextView) convertView.findViewById(R.id.product_size);
        holder.ProductImg = (ImageView) convertView.findViewById(R.id.product_icon);

        holder.ProductRating = (RatingBar) convertView.findViewById(R.id.product_rating);

        // The rating bar's progress drawable is a layer list, and layer 0, the empty-star
        // background, is tinted gray here.
        LayerDrawable stars = (LayerDrawable) holder.ProductRating.getProgressDrawable();

        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.GRAY);

        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED); // for partial rated stars

        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED); // for fully rated stars

        holder.product_shoppping_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_shoppping_icon_layout);
        holder.product_fav_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_fav_icon_layout);
        holder.club_price_layout = (LinearLayout) convertView.findViewById(R.id.club_price_layout);
        Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
        Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);
        holder.product_shoppping_icon = (ImageView) convertView.findViewById(R.id.product_shoppping_icon);
        holder.product_fav_icon = (ImageView) convertView.findViewById(R.id.product_fav_icon);
        holder.product_name_layout = (LinearLayout) convertView.findViewById(R.id.product_name_layout);
        holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);


    }

    public ProductModel getData() {
        return model;
    }

    /**
     * Replaces the results. When globalclass.getData() returns 1 and stored favorites exist, it
     * marks every result whose ProductID equals a stored favorite's ID, ignoring case, as a
     * favorite. Existing "true" flags are never cleared here.
     */
    public void setData(ProductModel listModel) {
        this.model = listModel;
        getFavoriteData();
        if (globalclass.getData() == 1) {
            if(favs!=null&&productModel!=null) {
                // j counts in step with the for-each loop, so get(j) is the same item as getBeer.
                // For example, if the results are A, B and C and the favorites hold b, only B's
                // IsFavorite becomes "true".
                int j = 0;
                for (ProductModel.GetBeer getBeer : model.GetBeerList) {

                    for (ProductModel.GetBeer getBeer1 : productModel.GetBeerList) {
                        if (getBeer.ProductID.equalsIgnoreCase(getBeer1.ProductID)) {
                            model.GetBeerList.get(j).setIsFavorite("true");
                        }
                    }
                    j++;
                }
            }
        }


    }

    /**
     * Implemented by the host to load further results; getView calls getData each time the footer
     * is bound while isMoreItem is true.
     */
    public interface GetMoreData {

        public void getData();

    }

    /**
     * Caches one row's child views, filled once in setHolderObj and stored in the row's tag.
     */
    private class ViewHolder {
        ImageView ProductImg;
        TextView ProductName, ProductPrice, ProductSize, ProductPriceClub,ProductPriceSale;
        RatingBar ProductRating;
        LinearLayout product_shoppping_icon_layout, product_fav_icon_layout;
        ImageView product_shoppping_icon, product_fav_icon;

        LinearLayout product_name_layout, parent, club_price_layout;
        ImageView product_out_of_stock_tag, club_icon;


    }

}
