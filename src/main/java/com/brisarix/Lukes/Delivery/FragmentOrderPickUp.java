/*
 * Runs the pick-up checkout screen. onCreateView reads the subtotal, tax, savings, per-product
 * discounts and payment-gateway settings from the arguments and shows the price breakdown. It then
 * collects the customer's name and phone, an optional coupon, and either card details or a
 * pay-at-store choice. Every order attempt first sends a stock synchronization request; update()
 * handles that result and, if the cart is unchanged, either charges a card or places an unpaid
 * order. A new card is charged through ExecuteTransactionTask and a saved one through a JSON
 * createTransactionRequest, optionally saving the card to a gateway profile before the order is
 * added. update() also receives account, contact, coupon and add-order results from seven
 * Observable singletons, and a successful order hands off to FragmentConfirmationPickUp.
 */
package com.brisarix.Lukes.Delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.brisarix.Lukes.Confirmation.FragmentConfirmationPickUp;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.CredentialModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Observer.AddOrderObserver;
import com.brisarix.Lukes.Observer.AddOrderObserverPayment;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.ContactPaymentObserver;
import com.brisarix.Lukes.Observer.MyAccountPickupObserver;
import com.brisarix.Lukes.Observer.SynchronizationPickObserver;
import com.brisarix.Lukes.Observer.ValidateCouponPickObserver;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.ChargePaymentProfileResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.TransactionResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.CreateCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.PaymentProfile;
import com.brisarix.Lukes.Projo.SyncProductData;
import com.brisarix.Lukes.Projo.SyncProductsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.EnglishNumberToWords;
import com.brisarix.Lukes.Utility.TooltipWindow;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.card.payment.CardIOActivity;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import net.authorize.aim.Result;
import net.authorize.data.Order;
import net.authorize.data.creditcard.CreditCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Observer so that one update() method handles every API result this screen waits for.
 * The observers are registered in onCreateView and onResume and removed in onDestroyView.
 */
@SuppressLint("CutPasteId")
public class FragmentOrderPickUp extends Fragment implements Observer {
	View storePolicyLayout;
	TextView storepolicy;
	PopupWindow pwindo;
	Drawable infoDrawableImg;
	/**
	 * Codes stored in AUTHACTION to choose the payment path. startTransaction switches on the
	 * literals 100 and 112, which equal NORMALCREDITACTION and AUTHCHARGEPAYMENTACTION.
	 * attemptSubmit skips the card-field checks only when AUTHACTION equals
	 * AUTHCHARGEPAYMENTACTION. The initial -1 matches no case, so nothing is charged until a pay
	 * action sets the field.
	 */
	public int AUTHCHARGEPAYMENTACTION = 112;
	public int AUTHCREATEPROFILEACTION = 111;
	public int AUTHPAYMENTPROFILEIDACTION = 113;
	public int NORMALCREDITACTION = 100;
	public int AUTHACTION = -1;

	Activity activity;
	EditText mRemark;
	String mRemarkText;
	ImageButton questionMarkButton;
	Button submitButton;

	EditText delivery_first_name, delivery_last_name, delivery_phone;

	/**
	 * Static, so every instance of this fragment shares it. processCreditCardInfo fills it from
	 * the form just before startTransaction, and makeCallCreatePaymentProfile reads the number and
	 * expiry back from it when the card is saved afterwards.
	 */
	private static CreditCard creditCard;

	// Credit Card Processing Fields
	private String cardNumText;
	/**
	 * Sixteen digits in four groups of four plus three separating spaces. This is the length of
	 * the text that addPadding and the card-number watcher produce for a sixteen-digit card.
	 */
	private static final int CREDIT_CARD_LENGTH_W_SPACE = 19;
	/**
	 * Lengths of the card-number and expiry text as last read by their watchers. The watchers
	 * recompute them on every change, so they only hold the most recent reading.
	 */
	private int cardNumberLen = 0;
	private int expDateLen = 0;
	/**
	 * Built from the store's contact details when the contact result arrives, then handed to
	 * ExecuteTransactionTask. It stays null until that result has been handled.
	 */
	AddressDeliveryModel addressDeliveryModelExist;

	/**
	 * Order object read from the arguments in onCreateView and passed on to
	 * ExecuteTransactionTask. Like creditCard, it is static and shared across instances.
	 */
	private static Order paymentOrder;

	/**
	 * Filled with the display size in onCreateView; showStorePolicyPopup sizes the policy popup
	 * from it.
	 */
	DisplayMetrics metrics = new DisplayMetrics();

	Animation slide_down;

	// Order amounts
	// [1] = Subtotal,
	// [2] = Tax
	private BigDecimal[] orderTotals;

	TextView order_cost_value;
	TextView order_discount;
	TextView order_total_before_cost_value;
	TextView order_tax_value;
	TextView order_total_value;

	/**
	 * Gateway settings, overwritten from the credential model when the arguments carry one.
	 * Without that model the gateway flag stays "false" and pay-at-store stays "true", so the card
	 * section is hidden and only pay-at-store is offered.
	 */
	String appLoginId = "YOUR_API_LOGIN_ID";
	String transactionKey = "YOUR_TRANSACTION_KEY";
	String isLive = "false";
	String IsEnablePaymentGateWay = "false";
	String IsPayatstore = "true";
	EditText zipcode, cvv2, expDate, cardNumber;
	int isSaveAddress = 0;
	/**
	 * Records which button started the order. The sync result handled in update() uses it to
	 * choose between charging a card and placing an unpaid order.
	 */
	enum ORDER_MODE {
		PAY_NOW, PAY_AT_STORE
	};

	/**
	 * Starts as pay-at-store. checkIfTextBoxBlank switches it to PAY_NOW as soon as any card field
	 * has text and back when all four are empty, and the pay actions set it again just before
	 * submitting.
	 */
	ORDER_MODE mode = ORDER_MODE.PAY_AT_STORE;

	String StorePolicy;
	Button button_pay_at_store;
	private ContactUsModel contactUsModel;
	LinearLayout view_address_add_pickup, view_address_exixting_pickup;

	TextView order_coupon_discount;

	ImageView up_arrow;

	TextView arrow;
	RelativeLayout discount_layout;
	LinearLayout couponDiscountLayout, caseDiscountLayout;
	private String where;
	MyAccountModel myAccountModel;
	View view;
	/**
	 * Handler for the answer to the cancel-coupon dialog; it is created in HandleCouponCode.
	 */
	OnOptionSelectCallback onOptionSelectCallback;
	/**
	 * The last successful coupon result, or null when no coupon is applied. The add-order builders
	 * send the coupon id, code and amount only while this is non-null and its Result is "Success".
	 */
	ValidateCouponModel validateCouponModel;
	TextView tSubTotal, tSavings, tCouponDiscount, tCaseDiscount,
			tTotalBeforeTax, tTax, tOrderTotal, tDeliveryCharge, tDriverTip;

	TextView order_total;
	/**
	 * Savings read from the arguments in onCreateView. totalSavings is the sum of the two and is
	 * subtracted from every displayed total and from the amount charged to a saved card.
	 */
	float clubSavings = 0;
	float saleSavings = 0;
	float totalSavings = 0;

	/**
	 * Discount state. productDisc is the sum of the per-product discounts passed in, and
	 * couponDisc is the coupon amount, zero without a coupon. discountinfo holds the combined
	 * amount (productDisc plus couponDisc) that updateTax spreads over the cart and that the
	 * totals subtract. productDiscInfo holds one description per product discount for the
	 * tooltips.
	 */
	private BigDecimal couponDisc;
	private BigDecimal productDisc;
	private ArrayList<String> productDiscInfo;
	private BigDecimal discountinfo;
	/**
	 * Gateway endpoint, set to the live or staging URL only when the gateway is enabled. Every
	 * direct JSON request to the gateway in this class posts to this URL.
	 */
	String AUTHORIZEURL = "";
	private OnTransactionCallback onTransactionCallback;
	ExecuteTransactionTask transactionTask;
	LinearLayout cardPaymentLayout;
	RecyclerView savedCardsRecyclerView;
	/**
	 * The last parsed customer-profile result. makeCallToDeletePaymentProfile looks up the card to
	 * delete by its list position in this object, so positions refer to this result.
	 */
	GetCustomerProfileAPIResponse getCustomerProfileAPIResponse;

	ImageView savedCardArrow, otherCardArrow;
	RelativeLayout savedCardsLayout, otherCardsLayout;
	MerchantAuthentication merchantAuthentication;

	/**
	 * customerProfileId comes from the credential model, or from a profile created after a
	 * transaction. Whether it is present decides between adding a card to an existing profile and
	 * creating a new profile. paymentProfileId and cvvCode hold the saved card chosen for the
	 * charge path.
	 */
	String customerProfileId, paymentProfileId = "";
	String cvvCode = "";
	CheckBox checkBoxSaveCard;
	/**
	 * Comma-separated product ids and quantities, rebuilt in matching order by
	 * getSynchronizationStatus for each sync request.
	 */
	String ProductIds = "";
	String ProductQuantities = "";
	FirebaseAnalytics mFirebaseAnalytics;
	LinearLayout discount_item;
	View dropInclude;
	String savings;
	// Tool Tip
	private TooltipWindow tipWindow;
	/**
	 * Content view of tipWindow. Both info icons and setDiscDescInfo load their HTML into the
	 * WebView inside it.
	 */
	View toolTip_View;
	private TooltipWindow couponToolTipWindow;
	View couponToolTipView;
	/**
	 * Store address text built from the contact result. It is shown on screen and passed to the
	 * confirmation screen.
	 */
	String wherePayATStore = "";
	/**
	 * Static listener taken from ShoppingCartActivity. It is notified after sync results change
	 * cart quantities or prices.
	 */
	OnShoppingCartAddListener onShoppingCartAddListener;
	TextView txtClubSavings, txtSaleSavings, txtTotalSavings, txtSavings,
			txtCouponDiscount, txtCaseDiscount;
	LinearLayout clubSavingsLayout, saleSavingsLayout, totalSavingsLayout;

	/**
	 * Gateway transaction id from the last successful charge, passed to the confirmation screen.
	 * It stays empty for pay-at-store orders.
	 */
	String confirmatioNo = "";
	/**
	 * Set by updateShoppingCart when the sync result shows a changed price, sale price or tax for
	 * a cart item. It is reset before each sync result is processed.
	 */
	boolean gotoCart = false;

	String TAG = getClass().getSimpleName();

	/**
	 * Formats the device zone's current offset from UTC as a signed hours:minutes string,
	 * including any daylight saving in effect now. Integer division truncates toward zero and
	 * Math.abs removes the sign from each part, so only the prefix carries the sign. For example,
	 * -19800000 ms gives -5 hours and -330 % 60 = -30 minutes, hence "-05:30".
	 */
	public static String getCurrentTimezoneOffset() {

		TimeZone tz = TimeZone.getDefault();
		Calendar cal = GregorianCalendar.getInstance(tz);
		int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

		String offset = String.format("%02d:%02d",
				Math.abs(offsetInMillis / 3600000),
				Math.abs((offsetInMillis / 60000) % 60));
		offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

		return offset;
	}

