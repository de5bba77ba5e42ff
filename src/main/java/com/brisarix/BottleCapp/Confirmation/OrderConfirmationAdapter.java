/*
 * Binds the confirmed cart items to RecyclerView rows. Each list entry is a map holding one
 * ProductModel under one of three string-resource keys. onBindViewHolder picks that model and
 * reads the first element of its GetBeerList. It shows the name, the quantity and the line price,
 * striking the price through and adding a bold club or sale line total when either price is set.
 */
package com.brisarix.BottleCapp.Confirmation;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderConfirmationAdapter extends RecyclerView.Adapter<OrderConfirmationAdapter.ViewHolder> {

    /**
     * Holds the caller's list object, so changes to that list, such as the fragment clearing the
     * shared cart, show up here.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();
    Context context;

    public OrderConfirmationAdapter(List<HashMap<String, ProductModel>> shoppingCartList, Context context) {
        this.shoppingCartList = shoppingCartList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflater_confirmation_child_list, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            ProductModel model = null;
            // Hides the divider above the first row; because each position has its own view type,
            // this holder is not reused for another row, so other rows keep their divider.
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            }
            if (shoppingCartList.size() > 0) {
                // Serializes the whole cart to the debug log on every bind.
                Log.d("Cart Values", "" + new Gson().toJson(shoppingCartList));
                // Keys are checked in the order beer, deal, favourite. If none is present, model
                // stays null and the next line throws; the outer catch swallows that exception and
                // leaves the row unbound.
                if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))){
                    model=shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
                }
                else if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))) {
                    model=shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
                }
                else if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))){
                    model=shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
                }

                // Only the first product in GetBeerList is shown for each entry.
                String ProductName = model.GetBeerList.get(0).ProductName;
                String ProductPrice = model.GetBeerList.get(0).ProductPrice;
                String QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;

                holder.order_product_name.setSelected(false);
                holder.order_product_name.setText(ProductName);
                // The line price is unit price times quantity, for example 4.5 times 3 gives 13.5,
                // rounded to 2 places.
                holder.order_product_price.setText("$" + Utility.round(Float.parseFloat(ProductPrice) * Integer.parseInt(QuantityPlaced) , 2));
                holder.order_product_qty.setText(QuantityPlaced);

                float clubPrice = 0.0f, salePrice = 0.0f;
                int qty = Integer.parseInt(model.GetBeerList.get(0).getQuantityPlaced());
                String clubPriceTxt = model.GetBeerList.get(0).getProductClubPrice();
                String salePriceTxt = model.GetBeerList.get(0).getProductSalePrice();

                // A missing, empty or non-numeric club or sale price counts as 0 rather than
                // failing the bind.
                try {
                    if (clubPriceTxt != null && !TextUtils.isEmpty(clubPriceTxt))
                        clubPrice = Float.parseFloat(model.GetBeerList.get(0).getProductClubPrice());
                } catch (NumberFormatException e) {

                }
                try {
                    if (salePriceTxt != null && !TextUtils.isEmpty(salePriceTxt))
                        salePrice = Float.parseFloat(model.GetBeerList.get(0).getProductSalePrice());
                } catch (NumberFormatException e) {

                }
                // When either price is positive, the regular price is struck through and the
                // larger of the two unit prices is shown as a bold line total; a tie goes to the
                // club price. Example: club 4, sale 3 and qty 2 show the club line with 8.
                if (clubPrice + salePrice > 0) {
                    holder.order_product_price.setPaintFlags(holder.order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (clubPrice >= salePrice) {
                        holder.clubprice_layout.setVisibility(View.VISIBLE);
                        holder.order_club_price.setTypeface(null, Typeface.BOLD);
                        holder.order_sale_price.setVisibility(View.GONE);
                        holder.order_club_price.setText(" $" + Utility.round(qty * clubPrice, 2));
                    } else {
                        holder.order_sale_price.setVisibility(View.VISIBLE);
                        holder.order_sale_price.setTypeface(null, Typeface.BOLD);
                        holder.clubprice_layout.setVisibility(View.GONE);
                        holder.order_sale_price.setText(" $" + Utility.round(qty * salePrice, 2));
                    }

                } else {
                    // Only the strike-through flag is cleared; other paint flags are kept.
                    holder.order_product_price.setPaintFlags(holder.order_product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.clubprice_layout.setVisibility(View.GONE);
                    holder.order_sale_price.setVisibility(View.GONE);

                }
            }


        } catch (Exception e) {

        }
    }

    /**
     * Returning the position gives every row a distinct view type, so holders are never shared
     * between positions and per-row view state stays with its row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return shoppingCartList.size();
    }

    /**
     * The id is simply the position, so it changes if items move.
     */
    @Override
    public long getItemId(int position) {
        //Returns the position
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_product_name, order_product_qty, order_product_price, order_club_price, order_sale_price;
        LinearLayout clubprice_layout;
        View view_line;

        /**
         * Looks up each row's views once when the holder is created, so binding only has to set
         * their values.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            order_product_name = (TextView) convertView.findViewById(R.id.order_product_name);
            order_product_qty = (TextView) convertView.findViewById(R.id.order_product_qty);
            order_product_price = (TextView) convertView.findViewById(R.id.order_product_price);
            order_club_price = (TextView) convertView.findViewById(R.id.order_club_price);
            order_sale_price = (TextView) convertView.findViewById(R.id.order_sale_price);
            clubprice_layout = (LinearLayout) convertView.findViewById(R.id.clubprice_layout);
            view_line = (View) convertView.findViewById(R.id.view_line);
        }
    }
}
