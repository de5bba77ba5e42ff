/*
 * Binds each entry of the shared shopping cart in ShoppingItemSingleton to a read-only row of the
 * order confirmation list. The row count comes straight from the singleton's cart list. getView
 * looks up the product for a position under one of three string-resource keys, then fills in the
 * name, quantity and line price. The club and sale prices decide which discounted total, if any,
 * appears beside a struck-through regular price. When the last row is bound, the
 * OnShoppingCartAddListener given to the constructor is notified through onQunatityClear.
 */
package com.brisarix.Lukes.Confirmation;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

/**
 * Holds no item list of its own: every count and row reads the singleton cart when the list asks,
 * so the adapter shows whatever the cart holds at that moment.
 */
public class AdapterFragmentConfirmationList extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    OnShoppingCartAddListener onShoppingCartAddListener;

    public AdapterFragmentConfirmationList(Context context, OnShoppingCartAddListener onShoppingCartAddListener) {
        // The inflater is taken once from the given context and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
    }


    @Override
    public int getCount() {
        return ShoppingItemSingleton.getInstance().shoppingCartList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a cart entry, because getView reads the entry
        // from the singleton directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.inflater_confirmation_child_list, parent, false);
        }
        {
            // Content is bound on every call, so a recycled view is refilled for this position.
            // Rows are shown for display only and are not clickable.
            view.setEnabled(false);
            try {
                Utility.deepChangeTextColor((ViewGroup) view);
                TextView order_product_name = (TextView) view.findViewById(R.id.order_product_name);
                TextView order_product_qty = (TextView) view.findViewById(R.id.order_product_qty);
                TextView order_product_price = (TextView) view.findViewById(R.id.order_product_price);
                TextView order_club_price = (TextView) view.findViewById(R.id.order_club_price);
                TextView order_sale_price = (TextView) view.findViewById(R.id.order_sale_price);
                LinearLayout clubprice_layout = (LinearLayout) view.findViewById(R.id.clubprice_layout);
                ProductModel productModel = null;
                if (ShoppingItemSingleton.getInstance().shoppingCartList==null ||(ShoppingItemSingleton.getInstance().shoppingCartList!=null && ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)) {
                    Log.d("Cart Values", "" + (new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList)));
                    // Each cart entry is a map keyed by list name. The beer key is tried first,
                    // then deal, then fav, so an entry holding several keys is shown from the
                    // first one found, and an entry with none leaves productModel null.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).containsKey(context.getResources().getString(R.string.list_beer))) {
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).get(context.getResources().getString(R.string.list_beer));
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).containsKey(context.getResources().getString(R.string.list_deal))) {
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).get(context.getResources().getString(R.string.list_deal));
                    }else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).containsKey(context.getResources().getString(R.string.list_fav))) {
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(pos).get(context.getResources().getString(R.string.list_fav));
                    }

                    // Only the first element of GetBeerList is shown for the entry.
                    if (productModel!=null && productModel.GetBeerList!=null && productModel.GetBeerList.size() >= 1) {

                        String ProductName = productModel.GetBeerList.get(0).ProductName;
                        String ProductPrice = productModel.GetBeerList.get(0).ProductPrice;
                        String QuantityPlaced = productModel.GetBeerList.get(0).QuantityPlaced;
                        // Fires only while binding the final position, e.g. position 2 of a
                        // 3-entry cart.
                        if (pos == ShoppingItemSingleton.getInstance().shoppingCartList.size() - 1)
                            onShoppingCartAddListener.onQunatityClear();

                        order_product_name.setSelected(false);
                        order_product_name.setText(ProductName);
                        // The line total is unit price times quantity, e.g. "4.50" and "3" give
                        // 13.5 before Utility.round with 2. A non-numeric string throws, the outer
                        // catch takes it, and the row is left partly bound.
                        order_product_price.setText("$" + Utility.round((Float.parseFloat(ProductPrice) * Integer.parseInt(QuantityPlaced)), 2));
                        order_product_qty.setText(QuantityPlaced);
                    }
                    // Both prices default to 0, which the check below treats as no discount.
                    float clublPrice =0f, salePrice =0f;
                    int quantity_ = Integer.parseInt(productModel.GetBeerList.get(0).getQuantityPlaced());
                    String clubPriceStr = productModel.GetBeerList.get(0).getProductClubPrice();
                    String saleprice = productModel.GetBeerList.get(0).getProductSalePrice();
                    // A null or empty price stays 0. A price that fails to parse stays 0 without
                    // affecting the other price.
                    try {
                        if (clubPriceStr != null && !TextUtils.isEmpty(clubPriceStr)) {
                            clublPrice = Float.parseFloat(productModel.GetBeerList.get(0).getProductClubPrice());
                        }
                    } catch (NumberFormatException ex) {
                        Log.e("Cart Values", "Invalid club price", ex);
                    }
                    try {
                        if (saleprice != null && !TextUtils.isEmpty(saleprice)) {
                            salePrice = Float.parseFloat(productModel.GetBeerList.get(0).getProductSalePrice());
                        }

                    } catch (NumberFormatException ex) {
                        Log.e("Cart Values", "Invalid sale price", ex);
                    }


                    // A positive sum turns on the discount display, and the larger price wins. A
                    // tie goes to the club price, e.g. club 3.00 and sale 2.50 show the club
                    // total.
                    if ((clublPrice + salePrice) > 0) {
                        if (clublPrice >= salePrice) {
                            // Strike-through is ORed in so other paint flags survive. The sale
                            // view is hidden because a recycled row may have shown it.
                            order_product_price.setPaintFlags(order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            clubprice_layout.setVisibility(View.VISIBLE);
                            order_sale_price.setVisibility(View.GONE);
                            order_club_price.setText(" $" + Utility.round((clublPrice * quantity_), 2));


                        } else {
                            // Reached when the sale price is higher, including when only a sale
                            // price is set and the club price is 0.
                            order_product_price.setPaintFlags(order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            order_sale_price.setVisibility(View.VISIBLE);
                            clubprice_layout.setVisibility(View.GONE);
                            order_sale_price.setText(" $" + Utility.round((salePrice * quantity_), 2));
                        }
                    } else {
                        // Only the strike-through flag is cleared; other paint flags are kept.
                        order_product_price.setPaintFlags(order_product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        clubprice_layout.setVisibility(View.GONE);
                        order_sale_price.setVisibility(View.GONE);
                    }


                }

            } catch (Exception e) {
                // Any failure while binding is logged with the position and the row is still
                // returned, so a recycled view may keep text from its earlier position.
                Log.e("Cart Values", "Failed to bind confirmation row " + pos, e);
            }
        }

        return view;
    }

}