	/**
	 * Builds the whole screen in one pass, and the order of steps matters. activity must already
	 * be set by onAttach, and StorePolicy must be read before bindViews and showPopUp use it.
	 * bindViews must run before the gateway block touches checkBoxSaveCard and storepolicy, and
	 * the totals from the arguments must be loaded before any total is displayed. The method ends
	 * by requesting account and contact data, whose results fill in the personal details and
	 * pickup address through update().
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_order_pick_up, container,
				false);
		// Logs an analytics event each time the checkout view is created.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		Bundle params = new Bundle();
		mFirebaseAnalytics.logEvent("CheckOut_page", params);
		Utility.deepChangeTextColor((ViewGroup) view);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Stores the display size in metrics so the store-policy popup can later be sized to the
		// screen.
		wm.getDefaultDisplay().getMetrics(metrics);

		view_address_add_pickup = (LinearLayout) view
				.findViewById(R.id.view_address_add);
		view_address_exixting_pickup = (LinearLayout) view
				.findViewById(R.id.view_address_exixting);
		delivery_first_name = (EditText) view
				.findViewById(R.id.delivery_first_name);
		delivery_last_name = (EditText) view
				.findViewById(R.id.delivery_last_name);
		delivery_phone = (EditText) view.findViewById(R.id.delivery_address);


		infoDrawableImg = (Drawable) Utility.setDrawable(getContext(),
				R.drawable.info, AppConstant.iconColor);

		clubSavingsLayout = (LinearLayout) view.findViewById(R.id.club_layout);
		saleSavingsLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
		totalSavingsLayout = (LinearLayout) view
				.findViewById(R.id.discount_item);

		couponDiscountLayout = (LinearLayout) view
				.findViewById(R.id.order_coupon_discount_layout);
		caseDiscountLayout = (LinearLayout) view
				.findViewById(R.id.order_discount_layout);

		txtClubSavings = (TextView) view
				.findViewById(R.id.club_discount_value);
		txtSaleSavings = (TextView) view
				.findViewById(R.id.sale_discount_value);
		txtTotalSavings = (TextView) view.findViewById(R.id.discount_value);
		txtCouponDiscount = (TextView) view
				.findViewById(R.id.order_coupon_discount_value);
		txtCaseDiscount = (TextView) view
				.findViewById(R.id.order_discount_value);
		txtSavings = (TextView) view.findViewById(R.id.discount);
		order_discount = (TextView) view.findViewById(R.id.order_discount);
		order_coupon_discount = (TextView) view
				.findViewById(R.id.order_coupon_discount);

		tSubTotal = (TextView) view.findViewById(R.id.order_cost);

		tSavings = (TextView) view.findViewById(R.id.discount);

		tCaseDiscount = (TextView) view.findViewById(R.id.order_discount);

		tCouponDiscount = (TextView) view
				.findViewById(R.id.order_coupon_discount);
		tTotalBeforeTax = (TextView) view
				.findViewById(R.id.order_total_before_cost);
		tTax = (TextView) view.findViewById(R.id.order_tax);
		tOrderTotal = (TextView) view.findViewById(R.id.order_total);

		// The argument keys are the text of string resources, so the caller must fill the bundle
		// using the same resource strings. A missing key makes getFloat return 0, which hides the
		// matching savings.
		clubSavings = getArguments().getFloat(
				(activity.getResources()
						.getString(R.string.club_savings)));

		saleSavings = getArguments().getFloat(
				(activity.getResources()
						.getString(R.string.sale_savings)));
		totalSavings = clubSavings + saleSavings;
		couponDiscountLayout.setVisibility(View.GONE);

		// Builds the savings tooltip text: two lines when both club and sale savings are positive,
		// one line when only one of them is, and empty text when neither is.
		if (clubSavings > 0 && saleSavings > 0) {
			savings = "Club Savings $ " + Utility.round(clubSavings, 2)
					+ "\nOn-Sale Savings $ "
					+ Utility.round(saleSavings, 2);
		} else if (clubSavings > 0) {
			savings = "Club Savings $ " + Utility.round(clubSavings, 2);
		} else if (saleSavings > 0) {
			savings = "On-Sale Savings $ "
					+ Utility.round(saleSavings, 2);
		} else {
			savings = "";
		}

		// The total-savings row appears only for a positive total, and the amount is shown
		// negated.
		if (totalSavings > 0) {
			txtTotalSavings.setText("-$"
					+ Utility.round(totalSavings, 2));
			totalSavingsLayout.setVisibility(View.VISIBLE);
		} else {
			totalSavingsLayout.setVisibility(View.GONE);
		}

		// Formats the phone field as the user types, one character at a time. The first digit is
		// given "(" in front; a digit typed when the field holds four to six characters gets ") "
		// in front unless dest already contains it; a digit typed when it holds more than eight
		// gets "-" in front unless dest already has one. Typing 5551234567 into an empty field
		// therefore builds "(555) 123-4567", which is 14 characters. Input that does not start
		// with a digit is dropped.
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
									   Spanned dest, int dstart, int dend) {
				// Index 13 is the last digit of the 14-character format, so nothing may be
				// inserted after it.
				if (dstart > 13) {
					return "";
				}
				// A whole 14-character replacement passes through unchanged. This lets
				// setAddPersonalInfoVisble put an already formatted number back into the field.
				if (source.length() == 14) {
					return source;
				}
				if (source.length() > 0) {
					if (!Character.isDigit(source.charAt(0)))
						return "";
					// For multi-character input such as a paste, the lookbehind split cuts the
					// text into single characters and only the last one is kept.
					if (source.toString().length() > 1) {
						String number = source.toString();

						number.toCharArray();

						String str1 = number;
						String str2 = "(?<=.)";
						String arr[] = str1.split(str2);
						source = arr[arr.length - 1];
					}
					// The field's current length decides which prefix, if any, goes in front of
					// the new digit. At length 1 none of the branches match, so the digit falls
					// through unchanged to the final return.
					if (delivery_phone.getText().toString().length() < 1) {
						return "(" + source;

					} else if (delivery_phone.getText().toString().length() > 1
							&& delivery_phone.getText().toString().length() <= 3) {
						return source;
					} else if (delivery_phone.getText().toString().length() > 3
							&& delivery_phone.getText().toString().length() <= 6) {

						// Checking dest keeps the separator from being added a second time when
						// the user edits inside a number that is already formatted.
						boolean isContain = dest.toString().contains(") ");
						if (isContain) {
							source = "" + source;
						} else {
							source = ") " + source;
						}
						return source;
					} else if (delivery_phone.getText().toString().length() > 6
							&& delivery_phone.getText().toString().length() <= 8) {
						return source;
					} else if (delivery_phone.getText().toString().length() > 8) {
						boolean isContain = dest.toString().contains("-");
						if (isContain) {
							source = "" + source;
						} else {
							source = "-" + source;
						}
						return source;
					}
				}
				return source;
			}

		};

		// setFilters replaces any filters declared in the layout, so this is the only filter on
		// the phone field, including any length limit.
		delivery_phone.setFilters(new InputFilter[] { filter });

		// Saves the edited name and phone to the account model, but only if they pass validation.
		view.findViewById(R.id.updatePersonalInfo).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPersonalEditValues();

					}
				});
		// Opens the edit form prefilled from the account, only if it is currently hidden.
		view.findViewById(R.id.label_add_new_address).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (view_address_add_pickup.getVisibility() == View.GONE)
							setAddPersonalInfoVisble();
					}
				});
		// Closes the edit form without saving and shows the summary again.
		view.findViewById(R.id.cross).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (view_address_add_pickup.getVisibility() == View.VISIBLE) {
							view_address_add_pickup.setVisibility(View.GONE);
							view_address_exixting_pickup
									.setVisibility(View.VISIBLE);
						}
					}
				});
		ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
		// The listener is read once here from a static of ShoppingCartActivity; the sync handling
		// in update() and updateShoppingCart later notify it.
		onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
		setPageName();
		discountinfo = new BigDecimal(0);
		StorePolicy = (String) getArguments().getString("StorePolicy");
		bindViews();
		// Pick-up orders carry no delivery charge. Resetting the shared value to zero makes
		// returnTotal and the coupon total add nothing for delivery.
		AppConstant.DELIVERY_CHARGES_APPLIED = new BigDecimal(0);

		Utility.deepChangeTextColor((ViewGroup) view);
		Utility.setDrawable(getContext(), R.drawable.info,
				AppConstant.iconColor);
		Utility.setDrawable(getContext(), R.drawable.plus,
				AppConstant.iconColor);
		Utility.setDrawable(getContext(), R.drawable.dismiss,
				AppConstant.mainTextColor);
		Utility.setXmlDrawable(getActivity(), R.drawable.tooltip_bg,
				R.id.toolTip_Border, AppConstant.themeColor_parsed);
		Utility.setDrawable(getContext(), R.drawable.cross_button,
				AppConstant.iconColor);
		tSubTotal.setTypeface(null, Typeface.BOLD);
		tSavings.setTypeface(null, Typeface.BOLD);
		tCaseDiscount.setTypeface(null, Typeface.BOLD);
		tCouponDiscount.setTypeface(null, Typeface.BOLD);
		tTotalBeforeTax.setTypeface(null, Typeface.BOLD);
		tTax.setTypeface(null, Typeface.BOLD);
		tOrderTotal.setTypeface(null, Typeface.BOLD);

		txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
		txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
		txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));

		// Initiate Tool tip
		tipWindow = new TooltipWindow(getActivity(), R.layout.tooltip_layout);
		toolTip_View = tipWindow.getContentView();

		couponToolTipWindow = new TooltipWindow(getActivity(),
				R.layout.tooltip_layout);
		couponToolTipView = couponToolTipWindow.getContentView();

		ImageView infoimg = (ImageView) view.findViewById(R.id.infoimg);
		infoimg.setImageDrawable(infoDrawableImg);
		// Shows the product-discount tooltip while the icon is pressed and hides it on release.
		// Returning true consumes the touch, so this same listener also receives ACTION_UP. The
		// HTML is rebuilt only when product discounts are positive; otherwise the tooltip shows
		// whatever its WebView last held.
		infoimg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {

					String message = "<html><body><font face='font-family:open-sans' font-size='12px'color='#000000'>";
					message += "<font color='" + AppConstant.themeColor
							+ "'>Coupon Applied:</font>";

					Log.d(TAG, "" + productDisc.floatValue());
					if (productDisc.floatValue() > 0) {

						// Each product discount description becomes one list item in the tooltip.
						for (int i1 = 0; i1 < productDiscInfo.size(); i1++) {
							message += ("<li><small><font font-size='10px'>"
									+ productDiscInfo.get(i1) + "</font></small></li>");
						}
						message += "</font></body></html>";

						((WebView) toolTip_View

								.findViewById(R.id.tooltip_webView1))

								.loadData(

								message,

										"text/html", "utf-8");
					}

					if (!tipWindow.isTooltipShown())
						tipWindow.showToolTip(arg0);
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					tipWindow.dismissTooltip();
				}

				return true;
			}

		});

		ImageView infoCouponDiscount = (ImageView) view
				.findViewById(R.id.infoCouponDiscount);
		infoCouponDiscount.setImageDrawable(infoDrawableImg);
		// Same press-and-hold pattern for the coupon. The code is HTML-encoded before it goes into
		// the markup, and the amount is couponDisc rounded to two places. It loads into the same
		// tipWindow as the discount icon, so the icon pressed last decides what the tooltip shows.
		infoCouponDiscount.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					if (couponDisc.floatValue() > 0) {

						String message = "<html><body><font face='font-family:open-sans' font-size='12px'color='#000000'>";
						message += "<font color='" + AppConstant.themeColor
								+ "'>Coupon Applied:</font>";

						message += ("<li><small><font font-size='10px'>"
								+ TextUtils.htmlEncode(String.valueOf(validateCouponModel.CouponCode)) + "( Discount $"
								+ Utility.round(couponDisc.floatValue(),2) + ")</font></small></li>");
						message += "</font></body></html>";

						((WebView) toolTip_View

								.findViewById(R.id.tooltip_webView1))

								.loadData(

										message,

										"text/html", "utf-8");

					}

					if (!tipWindow.isTooltipShown())
						tipWindow.showToolTip(arg0);
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					tipWindow.dismissTooltip();
				}

				return true;
			}
		});
		// May be null; in that case the default gateway settings above stay in force.
		CredentialModel authorize = getArguments().getParcelable(
				(activity.getResources()
						.getString(R.string.model_authorize_credential)));
		StorePolicy = (String) getArguments().getString("StorePolicy");


		Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape,
				R.id.rounded_shape_top_red,
				AppConstant.themeColor_parsed);

		// The policy view is inflated once here and reused each time showStorePolicyPopup wraps it
		// in a new PopupWindow.
		storePolicyLayout = showPopUp(R.layout.storepolicy);
		(((TextView) storePolicyLayout.findViewById(R.id.headerTextView)))
				.setTextColor(AppConstant.mainTextColor_parsed);
		Utility.setStrokeColor(getActivity(),
				storePolicyLayout.findViewById(R.id.tableRow5),
				AppConstant.themeColor_parsed);
		Button storepolicyBtn = (Button) storePolicyLayout
				.findViewById(R.id.storepolicBtnDismiss);
		// The popup's own button closes it through showStorePolicy.
		storepolicyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showStorePolicy();
			}
		});

		if (authorize != null) {
			appLoginId = authorize.AppLoginId;
			transactionKey = authorize.AppTransactionKey;
			isLive = authorize.IsLive;
			IsEnablePaymentGateWay = authorize.IsEnablePaymentGateWay;
			IsPayatstore = authorize.Payatstore;
		}

		// With the gateway switched off, every card field, the card-scan button, the save-card
		// box, the pay-now button, the policy link and the "or" separator are hidden.
		if (IsEnablePaymentGateWay != null
				&& IsEnablePaymentGateWay.equalsIgnoreCase("false")) {
			view.findViewById(R.id.card_layout).setVisibility(View.GONE);
			view.findViewById(R.id.label_payment_info).setVisibility(
					View.GONE);
			view.findViewById(R.id.authorize).setVisibility(View.GONE);
			view.findViewById(R.id.card_number).setVisibility(View.GONE);
			view.findViewById(R.id.camera).setVisibility(View.GONE);
			view.findViewById(R.id.expiration_date).setVisibility(View.GONE);
			view.findViewById(R.id.CVV2).setVisibility(View.GONE);
			view.findViewById(R.id.zip_code).setVisibility(View.GONE);
			view.findViewById(R.id.question_mark).setVisibility(View.GONE);
			view.findViewById(R.id.pay_now_button).setVisibility(View.GONE);
			checkBoxSaveCard.setVisibility(View.GONE);
			storepolicy.setVisibility(View.GONE);

			view.findViewById(R.id.or_txtview).setVisibility(View.GONE);
		}

		// With the gateway on, the card section is shown, merchantAuthentication is built for the
		// direct JSON gateway calls, and AUTHORIZEURL is chosen from isLive. authorize is non-null
		// here, because the flag's default is "false" and only the credential model can set it to
		// "true".
		if (IsEnablePaymentGateWay.equalsIgnoreCase("true")) {
			view.findViewById(R.id.card_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.label_payment_info).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.authorize).setVisibility(View.VISIBLE);
			view.findViewById(R.id.card_number).setVisibility(View.VISIBLE);
			view.findViewById(R.id.camera).setVisibility(View.VISIBLE);
			view.findViewById(R.id.expiration_date).setVisibility(View.VISIBLE);
			view.findViewById(R.id.CVV2).setVisibility(View.VISIBLE);
			view.findViewById(R.id.zip_code).setVisibility(View.VISIBLE);
			view.findViewById(R.id.question_mark).setVisibility(View.VISIBLE);
			view.findViewById(R.id.pay_now_button).setVisibility(View.VISIBLE);
			view.findViewById(R.id.pay_now_button).setAlpha(1.0f);
			customerProfileId = authorize.CustomerProfileId;
			merchantAuthentication = new MerchantAuthentication();
			merchantAuthentication.setName(appLoginId);
			merchantAuthentication.setTransactionKey(transactionKey);

			if (isLive.equalsIgnoreCase("true")) {
				AUTHORIZEURL = AppConstant.AUTHORIZE_LIVE;
			} else {
				AUTHORIZEURL = AppConstant.AUTHORIZE_STAGING;
			}
			storepolicy.setVisibility(View.VISIBLE);

			view.findViewById(R.id.or_txtview).setVisibility(View.VISIBLE);
		}
		// Pay-at-store stays usable when the store allows it, or when both it and the gateway are
		// off, so the screen always keeps one way to order. For example, gateway "true" with
		// pay-at-store "false" hides the button and the separator and leaves only card payment.
		if (IsPayatstore.equalsIgnoreCase("true") ||
				(IsEnablePaymentGateWay.equalsIgnoreCase("false")
						&& IsPayatstore.equalsIgnoreCase("false"))) {
			view.findViewById(R.id.pay_at_store_button).setEnabled(true);
			view.findViewById(R.id.pay_at_store_button).setAlpha(1.0f);

		} else {
			view.findViewById(R.id.pay_at_store_button).setVisibility(View.GONE);
			view.findViewById(R.id.or_txtview).setVisibility(View.GONE);
		}

		// Per-product discounts arrive as a BigDecimal array, and productDisc is their sum. The
		// caller must always supply this array, even when it is empty, because the list is built
		// from it directly.
		BigDecimal[] list = (BigDecimal[]) getArguments()
				.getSerializable(
						getResources().getString(
								R.string.productwise_disc));
		ArrayList<BigDecimal> DescList = new ArrayList<BigDecimal>(
				Arrays.asList(list));
		discountinfo = new BigDecimal(0);
		couponDisc = new BigDecimal(0);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.order_discount_layout);
		productDisc = new BigDecimal(0);
		for (BigDecimal disc : DescList) {
			productDisc = productDisc.add(disc);
		}
		// Before any coupon is applied, the combined discount equals the product discount alone.
		discountinfo = productDisc;
		productDiscInfo = getArguments()
				.getStringArrayList(
						getResources().getString(
								R.string.productwise_disc_desc));

		setDiscDescInfo(discountinfo);

		if (productDisc.floatValue() > 0) {
			caseDiscountLayout.setVisibility(View.VISIBLE);
			txtCaseDiscount.setText("-$"
					+ Utility.round(productDisc.floatValue(), 2));

		} else {
			caseDiscountLayout.setVisibility(View.GONE);
		}

		// couponDisc was just set to zero, so the coupon row is always hidden at this point. The
		// coupon result handled in update() shows it later.
		if (couponDisc.floatValue() > 0) {
			txtCouponDiscount.setText("-$"
					+ Utility.round(couponDisc.floatValue(), 2));
			couponDiscountLayout.setVisibility(View.VISIBLE);
		} else {
			couponDiscountLayout.setVisibility(View.GONE);
		}

		// Only indexes 1 and 2 of orderTotals are read in this class. Index 2 is overwritten below
		// with a tax recomputed from the cart.
		paymentOrder = (Order) getArguments().getSerializable(
				getResources().getString(R.string.model_TestOrder));
		orderTotals = (BigDecimal[]) getArguments().getSerializable(
				getResources().getString(
						R.string.model_TestOrderInfo));

		button_pay_at_store = (Button) view
				.findViewById(R.id.pay_at_store_button);
		button_pay_at_store.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.HideKeyboard(activity);
				// An empty cart stops the order before any validation or network call.
				if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
					Utility.ShowToast("No item in Shopping Cart!", activity);
					return;
				} else {
					// Pay-at-store skips the card checks and goes straight to the stock sync. The
					// sync result then places the order without payment.
					if (checkValidation()) {
						mode = ORDER_MODE.PAY_AT_STORE;
						makeCallToSynchronizationAPI();
					}
				}

			}
		});

		// After each edit of any card field, checkIfTextBoxBlank decides which pay button is
		// active. These watchers come after the formatting watchers that bindViews added to the
		// same fields.
		cardNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkIfTextBoxBlank();
			}
		});

		zipcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkIfTextBoxBlank();
			}
		});

		expDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkIfTextBoxBlank();
			}
		});

		cvv2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkIfTextBoxBlank();
			}
		});

		// Registers for the API results before the requests below are sent, so the first results
		// are not missed.
		addObserver();
		order_cost_value = (TextView) view
				.findViewById(R.id.order_cost_value);
		order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
		order_total_value = (TextView) view
				.findViewById(R.id.order_total_value);
		order_total_before_cost_value = (TextView) view
				.findViewById(R.id.order_total_before_cost_value);
		order_discount = (TextView) view.findViewById(R.id.order_discount);
		order_cost_value.setText("$"
				+ Utility.round(orderTotals[1].floatValue(),2));
		// Tax is recomputed from the cart with the current discount instead of being taken from
		// the arguments, and the result overwrites orderTotals[2].
		orderTotals[2] = updateTax(discountinfo);
		order_tax_value.setText("$"
				+ Utility.round(orderTotals[2].floatValue(),2));
		// The total shown is subtotal plus tax minus discounts minus savings. For example,
		// subtotal 100, tax 7.20, product discount 10 and savings 8 give 89.20.
		order_total_value.setText("$"
				+ Utility.round(
				(orderTotals[1].floatValue()
						+ orderTotals[2].floatValue() - discountinfo
						.floatValue()) - totalSavings,2));


		// Total before tax is the subtotal minus the product discount, rounded, minus the savings:
		// 100 - 10 = 90, then 90 - 8 = 82. new BigDecimal(float) keeps the float's exact binary
		// value, so the result is rounded again before it is displayed.
		BigDecimal tot_before_tax = Utility.round(
				orderTotals[1].subtract(productDisc)
				.floatValue(),2);
		BigDecimal totbefore = Utility.round(
				tot_before_tax
				.floatValue(),2)
				.subtract(new BigDecimal(totalSavings));
		order_total_before_cost_value
				.setText("$"
						+ Utility.round(
						totbefore.floatValue(),2));

		discount_item = (LinearLayout) view
				.findViewById(R.id.discount_item);
		dropInclude = (View) view.findViewById(R.id.drop_view);
		discount_layout = (RelativeLayout) view
				.findViewById(R.id.discount_layout);
		up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
		order_coupon_discount = (TextView) view
				.findViewById(R.id.order_coupon_discount);
		arrow = (TextView) view.findViewById(R.id.arrow);

		LinearLayout layout1 = (LinearLayout) view
				.findViewById(R.id.total_before_tax_layout);

		TextView view3 = (TextView) view
				.findViewById(R.id.order_total_before_cost);
		order_total = (TextView) view.findViewById(R.id.order_total);

		mRemark = (EditText) view
				.findViewById(R.id.label_special_instruction_value);
		view.findViewById(R.id.camera).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onScanPress(v);
					}
				});
		ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollView1);
		// Touching the scroll area takes focus away from whichever card field holds it, which ends
		// editing of that field.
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

				// Returning false leaves the touch to the ScrollView, so scrolling still works.
				return false;

			}
		});
		// Both results arrive through update(). Once the pickup address is shown, the contact
		// result triggers a second account request.
		makeCallToMyAccountAPI();
		makeCallToContactAPI();
		((ShoppingCartActivity) activity).showFooterBack();
		// Initiate Coupon Controller

		HandleCouponCode();



		// The coupon entry row appears only for stores that offer coupons.
		if (AppConstant.SelectedStore.getIsCouponAvailable()) {
			view.findViewById(R.id.layout_coupon_add).setVisibility(
					View.VISIBLE);
		}
		// Saved cards are fetched only when a customer profile id exists. That id is set only on
		// the gateway-enabled path, so AUTHORIZEURL and merchantAuthentication are already set
		// when this runs.
		if (!TextUtils.isEmpty(customerProfileId)) {
			makeCallGetCustomerProfile();
		}
		checkBoxSaveCard.setBackgroundColor(0);
		checkBoxSaveCard.setTextColor(getResources().getColor(R.color.black_color));
		discount_item = (LinearLayout) view
				.findViewById(R.id.discount_item);
		dropInclude = (View) view.findViewById(R.id.drop_view);
		discount_layout = (RelativeLayout) view
				.findViewById(R.id.discount_layout);
		up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
		order_coupon_discount = (TextView) view
				.findViewById(R.id.order_coupon_discount);
		arrow = (TextView) view.findViewById(R.id.arrow);

		order_total = (TextView) view.findViewById(R.id.order_total);

		discount_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 80 is Gravity.BOTTOM, so the tooltip opens below the arrow anchor. The arrow is
				// rotated to 270 while the tooltip shows and back to 90 when it closes.
				new SimpleTooltip.Builder(getContext())
						.anchorView(view.findViewById(R.id.arrow1))
						.text(savings)
						.gravity(80)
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
						.build()
						.show();
			}
		});

		((TextView) view.findViewById(R.id.saved_card_row)).setTextColor(getResources().getColor(R.color.black_color));
		((TextView) view.findViewById(R.id.other_card_row)).setTextColor(getResources().getColor(R.color.black_color));
		return view;
	}

	/**
	 * Closes the store-policy popup. It is reachable only from the popup's own button, so pwindo
	 * has already been created by then.
	 */
	protected void showStorePolicy() {
		pwindo.setAnimationStyle(R.anim.abc_shrink_fade_out_from_bottom);
		pwindo.dismiss();

	}

