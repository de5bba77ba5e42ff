/*
 * Backs a list of product reviews held in a GetReviewModel, with one extra trailing row after the
 * reviews that acts as a load-more trigger. Each visible row shows the title, formatted date,
 * description and star rating. It shows an edit button only when the review's UserId matches
 * AppConstant.UserId and Globalclass.getData() returns 0. When isMoreItem is true and the trailing
 * row is bound, getView hides that row and calls GetMoreData.getData(). The owner can then supply
 * the enlarged model through setModel or setData.
 */
package com.brisarix.Lukes.Review;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Model.GetReviewModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

public class AdapterReviewList extends BaseAdapter{
    Context mContext;
    OnEditReviewClickListener onEditReviewClickListener;
    GetReviewModel model;
    Globalclass globalclass;
    boolean isMoreItem=false;
    GetMoreData getMoreData;
    public AdapterReviewList(Context _context, OnEditReviewClickListener _onEditReviewClickListener, GetMoreData moreData){
        // The field has no initializer, so this always creates a fresh model. getCount depends on
        // model never being null.
        if (model==null){
            model=new GetReviewModel();
        }
        getMoreData=moreData;
        mContext=_context;
        // The application object must be a Globalclass, or this cast throws ClassCastException.
        globalclass=((Globalclass)mContext.getApplicationContext());
        onEditReviewClickListener=_onEditReviewClickListener;

    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    @Override
    public int getCount() {
        // One more than the number of reviews, to make room for the trailing row. For example, 10
        // reviews give 11 rows, and position 10 is the trailer. This assumes GetreviewList is not
        // null.
        return model.GetreviewList.size()+1;
    }

    public GetReviewModel getModel() {
        return model;
    }

    public void setModel(GetReviewModel model) {
        this.model = model;
    }

    @Override
    public GetReviewModel.Getreview getItem(int i) {
        // Returns null for the trailing position and for any index past the list.
        return model.GetreviewList!=null&&model.GetreviewList.size()>i?model.GetreviewList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.inflater_review_list_row, null);
            setHolderObj(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The trailing row is never shown. While isMoreItem stays true, getData() fires each time
        // this row is bound, so scrolling back to it asks for more again.
        if (isMoreItem&&pos==model.GetreviewList.size()){
            viewHolder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        }else if (!isMoreItem&&pos==model.GetreviewList.size()) {
            viewHolder.parent.setVisibility(View.GONE);
        }
        else{
            // Visibility is reset because a recycled view may have been hidden while it served as
            // the trailer.
            viewHolder.parent.setVisibility(View.VISIBLE);
            setData(viewHolder, getItem(pos),pos);
        }
        return view;
    }

    private void setData(ViewHolder viewHolder, GetReviewModel.Getreview model,final int pos) {
        viewHolder.review_title.setText(model.ReviewTitle);
        viewHolder.review_title.setTextColor(AppConstant.themeColor_parsed);
        viewHolder.review_date.setText(Utility.parseDateToMMddyyyyReview(model.Reviewdate));
        viewHolder.review_detail.setText(model.ReviewDescription);
        // Context.getColor(int) exists only from API 23. Older devices go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT>=23){
            viewHolder.review_date.setTextColor(mContext.getColor(R.color.ash_opacity));
            viewHolder.review_detail.setTextColor(mContext.getColor(R.color.ash_opacity));
        }else{
            viewHolder.review_date.setTextColor(mContext.getResources().getColor(R.color.ash_opacity));
            viewHolder.review_detail.setTextColor(mContext.getResources().getColor(R.color.ash_opacity));
        }
        float rating=(float)model.ReviewRating;
        viewHolder.ratingBar.setRating(rating);
        // All three checks must pass: both user ids are present, they are equal, and the global
        // flag is 0.
        if (model.UserId!=null&&AppConstant.UserId!=null&&AppConstant.UserId.equals(model.UserId)&&globalclass.getData()==0) {
            viewHolder.review_edit_button.setVisibility(View.VISIBLE);
            // The listener is set on every bind, so a recycled row reports its current position,
            // not the one it was first built for.
            viewHolder.review_edit_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditReviewClickListener.onItemClick(pos);
                }
            });
        }
        else{
            // Hiding the button here keeps a recycled row from carrying over another user's edit
            // button.
            viewHolder.review_edit_button.setVisibility(View.GONE);
        }
    }

    private void setHolderObj(ViewHolder viewHolder, View view) {
        viewHolder.review_title= (TextView) view.findViewById(R.id.review_title);
        viewHolder.review_date= (TextView) view.findViewById(R.id.review_date);
        viewHolder.review_detail= (TextView) view.findViewById(R.id.review_detail);
        viewHolder.ratingBar= (RatingBar) view.findViewById(R.id.rating_list_item);

        // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
        // layers. Layer 0 is tinted gray; layers 1 and 2 are tinted red.
        LayerDrawable layerDrawable= (LayerDrawable) viewHolder.ratingBar.getProgressDrawable();
        Drawable animatorDrawable =DrawableCompat.wrap(layerDrawable.getDrawable(0));
        DrawableCompat.setTint(animatorDrawable, Color.GRAY);
        Drawable animatorDrawable2 =DrawableCompat.wrap(layerDrawable.getDrawable(1));
        DrawableCompat.setTint(animatorDrawable2, Color.RED);
        Drawable animatorDrawable3 =DrawableCompat.wrap(layerDrawable.getDrawable(2));
        DrawableCompat.setTint(animatorDrawable3, Color.RED);

        viewHolder.review_edit_button= (LinearLayout) view.findViewById(R.id.review_edit_button_layout);
        viewHolder.parent= (LinearLayout) view.findViewById(R.id.parent);
    }
    private class ViewHolder {
        TextView review_title;
        TextView review_date;
        TextView review_detail;
        RatingBar ratingBar;
        LinearLayout review_edit_button;
        LinearLayout parent;
    }
    /**
     * Same effect as setModel; both just replace the model reference.
     */
    public void setData(GetReviewModel listModel) {
        this.model = listModel;
    }
    public GetReviewModel getData(){
        return this.model;
    }
    /**
     * Implemented by the owner to load the next page when the trailing row is reached with
     * isMoreItem set.
     */
    public interface GetMoreData{
        public void getData();
    }
}
