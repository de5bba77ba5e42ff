/*
 * Binds a list of Coupon objects to rows of the couponlist_child layout in a RecyclerView. Each
 * row shows the coupon code, description and status message, all parsed as HTML. The status
 * message is coloured by the coupon's status code. setCouponsList replaces the data and triggers a
 * full refresh.
 */
package com.brisarix.BottleCapp.Coupons;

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

import com.brisarix.BottleCapp.Projo.CouponsProjo.Coupon;
import com.brisarix.BottleCapp.R;

import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.CouponsListViewHolder> {

    /**
     * Held by reference and read on every bind and count, so it must not be null.
     */
    private List<Coupon> couponsList;
    private Context context;
    private Typeface typeface;

    public void setCouponsList(List<Coupon> couponsList) {
        this.couponsList = couponsList;
        notifyDataSetChanged();
    }

    public CouponsListAdapter(Context context, List<Coupon> couponsList) {
        this.couponsList = couponsList;
        this.context = context;
    }

    @Override
    public CouponsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.couponlist_child, parent, false);
        // Reloads the font from assets each time a row view is created; the field keeps only the
        // most recent one.
        typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham1.otf");
        CouponsListViewHolder couponsListViewHolder = new CouponsListViewHolder(itemView);
        return couponsListViewHolder;
    }

    @Override
    public void onBindViewHolder(CouponsListViewHolder holder, int position) {

        Coupon coupon = couponsList.get(position);

        // On API 24 and above the flagged fromHtml overload is used; older versions fall back to
        // the single-argument form. Both turn markup into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvCouponCode.setText(Html.fromHtml(coupon.getCouponCode(), Html.FROM_HTML_MODE_COMPACT));
            holder.tvCouponDesc.setText(Html.fromHtml(coupon.getCouponDescription(), Html.FROM_HTML_MODE_COMPACT));
            holder.tvCouponExpDate.setText(Html.fromHtml(coupon.getCouponStatusMessage(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tvCouponCode.setText(Html.fromHtml(coupon.getCouponCode()));
            holder.tvCouponDesc.setText(Html.fromHtml(coupon.getCouponDescription()));
            holder.tvCouponExpDate.setText(Html.fromHtml(coupon.getCouponStatusMessage()));
        }
        // Makes links inside the description clickable.
        holder.tvCouponDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // Lets the user select and copy the coupon code.
        holder.tvCouponCode.setTextIsSelectable(true);
        // Reset on every bind because rows are recycled; otherwise a reused row would keep its
        // previous colour. For example, status 1 gives dark green (#006400), 2 gives red and any
        // other value gives black.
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
        return couponsList.size();
    }

    public class CouponsListViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public TextView tvCouponCode, tvCouponExpDate, tvCouponDesc;

        public CouponsListViewHolder(View view) {
            super(view);
            tvCouponCode = (TextView) view.findViewById(R.id.tvCouponCode);
            tvCouponDesc = (TextView) view.findViewById(R.id.tvCouponDesc);
            tvCouponExpDate = (TextView) view.findViewById(R.id.tvCouponExpDate);
        }
    }
}
