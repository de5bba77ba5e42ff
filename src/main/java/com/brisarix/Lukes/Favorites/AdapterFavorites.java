/*
 * Shows a ProductModel's GetBeerList as product rows, each with name, rating, prices, size, image,
 * out-of-stock styling, and favorite and cart icons. getCount reports one position past the list;
 * getView hides that row and, while isMoreItem is set, calls GetMoreData.getData so the caller can
 * load more. Cart state lives in ShoppingItemSingleton's shoppingCartList, a list of maps keyed by
 * the list_beer, list_fav or list_deal strings, each holding a ProductModel whose first GetBeer is
 * the cart item. setClick reads that list to mark rows as in the cart, and the cart click adds or
 * removes entries and then tells OnShoppingCartAddListener. A favorite click flips IsFavorite and
 * passes the position and an add or remove key to OnClickFavoriteListener.
 */
package com.brisarix.Lukes.Favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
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

public class AdapterFavorites extends BaseAdapter {
    /**
     * When true, binding the trailing extra row calls getMoreData.getData(); the caller sets it
     * through setMoreItem.
     */
    boolean isMoreItem = false;
    /**
     * Holds the rows; getCount reads GetBeerList with no null check, so whatever model is set must
     * have a non-null list.
     */
    ProductModel model;
    Context mContext;
    OnClickFavoriteListener onClickFavoriteListener;
    OnShoppingCartAddListener onShoppingCartAddListener;
    GetMoreData getMoreData;

    public interface GetMoreData {
        public void getData();
    }

    public AdapterFavorites(Context con, OnClickFavoriteListener onClickFavoriteListener, OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getData) {
        // The field is still null when the constructor runs, so an empty ProductModel is always
        // made here; with it getCount returns 1, which is only the hidden footer row.
        if (model == null) {
            model = new ProductModel();
        }
        this.getMoreData = getData;
        mContext = con;
        this.onClickFavoriteListener = onClickFavoriteListener;
        this.onShoppingCartAddListener = onShoppingCartAddListener;

    }


    public boolean isMoreItem() {
        return isMoreItem;
    }

    /**
     * Only a flag; call it before the list next binds the footer row for the change to take
     * effect.
     */
    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    @Override
    public int getCount() {
        // One extra position holds the load-more footer; 10 products give a count of 11, and
        // position 10 is the footer.
        return model.GetBeerList.size() + 1;
    }

    public ProductModel getModel() {
        return model;
    }

    /**
     * Swaps the list without notifyDataSetChanged, unlike setData(ProductModel), so the list view
     * redraws only when something else triggers it.
     */
    public void setModel(ProductModel model) {
        this.model = model;
    }

    @Override
    public ProductModel.GetBeer getItem(int position) {

        // Returns null for the footer position or any position past the list end.
        return model.GetBeerList != null && model.GetBeerList.size() > position ? model.GetBeerList.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Standard holder reuse: views are looked up once per inflated row and cached in the tag,
        // so a recycled row only gets new data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.inflater_product_row, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Footer row: hidden in both cases, and getData fires each time this row is bound while
        // isMoreItem is true.
        if (isMoreItem && position == model.GetBeerList.size()) {
            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && position == model.GetBeerList.size()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            // A recycled view may have been the hidden footer before, so visibility must be set
            // back here.
            holder.parent.setVisibility(View.VISIBLE);
            // setData draws the row first; setClick then syncs the cart flag from the shared cart
            // and redraws the cart icon with that result.
            setData(holder, getItem(position));
            setClick(holder, getItem(position), position);
        }


        return convertView;

    }


