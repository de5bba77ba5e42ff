/*
 * Supplies the rows of a product deals list from a ProductModel, plus one trailing row past the
 * last product that stays hidden and, when isMoreItem is set, asks the owner for more data.
 * getView inflates or reuses a row, setData fills in its name, prices, rating and stock styling,
 * and setClick syncs the favorite and cart icons with the shared ShoppingItemSingleton cart list
 * before attaching click handlers. Favorites stored locally as JSON under "localfavs" are read
 * once in the constructor and marked on the products in setData(ProductModel) when
 * globalclass.getData() returns 1. Cart entries added here are single-product maps keyed by the
 * list_deal string, while lookups also match entries keyed by list_beer or list_fav. Favorite and
 * cart clicks are reported through the two listeners passed to the constructor.
 */
package com.brisarix.Lukes.Deal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Favorites.OnClickFavoriteListener;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class AdapterDeals extends BaseAdapter {
    Context mContext;
    ProductModel model;
    OnClickFavoriteListener onClickFavoriteListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Raw JSON of the locally saved favorites, or null when none are stored; productModel holds
     * its parsed form and both are used only by setData(ProductModel).
     */
    String Favs;
    ProductModel productModel;
    private SharedPreferences sharedPrefs;
    private Globalclass globalclass;
    private Gson gson;
    /**
     * When true, binding the trailing row calls getMoreData.getData(); the owner switches it
     * through setMoreItem.
     */
    boolean isMoreItem = false;
    GetMoreData getMoreData;

    public boolean isMoreItem() {
        return isMoreItem;
    }
/**
 * Returns the same ProductModel reference as getData(), not a copy.
 */
public ProductModel getModel(){
    return  model;
}
    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    public AdapterDeals(Context mContext,
                        OnClickFavoriteListener onClickFavoriteListener,
                        OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getMoreData) {
        // The field has no initializer, so it is always null here; an empty ProductModel lets
        // getCount run before setData(ProductModel) supplies real data.
        if (model == null) {
            model = new ProductModel();
        }
        this.getMoreData = getMoreData;
        this.mContext = mContext;
        this.onClickFavoriteListener = onClickFavoriteListener;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
        gson = new Gson();
        // The cast only succeeds when the application object is a Globalclass; any other
        // Application subclass throws ClassCastException here.
        globalclass = (Globalclass) mContext.getApplicationContext();
        sharedPrefs = mContext.getSharedPreferences(LocalData.SHARED_PREF,
                Context.MODE_PRIVATE);
        // Favorites are read only once, so changes saved to the preferences later are not seen by
        // this adapter instance.
        Favs = sharedPrefs.getString("localfavs", null);

        if (Favs != null)
            productModel = gson.fromJson(Favs, ProductModel.class);
    }

    /**
     * Implemented by the owner and called from getView each time the trailing row is bound while
     * isMoreItem is true.
     */
    public interface GetMoreData {
        void getData();
    }

    @Override
    public int getCount() {
        // One extra position for the trailing row. For example, 10 products give a count of 11,
        // and position 10 is the hidden trailing row.
        return model.GetBeerList.size() + 1;
    }


    @Override
    public ProductModel.GetBeer getItem(int i) {
        // Returns null for the trailing position or any index past the list, so callers must only
        // pass product positions.
        return model.GetBeerList != null && model.GetBeerList.size() > i ? model.GetBeerList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int Position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row gets a ViewHolder stored as its tag. A recycled row reuses the holder, so
        // every view property set while binding must also be reset for the other cases.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.inflater_product_row, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The fetch callback fires on every bind of the trailing row for as long as isMoreItem
        // stays true.
        if (isMoreItem && Position == model.GetBeerList.size()) {
            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && Position == model.GetBeerList.size()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            // A recycled view may have been the hidden trailing row, so visibility must be
            // restored before filling it.
            holder.parent.setVisibility(View.VISIBLE);
            setData(holder, getItem(Position));
            setClick(holder, getItem(Position), Position);
        }
        return convertView;
    }

    /**
     * Only a case-insensitive "false" counts as not favorite, and any other value shows the
     * selected heart. Quantity is parsed with Integer.parseInt, so a non-numeric value throws
     * here. In the favorite branch the background is left as setData set it.
     */
    public void setFavorite(ViewHolder holder, ProductModel.GetBeer model, int Position) {

        if (model.getIsFavorite().equalsIgnoreCase("false")) {
            if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            } else {
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.product_fav_icon.setImageResource(R.drawable.heart_icon_white);
        } else {
            holder.product_fav_icon.setImageResource(R.drawable.favorite_selected);

        }

    }

    /**
     * Checks the "true" flag against the shared cart: each cart entry is a map, and only the first
     * product of the list under its first matching key (list_beer, then list_fav, then list_deal)
     * is compared by ProductID. If no entry matches, the flag is reset to "false", so a stale
     * "true" from a removed cart item is cleared.
     */
    public void setShoppingCart(ViewHolder holder, ProductModel.GetBeer model) {
        boolean isShoppingCart = false;
        if (model.isShoppingCart.equalsIgnoreCase("true")) {
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        isShoppingCart = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))
                        && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        isShoppingCart = true;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0) {
                        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                            isShoppingCart = true;
                        }
                    }
                }

            }
        }

        if (!isShoppingCart) {
            model.setisShoppingCart("false");
        }
        // The background is chosen the same way in both branches (out_of_stock when Quantity is 0
        // or less, white otherwise); only the cart icon differs.
        if (model.isShoppingCart.equalsIgnoreCase("false")) {
            if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            } else {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
        } else {
            if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            } else {
                holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
        }
    }

    /**
     * Runs after the click handler has already flipped isShoppingCart, so "false" here means the
     * user is taking the product out of the cart and "true" means adding it.
     */
    public void setShoppingCartClick(ViewHolder holder, ProductModel.GetBeer model) {

        if (model.isShoppingCart.equalsIgnoreCase("false")) {


            // Removes the first cart entry whose first product matches, then breaks at once,
            // because removal shifts later indices. If nothing matches, no alert is shown and the
            // listener is not called, but the icon is still reset below.
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
                        onShoppingCartAddListener.onQunatityChange();
                        break;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
                        onShoppingCartAddListener.onQunatityChange();
                        break;
                    }
                } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
                        Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
                        onShoppingCartAddListener.onQunatityChange();
                        break;
                    }
                }
            }
            // Always white here, because the click handler stops out-of-stock products before this
            // method runs.
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);

        } else {
            // The cart entry wraps the same GetBeer object this row displays, since beer is
            // reassigned to model, so later flag changes on the row are also seen through the
            // cart.
            ProductModel obj = new ProductModel();
            ProductModel.GetBeer beer = obj.new GetBeer();
            model.isUpdated =false;
            beer = model;
            obj.GetBeerList.add(beer);
            HashMap<String, ProductModel> Item = new HashMap<>();

            // Keyed by list_deal, which the list_deal branches of the cart scans in this class
            // match on.
            Item.put(mContext.getResources().getString(R.string.list_deal), obj);
            ShoppingItemSingleton.getInstance().shoppingCartList.add(Item);

            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
            Utility.showAlertDialog(mContext, "", "Product added to Shopping Cart",0,"Ok",false,"");
            onShoppingCartAddListener.onQunatityChange();
        }
    }

    /**
     * Restores the favorite icon, marks the product "true" when any cart entry's first product has
     * its ProductID, then lets setShoppingCart draw the cart icon. This scan never sets "false";
     * setShoppingCart does that when no entry matches.
     */
    private void setClick(final ViewHolder holder, final ProductModel.GetBeer model, final int Position) {
        setFavorite(holder, model, Position);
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

        // Handlers are attached again on every bind because rows are recycled; each one captures
        // the current holder, model and Position.
        holder.product_fav_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local flag is flipped before the listener is told, and the listener gets the
                // row position and the Add or Remove key, not the item. The icon is then redrawn
                // from the new flag.
                if (model.IsFavorite.equalsIgnoreCase("false")) {
                    model.setIsFavorite("true");
                    onClickFavoriteListener.onItemClick(Position, AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey());
                } else {
                    model.setIsFavorite("false");
                    onClickFavoriteListener.onItemClick(Position, AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey());
                }
                setFavorite(holder, model, Position);
            }
        });
        holder.product_shoppping_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Out-of-stock products (Quantity 0 or less) only show an alert, and their cart
                // flag is left unchanged.
                if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                    Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");
                } else {
                    // The flag is toggled first because setShoppingCartClick reads the new value:
                    // "true" adds a list_deal entry and "false" removes the matching entry.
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

    private void setData(ViewHolder holder, final ProductModel.GetBeer model) {
        holder.ProductName.setText(model.ProductName);
        // A blank Rating falls back to "0.0". The parse below is outside the try blocks, so a
        // non-numeric Rating throws NumberFormatException from getView.
        String rating = "0.0";
        Random random = new Random();
        if (model.Rating.trim().length() > 0)
            rating = model.Rating;

        holder.ProductSize.setText(model.ProductSize);
        setImageInView(holder.ProductImg, model.getProductImg());

        float productPrice = 0, productClubPrice = 0, productSalePrice = 0;
        holder.ProductRating.setRating(Float.parseFloat(rating));
        // Each price is parsed in its own try block, so a malformed price leaves only that
        // price at 0.
        try {
            if (model.ProductPrice != null && !TextUtils.isEmpty(model.ProductPrice)) {
                productPrice = Float.parseFloat(model.ProductPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model.ProductClubPrice != null && !TextUtils.isEmpty(model.ProductClubPrice)) {
                productClubPrice = Float.parseFloat(model.ProductClubPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model.ProductSalePrice != null && !TextUtils.isEmpty(model.ProductSalePrice)) {
                productSalePrice = Float.parseFloat(model.ProductSalePrice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Formats with US currency rules, for example 12.5 becomes "$12.50".
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);

        // The sum only tests whether either discount is positive. With club 0 and sale 8.99 the
        // regular price is struck through and only the sale price shows. With club 7 and sale 8
        // only the club price and its icon show, because the club price wins when it is positive.
        float totalSavings = productClubPrice + productSalePrice;
        holder.ProductPrice.setText(currencyFormatter.format(productPrice));
        holder.ProductClubPrice.setText(currencyFormatter.format(productClubPrice));
        holder.ProductSalePrice.setText(currencyFormatter.format(productSalePrice));
        if (totalSavings > 0) {
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            if (productClubPrice > 0) {
                holder.ProductClubPrice.setVisibility(View.VISIBLE);
                holder.club_icon.setVisibility(View.VISIBLE);

                holder.ProductSalePrice.setVisibility(View.GONE);

            } else {
                holder.ProductClubPrice.setVisibility(View.GONE);
                holder.club_icon.setVisibility(View.GONE);

                holder.ProductSalePrice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ProductClubPrice.setVisibility(View.GONE);
            holder.club_icon.setVisibility(View.GONE);

            holder.ProductSalePrice.setVisibility(View.GONE);
            // Clears the strike-through flag, because a recycled row may still carry it from a
            // discounted item.
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Out-of-stock styling applies when Quantity parses to 0 or less. A non-numeric Quantity
        // throws into the empty catch, which leaves these views as an earlier bind set them.
        try {
            if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                holder.ProductName.setTextColor(mContext.getResources().getColor(R.color.black_color));
                holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
                holder.product_out_of_stock_tag.setVisibility(View.VISIBLE);

            } else {
                // In-stock names take the app theme color held in AppConstant.themeColor_parsed.
                holder.ProductName.setTextColor(AppConstant.themeColor_parsed);
                holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.product_out_of_stock_tag.setVisibility(View.GONE);

            }

        } catch (Exception e) {

        }

        // Price colors are set to black after the stock styling, so they do not depend on stock
        // state.
        holder.ProductPrice.setTextColor(Color.BLACK);
        holder.ProductSalePrice.setTextColor(Color.BLACK);

        holder.ProductClubPrice.setTextColor(Color.BLACK);


    }

    /**
     * Clears any background resource on the image view, then hands URL loading to a new
     * RequestData built for each call.
     */
    private void setImageInView(ImageView view, String image) {
        view.setBackgroundResource(0);
        RequestData reqData=new RequestData(mContext);
        reqData.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    /**
     * Runs once per inflated row. deepChangeTextColor is applied to the whole row before the child
     * views are looked up.
     */
    private void setHolderObj(ViewHolder holder, View convertView) {
        ViewGroup container = (ViewGroup) convertView;
        Utility.deepChangeTextColor(container);
        holder.product_out_of_stock_tag = (ImageView) convertView.findViewById(R.id.product_out_of_stock_tag);
        holder.ProductName = (TextView) convertView.findViewById(R.id.product_name);
        holder.ProductPrice = (TextView) convertView.findViewById(R.id.product_pprice);
        holder.ProductSalePrice = (TextView) convertView.findViewById(R.id.product_pprice_sale);
        holder.club_icon = (ImageView) convertView.findViewById(R.id.club_icon);
        holder.ProductClubPrice = (TextView) convertView.findViewById(R.id.product_price_club);
        holder.ProductSize = (TextView) convertView.findViewById(R.id.product_size);
        holder.ProductImg = (ImageView) convertView.findViewById(R.id.product_icon);
        holder.ProductRating = (RatingBar) convertView.findViewById(R.id.product_rating);
        // The cast requires the RatingBar's progress drawable to be a LayerDrawable. Layer 0 (the
        // empty stars) is tinted gray and layers 1 and 2 are tinted red.
        LayerDrawable stars = (LayerDrawable) holder.ProductRating.getProgressDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.GRAY);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED);

        holder.product_shoppping_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_shoppping_icon_layout);
        holder.product_fav_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_fav_icon_layout);

        // Called on each inflation with AppConstant.iconColor for the two unselected icons that
        // setFavorite and setShoppingCart show.
        Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
        Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);
        holder.product_shoppping_icon = (ImageView) convertView.findViewById(R.id.product_shoppping_icon);
        holder.product_fav_icon = (ImageView) convertView.findViewById(R.id.product_fav_icon);
        holder.product_name_layout = (LinearLayout) convertView.findViewById(R.id.product_name_layout);
        holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);

    }


    /**
     * Caches a row's child views so findViewById runs only when a row is inflated, not on every
     * bind.
     */
    private class ViewHolder {
        TextView ProductName, ProductPrice, ProductSize, ProductClubPrice,
                ProductSalePrice;
        ImageView ProductImg, product_fav_icon, product_shoppping_icon, product_out_of_stock_tag, club_icon;
        public RatingBar ProductRating;
        LinearLayout product_shoppping_icon_layout, product_name_layout, parent, product_fav_icon_layout;
    }

    /**
     * Replaces the model reference with the caller's object instead of copying it. This method
     * does not call notifyDataSetChanged, so the list redraws only when that is called.
     */
    public void setData(ProductModel listModel) {

        model = listModel;

        // Stored favorites are applied only when globalclass.getData() returns 1 and a parsed
        // favorites model exists.
        if (globalclass.getData() == 1) {
            if (Favs != null) {
                if (productModel != null) {
                    int i=0;
                    // i counts alongside the for-each loop so the matching element can be updated
                    // by index. Every product is compared with every stored favorite.
                    for (ProductModel.GetBeer beer: model.GetBeerList) {
                        for (ProductModel.GetBeer getFav : productModel.GetBeerList) {
                            // ProductIDs are compared case-insensitively. A match only sets "true"
                            // and never clears a favorite that the server data already marked.
                            if(beer.ProductID.equalsIgnoreCase(getFav .ProductID))
                            {
                                model.GetBeerList.get(i).setIsFavorite("true");
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }
    /**
     * Returns the same reference as getModel().
     */
    public ProductModel getData(){
        return model;
    }


}
