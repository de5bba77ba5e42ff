/*
 * Builds POST requests for the server endpoints the app uses, sends them through the RequestData
 * helper, and passes each reply to a singleton observer for the screen that asked. Most public
 * make… methods store the caller's context, rebuild the shared full-screen loading dialog, and
 * turn a model into a string parameter map, usually with APIRequestParser. A private builder then
 * fills a RequestData with the GetApi path appended to AppConstant.BASE_URL, plus the names of the
 * success and error handler methods on this manager, given as plain strings. Those handlers parse
 * the reply (with APIResponseParser, with Gson, or not at all) and call raiseNotification on the
 * matching observer, passing null on failure. Where one endpoint serves several screens, a screen
 * key or a flag chooses the handler pair, and so the observer that gets the answer.
 */
package com.brisarix.BottleCapp.Managers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.GetApi;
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
import com.brisarix.BottleCapp.Model.FeedbackModel;
import com.brisarix.BottleCapp.Model.ForgotPasswordModel;
import com.brisarix.BottleCapp.Model.GetAPPSettingsModel;
import com.brisarix.BottleCapp.Model.GetReviewModel;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Model.InsertRewardRedemptionModel;
import com.brisarix.BottleCapp.Model.InsertUserInviteModel;
import com.brisarix.BottleCapp.Model.LoginModel;
import com.brisarix.BottleCapp.Model.LoyalityModel;
import com.brisarix.BottleCapp.Model.MyAccountModel;
import com.brisarix.BottleCapp.Model.NotificationCategoryModel;
import com.brisarix.BottleCapp.Model.NotificationCategorySaveModel;
import com.brisarix.BottleCapp.Model.NotificationListModel;
import com.brisarix.BottleCapp.Model.NotificationStatusModel;
import com.brisarix.BottleCapp.Model.ProductDetailModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.ProductSearchModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Model.SignUpModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Model.TermConditionModel;
import com.brisarix.BottleCapp.Model.UploadImageModel;
import com.brisarix.BottleCapp.Model.ValidateCouponModel;
import com.brisarix.BottleCapp.Model.VerifyEmailModel;
import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.Observer.AddFavoriteDetailObserver;
import com.brisarix.BottleCapp.Observer.AddFavoriteObserver;
import com.brisarix.BottleCapp.Observer.AddOrderObserver;
import com.brisarix.BottleCapp.Observer.AddOrderObserverPayment;
import com.brisarix.BottleCapp.Observer.AddressValidatorEditProfileObserver;
import com.brisarix.BottleCapp.Observer.AddressValidatorObserver;
import com.brisarix.BottleCapp.Observer.ContactObserver;
import com.brisarix.BottleCapp.Observer.ContactPaymentObserver;
import com.brisarix.BottleCapp.Observer.ContactSpinnerObserver;
import com.brisarix.BottleCapp.Observer.CredentialObserver;
import com.brisarix.BottleCapp.Observer.DealObserver;
import com.brisarix.BottleCapp.Observer.EditProfileObserver;
import com.brisarix.BottleCapp.Observer.EditReviewObserver;
import com.brisarix.BottleCapp.Observer.EventObserver;
import com.brisarix.BottleCapp.Observer.EventObserverHome;
import com.brisarix.BottleCapp.Observer.EventObserverList;
import com.brisarix.BottleCapp.Observer.EventObserverSearch;
import com.brisarix.BottleCapp.Observer.FavoriteObserver;
import com.brisarix.BottleCapp.Observer.ForgotObserver;
import com.brisarix.BottleCapp.Observer.GetAPPSettingsObserver;
import com.brisarix.BottleCapp.Observer.GetBranchObserver;
import com.brisarix.BottleCapp.Observer.GetCatagoriesObserver;
import com.brisarix.BottleCapp.Observer.GetCouponsListObserver;
import com.brisarix.BottleCapp.Observer.GetDiscountsObserver;
import com.brisarix.BottleCapp.Observer.GetReferralInfoObserver;
import com.brisarix.BottleCapp.Observer.GetRewardChallengesObserver;
import com.brisarix.BottleCapp.Observer.GetRewardFeedObserver;
import com.brisarix.BottleCapp.Observer.GetRewardLeaderBoardObserver;
import com.brisarix.BottleCapp.Observer.GetRewardProductsObserver;
import com.brisarix.BottleCapp.Observer.GetStoreSettingsObserver;
import com.brisarix.BottleCapp.Observer.GetUserFeedObserver;
import com.brisarix.BottleCapp.Observer.GetUserRewardObserver;
import com.brisarix.BottleCapp.Observer.InsertRewardRedemptionObserver;
import com.brisarix.BottleCapp.Observer.InsertUserFeedbackObserver;
import com.brisarix.BottleCapp.Observer.InsertUserInviteObserver;
import com.brisarix.BottleCapp.Observer.LoginObserver;
import com.brisarix.BottleCapp.Observer.LoyalityObserver;
import com.brisarix.BottleCapp.Observer.MyAccountObserver;
import com.brisarix.BottleCapp.Observer.MyAccountPaymentObserver;
import com.brisarix.BottleCapp.Observer.MyAccountPickupObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategoryObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategorySaveObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategorySelectObserver;
import com.brisarix.BottleCapp.Observer.NotificationListObserver;
import com.brisarix.BottleCapp.Observer.NotificationStatusObserver;
import com.brisarix.BottleCapp.Observer.ProductDetailObserver;
import com.brisarix.BottleCapp.Observer.ProductObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteDetailObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteObserver;
import com.brisarix.BottleCapp.Observer.ReviewObserver;
import com.brisarix.BottleCapp.Observer.ReviewObserverList;
import com.brisarix.BottleCapp.Observer.SignUpObserverOne;
import com.brisarix.BottleCapp.Observer.SignUpObserverTwo;
import com.brisarix.BottleCapp.Observer.SynchronizationObserver;
import com.brisarix.BottleCapp.Observer.SynchronizationPickObserver;
import com.brisarix.BottleCapp.Observer.TermObserver;
import com.brisarix.BottleCapp.Observer.UpdateReferralObserver;
import com.brisarix.BottleCapp.Observer.UploadImageObserver;
import com.brisarix.BottleCapp.Observer.ValidateCouponDeliverObserver;
import com.brisarix.BottleCapp.Observer.ValidateCouponPickObserver;
import com.brisarix.BottleCapp.Observer.ViewMyOrderObserver;
import com.brisarix.BottleCapp.Projo.GetCatagoriesListProjo;
import com.brisarix.BottleCapp.Projo.GetDiscountsProjo.GetDiscountsListProjo;
import com.brisarix.BottleCapp.Projo.GetStoresProjo;
import com.brisarix.BottleCapp.Projo.NotificationStatusProjo;
import com.brisarix.BottleCapp.Projo.OrderCancelProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Splash.Splash_Activity;
import com.brisarix.BottleCapp.Utility.ResultParsing;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Singleton that builds and sends the app's network requests
 * and hands the responses to the matching observers.
 */

public class APIManager {


    /**
     * The one instance. getSharedInstance creates it on the first call and then reuses it, so the
     * context field below is shared by every caller for the life of the process.
     */
    private static APIManager self;
    /**
     * Context of the most recent make… call, overwritten by each sender that sets it. The error
     * handlers that show toasts use it, so a toast appears against whichever screen sent last, not
     * necessarily the screen whose request failed. The reward-redemption, feedback and invite
     * senders leave it unchanged.
     */
    Context context;
    /**
     * Loading dialog shared by every request. It is static so that customDialogConfig can replace
     * it. Each sender passes the value current at build time into RequestData, and showDialog acts
     * on whatever object the field holds when it is called.
     */
    private static Dialog progressDialog;
    /**
     * Post-processor for order replies, supplied from outside through setResultParsing. The
     * view-order and order-cancel handlers call it without checking for null, so it has to be set
     * before those replies arrive.
     */
    private static ResultParsing resultParsing;

    /**
     * Stores the parser in a static field, so one call serves the singleton and every later order
     * reply until another parser replaces it.
     */
    public static void setResultParsing(ResultParsing resultParsing) {
        APIManager.resultParsing = resultParsing;
    }

    /**
     * Returns the single manager and builds it on the first call. The constructor is private, so
     * this method is the only way to get an instance.
     */
    public static APIManager getSharedInstance() {
        if (self == null) {
            self = new APIManager();
        }
        return self;
    }

    private APIManager() {

    }

