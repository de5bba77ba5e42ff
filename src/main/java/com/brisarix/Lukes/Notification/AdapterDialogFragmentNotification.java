/*
 * Backs a selectable category list: one row per entry of the Category's Items map, looked up by
 * the row position as a string key. Each row is colored from the matching ItemsSelection value. A
 * tap flips that value in the same map, passes the whole Category to the listener and redraws
 * every row. The Category object is shared with the caller, so changes are visible to it right
 * away.
 */
package com.brisarix.Lukes.Notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.Lukes.R;

import java.util.HashMap;

public class AdapterDialogFragmentNotification extends BaseAdapter
{
	Context context;
	Category CATEGORY_LIST;
	LayoutInflater inflater;
	FragmentNotification.DialogFragmmentListener dialogFragmmentListener;
	
	public AdapterDialogFragmentNotification(Context mContext, Category catagory, FragmentNotification.DialogFragmmentListener dialogMore)
	{
		this.context = mContext;
		this.CATEGORY_LIST = catagory;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogFragmmentListener = dialogMore;
		
	}

	@Override
	public int getCount()
	{
		// Keys must run "0" to "n-1". A missing Items key shows null text, and a missing
		// ItemsSelection key makes equalsIgnoreCase throw a NullPointerException.
		return CATEGORY_LIST.getItems().size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the category text.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Recycled rows keep their ViewHolder in the view's tag, so findViewById runs only once
		// for each inflated row.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.inflater_dialog_notification, null);
			
			setHolderObj(holder, convertView);
			
			convertView.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder);
		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	private void setData(final int position, final ViewHolder holder)
	{
		holder.text_category.setText(CATEGORY_LIST.getItems().get(""+position));
		// Only "false", in any case, draws the plain style. Any other value draws the selected
		// style, so for example "yes" shows as selected.
		if((CATEGORY_LIST.getItemsSelection().get(""+position)).equalsIgnoreCase("false"))
		{
			holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.text_category.setTextColor(context.getResources().getColor(R.color.black_color));
		}else
		{
			holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
			holder.text_category.setTextColor(context.getResources().getColor(R.color.white));
		}
		
		// Toggles the selection state of the tapped category and reports it to the listener
		holder.text_category_layout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Here only "true" counts as selected. A stored "yes" therefore goes through the
				// else branch and becomes "true", so the row stays selected.
				if((CATEGORY_LIST.getItemsSelection().get(""+position)).equalsIgnoreCase("true"))
				{
					holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
					holder.text_category.setTextColor(context.getResources().getColor(R.color.black_color));
					HashMap<String, String> hashmap = CATEGORY_LIST.getItemsSelection();
					hashmap.put(""+position, "false");
				}else
				{
				
					holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
					holder.text_category.setTextColor(context.getResources().getColor(R.color.white));
					HashMap<String, String> hashmap = CATEGORY_LIST.getItemsSelection();
					hashmap.put(""+position, "true");
				}
				// The listener is called after the map is updated, so it sees the new state.
				// notifyDataSetChanged then redraws every row from the map.
				dialogFragmmentListener.statusCatagory(CATEGORY_LIST);
				notifyDataSetChanged();
				
			}
		});
	}
	
	
	
	private class ViewHolder
	{
		TextView text_category;
		LinearLayout text_category_layout;
	}
	
	private void setHolderObj(ViewHolder holder, View parentView)
	{
		holder.text_category = (TextView) parentView.findViewById(R.id.text_category);
		holder.text_category_layout = (LinearLayout) parentView.findViewById(R.id.text_category_layout);
	}

}
