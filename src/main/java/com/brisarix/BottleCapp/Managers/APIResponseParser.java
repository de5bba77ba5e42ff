/*
 * Turns server responses, handed over as untyped JSON values, into the app's model objects, one
 * static parse method per response type. Each method returns null for a null input, otherwise
 * builds a fresh model and copies fields into it by the keys held in the AppConstant key enums.
 * Most reads go through Utility helpers, and list items are read with org.json optString, which
 * yields an empty string for a missing key. Parse errors are mostly caught and printed, so callers
 * often get a partly filled model rather than an exception. No state is kept between calls, and
 * the methods can be called in any order.
 */
package com.brisarix.BottleCapp.Managers;

import android.text.TextUtils;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Model.AddFavoriteModel;
import com.brisarix.BottleCapp.Model.AddOrderModel;
import com.brisarix.BottleCapp.Model.AddReviewModel;
import com.brisarix.BottleCapp.Model.AddressValidatorModel;
import com.brisarix.BottleCapp.Model.ContactUsModel;
import com.brisarix.BottleCapp.Model.CredentialModel;
import com.brisarix.BottleCapp.Model.EditProfilelModel;
import com.brisarix.BottleCapp.Model.EditReviewModel;
import com.brisarix.BottleCapp.Model.EventPromotionDescModel;
import com.brisarix.BottleCapp.Model.EventPromotionModel;
import com.brisarix.BottleCapp.Model.ForgotPasswordModel;
import com.brisarix.BottleCapp.Model.GetAPPSettingsModel;
import com.brisarix.BottleCapp.Model.GetReviewModel;
import com.brisarix.BottleCapp.Model.LoginModel;
import com.brisarix.BottleCapp.Model.LoyalityModel;
import com.brisarix.BottleCapp.Model.MyAccountModel;
import com.brisarix.BottleCapp.Model.NotificationCategoryModel;
import com.brisarix.BottleCapp.Model.NotificationCategorySaveModel;
import com.brisarix.BottleCapp.Model.NotificationListModel;
import com.brisarix.BottleCapp.Model.ProductDetailModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Model.SignUpModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Model.TermConditionModel;
import com.brisarix.BottleCapp.Model.UploadImageModel;
import com.brisarix.BottleCapp.Model.ValidateCouponModel;
import com.brisarix.BottleCapp.Model.VerifyEmailModel;
import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.Projo.OrderCancelProjo;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.BottleCapp.decrypt_aes.CryptLib;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parse methods. Apart from parseOrderCancelReponse, which works on the
 * value's text, and parseCredentialResponse, which expects a JSONArray, every method casts its
 * Object argument to JSONObject, so a value of any other type throws ClassCastException before any
 * field is read.
 */
