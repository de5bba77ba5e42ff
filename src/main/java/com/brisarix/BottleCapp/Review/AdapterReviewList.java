/*
 * Feeds review rows to a ListView from a GetReviewModel and adds one trailing footer row that
 * drives paging. The owner sets the model and the isMoreItem flag. When the footer row is rendered
 * while the flag is set, the adapter calls back through GetMoreData so the owner can fetch the
 * next page and replace the model. Each review row shows title, date, rating and text. An edit
 * button appears only on the logged-in user's own reviews and reports the clicked position through
 * OnEditReviewClickListener.
 */
package com.brisarix.BottleCapp.Review;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Model.GetReviewModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

public class AdapterReviewList extends BaseAdapter {

    /**
     * When true, reaching the footer row asks for more data; when false the footer is just hidden.
     */
    boolean isMoreItem = false;
    GetMoreData getMoreData;
    GetReviewModel model;
    Context mContext;
    OnEditReviewClickListener onEditReviewClickListener;
    Globalclass globalclass;

    public AdapterReviewList(Context context, OnEditReviewClickListener onEditReviewClickListener, GetMoreData getMoreData) {
        // model has no initializer, so this always creates an empty model until setModel or
        // setData replaces it.
        if (model == null) {
            model = new GetReviewModel();
        }
        this.getMoreData = getMoreData;
        mContext = context;
        globalclass = (Globalclass) mContext.getApplicationContext();
        this.onEditReviewClickListener = onEditReviewClickListener;
    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    @Override
    public int getCount() {
        // One extra slot for the footer row; with 10 reviews this returns 11 and position 10 is
        // the footer.
        return model.GetreviewList.size() + 1;
    }

    public GetReviewModel getModel() {
        return model;
    }

    public void setModel(GetReviewModel model) {
        this.model = model;
    }

    @Override
    public GetReviewModel.Getreview getItem(int position) {
        // Returns null for the footer position and for any index past the list, so callers must
        // not use the result there.
        return (model.GetreviewList != null && model.GetreviewList.size() > position) ? this.model.GetreviewList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.inflater_review_list_row, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Footer row: its position equals the list size. Its layout is hidden because there is no
        // review to show, and reaching it with isMoreItem set asks the owner for the next page.
        if (isMoreItem && position == model.GetreviewList.size()) {
            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && position == model.GetreviewList.size()) {
            holder.parent.setVisibility(View.GONE);

        } else {
            // Visibility is reset here because a recycled view may have been hidden while it
            // served as the footer.
            holder.parent.setVisibility(View.VISIBLE);
            setData(holder, getItem(position), position);
        }
        return convertView;
    }

    private void setData(final ViewHolder holder, GetReviewModel.Getreview model, final int pos) {
        holder.review_title.setText(model.ReviewTitle);
        holder.review_title.setTextColor(AppConstant.themeColor_parsed);
        holder.review_date.setText(Utility.parseDateToMMddyyyyReview(model.Reviewdate));
        holder.review_detail.setText(model.ReviewDescription);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.review_date.setTextColor(mContext.getColor(R.color.ash_opacity));
            holder.review_detail.setTextColor(mContext.getColor(R.color.ash_opacity));
        } else {
            holder.review_date.setTextColor(mContext.getResources().getColor(R.color.ash_opacity));
            holder.review_detail.setTextColor(mContext.getResources().getColor(R.color.ash_opacity));
        }

        float rating = model.ReviewRating;
        holder.ratingBar.setRating(rating);

        // The edit button appears only when both user ids are set and equal and
        // globalclass.getData() returns 0. Both branches set visibility because row views are
        // recycled.
        if (model.UserId != null && AppConstant.UserId != null && AppConstant.UserId.equals(model.UserId) && globalclass.getData() == 0) {
            holder.review_edit_button.setVisibility(View.VISIBLE);
            holder.review_edit_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row position, which indexes GetreviewList in the current model.
                    onEditReviewClickListener.onItemClick(pos);
                }
            });
        } else {
            holder.review_edit_button.setVisibility(View.GONE);
        }
    }

    private void setHolderObj(ViewHolder holder, View convertView) {
        holder.review_title = (TextView) convertView.findViewById(R.id.review_title);
        holder.review_date = (TextView) convertView.findViewById(R.id.review_date);
        holder.review_detail = (TextView) convertView.findViewById(R.id.review_detail);
        holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_list_item);
        // Tints the rating bar's layers once per inflated row: layer 0 (empty stars) gray, layers
        // 1 and 2 (secondary and primary progress) red.
        LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.GRAY);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED);
        holder.review_edit_button = (LinearLayout) convertView.findViewById(R.id.review_edit_button_layout);
        holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
    }

    /**
     * Same effect as setModel; the list redraws only after the caller calls notifyDataSetChanged.
     */
    public void setData(GetReviewModel listModel) {
        model = listModel;
    }

    public GetReviewModel getData() {
        return model;
    }

    private class ViewHolder {
        TextView review_title, review_date, review_detail;
        RatingBar ratingBar;
        LinearLayout review_edit_button, parent;
    }

    /**
     * Implemented by the owner to load the next page when the footer row is bound.
     */
    public interface GetMoreData {
        void getData();
    }


}
