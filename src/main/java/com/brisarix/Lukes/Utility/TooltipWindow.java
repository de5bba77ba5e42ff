package com.brisarix.Lukes.Utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup built from a layout, shown next to an anchor view. The content is inflated once,
 * so callers can fill its views through getContentView before or while it is shown.
 */
public class TooltipWindow {

    private final Context context;
    private final PopupWindow tipWindow;
    private final View contentView;

    public TooltipWindow(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        tipWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipWindow.setOutsideTouchable(true);
        // Not focusable, so the finger that opened the tooltip keeps sending its events to the
        // anchor and ACTION_UP can close it.
        tipWindow.setFocusable(false);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the tooltip centred over the anchor, above it, or below it when there is no room
     * above. The popup is kept inside the screen's width.
     */
    public void showToolTip(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        int x = anchorRect.centerX() - contentWidth / 2;
        x = Math.max(0, Math.min(x, screenWidth - contentWidth));
        int y = anchorRect.top - contentHeight;
        if (y < 0) {
            y = anchorRect.bottom;
        }
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isTooltipShown() {
        return tipWindow.isShowing();
    }

    public void dismissTooltip() {
        if (tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }
}