public class APIResponseParser {
	/**
	 * Reads the single IsExists field from the top-level object and returns it as the string the
	 * server sent. It is not converted to a boolean, so callers compare the text themselves.
	 */
	public static VerifyEmailModel parseVerifyEmailResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		VerifyEmailModel model = new VerifyEmailModel();
		model.IsExists = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.VERIFY_EMAIL_API_KEYS.IsExists.getKey(),
						(JSONObject) jsonObj);

		return model;
	}
	/**
	 * Unlike the hand-written parsers below, this one hands the whole response to Gson, so the
	 * fields filled in depend only on how OrderCancelProjo's field names match the JSON keys.
	 */
	public static OrderCancelProjo parseOrderCancelReponse(Object object){
		if(object == null)
			return null;
		
		Gson gson = new Gson();
		// toString() turns the value into JSON text for Gson to read. JSON keys with no matching
		// field are ignored, and fields with no matching key keep their default values.
		OrderCancelProjo orderCancelProjo = gson.fromJson(object.toString(),OrderCancelProjo.class);
		return orderCancelProjo;
	}
	/**
	 * Message, Authentication and RewardMessage are always read. The account fields and the store
	 * list are read only when Authentication says the login succeeded.
	 */
	public static LoginModel parseLoginResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		LoginModel model = new LoginModel();
		model.Message = Utility.getStringFromJsonObjectAtKey(
				AppConstant.LOGIN_API_KEYS.MESSAGE.getKey(),

				(JSONObject) jsonObj);

		model.Authentication = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.LOGIN_API_KEYS.AUTHENTICATION.getKey(),

						(JSONObject) jsonObj);
		// Case-insensitive, so "true", "True" and "TRUE" all count as success. Any other value
		// skips the whole block, and AuthenticationId, NeedEmail, the notification fields and the
		// store list keep the model's defaults.
		if (model.Authentication.equalsIgnoreCase("true")) {
			model.AuthenticationId = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.AUTHENTICATION_ID
									.getKey(),

							(JSONObject) jsonObj);
			model.NeedEmail = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.NeedEmail.getKey(),

							(JSONObject) jsonObj);
			// Boolean.parseBoolean gives true only for the text "true" in any case. "1", "yes" or
			// an empty string all give false, and it never throws.
			model.IsNotification = Boolean.parseBoolean(Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.IsNotification.getKey(),

							(JSONObject) jsonObj));
			// Integer.parseInt is not guarded. Text such as "5" becomes 5, but an empty or
			// non-numeric value throws NumberFormatException, which leaves this method uncaught,
			// so the caller gets no model at all.
			model.NotificationCount = Integer.parseInt(Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.NotificationCount
									.getKey(),

							(JSONObject) jsonObj));
			model.weeklyFlyer = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.WEEKLYFLYER.getKey(),

							(JSONObject) jsonObj);
			// The store list is a JSON array of objects, each holding one store's id and name.
			JSONArray array = Utility
					.getJsonArrayFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.STORESLIST.getKey(),
							(JSONObject) jsonObj);

			// Builds one Stores entry per array element, in server order, appending each to
			// arrayListStore.
			for (int i = 0; i < array.length(); i++) {
				JSONObject josbj = null;
				try {
					josbj = array.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Stores is an inner class of LoginModel, so each entry has to be created through
				// the model instance that will hold it.
				LoginModel.Stores storeObj = model.new Stores();

				// optString gives an empty string rather than throwing when the id or name key is
				// missing, so a store with a missing field is still added.
				storeObj.setStoreId(josbj
						.optString(AppConstant.LOGIN_API_KEYS.STORED_ID
								.getKey()));

				storeObj.setStoreName(josbj
						.optString(AppConstant.LOGIN_API_KEYS.STORENAME
								.getKey()));

				model.arrayListStore.add(storeObj);
			}
			// StoreCount is the raw array length, so with three elements in the response it is 3,
			// matching the number of entries added to arrayListStore.
			model.StoreCount = array.length();

		}
		// Read after the success branch, so a reward message is picked up whether or not
		// authentication succeeded.
		model.RewardMessage = Utility.getStringFromJsonObjectAtKey(
				AppConstant.LOGIN_API_KEYS.RewardMessage.getKey(),
				(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Copies the app-wide settings (delivery switch, charges, limits, tax rate, tipping defaults,
	 * store time) as strings. The delivery time frame is the only field this method checks or
	 * changes.
	 */
	public static GetAPPSettingsModel parseGetSettingResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		GetAPPSettingsModel model = new GetAPPSettingsModel();
		model.IsDeliveryEnabled = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.IsDeliveryEnabled
								.getKey(),

						(JSONObject) jsonObj);

		model.StorePolicy = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.StorePolicy

						.getKey(),

						(JSONObject) jsonObj);

		model.DeliveryCharges = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryCharges
								.getKey(),

						(JSONObject) jsonObj);

		model.DeliveryLimit = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryLimit

						.getKey(),

						(JSONObject) jsonObj);

		model.DeliveryTaxRate = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryTaxRate
								.getKey(),

						(JSONObject) jsonObj);

		model.CurrentStoreTime = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.CurrentStoreTime
								.getKey(),

						(JSONObject) jsonObj);

		model.IsTipsForDriver = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.IsTipsForDriver
								.getKey(),

						(JSONObject) jsonObj);

		// This value is checked just below. Null, empty or "0" becomes "120", and "45" is kept. A
		// non-numeric value such as "abc" makes Integer.parseInt throw NumberFormatException,
		// which escapes this method.
		model.TimeFrameForDelivery = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.TimeFrameForDelivery
								.getKey(),

						(JSONObject) jsonObj);
		// Missing or zero delivery time frame falls back to 120
		if (model.TimeFrameForDelivery == null
				|| TextUtils.isEmpty(model.TimeFrameForDelivery)
				|| (!TextUtils.isEmpty(model.TimeFrameForDelivery) && Integer
						.parseInt(model.TimeFrameForDelivery) == 0))
			model.TimeFrameForDelivery = "120";

		// The default tip fields come after the time-frame check, so they are read only if that
		// check did not throw.
		model.DefTipPer = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.DefTipPer.getKey(),

						(JSONObject) jsonObj);

		model.DefTipType = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.GETAPPSETTINGS_API_KEYS.DefTipType.getKey(),

						(JSONObject) jsonObj);
		return model;
	}

	/**
	 * Copies every coupon field flatly from the top-level object. Result and ErrorMessage are
	 * stored as received, and nothing here decides whether the coupon is valid.
	 */
	public static ValidateCouponModel parseValidateCouponResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ValidateCouponModel model = new ValidateCouponModel();
		model.CouponCode = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.COUPON_CODE_API_KEYS.CouponCode.getKey(),
						(JSONObject) jsonObj);
		model.CouponDescription = Utility.getStringFromJsonObjectAtKey(
				AppConstant.COUPON_CODE_API_KEYS.CouponDescription.getKey(),
				(JSONObject) jsonObj);
		model.CouponFlatDiscount = Utility.getStringFromJsonObjectAtKey(
				AppConstant.COUPON_CODE_API_KEYS.CouponFlatDiscount.getKey(),
				(JSONObject) jsonObj);
		model.CouponId = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.COUPON_CODE_API_KEYS.CouponId.getKey(),
						(JSONObject) jsonObj);
		model.CouponTitle = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.COUPON_CODE_API_KEYS.CouponTitle.getKey(),
						(JSONObject) jsonObj);
		model.ErrorMessage = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.COUPON_CODE_API_KEYS.ErrorMessage
								.getKey(), (JSONObject) jsonObj);
		model.CouponPercentageDiscount = Utility.getStringFromJsonObjectAtKey(
				AppConstant.COUPON_CODE_API_KEYS.CouponPercentageDiscount
						.getKey(), (JSONObject) jsonObj);
		model.Result = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.COUPON_CODE_API_KEYS.Result.getKey(),
						(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Reads the per-product stock list and the store's current time. The full raw response text is
	 * also kept on the model.
	 */
	public static SynchronizationModel parseSynchronizationResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		SynchronizationModel model = new SynchronizationModel();
		// FullData keeps the whole response as JSON text, so consumers can re-read fields this
		// method does not map.
		model.FullData =jsonObj.toString();
		// QtyList holds one object per product, with validity, id and quantity.
		JSONArray arr = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.Synchronization_API_KEYS.QtyList.getKey(),
						(JSONObject) jsonObj);

		// One product entry per array element, appended in server order to arrayListproduct.
		for (int i = 0; i < arr.length(); i++) {

			JSONObject obj = null;
			try {
				obj = arr.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// product is an inner class of SynchronizationModel and must be created through the
			// model instance.
			SynchronizationModel.product productObj = model.new product();

			productObj.IsValid = Utility.getStringFromJsonObjectAtKey(
					AppConstant.Synchronization_API_KEYS.IsValid.getKey(),
					(JSONObject) obj);
			// The product id key is written as the literal "ProductID" here, while the other two
			// fields use Synchronization_API_KEYS constants. Renaming the server key needs a
			// change at both places.
			productObj.ProductId = Utility
					.getStringFromJsonObjectAtKey("ProductID", (JSONObject) obj);
			productObj.Quantity = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.Synchronization_API_KEYS.Quantity
									.getKey(), (JSONObject) obj);
			model.arrayListproduct.add(productObj);
		}
		// The store time is read from the top-level object, not from the list entries.
		model.CurrentStoreTime = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.Synchronization_API_KEYS.CurrentStoreTime
								.getKey(),

						(JSONObject) jsonObj);
		return model;
	}

	/**
	 * Uses the LOGIN_API_KEYS keys, so a sign-up response is read with the same field names as a
	 * login response. There is no NeedEmail, weekly flyer or store list here.
	 */
	public static SignUpModel parseSignUpResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		SignUpModel model = new SignUpModel();
		model.Message = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.LOGIN_API_KEYS.MESSAGE.getKey(),

						(JSONObject) jsonObj);

		model.Authentication = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.LOGIN_API_KEYS.AUTHENTICATION.getKey(),

						(JSONObject) jsonObj);
		// The same case-insensitive "true" gate as login. On any other value, AuthenticationId and
		// the notification fields keep their defaults.
		if (model.Authentication.equalsIgnoreCase("true")) {
			model.AuthenticationId = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.LOGIN_API_KEYS.AUTHENTICATION_ID
									.getKey(),

							(JSONObject) jsonObj);
			model.IsNotification = Boolean
					.parseBoolean(Utility
							.getStringFromJsonObjectAtKey(
									AppConstant.LOGIN_API_KEYS.IsNotification
											.getKey(),

									(JSONObject) jsonObj));
			// Non-numeric or empty counts throw NumberFormatException out of the method, the same
			// as in parseLoginResponse.
			model.NotificationCount = Integer
					.parseInt(Utility
							.getStringFromJsonObjectAtKey(
									AppConstant.LOGIN_API_KEYS.NotificationCount
											.getKey(),

									(JSONObject) jsonObj));
		}
		// Read regardless of the authentication result.
		model.RewardMessage = Utility.getStringFromJsonObjectAtKey(
				AppConstant.LOGIN_API_KEYS.RewardMessage.getKey(),
				(JSONObject) jsonObj);

		return model;
	}

	/**
	 * The payment credential response arrives as a JSON array, and only its first element is read.
	 * Two values are decrypted with CryptLib, and the rest are copied as plain strings.
	 */
	public static CredentialModel parseCredentialResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		CredentialModel model = new CredentialModel();
		// A direct cast: a JSONObject argument here throws ClassCastException.
		JSONArray arr = (JSONArray) jsonObj;

		JSONObject josbj = null;
		try {
			// Only element 0 is used. Any further elements in the array are ignored.
			josbj = arr.getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The same key and iv strings are passed to both decrypt calls below.
		String key = "YOUR_AES_KEY";
		String iv = "YOUR_AES_IV";

		// One try covers both decryptions. If the login id fails to decrypt, the transaction key
		// is not tried either, and both keep their defaults while the plain fields below are still
		// read.
		try {
			CryptLib _crypt = new CryptLib();
			// optString gives an empty string for a missing key, so decrypt is called with "" in
			// that case rather than with null.
			model.AppLoginId = _crypt.decrypt(
					josbj.optString(AppConstant.CREDENTIAL_API_KEYS.AppLoginId
							.getKey()),
					key, iv);
			model.AppTransactionKey = _crypt
					.decrypt(josbj
							.optString(AppConstant.CREDENTIAL_API_KEYS.AppTransactionKey
									.getKey()), key, iv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These flags and the profile id are copied as received, outside the decrypt try, so they
		// are filled even when decryption failed.
		model.IsLive = josbj.optString(AppConstant.CREDENTIAL_API_KEYS.IsLive
				.getKey());

		model.IsEnablePaymentGateWay = josbj
				.optString(AppConstant.CREDENTIAL_API_KEYS.IsEnablePaymentGateWay
						.getKey());

		model.Payatstore = josbj
				.optString(AppConstant.CREDENTIAL_API_KEYS.Payatstore.getKey());

		model.CustomerProfileId = josbj
				.optString(AppConstant.CREDENTIAL_API_KEYS.CustomerProfileId
						.getKey());

		return model;
	}

	/**
	 * Builds the paged notification list. The record total and each entry's id, message text and
	 * date are all kept as strings.
	 */
	public static NotificationListModel parseNotificationResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		NotificationListModel model = new NotificationListModel();
		// The total record count is read with the DEAL_API_KEYS key, not a
		// NOTIFICATION_LIST_API_KEYS one, so both responses must name that field the same way.
		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());

		JSONArray array = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.NOTIFICATION_LIST_API_KEYS.list.getKey(),
						(JSONObject) jsonObj);

		// A missing list gives null for the whole result, and the total read above is discarded.
		// An empty list still gives a model with no entries.
		if (array == null)
			return null;
		for (int i = 0; i < array.length(); i++) {
			JSONObject josbj = null;
			try {
				josbj = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// GetNotificationList is an inner class and is created through the model. The Message
			// key is stored through setNotification.
			NotificationListModel.GetNotificationList reviewObj = model.new GetNotificationList();

			reviewObj.setID(josbj
					.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.ID
							.getKey()));
			reviewObj.setNotification(josbj
					.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.Message
							.getKey()));
			reviewObj.setDate(josbj
					.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.Date
							.getKey()));

			model.GetNotificationList.add(reviewObj);
		}
		return model;
	}

	/**
	 * Reads the store's contact page data. It all sits inside one wrapper object: delivery
	 * timings, open/close times per day, the store's own details from the first store record, and,
	 * when present, the user's saved location.
	 */
	public static ContactUsModel parseContactResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ContactUsModel model = new ContactUsModel();

		// Everything below is read from this inner wrapper object, not from the top-level
		// response.
		JSONObject obj = Utility.getJsonObjectFromJsonObjectAtKey(
				AppConstant.CONTACT_API_KEYS.GETSTOREDETAILRESULT.getKey(),
				(JSONObject) jsonObj);

		JSONArray arrayDeliveryTimings = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.DELIVERYTIMINGS.getKey(),
						(JSONObject) obj);
		// One DeliveryTimings entry per element, appended in server order. optString keeps missing
		// day or time keys as empty strings.
		for (int i = 0; i < arrayDeliveryTimings.length(); i++) {
			JSONObject josbj = null;
			try {
				josbj = arrayDeliveryTimings.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ContactUsModel.DeliveryTimings DeliveryTimings1 = model.new DeliveryTimings();
			DeliveryTimings1.setDayID(josbj
					.optString(AppConstant.CONTACT_API_KEYS.DayID.getKey()));
			DeliveryTimings1.setStoreCloseTime(josbj
					.optString(AppConstant.CONTACT_API_KEYS.STOREOPENTIME
							.getKey()));
			DeliveryTimings1.setStoreOpenTime(josbj
					.optString(AppConstant.CONTACT_API_KEYS.STORECLOSETIME
							.getKey()));
			model.DeliveryTimings.add(DeliveryTimings1);

		}
		// The open/close list uses the same field keys and the same setters as the delivery
		// timings above, but goes into GetStoreOpencloseList.
		JSONArray arrayOpenCLose = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.CONTACT_API_KEYS.GETSTOREOPENCLOSE.getKey(),
				(JSONObject) obj);
		for (int i = 0; i < arrayOpenCLose.length(); i++) {
			JSONObject josbj = null;
			try {
				josbj = arrayOpenCLose.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ContactUsModel.GetStoreOpenclose GetStoreOpencloseObj = model.new GetStoreOpenclose();
			GetStoreOpencloseObj.setDayID(josbj
					.optString(AppConstant.CONTACT_API_KEYS.DayID.getKey()));
			GetStoreOpencloseObj.setStoreCloseTime(josbj
					.optString(AppConstant.CONTACT_API_KEYS.STOREOPENTIME
							.getKey()));
			GetStoreOpencloseObj.setStoreOpenTime(josbj
					.optString(AppConstant.CONTACT_API_KEYS.STORECLOSETIME
							.getKey()));
			model.GetStoreOpencloseList.add(GetStoreOpencloseObj);

		}
		// Store details come as an array, and only its first element is used.
		JSONArray jsonArrayFromJsonObjectAtKey = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.GETSTOREDETAILS.getKey(),
						obj);
		JSONObject arrayStoreDetalsObj;
		try {
			// getJSONObject(0) throws JSONException on an empty array. The catch below then leaves
			// every store field at its default, while the user-location block after it still runs.
			arrayStoreDetalsObj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);
			model.IsDeliveryEnabled = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.CONTACT_API_KEYS.ISDELIVERYENABLED
									.getKey(), arrayStoreDetalsObj);
			model.MinDeliveryTime = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.MINDELIVERYTIME.getKey(),
					arrayStoreDetalsObj);
			model.MinPickupTime = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.MINPICKUPTIME.getKey(),
					arrayStoreDetalsObj);
			model.StateName_STORE = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STATENAME_STORE.getKey(),
					arrayStoreDetalsObj);
			model.StoreEmailId = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STOREEMAILID.getKey(),
					arrayStoreDetalsObj);
			model.StoreImage = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STOREIMAGE.getKey(),
					arrayStoreDetalsObj);

			model.StoreLargeImage = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STORELARGEIMAGE.getKey(),
					arrayStoreDetalsObj);
			model.StoreLatitude = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STORELATITUDE.getKey(),
					arrayStoreDetalsObj);
			model.StoreLongitude = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STORELONGITUDE.getKey(),
					arrayStoreDetalsObj);
			model.StoreName = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.STORENAME.getKey(),
					arrayStoreDetalsObj);
			model.UserAddress1_STORE = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.USERADDRESS1_STORE.getKey(),
					arrayStoreDetalsObj);
			model.UserCity_STORE = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.USERCITY_STORE.getKey(),
					arrayStoreDetalsObj);
			model.UserContact = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.USERCONTACT.getKey(),
					arrayStoreDetalsObj);
			model.UserZipCode_STORE = Utility.getStringFromJsonObjectAtKey(
					AppConstant.CONTACT_API_KEYS.USERZIPCODEE_STORE.getKey(),
					arrayStoreDetalsObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The user's location block is optional: it is read only when the array has at least one
		// element, and only that first element is used.
		JSONArray arrayUserDetails = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.USERLATITUDEDETAILSTORE
								.getKey(), obj);

		// An empty array skips the block, so all user address and coordinate fields keep their
		// defaults.
		if (arrayUserDetails.length() > 0) {
			JSONObject arrayUserDetailsObj;
			try {
				arrayUserDetailsObj = arrayUserDetails.getJSONObject(0);

				model.StateName = Utility.getStringFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.STATENAME.getKey(),
						arrayUserDetailsObj);
				model.UserAddress1 = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.CONTACT_API_KEYS.USERADDRESS2
										.getKey(), arrayUserDetailsObj);
				model.UserAddress2 = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.CONTACT_API_KEYS.USERADDRESS3
										.getKey(), arrayUserDetailsObj);
				model.UserCity = Utility.getStringFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.USERCITY.getKey(),
						arrayUserDetailsObj);
				model.UserLatitude = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.CONTACT_API_KEYS.USERLLATITUDE
										.getKey(), arrayUserDetailsObj);
				model.UserLongitude = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.CONTACT_API_KEYS.USERLONGITUDE
										.getKey(), arrayUserDetailsObj);
				model.UserZipCode = Utility.getStringFromJsonObjectAtKey(
						AppConstant.CONTACT_API_KEYS.USERZIPCODE.getKey(),
						arrayUserDetailsObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return model;
	}

	/**
	 * Copies the single terms text from the top-level object.
	 */
	public static TermConditionModel parseTermAndConditionResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		TermConditionModel model = new TermConditionModel();
		JSONObject object = (JSONObject) jsonObj;
		try {
			// JSONObject.getString throws when the key is missing. The catch prints it and returns
			// the model with GetTermsResult unset.
			model.GetTermsResult = object.getString("GetTermsResult");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * Reads the loyalty card record from the first element of its array. An empty array gives a
	 * model whose ImageStatus is "0".
	 */
	public static LoyalityModel parseLoyaltyResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		LoyalityModel model = new LoyalityModel();

		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.LOYALTY_API_KEYS.GETLOYALITYCARDIMAGE.getKey(),
				(JSONObject) jsonObj);
		// Only the first record is read, and any more elements are ignored.
		if (jsonarr.length() > 0) {

			JSONObject obj = null;
			try {
				// If getJSONObject(0) throws, obj stays null, and the catch below then tries to
				// read StoreImage from it.
				obj = jsonarr.getJSONObject(0);

				model.AmountCredit = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.AMOUNTCREDIT
										.getKey(), obj);

				model.CurrentCreditDollars = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.CURRENTCREDITDOLLERS
										.getKey(), obj);

				model.CurrentFSPoints = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.CURRENTFSPOINTS
										.getKey(), obj);

				model.ImageStatus = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.IMAGESTATUS
										.getKey(), obj);

				model.UserId_Response = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.USERID_RETURN
										.getKey(), obj);

				model.UserLoyalityCardImage = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.USERLAYALITYCARDIMAGE
										.getKey(), obj);

				model.UserLoyalityCardNo = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.LOYALTY_API_KEYS.USERLOYALITYCARDNO
										.getKey(), obj);

				model.StoreImage = Utility.getStringFromJsonObjectAtKey(
						AppConstant.LOYALTY_API_KEYS.StoreImage.getKey(), obj);

			} catch (JSONException e) {
				// After a JSONException anywhere in the block, StoreImage is read again, so it is
				// set even when an earlier field read failed.
				e.printStackTrace();
				model.StoreImage = Utility.getStringFromJsonObjectAtKey(
						AppConstant.LOYALTY_API_KEYS.StoreImage.getKey(), obj);

			}

		} else {
			// "0" here marks that the response held no loyalty record, as opposed to a record sent
			// with a status.
			model.ImageStatus = "0";
		}
		return model;
	}

	/**
	 * Reads the result of placing an order. Totals come from the first GetOrderStatus record. When
	 * that record's message is "Not Inserted", the first stock-quantity and product-count records
	 * are read as well.
	 */
	public static AddOrderModel parseAddOrderResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		AddOrderModel model = new AddOrderModel();

		// Order details
		model.OrderNote = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADD_ORDER_API_KEYS.OrderNote.getKey(),

						(JSONObject) jsonObj);

		// The order summary is the first element of this array. An empty array makes
		// getJSONObject(0) throw, and every summary field, Message included, keeps its default.
		JSONArray jsonArrayFromJsonObjectAtKey = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.ADD_ORDER_API_KEYS.GetOrderStatus.getKey(),
						(JSONObject) jsonObj);
		JSONObject obj;

		try {
			obj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);

			model.CouponCode = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.CouponCode.getKey(),
							obj);
			model.CouponDiscountAmount = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount
									.getKey(), obj);
			model.DeliveryCharges = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges
									.getKey(), obj);
			// Message decides below whether the extra product blocks are read, so it must be set
			// in this try for that branch to be taken.
			model.Message = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.Message.getKey(), obj);
			model.OrderDate = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.OrderDate.getKey(), obj);
			model.OrderDateUTC = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.OrderDateUTC
									.getKey(), obj);
			model.OrderId = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.OrderId.getKey(), obj);
			model.OrderNo = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.OrderNo.getKey(), obj);
			model.TotalOrderPrice = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.TotalOrderPrice
									.getKey(), obj);
			model.TotalTax = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(), obj);
			model.TipsForDriver = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.TipsForDriver
									.getKey(), obj);
			model.AdditionalDiscount = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount
									.getKey(), obj);
			model.ClubPriceSaving = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.ClubPriceSaving
									.getKey(), obj);
			model.SubTotal = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.SubTotal.getKey(), obj);
			model.OnSaleSaving = Utility.getStringFromJsonObjectAtKey(
					AppConstant.ADD_ORDER_API_KEYS.OnSaleSaving.getKey(), obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Order was rejected: read the product quantity and product details
		if (model.Message.equalsIgnoreCase("Not Inserted")) {

			// Each of the two blocks reads only its array's first element. A failure in one is
			// caught and printed on its own, so the second block still runs when the first fails.
			JSONArray jsonArrayFromJsonObjectAtKey1 = Utility
					.getJsonArrayFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.ProductQuantity
									.getKey(), (JSONObject) jsonObj);
			JSONObject obj1;

			try {
				obj1 = jsonArrayFromJsonObjectAtKey1.getJSONObject(0);

				model.ProductId = Utility.getStringFromJsonObjectAtKey(
						AppConstant.ADD_ORDER_API_KEYS.ProductId.getKey(), obj1);

				model.finalquantity = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.ADD_ORDER_API_KEYS.finalquantity
										.getKey(), obj1);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This array's first element names the product, with its id, name, status and UPC.
			JSONArray jsonArrayFromJsonObjectAtKey2 = Utility
					.getJsonArrayFromJsonObjectAtKey(
							AppConstant.ADD_ORDER_API_KEYS.productCount
									.getKey(), (JSONObject) jsonObj);
			JSONObject obj2;
			try {
				obj2 = jsonArrayFromJsonObjectAtKey2.getJSONObject(0);

				model.ProductId_Count = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.ADD_ORDER_API_KEYS.ProductId_Count
										.getKey(), obj2);
				model.ProductName = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.ADD_ORDER_API_KEYS.ProductName
										.getKey(), obj2);
				model.ProductStatus = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.ADD_ORDER_API_KEYS.ProductStatus
										.getKey(), obj2);
				model.ProductUPC = Utility.getStringFromJsonObjectAtKey(
						AppConstant.ADD_ORDER_API_KEYS.ProductUPC.getKey(),
						obj2);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return model;
	}

	/**
	 * Copies four flat fields: store distance, status, message and delivery charge. No value is
	 * checked or converted here.
	 */
	public static AddressValidatorModel parseAddressValidatorResponse(
			Object jsonObj) {
		if (jsonObj == null)
			return null;
		AddressValidatorModel model = new AddressValidatorModel();

		model.StoreDistance = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADDRESS_VALIDATOR_API_KEYS.StoreDistance
								.getKey(),

						(JSONObject) jsonObj);

		model.Status = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADDRESS_VALIDATOR_API_KEYS.Status.getKey(),

						(JSONObject) jsonObj);

		model.Message = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADDRESS_VALIDATOR_API_KEYS.Message.getKey(),

						(JSONObject) jsonObj);

		model.DeliveryCharges = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADDRESS_VALIDATOR_API_KEYS.DeliveryCharges
								.getKey(),

						(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Which fields are filled depends on whether the response carries a Message key. With it, only
	 * Message is set. Without it, Authentication and Path are set, and Message stays at its
	 * default.
	 */
	public static UploadImageModel parseUploadImageResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		UploadImageModel model = new UploadImageModel();
		JSONObject obj = (JSONObject) jsonObj;
		// JSONObject.has is true even when the key maps to JSON null, so such a response takes the
		// Message branch.
		if (obj.has(AppConstant.UPLOAD_IMAGE_API_KEYS.Message.getKey())) {

			model.Message = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.UPLOAD_IMAGE_API_KEYS.Message
									.getKey(), (JSONObject) jsonObj);
		} else {

			model.Authentication = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.UPLOAD_IMAGE_API_KEYS.Authentication
									.getKey(), (JSONObject) jsonObj);
			model.Path = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.UPLOAD_IMAGE_API_KEYS.Path
									.getKey(), (JSONObject) jsonObj);
		}

		return model;
	}

	/**
	 * Unlike most parsers here, any exception during parsing makes this method return null instead
	 * of a partly filled model.
	 */
	public static EditProfilelModel parseEditProfileResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;

		EditProfilelModel model = new EditProfilelModel();
		try {

			model.Authentication = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EDIT_PROFILE_API_KEYS.Authentication
									.getKey(), (JSONObject) jsonObj);
			model.authenticationID = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EDIT_PROFILE_API_KEYS.AuthenticationId
									.getKey(), (JSONObject) jsonObj);

			// The error message is read only when Authentication is an empty string. A value such
			// as "false" skips it, and ErrorMessage stays at its default.
			if (model.Authentication.equalsIgnoreCase("")) {
				model.ErrorMessage = Utility
						.getStringFromJsonObjectAtKey(
								AppConstant.EDIT_PROFILE_API_KEYS.ErrorMessage
										.getKey(), (JSONObject) jsonObj);
			}
			model.Message = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EDIT_PROFILE_API_KEYS.Message.getKey(),

					(JSONObject) jsonObj);
			model.RewardMessage = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EDIT_PROFILE_API_KEYS.RewardMessage
									.getKey(),

							(JSONObject) jsonObj);
		} catch (Exception e) {
			// Any exception, including a NullPointerException from the check above, makes the
			// caller receive null.
			return null;
		}
		return model;
	}

	/**
	 * Builds the review list. The total count is a string and each review's rating is parsed to a
	 * float.
	 */
	public static GetReviewModel parseGetReviewResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		GetReviewModel model = new GetReviewModel();
		model.TotalNoOfReview = ((JSONObject) jsonObj)
				.optString(AppConstant.GET_REVIEW_API_KEYS.TotalNoOfReview
						.getKey());

		JSONArray array = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.GET_REVIEW_API_KEYS.Getreview.getKey(),
						(JSONObject) jsonObj);

		// As in the notification parser, a missing review array gives null and the count read
		// above is lost.
		if (array == null)
			return null;
		for (int i = 0; i < array.length(); i++) {
			JSONObject josbj = null;
			try {
				josbj = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GetReviewModel.Getreview reviewObj = model.new Getreview();

			reviewObj
					.setReviewDescription(josbj
							.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewDescription
									.getKey()));
			reviewObj.setReviewID(josbj
					.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewID
							.getKey()));
			// Float.parseFloat is not guarded. "4.5" becomes 4.5f, but an empty or non-numeric
			// rating throws NumberFormatException, which leaves the method, so one bad review
			// loses the whole list.
			reviewObj
					.setReviewRating(Float
							.parseFloat(josbj
									.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewRating
											.getKey())));
			reviewObj.setReviewTitle(josbj
					.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewTitle
							.getKey()));
			reviewObj.setReviewdate(josbj
					.optString(AppConstant.GET_REVIEW_API_KEYS.Reviewdate
							.getKey()));
			reviewObj
					.setUserFirstName(josbj
							.optString(AppConstant.GET_REVIEW_API_KEYS.UserFirstName
									.getKey()));
			reviewObj.setUserId(josbj
					.optString(AppConstant.GET_REVIEW_API_KEYS.UserId.getKey()));
			reviewObj
					.setUserImage(josbj
							.optString(AppConstant.GET_REVIEW_API_KEYS.UserImage
									.getKey()));
			reviewObj
					.setUserLastName(josbj
							.optString(AppConstant.GET_REVIEW_API_KEYS.UserLastName
									.getKey()));

			// Reviews are appended in the order the server sent them.
			model.GetreviewList.add(reviewObj);
		}
		return model;
	}

	/**
	 * Copies the message and authentication flag. The authentication key constant is spelled
	 * AUHENTICATION in the enum.
	 */
	public static ForgotPasswordModel parseForgotResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ForgotPasswordModel model = new ForgotPasswordModel();

		model.Message = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.FORGOT_API_KEYS.MESSAGE.getKey(),

						(JSONObject) jsonObj);

		model.Authentication = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.FORGOT_API_KEYS.AUHENTICATION.getKey(),

						(JSONObject) jsonObj);
		return model;
	}

	/**
	 * Reads the single result field of saving notification subscriptions, as received.
	 */
	public static NotificationCategorySaveModel parseNotificationCatSaveResponse(
			Object jsonObj) {
		if (jsonObj == null)
			return null;
		NotificationCategorySaveModel model = new NotificationCategorySaveModel();

		model.InsertNotificationSubscriptionResult = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.InsertNotificationSubscriptionResult
								.getKey(),

						(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Builds the category tree used for notification choices. Each category holds its own list of
	 * sub-categories. Selection flags are not read here; parseNotificationCatSelectedResponse also
	 * reads them.
	 */
	public static NotificationCategoryModel parseNotificationCatResponse(
			Object jsonObj) {
		if (jsonObj == null)
			return null;
		NotificationCategoryModel model = new NotificationCategoryModel();
		model.IsEventSelected = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.NOTIFICATION_CAT_API_KEYS.IsEventSelected
								.getKey(), (JSONObject) jsonObj);
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.NOTIFICATION_CAT_API_KEYS.ProductCategories
						.getKey(), (JSONObject) jsonObj);

		// The empty catch silently drops the first failure and every category after it. Categories
		// added before the failure are kept, and no error reaches the caller.
		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				// Sub-categories are inner objects of each category and must be created through
				// that category instance.
				NotificationCategoryModel.ProductCategories OrderDate = model.new ProductCategories();

				OrderDate.setCatId(obj
						.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatId
								.getKey()));
				OrderDate
						.setCatName(obj
								.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatName
										.getKey()));

				JSONArray jsonarrDetail = Utility
						.getJsonArrayFromJsonObjectAtKey(
								AppConstant.NOTIFICATION_CAT_API_KEYS.SubCategory
										.getKey(), obj);
				// Sub-categories are read in server order and appended to the category's own
				// SubCategoryList before the category itself is added to the model.
				for (int j = 0; j < jsonarrDetail.length(); j++) {
					JSONObject objDetail = jsonarrDetail.getJSONObject(j);
					NotificationCategoryModel.ProductCategories.SubCategory OrderDetail = OrderDate.new SubCategory();
					OrderDetail
							.setSubCatId(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatId
											.getKey()));
					OrderDetail
							.setSubCatName(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName
											.getKey()));

					OrderDate.SubCategoryList.add(OrderDetail);
				}

				model.ProductCategoriesList.add(OrderDate);
			}
		} catch (Exception e) {
		}

		return model;
	}

	/**
	 * The same tree as parseNotificationCatResponse, with each sub-category's IsSelected flag
	 * stored as a string as well. Failures are swallowed the same way.
	 */
	public static NotificationCategoryModel parseNotificationCatSelectedResponse(
			Object jsonObj) {
		if (jsonObj == null)
			return null;
		NotificationCategoryModel model = new NotificationCategoryModel();

		model.IsEventSelected = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.NOTIFICATION_CAT_API_KEYS.IsEventSelected
								.getKey(), (JSONObject) jsonObj);
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.NOTIFICATION_CAT_API_KEYS.ProductCategories
						.getKey(), (JSONObject) jsonObj);

		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				NotificationCategoryModel.ProductCategories OrderDate = model.new ProductCategories();

				OrderDate.setCatId(obj
						.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatId
								.getKey()));
				OrderDate
						.setCatName(obj
								.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatName
										.getKey()));

				JSONArray jsonarrDetail = Utility
						.getJsonArrayFromJsonObjectAtKey(
								AppConstant.NOTIFICATION_CAT_API_KEYS.SubCategory
										.getKey(), obj);
				for (int j = 0; j < jsonarrDetail.length(); j++) {
					JSONObject objDetail = jsonarrDetail.getJSONObject(j);
					NotificationCategoryModel.ProductCategories.SubCategory OrderDetail = OrderDate.new SubCategory();
					OrderDetail
							.setSubCatId(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatId
											.getKey()));
					OrderDetail
							.setSubCatName(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName
											.getKey()));
					OrderDetail
							.setSubCatName(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName
											.getKey()));
					// IsSelected is kept as the raw string, and no boolean conversion is done
					// here.
					OrderDetail
							.setIsSelected(objDetail
									.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.IsSelected
											.getKey()));

					OrderDate.SubCategoryList.add(OrderDetail);
				}

				model.ProductCategoriesList.add(OrderDate);
			}
		} catch (Exception e) {
		}

		return model;
	}

	/**
	 * Builds the order history. Store location fields come from the top level, then one
	 * productCount per order, holding its header fields, its item list and derived cost figures.
	 */
	public static ViewMyOrderModel parseViewMyOrderResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ViewMyOrderModel model = new ViewMyOrderModel();

		// The record total uses the DEAL_API_KEYS key, like the other paged list parsers.
		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
		model.StoreLatitude = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreLatitude
						.getKey());
		model.StoreLongitude = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreLongitude
						.getKey());
		model.StoreAddress = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreAddress
						.getKey());
		model.StoreCity = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreCity
						.getKey());
		model.StoreStateName = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreStateName
						.getKey());
		model.StoreZip = ((JSONObject) jsonObj)
				.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreZip
						.getKey());

		// The orders array is read with the DEAL_API_KEYS PRODUCTCOUNT key, the same key the
		// product list parsers use.
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(),
				(JSONObject) jsonObj);

		// The catch below prints the exception and wraps the whole loop. An order is added only
		// after its header, all its items and its totals have parsed. The first exception is
		// printed and ends the loop: orders added before it are kept, and the failing order and
		// everything after it are dropped.
		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				// Restarts at zero for every order, so each order's item cost sums only its own
				// items.
				float OrderItemCost = 0;
				JSONObject obj = jsonarr.getJSONObject(i);
				// productCount is an inner class of ViewMyOrderModel, and each order is created
				// through the model.
				ViewMyOrderModel.productCount OrderDate = model.new productCount();

				OrderDate
						.setOrderDate(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderDate
										.getKey()));
				OrderDate
						.setOrderId(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderId
										.getKey()));
				OrderDate
						.setOrderDateTime(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderDateTime
										.getKey()));
				OrderDate
						.setOrderNote(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderNote
										.getKey()));
				OrderDate
						.setOrderNo(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderNo
										.getKey()));
				OrderDate
						.setOrderStatus(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderStatus
										.getKey()));
				OrderDate
						.setOrderStatusId(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderStatusId
										.getKey()));
				OrderDate
						.setDeliveryCharges(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.DeliveryCharges
										.getKey()));
				OrderDate
						.setConfirmationNo((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ConfirmationNo
										.getKey())));

				OrderDate
						.setCouponCode((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.CouponCode
										.getKey())));
				OrderDate
						.setCouponDiscountAmount((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.CouponDiscountAmount
										.getKey())));
				OrderDate
						.setAdditionalDiscount((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.AdditionalDiscount
										.getKey())));

				OrderDate
						.setPaymentStatus((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.PaymentStatus
										.getKey())));
				OrderDate.setIsPickUp((obj
						.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.IsPickUp
								.getKey())));

				OrderDate.setTax((obj
						.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Tax
								.getKey())));

				OrderDate
						.setIsCancellable((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.isCancellable
										.getKey())));
				// Prints the cancellable flag to standard output for every order.
				System.out.println("cancel" + OrderDate.isCancellable);
				// A non-numeric coupon discount stops parsing here
				Float.parseFloat(OrderDate.getCouponDiscountAmount());
				JSONArray jsonarrDetail = Utility
						.getJsonArrayFromJsonObjectAtKey(
								AppConstant.VIEW_MY_ORDER_API_KEYS._clsOrderDetails
										.getKey(), obj);
				// An order with no item array entries still gets a zero item cost and is added
				// once its totals parse.
				for (int j = 0; j < jsonarrDetail.length(); j++) {
					JSONObject objDetail = jsonarrDetail.getJSONObject(j);
					ViewMyOrderModel.productCount.ProductOrder OrderDetail = OrderDate.new ProductOrder();
					OrderDetail
							.setIsOnSaleItems(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.IsOnSaleItems
											.getKey()));
					OrderDetail
							.setOrderedSalePrice(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderedSalePrice
											.getKey()));
					OrderDetail
							.setProductSalePrice(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductSalePrice
											.getKey()));
					OrderDetail
							.setProductId(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductId
											.getKey()));
					OrderDetail
							.setProductPriceVal(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductPriceVal
											.getKey()));
					OrderDetail
							.setProductClubPrice(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductClubPrice
											.getKey()));
					OrderDetail
							.setProductName(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductName
											.getKey()));
					OrderDetail
							.setProductUPC(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductUPC
											.getKey()));
					OrderDetail
							.setQuantity(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Quantity
											.getKey()));

					OrderDetail
							.setAddress2(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Address2
											.getKey()));

					OrderDetail
							.setAddress(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Address
											.getKey()));
					OrderDetail
							.setCity(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.City
											.getKey()));
					OrderDetail
							.setState(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.State
											.getKey()));
					OrderDetail
							.setZipCode(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ZipCode
											.getKey()));
					OrderDetail
							.setFname(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Fname
											.getKey()));
					OrderDetail
							.setLname(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Lname
											.getKey()));
					OrderDetail
							.setContact(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Contact
											.getKey()));

					// The item is appended before its quantity and price are parsed. If parsing
					// then fails, the catch drops this whole order, so no half-built order reaches
					// the model's list.
					OrderDate.productOrderList.add(OrderDetail);
					// Integer.parseInt needs a whole number: "2" works, but "2.0" or "" throws,
					// which ends the whole loop.
					int OrderQuantity = Integer.parseInt(OrderDetail
							.getQuantity());
					// Item cost is the sum of OrderedSalePrice times quantity. For example, items
					// at 3.50 x 2 and 1.25 x 1 give 7.00 + 1.25 = 8.25.
					OrderItemCost = OrderItemCost
							+ (Float.parseFloat(objDetail
									.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderedSalePrice
											.getKey())) * OrderQuantity);
				}

				// A non-numeric delivery charge stops parsing here
				Float.parseFloat(OrderDate.getDeliveryCharges());

				OrderDate
						.setSubTotal(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.SubTotal
										.getKey()));
				// The summed cost goes through Utility.round with 2 and is stored as a string, so
				// 8.25 is stored via its float-to-string form.
				OrderDate.setOrderItemCost(Utility.round(OrderItemCost, 2) + "");
				OrderDate
						.setClubPriceSaving(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ClubPriceSaving
										.getKey()));
				OrderDate
						.setOnsaleSaving(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OnsaleSaving
										.getKey()));
				// Tax is read again from the order object, parsed as a float and rounded to 2
				// through Utility.round. A non-numeric tax throws and drops this order and the
				// ones after it.
				OrderDate
						.setOrderTax(Utility.round(
								Float.parseFloat((obj
										.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Tax
												.getKey()))),
								2)
								+ "");
				// The driver tip gets the same parse-and-round treatment. An empty tip string
				// throws NumberFormatException here.
				OrderDate.setTipsForDriver(Utility.round(Float
						.parseFloat((obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.TipsForDriver
										.getKey()))),
						2)
						+ "");
				// The order total is stored as the server sent it, not recomputed from the parts
				// above.
				OrderDate
						.setOrderTotal(obj
								.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderTotal
										.getKey()));

				// Reached only after every parse for this order has passed.
				model.productCountList.add(OrderDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * Builds the product search/browse list. It keeps the raw response text, derives an
	 * availability status from stock quantity and normalises the favorite flag.
	 */
	public static ProductModel parseBeerResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ProductModel model = new ProductModel();
		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
		// TotalJson keeps the full response text alongside the parsed list.
		model.TotalJson = jsonObj.toString();
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(),
				(JSONObject) jsonObj);
		// The empty catch stops at the first failing product. Products parsed before it stay in
		// GetBeerList, and no error is reported.
		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				ProductModel.GetBeer dealObj = model.new GetBeer();

				dealObj.setProductID(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductID
								.getKey()));
				dealObj.setProductImg(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImage
								.getKey()));
				// ProductImg overrides ProductImage when it is not empty
				if ((obj.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImg
						.getKey()) != null)
						&& (obj.optString(
								AppConstant.SERACH_BEER_API_KEYS.ProductImg
										.getKey()).compareTo("") != 0))
					dealObj.setProductImg(obj
							.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImg
									.getKey()));
				dealObj.setProductName(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductName
								.getKey()));
				dealObj.setProductPrice(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductPrice
								.getKey()));
				dealObj.setProductSalePrice(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductSalePrice
								.getKey()));
				dealObj.setProductID(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductID
								.getKey()));
				dealObj.setProductSize(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductSize
								.getKey()));
				dealObj.setProductTax(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductTax
								.getKey()));
				dealObj.setQuantity(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.Quantity
								.getKey()));
				// Every product starts with one unit placed. This is set again further down, so
				// both lines leave the same value.
				dealObj.setQuantityPlaced("1");

				// Status "0" only when quantity is exactly "0". For example, "0" gives "0", while
				// "5" and an empty quantity both give "1", so a missing quantity counts as
				// available.
				if (dealObj.getQuantity().trim().length() > 0
						&& dealObj.getQuantity().equalsIgnoreCase("0"))
					dealObj.setProductStatus("0");
				else
					dealObj.setProductStatus("1");

				// Map the 0/1 favorite flag to false/true
				dealObj.setIsFavorite(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.IsFavorite
								.getKey()));

				// Values other than "0" and "1", such as "true", pass through unchanged.
				if (dealObj.getIsFavorite().equalsIgnoreCase("0")) {
					dealObj.setIsFavorite("false");
				} else if (dealObj.getIsFavorite().equalsIgnoreCase("1")) {
					dealObj.setIsFavorite("true");
				}

				// Freshly parsed products are never marked as in the cart.
				dealObj.setisShoppingCart("false");
				dealObj.setQuantityPlaced("1");

				dealObj.setRating(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.Rating
								.getKey()));
				dealObj.setProductClubPrice(obj
						.optString(AppConstant.SERACH_BEER_API_KEYS.ProductClubPrice
								.getKey()));
				model.GetBeerList.add(dealObj);
			}
		} catch (Exception e) {
		}
		return model;
	}

	/**
	 * Builds the deals list. Unlike parseBeerResponse, status and favorite flag are copied as
	 * received, and deal id, row number and the deal's start and end dates are also read.
	 */
	public static ProductModel parseDealResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;

		ProductModel model = new ProductModel();
		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(),
				(JSONObject) jsonObj);
		// As in the other product lists, the empty catch keeps deals parsed before a failure and
		// silently drops the rest.
		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				ProductModel.GetDeals dealObj = model.new GetDeals();

				dealObj.setProductID(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));

				dealObj.setRowNumber(obj
						.optString(AppConstant.DEAL_API_KEYS.RowNumber.getKey()));
				dealObj.setTotalRecords(obj
						.optString(AppConstant.DEAL_API_KEYS.TotalRecords
								.getKey()));
				dealObj.setProductDealId(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductDealId
								.getKey()));
				dealObj.setProductID(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
				dealObj.setProductName(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductName
								.getKey()));
				// The deal image comes from the ProductImageDeal key, while the favorites list
				// uses DEAL_API_KEYS ProductImage.
				dealObj.setProductImg(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductImageDeal
								.getKey()));
				dealObj.setProductUPC(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductUPC
								.getKey()));
				dealObj.setProductPrice(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductPrice
								.getKey()));
				dealObj.setProductSalePrice(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductSalePrice
								.getKey()));
				dealObj.setProductTax(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductTax
								.getKey()));
				dealObj.setProductDealStartDate(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductDealStartDate
								.getKey()));
				dealObj.setProductDealEndDate(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductDealEndDate
								.getKey()));

				dealObj.setQuantity(obj
						.optString(AppConstant.DEAL_API_KEYS.Quantity.getKey()));
				dealObj.setProductSize(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductSize
								.getKey()));
				dealObj.setProductStatus(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductStatus
								.getKey()));
				dealObj.setIsFavorite(obj
						.optString(AppConstant.DEAL_API_KEYS.IsFavorite
								.getKey()));
				// Each deal starts out of the cart with one unit placed.
				dealObj.setisShoppingCart("false");
				dealObj.setQuantityPlaced("1");

				model.GetDealsList.add(dealObj);
			}
		} catch (Exception e) {
		}
		return model;

	}

	/**
	 * Builds the favorites list from the same keys as deals, marking every item as a favorite
	 * instead of reading a flag.
	 */
	public static ProductModel parsefavResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;

		ProductModel model = new ProductModel();
		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
		JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(),
				(JSONObject) jsonObj);
		// Failures are swallowed silently, and items parsed before the failure are kept.
		try {
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				ProductModel.GetFav dealObj = model.new GetFav();

				dealObj.setProductID(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
				dealObj.setProductImg(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductImage
								.getKey()));
				dealObj.setProductName(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductName
								.getKey()));
				dealObj.setProductPrice(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductPrice
								.getKey()));
				dealObj.setProductSalePrice(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductSalePrice
								.getKey()));
				dealObj.setProductID(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
				dealObj.setProductSize(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductSize
								.getKey()));
				dealObj.setProductStatus(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductStatus
								.getKey()));
				dealObj.setProductTax(obj
						.optString(AppConstant.DEAL_API_KEYS.ProductTax
								.getKey()));
				dealObj.setQuantity(obj
						.optString(AppConstant.DEAL_API_KEYS.Quantity.getKey()));

				// Every item in this list is a favorite
				dealObj.setisShoppingCart("false");
				dealObj.setIsFavorite("true");
				dealObj.setQuantityPlaced("1");
				model.GetFavList.add(dealObj);
			}
		} catch (Exception e) {
		}
		return model;
	}

	/**
	 * Reads one event's details from the first EventCountDetail record, then the user's
	 * coordinates from UserLatituteDetail when that array is not empty.
	 */
	public static EventPromotionDescModel parseEventDescResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		EventPromotionDescModel model = new EventPromotionDescModel();

		JSONArray jsonArrayFromJsonObjectAtKey = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.EVENT_DESC_API_KEYS.EventCountDetail
								.getKey(), (JSONObject) jsonObj);

		try {
			// Only element 0 is read. An empty array throws JSONException here, and every event
			// field keeps its default, but the user coordinates below are still read.
			JSONObject obj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);

			model.EventDescription = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTDESC.getKey(), obj);
			// Start and end dates go through Utility.parseDateToMMddyyyyEventDetail, so the model
			// holds the reformatted text, not the server's raw date.
			model.EventEndDt = Utility.parseDateToMMddyyyyEventDetail(Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTENDDATE
									.getKey(), obj));
			model.EventId = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTID_RESPONSE.getKey(),
					obj);
			model.EventImage = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTIMAGE.getKey(), obj);
			model.EventLargeImage = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTLARGEIMAGE
									.getKey(), obj);
			model.EventName = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTNAME.getKey(), obj);
			model.EventPrice = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTPRICE.getKey(), obj);
			model.EventStartDt = Utility.parseDateToMMddyyyyEventDetail(Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTSTARTDATE
									.getKey(), obj));
			model.StateName = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTSTATENAME.getKey(),
					obj);
			model.StoreCloseTime = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTCLOSETIME
									.getKey(), obj);
			model.StoreContactNo = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTCONTACTNO
									.getKey(), obj);
			model.StoreId = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTSTOREID.getKey(), obj);
			model.StoreLatitude = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.EVENT_DESC_API_KEYS.EVENTLATITUDE
									.getKey(), obj);
			model.StoreLongitude = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTLONGITUDE.getKey(),
					obj);
			model.StoreOpenTime = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTOPENTIME.getKey(), obj);
			model.UserAddress1 = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTUSERADDRESS1.getKey(),
					obj);
			model.UserAddress2 = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTUSERADDRESS2.getKey(),
					obj);
			model.UserCity = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTUSERCITY.getKey(), obj);
			model.UserZipCode = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EVENTUSERZIPCODE.getKey(),
					obj);

			model.EventStartTime = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EventStartTime.getKey(), obj);

			model.EventEndTime = Utility.getStringFromJsonObjectAtKey(
					AppConstant.EVENT_DESC_API_KEYS.EventEndTime.getKey(), obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray jsonarr1 = Utility
				.getJsonArrayFromJsonObjectAtKey(
						AppConstant.EVENT_DESC_API_KEYS.UserLatituteDetail
								.getKey(), (JSONObject) jsonObj);

		// The coordinates are optional: an empty array leaves UserLatitude and UserLongitude at
		// their defaults.
		if (jsonarr1.length() > 0) {
			try {
				JSONObject obj1 = jsonarr1.getJSONObject(0);

				model.UserLatitude = Utility.getStringFromJsonObjectAtKey(
						AppConstant.EVENT_DESC_API_KEYS.EVENTUSERLATTITUDE
								.getKey(), obj1);

				model.UserLongitude = Utility.getStringFromJsonObjectAtKey(
						AppConstant.EVENT_DESC_API_KEYS.EVENTUSERLONGITUDE
								.getKey(), obj1);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return model;

	}

	/**
	 * All product detail fields live in the nested GetProductDetailResult object. If that key is
	 * missing, getJSONObject throws, the catch prints it, and an empty model is returned.
	 */
	public static ProductDetailModel parseProductDetailResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		ProductDetailModel model = new ProductDetailModel();
		JSONObject object = (JSONObject) jsonObj;

		JSONObject josbj;
		try {
			// The outer object is used only to reach this nested result. Every field below is read
			// from josbj.
			josbj = ((JSONObject) jsonObj)
					.getJSONObject(AppConstant.PRODUCT_DETAIL_API_KEYS.GetProductDetailResult
							.getKey());

			model.CatName = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.CatName
									.getKey(), josbj);
			model.Inventory = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.Inventory
									.getKey(), josbj);
			model.CountryName = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.CountryName
									.getKey(), josbj);
			model.ProductName = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductName
									.getKey(), josbj);
			model.ProductPrice = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductPrice
									.getKey(), josbj);
			model.ProductSKU = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSKU
									.getKey(), josbj);
			model.ProductSalePrice = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSalePrice
									.getKey(), josbj);
			model.ProductSize = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSize
									.getKey(), josbj);
			model.ProductUPC = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductUPC
									.getKey(), josbj);
			model.StoreRating = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.StoreRating
									.getKey(), josbj);
			model.SubCatName = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.SubCatName
									.getKey(), josbj);
			model.SubCatName2 = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.SubCatName2
									.getKey(), josbj);
			model.TotalReviewCount = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.TotalReviewCount
									.getKey(), josbj);
			model.ProductDesc = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductDesc
									.getKey(), josbj);
			model.ProductImage = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductImage
									.getKey(), josbj);
			model.ProductClubPrice = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductClubPrice
									.getKey(), josbj);
			model.ProductSalePrice = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSalePrice
									.getKey(), josbj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;

	}

	/**
	 * Copies the result message of adding a favorite, as received.
	 */
	public static AddFavoriteModel parseAddFavResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		AddFavoriteModel model = new AddFavoriteModel();

		model.Message = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.ADD_FAVORITE_API_KEYS.Message.getKey(),

						(JSONObject) jsonObj);
		return model;
	}

	/**
	 * AuthenticationId is read only when Message is "true" in any case. Other messages leave it at
	 * its default.
	 */
	public static RemoveFavoriteModel parseRemoveFavResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		RemoveFavoriteModel model = new RemoveFavoriteModel();

		model.Message = Utility
				.getStringFromJsonObjectAtKey(
						AppConstant.REMOVE_FAVORITE_API_KEYS.Message.getKey(),

						(JSONObject) jsonObj);

		// Comparing the message text against "true" is what decides whether the removal is read as
		// successful here.
		if (model.Message.equalsIgnoreCase("true")) {
			model.AuthenticationId = Utility
					.getStringFromJsonObjectAtKey(
							AppConstant.REMOVE_FAVORITE_API_KEYS.AuthenticationId
									.getKey(),

							(JSONObject) jsonObj);
		}

		return model;
	}

	/**
	 * Copies the authentication flag, message and reward message of posting a review. None are
	 * checked.
	 */
	public static AddReviewModel parseAddReviewResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		AddReviewModel model = new AddReviewModel();

		model.Authentication = Utility.getStringFromJsonObjectAtKey(
				AppConstant.ADD_REVIEW_API_KEYS.Authentication.getKey(),
				(JSONObject) jsonObj);

		model.Message = Utility.getStringFromJsonObjectAtKey(
				AppConstant.ADD_REVIEW_API_KEYS.Message.getKey(),

				(JSONObject) jsonObj);

		model.RewardMessage = Utility.getStringFromJsonObjectAtKey(
				AppConstant.ADD_REVIEW_API_KEYS.RewardMessage.getKey(),

				(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Copies the authentication flag and message of editing a review, as received.
	 */
	public static EditReviewModel parseEditReviewResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		EditReviewModel model = new EditReviewModel();

		model.Authentication = Utility.getStringFromJsonObjectAtKey(
				AppConstant.EDIT_REVIEW_API_KEYS.Authentication.getKey(),
				(JSONObject) jsonObj);

		model.Message = Utility.getStringFromJsonObjectAtKey(
				AppConstant.EDIT_REVIEW_API_KEYS.Message.getKey(),

				(JSONObject) jsonObj);

		return model;
	}

	/**
	 * Copies the account profile from the nested GetUserAccountResult object. Every field,
	 * including IsProfileUpdated, stays a string.
	 */
	public static MyAccountModel parseMyAccountResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;

		// The wrapper is fetched once, and every field below is read from it rather than from the
		// top level.
		JSONObject josbj = Utility.getJsonObjectFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.GetUserAccountResult.getKey(),
				(JSONObject) jsonObj);

		MyAccountModel model = new MyAccountModel();
		model.Address = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.Address.getKey(), josbj);
		model.Address2 = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.Address2.getKey(), josbj);
		model.City = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.City.getKey(), josbj);
		model.ContactNo = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.ContactNo.getKey(), josbj);
		model.CountryName = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.CountryName.getKey(), josbj);
		model.DateOfBirth = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.DateOfBirth.getKey(), josbj);
		model.EmailID = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.EmailID.getKey(), josbj);
		model.FirstName = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.FirstName.getKey(), josbj);
		model.Gender = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.Gender.getKey(), josbj);
		model.LastName = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.LastName.getKey(), josbj);
		model.MemberSince = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.MemberSince.getKey(), josbj);
		model.RegionName = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.RegionName.getKey(), josbj);
		model.State = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.State.getKey(), josbj);
		model.UserImage = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.UserImage.getKey(), josbj);
		model.UserLoyalityCardNo = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.UserLoyalityCardNo.getKey(),
				josbj);
		model.ZipCode = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.ZipCode.getKey(), josbj);
		model.userID = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.userID.getKey(), josbj);

		model.IsProfileUpdated = Utility.getStringFromJsonObjectAtKey(
				AppConstant.MY_ACCOUNT_API_KEYS.IsProfileUpdated.getKey(),
				josbj);

		return model;
	}

	/**
	 * Builds the events/promotions list. Counts and the frequent-shopper flag come from the top
	 * level, then one entry per event with dates reformatted.
	 */
	public static EventPromotionModel parseEventResponse(Object jsonObj) {
		if (jsonObj == null)
			return null;
		EventPromotionModel model = new EventPromotionModel();

		model.TotalNotificationCount = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.TotalNotificationCount
						.getKey());

		model.totalNoOfRecords = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());

		model.IsFrequentShopper = ((JSONObject) jsonObj)
				.optString(AppConstant.DEAL_API_KEYS.IsFrequentShopper.getKey());

		// Prints the frequent-shopper flag to standard output on every call.
		System.out.println("IsFreq " + model.IsFrequentShopper);

		// Events are read from the EVENT_API_KEYS PRODUCTCOUNT array, one GetEventList entry each,
		// in server order.
		JSONArray array = Utility.getJsonArrayFromJsonObjectAtKey(
				AppConstant.EVENT_API_KEYS.PRODUCTCOUNT.getKey(),
				(JSONObject) jsonObj);

		for (int i = 0; i < array.length(); i++) {
			JSONObject josbj = null;
			try {
				josbj = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			EventPromotionModel.GetEventList eventObj = model.new GetEventList();

			eventObj.setEventId(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventId.getKey()));
			eventObj.setEventImage(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventImage.getKey()));
			eventObj.setEventName(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventName.getKey()));
			// Both event dates go through Utility.parseDateToMM_ddyyyy, a different helper from
			// the one the event detail parser uses, so list and detail screens may format dates
			// differently.
			eventObj.setEventStartDt(Utility.parseDateToMM_ddyyyy(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventStartDt.getKey())));
			eventObj.setEventEndDt(Utility.parseDateToMM_ddyyyy(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventEndDt.getKey())));
			eventObj.setEventPrice(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventPrice.getKey()));
			eventObj.setEventImageLarge(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventLargeImage
							.getKey()));
			eventObj.setEventStartTime(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventStartTime
							.getKey()));
			eventObj.setEventEndTime(josbj
					.optString(AppConstant.EVENT_API_KEYS.EventEndTime.getKey()));

			// Each event also carries its own notification count, separate from the top-level
			// TotalNotificationCount read above.
			eventObj.setTotalNotificationCount(josbj
					.optString(AppConstant.EVENT_API_KEYS.TotalNotificationCount
							.getKey()));

			model.GetEventListArray.add(eventObj);
		}
		return model;
	}

}
