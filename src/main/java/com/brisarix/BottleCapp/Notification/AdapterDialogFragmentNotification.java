/*
 * Shows the categories of a Category object as list rows and lets the user toggle each one on or
 * off. Rows are addressed by their position turned into a string key, so Items and ItemsSelection
 * must hold the keys "0" up to the count minus one. A tap flips the "true"/"false" entry in
 * ItemsSelection, recolors the row, passes the updated Category to the listener and redraws the
 * list.
 */
package com.brisarix.BottleCapp.Notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.R;

import java.util.HashMap;

public class AdapterDialogFragmentNotification extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	Category CATEGORY_LIST;
	/**
	 * Receives the whole Category after each toggle, so it sees the selection of every row, not
	 * just the tapped one.
	 */
	FragmentNotification.DialogFragmmentListener dialogFragmmentListener;

	public AdapterDialogFragmentNotification(Context context, Category CATEGORY_LIST, FragmentNotification.DialogFragmmentListener dialogFragmmentListener) {
		this.context = context;
		this.CATEGORY_LIST = CATEGORY_LIST;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dialogFragmmentListener = dialogFragmmentListener;
	}

	@Override
	public int getCount() {
		// The row count is the size of Items; each position must also have an entry in
		// ItemsSelection, or the equalsIgnoreCase calls in setData throw a NullPointerException.
		return CATEGORY_LIST.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the category text; callers read names from the Category
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Reuses a recycled row and its cached holder when one is passed in, so findViewById runs
		// only once for each inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.inflater_dialog_notification, null);
			setHolderObj(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder);

		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	private void setData(final int position, final ViewHolder holder) {
		holder.text_category.setText(CATEGORY_LIST.getItems().get("" + position));
		// Any stored value other than "false", ignoring case, paints the row as selected, with a
		// vivid_color background and white text.
		if (CATEGORY_LIST.getItemsSelection().get("" + position).equalsIgnoreCase("false")) {
			holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.text_category.setTextColor(context.getResources().getColor(R.color.black_color));
		} else {
			holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
			holder.text_category.setTextColor(context.getResources().getColor(R.color.white));
		}

		// Toggles the selection of the tapped category and reports the new state.
		holder.text_category_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CATEGORY_LIST.getItemsSelection().get("" + position).equalsIgnoreCase("true")) {
					holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
					holder.text_category.setTextColor(context.getResources().getColor(R.color.black_color));
					HashMap<String, String> hashmap = CATEGORY_LIST.getItemsSelection();
					hashmap.put("" + position, "false");
				} else {
					holder.text_category_layout.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
					holder.text_category.setTextColor(context.getResources().getColor(R.color.white));
					HashMap<String, String> hashmap = CATEGORY_LIST.getItemsSelection();
					hashmap.put("" + position, "true");
				}
				// The map is changed in place before the listener runs, so both the listener and
				// the redraw see the new state.
				dialogFragmmentListener.statusCatagory(CATEGORY_LIST);
				notifyDataSetChanged();
			}
		});
	}

	private void setHolderObj(ViewHolder viewHolder, View parentView) {
		viewHolder.text_category = (TextView) parentView.findViewById(R.id.text_category);
		viewHolder.text_category_layout = (LinearLayout) parentView.findViewById(R.id.text_category_layout);
	}

	private class ViewHolder {
		TextView text_category;
		LinearLayout text_category_layout;
	}
}
