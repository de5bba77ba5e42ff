/*
 * Runs the delivery checkout. It reads order totals, discounts, savings and gateway credentials
 * from the arguments, shows the cost breakdown, and takes a tip, coupon, delivery date and slot,
 * address and card. Replies from six shared observables arrive in update. Store timings build
 * per-day slots and the default date; the account is then fetched and its address validated for a
 * delivery charge that setProductFinalCost adds to the totals. Paying runs callPaymentAction,
 * address validation, attemptSubmit, stock synchronization and then startTransaction, which
 * charges a new card or a saved profile before the add-order request. The cart singleton and the
 * AppConstant charges are shared state.
 */
package com.brisarix.Lukes.Delivery;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brisarix.Lukes.Authorize.DevInfoFragment;
import com.brisarix.Lukes.Authorize.ExecuteTransactionTask;
import com.brisarix.Lukes.Authorize.OnTransactionCallback;
import com.brisarix.Lukes.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.AddressValidatorModel;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.CredentialModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Observer.AddOrderObserverPayment;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.ContactSpinnerObserver;
import com.brisarix.Lukes.Observer.MyAccountPaymentObserver;
import com.brisarix.Lukes.Observer.SynchronizationObserver;
import com.brisarix.Lukes.Observer.ValidateCouponDeliverObserver;
import com.brisarix.Lukes.Profile.AppLocationService;
import com.brisarix.Lukes.Profile.LocationAddress;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.ChargePaymentProfileResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.TransactionResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.CreateCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.PaymentProfile;
import com.brisarix.Lukes.Projo.SyncProductData;
import com.brisarix.Lukes.Projo.SyncProductsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Retrofit.APIClient;
import com.brisarix.Lukes.Retrofit.APIInterface;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.DecimalDigitsInputFilter;
import com.brisarix.Lukes.Utility.FusedLocationService;
import com.brisarix.Lukes.Utility.GetLocationInterface;
import com.brisarix.Lukes.Utility.NumberToWord;
import com.brisarix.Lukes.Utility.TooltipWindow;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import io.card.payment.CardIOActivity;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import net.authorize.Merchant;
import net.authorize.aim.Result;
import net.authorize.data.Order;
import net.authorize.data.creditcard.CreditCard;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Description   : This Class is Used to Get
 *  Delivery information Filled by Client
 */
/**
 * Checkout screen for delivery orders. It shows the cost breakdown, tip, coupon, delivery address
 * with verification, and card payment fields. It also serves as a location and Google API client
 * listener.
 *
 * Delivery-order screen: it offers day and time slots from the store's delivery timings and
 * handles tip, coupon and location entry.
 *
 * Delivery order screen. It receives updates from the six shared observers registered in
 * addObserver, which deleteObserver must undo.
 *
 * Builds the add-order request sent after a card payment and drives card scanning. Both
 * getAddOrderStatus overloads produce the same JSON layout and differ only in how the payment
 * details are filled.
 *
 * Each observable's reply is handled by an instanceof check, and a null reply usually aborts that
 * branch.
 */
