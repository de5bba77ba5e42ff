/*
 * Converts already-decoded server responses into the app's model objects, with one static method
 * per endpoint and no state shared between calls. Each method returns null for null input.
 * Otherwise it creates a fresh model and copies values into its fields or setters, taking key
 * names from the AppConstant enums and mostly using the Utility helpers that read a string, array
 * or nested object at a key. Repeated records become inner-class instances appended to the model's
 * lists in response order. Most methods cast the input to JSONObject, one expects a JSONArray, and
 * one hands text to Gson.
 */
package com.brisarix.Lukes.Managers;

import android.text.TextUtils;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Model.AddFavoriteModel;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.AddReviewModel;
import com.brisarix.Lukes.Model.AddressValidatorModel;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.CredentialModel;
import com.brisarix.Lukes.Model.EditProfilelModel;
import com.brisarix.Lukes.Model.EditReviewModel;
import com.brisarix.Lukes.Model.EventPromotionDescModel;
import com.brisarix.Lukes.Model.EventPromotionModel;
import com.brisarix.Lukes.Model.ForgotPasswordModel;
import com.brisarix.Lukes.Model.GetAPPSettingsModel;
import com.brisarix.Lukes.Model.GetReviewModel;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Model.LoyalityModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.NotificationCategoryModel;
import com.brisarix.Lukes.Model.NotificationCategorySaveModel;
import com.brisarix.Lukes.Model.NotificationListModel;
import com.brisarix.Lukes.Model.ProductDetailModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Model.SignUpModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.TermConditionModel;
import com.brisarix.Lukes.Model.UploadImageModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Model.VerifyEmailModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.Projo.OrderCancelProjo;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.Lukes.decrypt_aes.CryptLib;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers and declares no fields. No call depends on an earlier one, so they may
 * run in any order and from any caller. The public constructor is not needed to use any of them.
 */
public class APIResponseParser {
    public APIResponseParser() {
    }

    /**
     * Reads only the IsExists value and stores it as the text the Utility helper returns; callers
     * compare it themselves. An argument that is not a JSONObject fails the cast with
     * ClassCastException before any field is set.
     */
    public static VerifyEmailModel parseVerifyEmailResponse(Object obj) {
        VerifyEmailModel verifyEmailModel = null;

            if (obj == null) {
                verifyEmailModel = null;
                return verifyEmailModel;
            } else {
                verifyEmailModel = new VerifyEmailModel();

                verifyEmailModel.IsExists = Utility.getStringFromJsonObjectAtKey(AppConstant.VERIFY_EMAIL_API_KEYS.IsExists.getKey(), (JSONObject) obj);



                return verifyEmailModel;
            }
    }

    /**
     * Unlike the other parsers, this one does not walk keys by hand. It serialises obj with
     * toString() and lets Gson fill an OrderCancelProjo, so JSON names must match the class's
     * field names to be stored. Gson ignores keys with no matching field. Malformed text raises
     * Gson's JsonSyntaxException, which is not caught here and reaches the caller.
     */
    public static OrderCancelProjo parseOrderCancelReponse(Object obj) {
        OrderCancelProjo orderCancelProjo=null;
        if(obj==null)
            orderCancelProjo=null;
        else
        {
            Gson gson = new Gson();

            orderCancelProjo = gson.fromJson(obj.toString(), OrderCancelProjo.class);
        }


        return orderCancelProjo;
    }
    /**
     * Builds the login result in two tiers. Message, Authentication and RewardMessage are read for
     * every response. The session id, email flag, notification values, weekly flyer and store list
     * are read only when Authentication reports success.
     */
    public static LoginModel parseLoginResponse(Object obj) {
        LoginModel loginModel = null;

            if (obj == null) {
                loginModel = null;
                return loginModel;
            } else {
                loginModel = new LoginModel();

                loginModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.MESSAGE.getKey(), (JSONObject) obj);
                loginModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.AUTHENTICATION.getKey(), (JSONObject) obj);

