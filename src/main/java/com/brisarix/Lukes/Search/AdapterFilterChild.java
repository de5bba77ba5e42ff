/*
 * Fills a GridView with the option names of one filter group. The cell at the index passed to the
 * constructor gets the vivid background and white text, and every other cell gets the filter
 * background and black text. The highlight is fixed per instance, so the owning adapter builds a
 * new one on each bind to change it.
 */
package com.brisarix.Lukes.Search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brisarix.Lukes.R;

import java.util.ArrayList;

public class AdapterFilterChild extends BaseAdapter {
    LayoutInflater inflater;
    int Product_Size = 2;
    ArrayList<Child> child;
    Context context;
    GridView list;

    int mSelectedIndex = -1;

    public AdapterFilterChild(Context context, ArrayList<Child> child,
                              GridView list, int mSelectedIndex) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.child = child;
        this.context = context;
        this.mSelectedIndex = mSelectedIndex;
    }

    @Override
    public int getCount() {
        return child.size();
    }

    /**
     * Returns the position itself rather than the Child at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call and ignores convertView, which is what the
        // SuppressLint annotation silences; each cell then gets both its colors set below.
        View view = inflater.inflate(R.layout.inflater_filter_child_list, null);
        TextView text_product_name = (TextView) view
                .findViewById(R.id.order_product_name);
        text_product_name.setText(child.get(position).getName());
        // A value of -1 means no highlight.
        if (mSelectedIndex != -1 && mSelectedIndex == position) {
            text_product_name.setBackgroundColor(context.getResources()
                    .getColor(R.color.vivid_color));
            text_product_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            text_product_name.setBackgroundColor(context.getResources()
                    .getColor(R.color.filter));
            text_product_name.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        return view;
    }

}
