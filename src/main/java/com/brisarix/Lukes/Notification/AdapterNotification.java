/*
 * Shows a paged list of notifications and asks for the next page through GetMoreData. When there
 * are notifications, getCount reports one extra hidden row past the last one. When that row is
 * drawn and isMoreItem is true, the adapter calls getData. Each visible row shows the message as
 * escaped HTML in a WebView, plus the date. setData replaces the whole model, and the caller
 * controls whether more pages exist through setMoreItem.
 */
package com.brisarix.Lukes.Notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Projo.NotificationsProjo.Notification;
import com.brisarix.Lukes.Projo.NotificationsProjo.NotificationsListProjo;
import com.brisarix.Lukes.R;

public class AdapterNotification extends BaseAdapter
{
	NotificationsListProjo model;
	Context mContext;
	GetMoreData getMoreData;
	/**
	 * Must be set to false once no pages remain. While it is true, every time the trailing row is
	 * drawn, getData is called again.
	 */
	boolean isMoreItem = false;
	
	public AdapterNotification(Context context, GetMoreData gMoreData)
	{
		// model has no initializer, so this check always passes and a fresh NotificationsListProjo
		// is created.
		if (model == null)
		 model = new NotificationsListProjo();
		getMoreData = gMoreData;
		mContext = context;
		
	}

	
	public boolean isMoreItem()
	{
		return isMoreItem;
	}


	public void setMoreItem(boolean isMoreItem)
	{
		this.isMoreItem = isMoreItem;
	}


	@Override
	public int getCount()
	{
		// Assumes getGetUserNotificationsResult() is non-null. A null or empty notification list
		// gives 0 rows; otherwise one hidden row past the last notification asks for more.
		if(model.getGetUserNotificationsResult().getNotifications() != null && model.getGetUserNotificationsResult().getNotifications().size() > 0)
		{
			return model.getGetUserNotificationsResult().getNotifications().size() + 1;
		}
		return 0;
	}

	@Override
	public Notification getItem(int position)
	{
		// The trailing extra row has position equal to the list size, so it gets null here.
		if (model.getGetUserNotificationsResult().getNotifications()  != null && model.getGetUserNotificationsResult().getNotifications().size()> position)
		{
			return (model.getGetUserNotificationsResult().getNotifications().get(position));
		} else
		{
			return null;
		}
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.inflater_notification_row, null);

			setHolderObj(holder, convertView);
			convertView.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// With 10 notifications, getCount is 11 and position 10 is the trailer. The trailer is
		// hidden, and getData is called from inside getView, during layout.
		if (isMoreItem == true && position == model.getGetUserNotificationsResult().getNotifications().size())
		{
			holder.parent.setVisibility(View.GONE);
			getMoreData.getData();
		} else if (isMoreItem == false && position  == model.getGetUserNotificationsResult().getNotifications().size())
		{
			holder.parent.setVisibility(View.GONE);
		} else
		{
			holder.parent.setVisibility(View.VISIBLE);
			setData(position + 1, holder, getItem(position));
		}

		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	private void setData(int position, ViewHolder holder, Notification model)
	{
		// The same message also goes into a plain TextView, unescaped.
		holder.dummyText.setText(model.getMessage());
		String htmlHead = "<html> <head></head> <body style='text-align:justify;color:black;'>";
		
		// The message is HTML-escaped first so that characters like < show as text, and newlines
		// become <br />. For example, "a < b\nc" becomes "a &lt; b<br />c". getMessage() must be
		// non-null.
		String data =  TextUtils.htmlEncode(model.getMessage().trim()).replace("\n", "<br />").trim();
		String html = htmlHead+data+"</body></html>";
		
		// With no base URL, the page can only use inline content. The encoding is declared as
		// UTF-8.
		holder.notificationText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		holder.notificationDate.setText(model.getDate());

	}
	
	private void setHolderObj(ViewHolder holder, View parentView)
	{

		holder.dummyText = (TextView) parentView.findViewById(R.id.dummytext);
		holder.notificationText = (WebView) parentView.findViewById(R.id.notificationText);
		// Pins WebView text zoom at 100 percent, so the message text does not take the system font
		// scale.
		holder.notificationText.getSettings().setTextZoom(100);
		
		holder.notificationDate = (TextView) parentView.findViewById(R.id.notificationDate);
		holder.notificationDate.setTextColor(AppConstant.themeColor_parsed);
		// This call overrides the theme color set just above, so the date is drawn in black.
		holder.notificationDate.setTextColor(mContext.getResources().getColor(R.color.black_color));
		
		
		holder.parent = (RelativeLayout) parentView.findViewById(R.id.parent);
		
	}

	private class ViewHolder
	{
		TextView dummyText, notificationDate;
		WebView notificationText;
		RelativeLayout parent;

	}
	
	/**
	 * Replaces the model rather than appending to it, so rows missing from listModel disappear on
	 * the next redraw.
	 */
	public void setData(NotificationsListProjo listModel)
	{
		model = listModel;
		notifyDataSetChanged();
	}
	
	public NotificationsListProjo getData()
	{
		return model;
	}
	
	/**
	 * Called when the trailing row is drawn while isMoreItem is true. It may be called repeatedly
	 * until the caller sets isMoreItem to false.
	 */
	public interface GetMoreData
	{
		void getData();
	}

}
