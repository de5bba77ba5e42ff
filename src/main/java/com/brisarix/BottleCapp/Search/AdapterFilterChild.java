/*
 * Fills a filter grid cell with each option's name, highlighting only the cell whose position
 * matches the selected index given at construction, where -1 highlights none.
 */
package com.brisarix.BottleCapp.Search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brisarix.BottleCapp.R;

import java.util.ArrayList;

public class AdapterFilterChild extends BaseAdapter {
	 
    Context context;
    ArrayList<Child> child;
    LayoutInflater inflater;
    GridView list;
    int Product_Size = 2;
    /**
     * -1 means no cell is highlighted; any other value marks that position.
     */
    int mSelectedIndex = -1;
     
    public AdapterFilterChild(Context context, ArrayList<Child> child, GridView list,int aSelectedIndex) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
        this.child = child;
        this.context=context;
        this.mSelectedIndex=aSelectedIndex;
    }
 
    public int getCount() {
        return child.size();
    }
 
    public Object getItem(int position) {
        // Returns the position itself rather than the Child at it.
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    @SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on each call, ignoring convertView; the lint warnings for this are
        // suppressed above.
        View itemView = inflater.inflate(R.layout.inflater_filter_child_list,
                null);
 
        
        	
		TextView text_product_name = (TextView) itemView.findViewById(R.id.order_product_name);
		text_product_name.setText(child.get(position).getName());
		                
		// Both branches set colours, so every cell gets either the highlight or the plain filter
		// style.
		if(mSelectedIndex != -1 && mSelectedIndex == position)
        {
			text_product_name.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
			text_product_name.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
        	text_product_name.setBackgroundColor(context.getResources().getColor(R.color.filter));
			text_product_name.setTextColor(context.getResources().getColor(R.color.black_color));
        }
       
        return itemView;
    }
}
