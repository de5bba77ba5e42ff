/*
 * Feeds an event list from an EventPromotionModel and reports one row more than the model holds,
 * so the last row acts as a paging trigger. When that extra row is bound while isMoreItem is true,
 * it is hidden and GetMoreData.getData asks the owner to fetch more. With isMoreItem false, the
 * row is simply hidden. Ordinary rows show the event's name, date range, price, image and time
 * range. The owner replaces the model through setModel or setData and controls isMoreItem.
 */
package com.brisarix.Lukes.Event;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Model.EventPromotionModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;

public class AdapterEventList extends BaseAdapter {
    boolean isMoreItem = false;
    GetMoreData getMoreData;
    EventPromotionModel model;
    Context mContext;
    Typeface add_font, besName_font;

    public AdapterEventList(Context c, GetMoreData getMoreData) {
        // The field has no initializer, so this check always passes and the adapter starts with a
        // new model.
        if (model == null) {
            model = new EventPromotionModel();
        }
        this.getMoreData = getMoreData;
        mContext = c;
    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean value) {
        this.isMoreItem = value;
    }

    @Override
    public int getCount() {
        int size = 0;
        // Adds one for the trailing footer row: 10 events give a count of 11, and position 10 is
        // the footer. GetEventListArray must be non-null here.
        size = model.GetEventListArray.size() + 1;
        return size;
    }

    public EventPromotionModel getModel() {
        return model;
    }

    public void setModel(EventPromotionModel model) {
        this.model = model;
    }

    @Override
    public EventPromotionModel.GetEventList getItem(int position) {
        // Returns null for the footer position or a null list, so that row must never reach
        // setData.
        return model.GetEventListArray != null && model.GetEventListArray.size() > position ? model.GetEventListArray.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.inflater_event_list_row, null);
            setHolderObj(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getData runs on every bind of the footer while isMoreItem is true, not only the first.
        if (isMoreItem && position == model.GetEventListArray.size()) {
            holder.parent.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && position == model.GetEventListArray.size()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            // Visibility is restored on ordinary rows, because a recycled footer view arrives
            // hidden.
            holder.parent.setVisibility(View.VISIBLE);
            setData(holder, getItem(position));
        }
        return view;
    }

    //Setting data to the view
    private void setData(ViewHolder holder, EventPromotionModel.GetEventList model) {
        holder.eventName.setText(model.EventName);
        holder.eventDate.setText(model.EventStartDt + "-" + model.EventEndDt);
        // EventPrice is parsed as a float; a null or non-numeric value, or zero or less, shows
        // "Free".
        if(Utility.convertToFloat(model.EventPrice) && Float.parseFloat(model.EventPrice)>0) {
            holder.eventPrice.setText("$" + model.EventPrice);
        }else
            holder.eventPrice.setText("Free");
        setImageInView(holder.eventImage, model.getEventImage());
        // Start and end times each go through Utility.changeTimeToAmPm and are joined with " - ".
        holder.event_time.setText(Utility.changeTimeToAmPm(model.EventStartTime)+" - "+Utility.changeTimeToAmPm(model.EventEndTime));
    }


    //Setting event image in view
    private void setImageInView(ImageView view, String imageName) {
        // Clears any recycled background before RequestData loads the image from the URL into the
        // view.
        view.setBackgroundResource(0);
        RequestData request = new RequestData(mContext);
        request.setBitmapInImageViewFromURL(view, imageName, 0, 0);
    }

    //Holding views which are getting data
    private void setHolderObj(ViewHolder holder, View view) {
        holder.eventName = (TextView) view.findViewById(R.id.event_name);
        holder.eventImage = (ImageView) view.findViewById(R.id.product_icon);
        holder.eventDate = (TextView) view.findViewById(R.id.event_date);
        holder.eventPrice = (TextView) view.findViewById(R.id.event_price);
        holder.event_time = (TextView) view.findViewById(R.id.event_time);
        holder.parent = (LinearLayout) view.findViewById(R.id.parent);
    }

    private class ViewHolder {
        TextView eventName, eventDate, eventPrice, event_time;
        ImageView eventImage;
        LinearLayout parent;
    }

    //Setting updated data in list
    public void setData(EventPromotionModel model) {
        this.model = model;
    }

    public EventPromotionModel getData() {
        return model;
    }

    //Interface to call when user reaches end of list for getting more items which are not yet in the list
    public interface GetMoreData {
        public void getData();

    }
}