	/**
	 * Copies the edited name and phone into the account model only when checkPersonalValidation
	 * passes. setPersonalInfo then redisplays them, which also closes the edit form once all three
	 * values are present.
	 */
	protected void setPersonalEditValues() {

		if (checkPersonalValidation()) {
			myAccountModel.FirstName = delivery_first_name.getText().toString();
			myAccountModel.LastName = delivery_last_name.getText().toString();
			myAccountModel.ContactNo = delivery_phone.getText().toString();
			setPersonalInfo(myAccountModel);

		}
	}

	/**
	 * Opens the edit form prefilled from the account model, which must already have been loaded
	 * from the account result.
	 */
	protected void setAddPersonalInfoVisble() {
		view_address_add_pickup.setVisibility(View.VISIBLE);
		view_address_exixting_pickup.setVisibility(View.GONE);

		delivery_first_name.setText(myAccountModel.FirstName);
		delivery_last_name.setText(myAccountModel.LastName);
		delivery_phone.setText(myAccountModel.ContactNo);

	}

	/**
	 * Checks first name, last name and phone in that order and stops at the first failure, marking
	 * that field with an error and focusing it. The phone must be at least 10 characters long
	 * after trimming; a formatted "(555) 123-4567" has 14 and passes.
	 */
	protected boolean checkPersonalValidation() {
		boolean valid = false;
		if (delivery_first_name.getText().toString().trim().length() == 0) {
			delivery_first_name.setError("Enter First Name");
			delivery_first_name.requestFocus();
		} else {
			if (delivery_last_name.getText().toString().trim().length() == 0) {
				delivery_last_name.setError("Enter Last Name");
				delivery_last_name.requestFocus();
			} else {
				if (delivery_phone.getText().toString().trim().length() == 0) {
					delivery_phone.setError("Enter Phone No");
					delivery_phone.requestFocus();
				} else {
					// Ten characters is the shortest accepted phone entry, counting any formatting
					// characters the filter added.
					if (delivery_phone.getText().toString().trim().length() < 10) {
						delivery_phone.setError("Enter Valid Phone No");
						delivery_phone.requestFocus();
					} else {
						valid = true;
					}
				}

			}
		}

		return valid;
	}

	// Coupon

