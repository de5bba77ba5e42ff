/*
 * Shows a paged list of events, each with its name, date range, price, image and time range, plus
 * one extra row at the end that is never shown. When isMoreItem is true, drawing that extra row
 * calls GetMoreData.getData so the owner can fetch the next page. The owner then updates the model
 * and isMoreItem. The model starts empty and is replaced through setModel or setData.
 */
package com.brisarix.BottleCapp.Event;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Model.EventPromotionModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;

public class AdapterEventList extends BaseAdapter {

    EventPromotionModel model;
    Context mContext;
    GetMoreData getMoreData;
    Typeface besName_font;
    Typeface add_font;
    /**
     * Set by the owner to say whether another page can be requested.
     */
    boolean isMoreItem = false;

    public AdapterEventList(Context context, GetMoreData getMoreData) {
        // The field is always null at this point, so every new adapter starts with an empty model.
        if (model == null) {
            model = new EventPromotionModel();
        }
        this.getMoreData = getMoreData;
        this.mContext = context;
    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    @Override
    public int getCount() {

        // One more than the event count, for the trailing load-more row: 10 events give 11 rows,
        // and the extra row sits at position 10. GetEventListArray must be non-null here.
        return model.GetEventListArray.size() + 1;
    }

    public EventPromotionModel getModel() {
        return model;
    }

    public void setModel(EventPromotionModel model) {
        this.model = model;
    }

    @Override
    public EventPromotionModel.GetEventList getItem(int position) {

        // Positions past the list, such as the trailing row, return null.
        return model.GetEventListArray != null && model.GetEventListArray.size() > position ? model.GetEventListArray.get(position) : null;
    }


    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.inflater_event_list_row, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The extra last row is hidden; reaching it requests the next page when more items exist
        if (isMoreItem && position == model.GetEventListArray.size()) {
            holder.parent.setVisibility(View.GONE);
            // This runs each time the trailing row is bound, so one page can be requested more
            // than once if the row is drawn again before isMoreItem changes.
            getMoreData.getData();
        } else if (!isMoreItem && position == model.GetEventListArray.size()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            // A recycled view may have been the hidden trailing row, so its visibility is restored
            // before binding.
            holder.parent.setVisibility(View.VISIBLE);
            setData(holder, getItem(position));
        }


        return convertView;
    }

    private void setData(ViewHolder holder, EventPromotionModel.GetEventList mainModel) {
        holder.eventName.setText(mainModel.EventName);
        // The start and end dates are joined by a hyphen with no spaces.
        holder.eventDate.setText(mainModel.EventStartDt + "-" + mainModel.EventEndDt);
        // EventPrice is parsed as a float; a null or non-numeric value, or zero or below, shows "Free".
        if (Utility.convertToFloat(mainModel.EventPrice) && Float.parseFloat(mainModel.EventPrice) > 0)
            holder.eventPrice.setText("$" + mainModel.EventPrice);
        else
            holder.eventPrice.setText("Free");

        setImageInView(holder.eventImage, mainModel.getEventImage());
        // Start and end times each go through Utility.changeTimeToAmPm and are joined by " - ".
        holder.event_time.setText(Utility.changeTimeToAmPm(mainModel.EventStartTime) + " - " + Utility.changeTimeToAmPm(mainModel.EventEndTime));
    }


    private void setImageInView(ImageView view, String image) {
        // Clears any background resource on the row image before the image for that row is loaded
        // from its URL.
        view.setBackgroundResource(0);
        RequestData request = new RequestData(mContext);
        request.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    private void setHolderObj(ViewHolder holder, View parentView) {
        holder.eventName = (TextView) parentView.findViewById(R.id.event_name);
        holder.eventImage = (ImageView) parentView.findViewById(R.id.product_icon);
        holder.eventDate = (TextView) parentView.findViewById(R.id.event_date);
        holder.eventPrice = (TextView) parentView.findViewById(R.id.event_price);
        holder.event_time = (TextView) parentView.findViewById(R.id.event_time);
        holder.parent = (LinearLayout) parentView.findViewById(R.id.parent);
    }

    /**
     * Same effect as setModel. Neither notifies the list, so the caller must call
     * notifyDataSetChanged.
     */
    public void setData(EventPromotionModel model) {
        this.model = model;
    }

    public EventPromotionModel getData() {
        return model;
    }


    public interface GetMoreData {
        void getData();
    }

    private class ViewHolder {
        LinearLayout parent;
        TextView eventName;
        TextView eventDate;
        TextView eventPrice;
        ImageView eventImage;
        TextView event_time;

    }

}
