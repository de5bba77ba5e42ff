package com.brisarix.Lukes.Delivery;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.CredentialModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Profile.AppLocationService;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Retrofit.APIClient;
import com.brisarix.Lukes.Retrofit.APIInterface;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.Utility.DecimalDigitsInputFilter;
import com.brisarix.Lukes.Utility.TooltipWindow;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Observer;
import net.authorize.data.Order;

/**
 * Checkout screen for delivery orders. It shows the cost breakdown, tip, coupon, delivery address
 * with verification, and card payment fields. It also serves as a location and Google API client
 * listener.
 */
public class FragmentOrderDeliver extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {


    protected BigDecimal calTempTip;
    BigDecimal previousDeliveryCharges;
    private ArrayList<String> productDiscInfo;
    RadioButton r1, r2, r3, r4;
    int pos;
    PopupWindow pwindo;
    EditText othertippolicy;
    RadioGroup rg;
    String savings;
    TextView txtSavings;

    TooltipWindow tipWindow;
    boolean otherClick;

    View toolTip_View,couponToolTipView;

    String StorePolicy;

    APIInterface apiInterface;

    View storePolicyLayout;

    Button done;

    Activity activity;

    String datePickerprevious;

    private static GoogleApiClient mGoogleApiClient;
    AppLocationService appLocationService;

    MyAccountModel myAccountModel;

    TextView datePicker;
    TextView order_coupon_discount;

    String appLoginId;
    String transactionKey;
    String isLive;
    String IsEnablePaymentGateWay;
    private String customerProfileId;
    String AUTHORIZEURL;

    int isSaveAddress;
    boolean isAddressVerified;
    boolean isCLickedPerformOnVerifyButton;

    TextView order_discount;
    TextView order_cost_value;
    TextView order_delivery_charge;
    TextView order_delivery_charge_value;
    TextView order_total_before_cost;
    TextView order_total_before_cost_value;
    TextView order_tax_value;
    TextView order_total_value;
    TextView txt;
    TextView tipdeliver;
    BigDecimal productTax;

    private static Order testOrder;
    private BigDecimal couponDisc;
    private BigDecimal discountinfo;
    private BigDecimal productDisc;


    ArrayList<Integer> arl = new ArrayList<Integer>();
    String tipText;
    private BigDecimal[] testOrderInfo;

    View storepolcy;

    OnOptionSelectCallback onOptionSelectCallback;
    OnShoppingCartAddListener onShoppingCartAddListener;

    View view;

    //storeTiming
    String[] openTime, closeTime;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    String TAG = FragmentOrderDeliver.this.getClass().getSimpleName();

    OnDateChangeCallback onDateChangeCallback;

    BigDecimal calculatedTip;

    EditText mRemark;
    EditText cardNumber, expDate, cvv2, zipcode;
    ImageView actv;
    LinearLayout clubSavingsLayout, saleSavingsLayout, totalSavingsLayout, couponDiscountLayout, caseDiscountLayout;
    TextView txtClubSavings, txtSaleSavings, txtTotalSavings, txtCouponDiscount, txtCaseDiscount;
    float clubSavings, saleSavings, totalSavings;
    TextView tSubTotal, tSavings, tCouponDiscount, tTotalBeforeTax,
            tDeliveryCharge, tTax, tDriverTip, tOrderTotal, tCaseDiscount;
    TooltipWindow couponToolTipWindow;

    Address address;
    TextView arrow;
    BigDecimal baseDeliveryCharges;
    ContactUsModel contactUsModel;
    TextView delivery_address;
    TextView delivery_apartment;
    TextView delivery_city;
    TextView delivery_first_name;
    TextView delivery_last_name;
    EditText delivery_phone;
    Spinner delivery_state;
    TextView delivery_zip;
    RelativeLayout discount_layout;
    Drawable drawableDismissIcon;
    View dropInclude;
    Drawable infoDeliveryDrawableImg;
    Drawable infoDrawableImg;
    FirebaseAnalytics mFirebaseAnalytics;
    MerchantAuthentication merchantAuthentication;
    TextView storepolicy;
    ImageView up_arrow;
    VALIDATE_CALL vCall;
    ValidateCouponModel validateCouponModel;
    Button verify;
    DisplayMetrics metrics;

