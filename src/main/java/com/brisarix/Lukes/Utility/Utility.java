package com.brisarix.Lukes.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Delivery.OnDateChangeCallback;
import com.brisarix.Lukes.Delivery.OnOptionSelectCallback;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Static helpers shared by all screens: JSON reading, dialogs and toasts, theme colouring of
 * drawables and views, dates, validation and navigation.
 */
public class Utility {

    private static final String TAG = "Utility";

    // Date texts the server may send, tried in this order.
    private static final String[] SERVER_DATE_FORMATS = {
            "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm",
            "MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd", "MMM dd, yyyy", "dd-MM-yyyy"};
    // Format of the dates shown in labels and pickers, e.g. "Mar 14, 2024".
    private static final String LABEL_DATE_FORMAT = "MMM dd, yyyy";

    private static ProgressDialog progressDialog;

    /*
     * JSON
     */

    /**
     * The value at key as text; "" when the object is null, the key is missing or its value is
     * JSON null.
     */
    public static String getStringFromJsonObjectAtKey(String key, JSONObject jsonObject) {
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    /**
     * The array at key, or null when the object is null or holds no array there.
     */
    public static JSONArray getJsonArrayFromJsonObjectAtKey(String key, JSONObject jsonObject) {
        if (jsonObject == null || key == null) {
            return null;
        }
        return jsonObject.optJSONArray(key);
    }

    /**
     * The object at key, or null when the object is null or holds no object there.
     */
    public static JSONObject getJsonObjectFromJsonObjectAtKey(String key, JSONObject jsonObject) {
        if (jsonObject == null || key == null) {
            return null;
        }
        return jsonObject.optJSONObject(key);
    }

    /*
     * Messages and dialogs
     */

    public static void ShowToast(String message, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message box with one button that only closes it. icon is a drawable id, 0 for none. tag
     * names the dialog for the caller; no action is tied to it.
     */
    public static void showAlertDialog(Context context, String title, String message, int icon,
                                       String positiveText, boolean cancelable, String tag) {
        AlertDialog.Builder builder = alertBuilder(context, title, message, icon, cancelable);
        if (builder == null) {
            ShowToast(message, context);
            return;
        }
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Message box shown after a cart synchronisation. With the tag "OUT_OF_STOCK" the button
     * takes the user one screen back, to review the cart.
     */
    public static void showAlertDialogSynchronization(Context context, final Activity activity, String title,
                                                      String message, int icon, String positiveText,
                                                      boolean cancelable, final String tag) {
        AlertDialog.Builder builder = alertBuilder(context, title, message, icon, cancelable);
        if (builder == null) {
            ShowToast(message, context);
            return;
        }
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if ("OUT_OF_STOCK".equalsIgnoreCase(tag) && activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Yes/no box that reports the answer through callback. For the tag "FIND_ME_PROFILE" the
     * answers are "FindYes"/"FindNo", otherwise "yes"/"no". subTitle, when not empty, is shown
     * above the message.
     */
    public static void showCallbackAlertDialog(Context context, String title, String subTitle, String message,
                                               int icon, String positiveText, String negativeText,
                                               boolean cancelable, String tag, final OnOptionSelectCallback callback) {
        String text = TextUtils.isEmpty(subTitle) ? message : subTitle + "\n\n" + message;
        AlertDialog.Builder builder = alertBuilder(context, title, text, icon, cancelable);
        if (builder == null) {
            return;
        }
        final boolean findMe = "FIND_ME_PROFILE".equalsIgnoreCase(tag);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onSelectCall(findMe ? "FindYes" : "yes");
                }
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onSelectCall(findMe ? "FindNo" : "no");
                }
            }
        });
        builder.create().show();
    }

