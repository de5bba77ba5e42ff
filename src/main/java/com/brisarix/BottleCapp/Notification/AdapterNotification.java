/*
 * Feeds a list of user notifications into list rows, rendering each message as escaped HTML in a
 * WebView beside its date. Data comes in through setData(NotificationsListProjo), which swaps in
 * the whole model and redraws. When isMoreItem is set, one extra hidden row follows the loaded
 * items, and binding that row calls GetMoreData.getData() so the owner can fetch more and push a
 * larger model back in.
 */
package com.brisarix.BottleCapp.Notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Projo.NotificationsProjo.Notification;
import com.brisarix.BottleCapp.Projo.NotificationsProjo.NotificationsListProjo;
import com.brisarix.BottleCapp.R;

public class AdapterNotification extends BaseAdapter {

	Context mContext;
	NotificationsListProjo model;
	GetMoreData getMoreData;

	/**
	 * When true, getCount adds one slot past the loaded notifications to act as the load-more
	 * trigger.
	 */
	boolean isMoreItem = false;

	public boolean isMoreItem() {
		return isMoreItem;
	}

	public void setMoreItem(boolean isMoreItem) {
		this.isMoreItem = isMoreItem;
	}

	public AdapterNotification(Context mContext, GetMoreData getMoreData) {

		// model is always null at this point, so every adapter starts with a fresh
		// NotificationsListProjo.
		if (model == null) {
			model = new NotificationsListProjo();
		}
		this.getMoreData = getMoreData;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Returns 0 when the notification list is null or empty, even with isMoreItem set;
		// otherwise it returns the size plus one for the trigger, e.g. 10 loaded with isMoreItem
		// true gives 11 rows, the last at position 10.
		return model.getGetUserNotificationsResult().getNotifications() != null && model.getGetUserNotificationsResult().getNotifications().size() > 0 ? model.getGetUserNotificationsResult().getNotifications().size() + (isMoreItem ? 1 : 0) : 0;
	}

	@Override
	public Notification getItem(int position) {
		// Yields null for the trigger position and for any index past the loaded list.
		return model.getGetUserNotificationsResult().getNotifications() != null && model.getGetUserNotificationsResult().getNotifications().size() > position ? model.getGetUserNotificationsResult().getNotifications().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.inflater_notification_row, null);
			setHolderObj(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A row just past the loaded notifications is hidden; it triggers loading more when more exist.
		if (isMoreItem && position == model.getGetUserNotificationsResult().getNotifications().size()) {
			holder.parent.setVisibility(View.GONE);
			getMoreData.getData();
		} else if (!isMoreItem && position == model.getGetUserNotificationsResult().getNotifications().size()) {
			holder.parent.setVisibility(View.GONE);

		} else {
			holder.parent.setVisibility(View.VISIBLE);
			setData(position + 1,holder, getItem(position));
		}

		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	private void setData(int textSize, final ViewHolder holder, Notification model) {
		// dummyText receives the raw message, while the WebView below shows the formatted copy.
		holder.dummyText.setText(model.getMessage());
		// The message is trimmed, HTML-escaped so its markup shows as literal text, and its
		// newlines become line breaks. For example, "a<b\nc" renders from "a&lt;b<br />c".
		// getMessage() must not be null because trim() is called on it.
		String data = "<html> "
				+ "<head></head> "
				+ "<body style='text-align:justify;color:black;'>"
				+ TextUtils.htmlEncode(model.getMessage().trim()).replace("\n", "<br />").trim() + "</body></html>";
		holder.notificationText.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		holder.notificationDate.setText(model.getDate());
	}

	private void setHolderObj(ViewHolder holder, View parentView) {
		holder.dummyText = (TextView) parentView.findViewById(R.id.dummytext);
		holder.notificationText = (WebView) parentView.findViewById(R.id.notificationText);
		// Fixing the zoom at 100 keeps the message text from scaling with the system font size
		// setting.
		holder.notificationText.getSettings().setTextZoom(100);
		holder.notificationDate = (TextView) parentView.findViewById(R.id.notificationDate);
		holder.notificationDate.setTextColor(AppConstant.themeColor_parsed);
		// This second color call replaces the theme color set just before, so the date is drawn in
		// black_color.
		holder.notificationDate.setTextColor(mContext.getResources().getColor(R.color.black_color));
		holder.parent = (RelativeLayout) parentView.findViewById(R.id.parent);
	}

	/**
	 * Replaces the whole data set instead of appending, so to keep earlier rows a pager must pass
	 * the merged list of old and new notifications.
	 */
	public void setData(NotificationsListProjo listModel) {
		model = listModel;
		notifyDataSetChanged();
	}

	public NotificationsListProjo getData() {
		return model;
	}

	private class ViewHolder {
		RelativeLayout parent;
		TextView notificationDate;
		WebView notificationText;
		TextView dummyText;
	}

	public interface GetMoreData {
		public void getData();
	}
}
