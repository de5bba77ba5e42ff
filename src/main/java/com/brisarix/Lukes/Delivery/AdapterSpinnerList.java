/*
 * Supplies spinner rows from a plain String array, one row per element, each shown as a single
 * text label. getView inflates the row layout only when no recycled view is passed in, and caches
 * its TextView in a ViewHolder stored as the view's tag so recycled rows skip the lookup. The
 * array can be replaced through setData, after which the caller must notify the adapter itself,
 * since nothing here triggers a refresh.
 */
package com.brisarix.Lukes.Delivery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.Lukes.R;

public class AdapterSpinnerList extends BaseAdapter {
    String[] from;
    Typeface add_font, besName_font;
    Context mContext;

    public AdapterSpinnerList(Context c, String[] data) {
        from = data;
        mContext = c;
    }

    @Override
    public int getCount() {
        // The array must be non-null; its length is the row count.
        return from.length;
    }

    @Override
    public String getItem(int position) {
        return from[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.inflater_spinner_list_row, null);
            setHolderObj(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Logs each bound item under a tag built from its position, e.g. "Spinner Item2".
        Log.d("Spinner Item" + position, getItem(position));
        setData(holder, getItem(position));
        return view;
    }

    private void setData(ViewHolder holder, String child) {
        holder.name.setText(child);
        // setTextSize with one argument uses scaled-pixel units, so the label is 13sp.
        holder.name.setTextSize(13);
    }

    private void setHolderObj(ViewHolder holder, View view) {
        holder.name = (TextView) view.findViewById(R.id.name);
    }

    private class ViewHolder {
        TextView name;
    }

    public void setData(String[] model) {
        from = model;
    }

    public String[] getData() {
        return from;
    }

    public interface GetMoreData {
        public void getData();
    }
}
