/*
 * Binds each cart entry, a map from a category key to a ProductModel, into one confirmation row
 * with name, quantity and line price, plus the higher of a club or sale price when either is
 * positive. Each row reads only the first element of the model's GetBeerList. The list is held by
 * reference, so clearing it elsewhere changes what getItemCount reports.
 */
package com.brisarix.Lukes.Confirmation;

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

import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter of list shown in FragmentConfirmationPickUp
 */
public class OrderConfirmationAdapter extends RecyclerView.Adapter<OrderConfirmationAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument; the initial empty list only applies until then.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list reference. The context is used to resolve the map keys from string
     * resources.
     */
    public OrderConfirmationAdapter(List<HashMap<String, ProductModel>> shoppingCartList, Context context) {
        this.shoppingCartList = shoppingCartList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_confirmation_child_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception during binding is caught and ignored, leaving the row as it was inflated.
        try {
            ProductModel model = null;
            // Only row 0 hides its divider. Because every position has its own view type, a holder
            // is never reused for another position, so the hidden divider does not carry over to
            // other rows.
            if (position == 0)
                holder.view_line.setVisibility(View.GONE);
            if (shoppingCartList.size() > 0) {
                Log.d("Cart Values", "" + new Gson().toJson(shoppingCartList));
                // Key precedence is beer, then deal, then fav. If none is present, model stays
                // null and the dereference below ends binding in the outer catch.
                if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))) {
                    model = shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
                } else if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))) {
                    model = shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
                } else if (shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))) {
                    model = shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
                }
                String ProductName = model.GetBeerList.get(0).ProductName;
                String ProductPrice = model.GetBeerList.get(0).ProductPrice;
                String QuantityPlaced = model.GetBeerList.get(0).QuantityPlaced;
                holder.order_product_name.setSelected(false);
                holder.order_product_name.setText(ProductName);
                // Line price is unit price times quantity; for example, "2.50" and "3" give 7.5,
                // which is passed to Utility.round with 2.
                holder.order_product_price.setText("$" + Utility.round((Float.parseFloat(ProductPrice) * Integer.parseInt(QuantityPlaced)), 2));
                holder.order_product_qty.setText(QuantityPlaced);

                float clubPrice = 0, salePrice = 0;
                int qty = Integer.parseInt(model.GetBeerList.get(0).getQuantityPlaced());
                String clubPriceTxt = model.GetBeerList.get(0).getProductClubPrice();
                String salePriceTxt = model.GetBeerList.get(0).getProductSalePrice();
                // A null, blank or unparsable club or sale price leaves 0, which counts as having
                // no special price.
                try {
                    if (clubPriceTxt!=null && !TextUtils.isEmpty(clubPriceTxt)) {
                        clubPrice = Float.parseFloat(model.GetBeerList.get(0).getProductClubPrice());
                    }
                } catch (NumberFormatException x) {
                }
                try {
                    if (salePriceTxt!=null && !TextUtils.isEmpty(salePriceTxt)) {
                        salePrice = Float.parseFloat(model.GetBeerList.get(0).getProductSalePrice());
                    }
                } catch (NumberFormatException x) {
                }

                // Strike through the regular price and show the better of club or sale price
                if (clubPrice + salePrice > 0) {
                    holder.order_product_price.setPaintFlags(holder.order_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // A tie goes to the club price. For example, club 1.80 and sale 2.00 shows the
                    // sale price, and with quantity 3 that is 6.0 passed to round.
                    if(clubPrice>=salePrice){
                        holder.clubprice_layout.setVisibility(View.VISIBLE);
                        holder.order_club_price.setTypeface(null, Typeface.BOLD);
                        holder.order_sale_price.setVisibility(View.GONE);
                        holder.order_club_price.setText(" $" + Utility.round(qty * clubPrice, 2));
                    }else{
                        holder.order_sale_price.setVisibility(View.VISIBLE);
                        holder.order_sale_price.setTypeface(null, Typeface.BOLD);
                        holder.clubprice_layout.setVisibility(View.GONE);
                        holder.order_sale_price.setText(" $" + Utility.round(qty * salePrice, 2));
                    }

                } else {
                    // Removes the strike-through and hides both special prices, so the row shows
                    // only the regular line price.
                    holder.order_product_price.setPaintFlags(holder.order_product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.clubprice_layout.setVisibility(View.GONE);
                    holder.order_sale_price.setVisibility(View.GONE);
                }
            }

        } catch (Exception x) {
        }
    }

    @Override
    public int getItemCount() {
        return shoppingCartList.size();
    }


    @Override
    public long getItemId(int position) {
        // The ID is simply the adapter position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a distinct view type per position, so RecyclerView only recycles a holder back
        // into the same position.
        return position;
    }

    /**
     * Caches the row's views once per inflated row so binding does not repeat the findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_product_name, order_product_qty, order_product_price,order_club_price,order_sale_price;
        LinearLayout clubprice_layout;
        View view_line;

        public ViewHolder(View convertView) {
            super(convertView);
            order_product_name = (TextView) convertView.findViewById(R.id.order_product_name);
            order_product_qty = (TextView) convertView.findViewById(R.id.order_product_qty);
            order_product_price = (TextView) convertView.findViewById(R.id.order_product_price);
            order_club_price = (TextView) convertView.findViewById(R.id.order_club_price);
            order_sale_price = (TextView) convertView.findViewById(R.id.order_sale_price);
            clubprice_layout = (LinearLayout) convertView.findViewById(R.id.clubprice_layout);
            view_line = convertView.findViewById(R.id.view_line);

        }
    }
}
