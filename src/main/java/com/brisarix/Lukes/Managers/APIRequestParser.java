/*
 * Converts the app's request model objects into flat String-to-String maps whose keys are the
 * parameter names held in AppConstant's per-endpoint key enums. Every method is static and creates
 * a fresh HashMap on each call. It copies selected model fields into that map and returns it, so
 * the caller owns the result and calls share no state. The only shared state is the static
 * globalclass, which the app-settings builder reads. Several builders add the user id only when a
 * login check in Utility passes or the id is non-null, and two send a whole serialized object
 * under one key instead of separate fields. Several builders also log the model or the map through
 * Log.d or System.out while building.
 */
package com.brisarix.Lukes.Managers;

import android.text.TextUtils;
import android.util.Log;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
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
import com.brisarix.Lukes.Model.SignInSignUpModel;
import com.brisarix.Lukes.Model.SignUpModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.TermConditionModel;
import com.brisarix.Lukes.Model.UploadImageModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Model.VerifyEmailModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static builders, so callers use it without an instance.
 */
public class APIRequestParser {

    /**
     * Context passed to Utility.isUserLoggedIn by getAPPSettingsRequesttMap; the other conditional
     * builders check AppConstant.GlobalClass instead, so the two kinds of login check read
     * different objects.
     */
    static Globalclass globalclass;


    /**
     * Builds the remove-favorite parameters: the authentication id is keyed from
     * REMOVE_FAVORITE_API_KEYS, while the product and store ids reuse the key names from
     * PRODUCT_DETAIL_API_KEYS. A null model field is stored as a null value, which HashMap
     * accepts.
     */
    public static Map<String, String> getRemovefavRequesttMap(RemoveFavoriteModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.REMOVE_FAVORITE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        requestMap.put(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductID.getKey(), model.ProductId);
        requestMap.put(AppConstant.PRODUCT_DETAIL_API_KEYS.StoreId.getKey(), model.StoreId);

        return requestMap;
    }

    /**
     * Store and product id only; getRemovefavRequesttMap reuses these same two
     * PRODUCT_DETAIL_API_KEYS key names.
     */
    public static Map<String, String> getProductDetailModelRequesttMap(ProductDetailModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.PRODUCT_DETAIL_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.PRODUCT_DETAIL_API_KEYS.ProductID.getKey(), model.ProductID);