	public void HandleCouponCode() {
		// Wires up the coupon controls. The add button opens code entry, apply sends the code for
		// validation, the cross asks before removing an applied coupon, and typing re-enables
		// apply after a successful coupon has disabled it.
		view.findViewById(R.id.apply).setPadding(0, 0, 0, 0);
		// On "yes" the coupon is dropped: the discount falls back to the product discount alone,
		// tax is recomputed with it, and the totals are redrawn. Any other answer leaves the
		// coupon in place.
		onOptionSelectCallback = new OnOptionSelectCallback() {

			@Override
			public void onSelectCall(String strResponse) {
				if (strResponse.equalsIgnoreCase("yes")) {

					validateCouponModel = null;
					couponDisc = new BigDecimal(0);

					discountinfo = productDisc;
					view.findViewById(R.id.layout_coupon_add).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.layout_coupon_minus).setVisibility(
							View.GONE);

					if (discountinfo.floatValue() > 0) {
						view.findViewById(R.id.order_discount_layout)
								.setVisibility(View.VISIBLE);
						order_coupon_discount.setText("$"
								+ Utility
								.round(couponDisc.floatValue(),2));
					} else {
						view.findViewById(R.id.order_coupon_discount_layout)
								.setVisibility(View.GONE);
					}
					setDiscDescInfo(discountinfo);

					orderTotals[2] = updateTax(discountinfo);
					order_cost_value.setText("$"
							+ Utility.round(
							orderTotals[1].floatValue(),2));
					order_tax_value.setText("$"
							+ Utility.round(
							orderTotals[2].floatValue(),2));
					order_total_value.setText("$"
							+ Utility.round(
							(orderTotals[1].floatValue()
									+ orderTotals[2].floatValue() - discountinfo
									.floatValue()) - totalSavings,2));
				}
			}
		};
		view.findViewById(R.id.coupon_add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						view.findViewById(R.id.layout_coupon_add)

								.setVisibility(View.GONE);

						view.findViewById(R.id.layout_coupon_minus)

								.setVisibility(View.VISIBLE);
						view.findViewById(R.id.apply).setEnabled(true);
						view.findViewById(R.id.apply).setAlpha(1);

					}
				});
		view.findViewById(R.id.cross_coupon).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Utility.showCallbackAlertDialog(activity, "", "",
								"Do you really want to cancel this coupon?", 0,
								"YES", "NO", false, "CLOSE_COUPON",
								onOptionSelectCallback);

					}
				});
		// An empty code is refused without a network call. Otherwise the code and the rounded
		// subtotal go to the coupon API, and update() handles the result under
		// ValidateCouponPickObserver.
		view.findViewById(R.id.apply).setOnClickListener(

				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (((TextView) view.findViewById(R.id.delivery_coupon_code)).getText().toString().length() > 0) {
							Utility.HideKeyboard(activity);

							makeCallToValidateCouponAPI();
						} else {
							Utility.ShowToast("Please enter Coupon code",

									activity);
						}
					}
				});
		((EditText) view.findViewById(R.id.delivery_coupon_code))
				.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						if (!view.findViewById(R.id.apply).isEnabled()) {

							view.findViewById(R.id.apply).setEnabled(true);
							view.findViewById(R.id.apply).setAlpha(1);
						}

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
	}

	// Attach Event

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for use throughout the class. onAttach runs before onCreateView, which already
		// reads resources through this field.
		this.activity = activity;
	}

	// Validation

	public boolean checkValidation() {
		// Runs before either payment path. An open edit form must validate and is then saved; a
		// shown profile with a blank name or phone reopens the form and fails; an open coupon
		// field that holds text while its apply button is still enabled fails until the code is
		// applied.
		boolean valid = true;

		if (view_address_add_pickup.getVisibility() == View.VISIBLE) {
			if (!checkPersonalValidation()) {
				valid = false;
			} else {
				setPersonalEditValues();
			}
		}
		// If the form was just saved, setPersonalInfo has already switched to the summary view, so
		// this check runs on the saved values. Only one of the last two checks can fail in a call,
		// and the profile check comes first.
		if (view_address_exixting_pickup.getVisibility() == View.VISIBLE
				&& (myAccountModel.FirstName.trim().length() == 0
				|| myAccountModel.LastName.trim().length() == 0
				|| myAccountModel.ContactNo.trim().length() == 0)) {
			delivery_first_name.requestFocus();
			setAddPersonalInfoVisble();
			valid = false;

		} else if (view.findViewById(R.id.layout_coupon_minus).getVisibility() == View.VISIBLE
				&& ((TextView) view.findViewById(R.id.delivery_coupon_code)).getText().length() > 0
				&& view.findViewById(R.id.apply).isEnabled()) {
			Utility.ShowToast("Please click on apply button to avail discount.", activity);
			valid = false;
		}
		return valid;
	}

	/**
	 * Both this and the other API calls show a toast and send nothing when there is no network
	 * connection.
	 */
	private void makeCallToValidateCouponAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {

			ValidateCouponModel model = getValidateCouponStatus();
			APIManager
					.getSharedInstance()
					.makeValidateCouponAPIRequest(
							activity,
							model,
							AppConstant.STATIC_KEY.PICK_UP_SCREEN
									.getKey());
		}

	}

	private ValidateCouponModel getValidateCouponStatus() {
		ValidateCouponModel model = new ValidateCouponModel();
		model.StoreId = AppConstant.StoreId;
		model.UserId = AppConstant.UserId;
		model.CouponCode = ((TextView) view.findViewById(R.id.delivery_coupon_code)).getText().toString();
		// The order value sent for coupon validation is the subtotal before any discount or
		// savings, rounded to two places.
		model.OrderValue = ""
				+ Utility.round(
				orderTotals[1].floatValue(),2);
		return model;
	}

	// Handle Store Polices

	@SuppressLint("SetJavaScriptEnabled")
	public View showPopUp(int layout) {
		// Inflates the given layout and loads StorePolicy as HTML into its WebView. StorePolicy
		// must already have been read from the arguments when this is called.
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate the layout of the popup window
		View layoutView = inflater.inflate(layout, null);
		WebView browser = (WebView) layoutView
				.findViewById(R.id.webViewHtmlData);
		// JavaScript stays off, so the policy HTML is rendered only as static content.
		browser.getSettings().setJavaScriptEnabled(false);
		browser.loadData("<html><body><div align='justify'>" + StorePolicy
				+ "</div></body></html>", "text/html", "UTF-8");
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
		return layoutView;
	}

	/**
	 * Launches the card.io scanner with expiry required, CVV and postal code not required, and
	 * manual entry allowed. The result comes back through onActivityResult.
	 */
	public void onScanPress(View v) {
		final Intent scanIntent = new Intent(activity, CardIOActivity.class);
		scanIntent.putExtra("io.card.payment.requireExpiry", true);
		scanIntent.putExtra("io.card.payment.requireCVV", false);
		scanIntent.putExtra("io.card.payment.requirePostalCode", false);
		scanIntent.putExtra("io.card.payment.suppressManual", false);
		startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
		Utility.ShowToast("scan started", activity);
	}

	/**
	 * Inserts t after every num characters of s, stepping past each inserted piece.
	 * "4111111111111111" with " " and 4 gets inserts at 4, 9 and 14, giving "4111 1111 1111 1111".
	 * A string no longer than num comes back unchanged, and a null s or a num of zero or less
	 * throws IllegalArgumentException.
	 */
	private String addPadding(final String t, String s, int num) {
		if (s == null || num <= 0) {
			throw new IllegalArgumentException("Don't be silly");
		}
		if (s.length() > num) {
			StringBuilder retVal = new StringBuilder(s);
			for (int i = num; i < retVal.length(); i += num + t.length()) {
				retVal.insert(i, t);
			}
			return retVal.toString();
		}
		return s;
	}

	private int MY_SCAN_REQUEST_CODE = 100;

	/**
	 * Fills the card fields from a card.io scan. A scan result is recognised by its extra, not by
	 * the request code. The expiry month is written without padding, so expiryMonth 3 and
	 * expiryYear 2027 give "3/27", which attemptSubmit later pads to "03/27". resultStr collects a
	 * summary with the redacted number, but it is shown only when the scan is cancelled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String resultStr;
		// Check Camera Results
		if (data != null
				&& data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
			io.card.payment.CreditCard scanResult = data
					.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

			resultStr = "Card Number: "
					+ scanResult.getRedactedCardNumber() + "\n";

			// Setting the text runs the card-number watchers, which recolour the field and set the
			// CVV length for the detected card type.
			cardNumber.setText(addPadding(" ", scanResult.cardNumber, 4));
			expDate.setText(scanResult.expiryMonth + "/"
					+ String.valueOf(scanResult.expiryYear).substring(2));

			if (scanResult.isExpiryValid()) {
				resultStr += "Expiration Date: " + scanResult.expiryMonth + "/"
						+ scanResult.expiryYear + "\n";
				expDate.setText(scanResult.expiryMonth + "/"
						+ String.valueOf(scanResult.expiryYear).substring(2));
			}

			if (scanResult.cvv != null) {
				// Never log or display a CVV
				resultStr += "CVV has " + scanResult.cvv.length()
						+ " digits.\n";
			}

			if (scanResult.postalCode != null) {
				resultStr += "Postal Code: " + scanResult.postalCode + "\n";
			}

		} else {
			// A missing result or a missing scan extra both count as a cancelled scan, and the
			// fields stay as they were.
			resultStr = "Scan was canceled.";
			Utility.ShowToast(resultStr, activity);
		}
	}

	// Contact NOTIFY

	private void makeCallToContactAPI() {
		// The contact result supplies the pickup address, and without it update() leaves the
		// screen. This is why the request runs on every view creation.
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {

			ContactUsModel model = getContactStatus();
			APIManager.getSharedInstance().makeContactAPIRequest(
					activity,
					model,
					AppConstant.STATIC_KEY.PICK_UP_SCREEN
							.getKey());
		}
	}

	private ContactUsModel getContactStatus() {
		ContactUsModel model = new ContactUsModel();
		model.StoreId = AppConstant.StoreId;
		model.UserId = AppConstant.UserId;
		return model;
	}

	/**
	 * Looks up the card fields and payment controls and attaches the formatting watchers and click
	 * handlers. It must run before anything else touches cardNumber, cvv2, checkBoxSaveCard or
	 * storepolicy.
	 */
	private void bindViews() {
		cardNumber = (EditText) view.findViewById(R.id.card_number);
		expDate = (EditText) view.findViewById(R.id.expiration_date);
		cvv2 = (EditText) view.findViewById(R.id.CVV2);
		zipcode = (EditText) view.findViewById(R.id.zip_code);
		questionMarkButton = (ImageButton) view.findViewById(R.id.question_mark);
		storepolicy = (TextView) view.findViewById(R.id.store_Policy);
		// The policy link appears only when a non-empty policy text was passed in; otherwise it is
		// hidden.
		if (StorePolicy != null && StorePolicy != " "
				&& !TextUtils.isEmpty(StorePolicy)) {
			storepolicy.setText(Html.fromHtml("<p><u>"
					+ "Privacy,Security & Refund Policy" + "</u></p>"));
			storepolicy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showStorePolicyPopup();

				}
			});

		} else {
			storepolicy.setVisibility(View.GONE);
		}
		submitButton = (Button) view.findViewById(R.id.pay_now_button);

		// Formatting runs in onTextChanged, so the card number and expiry are reshaped before the
		// afterTextChanged watchers added later see the text.
		formatCreditCard();
		formatExpDate();
		setUpOnClick();
		cardPaymentLayout = (LinearLayout) view
				.findViewById(R.id.authorize_layout_total_pick_up);
		savedCardsRecyclerView = (RecyclerView) view
				.findViewById(R.id.savedCatrdsRecyclerView);
		savedCardsRecyclerView.setHasFixedSize(true);
		savedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(
				getActivity()));

		savedCardsLayout = (RelativeLayout) view
				.findViewById(R.id.saved_card_layout);

		otherCardsLayout = (RelativeLayout) view
				.findViewById(R.id.other_card_layout);

		savedCardArrow = (ImageView) view.findViewById(R.id.saved_card_arrow);
		otherCardArrow = (ImageView) view.findViewById(R.id.other_card_arrow);
		checkBoxSaveCard = (CheckBox) view.findViewById(R.id.checkboxSaveCard);
		// The saved-card and other-card headers work as a pair. Opening the saved-card list
		// collapses the manual card form and turns the arrows to match, and closing the list opens
		// the form again.
		savedCardsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (savedCardsRecyclerView.getVisibility() == View.VISIBLE) {
					savedCardArrow.setRotation(270);
					otherCardArrow.setRotation(0);
					savedCardsRecyclerView.setVisibility(View.GONE);
					if (cardPaymentLayout.getVisibility() != View.VISIBLE) {
						cardPaymentLayout.setVisibility(View.VISIBLE);
					}
				} else {
					savedCardArrow.setRotation(0);
					otherCardArrow.setRotation(270);
					savedCardsRecyclerView.setVisibility(View.VISIBLE);
					if (cardPaymentLayout.getVisibility() == View.VISIBLE) {
						cardPaymentLayout.setVisibility(View.GONE);
					}
				}
			}
		});
		// Opening the manual card form hides the saved-card list, and closing the form shows the
		// list again, so exactly one of the two stays visible after a tap.
		otherCardsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cardPaymentLayout.getVisibility() == View.VISIBLE) {
					cardPaymentLayout.setVisibility(View.GONE);
					if (savedCardsRecyclerView.getVisibility() != View.VISIBLE) {
						savedCardsRecyclerView.setVisibility(View.VISIBLE);
					}
				} else {
					cardPaymentLayout.setVisibility(View.VISIBLE);
					if (savedCardsRecyclerView.getVisibility() == View.VISIBLE) {
						savedCardsRecyclerView.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	/**
	 * Wraps the reusable policy view in a new focusable PopupWindow, the full screen width and 260
	 * pixels shorter than the screen, centred. pwindo keeps the newest window so that
	 * showStorePolicy can dismiss it.
	 */
	protected void showStorePolicyPopup() {
		pwindo = new PopupWindow(storePolicyLayout, metrics.widthPixels,
				metrics.heightPixels - 260, true);
		pwindo.setAnimationStyle(R.anim.abc_slide_in_top);
		pwindo.setTouchable(true);
		pwindo.setFocusable(true);
		pwindo.showAtLocation(storePolicyLayout, Gravity.CENTER, 0, 10);

	}

	/**
	 * Places the order after a saved-card charge. It passes true as the flag, like the new-card
	 * path; the pay-at-store call passes false.
	 */
	private void makeCallToAddOrderAPI(
			TransactionResponse transactionResponse) {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {

			AddOrderModel model = getAddOrderStatus(transactionResponse);
			APIManager.getSharedInstance().makeAddOrderAPIRequest(activity,
					model, true);
		}
	}

	/**
	 * Builds the add-order JSON for a saved-card charge. The items list each cart entry's product
	 * id, quantity and an on-sale flag. PaymentDetails is a one-element array holding the gateway
	 * result, with card expiry left blank; after it come the customer profile, coupon, discount,
	 * tax, store, remarks and device-time fields. The three getAddOrderStatus overloads differ
	 * only in how PaymentDetails is filled.
	 */
	private AddOrderModel getAddOrderStatus(
			TransactionResponse result) {
		AddOrderModel model = new AddOrderModel();
		JSONArray arrayItem = new JSONArray();
		// Each cart entry is a map that holds its product under one of three list keys. The first
		// matching key wins, and only the first product in that entry's list is sent.
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			JSONObject objItem = new JSONObject();
			ProductModel modelShopping;
			String ProductID = "";
			String ProductSalePrice = "";
			String ProductPrice = "";
			String ProductTax = "";
			String QuantityPlaced = "";
			try {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_beer))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_beer));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_deal))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_deal));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_fav))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_fav));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				}

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);
				// The sale flag is "1" only when the sale price parses to a value above zero.
				if (ProductSalePrice != null
						&& Float.parseFloat(ProductSalePrice) > 0) {
					objItem.put("IsOnSaleItems", "1");
				} else {
					objItem.put("IsOnSaleItems", "0");
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			arrayItem.put(objItem);
		}

		JSONObject obj = new JSONObject();
		try {

			obj.put("Transaction", "");
			// This builder runs only after the charge succeeded, so the response code always
			// carries the "APPROVED_" prefix.
			obj.put("responsecode", "APPROVED_"
					+ result.getResponseCode());
			obj.put("authcode", "" + result.getAuthCode());
			obj.put("avsResultCode", "" + result.getAvsResultCode());
			obj.put("cvvResultCode", "");
			obj.put("CavvResultCode", "" + result.getCavvResultCode());
			obj.put("transactionID", "" + result.getTransId());
			obj.put("referenceTranscationID", "" + result.getRefTransID());
			obj.put("transHash", "" + result.getTransHash());
			obj.put("testrequest", "");
			obj.put("accountNumber", "" + result.getAccountNumber());
			obj.put("accounttype", "" + result.getAccountType());

			obj.put("message", "" + result.getMessages());
			obj.put("code", "");
			obj.put("description", "");
			obj.put("CardExpiry", "");
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "0");
			obj.put("FirstName", myAccountModel.FirstName);
			obj.put("LastName", myAccountModel.LastName);
			obj.put("Address2", "");
			obj.put("Address", "");
			obj.put("City", "");
			obj.put("State", "");
			obj.put("Zip", "");
			obj.put("Phone", myAccountModel.ContactNo);
			obj.put("CountryId", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray arr = new JSONArray();
		arr.put(obj);
		JSONObject json = new JSONObject();
		try {

			json.put(AppConstant.ADD_ORDER_API_KEYS.PaymentDetails.getKey(),
					arr);
			// The customer profile id is sent only when one exists, including one just created by
			// makeCallCreateProfileFromTransaction.
			if (!TextUtils.isEmpty(customerProfileId)) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CutomerProfileId
								.getKey(), customerProfileId);
			}
			json.put(AppConstant.ADD_ORDER_API_KEYS.items.getKey(), arrayItem);
			// Coupon fields appear only while a successful coupon is applied. The amount sent is
			// couponDisc rounded to two places.
			if (validateCouponModel != null
					&& validateCouponModel.Result
					.equalsIgnoreCase("Success")) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponId
								.getKey(), ""
								+ validateCouponModel.CouponId);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponCode
								.getKey(), ""
								+ validateCouponModel.CouponCode);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount
								.getKey(), ""
								+ Utility
								.round(couponDisc.floatValue(),2));
			}

			// The product discount is sent as an unrounded float string, and only when it is
			// positive.
			if (productDisc.floatValue() > 0) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount
								.getKey(), ""
								+ productDisc.floatValue());
			}

			// Pick-up orders always send a zero delivery charge.
			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges
							.getKey(), "0.00");

			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(), ""
					+ Utility.round(
					orderTotals[2].floatValue(),2));
			json.put(

					AppConstant.ADD_ORDER_API_KEYS.AuthenticationId
							.getKey(), "" + AppConstant.UserId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), ""
					+ mRemarkText);

			// A fresh random id is generated on each build, so two builds of the same order carry
			// different ids.
			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			// Offset, display name and short name all describe the device's default zone at the
			// moment the JSON is built.
			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset
							.getKey(), "" + getCurrentTimezoneOffset());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName
							.getKey(), ""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation
							.getKey(),
					""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName(false, TimeZone.SHORT));

			// HH is the 24-hour hour, and the AM/PM marker follows it.
			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTime
							.getKey(),
					""
							+ new SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss a")
							.format(Calendar.getInstance()
									.getTime()));

			json.put(AppConstant.ADD_ORDER_API_KEYS.IsSuccessOrder.getKey(),
					"1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("ADDORDER JSON", json.toString());
		model.order = json;
		return model;
	}

	/**
	 * Deletes the saved card at the given position in the last fetched profile result by posting a
	 * deleteCustomerPaymentProfileRequest to the gateway. A resultCode of "ok" shows a toast and
	 * refreshes the saved-card list; any other code, or a result that cannot be parsed, shows a
	 * failure toast. Each listener path closes the progress dialog opened at the start.
	 */
	protected void makeCallToDeletePaymentProfile(int position) {
		try {
			APIManager.getSharedInstance().showDialog(true);
			Log.d(TAG, new Gson().toJson(getCustomerProfileAPIResponse));
			PaymentProfile paymentProfile = getCustomerProfileAPIResponse
					.getProfile().getPaymentProfiles().get(position);
			JSONObject deletePaymentProfile = new JSONObject();
			JSONObject childDeleteProfile = new JSONObject();
			// merchantAuthentication is serialized with Gson, so each gateway request carries the
			// name and transaction key set in onCreateView.
			JSONObject merchantAuthObj = new JSONObject(new Gson()
					.toJson(merchantAuthentication));
			childDeleteProfile.put("merchantAuthentication", merchantAuthObj);
			childDeleteProfile.put("customerProfileId",
					getCustomerProfileAPIResponse.getProfile()
							.getCustomerProfileId());
			childDeleteProfile.put("customerPaymentProfileId",
					paymentProfile.getCustomerPaymentProfileId());
			deletePaymentProfile.put("deleteCustomerPaymentProfileRequest",
					childDeleteProfile);
			RequestQueue queue = RequestData.getRequestQueue(getActivity());
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					AUTHORIZEURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("String Response", "" + response);
					try {
						JSONObject jsonObj = new JSONObject(response);
						String resultCode = jsonObj
								.getJSONObject("messages").getString(
										"resultCode");
						APIManager.getSharedInstance().showDialog(
								false);
						// The gateway's resultCode is compared ignoring case, so "Ok" and "OK"
						// also count as success.
						if (resultCode.equalsIgnoreCase("ok")) {
							Utility.ShowToast(
									"Your saved card deleted successfully!!",
									getActivity());
							makeCallGetCustomerProfile();
						} else {
							Utility.ShowToast(
									"Unable to delete your saved card please try after some time!!",
									getActivity());
						}
					} catch (JSONException e) {
						APIManager.getSharedInstance().showDialog(
								false);
						Utility.ShowToast(
								"Something went wrong please try after some time!!",
								getActivity());
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					APIManager.getSharedInstance().showDialog(
							false);
					Log.d("String Error", "" + volleyError.getLocalizedMessage());
				}
			}) {
				// The JSON text is posted as the raw request body; each gateway call in this class
				// overrides getBody the same way.
				@Override
				public byte[] getBody() throws AuthFailureError {
					String requestBody = deletePaymentProfile
							.toString();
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
	 * Fetches the stored customer profile, with issuer info. When the resultCode is "ok" and
	 * payment profiles are listed, the saved-card list is shown over a new SavedCardsAdapter and
	 * the manual card form is collapsed. With no saved cards, the list and its headers are hidden
	 * and the card form is shown. A network error also shows the card form, and the parsed result
	 * is kept for later deletes.
	 */
	private void makeCallGetCustomerProfile() {
		if (Utility.isNetworkConnected(getActivity())) {
			try {
				APIManager.getSharedInstance().showDialog(true);
				JSONObject jsonObject = new JSONObject();
				JSONObject merchantAuthObj = new JSONObject(new Gson()
						.toJson(merchantAuthentication));
				jsonObject.put("merchantAuthentication", merchantAuthObj);
				jsonObject.put("customerProfileId", customerProfileId);
				jsonObject.put("includeIssuerInfo", "true");
				final JSONObject getCustomerProfileObj = new JSONObject();
				getCustomerProfileObj.put("getCustomerProfileRequest",
						jsonObject);
				RequestQueue queue = RequestData.getRequestQueue(getActivity());
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						AUTHORIZEURL, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("String Response", "" + response);
						getCustomerProfileAPIResponse = new Gson()
								.fromJson(response,
										GetCustomerProfileAPIResponse.class);
						if (getCustomerProfileAPIResponse.getMessages()
								.getResultCode().equalsIgnoreCase("ok")) {
							// The saved-card layout changes only when a profile is present.
							// Otherwise the screen keeps its current state, and only the dialog
							// closes.
							if (getCustomerProfileAPIResponse.getProfile() != null) {
								List<PaymentProfile> paymentProfiles = getCustomerProfileAPIResponse
										.getProfile().getPaymentProfiles();

								if (paymentProfiles != null
										&& paymentProfiles.size() > 0) {
									savedCardArrow.setRotation(0);
									otherCardArrow.setRotation(270);
									savedCardsLayout.setVisibility(View.VISIBLE);
									otherCardsLayout.setVisibility(View.VISIBLE);
									cardPaymentLayout.setVisibility(View.GONE);
									savedCardsRecyclerView
											.setVisibility(View.VISIBLE);
									SavedCardsAdapter savedCardsAdapter = new SavedCardsAdapter(
											getCustomerProfileAPIResponse
													.getProfile()
													.getPaymentProfiles(),
											getActivity(),
											FragmentOrderPickUp.this);
									savedCardsRecyclerView
											.setAdapter(savedCardsAdapter);
								} else {
									savedCardsLayout.setVisibility(View.GONE);
									otherCardsLayout.setVisibility(View.GONE);
									savedCardsRecyclerView
											.setVisibility(View.GONE);
									cardPaymentLayout.setVisibility(View.VISIBLE);
								}
							}
						}
						APIManager.getSharedInstance().showDialog(
								false);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						APIManager.getSharedInstance().showDialog(
								false);
						Log.d("String Error", "" + volleyError.getLocalizedMessage());
						cardPaymentLayout.setVisibility(View.VISIBLE);
					}
				}) {
					@Override
					public byte[] getBody() throws AuthFailureError {
						String requestBody = getCustomerProfileObj
								.toString();
						return requestBody.getBytes();
					}
				};
				queue.add(stringRequest);
				queue.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Utility.ShowToast("No internet connection!!", getActivity());
		}

	}

	/**
	 * Entry point for paying with a saved card. It stores the chosen payment profile and its CVV,
	 * then runs the usual cart and profile checks under AUTHCHARGEPAYMENTACTION, which makes
	 * attemptSubmit skip the card-field checks.
	 */
	protected void callPaymentTansaction(String paymentProfileId,
										 String cvvCode) {
		this.paymentProfileId = paymentProfileId;
		this.cvvCode = cvvCode;
		callPaymentAction(AUTHCHARGEPAYMENTACTION);
	}

	/**
	 * Amount charged on the saved-card path: subtotal + tax + delivery charge - (product discount
	 * + coupon) - savings. With subtotal 100, tax 7.20, delivery 0, product discount 10, coupon 5
	 * and savings 8 it returns 84.20. The caller rounds it to two places; the savings enter as new
	 * BigDecimal(float), so float noise can remain until then.
	 */
	public BigDecimal returnTotal() {
		BigDecimal total = orderTotals[1]
				.add(orderTotals[2])
				.add(AppConstant.DELIVERY_CHARGES_APPLIED);
		total = total.subtract(productDisc.add(couponDisc));
		total = total.subtract(new BigDecimal(totalSavings));
		return total;
	}

	/**
	 * Posts an authOnlyTransaction for returnTotal() against the stored customer and payment
	 * profile, with the CVV, the tax amount, and a shipTo built from the account model. Success
	 * requires both a resultCode of "ok" and a transaction response code of "1"; the transaction
	 * id then becomes the confirmation number and the order is added. Any other result, a JSON
	 * error or a NullPointerException shows a failure toast and goes back; a network error only
	 * closes the dialog.
	 */
	private void makeCallToChargePaymentProfile() {
		try {
			APIManager.getSharedInstance().showDialog(true);
			JSONObject createTransactionRequest = new JSONObject();
			JSONObject createTransactionRequestObj = new JSONObject();
			JSONObject merchantAuthObj = new JSONObject(new Gson()
					.toJson(merchantAuthentication));
			createTransactionRequestObj.put("merchantAuthentication",
					merchantAuthObj);
			// The store id is sent as the gateway's refId for this transaction.
			createTransactionRequestObj.put("refId", AppConstant.StoreId);
			JSONObject transactionRequest = new JSONObject();
			transactionRequest.put("transactionType",
					"authOnlyTransaction");
			transactionRequest.put("amount",
					"" + Utility.round(
					returnTotal()
							.floatValue(),2));
			JSONObject profileObj = new JSONObject();
			profileObj.put("customerProfileId", customerProfileId);
			JSONObject paymentProfileObj = new JSONObject();
			paymentProfileObj.put("paymentProfileId", paymentProfileId);
			paymentProfileObj.put("cardCode", cvvCode);
			profileObj.put("paymentProfile", paymentProfileObj);
			transactionRequest.put("profile", profileObj);
			JSONObject taxObj = new JSONObject();
			taxObj.put("amount", Utility.round(
					orderTotals[2].floatValue(),2));
			taxObj.put("name", "Sale Tax");
			taxObj.put("description", "Sale Tax");
			transactionRequest.put("tax", taxObj);
			JSONObject shipToObj = new JSONObject();
			shipToObj.put("firstName", myAccountModel.FirstName);
			shipToObj.put("lastName", myAccountModel.LastName);
			shipToObj.put("company", "");
			String address = myAccountModel.Address;
			// Address2 is appended directly to Address when it holds non-blank text.
			if (myAccountModel.Address2.trim().length() > 0) {
				address += myAccountModel.Address2;
			}
			shipToObj.put("address", address);
			shipToObj.put("city", myAccountModel.City);
			shipToObj.put("state", myAccountModel.State);
			shipToObj.put("zip", myAccountModel.ZipCode);
			shipToObj.put("country", "USA");
			transactionRequest.put("shipTo", shipToObj);
			createTransactionRequestObj.put("transactionRequest",
					transactionRequest);
			createTransactionRequest.put("createTransactionRequest",
					createTransactionRequestObj);
			RequestQueue queue = RequestData.getRequestQueue(getActivity());
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					AUTHORIZEURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d(FragmentOrderDeliver.class.getSimpleName(), ""
							+ response);
					try {
						JSONObject jsonObj = new JSONObject(response);
						ChargePaymentProfileResponse chargePaymentProfileResponse = new Gson()
								.fromJson(response,
										ChargePaymentProfileResponse.class);
						TransactionResponse transactionResponse = chargePaymentProfileResponse
								.getTransactionResponse();
						if (chargePaymentProfileResponse.getMessages()
								.getResultCode().equalsIgnoreCase("ok")
								&& transactionResponse.getResponseCode()
								.equalsIgnoreCase("1")) {
							Utility.ShowToast("Transaction Successful",
									getActivity());
							confirmatioNo = chargePaymentProfileResponse
									.getTransactionResponse().getTransId();
							makeCallToAddOrderAPI(chargePaymentProfileResponse
									.getTransactionResponse());
						} else {
							Utility.ShowToast("Transaction failed",
									getActivity());
							getActivity().onBackPressed();
						}
					} catch (JSONException e) {
						Utility.ShowToast("Transaction failed",
								getActivity());
						getActivity().onBackPressed();
					} catch (NullPointerException e) {
						Utility.ShowToast("Transaction failed",
								getActivity());
						getActivity().onBackPressed();
					}
					APIManager.getSharedInstance().showDialog(
							false);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					APIManager.getSharedInstance().showDialog(
							false);
					Log.d("String Error", "" + volleyError.getLocalizedMessage());
				}
			}) {

				@Override
				public byte[] getBody() throws AuthFailureError {
					String requestBody = createTransactionRequest
							.toString();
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
	 * Adds the card just charged to the existing customer profile as a non-default payment
	 * profile, billed to the account details. Validation runs in liveMode with live credentials
	 * and in testMode otherwise. Whatever the result, and on network errors too, the order is
	 * added afterwards, so a failed card save never blocks the order.
	 */
	private void makeCallCreatePaymentProfile(final Result result) {
		try {
			APIManager.getSharedInstance().showDialog(true);
			JSONObject createPaymentProfile = new JSONObject();
			JSONObject childPaymentProfileObj = new JSONObject();
			JSONObject merchantAuthObj = new JSONObject(new Gson()
					.toJson(merchantAuthentication));
			childPaymentProfileObj.put("merchantAuthentication",
					merchantAuthObj);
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
			creditCardObject.put("cardNumber",
					creditCard.getCreditCardNumber());
			// The expiry is sent as year-month: year 2027 and month "03" give "2027-03".
			creditCardObject.put("expirationDate",
					creditCard.getExpirationYear() + "-"
							+ creditCard.getExpirationMonth());
			payment.put("creditCard", creditCardObject);
			paymentProfileObj.put("payment", payment);
			paymentProfileObj.put("defaultPaymentProfile", "false");
			childPaymentProfileObj
					.put("paymentProfile", paymentProfileObj);
			String validationMode = "testMode";
			if (isLive.equalsIgnoreCase("true")) {
				validationMode = "liveMode";
			}
			childPaymentProfileObj.put("validationMode", validationMode);
			createPaymentProfile.put(
					"createCustomerPaymentProfileRequest",
					childPaymentProfileObj);
			RequestQueue queue = RequestData.getRequestQueue(getActivity());
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					AUTHORIZEURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// The result is parsed but its content is not checked; the order goes ahead
					// either way.
					try {
						JSONObject jsonObj = new JSONObject(response);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					APIManager.getSharedInstance().showDialog(
							false);
					makeCallToAddOrderAPI(result);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					APIManager.getSharedInstance().showDialog(
							false);
					Log.d("String Error", "" + volleyError.getLocalizedMessage());
					makeCallToAddOrderAPI(result);
				}
			}) {


				@Override
				public byte[] getBody() throws AuthFailureError {
					String requestBody = createPaymentProfile
							.toString();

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
	 * Creates a new customer profile from the completed transaction id. On an "ok" result the new
	 * id is stored in customerProfileId, so the add-order call that follows sends it and later
	 * card saves add payment profiles to it; any other result shows a toast that the card was not
	 * saved. Errors and unreadable results still go on to add the order.
	 */
	private void makeCallCreateProfileFromTransaction(final Result result) {
		try {
			APIManager.getSharedInstance().showDialog(true);
			JSONObject createProfileByTransaction = new JSONObject();
			JSONObject jsonObject = new JSONObject();
			JSONObject merchantAuthObj = new JSONObject(new Gson()
					.toJson(merchantAuthentication));
			jsonObject.put("merchantAuthentication", merchantAuthObj);
			jsonObject.put("transId", result.getTransId());
			createProfileByTransaction.put(
					"createCustomerProfileFromTransactionRequest", jsonObject);
			RequestQueue queue = RequestData.getRequestQueue(getActivity());
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					AUTHORIZEURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					Log.d(TAG, "" + response);
					CreateCustomerProfileAPIResponse createProfileAPIResponse = new Gson()
							.fromJson(response,
									CreateCustomerProfileAPIResponse.class);
					if (createProfileAPIResponse != null) {
						if (createProfileAPIResponse.getMessages() != null) {
							if (createProfileAPIResponse.getMessages()
									.getResultCode()
									.equalsIgnoreCase("ok")) {
								// The customer profile id is updated before the add-order JSON is
								// built below, so that JSON already includes it.
								customerProfileId = createProfileAPIResponse
										.getCustomerProfileId();
							} else {
								Utility.ShowToast(
										"Sorry unfortunately we are unable to save your card!!",
										getActivity());
							}
						}
					}
					APIManager.getSharedInstance().showDialog(
							false);
					makeCallToAddOrderAPI(result);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					APIManager.getSharedInstance().showDialog(
							false);
					Log.d("String Error", "" + volleyError.getLocalizedMessage());
					makeCallToAddOrderAPI(result);
				}
			}) {
				@Override
				public byte[] getBody() throws AuthFailureError {
					String requestBody = createProfileByTransaction
							.toString();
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
	 * Validates the card form, except when the saved-card action is active, and starts the stock
	 * sync when nothing failed. Each failing field gets an error. focusView keeps the first
	 * failure in the order card number, expiry, CVV, zip, and that field receives focus.
	 */
	public void attemptSubmit() {
		Utility.HideKeyboard(activity);

		int i = 0;
		View focusView = null;
		boolean cancel = false;
		// The saved-card path has no form to check, so cancel stays false and the sync starts at
		// once.
		if (AUTHACTION != AUTHCHARGEPAYMENTACTION) {
			cardNumber = (EditText) view.findViewById(R.id.card_number);
			expDate = (EditText) view.findViewById(R.id.expiration_date);
			cvv2 = (EditText) view.findViewById(R.id.CVV2);
			zipcode = (EditText) view.findViewById(R.id.zip_code);
			cardNumber.setError(null);
			expDate.setError(null);
			cvv2.setError(null);
			zipcode.setError(null);
			String cardNumberString = cardNumber.getText().toString();
			Log.d(TAG, "Card Length" + cardNumberString.length());
			String expDateString = expDate.getText().toString();
			String cvv2String = cvv2.getText().toString();
			String zipcodeString = zipcode.getText().toString();
			String regex = "^3[47][0-9]{13}$";
			// Expiry text that is shorter than 4 characters, or lacks '/' at index 2, gets a
			// leading "0", so "3/27" becomes "03/27". Text that is still too short after this,
			// such as "3/2" becoming "03/2", fails the format check below.
			if (expDateString.length() != 0
					&& (expDateString.length() < 4 || !String.valueOf(
					expDateString.charAt(2)).equals("/"))) {
				String appendExpiry = "0";
				expDateString = appendExpiry.concat(expDateString);
				expDate.setText(expDateString);
			}

			// Check crad type from the card number.
			String cardNoTxt = cardNumberString.replace(" ", "");

			Pattern.compile(regex);

			if (TextUtils.isEmpty(cardNumberString)) {
				Log.d(TAG, cardNumberString);

				cardNumber.setError("This field is required");
				if (0 == i) {
					focusView = cardNumber;
				}
				cancel = true;
			}
			// The card type comes from Utility.CardType.detect applied to the digits with spaces
			// removed. An unknown type, or a failed Utility.isValid check, marks the number
			// invalid.
			if (Utility.CardType
					.detect(cardNoTxt) == Utility.CardType.UNKNOWN
					|| !Utility.isValid(cardNoTxt)) {
				Log.d(TAG, "Card Length" + cardNumberString.length());
				cardNumber.setError(getString(R.string.error_invalid_card_number));
				if (focusView == null) {
					focusView = cardNumber;
				}
				cancel = true;
			} else if (!TextUtils.isDigitsOnly(cardNoTxt)) {

				cardNumber.setError(getString(R.string.error_invalid_card_number));
				if (focusView == null) {
					focusView = cardNumber;
				}
				cancel = true;

			}

			// American Express cards need a four-digit CVV; every other type needs three.
			int cvvLenght = 3;
			if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS) {
				cvvLenght = 4;
			}

			// The current year is cut to its last three characters and later parsed as a number,
			// so 2027 becomes 27 and compares directly with the two-digit expiry year. The month
			// is checked only for the range 1 to 12.
			String year = String.valueOf(Calendar.getInstance().get(
					Calendar.YEAR)).substring(1);

			// The expiry must have at least five characters with '/' at index 2, two digits on
			// each side, a month from 01 to 12, and a year no earlier than the current one.
			// Anything else gets an error.
			if (TextUtils.isEmpty(expDateString)) {

				expDate.setError("This field \n is required");

				if (focusView == null) {
					focusView = expDate;
				}
				cancel = true;
			} else if (!(expDateString.length() < 5)
					&& String.valueOf(expDateString.charAt(2)).equals("/")) {
				if (!(TextUtils
						.isDigitsOnly(expDateString.substring(0, 2)) && TextUtils
						.isDigitsOnly(expDateString.substring(3, 5)))) {
					expDate.setError(getString(R.string.error_invalid_expdate));
					if (focusView == null) {
						focusView = expDate;
					}
					cancel = true;
				} else {

					// Month 00 and months above 12 are rejected before the year is looked at.
					if ((Integer.valueOf(expDateString.substring(0, 2)) > Integer
							.valueOf(12) || Integer.valueOf(expDateString
							.substring(0, 2)) <= Integer.valueOf(0))) {
						expDate.setError(getString(R.string.error_invalid_expdate));
						if (focusView == null) {
							focusView = expDate;
						}
						cancel = true;
					} else {
						// Only the two-digit year is compared with the current year, so any expiry
						// in the current year passes this check.
						if (Integer.valueOf(expDateString.substring(3, 5)) < Integer
								.valueOf(year)) {
							expDate.setError(getString(R.string.error_expired_expdate));
							if (focusView == null) {
								focusView = expDate;
							}
							cancel = true;

						}
					}
				}

			} else {
				expDate.setError(getString(R.string.error_invalid_expdate));
				if (focusView == null) {
					focusView = expDate;
				}
				cancel = true;
			}
			// The CVV must be present, exactly the length expected for the card type, and digits
			// only, checked in that order.
			if (TextUtils.isEmpty(cvv2String)) {
				cvv2.setError("This field is required");
				if (focusView == null) {
					focusView = cvv2;
				}
				cancel = true;
			} else if (!(cvv2String.length() == cvvLenght)) {
				cvv2.setError("Please enter " + cvvLenght + " digit valid cvv2");
				if (focusView == null) {
					focusView = cvv2;
				}
				cancel = true;
			} else if (!TextUtils.isDigitsOnly(cvv2String)) {
				cvv2.setError(getString(R.string.error_invalid_cvv2));
				if (focusView == null) {
					focusView = cvv2;
				}
				cancel = true;
			}
			// The zip must be present, at least five characters long, and digits only. There is no
			// upper length limit.
			if (TextUtils.isEmpty(zipcodeString)) {
				zipcode.setError("This field is required");
				if (focusView == null) {
					focusView = zipcode;
				}
				cancel = true;
			} else if (!(zipcode.length() >= 5)) {
				zipcode.setError(getString(R.string.error_invalid_zipcode));
				if (focusView == null) {
					focusView = zipcode;
				}
				cancel = true;
			} else if (!TextUtils.isDigitsOnly(zipcodeString)) {
				zipcode.setError(getString(R.string.error_invalid_zipcode));
				if (focusView == null) {
					focusView = zipcode;
				}
				cancel = true;
			}
		}
		if (cancel) {
			// There was an error flag the focus to the first failing view
			focusView.requestFocus();
		} else {
			// There were no errors
			makeCallToSynchronizationAPI();
		}
	}

	/**
	 * Starts a stock check for the whole cart. update() handles its result under
	 * SynchronizationPickObserver and decides there whether the order goes ahead.
	 */
	private void makeCallToSynchronizationAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			// USER_GUID is replaced on every attempt and sent as the sync request's UniqueId.
			AppConstant.USER_GUID = UUID.randomUUID().toString();
			SynchronizationModel model = getSynchronizationStatus();
			APIManager
					.getSharedInstance()
					.makeSynchronizationAPIRequest(
							activity,
							model,
							AppConstant.STATIC_KEY.Synchronization_pick_SCREEN
									.getKey());
		}

	}

	/**
	 * Joins product ids and quantities with commas in cart order; products 12 and 40 with
	 * quantities 2 and 1 give "12,40" and "2,1". Entries that have none of the three list keys are
	 * skipped in both lists, so positions stay paired.
	 */
	private SynchronizationModel getSynchronizationStatus() {
		ProductIds = "";
		ProductQuantities = "";
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {

			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
					.containsKey(
							getResources().getString(
									R.string.list_beer))) {
				ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getResources().getString(
								R.string.list_beer));

				// A comma is added only when the list already holds a value, so no leading comma
				// appears.
				if (!ProductQuantities.equalsIgnoreCase("")) {
					ProductQuantities = ProductQuantities.concat(",");
				}

				ProductQuantities = ProductQuantities.concat(model.GetBeerList
						.get(0).getQuantityPlaced());

				if (!ProductIds.equalsIgnoreCase("")) {
					ProductIds = ProductIds.concat(",");
				}
				ProductIds = ProductIds.concat(model.GetBeerList.get(0).getProductID());

			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getResources()
									.getString(R.string.list_deal))) {
				ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getResources().getString(
								R.string.list_deal));

				if (!ProductQuantities.equalsIgnoreCase("")) {
					ProductQuantities = ProductQuantities.concat(",");
				}
				ProductQuantities = ProductQuantities.concat(model.GetBeerList
						.get(0).getQuantityPlaced());

				if (!ProductIds.equalsIgnoreCase("")) {
					ProductIds = ProductIds.concat(",");
				}
				ProductIds = ProductIds.concat(model.GetBeerList.get(0).getProductID());
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getResources().getString(R.string.list_fav))) {
				ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getResources()
								.getString(R.string.list_fav));
				if (!ProductQuantities.equalsIgnoreCase("")) {
					ProductQuantities = ProductQuantities.concat(",");
				}
				ProductQuantities = ProductQuantities.concat(model.GetBeerList
						.get(0).getQuantityPlaced());
				if (!ProductIds.equalsIgnoreCase("")) {
					ProductIds = ProductIds.concat(",");
				}
				ProductIds = ProductIds.concat(model.GetBeerList.get(0).getProductID());
			}

		}
		SynchronizationModel model = new SynchronizationModel();
		model.StoreId = AppConstant.StoreId;
		model.ProductIds = ProductIds;
		model.UniqueId = AppConstant.USER_GUID;
		model.ProductQuantities = ProductQuantities;
		return model;
	}

	/**
	 * Copies the form into the shared creditCard. An expiry of "03/27" splits into month "03" and
	 * year 2000 + 27 = 2027. The number is cardNumText as the formatting watcher last saw it,
	 * spaces included. This relies on attemptSubmit having already accepted the expiry format.
	 */
	public void processCreditCardInfo() {
		creditCard = CreditCard.createCreditCard();
		String[] expDateArray = expDate.getText().toString().split("/");
		creditCard.setExpirationMonth(expDateArray[0]);
		int expYear = 2000 + Integer.valueOf(expDateArray[1]);
		creditCard.setExpirationYear(String.valueOf(expYear));
		creditCard.setCreditCardNumber(cardNumText);
		creditCard.setCardCode(cvv2.getText().toString());
		// For a sixteen-digit number formatted as "4111 1111 1111 1234", substring(15) is "1234",
		// the last four digits.
		creditCard.setAnetDuplicatemaskedCardNumber(cardNumText.substring(15,
				cardNumText.length()));
	}

	/**
	 * Runs the payment selected by AUTHACTION: 100 runs ExecuteTransactionTask with the new card,
	 * and 112 charges the saved profile. The new-card callback records the transaction id and, if
	 * the save-card box is checked, creates a customer profile when none exists or adds a payment
	 * profile to the existing one. Each of these, like the unchecked case, then adds the order.
	 */
	public void startTransaction() {
		onTransactionCallback = new OnTransactionCallback() {
			@Override
			public void onSuccessCall(Result result) {
				confirmatioNo = result.getTransId();
				Utility.ShowToast("Transaction Successful.", activity);
				if (checkBoxSaveCard.isChecked()) {
					if (customerProfileId.isEmpty()) {
						makeCallCreateProfileFromTransaction(result);
					} else {
						makeCallCreatePaymentProfile(result);
					}
				} else {
					makeCallToAddOrderAPI(result);
				}

			}

		};
		// Remarks are read here so that every add-order builder on the paid paths includes them.
		mRemarkText = mRemark.getText().toString();

		switch (AUTHACTION) {
			case 100:
				// The task receives the combined discount plus the savings as its discount, and
				// zero as the delivery charge.
				transactionTask = new ExecuteTransactionTask(
						activity,
						activity,
						getFragmentManager(),
						discountinfo.add(new BigDecimal(totalSavings)),
						new BigDecimal(0),
						creditCard,
						paymentOrder,
						orderTotals,
						mRemarkText,
						appLoginId,
						transactionKey,
						isLive,
						onTransactionCallback,myAccountModel,addressDeliveryModelExist,zipcode.getText().toString(),false,null);

				transactionTask
						.execute();
				break;
			// The saved-card charge uses the profile id and CVV stored by callPaymentTansaction.
			case 112:
				makeCallToChargePaymentProfile();
				break;
			default:
				break;
		}
	}

	/**
	 * Places the order after a new-card charge, passing the same true flag as the saved-card path.
	 */
	private void makeCallToAddOrderAPI(Result result) {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			AddOrderModel model = getAddOrderStatus(result);
			APIManager.getSharedInstance().makeAddOrderAPIRequest(activity,
					model, true);
		}
	}

	/**
	 * Builds the same JSON as the saved-card builder, except that PaymentDetails comes from the
	 * new-card Result. responsecode joins the response code text and its numeric code with "_",
	 * and CardExpiry is the month/year of the card in the request transaction.
	 */
	private AddOrderModel getAddOrderStatus(Result result) {
		AddOrderModel model = new AddOrderModel();
		JSONArray arrayItem = new JSONArray();
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			JSONObject objItem = new JSONObject();
			ProductModel modelShopping;
			String ProductID = "";
			String ProductSalePrice = "";
			String ProductPrice = "";
			String ProductTax = "";
			String QuantityPlaced = "";
			try {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_beer))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_beer));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_deal))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_deal));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_fav))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_fav));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				}

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);
				if (ProductSalePrice != null
						&& Float.parseFloat(ProductSalePrice) > 0) {
					objItem.put("IsOnSaleItems", "1");
				} else {
					objItem.put("IsOnSaleItems", "0");
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			arrayItem.put(objItem);
		}

		JSONObject obj = new JSONObject();
		try {

			obj.put("Transaction", "");
			// The same field names as the saved-card builder are kept, so the order payload has
			// one shape for both paid paths.
			obj.put("responsecode", result.getResponseCode() + "_"
					+ result.getResponseCode().getCode());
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
			// The card expiry is read back from the transaction's own request, which is the
			// creditCard object filled in processCreditCardInfo.
			obj.put(
					"CardExpiry",
					result.getRequestTransaction().getCreditCard()
							.getExpirationMonth()
							+ "/"
							+ result.getRequestTransaction().getCreditCard()
							.getExpirationYear());
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "0");
			obj.put("FirstName", myAccountModel.FirstName);
			obj.put("LastName", myAccountModel.LastName);
			obj.put("Address2", "");
			obj.put("Address", "");
			obj.put("City", "");
			obj.put("State", "");
			obj.put("Zip", "");
			obj.put("Phone", myAccountModel.ContactNo);
			obj.put("CountryId", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray arr = new JSONArray();
		arr.put(obj);
		JSONObject json = new JSONObject();
		try {

			json.put(AppConstant.ADD_ORDER_API_KEYS.PaymentDetails.getKey(),
					arr);
			if (!TextUtils.isEmpty(customerProfileId)) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CutomerProfileId
								.getKey(), customerProfileId);
			}
			json.put(AppConstant.ADD_ORDER_API_KEYS.items.getKey(), arrayItem);
			if (validateCouponModel != null
					&& validateCouponModel.Result
					.equalsIgnoreCase("Success")) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponId
								.getKey(), ""
								+ validateCouponModel.CouponId);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponCode
								.getKey(), ""
								+ validateCouponModel.CouponCode);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount
								.getKey(), ""
								+ Utility
								.round(couponDisc.floatValue(),2));
			}

			if (productDisc.floatValue() > 0) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount
								.getKey(), ""
								+ productDisc.floatValue());
			}

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges
							.getKey(), "0.00");

			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(), ""
					+ Utility.round(
					orderTotals[2].floatValue(),2));
			json.put(

					AppConstant.ADD_ORDER_API_KEYS.AuthenticationId
							.getKey(), "" + AppConstant.UserId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), ""
					+ mRemarkText);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset
							.getKey(), "" + getCurrentTimezoneOffset());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName
							.getKey(), ""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation
							.getKey(),
					""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName(false, TimeZone.SHORT));

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTime
							.getKey(),
					""
							+ new SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss a")
							.format(Calendar.getInstance()
									.getTime()));

			json.put(AppConstant.ADD_ORDER_API_KEYS.IsSuccessOrder.getKey(),
					"1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("ADDORDER JSON", json.toString());
		model.order = json;
		return model;
	}

	/**
	 * Inserts a space before the fifth, tenth and fifteenth characters as they are typed, so
	 * "41111" becomes "4111 1" and sixteen digits end up as "4111 1111 1111 1111". setText runs
	 * this watcher again, and the second check works on the refreshed text. Once the text no
	 * longer ends in a space, the number is tested: red for an unknown or invalid card, green
	 * otherwise, and the CVV length limit is set for the detected type.
	 */
	private void formatCreditCard() {
		cardNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				cardNumText = cardNumber.getText().toString();
				cardNumberLen = cardNumber.getText().length();

				if ((cardNumberLen == 5 || cardNumberLen == 10 || cardNumberLen == 15)
						&& !String
						.valueOf(
								cardNumber.getText().toString()
										.charAt(cardNumberLen - 1))
						.equals(" ")) {

					// The cursor is moved to the end because setText resets the selection.
					cardNumber.setText(new StringBuilder(cardNumText).insert(
							cardNumText.length() - 1, " ").toString());
					cardNumber.setSelection(cardNumber.getText().length());
				}

				// A trailing space means a group was just completed, so the number is checked only
				// after the next digit arrives.
				if (!cardNumText.endsWith(" ")) {
					// If the edit field's length is of a valid credit card #,
					// then verify the card #
					cardNumText = cardNumber.getText().toString();
					cardNumberLen = cardNumber.getText().length();
					if ((cardNumberLen == 5 || cardNumberLen == 10 || cardNumberLen == 15)
							&& !String
							.valueOf(
									cardNumber.getText().toString()
											.charAt(cardNumberLen - 1))
							.equals(" ")) {
						cardNumber.setText(new StringBuilder(cardNumText)
								.insert(cardNumText.length() - 1, " ")

								.toString());
						cardNumber.setSelection(cardNumber.getText().length());
					}

					if (!cardNumText.endsWith(" ")) {

						String cardNoTxt = cardNumber.getText().toString()
								.replace(" ", "");
						if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.UNKNOWN
								|| !Utility.isValid(cardNoTxt)) {
							cardNumber.setTextColor(Color.RED);
						} else {
							cardNumber.setTextColor(Color.parseColor("#3cba54"));
							// setFilters replaces any filters on the CVV field, so its length
							// limit follows the current card type: 4 for American Express and 3
							// for others.
							InputFilter[] FilterArray = new InputFilter[1];
							if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS) {
								FilterArray[0] = new InputFilter.LengthFilter(4);
							} else {
								FilterArray[0] = new InputFilter.LengthFilter(3);
							}

							cvv2.setFilters(FilterArray);

						}
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Shapes the expiry as MM/YY while typing. A first digit other than 0 or 1 gets a leading
	 * zero, so "5" becomes "05". A "1" followed by a digit above 2 keeps only the "1", with a zero
	 * in front, so "13" becomes "01". A third character typed without a slash gets "/" inserted
	 * before it, so "052" becomes "05/2".
	 */
	private void formatExpDate() {
		expDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String expDateText = expDate.getText().toString();
				expDateLen = expDateText.length();
				// Only months 10 to 12 start with "1", and month 0x starts with "0"; any other
				// first digit must be a one-digit month, so it is padded.
				if (expDateLen == 1

						&& !String
						.valueOf(
								expDate.getText().toString()
										.charAt(expDateLen - 1))

						.equals("1")
						&& !String
						.valueOf(
								expDate.getText().toString()
										.charAt(expDateLen - 1))
						.equals("0")) {

					expDate.setText(new StringBuilder(expDateText).insert(
							expDateText.length() - 1, "0").toString());
					expDate.setSelection(expDateLen);
				} else if (expDateLen == 2
						&& String
						.valueOf(
								expDate.getText().toString()
										.charAt(expDateLen - 2))
						.equals("1")
						&& Integer.parseInt(expDate.getText()
						.toString().substring(1)) > 2) {

					// The offending second digit is dropped, and the "1" is padded as a one-digit
					// month.
					expDateText = expDateText.substring(0, 1);

					expDate.setText(new StringBuilder(expDateText).insert(
							expDateText.length() - 1, "0").toString());
					expDate.setSelection(expDateLen);
				}

				// A slash is inserted only if none exists yet, so a slash the user typed is not
				// doubled.
				if (expDateLen == 3

						&& !expDateText.contains("/")
						&& !String
						.valueOf(expDate.getText().toString().charAt(0))
						.equals("/")

						&& !String
						.valueOf(
								expDate.getText().toString()
										.charAt(expDateLen - 1))
						.equals("/")) {

					expDate.setText(new StringBuilder(expDateText).insert(
							expDateText.length() - 1, "/").toString());
					expDate.setSelection(expDateLen);
				}
				if (expDateText.endsWith(" ")) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * The CVV help button opens an info dialog. Done on the zip keyboard and the pay-now button
	 * both start the new-card path. The zip action always hides the keyboard, but consumes only
	 * IME_ACTION_DONE.
	 */
	private void setUpOnClick() {

		questionMarkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				provideQueryInformation();
			}
		});
		zipcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(zipcode.getWindowToken(),
						0);
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
						Utility.ShowToast("No item in Shopping Cart!", activity);

					} else {
						if (checkValidation()) {
							mode = ORDER_MODE.PAY_NOW;
							// These are the same checks as callPaymentAction, written out inline,
							// with AUTHACTION set to the new-card code.
							AUTHACTION = NORMALCREDITACTION;
							attemptSubmit();

						}
					}

					return true;
				}
				return false;

			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.HideKeyboard(activity);

				callPaymentAction(NORMALCREDITACTION);
			}
		});
	}

	/**
	 * Stores the chosen action in the field first, so attemptSubmit and the later sync handling in
	 * update() both see it. It then refuses an empty cart and runs checkValidation before
	 * attemptSubmit.
	 */
	private void callPaymentAction(int AUTHACTION) {
		this.AUTHACTION = AUTHACTION;
		if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
			Utility.ShowToast("No item in Shopping Cart!", activity);

		} else {
			if (checkValidation()) {
				mode = ORDER_MODE.PAY_NOW;
				attemptSubmit();

			}
		}

	}

	/**
	 * The CVV help is a platform DialogFragment, so it is shown through the activity's platform
	 * FragmentManager, not the support one.
	 */
	public void provideQueryInformation() {

		DialogFragment cvv2Info = DevInfoFragment.newInstance(
				getString(R.string.cvv2_info_message),
				getString(R.string.cvv2_info_title));
		cvv2Info.show(activity.getFragmentManager(),

				"swipecard");
	}

	/**
	 * Registers with all seven result sources. java.util.Observable ignores an observer that is
	 * already registered, so the calls from onCreateView and onResume do not deliver each result
	 * twice.
	 */
	private void addObserver() {
		AddOrderObserver.getSharedInstance().addObserver(this);
		AddOrderObserverPayment.getSharedInstance().addObserver(this);
		AddressValidatorObserver.getSharedInstance().addObserver(this);
		ContactPaymentObserver.getSharedInstance().addObserver(this);
		MyAccountPickupObserver.getSharedInstance().addObserver(this);
		SynchronizationPickObserver.getSharedInstance().addObserver(this);
		ValidateCouponPickObserver.getSharedInstance().addObserver(this);
	}

	/**
	 * Places a pay-at-store order: it reads the remarks, builds the JSON with empty payment
	 * fields, and sends it with false as the flag, unlike the two paid paths.
	 */
	private void makeCallToAddOrderAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			mRemarkText = mRemark.getText().toString();
			AddOrderModel model = getAddOrderStatus();
			APIManager.getSharedInstance().makeAddOrderAPIRequest(activity,
					model, false);
		}
	}

	/**
	 * Builds the unpaid order. Its PaymentDetails entry carries only the customer's name and
	 * phone, and every gateway field is empty.
	 */
	private AddOrderModel getAddOrderStatus() {
		AddOrderModel model = new AddOrderModel();
		JSONArray arrayItem = new JSONArray();
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			JSONObject objItem = new JSONObject();
			ProductModel modelShopping;
			String ProductID = "";
			String ProductSalePrice = "";
			String ProductPrice = "";
			String ProductTax = "";
			String QuantityPlaced = "";
			try {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_beer))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_beer));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_deal))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_deal));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.containsKey(
								activity.getResources().getString(
										R.string.list_fav))) {
					modelShopping = ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i)
							.get(activity
									.getResources()
									.getString(
											R.string.list_fav));
					ProductID = modelShopping.GetBeerList.get(0).ProductID;
					ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
					QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
					ProductPrice = modelShopping.GetBeerList.get(0).ProductPrice;
					ProductTax = modelShopping.GetBeerList.get(0).ProductTax;
				}

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);
				if (ProductSalePrice != null
						&& Float.parseFloat(ProductSalePrice) > 0) {
					objItem.put("IsOnSaleItems", "1");
				} else {
					objItem.put("IsOnSaleItems", "0");
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			arrayItem.put(objItem);
		}

		JSONObject obj = new JSONObject();
		try {

			obj.put("Transaction", "");
			obj.put("responsecode", "");
			obj.put("authcode", "");
			obj.put("avsResultCode", "");
			obj.put("cvvResultCode", "");
			obj.put("CavvResultCode", "");
			obj.put("transactionID", "");
			obj.put("referenceTranscationID", "");
			obj.put("transHash", "");
			obj.put("testrequest", "");
			obj.put("accountNumber", "");
			obj.put("accounttype", "");

			obj.put("message", "");
			obj.put("code", "");
			obj.put("description", "");
			obj.put("CardExpiry", "");
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "0");
			obj.put("FirstName", myAccountModel.FirstName);
			obj.put("LastName", myAccountModel.LastName);
			obj.put("Address2", "");
			obj.put("Address", "");
			obj.put("City", "");
			obj.put("State", "");
			obj.put("Zip", "");
			obj.put("Phone", myAccountModel.ContactNo);
			obj.put("CountryId", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray arr = new JSONArray();
		arr.put(obj);
		JSONObject json = new JSONObject();
		try {

			json.put(AppConstant.ADD_ORDER_API_KEYS.PaymentDetails.getKey(),
					arr);
			if (!TextUtils.isEmpty(customerProfileId)) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CutomerProfileId
								.getKey(), customerProfileId);
			}
			json.put(AppConstant.ADD_ORDER_API_KEYS.items.getKey(), arrayItem);
			if (validateCouponModel != null
					&& validateCouponModel.Result
					.equalsIgnoreCase("Success")) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponId
								.getKey(), ""
								+ validateCouponModel.CouponId);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponCode
								.getKey(), ""
								+ validateCouponModel.CouponCode);
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount
								.getKey(), ""
								+ Utility
								.round(couponDisc.floatValue(),2));
			}

			if (productDisc.floatValue() > 0) {
				json.put(
						AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount
								.getKey(), ""
								+ productDisc.floatValue());
			}

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges
							.getKey(), "0.00");

			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(), ""
					+ Utility.round(
					orderTotals[2].floatValue(),2));
			json.put(

					AppConstant.ADD_ORDER_API_KEYS.AuthenticationId
							.getKey(), "" + AppConstant.UserId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);
			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), ""
					+ mRemarkText);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset
							.getKey(), "" + getCurrentTimezoneOffset());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName
							.getKey(), ""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName());

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation
							.getKey(),
					""
							+ Calendar.getInstance().getTimeZone()
							.getDisplayName(false, TimeZone.SHORT));

			json.put(
					AppConstant.ADD_ORDER_API_KEYS.DeviceTime
							.getKey(),
					""
							+ new SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss a")
							.format(Calendar.getInstance()
									.getTime()));

			json.put(AppConstant.ADD_ORDER_API_KEYS.IsSuccessOrder.getKey(),
					"1");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		Log.d("ADDORDER JSON", json.toString());
		model.order = json;
		return model;
	}

	public void deleteObserver() {
		AddOrderObserver.getSharedInstance().deleteObserver(this);
		AddOrderObserverPayment.getSharedInstance().deleteObserver(this);
		AddressValidatorObserver.getSharedInstance().deleteObserver(this);
		ContactPaymentObserver.getSharedInstance().deleteObserver(this);
		MyAccountPickupObserver.getSharedInstance().deleteObserver(this);
		SynchronizationPickObserver.getSharedInstance().deleteObserver(this);
		ValidateCouponPickObserver.getSharedInstance().deleteObserver(this);
	}

	@Override
	public void onDestroyView() {
		// Observers are removed before the view is destroyed, so later results cannot reach views
		// of a destroyed layout. onResume adds them back.
		deleteObserver();
		Utility.HideKeyboard(activity);
		super.onDestroyView();
	}

	/**
	 * Counts the card fields that hold text. With none, pay-now is dimmed and disabled,
	 * pay-at-store is enabled, the mode becomes PAY_AT_STORE and old errors are cleared. With any,
	 * the reverse applies, so a partly filled card form blocks pay-at-store until it is cleared.
	 */
	public void checkIfTextBoxBlank() {
		int finalLength = 0;
		finalLength += cardNumber.getText().length() > 0 ? 1 : 0;
		finalLength += zipcode.getText().length() > 0 ? 1 : 0;
		finalLength += cvv2.getText().length() > 0 ? 1 : 0;
		finalLength += expDate.getText().length() > 0 ? 1 : 0;
		if (finalLength <= 0) {
			submitButton.setEnabled(false);
			submitButton.setAlpha(0.5f);
			button_pay_at_store.setEnabled(true);
			button_pay_at_store.setAlpha(1.0f);
			mode = ORDER_MODE.PAY_AT_STORE;

			cardNumber = (EditText) view.findViewById(R.id.card_number);
			expDate = (EditText) view.findViewById(R.id.expiration_date);
			cvv2 = (EditText) view.findViewById(R.id.CVV2);
			zipcode = (EditText) view.findViewById(R.id.zip_code);
			cardNumber.setError(null);
			expDate.setError(null);
			cvv2.setError(null);
			zipcode.setError(null);

		} else {
			submitButton.setEnabled(true);
			submitButton.setAlpha(1.0f);
			button_pay_at_store.setEnabled(false);
			button_pay_at_store.setAlpha(0.5f);
			mode = ORDER_MODE.PAY_NOW;
		}

	}

	/**
	 * Puts the given fragment into frame_layout with animations, tagged by its simple class name,
	 * and adds a back-stack entry named after FragmentConfirmationPickUp. Nothing happens if a
	 * fragment is found under the full class name or the given fragment is already visible.
	 */
	public void replace_fragment(Fragment fragment) {
		String backStateName = fragment.getClass().getName();
		if ((getFragmentManager().findFragmentByTag(backStateName) == null)
				&& !fragment.isVisible()) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(R.anim.enter, R.anim.exit,
					R.anim.pop_enter, R.anim.pop_exit);
			ft.replace(R.id.frame_layout, fragment, fragment.getClass()
					.getSimpleName());

			ft.addToBackStack(FragmentConfirmationPickUp.class.getSimpleName());

			ft.commit();
		}

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Hides the header logo and shows the page title in its place. The title text is the delivery
	 * page string.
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
	 * update() handles the account result under MyAccountPickupObserver, and it fills the name and
	 * phone used in every order payload.
	 */
	private void makeCallToMyAccountAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			MyAccountModel model = getMyAccountStatus();
			APIManager
					.getSharedInstance()
					.makeMyAccountAPIRequest(
							activity,
							model,
							AppConstant.STATIC_KEY.PICK_UP_SCREEN
									.getKey());
		}

	}

	private MyAccountModel getMyAccountStatus() {
		MyAccountModel model = new MyAccountModel();
		model.StoreId = AppConstant.StoreId;
		model.UserId = AppConstant.UserId;
		return model;
	}

	// Tax on the cart after spreading the discount over the items in order
	private BigDecimal updateTax(BigDecimal mDiscountinfo) {
		// Walks the cart in order. For each item it takes the sale price if above zero, else the
		// club price if above zero, else the regular price, multiplies by quantity, and subtracts
		// what remains of the discount. A line the discount fully covers becomes 0 and passes the
		// rest on; the first line it does not cover absorbs the remainder. Example: lines of 20
		// (rate 0.08) and 5 (rate 0.1) with discount 22 become 0 and 3, so the tax is 0.3.
		float varrd_price;
		float varr_tax = 0;
		float discountinfo = mDiscountinfo.floatValue();
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			ProductModel model = null;
			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_beer))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_beer));
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_deal))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_deal));
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_fav))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_fav));
			}
			String ProductPrice;
			if (!model.GetBeerList.get(0).ProductSalePrice
					.equalsIgnoreCase("")
					&& Float.parseFloat(model.GetBeerList.get(0).ProductSalePrice) > 0) {
				ProductPrice = model.GetBeerList.get(0).ProductSalePrice;
			} else if (!model.GetBeerList.get(0).ProductClubPrice
					.equalsIgnoreCase("")
					&& Float.parseFloat(model.GetBeerList.get(0).ProductClubPrice) > 0) {
				ProductPrice = model.GetBeerList.get(0).ProductClubPrice;
			} else {
				ProductPrice = model.GetBeerList.get(0).ProductPrice;
			}
			Integer qty = Integer
					.valueOf(model.GetBeerList.get(0).QuantityPlaced);
			String ProductTax = model.GetBeerList.get(0).ProductTax;

			// The discount is applied to the whole line, price times quantity, not to a single
			// unit.
			varrd_price = Float.parseFloat(ProductPrice) * qty.intValue()
					- discountinfo;
			// Once a line uses up the remaining discount, later lines are taxed on their full
			// amount.
			if (varrd_price <= 0) {
				varrd_price = 0;
				discountinfo = discountinfo
						- (Float.parseFloat(ProductPrice) * qty.intValue());
				if (discountinfo < 0)
					discountinfo = 0;
			} else {
				discountinfo = 0;
			}
			if (varrd_price > 0) {
				varr_tax += Float.parseFloat(ProductTax) * varrd_price;
			} else {
				varr_tax += Float.parseFloat(ProductTax) * varrd_price;
			}
		}

		return new BigDecimal(varr_tax);
	}

	/**
	 * The single entry point for every API result. Each block checks its own observable type, so
	 * each call runs only the block for the source that reported.
	 */
	@Override
	public void update(Observable observable, Object data) {
		// A null result is ignored. Otherwise the account becomes the source of the name and phone
		// sent with every order.
		if (observable instanceof MyAccountPickupObserver) {
			if (data == null) {
				return;
			} else {
				myAccountModel = (MyAccountModel) data;
				setPersonalInfo(myAccountModel);
			}
		}
		// A null result means no pickup address could be loaded, so the screen is left.
		if (observable instanceof ContactPaymentObserver) {

			if (data == null) {
				Utility.ShowToast("Pick Up address not found, Try Again!",
						activity);

				activity.onBackPressed();

			} else {
				contactUsModel = (ContactUsModel) data;
				// The address text takes the street on the first line, city and state on the
				// second, and zip on the third.
				wherePayATStore = contactUsModel.UserAddress1_STORE + "\n";
				wherePayATStore = wherePayATStore
						.concat(contactUsModel.UserCity_STORE + ", ");
				wherePayATStore = wherePayATStore
						.concat(contactUsModel.StateName_STORE + "\n");

				wherePayATStore = wherePayATStore
						.concat(contactUsModel.UserZipCode_STORE);

				Log.d(getClass().getSimpleName(), "" + wherePayATStore);
				// When city, state and zip are all empty, the address text is replaced entirely by
				// the no-address message.
				if ((contactUsModel.UserCity_STORE
						.equalsIgnoreCase("")
						&& contactUsModel.StateName_STORE
						.equalsIgnoreCase("") && contactUsModel.UserZipCode_STORE
						.equalsIgnoreCase(""))) {
					wherePayATStore = "No address found";
				}

				((TextView) view
						.findViewById(R.id.label_pick_up_adress_value))
						.setText(wherePayATStore);
				// The fields are copied from the contact model as written, and the result goes to
				// ExecuteTransactionTask for new-card payments.
				addressDeliveryModelExist = new AddressDeliveryModel();
				addressDeliveryModelExist.FirstName = "" + contactUsModel.StateName;
				addressDeliveryModelExist.LastName = "";
				addressDeliveryModelExist.Address = "" + contactUsModel.UserAddress1;
				addressDeliveryModelExist.City = "" + contactUsModel.UserCity;
				addressDeliveryModelExist.State = "" + contactUsModel.StateName;
				addressDeliveryModelExist.Zip = "" + contactUsModel.UserZipCode_STORE;
				addressDeliveryModelExist.Phone = "" + contactUsModel.UserContact;
				addressDeliveryModelExist.CountryId = "6";
				// MinPickupTime is a number of minutes, shown only when it is non-blank and not
				// "0". 135 gives 2 hours and 15 minutes, shown as "2 hours 15 minutes"; 60 gives
				// "1 hour"; 45 gives "45 minutes".
				if(contactUsModel.MinPickupTime.trim().length()>0 && !contactUsModel.MinPickupTime.equalsIgnoreCase("0"))
				{
					String timeString ="";
					String hours ="hours";
					String min ="minutes";
					int time = Integer.parseInt(contactUsModel.MinPickupTime);
					// Integer division gives whole hours, and the remainder gives the leftover
					// minutes.
					int hoursValue =  time/60;
					int minutes  = time - (hoursValue*60);
					if(time>=60){
						if(hoursValue ==1)
						{
							 timeString=hoursValue+" hour";
						}
						else
						{
							timeString=hoursValue+" "+hours;
						}
						if(minutes>0){
							if(minutes ==1)
							{
								timeString+=" "+minutes+" minute";
							}
							else
							{
								timeString+=" "+minutes+" "+min;
							}
						}
					}
					else
					{
						timeString=(time )+" minutes";
					}
					((TextView)view.findViewById(R.id.pickuptime)).setText("Please allow us upto "+timeString+" for your order to be ready");
				}
				// The account is requested again after the address is shown, so the personal
				// details are refreshed from a second result.
				makeCallToMyAccountAPI();

			}
		}

		// A null result leaves the screen. On "Success" the coupon is stored, and the apply button
		// stays disabled until the code text changes.
		if (observable instanceof ValidateCouponPickObserver) {
			if (data == null) {
				Utility.ShowToast("Some problem occured, Try Again!", activity);
				activity.onBackPressed();
			} else {
				ValidateCouponModel couponAnswer = (ValidateCouponModel) data;
				if (couponAnswer.Result.equalsIgnoreCase("Success")) {
					validateCouponModel = couponAnswer;

					view.findViewById(R.id.apply).setEnabled(false);
					view.findViewById(R.id.apply).setAlpha(0.5f);
					view.findViewById(R.id.delivery_coupon_code)
							.clearFocus();

					// A flat discount is used as given. A percentage discount applies to the
					// subtotal: 10 percent of 50 gives 10 * 50 / 100 = 5. Dividing by 100 always
					// terminates here, because any float has a finite decimal form.
					if (couponAnswer.CouponFlatDiscount.trim()
							.length() > 0) {
						couponDisc = new BigDecimal(
								Float.parseFloat(couponAnswer.CouponFlatDiscount));
					} else if (couponAnswer.CouponPercentageDiscount
							.trim().length() > 0) {
						couponDisc = new BigDecimal(
								Float.parseFloat(couponAnswer.CouponPercentageDiscount));

						couponDisc = couponDisc
								.multiply(orderTotals[1])
								.divide(new BigDecimal(100));
					}
					// The combined discount is the product discount plus the coupon. When the
					// coupon is positive, setDiscDescInfo below overwrites the coupon text set on
					// the next line with the coupon amount alone.
					discountinfo = productDisc.add(couponDisc);
					view.findViewById(R.id.order_coupon_discount_layout)
							.setVisibility(View.VISIBLE);
					txtCouponDiscount.setText("$"
							+ Utility.round(
							discountinfo.floatValue(),2));

					orderTotals[2] = updateTax(discountinfo);
					order_cost_value.setText("$"
							+ Utility.round(
							orderTotals[1].floatValue(),2));
					order_tax_value.setText("$"
							+ Utility.round(
							orderTotals[2].floatValue(),2));
					// This total also adds the shared delivery charge, which onCreateView set to
					// zero for pick-up.
					order_total_value
							.setText("$"
									+ Utility.round(
									(orderTotals[1].floatValue()
											+ orderTotals[2].floatValue() + AppConstant.DELIVERY_CHARGES_APPLIED
											.floatValue()) - discountinfo.floatValue()
											- totalSavings,2));

					setDiscDescInfo(discountinfo);

					Utility.showAlertDialog(getActivity(), "Sucess",
							"Coupon Applied Successfully", 0, "OK", false, "");

				} else if (couponAnswer.ErrorMessage.length() > 0) {
					Utility.showAlertDialog(activity, "", ""
							+ couponAnswer.ErrorMessage.toString(), 0,
							"Ok", false, "");
				} else {
					Utility.ShowToast("Some problem occured, Try Again!",
							activity);
				}
			}
		}

		// Synchronise
		if (observable instanceof SynchronizationPickObserver) {
			// A null result only shows a toast; no order is placed.
			if (data == null) {
				Utility.ShowToast("Some error Occcured!", activity);
			} else {
				SynchronizationModel model = (SynchronizationModel) data;
				String msg = "";
				int OutOfStockProductCount = 0;
				int shortageCount = 0;
				// FullData is parsed with Gson into the product list. Each entry with IsValid 0 is
				// either out of stock (quantity 0, removed from the cart) or short (cart quantity
				// lowered to what is available). Every entry then has its prices and tax copied
				// into the cart by updateShoppingCart.
				SyncProductsListProjo syncProductsListProjo = new Gson()
						.fromJson(model.FullData,SyncProductsListProjo.class);
				gotoCart = false;
				for (SyncProductData syncProductData : syncProductsListProjo
						.getQtyList()) {
					boolean isOutOfQuantity = false;
					if (syncProductData.getIsValid() == 0) {
						if (syncProductData.getQuantity() == 0) {
							isOutOfQuantity = true;
							OutOfStockProductCount++;
						} else {
							shortageCount++;
						}

						changeQuantityInCart(
								ShoppingItemSingleton.getInstance().shoppingCartList,
								syncProductData.getProductID() + "",
								syncProductData.getQuantity() + "",
								isOutOfQuantity);
					}

					updateShoppingCart(syncProductData);
				}
				// When every product is out of stock, the message says so, in the singular for a
				// single product. Otherwise the counts are written through EnglishNumberToWords:
				// with 1 out of stock and 2 short among 3 products, the text holds the one-product
				// sentence, the two-product shortage sentence and the review request.
				if (OutOfStockProductCount == model.arrayListproduct.size()) {
					msg = "All products are out of stock.";
					if (OutOfStockProductCount == 1) {
						msg = "Product is out of stock.";
					}
				} else {
					if (OutOfStockProductCount > 0) {
						msg = EnglishNumberToWords
								.convert(OutOfStockProductCount)
								+ " products are out of stock. ";

						if (OutOfStockProductCount == 1) {
							msg = "One products is out of stock. ";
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
							msg += EnglishNumberToWords
									.convert(shortageCount)
									+ " products having less quantity. ";
						}
					}
					msg = msg + "Please review the cart.";
				}
				// Any stock problem stops the order and shows the out-of-stock dialog. A price or
				// tax change on its own sends the user back to review the cart. Only an unchanged
				// cart continues to payment or the unpaid order.
				if (OutOfStockProductCount > 0 || shortageCount > 0) {
					onShoppingCartAddListener.onQunatityChange();
					Utility.showAlertDialogSynchronization(activity, activity,
							"", msg, 0, "Ok", false, "OUT_OF_STOCK");
				} else {

					if (gotoCart) {

						Utility.showAlertDialog(getContext(), "",
								"Your cart is updated please review it.", 0,
								"Ok", true, "");
						getActivity().onBackPressed();

					} else {
						if (mode == ORDER_MODE.PAY_NOW) {
							// The saved-card path has no card form to read, so the card object is
							// filled only for the new-card path.
							if (AUTHACTION != AUTHCHARGEPAYMENTACTION) {
								processCreditCardInfo();
							}
							startTransaction();
						} else {
							makeCallToAddOrderAPI();
						}
					}
				}
			}

		}

		// AddPayment
		if (observable instanceof AddOrderObserverPayment) {
			// A null result is ignored. A "Inserted" message confirms the order, and the user must
			// acknowledge a non-cancelable dialog before the confirmation screen replaces this
			// one.
			if (data == null) {
				return;
			} else {
				final AddOrderModel model = (AddOrderModel) data;
				// The confirmation bundle carries the order result, the store contact, the
				// transaction id and the store address text.
				if (model.Message != null && model.Message.equals("Inserted")) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							getContext());
					builder1.setMessage("Order Placed Successfully!");
					builder1.setCancelable(false);
					builder1.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
													int id) {
									dialog.cancel();
									Bundle bundle = new Bundle();
									bundle.putParcelable(
											activity.getResources().getString(
													R.string.model_Confirm),
											model);
									bundle.putParcelable(
											activity.getResources().getString(R.string.contactModel),
											contactUsModel);
									bundle.putString(
											AppConstant.STATIC_KEY.CONFIRMATION_NO
													.getKey(),
											confirmatioNo);
									bundle.putString(
											AppConstant.STATIC_KEY.WHERE
													.getKey(),
											wherePayATStore);
									Fragment fragment = new FragmentConfirmationPickUp();
									fragment.setArguments(bundle);
									replace_fragment(fragment);
								}

							});
					AlertDialog alert11 = builder1.create();
					alert11.show();

				} else {
					Utility.ShowToast(
							"Some products are now out of stock for given quantity.",
							activity);
				}
			}
		}

		// order
		if (observable instanceof AddOrderObserver) {
			if (data == null) {
				return;
			} else {
				AddOrderModel model = (AddOrderModel) data;
				// Same confirmation hand-off without the dialog, with a toast instead. Any other
				// message is reported as a stock problem.
				if (model.Message != null && model.Message.equals("Inserted")) {

					Bundle bundle = new Bundle();
					bundle.putParcelable(
							activity.getResources().getString(R.string.model_Confirm),
							model);
					bundle.putParcelable(
							activity.getResources().getString(R.string.contactModel),
							contactUsModel);
					bundle.putString(AppConstant.STATIC_KEY.CONFIRMATION_NO
							.getKey(), confirmatioNo);
					bundle.putString(
							AppConstant.STATIC_KEY.WHERE.getKey(),
							wherePayATStore);
					Fragment fragment = new FragmentConfirmationPickUp();
					fragment.setArguments(bundle);
					replace_fragment(fragment);

					Utility.ShowToast("Order Placed Successfully!", activity);
				} else {
					Utility.ShowToast(
							"Some products are now out of stock for given quantity.",
							activity);
				}
			}
		}

	}

	/**
	 * Finds cart entries whose product id matches the sync entry, and sets gotoCart when the
	 * price, sale price or tax differs. It then copies the server's price, sale price, tax and
	 * available quantity into the cart and notifies the cart listener after each match.
	 */
	private void updateShoppingCart(SyncProductData syncProductData) {
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList
				.size(); i++) {
			ProductModel model = null;
			String key = "";
			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_beer))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_beer));

				key = getActivity().getResources().getString(
						R.string.list_beer);
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_deal))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_deal));

				key = getActivity().getResources().getString(
						R.string.list_deal);
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList
					.get(i)
					.containsKey(
							getActivity()
									.getResources()
									.getString(
											R.string.list_fav))) {
				model = ShoppingItemSingleton.getInstance().shoppingCartList
						.get(i)
						.get(getActivity()
								.getResources()
								.getString(
										R.string.list_fav));

				key = getActivity().getResources().getString(
						R.string.list_fav);
			}

			// Entries under none of the three list keys leave key empty and are skipped.
			if (key != null && key.length() > 0) {
				ProductModel.GetBeer getBeer = model.GetBeerList.get(0);
				Log.d(TAG, "PP-->" + getBeer.getProductPrice() + "SP--->"
						+ getBeer.getProductSalePrice());
				Log.d(TAG, "PP-->" + syncProductData.getProductPrice()
						+ "SP--->" + syncProductData.getProductSalePrice());
				Log.d(TAG, "PT-->" + getBeer.ProductTax + "ST--->"
						+ syncProductData.getProductTax());
				if (getBeer.getProductID().equalsIgnoreCase(
						syncProductData.getProductID() + "")) {
					Log.d(TAG, "Quantity-> " + getBeer.Quantity
							+ " QuantityPlaced-> " + getBeer.QuantityPlaced);
					Double productTax = Double.parseDouble(getBeer.ProductTax);
					Double syncTax = Double.parseDouble(syncProductData
							.getProductTax());
					Double productPrice = Double
							.parseDouble(getBeer.ProductPrice);
					Double syncPrice = Double.parseDouble(syncProductData
							.getProductPrice());
					// An empty sale price on either side counts as 0, so an empty value compared
					// with "0" is not a change.
					Double productSalePrice = TextUtils.isEmpty(getBeer.ProductSalePrice) ? 0 : Double
							.parseDouble(getBeer.ProductSalePrice);
					Double syncSalePrice = TextUtils.isEmpty(syncProductData.getProductSalePrice()) ? 0 : Double.parseDouble(syncProductData
							.getProductSalePrice());
					if (productTax.doubleValue() != syncTax.doubleValue()) {
						gotoCart = true;
					}
					if (productSalePrice.doubleValue() != syncSalePrice.doubleValue()) {
						gotoCart = true;
					}
					if (productPrice.doubleValue() != syncPrice.doubleValue()) {
						gotoCart = true;
					}

					model.GetBeerList.get(0).ProductPrice = syncProductData
							.getProductPrice();

					model.GetBeerList.get(0).ProductSalePrice = syncProductData
							.getProductSalePrice();

					model.GetBeerList.get(0).ProductTax = syncProductData
							.getProductTax();

					model.GetBeerList.get(0).Quantity = syncProductData
							.getQuantity() + "";
					// The updated product is stored back under the same key in the same cart
					// entry.
					ShoppingItemSingleton.getInstance().shoppingCartList
							.get(i).put(key, model);
					onShoppingCartAddListener.onQunatityChange();
				}

			}

		}

	}

	/**
	 * Capitalizes the first letter of each name, so "john" becomes "John". The phone is formatted
	 * through Utility.formatPhoneNumber unless it already contains "(", and the formatted value is
	 * written back to the model.
	 */
	private void setPersonalInfo(MyAccountModel myAccountModel) {

		String Fname = "";
		if (myAccountModel.FirstName.length() > 0) {
			Fname = myAccountModel.FirstName.substring(0, 1).toUpperCase();
		}
		if (myAccountModel.FirstName.length() > 1) {
			Fname = Fname.concat(myAccountModel.FirstName.substring(1,
					myAccountModel.FirstName.length()));
		}
		String Lname = "";
		if (myAccountModel.LastName.length() > 0) {
			Lname = myAccountModel.LastName.substring(0, 1).toUpperCase();
		}
		if (myAccountModel.LastName.length() > 1) {
			Lname = Lname.concat(myAccountModel.LastName.substring(1,
					myAccountModel.LastName.length()));
		}
		where = Fname.trim() + " " + Lname + "\n";

		// A "(" marks a number already formatted, either by the phone filter or by an earlier
		// call, so it is not formatted twice.
		if (!myAccountModel.ContactNo.contains("(")) {
			myAccountModel.ContactNo = Utility
					.formatPhoneNumber(myAccountModel.ContactNo);
		}
		where = where.concat("Phone: " + myAccountModel.ContactNo);

		// If any part is blank, the summary says no profile was found and the edit form opens.
		// Otherwise the summary is shown and the form is hidden.
		if (myAccountModel.FirstName.trim().length() == 0
				|| myAccountModel.LastName.trim().length() == 0
				|| myAccountModel.ContactNo.trim().length() == 0) {
			((TextView) view.findViewById(R.id.label_delivery_adress_value))
					.setText("No profile information is found");
			setAddPersonalInfoVisble();

		} else {
			((TextView) view.findViewById(R.id.label_delivery_adress_value))
					.setText(where);
			view_address_exixting_pickup.setVisibility(View.VISIBLE);
			view_address_add_pickup.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies one sync entry to the cart by product id. Out-of-stock entries are removed; others
	 * get both Quantity and QuantityPlaced set to the available amount. It writes through the
	 * singleton, which is the same list the caller passes in.
	 */
	private void changeQuantityInCart(
			ArrayList<HashMap<String, ProductModel>> shoppingCartList,
			String productID, String quantity, boolean isOutOfQuantity) {
		for (int cartPosition = 0; cartPosition < shoppingCartList.size(); cartPosition++) {
			Context context = getActivity();
			final HashMap<String, ProductModel> productModel = shoppingCartList
					.get(cartPosition);
			if (productModel.containsKey(context.getResources().getString(
					R.string.list_beer))) {
				if (productModel
						.get(context.getResources().getString(
								R.string.list_beer)).GetBeerList.get(0).ProductID
						.equals(productID)) {
					// Out-of-stock items leave the cart entirely, instead of being kept with zero
					// quantity.
					if (isOutOfQuantity) {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.remove(cartPosition);
					} else {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_beer)).GetBeerList.get(0).Quantity = ""
								+ quantity;

						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_beer)).GetBeerList
								.get(0).QuantityPlaced = ""
								+ quantity;

					}
				}
			} else if (productModel.containsKey(context.getResources().getString(
					R.string.list_deal))) {

				if (productModel
						.get(context.getResources().getString(
								R.string.list_deal)).GetBeerList.get(0).ProductID
						.equals(productID)) {
					if (isOutOfQuantity) {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.remove(cartPosition);
					} else {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_deal)).GetBeerList.get(0).Quantity = ""
								+ quantity;
						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_deal)).GetBeerList.get(0).QuantityPlaced = ""
								+ quantity;
					}
				}
			} else if (productModel.containsKey(context.getResources().getString(
					R.string.list_fav))) {
				if (productModel
						.get(context.getResources().getString(
								R.string.list_fav)).GetBeerList.get(0).ProductID
						.equals(productID)) {
					if (isOutOfQuantity) {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.remove(cartPosition);
					} else {
						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_fav)).GetBeerList.get(0).Quantity = ""
								+ quantity;
						ShoppingItemSingleton.getInstance().shoppingCartList
								.get(cartPosition)
								.get(context.getResources().getString(
										R.string.list_fav)).GetBeerList.get(0).QuantityPlaced = ""
								+ quantity;
					}
				}
			}
		}

	}

	/**
	 * Refreshes the discount rows and the tooltip HTML from productDisc, productDiscInfo and
	 * couponDisc.
	 */
	private void setDiscDescInfo(BigDecimal discountinfo) {

		// A zero combined discount hides the product-discount row and leaves the coupon row and
		// the tooltip as they were.
		if (discountinfo.floatValue() == 0) {
			caseDiscountLayout.setVisibility(View.GONE);
		} else {
			String message = "<html><body><font face='font-family:open-sans' font-size='12px'color='#52565a'>";
			if (productDisc.floatValue() > 0) {
				String DiscHead = "Discounts Applied";
				// The heading is singular when exactly one product discount is listed.
				if (productDiscInfo.size() == 1) {
					DiscHead = "Discount Applied";
				}
				message += "<font color='" + AppConstant.themeColor + "'>"
						+ DiscHead + ":</font>";
				for (String discInfo : productDiscInfo) {
					message += ("<li><small><font font-size='10px'>"
							+ discInfo + "</font></small></li>");
				}
			}

			if (productDisc.floatValue() > 0) {
				txtCaseDiscount.setText("-$"
						+ Utility.round(productDisc.floatValue(),2));
			} else {
				caseDiscountLayout.setVisibility(View.GONE);
			}

			if (couponDisc.floatValue() > 0) {
				txtCouponDiscount.setText("-$"
						+ Utility.round(couponDisc.floatValue(), 2));
				couponDiscountLayout.setVisibility(View.VISIBLE);
			} else {
				couponDiscountLayout.setVisibility(View.GONE);
			}

			// The coupon line uses the HTML-encoded coupon title and the coupon amount rounded to
			// two places.
			if (couponDisc.floatValue() > 0) {
				message += "<font color='"
						+ AppConstant.themeColor
						+ "'>"
						+ "Coupon  Applied:</font>"
						+ "<li><small><font font-size='10px'>"
						+ TextUtils.htmlEncode(String.valueOf(validateCouponModel.CouponTitle)) + "(Discount $"
						+ Utility.round(couponDisc.floatValue(), 2) + ")" + "</font></small></li>";
			}

			message += "</font></body></html>";
			((WebView) toolTip_View.findViewById(R.id.tooltip_webView1))
					.loadData(message, "text/html", "utf-8");
		}
	}

	/**
	 * Re-registers when the screen returns, since onDestroyView removed the observers.
	 */
	@Override
	public void onResume() {
		super.onResume();
		addObserver();
	}

}
