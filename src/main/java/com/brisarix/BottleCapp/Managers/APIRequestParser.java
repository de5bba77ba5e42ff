/*
 * Turns each request model into a flat string-to-string map of form parameters, with one static
 * method per kind of API call. Each method creates a new HashMap, puts model fields under key
 * names taken from the statically imported key enums by calling getKey(), and returns the map. The
 * caller then owns a map that no other call shares. Optional parameters are added only under a
 * check: a non-null field, non-empty social login fields, a logged-in test, or the page id. Most
 * fields are put without any check, so a null field becomes a null value, which HashMap accepts.
 */
package com.brisarix.BottleCapp.Managers;

import android.text.TextUtils;
import android.util.Log;

import com.brisarix.BottleCapp.Global.Globalclass;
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
import com.brisarix.BottleCapp.Model.SignInSignUpModel;
import com.brisarix.BottleCapp.Model.SignUpModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Model.TermConditionModel;
import com.brisarix.BottleCapp.Model.UploadImageModel;
import com.brisarix.BottleCapp.Model.ValidateCouponModel;
import com.brisarix.BottleCapp.Model.VerifyEmailModel;
import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import static com.brisarix.BottleCapp.Constants.AppConstant.*;

/**
 * Every method is static and builds its map from scratch, so the class is used without an instance
 * and one call's result is never changed by another call.
 */
public class APIRequestParser {
    /**
     * Static and package-visible, so code outside this class can set it. Within the class it is
     * only read, as the argument to Utility.isUserLoggedIn in getAPPSettingsRequesttMap.
     */
    static Globalclass globalclass;