        return requestMap;
    }

    /**
     * Paged favorites request with store, user, page number, page size and tab name, all passed
     * through as the model's strings without any checks.
     */
    public static Map<String, String> getProductFavModelRequesttMap(ProductModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.FAVORITE_API_KEYS.STOREID.getKey(), model.StoreId);
        requestMap.put(AppConstant.FAVORITE_API_KEYS.userid.getKey(), model.userid);
        requestMap.put(AppConstant.FAVORITE_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        requestMap.put(AppConstant.FAVORITE_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        requestMap.put(AppConstant.FAVORITE_API_KEYS.TabName.getKey(), model.TabName);

        return requestMap;
    }

    /**
     * Login parameters; the five base fields are always put, even when null, while the social
     * fields depend on the test below.
     */
    public static Map<String, String> getLoginRequesttMap(LoginModel model) {

        Map<String, String> loginMap = new HashMap<>();

        loginMap.put(AppConstant.LOGIN_API_KEYS.EMAIL.getKey(), model.userEmailId);
        loginMap.put(AppConstant.LOGIN_API_KEYS.PASSWORD.getKey(), model.password);
        loginMap.put(AppConstant.LOGIN_API_KEYS.DEVICE_ID.getKey(), model.DeviceId);
        loginMap.put(AppConstant.LOGIN_API_KEYS.DEVICE_TYPE.getKey(), model.DeviceType);
        loginMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), model.StoreId);
        // Social login fields are only sent when a source is present
        if ((!TextUtils.isEmpty(model.SourceUserId)) || (!TextUtils.isEmpty(model.LogInSource))) {
            // TextUtils.isEmpty treats null and "" alike, and the test is an OR, so both keys are
            // added when either field has text. For example, SourceUserId "" with LogInSource "x"
            // sends SourceUserId as "" and LogInSource as "x". When both are null or empty,
            // neither key is sent.
            loginMap.put(AppConstant.LOGIN_API_KEYS.SourceUserId.getKey(), model.SourceUserId);
            loginMap.put(AppConstant.LOGIN_API_KEYS.LogInSource.getKey(), model.LogInSource);
        }
        // Prints only the key set, without a trailing newline, to standard output; the values,
        // including the password, do not appear.
        System.out.print("Login dat------->" + loginMap.keySet());
        return loginMap;
    }

    /**
     * The model is ignored and the returned map is empty, so the request carries no parameters; it
     * is a new HashMap, so the caller can still add to it.
     */
    public static Map<String, String> getTermAndConditionRequesttMap(TermConditionModel model) {

        return new HashMap<>();
    }

    /**
     * Forgot-password request keyed by user name and store id.
     */
    public static Map<String, String> getForgotRequesttMap(ForgotPasswordModel model) {

        Map<String, String> forgotMap = new HashMap<>();

        forgotMap.put(AppConstant.FORGOT_API_KEYS.USERNAME.getKey(), model.UserName);
        forgotMap.put(AppConstant.FORGOT_API_KEYS.StoreId.getKey(), model.StoreId);

        return forgotMap;
    }

    /**
     * Single-entry map holding the email address to verify.
     */
    public static Map<String, String> getVerifyEmailRequesttMap(VerifyEmailModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.VERIFY_EMAIL_API_KEYS.EmailId.getKey(), model.EmailId);

        return requestMap;
    }

    /**
     * Edit-review parameters; unlike getAddReviewRequesttMap, these carry the review id and no
     * store id.
     */
    public static Map<String, String> getEditReviewRequesttMap(EditReviewModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.ReviewId.getKey(), model.ReviewId);
        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.ReviewTitle.getKey(), model.ReviewTitle);
        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.ReviewTxt.getKey(), model.ReviewTxt);
        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.ReviewRating.getKey(), model.ReviewRating);
        requestMap.put(AppConstant.EDIT_REVIEW_API_KEYS.userId.getKey(), model.userId);

        return requestMap;
    }

    /**
     * Add-review parameters; the rating is passed as the model's string unchanged, so any range
     * check must happen before this call.
     */
    public static Map<String, String> getAddReviewRequesttMap(AddReviewModel model) {
        Map<String, String> requestMap = new HashMap<>();


        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.ReviewTitle.getKey(), model.ReviewTitle);
        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.ReviewTxt.getKey(), model.ReviewTxt);
        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.UserId.getKey(), model.UserId);
        requestMap.put(AppConstant.ADD_REVIEW_API_KEYS.ReviewRating.getKey(), model.ReviewRating);

        return requestMap;
    }

    /**
     * Cancels one order line: the status id and order id come from the productCount item, while
     * the store id comes from the app-wide AppConstant.StoreId rather than from the item.
     */
    public static Map<String, String> getorderCancelRequestMap(ViewMyOrderModel.productCount prouctCounnt) {
        Map<String, String> cancelOrderMap = new HashMap<>();


        cancelOrderMap.put(AppConstant.ORDER_CANCEL_API_KEYS.CurrentStatusId.getKey(), prouctCounnt.getOrderStatusId());
        cancelOrderMap.put(AppConstant.ORDER_CANCEL_API_KEYS.OrderId.getKey(), prouctCounnt.getOrderId());
        cancelOrderMap.put(AppConstant.ORDER_CANCEL_API_KEYS.StoreId.getKey(), AppConstant.StoreId);


        return cancelOrderMap;
    }


    /**
     * Requests the categories a user has selected, keyed by store and user id;
     * getNotificationCatRequesttMap accepts the same model type but sends nothing.
     */
    public static Map<String, String> getNotificationCatSelectedRequesttMap(NotificationCategoryModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.NOTIFICATION_CAT_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.NOTIFICATION_CAT_API_KEYS.UserId.getKey(), model.UserId);

        return requestMap;
    }


    /**
     * Ignores the model and returns a new empty map.
     */
    public static Map<String, String> getNotificationCatRequesttMap(NotificationCategoryModel model) {
        return new HashMap<>();
    }

    /**
     * Logs the whole model as JSON, then sends the toString output of model.order as the single
     * Notification parameter. A null model.order makes that toString call throw
     * NullPointerException.
     */
    public static Map<String, String> getNotificationSaveCatRequesttMap(NotificationCategorySaveModel model) {

        Log.d("NOTIFICATION KEYS", new Gson().toJson(model));
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.Notification.getKey(), model.order.toString());


        return requestMap;
    }


    /**
     * The store id is always sent; the user id is sent only when non-null, so an empty string is
     * still sent, while null omits the key.
     */
    public static Map<String, String> getCredentialRequesttMap(CredentialModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.CREDENTIAL_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            requestMap.put(AppConstant.CREDENTIAL_API_KEYS.UserId.getKey(), model.UserId);

        return requestMap;
    }

    public static Map<String, String> getAPPSettingsRequesttMap(GetAPPSettingsModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.GETAPPSETTINGS_API_KEYS.StoreId.getKey(), model.StoreId);

        // Whether userid is sent depends on Utility.isUserLoggedIn evaluated on the static
        // globalclass, not on whether model.userid holds a value.
        if (Utility.isUserLoggedIn(globalclass)) {
            requestMap.put(AppConstant.GETAPPSETTINGS_API_KEYS.userid.getKey(), model.userid);
        }

        return requestMap;
    }


    /**
     * Coupon validation parameters; OrderValue goes out as the model's string, so the caller
     * decides how the amount is formatted.
     */
    public static Map<String, String> getValidateCouponRequesttMap(ValidateCouponModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.COUPON_CODE_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.COUPON_CODE_API_KEYS.UserId.getKey(), model.UserId);
        requestMap.put(AppConstant.COUPON_CODE_API_KEYS.OrderValue.getKey(), model.OrderValue);
        requestMap.put(AppConstant.COUPON_CODE_API_KEYS.CouponCode.getKey(), model.CouponCode);

        return requestMap;
    }


    public static Map<String, String> getContactRequesttMap(ContactUsModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.CONTACT_API_KEYS.STOREID.getKey(), model.StoreId);
        // The user id is added only when Utility.isUserFBLoggedIn passes on
        // AppConstant.GlobalClass, and its key name comes from DEAL_API_KEYS rather than
        // CONTACT_API_KEYS.
        if (Utility.isUserFBLoggedIn(AppConstant.GlobalClass)) {
            requestMap.put(AppConstant.DEAL_API_KEYS.UserId.getKey(), model.UserId);
        }

        return requestMap;
    }


    /**
     * Paged notification list; the store id key name comes from NOTIFICATION_CAT_API_KEYS, while
     * the other three come from NOTIFICATION_LIST_API_KEYS.
     */
    public static Map<String, String> getNotificationRequesttMap(NotificationListModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.NOTIFICATION_CAT_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.NOTIFICATION_LIST_API_KEYS.UserId.getKey(), model.UserId);
        requestMap.put(AppConstant.NOTIFICATION_LIST_API_KEYS.PageNumber.getKey(), model.PageNumber);
        requestMap.put(AppConstant.NOTIFICATION_LIST_API_KEYS.PageSize.getKey(), model.PageSize);

        return requestMap;
    }

    /**
     * Every one of the thirteen fields is converted with toString, so a null in any of them throws
     * NullPointerException before the map is returned; the caller must set all of them.
     */
    public static Map<String, String> getAddressRequesttMap(AddressValidatorModel model) {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.StoreId.getKey(), model.StoreId.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.UserId.getKey(), model.UserId.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.FirstName.getKey(), model.FirstName.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.LastName.getKey(), model.LastName.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.City.getKey(), model.City.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Address2.getKey(), model.Address2.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Address.getKey(), model.Address.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.CountryId.getKey(), model.CountryId.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.State.getKey(), model.State.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Zip.getKey(), model.Zip.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.Phone.getKey(), model.Phone.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.IsSave.getKey(), model.IsSave.toString());
        requestMap.put(AppConstant.ADDRESS_VALIDATOR_API_KEYS.ItemsCost.getKey(), model.ItemsCost.toString());
        // Logs the complete map, including name, address and phone values, under the ADDRESS
        // PARAMS tag.
        Log.d("ADDRESS PARAMS", requestMap.toString());
        return requestMap;
    }


    /**
     * Sends the whole order as one txtjson parameter holding the toString output of model.order,
     * so the server receives whatever text that object renders; a null order throws
     * NullPointerException.
     */
    public static Map<String, String> getAddOrderRequesttMap(AddOrderModel model) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(AppConstant.ADD_ORDER_API_KEYS.txtjson.getKey(), model.order.toString());

        return requestMap;
    }

    /**
     * Copies every profile field unconditionally, so a field left null is sent as a null value
     * rather than left out; the log line records only a fixed message.
     */
    public static Map<String, String> getEditProfileRequesttMap(EditProfilelModel model) {
        Log.d("PARAMS FOR EDIT PROFILE", "Building edit profile parameters");
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.authenticationID.getKey(), model.authenticationID);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.FirstName.getKey(), model.FirstName);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.LastName.getKey(), model.LastName);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.EmailId.getKey(), model.EmailId);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.ContactNumber.getKey(), model.ContactNumber);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.dateofBirth.getKey(), model.dateofBirth);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.Gender.getKey(), model.Gender);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.Address.getKey(), model.Address);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.Address2.getKey(), model.Address2);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.CountryId.getKey(), model.CountryId);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.StateName.getKey(), model.StateName);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.RegionId.getKey(), model.RegionId);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.City.getKey(), model.City);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.ZipCode.getKey(), model.ZipCode);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.UserLoyalityCardNo.getKey(), model.UserLoyalityCardNo);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.UserImage.getKey(), model.UserImage);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.DeviceType.getKey(), model.DeviceType);
        requestMap.put(AppConstant.EDIT_PROFILE_API_KEYS.IsProfileUpdated.getKey(), model.IsProfileUpdated);


        return requestMap;
    }

    /**
     * Pairs the authentication id with the image value as a plain string entry, so the image must
     * already be in string form before this call; the log line is a fixed message.
     */
    public static Map<String, String> getUploadImageRequesttMap(UploadImageModel model) {
        Log.d("PARAMS FOR UPLOAD", "Building upload image parameters");
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.UPLOAD_IMAGE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        requestMap.put(AppConstant.UPLOAD_IMAGE_API_KEYS.UserImage.getKey(), model.UserImage);


        return requestMap;
    }

    /**
     * Account lookup; the model's UserId field is stored under the key named by userID.
     */
    public static Map<String, String> getMyAccountRequesttMap(MyAccountModel model) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(AppConstant.MY_ACCOUNT_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.MY_ACCOUNT_API_KEYS.userID.getKey(), model.UserId);


        return requestMap;
    }

    /**
     * Cart synchronization. ProductIds and ProductQuantities are each passed as a single string
     * built by the caller, and this method does not check that the two correspond. The unique id
     * is sent alongside them.
     */
    public static Map<String, String> getSynchronizationRequesttMap(SynchronizationModel model) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(AppConstant.Synchronization_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.Synchronization_API_KEYS.ProductIds.getKey(), model.ProductIds);
        requestMap.put(AppConstant.Synchronization_API_KEYS.ProductQuantities.getKey(), model.ProductQuantities);
        requestMap.put(AppConstant.Synchronization_API_KEYS.UniqueId.getKey(), model.UniqueId);
        return requestMap;
    }

    /**
     * Uses the same keys and the same social-login rule as getLoginRequesttMap, but reads the
     * email from model.EmailId. The two builders are separate copies, so a change to one is not
     * reflected in the other.
     */
    public static Map<String, String> getSignInSignUpRequesttMap(SignInSignUpModel model) {

        Map<String, String> loginMap = new HashMap<>();

        loginMap.put(AppConstant.LOGIN_API_KEYS.EMAIL.getKey(), model.EmailId);
        loginMap.put(AppConstant.LOGIN_API_KEYS.PASSWORD.getKey(), model.password);
        loginMap.put(AppConstant.LOGIN_API_KEYS.DEVICE_ID.getKey(), model.DeviceId);
        loginMap.put(AppConstant.LOGIN_API_KEYS.DEVICE_TYPE.getKey(), model.DeviceType);
        loginMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), model.StoreId);
        // Social login fields are only sent when a source is present
        if ((!TextUtils.isEmpty(model.SourceUserId)) || (!TextUtils.isEmpty(model.LogInSource))) {
            loginMap.put(AppConstant.LOGIN_API_KEYS.SourceUserId.getKey(), model.SourceUserId);
            loginMap.put(AppConstant.LOGIN_API_KEYS.LogInSource.getKey(), model.LogInSource);
        }
        System.out.print("Login dat------->" + loginMap.keySet());
        return loginMap;
    }

    /**
     * Loyalty lookup by store and user id.
     */
    public static Map<String, String> getLoyaltyRequesttMap(LoyalityModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.LOYALTY_API_KEYS.STOREID.getKey(), model.StoreId);
        requestMap.put(AppConstant.LOYALTY_API_KEYS.USERID.getKey(), model.UserId);


        return requestMap;
    }

    /**
     * Paged event-description request for one event id.
     */
    public static Map<String, String> getEventDescRequesttMap(EventPromotionDescModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.EVENT_DESC_API_KEYS.STOREID.getKey(), model.StoreId);
        requestMap.put(AppConstant.EVENT_DESC_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        requestMap.put(AppConstant.EVENT_DESC_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        requestMap.put(AppConstant.EVENT_DESC_API_KEYS.EVENTID.getKey(), model.eventId);

        return requestMap;
    }


    /**
     * Deal list: page, size and store are always sent. The user id is added only when
     * Utility.isUserFBLoggedIn passes; otherwise only a debug line is logged and the key is
     * absent.
     */
    public static Map<String, String> getDealRequesttMap(ProductModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.DEAL_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        requestMap.put(AppConstant.DEAL_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        requestMap.put(AppConstant.DEAL_API_KEYS.STOREID.getKey(), model.StoreId);
        if (Utility.isUserFBLoggedIn(AppConstant.GlobalClass))
            requestMap.put(AppConstant.DEAL_API_KEYS.UserId.getKey(), model.UserId);
        else
            Log.d("DEAL PARAM LOGGEDIN ", "False");

        return requestMap;
    }

    /**
     * Paged review list for one product in one store.
     */
    public static Map<String, String> getReviewListRequesttMap(GetReviewModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.GET_REVIEW_API_KEYS.PageNumber.getKey(), model.PageNumber);
        requestMap.put(AppConstant.GET_REVIEW_API_KEYS.PageSize.getKey(), model.PageSize);
        requestMap.put(AppConstant.GET_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        requestMap.put(AppConstant.GET_REVIEW_API_KEYS.StoreId.getKey(), model.StoreId);

        return requestMap;
    }

    /**
     * Add-favorite key names all come from ADD_FAVORITE_API_KEYS, unlike the remove builder, which
     * borrows the product-detail key names.
     */
    public static Map<String, String> getAddfavRequesttMap(AddFavoriteModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.ADD_FAVORITE_API_KEYS.ProductId.getKey(), model.ProductId);
        requestMap.put(AppConstant.ADD_FAVORITE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        requestMap.put(AppConstant.ADD_FAVORITE_API_KEYS.TabName.getKey(), model.TabName);
        requestMap.put(AppConstant.ADD_FAVORITE_API_KEYS.StoreId.getKey(), model.StoreId);


        return requestMap;
    }

    /**
     * page_name is compared with R.string resource ids as ints, so callers must pass the id
     * itself, such as R.string.page_search_wine, not the resolved text.
     */
    public static Map<String, String> getBeerRequesttMap(ProductModel model, int page_name) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.SERACH_BEER_API_KEYS.StoreId.getKey(), model.StoreId);
        // The user id needs both a passing Utility.isUserFBLoggedIn check and a non-null
        // model.UserId, and its key name comes from DEAL_API_KEYS.
        if (Utility.isUserFBLoggedIn(AppConstant.GlobalClass) && model.UserId != null) {
            requestMap.put(AppConstant.DEAL_API_KEYS.UserId.getKey(), model.UserId);
        }

        // Barcode search uses value range and product name; other searches use the filter fields
        if (page_name == R.string.page_search_Barcode) {
            // The barcode search sends a value range and puts the model's ProductName under the
            // ProductNameSearch key; it sends no type, size, price or text filters.
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PageNumber.getKey(), model.PageNumber);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PageSize.getKey(), model.PageSize);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.Maxvalue.getKey(), model.Maxvalue);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.MinValue.getKey(), model.MinValue);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.ProductNameSearch.getKey(), model.ProductName);
        } else {
            // Every page id other than the barcode one takes this branch and sends the type, size,
            // price range and search text filters.
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PageNumber.getKey(), model.PageNumber);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PageSize.getKey(), model.PageSize);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.TypeName.getKey(), model.TypeName);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.Size.getKey(), model.Size);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PriceMax.getKey(), model.PriceMax);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.PriceMin.getKey(), model.PriceMin);
            requestMap.put(AppConstant.SERACH_BEER_API_KEYS.SearchText.getKey(), model.SearchText);

            // Only the wine page adds subcategory, country and region; for any other non-barcode
            // page, these keys are absent even when the model holds values for them.
            if (page_name == R.string.page_search_wine) {
                requestMap.put(AppConstant.SERACH_BEER_API_KEYS.subCatId2.getKey(), model.subCatId2);
                requestMap.put(AppConstant.SERACH_BEER_API_KEYS.Country.getKey(), model.Country);
                requestMap.put(AppConstant.SERACH_BEER_API_KEYS.Region.getKey(), model.Region);

            }
        }

        // Logs the whole model as JSON rather than the built map, so the log also shows fields
        // that were not sent.
        Log.d("FIND PRODUCT PARAMS", new Gson().toJson(model));
        return requestMap;
    }

    /**
     * Paged order history for one user in one store; the log line writes fixed text, not the map.
     */
    public static Map<String, String> getViewMyOrderRequesttMap(ViewMyOrderModel model) {

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.VIEW_MY_ORDER_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        requestMap.put(AppConstant.VIEW_MY_ORDER_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        requestMap.put(AppConstant.VIEW_MY_ORDER_API_KEYS.STOREID.getKey(), model.StoreId);
        requestMap.put(AppConstant.VIEW_MY_ORDER_API_KEYS.USERID.getKey(), model.UserId);
        Log.d("loginMap.toString", "Order");
        return requestMap;
    }

    /**
     * Logs the model as JSON before building; the user id key is present only when model.UserId is
     * non-null.
     */
    public static Map<String, String> getEventRequesttMap(EventPromotionModel model) {
        Log.d("EVENT PARAMS", new Gson().toJson(model));

        Map<String, String> requestMap = new HashMap<>();

        requestMap.put(AppConstant.EVENT_API_KEYS.STOREID.getKey(), model.StoreId);
        requestMap.put(AppConstant.EVENT_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        requestMap.put(AppConstant.EVENT_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        if (model.UserId != null) {
            requestMap.put(AppConstant.EVENT_API_KEYS.UserId.getKey(), model.UserId);
        }

        return requestMap;
    }

    /**
     * Sign-up sends every field unconditionally, including the password and the image value; null
     * fields become null values in the map.
     */
    public static Map<String, String> getSignUpRequesttMap(SignUpModel model) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.EmailId.getKey(), model.EmailId);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.Password.getKey(), model.Password);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.dateofBirth.getKey(), model.dateofBirth);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.ContactNumber.getKey(), model.ContactNumber);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.UserLoyalityCardNo.getKey(), model.UserLoyalityCardNo);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.DeviceId.getKey(), model.DeviceId);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.DeviceType.getKey(), model.DeviceType);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.StoreId.getKey(), model.StoreId);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.FirstName.getKey(), model.FirstName);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.UserImage.getKey(), model.UserImage);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.LastName.getKey(), model.LastName);
        requestMap.put(AppConstant.SIGN_UP_API_KEYS.CountryId.getKey(), model.CountryId);
        return requestMap;
    }


}
