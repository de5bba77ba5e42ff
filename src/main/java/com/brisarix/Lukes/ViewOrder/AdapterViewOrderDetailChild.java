/*
 * Fills a list with one row per ordered product, showing its name, its quantity and a line total
 * of unit price times quantity. If a club or sale price is present, the line total is struck
 * through and one discounted total is shown beside it. The constructor gets a layout inflater from
 * the context and keeps the caller's list. getCount reads that list's size on each call, and
 * getView builds a whole row for one position.
 */
package com.brisarix.Lukes.ViewOrder;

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

import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

import java.util.ArrayList;

public class AdapterViewOrderDetailChild extends BaseAdapter {

    LayoutInflater inflater;

    /**
     * Rows are read by index, so the order of this list is the order shown on screen.
     */
    ArrayList<ViewMyOrderModel.productCount.ProductOrder> productOrders;


    public AdapterViewOrderDetailChild(Context context,
                                       ArrayList<ViewMyOrderModel.productCount.ProductOrder> productOrders) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.productOrders = productOrders;
    }

    @Override
    public int getCount() {
        return productOrders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the product, so a caller must index productOrders
        // itself to reach the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so visibility and
        // paint flags always start from the layout's defaults. Because no parent is passed, the
        // root's XML layout params are not applied.
        view = inflater.inflate(R.layout.inflater_view_detail_child_list, null);
        Utility.deepChangeTextColor((ViewGroup) view);
        TextView text_product_name = (TextView) view
                .findViewById(R.id.order_product_name);
        TextView text_product_qty = (TextView) view
                .findViewById(R.id.order_product_qty);
        TextView text_product_price = (TextView) view
                .findViewById(R.id.order_product_price);
        TextView order_club_price = (TextView) view
                .findViewById(R.id.order_club_price);
        TextView order_sale_price = (TextView) view
                .findViewById(R.id.order_sale_price);
        LinearLayout clubprice_layout = (LinearLayout) view
                .findViewById(R.id.clubprice_layout);
        View view_line = view.findViewById(R.id.view_line);

        // Only the first row hides its divider, so no line appears above the top item.
        if (position == 0) {
            view_line.setVisibility(View.GONE);
        }

        // Unlike the prices below, the quantity is not guarded: a null or non-numeric value throws
        // NumberFormatException and the row is not drawn.
        int qty = Integer.parseInt(productOrders.get(position).getQuantity());

        String clubPriceTxt = productOrders.get(position).getProductClubPrice();
        String salePriceTxt = productOrders.get(position).getProductSalePrice();

        float clubPrice = 0;
        float salePrice = 0;

        // A missing or unparsable price counts as 0. Each price is parsed on its own, so a bad
        // club price does not affect the sale price.
        try {
            if (clubPriceTxt != null && !TextUtils.isEmpty(clubPriceTxt)) {
                clubPrice = Float.parseFloat(productOrders.get(position).getProductClubPrice());
            }
        } catch (NumberFormatException e) {
        }
        try {
            if (salePriceTxt != null && !TextUtils.isEmpty(salePriceTxt)) {
                salePrice = Float.parseFloat(productOrders.get(position).getProductSalePrice());
            }
        } catch (NumberFormatException e) {
        }

        text_product_name.setSelected(false);
        text_product_name.setText("" + productOrders.get(position).getProductName());
        text_product_qty.setText(productOrders.get(position).getQuantity()+"");
        // The unit price is parsed without a guard and rounded to 2 places by Utility.round after
        // multiplying. For example, 2.50 with quantity 3 gives a total of 7.5.
        text_product_price.setText("$"
                + Utility.round(Float.parseFloat(productOrders.get(position)
                .getProductPriceVal()) * qty, 2)
        );
        // A discounted total is shown only when at least one parsed price is positive. A missing
        // club price with a sale price of 4.00 and quantity 2 goes to the sale branch and shows
        // 8.0.
        if ((clubPrice + salePrice) > 0) {
            // The club total is shown only when the club price is strictly greater than the sale
            // price. Equal prices go to the sale branch.
            if (clubPrice > salePrice) {
                text_product_price.setPaintFlags(text_product_price
                        .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                clubprice_layout.setVisibility(View.VISIBLE);
                order_sale_price.setVisibility(View.GONE);
                order_club_price.setText(" $"
                        + Utility.round(clubPrice * qty, 2)
                );
            } else {
                text_product_price.setPaintFlags(text_product_price
                        .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                order_sale_price.setVisibility(View.VISIBLE);
                clubprice_layout.setVisibility(View.GONE);
                order_sale_price.setText(" $"
                        + Utility.round(salePrice * qty, 2)
                );
            }
        } else {
            // Clears the strike-through flag, so the list price is drawn without strike-through.
            text_product_price.setPaintFlags(text_product_price
                    .getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            clubprice_layout.setVisibility(View.GONE);
            order_sale_price.setVisibility(View.GONE);
        }

        return view;

    }
}