    /**
     * A builder for context, or null when the context cannot show a dialog (not an activity, or
     * an activity that is closing).
     */
    private static AlertDialog.Builder alertBuilder(Context context, String title, String message, int icon,
                                                    boolean cancelable) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setCancelable(cancelable);
        return builder;
    }

    public static void startProgressDialog(Context context, String message) {
        stopProgressDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window went away with its activity.
            }
            progressDialog = null;
        }
    }

    /**
     * Date picker bound to textView; the picked date is written there as "MMM dd, yyyy" when
     * setText is true. With type STATIC_KEY.Spinner it picks a delivery day: it opens on the
     * first date from the store's today on whose day of month is day, allows no earlier date,
     * and reports the picked weekday and whether it is today through callback. Otherwise it picks
     * a past date (date of birth), starting from the date already in textView.
     */
    public static void showDate(Context context, final TextView textView, String type, final boolean setText,
                                final OnDateChangeCallback callback, int day) {
        if (context == null) {
            return;
        }
        final boolean deliveryDay = AppConstant.STATIC_KEY.Spinner.getKey().equalsIgnoreCase(type);
        final Calendar today = deliveryDay ? storeToday() : Calendar.getInstance();
        Calendar shown = (Calendar) today.clone();
        if (deliveryDay) {
            if (day > 0) {
                for (int i = 0; i < 31 && shown.get(Calendar.DAY_OF_MONTH) != day; i++) {
                    shown.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (shown.get(Calendar.DAY_OF_MONTH) != day) {
                    shown = (Calendar) today.clone();
                }
            }
        } else if (textView != null) {
            Date current = parseAny(textView.getText().toString());
            if (current != null) {
                shown.setTime(current);
            }
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (setText && textView != null) {
                    textView.setText(parseDateToMMddyyyyEditProfile((month + 1) + "-" + dayOfMonth + "-" + year));
                }
                if (callback != null) {
                    String weekDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(picked.getTime());
                    boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                            && dayOfMonth == today.get(Calendar.DAY_OF_MONTH);
                    callback.onSuccessCall(weekDay, isToday);
                }
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));

        if (deliveryDay) {
            Calendar min = (Calendar) today.clone();
            min.set(Calendar.HOUR_OF_DAY, 0);
            min.set(Calendar.MINUTE, 0);
            min.set(Calendar.SECOND, 0);
            min.set(Calendar.MILLISECOND, 0);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        } else {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /**
     * The store's current date from AppConstant.CURRENT_STORE_TIME, or the device date when it is
     * not known.
     */
    private static Calendar storeToday() {
        Calendar calendar = Calendar.getInstance();
        Date storeTime = parseWith(AppConstant.CURRENT_STORE_TIME, "MM/dd/yyyy hh:mm:ss a", false, null);
        if (storeTime != null) {
            calendar.setTime(storeTime);
        }
        return calendar;
    }

    /*
     * Dates and numbers
     */

    /**
     * Server date to "MM/dd/yyyy" for the event list. Unknown text is returned as it is.
     */
    public static String parseDateToMM_ddyyyy(String date) {
        return reformat(date, "MM/dd/yyyy");
    }

    /**
     * Server date to "MMM dd, yyyy" for the event details.
     */
    public static String parseDateToMMddyyyyEventDetail(String date) {
        return reformat(date, LABEL_DATE_FORMAT);
    }

    /**
     * Review date to "MMM dd, yyyy".
     */
    public static String parseDateToMMddyyyyReview(String date) {
        return reformat(date, LABEL_DATE_FORMAT);
    }

    /**
     * Stored date of birth to the "MMM dd, yyyy" text of the profile form.
     */
    public static String parseDateToMMddyyyyProfile(String date) {
        return reformat(date, LABEL_DATE_FORMAT);
    }

    /**
     * "M-d-yyyy" to "MMM dd, yyyy". Parsing is lenient, so a day past the month's end rolls into
     * the next month ("1-32-2024" gives "Feb 01, 2024").
     */
    public static String parseDateToMMddyyyyEditProfile(String date) {
        Date parsed = parseWith(date, "MM-dd-yyyy", true, null);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat(LABEL_DATE_FORMAT, Locale.US).format(parsed);
    }

    /**
     * Order date-time (server time in UTC) as "MM/dd/yyyy hh:mma" in the device's time zone.
     * The date and the time are separated by one space.
     */
    public static String getDateTimeInDeviceLocale(String dateTime) {
        Date parsed = null;
        if (dateTime != null) {
            for (String format : SERVER_DATE_FORMATS) {
                parsed = parseWith(dateTime, format, false, TimeZone.getTimeZone("UTC"));
                if (parsed != null) {
                    break;
                }
            }
        }
        if (parsed == null) {
            return dateTime == null ? "" : dateTime;
        }
        SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.US);
        out.setTimeZone(TimeZone.getDefault());
        return out.format(parsed);
    }

    /**
     * "HH:mm:ss" or "HH:mm" to "hh:mm a". Text in another form is returned as it is.
     */
    public static String changeTimeToAmPm(String time) {
        if (time == null) {
            return "";
        }
        Date parsed = parseWith(time, "HH:mm:ss", false, null);
        if (parsed == null) {
            parsed = parseWith(time, "HH:mm", false, null);
        }
        if (parsed == null) {
            return time;
        }
        return new SimpleDateFormat("hh:mm a", Locale.US).format(parsed);
    }

    /**
     * Re-formats value from inputFormat to outputFormat; value is returned as it is when it does
     * not match inputFormat.
     */
    public static String convertdateTimeformat(String value, String inputFormat, String outputFormat) {
        Date parsed = parseWith(value, inputFormat, false, null);
        if (parsed == null) {
            return value == null ? "" : value;
        }
        return new SimpleDateFormat(outputFormat, Locale.US).format(parsed);
    }

    /**
     * Parses value with inputFormat and returns the part that outputFormat keeps, e.g. only the
     * time of day for "HH:mm". Null when value does not parse.
     */
    public static Date stringToDate(String value, String inputFormat, String outputFormat) {
        Date parsed = parseWith(value, inputFormat, false, null);
        if (parsed == null) {
            return null;
        }
        String text = new SimpleDateFormat(outputFormat, Locale.ENGLISH).format(parsed);
        return parseWith(text, outputFormat, false, null);
    }

    private static String reformat(String date, String outputFormat) {
        if (date == null) {
            return "";
        }
        Date parsed = parseAny(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(outputFormat, Locale.US).format(parsed);
    }

    private static Date parseAny(String date) {
        if (date == null) {
            return null;
        }
        for (String format : SERVER_DATE_FORMATS) {
            Date parsed = parseWith(date, format, false, null);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * Parses the whole of value with format (English month and AM/PM names), or returns null.
     */
    private static Date parseWith(String value, String format, boolean lenient, TimeZone timeZone) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.length() == 0) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        dateFormat.setLenient(lenient);
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        ParsePosition position = new ParsePosition(0);
        Date parsed = dateFormat.parse(text, position);
        if (parsed == null || position.getIndex() != text.length()) {
            return null;
        }
        return parsed;
    }

    /**
     * value rounded half up to decimalPlace places, e.g. round(2.345f, 2) is 2.35.
     */
    public static BigDecimal round(float value, int decimalPlace) {
        BigDecimal decimal = new BigDecimal(Float.toString(value));
        return decimal.setScale(decimalPlace, RoundingMode.HALF_UP);
    }

    /**
     * True when value is a number.
     */
    public static boolean convertToFloat(String value) {
        if (value == null) {
            return false;
        }
        try {
            Float.parseFloat(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /*
     * Text and validation
     */

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    public static boolean isEmailValid(String email) {
        return isValidEmail(email);
    }

    /**
     * Only the digits of text; "" for null.
     */
    public static String stripNonDigits(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * A 10-digit US number as "(123) 456-7890" (a leading country code 1 is dropped). Other
     * text is returned as it is.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = stripNonDigits(phone);
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phone;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /**
     * "JACK DANIEL'S whiskey" to "Jack Daniel's Whiskey".
     */
    public static String toCamelCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                result.append(c);
            } else if (startOfWord) {
                result.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    public static void setHtmlTextView(TextView textView, String html) {
        if (textView == null) {
            return;
        }
        String text = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Luhn check of a card number (digits only).
     */
    public static boolean isValid(String cardNumber) {
        if (cardNumber == null || cardNumber.length() == 0) {
            return false;
        }
        int sum = 0;
        boolean doubleDigit = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            char c = cardNumber.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }

    /**
     * Card brand from the number (digits only).
     */
    public enum CardType {
        UNKNOWN(null),
        VISA("^4[0-9]{12}(?:[0-9]{3})?$"),
        MASTERCARD("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$"),
        AMERICAN_EXPRESS("^3[47][0-9]{13}$"),
        DINERS_CLUB("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
        DISCOVER("^6(?:011|5[0-9]{2})[0-9]{12}$"),
        JCB("^(?:2131|1800|35[0-9]{3})[0-9]{11}$");

        private final Pattern pattern;

        CardType(String regex) {
            this.pattern = regex == null ? null : Pattern.compile(regex);
        }

        public static CardType detect(String cardNumber) {
            if (cardNumber != null) {
                for (CardType type : values()) {
                    if (type.pattern != null && type.pattern.matcher(cardNumber).matches()) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /*
     * Theme colours
     */

    /**
     * Applies the branch's colours and makes it the selected store.
     */
    public static void setStoreSettings(StoreBranch branch) {
        if (branch == null) {
            return;
        }
        setThemeColors(branch);
        AppConstant.SelectedStore = branch;
        if (branch.getStoreId() != null) {
            AppConstant.StoreId = "" + branch.getStoreId();
        }
        if (branch.getLocation() != null) {
            AppConstant.StoreLocation = branch.getLocation().trim().toUpperCase();
        }
        AppConstant.IsClubPriceAvailable = Boolean.TRUE.equals(branch.getClubPriceAvailable());
    }

    /**
     * Takes the branch's main, icon, label and background colours as the app's theme, colour
     * and parsed value together. A missing or unreadable colour keeps the current one.
     */
    public static void setThemeColors(StoreBranch branch) {
        if (branch == null) {
            return;
        }
        String color = readableColor(branch.getMainColor());
        if (color != null) {
            AppConstant.themeColor = color;
            AppConstant.themeColor_parsed = Color.parseColor(color);
        }
        color = readableColor(branch.getIconColor());
        if (color != null) {
            AppConstant.iconColor = color;
            AppConstant.iconColor_parsed = Color.parseColor(color);
        }
        color = readableColor(branch.getLableColor());
        if (color != null) {
            AppConstant.mainTextColor = color;
            AppConstant.mainTextColor_parsed = Color.parseColor(color);
        }
        color = readableColor(branch.getBackGroundThemeColor());
        if (color != null) {
            AppConstant.backgroundColor = color;
            AppConstant.backgroundColor_parsed = Color.parseColor(color);
        }
    }

    private static String readableColor(String color) {
        if (color == null) {
            return null;
        }
        String trimmed = color.trim();
        try {
            Color.parseColor(trimmed);
            return trimmed;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The drawable resource tinted with color ("#RRGGBB"). The tint is set on the resource's
     * shared state, so other views showing the same resource take it too. An unreadable colour
     * leaves the drawable as it is.
     */
    public static Drawable setDrawable(Context context, int drawableRes, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        String readable = readableColor(color);
        if (drawable != null && readable != null) {
            drawable.setColorFilter(Color.parseColor(readable), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * Sets the fill colour of the shape with id layerId inside the layer-list drawableRes and
     * returns the layer-list. Like setDrawable, the colour reaches every view using the resource.
     */
    public static Drawable setXmlDrawable(Context context, int drawableRes, int layerId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) drawable).findDrawableByLayerId(layerId);
            if (layer instanceof GradientDrawable) {
                ((GradientDrawable) layer).setColor(color);
            }
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
        return drawable;
    }

    /**
     * Gives the view's shape background a 2dp border of color. A view without a shape
     * background gets one, filled with its former background colour if it had one.
     */
    public static void setStrokeColor(Context context, View view, int color) {
        if (view == null) {
            return;
        }
        int width = dpToPx(2, context);
        Drawable background = view.getBackground();
        GradientDrawable shape = null;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else if (background instanceof LayerDrawable && ((LayerDrawable) background).getNumberOfLayers() > 0
                && ((LayerDrawable) background).getDrawable(0) instanceof GradientDrawable) {
            shape = (GradientDrawable) ((LayerDrawable) background.mutate()).getDrawable(0);
        }
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT);
            shape.setStroke(width, color);
            view.setBackground(shape);
        } else {
            shape.setStroke(width, color);
            view.invalidate();
        }
    }

    /**
     * Shows the drawable resource tinted with color on view (as image of an ImageView, otherwise
     * as background) and returns view.
     */
    public static View setTintColor(Context context, int drawableRes, String color, View view) {
        if (view == null) {
            return null;
        }
        Drawable drawable = setDrawable(context, drawableRes, color);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
        return view;
    }

    /**
     * Gives every plain text (not buttons or input fields) under parent the store's icon colour.
     */
    public static void deepChangeTextColor(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                deepChangeTextColor((ViewGroup) child);
            } else if (child instanceof TextView && !(child instanceof Button) && !(child instanceof EditText)) {
                ((TextView) child).setTextColor(AppConstant.iconColor_parsed);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /*
     * Views, images and navigation
     */

    public static View getInflateLayout(int layout, Context context) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Popup holding layout, 90% of the screen wide. It is not focusable, so only its own
     * buttons close it.
     */
    public static PopupWindow popupInit(View layout, DisplayMetrics metrics) {
        int width = (int) (metrics.widthPixels * 0.9f);
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        PopupWindow popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        return popupWindow;
    }

    public static void setImageFromImageLoader(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView).load(url).into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide refuses loads for an activity that is already destroyed.
            Log.d(TAG, "Image not loaded: " + e.getMessage());
        }
    }

    /**
     * Shows the reward points balance and, when given, the user's picture in the rewards header.
     */
    public static void setUserImageAndPoints(RewardsActivity activity, Integer points, String userImage) {
        if (activity == null) {
            return;
        }
        activity.setUserPointsTxt(points == null ? "" : String.valueOf(points));
        if (userImage != null && userImage.trim().length() > 0) {
            activity.setUserImage(userImage);
        }
    }

    public static void HideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Starts cls with extras. With finish set, the current task is cleared and the activity
     * closed, so Back does not return to it.
     */
    public static void gotoActivity(Activity activity, Class<?> cls, boolean finish, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (finish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Sends the app to the background by opening the device's home screen.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /*
     * Sign-in state
     */

    /**
     * True when a user is signed in (e-mail or Facebook), not browsing as a guest and not yet or no
     * longer signed in ("0" after logging out).
     */
    public static boolean isUserFBLoggedIn(Globalclass globalclass) {
        return globalclass != null && globalclass.getData() == 0 && !TextUtils.isEmpty(AppConstant.UserId) && !"0".equals(AppConstant.UserId);
    }

    public static boolean isUserLoggedIn(Globalclass globalclass) {
        return isUserFBLoggedIn(globalclass);
    }

    /**
     * True when a Facebook session is open.
     */
    public static boolean isUserFBLoggedIn() {
        if (!FacebookSdk.isInitialized()) {
            return false;
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && !token.isExpired();
    }

    public static boolean isUserLoggedIn() {
        return isUserFBLoggedIn();
    }

    /**
     * Logs the signing key hash that the Facebook app settings need.
     */
    public static void getFbKeyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.d("KeyHash", "Not available: " + e.getMessage());
        }
    }

    /**
     * Branches of the last store settings, or an empty list before they arrive.
     */
    public static List<StoreBranch> getStaticStoreData() {
        List<StoreBranch> branches = new ArrayList<>();
        if (AppConstant.GetStoreSettingsProjo != null && AppConstant.GetStoreSettingsProjo.getStoreBranches() != null) {
            branches.addAll(AppConstant.GetStoreSettingsProjo.getStoreBranches());
        }
        return branches;
    }
}