                // The comparison ignores case, so "True" or "TRUE" also count as success. Any
                // other text, including an empty string, skips the whole block, leaving
                // AuthenticationId, the store list and StoreCount at their model defaults.
                if (loginModel.Authentication.equalsIgnoreCase("true")) {
                    loginModel.AuthenticationId = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.AUTHENTICATION_ID.getKey(), (JSONObject) obj);
                    loginModel.NeedEmail = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.NeedEmail.getKey(), (JSONObject) obj);
                    // Boolean.parseBoolean never throws: only "true" in any letter case gives
                    // true, so an empty or unexpected value simply reads as false.
                    loginModel.IsNotification = Boolean.parseBoolean(Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.IsNotification.getKey(), (JSONObject) obj));
                    // Integer.parseInt is outside any try, so the count must be a plain integer
                    // string. For example "3" becomes 3, while "" or "3.0" throws
                    // NumberFormatException to the caller, and no model is returned.
                    loginModel.NotificationCount = Integer.parseInt((Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.NotificationCount.getKey(), (JSONObject) obj)));
                    loginModel.weeklyFlyer = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.WEEKLYFLYER.getKey(), (JSONObject) obj);

                    JSONArray jsonArray;
                    // The stores array is taken from the top level of the response, beside the
                    // other login fields, and is walked in order to fill arrayListStore.
                    jsonArray = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.STORESLIST.getKey(), (JSONObject) obj);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = null;
                        // getJSONObject throws JSONException for an element that is not an object.
                        // The exception is only printed, and itemJson is left null for the lines
                        // below.
                        try {
                            itemJson = jsonArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Stores is an inner class, so each instance is created through loginModel
                        // and belongs to that model object.
                        LoginModel.Stores storeObj = loginModel.new Stores();

                        // optString yields "" for a key the element lacks, so a store with no name
                        // or id is still created and appended.
                        storeObj.setStoreId(itemJson.optString(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey()));
                        storeObj.setStoreName(itemJson.optString(AppConstant.LOGIN_API_KEYS.STORENAME.getKey()));

                        loginModel.arrayListStore.add(storeObj);
                    }

                    // StoreCount mirrors the array length, so it equals the number of Stores
                    // appended above. An empty list gives 0 and an empty arrayListStore.
                    loginModel.StoreCount = jsonArray.length();
                }

                // RewardMessage is read after the authentication branch, so it is filled whether
                // or not login succeeded.
                loginModel.RewardMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.RewardMessage.getKey(), (JSONObject) obj);


                return loginModel;
            }


    }

    /**
     * Copies the app-settings values as strings from the top level of the response. It then
     * normalises the delivery time frame before reading the two default-tip fields, so the order
     * of these steps matters only for TimeFrameForDelivery.
     */
    public static GetAPPSettingsModel parseGetSettingResponse(Object obj) {
        GetAPPSettingsModel getAPPSettingsModel = null;

            if (obj == null) {
                getAPPSettingsModel = null;
                return getAPPSettingsModel;
            } else {
                getAPPSettingsModel = new GetAPPSettingsModel();


                getAPPSettingsModel.IsDeliveryEnabled = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.IsDeliveryEnabled.getKey(), (JSONObject) obj);

                getAPPSettingsModel.StorePolicy = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.StorePolicy.getKey(), (JSONObject) obj);
                getAPPSettingsModel.DeliveryCharges = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryCharges.getKey(), (JSONObject) obj);
                getAPPSettingsModel.DeliveryLimit = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryLimit.getKey(), (JSONObject) obj);
                getAPPSettingsModel.DeliveryTaxRate = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.DeliveryTaxRate.getKey(), (JSONObject) obj);
                getAPPSettingsModel.CurrentStoreTime = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.CurrentStoreTime.getKey(), (JSONObject) obj);
                getAPPSettingsModel.IsTipsForDriver = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.IsTipsForDriver.getKey(), (JSONObject) obj);
                getAPPSettingsModel.TimeFrameForDelivery = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.TimeFrameForDelivery.getKey(), (JSONObject) obj);
                // Missing, empty or zero delivery time frame falls back to 120
                if (getAPPSettingsModel.TimeFrameForDelivery != null && !TextUtils.isEmpty(getAPPSettingsModel.TimeFrameForDelivery)) {

                } else {
                    getAPPSettingsModel.TimeFrameForDelivery = "120";
                }
                // The fallback above runs first, so the value is never empty here.
                // Integer.parseInt still throws NumberFormatException, uncaught, for text such as
                // "abc" or "90.5". "000" parses to 0 and is replaced, while "90" is kept as
                // received.
                if (!TextUtils.isEmpty(getAPPSettingsModel.TimeFrameForDelivery) && Integer.parseInt(getAPPSettingsModel.TimeFrameForDelivery) == 0) {
                    getAPPSettingsModel.TimeFrameForDelivery = "120";
                }

                // DefTipPer and DefTipType are stored unconverted; no check or default is applied
                // to either here.
                getAPPSettingsModel.DefTipPer = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.DefTipPer.getKey(), (JSONObject) obj);

                getAPPSettingsModel.DefTipType = Utility.getStringFromJsonObjectAtKey(AppConstant.GETAPPSETTINGS_API_KEYS.DefTipType.getKey(), (JSONObject) obj);


                return getAPPSettingsModel;
            }
    }

    /**
     * Copies the eight coupon fields straight from the top level. Nothing is parsed or validated,
     * so Result, ErrorMessage and both discount amounts stay text for the caller to interpret.
     */
    public static ValidateCouponModel parseValidateCouponResponse(Object obj) {
        ValidateCouponModel validateCouponModel = null;

            if (obj == null) {
                validateCouponModel = null;
                return validateCouponModel;
            } else {
                validateCouponModel = new ValidateCouponModel();

                validateCouponModel.CouponCode = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponCode.getKey(), (JSONObject) obj);
                validateCouponModel.CouponDescription = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponDescription.getKey(), (JSONObject) obj);
                validateCouponModel.CouponFlatDiscount = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponFlatDiscount.getKey(), (JSONObject) obj);
                validateCouponModel.CouponId = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponId.getKey(), (JSONObject) obj);
                validateCouponModel.CouponTitle = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponTitle.getKey(), (JSONObject) obj);
                validateCouponModel.ErrorMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.ErrorMessage.getKey(), (JSONObject) obj);
                validateCouponModel.CouponPercentageDiscount = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.CouponPercentageDiscount.getKey(), (JSONObject) obj);
                validateCouponModel.Result = Utility.getStringFromJsonObjectAtKey(AppConstant.COUPON_CODE_API_KEYS.Result.getKey(), (JSONObject) obj);


                return validateCouponModel;
            }


    }

    /**
     * Keeps the whole response text in FullData next to the parsed quantity list and store time,
     * so callers get both the raw JSON and the per-product entries.
     */
    public static SynchronizationModel parseSynchronizationResponse(Object obj) {
        SynchronizationModel synchronizationModel = null;

            if (obj == null) {
                synchronizationModel = null;
                return synchronizationModel;
            } else {
                synchronizationModel = new SynchronizationModel();


                // For a JSONObject, toString() gives compact JSON text. It is captured before any
                // field is read.
                synchronizationModel.FullData = obj.toString();


                JSONArray jsonArray;
                // QtyList is read from the top level. Each element becomes one product entry, in
                // response order.
                jsonArray = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.Synchronization_API_KEYS.QtyList.getKey(), (JSONObject) obj);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // product is an inner class of SynchronizationModel, so each entry is created
                    // through the model it is added to.
                    SynchronizationModel.product productObj = synchronizationModel.new product();

                    // Each element is read with the Utility string helper rather than optString.
                    // Missing keys therefore follow that helper's behaviour, not optString's
                    // empty-string default.
                    productObj.IsValid = Utility.getStringFromJsonObjectAtKey(AppConstant.Synchronization_API_KEYS.IsValid.getKey(), itemJson);
                    // The product id key is the literal "ProductID", not an AppConstant entry, so
                    // this lookup does not follow changes to the constant set.
                    productObj.ProductId = Utility.getStringFromJsonObjectAtKey("ProductID", itemJson);
                    productObj.Quantity = Utility.getStringFromJsonObjectAtKey(AppConstant.Synchronization_API_KEYS.Quantity.getKey(), itemJson);


                    synchronizationModel.arrayListproduct.add(productObj);
                }


                // CurrentStoreTime comes from the top level and is unaffected by the loop above.
                synchronizationModel.CurrentStoreTime = Utility.getStringFromJsonObjectAtKey(AppConstant.Synchronization_API_KEYS.CurrentStoreTime.getKey(), (JSONObject) obj);


                return synchronizationModel;
            }


    }

    /**
     * Reuses the login key set, so a sign-up response is read under the same names as a login one.
     * On success it takes only the session id, notification flag and count; no store list, email
     * flag or flyer is read.
     */
    public static SignUpModel parseSignUpResponse(Object obj) {
        SignUpModel signUpModel = null;

            if (obj == null) {
                signUpModel = null;
                return signUpModel;
            } else {
                signUpModel = new SignUpModel();

                signUpModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.MESSAGE.getKey(), (JSONObject) obj);
                signUpModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.AUTHENTICATION.getKey(), (JSONObject) obj);

                // As in login, only "true" in any letter case enables the extra reads. Any other
                // value leaves AuthenticationId and the notification fields at their defaults.
                if (signUpModel.Authentication.equalsIgnoreCase("true")) {
                    signUpModel.AuthenticationId = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.AUTHENTICATION_ID.getKey(), (JSONObject) obj);
                    signUpModel.IsNotification = Boolean.parseBoolean(Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.IsNotification.getKey(), (JSONObject) obj));
                    // A NotificationCount that is not an integer string makes Integer.parseInt
                    // throw NumberFormatException out of this method.
                    signUpModel.NotificationCount = Integer.parseInt((Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.NotificationCount.getKey(), (JSONObject) obj)));
                }

                signUpModel.RewardMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.LOGIN_API_KEYS.RewardMessage.getKey(), (JSONObject) obj);


                return signUpModel;
            }


    }

    /**
     * Expects a JSONArray and reads only its first element, so any further elements are ignored.
     * Passing a JSONObject fails the cast with ClassCastException. Two values arrive encrypted and
     * are decrypted with CryptLib; the other four are copied as plain strings.
     */
    public static CredentialModel parseCredentialResponse(Object obj) {
        CredentialModel credentialModel = null;


            if (obj == null) {
                credentialModel = null;
                return credentialModel;
            } else {
                credentialModel = new CredentialModel();

                JSONArray jsonArray = (JSONArray) obj;
                JSONObject itemJson = null;
                try {
                    // An empty array makes getJSONObject(0) throw JSONException. It is only
                    // printed, and itemJson is left null for the reads below.
                    itemJson = jsonArray.getJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String key = "YOUR_AES_KEY";
                String iv = "YOUR_AES_IV";


                // Both decryptions share one try. If the first throws, both AppLoginId and
                // AppTransactionKey stay unset. If only the second throws, AppLoginId keeps its
                // decrypted value. Either way the exception is printed, and parsing continues to
                // the plain fields.
                try {
                    CryptLib _crypt = new CryptLib();
                    // The same key and IV strings declared above are passed to both decrypt calls.
                    // The input text is whatever optString returns, which is "" when the key is
                    // absent.
                    credentialModel.AppLoginId = _crypt.decrypt((itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.AppLoginId.getKey())), key, iv);
                    credentialModel.AppTransactionKey = _crypt.decrypt((itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.AppTransactionKey.getKey())), key, iv);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These four flags and ids are read outside the decryption try, so they are filled
                // even when decryption fails.
                credentialModel.IsLive = itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.IsLive.getKey());
                credentialModel.IsEnablePaymentGateWay = itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.IsEnablePaymentGateWay.getKey());
                credentialModel.Payatstore = itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.Payatstore.getKey());
                credentialModel.CustomerProfileId = itemJson.optString(AppConstant.CREDENTIAL_API_KEYS.CustomerProfileId.getKey());
            }

        return credentialModel;
    }

    /**
     * Reads the total record count, then the notification list. If the Utility helper gives no
     * array for the list key, the method returns null and discards the count already read. A null
     * result can therefore mean null input or a missing list.
     */
    public static NotificationListModel parseNotificationResponse(Object obj) {

        NotificationListModel model;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new NotificationListModel();

                // The count is read with the deal key set, so it shares its key name with the
                // deal, product and order parsers.
                model.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());

                JSONArray jsonArray;
                jsonArray = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.NOTIFICATION_LIST_API_KEYS.list.getKey(), (JSONObject) obj);
                if (jsonArray == null)
                    return null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each element becomes one GetNotificationList entry. Its Message key feeds
                    // the notification text setter, and its ID and Date are copied as strings.
                    NotificationListModel.GetNotificationList ReviewObj = model.new GetNotificationList();

                    ReviewObj.setID(itemJson.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.ID.getKey()));
                    ReviewObj.setNotification(itemJson.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.Message.getKey()));
                    ReviewObj.setDate(itemJson.optString(AppConstant.NOTIFICATION_LIST_API_KEYS.Date.getKey()));


                    model.GetNotificationList.add(ReviewObj);
                }

                return model;
            }

    }

    /**
     * Everything is read from the object nested under the store-detail result key: two timing
     * lists, the first store-detail record and, when present, the first user-location record. Each
     * list and record is read in its own step, so a failure in one does not undo the others.
     */
    public static ContactUsModel parseContactResponse(Object obj) {
        ContactUsModel contactUsModel = null;

            if (obj == null) {
                contactUsModel = null;
                return contactUsModel;
            } else {
                contactUsModel = new ContactUsModel();

                // The nested object is fetched once and shared by all four reads below. None of
                // them looks at the top level of the response.
                JSONObject storeDetailJson;
                storeDetailJson = Utility.getJsonObjectFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.GETSTOREDETAILRESULT.getKey(), (JSONObject) obj);

                JSONArray arrayDeliveryTimings;
                arrayDeliveryTimings = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.DELIVERYTIMINGS.getKey(), storeDetailJson);

                // Delivery timings and open/close hours are built the same way. Each element
                // becomes one inner object with a day id and two time strings, appended in
                // response order.
                for (int i = 0; i < arrayDeliveryTimings.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = arrayDeliveryTimings.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ContactUsModel.DeliveryTimings DeliveryTimings = contactUsModel.new DeliveryTimings();

                    DeliveryTimings.setDayID(itemJson.optString(AppConstant.CONTACT_API_KEYS.DayID.getKey()));
                    DeliveryTimings.setStoreCloseTime(itemJson.optString(AppConstant.CONTACT_API_KEYS.STOREOPENTIME.getKey()));
                    DeliveryTimings.setStoreOpenTime(itemJson.optString(AppConstant.CONTACT_API_KEYS.STORECLOSETIME.getKey()));

                    contactUsModel.DeliveryTimings.add(DeliveryTimings);
                }

                JSONArray arrayOpenCLose;
                arrayOpenCLose = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.GETSTOREOPENCLOSE.getKey(), storeDetailJson);

                for (int i = 0; i < arrayOpenCLose.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = arrayOpenCLose.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ContactUsModel.GetStoreOpenclose GetStoreOpencloseObj = contactUsModel.new GetStoreOpenclose();

                    GetStoreOpencloseObj.setDayID(itemJson.optString(AppConstant.CONTACT_API_KEYS.DayID.getKey()));
                    GetStoreOpencloseObj.setStoreCloseTime(itemJson.optString(AppConstant.CONTACT_API_KEYS.STOREOPENTIME.getKey()));
                    GetStoreOpencloseObj.setStoreOpenTime(itemJson.optString(AppConstant.CONTACT_API_KEYS.STORECLOSETIME.getKey()));

                    contactUsModel.GetStoreOpencloseList.add(GetStoreOpencloseObj);
                }


                // Only the first store-detail record is used. An empty array makes
                // getJSONObject(0) throw JSONException, which is caught below. Every store field
                // then keeps its default, while the timing lists already built are still returned.
                JSONArray jsonArrayFromJsonObjectAtKey = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.GETSTOREDETAILS.getKey(), storeDetailJson);
                JSONObject arrayStoreDetalsObj;
                try {
                    arrayStoreDetalsObj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);

                    contactUsModel.IsDeliveryEnabled = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.ISDELIVERYENABLED.getKey(), arrayStoreDetalsObj);
                    contactUsModel.MinDeliveryTime = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.MINDELIVERYTIME.getKey(), arrayStoreDetalsObj);
                    contactUsModel.MinPickupTime = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.MINPICKUPTIME.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StateName_STORE = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STATENAME_STORE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreEmailId = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STOREEMAILID.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreImage = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STOREIMAGE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreLargeImage = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STORELARGEIMAGE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreLatitude = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STORELATITUDE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreLongitude = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STORELONGITUDE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.StoreName = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STORENAME.getKey(), arrayStoreDetalsObj);
                    contactUsModel.UserAddress1_STORE = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERADDRESS1_STORE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.UserCity_STORE = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERCITY_STORE.getKey(), arrayStoreDetalsObj);
                    contactUsModel.UserContact = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERCONTACT.getKey(), arrayStoreDetalsObj);
                    contactUsModel.UserZipCode_STORE = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERZIPCODEE_STORE.getKey(), arrayStoreDetalsObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


                JSONArray arrayUserDetails;
                arrayUserDetails = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERLATITUDEDETAILSTORE.getKey(), storeDetailJson);
                // The user-location record is optional. With an empty array the user fields stay
                // unset and no exception is raised, unlike the store record above.
                if (arrayUserDetails.length() > 0) {
                    JSONObject arrayUserDetailsObj = null;
                    try {
                        arrayUserDetailsObj = arrayUserDetails.getJSONObject(0);

                        contactUsModel.StateName = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.STATENAME.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserAddress1 = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERADDRESS2.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserAddress2 = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERADDRESS3.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserCity = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERCITY.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserLatitude = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERLLATITUDE.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserLongitude = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERLONGITUDE.getKey(), arrayUserDetailsObj);
                        contactUsModel.UserZipCode = Utility.getStringFromJsonObjectAtKey(AppConstant.CONTACT_API_KEYS.USERZIPCODE.getKey(), arrayUserDetailsObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                return contactUsModel;
            }


    }

    /**
     * Returns the text held under the literal GetTermsResult key. getString throws JSONException
     * when that key is missing. The exception is printed, and the model comes back with
     * GetTermsResult unset rather than as null.
     */
    public static TermConditionModel parseTermAndConditionResponse(Object obj) {
        TermConditionModel termConditionModel = null;

            if (obj == null) {
                termConditionModel = null;
                return termConditionModel;
            } else {
                JSONObject jsonObj = (JSONObject) obj;
                termConditionModel = new TermConditionModel();
                try {
                    termConditionModel.GetTermsResult = jsonObj.getString("GetTermsResult");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                return termConditionModel;
            }


    }

    /**
     * Fills the loyalty model from the first record of the card-image array. An empty array sets
     * ImageStatus to "0" and leaves every other field unset. A returned model with ImageStatus "0"
     * therefore means no record was present.
     */
    public static LoyalityModel parseLoyaltyResponse(Object obj) {
        LoyalityModel loyalityModel = null;

            if (obj == null) {
                loyalityModel = null;
                return loyalityModel;
            } else {
                loyalityModel = new LoyalityModel();

                // The array is taken from the top level. It is checked with length() before
                // element 0 is read, so an empty array never reaches getJSONObject.
                JSONArray jsonArrayFromJsonObjectAtKey = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.GETLOYALITYCARDIMAGE.getKey(), (JSONObject) obj);
                if (jsonArrayFromJsonObjectAtKey.length() > 0) {
                    JSONObject loyaltyObj = null;
                    try {
                        // Only element 0 is read; any further records are ignored.
                        loyaltyObj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);
                        loyalityModel.AmountCredit = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.AMOUNTCREDIT.getKey(), loyaltyObj);
                        loyalityModel.CurrentCreditDollars = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.CURRENTCREDITDOLLERS.getKey(), loyaltyObj);
                        loyalityModel.CurrentFSPoints = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.CURRENTFSPOINTS.getKey(), loyaltyObj);
                        loyalityModel.ImageStatus = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.IMAGESTATUS.getKey(), loyaltyObj);
                        loyalityModel.UserId_Response = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.USERID_RETURN.getKey(), loyaltyObj);
                        loyalityModel.UserLoyalityCardImage = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.USERLAYALITYCARDIMAGE.getKey(), loyaltyObj);
                        loyalityModel.UserLoyalityCardNo = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.USERLOYALITYCARDNO.getKey(), loyaltyObj);
                        loyalityModel.StoreImage = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.StoreImage.getKey(), loyaltyObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loyalityModel.StoreImage = Utility.getStringFromJsonObjectAtKey(AppConstant.LOYALTY_API_KEYS.StoreImage.getKey(), loyaltyObj);
                    }

                } else {
                    loyalityModel.ImageStatus = "0";
                }


                return loyalityModel;
            }


    }


    /**
     * Reads the order note from the top level and the order summary from the first GetOrderStatus
     * record. When that record's Message is "Not Inserted", it also copies ProductId and
     * finalquantity from the first ProductQuantity record, and ProductId_Count, ProductName,
     * ProductStatus and ProductUPC from the first productCount record.
     */
    public static AddOrderModel parseAddOrderResponse(Object obj) {


        AddOrderModel addOrderModel = null;
            if (obj == null) {
                addOrderModel = null;
                return addOrderModel;
            } else {
                addOrderModel = new AddOrderModel();

                addOrderModel.OrderNote = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OrderNote.getKey(), (JSONObject) obj);


                // The summary array comes from the top level, beside OrderNote. Only its first
                // element is read.
                JSONArray jsonArrayFromJsonObjectAtKey = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.GetOrderStatus.getKey(), (JSONObject) obj);

                JSONObject arrayOrderStatusObj;
                try {
                    // An empty GetOrderStatus array makes getJSONObject(0) throw. The exception is
                    // only printed, and every summary field, Message included, keeps its model
                    // default.
                    arrayOrderStatusObj = jsonArrayFromJsonObjectAtKey.getJSONObject(0);

                    addOrderModel.CouponCode = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.CouponCode.getKey(), arrayOrderStatusObj);
                    addOrderModel.CouponDiscountAmount = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.CouponDiscountAmount.getKey(), arrayOrderStatusObj);
                    addOrderModel.DeliveryCharges = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.DeliveryCharges.getKey(), arrayOrderStatusObj);
                    addOrderModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.Message.getKey(), arrayOrderStatusObj);
                    addOrderModel.OrderDate = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OrderDate.getKey(), arrayOrderStatusObj);
                    addOrderModel.OrderDateUTC = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OrderDateUTC.getKey(), arrayOrderStatusObj);
                    addOrderModel.OrderId = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OrderId.getKey(), arrayOrderStatusObj);
                    addOrderModel.OrderNo = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OrderNo.getKey(), arrayOrderStatusObj);
                    addOrderModel.TotalOrderPrice = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.TotalOrderPrice.getKey(), arrayOrderStatusObj);
                    addOrderModel.TotalTax = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.TotalTax.getKey(), arrayOrderStatusObj);
                    addOrderModel.TipsForDriver = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.TipsForDriver.getKey(), arrayOrderStatusObj);
                    addOrderModel.AdditionalDiscount = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.AdditionalDiscount.getKey(), arrayOrderStatusObj);
                    addOrderModel.ClubPriceSaving = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ClubPriceSaving.getKey(), arrayOrderStatusObj);
                    addOrderModel.SubTotal = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.SubTotal.getKey(), arrayOrderStatusObj);
                    addOrderModel.OnSaleSaving = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.OnSaleSaving.getKey(), arrayOrderStatusObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // The whole message must match, ignoring case. For example "NOT INSERTED" enters
                // this branch, while "Inserted" or "Not inserted yet" do not, and the product
                // fields then stay unset.
                if (addOrderModel.Message.equalsIgnoreCase("Not Inserted")) {

                    JSONArray jsonArrayFromJsonObjectAtKey1 = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductQuantity.getKey(), (JSONObject) obj);

                    JSONObject arrayOrderPRoCountObject;
                    // The two extra arrays are read in separate tries. A failure on
                    // ProductQuantity therefore does not stop productCount from being read.
                    try {
                        arrayOrderPRoCountObject = jsonArrayFromJsonObjectAtKey1.getJSONObject(0);

                        addOrderModel.ProductId = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductId.getKey(), arrayOrderPRoCountObject);
                        addOrderModel.finalquantity = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.finalquantity.getKey(), arrayOrderPRoCountObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }


                    JSONArray jsonArrayFromJsonObjectAtKey2 = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.productCount.getKey(), (JSONObject) obj);

                    JSONObject arrayOrderProcountObj;
                    try {
                        arrayOrderProcountObj = jsonArrayFromJsonObjectAtKey2.getJSONObject(0);

                        addOrderModel.ProductId_Count = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductId_Count.getKey(), arrayOrderProcountObj);
                        addOrderModel.ProductName = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductName.getKey(), arrayOrderProcountObj);
                        addOrderModel.ProductStatus = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductStatus.getKey(), arrayOrderProcountObj);
                        addOrderModel.ProductUPC = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_ORDER_API_KEYS.ProductUPC.getKey(), arrayOrderProcountObj);

                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }

                }


                return addOrderModel;
            }


    }

    /**
     * Copies distance, status, message and delivery charges from the top level as strings. No
     * value depends on another, and nothing is converted.
     */
    public static AddressValidatorModel parseAddressValidatorResponse(Object obj) {
        AddressValidatorModel addressValidatorModel = null;

            if (obj == null) {
                addressValidatorModel = null;
                return addressValidatorModel;
            } else {
                addressValidatorModel = new AddressValidatorModel();

                addressValidatorModel.StoreDistance = Utility.getStringFromJsonObjectAtKey(AppConstant.ADDRESS_VALIDATOR_API_KEYS.StoreDistance.getKey(), (JSONObject) obj);

                addressValidatorModel.Status = Utility.getStringFromJsonObjectAtKey(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Status.getKey(), (JSONObject) obj);
                addressValidatorModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Message.getKey(), (JSONObject) obj);
                addressValidatorModel.DeliveryCharges = Utility.getStringFromJsonObjectAtKey(AppConstant.ADDRESS_VALIDATOR_API_KEYS.DeliveryCharges.getKey(), (JSONObject) obj);

                return addressValidatorModel;
            }


    }

    /**
     * The presence of the Message key decides what is filled. If the response has it, only Message
     * is set. Otherwise Authentication and Path are set and Message stays unset.
     */
    public static UploadImageModel parseUploadImageResponse(Object obj) {

        UploadImageModel uploadImageModel = null;

            if (obj == null) {
                uploadImageModel = null;
                return uploadImageModel;
            } else {
                uploadImageModel = new UploadImageModel();

                JSONObject responseJson = (JSONObject) obj;
                // has() tests only whether the key exists. A Message key whose value is JSON null
                // or empty still takes this branch.
                if (responseJson.has(AppConstant.UPLOAD_IMAGE_API_KEYS.Message.getKey())) {

                    uploadImageModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.UPLOAD_IMAGE_API_KEYS.Message.getKey(), (JSONObject) obj);
                } else {

                    uploadImageModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.UPLOAD_IMAGE_API_KEYS.Authentication.getKey(), (JSONObject) obj);
                    uploadImageModel.Path = Utility.getStringFromJsonObjectAtKey(AppConstant.UPLOAD_IMAGE_API_KEYS.Path.getKey(), (JSONObject) obj);

                }

                return uploadImageModel;
            }


    }

    /**
     * Unlike most parsers here, any exception while reading turns the result into null. Callers
     * receive null both for null input and for a response that could not be read.
     */
    public static EditProfilelModel parseEditProfileResponse(Object obj) {
        EditProfilelModel profilelModel = null;

            if (obj == null) {
                profilelModel = null;
                return profilelModel;
            } else {
                profilelModel = new EditProfilelModel();
                try {
                    profilelModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_PROFILE_API_KEYS.Authentication.getKey(), (JSONObject) obj);
                    profilelModel.authenticationID = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_PROFILE_API_KEYS.AuthenticationId.getKey(), (JSONObject) obj);

                    // ErrorMessage is fetched only when Authentication is exactly empty.
                    // equalsIgnoreCase("") matches nothing but "", so any non-empty value, even
                    // "false", leaves ErrorMessage unset.
                    if (profilelModel.Authentication.equalsIgnoreCase("")) {
                        profilelModel.ErrorMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_PROFILE_API_KEYS.ErrorMessage.getKey(), (JSONObject) obj);
                    }
                    // Message and RewardMessage are read for every response, after the error
                    // branch.
                    profilelModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_PROFILE_API_KEYS.Message.getKey(), (JSONObject) obj);
                    profilelModel.RewardMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_PROFILE_API_KEYS.RewardMessage.getKey(), (JSONObject) obj);
                }catch (Exception e){
                    profilelModel=null;
                }

                return profilelModel;
            }

        
    }



    /**
     * Builds the review list together with the overall review count. If the Utility helper gives
     * no array for the review key, the method returns null and discards the count already read.
     */
    public static GetReviewModel parseGetReviewResponse(Object obj) {

        GetReviewModel model;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new GetReviewModel();

                // TotalNoOfReview is read with optString, so a missing key gives "" rather than an
                // error.
                model.TotalNoOfReview = ((JSONObject) obj).optString(AppConstant.GET_REVIEW_API_KEYS.TotalNoOfReview.getKey());

                JSONArray jsonArray;
                jsonArray = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.GET_REVIEW_API_KEYS.Getreview.getKey(), (JSONObject) obj);
                if (jsonArray==null)
                    return null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Getreview is an inner class, so each review is created through the model it
                    // is appended to.
                    GetReviewModel.Getreview ReviewObj = model.new Getreview();

                    ReviewObj.setReviewDescription(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewDescription.getKey()));
                    ReviewObj.setReviewID(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewID.getKey()));
                    // Float.parseFloat is outside any try, so an empty or non-numeric rating
                    // throws NumberFormatException to the caller and no model is returned. For
                    // example "4.5" becomes 4.5f, and "" throws.
                    ReviewObj.setReviewRating(Float.parseFloat(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewRating.getKey())));
                    ReviewObj.setReviewTitle(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.ReviewTitle.getKey()));
                    ReviewObj.setReviewdate(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.Reviewdate.getKey()));
                    ReviewObj.setUserFirstName(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.UserFirstName.getKey()));
                    ReviewObj.setUserId(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.UserId.getKey()));
                    ReviewObj.setUserImage(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.UserImage.getKey()));
                    ReviewObj.setUserLastName(itemJson.optString(AppConstant.GET_REVIEW_API_KEYS.UserLastName.getKey()));

                    model.GetreviewList.add(ReviewObj);
                }

                return model;
            }

        
    }

    /**
     * Copies Message and Authentication as received. Deciding whether the request succeeded is
     * left to the caller.
     */
    public static ForgotPasswordModel parseForgotResponse(Object obj) {
        ForgotPasswordModel forgotPasswordModel = null;

            if (obj == null) {
                forgotPasswordModel = null;
                return forgotPasswordModel;
            } else {
                forgotPasswordModel = new ForgotPasswordModel();

                forgotPasswordModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.FORGOT_API_KEYS.MESSAGE.getKey(), (JSONObject) obj);
                forgotPasswordModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.FORGOT_API_KEYS.AUHENTICATION.getKey(), (JSONObject) obj);

                return forgotPasswordModel;
            }

         
    }

    /**
     * Stores the single subscription-insert result string from the top level, unconverted.
     */
    public static NotificationCategorySaveModel parseNotificationCatSaveResponse(Object obj) {
        NotificationCategorySaveModel notificationCategorySaveModel = null;

            if (obj == null) {
                notificationCategorySaveModel = null;
                return notificationCategorySaveModel;
            } else {
                notificationCategorySaveModel = new NotificationCategorySaveModel();
                notificationCategorySaveModel.InsertNotificationSubscriptionResult = Utility.getStringFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.InsertNotificationSubscriptionResult.getKey(), (JSONObject) obj);

                return notificationCategorySaveModel;
            }

        
    }

    /**
     * Builds a two-level tree in which each product category holds its own list of subcategories
     * with ids and names. The top-level IsEventSelected flag is read before the tree.
     */
    public static NotificationCategoryModel parseNotificationCatResponse(Object obj) {
        NotificationCategoryModel model = null;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new NotificationCategoryModel();
                model.IsEventSelected = Utility.getStringFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.IsEventSelected.getKey(), (JSONObject) obj);


                JSONArray jsonarr;
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.ProductCategories.getKey(), (JSONObject) obj);

                // One empty catch covers both loops, and nothing is logged. A failure partway
                // drops the category being built, which is appended only after its subcategory
                // loop, and every category after it. Categories already appended remain.
                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        NotificationCategoryModel.ProductCategories OrderDate = model.new ProductCategories();

                        OrderDate.setCatId(itemJson.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatId.getKey()));
                        OrderDate.setCatName(itemJson.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatName.getKey()));

                        JSONArray jsonarrDetail;
                        jsonarrDetail = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCategory.getKey(), itemJson);
                        for (int j = 0; j < jsonarrDetail.length(); j++) {
                            JSONObject objdetail = jsonarrDetail.getJSONObject(j);
                            // SubCategory is an inner class of ProductCategories, so each
                            // subcategory is created through the category it is added to.
                            NotificationCategoryModel.ProductCategories.SubCategory OrderDetail = OrderDate.new SubCategory();

                            OrderDetail.setSubCatId(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatId.getKey()));
                            OrderDetail.setSubCatName(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName.getKey()));

                            OrderDate.SubCategoryList.add(OrderDetail);
                        }

                        model.ProductCategoriesList.add(OrderDate);
                    }

                } catch (Exception e) {

                }

                return model;
            }

        
    }


    /**
     * Builds the same tree as parseNotificationCatResponse, except that each subcategory also
     * records its IsSelected value from the response.
     */
    public static NotificationCategoryModel parseNotificationCatSelectedResponse(Object obj) {
        NotificationCategoryModel model = null;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new NotificationCategoryModel();
                model.IsEventSelected = Utility.getStringFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.IsEventSelected.getKey(), (JSONObject) obj);


                JSONArray jsonarr;
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.ProductCategories.getKey(), (JSONObject) obj);

                // Failures follow the same rule as the other category parser: the loop stops
                // silently, and categories appended before the failure are kept.
                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        NotificationCategoryModel.ProductCategories OrderDate = model.new ProductCategories();

                        OrderDate.setCatId(itemJson.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatId.getKey()));
                        OrderDate.setCatName(itemJson.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.CatName.getKey()));

                        JSONArray jsonarrDetail;
                        jsonarrDetail = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCategory.getKey(), itemJson);
                        for (int j = 0; j < jsonarrDetail.length(); j++) {
                            JSONObject objdetail = jsonarrDetail.getJSONObject(j);
                            NotificationCategoryModel.ProductCategories.SubCategory OrderDetail = OrderDate.new SubCategory();

                            OrderDetail.setSubCatId(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatId.getKey()));
                            OrderDetail.setSubCatName(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName.getKey()));
                            OrderDetail.setSubCatName(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.SubCatName.getKey()));
                            // IsSelected is stored as the raw string from the response; no
                            // conversion to a boolean happens here.
                            OrderDetail.setIsSelected(objdetail.optString(AppConstant.NOTIFICATION_CAT_API_KEYS.IsSelected.getKey()));

                            OrderDate.SubCategoryList.add(OrderDetail);
                        }

                        model.ProductCategoriesList.add(OrderDate);
                    }

                } catch (Exception e) {

                }

                return model;
            }

   
    }

    /**
     * Reads the store location and record count from the top level, then one productCount entry
     * per order. Each entry carries its line items, a cost computed from those items, and tax and
     * tip values passed through Utility.round.
     */
    public static ViewMyOrderModel parseViewMyOrderResponse(Object obj) {

        ViewMyOrderModel model = null;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new ViewMyOrderModel();
                // The count uses the deal key set, while the store fields use the order key set.
                // Both are read with optString, so missing keys give "".
                model.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
                model.StoreLatitude = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreLatitude.getKey());
                model.StoreLongitude = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreLongitude.getKey());
                model.StoreAddress = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreAddress.getKey());
                model.StoreCity = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreCity.getKey());
                model.StoreStateName = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreStateName.getKey());
                model.StoreZip = ((JSONObject) obj).optString(AppConstant.VIEW_MY_ORDER_API_KEYS.StoreZip.getKey());
                JSONArray jsonarr;
                // The orders array sits under the same PRODUCTCOUNT key that the product list
                // parsers use.
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(), (JSONObject) obj);

                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        ViewMyOrderModel.productCount OrderDate = model.new productCount();

                        // OrderItemCost and deliveryCharges are declared inside the loop, so they
                        // start from zero for each order and no sum carries over from one order to
                        // the next.
                        float OrderItemCost = 0;
                        Float deliveryCharges = 0.0f;

                        OrderDate.setOrderDate(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderDate.getKey()));
                        OrderDate.setOrderId(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderId.getKey()));
                        OrderDate.setOrderDateTime(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderDateTime.getKey()));
                        OrderDate.setOrderNote(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderNote.getKey()));
                        OrderDate.setOrderNo(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderNo.getKey()));
                        OrderDate.setOrderStatus(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderStatus.getKey()));
                        OrderDate.setOrderStatusId(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderStatusId.getKey()));
                        OrderDate.setDeliveryCharges(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.DeliveryCharges.getKey()));
                        OrderDate.setConfirmationNo(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ConfirmationNo.getKey()));
                        OrderDate.setCouponCode(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.CouponCode.getKey()));
                        OrderDate.setCouponDiscountAmount(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.CouponDiscountAmount.getKey()));
                        OrderDate.setAdditionalDiscount(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.AdditionalDiscount.getKey()));
                        OrderDate.setPaymentStatus(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.PaymentStatus.getKey()));
                        OrderDate.setIsPickUp(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.IsPickUp.getKey()));
                        OrderDate.setTax(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Tax.getKey()));

                        OrderDate.setIsCancellable(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.isCancellable.getKey()));
                        // Writes the cancellable value to standard output for each order; the
                        // model is unaffected.
                        System.out.println("cancel" + OrderDate.isCancellable);
                        // From here to the end of the order loop, every parse sits inside the
                        // outer try, which catches Exception. The order is added to
                        // productCountList only after all its parses succeed. So an order whose
                        // coupon amount, quantity, delivery charge, tax or tip is not a number is
                        // never added, and no later order is parsed either; the catch prints the
                        // exception and the method returns the orders added before it.
                        Float cuponDis = Float.parseFloat(OrderDate.getCouponDiscountAmount());

                        JSONArray jsonarrDetail;
                        jsonarrDetail = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.VIEW_MY_ORDER_API_KEYS._clsOrderDetails.getKey(), itemJson);
                        // Each line item is appended to productOrderList before its quantity and
                        // price are parsed. If parsing then fails, that item is already in the
                        // order's list, even though the order itself is not added.
                        for (int j = 0; j < jsonarrDetail.length(); j++) {
                            JSONObject objdetail = jsonarrDetail.getJSONObject(j);
                            ViewMyOrderModel.productCount.ProductOrder OrderDetail = OrderDate.new ProductOrder();

                            OrderDetail.setIsOnSaleItems(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.IsOnSaleItems.getKey()));
                            OrderDetail.setOrderedSalePrice(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderedSalePrice.getKey()));
                            OrderDetail.setProductSalePrice(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductSalePrice.getKey()));
                            OrderDetail.setProductId(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductId.getKey()));
                            OrderDetail.setProductPriceVal(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductPriceVal.getKey()));
                            OrderDetail.setProductClubPrice(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductClubPrice.getKey()));
                            OrderDetail.setProductName(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductName.getKey()));
                            OrderDetail.setProductUPC(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ProductUPC.getKey()));
                            OrderDetail.setQuantity(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Quantity.getKey()));
                            OrderDetail.setAddress2(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Address2.getKey()));
                            OrderDetail.setAddress(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Address.getKey()));
                            OrderDetail.setCity(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.City.getKey()));
                            OrderDetail.setState(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.State.getKey()));
                            OrderDetail.setZipCode(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ZipCode.getKey()));
                            OrderDetail.setFname(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Fname.getKey()));
                            OrderDetail.setLname(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Lname.getKey()));
                            OrderDetail.setContact(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Contact.getKey()));

                            OrderDate.productOrderList.add(OrderDetail);
                            // Quantity must be an integer string, so "2.0" makes Integer.parseInt
                            // throw. The price is read again from the element with optString
                            // rather than taken from the setter.
                            int OrderQuantity = Integer.parseInt(OrderDetail.getQuantity());
                            // Example: items priced "2.50" with quantity 2 and "1.25" with
                            // quantity 4 add 5.0 and then 5.0, giving OrderItemCost 10.0 for the
                            // order.
                            OrderItemCost += Float.parseFloat(objdetail.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderedSalePrice.getKey())) * OrderQuantity;


                        }


                        deliveryCharges=Float.valueOf(Float.parseFloat(OrderDate.getDeliveryCharges()));
                        OrderDate.setSubTotal(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.SubTotal.getKey()));
                        // The computed cost goes through Utility.round with 2 and becomes text by
                        // concatenation with "". SubTotal and OrderTotal, by contrast, are copied
                        // from the response and not computed here.
                        OrderDate.setOrderItemCost("" + Utility.round(OrderItemCost, 2));
                        OrderDate.setClubPriceSaving(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.ClubPriceSaving.getKey()));
                        OrderDate.setOnsaleSaving(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OnsaleSaving.getKey()));
                        // Tax and tip are each parsed as a float, passed to Utility.round with 2,
                        // and stored as text. Their raw strings are not kept in these fields.
                        OrderDate.setOrderTax("" + Utility.round(Float.parseFloat(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.Tax.getKey())), 2));
                        OrderDate.setTipsForDriver("" + Utility.round(Float.parseFloat(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.TipsForDriver.getKey())), 2));
                        OrderDate.setOrderTotal(itemJson.optString(AppConstant.VIEW_MY_ORDER_API_KEYS.OrderTotal.getKey()));

                        model.productCountList.add(OrderDate);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return model;
            }

      
    }

    /**
     * Parses a product search list into GetBeer items and keeps the full response text in
     * TotalJson. For each item it chooses an image, derives a stock status from the quantity, maps
     * numeric favourite flags to words, and sets fixed cart and placed-quantity defaults.
     */
    public static ProductModel parseBeerResponse(Object obj) {

        ProductModel model = null;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new ProductModel();
                model.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
                model.TotalJson=obj.toString();
                JSONArray jsonarr;
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(), (JSONObject) obj);

                // The empty catch stops at the first failing item without logging. That item and
                // every one after it are dropped, and items added earlier are returned.
                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        ProductModel.GetBeer dealObj = model.new GetBeer();

                        dealObj.setProductID(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductID.getKey()));
                        dealObj.setProductImg(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImage.getKey()));
                        // A non-empty ProductImg replaces the ProductImage value set just above.
                        // For example ProductImage "a.png" with ProductImg "" keeps "a.png", while
                        // ProductImg "b.png" wins.
                        if (itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImg.getKey()) != null && !itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImg.getKey()).isEmpty()) {
                            dealObj.setProductImg(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductImg.getKey()));
                        }
                        dealObj.setProductName(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductName.getKey()));
                        dealObj.setProductPrice(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductPrice.getKey()));
                        dealObj.setProductSalePrice(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductSalePrice.getKey()));
                        dealObj.setProductID(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductID.getKey()));
                        dealObj.setProductSize(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductSize.getKey()));
                        dealObj.setProductTax(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductTax.getKey()));
                        dealObj.setQuantity(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.Quantity.getKey()));
                        dealObj.setQuantityPlaced("1");
                        // Status is "0" only when the quantity is exactly "0". "5", "", "00" and "
                        // 0" all give "1", because the test is string equality, not a numeric
                        // comparison.
                        if (dealObj.getQuantity().trim().length() > 0 && dealObj.getQuantity().equalsIgnoreCase("0"))
                            dealObj.setProductStatus("0");
                        else
                            dealObj.setProductStatus("1");

                        dealObj.setIsFavorite(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.IsFavorite.getKey()));
                        // Maps "0" to "false" and "1" to "true". Any other value, such as "true"
                        // or "", is kept unchanged.
                        if (dealObj.getIsFavorite().equalsIgnoreCase("0"))
                            dealObj.setIsFavorite("false");
                        else if (dealObj.getIsFavorite().equalsIgnoreCase("1"))
                            dealObj.setIsFavorite("true");

                        // Every item starts outside the shopping cart with a placed quantity of
                        // "1", whatever the response says.
                        dealObj.setisShoppingCart("false");
                        dealObj.setQuantityPlaced("1");
                        dealObj.setRating(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.Rating.getKey()));
                        dealObj.setProductClubPrice(itemJson.optString(AppConstant.SERACH_BEER_API_KEYS.ProductClubPrice.getKey()));


                        model.GetBeerList.add(dealObj);
                    }
                } catch (Exception e) {

                }

                return model;
            }

      
    }
    /**
     * Parses deal items into GetDeals, copying row number, record total, deal id and deal dates as
     * strings. Unlike the search parser, status and favourite come straight from the response with
     * no mapping. Cart and placed quantity are fixed at "false" and "1".
     */
    public static ProductModel parseDealResponse(Object obj) {

        ProductModel model = null;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new ProductModel();
                model.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
                JSONArray jsonarr;
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(), (JSONObject) obj);

                // As in the other list parsers, the first failure ends the loop silently, and
                // deals appended before it are kept.
                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        ProductModel.GetDeals dealObj = model.new GetDeals();

                        dealObj.setProductID(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
                        dealObj.setRowNumber(itemJson.optString(AppConstant.DEAL_API_KEYS.RowNumber.getKey()));
                        dealObj.setTotalRecords(itemJson.optString(AppConstant.DEAL_API_KEYS.TotalRecords.getKey()));
                        dealObj.setProductDealId(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductDealId.getKey()));
                        dealObj.setProductID(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
                        dealObj.setProductName(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductName.getKey()));
                        // The image for a deal comes from the deal-specific image key, not the
                        // ProductImage key used by the favourites parser.
                        dealObj.setProductImg(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductImageDeal.getKey()));
                        dealObj.setProductUPC(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductUPC.getKey()));
                        dealObj.setProductPrice(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductPrice.getKey()));
                        dealObj.setProductSalePrice(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductSalePrice.getKey()));
                        dealObj.setProductTax(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductTax.getKey()));
                        dealObj.setProductDealStartDate(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductDealStartDate.getKey()));
                        dealObj.setProductDealEndDate(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductDealEndDate.getKey()));
                        dealObj.setQuantity(itemJson.optString(AppConstant.DEAL_API_KEYS.Quantity.getKey()));
                        dealObj.setProductSize(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductSize.getKey()));
                        dealObj.setProductStatus(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductStatus.getKey()));
                        dealObj.setIsFavorite(itemJson.optString(AppConstant.DEAL_API_KEYS.IsFavorite.getKey()));
                        dealObj.setisShoppingCart("false");
                        dealObj.setQuantityPlaced("1");
                        model.GetDealsList.add(dealObj);
                    }
                } catch (Exception e) {

                }

                return model;
            }

        
    }

    /**
     * Parses the favourites list into GetFav items. Every item is marked favourite ("true")
     * regardless of the data, and starts outside the cart with a placed quantity of "1".
     */
    public static ProductModel parsefavResponse(Object obj) {

        ProductModel model;

            if (obj == null) {
                model = null;
                return model;
            } else {
                model = new ProductModel();
                // The count and the list use the same deal key set as parseDealResponse, so both
                // responses share key names.
                model.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
                JSONArray jsonarr;
                jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.DEAL_API_KEYS.PRODUCTCOUNT.getKey(), (JSONObject) obj);

                try {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject itemJson = jsonarr.getJSONObject(i);
                        ProductModel.GetFav dealObj = model.new GetFav();

                        dealObj.setProductID(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
                        dealObj.setProductImg(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductImage.getKey()));
                        dealObj.setProductName(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductName.getKey()));
                        dealObj.setProductPrice(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductPrice.getKey()));
                        dealObj.setProductSalePrice(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductSalePrice.getKey()));
                        dealObj.setProductID(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductID.getKey()));
                        dealObj.setProductSize(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductSize.getKey()));
                        dealObj.setProductStatus(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductStatus.getKey()));
                        dealObj.setProductTax(itemJson.optString(AppConstant.DEAL_API_KEYS.ProductTax.getKey()));
                        dealObj.setQuantity(itemJson.optString(AppConstant.DEAL_API_KEYS.Quantity.getKey()));
                        dealObj.setisShoppingCart("false");
                        dealObj.setIsFavorite("true");
                        dealObj.setQuantityPlaced("1");


                        model.GetFavList.add(dealObj);
                    }
                } catch (Exception e) {

                }

                return model;
            }

       
    }

    /**
     * Fills one event's details from the first EventCountDetail record, converting its start and
     * end dates through Utility.parseDateToMMddyyyyEventDetail. It then adds the user's
     * coordinates from the first UserLatituteDetail record when that array is non-empty.
     */
    public static EventPromotionDescModel parseEventDescResponse(Object obj) {
        EventPromotionDescModel eventPromotionModel = null;

            if (obj == null) {
                eventPromotionModel = null;
                return eventPromotionModel;
            } else {
                eventPromotionModel = new EventPromotionDescModel();
                JSONArray jsonArrayFromJsonObjectAtKey = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EventCountDetail.getKey(), (JSONObject) obj);
                JSONObject jSONObject;
                try {
                    // An empty detail array throws here, leaving every event field unset. The
                    // coordinate step below still runs because it is outside this try.
                    jSONObject = jsonArrayFromJsonObjectAtKey.getJSONObject(0);

                    eventPromotionModel.EventDescription = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTDESC.getKey(), jSONObject);
                    // Only the two dates are reformatted. Start and end times, and all store and
                    // address values, are copied as received.
                    eventPromotionModel.EventEndDt = Utility.parseDateToMMddyyyyEventDetail(Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTENDDATE.getKey(), jSONObject));
                    eventPromotionModel.EventId = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTID_RESPONSE.getKey(), jSONObject);
                    eventPromotionModel.EventImage = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTIMAGE.getKey(), jSONObject);
                    eventPromotionModel.EventLargeImage = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTLARGEIMAGE.getKey(), jSONObject);
                    eventPromotionModel.EventName = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTNAME.getKey(), jSONObject);
                    eventPromotionModel.EventPrice = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTPRICE.getKey(), jSONObject);
                    eventPromotionModel.EventStartDt = Utility.parseDateToMMddyyyyEventDetail(Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTSTARTDATE.getKey(), jSONObject));
                    eventPromotionModel.StateName = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTSTATENAME.getKey(), jSONObject);
                    eventPromotionModel.StoreCloseTime = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTCLOSETIME.getKey(), jSONObject);
                    eventPromotionModel.StoreContactNo = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTCONTACTNO.getKey(), jSONObject);
                    eventPromotionModel.StoreId = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTSTOREID.getKey(), jSONObject);
                    eventPromotionModel.StoreLatitude = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTLATITUDE.getKey(), jSONObject);
                    eventPromotionModel.StoreLongitude = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTLONGITUDE.getKey(), jSONObject);
                    eventPromotionModel.StoreOpenTime = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTOPENTIME.getKey(), jSONObject);
                    eventPromotionModel.UserAddress1 = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERADDRESS1.getKey(), jSONObject);
                    eventPromotionModel.UserAddress2 = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERADDRESS2.getKey(), jSONObject);
                    eventPromotionModel.UserCity = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERCITY.getKey(), jSONObject);
                    eventPromotionModel.UserZipCode = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERZIPCODE.getKey(), jSONObject);
                    eventPromotionModel.EventStartTime = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EventStartTime.getKey(), jSONObject);
                    eventPromotionModel.EventEndTime = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EventEndTime.getKey(), jSONObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The coordinate array is checked with length() first, so an empty array leaves
                // UserLatitude and UserLongitude unset without any exception.
                JSONArray jsonarr = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.UserLatituteDetail.getKey(), (JSONObject) obj);
                if (jsonarr.length() > 0) {
                    try {
                        JSONObject jsonObject = jsonarr.getJSONObject(0);

                        eventPromotionModel.UserLatitude = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERLATTITUDE.getKey(), jsonObject);
                        eventPromotionModel.UserLongitude = Utility.getStringFromJsonObjectAtKey(AppConstant.EVENT_DESC_API_KEYS.EVENTUSERLONGITUDE.getKey(), jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                return eventPromotionModel;
            }

     
    }

    /**
     * All fields come from the object nested under GetProductDetailResult. getJSONObject throws
     * JSONException when that key is absent or not an object, and the model is then returned with
     * every field unset rather than as null.
     */
    public static ProductDetailModel parseProductDetailResponse(Object obj) {
        ProductDetailModel productDetailModel = null;

            if (obj == null) {
                productDetailModel = null;
                return productDetailModel;
            } else {
                productDetailModel = new ProductDetailModel();

                JSONObject jsonObj = (JSONObject) obj;

                JSONObject detailObj = null;
                try {
                    // The nested object is read with getJSONObject rather than the Utility helper,
                    // so a missing key raises an exception instead of yielding a default.
                    detailObj = ((JSONObject) obj).getJSONObject(AppConstant.PRODUCT_DETAIL_API_KEYS.GetProductDetailResult.getKey());

                    productDetailModel.CatName = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.CatName.getKey(), detailObj);
                    productDetailModel.Inventory = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.Inventory.getKey(), detailObj);
                    productDetailModel.CountryName = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.CountryName.getKey(), detailObj);
                    productDetailModel.ProductName = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductName.getKey(), detailObj);
                    productDetailModel.ProductPrice = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductPrice.getKey(), detailObj);
                    productDetailModel.ProductSKU = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSKU.getKey(), detailObj);
                    productDetailModel.ProductSalePrice = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSalePrice.getKey(), detailObj);
                    productDetailModel.ProductSize = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSize.getKey(), detailObj);
                    productDetailModel.ProductUPC = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductUPC.getKey(), detailObj);
                    productDetailModel.StoreRating = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.StoreRating.getKey(), detailObj);
                    productDetailModel.SubCatName = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.SubCatName.getKey(), detailObj);
                    productDetailModel.SubCatName2 = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.SubCatName2.getKey(), detailObj);
                    productDetailModel.TotalReviewCount = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.TotalReviewCount.getKey(), detailObj);
                    productDetailModel.ProductDesc = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductDesc.getKey(), detailObj);
                    productDetailModel.ProductImage = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductImage.getKey(), detailObj);
                    productDetailModel.ProductClubPrice = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductClubPrice.getKey(), detailObj);
                    productDetailModel.ProductSalePrice = Utility.getStringFromJsonObjectAtKey(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductSalePrice.getKey(), detailObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return productDetailModel;
            }
    }


    /**
     * Only Message is taken from the response; nothing else is read.
     */
    public static AddFavoriteModel parseAddFavResponse(Object obj) {
        AddFavoriteModel addFavoriteModel = null;

            if (obj == null) {
                addFavoriteModel = null;
                return addFavoriteModel;
            } else {
                addFavoriteModel = new AddFavoriteModel();

                addFavoriteModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_FAVORITE_API_KEYS.Message.getKey(), (JSONObject) obj);

                return addFavoriteModel;
            }

    }

    /**
     * Reads Message and, only when it equals "true" ignoring case, the AuthenticationId. Any other
     * message leaves AuthenticationId unset.
     */
    public static RemoveFavoriteModel parseRemoveFavResponse(Object obj) {
        RemoveFavoriteModel favoriteModel = null;

            if (obj == null) {
                favoriteModel = null;
                return favoriteModel;
            } else {
                favoriteModel = new RemoveFavoriteModel();

                favoriteModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.REMOVE_FAVORITE_API_KEYS.Message.getKey(), (JSONObject) obj);

                if (favoriteModel.Message.equalsIgnoreCase("true")) {
                    favoriteModel.AuthenticationId = Utility.getStringFromJsonObjectAtKey(AppConstant.REMOVE_FAVORITE_API_KEYS.AuthenticationId.getKey(), (JSONObject) obj);
                }

                return favoriteModel;
            }


    }


    /**
     * Copies Authentication, Message and RewardMessage from the top level, unchanged.
     */
    public static AddReviewModel parseAddReviewResponse(Object obj) {

        AddReviewModel addReviewModel = null;

            if (obj == null) {
                addReviewModel = null;
                return addReviewModel;
            } else {
                addReviewModel = new AddReviewModel();

                addReviewModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_REVIEW_API_KEYS.Authentication.getKey(), (JSONObject) obj);
                addReviewModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_REVIEW_API_KEYS.Message.getKey(), (JSONObject) obj);
                addReviewModel.RewardMessage = Utility.getStringFromJsonObjectAtKey(AppConstant.ADD_REVIEW_API_KEYS.RewardMessage.getKey(), (JSONObject) obj);

                return addReviewModel;
            }

       
    }

    /**
     * Copies Authentication and Message from the top level, unchanged; no reward message is read
     * for edits.
     */
    public static EditReviewModel parseEditReviewResponse(Object obj) {

        EditReviewModel editReviewModel = null;

            if (obj == null) {
                editReviewModel = null;
                return editReviewModel;
            } else {
                editReviewModel = new EditReviewModel();

                editReviewModel.Authentication = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_REVIEW_API_KEYS.Authentication.getKey(), (JSONObject) obj);
                editReviewModel.Message = Utility.getStringFromJsonObjectAtKey(AppConstant.EDIT_REVIEW_API_KEYS.Message.getKey(), (JSONObject) obj);

                return editReviewModel;
            }


   
    }

    /**
     * Every account field is read from the object nested under GetUserAccountResult, not from the
     * top level. The nested object is fetched before the model is created.
     */
    public static MyAccountModel parseMyAccountResponse(Object obj) {
        JSONObject jsonAccountObj = null;
        MyAccountModel myAccountModel = null;

            if (obj == null) {
                myAccountModel = null;
                return myAccountModel;
            } else {


                jsonAccountObj = Utility.getJsonObjectFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.GetUserAccountResult.getKey(), (JSONObject) obj);


                myAccountModel = new MyAccountModel();

                myAccountModel.Address = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.Address.getKey(), jsonAccountObj);
                myAccountModel.Address2 = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.Address2.getKey(), jsonAccountObj);
                myAccountModel.City = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.City.getKey(), jsonAccountObj);
                myAccountModel.ContactNo = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.ContactNo.getKey(), jsonAccountObj);
                myAccountModel.CountryName = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.CountryName.getKey(), jsonAccountObj);
                myAccountModel.DateOfBirth = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.DateOfBirth.getKey(), jsonAccountObj);
                myAccountModel.EmailID = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.EmailID.getKey(), jsonAccountObj);
                myAccountModel.FirstName = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.FirstName.getKey(), jsonAccountObj);
                myAccountModel.Gender = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.Gender.getKey(), jsonAccountObj);
                myAccountModel.LastName = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.LastName.getKey(), jsonAccountObj);
                myAccountModel.MemberSince = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.MemberSince.getKey(), jsonAccountObj);
                myAccountModel.RegionName = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.RegionName.getKey(), jsonAccountObj);
                myAccountModel.State = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.State.getKey(), jsonAccountObj);
                myAccountModel.UserImage = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.UserImage.getKey(), jsonAccountObj);
                myAccountModel.UserLoyalityCardNo = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.UserLoyalityCardNo.getKey(), jsonAccountObj);
                myAccountModel.ZipCode = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.ZipCode.getKey(), jsonAccountObj);
                myAccountModel.userID = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.userID.getKey(), jsonAccountObj);
                myAccountModel.IsProfileUpdated = Utility.getStringFromJsonObjectAtKey(AppConstant.MY_ACCOUNT_API_KEYS.IsProfileUpdated.getKey(), jsonAccountObj);

                return myAccountModel;
            }

   
    }

    /**
     * Reads three top-level values, then one GetEventList entry per element of the event array.
     * Dates are converted through Utility.parseDateToMM_ddyyyy, and all other fields are kept as
     * text.
     */
    public static EventPromotionModel parseEventResponse(Object obj) {
        EventPromotionModel eventPromotionModel = null;

            if (obj == null) {
                eventPromotionModel = null;
                return eventPromotionModel;
            } else {
                eventPromotionModel = new EventPromotionModel();
                // TotalNotificationCount is read both here at the top level and for each event
                // below, and the two are stored separately.
                eventPromotionModel.TotalNotificationCount = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.TotalNotificationCount.getKey());
                eventPromotionModel.totalNoOfRecords = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.totalNoOfRecords.getKey());
                eventPromotionModel.IsFrequentShopper = ((JSONObject) obj).optString(AppConstant.DEAL_API_KEYS.IsFrequentShopper.getKey());

                // Writes the frequent-shopper flag to standard output; the model is unaffected.
                System.out.println("IsFreq "  + eventPromotionModel.IsFrequentShopper);
                JSONArray jsonArray;
                jsonArray = Utility.getJsonArrayFromJsonObjectAtKey(AppConstant.EVENT_API_KEYS.PRODUCTCOUNT.getKey(), (JSONObject) obj);

                // Events are appended in response order. An empty array gives an empty
                // GetEventListArray rather than null.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = null;
                    try {
                        itemJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    EventPromotionModel.GetEventList eventObj = eventPromotionModel.new GetEventList();


                    eventObj.setEventId(itemJson.optString(AppConstant.EVENT_API_KEYS.EventId.getKey()));
                    eventObj.setEventImage(itemJson.optString(AppConstant.EVENT_API_KEYS.EventImage.getKey()));
                    eventObj.setEventName(itemJson.optString(AppConstant.EVENT_API_KEYS.EventName.getKey()));
                    // Each event's start and end dates pass through the Utility date helper. Times
                    // are stored exactly as the response gives them.
                    eventObj.setEventStartDt(Utility.parseDateToMM_ddyyyy(itemJson.optString(AppConstant.EVENT_API_KEYS.EventStartDt.getKey())));
                    eventObj.setEventEndDt(Utility.parseDateToMM_ddyyyy(itemJson.optString(AppConstant.EVENT_API_KEYS.EventEndDt.getKey())));
                    eventObj.setEventPrice(itemJson.optString(AppConstant.EVENT_API_KEYS.EventPrice.getKey()));

                    eventObj.setEventImageLarge(itemJson.optString(AppConstant.EVENT_API_KEYS.EventLargeImage.getKey()));

                    eventObj.setEventStartTime(itemJson.optString(AppConstant.EVENT_API_KEYS.EventStartTime.getKey()));
                    eventObj.setEventEndTime(itemJson.optString(AppConstant.EVENT_API_KEYS.EventEndTime.getKey()));
                    eventObj.setTotalNotificationCount(itemJson.optString(AppConstant.EVENT_API_KEYS.TotalNotificationCount.getKey()));


                    eventPromotionModel.GetEventListArray.add(eventObj);
                }

                return eventPromotionModel;
            }

      
    }
}
