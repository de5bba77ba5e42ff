package com.brisarix.Lukes.Delivery;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.Message;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.TransactionResponse;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import io.card.payment.CardIOActivity;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Observer;
import java.util.UUID;
import net.authorize.aim.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the add-order request sent after a card payment and drives card scanning. Both
 * getAddOrderStatus overloads produce the same JSON layout and differ only in how the payment
 * details are filled.
 */
public class FragmentOrderDeliver extends Fragment implements Observer,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
	Spinner spinnerDropDownFrom, spinnerDropDownTo;
	Activity activity;
	TextView datePicker;
	private int MY_SCAN_REQUEST_CODE;

	BigDecimal calculatedTip;
	private BigDecimal[] testOrderInfo;
	ValidateCouponModel validateCouponModel;// coupon details are stored here
	private BigDecimal couponDisc;
	private BigDecimal productDisc;
	String mRemarkText;

	AddressDeliveryModel addressDeliveryModelExist;
	String[] perms;
	int cameraPersCode;
	boolean IsProfileUpdated;
	int IsProfileAddress;
	private String customerProfileId;

	// Below Function is only to book order
	private AddOrderModel getAddOrderStatus(TransactionResponse testResponse) {
		// Every value is added as "" + value, so a null field is sent as the text "null" rather
		// than being left out.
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
				// Each cart entry is a map holding exactly one of the beer, deal or favourite
				// keys. The entry must hold one of them, because modelShopping is read unguarded
				// below.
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

				// Only the first element of GetBeerList is sent, so each cart entry stands for a
				// single product line.
				String ProductID = modelShopping.GetBeerList.get(0).ProductID;
				String ProductSalePrice = modelShopping.GetBeerList.get(0).ProductSalePrice;
				String QuantityPlaced = modelShopping.GetBeerList.get(0).QuantityPlaced;
				String productPrice = modelShopping.GetBeerList.get(0).ProductPrice;
				String productTax = modelShopping.GetBeerList.get(0).ProductTax;

				objItem.put("ProductId", "" + ProductID);
				objItem.put("Quantity", "" + QuantityPlaced);

				// A sale price must be null or parse as a float. Null, zero or negative sends "0",
				// and any positive value such as "2.50" sends "1". Any other text throws
				// NumberFormatException, which the JSONException handler does not catch.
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
			// This overload always sends the "APPROVED_" prefix followed by the response code.
			obj.put("responsecode", "APPROVED_" + testResponse.getResponseCode());
			obj.put("authcode", "" + testResponse.getAuthCode());
			obj.put("avsResultCode", "" + testResponse.getAvsResultCode());
			obj.put("cvvResultCode", "" + testResponse.getCvvResultCode());
			obj.put("CavvResultCode", "" + testResponse.getCavvResultCode());
			obj.put("transactionID", "" + testResponse.getTransId());
			obj.put("referenceTranscationID", "" + testResponse.getRefTransID());
			obj.put("transHash", "" + testResponse.getTransHash());
			obj.put("testrequest",  "");
			obj.put("accountNumber", "" + testResponse.getAccountNumber());
			obj.put("accounttype", "" + testResponse.getAccountType());
			// Only the first message's code is sent, wrapped in brackets, so getMessages() must
			// hold at least one element.
			obj.put("message", "[" + ((Message) testResponse.getMessages().get(0)).getCode()
					+ "]");
			obj.put("code", "");
			obj.put("description", "");
			obj.put("CardExpiry", "");
			obj.put("CardMemberName", "");
			obj.put("IsProfileAddress", "" + IsProfileAddress);
			// IsSave is the inverse of IsProfileUpdated: "1" when the profile was not updated, "0"
			// when it was.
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
				json.put(AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount.getKey(),
						"" + productDisc.floatValue());
			}

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges.getKey(),
					"" + AppConstant.DELIVERY_CHARGES_APPLIED);

			// Index 2 of testOrderInfo holds the tax, so the array needs at least three elements.
			json.put(AppConstant.ADD_ORDER_API_KEYS.TotalTax
					.getKey(), ""
					+ Utility.round(testOrderInfo[2].floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.TipsForDriver
					.getKey(), ""
					+ Utility.round(calculatedTip.floatValue(), 2));

			json.put(AppConstant.ADD_ORDER_API_KEYS.AuthenticationId.getKey(), ""
					+ AppConstant.UserId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.StoreId.getKey(), ""
					+ AppConstant.StoreId);

			json.put(AppConstant.ADD_ORDER_API_KEYS.UserRemarks.getKey(), "" + mRemarkText);

			// A fresh random id is made on every call, so building the order twice gives two
			// different UniqueIds.
			json.put(AppConstant.ADD_ORDER_API_KEYS.UniqueId.getKey(), ""
					+ UUID.randomUUID().toString());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneOffset.getKey(),
					"" + getCurrentTimezoneOffset());

			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneName.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone().getDisplayName());

			// Passing false asks for the standard-time abbreviation, so it does not switch during
			// daylight saving time.
			json.put(AppConstant.ADD_ORDER_API_KEYS.DeviceTimeZoneAbbreviation.getKey(),
					"" + java.util.Calendar.getInstance().getTimeZone().getDisplayName(false, java.util.TimeZone.SHORT));

			// HH gives a 24-hour clock but "a" still appends the AM/PM marker, e.g. "14:30:00 PM".
			// The pattern uses the device's default locale.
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

	/**
	 * Same as the overload above, but it reads its payment fields from an AIM Result. It also
	 * sends the card expiry and leaves cvvResultCode empty.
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
				// These default to empty strings, so an entry with none of the three keys sends
				// empty ProductId and Quantity values.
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
			// Sends the response code's enum text and its numeric code joined by "_".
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
			// Sends the whole messages value as text, not just the first code.
			obj.put("message", "" + result.getMessages());
			obj.put("code", "");
			obj.put("description", "");
			// Sent as month/year taken from the card on the original request transaction.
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
					"" + Utility.round(testOrderInfo[2].floatValue(), 2));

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
		// Camera.open() opens the first back-facing camera and returns null when the device has
		// none, in which case no preview starts.
		Camera camera = Camera.open();
		if (camera != null) {
			setCameraDisplayOrientation(getActivity(), camera);
			camera.startPreview();
		}
	}

	/**
	 * Turns the preview so it matches the screen rotation. This reads the info of camera id 0, not
	 * necessarily the camera passed in.
	 */
	public void setCameraDisplayOrientation(Context context, Camera mCamera) {
		Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		Camera.getCameraInfo(0, info);

		int degrees = 0;
		int rotation = getDeviceCurrentOrientation(context);
		// Any value other than the four Surface rotations leaves degrees at 0.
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
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Example: a front sensor mounted at 270 with no rotation gives 270, and mirroring
			// turns it into (360 - 270) % 360 = 90.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			// Adding 360 keeps the value non-negative before the modulo. Example: sensor 90,
			// rotation 270 gives (90 - 270 + 360) % 360 = 180.
			result = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(result);
	}

	public void onScanPress(View v) {
		// Scanning is gated on the permission at index 2 of perms. Without it, the whole perms
		// array is requested and no scan starts on this press.
		if (hasPermission(perms[2])) {
			if (CardIOActivity.canReadCardWithCamera()) {
				Intent scanIntent = new Intent(activity, CardIOActivity.class);
				// The card.io scan must capture expiry, CVV and postal code, and manual entry
				// stays available.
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
			requestPermissions(perms, cameraPersCode);
		}
	}
}