    /**
     * Replaces the shared loading dialog with a fresh full-screen translucent one for the given
     * context, showing a loading image that Glide loads from a drawable. The splash screen is
     * skipped, so there the static field keeps the dialog left by an earlier call, or null on
     * first launch. setCancelable(false) stops the back key from dismissing it, so it stays until
     * showDialog(false) or other code dismisses it. Any exception while building it is caught and
     * ignored, so the request that called this still goes out.
     */
    public static void customDialogConfig(Context context) {
        try {
            if (!(context instanceof Splash_Activity)) {
                progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                progressDialog.setContentView(R.layout.custom_progressbar);
                progressDialog.setCancelable(false);
                // The custom_progressbar layout must contain an ImageView with id image_loading.
                // If it does not, findViewById returns null, the following Glide and tint calls
                // fail, and the catch below swallows that failure.
                ImageView imageview = (ImageView) progressDialog.findViewById(R.id.image_loading);
                Glide.with(context).load(R.drawable.loading_icon).into(imageview);
                // The rewards screen keeps the loading image in its own colours; every other
                // screen tints it with the parsed app icon colour. SRC_IN keeps the image's shape,
                // its alpha, and paints every visible pixel in that single colour.
                if (context instanceof RewardsActivity){
                }else {
                    imageview.setColorFilter(AppConstant.iconColor_parsed, PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Changes the dialog only when its current state differs from the one asked for, so repeated
     * calls with the same flag do nothing. If no dialog has been built yet, for example when only
     * splash-screen requests have run, the call does nothing at all.
     */
    public void showDialog(boolean shouldShow) {
        if (progressDialog != null) {
            if (shouldShow && !progressDialog.isShowing()) {
                progressDialog.show();
            } else if (!shouldShow && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Generic builder. Unlike the endpoint-specific builders below, it takes the path as an
     * argument and uses the target object and cache flag it is given. The address is BASE_URL
     * followed directly by the path with nothing inserted, so any separator has to be part of one
     * of the two strings. The handlers travel as method-name strings and must exactly match public
     * methods on the target; the compiler cannot check them.
     */
    private RequestData getRequestData(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog, String URL) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = targetObject;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(URL);
        requestData.shouldCache = shouldCache;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends a POST to any path, with handler names chosen by the caller. A caller can use it to
     * reach an endpoint that has no dedicated method here. The map is sent exactly as given, and
     * the named success and error methods must exist on this manager, because it is passed as the
     * target.
     */
    public void makeRequestToServer(Context context, Map<String, String> loginRequestMap, String SuccessListener, String FailLiistener, boolean cache, String URL) {
        this.context = context;
        customDialogConfig(context);
        RequestData requestData = getRequestData(context, loginRequestMap, SuccessListener, FailLiistener, this, false, Request.Method.POST, false, progressDialog, URL);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Passes a view-order reply only to the ResultParsing set through setResultParsing. No
     * observer is notified on this path.
     */
    public void ViewMyOrderSucces(Object object) {
        resultParsing.processOutput(object, GetApi.ViewMyOrderApi());
    }

    /**
     * Sends null to LoginObserver listeners and toasts the Volley message followed by a retry
     * hint. If the error carries no message, string concatenation puts the word null at the start
     * of the toast.
     */
    public void ViewMyOrderError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast(error.getLocalizedMessage() + "\n Something Went Wrong Try Again", context);
    }

    /**
     * Cancels an order. APIRequestParser turns the product-count entry into form fields for the
     * cancel path, and the JSON-object reply goes to onOderCancelAPISuccess, or
     * onOderCancelAPIError if the request fails.
     */
    public void makeRequestToServer(Context context, ViewMyOrderModel.productCount productCount) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getorderCancelRequestMap(productCount);
        RequestData requestData = getRequestData(context, loginRequestMap, "onOderCancelAPISuccess", "onOderCancelAPIError", this, false, Request.Method.POST, false, progressDialog, GetApi.OrerCancelApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Fetches the user's orders through the generic builder. Its handlers, viewOrderSucess and
     * viewOrderError, notify LoginObserver. makeViewMyOrderAPIRequest further down posts the same
     * map to the same path but reports through ViewMyOrderObserver.
     */
    public void makeRequestToViewMy(Context context, ViewMyOrderModel viewMyOrderModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getViewMyOrderRequesttMap(viewMyOrderModel);
        RequestData requestData = getRequestData(context, loginRequestMap, "viewOrderSucess", "viewOrderError", this, false, Request.Method.POST, false, progressDialog, GetApi.ViewMyOrderApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Gives the raw reply to ResultParsing first, then parses it into a ViewMyOrderModel and sends
     * that to LoginObserver. The observer therefore fires only after the external parser has seen
     * the reply.
     */
    public void viewOrderSucess(Object object) {
        Log.d("DATA", object.toString());
        resultParsing.processOutput(object, GetApi.ViewMyOrderApi());
        ViewMyOrderModel loginModelDataModel = APIResponseParser.parseViewMyOrderResponse(object);
        LoginObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * On failure, listeners get null and a generic retry toast is shown against the last stored
     * context.
     */
    public void viewOrderError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Something Went Wrong Try Again", context);
    }

    /**
     * Parses the cancel reply into an OrderCancelProjo before passing the raw object to
     * ResultParsing, then notifies LoginObserver. Listeners registered there can therefore receive
     * a LoginModel, a ViewMyOrderModel or an OrderCancelProjo, depending on which request
     * answered.
     */
    public void onOderCancelAPISuccess(Object object) {
        OrderCancelProjo loginModelDataModel = APIResponseParser.parseOrderCancelReponse(object);
        resultParsing.processOutput(object, GetApi.OrerCancelApi());

        LoginObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failed cancellation sends null to LoginObserver and toasts that the process cannot be
     * cancelled.
     */
    public void onOderCancelAPIError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Your Process cannot be Cancelled", context);
    }

    /**
     * Login builder. The path is fixed to GetApi.LoginApi(), the target is this manager and
     * caching is off. Only the path sets it apart from most of the builders below.
     */
    private RequestData getRequestDataForLoginAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.LoginApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Login flow. APIRequestParser turns the model into form fields, the login builder aims them
     * at the login path, and the JSON-object reply goes to onLoginAPISuccess, or to
     * onLoginAPIError if the request fails.
     */
    public void makeLoginAPIRequest(Context context, LoginModel loginModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(loginModel);
        RequestData requestData = getRequestDataForLoginAPI(context, loginRequestMap, "onLoginAPISuccess", "onLoginAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply with APIResponseParser into a LoginModel for LoginObserver listeners.
     * Unlike the order handlers, this path has no ResultParsing step.
     */
    public void onLoginAPISuccess(Object object) {
        LoginModel loginModelDataModel = APIResponseParser.parseLoginResponse(object);
        LoginObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failed login notifies listeners with null, which is how they tell failure from success,
     * and toasts Login Failed against the stored context.
     */
    public void onLoginAPIError(VolleyError error) {

        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Login Failed", context);
    }

    /**
     * Branch-list builder aimed at GetApi.GetStoreBranchApi(). Target and caching are set the same
     * way as in the login builder.
     */
    private RequestData getRequestDataForGetStoreBranchAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreBranchApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the store's branches. The parameters come from the same login map builder that
     * makeLoginAPIRequest uses, and the reply is requested as a JSON array rather than an object.
     */
    public void makeGetBranchAPIRequest(Context context, LoginModel loginModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(loginModel);
        RequestData requestData = getRequestDataForGetStoreBranchAPI(context, loginRequestMap, "onGetBranchAPISuccess", "onGetBranchAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Wraps the array reply in an object under the key GetStores so that Gson can fill the
     * matching list field of GetStoresProjo; for example a reply [x, y] becomes {"GetStores": [x,
     * y]}. If the text is not a JSON array, the JSONException is only printed and
     * GetBranchObserver hears nothing, not even null.
     */
    public void onGetBranchAPISuccess(Object object) {
        try {
            JSONArray jsonArray = new JSONArray(object.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetStores", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetStoresProjo getStoresProjo = new Gson().fromJson(jsonObject.toString(), GetStoresProjo.class);
            GetBranchObserver.getSharedInstance().raiseNotification(getStoresProjo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A network failure reports null to branch listeners and shows no toast.
     */
    public void onGetBranchAPIError(VolleyError error) {
        GetBranchObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Category-list builder aimed at GetApi.GetStoreCategoriesApi(). The settings are otherwise
     * the same as the branch builder above.
     */
    private RequestData getRequestDataForGetStoreCategoriesAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreCategoriesApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the store's categories with the login-derived map. Like the branch request, it asks
     * for a JSON array reply.
     */
    public void makeGetStoreCategoriesAPIRequest(Context context, LoginModel loginModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(loginModel);
        RequestData requestData = getRequestDataForGetStoreCategoriesAPI(context, loginRequestMap, "onGetStoreCategoriesAPISuccess", "onGetStoreCategoriesAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Uses the same wrapping as the branch handler, but under the key GetCatagories, which
     * GetCatagoriesListProjo reads; for example [a, b] becomes {"GetCatagories": [a, b]} before
     * Gson parses it. A malformed array is printed and dropped, so category listeners get no call
     * at all.
     */
    public void onGetStoreCategoriesAPISuccess(Object object) {
        try {
            JSONArray jsonArray = new JSONArray(object.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetCatagories", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetCatagoriesListProjo getCatagoriesListProjo = new Gson().fromJson(jsonObject.toString(), GetCatagoriesListProjo.class);
            GetCatagoriesObserver.getSharedInstance().raiseNotification(getCatagoriesListProjo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A failure reports null to category listeners.
     */
    public void onGetStoreCategoriesAPIError(VolleyError error) {
        GetCatagoriesObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Terms-and-conditions builder aimed at GetApi.TermAndConditionApi(), with this manager as
     * target and caching off.
     */
    private RequestData getRequestDataForTermAndConditionAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.TermAndConditionApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Fetches the terms-and-conditions content. The map comes from the terms model, and the reply
     * key is taken from TERM_API_KEYS rather than LOGIN_API_KEYS.
     */
    public void makeTermAndConditionAPIRequest(Context context, TermConditionModel termConditionModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> termRequestMap = APIRequestParser.getTermAndConditionRequesttMap(termConditionModel);
        RequestData requestData = getRequestDataForTermAndConditionAPI(context, termRequestMap, "onTermAndConditionAPISuccess", "onTermAndConditionAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into a TermConditionModel and passes it to TermObserver listeners.
     */
    public void onTermAndConditionAPISuccess(Object object) {
        TermConditionModel loginModelDataModel = APIResponseParser.parseTermAndConditionResponse(object);
        TermObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure gives TermObserver listeners null and shows no toast.
     */
    public void onTermAndConditionAPIError(VolleyError error) {
        TermObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Forgot-password builder. It is the only builder that takes the loader text as a parameter,
     * and it stores that text on the request next to the dialog.
     */
    private RequestData getRequestDataForForgotAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog, String loaderText) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ForgotApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = loaderText;
        return requestData;
    }

    /**
     * Asks the server for a new password. The waiting text is passed to the builder, and the reply
     * goes to onForgotAPISuccess or onForgotAPIError.
     */
    public void makeForgotAPIRequest(Context context, ForgotPasswordModel forgotPasswordModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> forgotRequestMap = APIRequestParser.getForgotRequesttMap(forgotPasswordModel);
        RequestData requestData = getRequestDataForForgotAPI(context, forgotRequestMap, "onForgotAPISuccess", "onForgotAPIError", this, false, Request.Method.POST, false, progressDialog, "Requesting for a new password...");
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into a ForgotPasswordModel and sends it to ForgotObserver.
     */
    public void onForgotAPISuccess(Object object) {
        ForgotPasswordModel loginModelDataModel = APIResponseParser.parseForgotResponse(object);
        ForgotObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ForgotObserver listeners.
     */
    public void onForgotAPIError(VolleyError error) {
        ForgotObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Address-validation builder. It sets a fixed "Verifying address..." loader text, so every
     * address check shows the same message whichever screen asked.
     */
    private RequestData getRequestDataForAddressAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddressValidatorApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Verifying address...";
        return requestData;
    }

    /**
     * Validates an address for one of two screens. The delivery key, compared ignoring case,
     * routes the answer to AddressValidatorObserver; any other page value goes to the edit-profile
     * observer. Both branches use the same endpoint and parameters, and only the handler pair
     * differs.
     */
    public void makeAddressAPIRequest(Context context, AddressValidatorModel addressValidatorModel, String page) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAddressRequesttMap(addressValidatorModel);
        RequestData requestData;
        if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.ADDRESSVALIDATOR_DELIVERY.getKey())) {
            requestData = getRequestDataForAddressAPI(context, contactRequestMap, "onAddressAPISuccess", "onAddressAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForAddressAPI(context, contactRequestMap, "onAddressEditAPISuccess", "onAddressEditAPIError", this, false, Request.Method.POST, false, progressDialog);
        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Edit-profile branch: the parsed AddressValidatorModel goes to
     * AddressValidatorEditProfileObserver.
     */
    public void onAddressEditAPISuccess(Object object) {
        AddressValidatorModel loginModelDataModel = APIResponseParser.parseAddressValidatorResponse(object);
        AddressValidatorEditProfileObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Edit-profile branch failure: that observer gets null.
     */
    public void onAddressEditAPIError(VolleyError error) {
        AddressValidatorEditProfileObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Delivery branch: the same parser output goes to AddressValidatorObserver.
     */
    public void onAddressAPISuccess(Object object) {
        AddressValidatorModel loginModelDataModel = APIResponseParser.parseAddressValidatorResponse(object);
        AddressValidatorObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Delivery branch failure: AddressValidatorObserver gets null.
     */
    public void onAddressAPIError(VolleyError error) {
        AddressValidatorObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Order-placement builder aimed at GetApi.AddOrderApi(), shared by the payment and non-payment
     * flows.
     */
    private RequestData getRequestDataForAddOrderAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddOrderApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Places an order. isPayment true routes the reply to AddOrderObserverPayment and false to
     * AddOrderObserver. The endpoint and parameters are the same either way.
     */
    public void makeAddOrderAPIRequest(Context context, AddOrderModel addOrderModel, boolean isPayment) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAddOrderRequesttMap(addOrderModel);
        RequestData requestData;
        if (isPayment) {
            requestData = getRequestDataForAddOrderAPI(context, contactRequestMap, "onAddOrderAPISuccessPayment", "onAddOrderAPIErrorPayment", this, false, Request.Method.POST, false, progressDialog);
        } else {

            requestData = getRequestDataForAddOrderAPI(context, contactRequestMap, "onAddOrderAPISuccess", "onAddOrderAPIError", this, false, Request.Method.POST, false, progressDialog);
        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Logs the raw reply, then parses it. Listeners on the non-payment observer receive an
     * AddOrderModel, or null from the error handler.
     */
    public void onAddOrderAPISuccess(Object object) {
        Log.d("AddOrderAPI Response",object.toString());
        AddOrderModel loginModelDataModel = APIResponseParser.parseAddOrderResponse(object);
        AddOrderObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Non-payment failure: AddOrderObserver gets null.
     */
    public void onAddOrderAPIError(VolleyError error) {
        AddOrderObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Payment flow: the same parser result goes to AddOrderObserverPayment instead.
     */
    public void onAddOrderAPISuccessPayment(Object object) {
        AddOrderModel loginModelDataModel = APIResponseParser.parseAddOrderResponse(object);
        AddOrderObserverPayment.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Payment flow failure: AddOrderObserverPayment gets null.
     */
    public void onAddOrderAPIErrorPayment(VolleyError error) {
        AddOrderObserverPayment.getSharedInstance().raiseNotification(null);
    }

    /**
     * Contact-details builder aimed at GetApi.ContactApi(), used by all three contact routes
     * below.
     */
    private RequestData getRequestDataForContactAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ContactApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Loads contact details for three kinds of caller. The contact-screen key goes to
     * ContactObserver, the spinner key to ContactSpinnerObserver, and any other value to
     * ContactPaymentObserver through the pick handlers. Keys are compared ignoring case, and the
     * reply key comes from CONTACT_API_KEYS.
     */
    public void makeContactAPIRequest(Context context, ContactUsModel contactUsModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getContactRequesttMap(contactUsModel);

        RequestData requestData;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.CONATCT_SCREEN.getKey())) {
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactAPISuccess", "onContactAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.SPINNER_SCREEN.getKey())) {
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactSpinnerAPISuccess", "onContactSpinnerAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactPickAPISuccess", "onContactPickAPIError", this, false, Request.Method.POST, false, progressDialog);
        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.CONTACT_API_KEYS.CONTACT_API_KEYS.getKey());
    }

    /**
     * Spinner route: the parsed ContactUsModel goes to ContactSpinnerObserver.
     */
    public void onContactSpinnerAPISuccess(Object object) {
        ContactUsModel loginModelDataModel = APIResponseParser.parseContactResponse(object);
        ContactSpinnerObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Spinner route failure: null to ContactSpinnerObserver.
     */
    public void onContactSpinnerAPIError(VolleyError error) {
        ContactSpinnerObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Fallback route for any other screen value: the parsed model goes to ContactPaymentObserver.
     */
    public void onContactPickAPISuccess(Object object) {
        ContactUsModel loginModelDataModel = APIResponseParser.parseContactResponse(object);
        ContactPaymentObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Fallback route failure: null to ContactPaymentObserver.
     */
    public void onContactPickAPIError(VolleyError error) {
        ContactPaymentObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Contact-screen route: the parsed model goes to ContactObserver.
     */
    public void onContactAPISuccess(Object object) {
        ContactUsModel loginModelDataModel = APIResponseParser.parseContactResponse(object);
        ContactObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Contact-screen route failure: null to ContactObserver.
     */
    public void onContactAPIError(VolleyError error) {
        ContactObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Coupon-validation builder aimed at GetApi.CouponApi(), shared by the delivery and pick-up
     * branches.
     */
    private RequestData getRequestDataForValidateCouponAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CouponApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Validates a coupon for delivery or pick-up. requestData starts as null and is assigned only
     * when the screen matches one of those two keys, ignoring case, so a caller has to pass one of
     * them before the send on the last line runs.
     */
    public void makeValidateCouponAPIRequest(Context context, ValidateCouponModel validateCouponModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getValidateCouponRequesttMap(validateCouponModel);

        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey())) {
            requestData = getRequestDataForValidateCouponAPI(context, contactRequestMap, "onDeliverAPISuccess", "onDeliverAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PICK_UP_SCREEN.getKey())) {
            requestData = getRequestDataForValidateCouponAPI(context, contactRequestMap, "onPickAPISuccess", "onPickAPIError", this, false, Request.Method.POST, false, progressDialog);

        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Delivery route: the parsed ValidateCouponModel goes to ValidateCouponDeliverObserver.
     */
    public void onDeliverAPISuccess(Object object) {
        ValidateCouponModel loginModelDataModel = APIResponseParser.parseValidateCouponResponse(object);
        ValidateCouponDeliverObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Delivery route failure: that observer gets null.
     */
    public void onDeliverAPIError(VolleyError error) {
        ValidateCouponDeliverObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Pick-up route: the same parse, sent to ValidateCouponPickObserver.
     */
    public void onPickAPISuccess(Object object) {
        ValidateCouponModel loginModelDataModel = APIResponseParser.parseValidateCouponResponse(object);
        ValidateCouponPickObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Pick-up route failure: ValidateCouponPickObserver gets null.
     */
    public void onPickAPIError(VolleyError error) {
        ValidateCouponPickObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * App-settings builder aimed at GetApi.GetAPPSettingsApi().
     */
    private RequestData getRequestDataForGetAPPSettingsAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetAPPSettingsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests app settings built from the settings model. The reply goes to
     * onGetAPPSettingsAPISuccess.
     */
    public void makeGetAPPSettingsAPIRequest(Context context, GetAPPSettingsModel appSettingsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAPPSettingsRequesttMap(appSettingsModel);

        RequestData requestData = getRequestDataForGetAPPSettingsAPI(context, contactRequestMap, "onGetAPPSettingsAPISuccess", "onGetAPPSettingsAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into a GetAPPSettingsModel with parseGetSettingResponse and sends it to
     * GetAPPSettingsObserver.
     */
    public void onGetAPPSettingsAPISuccess(Object object) {
        GetAPPSettingsModel loginModelDataModel = APIResponseParser.parseGetSettingResponse(object);
        GetAPPSettingsObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to settings listeners.
     */
    public void onGetAPPSettingsAPIError(VolleyError error) {
        GetAPPSettingsObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Credentials builder aimed at GetApi.CredentialApi().
     */
    private RequestData getRequestDataForCredentialAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CredentialApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests credentials with an array-typed reply. Unlike the branch and category array
     * replies, this one is not wrapped here; the success handler passes it straight to
     * APIResponseParser.
     */
    public void makeCredentialAPIRequest(Context context, CredentialModel credentialModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getCredentialRequesttMap(credentialModel);

        RequestData requestData = getRequestDataForCredentialAPI(context, contactRequestMap, "onCredentialAPISuccess", "onCredentialAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * APIResponseParser turns the reply into a CredentialModel for CredentialObserver.
     */
    public void onCredentialAPISuccess(Object object) {
        CredentialModel loginModelDataModel = APIResponseParser.parseCredentialResponse(object);
        CredentialObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to CredentialObserver.
     */
    public void onCredentialAPIError(VolleyError error) {
        CredentialObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Builder for the user's selected notification categories. It sets a fixed "Loading Selected
     * Category..." loader text.
     */
    private RequestData getRequestDataForNOtificationSelectedAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationSelectedApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Loading Selected Category...";
        return requestData;
    }

    /**
     * Fetches which notification categories are already chosen. It takes the same model type as
     * makeNOtificationCatAPIRequest but uses a different map builder, path and observer.
     */
    public void makeNOtificationSelectedCatAPIRequest(Context context, NotificationCategoryModel notificationCategoryModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationCatSelectedRequesttMap(notificationCategoryModel);

        RequestData requestData = getRequestDataForNOtificationSelectedAPI(context, contactRequestMap, "onNOtificationSelectedAPISuccess", "onNOtificationSelectedAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the selection reply and sends it to NotificationCategorySelectObserver.
     */
    public void onNOtificationSelectedAPISuccess(Object object) {
        NotificationCategoryModel loginModelDataModel = APIResponseParser.parseNotificationCatSelectedResponse(object);
        NotificationCategorySelectObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to NotificationCategorySelectObserver.
     */
    public void onNOtificationSelectedAPIError(VolleyError error) {
        NotificationCategorySelectObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Builder for the full notification-category list, with its own "Load Category..." loader
     * text.
     */
    private RequestData getRequestDataForNOtificationAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationCatApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Load Category...";
        return requestData;
    }

    /**
     * Loads every notification category for NotificationCategoryObserver, using the category-list
     * map builder and path.
     */
    public void makeNOtificationCatAPIRequest(Context context, NotificationCategoryModel notificationCategoryModel, Boolean showDialog) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationCatRequesttMap(notificationCategoryModel);

        RequestData requestData = getRequestDataForNOtificationAPI(context, contactRequestMap, "onNOtificationAPISuccess", "onNOtificationAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the list reply with parseNotificationCatResponse, which is a different parser from
     * the one the selection handler above uses.
     */
    public void onNOtificationAPISuccess(Object object) {
        NotificationCategoryModel loginModelDataModel = APIResponseParser.parseNotificationCatResponse(object);
        NotificationCategoryObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to NotificationCategoryObserver.
     */
    public void onNOtificationAPIError(VolleyError error) {
        NotificationCategoryObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for saving category choices. It sets a fixed "Saving..." loader text.
     */
    private RequestData getRequestDataForNOtificationSaveAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationCatSaveApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Saving...";
        return requestData;
    }

    /**
     * Saves the chosen notification categories. The map comes from the save model, and the reply
     * goes to onNOtificationSaveAPISuccess.
     */
    public void makeNOtificationCatSaveAPIRequest(Context context, NotificationCategorySaveModel notificationCategorySaveModel, Boolean showDialog) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationSaveCatRequesttMap(notificationCategorySaveModel);

        RequestData requestData = getRequestDataForNOtificationSaveAPI(context, contactRequestMap, "onNOtificationSaveAPISuccess", "onNOtificationSaveAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the save reply into a NotificationCategorySaveModel for
     * NotificationCategorySaveObserver.
     */
    public void onNOtificationSaveAPISuccess(Object object) {
        NotificationCategorySaveModel loginModelDataModel = APIResponseParser.parseNotificationCatSaveResponse(object);
        NotificationCategorySaveObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failed save sends null to NotificationCategorySaveObserver.
     */
    public void onNOtificationSaveAPIError(VolleyError error) {
        NotificationCategorySaveObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Notification-list builder aimed at GetApi.NotificationListApi().
     */
    private RequestData getRequestDataForNotificationLisAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationListApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the notification list built from the list model.
     */
    public void makeNotificationLisAPIRequest(Context context, NotificationListModel notificationListModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationRequesttMap(notificationListModel);

        RequestData requestData = getRequestDataForNotificationLisAPI(context, contactRequestMap, "onNotificationLisAPISuccess", "onNotificationLisAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Passes the raw reply straight to listeners without parsing, so NotificationListObserver
     * subscribers receive whatever object RequestData delivered and have to read it themselves.
     */
    public void onNotificationLisAPISuccess(Object object) {
        NotificationListObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to NotificationListObserver.
     */
    public void onNotificationLisAPIError(VolleyError error) {
        NotificationListObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Loyalty builder aimed at GetApi.LoyaltyApi().
     */
    private RequestData getRequestDataForLoyaltyAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.LoyaltyApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests loyalty-card data built from the loyalty model.
     */
    public void makeLoyaltyAPIRequest(Context context, LoyalityModel loyalityModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getLoyaltyRequesttMap(loyalityModel);
        RequestData requestData = getRequestDataForLoyaltyAPI(context, loyaltyRequestMap, "onLoyaltyAPISuccess", "onLoyaltyAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Logs the raw reply, then parses it into a LoyalityModel for LoyalityObserver.
     */
    public void onLoyaltyAPISuccess(Object object) {
        Log.d("Loyalty Card", "" + object.toString());
       LoyalityModel loginModelDataModel = APIResponseParser.parseLoyaltyResponse(object);
        LoyalityObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to LoyalityObserver.
     */
    public void onLoyaltyAPIError(VolleyError error) {
        LoyalityObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Event and promotion builder aimed at GetApi.EventApi(), shared by the home, list and search
     * pages.
     */
    private RequestData getRequestDataForEventAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EventApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Loads events for one of three pages (home, list or search), chosen by key ignoring case,
     * each with its own observer. The application object is stored on APIRequestParser before the
     * map is built, so anything getEventRequesttMap reads from that static field sees this app.
     * Only those three keys assign requestData, so another page value leaves it null when the send
     * runs.
     */
    public void makeEventAPIRequest(Context context, EventPromotionModel eventPromotionModel, String page) {
        this.context = context;
        customDialogConfig(context);
        APIRequestParser.globalclass = (Globalclass) context.getApplicationContext();

        Map<String, String> loyaltyRequestMap = APIRequestParser.getEventRequesttMap(eventPromotionModel);
        RequestData requestData = null;
        if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_HOME.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventAPIHomeSuccess", "onEventAPIHomeError", this, false, Request.Method.POST, false, progressDialog);
        else if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_LIST.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventAPISuccess", "onEventAPIError", this, false, Request.Method.POST, false, progressDialog);
        else if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_SEARCH.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventSearchAPISuccess", "onEventSearchAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }
    /**
     * Search page: logs the raw reply, then sends the parsed EventPromotionModel to
     * EventObserverSearch.
     */
    public void onEventSearchAPISuccess(Object object) {
        Log.d("Data",object.toString());
        EventPromotionModel loginModelDataModel = APIResponseParser.parseEventResponse(object);
        EventObserverSearch.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Search page failure: EventObserverSearch gets null.
     */
    public void onEventSearchAPIError(VolleyError error) {
        EventObserverSearch.getSharedInstance().raiseNotification(null);
    }
    /**
     * Home page: the same parser, sent to EventObserverHome.
     */
    public void onEventAPIHomeSuccess(Object object) {
        EventPromotionModel loginModelDataModel = APIResponseParser.parseEventResponse(object);
        EventObserverHome.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Home page failure: EventObserverHome gets null.
     */
    public void onEventAPIHomeError(VolleyError error) {
        EventObserverHome.getSharedInstance().raiseNotification(null);
    }

    /**
     * List page: the parsed model goes to EventObserverList.
     */
    public void onEventAPISuccess(Object object) {
        EventPromotionModel loginModelDataModel = APIResponseParser.parseEventResponse(object);
        EventObserverList.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * List page failure: EventObserverList gets null.
     */
    public void onEventAPIError(VolleyError error) {
        EventObserverList.getSharedInstance().raiseNotification(null);
    }


    /**
     * Event-detail builder aimed at GetApi.EventDescApi().
     */
    private RequestData getRequestDataForEventDescAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EventDescApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Fetches the description of one event or promotion, built from the description model.
     */
    public void makeEventDescAPIRequest(Context context, EventPromotionDescModel eventPromotionDescModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getEventDescRequesttMap(eventPromotionDescModel);
        RequestData requestData = getRequestDataForEventDescAPI(context, loyaltyRequestMap, "onEventDescAPISuccess", "onEventDescAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the detail into an EventPromotionDescModel for EventObserver. That observer is
     * separate from the three page observers used by the event list.
     */
    public void onEventDescAPISuccess(Object object) {
        EventPromotionDescModel loginModelDataModel = APIResponseParser.parseEventDescResponse(object);
        EventObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to EventObserver.
     */
    public void onEventDescAPIError(VolleyError error) {
        EventObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Deals builder aimed at GetApi.DealApi().
     */
    private RequestData getRequestDataForDealAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.DealApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Fetches current deals. No parameter map is built, so the request's data is left null. The
     * reply goes to onDealAPISuccess.
     */
    public void makeDealAPIRequest(Context context, ProductSearchModel productSearchModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = null;
        RequestData requestData = getRequestDataForDealAPI(context, loyaltyRequestMap, "onDealAPISuccess", "onDealAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply with parseDealResponse into a ProductModel for DealObserver.
     */
    public void onDealAPISuccess(Object object) {
        ProductModel loginModelDataModel = APIResponseParser.parseDealResponse(object);
        DealObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to DealObserver.
     */
    public void onDealAPIError(VolleyError error) {
        DealObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Review-list builder aimed at GetApi.GetReviewApi().
     */
    private RequestData getRequestDataForGetReviewAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests reviews built from the review model. The answer goes to ReviewObserverList rather
     * than ReviewObserver, which the add-review flow uses.
     */
    public void makeGetReviewAPIRequest(Context context, GetReviewModel getReviewModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getReviewListRequesttMap(getReviewModel);
        RequestData requestData = getRequestDataForGetReviewAPI(context, loyaltyRequestMap, "onGetReviewAPISuccess", "onGetReviewAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the list into a GetReviewModel for ReviewObserverList.
     */
    public void onGetReviewAPISuccess(Object object) {
        GetReviewModel loginModelDataModel = APIResponseParser.parseGetReviewResponse(object);
        ReviewObserverList.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ReviewObserverList.
     */
    public void onGetReviewAPIError(VolleyError error) {
        ReviewObserverList.getSharedInstance().raiseNotification(null);
    }


    /**
     * Product-detail builder aimed at GetApi.ProductDetailApi().
     */
    private RequestData getRequestDataForProductDetailModelAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ProductDetailApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests one product's details built from the detail model.
     */
    public void makeProductDetailAPIRequest(Context context, ProductDetailModel productDetailModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> productRequestMap = APIRequestParser.getProductDetailModelRequesttMap(productDetailModel);
        RequestData requestData = getRequestDataForProductDetailModelAPI(context, productRequestMap, "onProductDetailAPISuccess", "onProductDetailAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into a ProductDetailModel for ProductDetailObserver.
     */
    public void onProductDetailAPISuccess(Object object) {
        ProductDetailModel loginModelDataModel = APIResponseParser.parseProductDetailResponse(object);
        ProductDetailObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ProductDetailObserver.
     */
    public void onProductDetailAPIError(VolleyError error) {
        ProductDetailObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Add-favourite builder aimed at GetApi.AddfavoriteApi(), shared by both add-favourite routes.
     */
    private RequestData getRequestDataForAddFavAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddfavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Adds a favourite. From the product-details screen the answer goes to
     * AddFavoriteDetailObserver; from any other screen value it goes to AddFavoriteObserver. The
     * key is compared ignoring case.
     */
    public void makeAddFavAPIRequest(Context context, AddFavoriteModel addFavoriteModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getAddfavRequesttMap(addFavoriteModel);
        RequestData requestData;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey())) {
            requestData = getRequestDataForAddFavAPI(context, loyaltyRequestMap, "onAddFavDetailsAPISuccess", "onAddFavDetailsAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForAddFavAPI(context, loyaltyRequestMap, "onAddFavAPISuccess", "onAddFavAPIError", this, false, Request.Method.POST, false, progressDialog);

        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Detail route: the parsed AddFavoriteModel goes to AddFavoriteDetailObserver.
     */
    public void onAddFavDetailsAPISuccess(Object object) {
        AddFavoriteModel loginModelDataModel = APIResponseParser.parseAddFavResponse(object);
        AddFavoriteDetailObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Detail route failure: AddFavoriteDetailObserver gets null.
     */
    public void onAddFavDetailsAPIError(VolleyError error) {
        AddFavoriteDetailObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Other-screen route: the parsed model goes to AddFavoriteObserver.
     */
    public void onAddFavAPISuccess(Object object) {
        AddFavoriteModel loginModelDataModel = APIResponseParser.parseAddFavResponse(object);
        AddFavoriteObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Other-screen route failure: AddFavoriteObserver gets null. makeRequestToAddFavs also names
     * this handler for its failures.
     */
    public void onAddFavAPIError(VolleyError error) {
        AddFavoriteObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Remove-favourite builder aimed at GetApi.RemovefavoriteApi().
     */
    private RequestData getRequestDataForRemoveFavAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.RemovefavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Removes a favourite, routed the same way as adding one: the product-details key goes to the
     * detail observer, and anything else goes to RemoveFavoriteObserver.
     */
    public void makeRemoveFavAPIRequest(Context context, RemoveFavoriteModel removeFavoriteModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getRemovefavRequesttMap(removeFavoriteModel);
        RequestData requestData;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey())) {
            requestData = getRequestDataForRemoveFavAPI(context, loyaltyRequestMap, "onRemoveFavDetailsAPISuccess", "onRemoveFavDetailsAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForRemoveFavAPI(context, loyaltyRequestMap, "onRemoveFavAPISuccess", "onRemoveFavAPIError", this, false, Request.Method.POST, false, progressDialog);

        }
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Detail route: the parsed RemoveFavoriteModel goes to RemoveFavoriteDetailObserver.
     */
    public void onRemoveFavDetailsAPISuccess(Object object) {
        RemoveFavoriteModel loginModelDataModel = APIResponseParser.parseRemoveFavResponse(object);
        RemoveFavoriteDetailObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Detail route failure: RemoveFavoriteDetailObserver gets null.
     */
    public void onRemoveFavDetailsAPIError(VolleyError error) {
        RemoveFavoriteDetailObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Other-screen route: the parsed model goes to RemoveFavoriteObserver.
     */
    public void onRemoveFavAPISuccess(Object object) {
        RemoveFavoriteModel loginModelDataModel = APIResponseParser.parseRemoveFavResponse(object);
        RemoveFavoriteObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Other-screen route failure: RemoveFavoriteObserver gets null.
     */
    public void onRemoveFavAPIError(VolleyError error) {
        RemoveFavoriteObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Favourites-list builder aimed at GetApi.FavoriteApi().
     */
    private RequestData getRequestDataForFavModelAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.FavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the favourites list. The map is built from a ProductModel through
     * getProductFavModelRequesttMap.
     */
    public void makeProductFavAPIRequest(Context context, ProductModel productDetailModel) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> favRequestMap = APIRequestParser.getProductFavModelRequesttMap(productDetailModel);
        RequestData requestData = getRequestDataForFavModelAPI(context, favRequestMap, "onProductFavAPISuccess", "onProductFavAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply with parsefavResponse into a ProductModel for FavoriteObserver.
     */
    public void onProductFavAPISuccess(Object object) {
        ProductModel loginModelDataModel = APIResponseParser.parsefavResponse(object);
        FavoriteObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to FavoriteObserver.
     */
    public void onProductFavAPIError(VolleyError error) {
        FavoriteObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Search builder. It is the only builder whose path depends on an argument,
     * GetApi.SearchApi(page_name), so the int picks which search path is appended to the base
     * address.
     */
    private RequestData getRequestDataForBeerAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog, int page_name) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SearchApi(page_name));
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Builds the parameters by reflection instead of through APIRequestParser. Each field declared
     * directly on ProductSearchModel whose value is non-null is sent under its own field name as a
     * string. Inherited fields are not included. A field that cannot be read raises
     * IllegalAccessException, which is printed, and that field is skipped.
     */
    public void makeBeerAPIRequest(Context context, ProductSearchModel productSearchModel, int page_name) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> map = new HashMap<>();
        // every non-null field of the search model is sent as a request parameter
        for (Field field : ProductSearchModel.class.getDeclaredFields()) {
            try {

                // Values are converted by string concatenation, so an Integer holding 2 is sent as
                // "2". Primitive fields can never be null, so they are sent even at a default such
                // as 0 or false.
                if (field.get(productSearchModel) != null)
                    map.put(field.getName(), field.get(productSearchModel) + "");

                Log.d("BeerList", map.toString() + "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        System.out.println(map);
        Map<String, String> loyaltyRequestMap = map;
        RequestData requestData = getRequestDataForBeerAPI(context, loyaltyRequestMap, "onBeerAPISuccess", "onBeerAPIError", this, false, Request.Method.POST, false, progressDialog, page_name);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the search reply with parseBeerResponse into a ProductModel for ProductObserver.
     */
    public void onBeerAPISuccess(Object object) {
        ProductModel loginModelDataModel = APIResponseParser.parseBeerResponse(object);
        ProductObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ProductObserver.
     */
    public void onBeerAPIError(VolleyError error) {
        ProductObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Order-list builder aimed at GetApi.ViewMyOrderApi(), the same path that makeRequestToViewMy
     * reaches through the generic builder.
     */
    private RequestData getRequestDataForViewMyOrderAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ViewMyOrderApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Fetches the order list and reports to ViewMyOrderObserver. makeRequestToViewMy uses the same
     * map builder and path but reports to LoginObserver, so the caller must use the method whose
     * observer it listens to.
     */
    public void makeViewMyOrderAPIRequest(Context context, ViewMyOrderModel viewMyOrderModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getViewMyOrderRequesttMap(viewMyOrderModel);
        RequestData requestData = getRequestDataForViewMyOrderAPI(context, loyaltyRequestMap, "onViewMyOrderAPISuccess", "onViewMyOrderAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the orders into a ViewMyOrderModel for ViewMyOrderObserver. No ResultParsing step
     * runs here.
     */
    public void onViewMyOrderAPISuccess(Object object) {
        ViewMyOrderModel loginModelDataModel = APIResponseParser.parseViewMyOrderResponse(object);
        ViewMyOrderObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ViewMyOrderObserver.
     */
    public void onViewMyOrderAPIError(VolleyError error) {
        ViewMyOrderObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Email-verification builder aimed at GetApi.VerifyEmailApi().
     */
    private RequestData getRequestDataForEmailAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.VerifyEmailApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Checks an email address. The answer goes to SignUpObserverOne, while account creation in
     * makeSignAPIRequest reports to SignUpObserverTwo.
     */
    public void makeEmailAPIRequest(Context context, VerifyEmailModel verifyEmailModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getVerifyEmailRequesttMap(verifyEmailModel);

        RequestData requestData = getRequestDataForEmailAPI(context, contactRequestMap, "onEmailAPISuccess", "onEmailAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the check into a VerifyEmailModel for SignUpObserverOne.
     */
    public void onEmailAPISuccess(Object object) {
        VerifyEmailModel loginModelDataModel = APIResponseParser.parseVerifyEmailResponse(object);
        SignUpObserverOne.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to SignUpObserverOne.
     */
    public void onEmailAPIError(VolleyError error) {
        SignUpObserverOne.getSharedInstance().raiseNotification(null);
    }


    /**
     * Synchronisation builder aimed at GetApi.SynchronizationApi(), shared by the delivery and
     * pick-up screens.
     */
    private RequestData getRequestDataForSynchronizationAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SynchronizationApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts synchronisation data for the delivery or pick-up screen, each with its own observer.
     * requestData is assigned only for those two keys, compared ignoring case, so other screen
     * values leave it null at the send. The map is logged before sending.
     */
    public void makeSynchronizationAPIRequest(Context context, SynchronizationModel synchronizationModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSynchronizationRequesttMap(synchronizationModel);
        Log.d("PARAMS", contactRequestMap.toString());
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey())) {
            requestData = getRequestDataForSynchronizationAPI(context, contactRequestMap, "onSynchronizationAPISuccess", "onSynchronizationAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.Synchronization_pick_SCREEN.getKey())) {
            requestData = getRequestDataForSynchronizationAPI(context, contactRequestMap, "onSynchronizationPickAPISuccess", "onSynchronizationPickAPIError", this, false, Request.Method.POST, false, progressDialog);
        }

        Log.d("", "Catagory Details Tag" + contactRequestMap);
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Delivery route: logs the raw reply, then sends the parsed SynchronizationModel to
     * SynchronizationObserver.
     */
    public void onSynchronizationAPISuccess(Object object) {
        Log.d("SYNC RESPONSE", object.toString());
        SynchronizationModel loginModelDataModel = APIResponseParser.parseSynchronizationResponse(object);
        SynchronizationObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Delivery route failure: SynchronizationObserver gets null.
     */
    public void onSynchronizationAPIError(VolleyError error) {
        SynchronizationObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Pick-up route: the same parse, sent to SynchronizationPickObserver.
     */
    public void onSynchronizationPickAPISuccess(Object object) {
        SynchronizationModel loginModelDataModel = APIResponseParser.parseSynchronizationResponse(object);
        SynchronizationPickObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * Pick-up route failure: SynchronizationPickObserver gets null.
     */
    public void onSynchronizationPickAPIError(VolleyError error) {
        SynchronizationPickObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Sign-up builder aimed at GetApi.SignUpApi().
     */
    private RequestData getRequestDataForSignUpAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SignUpApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Creates the account from the sign-up model. The reply goes to onSignUpAPISuccess.
     */
    public void makeSignAPIRequest(Context context, SignUpModel signUpModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSignUpRequesttMap(signUpModel);
        RequestData requestData = getRequestDataForSignUpAPI(context, contactRequestMap, "onSignUpAPISuccess", "onSignUpAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into a SignUpModel for SignUpObserverTwo.
     */
    public void onSignUpAPISuccess(Object object) {
        SignUpModel loginModelDataModel = APIResponseParser.parseSignUpResponse(object);
        SignUpObserverTwo.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failed sign-up sends null to SignUpObserverTwo.
     */
    public void onSignUpAPIError(VolleyError error) {
        SignUpObserverTwo.getSharedInstance().raiseNotification(null);
    }

    /**
     * Account builder aimed at GetApi.MyAccountApi(), shared by the profile, delivery and pick-up
     * routes.
     */
    private RequestData getRequestDataForMyAccountAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.MyAccountApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Loads the account for three callers. The profile key reports to MyAccountObserver, the
     * delivery key to MyAccountPaymentObserver, and any other value to MyAccountPickupObserver.
     * All three share one endpoint, one map and one parser.
     */
    public void makeMyAccountAPIRequest(Context context, MyAccountModel myAccountModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getMyAccountRequesttMap(myAccountModel);

        RequestData requestData;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PROFILE_SCREEN.getKey())) {
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountAPISuccess", "onMyAccountAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey())) {
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountPaymentAPISuccess", "onMyAccountPaymentAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountPickupAPISuccess", "onMyAccountPickupAPIError", this, false, Request.Method.POST, false, progressDialog);
        }

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Pick-up route: also logs the parsed model as JSON through Gson, which shows what the parser
     * produced rather than the raw reply.
     */
    public void onMyAccountPickupAPISuccess(Object object) {
        MyAccountModel myAccountModel = APIResponseParser.parseMyAccountResponse(object);
        Log.d("USER DETAILS", new Gson().toJson(myAccountModel));
        MyAccountPickupObserver.getSharedInstance().raiseNotification(myAccountModel);
    }

    /**
     * Pick-up route failure: MyAccountPickupObserver gets null.
     */
    public void onMyAccountPickupAPIError(VolleyError error) {
        MyAccountPickupObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Profile route: the parsed MyAccountModel goes to MyAccountObserver.
     */
    public void onMyAccountAPISuccess(Object object) {
        MyAccountModel myAccountModel = APIResponseParser.parseMyAccountResponse(object);
        MyAccountObserver.getSharedInstance().raiseNotification(myAccountModel);
    }

    /**
     * Profile route failure: MyAccountObserver gets null.
     */
    public void onMyAccountAPIError(VolleyError error) {
        MyAccountObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Delivery route: the parsed model goes to MyAccountPaymentObserver.
     */
    public void onMyAccountPaymentAPISuccess(Object object) {
        MyAccountModel myAccountModel = APIResponseParser.parseMyAccountResponse(object);
        MyAccountPaymentObserver.getSharedInstance().raiseNotification(myAccountModel);
    }

    /**
     * Delivery route failure: MyAccountPaymentObserver gets null.
     */
    public void onMyAccountPaymentAPIError(VolleyError error) {
        MyAccountPaymentObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Image-upload builder aimed at GetApi.UploadImageApi(). The image goes out in the same string
     * map as every other request.
     */
    private RequestData getRequestDataForUploadImageAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.UploadImageApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Uploads an image. Its form fields come from getUploadImageRequesttMap.
     */
    public void makeUploadImageAPIRequest(Context context, UploadImageModel uploadImageModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getUploadImageRequesttMap(uploadImageModel);

        RequestData requestData = getRequestDataForUploadImageAPI(context, contactRequestMap, "onUploadImageAPISuccess", "onUploadImageAPIError", this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the upload reply into an UploadImageModel for UploadImageObserver.
     */
    public void onUploadImageAPISuccess(Object object) {
        UploadImageModel loginModelDataModel = APIResponseParser.parseUploadImageResponse(object);
        UploadImageObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to UploadImageObserver.
     */
    public void onUploadImageAPIError(VolleyError error) {
        UploadImageObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Profile-edit builder aimed at GetApi.EditUserAccountApi().
     */
    private RequestData getRequestDataForEditProfileAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EditUserAccountApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Saves profile changes built from the edit model.
     */
    public void makeEditProfileAPIRequest(Context context, EditProfilelModel editProfilelModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getEditProfileRequesttMap(editProfilelModel);
        RequestData requestData = getRequestDataForEditProfileAPI(context, contactRequestMap, "onEditProfileAPISuccess", "onEditProfileAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Logs the raw reply, then parses it into an EditProfilelModel for EditProfileObserver.
     */
    public void onEditProfileAPISuccess(Object object) {
        Log.d("EDIT PROFILE RESPONSE", object.toString());
        EditProfilelModel loginModelDataModel = APIResponseParser.parseEditProfileResponse(object);
        EditProfileObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to EditProfileObserver.
     */
    public void onEditProfileAPIError(VolleyError error) {
        EditProfileObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Review-edit builder aimed at GetApi.EditReviewApi().
     */
    private RequestData getRequestDataForEditReviewAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EditReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Updates an existing review using fields from the edit-review model.
     */
    public void makeEditReviewAPIRequest(Context context, EditReviewModel editReviewModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getEditReviewRequesttMap(editReviewModel);
        RequestData requestData = getRequestDataForEditReviewAPI(context, contactRequestMap, "onEditReviewAPISuccess", "onEditReviewAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into an EditReviewModel for EditReviewObserver.
     */
    public void onEditReviewAPISuccess(Object object) {
        EditReviewModel loginModelDataModel = APIResponseParser.parseEditReviewResponse(object);
        EditReviewObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to EditReviewObserver.
     */
    public void onEditReviewAPIError(VolleyError error) {
        EditReviewObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Add-review builder aimed at GetApi.AddReviewApi().
     */
    private RequestData getRequestDataForAddReviewAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {


        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts a new review built from the add-review model.
     */
    public void makeAddReviewAPIRequest(Context context, AddReviewModel addReviewModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAddReviewRequesttMap(addReviewModel);
        RequestData requestData = getRequestDataForAddReviewAPI(context, contactRequestMap, "onAddReviewAPISuccess", "onAddReviewAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Parses the reply into an AddReviewModel for ReviewObserver, the observer for new reviews,
     * separate from the list observer.
     */
    public void onAddReviewAPISuccess(Object object) {
        AddReviewModel loginModelDataModel = APIResponseParser.parseAddReviewResponse(object);
        ReviewObserver.getSharedInstance().raiseNotification(loginModelDataModel);
    }

    /**
     * A failure sends null to ReviewObserver.
     */
    public void onAddReviewAPIError(VolleyError error) {
        ReviewObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * A second way to add a favourite, through the generic builder on the same path as
     * makeAddFavAPIRequest. Success passes the raw reply to AddFavoriteObserver, and failure uses
     * the same onAddFavAPIError handler, so that observer can receive a raw reply, a parsed
     * AddFavoriteModel or null.
     */
    public void makeRequestToAddFavs(Context context, AddFavoriteModel addFavoriteModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getAddfavRequesttMap(addFavoriteModel);
        RequestData requestData = getRequestData(context, loyaltyRequestMap, "onAddFavSuccess", "onAddFavAPIError", this, false, Request.Method.POST, false, progressDialog, GetApi.AddfavoriteApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Passes the unparsed reply object to AddFavoriteObserver.
     */
    public void onAddFavSuccess(Object object) {
        AddFavoriteObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * Notifies with an empty JSONObject instead of null, so listeners see an object with no keys
     * rather than the null the other error handlers send.
     */
    public void onAddFavError() {
        AddFavoriteObserver.getSharedInstance().raiseNotification(new JSONObject());
    }

    /**
     * Discounts builder aimed at GetApi.GetDiscountsApi().
     */
    private RequestData getRequestDataForGetDiscountsAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetDiscountsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests discounts using the synchronisation map builder, so it sends the same fields as
     * makeSynchronizationAPIRequest. The reply is requested as a JSON array, and the map is logged
     * first.
     */
    public void makeGetDiscountsAPIRequest(Context context, SynchronizationModel synchronizationModel, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSynchronizationRequesttMap(synchronizationModel);
        Log.d("PARAMS", contactRequestMap.toString());
        RequestData requestData = null;
        requestData = getRequestDataForGetDiscountsAPI(context, contactRequestMap, "onGetDiscountsAPISuccess", "onGetDiscountsAPIError", this, false, Request.Method.POST, false, progressDialog);


        Log.d("", "Catagory Details Tag" + contactRequestMap);
        requestData.makeRequestForJsonArrResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Wraps the array reply under GetDiscountProjo so that Gson can fill GetDiscountsListProjo;
     * for example [d1, d2] becomes {"GetDiscountProjo": [d1, d2]}. A JSONException is printed, and
     * the observer is not called.
     */
    public void onGetDiscountsAPISuccess(Object object) {
        try {
            JSONArray jsonArray = new JSONArray(object.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetDiscountProjo", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetDiscountsListProjo getDiscountsProjo = new Gson().fromJson(jsonObject.toString(), GetDiscountsListProjo.class);
            GetDiscountsObserver.getSharedInstance().raiseNotification(getDiscountsProjo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the Volley stack trace, then sends null to GetDiscountsObserver.
     */
    public void onGetDiscountsAPIError(VolleyError error) {
        error.printStackTrace();
        GetDiscountsObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Store-settings builder aimed at GetApi.GetStoreSettingsApi().
     */
    private RequestData getRequestDataForGetStoreSettingsAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreSettingsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends only the store id, read straight from LoginModel.StoreId rather than through
     * APIRequestParser, under the STORED_ID key. The reply key is the literal storesettings.
     */
    public void makeGetStoreSettingsAPIRequest(Context context, LoginModel loginModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = new HashMap<>();
        loginRequestMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), loginModel.StoreId);
        RequestData requestData = getRequestDataForGetStoreSettingsAPI(context, loginRequestMap, "onGetStoreSettingsAPISuccess", "onGetStoreSettingsAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("storesettings");
    }

    /**
     * Gson reads the reply text directly into GetStoreSettingsProjo, with no wrapping, because
     * this reply is requested as an object.
     */
    public void onGetStoreSettingsAPISuccess(Object object) {
        Log.d("GetStoreSettings", object.toString());
        GetStoreSettingsProjo getStoreSettingsProjo = new Gson().fromJson(object.toString(), GetStoreSettingsProjo.class);
        GetStoreSettingsObserver.getSharedInstance().raiseNotification(getStoreSettingsProjo);
    }

    /**
     * Logs the error message and sends null to GetStoreSettingsObserver.
     */
    public void onGetStoreSettingsAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetStoreSettingsObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Notification-status builder aimed at GetApi.CheckNotificationStatusApi().
     */
    private RequestData getRequestDataForCheckNotificationStatusRequsetAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CheckNotificationStatusApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends the store id, the user id and the notification status. The map is built here field by
     * field instead of by APIRequestParser.
     */
    public void makeCheckNotificationStatusRequset(Context context, NotificationStatusModel notificationStatusModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> checkNotificationMap = new HashMap<>();
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.StoreId.getKey(), notificationStatusModel.StoreId);
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.UserId.getKey(), notificationStatusModel.UserId);
        // Concatenating with an empty string turns the status into text of whatever type the field
        // holds, for example a boolean true becomes "true". If the field is an object left null,
        // the text "null" is sent.
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.NotificationStatus.getKey(), notificationStatusModel.NotificationStatus + "");
        RequestData requestData = getRequestDataForCheckNotificationStatusRequsetAPI(context, checkNotificationMap, "onCheckNotificationAPISuccess", "onCheckNotificationAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag" + checkNotificationMap);
        requestData.makeRequestForJsonObjResponse(AppConstant.CheckNotificationStatus_API_KEYS.CheckNotificationStatus.getKey());
    }

    /**
     * Gson maps the reply text straight into a NotificationStatusProjo for
     * NotificationStatusObserver.
     */
    public void onCheckNotificationAPISuccess(Object object) {
        Log.d("NotificationStatusProjo", object.toString());
        NotificationStatusProjo notificationStatusProjo = new Gson().fromJson(object.toString(), NotificationStatusProjo.class);
        NotificationStatusObserver.getSharedInstance().raiseNotification(notificationStatusProjo);
    }

    /**
     * Logs the message and sends null to NotificationStatusObserver.
     */
    public void onCheckNotificationAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        NotificationStatusObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Reward-challenges builder aimed at GetApi.GetRewardChallengesApi().
     */
    private RequestData getRequestDataForGetRewardChallengesRequsetAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardChallengesApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests reward challenges. StoreId is always put, even when it is null, because HashMap
     * accepts null values. UserId is added only when it is set, so with a null UserId the request
     * carries the store id alone.
     */
    public void makeGetRewardChallengesAPIRequset(Context context, GetRewardsModel getRewardsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), getRewardsModel.StoreId);
        if (getRewardsModel.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), getRewardsModel.UserId);
        RequestData requestData = getRequestDataForGetRewardChallengesRequsetAPI(context, getRewardChallengesMap, "onGetRewardChallengesAPISuccess", "onGetRewardChallengesAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("GetChallenges");
    }

    /**
     * Sends the raw reply to GetRewardChallengesObserver; listeners there do their own parsing.
     */
    public void onGetRewardChallengesAPISuccess(Object object) {
        GetRewardChallengesObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * Logs the message and sends null to GetRewardChallengesObserver.
     */
    public void onGetRewardChallengesAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetRewardChallengesObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Reward-feed builder aimed at GetApi.GetRewardFeedsApi(), shared by the general feed and the
     * single-user feed.
     */
    private RequestData getRequestDataForGetRewardFeedRequsetAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardFeedsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }


    /**
     * Chooses between two feeds on the same path. A FeedUserId that is non-empty and not "0" is
     * added to the map and routes the reply to GetUserFeedObserver. Null, empty or "0" sends only
     * the store and user ids and routes the reply to GetRewardFeedObserver. For example "17" gives
     * the user feed, and "0" gives the general feed.
     */
    public void makeGetRewardFeedAPIRequset(Context context, GetRewardsModel getRewardsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), getRewardsModel.StoreId);
        if (getRewardsModel.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), getRewardsModel.UserId);
        RequestData requestData;
        if (!TextUtils.isEmpty(getRewardsModel.FeedUserId) && !getRewardsModel.FeedUserId.equalsIgnoreCase("0")) {
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.FeedUserId.getKey(), getRewardsModel.FeedUserId);
            requestData = getRequestDataForGetRewardFeedRequsetAPI(context, getRewardChallengesMap, "onGetUserFeedAPISuccess", "onGetUserFeedAPIError", this, false, Request.Method.POST, false, progressDialog);
        } else {
            requestData = getRequestDataForGetRewardFeedRequsetAPI(context, getRewardChallengesMap, "onGetRewardFeedAPISuccess", "onGetRewardFeedAPIError", this, false, Request.Method.POST, false, progressDialog);
        }

        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * User-feed route: logs the reply and passes it unparsed to GetUserFeedObserver.
     */
    public void onGetUserFeedAPISuccess(Object object) {
        Log.d("Feed Details Tag", "" + object.toString());
        GetUserFeedObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * User-feed route failure: GetUserFeedObserver gets null.
     */
    public void onGetUserFeedAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetUserFeedObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * General-feed route: logs the reply and passes it unparsed to GetRewardFeedObserver.
     */
    public void onGetRewardFeedAPISuccess(Object object) {
        Log.d("Feed Details Tag", "" + object.toString());
        GetRewardFeedObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * General-feed route failure: GetRewardFeedObserver gets null.
     */
    public void onGetRewardFeedAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetRewardFeedObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Leaderboard builder aimed at GetApi.GetRewardLeaderBoardApi().
     */
    private RequestData getRequestDataForGetRewardLeaderBoardRequsetAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardLeaderBoardApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the leaderboard with the same store-id and optional user-id map as the challenges
     * request.
     */
    public void makeGetRewardLeaderBoardAPIRequset(Context context, GetRewardsModel getRewardsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), getRewardsModel.StoreId);
        if (getRewardsModel.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), getRewardsModel.UserId);
        RequestData requestData = getRequestDataForGetRewardLeaderBoardRequsetAPI(context, getRewardChallengesMap, "onGetRewardLeaderBoardAPISuccess", "onGetRewardLeaderBoardAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to GetRewardLeaderBoardObserver.
     */
    public void onGetRewardLeaderBoardAPISuccess(Object object) {
        Log.d("Feed Details Tag", "" + object.toString());
        GetRewardLeaderBoardObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to GetRewardLeaderBoardObserver.
     */
    public void onGetRewardLeaderBoardAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetRewardLeaderBoardObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Builder for the user's own rewards, aimed at GetApi.GetUserRewardApi().
     */
    private RequestData getRequestDataForGetUserRewardRequsetAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetUserRewardApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the user's rewards. UserId is included only when it is not null.
     */
    public void makeGetUserRewardAPIRequset(Context context, GetRewardsModel getRewardsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), getRewardsModel.StoreId);
        if (getRewardsModel.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), getRewardsModel.UserId);
        RequestData requestData = getRequestDataForGetUserRewardRequsetAPI(context, getRewardChallengesMap, "onGetUserRewardAPISuccess", "onGetUserRewardAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to GetUserRewardObserver.
     */
    public void onGetUserRewardAPISuccess(Object object) {
        Log.d("Feed Details Tag", "" + object.toString());
        GetUserRewardObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to GetUserRewardObserver.
     */
    public void onGetUserRewardAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetUserRewardObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Reward-products builder aimed at GetApi.GetRewardProductsApi().
     */
    private RequestData getRequestDataForGetRewardProductsAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardProductsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests redeemable products with the store id and, when set, the user id.
     */
    public void makeGetRewardProductsAPIRequset(Context context, GetRewardsModel getRewardsModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), getRewardsModel.StoreId);
        if (getRewardsModel.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), getRewardsModel.UserId);
        RequestData requestData = getRequestDataForGetRewardProductsAPI(context, getRewardChallengesMap, "onGetRewardProductsAPISuccess", "onGetRewardProductsAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to GetRewardProductsObserver.
     */
    public void onGetRewardProductsAPISuccess(Object object) {
        GetRewardProductsObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to GetRewardProductsObserver.
     */
    public void onGetRewardProductsAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetRewardProductsObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Redemption builder aimed at GetApi.GetInsertRewardRedemptionApi().
     */
    private RequestData getRequestDataForInsertRewardRedemptionAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertRewardRedemptionApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Records a reward redemption. Unlike most senders here, it neither updates the stored context
     * nor rebuilds the dialog, so the request carries whatever dialog an earlier call left in the
     * static field.
     */
    public void makeInsertRewardRedemptionAPIRequest(Context context, InsertRewardRedemptionModel rewardRedemptionModel) {
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.StoreId.getKey(), rewardRedemptionModel.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.UserId.getKey(), rewardRedemptionModel.UserId);
        // The product id and the opted choice are turned into text by concatenation, so a numeric
        // id of 12 is sent as "12".
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.RewardProductId.getKey(), rewardRedemptionModel.RewardProductId + "");
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.OptedFor.getKey(), rewardRedemptionModel.OptedFor + "");
        RequestData requestData = getRequestDataForInsertRewardRedemptionAPI(context, getRewardChallengesMap, "onInsertRewardRedemptionAPISuccess", "onInsertRewardRedemptionAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to InsertRewardRedemptionObserver.
     */
    public void onInsertRewardRedemptionAPISuccess(Object object) {
        InsertRewardRedemptionObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to InsertRewardRedemptionObserver.
     */
    public void onInsertRewardRedemptionAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        InsertRewardRedemptionObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Feedback builder aimed at GetApi.GetInsertUserFeedbackApi().
     */
    private RequestData getRequestDataForInsertUserFeedbackAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertUserFeedbackApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends the rating and the feedback text as given. Like the redemption sender, it leaves the
     * context and the dialog as an earlier call set them.
     */
    public void makeInsertUserFeedbackAPIRequest(Context context, FeedbackModel rewardRedemptionModel) {
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.StoreId.getKey(), rewardRedemptionModel.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.UserId.getKey(), rewardRedemptionModel.UserId);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.Rating.getKey(), rewardRedemptionModel.Rating);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.Feedback.getKey(), rewardRedemptionModel.Feedback);
        RequestData requestData = getRequestDataForInsertUserFeedbackAPI(context, getRewardChallengesMap, "onInsertUserFeedbackAPISuccess", "onInsertUserFeedbackAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to InsertUserFeedbackObserver.
     */
    public void onInsertUserFeedbackAPISuccess(Object object) {
        InsertUserFeedbackObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to InsertUserFeedbackObserver.
     */
    public void onInsertUserFeedbackAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        InsertUserFeedbackObserver.getSharedInstance().raiseNotification(null);
    }


    // GetUserInvite
    private RequestData getRequestDataForInsertUserInviteAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        // Invite-recording builder aimed at GetApi.GetInsertUserInviteApi().
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertUserInviteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Records an invite: the store, the user, the number of contacts, who was invited and through
     * which medium. It also skips the context and dialog refresh.
     */
    public void makeInsertUserInviteAPIRequest(Context context, InsertUserInviteModel insertUserInviteModel) {
        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.StoreId.getKey(), insertUserInviteModel.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.UserId.getKey(), insertUserInviteModel.UserId);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.NumberOfContacts.getKey(), insertUserInviteModel.NumberOfContacts);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.ToWhom.getKey(), insertUserInviteModel.ToWhom);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.Media.getKey(), insertUserInviteModel.Media);
        RequestData requestData = getRequestDataForInsertUserInviteAPI(context, getRewardChallengesMap, "onInsertUserInviteAPISuccess", "onInsertUserInviteAPIError", this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the unparsed reply to InsertUserInviteObserver.
     */
    public void onInsertUserInviteAPISuccess(Object object) {
        InsertUserInviteObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to InsertUserInviteObserver.
     */
    public void onInsertUserInviteAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        InsertUserInviteObserver.getSharedInstance().raiseNotification(null);
    }

    // GetReferralInfo
    private RequestData getRequestDataGetReferralInfoAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        // Referral-info builder aimed at GetApi.GetReferralInfoApi().
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetReferralInfoApi());

        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests referral info. The store and user ids come from the static AppConstant values
     * rather than from a model, so those values must be set before this is called.
     */
    public void makeCallToGetReferralInfo(Context context) {
        this.context = context;
        customDialogConfig(context);
        HashMap<String, String> linkUserMap = new HashMap<>();
        linkUserMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);
        System.out.println(linkUserMap);
        RequestData requestData = getRequestDataGetReferralInfoAPI(context, linkUserMap, "onGetReferralInfoAPISuccess", "onGetReferralInfoAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("StoreList");
    }

    /**
     * Logs the reply and passes it unparsed to GetReferralInfoObserver.
     */
    public void onGetReferralInfoAPISuccess(Object object) {
        Log.d("RESPONSE", object.toString());
        GetReferralInfoObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to GetReferralInfoObserver.
     */
    public void onGetReferralInfoAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetReferralInfoObserver.getSharedInstance().raiseNotification(null);
    }


    // UpdateReferral
    private RequestData getRequestDataUpdateReferralAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        // Referral-update builder aimed at GetApi.UpdateReferralApi().
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.UpdateReferralApi());

        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Reports that a referral code was used. The user id falls back to "0" when AppConstant.UserId
     * is null, empty or already "0", so an empty id is sent as "0", and an id of 42 is sent as is.
     */
    public void makeCallToUpdateReferral(Context context, String ReferralUsed) {
        this.context = context;
        customDialogConfig(context);
        HashMap<String, String> linkUserMap = new HashMap<>();
        linkUserMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        if (!TextUtils.isEmpty(AppConstant.UserId) && !AppConstant.UserId.equalsIgnoreCase("0"))
            linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);
        else
            linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), "0");
        linkUserMap.put(AppConstant.LOGIN_API_KEYS.ReferralUsed.getKey(), ReferralUsed);
        System.out.println(linkUserMap);
        RequestData requestData = getRequestDataUpdateReferralAPI(context, linkUserMap, "onUpdateReferralAPISuccess", "onUpdateReferralAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("ReferralUsed");
    }

    /**
     * Logs the reply and passes it unparsed to UpdateReferralObserver.
     */
    public void onUpdateReferralAPISuccess(Object object) {
        Log.d("RESPONSE", object.toString());
        UpdateReferralObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to UpdateReferralObserver.
     */
    public void onUpdateReferralAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        UpdateReferralObserver.getSharedInstance().raiseNotification(null);
    }

    // GetCouponsListAPI
    private RequestData getRequestDataGetCouponsListAPI(Context context, Map<String, String> data, String successCallback, String errorCallback, Object targetObject, boolean shouldCache, int requestType, boolean showLoader, Dialog progressDialog) {

        // Coupon-list builder aimed at GetApi.GetCouponsListApi().
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = this;
        requestData.requestType = requestType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetCouponsListApi());

        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Lists coupons for the store. The context is cast to Activity to reach the application
     * object, so this must be called with an Activity. The user id is sent only when
     * Utility.isUserFBLoggedIn reports true; otherwise "0" is sent.
     */
    public void makeGetCouponsAPIRequest(Context context) {
        this.context = context;
        customDialogConfig(context);
        Globalclass globalclass = (Globalclass) ((Activity) context).getApplication();
        HashMap<String, String> getCouponsParams = new HashMap<>();
        getCouponsParams.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        if (Utility.isUserFBLoggedIn(globalclass))
            getCouponsParams.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);
        else
            getCouponsParams.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), "0");
        System.out.println(getCouponsParams);
        RequestData requestData = getRequestDataGetCouponsListAPI(context, getCouponsParams, "onGetCouponsListAPISuccess", "onGetCouponsListAPIError", this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("GetCouponsList");
    }

    /**
     * Logs the reply and passes it unparsed to GetCouponsListObserver.
     */
    public void onGetCouponsListAPISuccess(Object object) {
        Log.d("RESPONSE", object.toString());
        GetCouponsListObserver.getSharedInstance().raiseNotification(object);
    }

    /**
     * A failure sends null to GetCouponsListObserver.
     */
    public void onGetCouponsListAPIError(VolleyError error) {
        Log.d("ERROR", "" + error.getMessage());
        GetCouponsListObserver.getSharedInstance().raiseNotification(null);
    }

}