@SuppressWarnings("unused")
public class FragmentOrderDeliver extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Day indexes from Sunday at 0 to Saturday at 6. They index contactUsModel.DeliveryTimings,
     * the openTime and closeTime arrays and both ListDayTiming lists, so those collections must
     * keep this weekday order. getIndexDay maps day names onto these values.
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
     * The payment action passed from the submit button and the Done key. AUTHACTION holds the
     * action for the current attempt.
     * AUTHACTION starts at -1, which is none of the action codes 100, 111, 112 or 113.
     */
    public int AUTHCHARGEPAYMENTACTION = 112, AUTHCREATEPROFILEACTION = 111, AUTHPAYMENTPROFILEIDACTION = 113, NORMALCREDITACTION = 100, AUTHACTION = -1;
    /**
     * Holds one list per day index 0 to 6, built by the ContactSpinnerObserver branch of update. A
     * list whose first element is "Closed" marks a day without delivery. setDefaultDate and
     * getNextDate test that first element to skip closed days.
     */
    public ArrayList<ArrayList<String>> ListDayTimingFrom = new ArrayList<ArrayList<String>>();
    /**
     * Built alongside ListDayTimingFrom from the same open and close hours, holding the end label
     * of each hourly interval for the same day index.
     */
    public ArrayList<ArrayList<String>> ListDayTimingTo = new ArrayList<ArrayList<String>>();
    Button verify;
    View couponToolTipView;
    TooltipWindow tipWindow, couponToolTipWindow;
    ImageButton questionMarkButton;
  // current view
    @SuppressWarnings("unused")
    View view;
    Address address;
    /**
     * productDiscInfo holds the text lines listed in the discount tooltip, read from the arguments
     * in onCreateView. couponDiscInfo is not filled in this class.
     */
    private ArrayList<String> productDiscInfo, couponDiscInfo;
  /**
   * The discount subtracted by tipCalculator and setTipTextValue. It starts as the sum of the
   * per-product discounts, becomes productDisc plus couponDisc when a coupon is accepted, and
   * returns to productDisc when the coupon is removed.
   */
  private BigDecimal discountinfo;
    /**
     * Both discounts, calculatedTip, productTax and orderTotals must be non-null before
     * setProductFinalCost runs.
     */
  private BigDecimal couponDisc = new BigDecimal(0);
  private BigDecimal productDisc = new BigDecimal(0);
    /**
     * Array of BigDecimals storing the costs of the order like subtotal and tax.
     **/
    private BigDecimal[] orderTotals;
    /**
     * The tip in dollars currently applied. It is set from the store default in onCreateView or
     * from the tip popup, added to every total, and sent as TipsForDriver in the add-order
     * request.
     */
    BigDecimal calculatedTip;
    AppLocationService appLocationService;
    GetLocationInterface getLocationInterface;
    EditText delivery_phone;
    Spinner delivery_state;
    ImageView tipInfoIcon;
    ImageView up_arrow;
    TextView arrow;
    TextView tipdeliver;
    TextView tSubTotal, tCaseDiscount, tCouponDiscount, tDriverTip, tDeliveryCharge, tTax, tOrderTotal, tTotalBeforeTax;
    TextView txtSaleSavings, txtClubSavings, txtTotalSavings, tSavings, txtCouponDiscount, txtCaseDiscount, txtSavings;
    /**
     * Text for the savings tooltip: one line for club savings and one for on-sale savings,
     * whichever are positive, or empty when neither is.
     */
    String savings;
    Activity activity;
    /**
     * Following are the EditText and TextView used in the layout to take text as well as
     * numeric input from the user
     */
    EditText expDate, cardNumber, cvv2;
    AdapterSpinnerList adapterSpinnerList1, adapterSpinnerList2;
    View dropInclude;
    /**
     * Name of the selected delivery day, in the form SimpleDateFormat "EEEE" produces. getIndexDay
     * turns it into a day index. getNextDate overwrites it while it searches forward, and
     * setDefaultDate then recomputes it for the date it shows.
     */
    String weekDay = "";
    Spinner spinnerDropDownFrom;
    Spinner spinnerDropDownTo;
    EditText mRemark;
  // firstname, lastname, contact number, street, city, postal code
    TextView delivery_address, delivery_apartment, delivery_city, delivery_zip, delivery_first_name, delivery_last_name;
    TextView order_tax_value, order_total_value, order_coupon_discount, order_discount, order_total_before_cost, order_total_before_cost_value, order_cost_value, order_delivery_charge, order_delivery_charge_value;
    TextView storepolicy, datePicker;
    RadioGroup rg;
    RadioButton r1, r2, r3, r4;
    /**
     * Following are Linear and Relative Layout used in visibility condition
     */
    LinearLayout cardPaymentLayout;
    TextView tipAmountText;
    View toolTip_View;

    /**
     * store product tax ....................
     */
    BigDecimal productTax;
    MyAccountModel myAccountModel;
    /**
     * The address the order will go to. getAddressStatus replaces it on every validation request
     * and the account reply fills it from the profile. Both add-order builders copy its fields
     * into the payment details.
     */
    AddressDeliveryModel addressDeliveryModelExist;
	ValidateCouponModel validateCouponModel;// coupon details are stored here
    /**
     * Selects which address the next validator request carries, the profile or the typed form, and
     * how the AddressValidatorObserver branch of update reads the reply.
     */
    VALIDATE_CALL vCall;
    String tipText = "%";
    String TAG = getClass().getSimpleName();
    TextView t1;
    String StorePolicy;

    Drawable infoDrawableImg;
    Button done;
    Drawable drawableDismissIcon;
    Drawable infoDeliveryDrawableImg;
    PopupWindow pwindo;

    /**
     * Sixteen card digits plus the three separating spaces that formatCreditCard inserts make
     * nineteen characters.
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
    /**
     * Following are CheckBox used as User want to be save its card select the check box otherwise not
     */
    CheckBox checkBoxSaveCard;
    ExecuteTransactionTask transactionTask;
    APIInterface apiInterface;

    //FirebaseAnalysis
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Tip worked out from a preset radio button. It becomes calculatedTip only when Done is
     * pressed with a preset selected.
     */
    protected BigDecimal calTempTip;
    EditText othertippolicy;
    View storePolicyLayout, tipPolicyView;
    Button submitButton;
    int selecetDay = -1, minDeliveryTime = 0;
    /**
     * flag to store whether the order total has reached the delivery limit or not.
     */
    boolean IsDeliveryLimitReached = false;
    /**
     * Base URL for every gateway request built here, set in onCreateView to the live or staging
     * constant depending on the IsLive credential.
     */
    String AUTHORIZEURL = "";

    /**
     * Set to 1 while the profile address is used and to 0 after the form address passes an
     * explicit verification. It is sent as IsProfileAddress in the payment details.
     */
    int IsProfileAddress = 1;
    /*zipcode*/
    EditText zipcode;
    /**
     * Toggled between 0 and 1 by cross_button and sent as IsSave in the address validator request.
     */
    int isSaveAddress = 0;
  // flags
    boolean isAddressVerified = false, isCLickedPerformOnVerifyButton = false;

    /**
     * baseDeliveryCharges is the last delivery charge accepted. When a later validator reply
     * returns a different charge, update shows a review message instead of calling attemptSubmit,
     * so the user sees the new total before paying.
     */
    BigDecimal baseDeliveryCharges, previousDeliveryCharges;
    /**
     * isPresendDate is true when the chosen date is the store's current day. Slots then start no
     * earlier than the store time plus the minimum delivery time, and rechecking_delivery_time_ok
     * checks the slot again before payment. isFirstTime lets setDefaultDate skip closed days until
     * the first open day is found.
     */
    boolean isPresendDate = false, isFirstTime = true;
    /**
     * The three preset tip percentages behind radio buttons r1, r2 and r3, in that order.
     * tipCalculator turns each into a dollar amount.
     */
    ArrayList<Integer> tipPercentages = new ArrayList<Integer>();

    /**
     * dayclosedCount counts consecutive closed days that setDefaultDate has skipped. Once it
     * passes six, the date picker is disabled.
     */
    int dayclosedCount = 0, IndexTo = -1;
    /**
     * Single "Closed" entries shown by the spinners from setSpinner until setTimeSlots installs
     * real slot adapters. getIndexDay also resets from when it receives an empty day name.
     */
    String[] from = new String[]{"Closed"}, to = new String[]{"Closed"};
    /**
     * Set by a touch on the From spinner so SpinnerInteractionListener reacts to user choices and
     * ignores selections made when an adapter is installed.
     */
    boolean userSelect = false;
    int selectedIndex = -1;
    /**
     * Comma-separated product ids and quantities in cart order, rebuilt by
     * getSynchronizationStatus for the stock check.
     */
    String ProductIds = "", ProductQuantities = "";
    HashMap<String, String> productsPrices = new HashMap<String, String>();
    /*Authorize Credit Card Payment*/
    String paymentProfileId = "", cvvCode = "";
    /**
     * The card number text as last seen by the card watcher, spaces included.
     * processCreditCardInfo reads the card number and its masked tail from it.
     */
    private String cardNumText;
    MerchantAuthentication merchantAuthentication;
    /**
     * True until the first profile-address validation reply. That first reply only records the
     * delivery charge. Later replies compare the charge and either continue to attemptSubmit or
     * ask for review.
     */
    boolean isFirstTimeApp = true;
    int pos, pos1;
    /**
     * Address summary shown on screen and rebuilt from the account or the verified form. The value
     * "No address found" stops callPaymentAction and the zip Done action from validating an
     * address.
     */
    String where = "";
    /**
     * Transaction id of the charge, passed to the confirmation screen under CONFIRMATION_NO.
     */
    String confirmatioNo = "";
    //storeTiming
    String[] openTime = new String[7], closeTime = new String[7];

    /**
     * Date text from before the last change. The date callback restores it when a date is
     * rejected, and showDate reads the current day of month from it.
     */
    String datePickerprevious;

    String mRemarkText;
    /**
     * Set by updateShoppingCart when a cart item's price, sale price or tax differs from the
     * server. The synchronization branch then stops the payment and sends the user back to the
     * cart.
     */
    boolean gotoCart = false;
    /**
     * Club and sale savings come from the arguments. Their sum is subtracted from the items cost
     * in tipCalculator, the coupon percentage, setProductFinalCost and returnTotal.
     */
    float clubSavings = 0, saleSavings = 0, totalSavings = 0;
    /**
     * Store timings from the contact reply. It stays null until that reply arrives, and the date
     * and slot methods read its DeliveryTimings and MinDeliveryTime.
     */
    ContactUsModel contactUsModel = null;

    /**
     * Overwritten in onCreateView from the credential model in the arguments before any gateway
     * request is built.
     */
    String appLoginId = "YOUR_API_LOGIN_ID", transactionKey = "YOUR_TRANSACTION_KEY";
    /**
     * Both values are compared with "true" or "false" ignoring case. isLive picks the endpoint and
     * the validation mode, and IsEnablePaymentGateWay enables or disables the card form.
     */
    String isLive = "false", IsEnablePaymentGateWay = "false";

    /**
     * Gateway customer profile id, taken from the credentials and possibly replaced by
     * makeCallCreateProfileFromTransaction. When it is non-empty, saved cards are fetched and the
     * id goes into the add-order request. When it is empty, saving a card creates a profile from
     * the transaction.
     */
    private String customerProfileId = "";

    /**
     * Static fields, shared by every instance of this fragment. onCreate rebuilds the client, so
     * the newest instance is the one that receives connection callbacks.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static Location mLastLocation;
    private static LocationRequest mLocationRequest;
    private static String lat, lon;
    /**
     * creditCard is filled by processCreditCardInfo, handed to ExecuteTransactionTask, and read
     * again by makeCallCreatePaymentProfile when a card is saved. paymentOrder comes from the
     * arguments.
     */
    private static CreditCard creditCard;
    private static Order paymentOrder;
    /**
     * This is a factor of 1000 that turns seconds into milliseconds, e.g. 60 *
     * 60 * 1000 = 3600000 for INTERVEL.
     */
    private static int MILLIS_PER_SECOND = 1000;
    private static int UPDATE_INTERVAL = 5 * MILLIS_PER_SECOND; // 5 seconds, in milliseconds
    private static int FATEST_INTERVAL = 2 * MILLIS_PER_SECOND; // 2 seconds, in milliseconds
    /**
     * Smallest movement, in meters, that triggers a fused location update.
     */
    private static int DISPLACEMENT = 1;
    private static int INTERVEL = 60 * 60 * MILLIS_PER_SECOND; // 1 hour, in milliseconds
    private static final int TESTADDMINS = 0;
    /**
     * True while the "other amount" radio button is selected. The Done button then parses the
     * typed amount instead of using calTempTip.
     */
    boolean otherClick = false;

    /**
     * Becomes true when the account reply contains an address. The add-order payment details then
     * send IsSave "0", and "1" otherwise.
     */
    boolean IsProfileUpdated = false;

    /**
     * The order matters. Indexes 0 and 1 are the location permissions checked by HandleFindMe,
     * index 2 is the camera checked by onScanPress, and case 201 of onRequestPermissionsResult
     * reads grantResults by the same positions.
     */
    String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * Request code matched by case 200 in onRequestPermissionsResult, which starts the location
     * service when both location permissions are granted.
     */
    int permsRequestCode = 200;
    /**
     * DisplayMetrics metrics has the logic of different screen size and help to collect number of
     * pixels used in screen
     */
    DisplayMetrics metrics = new DisplayMetrics();

    /*SCAN CARD */
    private int MY_SCAN_REQUEST_CODE = 100; // arbitrary int
    /**
     * Following variable used into many condition to get cardNumber and expiration date length
     */
    private int cardNumberLen = 0;
    private int expDateLen = 0;

    /**
     * Request code used by onScanPress and matched by case 201, which retries the scan when the
     * camera is granted.
     */
    int cameraPersCode = 201;

    /**
     * @return the device's current UTC offset, formatted as "+HH:MM" or "-HH:MM"
     */
    public static String getCurrentTimezoneOffset() {
        // The offset is taken for the current instant, so daylight saving time is included.
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Hours and minutes are taken from the signed offset and written as absolute values, with
        // the sign added afterwards. For −19 800 000 ms, −19 800 000 / 3 600 000 = −5 gives "05",
        // and −19 800 000 / 60 000 = −330, with −330 % 60 = −30, gives "30", so the result is
        // "-05:30".
        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    /**
     * @param context of class from which it is called
     * @return returns orientation
     */
    public static int getDeviceCurrentOrientation(Context context) {
        // Returns one of the Surface.ROTATION_ constants, which setCameraDisplayOrientation turns
        // into degrees.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        Log.d("Utils", "Current orientation = " + rotation);

        return rotation;
    }

    /**
     * Builds the Google API client before the view exists, so the Find Me button in HandleFindMe
     * only needs to connect it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildGoogleApiClient();
    }


    /**
     * ADDRESS_PROFILE validates the saved account address and ADDRESS_NEW validates the typed
     * form. The AddressValidatorObserver reply is read differently for each.
     */
    enum VALIDATE_CALL {
        ADDRESS_PROFILE,
        ADDRESS_NEW
    }

    /**
     * The order of steps matters. onAttach must already have stored activity, because argument
     * keys are resolved through it. Discounts and orderTotals are read before setProductFinalCost
     * and bindViews. Observers are registered before makeCallToContactAPI starts the chain of
     * replies. The address fields are bound after that call, and only reply handlers and listeners
     * use them.
     */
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

        // Bundle.getFloat returns 0 for an absent key, so missing savings count as zero.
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

        // Examples: club 3 and sale 2 give two lines and a total of −$5.00. Club 0 and sale 2 give
        // only the on-sale line. With no savings the text is empty and the total row is hidden.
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
        wm.getDefaultDisplay().getMetrics(metrics);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        tipPercentages.add(10);
        tipPercentages.add(15);
        tipPercentages.add(20);

        Utility.setXmlDrawable(getActivity(), R.drawable.tooltip_bg, R.id.toolTip_Border, AppConstant.themeColor_parsed);
        Utility.setDrawable(getContext(), R.drawable.cross_button, AppConstant.iconColor);

        // tipWindow is shared by the discount and delivery-charge info icons, which each load
        // their own HTML into its WebView. couponToolTipWindow serves only the coupon icon.
        tipWindow = new TooltipWindow(getActivity(), R.layout.tooltip_layout);
        toolTip_View = tipWindow.getContentView();

        couponToolTipWindow = new TooltipWindow(getActivity(), R.layout.tooltip_layout);
        couponToolTipView = couponToolTipWindow.getContentView();

        ImageView infoimg = (ImageView) view.findViewById(R.id.infoimg);
        infoimg.setImageDrawable(infoDrawableImg);
        // Press and hold: the tooltip shows on ACTION_DOWN and hides on ACTION_UP. Returning true
        // consumes the DOWN event, so the same view also receives the matching UP.
        infoimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String message = "<html><body><font face='font-family:open-sans' font-size='12px'" +
                            "color='#000000'>";
                    message += "<font color='" + (AppConstant.themeColor) + "'>Discount Applied:</font>";
                    Log.d(TAG, productDisc.floatValue() + "");
                    // HTML is loaded only when a product discount exists. Otherwise the window
                    // shows whatever content was last loaded into the shared WebView.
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

                    // couponDisc and validateCouponModel are set together in the coupon reply and
                    // cleared together when the coupon is removed, so the coupon code is available
                    // whenever the discount is positive.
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

        tipAmountText = (TextView) view.findViewById(R.id.tips);
        tipInfoIcon = (ImageView) view.findViewById(R.id.tipimg);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.tip_layout);
        // The whole tip section is hidden when the store's IsTipsForDriver flag is "0".
        if (AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0")) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        // Opens the tip popup with the current tip preselected and the preset labels rebuilt from
        // the current totals, since discounts and coupons change the base the percentages apply
        // to.
        tipInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are rounded to cents before the float comparison. A tip equal to a
                // preset, such as $6.00 for 15% of a $40 base, selects that preset, and any other
                // amount selects "other" with the amount filled in.
                float value = Utility.round(calculatedTip.floatValue(), 2).floatValue();

                if (value == Utility.round(tipCalculator(tipPercentages.get(0)).floatValue(), 2).floatValue()) {
                    r1.setChecked(true);
                } else if (value == Utility.round(tipCalculator(tipPercentages.get(1)).floatValue(), 2).floatValue()) {
                    r2.setChecked(true);
                } else if (value == Utility.round(tipCalculator(tipPercentages.get(2)).floatValue(), 2).floatValue()) {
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
                r1.setText("$" + Utility.round(tipCalculator(tipPercentages.get(0)).floatValue(), 2) + "(" + String.valueOf(tipPercentages.get(0)) + tipText + ")");
                r2.setText("$" + Utility.round(tipCalculator(tipPercentages.get(1)).floatValue(), 2) + "(" + String.valueOf(tipPercentages.get(1)) + tipText + ")");
                r3.setText("$" + Utility.round(tipCalculator(tipPercentages.get(2)).floatValue(), 2) + "(" + String.valueOf(tipPercentages.get(2)) + tipText + ")");
                // The popup is sized to the full screen using metrics, which onCreateView filled
                // from the default display.
                pwindo = new PopupWindow(tipPolicyView, metrics.widthPixels, metrics.heightPixels, true);
                pwindo.setAnimationStyle(R.anim.abc_slide_in_top);
                pwindo.setTouchable(true);
                pwindo.setFocusable(true);
                pwindo.setOutsideTouchable(false);
                pwindo.showAtLocation(tipPolicyView, Gravity.CENTER, 0, 0);
            }
        });


        Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);

        tipPolicyView = showpop(R.layout.tippolicy);

        ((TextView) tipPolicyView.findViewById(R.id.headerTextView)).setTextColor(AppConstant.mainTextColor_parsed);
        Utility.setStrokeColor(getActivity(), tipPolicyView.findViewById(R.id.rel_Body_TipLayout), AppConstant.themeColor_parsed);

        r1 = (RadioButton) tipPolicyView.findViewById(R.id.radioButton1);
        r2 = (RadioButton) tipPolicyView.findViewById(R.id.radioButton2);
        r3 = (RadioButton) tipPolicyView.findViewById(R.id.radioButton3);
        r4 = (RadioButton) tipPolicyView.findViewById(R.id.radioButton4);
        othertippolicy = (EditText) tipPolicyView.findViewById(R.id.tippolicy_othertext);
        othertippolicy.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        // Hides the keyboard on Enter and returns false, so the key event is still processed
        // normally.
        othertippolicy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(othertippolicy.getWindowToken(), 0);
                }
                return false;
            }
        });

        final Button tipspolicy = (Button) tipPolicyView.findViewById(R.id.tippolicyBtnDismiss);
        done = (Button) tipPolicyView.findViewById(R.id.button1);
        done.setBackgroundColor(AppConstant.themeColor_parsed);
        done.setTextColor(AppConstant.mainTextColor_parsed);
        done.setVisibility(View.VISIBLE);
        // With "other" selected, an empty field sets the tip to zero. Text that fails to parse
        // leaves calculatedTip unchanged because the NumberFormatException is swallowed. Otherwise
        // the preset from calTempTip is applied. setTipTextValue then updates the total and closes
        // the popup.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (otherClick) {
                    if (othertippolicy.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(othertippolicy.getText().toString())) {
                        try {
                            // new BigDecimal(double) keeps the double's binary expansion. Displays
                            // round it to two places with Utility.round.
                            calculatedTip = new BigDecimal(Double.parseDouble(othertippolicy.getText().toString()));
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        calculatedTip = new BigDecimal(0);
                    }
                } else {
                    calculatedTip = calTempTip;
                }

                setTipTextValue(calculatedTip);
            }
        });
        rg = (RadioGroup) tipPolicyView.findViewById(R.id.radioGroup1);
        r1.setChecked(false);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index of the checked button among the radio group's children selects the
                // case. This relies on r1 to r4 being the group's first four children in that
                // order.
                pos = rg.indexOfChild(tipPolicyView.findViewById(checkedId));
                switch (pos) {
                    case 0:
                        calTempTip = tipCalculator(tipPercentages.get(0));
                        otherClick = false;
                        break;
                    case 1:
                        calTempTip = tipCalculator(tipPercentages.get(1));
                        otherClick = false;
                        break;
                    case 2:
                        calTempTip = tipCalculator(tipPercentages.get(2));
                        otherClick = false;
                        break;
                    case 3:
                        // Choosing "other" zeroes calculatedTip straight away, before Done is
                        // pressed, and shows the amount field for input.
                        setOtherTextDefaultVisilble();
                        otherClick = true;
                        calculatedTip = new BigDecimal(0);
                        break;
                    default:
                        break;
                }

                // Toggling focusability off and back on drops any focus the amount field holds
                // before it is hidden.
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
        // Closing the popup re-reads the tip from the displayed "$" text, so a preset or amount
        // picked without pressing Done is discarded. The text must parse as a number once "$" is
        // removed.
        tipspolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pwindo.setAnimationStyle(R.anim.abc_shrink_fade_out_from_bottom);
                calculatedTip = new BigDecimal(tipAmountText.getText().toString().replace("$", ""));
                pwindo.dismiss();

            }
        });

        // The store policy HTML is read before showPopUp, which loads it into the popup's WebView
        // when it inflates the layout.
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
        // The host activity must be a ShoppingCartActivity. Its static listener is told about
        // quantity changes made during stock synchronization.
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;


        setPageName();

        // Registration must come before any API request in this method, or replies delivered
        // through the shared observables would not reach update.
        addObserver();

        setSpinner();

        appLocationService = new AppLocationService(getActivity());

        // Handles a date chosen in the picker. aIsPresendDate marks the store's current day. Days
        // whose two delivery times are equal are closed. A past-closing "today" is refused, and
        // the previous text is restored in both refusal cases.
        onDateChangeCallback = new OnDateChangeCallback() {

            @Override
            public void onSuccessCall(String result, boolean aIsPresendDate) {
                Log.d("Day Is Selected", result);
                // The DeliveryTimings entry's getStoreCloseTime value is used as the delivery
                // start and getStoreOpenTime as the delivery end. The local names follow that
                // reading.
                int index = getIndexDay(result);
                String openTime = contactUsModel.DeliveryTimings.get(index).getStoreCloseTime();
                String closeTime = contactUsModel.DeliveryTimings.get(index).getStoreOpenTime();

                if (index != -1 && !aIsPresendDate) {
                    if (!openTime.equalsIgnoreCase(closeTime)) {
                        datePickerprevious = datePicker.getText().toString();
                        dateSelected(result, aIsPresendDate);
                    } else {
                        String selectedDate = datePicker.getText().toString();
                        datePicker.setText(datePickerprevious);
                        Utility.showAlertDialog(FragmentOrderDeliver.this.activity, "", "Delivery is not available for " + selectedDate + " date. Please select another date", 0, "Ok", false, "");
                    }
                } else {

                    // For today, the store time is rounded and pushed forward by the minimum
                    // delivery time through getStoreTime. If that is already past the day's
                    // delivery end, the date is refused.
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
        // The current text is saved before the picker opens, so a refused date can be restored and
        // showDate can read the day of month from it.
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerprevious = datePicker.getText().toString();
                showDate();
            }
        });

        isAddressVerified = false;
        isCLickedPerformOnVerifyButton = false;


        // Gateway login, transaction key, customer profile id, live flag and gateway switch all
        // come from the parcelable credential model in the arguments.
        CredentialModel authorize = getArguments().getParcelable(this.activity.getResources().getString(R.string.model_authorize_credential));
        appLoginId = authorize.AppLoginId;
        transactionKey = authorize.AppTransactionKey;
        customerProfileId = authorize.CustomerProfileId;
        isLive = authorize.IsLive;
        merchantAuthentication = new MerchantAuthentication();
        merchantAuthentication.setName(appLoginId.trim());
        merchantAuthentication.setTransactionKey(transactionKey.trim());
        if (isLive.equalsIgnoreCase("true")) {
            AUTHORIZEURL = AppConstant.AUTHORIZE_LIVE;
        } else {
            AUTHORIZEURL = AppConstant.AUTHORIZE_STAGING;
        }

        apiInterface = APIClient.getClient(AUTHORIZEURL).create(APIInterface.class);

        IsEnablePaymentGateWay = authorize.IsEnablePaymentGateWay;

        // Only the exact values "false" and "true", ignoring case, change the card form. Any other
        // value, or null, leaves the layout's default enabled state.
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
        // Verification runs only while the form is shown, unverified and valid. The flag set here
        // tells the validator reply that this was an explicit verification and not a payment
        // attempt.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The per-product discounts are summed into both discountinfo and productDisc. For
        // example, [1.50, 2.00] gives 3.50 for each. The argument must be present, since
        // Arrays.asList on a null array throws.
        BigDecimal[] list = (BigDecimal[]) getArguments().getSerializable(getResources().getString(R.string.productwise_disc));
        ArrayList<BigDecimal> DescList = new ArrayList<BigDecimal>(Arrays.asList(list));

        discountinfo = new BigDecimal(0);

        couponDisc = new BigDecimal(0);
        productDisc = new BigDecimal(0);

        for (BigDecimal disc : DescList) {
            discountinfo = discountinfo.add(disc);
            productDisc = productDisc.add(disc);
        }

        // The shared delivery charge is reset to zero for this screen. baseDeliveryCharges and
        // previousDeliveryCharges start from that value until the first validator reply.
        AppConstant.DELIVERY_CHARGES = new BigDecimal(0);
        baseDeliveryCharges = AppConstant.DELIVERY_CHARGES;
        previousDeliveryCharges = baseDeliveryCharges;

        productDiscInfo = getArguments().getStringArrayList(getResources().getString(R.string.productwise_disc_desc));
        paymentOrder = (Order) getArguments().getSerializable(getResources().getString(R.string.model_TestOrder));
        orderTotals = (BigDecimal[]) getArguments().getSerializable(getResources().getString(R.string.model_TestOrderInfo));

        order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);
        order_delivery_charge_value = (TextView) view.findViewById(R.id.order_delivery_charge_value);
        order_total_before_cost_value = (TextView) view.findViewById(R.id.order_total_before_cost_value);
        order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        tipdeliver = (TextView) view.findViewById(R.id.tips_text);
        // The original tax is kept in productTax because setProductFinalCost overwrites
        // orderTotals[2].
        productTax = orderTotals[2];

        // Type "p", or an empty type, treats DefTipPer as a percentage through tipCalculator. Type
        // "f" uses it as a fixed dollar tip. For example, 15 with a $40 net base gives $6.00 as a
        // percentage and $15.00 as a fixed tip.
        if (AppConstant.DefTipPer > 0) {
            if (AppConstant.DefTipType.equalsIgnoreCase("p") || AppConstant.DefTipType.trim().length() == 0) {
                calculatedTip = tipCalculator((int) AppConstant.DefTipPer);
            } else if (AppConstant.DefTipType.equalsIgnoreCase("f")) {
                calculatedTip = new BigDecimal(AppConstant.DefTipPer);
            }

            tipAmountText.setText("$" + Utility.round(calculatedTip.floatValue(), 2));
        }

        setProductFinalCost(discountinfo);

        bindViews();

        mRemark = (EditText) view.findViewById(R.id.label_special_instruction_value);

        // Switches from the profile address to the new-address form, prefilled from the account.
        // myAccountModel must already be loaded by the account reply.
        view.findViewById(R.id.label_add_new_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout lout_add = (LinearLayout) view.findViewById(R.id.view_address_add);
                LinearLayout lout_existing = (LinearLayout) view.findViewById(R.id.view_address_exixting);

                if (lout_add.getVisibility() == View.GONE) {
                    vCall = VALIDATE_CALL.ADDRESS_NEW;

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

        // Returns to the profile address. It clears verification, restores the charge in
        // baseDeliveryCharges and recomputes the totals with it.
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

        // Flips isSaveAddress between 0 and 1. The value is sent as IsSave with the next address
        // validation.
        view.findViewById(R.id.cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSaveAddress == 0) {
                    isSaveAddress = 1;
                } else {
                    isSaveAddress = 0;
                }
            }
        });


        // Starts the reply chain. The store timings reply builds the slots and default date, then
        // requests the account, whose reply triggers the address validation that sets the delivery
        // charge.
        makeCallToContactAPI();

        ((ShoppingCartActivity) this.activity).showFooterBack();

        // Any edit to an address field clears isAddressVerified and re-enables verify, so a
        // changed address must be verified again before payment.
        delivery_first_name = (TextView) view.findViewById(R.id.delivery_first_name);

        delivery_first_name.addTextChangedListener(new TextWatcher() {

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
        // Reaches the spinner's private mPopup field to cap the dropdown at 300 pixels. If the
        // field is missing or of another type, the exception is ignored and the default height
        // stays.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(delivery_state);
            popupWindow.setHeight(300);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // Position 0 of the states list counts as no state in checkValidation.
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

        // Formats the phone as "(123) 456-7890" while typing. Typing 1, 2, 3, 4 yields "(1",
        // "(12", "(123" and then "(123) 4". After "(123) 456" the next digit becomes "-7".
        // Deletions pass through unchanged, but they still clear the address verification.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Past the fourteenth character, insertions are refused, which caps the formatted
                // number at fourteen characters.
                if (dstart > 13) {
                    return "";
                }

                // A fourteen-character source is accepted as is. This lets setText with an already
                // formatted number, such as the profile phone, pass through the filter.
                if (source.length() == 14) {  // for paste text
                    return source;
                }

                isAddressVerified = false;
                verify.setEnabled(true);
                verify.setAlpha(1f);

                if (source.length() > 0) {


                    // Only inserts that start with a digit are accepted.
                    if (!Character.isDigit(source.charAt(0))) {
                        return "";
                    }

                    if (source.toString().length() > 1) {

                        String number = source.toString();
                        number.toCharArray();

                        // Multi-character input is split into single characters and only the last
                        // one is kept.
                        String[] digits2 = number.split("(?<=.)");

                        source = digits2[digits2.length - 1];
                    }

                    // The text length decides which separator goes before the digit: "(" when
                    // empty, ") " after the three-digit area code, and "-" after the next three
                    // digits, unless dest already contains it.
                    if (delivery_phone.getText().toString().length() < 1) {
                        return "(" + source;
                    } else if (delivery_phone.getText().toString().length() > 1 && delivery_phone.getText().toString().length() <= 3) {
                        return source;
                    } else if (delivery_phone.getText().toString().length() > 3 && delivery_phone.getText().toString().length() <= 6) {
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
        // Touching the scroll area clears focus from the card and zip fields. Returning false lets
        // the scroll view still handle the touch.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                // "FindYes" fills the form from the geocoded address and stops location updates.
                // The admin-area name is mapped through getStatesHashMap and looked up in
                // statesArray. An unmatched state gives index −1 in setSelection.
                if (option.equalsIgnoreCase("FindYes")) {
                    stopLocationUpdates();
                    mGoogleApiClient.disconnect();
                    if (address == null) {
                        Utility.ShowToast("Unable to find the location.", getActivity());
                    } else {
                        delivery_apartment.setText("");
                        delivery_address.setText(address.getSubThoroughfare() + " " + address.getThoroughfare());
                        delivery_city.setText(address.getLocality());

                        String state = AppConstant.getStatesHashMap().get(address.getAdminArea());

                        delivery_state.setSelection(Arrays.asList(AppConstant.statesArray).indexOf(state));
                        delivery_zip.setText(address.getPostalCode());
                    }
                } else if (option.equalsIgnoreCase("yes")) {

                    // "yes" removes the coupon. The add row returns, the model is cleared, the
                    // discount falls back to the product discounts and the totals are recomputed.
                    view.findViewById(R.id.layout_coupon_add).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layout_coupon_minus).setVisibility(View.GONE);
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

        // The coupon entry row is shown only when the selected store offers coupons.
        if (AppConstant.SelectedStore.getIsCouponAvailable()) {
            view.findViewById(R.id.layout_coupon_add).setVisibility(View.VISIBLE);
        }


        // Saved cards can be fetched only when a customer profile id exists.
        if (!TextUtils.isEmpty(customerProfileId)) {
            makeCallGetCustomerProfile();
        }

        dropInclude = view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout) view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        arrow = (TextView) view.findViewById(R.id.arrow);

        // Shows the savings breakdown as a modal tooltip under arrow1. The arrow rotates to 270
        // while the tooltip is open and back to 90 on dismiss.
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

	/**
	 * pwindo is shared by the tip and store policy popups, so this dismisses whichever was created
	 * last.
	 */
	protected void showStorePolicy() {
		pwindo.setAnimationStyle(R.anim.abc_shrink_fade_out_from_bottom);
		pwindo.dismiss();
	}

	private void setManualCoupon() {
		couponDisc = new BigDecimal(2.49);
		validateCouponModel = new ValidateCouponModel();
		validateCouponModel.CouponCode = "A42";
		validateCouponModel.CouponFlatDiscount = "2.49";
		discountinfo=discountinfo.add(couponDisc);
	}

	/**
	 * Hides both discount rows when there is neither a product nor a coupon discount.
	 */
	private void setDiscDescInfo(BigDecimal discountinfo) {
		if (productDisc.floatValue() == 0 && couponDisc.floatValue() == 0) {
			caseDiscountLayout.setVisibility(View.GONE);
			couponDiscountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the other-amount field, selects its text so typing replaces it, and gives it focus.
	 */
	protected void setOtherTextDefaultVisilble() {
		othertippolicy.setVisibility(View.VISIBLE);
		othertippolicy.selectAll();
		done.setVisibility(View.VISIBLE);
		othertippolicy.requestFocus();
	}

	/**
	 * The previous date text must carry the day of month as its second space-separated token,
	 * ahead of a comma. A text whose second token is "7," passes 7 to the picker. Any parse
	 * failure shows a toast instead.
	 */
	protected void showDate() {
		try{
			String slectDayStr = datePickerprevious.split(" ")[1].split(",")[0];
			int day = Integer.parseInt(slectDayStr);
			Utility.showDate(activity,datePicker, AppConstant.STATIC_KEY.Spinner.getKey(), true, onDateChangeCallback,day);
		}catch (Exception e){
			Utility.ShowToast("Please Select Date",getActivity());
		}
	}

	/**
	 * The base is the items cost minus discountinfo, rounded, minus totalSavings. For items $50,
	 * discounts $5 and savings $5, 15% gives 40 × 15 / 100 = $6.00. Dividing by 100 always
	 * terminates, so BigDecimal.divide needs no rounding mode here.
	 */
	protected BigDecimal tipCalculator(Integer integer) {
		BigDecimal calctip = new BigDecimal(0);
		BigDecimal tot_before_tax = Utility.round((orderTotals[1].subtract(discountinfo)).floatValue(), 2);
		BigDecimal totbefore =  Utility.round(tot_before_tax.floatValue(), 2).subtract(new BigDecimal(totalSavings));
		calctip = totbefore.multiply(new BigDecimal(integer)).divide(new BigDecimal(100));
		Log.d("calctiphere",""+calctip);
		return calctip;
	}

	/**
	 * Uses orderTotals[2] and DELIVERY_CHARGES_APPLIED as setProductFinalCost last left them, and
	 * closes the tip popup. A warning follows when the tip exceeds the rounded items cost, for
	 * example a $30 tip on $25 of items.
	 */
	protected void setTipTextValue(BigDecimal calculatedTip) {
		tipAmountText.setText("$" + Utility.round(calculatedTip.floatValue(),2));
		tipAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP	, 16);
		// Order total = items + orderTotals[2] + delivery charge + tip − discounts − savings. It
		// is computed in float and then rounded to 2 places.
		order_total_value.setText("$" + Utility.round(orderTotals[1].floatValue() + orderTotals[2].floatValue() + AppConstant.DELIVERY_CHARGES_APPLIED.floatValue() + calculatedTip.floatValue() - discountinfo.floatValue() - totalSavings,2));
		pwindo.dismiss();
		if(calculatedTip.floatValue()>Utility.round(orderTotals[1].floatValue(),2).floatValue()){
			Utility.showAlertDialog(getActivity(), "Warning", "You have placed tip more than item cost", 0, "Ok",false,"");
		}
	}

	/**
	 * Inflates the layout with no parent. The caller places it in a PopupWindow.
	 */
	private View showpop(int tippolicy) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = layoutInflater.inflate(tippolicy, null);
		Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);
		return customView;
	}

	/**
	 * Location lookup needs both location permissions. When location is unavailable, the settings
	 * prompt appears. A successful connect leads to onConnected, which geocodes the last known
	 * location. Without permission the click is only logged.
	 */
	public void HandleFindMe(){
		Button find_me = (Button) view.findViewById(R.id.find_me);
		find_me.setPadding(0, 0, 0, 0);
		find_me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((hasPermission(perms[0]))&&(hasPermission(perms[1]))){
					if (canGetLocation()) {
						mGoogleApiClient.connect();
					} else {
						showSettingsAlert();
					}
				}else{
					Log.d("PERMISSIOM","DENIED");
				}
			}
		});
	}

	// Location is only usable when both the GPS and the network provider are enabled.
	public boolean canGetLocation() {
		// An exception from isProviderEnabled leaves that provider counted as disabled.
		boolean result = true;
		LocationManager lm=null;
		boolean gps_enabled=false,network_enabled=false;
		if(lm==null)
			lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		try{
			gps_enabled=lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}catch(Exception ex){}
		try{
			network_enabled=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}catch(Exception ex){}
		if(!gps_enabled || !network_enabled)
		{
			result = false;
		}
		return result;
	}

	/**
	 * Offers to open the system location settings. Cancel just closes the dialog.
	 */
	public void showSettingsAlert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("SETTINGS");
		alertDialog.setMessage("Enable Location Provider! Go to settings menu?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getActivity().startActivity(intent);
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}



	/**
	 * Stores the host activity before onCreateView, which resolves argument keys and shows toasts
	 * through it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Wires the coupon controls. The add button reveals the entry row, the cross asks to cancel
	 * through onOptionSelectCallback, apply validates a non-empty code, and editing the code
	 * re-enables apply after a successful coupon disabled it.
	 */
	public void HandleCouponCode(){
		view.findViewById(R.id.coupon_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.layout_coupon_add).setVisibility(View.GONE);
				view.findViewById(R.id.layout_coupon_minus).setVisibility(View.VISIBLE);
				view.findViewById(R.id.apply).setEnabled(true);
				view.findViewById(R.id.apply).setPadding(0, 0, 0, 0);
				view.findViewById(R.id.apply).setAlpha(1.0f);
			}
		});
		view.findViewById(R.id.cross_coupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.showCallbackAlertDialog(activity, "", "", "Do you really want to cancel this coupon?", 0, "YES", "NO", false, "CLOSE_COUPON", onOptionSelectCallback);
			}
		});
		view.findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(((TextView)view.findViewById(R.id.delivery_coupon_code)).getText().toString().length()>0){
					Utility.HideKeyboard(activity);
					makeCallToValidateCouponAPI();
				}else{
					Utility.ShowToast("Please enter Coupon code",activity);
				}
			}
		});

		((EditText)view.findViewById(R.id.delivery_coupon_code)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(view.findViewById(R.id.apply).isEnabled()==false){
					view.findViewById(R.id.apply).setEnabled(true);
					view.findViewById(R.id.apply).setAlpha(1.0f);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * The reply arrives through ValidateCouponDeliverObserver and is handled in update.
	 */
	private void makeCallToValidateCouponAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
		} else {
			ValidateCouponModel model = getValidateCouponStatus();
			APIManager.getSharedInstance().makeValidateCouponAPIRequest(activity, model, AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey());
		}

	}
	private ValidateCouponModel getValidateCouponStatus() {
		ValidateCouponModel model = new ValidateCouponModel();
		model.StoreId = AppConstant.StoreId;
		model.UserId = AppConstant.UserId;
		model.CouponCode = ((TextView)view.findViewById(R.id.delivery_coupon_code)).getText().toString();
		// The order value sent for validation is the items cost, rounded to cents, before any
		// discount.
		model.OrderValue = String.valueOf(Utility.round(this.orderTotals[1].floatValue(),2));
		return model;
	}

	/**
	 * Shows the date incrementedDay days after the store's current date and fills its slots. While
	 * isFirstTime is true, a closed day is skipped by recursing with getNextDate. After more than
	 * six skips the picker is disabled.
	 */
	public void setDefaultDate(int incrementedDay){
		String CurrentStoreTime = AppConstant.CURRENT_STORE_TIME;
		// CURRENT_STORE_TIME starts with a "MM/dd/yyyy" date. Only the day is shifted. The default
		// lenient SimpleDateFormat rolls overflow into the next month, so month 1 day 32 parses as
		// month 2 day 1.
		String[] nowtime = CurrentStoreTime.split(" ")[0].split("/");
		int year = Integer.parseInt(nowtime[2]);
		int month = Integer.parseInt(nowtime[0]);
		int day = Integer.parseInt(nowtime[1])+incrementedDay;
		String DATE_FROM_DATE_DIALOG=""+month+"-"+day+"-"+year;
		datePicker.setText(Utility.parseDateToMMddyyyyEditProfile(DATE_FROM_DATE_DIALOG));
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		Date dateSelected = null;
		try {
			dateSelected = sdf.parse(month+"-"+day+"-"+year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateSelected);
		weekDay=dayFormat.format(calendar.getTime());

		Log.d("DAY SELECTED IS",weekDay+" INDEX IS--"+getIndexDay(weekDay));
		String strDelivryCloseTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime();
		Log.d("Delivery Close Time", strDelivryCloseTime);
		getCalderFormat(changeTimeToNonAmPm(strDelivryCloseTime),"HH:mm");
		// If every day of the week has been skipped, the picker is disabled and no slots are
		// built.
		if(dayclosedCount>6){
			String[] from = new String[1];
			from[0]="Closed";
			String[] to = new String[1];
			to[0]="Closed";
			datePicker.setEnabled(false);
		}else if(ListDayTimingFrom.get(getIndexDay(weekDay)).get(0).equalsIgnoreCase("closed")&&isFirstTime){
			++dayclosedCount;
			setDefaultDate(getNextDate());
		}else{
			dayclosedCount=0;
			String strDelivryOpenTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreCloseTime();
			Log.d("Delivery Open Time",strDelivryOpenTime);
			isFirstTime=false;
			// An offset of zero means the store's current day, so dateSelected limits slots by the
			// current store time. Later days get the full range.
			if(incrementedDay>0){
				dateSelected(weekDay,false);
			}else{
				dateSelected(weekDay, true);
			}
		}
	}


	/**
	 * Takes the time and AM/PM parts of CURRENT_STORE_TIME, converts them to 24-hour form, and
	 * lets getRoundedTime add the minimum delivery time and round up to a quarter hour. For
	 * example, "09:10:00 PM" becomes 21:10 before rounding.
	 */
	private Calendar getStoreTime() {
		Calendar calendar;
		String[] separate = AppConstant.CURRENT_STORE_TIME.split(" ");
		String[] time = separate[1].split(":");
		String timeINNonAMPM = changeTimeToNonAmPm(time[0]+":"+time[1]+" "+separate[2]);
		String[] HourArray = timeINNonAMPM.split(":");
		calendar = getRoundedTime(HourArray);
		return calendar;
	}
	/**
	 * Builds the slots for the chosen day. Other days run from the delivery start to the delivery
	 * end. For today, a store time past the end moves to the next open date, a store time before
	 * the start uses the start, and otherwise slots begin at the rounded store time.
	 */
	public void dateSelected(String result,boolean aIsPresendDate){
		weekDay=result;
		isPresendDate =aIsPresendDate;
		// The store time is pushed forward by MinDeliveryTime and rounded up to a quarter hour, so
		// the earliest slot leaves room for preparation.
		Date StoreTime=Utility.stringToDate(AppConstant.CURRENT_STORE_TIME,"MM/dd/yyyy hh:mm:ss a","HH:mm");

		StoreTime = getStoreCurrentTime(StoreTime);
		Log.d("CURRENT STORE TIME",""+StoreTime.toLocaleString());


		// getStoreCloseTime is read as the delivery start and getStoreOpenTime as the delivery
		// end.
		String strDeliveryOpenTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreCloseTime();
		Date DeliveryStartTime=null;
		DeliveryStartTime = getCalderFormat(changeTimeToNonAmPm(strDeliveryOpenTime),"HH:mm");

		String strDelivryCloseTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime();
		Date DeliveryClosingTime = getCalderFormat(changeTimeToNonAmPm(strDelivryCloseTime),"HH:mm");
		Log.d("CLOSE TIME", "" + DeliveryClosingTime.toLocaleString());

		if(isPresendDate){


			// Rolls to the next open date only when the earliest deliverable time is strictly
			// after the end. An exact match still allows a last slot starting at the end.
			if(CompaToStoreTime(StoreTime,DeliveryClosingTime)&& (StoreTime.getTime()!=DeliveryClosingTime.getTime())){
				Log.d("Next day is","true");
				setDefaultDate(getNextDate());
			}else if(CompaToStoreTime(DeliveryStartTime,StoreTime)){
				Log.d("getData", DeliveryStartTime.toString());
				minDeliveryTime=0;
				// Only a start time past :45 is moved, to the next full hour: 9:50 becomes 10:00.
				// Other start times keep their minutes, and the rounded value only reaches
				// setTimeSlots as its minutes argument.
				if(DeliveryStartTime.getMinutes()>0){
					minDeliveryTime = getRoundedMinutes(DeliveryStartTime.getMinutes());
					if(minDeliveryTime==0){
						DeliveryStartTime.setMinutes(DeliveryStartTime.getMinutes() + (60 - DeliveryStartTime.getMinutes()));
					}
				}
				setTimeSlots(DeliveryStartTime,DeliveryClosingTime,minDeliveryTime);
			}else{
				minDeliveryTime=StoreTime.getMinutes();
				setTimeSlots(StoreTime,DeliveryClosingTime,minDeliveryTime);
			}
		}else{
			// A later day offers the whole delivery window from its start.
			minDeliveryTime=0;
			setTimeSlots(DeliveryStartTime,DeliveryClosingTime,minDeliveryTime);
		}
	}

	// Adds the minimum delivery time and rounds up to the next quarter hour.
	private Date getStoreCurrentTime(Date StoreTime) {

		// For example, 10:07 plus a 30-minute minimum gives 10:37, which rounds up to 10:45. Exact
		// quarters stay, so 10:30 remains 10:30, but a result at :00 moves on to :15.
		Calendar calTime = Calendar.getInstance();
		calTime.setTime(StoreTime);
		calTime.add(Calendar.MINUTE, Integer.parseInt(contactUsModel.MinDeliveryTime));
		int minutes = calTime.get(Calendar.MINUTE);
		if(minutes <= 15){
			calTime.add(Calendar.MINUTE, (15 - minutes));
		} else if((minutes > 15) && (minutes <= 30)){
			calTime.add(Calendar.MINUTE, (30 - minutes));
		} else if((minutes > 30) && (minutes <= 45)){
			calTime.add(Calendar.MINUTE, (45 - minutes));
		} else{
			calTime.add(Calendar.MINUTE, (60 - minutes));
		}

		return calTime.getTime();
	}

	/**
	 * Maps minutes to the next quarter boundary: 0 to 15 gives 15, 16 to 30 gives 30, 31 to 45
	 * gives 45, and anything above 45 gives 0 to mean the next full hour.
	 */
	private int getRoundedMinutes(int minutes) {
		if(minutes <= 15){
			return 15;
		} else if((minutes > 15) && (minutes <= 30)){
			return 30;
		} else if((minutes > 30) && (minutes <= 45)){
			return 45;
		} else{
			return 0;
		}

	}

	/**
	 * Fills both spinners with parallel lists of slot starts and ends spaced by
	 * AppConstant.DeliveryTimeFrame minutes. Position k in From matches position k in To, which
	 * SpinnerInteractionListener relies on. An empty list moves on to the next open date.
	 */
	private void setTimeSlots(Date deliveryStartTime, Date deliveryCloseTime, int minutes) {
		Log.d("MINUTES", "" + minutes);
		Log.d("Start Time 1", deliveryStartTime.toLocaleString());
		Log.d("Close Time", deliveryCloseTime.toLocaleString());
		if(isPresendDate){
			String s=""+minutes;
		}

		ArrayList<String> from = new ArrayList<String>();
		ArrayList<String> to = new ArrayList<String>();

		Calendar startTime = Calendar.getInstance();
		startTime.setTime(deliveryStartTime);
		Log.d("Start Time", startTime.getTime().toLocaleString());
		// The loop runs while the slot start is not after the close time, so a start equal to the
		// close time still gets a slot. With a 10:00 start, an 11:00 close and 30-minute frames,
		// this gives 10:00–10:30, 10:30–11:00 and 11:00–11:30.
		while(!startTime.getTime().after(deliveryCloseTime)){

			String fromAMPM = changeTimeToAmPm(startTime.getTime().getHours() + ":" + startTime.getTime().getMinutes());
			startTime.add(Calendar.MINUTE, AppConstant.DeliveryTimeFrame);
			String toAMPM = changeTimeToAmPm(startTime.getTime().getHours() + ":" + startTime.getTime().getMinutes());
			from.add(fromAMPM);
			to.add(toAMPM);

		}

		// When no slot fits, for example a start already past the close time, the next open date
		// is chosen. That may call back into this method for the new day.
		if(from.size() <= 0){
			setDefaultDate(getNextDate());
		} else{

			adapterSpinnerList1 = new AdapterSpinnerList(activity, from.toArray(new String[from.size()]));
			spinnerDropDownFrom.setAdapter(adapterSpinnerList1);

			adapterSpinnerList2 = new AdapterSpinnerList(activity, to.toArray(new String[to.size()]));
			spinnerDropDownTo.setAdapter(adapterSpinnerList2);
		}
	}

	private ArrayAdapter<String> getStringAdapter(String[] list) {
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return spinnerArrayAdapter;
	}

	/**
	 * Returns −1 for an empty name and resets from to "Closed". Names matching no
	 * DAY_OF_WEEK_VALUE key fall through to 0, the Sunday index.
	 */
	private int getIndexDay(String weekDay) {
		if (TextUtils.isEmpty( weekDay)) {
			from = new String[1];
			from[0] = "Closed";
			return -1;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Sunday.getKey())) {
			return DAY_SUNDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Monday.getKey())) {
			return DAY_MONDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Tuesday.getKey())) {
			return DAY_TUEDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Wednesday.getKey())) {
			return DAY_WEDDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Thursday.getKey())) {
			return DAY_THURSDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Friday.getKey())) {
			return DAY_FRIDAY;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Saturday.getKey())) {
			return DAY_SATDAY;
		}
		return 0;
	}

	private String getAddMinutes(String time, int minDeliveryTime){
		try
		{
			SimpleDateFormat df = new SimpleDateFormat("h:mm a", Locale.US);
			Date d = df.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			cal.add(Calendar.MINUTE, minDeliveryTime);
			String newTime = df.format(cal.getTime());
			return newTime;

		}catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Returns how many days ahead of the current store date the next open day is,
     * or 0 if none of the next six days is open.
     */
    public int getNextDate(){
        // Each pass reparses the store date and adds i days with lenient rollover, sets weekDay as
        // a side effect, and returns the first offset whose ListDayTimingFrom entry does not start
        // with "Closed".
        int i=0;
        for (i=1;i<7;i++){
            String[] nowtime=AppConstant.CURRENT_STORE_TIME.split("\\ ")[0].split("\\/");
            Log.d(AppConstant.CURRENT_STORE_TIME, "Current StoreTime");
            int year=Integer.parseInt(nowtime[2]);
            int month=Integer.parseInt(nowtime[0]);
            int date=Integer.parseInt(nowtime[1])+i;
            SimpleDateFormat sdf;
            sdf=new SimpleDateFormat("MM-dd-yyyy");
            Date date1=null;
            try {
                date1=sdf.parse(month+"-"+date+"-"+year);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            weekDay = simpleDateformat.format(c.getTime());

            int dayIndex=getIndexDay(weekDay);
            if(dayIndex!=-1){
                if (!ListDayTimingFrom.get(dayIndex).get(0).equalsIgnoreCase("Closed")){
                    return i;
                }
            }
        }
        return 0;


    }

    /**
     * The To spinner is disabled and dimmed because it follows the From choice. The shared
     * listener handles both the touch that marks a user choice and the resulting selection.
     */
    public void setSpinner() {

        spinnerDropDownFrom = (Spinner) view.findViewById(R.id.spinnerfrom);
        adapterSpinnerList1 = new AdapterSpinnerList(activity, from);
        spinnerDropDownFrom.setAdapter(adapterSpinnerList1);


        spinnerDropDownTo = (Spinner) view.findViewById(R.id.spinnerto);
        spinnerDropDownTo.setEnabled(false);
        spinnerDropDownTo.setAlpha(0.7f);
        adapterSpinnerList2 = new AdapterSpinnerList(activity, to);
        spinnerDropDownTo.setAdapter(adapterSpinnerList2);

        SpinnerInteractionListener listener = new SpinnerInteractionListener();
        spinnerDropDownFrom.setOnTouchListener(listener);
        spinnerDropDownFrom.setOnItemSelectedListener(listener);
    }


    /**
     * This function is used to call syncronization API
     */
    private void makeCallToSynchronizationAPI() {
        // A fresh USER_GUID is generated for each check and sent as UniqueId. The reply arrives
        // through SynchronizationObserver and is handled in update.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AppConstant.USER_GUID = UUID.randomUUID().toString();
        SynchronizationModel SynchronizationModel = getSynchronizationStatus();
        APIManager.getSharedInstance().makeSynchronizationAPIRequest(activity, SynchronizationModel, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
    }

    public Date convertToTime(Object obj) {

        Date date1 = null;
        try {
            String sDate = obj.toString();

            DateFormat formatter = new SimpleDateFormat("hh:mm a");
            date1 = formatter.parse(sDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * This function is used to get syncronization model
     *
     * @return Object of syncronization model
     */
    private SynchronizationModel getSynchronizationStatus() {
        // Walks the cart in order, reading the first GetBeer of each entry under the beer, deal or
        // favourite key. Two items with ids 7 and 9 and quantities 2 and 1 give "7,9" and "2,1".
        productsPrices.clear();
        ProductIds = "";
        ProductQuantities = "";
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer));

                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                // A null or empty sale price falls back to the regular price in productsPrices.
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal));

                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav));

                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            }
        }

        System.out.println("FragmentOrderDelivery :-" + productsPrices);
        SynchronizationModel SynchronizationModel = new SynchronizationModel();
        SynchronizationModel.StoreId = AppConstant.StoreId;
        SynchronizationModel.ProductIds = ProductIds;
        SynchronizationModel.UniqueId = AppConstant.USER_GUID;
        SynchronizationModel.ProductQuantities = ProductQuantities;
        return SynchronizationModel;

    }

    /**
     * This function is used to add observers
     */
    private void addObserver() {
        AddressValidatorObserver.getSharedInstance().addObserver(this);
        AddOrderObserverPayment.getSharedInstance().addObserver(this);
        MyAccountPaymentObserver.getSharedInstance().addObserver(this);
        SynchronizationObserver.getSharedInstance().addObserver(this);
        ContactSpinnerObserver.getSharedInstance().addObserver(this);
        ValidateCouponDeliverObserver.getSharedInstance().addObserver(this);
    }

    /**
     * This function is used to remove all observers
     */
    public void deleteObserver() {
        AddressValidatorObserver.getSharedInstance().deleteObserver(this);
        AddOrderObserverPayment.getSharedInstance().deleteObserver(this);
        MyAccountPaymentObserver.getSharedInstance().deleteObserver(this);
        SynchronizationObserver.getSharedInstance().deleteObserver(this);
        ContactSpinnerObserver.getSharedInstance().deleteObserver(this);
        ValidateCouponDeliverObserver.getSharedInstance().deleteObserver(this);
    }

    /*----------------- API CALLS --------------*/

    /**
     * This function is used to call my account API
     */
    private void makeCallToMyAccountAPI() {
        // The reply arrives through MyAccountPaymentObserver. The update branch for it shows the
        // profile address or the new-address form.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        MyAccountModel MyAccountModel = getMyAccountStatus();
        APIManager.getSharedInstance().makeMyAccountAPIRequest(activity, MyAccountModel, AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey());
    }

    /**
     * This function is used to get my account model
     *
     * @return object of my account model
     */
    private MyAccountModel getMyAccountStatus() {
        MyAccountModel MyAccountModel = new MyAccountModel();
        MyAccountModel.StoreId = AppConstant.StoreId;
        MyAccountModel.UserId = AppConstant.UserId;
        return MyAccountModel;
    }



    /**
     * Hides the soft keyboard before the view is torn down, so it does not stay open over the next
     * screen.
     */
    @Override
    public void onDestroyView() {
        Utility.HideKeyboard(activity);
        super.onDestroyView();
    }

    /**
     * This function is used to call address validator API
     *
     * @param vcCall VALIDATE_CALL
     */
    private void makeCallToAddressValidator(VALIDATE_CALL vcCall) {
        // The reply arrives through AddressValidatorObserver, where the delivery charge is applied
        // and payment may continue.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddressValidatorModel AddressValidatorModel = getAddressStatus(vcCall);
        APIManager.getSharedInstance().makeAddressAPIRequest(activity, AddressValidatorModel, AppConstant.STATIC_KEY.ADDRESSVALIDATOR_DELIVERY.getKey());
    }

    /**
     * This function is used to get request model of address validator
     *
     * @param vcCall VALIDATE_CALL
     * @return AddressValidatorModel
     */
    private AddressValidatorModel getAddressStatus(VALIDATE_CALL vcCall) {
        // The branch follows the vCall field. Every caller sets that field and passes the same
        // value, so the parameter and the field agree. The form path sends only the phone digits
        // and the profile path sends the stored number.
        AddressValidatorModel AddressValidatorModel = new AddressValidatorModel();

        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW)) {
            AddressValidatorModel.FirstName = "" + delivery_first_name.getText();
            AddressValidatorModel.LastName = "" + delivery_last_name.getText();
            AddressValidatorModel.StoreId = AppConstant.StoreId + "";
            AddressValidatorModel.UserId = AppConstant.UserId + "";
            AddressValidatorModel.Address = "" + delivery_address.getText();
            AddressValidatorModel.Address2 = "" + delivery_apartment.getText();
            AddressValidatorModel.City = "" + delivery_city.getText();
            AddressValidatorModel.State = "" + delivery_state.getSelectedItem().toString();
            AddressValidatorModel.CountryId = "" + "United States";
            AddressValidatorModel.Zip = "" + delivery_zip.getText();
            AddressValidatorModel.Phone = Utility.stripNonDigits(delivery_phone.getText()) + "";
            AddressValidatorModel.IsSave = isSaveAddress + "";
        } else {
            AddressValidatorModel.FirstName = "" + myAccountModel.FirstName;
            AddressValidatorModel.LastName = "" + myAccountModel.LastName;
            AddressValidatorModel.StoreId = AppConstant.StoreId + "";
            AddressValidatorModel.UserId = AppConstant.UserId + "";
            AddressValidatorModel.Address = "" + myAccountModel.Address;
            AddressValidatorModel.Address2 = "" + myAccountModel.Address2;
            AddressValidatorModel.City = "" + myAccountModel.City;
            AddressValidatorModel.State = "" + myAccountModel.State;
            AddressValidatorModel.CountryId = "" + "United States";
            AddressValidatorModel.Zip = "" + myAccountModel.ZipCode;
            AddressValidatorModel.Phone = myAccountModel.ContactNo + "";
            AddressValidatorModel.IsSave = isSaveAddress + "";
        }
        // The requested address also becomes the delivery address, so the add-order request
        // carries the address that was last validated.
        addressDeliveryModelExist = new AddressDeliveryModel();
        addressDeliveryModelExist.FirstName = AddressValidatorModel.FirstName + "";
        addressDeliveryModelExist.LastName = AddressValidatorModel.LastName + "";
        addressDeliveryModelExist.Address = "" + AddressValidatorModel.Address;
        addressDeliveryModelExist.Address2 = AddressValidatorModel.Address2 + "";
        addressDeliveryModelExist.City = AddressValidatorModel.City + "";
        addressDeliveryModelExist.State = AddressValidatorModel.State + "";
        addressDeliveryModelExist.Zip = AddressValidatorModel.Zip + "";
        addressDeliveryModelExist.Phone = AddressValidatorModel.Phone + "";
        addressDeliveryModelExist.CountryId = AddressValidatorModel.CountryId + "";

        // orderTotals must hold at least two entries before this runs. Index 1 is converted to
        // float, which can lose BigDecimal precision, and then rounded to two decimals.
        AddressValidatorModel.ItemsCost = Utility.round(orderTotals[1].floatValue(), 2);
        return AddressValidatorModel;
    }


    /**
     * This function is used to call add order API
     *
     * @param payment_flag Result
     */
    private void makeCallToAddOrderAPI(Result payment_flag) {
        // Used after a new-card charge, whose Result carries the transaction details.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddOrderModel addOrderModel = getAddOrderStatus(payment_flag);
        APIManager.getSharedInstance().makeAddOrderAPIRequest(activity, addOrderModel, true);
    }

    /**
     * This function is used to call add order API
     *
     * @param payment_flag TransactionResponse
     */
    private void makeCallToAddOrderAPI(TransactionResponse payment_flag) {
        // Used after a saved-profile charge, whose TransactionResponse carries the transaction
        // details.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddOrderModel addOrderModel = getAddOrderStatus(payment_flag);
        APIManager.getSharedInstance().makeAddOrderAPIRequest(activity, addOrderModel, true);
    }

	// Below Function is only to book order
	private AddOrderModel getAddOrderStatus(TransactionResponse transactionResponse) {
		// Builds the add-order JSON for a saved-profile charge: cart items, one payment-details
		// object, delivery slot, coupon, discounts, charges, tax, tip, ids, remarks and device
		// time.
		AddOrderModel addOrderModel = new AddOrderModel();
		JSONObject obj;
		/*
		 * Items of Shopping Cart
		 */
		JSONArray arrayItem = new JSONArray();
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			JSONObject objItem = new JSONObject();

			ProductModel modelShopping = null;
			try {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
						.containsKey(activity.getResources().getString(R.string.list_beer))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources().getString(
											R.string.list_beer));
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(R.string.list_deal))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources()
											.getString(R.string.list_deal));
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(R.string.list_fav))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources()
											.getString(R.string.list_fav));
				}

				// Reads the first GetBeer of the cart entry found under the beer, deal or
				// favourite key.
				String ProductID = modelShopping.GetBeerList.get(0).ProductID;
				String ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
				String QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
				String productPrice = modelShopping.GetBeerList.get(0).ProductPrice;
				String productTax = modelShopping.GetBeerList.get(0).ProductTax;

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);

				// An item counts as on sale when its sale price parses to a value above zero.
				if (ProductSalePrice != null
						&& Float.parseFloat(ProductSalePrice) > 0) {
					objItem.put("IsOnSaleItems", "1");
				} else {
					objItem.put("IsOnSaleItems", "0");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			arrayItem.put(objItem);
		}

		JSONObject paymentDetailObj1 = null;
		obj = new JSONObject();
		try {
			obj.put("Transaction",  "");
			// This overload is reached only after the charge reply reported response code "1", so
			// the code is sent with an "APPROVED_" prefix.
			obj.put("responsecode", "APPROVED_" + transactionResponse.getResponseCode());
			obj.put("authcode", "" + transactionResponse.getAuthCode());
			obj.put("avsResultCode", "" + transactionResponse.getAvsResultCode());
			obj.put("cvvResultCode", "" + transactionResponse.getCvvResultCode());
			obj.put("CavvResultCode", "" + transactionResponse.getCavvResultCode());
			obj.put("transactionID", "" + transactionResponse.getTransId());
			obj.put("referenceTranscationID", "" + transactionResponse.getRefTransID());
			obj.put("transHash", "" + transactionResponse.getTransHash());
			obj.put("testrequest",  "");
			obj.put("accountNumber", "" + transactionResponse.getAccountNumber());
			obj.put("accounttype", "" + transactionResponse.getAccountType());
			// Only the first gateway message code is sent, wrapped in brackets, for example
			// "[I00001]".
			obj.put("message", "[" + transactionResponse.getMessages().get(0).getCode()
					+ "]");
			obj.put("code", "");
			obj.put("description", "");
			obj.put("CardExpiry", "");
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "" + IsProfileAddress);
			// IsSave is "1" when the account had no address and "0" when it had one.
			if(!IsProfileUpdated){
				obj.put("IsSave", "1");
			}else{
				obj.put("IsSave", "0");
			}
			obj.put("FirstName",
					"" + addressDeliveryModelExist.FirstName);
			obj.put("LastName", "" + addressDeliveryModelExist.LastName);
			obj.put("Address2", "" + addressDeliveryModelExist.Address2);
			obj.put("Address", "" + addressDeliveryModelExist.Address);
			obj.put("City", "" + addressDeliveryModelExist.City);
			obj.put("State", "" + addressDeliveryModelExist.State);
			obj.put("Zip", "" + addressDeliveryModelExist.Zip);
			obj.put("Phone", "" + addressDeliveryModelExist.Phone);
			obj.put("CountryId", "" + addressDeliveryModelExist.CountryId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		paymentDetailObj1 = obj;

		// formation of paymentdetail array
		JSONArray array = new JSONArray();
		array.put(paymentDetailObj1);

		// final order json creation starts here
		JSONObject json = new JSONObject();
		try {
			/*
			 * Payment Details
			 */
			json.put(
					AppConstant.ADD_ORDER_API_KEYS.PaymentDetails.getKey(),
					array);

			/*
			 * CustomerProfileId
			 */
			if (!TextUtils.isEmpty(customerProfileId)) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CutomerProfileId.getKey(),
						customerProfileId);
			}
			/*
			 * Items of Shopping Cart
			 */
			json.put(AppConstant.ADD_ORDER_API_KEYS.items.getKey(), arrayItem);

			/*
			 * Delivery Slot
			 */
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryDate
					.getKey(), ""
					+ datePicker.getText().toString());
			// The selected spinner labels, such as "10:00 AM", are sent as displayed.
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryTimeFrom.getKey(), ""
					+ spinnerDropDownFrom.getSelectedItem().toString());
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryTimeTo.getKey(), ""
					+ spinnerDropDownTo.getSelectedItem().toString());

			/*
			 * Coupon Id and name and coupon value
			 */

			if (validateCouponModel != null
					&& validateCouponModel.Result
							.equalsIgnoreCase("Success")) {
				// Coupon fields are sent only for a coupon the server accepted, with the discount
				// rounded to cents.
				json.put(AppConstant.ADD_ORDER_API_KEYS.CouponId
						.getKey(), ""
						+ validateCouponModel.CouponId);
				json.put(AppConstant.ADD_ORDER_API_KEYS.CouponCode.getKey(), ""
						+ validateCouponModel.CouponCode);
				json.put(AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount.getKey(),
						"" + Utility.round(couponDisc.floatValue(), 2));
			}

			/*
			 * Additional Discount
			 */
			if (productDisc.floatValue() > 0) {
				// The product discount is sent unrounded, as a float string.
				json.put(AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount.getKey(),
						"" + productDisc.floatValue());
			}

			// Sends the charge setProductFinalCost applied, which is zero once the delivery limit
			// is reached.
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges.getKey(),
					"" + AppConstant.DELIVERY_CHARGES_APPLIED);

			// Index 2 of orderTotals holds the tax, so the array needs at least three elements.
			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax
					.getKey(), ""
					+ Utility.round(orderTotals[2].floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.TipsForDriver
					.getKey(), ""
					+ Utility.round(calculatedTip.floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.AuthenticationId.getKey(), ""
					+ AppConstant.UserId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), "" + mRemarkText);

			// A new random id is generated each time the order JSON is built.
			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset.getKey(),
					"" + getCurrentTimezoneOffset());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone().getDisplayName());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone().getDisplayName(false, java.util.TimeZone.SHORT));

			// Device time uses the pattern "dd/MM/yyyy HH:mm:ss a", a 24-hour clock followed by
			// the AM/PM marker.
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTime.getKey(),
					"" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a")
							.format(java.util.Calendar.getInstance().getTime()));

			// Marks the order as paid, since both builders run only after a successful charge.
			json.put(AppConstant.ADD_ORDER_API_KEYS.IsSuccessOrder.getKey(), "1");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		addOrderModel.order = json;
		return addOrderModel;
	}

	/**
	 * Builds the same add-order JSON for a new-card charge. The payment details come from the
	 * gateway Result and include the card expiry from the request.
	 */
	private AddOrderModel getAddOrderStatus(Result result) {
		AddOrderModel addOrderModel = new AddOrderModel();

		/*
		 * Items of Shopping Cart
		 */
		JSONArray arrayItem = new JSONArray();
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			JSONObject objItem = new JSONObject();
			try {
				String ProductID = "";
				String ProductSalePrice = "";
				String QuantityPlaced = "";
				String productPrice = "";
				String productTax = "";
				ProductModel modelShopping;
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
						.containsKey(activity.getResources().getString(R.string.list_beer))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources().getString(
											R.string.list_beer));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					productPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					productTax = modelShopping.GetBeerList.get(0).ProductTax;
				}
				else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(R.string.list_deal))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources()
											.getString(R.string.list_deal));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					productPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					productTax = modelShopping.GetBeerList.get(0).ProductTax;
				}
				else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(R.string.list_fav))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).get(
									activity.getResources()
											.getString(R.string.list_fav));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					productPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					productTax = modelShopping.GetBeerList.get(0).ProductTax;
				}

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);

				if (ProductSalePrice != null
						&& Float.parseFloat(ProductSalePrice) > 0) {
					objItem.put("IsOnSaleItems", "1");
				} else {
					objItem.put("IsOnSaleItems", "0");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			arrayItem.put(objItem);
		}

		JSONObject paymentDetailObj1 = null;
		JSONObject obj = new JSONObject();
		try {
			obj.put("Transaction", "");
			// The response code enum's name and its numeric code are joined with an underscore.
			obj.put("responsecode", result.getResponseCode() + "_" + result.getResponseCode().getCode());
			obj.put("authcode", "" + result.getAuthCode());
			obj.put("avsResultCode", "" + result.getAvsResultCode());
			obj.put("cvvResultCode", "");
			obj.put("CavvResultCode", "" + result.getCavvResultCode());
			obj.put("transactionID", "" + result.getTransId());
			obj.put("referenceTranscationID", "" + result.getRefTransId());
			obj.put("transHash", "" + result.getTransHash());
			obj.put("testrequest", "");
			obj.put("accountNumber", "" + result.getAccountNumber());
			obj.put("accounttype", "" + result.getAccountType());
			obj.put("message", "" + result.getMessages());
			obj.put("code", "");
			obj.put("description", "");
			// Expiry is written as month "/" full year, taken from the card sent with the
			// transaction.
			obj.put("CardExpiry", result.getRequestTransaction().getCreditCard().getExpirationMonth() + "/"
					+ result.getRequestTransaction().getCreditCard().getExpirationYear());
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "" + IsProfileAddress);
			if(!IsProfileUpdated){
				obj.put("IsSave", "1");
			}else{
				obj.put("IsSave", "0");
			}
			obj.put("FirstName",
					"" + addressDeliveryModelExist.FirstName);
			obj.put("LastName", "" + addressDeliveryModelExist.LastName);
			obj.put("Address2", "" + addressDeliveryModelExist.Address2);
			obj.put("Address", "" + addressDeliveryModelExist.Address);
			obj.put("City", "" + addressDeliveryModelExist.City);
			obj.put("State", "" + addressDeliveryModelExist.State);
			obj.put("Zip", "" + addressDeliveryModelExist.Zip);
			obj.put("Phone", "" + addressDeliveryModelExist.Phone);
			obj.put("CountryId", "" + addressDeliveryModelExist.CountryId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		paymentDetailObj1 = obj;

		// formation of paymentdetail array
		JSONArray array = new JSONArray();
		array.put(paymentDetailObj1);

		// final order json creation starts here
		JSONObject json = new JSONObject();
		try {
			/*
			 * Payment Details
			 */
			json.put(AppConstant.ADD_ORDER_API_KEYS.PaymentDetails.getKey(), array);

			/*
			 * CustomerProfileId
			 */
			if (!TextUtils.isEmpty(customerProfileId)) {
				json.put(AppConstant.ADD_ORDER_API_KEYS.CutomerProfileId.getKey(),
						customerProfileId);
			}
			/*
			 * Items of Shopping Cart
			 */
			json.put(AppConstant.ADD_ORDER_API_KEYS.items.getKey(), arrayItem);

			/*
			 * Delivery Slot
			 */
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryDate.getKey(),
					"" + datePicker.getText().toString());
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryTimeFrom.getKey(),
					"" + spinnerDropDownFrom.getSelectedItem().toString());
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryTimeTo.getKey(),
					"" + spinnerDropDownTo.getSelectedItem().toString());

			/*
			 * Coupon Id and name and coupon value
			 */

			if (validateCouponModel != null
					&& validateCouponModel.Result.equalsIgnoreCase("Success")) {
				json.put(AppConstant.ADD_ORDER_API_KEYS.CouponId.getKey(),
						"" + validateCouponModel.CouponId);
				json.put(AppConstant.ADD_ORDER_API_KEYS.CouponCode.getKey(),
						"" + validateCouponModel.CouponCode);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount.getKey(),
						"" + Utility.round(couponDisc.floatValue(), 2));
			}

			/*
			 * Additional Discount
			 */
			if (productDisc.floatValue() > 0) {
				json.put(AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount.getKey(),
						"" + productDisc.floatValue());
			}

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges.getKey(),
					"" + AppConstant.DELIVERY_CHARGES_APPLIED);

			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(),
					"" + Utility.round(orderTotals[2].floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.TipsForDriver.getKey(),
					"" + Utility.round(calculatedTip.floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.AuthenticationId.getKey(), ""
					+ AppConstant.UserId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), "" + mRemarkText);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset.getKey(),
					"" + getCurrentTimezoneOffset());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone()
							.getDisplayName());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone()
							.getDisplayName(false, java.util.TimeZone.SHORT));

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTime.getKey(),
					"" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a")
							.format(java.util.Calendar.getInstance().getTime()));

			json.put(AppConstant.ADD_ORDER_API_KEYS.IsSuccessOrder.getKey(), "1");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		addOrderModel.order = json;
		return addOrderModel;
	}

	public void startPreview() {
		Camera camera = Camera.open();
		if (camera != null) {
			setCameraDisplayOrientation(getActivity(), camera);
			camera.startPreview();
		}
	}

	/**
	 * Converts the display rotation to degrees and combines it with the sensor orientation of
	 * camera 0. Front cameras are mirrored, so their angle is inverted.
	 */
	public void setCameraDisplayOrientation(Context context, Camera mCamera) {
		Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		Camera.getCameraInfo(0, info);

		int degrees = 0;
		int rotation = getDeviceCurrentOrientation(context);
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break; // Natural orientation
		case Surface.ROTATION_90:
			degrees = 90;
			break; // Landscape left
		case Surface.ROTATION_180:
			degrees = 180;
			break;// Upside down
		case Surface.ROTATION_270:
			degrees = 270;
			break;// Landscape right
		}
		int result;
		// Front camera: a 270° sensor at rotation 0 gives (270 + 0) % 360 = 270, then (360 − 270)
		// % 360 = 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			// Back camera: a 90° sensor with the device at 90° gives (90 − 90 + 360) % 360 = 0.
			result = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(result);
	}

	/**
	 * Starts a card.io scan that requires expiry, CVV and postal code. The result returns through
	 * onActivityResult. Without the camera permission, it requests the permissions instead, and
	 * case 201 retries the scan once the camera is granted.
	 */
	public void onScanPress(View v) {
		if (hasPermission(perms[2])) {
			if (CardIOActivity.canReadCardWithCamera()) {
				Intent scanIntent = new Intent(activity, CardIOActivity.class);
				scanIntent.putExtra("io.card.payment.intentSenderIsPayPal",
						false);
				scanIntent.putExtra("io.card.payment.requireExpiry", true);
				scanIntent.putExtra("io.card.payment.scanExpiry", true);
				scanIntent.putExtra("io.card.payment.requireCVV", true);
				scanIntent.putExtra("io.card.payment.requirePostalCode", true);
				scanIntent.putExtra("io.card.payment.suppressManual", false);

				startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
				Utility.ShowToast("scan started", activity);
			} else {
				Utility.ShowToast("scan failed to read with camera", activity);
			}
		} else {
			// Requests the whole perms array, so grantResults in case 201 has the camera at index
			// 2.
			requestPermissions(perms, cameraPersCode);
		}
	}

    /**
     * Binds the views of this class and sets up their listeners.
     */
    private void bindViews() {
        // Binds the card form, the saved-card list and the store policy link, installs the card
        // and expiry formatters, and wires the payment buttons.
        cardNumber = (EditText) view.findViewById(R.id.card_number);
        expDate = (EditText) view.findViewById(R.id.expiration_date);
        cvv2 = (EditText) view.findViewById(R.id.CVV2);
        zipcode = (EditText) view.findViewById(R.id.zip_code);
        questionMarkButton = (ImageButton) view.findViewById(R.id.question_mark);
        submitButton = (Button) view.findViewById(R.id.pay_now_button);
        cardPaymentLayout = (LinearLayout) view.findViewById(R.id.authorize_layout_total_deliver);
        savedCardsRecyclerView = (RecyclerView) view.findViewById(R.id.savedCatrdsRecyclerView);
        savedCardsRecyclerView.setHasFixedSize(true);
        savedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        savedCardsLayout = (RelativeLayout) view.findViewById(R.id.saved_card_layout);
        otherCardsLayout = (RelativeLayout) view.findViewById(R.id.other_card_layout);
        savedCardArrow = (ImageView) view.findViewById(R.id.saved_card_arrow);
        otherCardArrow = (ImageView) view.findViewById(R.id.other_card_arrow);
        checkBoxSaveCard = (CheckBox) view.findViewById(R.id.checkboxSaveCard);
        storepolicy = (TextView) view.findViewById(R.id.store_Policy);
        // The policy link is shown only for non-empty policy text. Otherwise the link is hidden.
        if (StorePolicy != null && StorePolicy != " " && !TextUtils.isEmpty(StorePolicy)) {
            storepolicy.setText(Html.fromHtml("<p><u>Privacy, Security & Refund Policy</u></p>"));
            storepolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStorePolicyPopup();
                }
            });
        } else {
            storepolicy.setVisibility(View.GONE);
        }
        formatCreditCard();/*to format credit card*/
        formatExpDate();/*to format exp date card*/

        setUpOnClick();

        cardPaymentLayout = (LinearLayout) view.findViewById(R.id.authorize_layout_total_deliver);
        savedCardsRecyclerView = (RecyclerView) view.findViewById(R.id.savedCatrdsRecyclerView);
        savedCardsRecyclerView.setHasFixedSize(true);
        savedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        savedCardsLayout = (RelativeLayout) view.findViewById(R.id.saved_card_layout);
        otherCardsLayout = (RelativeLayout) view.findViewById(R.id.other_card_layout);
        savedCardArrow = (ImageView) view.findViewById(R.id.saved_card_arrow);
        otherCardArrow = (ImageView) view.findViewById(R.id.other_card_arrow);
        checkBoxSaveCard = (CheckBox) view.findViewById(R.id.checkboxSaveCard);
        checkBoxSaveCard.setBackgroundColor(Color.TRANSPARENT);
        checkBoxSaveCard.setTextColor(getResources().getColor(R.color.black_color));

        // The saved-card list and the new-card form are toggled so that one is shown and the other
        // hidden, with the arrows rotated to match.
        savedCardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(savedCardsRecyclerView.getVisibility()==View.VISIBLE){
                    savedCardArrow.setRotation(270);
                    otherCardArrow.setRotation(0);
                    savedCardsRecyclerView.setVisibility(View.GONE);
                    if(cardPaymentLayout.getVisibility()!=View.VISIBLE){
                        cardPaymentLayout.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    savedCardArrow.setRotation(0);
                    otherCardArrow.setRotation(270);
                    savedCardsRecyclerView.setVisibility(View.VISIBLE);
                    if(cardPaymentLayout.getVisibility()==View.VISIBLE) {
                        cardPaymentLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        otherCardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardPaymentLayout.getVisibility()==View.VISIBLE){
                    cardPaymentLayout.setVisibility(View.GONE);
                    if(savedCardsRecyclerView.getVisibility()!=View.VISIBLE) {
                        savedCardsRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    cardPaymentLayout.setVisibility(View.VISIBLE);
                    if(savedCardsRecyclerView.getVisibility()==View.VISIBLE){
                        savedCardsRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * this will provide store policy information in pop up window.
     */
    protected void showStorePolicyPopup() {

        // The popup is 260 pixels shorter than the screen and drawn 10 pixels below centre.
        pwindo = new PopupWindow(storePolicyLayout, metrics.widthPixels, metrics.heightPixels - 260, true);
        pwindo.setAnimationStyle(R.anim.abc_slide_in_top);
        pwindo.setTouchable(true);
        pwindo.setFocusable(true);
        pwindo.showAtLocation(storePolicyLayout, Gravity.CENTER, 0, 10);
    }

    /**
     * This TextWatcher inserts a space after every 4 digits of the card number, checks the card brand
     * and number, and limits the CVV2 length for the detected brand
     */
    private void formatCreditCard() {
        // Typing "12345" becomes "1234 5". The setText call re-enters this watcher at length 6,
        // where nothing more happens. The same insertion happens at lengths 10 and 15, so sixteen
        // digits end as "1234 5678 9012 3456".
        cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumText = cardNumber.getText().toString();
                cardNumberLen = cardNumber.getText().length();
                // A space is inserted before the last character only when that character is not
                // already a space, so deleting back over a space does not add another.
                if (cardNumberLen == 5 || cardNumberLen == 10 || cardNumberLen == 15) {
                    if (!String.valueOf(cardNumber.getText().toString().charAt(cardNumberLen - 1)).equals(" ")) {
                        cardNumber.setText(new StringBuilder(cardNumText).insert(cardNumText.length() - 1, " ").toString());
                        cardNumber.setSelection(cardNumber.getText().length()); // move cursor to end
                    }
                }
                // The brand is checked only after a digit, not after a space, on the number with
                // spaces removed. A known brand that passes Utility.isValid turns the text green.
                if (!cardNumText.endsWith(" ")) {
                    String cardNoTxt = cardNumber.getText().toString().replace(" ", "");
                    if (Utility.CardType.detect(cardNoTxt) != Utility.CardType.UNKNOWN && Utility.isValid(cardNoTxt)) {
                        cardNumber.setTextColor(Color.parseColor("#3cba54"));

                        InputFilter[] filterArray = new InputFilter[1];
                        // The CVV limit is 4 digits for American Express and 3 otherwise. The CVV
                        // text is cleared each time the number changes while it reads as valid.
                        if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS) {
                            filterArray[0] = new InputFilter.LengthFilter(4);
                        } else {
                            filterArray[0] = new InputFilter.LengthFilter(3);
                        }

                        cvv2.setFilters(filterArray);
                        cvv2.getText().clear();
                    } else {
                        cardNumber.setTextColor(Color.RED);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This TextWatcher formats the expiration date as MM/YY while the user types
     */
    private void formatExpDate() {

        // Builds an "MM/YY" expiry while typing. A first digit from 2 to 9 gets a leading zero, so
        // "5" becomes "05". "13" becomes "013", and the slash insertion at length 3 turns that
        // into "01/3". Typing "123" gives "12/3".
        expDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String expDateText = expDate.getText().toString();
                expDateLen = expDateText.length();
                // A first digit of 0 or 1 is kept, since it can start a two-digit month.
                if (expDateLen == 1) {
                    if (!String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("1") && !String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("0")) {
                        expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 1, "0").toString());
                        expDate.setSelection(expDateLen); // move cursor to end
                    }
                } else if (expDateLen == 2) {
                    // After a leading "1", a second digit above 2 cannot form a month, so a zero
                    // is put in front.
                    if (String.valueOf(expDate.getText().toString().charAt(expDateLen - 2)).equals("1")) {
                        int remainingString = Integer.parseInt(expDate.getText().toString().substring(1));
                        if (remainingString > 2) {
                            expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 2, "0").toString());
                            expDateText = expDate.getText().toString();
                            expDateLen = expDateText.length();
                        }
                    }
                }
                // At three characters without a slash, the slash goes before the last digit.
                if (expDateLen == 3 && !expDateText.contains("/")) {
                    if (!String.valueOf(expDate.getText().toString().charAt(0)).equals("/") && !String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("/")) {

                        expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 1, "/").toString());
                        expDate.setSelection(expDateLen); // move cursor to end
                    }
                }
                if (expDateText.endsWith(" ")) {

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This function used on click on multiple button that what mentioned
     */
    private void setUpOnClick() {

        /**
         * This onClickListener shows information about the card security code when the question
         * mark is clicked.
         */
        questionMarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                provideQueryInformation();
            }
        });


        /**
         * This Editor Listener hides the keyboard and starts the payment when the user presses done
         * on the zip code field
         */

        zipcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // The Done key on the zip field runs the same checks as callPaymentAction with the
            // new-card action: the cart must be non-empty, the date and slot are checked, and the
            // form or profile address is then validated.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(zipcode.getWindowToken(), 0);

                    if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                        AUTHACTION = NORMALCREDITACTION;
                        if (checkDeliveryDateTime()) {
                            if (view.findViewById(R.id.view_address_add).getVisibility() == View.VISIBLE) {
                                if (checkValidation()) {
                                    vCall = VALIDATE_CALL.ADDRESS_NEW;
                                    makeCallToAddressValidator(vCall);
                                }
                            } else {
                                if (where.equalsIgnoreCase("No address found"))
                                    Utility.ShowToast("Please enter delivery address!", activity);
                                else {
                                    vCall = VALIDATE_CALL.ADDRESS_PROFILE;
                                    makeCallToAddressValidator(vCall);
                                }
                            }
                        }

                    } else {
                        Utility.ShowToast("No item in Shopping Cart!", activity);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        /**
         * This Listener used as user want to submit order after enter all mandatory information.
         */
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.HideKeyboard(activity);
                callPaymentAction(NORMALCREDITACTION);
            }
        });
    }


    /**
     * Common method will call on different click listner
     *
     * @param typeOfAction the payment action to perform
     */
    private void callPaymentAction(int typeOfAction) {
        // The action is stored in AUTHACTION before validation, because the validator reply
        // continues to attemptSubmit and later to startTransaction, which both read it.
        AUTHACTION = typeOfAction;

        if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
            if (checkDeliveryDateTime()) {
                if (view.findViewById(R.id.view_address_add).getVisibility() == View.VISIBLE) {
                    if (checkValidation()) {
                        vCall = VALIDATE_CALL.ADDRESS_NEW;
                        makeCallToAddressValidator(vCall);
                    }
                } else {
                    if (where.equalsIgnoreCase("No address found"))
                        Utility.ShowToast("Please enter delivery address!", activity);
                    else {
                        vCall = VALIDATE_CALL.ADDRESS_PROFILE;
                        makeCallToAddressValidator(vCall);
                    }
                }
            }
        } else {
            Utility.ShowToast("No item in Shopping Cart!", activity);
        }
    }


    /**
     * check for delivary date,time and coupon code with validation
     */
    public boolean checkDeliveryDateTime() {
        // Needs a date, a From slot that is not "Closed", and no coupon code typed without
        // pressing Apply while Apply is still enabled.
        boolean matched = true;
        if (!(datePicker.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("Delivery Date is required.", activity);
            matched = false;
        } else if (!(spinnerDropDownFrom.getSelectedItem().toString().length() > 0)
                || spinnerDropDownFrom.getSelectedItem().toString().equalsIgnoreCase("Closed")) {
            Utility.ShowToast("Delivery Time is required.", activity);
            matched = false;
        } else if (view.findViewById(R.id.layout_coupon_minus).getVisibility() == View.VISIBLE) {
            if (((TextView) view.findViewById(R.id.delivery_coupon_code)).getText().length() > 0
                    && view.findViewById(R.id.apply).isEnabled()) {
                Utility.ShowToast("Please click on apply button to avail discount.", activity);
                matched = false;
            }
        }

        return matched;
    }


    /**
     * in delivery page,this method is used for to validating layout pattern.
     * Each address field is required unless all the other address fields are empty.
     */
    public boolean checkValidation() {
        // First and last name are already known to be non-blank when the nested checks run, so
        // each "all other fields empty" alternative is false. Address, city, a state past position
        // 0 and zip are therefore all required, in that order, followed by the zip length and
        // phone checks.
        boolean matched = true;
        if (!(delivery_first_name.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("First name required.", activity);
            matched = false;
        } else if (!(delivery_last_name.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("Last name required.", activity);
            matched = false;
        } else if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0
                && delivery_last_name.getText().length() <= 0 && delivery_city.getText().length() <= 0
                && delivery_state.getSelectedItemPosition() <= 0 && delivery_zip.getText().length() <= 0)
                || delivery_address.getText().toString().trim().length() > 0) {
            if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0
                    && delivery_last_name.getText().length() <= 0 && delivery_address.getText().length() <= 0
                    && delivery_state.getSelectedItemPosition() <= 0 && delivery_zip.getText().length() <= 0)
                    || delivery_city.getText().toString().trim().length() > 0) {
                if ((delivery_apartment.getText().length() <= 0
                        && delivery_first_name.getText().length() <= 0 && delivery_last_name.getText().length() <= 0
                        && delivery_address.getText().length() <= 0 && delivery_city.getText().length() <= 0
                        && delivery_zip.getText().length() <= 0)
                        || delivery_state.getSelectedItemPosition() > 0) {
                    if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0 && delivery_last_name.getText().length() <= 0
                            && delivery_address.getText().length() <= 0 && delivery_city.getText().length() <= 0
                            && delivery_state.getSelectedItemPosition() <= 0) ||
                            delivery_zip.getText().toString().trim().length() > 0) {
                        // A zip of one to four characters is refused, as is a phone with fewer
                        // than ten digits once non-digits are stripped.
                        if (delivery_zip.getText().length() > 0 && delivery_zip.getText().length() < 5) {
                            Utility.ShowToast("Zip code must be 5 digits.", activity);
                            matched = false;
                        } else if (!(Utility.stripNonDigits(delivery_phone.getText().toString().trim())
                                .length() > 0)) {
                            Utility.ShowToast("Phone number is required.", activity);
                            matched = false;
                        } else if (Utility.stripNonDigits(delivery_phone.getText().toString().trim())
                                .length() < 10) {
                            Utility.ShowToast("Phone number must be 10 digit.", activity);
                            matched = false;
                        }
                    } else {
                        Utility.ShowToast("Zip code is required.", activity);
                        matched = false;
                    }
                } else {
                    Utility.ShowToast("State is required.", activity);
                    matched = false;
                }
            } else {
                Utility.ShowToast("City is required.", activity);
                matched = false;
            }
        } else {
            Utility.ShowToast("Address is required.", activity);
            matched = false;
        }

        return matched;
    }



    /**
     * This function used to pop up information about the card security code before paying
     */
    public void provideQueryInformation() {
        // Shows the CVV help dialog through the platform fragment manager, tagged "swipecard".
        DialogFragment cvv2Info = DevInfoFragment.newInstance(getString(R.string.cvv2_info_message), getString(R.string.cvv2_info_title));
        cvv2Info.show(activity.getFragmentManager(), "swipecard");
    }

    /**
     * Checks the card fields unless a saved profile is being charged. The first invalid field
     * takes focus. When no check fails, the stock synchronization starts, and its reply leads to
     * the transaction.
     */
    public void attemptSubmit(){
        Utility.HideKeyboard(activity);
        boolean cancel = false;
        View focusView = null;

        // A saved-card charge needs no typed card, so cancel stays false and the checks are
        // skipped.
        if (AUTHACTION !=  AUTHCHARGEPAYMENTACTION) {
            cardNumber = (EditText) view.findViewById(R.id.card_number);
            expDate = (EditText) view.findViewById(R.id.expiration_date);
            cvv2 = (EditText) view.findViewById(R.id.CVV2);
            zipcode = (EditText) view.findViewById(R.id.zip_code);

            cardNumber.setError(null);
            expDate.setError(null);
            cvv2.setError(null);
            zipcode.setError(null);
            final String cardNumberString = cardNumber.getText().toString();

            Log.d(TAG, "Card Length" + String.valueOf(cardNumberString.length()));
            String expDateString = expDate.getText().toString();
            final String cvv2String = cvv2.getText().toString();
            final String zipcodeString = zipcode.getText().toString();

            int cvvLenght;
            String regex = "^3[47][0-9]{13}$";
            // Pad a single-digit month with a leading zero
            if (expDateString.length() != 0) {
                // An expiry shorter than four characters, or without a slash at index 2, gets a
                // leading zero: "1/25" becomes "01/25".
                if(expDateString.length() < 4 || !String.valueOf(expDateString.charAt(2)).equals("/")){
                    String appendExpiry = "0";
                    expDateString = appendExpiry.concat(expDateString);
                    expDate.setText(expDateString);
                }
            }

            String cardNoTxt = cardNumberString.replace(" ","");
            Pattern.compile(regex);
            //Checking for empty credit card number
            if (TextUtils.isEmpty(cardNumberString)) {
                Log.d(TAG, cardNumberString);
                cardNumber.setError("This field is required");
                focusView = cardNumber;
                cancel = true;
            }

            //checking for valid credit card
            if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.UNKNOWN  ||  !Utility.isValid(cardNoTxt)) {
                Log.d(TAG, "Card Length" + String.valueOf(cardNumberString.length()));
                cardNumber.setError(getString(R.string.error_invalid_card_number));
                if (focusView == null)
                    focusView = cardNumber;
                cancel = true;

            } else {
                if (!TextUtils.isDigitsOnly(cardNoTxt)) {
                    cardNumber.setError(getString(R.string.error_invalid_card_number));
                    if (focusView == null)
                        focusView = cardNumber;
                    cancel = true;
                }
            }

            if(Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS)
            {
                cvvLenght = 4;
            }
            else {
                cvvLenght = 3;
            }

            // substring(1) drops the first digit of the four-digit year, and its integer value
            // equals the last two digits while the hundreds digit is 0. Cards whose "YY" is below
            // it are refused as expired.
            String year=String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(1);
            //checking for empty & valid exp date
            if (TextUtils.isEmpty(expDateString)) {
                expDate.setError("This field \n is required");
                if (focusView == null)
                    focusView = expDate;
                cancel = true;
            } else if(!(expDateString.length() >= 5 &&
                    String.valueOf(expDateString.charAt(2)).equals("/"))){
                expDate.setError(getString(R.string.error_invalid_expdate));
                if (focusView == null)
                    focusView = expDate;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(expDateString.substring(0, 2)) || !TextUtils.isDigitsOnly(expDateString.substring(3, 5))) {
                    expDate.setError(getString(R.string.error_invalid_expdate));
                    if (focusView == null)
                        focusView = expDate;
                    cancel = true;
                } else {

                    // The month must be from 01 to 12 before the year is compared.
                    if (Integer.valueOf(expDateString.substring(0, 2)) <=  Integer.valueOf(12) &&
                            Integer.valueOf(expDateString.substring(0, 2)) >  Integer.valueOf(0))

                    {
                        if(Integer.valueOf(expDateString.substring(3, 5)) < Integer.valueOf(year)){
                            expDate.setError(getString(R.string.error_expired_expdate));
                            if (focusView == null)
                                focusView = expDate;
                            cancel = true;
                        }

                    } else {
                        expDate.setError(getString(R.string.error_invalid_expdate));
                        if (focusView == null)
                            focusView = expDate;
                        cancel = true;
                    }
                }
            }

            //checking for empty & valid cvv
            if (TextUtils.isEmpty(cvv2String)) {
                cvv2.setError("This field is required");
                if (focusView == null)
                    focusView = cvv2;
                cancel = true;
            } else if(cvv2String.length() < cvvLenght){
                cvv2.setError("Please enter "+cvvLenght+" digit valid cvv2");
                if (focusView == null)
                    focusView = cvv2;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(cvv2String)) {
                    cvv2.setError(getString(R.string.error_invalid_cvv2));
                    if (focusView == null)
                        focusView = cvv2;
                    cancel = true;
                }
            }

            //checking for empty & valid zipcode
            if (TextUtils.isEmpty(zipcodeString)) {
                zipcode.setError("This field is required");
                if (focusView == null)
                    focusView = zipcode;
                cancel = true;
            } else if(zipcode.length() < 5){
                zipcode.setError(getString(R.string.error_invalid_zipcode));
                if (focusView == null)
                    focusView = zipcode;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(zipcodeString)) {
                    zipcode.setError(getString(R.string.error_invalid_zipcode));
                    if (focusView == null)
                        focusView = zipcode;
                    cancel = true;
                }
            }

        }
        // focusView is set whenever cancel is true, so focusing it is the only thing that happens
        // on failure.
        if (cancel) {
            focusView.requestFocus();
        } else {
            makeCallToSynchronizationAPI();
        }
    }

    /**
     * Splits the "MM/YY" expiry and stores the year as YY + 2000. The card number and masked tail
     * come from cardNumText with its spaces. For a nineteen-character "1234 5678 9012 3456",
     * substring(15, 19) is "3456". Both expiry parts and at least fifteen characters must be
     * present.
     */
    public void processCreditCardInfo(){

            creditCard = CreditCard.createCreditCard();
            final String[] expDateArray = expDate.getText().toString().split("/");
            creditCard.setExpirationMonth(expDateArray[0]);
            int expYear = Integer.valueOf(expDateArray[1]) + 2000;
            creditCard.setExpirationYear(String.valueOf(expYear));
            creditCard.setCreditCardNumber(cardNumText);
            creditCard.setCardCode(cvv2.getText().toString());
            String maskedCardNo = cardNumText.substring(15, cardNumber.length());
            creditCard.setAnetDuplicatemaskedCardNumber(maskedCardNo);
    }

    /**
     * Creates the success callback, saves the remarks, then starts the charge chosen by
     * AUTHACTION. 100 runs the new-card task and 112 charges the saved profile. Other actions do
     * nothing here.
     */
    public void startTransaction() {

        onTransactionCallback = new OnTransactionCallback() {

            @Override
            public void onSuccessCall(Result result) {

                // A transaction id of "0" is reported as a test-mode success.
                confirmatioNo = result.getTransId();
                if (confirmatioNo.equalsIgnoreCase("0")) {
                    Utility.ShowToast("Transaction Successful on Test Mode.", activity);
                } else {
                    Utility.ShowToast("Transaction Successful.", activity);
                }

                // With Save Card checked, the card is stored before ordering: a new customer
                // profile is created from the transaction when none exists, otherwise a payment
                // profile is added. Both paths end in the add-order request whatever the save
                // outcome.
                if(checkBoxSaveCard.isChecked()) {
                    if(customerProfileId.isEmpty()){
                        makeCallCreateProfileFromTransaction(result);
                    }else{
                        makeCallCreatePaymentProfile(result);
                    }
                }else{
                    makeCallToAddOrderAPI(result);
                }
            }
        };

       mRemarkText = mRemark.getText().toString();

            switch (AUTHACTION) {
                case 100:
                    // The discount passed to the task is discountinfo plus the club and sale
                    // savings, matching the deductions used in the displayed total.
                    transactionTask = new
                            ExecuteTransactionTask(activity, activity, getFragmentManager(),
                            discountinfo.add(new BigDecimal(totalSavings)), calculatedTip, creditCard, paymentOrder, orderTotals,
                            mRemarkText, appLoginId, transactionKey, isLive, onTransactionCallback,myAccountModel,
                            addressDeliveryModelExist,zipcode.getText().toString(),false,null);
                    transactionTask.execute();
                    break;
                case 112:
                    makeCallToChargePaymentProfile();
                    break;
                default:
                    break;
            }

    }

    private void displayErrorMessage(final Result result) {
        switch (result.getResponseCode().getCode()) {
            default:
                return;
        }
    }

    /**
     * Deletes the saved card at the given position of the last fetched profile, so
     * getCustomerProfileAPIResponse must already be loaded. On a result code of "ok" it reloads
     * the profile to refresh the list.
     */
    protected void makeCallToDeletePaymentProfile(int position) {
        try {

            APIManager.getSharedInstance().showDialog(true);
            Log.d(TAG, new Gson().toJson(getCustomerProfileAPIResponse));

            final PaymentProfile paymentProfile = getCustomerProfileAPIResponse.getProfile().getPaymentProfiles().get(position);

            JSONObject deletePaymentProfile = new JSONObject();
            JSONObject childDeleteProfile = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            childDeleteProfile.put("merchantAuthentication", merchantAuthObj);
            childDeleteProfile.put("customerProfileId", getCustomerProfileAPIResponse.getProfile().getCustomerProfileId());
            childDeleteProfile.put("customerPaymentProfileId", paymentProfile.getCustomerPaymentProfileId());
            deletePaymentProfile.put("deleteCustomerPaymentProfileRequest", childDeleteProfile);

            // The JSON body is sent through getBody as the POST body of a Volley StringRequest to
            // AUTHORIZEURL.
            RequestQueue queue = RequestData.getRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("String Response", "" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject messageObject = object.getJSONObject("messages");
                        String resultCode = messageObject.getString("resultCode");
                        APIManager.getSharedInstance().showDialog(false);

                        if (resultCode.equalsIgnoreCase("ok")) {
                            Utility.ShowToast("Your saved card deleted successfully!!", getActivity());

                            makeCallGetCustomerProfile();


                        } else {
                            Utility.ShowToast("Unable to delete your saved card please try after some time!!", getActivity());
                        }
                    } catch (JSONException e) {
                        APIManager.getSharedInstance().showDialog(false);
                        Utility.ShowToast("Something went wrong please try after some time!!", getActivity());
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    final String requestBody = deletePaymentProfile.toString();
                    return requestBody.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the customer profile. When payment profiles exist, the saved-card list is shown and
     * the new-card form hidden. Otherwise only the form remains. A network error also shows the
     * form.
     */
    private void makeCallGetCustomerProfile() {

        if(Utility.isNetworkConnected(getActivity())) {

            try {

                APIManager.getSharedInstance().showDialog(true);

                JSONObject jsonObject = new JSONObject();
                JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
                jsonObject.put("merchantAuthentication", merchantAuthObj);
                jsonObject.put("customerProfileId", customerProfileId);
                jsonObject.put("includeIssuerInfo", "true");
                JSONObject getCustomerProfileObj = new JSONObject();
                getCustomerProfileObj.put("getCustomerProfileRequest", jsonObject);

                RequestQueue queue = RequestData.getRequestQueue(getActivity());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("String Response", "" + response);

                        // Gson maps the reply onto GetCustomerProfileAPIResponse. The list is used
                        // only when the result code is "ok" and a profile is present.
                        getCustomerProfileAPIResponse = new Gson().fromJson(response, GetCustomerProfileAPIResponse.class);

                        if (getCustomerProfileAPIResponse.getMessages().getResultCode().equalsIgnoreCase("ok") && getCustomerProfileAPIResponse.getProfile() != null) {
                            List<PaymentProfile> paymentProfiles = getCustomerProfileAPIResponse.getProfile().getPaymentProfiles();
                            if (paymentProfiles != null && paymentProfiles.size() > 0) {

                                savedCardArrow.setRotation(0);
                                otherCardArrow.setRotation(270);
                                savedCardsLayout.setVisibility(View.VISIBLE);
                                otherCardsLayout.setVisibility(View.VISIBLE);
                                cardPaymentLayout.setVisibility(View.GONE);
                                savedCardsRecyclerView.setVisibility(View.VISIBLE);
                                SavedCardsAdapter savedCardsAdapter = new SavedCardsAdapter(getCustomerProfileAPIResponse.getProfile().getPaymentProfiles(), getActivity(), FragmentOrderDeliver.this);
                                savedCardsRecyclerView.setAdapter(savedCardsAdapter);
                            }
                            else {
                                savedCardsLayout.setVisibility(View.GONE);
                                otherCardsLayout.setVisibility(View.GONE);
                                savedCardsRecyclerView.setVisibility(View.GONE);
                                cardPaymentLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        APIManager.getSharedInstance().showDialog(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        APIManager.getSharedInstance().showDialog(false);
                        Log.d("String Error", "" + volleyError.getLocalizedMessage());
                        cardPaymentLayout.setVisibility(View.VISIBLE);
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        final String requestBody = getCustomerProfileObj.toString();
                        return requestBody.getBytes();
                    }
                };
                queue.add(stringRequest);
                queue.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            Utility.ShowToast("No internet connection!!",getActivity());
        }
    }

    /**
     * Stores the chosen payment profile id and CVV for makeCallToChargePaymentProfile, then runs
     * the usual date, address and synchronization checks with the saved-card action.
     */
    protected void callPaymentTansaction(String paymentProfileId, String cvvCode) {
        this.paymentProfileId = paymentProfileId;
        this.cvvCode = cvvCode;
        callPaymentAction(AUTHCHARGEPAYMENTACTION);
    }
    /*Order total with delivery charges and tip, less product, coupon and savings discounts*/
    public BigDecimal returnTotal(){
        // Items $100 + tax $8.90 + delivery $5 + tip $0, less discounts $15 and savings $0, gives
        // $98.90.
        BigDecimal costTemp = orderTotals[1].add(orderTotals[2]).add(AppConstant.DELIVERY_CHARGES_APPLIED).add(calculatedTip);
        costTemp = costTemp.subtract(productDisc.add(couponDisc));
        costTemp = costTemp.subtract(new BigDecimal(totalSavings));
        return costTemp;

    }

    /**
     * Sends an authOnlyTransaction for the returnTotal amount, with the tax and a shipping address
     * taken from the account profile, charged to the stored profile and CVV. Success needs result
     * code "ok" and response code "1" before the order is placed. Any other outcome, or a reply
     * that fails to parse, shows a failure toast and goes back.
     */
    private void makeCallToChargePaymentProfile() {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createTransactionRequest = new JSONObject();
            JSONObject createTransactionRequestObj = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            createTransactionRequestObj.put("merchantAuthentication", merchantAuthObj);
            createTransactionRequestObj.put("refId", AppConstant.StoreId);

            JSONObject transactionRequest = new JSONObject();
            transactionRequest.put("transactionType", "authOnlyTransaction");
            transactionRequest.put("amount", "" + Utility.round(returnTotal().floatValue(), 2));

            JSONObject profileObj = new JSONObject();
            profileObj.put("customerProfileId", customerProfileId);
            JSONObject paymentProfileObj = new JSONObject();
            paymentProfileObj.put("paymentProfileId", paymentProfileId);
            paymentProfileObj.put("cardCode", cvvCode);
            profileObj.put("paymentProfile", paymentProfileObj);
            transactionRequest.put("profile", profileObj);

            JSONObject taxObj = new JSONObject();
            taxObj.put("amount", Utility.round(orderTotals[2].floatValue(), 2));
            taxObj.put("name", "Sale Tax");
            taxObj.put("description", "Sale Tax");
            transactionRequest.put("tax", taxObj);

            // Address2 is appended to the address with no separator between them.
            JSONObject shipToObj = new JSONObject();
            shipToObj.put("firstName", myAccountModel.FirstName);
            shipToObj.put("lastName", myAccountModel.LastName);
            shipToObj.put("company", "");
            String address = myAccountModel.Address;
            if (myAccountModel.Address2.trim().length() > 0) {
                address += myAccountModel.Address2;
            }
            shipToObj.put("address", address);
            shipToObj.put("city", myAccountModel.City);
            shipToObj.put("state", myAccountModel.State);
            shipToObj.put("zip", myAccountModel.ZipCode);
            shipToObj.put("country", "USA");
            transactionRequest.put("shipTo", shipToObj);

            createTransactionRequestObj.put("transactionRequest", transactionRequest);

            createTransactionRequest.put("createTransactionRequest", createTransactionRequestObj);

            RequestQueue queue = RequestData.getRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(FragmentOrderDeliver.class.getSimpleName(), "" + response);
                    try {
                        new JSONObject(response);
                        ChargePaymentProfileResponse chargePaymentProfileResponse = new Gson().fromJson(response, ChargePaymentProfileResponse.class);
                        TransactionResponse transactionResponse = chargePaymentProfileResponse.getTransactionResponse();
                        if (chargePaymentProfileResponse.getMessages().getResultCode().equalsIgnoreCase("ok") && transactionResponse.getResponseCode().equalsIgnoreCase("1")) {
                            Utility.ShowToast("Transaction Successful", getActivity());
                            confirmatioNo = chargePaymentProfileResponse.getTransactionResponse().getTransId();
                            makeCallToAddOrderAPI(chargePaymentProfileResponse.getTransactionResponse());
                        } else {
                            Utility.ShowToast("Transaction failed", getActivity());
                            getActivity().onBackPressed();
                        }
                    } catch (JSONException | NullPointerException e) {
                        Utility.ShowToast("Transaction failed", getActivity());
                        getActivity().onBackPressed();
                    }
                    APIManager.getSharedInstance().showDialog(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String requestBody = createTransactionRequest.toString();
                    return requestBody.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the typed card as a payment profile with account billing details, using testMode or
     * liveMode validation. The reply is not inspected: success and error both continue to the
     * add-order request.
     */
    private void makeCallCreatePaymentProfile(final Result result) {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createPaymentProfile = new JSONObject();
            JSONObject childPaymentProfileObj = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            childPaymentProfileObj.put("merchantAuthentication", merchantAuthObj);
            childPaymentProfileObj.put("customerProfileId", customerProfileId);

            JSONObject paymentProfileObj = new JSONObject();
            JSONObject billToObj = new JSONObject();
            billToObj.put("firstName", myAccountModel.FirstName);
            billToObj.put("lastName", myAccountModel.LastName);
            String address = myAccountModel.Address;
            if (myAccountModel.Address2.trim().length() > 0) {
                address += myAccountModel.Address2;
            }
            billToObj.put("address", address);
            billToObj.put("city", myAccountModel.City);
            billToObj.put("state", myAccountModel.State);
            billToObj.put("zip", myAccountModel.ZipCode);
            billToObj.put("country", "USA");
            billToObj.put("phoneNumber", myAccountModel.ContactNo);

            paymentProfileObj.put("billTo", billToObj);

            JSONObject payment = new JSONObject();
            JSONObject creditCardObject = new JSONObject();
            creditCardObject.put("cardNumber", creditCard.getCreditCardNumber());
            // The expiry is sent as year "-" month, so "MM/YY" becomes "20YY-MM".
            creditCardObject.put("expirationDate", creditCard.getExpirationYear() + "-" + creditCard.getExpirationMonth());
            payment.put("creditCard", creditCardObject);

            paymentProfileObj.put("payment", payment);
            paymentProfileObj.put("defaultPaymentProfile", "false");

            childPaymentProfileObj.put("paymentProfile", paymentProfileObj);

            String validationMode = "testMode";
            if (isLive.equalsIgnoreCase("true")) {
                validationMode = "liveMode";
            }

            childPaymentProfileObj.put("validationMode", validationMode);

            createPaymentProfile.put("createCustomerPaymentProfileRequest", childPaymentProfileObj);

            RequestQueue queue = RequestData.getRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    APIManager.getSharedInstance().showDialog(false);
                    makeCallToAddOrderAPI(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                    makeCallToAddOrderAPI(result);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String requestBody = createPaymentProfile.toString();
                    return requestBody.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a customer profile from the completed transaction. When the result code is "ok", the
     * new profile id is kept for the order JSON, otherwise a toast says the card was not saved.
     * The order is placed either way.
     */
    private void makeCallCreateProfileFromTransaction(final Result result) {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createProfileByTransaction = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            jsonObject.put("merchantAuthentication", merchantAuthObj);
            jsonObject.put("transId", result.getTransId());

            createProfileByTransaction.put("createCustomerProfileFromTransactionRequest", jsonObject);

            RequestQueue queue = RequestData.getRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "" + response);
                    CreateCustomerProfileAPIResponse createCustomerProfileAPIResponse = new Gson().fromJson(response, CreateCustomerProfileAPIResponse.class);
                    if (createCustomerProfileAPIResponse != null && createCustomerProfileAPIResponse.getMessages() != null)
                        if (!createCustomerProfileAPIResponse.getMessages().getResultCode().equalsIgnoreCase("ok")) {
                            Utility.ShowToast("Sorry unfortunately we are unable to save your card!!", getActivity());
                        } else {
                            customerProfileId = createCustomerProfileAPIResponse.getCustomerProfileId();
                        }
                    APIManager.getSharedInstance().showDialog(false);
                    makeCallToAddOrderAPI(result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                    makeCallToAddOrderAPI(result);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String requestBody = createProfileByTransaction.toString();
                    return requestBody.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Fills the card fields from a card.io scan result
        super.onActivityResult(requestCode, resultCode, data);
        String resultStr;
        // Fills the card form only when the result carries a card.io scan. Otherwise the scan
        // counts as cancelled. Each setText passes through the card and expiry watchers.
        if (data != null
                && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            io.card.payment.CreditCard scanResult = data
                    .getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            resultStr = "Card Number: " + scanResult.getRedactedCardNumber()
                    + "\n";
            // The scanned digits are grouped by addPadding, such as "1234 5678 9012 3456", so the
            // card watcher sees the spaced form.
            cardNumber.setText(addPadding(" ", scanResult.cardNumber, 4));
            // The expiry is set from the scan even before the validity check, using the last two
            // digits of the four-digit year.
            expDate.setText(scanResult.expiryMonth + "/"
                    + String.valueOf(scanResult.expiryYear).substring(2));
            if (scanResult.isExpiryValid()) {
                resultStr += "Expiration Date: " + scanResult.expiryMonth
                        + "/" + scanResult.expiryYear + "\n";
                expDate.setText(scanResult.expiryMonth + "/"
                        + String.valueOf(scanResult.expiryYear).substring(2));
            }
            if (scanResult.cvv != null) {
                resultStr += "CVV has " + scanResult.cvv.length()
                        + " digits.\n";
                cvv2.setText(scanResult.cvv);
            }
            if (scanResult.postalCode != null) {
                resultStr += "Postal Code: " + scanResult.postalCode + "\n";
                zipcode.setText(scanResult.postalCode);
            }
        } else {
            resultStr = "Scan was canceled.";
            Utility.ShowToast(resultStr, activity);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public View showPopUp(int layout) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(layout, null);
        // JavaScript is enabled and the policy HTML is loaded into a justified div.
        WebView browser = (WebView) layoutView.findViewById(R.id.webViewHtmlData);
        // change some settings
        browser.getSettings().setJavaScriptEnabled(true);
        // Load the html data in the WebView
        browser.loadData("<html><body><div align='justify'>" + StorePolicy + "</div></body></html>", "text/html", "UTF-8");
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        return layoutView;
    }

    /**
     * Inserts t after every num characters. "1234567890123456" with " " and 4 inserts at 4, 9 and
     * 14 and gives "1234 5678 9012 3456". A string no longer than num is returned unchanged.
     */
    private String addPadding(String t, String s, int num) {
        if (s == null || num <= 0) {
            throw new IllegalArgumentException("Don't be silly");
        }
        if (s.length() > num) {
            StringBuilder retVal = new StringBuilder(s);

            for (int i = num; i < retVal.length(); i += num + t.length()) {
                retVal.insert(i, t);
            }
            s = retVal.toString();
        }
        return s;
    }

    /**
     * Replaces the content of frame_layout with custom animations and a back-stack entry named by
     * the fragment's simple class name, unless a fragment tagged with its full class name is
     * already registered.
     */
    public void replace_fragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = getFragmentManager();

        boolean notAdded = manager.findFragmentByTag(backStateName) == null;

        if (notAdded && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                    R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());  // Add to back stack
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides the header logo and shows the delivery page title in the host activity.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo))
                .setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);

        activity.findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.page_name))
                .setText(R.string.page_delivery);
    }

    /**
     * The reply arrives through ContactSpinnerObserver. Its update branch builds the day slot
     * lists and picks the default date.
     */
    private void makeCallToContactAPI() {
        if (!Utility.isNetworkConnected(activity))
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG)
                    .show();
        else {
            ContactUsModel model = getContactStatus();
            APIManager.getSharedInstance().makeContactAPIRequest(activity,
                    model, AppConstant.STATIC_KEY.SPINNER_SCREEN.getKey());
        }
    }

    private ContactUsModel getContactStatus() {
        ContactUsModel model = new ContactUsModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        return model;
    }

    /**
     * Converts 24-hour text to 12-hour text with an English AM/PM marker. "14:05" becomes "02:05
     * PM". Unparseable input returns null.
     */
    public String changeTimeToAmPm(String _24HourTime) {
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            final Date _24HourDt = _24HourSDF.parse(_24HourTime);
            return _12HourSDF.format(_24HourDt).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The reverse conversion: "2:05 PM" becomes "14:05". Unparseable input returns null.
     */
    public String changeTimeToNonAmPm(String value) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String time = null;
        try {
            Date date = format.parse(value);
            time = displayFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * For today, refreshes CURRENT_STORE_TIME from the synchronization reply and compares the
     * earliest deliverable time with the chosen slot. If the slot has passed, the slots are
     * rebuilt, or the next open date is picked when the whole window has passed, and false is
     * returned. Other dates always pass.
     */
    public boolean rechecking_delivery_time_ok(SynchronizationModel model) {

        if (isPresendDate) {
            AppConstant.CURRENT_STORE_TIME = model.CurrentStoreTime;
            Date StoreTime = Utility.stringToDate(AppConstant.CURRENT_STORE_TIME, "MM/dd/yyyy hh:mm:ss a", "HH:mm");
            StoreTime.setSeconds(0);
            StoreTime = getStoreCurrentTime(StoreTime);
            // The selected label is parsed back with the same "hh:mm a" pattern that produced it.
            Date SelectedTime = getCalderFormat(spinnerDropDownFrom.getSelectedItem().toString(), "hh:mm a");
            Date LstENDOfDelivryTime = getCalderFormat(contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime(), "hh:mm a");
            if (CompaToStoreTime(StoreTime, SelectedTime)) {
                if (CompaToStoreTime(StoreTime, LstENDOfDelivryTime)) {
                    setDefaultDate(getNextDate());
                } else {
                    dateSelected(weekDay, isPresendDate);
                }
                return false;
            } else {
                Log.d("Within Time", "true");
                return true;
            }
        } else {
            Log.d("Date is not today", "" + datePicker.getText().toString());
            return true;
        }
    }

    /**
     * Sets both dates to the same fixed day, month and year, so only the time of day decides. The
     * arguments are modified in place. Returns true when the first time is strictly later than the
     * second.
     */
    private boolean CompaToStoreTime(Date StoreTime, Date SelectedTime) {


        StoreTime.setDate(26);
        SelectedTime.setDate(26);
        StoreTime.setMonth(8);
        SelectedTime.setMonth(8);

        StoreTime.setYear(2016);
        SelectedTime.setYear(2016);

        Calendar calStoreTime = Calendar.getInstance();
        calStoreTime.setTime(StoreTime);

        Calendar calSelectedTime = Calendar.getInstance();
        calSelectedTime.setTime(SelectedTime);

        return calStoreTime.after(calSelectedTime);
    }

    /**
     * Parses with an English locale and returns null on failure. The parsed Date carries only the
     * time of day on SimpleDateFormat's default base day.
     */
    private Date getCalderFormat(String value, String Format) {
        Date myDate = null;
        try {

            DateFormat format = new SimpleDateFormat(Format, Locale.ENGLISH);

            myDate = format.parse(value);

            return myDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return myDate;
    }

    /**
     * Sets the hour and minute, adds MinDeliveryTime when present, then rounds up to the next
     * quarter hour. 21:10 plus 30 minutes is 21:40, which becomes 21:45. A result at :00 moves to
     * :15.
     */
    private Calendar getRoundedTime(String[] HourArray) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(0, 0, 0, Integer.parseInt(HourArray[0]), Integer.parseInt(HourArray[1]));

        //Current time hour and minute set
        if (calendar.getTime().getMinutes() > 0) {
            calendar.add(Calendar.HOUR_OF_DAY, 0);
        }
        // A null, empty or single-space minimum adds nothing. Any other value must parse as an
        // integer.
        if (contactUsModel.MinDeliveryTime != null && !TextUtils.isEmpty(contactUsModel.MinDeliveryTime) && contactUsModel.MinDeliveryTime != " " && !contactUsModel.MinDeliveryTime.equals(""))
            calendar.add(Calendar.MINUTE, Integer.parseInt(contactUsModel.MinDeliveryTime));

        int minTime = calendar.getTime().getMinutes();

        if (minTime <= 15) {
            calendar.add(Calendar.MINUTE, 15 - minTime);
        } else if (minTime > 15 && minTime <= 30) {
            calendar.add(Calendar.MINUTE, 30 - minTime);
        } else if (minTime > 30 && minTime <= 45) {
            calendar.add(Calendar.MINUTE, 45 - minTime);
        } else {
            calendar.add(Calendar.MINUTE, 60 - minTime);
        }
        return calendar;
    }

  /**
   * Implementation of java.util.Observer. Since the type of the Observable
   * is not known in advance, each supported observer is checked using instanceof.
   */


  @Override
  public void update(Observable observable, Object data) {
    // A null timing reply leaves the screen. Otherwise the per-day slot lists are built, today's
    // default date is set through setDefaultDate(0), and the account request follows, so account
    // data arrives after the slots exist.
    if (observable instanceof ContactSpinnerObserver) {
      // check if null
      if (data == null) {
        Utility.ShowToast("Store Date & Time not found!", activity);
        activity.onBackPressed();
        return;
      }

      int i;
      ContactUsModel model = (ContactUsModel) data;
      this.contactUsModel=model;

      final String Closed = "Closed";


      // Get open and close time
      for (i = 0; i < model.DeliveryTimings.size(); i++) {
        // Fills the start and end arrays for every day index. DeliveryTimings needs seven entries,
        // since the loops below read all seven slots. Equal start and end mark the day closed.
        openTime[i] = model.DeliveryTimings.get(i).getStoreCloseTime();
        closeTime[i] = model.DeliveryTimings.get(i).getStoreOpenTime();
        if (openTime[i].equals(closeTime[i])) {
          openTime[i] = Closed;
          closeTime[i] = Closed;

        }
      }
      // Make days along with intervals
      // Create Starting Intervals
      ArrayList<String> list;
      for (i = 0; i < 7; i++) {
        list = new ArrayList<>();
        if (openTime[i].equalsIgnoreCase("Closed")) {
          list.add("Closed");
        } else {

          String[] open = changeTimeToNonAmPm(openTime[i]).split(":");
          String[] close = changeTimeToNonAmPm(closeTime[i]).split(":");

          // Starting Interval
          for (int j = 0; j <= 23; j++) {
            // Adds one label per hour from the start hour through the end hour. The end hour uses
            // the end minutes. A 09:00 to 17:30 window gives 09:00 AM through 04:00 PM and then
            // 05:30 PM.
            if (j >= Integer.parseInt(open[0]) && j <= Integer.parseInt(close[0])) {
              String value = "";
              if (String.valueOf(j).length() == 1) {
                value = value.concat("0");
                value = value.concat("" + j);
              } else {
                value = String.valueOf(j);
              }
              String Minutes = ":00";
              if (j == Integer.parseInt(close[0])) {
                Minutes = ":" + close[1];
              }
              list.add("" + changeTimeToAmPm(value + Minutes));
            }
          }

        }

        //remove last two interval form open list
        if (list.size() > 2) {
          // The last two labels are dropped, so 09:00 to 17:30 keeps 09:00 AM through 03:00 PM as
          // start choices.
          int index = list.size();
          list.remove(index - 1);
          list.remove(index - 2);
        } else if (list.size() < 2) {
          // A single non-closed label is replaced by "Closed". Two labels are kept as they are.
          if (!list.get(0).equalsIgnoreCase("Closed")) {
            // a single interval leaves only "Closed"
            list.add("Closed");
            int index = list.size();
            list.remove(index - 2);
          }
        }

        ListDayTimingFrom.add(list);
      }

      // Create Closing Intervals
      for (i = 0; i < 7; i++) {
        list = new ArrayList<>();
        if (openTime[i].equalsIgnoreCase("Closed")) {
          list.add("Closed");
        } else {

          String[] open = changeTimeToNonAmPm(openTime[i]).split(":");
          String[] close = changeTimeToNonAmPm(closeTime[i]).split(":");

          // Closing Interval
          for (int j = 1; j <= 24; j++) {
            // Same hours as the start list, but the loop counts from 1 to 24. A 09:00 to 17:30
            // window again gives nine labels.
            if (j >= Integer.parseInt(open[0]) && j <= Integer.parseInt(close[0])) {
              String value = "";
              if (String.valueOf(j).length() == 1) {
                value = value.concat("0");
                value = value.concat("" + j);
              } else {
                value = String.valueOf(j);
              }
              String Minutes = ":00";
              if (j == Integer.parseInt(close[0])) {
                Minutes = ":" + close[1];
              }
              list.add("" + changeTimeToAmPm(value + Minutes));
            }
          }

        }
        // removing first 2 intervals
        if (list.size() > 2) {
          // The first two labels are dropped, so 09:00 to 17:30 keeps 11:00 AM through 04:00 PM
          // and then 05:30 PM.
          list.remove(0);
          list.remove(0);
        } else if (list.size() < 2) {
          if (!list.get(0).equalsIgnoreCase("Closed")) {
            // a single interval leaves only "Closed"
            list.add("Closed");
            list.remove(0);
          }
        }

        Log.d("Close Time DAY " + i, list.toString());
        ListDayTimingTo.add(list);
      }


      //call today
      setDefaultDate(0); // 0 for today i.e 0
      // initial setup of array list is done
      // make call to server for pre defined address of specific customer
      makeCallToMyAccountAPI();
    }

    //ValidateCouponDeliverObserver
    if (observable instanceof ValidateCouponDeliverObserver) {
      // A null coupon reply leaves the screen. A "Success" result applies the flat discount or the
      // percentage discount. Any other result shows the server's error message or a generic toast.
      if (data == null) {
        Utility.ShowToast("Some problem occured, Try Again!", activity);
        activity.onBackPressed();
        return;
      }
      ValidateCouponModel couponAnswer = (ValidateCouponModel) data;

      if (couponAnswer.Result.equalsIgnoreCase("Success")) {
        boolean IsCouponApplied = true;
        //Apply coupon
        if (couponAnswer.CouponFlatDiscount.trim().length() > 0) {
          // A non-blank flat discount wins over a percentage discount.
          couponDisc = new BigDecimal(
              Float.parseFloat(couponAnswer.CouponFlatDiscount));
        } else if (couponAnswer.CouponPercentageDiscount.trim().length() > 0) {
          couponDisc = new BigDecimal(
              Float.parseFloat(couponAnswer.CouponPercentageDiscount));

          // The percentage applies to orderTotals[1] minus totalSavings and the product
          // discount.
          BigDecimal totBeforeTax = new BigDecimal(
              "" + (orderTotals[1].floatValue() - totalSavings - productDisc.floatValue()));
          // For example, 10% on items $60 with savings $5 and product discount $5 gives 50 × 10 /
          // 100 = $5.00.
          couponDisc = couponDisc.multiply(totBeforeTax).divide(new BigDecimal(100));
        } else {
          IsCouponApplied = false;
        }

        // A success without any discount value is reported as an error and leaves the coupon state
        // unchanged.
        if (IsCouponApplied) {
          validateCouponModel = couponAnswer;
          view.findViewById(R.id.apply).setEnabled(false);
          view.findViewById(R.id.apply).setAlpha(0.5f);
          view.findViewById(R.id.delivery_coupon_code).clearFocus();

          // The total discount becomes the product discounts plus the coupon, and Apply is
          // disabled until the code is edited again.
          discountinfo = productDisc.add(couponDisc); // total discount
          Log.d("DISCOUNT", "" + discountinfo);
          setProductFinalCost(discountinfo);
          Utility.showAlertDialog(getActivity(), "Sucess", "Coupon Applied Successfully", 0, "OK",
              false, "");
        } else {

          Utility.showAlertDialog(getActivity(), "", "Something went wrong. Please try again", 0,
              "OK", false, "");
        }
      } else if (couponAnswer.ErrorMessage.length() > 0) {
        // A rejected coupon shows the server's ErrorMessage, which must be non-null here.
        Utility.showAlertDialog(activity, "",
            "" + couponAnswer.ErrorMessage.toString(),
            0, "Ok", false, "");
      } else {
        Utility.ShowToast("Some problem occured, Try Again!", activity);
      }

    }

    // observers calls are there
    if (observable instanceof MyAccountPaymentObserver) {
      // check if null
      if (data == null) {
        // A null account reply leaves the screen, since there is no address to deliver to.
        Utility.ShowToast("Delivery address not found, Try Again!", activity);
        activity.onBackPressed();
        return;
      }
      String phoneNo = "";
      //set data
      myAccountModel = (MyAccountModel) data;

      // Capitalizes the first letter of each name, then builds the summary as name, address,
      // optional Address2, city, state, zip and phone.
      String Fname = "";
      if (myAccountModel.FirstName.length() > 0) {
        Fname = myAccountModel.FirstName.substring(0, 1).toUpperCase();
      }
      if (myAccountModel.FirstName.length() > 1) {
        Fname = Fname.concat(
            myAccountModel.FirstName.substring(1, myAccountModel.FirstName.length()));
      }

      String Lname = "";
      if (myAccountModel.LastName.length() > 0) {
        Lname = myAccountModel.LastName.substring(0, 1).toUpperCase();
      }
      if (myAccountModel.LastName
          .length() > 1) {
        Lname = Lname.concat(
            myAccountModel.LastName.substring(1, myAccountModel.LastName.length())
                + "\n");
      }
      where = Fname + " " + Lname;

      where = where.concat(myAccountModel.Address);
      if (myAccountModel.Address2 != null && myAccountModel.Address2.toString()
          .length() > 0) {
        where = where.concat(", " + myAccountModel.Address2);
      }
      where = where.concat("\n" + myAccountModel.City + ", ");
      where = where.concat(myAccountModel.State + " ");
      where = where.concat(myAccountModel.ZipCode + "\n");

      // A number already starting with "(" is kept. Others are formatted by
      // Utility.formatPhoneNumber.
      if (!TextUtils.isEmpty(myAccountModel.ContactNo)) {
        if (myAccountModel.ContactNo.startsWith("(")) {
          phoneNo = myAccountModel.ContactNo;
        } else {
          phoneNo = Utility.formatPhoneNumber(myAccountModel.ContactNo);
        }

      }
      where = where.concat("Phone: " + phoneNo);


      // Empty city, state and zip replace the summary with "No address found", which blocks
      // payment until a form address is used.
      if (myAccountModel.City.equalsIgnoreCase("") && myAccountModel.State.equalsIgnoreCase("")
          && myAccountModel.ZipCode.equalsIgnoreCase("")) {
        where = "No address found";
      }
      ((TextView) view.findViewById(R.id.label_delivery_adress_value)).setText(where);


      // update selected address
      addressDeliveryModelExist = new AddressDeliveryModel();
      addressDeliveryModelExist.FirstName = "" + myAccountModel.FirstName;
      addressDeliveryModelExist.LastName = "" + myAccountModel.LastName;
      addressDeliveryModelExist.Address = "" + myAccountModel.Address;
      addressDeliveryModelExist.Address2 = "" + myAccountModel.Address2;
      addressDeliveryModelExist.City = "" + myAccountModel.City;
      addressDeliveryModelExist.State = "" + myAccountModel.State;
      addressDeliveryModelExist.Zip = "" + myAccountModel.ZipCode;
      addressDeliveryModelExist.Phone = "" + phoneNo;
      addressDeliveryModelExist.CountryId = "" + myAccountModel.CountryName;

      // hide default address view, change profile selected address => no address flag
      // flip view of address
      LinearLayout lout_add = (LinearLayout) view.findViewById(R.id.view_address_add);
      LinearLayout lout_existing = (LinearLayout) view.findViewById(R.id.view_address_exixting);
      // With no street address, the form is shown prefilled and must be verified. Otherwise the
      // profile address is validated to get its delivery charge.
      if (myAccountModel.Address.trim().length() <= 0) {
        // show address adding form
        if (myAccountModel.FirstName.length() > 0) {
          delivery_first_name.setText(myAccountModel.FirstName);
        }
        if (myAccountModel.LastName.length() > 0) {
          delivery_last_name.setText(myAccountModel.LastName);
        }
        if (myAccountModel.ContactNo.length() > 0) {
          delivery_phone.setText(phoneNo);
        }
        // flip view
        lout_add.setVisibility(View.VISIBLE);
        lout_existing.setVisibility(View.GONE);
        // set view as verify needed
        verify.setEnabled(true);
        verify.setAlpha(1.0f);
      } else {

        // show address view
        IsProfileUpdated = true;
        // This first profile validation only records the charge, because isFirstTimeApp is still
        // true when its reply arrives.
        vCall = VALIDATE_CALL.ADDRESS_PROFILE;
        makeCallToAddressValidator(vCall);
      }

    }

    // A null reply stops with a toast. A slot that has passed resets the time and stops. Otherwise
    // each product's stock and price is compared: stock problems or price changes stop the
    // payment, and only a clean result goes on to the card and the transaction.
    if (observable instanceof SynchronizationObserver) {
      if (data == null) {
        Utility.ShowToast("Some error Occcured!", activity);
        return;
      }
      SynchronizationModel model = (SynchronizationModel) data;
      // Cleared before the comparison, so only differences found in this reply send the user back
      // to the cart.
      gotoCart = false;
      //model.arrayListproduct size is used
      if (!rechecking_delivery_time_ok(model)) {
        Utility.showAlertDialog(activity, "", "Selected time has been passed! We have reset the next available time.", 0, "Ok",
            false, "");

      } else {
        String msg = "";
        int OutOfStockProductCount = 0;
        int shortageCount = 0;
        // FullData holds the per-product quantity list as JSON.
        SyncProductsListProjo syncProductsListProjo = new Gson()
            .fromJson(model.FullData, SyncProductsListProjo.class);
        gotoCart = false;
        for (SyncProductData syncProductData : syncProductsListProjo.getQtyList()) {
          boolean isOutOfQuantity = false;
          //0 means invalid entry
          if (syncProductData.getIsValid() == 0) {
            // An invalid entry with quantity 0 is out of stock and removed from the cart. A
            // positive quantity is a shortage and becomes the new cart quantity.
            if (syncProductData.getQuantity() == 0) {
              isOutOfQuantity = true;
              OutOfStockProductCount += 1;
            } else {
              shortageCount += 1;
            }
            changeQuantityInCart(ShoppingItemSingleton.getInstance().shoppingCartList,
                syncProductData.getProductID() + "", syncProductData.getQuantity() + "",
                isOutOfQuantity);

          }
          // Runs for every returned product, so prices, tax and available quantity in the cart are
          // refreshed even for valid entries.
          updateShoppingCart(syncProductData);
        }

        //out of stock msg
        if (OutOfStockProductCount == model.arrayListproduct.size()) {
          // When every product is out of stock, a single product gets its own wording.
          msg = "All products are out of stock.";

          if (OutOfStockProductCount == 1) {
            msg = "Product is out of stock.";
          }

        } else {

          if (OutOfStockProductCount > 0) {
            // For example, with three products, one out of stock and two short, the text becomes
            // "One product is out of stock. " followed by NumberToWord's word for 2, then "
            // products having less quantity. Please review the cart."
            msg = NumberToWord.convert(OutOfStockProductCount) + " products are out of stock. ";

            if (OutOfStockProductCount == 1) {
              msg = "One product is out of stock. ";
            }
          }

          if (shortageCount > 0) {

            if (shortageCount == 1) {
              if (model.arrayListproduct.size() == shortageCount) {
                msg = "Prouct is having less quantity. ";

              } else {
                msg += "One product is having less quantity. ";
              }

            } else {
              msg += NumberToWord.convert(shortageCount) + " products having less quantity. ";
            }

          }
          msg += "Please review the cart.";
        }
        // Stock problems notify the cart listener and show the out-of-stock dialog. The payment
        // stops here.
        if (OutOfStockProductCount > 0 || shortageCount > 0) {
          onShoppingCartAddListener.onQunatityChange();
          Utility
              .showAlertDialogSynchronization(activity, activity, "", msg, 0, "Ok", false,
                  "OUT_OF_STOCK");
        } else {

          // A price or tax change found by updateShoppingCart sends the user back to the cart
          // instead of paying.
          if (gotoCart) {
            Utility
                .showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0,
                    "Ok",
                    true, "");
            getActivity().onBackPressed();
            return;
          }

          // A typed card is copied into creditCard first. A saved-profile charge skips this
          // because it has no typed card.
          if (AUTHACTION != AUTHCHARGEPAYMENTACTION) {
            processCreditCardInfo();
          }
          startTransaction();
        }
      }
    }

    // check for address validator
    if (observable instanceof AddressValidatorObserver) {
      // check if null
      if (data == null) {
        // A null validator reply changes nothing.
        return; // no implementation
      }
      // continue
      AddressValidatorModel model = (AddressValidatorModel) data;
      // set the value
      BigDecimal deliveryCharge = new BigDecimal(0);
      // A successful reply carries the delivery charge for the address. It is parsed through a
      // float into a BigDecimal.
      if (model.Status.equalsIgnoreCase("true")) {
        deliveryCharge = new BigDecimal(Float.parseFloat(model.DeliveryCharges));
        // check for types of call
        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW)) {
          // After the verify button: the form address is marked verified, the summary is rebuilt
          // from the form, and the e-mail is stored from the shared preferences user name before
          // showing the server message.
          if (isCLickedPerformOnVerifyButton) {
            // reset flag
            isCLickedPerformOnVerifyButton = false;
            IsProfileAddress = 0;

            //done
            isAddressVerified = true;
            verify.setEnabled(false);
            verify.setAlpha(0.5f);
            where = delivery_first_name.getText().toString().substring(0, 1).toUpperCase()
                + delivery_first_name.getText().toString()
                .substring(1, delivery_first_name.getText().length())
                + " " + delivery_last_name.getText().toString().substring(0, 1).toUpperCase()
                + delivery_last_name.getText().toString()
                .substring(1, delivery_last_name.getText().length())
                + "\n";
            // appartment may be empty must add comma in between
            if (delivery_apartment.getText().toString().length() > 0) {
              where = where.concat(delivery_apartment.getText().toString()) + ", ";
            }
            where = where.concat(delivery_address.getText().toString()) + "\n";
            where = where.concat(delivery_city.getText().toString() + ", ");
            where = where.concat(delivery_state.getSelectedItem().toString() + " ");
            where = where.concat(delivery_zip.getText().toString() + "\n");
            where = where.concat("Phone: " + delivery_phone.getText().toString());
            // keep in my account model
            // get mail id
            SharedPreferences sharedPres = getActivity()
                .getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
            // The e-mail comes from the shared preferences, falling back to an empty string.
            myAccountModel.EmailID = sharedPres
                .getString(LocalData.SHARED_PREF_USER_NAME, "");


            String msg = model.Message;
            Utility.showAlertDialog(activity, "",
                msg, 0, "Ok", false, "");
          } else {
            // A payment attempt with an unverified form stops and asks for verification first.
            if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW) && verify.isEnabled()) {
              Utility
                  .ShowToast("Please verify your delivery address before payment",
                      getActivity());
              isAddressVerified = false;
              verify.setEnabled(true);
              verify.setAlpha(1.0f);
              delivery_phone.requestFocus();
            } else {
              // The payment continues only when the charge equals the last accepted one. A new
              // charge is accepted and shown, and the user must submit again.
              if (deliveryCharge.equals(baseDeliveryCharges)) {
                attemptSubmit();
              } else {
                baseDeliveryCharges = deliveryCharge;
                Utility.showAlertDialog(activity, "",
                    "Delivery charges changed. Please review your order summary and confirm", 0,
                    "Ok",
                    false, "");

              }
            }
          }
        } else {
          // apply delivery charge
          IsProfileAddress = 1;
          // Profile address: the first reply only records the charge. Later replies continue to
          // attemptSubmit when the charge is unchanged, or ask for review when it changed.
          deliveryCharge = new BigDecimal(Float.parseFloat(model.DeliveryCharges));

          // set charges and APPLY
          if (!isFirstTimeApp) {
            if (deliveryCharge.equals(baseDeliveryCharges)) {
              attemptSubmit();
            } else {
              Utility.showAlertDialog(activity, "",
                  "Delivery charges changed. Please review your order summary and confirm", 0,
                  "Ok",
                  false, "");

            }
          }

          baseDeliveryCharges = deliveryCharge;
          isFirstTimeApp = false;
        }
      } else {
        // A failed validation keeps the previous charge and clears the pending verify click. Its
        // message shows for form addresses and for later profile checks. The charge is then stored
        // in AppConstant and the totals are recomputed.
        deliveryCharge = baseDeliveryCharges;
        isCLickedPerformOnVerifyButton = false;
        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW) || !isFirstTimeApp) {
          Utility
              .showAlertDialog(activity, "", model.Message, 0, "Ok",
                  false, "");
        }
        isFirstTimeApp = false;
      }
      // Global DELIVERY CHARGES STORED
      AppConstant.DELIVERY_CHARGES = deliveryCharge;
      // Set product final cost
      setProductFinalCost(discountinfo);


    }


    // addorder observer
    if (observable instanceof AddOrderObserverPayment) {
      // A null add-order reply changes nothing.
      if (data == null) {
        return;
      }

      final AddOrderModel model = (AddOrderModel) data;
      // Only the message "Inserted" counts as a placed order. Any other reply reports out-of-stock
      // quantities.
      if (model.Message != null && model.Message.equals("Inserted")) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage("Order Placed Successfully!");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
            "Ok",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // bundle model
                Bundle bundle = new Bundle();
                // The confirmation screen receives the reply model, the transaction id and an
                // address summary built from the delivery address.
                bundle.putParcelable(activity.getResources().getString(R.string.model_Confirm),
                    model);
                // confirmatioNo
                bundle.putString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey(), confirmatioNo);


                where = addressDeliveryModelExist.FirstName + " "
                    + addressDeliveryModelExist.LastName + "\n";
                // A non-empty Address2 goes before the street with a comma, the reverse of the
                // on-screen summary.
                if (addressDeliveryModelExist.Address2.length() > 0) {
                  where = where.concat(addressDeliveryModelExist.Address2) + ", ";
                }
                where = where.concat(addressDeliveryModelExist.Address) + "\n";
                where = where.concat(addressDeliveryModelExist.City + ", ");
                where = where.concat(addressDeliveryModelExist.State + " ");
                where = where.concat(addressDeliveryModelExist.Zip + "\n");
                if (!TextUtils.isEmpty(addressDeliveryModelExist.Phone)) {
                  if (addressDeliveryModelExist.Phone.startsWith("(")) {
                    where = where
                        .concat("Phone: " + addressDeliveryModelExist.Phone);
                  } else {
                    where = where.concat(
                        "Phone: " + Utility.formatPhoneNumber(addressDeliveryModelExist.Phone));
                  }

                }

                bundle.putString(AppConstant.STATIC_KEY.WHERE.getKey(), where);

                // Dismissing the success dialog replaces this screen with the confirmation
                // fragment.
                Fragment fragment = new FragmentConfirmationDelivery();
                fragment.setArguments(bundle);
                replace_fragment(fragment);

              }
            });
        AlertDialog alertDialog = builder1.create();

        alertDialog.show();
      } else {
        Utility.ShowToast("Some products are now out of stock for given quantity.", activity);
      }

    }

  }

    /**
     * Finds the cart entry with the synchronized product id. Any differing tax, sale price or
     * price sets gotoCart. The cart's price, sale price, tax and quantity are then overwritten
     * with the server values and the cart listener is notified.
     */
    @SuppressWarnings("unused")
    private void updateShoppingCart(SyncProductData syncProductData) {
        // here check list positions.........
        for (int j = 0; j < ShoppingItemSingleton.getInstance().shoppingCartList.size(); j++) {
            ProductModel mAddRemoveCart = null;
            String key = "";
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_beer));
                key = getActivity().getResources().getString(R.string.list_beer);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_deal));
                key = getActivity().getResources().getString(R.string.list_deal);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_fav));
                key = getActivity().getResources().getString(R.string.list_fav);
            }
            // key stays empty when an entry has none of the three list keys, so such entries are
            // skipped.
            if (key != null && key.length() > 0) {
                ProductModel.GetBeer Beer = mAddRemoveCart.GetBeerList.get(0);
                Log.d(TAG, "BPP-->" + Beer.getProductPrice() + "BSP--->" + Beer.getProductSalePrice());
                Log.d(TAG, "APP-->" + syncProductData.getProductPrice() + "ASP--->" + syncProductData.getProductSalePrice());

                if (Beer.getProductID().equalsIgnoreCase("" + syncProductData.getProductID())) {
                    // An empty sale price counts as zero. Any other price, sale price or tax that
                    // does not parse leaves this entry unchanged, keeping whatever gotoCart already held.
                    try {
                        Log.d(TAG, "Quantity-> " + Beer.Quantity + " QuantityPlaced-> " + Beer.QuantityPlaced);
                        Double beerProductTax = Double.parseDouble(Beer.ProductTax);
                        Double apiProductTax = Double.parseDouble(syncProductData.getProductTax());

                        Double beerProductPrice = Double.parseDouble(Beer.ProductPrice);
                        Double apiProductPrice = Double.parseDouble(syncProductData.getProductPrice());

                        Double beerProductSalePrice = TextUtils.isEmpty(Beer.ProductSalePrice) ? 0 : Double.parseDouble(Beer.ProductSalePrice);
                        Double apiProductSalePrice = TextUtils.isEmpty(syncProductData.getProductSalePrice()) ? 0 : Double.parseDouble(syncProductData.getProductSalePrice());

                        // Values are compared as doubles, so "5.0" and "5.00" count as equal.
                        if (beerProductTax.doubleValue() != apiProductTax.doubleValue())
                            gotoCart = true;

                        if (beerProductSalePrice.doubleValue() != apiProductSalePrice.doubleValue())
                            gotoCart = true;

                        if (beerProductPrice.doubleValue() != apiProductPrice.doubleValue())
                            gotoCart = true;

                        // Quantity takes the server's available quantity. QuantityPlaced, the
                        // amount ordered, is left as it was.
                        mAddRemoveCart.GetBeerList.get(0).ProductPrice = syncProductData.getProductPrice();
                        mAddRemoveCart.GetBeerList.get(0).ProductSalePrice = syncProductData.getProductSalePrice();
                        mAddRemoveCart.GetBeerList.get(0).ProductTax = syncProductData.getProductTax();

                        mAddRemoveCart.GetBeerList.get(0).Quantity = "" + syncProductData.getQuantity();
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).put(key, mAddRemoveCart);
                        onShoppingCartAddListener.onQunatityChange();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Finds the cart entry for productId under its list key. When out of stock it is removed from
     * the shared cart, otherwise both Quantity and QuantityPlaced are set to the server quantity.
     */
    @SuppressWarnings("unused")
    private void changeQuantityInCart(ArrayList<HashMap<String, ProductModel>> shoppingCartList, String productId, String quantity, boolean isOutOfStock) {
        int j;
        for (j = 0; j < shoppingCartList.size(); j++) {
            HashMap<String, ProductModel> mAddRemoveCart;
            Context context = getActivity();
            mAddRemoveCart = shoppingCartList.get(j);
            if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_beer))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }
            } else if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_deal))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }

            } else if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_fav))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }
            }
        }
    }


    /**
     * Computes delivery charges, taxes and totals of the order and shows them.
     *
     * @param discountinfo discount information corresponding to the order
     */
    private void setProductFinalCost(final BigDecimal discountinfo) {

        // Delivery is free once the items cost reaches DELIVERY_LIMIT: a limit of 50 with $60 of
        // items applies a zero charge. Below the limit, the current AppConstant.DELIVERY_CHARGES
        // applies.
        if (AppConstant.DELIVERY_LIMIT != null && !(orderTotals[1].floatValue() < AppConstant.DELIVERY_LIMIT)) {
            AppConstant.DELIVERY_CHARGES_APPLIED = BigDecimal.ZERO;
            BigDecimal deliveryTaxes = Utility.round(orderTotals[2].floatValue(), 2);

            IsDeliveryLimitReached = true;
        } else {

            AppConstant.DELIVERY_CHARGES_APPLIED = AppConstant.DELIVERY_CHARGES;

            BigDecimal deliveryTaxes = Utility.round(orderTotals[2].floatValue(), 2).add(AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate));

            IsDeliveryLimitReached = false;
        }
        // Delivery tax is the applied charge times DeliveryTaxRate, rounded to cents. A $5 charge
        // at 0.08 gives $0.40.
        BigDecimal deliveryTaxrate = Utility.round(AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate).floatValue(), 2);
        Log.d("Delivery Tax Rate", "" + Utility.round(deliveryTaxrate.floatValue(), 2));

        if (productDisc.floatValue() > 0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            txtCaseDiscount.setText("-$" + Utility.round(productDisc.floatValue(), 2));
        } else {
            caseDiscountLayout.setVisibility(View.GONE);
        }

        if (couponDisc.floatValue() > 0) {
            txtCouponDiscount.setText("-$" + Utility.round(couponDisc.floatValue(), 2));
            couponDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        // The amount before tax is the items cost less the product discounts, rounded, less the
        // club and sale savings. The coupon is subtracted separately below.
        BigDecimal tot_befor_tax = Utility.round(orderTotals[1].subtract(productDisc).floatValue(), 2);

        tot_befor_tax = Utility.round(tot_befor_tax.floatValue(), 2).subtract(new BigDecimal("" + totalSavings));

        // The tax rate per dollar is the original tax divided by that amount. The amount must be
        // non-zero: a zero divisor yields Infinity or NaN, which the BigDecimal string constructor
        // rejects.
        BigDecimal per_dollar_tax = new BigDecimal((productTax.floatValue() / tot_befor_tax.floatValue()) + "");
        BigDecimal data = tot_befor_tax.subtract(couponDisc);

        // Tax is the per-dollar rate times the amount after the coupon, plus the delivery tax.
        // Items $100 less $10 is $90, tax $9 gives 0.1, a $5 coupon leaves $85, and 85 × 0.1 =
        // $8.50 plus $0.40 makes $8.90.
        orderTotals[2] = Utility.round(per_dollar_tax.multiply(data).floatValue(), 2).add(deliveryTaxrate);

        // Total is the amount after the coupon, plus delivery, tax and tip. In the example, 85 + 5
        // + 8.90 + 0 = $98.90.
        BigDecimal Totalamount = tot_befor_tax.subtract(couponDisc);
        Totalamount = Totalamount.add(AppConstant.DELIVERY_CHARGES_APPLIED);
        Totalamount = Totalamount.add(orderTotals[2]);
        Totalamount = Totalamount.add(calculatedTip);

        order_cost_value.setText("$" + Utility.round(orderTotals[1].floatValue(), 2));
        order_delivery_charge_value.setText("$" + Utility.round(AppConstant.DELIVERY_CHARGES_APPLIED.floatValue(), 2));
        order_total_before_cost_value.setText("$" + Utility.round(tot_befor_tax.floatValue(), 2));
        tipAmountText.setText("$" + Utility.round(calculatedTip.floatValue(), 2));

        order_tax_value.setText("$" + Utility.round(orderTotals[2].floatValue(), 2));
        order_total_value.setText("$" + Utility.round(Totalamount.floatValue(), 2));


        setDiscDescInfo(discountinfo);
    }

    /**
     * Closes a tip or policy popup that is still open when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }
    }

    /**
     * Removes this fragment from all six observables, hides the keyboard and closes any open
     * tooltip and popup. java.util.Observable ignores removal of an observer that is no longer
     * registered, so the second deleteObserver call has no effect.
     */
    @Override
    public void onDestroy() {
        deleteObserver();
        Utility.HideKeyboard(activity);
        if (tipWindow != null && tipWindow.isTooltipShown()) {
            tipWindow.dismissTooltip();
        }
        super.onDestroy();
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }

        deleteObserver();
    }

    /**
     * Runtime permissions exist from API 23, so this is true only from that level.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Below API 23, permissions are granted at install, so every permission counts as granted.
     */
    private boolean hasPermission(String permission) {
        Log.d("Permissiom", permission);
        if (canMakeSmores()) {

            Log.d("Permissiom", permission + "" + (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED));
            return (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * Case 200 starts the location service when both location permissions are granted. Case 201
     * retries the card scan when the camera is granted.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permsRequestCode) {

            case 200: {


                // Both location results must be present, which the length check ensures before
                // indexing.
                boolean loc_Coarse = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean loc_fine = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (loc_Coarse && loc_fine) {

                    startLocationService();
                }

            }
            break;


            case 201: {
                // grantResults follows the order of perms, so index 2 is the camera.
                boolean permission_camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean permission_rw = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                if (permission_camera) {
                    onScanPress(view);
                }


            }
            break;

        }
    }


    /**
     * Starts FusedLocationService in the background.
     */
    protected void startLocationService() {
        Intent serviceIntent = new Intent(getActivity(), FusedLocationService.class);
        getActivity().startService(serviceIntent);
    }


    /**
     * Adds the location API and registers this fragment for connection callbacks. The client is
     * stored in the static field.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = (new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build());

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * The request must be created before updates start, because startLocationUpdates passes
     * mLocationRequest to the fused API.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected with google api, get the location
        createLocationRequest();
        startLocationUpdates();
        // The last location is null when none is cached, so no address lookup starts then and the
        // updates are stopped again. The address result arrives later through GeocoderHandler.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());
            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(mLastLocation.getLatitude(),
                    mLastLocation.getLongitude(), getActivity().getApplicationContext(), new GeocoderHandler());
        } else {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }

    }

    /**
     * Needs a connected client. Updates arrive in onLocationChanged, which ignores them, and
     * geocoding uses the last known location.
     */
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Stops the updates requested in onConnected. This is called before every disconnect in this
     * class.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Asks for high-accuracy fixes every 5 seconds, no faster than every 2 seconds, after at least
     * 1 meter of movement.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * A failed connection is answered by building a new client. The new client is not connected
     * here, so the next Find Me press connects it.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        buildGoogleApiClient();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps the To spinner on the same position as From, since setTimeSlots builds parallel lists.
     * Only selections that follow a touch count as user choices.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch sets the flag before the selection event it causes arrives, and returns
            // false so the spinner still opens.
            userSelect = true;
            selectedIndex = spinnerDropDownFrom.getSelectedItemPosition();
            return false;
        }


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // The flag is cleared at once, so a later programmatic setSelection is not treated as
            // a user choice.
            if (userSelect) {
                userSelect = false;
                // Your selection handling code here
                if (parent.getSelectedItem().toString().equalsIgnoreCase("Closed") && isPresendDate) {

                    spinnerDropDownFrom.setSelection(0);
                    spinnerDropDownTo.setSelection(0);
                    Utility.showAlertDialog(activity, "", "Store closed!", 0, "Ok", false, "");

                } else {
                    // The To spinner is disabled, so its value always comes from this mirrored
                    // position.
                    spinnerDropDownTo.setSelection(pos);
                }
            }

        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    // Receives the geocoded address and offers to keep it as the profile address
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message message) {

            // Only message 1 carries an "address" parcelable; any other code clears the stored
            // address, stops location updates and shows the failure toast.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getParcelable("address");
                    break;
                default:
                    address = null;
                    break;
            }
            if (address == null) {
                stopLocationUpdates();
                mGoogleApiClient.disconnect();
                Utility.ShowToast("Unable to find the location.", getActivity());
            } else {
                // A found address is offered as the profile address. On "FindYes",
                // onOptionSelectCallback copies it into the form.
                Utility.showCallbackAlertDialog(getActivity(), "Your Location", address.getSubThoroughfare() + " " + address.getThoroughfare() + ", " + address.getLocality() + ", " + address.getAdminArea() + " " + address.getPostalCode(), "Do you want to Keep this address as your profile address?", 0, "YES", "NO", false, "FIND_ME_PROFILE", onOptionSelectCallback);
            }

        }
    }
}
