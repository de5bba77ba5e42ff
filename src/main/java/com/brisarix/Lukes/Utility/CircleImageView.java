package com.brisarix.Lukes.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * An ImageView that draws its content clipped to the largest circle that fits inside its padding.
 * The static helpers put a round copy of a bitmap, or of an image loaded from a URL, into any
 * ImageView.
 */
public class CircleImageView extends AppCompatImageView {

    private static RequestQueue requestQueue;

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Downloads the image at url and shows it in imageView through setBitmapInImageViewFromBitmap.
     * maxWidth and maxHeight bound the decoded size (0 = no bound). size is the side of the
     * square result in pixels, and circular clips it to a circle. A failed download leaves the
     * view as it is.
     */
    public static void setBitmapInImageViewFromURL(final ImageView imageView, final String url, final int maxWidth, final int maxHeight,
                                                   final int size, final boolean circular, final Context context) {
        if (imageView == null || url == null || url.trim().length() == 0 || context == null) {
            return;
        }
        ImageRequest request = new ImageRequest(url.trim(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                setBitmapInImageViewFromBitmap(imageView, response, maxWidth, maxHeight, size, circular, context);
            }
        }, maxWidth, maxHeight, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("CircleImageView", "Image not loaded: " + url);
            }
        });
        request.setShouldCache(true);
        getRequestQueue(context).add(request);
    }

    /**
     * Shows the middle square of bitmap, scaled to size × size pixels, in imageView. A size of 0
     * or less keeps the square's own side. maxWidth and maxHeight, when above 0, bound that side
     * too. Nothing is done for a null bitmap or a finished activity.
     */
    public static void setBitmapInImageViewFromBitmap(ImageView imageView, Bitmap bitmap, int maxWidth, int maxHeight,
                                                      int size, boolean circular, Context context) {
        if (imageView == null || bitmap == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (size > 0) {
            side = size;
        }
        if (maxWidth > 0) {
            side = Math.min(side, maxWidth);
        }
        if (maxHeight > 0) {
            side = Math.min(side, maxHeight);
        }
        imageView.setImageBitmap(getSquareBitmap(bitmap, side, circular));
    }

    /**
     * Scales the middle square of source to side × side. When circular, the corners outside the
     * inscribed circle are left transparent.
     */
    private static Bitmap getSquareBitmap(Bitmap source, int side, boolean circular) {
        int sourceSide = Math.min(source.getWidth(), source.getHeight());
        float scale = side / (float) sourceSide;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-(source.getWidth() - sourceSide) / 2f * scale, -(source.getHeight() - sourceSide) / 2f * scale);

        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circular) {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        } else {
            canvas.drawBitmap(source, matrix, paint);
        }
        return output;
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