    /**
     * Selects which address a validation call checks: the saved profile address or the one entered
     * in the new-address form.
     */
    enum VALIDATE_CALL {
        ADDRESS_PROFILE,
        ADDRESS_NEW
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Checkout_page", bundle);
        calculatedTip = new BigDecimal(0);
        calTempTip = new BigDecimal(0);
        view = inflater.inflate(R.layout.fragment_order_deliver, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);
        clubSavingsLayout = (LinearLayout) view.findViewById(R.id.club_layout);
        saleSavingsLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
        totalSavingsLayout = (LinearLayout) view.findViewById(R.id.discount_item);
        couponDiscountLayout = (LinearLayout) view.findViewById(R.id.order_coupon_discount_layout);
        caseDiscountLayout = (LinearLayout) view.findViewById(R.id.order_discount_layout);
        txtClubSavings = (TextView) view.findViewById(R.id.club_discount_value);
        txtSaleSavings = (TextView) view.findViewById(R.id.sale_discount_value);
        txtTotalSavings = (TextView) view.findViewById(R.id.discount_value);
        txtCouponDiscount = (TextView) view.findViewById(R.id.order_coupon_discount_value);
        txtCaseDiscount = (TextView) view.findViewById(R.id.order_discount_value);
        txtSavings = (TextView) view.findViewById(R.id.discount);

        // Savings amounts arrive as float arguments keyed by string resources. Their sum drives
        // the savings row, for example 1.50 + 2.25 shown as "-$3.75".
        clubSavings = getArguments().getFloat(activity.getResources().getString(R.string.club_savings));
        saleSavings = getArguments().getFloat(activity.getResources().getString(R.string.sale_savings));
        totalSavings = clubSavings + saleSavings;
        couponDiscountLayout.setVisibility(View.GONE);

        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_delivery_charge = (TextView) view.findViewById(R.id.order_delivery_charge);
        order_total_before_cost = (TextView) view.findViewById(R.id.order_total_before_cost);

        tSubTotal = (TextView) view.findViewById(R.id.order_cost);
        tSavings = (TextView) view.findViewById(R.id.discount);
        tCaseDiscount = (TextView) view.findViewById(R.id.order_discount);
        tCouponDiscount = (TextView) view.findViewById(R.id.order_coupon_discount);
        tTotalBeforeTax = (TextView) view.findViewById(R.id.order_total_before_cost);
        tDeliveryCharge = (TextView) view.findViewById(R.id.order_delivery_charge);
        tTax = (TextView) view.findViewById(R.id.order_tax);
        tDriverTip = (TextView) view.findViewById(R.id.tips_text);
        tOrderTotal = (TextView) view.findViewById(R.id.order_total);

        tSubTotal.setTypeface(null, Typeface.BOLD);
        tSavings.setTypeface(null, Typeface.BOLD);
        tCaseDiscount.setTypeface(null, Typeface.BOLD);
        tCouponDiscount.setTypeface(null, Typeface.BOLD);
        tTotalBeforeTax.setTypeface(null, Typeface.BOLD);
        tDeliveryCharge.setTypeface(null, Typeface.BOLD);
        tTax.setTypeface(null, Typeface.BOLD);
        tDriverTip.setTypeface(null, Typeface.BOLD);
        tOrderTotal.setTypeface(null, Typeface.BOLD);

        txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
        txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
        txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));

        // Lists only the positive kinds of savings; with none, the breakdown text is empty.
        if (clubSavings > 0 && saleSavings > 0) {
            savings = "Club Savings $ " + Utility.round(clubSavings, 2) + "\nOn-Sale Savings $ " + Utility.round(saleSavings, 2);
            Log.d("Savings1", savings + "");
        } else if (clubSavings > 0) {
            savings = "Club Savings $ " + Utility.round(clubSavings, 2);
            Log.d("Savings2", savings + "");
        } else if (saleSavings > 0) {
            savings = "On-Sale Savings $ " + Utility.round(saleSavings, 2);
            Log.d("Savings3", savings + "");
        } else {
            savings = "";
        }

        // The savings row is hidden unless the combined savings are positive.
        if (totalSavings > 0) {
            txtTotalSavings.setText("-$" + Utility.round(totalSavings, 2));
            totalSavingsLayout.setVisibility(View.VISIBLE);
        } else {
            totalSavingsLayout.setVisibility(View.GONE);
        }

        infoDeliveryDrawableImg = infoDrawableImg = Utility.setDrawable(getContext(), R.drawable.info, AppConstant.iconColor);
        Utility.setDrawable(getContext(), R.drawable.plus, AppConstant.iconColor);
        drawableDismissIcon = Utility.setDrawable(getContext(), R.drawable.dismiss, AppConstant.mainTextColor);


        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics so the tip popup can take the full display size.
        wm.getDefaultDisplay().getMetrics(metrics);

        // The window pans instead of resizing when the keyboard opens, so the form layout keeps
        // its size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Preset tip percentages. Their order must match the first three radio buttons, because
        // the checked-change listener maps child index 0..2 to these entries and index 3 to the
        // custom amount.
        arl.add(10);
        arl.add(15);
        arl.add(20);

        Utility.setXmlDrawable(getActivity(), R.drawable.tooltip_bg, R.id.toolTip_Border, AppConstant.themeColor_parsed);
        Utility.setDrawable(getContext(), R.drawable.cross_button, AppConstant.iconColor);

        tipWindow = new TooltipWindow(getActivity(), R.layout.tooltip_layout);
        toolTip_View = tipWindow.getContentView();

        couponToolTipWindow = new TooltipWindow(getActivity(), R.layout.tooltip_layout);
        couponToolTipView = couponToolTipWindow.getContentView();

        ImageView infoimg = (ImageView) view.findViewById(R.id.infoimg);
        infoimg.setImageDrawable(infoDrawableImg);
        // Press-and-hold tooltip: it shows on ACTION_DOWN and hides on ACTION_UP. Returning true
        // consumes ACTION_DOWN, which is needed to receive the matching ACTION_UP.
        infoimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // productDisc and productDiscInfo are assigned later in this method. This is fine
                // because touches can arrive only after the view is returned.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String message = "<html><body><font face='font-family:open-sans' font-size='12px'" +
                            "color='#000000'>";
                    message += "<font color='" + (AppConstant.themeColor) + "'>Discount Applied:</font>";
                    Log.d(TAG, productDisc.floatValue() + "");
                    // This tooltip window is shared with the delivery info icon. When there is no
                    // product discount, its web view keeps whatever text was loaded last.
                    if (productDisc.floatValue() > 0) {
                        for (int i = 0; i < productDiscInfo.size(); ++i) {
                            message += "<li><small><font font-size='10px'>" + productDiscInfo.get(i) + "</font></small></li>";
                        }
                        message += "</font></body></html>";
                        WebView desproduct = (WebView) toolTip_View.findViewById(R.id.tooltip_webView1);
                        desproduct.loadData(message, "text/html", "utf-8");
                    }
                    if (!tipWindow.isTooltipShown())
                        tipWindow.showToolTip(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tipWindow.dismissTooltip();
                }
                return true;
            }
        });

        ImageView infoCouponDiscount = (ImageView) view.findViewById(R.id.infoCouponDiscount);
        infoCouponDiscount.setImageDrawable(infoDrawableImg);
        infoCouponDiscount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The coupon text is built only when the coupon discount is positive.
                    // validateCouponModel must then be non-null; the "yes" option clears both
                    // together.
                    if (couponDisc.floatValue() > 0) {
                        String message = "<html><body><font face='font-family:open-sans' font-size='12px'" +
                                "color='#000000'>";
                        message += "<font color='" + (AppConstant.themeColor) + "'>Coupon Applied:</font>";

                        message += "<li><small><font font-size='10px'>" + validateCouponModel.CouponCode + "( Discount $" + Utility.round(couponDisc.floatValue(), 2) + ")" + "</font></small></li>";

                        message += "</font></body></html>";
                        WebView desproduct = (WebView) couponToolTipView.findViewById(R.id.tooltip_webView1);
                        desproduct.loadData(message, "text/html", "utf-8");
                    }
                    if (!couponToolTipWindow.isTooltipShown())
                        couponToolTipWindow.showToolTip(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    couponToolTipWindow.dismissTooltip();
                }
                return true;
            }
        });

        ImageView infoDeliveryImg = (ImageView) view.findViewById(R.id.infoDeliveryImg);
        infoDeliveryImg.setImageDrawable(infoDeliveryDrawableImg);
        infoDeliveryImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    WebView desproduct = (WebView) toolTip_View.findViewById(R.id.tooltip_webView1);
                    desproduct.loadData("Delivery charge depends on items cost and delivery address", "text/html", "utf-8");

                    if (!tipWindow.isTooltipShown())
                        tipWindow.showToolTip(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tipWindow.dismissTooltip();
                }
                return true;
            }
        });

        txt = (TextView) view.findViewById(R.id.tips);
        actv = (ImageView) view.findViewById(R.id.tipimg);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.tip_layout);
        // A driver-tip setting of "0" hides the whole tip row.
        if (AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0")) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        actv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are rounded to two places before comparing. A stored tip that matches
                // a preset to the cent selects that preset; any other amount selects the fourth
                // button and pre-fills the custom field with it.
                float value = Utility.round(calculatedTip.floatValue(), 2).floatValue();

                if (value == Utility.round(tipCalculator(arl.get(0)).floatValue(), 2).floatValue()) {
                    r1.setChecked(true);
                } else if (value == Utility.round(tipCalculator(arl.get(1)).floatValue(), 2).floatValue()) {
                    r2.setChecked(true);
                } else if (value == Utility.round(tipCalculator(arl.get(2)).floatValue(), 2).floatValue()) {
                    r3.setChecked(true);
                } else {
                    r4.setChecked(true);
                    othertippolicy.setText("" + value);
                }
                if (r4.isChecked()) {
                    setOtherTextDefaultVisilble();
                } else {
                    othertippolicy.setVisibility(View.GONE);
                }
                r1.setText("$" + Utility.round(tipCalculator(arl.get(0)).floatValue(), 2) + "(" + String.valueOf(arl.get(0)) + tipText + ")");
                r2.setText("$" + Utility.round(tipCalculator(arl.get(1)).floatValue(), 2) + "(" + String.valueOf(arl.get(1)) + tipText + ")");
                r3.setText("$" + Utility.round(tipCalculator(arl.get(2)).floatValue(), 2) + "(" + String.valueOf(arl.get(2)) + tipText + ")");
                // The popup covers the whole display. It is focusable so the custom amount field
                // can take keyboard input, and outside touches do not dismiss it.
                pwindo = new PopupWindow(storepolcy, metrics.widthPixels, metrics.heightPixels, true);
                pwindo.setAnimationStyle(R.anim.abc_slide_in_top);
                pwindo.setTouchable(true);
                pwindo.setFocusable(true);
                pwindo.setOutsideTouchable(false);
                pwindo.showAtLocation(storepolcy, Gravity.CENTER, 0, 0);
            }
        });


        Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);

        storepolcy = showpop(R.layout.tippolicy);

        ((TextView) storepolcy.findViewById(R.id.headerTextView)).setTextColor(AppConstant.mainTextColor_parsed);
        Utility.setStrokeColor(getActivity(), storepolcy.findViewById(R.id.rel_Body_TipLayout), AppConstant.themeColor_parsed);

        r1 = (RadioButton) storepolcy.findViewById(R.id.radioButton1);
        r2 = (RadioButton) storepolcy.findViewById(R.id.radioButton2);
        r3 = (RadioButton) storepolcy.findViewById(R.id.radioButton3);
        r4 = (RadioButton) storepolcy.findViewById(R.id.radioButton4);
        othertippolicy = (EditText) storepolcy.findViewById(R.id.tippolicy_othertext);
        othertippolicy.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        othertippolicy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard. Returning false still lets the field handle the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(othertippolicy.getWindowToken(), 0);
                }
                return false;
            }
        });

        final Button tipspolicy = (Button) storepolcy.findViewById(R.id.tippolicyBtnDismiss);
        done = (Button) storepolcy.findViewById(R.id.button1);
        done.setBackgroundColor(AppConstant.themeColor_parsed);
        done.setTextColor(AppConstant.mainTextColor_parsed);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With the custom option checked, blank or whitespace-only text sets the tip to
                // zero. Unparsable text leaves calculatedTip at its previous value, since the
                // exception is ignored.
                if (otherClick) {
                    if (othertippolicy.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(othertippolicy.getText().toString())) {
                        try {
                            calculatedTip = new BigDecimal(Double.parseDouble(othertippolicy.getText().toString()));
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        calculatedTip = new BigDecimal(0);
                    }
                } else {
                    // With a preset checked, the tip becomes the last preset amount computed in
                    // the checked-change listener.
                    calculatedTip = calTempTip;
                }

                setTipTextValue(calculatedTip);
            }
        });
        rg = (RadioGroup) storepolcy.findViewById(R.id.radioGroup1);
        r1.setChecked(false);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The option is derived from the checked button's position in the group, so
                // reordering the buttons in the layout changes which tip each one gives.
                pos = rg.indexOfChild(storepolcy.findViewById(checkedId));
                switch (pos) {
                    case 0:
                        calTempTip = tipCalculator(arl.get(0));
                        otherClick = false;
                        break;
                    case 1:
                        calTempTip = tipCalculator(arl.get(1));
                        otherClick = false;
                        break;
                    case 2:
                        calTempTip = tipCalculator(arl.get(2));
                        otherClick = false;
                        break;
                    case 3:
                        setOtherTextDefaultVisilble();
                        otherClick = true;
                        // Choosing the custom option clears the tip at once, before Done is
                        // pressed.
                        calculatedTip = new BigDecimal(0);
                        break;
                    default:
                        break;
                }

                // Toggling focusability off and back on drops focus from the custom field before
                // it is hidden, so the keyboard does not stay attached to a hidden view.
                if (!otherClick) {
                    othertippolicy.setFocusableInTouchMode(false);
                    othertippolicy.setFocusable(false);
                    othertippolicy.setFocusableInTouchMode(true);
                    othertippolicy.setFocusable(true);
                    othertippolicy.setVisibility(View.GONE);
                }
            }
        });

        tipspolicy.setBackground(drawableDismissIcon);
        tipspolicy.setBackgroundDrawable(drawableDismissIcon);
        tipspolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pwindo.setAnimationStyle(R.anim.abc_shrink_fade_out_from_bottom);
                // Dismissing without Done restores the tip from the label. The label must read "$"
                // followed by a plain decimal, otherwise the BigDecimal constructor throws
                // NumberFormatException.
                calculatedTip = new BigDecimal(txt.getText().toString().replace("$", ""));
                pwindo.dismiss();

            }
        });

        StorePolicy = getArguments().getString("StorePolicy");

        storePolicyLayout = showPopUp(R.layout.storepolicy);

        ((TextView) storePolicyLayout.findViewById(R.id.headerTextView)).setTextColor(AppConstant.mainTextColor_parsed);

        Button storepolicyBtn = (Button) storePolicyLayout.findViewById(R.id.storepolicBtnDismiss);
        storepolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showStorePolicy();
            }
        });


        ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;


        setPageName();

        addObserver();

        setSpinner();

        appLocationService = new AppLocationService(getActivity());

        onDateChangeCallback = new OnDateChangeCallback() {

            // Handles a picked delivery day. index is the position in
            // contactUsModel.DeliveryTimings returned by getIndexDay.
            @Override
            public void onSuccessCall(String result, boolean aIsPresendDate) {
                Log.d("Day Is Selected", result);
                int index = getIndexDay(result);
                String openTime = contactUsModel.DeliveryTimings.get(index).getStoreCloseTime();
                String closeTime = contactUsModel.DeliveryTimings.get(index).getStoreOpenTime();

                // For a day other than today, equal open and close times mean that day has no
                // delivery. The label then reverts to the text saved when the picker opened.
                if (index != -1 && !aIsPresendDate) {
                    if (!openTime.equalsIgnoreCase(closeTime)) {
                        // Saves the accepted label so the next refused pick can restore it.
                        datePickerprevious = datePicker.getText().toString();
                        dateSelected(result, aIsPresendDate);
                    } else {
                        String selectedDate = datePicker.getText().toString();
                        datePicker.setText(datePickerprevious);
                        Utility.showAlertDialog(FragmentOrderDeliver.this.activity, "", "Delivery is not available for " + selectedDate + " date. Please select another date", 0, "Ok", false, "");
                    }
                } else {

                    // For today's date, the pick is refused and the label restored whenever
                    // CompaToStoreTime returns true for the store's current time against this
                    // parsed "HH:mm" time.
                    Date DeliveryCloseTime = getCalderFormat(changeTimeToNonAmPm(contactUsModel.DeliveryTimings.get(index).getStoreOpenTime()), "HH:mm");
                    Date StroreTime = getStoreTime().getTime();
                    if (aIsPresendDate && CompaToStoreTime(StroreTime, DeliveryCloseTime)) {
                        Utility.showAlertDialog(FragmentOrderDeliver.this.activity, "", "Delivery timings are closed for today", 0, "Ok", false, "");
                        datePicker.setText(datePickerprevious);
                    } else {
                        dateSelected(result, aIsPresendDate);
                    }
                }
            }
        };
        datePicker = (TextView) view.findViewById(R.id.profile_dob);
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the label shown before the picker opens, so a refused date can be put
                // back.
                datePickerprevious = datePicker.getText().toString();
                showDate();
            }
        });

        isAddressVerified = false;
        isCLickedPerformOnVerifyButton = false;


        CredentialModel authorize = getArguments().getParcelable(this.activity.getResources().getString(R.string.model_authorize_credential));
        appLoginId = authorize.AppLoginId;
        transactionKey = authorize.AppTransactionKey;
        customerProfileId = authorize.CustomerProfileId;
        isLive = authorize.IsLive;
        merchantAuthentication = new MerchantAuthentication();
        merchantAuthentication.setName(appLoginId.trim());
        merchantAuthentication.setTransactionKey(transactionKey.trim());
        // Only "true", ignoring case, selects the live payment endpoint; every other value uses
        // staging. Name and key are trimmed before use.
        if (isLive.equalsIgnoreCase("true")) {
            AUTHORIZEURL = AppConstant.AUTHORIZE_LIVE;
        } else {
            AUTHORIZEURL = AppConstant.AUTHORIZE_STAGING;
        }

        apiInterface = APIClient.getClient(AUTHORIZEURL).create(APIInterface.class);

        IsEnablePaymentGateWay = authorize.IsEnablePaymentGateWay;

        // "false" disables the card fields and dims Pay Now to half opacity, and "true" enables
        // them at full opacity. A null value or any other string leaves the layout's own states.
        if (IsEnablePaymentGateWay != null) {
            if (IsEnablePaymentGateWay.equalsIgnoreCase("false")) {
                view.findViewById(R.id.authorize_layout_total_deliver).setEnabled(false);
                view.findViewById(R.id.card_number).setEnabled(false);
                view.findViewById(R.id.camera).setEnabled(false);
                view.findViewById(R.id.expiration_date).setEnabled(false);
                view.findViewById(R.id.CVV2).setEnabled(false);
                view.findViewById(R.id.zip_code).setEnabled(false);
                view.findViewById(R.id.question_mark).setEnabled(false);
                view.findViewById(R.id.pay_now_button).setEnabled(false);
                view.findViewById(R.id.pay_now_button).setAlpha(0.5f);
            }
        }
        if (IsEnablePaymentGateWay != null && IsEnablePaymentGateWay.equalsIgnoreCase("true")) {
            view.findViewById(R.id.authorize_layout_total_deliver).setEnabled(true);
            view.findViewById(R.id.card_number).setEnabled(true);
            view.findViewById(R.id.camera).setEnabled(true);
            view.findViewById(R.id.expiration_date).setEnabled(true);
            view.findViewById(R.id.CVV2).setEnabled(true);
            view.findViewById(R.id.zip_code).setEnabled(true);
            view.findViewById(R.id.question_mark).setEnabled(true);
            view.findViewById(R.id.pay_now_button).setEnabled(true);
            view.findViewById(R.id.pay_now_button).setAlpha(1f);
        }

        verify = (Button) view.findViewById(R.id.verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only while the address is unverified and the new-address form is
                // shown. The call target is set to ADDRESS_NEW before the request.
                if (!isAddressVerified) {
                    if (view.findViewById(R.id.view_address_add).getVisibility() == View.VISIBLE) {
                        if (checkValidation()) {
                            Utility.HideKeyboard(FragmentOrderDeliver.this.activity);
                            isCLickedPerformOnVerifyButton = true;
                            vCall = VALIDATE_CALL.ADDRESS_NEW;
                            makeCallToAddressValidator(vCall);
                        }
                    }
                }
            }
        });

        // Sums the product-wise discounts, for example {1.00, 0.50} gives 1.50, and an empty array
        // gives 0. productDisc keeps the product-only total so that removing a coupon can restore
        // discountinfo to it.
        BigDecimal[] list = (BigDecimal[]) getArguments().getSerializable(getResources().getString(R.string.productwise_disc));
        ArrayList<BigDecimal> DescList = new ArrayList<BigDecimal>(Arrays.asList(list));

        discountinfo = new BigDecimal(0);

        couponDisc = new BigDecimal(0);
        productDisc = new BigDecimal(0);

        for (BigDecimal disc : DescList) {
            discountinfo = discountinfo.add(disc);
            productDisc = productDisc.add(disc);
        }

        // Resets the shared delivery charge to zero on every view creation. The base and previous
        // copies are what closing the new-address form restores.
        AppConstant.DELIVERY_CHARGES = new BigDecimal(0);
        baseDeliveryCharges = AppConstant.DELIVERY_CHARGES;
        previousDeliveryCharges = baseDeliveryCharges;

        productDiscInfo = getArguments().getStringArrayList(getResources().getString(R.string.productwise_disc_desc));
        testOrder = (Order) getArguments().getSerializable(getResources().getString(R.string.model_TestOrder));
        testOrderInfo = (BigDecimal[]) getArguments().getSerializable(getResources().getString(R.string.model_TestOrderInfo));

        order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);
        order_delivery_charge_value = (TextView) view.findViewById(R.id.order_delivery_charge_value);
        order_total_before_cost_value = (TextView) view.findViewById(R.id.order_total_before_cost_value);
        order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        tipdeliver = (TextView) view.findViewById(R.id.tips_text);
        // Product tax is read from index 2, so the order info array must hold at least three
        // values.
        productTax = testOrderInfo[2];

        // A default tip applies only when DefTipPer is positive. Type "p" or blank gives a
        // percentage, truncated to an int (12.5 becomes 12). Type "f" gives a fixed amount. Any
        // other type leaves the tip at zero.
        if (AppConstant.DefTipPer > 0) {
            if (AppConstant.DefTipType.equalsIgnoreCase("p") || AppConstant.DefTipType.trim().length() == 0) {
                calculatedTip = tipCalculator((int) AppConstant.DefTipPer);
            } else if (AppConstant.DefTipType.equalsIgnoreCase("f")) {
                calculatedTip = new BigDecimal(AppConstant.DefTipPer);
            }

            txt.setText("$" + Utility.round(calculatedTip.floatValue(), 2));
        }

        setProductFinalCost(discountinfo);

        bindViews();

        mRemark = (EditText) view.findViewById(R.id.label_special_instruction_value);

        view.findViewById(R.id.label_add_new_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout lout_add = (LinearLayout) view.findViewById(R.id.view_address_add);
                LinearLayout lout_existing = (LinearLayout) view.findViewById(R.id.view_address_exixting);

                if (lout_add.getVisibility() == View.GONE) {
                    vCall = VALIDATE_CALL.ADDRESS_NEW;

                    // Pre-fills the new-address form from the account. A phone number already
                    // starting with "(" is used as stored; any other number is formatted first.
                    if (myAccountModel.FirstName.length() > 0) {
                        delivery_first_name.setText(myAccountModel.FirstName);
                    }

                    if (myAccountModel.LastName.length() > 0) {
                        delivery_last_name.setText(myAccountModel.LastName);
                    }

                    String phoneNo = "";
                    if (!TextUtils.isEmpty(myAccountModel.ContactNo)) {
                        if (myAccountModel.ContactNo.startsWith("(")) {
                            phoneNo = myAccountModel.ContactNo;
                        } else {
                            phoneNo = Utility.formatPhoneNumber(myAccountModel.ContactNo);
                        }
                    }

                    delivery_phone.setText(phoneNo);

                    lout_add.setVisibility(View.VISIBLE);
                    lout_existing.setVisibility(View.GONE);

                    verify.setEnabled(true);
                    verify.setAlpha(1f);


                }
            }
        });

        view.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout lout_add = (LinearLayout) view.findViewById(R.id.view_address_add);
                LinearLayout lout_existing = (LinearLayout) view.findViewById(R.id.view_address_exixting);

                if (lout_add.getVisibility() == View.VISIBLE) {
                    isAddressVerified = false;
                    isCLickedPerformOnVerifyButton = false;
                    lout_add.setVisibility(View.GONE);
                    lout_existing.setVisibility(View.VISIBLE);

                    // Closing the new-address form drops its verification and puts back the
                    // delivery charge from before any address check, then recomputes totals.
                    AppConstant.DELIVERY_CHARGES = baseDeliveryCharges;
                    previousDeliveryCharges = baseDeliveryCharges;

                    setProductFinalCost(discountinfo);
                    vCall = VALIDATE_CALL.ADDRESS_PROFILE;
                }
            }
        });

        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanPress(v);
            }
        });

        view.findViewById(R.id.cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles isSaveAddress between 0 and 1 on each tap.
                if (isSaveAddress == 0) {
                    isSaveAddress = 1;
                } else {
                    isSaveAddress = 0;
                }
            }
        });


        makeCallToContactAPI();

        ((ShoppingCartActivity) this.activity).showFooterBack();

        delivery_first_name = (TextView) view.findViewById(R.id.delivery_first_name);

        delivery_first_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to an address field invalidates an earlier verification and re-enables
                // Verify at full opacity.
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delivery_last_name = (TextView) view.findViewById(R.id.delivery_last_name);

        delivery_last_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delivery_address = (TextView) view.findViewById(R.id.delivery_address);
        delivery_apartment = (TextView) view.findViewById(R.id.delivery_apartment);
        delivery_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delivery_city = (TextView) view.findViewById(R.id.delivery_city);

        delivery_city.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delivery_state = (Spinner) view.findViewById(R.id.delivery_state);
        try {
            // Reaches the Spinner's private popup by reflection to give the state dropdown a fixed
            // height of 300. On any failure the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(delivery_state);
            popupWindow.setHeight(300);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        delivery_state.setAdapter(new AdapterSpinnerList(this.activity, AppConstant.statesArray));
        delivery_zip = (TextView) view.findViewById(R.id.delivery_zip);

        delivery_zip.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delivery_phone = (EditText) view.findViewById(R.id.delivery_phone);

        // Formats the phone number while it is typed, building "(123) 456-7890" one digit at a
        // time from the current text length. Typing 1234567890 yields "(1", "(12", "(123", "(123)
        // 4", "(123) 45", "(123) 456", "(123) 456-7", and so on up to the 14-character "(123)
        // 456-7890".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Rejects any insert that starts past index 13, so the field never grows beyond
                // the 14 characters of the full format.
                if (dstart > 13) {
                    return "";
                }

                // A 14-character source is taken as already formatted and passes unchanged. Text
                // set in code, such as the profile phone in the add-address handler, also runs
                // through this filter and relies on this branch to keep its "(" prefix. This
                // branch returns before the verification reset below.
                if (source.length() == 14) {  // for paste text
                    return source;
                }

                // Any other edit, including a deletion, invalidates an earlier address
                // verification and re-enables Verify.
                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);

                if (source.length() > 0) {


                    // Only a digit can start an insert; separators are added by this filter and
                    // never typed.
                    if (!Character.isDigit(source.charAt(0))) {
                        return "";
                    }

                    // A multi-character source, for example from keyboard composition, is cut down
                    // to its last character, because the branches below add one digit at a time.
                    if (source.toString().length() > 1) {

                        String number = source.toString();
                        number.toCharArray();

                        String[] digits2 = number.split("(?<=.)");

                        source = digits2[digits2.length - 1];
                    }

                    // The branches test the text before this edit. A length of exactly 1, which is
                    // the lone "(", falls through and the digit is added with no separator.
                    if (delivery_phone.getText().toString().length() < 1) {
                        return "(" + source;
                    } else if (delivery_phone.getText().toString().length() > 1 && delivery_phone.getText().toString().length() <= 3) {
                        return source;
                    } else if (delivery_phone.getText().toString().length() > 3 && delivery_phone.getText().toString().length() <= 6) {
                        // The separator is added only if the destination lacks it, so re-typing
                        // after a deletion does not double it.
                        boolean isContain = dest.toString().contains(") ");
                        return isContain ? source : ") " + source;
                    } else if (delivery_phone.getText().toString().length() > 6 && delivery_phone.getText().toString().length() <= 8) {
                        return source;
                    } else if (delivery_phone.getText().toString().length() > 8) {
                        boolean isContain = dest.toString().contains("-");
                        return isContain ? source : "-" + source;
                    }

                }

                return source;
            }
        };

        delivery_phone.setFilters(new InputFilter[]{filter});

        ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollView1);
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view clears focus from the card fields. Returning false
                // lets the scroll still happen.
                cardNumber = (EditText) view.findViewById(R.id.card_number);
                expDate = (EditText) view.findViewById(R.id.expiration_date);
                cvv2 = (EditText) view.findViewById(R.id.CVV2);
                zipcode = (EditText) view.findViewById(R.id.zip_code);

                if (cardNumber.hasFocus()) {
                    cardNumber.clearFocus();
                }

                if (expDate.hasFocus()) {
                    expDate.clearFocus();
                }

                if (cvv2.hasFocus()) {
                    cvv2.clearFocus();
                }

                if (zipcode.hasFocus()) {
                    zipcode.clearFocus();
                }

                return false;
            }
        });

        onOptionSelectCallback = new OnOptionSelectCallback() {

            @Override
            public void onSelectCall(String option) {
                // "FindYes" stops location updates and fills the address form from the last
                // resolved address. "FindNo" only stops updates and disconnects.
                if (option.equalsIgnoreCase("FindYes")) {
                    stopLocationUpdates();
                    mGoogleApiClient.disconnect();
                    if (address == null) {
                        Utility.ShowToast("Unable to find the location.", getActivity());
                    } else {
                        delivery_apartment.setText("");
                        delivery_address.setText(address.getSubThoroughfare() + " " + address.getThoroughfare());
                        delivery_city.setText(address.getLocality());

                        // The geocoder's admin area is mapped through the states map to the
                        // spinner's entry before selecting it.
                        String state = (String) AppConstant.getStatesHashMap().get(address.getAdminArea());

                        delivery_state.setSelection(Arrays.asList(AppConstant.statesArray).indexOf(state));
                        delivery_zip.setText(address.getPostalCode());
                    }
                } else if (option.equalsIgnoreCase("yes")) {

                    view.findViewById(R.id.layout_coupon_add).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layout_coupon_minus).setVisibility(View.GONE);
                    // Removing the coupon resets the coupon model and coupon discount together and
                    // recomputes totals from the product discounts alone.
                    validateCouponModel = null;
                    // Apply Product Wise Coupons
                    discountinfo = productDisc;
                    couponDisc = new BigDecimal(0);
                    setProductFinalCost(discountinfo);

                } else if (option.equalsIgnoreCase("FindNo")) {
                    stopLocationUpdates();
                    mGoogleApiClient.disconnect();
                }
            }
        };

        HandleFindMe();
        HandleCouponCode();

        // The coupon entry row is shown only for stores that offer coupons.
        if (AppConstant.SelectedStore.getIsCouponAvailable()) {
            view.findViewById(R.id.layout_coupon_add).setVisibility(View.VISIBLE);
        }


        // A saved payment profile is fetched only when a customer profile id was passed in.
        if (!TextUtils.isEmpty(customerProfileId)) {
            makeCallGetCustomerProfile();
        }

        dropInclude = view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout) view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        arrow = (TextView) view.findViewById(R.id.arrow);

        // The savings breakdown opens in a modal tooltip. The arrow turns to 270 while it is shown
        // and back to 90 on dismiss.
        totalSavingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
                        .anchorView(view.findViewById(R.id.arrow1))
                        .text(savings)
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .contentView(R.layout.tootltip_custom_cart, R.id.tv_text)
                        .backgroundColor(Color.parseColor("#e1dddd"))
                        .arrowColor(Color.parseColor("#e1dddd"))
                        .textColor(Color.BLACK)
                        .modal(true)
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                arrow.setRotation(90);
                            }
                        })
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                arrow.setRotation(270);
                            }
                        })
                        .build();
                tooltip.show();
            }
        });

        ((TextView) view.findViewById(R.id.saved_card_row)).setTextColor(getResources().getColor(R.color.black_color));
        ((TextView) view.findViewById(R.id.other_card_row)).setTextColor(getResources().getColor(R.color.black_color));
        return view;

    }

}
