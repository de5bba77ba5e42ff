package com.brisarix.ciplapimanagementlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * One server call. The caller fills the public fields and calls one of the make... methods; the
 * parsed answer is handed to the method named onSuccessCallback on targetObject, and any failure
 * (network, HTTP status or unparsable body) to the method named onErrorCallback with the
 * VolleyError. Callbacks are found by reflection and run on the main thread.
 */
public class RequestData {

    private static final String TAG = "RequestData";
    // No automatic retry: a repeated POST could place an order twice.
    private static final int TIMEOUT_MS = 30000;

    private static RequestQueue requestQueue;
    private static Context queueContext;

    private final Context context;

    /**
     * Form parameters of the POST body. Null values are left out; a null map sends no body.
     */
    public Map<String, String> data;
    public String requestUrl;
    public String onSuccessCallback;
    public String onErrorCallback;
    public Object targetObject;
    // A com.android.volley.Request.Method value
    public int requestType = Request.Method.POST;
    public boolean shouldCache = false;
    public boolean showLoader = false;
    public Dialog progressDialog;
    public String loaderText;

    private Dialog shownLoader;

    public RequestData(Context context) {
        this.context = context;
    }

    /**
     * Sends the request; the body of the answer is parsed as a JSON object.
     *
     * @param key tag of the request in the queue
     */
    public void makeRequestForJsonObjResponse(String key) {
        makeRequest(key, false);
    }

    /**
     * Sends the request; the body of the answer is parsed as a JSON array.
     *
     * @param key tag of the request in the queue
     */
    public void makeRequestForJsonArrResponse(String key) {
        makeRequest(key, true);
    }

    /**
     * Loads the image at url into imageView. placeholder and errorImage are drawable ids, 0 for
     * none.
     */
    public void setBitmapInImageViewFromURL(ImageView imageView, String url, int placeholder, int errorImage) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (errorImage != 0) {
            options = options.error(errorImage);
        }
        try {
            Glide.with(imageView).load(url).apply(options).into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide refuses loads for an activity that is already destroyed.
            Log.d(TAG, "Image not loaded: " + e.getMessage());
        }
    }

    private void makeRequest(String key, final boolean arrayResponse) {
        // An HTTP request line cannot carry a raw space.
        String url = requestUrl.replace(" ", "%20");
        FormRequest request = new FormRequest(requestType, url, formParams(data),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideLoader();
                        Object parsed;
                        try {
                            parsed = parse(response, arrayResponse);
                        } catch (JSONException e) {
                            invokeCallback(onErrorCallback, new ParseError(e));
                            return;
                        }
                        invokeCallback(onSuccessCallback, parsed);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoader();
                        Log.d(TAG, "Request failed: " + requestUrl + " " + error);
                        invokeCallback(onErrorCallback, error);
                    }
                });
        request.setTag(key);
        request.setShouldCache(shouldCache);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        showLoader();
        getRequestQueue(context).add(request);
    }

    private static Object parse(String response, boolean arrayResponse) throws JSONException {
        String body = response == null ? "" : response.trim();
        // Some servers start their JSON with a byte order mark.
        if (body.startsWith("\uFEFF")) {
            body = body.substring(1);
        }
        if (arrayResponse) {
            return new JSONArray(body);
        }
        return new JSONObject(body);
    }

    private static Map<String, String> formParams(Map<String, String> data) {
        Map<String, String> params = new HashMap<>();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (requestQueue == null || queueContext != appContext) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(appContext);
            queueContext = appContext;
        }
        return requestQueue;
    }

    private void showLoader() {
        if (!showLoader) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = progressDialog;
        if (dialog == null) {
            ProgressDialog progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setMessage(TextUtils.isEmpty(loaderText) ? "Loading..." : loaderText);
            dialog = progress;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        shownLoader = dialog;
    }

    private void hideLoader() {
        if (shownLoader != null) {
            try {
                if (shownLoader.isShowing()) {
                    shownLoader.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
            shownLoader = null;
        }
    }

    /**
     * Calls the named method on targetObject with argument. A method with one parameter that
     * accepts the argument is preferred, then one without parameters. A name that matches
     * nothing is logged and skipped.
     */
    private void invokeCallback(String methodName, Object argument) {
        if (targetObject == null || TextUtils.isEmpty(methodName)) {
            return;
        }
        Method method = findMethod(targetObject.getClass(), methodName, argument);
        if (method == null) {
            Log.w(TAG, "No callback " + methodName + " on " + targetObject.getClass().getName());
            return;
        }
        try {
            method.setAccessible(true);
            if (method.getParameterTypes().length == 1) {
                method.invoke(targetObject, argument);
            } else {
                method.invoke(targetObject);
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, "Callback " + methodName + " not accessible", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static Method findMethod(Class<?> type, String name, Object argument) {
        Method noArgs = null;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length == 1 && (argument == null || params[0].isInstance(argument))) {
                    return m;
                }
                if (params.length == 0 && noArgs == null) {
                    noArgs = m;
                }
            }
        }
        return noArgs;
    }

    /**
     * POST (or other method) of form parameters whose answer is read as text.
     */
    private static class FormRequest extends Request<String> {
        private final Map<String, String> params;
        private final Response.Listener<String> listener;

        FormRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.params = params;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            listener.onResponse(response);
        }
    }
}
