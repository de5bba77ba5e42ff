/*
 * A small stand-in for the outside library "Android Simple Tooltip"
 * (io.github.douglasjunior.androidSimpleTooltip), written for this app. It offers only the
 * builder options and calls the app makes.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip in a PopupWindow next to an anchor view: a content view (a layout with a TextView for
 * the text, or a plain TextView) and a small arrow pointing at the anchor.
 */
public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    private final Context context;
    private final View anchorView;
    private final int gravity;
    private final boolean dismissOnOutsideTouch;
    private final boolean dismissOnInsideTouch;
    private final boolean modal;
    private final OnDismissListener onDismissListener;
    private final OnShowListener onShowListener;
    private final View contentView;
    private final View arrowView;
    private final LinearLayout container;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        dismissOnOutsideTouch = builder.dismissOnOutsideTouch;
        dismissOnInsideTouch = builder.dismissOnInsideTouch;
        modal = builder.modal;
        onDismissListener = builder.onDismissListener;
        onShowListener = builder.onShowListener;

        TextView textView;
        if (builder.contentLayoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, null);
            textView = (TextView) contentView.findViewById(builder.textViewId);
        } else {
            textView = new TextView(context);
            int padding = dp(8);
            textView.setPadding(padding, padding, padding, padding);
            contentView = textView;
        }
        if (textView != null) {
            textView.setText(builder.text);
            if (builder.textColorSet) {
                textView.setTextColor(builder.textColor);
            }
        }
        if (builder.backgroundColorSet) {
            contentView.setBackgroundColor(builder.backgroundColor);
        }

        int arrowSize = dp(10);
        arrowView = new View(context);
        arrowView.setBackgroundDrawable(new ArrowDrawable(builder.arrowColor, gravity));

        boolean vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
        container = new LinearLayout(context);
        container.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams(arrowSize * 2, arrowSize)
                : new LinearLayout.LayoutParams(arrowSize, arrowSize * 2);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow sits on the side that faces the anchor.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.END || gravity == Gravity.RIGHT) {
            container.addView(arrowView, arrowParams);
            container.addView(contentView, contentParams);
        } else {
            container.addView(contentView, contentParams);
            container.addView(arrowView, arrowParams);
        }
    }

    /**
     * Shows the tooltip beside the anchor on the side given by gravity (BOTTOM, TOP, START/LEFT,
     * END/RIGHT; anything else centres it over the anchor). Nothing is shown while the anchor is
     * not attached to a window.
     */
    public void show() {
        if (anchorView == null || anchorView.getWindowToken() == null || isShowing()) {
            return;
        }
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(true);
        // A modal tooltip takes the focus, so the screen behind gets no touches while it is up.
        popupWindow.setFocusable(modal);
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()));
                if (outside) {
                    if (dismissOnOutsideTouch) {
                        dismiss();
                    }
                    return modal || dismissOnOutsideTouch;
                }
                if (event.getAction() == MotionEvent.ACTION_UP && dismissOnInsideTouch) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(this);

        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        int anchorCenterX = anchorLocation[0] + anchorView.getWidth() / 2;
        int anchorCenterY = anchorLocation[1] + anchorView.getHeight() / 2;

        int x;
        int y;
        if (gravity == Gravity.BOTTOM) {
            x = anchorCenterX - width / 2;
            y = anchorLocation[1] + anchorView.getHeight();
        } else if (gravity == Gravity.TOP) {
            x = anchorCenterX - width / 2;
            y = anchorLocation[1] - height;
        } else if (gravity == Gravity.START || gravity == Gravity.LEFT) {
            x = anchorLocation[0] - width;
            y = anchorCenterY - height / 2;
        } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            x = anchorLocation[0] + anchorView.getWidth();
            y = anchorCenterY - height / 2;
        } else {
            x = anchorCenterX - width / 2;
            y = anchorCenterY - height / 2;
        }
        x = Math.max(0, Math.min(x, screenWidth - width));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, Math.max(0, y));
        if (onShowListener != null) {
            onShowListener.onShow(this);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Clearing the window here lets this stub show the same tooltip again after it is
        // dismissed. The library instead marks the tooltip as dismissed, and a later show() throws
        // IllegalArgumentException.
        popupWindow = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A filled triangle pointing away from the tooltip body, towards the anchor.
     */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        ArrowDrawable(int color, int gravity) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            if (gravity == Gravity.BOTTOM) {
                // Tooltip below the anchor: the arrow points up.
                path.moveTo(0, h);
                path.lineTo(w / 2, 0);
                path.lineTo(w, h);
            } else if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                path.moveTo(0, 0);
                path.lineTo(w, h / 2);
                path.lineTo(0, h);
            } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
                path.moveTo(w, 0);
                path.lineTo(0, h / 2);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal = false;
        private int contentLayoutId = 0;
        private int textViewId = 0;
        private int backgroundColor;
        private boolean backgroundColorSet = false;
        private int arrowColor = Color.BLACK;
        private int textColor;
        private boolean textColorSet = false;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * The layout to inflate as the tooltip body, and the id of the TextView in it that gets
         * the text.
         */
        public Builder contentView(int layoutId, int textViewId) {
            this.contentLayoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            this.backgroundColorSet = true;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            this.textColorSet = true;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder onShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * This stub's build() checks nothing and always returns a tooltip, even with no context or
         * anchor view; a missing anchor only makes show() return without showing. The library's
         * build() throws IllegalArgumentException when the context or the anchor view is not set.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
