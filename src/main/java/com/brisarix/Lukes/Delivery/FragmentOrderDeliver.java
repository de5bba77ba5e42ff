package com.brisarix.Lukes.Delivery;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Authorize.ExecuteTransactionTask;
import com.brisarix.Lukes.Authorize.OnTransactionCallback;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Profile.AppLocationService;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;
import com.brisarix.Lukes.Retrofit.APIInterface;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.Utility.GetLocationInterface;
import com.brisarix.Lukes.Utility.TooltipWindow;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Observer;
import java.util.TimeZone;

import net.authorize.Merchant;
import net.authorize.data.Order;
import net.authorize.data.creditcard.CreditCard;

/*
 * Description   : This Class is Used to Get
 *  Delivery information Filled by Client
 */
public class FragmentOrderDeliver extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Days are numbered 0 to 6 starting at Sunday, and WEEKDAY holds the count of 7.
     */
    public final int DAY_SUNDAY = 0;
    public final int DAY_MONDAY = 1;
    public final int DAY_TUEDAY = 2;
    public final int DAY_WEDDAY = 3;
    public final int DAY_THURSDAY = 4;
    public final int DAY_FRIDAY = 5;
    public final int DAY_SATDAY = 6;
    final int WEEKDAY = 7;
    /**
     * AUTHACTION starts at -1, which is none of the action codes 100, 111, 112 or 113.
     */
    public int AUTHCHARGEPAYMENTACTION = 112, AUTHCREATEPROFILEACTION = 111, AUTHPAYMENTPROFILEIDACTION = 113, NORMALCREDITACTION = 100, AUTHACTION = -1;
    public ArrayList<ArrayList<String>> ListDayTimingFrom = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> ListDayTimingTo = new ArrayList<ArrayList<String>>();
    Button verify;
    View couponToolTipView;
    TooltipWindow tipWindow, couponToolTipWindow;
    ImageButton questionMarkButton;
    View view;
    Address address;
    private ArrayList<String> productDiscInfo, couponDiscInfo;
    private BigDecimal discountinfo, productDisc, couponDisc;
    private BigDecimal[] testOrderInfo;
    BigDecimal calculatedTip;
    AppLocationService appLocationService;
    GetLocationInterface getLocationInterface;
    EditText delivery_phone;
    Spinner delivery_state;
    ImageView actv;
    ImageView up_arrow;
    TextView arrow;
    TextView tipdeliver;
    TextView tSubTotal, tCaseDiscount, tCouponDiscount, tDriverTip, tDeliveryCharge, tTax, tOrderTotal, tTotalBeforeTax;
    TextView txtSaleSavings, txtClubSavings, txtTotalSavings, tSavings, txtCouponDiscount, txtCaseDiscount, txtSavings;
    String savings;
    Activity activity;
    EditText expDate, cardNumber, cvv2;
    AdapterSpinnerList adapterSpinnerList1, adapterSpinnerList2;
    View dropInclude;
    String weekDay = "";
    Spinner spinnerDropDownFrom;
    Spinner spinnerDropDownTo;
    EditText mRemark;
    TextView delivery_address, delivery_apartment, delivery_city, delivery_zip, delivery_first_name, delivery_last_name;
    TextView order_tax_value, order_total_value, order_coupon_discount, order_discount, order_total_before_cost, order_total_before_cost_value, order_cost_value, order_delivery_charge, order_delivery_charge_value;
    TextView storepolicy, datePicker;
    RadioGroup rg;
    RadioButton r1, r2, r3, r4;
    LinearLayout cardPaymentLayout;
    TextView txt;
    View toolTip_View;

    BigDecimal productTax;
    MyAccountModel myAccountModel;
    AddressDeliveryModel addressDeliveryModelExist;
    ValidateCouponModel validateCouponModel;
    VALIDATE_CALL vCall;
    String tipText = "%";
    /**
     * getClass() is resolved at run time, so a subclass logs under its own simple name.
     */
    String TAG = getClass().getSimpleName();
    TextView t1;
    String StorePolicy;

    Drawable infoDrawableImg;
    Button done;
    Drawable drawableDismissIcon;
    Drawable infoDeliveryDrawableImg;
    PopupWindow pwindo;

    /**
     * A 16-digit number in four groups of four, with three separating spaces, is 16 + 3 = 19
     * characters.
     */
    private static final int CREDIT_CARD_LENGTH_W_SPACE = 19;
    RecyclerView savedCardsRecyclerView;
    OnDateChangeCallback onDateChangeCallback;
    OnOptionSelectCallback onOptionSelectCallback;
    OnShoppingCartAddListener onShoppingCartAddListener;
    private Merchant merchant;
    private OnTransactionCallback onTransactionCallback;
    GetCustomerProfileAPIResponse getCustomerProfileAPIResponse;
    RelativeLayout otherCardsLayout, savedCardsLayout, discount_layout;
    LinearLayout couponDiscountLayout, caseDiscountLayout, clubSavingsLayout, saleSavingsLayout, totalSavingsLayout;
    ImageView savedCardArrow, otherCardArrow;
    CheckBox checkBoxSaveCard;
    ExecuteTransactionTask transactionTask;
    APIInterface apiInterface;

    //FirebaseAnalysis
    FirebaseAnalytics mFirebaseAnalytics;

    protected BigDecimal calTempTip;
    EditText othertippolicy;
    View storePolicyLayout, storepolcy;
    Button submitButton;
    /**
     * The value -1 lies outside the day range 0 to 6.
     */
    int selecetDay = -1, minDeliveryTime = 0;
    boolean IsDeliveryLimitReached = false;
    String AUTHORIZEURL = "";

    int IsProfileAddress = 1;
    /*zipcode*/
    EditText zipcode;
    int isSaveAddress = 0;
    boolean isAddressVerified = false, isCLickedPerformOnVerifyButton = false;

    BigDecimal baseDeliveryCharges, previousDeliveryCharges;
    boolean isPresendDate = false, isFirstTime = true;
    ArrayList<Integer> arl = new ArrayList<Integer>();

    int dayclosedCount = 0, IndexTo = -1;
    /**
     * Each array starts with the single entry "Closed" rather than empty.
     */
    String[] from = new String[]{"Closed"}, to = new String[]{"Closed"};
    boolean userSelect = false;
    int selectedIndex = -1;
    String ProductIds = "", ProductQuantities = "";
    HashMap<String, String> productsPrices = new HashMap<String, String>();
    /*Authorize Credit Card Payment*/
    String paymentProfileId = "", cvvCode = "";
    private String cardNumText;
    MerchantAuthentication merchantAuthentication;
    boolean isFirstTimeApp = true;
    int pos, pos1;
    String where = "";
    String confirmatioNo = "";
    /**
     * Each array has 7 slots, one for each day value 0 to 6.
     */
    String[] openTime = new String[7], closeTime = new String[7];

    String datePickerprevious;

    String mRemarkText;
    boolean gotoCart = false;
    float clubSavings = 0, saleSavings = 0, totalSavings = 0;
    ContactUsModel contactUsModel = null;

    String appLoginId = "YOUR_API_LOGIN_ID", transactionKey = "YOUR_TRANSACTION_KEY";
    String isLive = "false", IsEnablePaymentGateWay = "false";

    private String customerProfileId = "";

    /**
     * These fields are static, so one value is shared by every instance of this fragment and
     * outlives any single instance.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static Location mLastLocation;
    private static LocationRequest mLocationRequest;
    private static String lat, lon;
    private static CreditCard creditCard;
    private static Order testOrder;
    /**
     * Despite the name, this is a factor of 1000 that turns seconds into milliseconds, e.g. 60 *
     * 60 * 1000 = 3600000 for INTERVEL.
     */
    private static int MICROSECONDS = 1000;
    private static int UPDATE_INTERVAL = 5 * MICROSECONDS; // 5 seconds, in milliseconds
    private static int FATEST_INTERVAL = 2 * MICROSECONDS; // 2 seconds, in milliseconds
    /**
     * The unit is whatever the location request it is passed to expects; the field itself carries
     * none.
     */
    private static int DISPLACEMENT = 1;
    private static int INTERVEL = 60 * 60 * MICROSECONDS; // 1 hour, in milliseconds
    private static final int TESTADDMINS = 0;
    boolean otherClick = false;

    boolean IsProfileUpdated = false;

    String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    int permsRequestCode = 200;
    DisplayMetrics metrics = new DisplayMetrics();

    /*SCAN CARD */
    private int MY_SCAN_REQUEST_CODE = 100; // arbitrary int
    private int cardNumberLen = 0;
    private int expDateLen = 0;

    int cameraPersCode = 201;

    /**
     * @return the device's current UTC offset, formatted as "+HH:MM" or "-HH:MM"
     */
    public static String getCurrentTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        // The offset is taken at the current instant, so it includes any daylight saving shift in
        // effect now, not just the zone's raw offset.
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Integer division truncates toward zero, so both parts keep the offset's sign. Math.abs
        // strips it here and the next line adds it back once. For -5:30, -19800000 gives hours -5
        // → 5 and minutes -330 % 60 = -30 → 30, which becomes "-05:30".
        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        // An offset of exactly zero gets "+", giving "+00:00".
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    /**
     * @param context of class from which it is called
     * @return returns orientation
     */
    public static int getDeviceCurrentOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This is the display rotation (one of the Surface.ROTATION_* values 0 to 3) relative to
        // the device's natural orientation, not a portrait or landscape flag.
        int rotation = wm.getDefaultDisplay().getRotation();
        Log.d("Utils", "Current orientation = " + rotation);

        return rotation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Building the client in onCreate runs once per fragment instance, not each time the view
        // is recreated.
        buildGoogleApiClient();
    }


    enum VALIDATE_CALL {ADDRESS_PROFILE, ADDRESS_NEW}
}
