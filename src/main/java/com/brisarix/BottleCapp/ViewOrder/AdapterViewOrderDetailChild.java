/*
 * Builds one list row per product in an order, showing its name, quantity and a line total of unit
 * price times quantity. Club and sale prices are parsed leniently, falling back to zero. If either
 * is positive, the regular total is struck through and the larger of the two, times quantity, is
 * shown beside it. Every call inflates a fresh row rather than reusing convertView.
 */
package com.brisarix.BottleCapp.ViewOrder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

import java.util.ArrayList;

public class AdapterViewOrderDetailChild extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * Backing list whose size is the row count and whose entries are read by position in getView.
	 */
	ArrayList<ViewMyOrderModel.productCount.ProductOrder>productOrders;

	public AdapterViewOrderDetailChild(Context context, ArrayList<ViewMyOrderModel.productCount.ProductOrder> productOrders) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.productOrders=productOrders;
	}

	@Override
	public int getCount() {
		return productOrders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the product at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=inflater.inflate(R.layout.inflater_view_detail_child_list, null);
		Utility.deepChangeTextColor((ViewGroup)view);
		TextView text_product_name=(TextView)view.findViewById(R.id.order_product_name);
		TextView text_product_qty=(TextView)view.findViewById(R.id.order_product_qty);
		TextView text_product_price=(TextView)view.findViewById(R.id.order_product_price);


		TextView order_club_price = (TextView) view.findViewById(R.id.order_club_price);
		TextView order_sale_price = (TextView) view.findViewById(R.id.order_sale_price);
		LinearLayout clubprice_layout = (LinearLayout)view.findViewById(R.id.clubprice_layout);

		View view_line=view.findViewById(R.id.view_line);

		// The first row has no divider above it, so only its separator line is hidden.
		if(position==0){
			view_line.setVisibility(View.GONE);
		}
		
		// Quantity must be an integer string; parseInt throws on anything else, including null.
		int qty = Integer.parseInt(productOrders.get(position).getQuantity());
		
		float clubPrice=0;
		float salePrice=0;
		String clubPriceTxt;
		String salePriceTxt;
		clubPriceTxt=productOrders.get(position).getProductClubPrice();
		salePriceTxt=productOrders.get(position).getProductSalePrice();
		// Both parses share one try, so if the club price fails to parse, the sale price is never
		// parsed and both stay zero.
		try{
			if(clubPriceTxt != null && !TextUtils.isEmpty(clubPriceTxt))
				clubPrice = Float.parseFloat(productOrders.get(position).getProductClubPrice());

			if(salePriceTxt != null && !TextUtils.isEmpty(salePriceTxt))
				salePrice = Float.parseFloat(productOrders.get(position).getProductSalePrice());
		}
		catch (NumberFormatException e){
			// unparsable prices are left at zero
		}

		text_product_name.setSelected(false);
		text_product_name.setText(""+productOrders.get(position).getProductName());
		text_product_qty.setText(""+productOrders.get(position).getQuantity());
		// For example, a unit price of "4.5" and quantity 3 give 13.5, passed to Utility.round
		// with 2 before the dollar sign is prepended.
		text_product_price.setText("$"+ Utility.round(Float.parseFloat(productOrders.get(position).getProductPriceVal())*qty,2));

		// With club 0 and sale 3, the sum is 3, club is not greater, so the sale branch shows qty
		// times 3; equal positive prices also fall to the sale branch.
		if(clubPrice + salePrice > 0){
			if(clubPrice>salePrice){
				text_product_price.setPaintFlags(text_product_price.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);

				clubprice_layout.setVisibility(View.VISIBLE);
				order_sale_price.setVisibility(View.GONE);
				order_club_price.setText(" $" + Utility.round(qty * clubPrice, 2));
			}
			else{
				text_product_price.setPaintFlags(text_product_price.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);

				order_sale_price.setVisibility(View.VISIBLE);
				clubprice_layout.setVisibility(View.GONE);
				order_sale_price.setText(" $" + Utility.round(qty * salePrice, 2));
			}
		}
		else{
			// Clearing the strike-through flag removes the strike-through.
			text_product_price.setPaintFlags(text_product_price.getPaintFlags()
					& ~Paint.STRIKE_THRU_TEXT_FLAG);
			clubprice_layout.setVisibility(View.GONE);
			order_sale_price.setVisibility(View.GONE);
		}

		return view;
	}
	


}