    /**
     * Only the authentication id uses the remove-favorite key set. Product and store ids use the
     * same product-detail key constants as getProductDetailModelRequesttMap, so both requests name
     * those two parameters alike.
     */
    public static Map<String, String> getRemovefavRequesttMap(RemoveFavoriteModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(REMOVE_FAVORITE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        loginMap.put(PRODUCT_DETAIL_API_KEYS.ProductID.getKey(), model.ProductId);
        loginMap.put(PRODUCT_DETAIL_API_KEYS.StoreId.getKey(), model.StoreId);
        return loginMap;
    }

    public static Map<String, String> getProductDetailModelRequesttMap(ProductDetailModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(PRODUCT_DETAIL_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(PRODUCT_DETAIL_API_KEYS.ProductID.getKey(), model.ProductID);
        return loginMap;
    }

    /**
     * Builds the favorites listing request. Paging values are passed as the strings the model
     * holds, with no default or range check, so a null PageNumber or PageSize is sent as a null
     * value.
     */
    public static Map<String, String> getProductFavModelRequesttMap(ProductModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(FAVORITE_API_KEYS.STOREID.getKey(), model.StoreId);
        loginMap.put(FAVORITE_API_KEYS.userid.getKey(), model.userid);
        loginMap.put(FAVORITE_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        loginMap.put(FAVORITE_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        loginMap.put(FAVORITE_API_KEYS.TabName.getKey(), model.TabName);
        return loginMap;
    }

    /**
     * Takes email, password, device id, device type and store id unconditionally. The two social
     * login fields are added only under the check below.
     */
    public static Map<String, String> getLoginRequesttMap(LoginModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(LOGIN_API_KEYS.EMAIL.getKey(), model.userEmailId);
        loginMap.put(LOGIN_API_KEYS.PASSWORD.getKey(), model.password);
        loginMap.put(LOGIN_API_KEYS.DEVICE_ID.getKey(), model.DeviceId);
        loginMap.put(LOGIN_API_KEYS.DEVICE_TYPE.getKey(), model.DeviceType);
        loginMap.put(LOGIN_API_KEYS.STORED_ID.getKey(), model.StoreId);
        // TextUtils.isEmpty treats null and "" alike, and either non-empty field adds both keys.
        // For example, SourceUserId "abc" with LogInSource null puts LogInSource with a null
        // value. When both are empty or null, the map has exactly five entries.
        if (!TextUtils.isEmpty(model.SourceUserId) || !TextUtils.isEmpty(model.LogInSource)) {
            loginMap.put(LOGIN_API_KEYS.SourceUserId.getKey(), model.SourceUserId);
            loginMap.put(LOGIN_API_KEYS.LogInSource.getKey(), model.LogInSource);
        }
        // Prints only the key names, not the password or other values, and print adds no line
        // break.
        System.out.print("Login dat------->" + loginMap.keySet());
        return loginMap;
    }

    /**
     * Returns an empty map and never reads the model, so the request carries no parameters.
     */
    public static Map<String, String> getTermAndConditionRequesttMap(TermConditionModel model) {
        Map<String, String> termMap = new HashMap<>();
        return termMap;
    }

    public static Map<String, String> getForgotRequesttMap(ForgotPasswordModel model) {
        Map<String, String> forgotMap = new HashMap<>();
        forgotMap.put(FORGOT_API_KEYS.USERNAME.getKey(), model.UserName);
        forgotMap.put(FORGOT_API_KEYS.StoreId.getKey(), model.StoreId);
        return forgotMap;
    }

    public static Map<String, String> getVerifyEmailRequesttMap(VerifyEmailModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(VERIFY_EMAIL_API_KEYS.EmailId.getKey(), model.EmailId);
        return loginMap;
    }

    public static Map<String, String> getEditReviewRequesttMap(EditReviewModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(EDIT_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        loginMap.put(EDIT_REVIEW_API_KEYS.ReviewId.getKey(), model.ReviewId);
        loginMap.put(EDIT_REVIEW_API_KEYS.ReviewTitle.getKey(), model.ReviewTitle);
        loginMap.put(EDIT_REVIEW_API_KEYS.ReviewTxt.getKey(), model.ReviewTxt);
        loginMap.put(EDIT_REVIEW_API_KEYS.ReviewRating.getKey(), model.ReviewRating);
        loginMap.put(EDIT_REVIEW_API_KEYS.userId.getKey(), model.userId);

        return loginMap;
    }

    public static Map<String, String> getAddReviewRequesttMap(AddReviewModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(ADD_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        loginMap.put(ADD_REVIEW_API_KEYS.ReviewTitle.getKey(), model.ReviewTitle);
        loginMap.put(ADD_REVIEW_API_KEYS.ReviewTxt.getKey(), model.ReviewTxt);
        loginMap.put(ADD_REVIEW_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(ADD_REVIEW_API_KEYS.UserId.getKey(), model.UserId);
        loginMap.put(ADD_REVIEW_API_KEYS.ReviewRating.getKey(), model.ReviewRating);
        return loginMap;
    }

    /**
     * Takes one order entry from ViewMyOrderModel rather than a request model, reading its status
     * id and order id through getters. StoreId here is no field of the entry but the name brought
     * in by the static import from AppConstant, so every cancel request carries that same store
     * id.
     */
    public static Map<String, String> getorderCancelRequestMap(ViewMyOrderModel.productCount prouctCounnt) {
        Map<String, String> cancelOrderMap = new HashMap<>();
        cancelOrderMap.put(ORDER_CANCEL_API_KEYS.CurrentStatusId.getKey(), prouctCounnt.getOrderStatusId());
        cancelOrderMap.put(ORDER_CANCEL_API_KEYS.OrderId.getKey(), prouctCounnt.getOrderId());
        cancelOrderMap.put(ORDER_CANCEL_API_KEYS.StoreId.getKey(), StoreId);
        return cancelOrderMap;
    }

    /**
     * Unlike getNotificationCatRequesttMap, this variant sends store and user ids, so the server
     * can answer for one user.
     */
    public static Map<String, String> getNotificationCatSelectedRequesttMap(NotificationCategoryModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(NOTIFICATION_CAT_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(NOTIFICATION_CAT_API_KEYS.UserId.getKey(), model.UserId);
        return loginMap;
    }

    /**
     * Returns an empty map and never reads the model, so the category list request has no
     * parameters.
     */
    public static Map<String, String> getNotificationCatRequesttMap(NotificationCategoryModel model) {
        Map<String, String> loginMap = new HashMap<>();
        return loginMap;
    }


    /**
     * Logs the whole model as JSON at debug level before building the map. The map then holds one
     * parameter, the text of model.order.toString(). A null order throws NullPointerException.
     */
    public static Map<String, String> getNotificationSaveCatRequesttMap(NotificationCategorySaveModel model) {
        Log.d("NOTIFICATION KEYS", new Gson().toJson(model));
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(NOTIFICATION_CAT_SAVE_API_KEYS.Notification.getKey(), model.order.toString());
        return loginMap;
    }


    /**
     * The store id is always put. UserId is put only when it is non-null, so the map has one or
     * two entries. An empty string still counts as present and is sent.
     */
    public static Map<String, String> getCredentialRequesttMap(CredentialModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(CREDENTIAL_API_KEYS.StoreId.getKey(), model.StoreId);
        if (model.UserId != null) {
            loginMap.put(CREDENTIAL_API_KEYS.UserId.getKey(), model.UserId);
        }
        return loginMap;
    }

    /**
     * Whether userid is added depends on the login state from Utility.isUserLoggedIn, not on the
     * field's value. A logged-in user with a null userid therefore sends the key with a null
     * value.
     */
    public static Map<String, String> getAPPSettingsRequesttMap(GetAPPSettingsModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(GETAPPSETTINGS_API_KEYS.StoreId.getKey(), model.StoreId);
        if (Utility.isUserLoggedIn(globalclass)) {
            loginMap.put(GETAPPSETTINGS_API_KEYS.userid.getKey(), model.userid);
        }
        return loginMap;
    }

    public static Map<String, String> getValidateCouponRequesttMap(ValidateCouponModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(COUPON_CODE_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(COUPON_CODE_API_KEYS.UserId.getKey(), model.UserId);
        loginMap.put(COUPON_CODE_API_KEYS.OrderValue.getKey(), model.OrderValue);
        loginMap.put(COUPON_CODE_API_KEYS.CouponCode.getKey(), model.CouponCode);
        return loginMap;
    }

    /**
     * The user id goes under the deal key set's UserId name, the same name getDealRequesttMap
     * uses. It is added only when Utility.isUserFBLoggedIn returns true for GlobalClass. Otherwise
     * the map holds just the store id.
     */
    public static Map<String, String> getContactRequesttMap(ContactUsModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(CONTACT_API_KEYS.STOREID.getKey(), model.StoreId);
        if (Utility.isUserFBLoggedIn(GlobalClass)) {
            loginMap.put(DEAL_API_KEYS.UserId.getKey(), model.UserId);
        }
        return loginMap;
    }

    /**
     * The store id key comes from the notification category key set, while user id and paging keys
     * come from the notification list set. If two getKey() results were equal, the later put would
     * replace the earlier value.
     */
    public static Map<String, String> getNotificationRequesttMap(NotificationListModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(NOTIFICATION_CAT_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(NOTIFICATION_LIST_API_KEYS.UserId.getKey(), model.UserId);
        loginMap.put(NOTIFICATION_LIST_API_KEYS.PageNumber.getKey(), model.PageNumber);
        loginMap.put(NOTIFICATION_LIST_API_KEYS.PageSize.getKey(), model.PageSize);

        return loginMap;
    }

    /**
     * Calls toString on all thirteen fields, so each must be non-null. A single null field, such
     * as an empty Address2 left as null, throws NullPointerException before the map is returned.
     */
    public static Map<String, String> getAddressRequesttMap(AddressValidatorModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.StoreId.getKey(), model.StoreId.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.UserId.getKey(), model.UserId.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.FirstName.getKey(), model.FirstName.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.LastName.getKey(), model.LastName.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.City.getKey(), model.City.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.Address2.getKey(), model.Address2.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.Address.getKey(), model.Address.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.CountryId.getKey(), model.CountryId.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.State.getKey(), model.State.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.Zip.getKey(), model.Zip.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.Phone.getKey(), model.Phone.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.IsSave.getKey(), model.IsSave.toString());
        loginMap.put(ADDRESS_VALIDATOR_API_KEYS.ItemsCost.getKey(), model.ItemsCost.toString());
        // Writes the full map to the debug log, including the name, address and phone values.
        Log.d("ADDRESS PARAMS", loginMap.toString());
        return loginMap;
    }

    /**
     * The whole order goes as one parameter: the server receives whatever model.order.toString()
     * produces under the txtjson key. A null order throws NullPointerException.
     */
    public static Map<String, String> getAddOrderRequesttMap(AddOrderModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(ADD_ORDER_API_KEYS.txtjson.getKey(), model.order.toString());
        return loginMap;

    }


    /**
     * Puts all nineteen profile fields with no null check. A field the user left unset is sent as
     * a null value rather than being dropped from the map.
     */
    public static Map<String, String> getEditProfileRequesttMap(EditProfilelModel model) {
        // This logs a fixed label, not the profile fields.
        Log.d("PARAMS FOR EDIT PROFILE", "EditProfile");
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(EDIT_PROFILE_API_KEYS.authenticationID.getKey(), model.authenticationID);
        loginMap.put(EDIT_PROFILE_API_KEYS.FirstName.getKey(), model.FirstName);
        loginMap.put(EDIT_PROFILE_API_KEYS.LastName.getKey(), model.LastName);
        loginMap.put(EDIT_PROFILE_API_KEYS.EmailId.getKey(), model.EmailId);
        loginMap.put(EDIT_PROFILE_API_KEYS.ContactNumber.getKey(), model.ContactNumber);
        loginMap.put(EDIT_PROFILE_API_KEYS.dateofBirth.getKey(), model.dateofBirth);
        loginMap.put(EDIT_PROFILE_API_KEYS.Gender.getKey(), model.Gender);
        loginMap.put(EDIT_PROFILE_API_KEYS.Address.getKey(), model.Address);
        loginMap.put(EDIT_PROFILE_API_KEYS.Address2.getKey(), model.Address2);
        loginMap.put(EDIT_PROFILE_API_KEYS.CountryId.getKey(), model.CountryId);
        loginMap.put(EDIT_PROFILE_API_KEYS.StateName.getKey(), model.StateName);
        loginMap.put(EDIT_PROFILE_API_KEYS.RegionId.getKey(), model.RegionId);
        loginMap.put(EDIT_PROFILE_API_KEYS.City.getKey(), model.City);
        loginMap.put(EDIT_PROFILE_API_KEYS.ZipCode.getKey(), model.ZipCode);
        loginMap.put(EDIT_PROFILE_API_KEYS.UserLoyalityCardNo.getKey(), model.UserLoyalityCardNo);
        loginMap.put(EDIT_PROFILE_API_KEYS.UserImage.getKey(), model.UserImage);
        loginMap.put(EDIT_PROFILE_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(EDIT_PROFILE_API_KEYS.DeviceType.getKey(), model.DeviceType);
        loginMap.put(EDIT_PROFILE_API_KEYS.IsProfileUpdated.getKey(), model.IsProfileUpdated);

        return loginMap;
    }

    /**
     * UserImage is passed through as the string the model holds. This method neither encodes nor
     * checks it.
     */
    public static Map<String, String> getUploadImageRequesttMap(UploadImageModel model) {
        // This logs a fixed label, not the authentication id or image.
        Log.d("PARAMS FOR UPLOAD", "UploadImage");

        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(UPLOAD_IMAGE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        loginMap.put(UPLOAD_IMAGE_API_KEYS.UserImage.getKey(), model.UserImage);
        return loginMap;
    }

    /**
     * The user id is put under the userID key name, spelled as in the key enum rather than as in
     * the model field.
     */
    public static Map<String, String> getMyAccountRequesttMap(MyAccountModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(MY_ACCOUNT_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(MY_ACCOUNT_API_KEYS.userID.getKey(), model.UserId);
        return loginMap;
    }

    /**
     * ProductIds and ProductQuantities are each a single string. Matching each id to its quantity
     * depends entirely on how the caller built the two strings, since this method neither splits
     * nor compares them.
     */
    public static Map<String, String> getSynchronizationRequesttMap(SynchronizationModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(Synchronization_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(Synchronization_API_KEYS.ProductIds.getKey(), model.ProductIds);
        loginMap.put(Synchronization_API_KEYS.ProductQuantities.getKey(), model.ProductQuantities);
        loginMap.put(Synchronization_API_KEYS.UniqueId.getKey(), model.UniqueId);
        return loginMap;
    }

    /**
     * Uses the same LOGIN_API_KEYS as getLoginRequesttMap, so both requests name their parameters
     * alike. The difference is that the email comes from the model's EmailId field. The social
     * login rule is the same: either non-empty field adds both keys.
     */
    public static Map<String, String> getSignInSignUpRequesttMap(SignInSignUpModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(LOGIN_API_KEYS.EMAIL.getKey(), model.EmailId);
        loginMap.put(LOGIN_API_KEYS.PASSWORD.getKey(), model.password);
        loginMap.put(LOGIN_API_KEYS.DEVICE_ID.getKey(), model.DeviceId);
        loginMap.put(LOGIN_API_KEYS.DEVICE_TYPE.getKey(), model.DeviceType);
        loginMap.put(LOGIN_API_KEYS.STORED_ID.getKey(), model.StoreId);
        if (!TextUtils.isEmpty(model.SourceUserId) || !TextUtils.isEmpty(model.LogInSource)) {
            loginMap.put(LOGIN_API_KEYS.SourceUserId.getKey(), model.SourceUserId);
            loginMap.put(LOGIN_API_KEYS.LogInSource.getKey(), model.LogInSource);
        }
        System.out.print("Login dat------->" + loginMap.keySet());
        return loginMap;
    }


    /**
     * Builds the loyalty request from store id and user id only. Both are put even when null.
     */
    public static Map<String, String> getLoyaltyRequesttMap(LoyalityModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(LOYALTY_API_KEYS.STOREID.getKey(), model.StoreId);
        loginMap.put(LOYALTY_API_KEYS.USERID.getKey(), model.UserId);
        return loginMap;
    }

    /**
     * Pairs the event id with paging values, so the server returns one page of that event's
     * details. All four are put even when null.
     */
    public static Map<String, String> getEventDescRequesttMap(EventPromotionDescModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(EVENT_DESC_API_KEYS.STOREID.getKey(), model.StoreId);
        loginMap.put(EVENT_DESC_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        loginMap.put(EVENT_DESC_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        loginMap.put(EVENT_DESC_API_KEYS.EVENTID.getKey(), model.eventId);

        return loginMap;
    }

    /**
     * Paging and store id are always sent. The user id is added only for a user that
     * Utility.isUserFBLoggedIn accepts.
     */
    public static Map<String, String> getDealRequesttMap(ProductModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(DEAL_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        loginMap.put(DEAL_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        loginMap.put(DEAL_API_KEYS.STOREID.getKey(), model.StoreId);

        if (Utility.isUserFBLoggedIn(GlobalClass)) {
            loginMap.put(DEAL_API_KEYS.UserId.getKey(), model.UserId);
        } else {
            // Records at debug level that the request is going out without a user id.
            Log.d("DEAL PARAM LOGGEDIN ", "False");
        }
        return loginMap;
    }

    /**
     * Asks for one page of a product's reviews in a store. None of the four values is checked.
     */
    public static Map<String, String> getReviewListRequesttMap(GetReviewModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(GET_REVIEW_API_KEYS.PageNumber.getKey(), model.PageNumber);
        loginMap.put(GET_REVIEW_API_KEYS.PageSize.getKey(), model.PageSize);
        loginMap.put(GET_REVIEW_API_KEYS.ProductId.getKey(), model.ProductId);
        loginMap.put(GET_REVIEW_API_KEYS.StoreId.getKey(), model.StoreId);
        return loginMap;
    }

    /**
     * TabName is sent as given, with the product, authentication and store ids, and all four are
     * put even when null.
     */
    public static Map<String, String> getAddfavRequesttMap(AddFavoriteModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(ADD_FAVORITE_API_KEYS.ProductId.getKey(), model.ProductId);
        loginMap.put(ADD_FAVORITE_API_KEYS.AuthenticationId.getKey(), model.AuthenticationId);
        loginMap.put(ADD_FAVORITE_API_KEYS.TabName.getKey(), model.TabName);
        loginMap.put(ADD_FAVORITE_API_KEYS.StoreId.getKey(), model.StoreId);
        return loginMap;
    }

    /**
     * page_name is compared by value with string resource ids, so the caller must pass the
     * R.string constant itself. A resolved string or a different id does not match and falls to
     * the general branch.
     */
    public static Map<String, String> getBeerRequesttMap(ProductModel model, int page_name) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(SERACH_BEER_API_KEYS.StoreId.getKey(), model.StoreId);
        // The user id needs both a positive Utility.isUserFBLoggedIn check and a non-null
        // model.UserId, so a logged-in user with no id sends no user key.
        if (Utility.isUserFBLoggedIn(GlobalClass) && model.UserId != null) {
            loginMap.put(DEAL_API_KEYS.UserId.getKey(), model.UserId);
        }
        // The barcode search sends paging, the min and max values and the product name, which goes
        // under the ProductNameSearch key. That makes six keys without a user id. It sends no
        // type, size or text filters.
        if (page_name == R.string.page_search_Barcode) {
            loginMap.put(SERACH_BEER_API_KEYS.PageNumber.getKey(), model.PageNumber);
            loginMap.put(SERACH_BEER_API_KEYS.PageSize.getKey(), model.PageSize);
            loginMap.put(SERACH_BEER_API_KEYS.Maxvalue.getKey(), model.Maxvalue);
            loginMap.put(SERACH_BEER_API_KEYS.MinValue.getKey(), model.MinValue);
            loginMap.put(SERACH_BEER_API_KEYS.ProductNameSearch.getKey(), model.ProductName);

        } else {
            // Every other page sends paging, type, size, price range and search text. For example,
            // with page_name equal to R.string.page_search_wine and no user id, the block below
            // adds three more keys, giving eleven.
            loginMap.put(SERACH_BEER_API_KEYS.PageNumber.getKey(), model.PageNumber);
            loginMap.put(SERACH_BEER_API_KEYS.PageSize.getKey(), model.PageSize);
            loginMap.put(SERACH_BEER_API_KEYS.TypeName.getKey(), model.TypeName);
            loginMap.put(SERACH_BEER_API_KEYS.Size.getKey(), model.Size);
            loginMap.put(SERACH_BEER_API_KEYS.PriceMax.getKey(), model.PriceMax);
            loginMap.put(SERACH_BEER_API_KEYS.PriceMin.getKey(), model.PriceMin);
            loginMap.put(SERACH_BEER_API_KEYS.SearchText.getKey(), model.SearchText);
            // Only the wine page adds the subcategory, country and region filters. Any other
            // non-barcode page stops at the common filters.
            if (page_name == R.string.page_search_wine) {
                loginMap.put(SERACH_BEER_API_KEYS.subCatId2.getKey(), model.subCatId2);
                loginMap.put(SERACH_BEER_API_KEYS.Country.getKey(), model.Country);
                loginMap.put(SERACH_BEER_API_KEYS.Region.getKey(), model.Region);
            }
        }

        // Logs the whole model as JSON, not the map, so it shows fields that this page did not
        // send.
        Log.d("FIND PRODUCT PARAMS", new Gson().toJson(model));
        return loginMap;
    }

    /**
     * Asks for one page of the user's orders in a store. Paging strings are sent as the model
     * holds them.
     */
    public static Map<String, String> getViewMyOrderRequesttMap(ViewMyOrderModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(VIEW_MY_ORDER_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        loginMap.put(VIEW_MY_ORDER_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        loginMap.put(VIEW_MY_ORDER_API_KEYS.STOREID.getKey(), model.StoreId);
        loginMap.put(VIEW_MY_ORDER_API_KEYS.USERID.getKey(), model.UserId);

        // Logs a fixed label, not the map contents.
        Log.d("loginMap.toString", "Order");
        return loginMap;
    }

    /**
     * Logs the model as JSON before building the map, so the log entry is written even for a model
     * whose fields are null.
     */
    public static Map<String, String> getEventRequesttMap(EventPromotionModel model) {
        Log.d("EVENT PARAMS", new Gson().toJson(model));
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(EVENT_API_KEYS.STOREID.getKey(), model.StoreId);
        loginMap.put(EVENT_API_KEYS.PAGENUMBER.getKey(), model.PageNumber);
        loginMap.put(EVENT_API_KEYS.PAGESIZE.getKey(), model.PageSize);
        // UserId is added only when non-null. An event list request for a guest therefore has
        // three entries.
        if (model.UserId != null) {
            loginMap.put(EVENT_API_KEYS.UserId.getKey(), model.UserId);
        }
        return loginMap;
    }

    /**
     * Puts all twelve sign-up fields, including the password, with no null check or validation.
     * Any required-field rule must be enforced before this call or by the server.
     */
    public static Map<String, String> getSignUpRequesttMap(SignUpModel model) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put(SIGN_UP_API_KEYS.EmailId.getKey(), model.EmailId);
        loginMap.put(SIGN_UP_API_KEYS.Password.getKey(), model.Password);
        loginMap.put(SIGN_UP_API_KEYS.dateofBirth.getKey(), model.dateofBirth);
        loginMap.put(SIGN_UP_API_KEYS.ContactNumber.getKey(), model.ContactNumber);
        loginMap.put(SIGN_UP_API_KEYS.UserLoyalityCardNo.getKey(), model.UserLoyalityCardNo);
        loginMap.put(SIGN_UP_API_KEYS.DeviceId.getKey(), model.DeviceId);
        loginMap.put(SIGN_UP_API_KEYS.DeviceType.getKey(), model.DeviceType);
        loginMap.put(SIGN_UP_API_KEYS.StoreId.getKey(), model.StoreId);
        loginMap.put(SIGN_UP_API_KEYS.FirstName.getKey(), model.FirstName);
        loginMap.put(SIGN_UP_API_KEYS.UserImage.getKey(), model.UserImage);
        loginMap.put(SIGN_UP_API_KEYS.LastName.getKey(), model.LastName);
        loginMap.put(SIGN_UP_API_KEYS.CountryId.getKey(), model.CountryId);

        return loginMap;
    }


}
