/*
 * Binds Coupon objects to rows of a RecyclerView for CouponsFragment. Each row shows the code,
 * description and status message, parsed from HTML. The status text is colored from the coupon's
 * numeric status. The list is read by position in onBindViewHolder and by size in getItemCount,
 * and can be replaced through setCouponsList.
 */
package com.brisarix.Lukes.Coupons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisarix.Lukes.Projo.CouponsProjo.Coupon;
import com.brisarix.Lukes.R;

import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.CouponsListViewHolder> {

    private List<Coupon> couponsList ;
    private Typeface typeface;
    private Context context;


    /**
     * Replaces the held list and forces a full rebind of every visible row.
     */
    public void setCouponsList(List<Coupon> couponsList) {
        this.couponsList = couponsList;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference as given.
     */
    public CouponsListAdapter(Context context, List<Coupon> couponsList) {
        this.couponsList = couponsList;
        this.context = context;
    }

    @Override
    public CouponsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.couponlist_child, parent, false);
        // Loads the font asset each time a row view is created, keeping only the latest in the
        // field.
        typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham1.otf");
        return new CouponsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CouponsListViewHolder holder, int position) {

        Coupon coupon = couponsList.get(position);

        // From API 24 the two-argument fromHtml with compact mode is used; older devices only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvCouponCode.setText(Html.fromHtml(coupon.getCouponCode(), Html.FROM_HTML_MODE_COMPACT));
            holder.tvCouponDesc.setText(Html.fromHtml(coupon.getCouponDescription(), Html.FROM_HTML_MODE_COMPACT));
            holder.tvCouponExpDate.setText(Html.fromHtml(coupon.getCouponStatusMessage(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tvCouponCode.setText(Html.fromHtml(coupon.getCouponCode()));
            holder.tvCouponDesc.setText(Html.fromHtml(coupon.getCouponDescription()));
            holder.tvCouponExpDate.setText(Html.fromHtml(coupon.getCouponStatusMessage()));
        }

        // Lets links parsed from the description HTML be tapped.
        holder.tvCouponDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // Lets the user select and copy the coupon code text.
        holder.tvCouponCode.setTextIsSelectable(true);

        // Status 1 gives dark green and status 2 gives red (for example, status 2 parses
        // "#FF0000"); any other value keeps black.
        int colorCode = Color.BLACK;

        if (coupon.getCouponStatus() == 1) {
            colorCode = Color.parseColor("#006400");
        } else if (coupon.getCouponStatus() == 2) {
            colorCode = Color.parseColor("#FF0000");
        }
        holder.tvCouponExpDate.setTextColor(colorCode);

    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, since size is read directly.
        return couponsList.size();
    }

    /**
     * Looks up the three text views once per row view, so rebinding does not search the view tree
     * again.
     */
    public class CouponsListViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public TextView tvCouponCode, tvCouponDesc, tvCouponExpDate;

        public CouponsListViewHolder(View view) {
            super(view);
            tvCouponCode = (TextView) view.findViewById(R.id.tvCouponCode);
            tvCouponDesc = (TextView) view.findViewById(R.id.tvCouponDesc);
            tvCouponExpDate = (TextView) view.findViewById(R.id.tvCouponExpDate);

        }
    }


}