    /**
     * IsFavorite is compared case-insensitively with "false"; any other value counts as a
     * favorite. Quantity is parsed as an int, zero or below meaning out of stock, and a
     * non-numeric value throws NumberFormatException. In the favorite branch the background is
     * left as setData set it.
     */
    public void setFavorite(final ViewHolder holder, final ProductModel.GetBeer model) {
        if (model.IsFavorite.equalsIgnoreCase("false")) {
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
     * The background follows stock, as in setFavorite; the icon follows isShoppingCart, where
     * anything but "false" shows the selected cart.
     */
    public void setShoppingCart(final ViewHolder holder, final ProductModel.GetBeer model) {
        if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
        } else {
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (model.isShoppingCart.equalsIgnoreCase("false")) {
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
        } else {
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
        }
    }

    /**
     * Runs after the click handler has already flipped isShoppingCart, so "false" here means the
     * user is removing the item and anything else means adding it.
     */
    public void setShoppingCartClick(final ViewHolder holder, final ProductModel.GetBeer model) {
        if (model.isShoppingCart.equalsIgnoreCase("false")) {

            // The loop body is the if-chain below without braces; each entry is matched by
            // ProductID of the first GetBeer under whichever of the three keys it has, and only
            // the first match is removed before break.
            for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++)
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


            // The icon is reset to unselected whether or not a matching cart entry was found.
            holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
        } else {


            // Adding wraps the item in a new ProductModel stored under the list_fav key, so items
            // added from this screen are always filed as favorites in the cart.
            ProductModel obj = new ProductModel();
            ProductModel.GetBeer ob = obj.new GetBeer();

            // isUpdated is cleared on the row's own object before it enters the cart.
            model.isUpdated = false;
            // Plain reference assignment: the cart holds the same GetBeer instance the adapter
            // shows, so later changes to this row's item are seen through the cart too.
            ob = model;
            obj.GetBeerList.add(ob);
            HashMap<String, ProductModel> childMap = new HashMap<>();
            childMap.put(mContext.getResources().getString(R.string.list_fav), obj);
            ShoppingItemSingleton.getInstance().shoppingCartList.add(childMap);

            holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);

            Utility.showAlertDialog(mContext, "", "Product added to Shopping Cart", 0, "Ok", false, "");
            onShoppingCartAddListener.onQunatityChange();

            // Serializes the whole cart to JSON only for the debug log.
            String jsonDatagSon = new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList);
            Log.d("Cart Data", jsonDatagSon);
        }
    }

    /**
     * Rebinds click handlers on every getView, so recycled rows always act on their current item
     * and position.
     */
    private void setClick(final ViewHolder holder, final ProductModel.GetBeer model, final int Position) {

        setFavorite(holder, model);
        // Sets isShoppingCart to "true" for any cart entry whose first product has this ProductID;
        // it never sets "false", so an item not found keeps its current value. The size checks
        // skip entries holding an empty list.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))
                    && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))
                    && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))
                    && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0) {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
                    model.setisShoppingCart("true");
                }
            }

        }

        // Redraws the cart icon with the flag just synced from the cart.
        setShoppingCart(holder, model);
        holder.product_fav_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener is told; the icon is not redrawn here,
                // so it changes only when the row is bound again.
                if (model.IsFavorite.equalsIgnoreCase("false")) {
                    model.setIsFavorite("true");
                    onClickFavoriteListener.onItemClick(Position, AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey());

                } else {
                    model.setIsFavorite("false");
                    onClickFavoriteListener.onItemClick(Position, AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey());
                }
            }
        });
        holder.product_shoppping_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Out-of-stock items (Quantity parsed to zero or below) show an alert and leave
                // the cart flag untouched.
                if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
                    Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");
                } else {
                    // Flips the flag first, because setShoppingCartClick decides add or remove
                    // from the new value.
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
     * Binds text, prices, image and stock styling; click handlers and the cart sync are left to
     * setClick.
     */
    private void setData(final ViewHolder holder, final ProductModel.GetBeer model) {

        // Sale price starts hidden on every bind and is shown again only by the sale branch below.
        holder.ProductPriceSale.setVisibility(View.GONE);
        holder.ProductName.setText(model.ProductName);

        String rating = "0.0";
        Random generator = new Random();
        int n = 5;
        n = generator.nextInt(n);
        rating = n + "";
        // The bar shows model.Rating, or 0.0 when that is null or empty; Float.parseFloat below
        // throws on a non-numeric rating.
        if (model.Rating == null || model.Rating.equalsIgnoreCase("") || rating.trim().length() <= 0) {
            rating = "0.0";
        } else {
            rating = model.Rating;
        }
        holder.ProductRating.setRating(Float.parseFloat(rating));


        holder.ProductName.setTextColor(AppConstant.themeColor_parsed);
        // Prices show in US currency form; for example 12.5 becomes "$12.50".
        NumberFormat n1 = NumberFormat.getCurrencyInstance(Locale.US);
        float productPrice = 0f;
        float productClubPrice = 0f;
        float productSalePrice = 0f;
        // Each price is parsed on its own. One that fails stays 0 and does not affect the
        // others.
        productPrice = parsePrice(model.ProductPrice);
        productClubPrice = parsePrice(model.ProductClubPrice);
        productSalePrice = parsePrice(model.ProductSalePrice);
        holder.ProductPrice.setText(n1.format(productPrice));
        holder.ProductClubPrice.setText(n1.format(productClubPrice));
        holder.ProductPriceSale.setText(n1.format(productSalePrice));
        holder.ProductClubPrice.setTextColor(mContext.getResources().getColor(R.color.black_color));
        holder.ProductPriceSale.setTextColor(mContext.getResources().getColor(R.color.black_color));
        // Any club or sale price strikes through the regular price, and club wins over sale. For
        // example price 20, club 18, sale 15 shows $18.00 with the club icon, hides the sale price
        // and strikes $20.00.
        if (productClubPrice > 0f || productSalePrice > 0f) {
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (productClubPrice > 0f) {
                holder.ProductClubPrice.setVisibility(View.VISIBLE);
                holder.club_icon.setVisibility(View.VISIBLE);
                holder.ProductPriceSale.setVisibility(View.GONE);
            } else if (productSalePrice > 0f) {
                holder.ProductClubPrice.setVisibility(View.GONE);
                holder.club_icon.setVisibility(View.GONE);
                holder.ProductPriceSale.setVisibility(View.VISIBLE);
            }

        } else {
            holder.ProductClubPrice.setVisibility(View.GONE);
            holder.club_icon.setVisibility(View.GONE);
            holder.ProductPriceSale.setVisibility(View.GONE);
            // Clearing the strike-through flag matters because rows are reused, and a
            // strike-through left over from an earlier product would otherwise stay.
            holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // Size text is set as given, with no formatting.
        holder.ProductSize.setText(model.ProductSize);
        // The image is loaded only when ProductImg is non-null; otherwise the recycled view keeps
        // its previous image.
        if (model.ProductImg != null) {
            setImageInView(holder.ProductImg, model.getProductImg());
        } else if (model.ProductImg != null) {
            setImageInView(holder.ProductImg, model.ProductImg);
        }
        // Out-of-stock styling overrides the theme color set on the name above; in-stock rows get
        // the theme color and white backgrounds back, undoing a reused row's old styling.
        if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
            holder.ProductName.setTextColor(mContext.getResources().getColor(R.color.black_color));
            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
            holder.product_out_of_stock_tag.setVisibility(View.VISIBLE);
        } else {
            holder.ProductName.setTextColor(AppConstant.themeColor_parsed);

            holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.product_out_of_stock_tag.setVisibility(View.GONE);
        }
        // Regular price text is forced to black on each bind.
        holder.ProductPrice.setTextColor(Color.parseColor("#000000"));
        // Draws the cart icon from the item's current flag; setClick draws it again after checking
        // the shared cart.
        setShoppingCart(holder, model);
    }


    /**
     * A null or unparsable price gives 0f: Float.parseFloat throws on both, and catching Exception
     * covers each, so "abc" becomes 0 and the price is treated as absent.
     */
    private float parsePrice(String price) {
        try {
            return Float.parseFloat(price);
        } catch (Exception r) {
            return 0f;
        }
    }

    /**
     * Clearing the background resource first removes any background left on a reused view before
     * RequestData loads the image from the URL.
     */
    private void setImageInView(ImageView product_icon, String ProductImg) {
        product_icon.setBackgroundResource(0);
        RequestData request = new RequestData(mContext);
        request.setBitmapInImageViewFromURL(product_icon, ProductImg, 0, 0);
    }


    /**
     * Runs once per inflated row; everything found here is cached in the holder and reused on
     * later binds.
     */
    private void setHolderObj(ViewHolder holder, View convertView) {
        Utility.deepChangeTextColor((ViewGroup) convertView);
        holder.product_out_of_stock_tag = (ImageView) convertView.findViewById(R.id.product_out_of_stock_tag);
        holder.ProductName = (TextView) convertView.findViewById(R.id.product_name);
        holder.ProductPrice = (TextView) convertView.findViewById(R.id.product_pprice);
        holder.ProductPriceSale = (TextView) convertView.findViewById(R.id.product_pprice_sale);
        holder.club_icon = (ImageView) convertView.findViewById(R.id.club_icon);
        holder.ProductClubPrice = (TextView) convertView.findViewById(R.id.product_price_club);
        holder.ProductSize = (TextView) convertView.findViewById(R.id.product_size);
        holder.ProductImg = (ImageView) convertView.findViewById(R.id.product_icon);
        holder.ProductRating = (RatingBar) convertView.findViewById(R.id.product_rating);
        holder.ProductRating = (RatingBar) convertView.findViewById(R.id.product_rating);
        // The rating bar's progress drawable is a LayerDrawable of background, secondary progress
        // and progress layers; the first is tinted gray and the other two red.
        LayerDrawable stars = (LayerDrawable) holder.ProductRating.getProgressDrawable();
        Drawable progressDrawable = DrawableCompat.wrap(stars.getDrawable(0));
        DrawableCompat.setTint(progressDrawable, Color.GRAY);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED);
        holder.product_shoppping_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_shoppping_icon_layout);
        holder.product_fav_icon_layout = (LinearLayout) convertView.findViewById(R.id.product_fav_icon_layout);
        holder.product_shoppping_icon = (ImageView) convertView.findViewById(R.id.product_shoppping_icon);
        Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
        Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);
        holder.product_fav_icon = (ImageView) convertView.findViewById(R.id.product_fav_icon);
        holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
        holder.product_name_layout = (LinearLayout) convertView.findViewById(R.id.product_name_layout);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the list view rebinds every row,
     * including the footer.
     */
    public void setData(ProductModel listModel) {
        model = listModel;
        notifyDataSetChanged();
    }

    public ProductModel getData() {
        return model;
    }

    /**
     * Caches one row's views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        public RatingBar ProductRating;
        TextView ProductName;
        TextView ProductPrice;
        TextView ProductPriceSale;
        TextView ProductClubPrice;
        TextView ProductSize;
        ImageView ProductImg;
        ImageView product_shoppping_icon;
        ImageView product_fav_icon;
        ImageView club_icon;
        ImageView product_out_of_stock_tag;
        LinearLayout product_shoppping_icon_layout;
        LinearLayout product_fav_icon_layout;
        LinearLayout product_name_layout;
        LinearLayout parent;
    }
}
