/*
 * Supplies an array of strings as rows for a list or spinner, each row inflated from one layout
 * whose single text view shows the string at size 13. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. setData(String[]) swaps the backing array in place.
 */
package com.brisarix.BottleCapp.Delivery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.BottleCapp.R;

public class AdapterSpinnerList extends BaseAdapter {

    String[] from;
    Context mContext;
    Typeface besName_font;
    Typeface add_font;

    public AdapterSpinnerList(Context context, String[] model) {
        this.from = model;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // The count follows whichever array was last passed in, so an empty array gives no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A row is inflated only when none is recycled, and its holder is cached in the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.inflater_spinner_list_row, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d("Spinner Item" + position, getItem(position));

        setData(holder, getItem(position));


        return convertView;
    }

    private void setData(ViewHolder holder, String mainModel) {
        holder.name.setText(mainModel);
        holder.name.setTextSize(13);
    }


    private void setHolderObj(ViewHolder holder, View parentView) {
        holder.name = (TextView) parentView.findViewById(R.id.name);


    }

    /**
     * Replaces the array without notifying the list, so the caller must call notifyDataSetChanged
     * for the rows to redraw.
     */
    public void setData(String[] model) {
        this.from = model;
    }

    public String[] getData() {
        return from;
    }

    public interface GetMoreData {
        void getData();
    }

    private class ViewHolder {

        TextView name;
    }


}
