/*
 * Lists the cart's rows on the confirmation screen, reading directly from the shared
 * ShoppingItemSingleton cart list. Each cart entry is a map keyed by the beer, deal or favorites
 * string resource. getView takes the first key present and shows the first item of its
 * GetBeerList: its name, its quantity and its line total. When a club or sale price is set, the
 * regular price is struck through and the chosen price is shown beside it. Binding the last row
 * notifies the listener.
 */
package com.brisarix.BottleCapp.Confirmation;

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

import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

public class AdapterFragmentConfirmationList extends BaseAdapter {

	Context context;
    LayoutInflater inflater;
    
    /**
     * Notified through onQunatityClear whenever the last row is bound.
     */
    OnShoppingCartAddListener onShoppingCartAddListener;
    
	public AdapterFragmentConfirmationList(Context context,
			OnShoppingCartAddListener onShoppingCartAddListener) {
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
	}

	
	// Count of items in list .
	@Override
	public int getCount() {		
        // Counts the shared list at call time, so changes to the cart show up on the next redraw.
        return ShoppingItemSingleton.getInstance().shoppingCartList.size();

	}

	// Get Item

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a model; callers must look the entry up in the
		// shared list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	
	//Get Confirmation view
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        TextView order_product_name, order_product_qty, order_product_price, order_club_price,order_sale_price;

        LinearLayout clubprice_layout;
		// Rows are inflated only when no recycled convertView is given; every row is bound below.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflater_confirmation_child_list, parent, false);
			// Only newly inflated rows are disabled here; a recycled view keeps the state it
			// already has.
			convertView.setEnabled(false);
		}

			try {

				Utility.deepChangeTextColor((ViewGroup) convertView);

                // Initialise the views
                order_product_name = (TextView) convertView.findViewById(R.id.order_product_name);
                order_product_qty = (TextView) convertView.findViewById(R.id.order_product_qty);
                order_product_price = (TextView) convertView.findViewById(R.id.order_product_price);
                order_club_price = (TextView) convertView.findViewById(R.id.order_club_price);
                order_sale_price = (TextView) convertView.findViewById(R.id.order_sale_price);
                clubprice_layout = (LinearLayout) convertView.findViewById(R.id.clubprice_layout);

                ProductModel productModel = null;


                if (ShoppingItemSingleton.getInstance().shoppingCartList == null
                        || ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {

                    Log.d("Cart Values", "" + new Gson().toJson(ShoppingItemSingleton.getInstance().shoppingCartList));

                    // Keys are checked in the order beer, deal, favorites, and the first match
                    // wins; if none match, productModel stays null.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))) {
                        // Retrieve the object for beer from ShoppingCart List
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))) {
                        // Retrieve the object for deal from ShoppingCart List
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))) {
                        // Retrieve the object for favorites from ShoppingCart List
                        productModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
                    }

                    // Only the first entry of GetBeerList is shown, and only when the list has at
                    // least one entry.
                    if (productModel != null && productModel.GetBeerList != null && productModel.GetBeerList.size() >= 1) {

                        // Name Of Product
                        String ProductName = productModel.GetBeerList.get(0).ProductName;
                        // Price Of Product
                        String ProductPrice = productModel.GetBeerList.get(0).ProductPrice;
                        // Quantity Of Product
                        String QuantityPlaced = productModel.GetBeerList.get(0).QuantityPlaced;

                        // Fires every time the last row is bound, which can happen more than once
                        // as the list scrolls or redraws.
                        if (position == ShoppingItemSingleton.getInstance().shoppingCartList.size()-1){
                            onShoppingCartAddListener.onQunatityClear();
                        }

                        // Set ProductName
                        order_product_name.setSelected(false);
                        order_product_name.setText(ProductName);
                        // The line total is unit price times quantity: "4.50" and "3" give 13.5
                        // before rounding to two places. A value that fails to parse throws to the
                        // outer catch.
                        order_product_price.setText("$" + Utility.round((Float.parseFloat(ProductPrice) * Integer.parseInt(QuantityPlaced)), 2));
                        order_product_qty.setText(QuantityPlaced);

                    }

                    // Zero means the price is not set; the text values below can override it.
                    float clubPrice = 0;
                    float salePrice = 0;
                    int quantity;

                    // A null productModel or a bad quantity throws here and is handled by the
                    // outer catch, so the row keeps whatever it showed before.
                    quantity = Integer.parseInt(productModel.GetBeerList.get(0).getQuantityPlaced());
                    String clubPriceTxt = productModel.GetBeerList.get(0).getProductClubPrice();
                    String salePriceTxt = productModel.GetBeerList.get(0).getProductSalePrice();

                    // Each price is parsed in its own try. A price that fails to parse stays 0
                    // without affecting the other price.
                    try {

                        if (clubPriceTxt != null && !TextUtils.isEmpty(clubPriceTxt)) {
                            clubPrice = Float.parseFloat(productModel.GetBeerList.get(0).getProductClubPrice());
                        }
                    } catch (NumberFormatException nbe) {
                        Log.e("Cart Values", "Invalid club price", nbe);
                    }
                    try {
                        if (salePriceTxt != null && !TextUtils.isEmpty(salePriceTxt)) {
                            salePrice = Float.parseFloat(productModel.GetBeerList.get(0).getProductSalePrice());
                        }

                    } catch (NumberFormatException nbe) {
                        Log.e("Cart Values", "Invalid sale price", nbe);
                    }

                    // The alternate-price display is used when either price is positive.
                    if ((clubPrice + salePrice) > 0) {

                        // Set Price
                        if (clubPrice >= salePrice) {
                            order_product_price.setPaintFlags(order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            clubprice_layout.setVisibility(View.VISIBLE);
                            // The view not chosen is hidden, because recycled rows may still show
                            // it from an earlier bind.
                            order_sale_price.setVisibility(View.GONE);
                            order_club_price.setText(" $" + Utility.round((quantity * clubPrice), 2));
                        } else {
                            order_product_price.setPaintFlags(order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            order_sale_price.setVisibility(View.VISIBLE);
                            clubprice_layout.setVisibility(View.GONE);
                            order_sale_price.setText(" $" + Utility.round((quantity * salePrice), 2));
                        }

                    } else {
                        // Clears only the strike-through flag; other paint flags are kept.
                        order_product_price.setPaintFlags(order_product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        // Both alternate price views are hidden so that a recycled row shows only
                        // the regular price.
                        clubprice_layout.setVisibility(View.GONE);
                        order_sale_price.setVisibility(View.GONE);
                    }
                }


			} catch (Exception e) {
				// A failure leaves the row partly bound; the log records which position failed.
				Log.e("Cart Values", "Failed to bind confirmation row " + position, e);
			}
        return convertView;
	}

}
