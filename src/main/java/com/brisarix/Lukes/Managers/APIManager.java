/*
 * Sends the app's server calls and routes each reply to a listener. A caller passes a context and
 * a model. The matching make method turns the model into a string map, usually through
 * APIRequestParser, and hands it to a RequestData object aimed at AppConstant.BASE_URL plus a
 * GetApi path, naming a success method and an error method of this class as strings. The named
 * success method parses the reply with APIResponseParser or Gson, or leaves it raw, then passes
 * the result to a singleton observer's raiseNotification; the error method passes null. Shared
 * state is the singleton, its last context, a static progress dialog and a static ResultParsing.
 */
package com.brisarix.Lukes.Managers;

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
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.GetApi;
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
import com.brisarix.Lukes.Model.FeedbackModel;
import com.brisarix.Lukes.Model.ForgotPasswordModel;
import com.brisarix.Lukes.Model.GetAPPSettingsModel;
import com.brisarix.Lukes.Model.GetReviewModel;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Model.InsertRewardRedemptionModel;
import com.brisarix.Lukes.Model.InsertUserInviteModel;
import com.brisarix.Lukes.Model.LoginModel;
import com.brisarix.Lukes.Model.LoyalityModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.NotificationCategoryModel;
import com.brisarix.Lukes.Model.NotificationCategorySaveModel;
import com.brisarix.Lukes.Model.NotificationListModel;
import com.brisarix.Lukes.Model.NotificationStatusModel;
import com.brisarix.Lukes.Model.ProductDetailModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.ProductSearchModel;
import com.brisarix.Lukes.Model.RemoveFavoriteModel;
import com.brisarix.Lukes.Model.SignUpModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.TermConditionModel;
import com.brisarix.Lukes.Model.UploadImageModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Model.VerifyEmailModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.Observer.AddFavoriteDetailObserver;
import com.brisarix.Lukes.Observer.AddFavoriteObserver;
import com.brisarix.Lukes.Observer.AddOrderObserver;
import com.brisarix.Lukes.Observer.AddOrderObserverPayment;
import com.brisarix.Lukes.Observer.AddressValidatorEditProfileObserver;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.ContactObserver;
import com.brisarix.Lukes.Observer.ContactPaymentObserver;
import com.brisarix.Lukes.Observer.ContactSpinnerObserver;
import com.brisarix.Lukes.Observer.CredentialObserver;
import com.brisarix.Lukes.Observer.DealObserver;
import com.brisarix.Lukes.Observer.EditProfileObserver;
import com.brisarix.Lukes.Observer.EditReviewObserver;
import com.brisarix.Lukes.Observer.EventObserver;
import com.brisarix.Lukes.Observer.EventObserverHome;
import com.brisarix.Lukes.Observer.EventObserverList;
import com.brisarix.Lukes.Observer.EventObserverSearch;
import com.brisarix.Lukes.Observer.FavoriteObserver;
import com.brisarix.Lukes.Observer.ForgotObserver;
import com.brisarix.Lukes.Observer.GetAPPSettingsObserver;
import com.brisarix.Lukes.Observer.GetBranchObserver;
import com.brisarix.Lukes.Observer.GetCatagoriesObserver;
import com.brisarix.Lukes.Observer.GetCouponsListObserver;
import com.brisarix.Lukes.Observer.GetDiscountsObserver;
import com.brisarix.Lukes.Observer.GetReferralInfoObserver;
import com.brisarix.Lukes.Observer.GetRewardChallengesObserver;
import com.brisarix.Lukes.Observer.GetRewardFeedObserver;
import com.brisarix.Lukes.Observer.GetRewardLeaderBoardObserver;
import com.brisarix.Lukes.Observer.GetRewardProductsObserver;
import com.brisarix.Lukes.Observer.GetStoreSettingsObserver;
import com.brisarix.Lukes.Observer.GetUserFeedObserver;
import com.brisarix.Lukes.Observer.GetUserRewardObserver;
import com.brisarix.Lukes.Observer.InsertRewardRedemptionObserver;
import com.brisarix.Lukes.Observer.InsertUserFeedbackObserver;
import com.brisarix.Lukes.Observer.InsertUserInviteObserver;
import com.brisarix.Lukes.Observer.LoginObserver;
import com.brisarix.Lukes.Observer.LoyalityObserver;
import com.brisarix.Lukes.Observer.MyAccountObserver;
import com.brisarix.Lukes.Observer.MyAccountPaymentObserver;
import com.brisarix.Lukes.Observer.MyAccountPickupObserver;
import com.brisarix.Lukes.Observer.NotificationCategoryObserver;
import com.brisarix.Lukes.Observer.NotificationCategorySaveObserver;
import com.brisarix.Lukes.Observer.NotificationCategorySelectObserver;
import com.brisarix.Lukes.Observer.NotificationListObserver;
import com.brisarix.Lukes.Observer.NotificationStatusObserver;
import com.brisarix.Lukes.Observer.ProductDetailObserver;
import com.brisarix.Lukes.Observer.ProductObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteDetailObserver;
import com.brisarix.Lukes.Observer.RemoveFavoriteObserver;
import com.brisarix.Lukes.Observer.ReviewObserver;
import com.brisarix.Lukes.Observer.ReviewObserverList;
import com.brisarix.Lukes.Observer.SignUpObserverOne;
import com.brisarix.Lukes.Observer.SignUpObserverTwo;
import com.brisarix.Lukes.Observer.SynchronizationObserver;
import com.brisarix.Lukes.Observer.SynchronizationPickObserver;
import com.brisarix.Lukes.Observer.TermObserver;
import com.brisarix.Lukes.Observer.UpdateReferralObserver;
import com.brisarix.Lukes.Observer.UploadImageObserver;
import com.brisarix.Lukes.Observer.ValidateCouponDeliverObserver;
import com.brisarix.Lukes.Observer.ValidateCouponPickObserver;
import com.brisarix.Lukes.Observer.ViewMyOrderObserver;
import com.brisarix.Lukes.Projo.GetCatagoriesListProjo;
import com.brisarix.Lukes.Projo.GetDiscountsProjo.GetDiscountsListProjo;
import com.brisarix.Lukes.Projo.GetStoresProjo;
import com.brisarix.Lukes.Projo.NotificationStatusProjo;
import com.brisarix.Lukes.Projo.OrderCancelProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Splash.Splash_Activity;
import com.brisarix.Lukes.Utility.ResultParsing;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves every screen. Each request overwrites the context field and the static
 * progressDialog, so when several requests overlap, a callback sees the values set by the latest
 * request rather than by the request it answers. Results reach screens through observer
 * singletons, not return values, so a screen must be registered with the right observer before its
 * reply arrives.
 */
public class APIManager {
    /**
     * Built by customDialogConfig and handed to each RequestData as it is created. It is static,
     * so a dialog made for one screen stays referenced until a later request from a context other
     * than Splash_Activity replaces it.
     */
    private static Dialog progressDialog;
    /**
     * Set at the start of most make methods and read by the error handlers that show a toast, so a
     * toast appears on the context of the most recent such request. The reward-redemption,
     * feedback and invite requests do not update it.
     */
    Context context;
    /**
     * Created lazily by getSharedInstance. The private constructor stops other code from creating
     * a second instance, so all callers share this one.
     */
    private static APIManager self = null;
    /**
     * Receives raw replies from ViewMyOrderSucces, viewOrderSucess and onOderCancelAPISuccess,
     * which call processOutput on it directly. It must therefore be set through setResultParsing
     * before any of those replies can arrive.
     */
    private static ResultParsing resultParsing;

    /**
     * Static setter, so one ResultParsing is shared by every caller. A later call replaces the
     * earlier value, and the most recently set parser receives all later results.
     */
    public static void setResultParsing(ResultParsing resultParsing) {
        APIManager.resultParsing = resultParsing;
    }

    /**
     * The first call creates the instance and later calls return that same object. Every request
     * and callback method is an instance method, so callers reach them through here.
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
     * Builds, for the given context, a full-screen translucent dialog holding the loading image
     * and stores it in the static progressDialog. It does not show the dialog.
     * setCancelable(false) means the back key cannot close it, so it stays up until code dismisses
     * it, for example through showDialog(false).
     */
    public static void customDialogConfig(Context contextDialog) {
        // Any exception thrown while building is caught and dropped, so this method never throws.
        // progressDialog may then hold a partly configured dialog, or the one built earlier if the
        // failure came before the assignment.
        try {
            // A Splash_Activity context gets no new dialog. progressDialog keeps whatever was
            // built for the previous context, or stays null if nothing has been built yet, and
            // that value is what the following request receives.
            if (!(contextDialog instanceof Splash_Activity)) {
                progressDialog = new Dialog(contextDialog, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                progressDialog.setContentView(R.layout.custom_progressbar);
                progressDialog.setCancelable(false);
                ImageView imageViewBackground = (ImageView) progressDialog.findViewById(R.id.image_loading);
                // Glide loads the loading drawable into the dialog's image view. With this
                // context, Glide can tie the image load to that screen's lifecycle.
                Glide.with(contextDialog).load(R.drawable.loading_icon).into(imageViewBackground);
                // Outside RewardsActivity the image is tinted with AppConstant.iconColor_parsed.
                // SRC_IN keeps the image's transparency but replaces its colours with the tint.
                // Inside RewardsActivity the image keeps its own colours.
                if (!(contextDialog instanceof RewardsActivity))
                    imageViewBackground.setColorFilter(AppConstant.iconColor_parsed, PorterDuff.Mode.SRC_IN);
            }


        } catch (Exception e) {

        }
    }


    /**
     * Does nothing until customDialogConfig has built a dialog. It shows the dialog only when
     * show is true and the dialog is not yet visible, and dismisses a visible dialog only when
     * show is false.
     */
    public void showDialog(boolean show) {
        // Acts on the static dialog, which belongs to whichever context made the most recent
        // request, not necessarily the caller's screen.
        if (progressDialog != null) {
            if (show && !progressDialog.isShowing()) {
                progressDialog.show();
            } else if (!show && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Generic builder. Unlike the per-endpoint builders below, it takes the endpoint path and the
     * target object as arguments and copies useGetMethod into shouldCache. It is used by the
     * generic makeRequestToServer, the order-cancel request, makeRequestToViewMy and
     * makeRequestToAddFavs, and each of them passes APIManager.this as the delegate.
     */
    private RequestData getRequestData(Context context, Map<String, String> data, String successCallback,
                                       String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog, String URL) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        // The success and error strings are method names, and the target is the object expected to
        // declare them. Every caller in this class passes this APIManager, so those names must
        // match public methods declared here.
        requestData.targetObject = delegate;
        requestData.requestType = headerType;
        // concat joins BASE_URL and the path with nothing between them. The path string alone
        // decides how the two parts meet.
        requestData.requestUrl = AppConstant.BASE_URL.concat(URL);
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;

        return requestData;
    }


    /**
     * Generic POST. The caller supplies the parameter map, the endpoint path and both callback
     * method names, and those names must match public methods of this class because the target is
     * this instance. Caching is off because false is passed as useGetMethod.
     */
    public void makeRequestToServer(final Context context, Map<String, String> loginRequestMap, String SuccessListener, String FailLiistener, boolean isCacheable, String URL) {
        this.context = context;
        customDialogConfig(context);
        RequestData requestData = getRequestData(context, loginRequestMap, SuccessListener, FailLiistener, APIManager.this, false, Request.Method.POST, false, progressDialog, URL);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Hands the raw reply to the registered ResultParsing, tagged with the view-order path from
     * GetApi, without parsing it here.
     */
    public void ViewMyOrderSucces(Object dataList) {
        resultParsing.processOutput(dataList, GetApi.ViewMyOrderApi());
    }

    /**
     * Error handler for the generic route. LoginObserver listeners get null, and a toast shows the
     * error text followed by a retry hint. If getLocalizedMessage returns null, string
     * concatenation puts the word null before the hint.
     */
    public void ViewMyOrderError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast(error.getLocalizedMessage() + "\n Something Went Wrong Try Again", this.context);
    }

    /**
     * Cancels an order. The productCount entry becomes the cancel parameter map and is posted to
     * the order-cancel path. The reply comes back through onOderCancelAPISuccess or
     * onOderCancelAPIError, and both report to LoginObserver rather than to an order-specific
     * observer.
     */
    public void makeRequestToServer(final Context context, final ViewMyOrderModel.productCount model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> loginRequestMap = APIRequestParser.getorderCancelRequestMap(model);
        RequestData requestData = getRequestData(context, loginRequestMap, "onOderCancelAPISuccess", "onOderCancelAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog, GetApi.OrerCancelApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Fetches the order list for a screen that listens on LoginObserver and ResultParsing.
     * makeViewMyOrderAPIRequest posts the same map to the same path, but it reports to
     * ViewMyOrderObserver instead.
     */
    public void makeRequestToViewMy(final Context context, ViewMyOrderModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> loginRequestMap = APIRequestParser.getViewMyOrderRequesttMap(model);
        RequestData requestData = getRequestData(context, loginRequestMap, "viewOrderSucess", "viewOrderError", APIManager.this, false, Request.Method.POST, false, progressDialog, GetApi.ViewMyOrderApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * The steps run in order. The raw reply goes to ResultParsing, and processOutput returns
     * before the reply is parsed into a ViewMyOrderModel and sent to LoginObserver. Both receivers
     * see the same reply, one raw and one parsed.
     */
    public void viewOrderSucess(Object obj) {
        Log.d("DATA", obj.toString());
        resultParsing.processOutput(obj, GetApi.ViewMyOrderApi());
        ViewMyOrderModel viewmodel = APIResponseParser.parseViewMyOrderResponse(obj);
        LoginObserver.getSharedInstance().raiseNotification(viewmodel);

    }

    /**
     * Reports null to LoginObserver and shows a toast on the context of the most recent request.
     */
    public void viewOrderError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Your Process cannot be Cancelled", this.context);
    }

    /**
     * The reply is parsed into an OrderCancelProjo before the raw reply is handed to
     * ResultParsing, and then LoginObserver is notified. LoginObserver also carries login results,
     * order lists and nulls from failures, so its listeners tell the cases apart by type:
     * LoginModel, ViewMyOrderModel, OrderCancelProjo or null.
     */
    public void onOderCancelAPISuccess(Object obj) {


        OrderCancelProjo model = APIResponseParser.parseOrderCancelReponse(obj);
        resultParsing.processOutput(obj, GetApi.OrerCancelApi());
        LoginObserver.getSharedInstance().raiseNotification(model);


    }

    /**
     * The cancel failure path matches the order-list failure: null to LoginObserver and a toast on
     * the latest context.
     */
    public void onOderCancelAPIError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Your Process cannot be Cancelled", this.context);
    }

    /**
     * Login builder. The URL is fixed to the login path, the target is this instance whatever
     * delegate is passed, and shouldCache is false whatever useGetMethod is. Most builders below
     * follow this pattern with a different fixed path.
     */
    private RequestData getRequestDataForLoginAPI(Context context, Map<String, String> data, String successCallback,
                                                  String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.LoginApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the login map built from LoginModel. The reply arrives in onLoginAPISuccess or
     * onLoginAPIError, the two names given here.
     */
    public void makeLoginAPIRequest(final Context context, LoginModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(model);
        RequestData requestData = getRequestDataForLoginAPI(context, loginRequestMap, "onLoginAPISuccess", "onLoginAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed LoginModel on LoginObserver as APIResponseParser returns it, without
     * adding a check of its own.
     */
    public void onLoginAPISuccess(Object obj) {
        LoginModel login = APIResponseParser.parseLoginResponse(obj);
        LoginObserver.getSharedInstance().raiseNotification(login);
    }

    /**
     * A failed login reaches listeners as null, and a Login Failed toast appears on the context
     * set by the most recent request.
     */
    public void onLoginAPIError(VolleyError error) {
        LoginObserver.getSharedInstance().raiseNotification(null);
        Utility.ShowToast("Login Failed", this.context);
    }

    /**
     * Same shape as the login builder, aimed at the store-branch path.
     */
    private RequestData getRequestDataForGetStoreBranchAPI(Context context, Map<String, String> data, String successCallback,
                                                           String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreBranchApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * The branch list is requested with the login parameter map built from the LoginModel. The
     * reply is expected as a JSON array, which is why makeRequestForJsonArrResponse is used
     * instead of the object variant.
     */
    public void makeGetBranchAPIRequest(final Context context, final LoginModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(model);
        RequestData requestData = getRequestDataForGetStoreBranchAPI(context, loginRequestMap, "onGetBranchAPISuccess", "onGetBranchAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Gson is given an object rather than a bare array. The array text is wrapped under the
     * GetStores key, which must match the name under which GetStoresProjo reads its list. For a
     * reply [{...},{...}] the text parsed is {"GetStores":[{...},{...}]}.
     */
    public void onGetBranchAPISuccess(Object obj) {
        try {
            JSONArray jsonArray = new JSONArray(obj.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetStores", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetStoresProjo model = new Gson().fromJson(jsonObject.toString(), GetStoresProjo.class);
            GetBranchObserver.getSharedInstance().raiseNotification(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * A request error reaches GetBranchObserver as null, which is how listeners tell a failure
     * apart from a parsed list.
     */
    public void onGetBranchAPIError(VolleyError error) {
        GetBranchObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the store-categories path, same shape as the login builder.
     */
    private RequestData getRequestDataForGetStoreCategoriesAPI(Context context, Map<String, String> data, String successCallback,
                                                               String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreCategoriesApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Reuses the login parameter map. Like the branch request, it expects a JSON array in reply.
     */
    public void makeGetStoreCategoriesAPIRequest(final Context context, final LoginModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getLoginRequesttMap(model);
        RequestData requestData = getRequestDataForGetStoreCategoriesAPI(context, loginRequestMap, "onGetStoreCategoriesAPISuccess", "onGetStoreCategoriesAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.LOGIN_API_KEYS.DETAIL.getKey());
    }

    /**
     * Wraps the array under GetCatagories before Gson parses it into GetCatagoriesListProjo, the
     * same technique as onGetBranchAPISuccess. An empty reply [] becomes {"GetCatagories":[]}.
     */
    public void onGetStoreCategoriesAPISuccess(Object obj) {

        try {
            JSONArray jsonArray = new JSONArray(obj.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetCatagories", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetCatagoriesListProjo model = new Gson().fromJson(jsonObject.toString(), GetCatagoriesListProjo.class);
            GetCatagoriesObserver.getSharedInstance().raiseNotification(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * A request error reaches category listeners as null.
     */
    public void onGetStoreCategoriesAPIError(VolleyError error) {
        GetCatagoriesObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder aimed at the terms-and-conditions path.
     */
    private RequestData getRequestDataForTermAndConditionAPI(Context context, Map<String, String> data, String successCallback,
                                                             String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.TermAndConditionApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the terms map. It passes TERM_API_KEYS.DETAIL as the reply key, as do most of the
     * requests below.
     */
    public void makeTermAndConditionAPIRequest(final Context context, final TermConditionModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loginRequestMap = APIRequestParser.getTermAndConditionRequesttMap(model);
        RequestData requestData = getRequestDataForTermAndConditionAPI(context, loginRequestMap, "onTermAndConditionAPISuccess", "onTermAndConditionAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * TermObserver listeners receive either this parsed TermConditionModel or null from the error
     * handler below.
     */
    public void onTermAndConditionAPISuccess(Object obj) {

        TermConditionModel model = APIResponseParser.parseTermAndConditionResponse(obj);
        TermObserver.getSharedInstance().raiseNotification(model);
    }

    public void onTermAndConditionAPIError(VolleyError error) {
        TermObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Unlike the other builders, it takes the loader text as an argument and stores it on the
     * request as loaderText.
     */
    private RequestData getRequestDataForForgotAPI(Context context, Map<String, String> data, String successCallback,
                                                   String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog, String loaderTitle) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ForgotApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = loaderTitle;
        return requestData;
    }

    /**
     * Sends the password-reset map with the loader text Requesting for a new password....
     * showLoader is false here, as in every request in this class, so whether that text is shown
     * is up to RequestData.
     */
    public void makeForgotAPIRequest(final Context context, final ForgotPasswordModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> forgotRequestMap = APIRequestParser.getForgotRequesttMap(model);
        RequestData requestData = getRequestDataForForgotAPI(context, forgotRequestMap, "onForgotAPISuccess", "onForgotAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog, "Requesting for a new password...");
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed ForgotPasswordModel on ForgotObserver; the error handler publishes null
     * on the same observer.
     */
    public void onForgotAPISuccess(Object obj) {

        ForgotPasswordModel model = APIResponseParser.parseForgotResponse(obj);
        ForgotObserver.getSharedInstance().raiseNotification(model);
    }

    public void onForgotAPIError(VolleyError error) {
        ForgotObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * The address builder fixes loaderText to Verifying address..., so both address routes share
     * that text.
     */
    private RequestData getRequestDataForAddressAPI(Context context, Map<String, String> data, String successCallback,
                                                    String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddressValidatorApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Verifying address...";
        return requestData;
    }

    /**
     * Chooses the listener by screen. The ADDRESSVALIDATOR_DELIVERY key, compared without regard
     * to case, routes to AddressValidatorObserver, and any other value routes to the edit-profile
     * observer. screen must not be null, because equalsIgnoreCase is called on it.
     */
    public void makeAddressAPIRequest(Context context, final AddressValidatorModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAddressRequesttMap(model);

        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.ADDRESSVALIDATOR_DELIVERY.getKey()))
            requestData = getRequestDataForAddressAPI(context, contactRequestMap, "onAddressAPISuccess", "onAddressAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else
            requestData = getRequestDataForAddressAPI(context, contactRequestMap, "onAddressEditAPISuccess", "onAddressEditAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }


    /**
     * Edit-profile route. It uses the same parser as the delivery route but a different observer,
     * so the delivery and edit-profile screens are notified separately.
     */
    public void onAddressEditAPISuccess(Object obj) {

        AddressValidatorModel model = APIResponseParser.parseAddressValidatorResponse(obj);
        AddressValidatorEditProfileObserver.getSharedInstance().raiseNotification(model);
    }

    public void onAddressEditAPIError(VolleyError error) {
        AddressValidatorEditProfileObserver.getSharedInstance().raiseNotification(null);

    }



    /**
     * Delivery route of the address check, reporting to AddressValidatorObserver.
     */
    public void onAddressAPISuccess(Object obj) {

        AddressValidatorModel model = APIResponseParser.parseAddressValidatorResponse(obj);
        AddressValidatorObserver.getSharedInstance().raiseNotification(model);
    }

    public void onAddressAPIError(VolleyError error) {
        AddressValidatorObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Builder for the add-order path.
     */
    private RequestData getRequestDataForAddOrderAPI(Context context, Map<String, String> data, String successCallback,
                                                     String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddOrderApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * isPayment picks between two callback pairs for the same endpoint. True sends results to
     * AddOrderObserverPayment and false to AddOrderObserver, so a payment screen and another order
     * screen can listen independently.
     */
    public void makeAddOrderAPIRequest(final Context context, final AddOrderModel model, boolean isPayment) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAddOrderRequesttMap(model);

        RequestData requestData = null;
        if (isPayment)
            requestData = getRequestDataForAddOrderAPI(context, contactRequestMap, "onAddOrderAPISuccessPayment", "onAddOrderAPIErrorPayment", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else requestData = getRequestDataForAddOrderAPI(context, contactRequestMap, "onAddOrderAPISuccess", "onAddOrderAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * The raw reply is logged before parsing, which the payment route does not do.
     */
    public void onAddOrderAPISuccess(Object obj) {
        Log.d("AddOrderAPI Response", obj.toString());

        AddOrderModel model = APIResponseParser.parseAddOrderResponse(obj);
        AddOrderObserver.getSharedInstance().raiseNotification(model);
    }

    public void onAddOrderAPIError(VolleyError error) {
        AddOrderObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Payment route: the same parsing, reported to a separate observer.
     */
    public void onAddOrderAPISuccessPayment(Object obj) {


        AddOrderModel model = APIResponseParser.parseAddOrderResponse(obj);
        AddOrderObserverPayment.getSharedInstance().raiseNotification(model);
    }

    public void onAddOrderAPIErrorPayment(VolleyError error) {
        AddOrderObserverPayment.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the contact path.
     */
    private RequestData getRequestDataForContactAPI(Context context, Map<String, String> data, String successCallback,
                                                    String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ContactApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Three routes by screen. CONATCT_SCREEN goes to ContactObserver, SPINNER_SCREEN goes to
     * ContactSpinnerObserver, and any other value goes to ContactPaymentObserver through the Pick
     * callbacks. Keys are compared without regard to case, and screen must not be null.
     */
    public void makeContactAPIRequest(final Context context, final ContactUsModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getContactRequesttMap(model);
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.CONATCT_SCREEN.getKey()))
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactAPISuccess", "onContactAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.SPINNER_SCREEN.getKey()))
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactSpinnerAPISuccess", "onContactSpinnerAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else
            requestData = getRequestDataForContactAPI(context, contactRequestMap, "onContactPickAPISuccess", "onContactPickAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        // The reply key here comes from CONTACT_API_KEYS, not the TERM_API_KEYS key passed by most
        // other requests.
        requestData.makeRequestForJsonObjResponse(AppConstant.CONTACT_API_KEYS.CONTACT_API_KEYS.getKey());

    }

    /**
     * Spinner route. All three contact routes share parseContactResponse and differ only in the
     * observer notified.
     */
    public void onContactSpinnerAPISuccess(Object obj) {
        ContactUsModel model = APIResponseParser.parseContactResponse(obj);
        ContactSpinnerObserver.getSharedInstance().raiseNotification(model);

    }

    public void onContactSpinnerAPIError(VolleyError error) {
        ContactSpinnerObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Fallback route. Its callbacks are named Pick, but they notify ContactPaymentObserver.
     */
    public void onContactPickAPISuccess(Object obj) {
        ContactUsModel model = APIResponseParser.parseContactResponse(obj);
        ContactPaymentObserver.getSharedInstance().raiseNotification(model);
    }

    public void onContactPickAPIError(VolleyError error) {
        ContactPaymentObserver.getSharedInstance().raiseNotification(null);

    }

    public void onContactAPISuccess(Object obj) {

        ContactUsModel model = APIResponseParser.parseContactResponse(obj);
        ContactObserver.getSharedInstance().raiseNotification(model);
    }

    public void onContactAPIError(VolleyError error) {
        ContactObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Builder for the coupon-validation path.
     */
    private RequestData getRequestDataForValidateCouponAPI(Context context, Map<String, String> data, String successCallback,
                                                           String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CouponApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Only two screen keys are handled, DELIVERY_SCREEN and PICK_UP_SCREEN, compared without
     * regard to case. The caller must pass one of them, because requestData is used straight after
     * the choice.
     */
    public void makeValidateCouponAPIRequest(final Context context, final ValidateCouponModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getValidateCouponRequesttMap(model);
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey()))
            requestData = getRequestDataForValidateCouponAPI(context, contactRequestMap, "onDeliverAPISuccess", "onDeliverAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PICK_UP_SCREEN.getKey()))
            requestData = getRequestDataForValidateCouponAPI(context, contactRequestMap, "onPickAPISuccess", "onPickAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }


    /**
     * Delivery coupon result. The pick-up route parses the same way but notifies
     * ValidateCouponPickObserver.
     */
    public void onDeliverAPISuccess(Object obj) {
        ValidateCouponModel model = APIResponseParser.parseValidateCouponResponse(obj);
        ValidateCouponDeliverObserver.getSharedInstance().raiseNotification(model);

    }

    public void onDeliverAPIError(VolleyError error) {
        ValidateCouponDeliverObserver.getSharedInstance().raiseNotification(null);
    }


    public void onPickAPISuccess(Object obj) {
        ValidateCouponModel model = APIResponseParser.parseValidateCouponResponse(obj);
        ValidateCouponPickObserver.getSharedInstance().raiseNotification(model);
    }

    public void onPickAPIError(VolleyError error) {
        ValidateCouponPickObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the app-settings path.
     */
    private RequestData getRequestDataForGetAPPSettingsAPI(Context context, Map<String, String> data, String successCallback,
                                                           String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetAPPSettingsApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the app-settings map built from GetAPPSettingsModel.
     */
    public void makeGetAPPSettingsAPIRequest(final Context context, final GetAPPSettingsModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getAPPSettingsRequesttMap(model);
        RequestData requestData = getRequestDataForGetAPPSettingsAPI(context, contactRequestMap, "onGetAPPSettingsAPISuccess", "onGetAPPSettingsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed settings on GetAPPSettingsObserver; errors publish null there.
     */
    public void onGetAPPSettingsAPISuccess(Object obj) {
        GetAPPSettingsModel model = APIResponseParser.parseGetSettingResponse(obj);
        GetAPPSettingsObserver.getSharedInstance().raiseNotification(model);
    }

    public void onGetAPPSettingsAPIError(VolleyError error) {
        GetAPPSettingsObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the credential path.
     */
    private RequestData getRequestDataForCredentialAPI(Context context, Map<String, String> data, String successCallback,
                                                       String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CredentialApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Expects a JSON array in reply, like the branch and category requests. Here, though, the
     * array is handed straight to APIResponseParser.parseCredentialResponse instead of being
     * wrapped for Gson in this class.
     */
    public void makeCredentialAPIRequest(final Context context, CredentialModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getCredentialRequesttMap(model);
        RequestData requestData = getRequestDataForCredentialAPI(context, contactRequestMap, "onCredentialAPISuccess", "onCredentialAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonArrResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());

    }

    public void onCredentialAPISuccess(Object obj) {
        CredentialModel model = APIResponseParser.parseCredentialResponse(obj);
        CredentialObserver.getSharedInstance().raiseNotification(model);
    }

    public void onCredentialAPIError(VolleyError error) {
        CredentialObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the selected-category path, with loaderText Loading Selected Category....
     */
    private RequestData getRequestDataForNOtificationSelectedAPI(Context context, Map<String, String> data, String successCallback,
                                                                 String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationSelectedApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Loading Selected Category...";
        return requestData;
    }

    /**
     * Fetches which notification categories are selected. The result goes to
     * NotificationCategorySelectObserver, separate from the observer that receives the full
     * category list.
     */
    public void makeNOtificationSelectedCatAPIRequest(final Context context, NotificationCategoryModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationCatSelectedRequesttMap(model);
        RequestData requestData = getRequestDataForNOtificationSelectedAPI(context, contactRequestMap, "onNOtificationSelectedAPISuccess", "onNOtificationSelectedAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());

    }

    public void onNOtificationSelectedAPISuccess(Object obj) {
        NotificationCategoryModel model = APIResponseParser.parseNotificationCatSelectedResponse(obj);
        NotificationCategorySelectObserver.getSharedInstance().raiseNotification(model);

    }

    public void onNOtificationSelectedAPIError(VolleyError error) {
        NotificationCategorySelectObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the notification category list, with loaderText Load Category....
     */
    private RequestData getRequestDataForNOtificationAPI(Context context, Map<String, String> data, String successCallback,
                                                         String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationCatApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Load Category...";
        return requestData;
    }

    /**
     * Fetches the full notification category list, which goes to NotificationCategoryObserver once
     * parsed.
     */
    public void makeNOtificationCatAPIRequest(final Context context, NotificationCategoryModel model, Boolean showLoader) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationCatRequesttMap(model);
        RequestData requestData = getRequestDataForNOtificationAPI(context, contactRequestMap, "onNOtificationAPISuccess", "onNOtificationAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    public void onNOtificationAPISuccess(Object obj) {
        NotificationCategoryModel model = APIResponseParser.parseNotificationCatResponse(obj);
        NotificationCategoryObserver.getSharedInstance().raiseNotification(model);

    }

    public void onNOtificationAPIError(VolleyError error) {
        NotificationCategoryObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the save path, with loaderText Saving....
     */
    private RequestData getRequestDataForNOtificationSaveAPI(Context context, Map<String, String> data, String successCallback,
                                                             String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationCatSaveApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        requestData.loaderText = "Saving...";
        return requestData;
    }

    /**
     * Saves the category choices held in NotificationCategorySaveModel.
     */
    public void makeNOtificationCatSaveAPIRequest(final Context context, NotificationCategorySaveModel model, Boolean showLoader) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationSaveCatRequesttMap(model);
        RequestData requestData = getRequestDataForNOtificationSaveAPI(context, contactRequestMap, "onNOtificationSaveAPISuccess", "onNOtificationSaveAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());

    }

    /**
     * Publishes the parsed save result, or null on error, on NotificationCategorySaveObserver.
     */
    public void onNOtificationSaveAPISuccess(Object obj) {
        NotificationCategorySaveModel model = APIResponseParser.parseNotificationCatSaveResponse(obj);
        NotificationCategorySaveObserver.getSharedInstance().raiseNotification(model);
    }

    public void onNOtificationSaveAPIError(VolleyError error) {
        NotificationCategorySaveObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the notification-list path.
     */
    private RequestData getRequestDataForNotificationLisAPI(Context context, Map<String, String> data, String successCallback,
                                                            String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.NotificationListApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the notification list with the map built from NotificationListModel.
     */
    public void makeNotificationLisAPIRequest(final Context context, NotificationListModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getNotificationRequesttMap(model);
        RequestData requestData = getRequestDataForNotificationLisAPI(context, contactRequestMap, "onNotificationLisAPISuccess", "onNotificationLisAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * The reply object is passed to NotificationListObserver without parsing, so listeners receive
     * the raw response object and parse it themselves.
     */
    public void onNotificationLisAPISuccess(Object obj) {

        NotificationListObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onNotificationLisAPIError(VolleyError error) {
        NotificationListObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the loyalty path.
     */
    private RequestData getRequestDataForLoyaltyAPI(Context context, Map<String, String> data, String successCallback,
                                                    String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.LoyaltyApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the loyalty map built from LoyalityModel.
     */
    public void makeLoyaltyAPIRequest(final Context context, final LoyalityModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getLoyaltyRequesttMap(model);
        RequestData requestData = getRequestDataForLoyaltyAPI(context, loyaltyRequestMap, "onLoyaltyAPISuccess", "onLoyaltyAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Logs the raw reply, then publishes the parsed LoyalityModel.
     */
    public void onLoyaltyAPISuccess(Object obj) {
        Log.d("Loyalty Card", "" + obj.toString());
        LoyalityModel model = APIResponseParser.parseLoyaltyResponse(obj);
        LoyalityObserver.getSharedInstance().raiseNotification(model);

    }

    public void onLoyaltyAPIError(VolleyError error) {
        LoyalityObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the event path.
     */
    private RequestData getRequestDataForEventAPI(Context context, Map<String, String> data, String successCallback,
                                                  String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EventApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Before the map is built, the application context is cast to Globalclass and stored in the
     * static APIRequestParser.globalclass, so it is in place when getEventRequesttMap runs. The
     * application class must therefore be Globalclass, or the cast throws ClassCastException.
     */
    public void makeEventAPIRequest(final Context context, final EventPromotionModel model, String page) {
        this.context = context;
        customDialogConfig(context);
        Globalclass global = ((Globalclass) (context.getApplicationContext()));
        APIRequestParser.globalclass = global;
        Map<String, String> loyaltyRequestMap = APIRequestParser.getEventRequesttMap(model);
        RequestData requestData = null;
        // Three routes by page key, compared without regard to case: EVENT_HOME to
        // EventObserverHome, EVENT_LIST to EventObserverList and EVENT_SEARCH to
        // EventObserverSearch. page must be one of these keys, because requestData is used
        // straight after the choice.
        if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_HOME.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventAPIHomeSuccess", "onEventAPIHomeError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_LIST.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventAPISuccess", "onEventAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (page.equalsIgnoreCase(AppConstant.STATIC_KEY.EVENT_SEARCH.getKey()))
            requestData = getRequestDataForEventAPI(context, loyaltyRequestMap, "onEventSearchAPISuccess", "onEventSearchAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * The search route logs the raw reply before parsing it.
     */
    public void onEventSearchAPISuccess(Object obj) {
        Log.d("Data", obj.toString());
        EventPromotionModel model = APIResponseParser.parseEventResponse(obj);
        EventObserverSearch.getSharedInstance().raiseNotification(model);

    }

    public void onEventSearchAPIError(VolleyError error) {
        EventObserverSearch.getSharedInstance().raiseNotification(null);
    }


    /**
     * Home route. It uses the same parser and reports to EventObserverHome.
     */
    public void onEventAPIHomeSuccess(Object obj) {

        EventPromotionModel model = APIResponseParser.parseEventResponse(obj);
        EventObserverHome.getSharedInstance().raiseNotification(model);

    }

    public void onEventAPIHomeError(VolleyError error) {
        EventObserverHome.getSharedInstance().raiseNotification(null);

    }


    /**
     * List route. The three event routes share parseEventResponse.
     */
    public void onEventAPISuccess(Object obj) {

        EventPromotionModel model = APIResponseParser.parseEventResponse(obj);
        EventObserverList.getSharedInstance().raiseNotification(model);

    }

    public void onEventAPIError(VolleyError error) {
        EventObserverList.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the event-description path.
     */
    private RequestData getRequestDataForEventDescAPI(Context context, Map<String, String> data, String successCallback,
                                                      String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EventDescApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests one event's description using the map built from EventPromotionDescModel.
     */
    public void makeEventDescAPIRequest(final Context context, final EventPromotionDescModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getEventDescRequesttMap(model);
        RequestData requestData = getRequestDataForEventDescAPI(context, loyaltyRequestMap, "onEventDescAPISuccess", "onEventDescAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes on EventObserver, which is separate from the home, list and search event
     * observers.
     */
    public void onEventDescAPISuccess(Object obj) {
        EventPromotionDescModel model = APIResponseParser.parseEventDescResponse(obj);


        EventObserver.getSharedInstance().raiseNotification(model);
    }

    public void onEventDescAPIError(VolleyError error) {
        EventObserver.getSharedInstance().raiseNotification(null);


    }

    /**
     * Builder for the deal path.
     */
    private RequestData getRequestDataForDealAPI(Context context, Map<String, String> data, String successCallback,
                                                 String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.DealApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts to the deal path with a null parameter map.
     */
    public void makeDealAPIRequest(final Context context, final ProductSearchModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = null;
        RequestData requestData = getRequestDataForDealAPI(context, loyaltyRequestMap, "onDealAPISuccess", "onDealAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * The reply is parsed into a ProductModel, the same type the search and favourites results
     * use, but it is sent to DealObserver.
     */
    public void onDealAPISuccess(Object obj) {
        ProductModel model = APIResponseParser.parseDealResponse(obj);
        DealObserver.getSharedInstance().raiseNotification(model);

    }

    public void onDealAPIError(VolleyError error) {
        DealObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the review-list path.
     */
    private RequestData getRequestDataForGetReviewAPI(Context context, Map<String, String> data, String successCallback,
                                                      String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Fetches reviews for the GetReviewModel. The list goes to ReviewObserverList, while adding a
     * review notifies ReviewObserver.
     */
    public void makeGetReviewAPIRequest(final Context context, final GetReviewModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getReviewListRequesttMap(model);
        RequestData requestData = getRequestDataForGetReviewAPI(context, loyaltyRequestMap, "onGetReviewAPISuccess", "onGetReviewAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    public void onGetReviewAPISuccess(Object obj) {
        GetReviewModel model = APIResponseParser.parseGetReviewResponse(obj);
        ReviewObserverList.getSharedInstance().raiseNotification(model);


    }

    public void onGetReviewAPIError(VolleyError error) {
        ReviewObserverList.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the product-detail path.
     */
    private RequestData getRequestDataForProductDetailModelAPI(Context context, Map<String, String> data, String successCallback,
                                                               String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ProductDetailApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the product-detail map built from ProductDetailModel.
     */
    public void makeProductDetailAPIRequest(final Context context, final ProductDetailModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> productRequestMap = APIRequestParser.getProductDetailModelRequesttMap(model);
        RequestData requestData = getRequestDataForProductDetailModelAPI(context, productRequestMap, "onProductDetailAPISuccess", "onProductDetailAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed detail on ProductDetailObserver; errors publish null.
     */
    public void onProductDetailAPISuccess(Object obj) {
        ProductDetailModel model = APIResponseParser.parseProductDetailResponse(obj);
        ProductDetailObserver.getSharedInstance().raiseNotification(model);

    }

    public void onProductDetailAPIError(VolleyError error) {
        ProductDetailObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the add-favourite path.
     */
    private RequestData getRequestDataForAddFavAPI(Context context, Map<String, String> data, String successCallback,
                                                   String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddfavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * PRODUCT_DETAILS, compared without regard to case, sends the result to
     * AddFavoriteDetailObserver, and any other screen value sends it to AddFavoriteObserver.
     * screen must not be null.
     */
    public void makeAddFavAPIRequest(final Context context, AddFavoriteModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getAddfavRequesttMap(model);
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey()))
            requestData = getRequestDataForAddFavAPI(context, loyaltyRequestMap, "onAddFavDetailsAPISuccess", "onAddFavDetailsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else
            requestData = getRequestDataForAddFavAPI(context, loyaltyRequestMap, "onAddFavAPISuccess", "onAddFavAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Detail-screen route, which parses with parseAddFavResponse.
     */
    public void onAddFavDetailsAPISuccess(Object obj) {
        AddFavoriteModel model = APIResponseParser.parseAddFavResponse(obj);
        AddFavoriteDetailObserver.getSharedInstance().raiseNotification(model);
    }

    public void onAddFavDetailsAPIError(VolleyError error) {
        AddFavoriteDetailObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * List route, same parser. Note that AddFavoriteObserver is also fed by the raw route of
     * makeRequestToAddFavs.
     */
    public void onAddFavAPISuccess(Object obj) {
        AddFavoriteModel model = APIResponseParser.parseAddFavResponse(obj);
        AddFavoriteObserver.getSharedInstance().raiseNotification(model);
    }

    public void onAddFavAPIError(VolleyError error) {
        AddFavoriteObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the remove-favourite path.
     */
    private RequestData getRequestDataForRemoveFavAPI(Context context, Map<String, String> data, String successCallback,
                                                      String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.RemovefavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Mirrors makeAddFavAPIRequest. PRODUCT_DETAILS routes to RemoveFavoriteDetailObserver and
     * anything else to RemoveFavoriteObserver. screen must not be null.
     */
    public void makeRemoveFavAPIRequest(final Context context, RemoveFavoriteModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getRemovefavRequesttMap(model);
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_DETAILS.getKey()))
            requestData = getRequestDataForRemoveFavAPI(context, loyaltyRequestMap, "onRemoveFavDetailsAPISuccess", "onRemoveFavDetailsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else
            requestData = getRequestDataForRemoveFavAPI(context, loyaltyRequestMap, "onRemoveFavAPISuccess", "onRemoveFavAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }


    /**
     * Detail-screen route for removal.
     */
    public void onRemoveFavDetailsAPISuccess(Object obj) {
        RemoveFavoriteModel model = APIResponseParser.parseRemoveFavResponse(obj);
        RemoveFavoriteDetailObserver.getSharedInstance().raiseNotification(model);

    }

    public void onRemoveFavDetailsAPIError(VolleyError error) {
        RemoveFavoriteDetailObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * List route for removal, with the same parser as the detail route.
     */
    public void onRemoveFavAPISuccess(Object obj) {


        RemoveFavoriteModel model = APIResponseParser.parseRemoveFavResponse(obj);
        RemoveFavoriteObserver.getSharedInstance().raiseNotification(model);

    }

    public void onRemoveFavAPIError(VolleyError error) {
        RemoveFavoriteObserver.getSharedInstance().raiseNotification(null);


    }

    /**
     * Builder for the favourites-list path.
     */
    private RequestData getRequestDataForFavModelAPI(Context context, Map<String, String> data, String successCallback,
                                                     String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.FavoriteApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Requests the favourites list with a map built from ProductModel.
     */
    public void makeProductFavAPIRequest(final Context context, final ProductModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> favRequestMap = APIRequestParser.getProductFavModelRequesttMap(model);
        RequestData requestData = getRequestDataForFavModelAPI(context, favRequestMap, "onProductFavAPISuccess", "onProductFavAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Uses parsefavResponse rather than parseBeerResponse, although both return a ProductModel.
     */
    public void onProductFavAPISuccess(Object obj) {
        ProductModel model = APIResponseParser.parsefavResponse(obj);
        FavoriteObserver.getSharedInstance().raiseNotification(model);

    }

    public void onProductFavAPIError(VolleyError error) {
        FavoriteObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * The path comes from GetApi.SearchApi(page_name), so the caller's page_name decides which
     * endpoint this builder targets.
     */
    private RequestData getRequestDataForBeerAPI(Context context, Map<String, String> data, String successCallback,
                                                 String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog, int page_name) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SearchApi(page_name));
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;


        return requestData;
    }

    /**
     * Builds its parameters by reflection instead of through APIRequestParser, then posts them to
     * the path chosen by page_name.
     */
    public void makeBeerAPIRequest(final Context context, final ProductSearchModel model, int page_name) {
        this.context = context;
        customDialogConfig(context);

        // Request parameters are taken from the model's non-null fields, keyed by field name
        Map<String, String> map = new HashMap<String, String>();
        // getDeclaredFields returns the fields ProductSearchModel itself declares, static ones
        // included and inherited ones not, in no guaranteed order. The HashMap keeps no order
        // either.
        for (Field field : ProductSearchModel.class.getDeclaredFields()) {
            try {
                // field.get needs a field this class may read. A field it may not read throws
                // IllegalAccessException, which is printed, and that field is left out while the
                // loop goes on. Values become text by concatenation, so an Integer 2 is sent as
                // "2".
                if (field.get(model) != null)
                    map.put(field.getName(), field.get(model) + "");
                // Logs the map after each field, so the log shows it growing one entry at a time.
                Log.d("BeerList", map.toString() + "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        System.out.println(map);
        Map<String, String> loyaltyRequestMap = map;

        RequestData requestData = getRequestDataForBeerAPI(context, loyaltyRequestMap, "onBeerAPISuccess", "onBeerAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog, page_name);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed product list on ProductObserver.
     */
    public void onBeerAPISuccess(Object obj) {

        ProductModel model = APIResponseParser.parseBeerResponse(obj);
        ProductObserver.getSharedInstance().raiseNotification(model);
    }

    public void onBeerAPIError(VolleyError error) {
        ProductObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the view-order path.
     */
    private RequestData getRequestDataForViewMyOrderAPI(Context context, Map<String, String> data, String successCallback,
                                                        String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.ViewMyOrderApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Same map and path as makeRequestToViewMy, but the result goes to ViewMyOrderObserver and
     * ResultParsing is not involved.
     */
    public void makeViewMyOrderAPIRequest(final Context context, final ViewMyOrderModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> loyaltyRequestMap = APIRequestParser.getViewMyOrderRequesttMap(model);
        RequestData requestData = getRequestDataForViewMyOrderAPI(context, loyaltyRequestMap, "onViewMyOrderAPISuccess", "onViewMyOrderAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed order list; the error handler below publishes null.
     */
    public void onViewMyOrderAPISuccess(Object obj) {
        ViewMyOrderModel model = APIResponseParser.parseViewMyOrderResponse(obj);
        ViewMyOrderObserver.getSharedInstance().raiseNotification(model);

    }

    public void onViewMyOrderAPIError(VolleyError error) {
        ViewMyOrderObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the email-verification path.
     */
    private RequestData getRequestDataForEmailAPI(Context context, Map<String, String> data, String successCallback,
                                                  String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.VerifyEmailApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the email-verification map. The reply is reported on SignUpObserverOne, while the
     * sign-up submission itself uses SignUpObserverTwo.
     */
    public void makeEmailAPIRequest(final Context context, final VerifyEmailModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getVerifyEmailRequesttMap(model);
        RequestData requestData = getRequestDataForEmailAPI(context, contactRequestMap, "onEmailAPISuccess", "onEmailAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed VerifyEmailModel on SignUpObserverOne.
     */
    public void onEmailAPISuccess(Object obj) {


        VerifyEmailModel model = APIResponseParser.parseVerifyEmailResponse(obj);
        SignUpObserverOne.getSharedInstance().raiseNotification(model);
    }

    public void onEmailAPIError(VolleyError error) {
        SignUpObserverOne.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the synchronization path.
     */
    private RequestData getRequestDataForSynchronizationAPI(Context context, Map<String, String> data, String successCallback,
                                                            String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SynchronizationApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Logs the full parameter map, then picks a route. Synchronization_deliver_SCREEN goes to
     * SynchronizationObserver and Synchronization_pick_SCREEN goes to SynchronizationPickObserver.
     * screen must be one of these two keys, compared without regard to case.
     */
    public void makeSynchronizationAPIRequest(final Context context, final SynchronizationModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSynchronizationRequesttMap(model);
        Log.d("PARAMS", contactRequestMap.toString());
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey()))
            requestData = getRequestDataForSynchronizationAPI(context, contactRequestMap, "onSynchronizationAPISuccess", "onSynchronizationAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.Synchronization_pick_SCREEN.getKey()))
            requestData = getRequestDataForSynchronizationAPI(context, contactRequestMap, "onSynchronizationPickAPISuccess", "onSynchronizationPickAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag" + contactRequestMap);

        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * The delivery route logs the raw reply before parsing it.
     */
    public void onSynchronizationAPISuccess(Object obj) {

        Log.d("SYNC RESPONSE", obj.toString());
        SynchronizationModel model = APIResponseParser.parseSynchronizationResponse(obj);
        SynchronizationObserver.getSharedInstance().raiseNotification(model);

    }

    public void onSynchronizationAPIError(VolleyError error) {
        SynchronizationObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Pick-up route: the same parser, reported to SynchronizationPickObserver.
     */
    public void onSynchronizationPickAPISuccess(Object obj) {
        SynchronizationModel model = APIResponseParser.parseSynchronizationResponse(obj);


        SynchronizationPickObserver.getSharedInstance().raiseNotification(model);
    }

    public void onSynchronizationPickAPIError(VolleyError error) {
        SynchronizationPickObserver.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the sign-up path.
     */
    private RequestData getRequestDataForSignUpAPI(Context context, Map<String, String> data, String successCallback,
                                                   String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.SignUpApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Only the names of the sign-up parameters are written to the debug log before sending.
     */
    public void makeSignAPIRequest(final Context context, final SignUpModel model) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSignUpRequesttMap(model);
        RequestData requestData = getRequestDataForSignUpAPI(context, contactRequestMap, "onSignUpAPISuccess", "onSignUpAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("SignUp PARAMS", String.valueOf(contactRequestMap.keySet()));
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Publishes the parsed SignUpModel on SignUpObserverTwo, separate from the email check's
     * SignUpObserverOne.
     */
    public void onSignUpAPISuccess(Object obj) {
        SignUpModel model = APIResponseParser.parseSignUpResponse(obj);
        SignUpObserverTwo.getSharedInstance().raiseNotification(model);
    }

    public void onSignUpAPIError(VolleyError error) {
        SignUpObserverTwo.getSharedInstance().raiseNotification(null);

    }


    /**
     * Builder for the my-account path.
     */
    private RequestData getRequestDataForMyAccountAPI(Context context, Map<String, String> data, String successCallback,
                                                      String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.MyAccountApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Three routes. PROFILE_SCREEN goes to MyAccountObserver, DELIVERY_SCREEN goes to
     * MyAccountPaymentObserver through the Payment callbacks, and any other value goes to
     * MyAccountPickupObserver. screen must not be null.
     */
    public void makeMyAccountAPIRequest(final Context context, final MyAccountModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getMyAccountRequesttMap(model);
        RequestData requestData = null;
        if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.PROFILE_SCREEN.getKey()))
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountAPISuccess", "onMyAccountAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else if (screen.equalsIgnoreCase(AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey()))
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountPaymentAPISuccess", "onMyAccountPaymentAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        else
            requestData = getRequestDataForMyAccountAPI(context, contactRequestMap, "onMyAccountPickupAPISuccess", "onMyAccountPickupAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Pick-up route. It logs the parsed model serialised back to JSON by Gson, then notifies
     * MyAccountPickupObserver.
     */
    public void onMyAccountPickupAPISuccess(Object obj) {
        MyAccountModel model = APIResponseParser.parseMyAccountResponse(obj);
        Log.d("USER DETAILS", new Gson().toJson(model));


        MyAccountPickupObserver.getSharedInstance().raiseNotification(model);
    }

    public void onMyAccountPickupAPIError(VolleyError error) {
        MyAccountPickupObserver.getSharedInstance().raiseNotification(null);


    }

    /**
     * Profile route, with no logging.
     */
    public void onMyAccountAPISuccess(Object obj) {
        MyAccountModel model = APIResponseParser.parseMyAccountResponse(obj);
        MyAccountObserver.getSharedInstance().raiseNotification(model);
    }

    public void onMyAccountAPIError(VolleyError error) {
        MyAccountObserver.getSharedInstance().raiseNotification(null);


    }

    /**
     * Delivery route, reported through the Payment observer.
     */
    public void onMyAccountPaymentAPISuccess(Object obj) {


        MyAccountModel model = APIResponseParser.parseMyAccountResponse(obj);
        MyAccountPaymentObserver.getSharedInstance().raiseNotification(model);
    }

    public void onMyAccountPaymentAPIError(VolleyError error) {
        MyAccountPaymentObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the upload-image path.
     */
    private RequestData getRequestDataForUploadImageAPI(Context context, Map<String, String> data, String successCallback,
                                                        String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.UploadImageApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the map built from UploadImageModel; the result goes to UploadImageObserver.
     */
    public void makeUploadImageAPIRequest(final Context context, final UploadImageModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> contactRequestMap = APIRequestParser.getUploadImageRequesttMap(model);
        RequestData requestData = getRequestDataForUploadImageAPI(context, contactRequestMap, "onUploadImageAPISuccess", "onUploadImageAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());

    }

    public void onUploadImageAPISuccess(Object obj) {
        UploadImageModel model = APIResponseParser.parseUploadImageResponse(obj);
        UploadImageObserver.getSharedInstance().raiseNotification(model);

    }

    public void onUploadImageAPIError(VolleyError error) {
        UploadImageObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the edit-account path.
     */
    private RequestData getRequestDataForEditProfileAPI(Context context, Map<String, String> data, String successCallback,
                                                        String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EditUserAccountApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the edit-profile map built from EditProfilelModel.
     */
    public void makeEditProfileAPIRequest(final Context context, final EditProfilelModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> contactRequestMap = APIRequestParser.getEditProfileRequesttMap(model);
        RequestData requestData = getRequestDataForEditProfileAPI(context, contactRequestMap, "onEditProfileAPISuccess", "onEditProfileAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Logs the raw reply before publishing the parsed model.
     */
    public void onEditProfileAPISuccess(Object obj) {
        Log.d("EDIT PROFILE RESPONSE", obj.toString());
        EditProfilelModel model = APIResponseParser.parseEditProfileResponse(obj);
        EditProfileObserver.getSharedInstance().raiseNotification(model);

    }

    public void onEditProfileAPIError(VolleyError error) {
        EditProfileObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the edit-review path.
     */
    private RequestData getRequestDataForEditReviewAPI(Context context, Map<String, String> data, String successCallback,
                                                       String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.EditReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts the edited review built from EditReviewModel.
     */
    public void makeEditReviewAPIRequest(final Context context, final EditReviewModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> contactRequestMap = APIRequestParser.getEditReviewRequesttMap(model);
        RequestData requestData = getRequestDataForEditReviewAPI(context, contactRequestMap, "onEditReviewAPISuccess", "onEditReviewAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    public void onEditReviewAPISuccess(Object obj) {

        EditReviewModel model = APIResponseParser.parseEditReviewResponse(obj);
        EditReviewObserver.getSharedInstance().raiseNotification(model);

    }

    public void onEditReviewAPIError(VolleyError error) {
        EditReviewObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * Builder for the add-review path.
     */
    private RequestData getRequestDataForAddReviewAPI(Context context, Map<String, String> data, String successCallback,
                                                      String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.AddReviewApi());
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Posts a new review; the result goes to ReviewObserver.
     */
    public void makeAddReviewAPIRequest(final Context context, final AddReviewModel model) {
        this.context = context;
        customDialogConfig(context);


        Map<String, String> contactRequestMap = APIRequestParser.getAddReviewRequesttMap(model);
        RequestData requestData = getRequestDataForAddReviewAPI(context, contactRequestMap, "onAddReviewAPISuccess", "onAddReviewAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    public void onAddReviewAPISuccess(Object obj) {
        AddReviewModel model = APIResponseParser.parseAddReviewResponse(obj);
        ReviewObserver.getSharedInstance().raiseNotification(model);

    }

    public void onAddReviewAPIError(VolleyError error) {
        ReviewObserver.getSharedInstance().raiseNotification(null);


    }


    /**
     * A second way to add a favourite. It uses the generic builder with the add-favourite path and
     * the callbacks onAddFavSuccess and onAddFavError, and both of them notify
     * AddFavoriteObserver.
     */
    public void makeRequestToAddFavs(final Context context, AddFavoriteModel map) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> countryMap = APIRequestParser.getAddfavRequesttMap(map);
        RequestData requestData = getRequestData(context, countryMap, "onAddFavSuccess", "onAddFavError", APIManager.this, false, Request.Method.POST, false, progressDialog, GetApi.AddfavoriteApi());
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Passes the raw reply rather than a parsed AddFavoriteModel. AddFavoriteObserver listeners
     * can therefore receive either type, depending on which add method was called.
     */
    public void onAddFavSuccess(Object obj) {
        AddFavoriteObserver.getSharedInstance().raiseNotification(obj);
    }

    /**
     * Takes no VolleyError, unlike the other error handlers, and publishes an empty JSONObject
     * instead of null. On this route a failure therefore shows up as an empty object.
     */
    public void onAddFavError() {

        AddFavoriteObserver.getSharedInstance().raiseNotification(new JSONObject());
    }


    /**
     * Unlike the earlier builders, this one copies useGetMethod into shouldCache. Its caller
     * passes false, so caching stays off.
     */
    private RequestData getRequestDataForGetDiscountsAPI(Context context, Map<String, String> data, String successCallback,
                                                         String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetDiscountsApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Discount parameters are built with the synchronization map builder from a
     * SynchronizationModel, and the reply is expected as a JSON array.
     */
    public void makeGetDiscountsAPIRequest(final Context context, final SynchronizationModel model, String screen) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> contactRequestMap = APIRequestParser.getSynchronizationRequesttMap(model);
        Log.d("PARAMS", contactRequestMap.toString());
        RequestData requestData = getRequestDataForGetDiscountsAPI(context, contactRequestMap, "onGetDiscountsAPISuccess", "onGetDiscountsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag" + contactRequestMap);

        requestData.makeRequestForJsonArrResponse(AppConstant.TERM_API_KEYS.DETAIL.getKey());
    }

    /**
     * Wraps the array under GetDiscountProjo so that Gson can fill GetDiscountsListProjo; for
     * example, [{...}] becomes {"GetDiscountProjo":[{...}]}. A reply that is not an array is
     * printed, and no observer is notified.
     */
    public void onGetDiscountsAPISuccess(Object obj) {

        try {
            JSONArray jsonArray = new JSONArray(obj.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GetDiscountProjo", jsonArray);
            Log.d("RESULT", jsonObject.toString());
            GetDiscountsListProjo model = new Gson().fromJson(jsonObject.toString(), GetDiscountsListProjo.class);
            GetDiscountsObserver.getSharedInstance().raiseNotification(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prints the error's stack trace before reporting null.
     */
    public void onGetDiscountsAPIError(VolleyError volleyError) {
        volleyError.printStackTrace();
        GetDiscountsObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the store-settings path.
     */
    private RequestData getRequestDataForGetStoreSettingsAPI(Context context, Map<String, String> data, String successCallback,
                                                             String errorCallback, Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetStoreSettingsApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends only the store id, read from loginModel.StoreId under the login STORED_ID key. The
     * reply key passed is storesettings.
     */
    public void makeGetStoreSettingsAPIRequest(final Context context, LoginModel loginModel) {
        this.context = context;
        customDialogConfig(context);
        Map<String, String> storeSettingsMap = new HashMap<>();
        storeSettingsMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), loginModel.StoreId);

        RequestData requestData = getRequestDataForGetStoreSettingsAPI(context, storeSettingsMap, "onGetStoreSettingsAPISuccess", "onGetStoreSettingsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag");

        requestData.makeRequestForJsonObjResponse("storesettings");
    }

    /**
     * The reply is an object rather than an array, so Gson reads its text directly without
     * wrapping.
     */
    public void onGetStoreSettingsAPISuccess(Object obj) {

        Log.d("GetStoreSettings", obj.toString());
        GetStoreSettingsProjo model = new Gson().fromJson(obj.toString(), GetStoreSettingsProjo.class);
        GetStoreSettingsObserver.getSharedInstance().raiseNotification(model);

    }

    /**
     * String.valueOf turns a null error message into the text null for the log line.
     */
    public void onGetStoreSettingsAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetStoreSettingsObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the notification-status path.
     */
    private RequestData getRequestDataForCheckNotificationStatusRequsetAPI(Context context, Map<String, String> data,
                                                                           String successCallback, String errorCallback,
                                                                           Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.CheckNotificationStatusApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Builds its three fields directly from the model. NotificationStatus is turned into text by
     * concatenation, so a value of 1 is sent as "1" and true as "true".
     */
    public void makeCheckNotificationStatusRequset(Context context, NotificationStatusModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> checkNotificationMap = new HashMap<>();
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.StoreId.getKey(), model.StoreId);
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.UserId.getKey(), model.UserId);
        checkNotificationMap.put(AppConstant.CheckNotificationStatus_API_KEYS.NotificationStatus.getKey(), model.NotificationStatus + "");

        RequestData requestData = getRequestDataForCheckNotificationStatusRequsetAPI(context, checkNotificationMap, "onCheckNotificationAPISuccess", "onCheckNotificationAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);

        Log.d("", "Catagory Details Tag" + checkNotificationMap);

        requestData.makeRequestForJsonObjResponse(AppConstant.CheckNotificationStatus_API_KEYS.CheckNotificationStatus.getKey());
    }

    /**
     * Gson reads the reply text straight into NotificationStatusProjo.
     */
    public void onCheckNotificationAPISuccess(Object obj) {
        Log.d("NotificationStatusProjo", obj.toString());
        NotificationStatusProjo model = new Gson().fromJson(obj.toString(), NotificationStatusProjo.class);
        NotificationStatusObserver.getSharedInstance().raiseNotification(model);

    }

    public void onCheckNotificationAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        NotificationStatusObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the reward-challenges path.
     */
    private RequestData getRequestDataForGetRewardChallengesRequsetAPI(Context context, Map<String, String> data,
                                                                       String successCallback, String errorCallback,
                                                                       Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardChallengesApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * StoreId is put in the map unconditionally, and UserId is added only when it is not null.
     * With a null UserId the map holds a single entry.
     */
    public void makeGetRewardChallengesAPIRequset(Context context, GetRewardsModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), model.UserId);

        RequestData requestData = getRequestDataForGetRewardChallengesRequsetAPI(context, getRewardChallengesMap, "onGetRewardChallengesAPISuccess", "onGetRewardChallengesAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("GetChallenges");
    }

    /**
     * Challenges are passed on raw, as are the other reward replies below, so listeners parse the
     * response themselves.
     */
    public void onGetRewardChallengesAPISuccess(Object obj) {
        GetRewardChallengesObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetRewardChallengesAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetRewardChallengesObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the reward-feed path, shared by the general feed and the single-user feed.
     */
    private RequestData getRequestDataForGetRewardFeedRequsetAPI(Context context, Map<String, String> data,
                                                                 String successCallback, String errorCallback,
                                                                 Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardFeedsApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends the store id, plus the user id when it is not null.
     */
    public void makeGetRewardFeedAPIRequset(Context context, GetRewardsModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), model.UserId);

        RequestData requestData;
        // An empty, null or "0" FeedUserId requests the general feed, which reports to
        // GetRewardFeedObserver. Any other value is added under FeedUserId and reports to
        // GetUserFeedObserver. For "0" the map holds StoreId and possibly UserId; for "15" it also
        // holds FeedUserId=15.
        if (TextUtils.isEmpty(model.FeedUserId) || model.FeedUserId.equalsIgnoreCase("0")) {
            requestData = getRequestDataForGetRewardFeedRequsetAPI(context, getRewardChallengesMap, "onGetRewardFeedAPISuccess", "onGetRewardFeedAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        } else {
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.FeedUserId.getKey(), model.FeedUserId);
            requestData = getRequestDataForGetRewardFeedRequsetAPI(context, getRewardChallengesMap, "onGetUserFeedAPISuccess", "onGetUserFeedAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        }

        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Single-user feed route, which logs the reply and passes it on raw.
     */
    public void onGetUserFeedAPISuccess(Object obj) {
        Log.d("Feed Details Tag", "" + obj.toString());
        GetUserFeedObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetUserFeedAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetUserFeedObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * General feed route, which also passes the reply raw.
     */
    public void onGetRewardFeedAPISuccess(Object obj) {
        Log.d("Feed Details Tag", "" + obj.toString());
        GetRewardFeedObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetRewardFeedAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetRewardFeedObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the leaderboard path.
     */
    private RequestData getRequestDataForGetRewardLeaderBoardRequsetAPI(Context context, Map<String, String> data,
                                                                        String successCallback, String errorCallback,
                                                                        Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardLeaderBoardApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Same store id and optional user id as the challenges request, sent to the leaderboard path.
     */
    public void makeGetRewardLeaderBoardAPIRequset(Context context, GetRewardsModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), model.UserId);

        RequestData requestData = getRequestDataForGetRewardLeaderBoardRequsetAPI(context, getRewardChallengesMap, "onGetRewardLeaderBoardAPISuccess", "onGetRewardLeaderBoardAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * The leaderboard reply goes raw to GetRewardLeaderBoardObserver.
     */
    public void onGetRewardLeaderBoardAPISuccess(Object obj) {
        Log.d("Feed Details Tag", "" + obj.toString());
        GetRewardLeaderBoardObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetRewardLeaderBoardAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetRewardLeaderBoardObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the user-reward path.
     */
    private RequestData getRequestDataForGetUserRewardRequsetAPI(Context context, Map<String, String> data,
                                                                 String successCallback, String errorCallback,
                                                                 Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetUserRewardApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Same store id and optional user id, sent to the user-reward path.
     */
    public void makeGetUserRewardAPIRequset(Context context, GetRewardsModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), model.UserId);

        RequestData requestData = getRequestDataForGetUserRewardRequsetAPI(context, getRewardChallengesMap, "onGetUserRewardAPISuccess", "onGetUserRewardAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    public void onGetUserRewardAPISuccess(Object obj) {
        Log.d("Feed Details Tag", "" + obj.toString());
        GetUserRewardObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetUserRewardAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetUserRewardObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the reward-products path.
     */
    private RequestData getRequestDataForGetRewardProductsAPI(Context context, Map<String, String> data,
                                                              String successCallback, String errorCallback,
                                                              Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetRewardProductsApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Same store id and optional user id, sent to the reward-products path.
     */
    public void makeGetRewardProductsAPIRequset(Context context, GetRewardsModel model) {
        this.context = context;
        customDialogConfig(context);

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.StoreId.getKey(), model.StoreId);

        if (model.UserId != null)
            getRewardChallengesMap.put(AppConstant.GetRewards_API_KEYS.UserId.getKey(), model.UserId);

        RequestData requestData = getRequestDataForGetRewardProductsAPI(context, getRewardChallengesMap, "onGetRewardProductsAPISuccess", "onGetRewardProductsAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    public void onGetRewardProductsAPISuccess(Object obj) {
        GetRewardProductsObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetRewardProductsAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetRewardProductsObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the reward-redemption path.
     */
    private RequestData getRequestDataForInsertRewardRedemptionAPI(Context context, Map<String, String> data,
                                                                   String successCallback, String errorCallback,
                                                                   Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertRewardRedemptionApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Unlike most requests, it neither stores context nor calls customDialogConfig, so the request
     * gets the static progressDialog left by an earlier request, or null if none was built.
     * RewardProductId and OptedFor become text by concatenation.
     */
    public void makeInsertRewardRedemptionAPIRequest(Context context, InsertRewardRedemptionModel model) {

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.StoreId.getKey(), model.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.UserId.getKey(), model.UserId);
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.RewardProductId.getKey(), model.RewardProductId + "");
        getRewardChallengesMap.put(AppConstant.InsertRewards_API_KEYS.OptedFor.getKey(), model.OptedFor + "");

        RequestData requestData = getRequestDataForInsertRewardRedemptionAPI(context, getRewardChallengesMap, "onInsertRewardRedemptionAPISuccess", "onInsertRewardRedemptionAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    /**
     * The redemption reply is passed raw to InsertRewardRedemptionObserver.
     */
    public void onInsertRewardRedemptionAPISuccess(Object obj) {
        InsertRewardRedemptionObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onInsertRewardRedemptionAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        InsertRewardRedemptionObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the user-feedback path.
     */
    private RequestData getRequestDataForInsertUserFeedbackAPI(Context context, Map<String, String> data,
                                                               String successCallback, String errorCallback,
                                                               Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertUserFeedbackApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Also skips the context and dialog setup. Rating and Feedback are put into the map exactly as
     * the model holds them.
     */
    public void makeInsertUserFeedbackAPIRequest(Context context, FeedbackModel model) {

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.StoreId.getKey(), model.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.UserId.getKey(), model.UserId);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.Rating.getKey(), model.Rating);
        getRewardChallengesMap.put(AppConstant.InsertUserFeedback_API_KEYS.Feedback.getKey(), model.Feedback);

        RequestData requestData = getRequestDataForInsertUserFeedbackAPI(context, getRewardChallengesMap, "onInsertUserFeedbackAPISuccess", "onInsertUserFeedbackAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    public void onInsertUserFeedbackAPISuccess(Object obj) {
        InsertUserFeedbackObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onInsertUserFeedbackAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        InsertUserFeedbackObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the user-invite path.
     */
    private RequestData getRequestDataForInsertUserInviteAPI(Context context, Map<String, String> data,
                                                             String successCallback, String errorCallback,
                                                             Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = errorCallback;
        requestData.onSuccessCallback = successCallback;
        requestData.targetObject = APIManager.this;
        requestData.requestType = headerType;
        requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetInsertUserInviteApi());
        requestData.shouldCache = useGetMethod;
        requestData.showLoader = showLoader;
        requestData.progressDialog = progressDialog;
        return requestData;
    }

    /**
     * Sends five fields exactly as the model holds them. Like the other insert calls, it reuses
     * whatever progressDialog already exists.
     */
    public void makeInsertUserInviteAPIRequest(Context context, InsertUserInviteModel model) {

        Map<String, String> getRewardChallengesMap = new HashMap<>();
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.StoreId.getKey(), model.StoreId);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.UserId.getKey(), model.UserId);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.NumberOfContacts.getKey(), model.NumberOfContacts);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.ToWhom.getKey(), model.ToWhom);
        getRewardChallengesMap.put(AppConstant.InsertUserInvite_API_KEYS.Media.getKey(), model.Media);

        RequestData requestData = getRequestDataForInsertUserInviteAPI(context, getRewardChallengesMap, "onInsertUserInviteAPISuccess", "onInsertUserInviteAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        requestData.makeRequestForJsonObjResponse("");
    }

    public void onInsertUserInviteAPISuccess(Object obj) {
        InsertUserInviteObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onInsertUserInviteAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        InsertUserInviteObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the referral-info path.
     */
    private RequestData getRequestDataGetReferralInfoAPI(Context context, Map<String, String> data,
                                                         String successCallback, String errorCallback,
                                                         Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        {
            RequestData requestData = new RequestData(context);
            requestData.data = data;
            requestData.onErrorCallback = errorCallback;
            requestData.onSuccessCallback = successCallback;
            requestData.targetObject = APIManager.this;
            requestData.requestType = headerType;
            requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetReferralInfoApi());
            requestData.shouldCache = useGetMethod;
            requestData.showLoader = showLoader;
            requestData.progressDialog = progressDialog;
            return requestData;
        }
    }

    /**
     * Takes no model. StoreId and UserId are read from the static AppConstant fields, which must
     * be set before the call.
     */
    public void makeCallToGetReferralInfo(Context context) {
        this.context = context;
        customDialogConfig(context);
        HashMap<String, String> linkUserMap = new HashMap<>();

        linkUserMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);
        System.out.println(linkUserMap);
        RequestData requestData = getRequestDataGetReferralInfoAPI(context, linkUserMap, "onGetReferralInfoAPISuccess", "onGetReferralInfoAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("StoreList");
    }

    public void onGetReferralInfoAPISuccess(Object obj) {
        Log.d("RESPONSE", obj.toString());
        GetReferralInfoObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetReferralInfoAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetReferralInfoObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the update-referral path.
     */
    private RequestData getRequestDataUpdateReferralAPI(Context context, Map<String, String> data,
                                                        String successCallback, String errorCallback,
                                                        Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        {
            RequestData requestData = new RequestData(context);
            requestData.data = data;
            requestData.onErrorCallback = errorCallback;
            requestData.onSuccessCallback = successCallback;
            requestData.targetObject = APIManager.this;
            requestData.requestType = headerType;
            requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.UpdateReferralApi());
            requestData.shouldCache = useGetMethod;
            requestData.showLoader = showLoader;
            requestData.progressDialog = progressDialog;
            return requestData;
        }
    }

    /**
     * Sends the referral code together with the store id and a user id, all taken from AppConstant
     * apart from the code.
     */
    public void makeCallToUpdateReferral(Context context, String code) {
        this.context = context;
        customDialogConfig(context);
        HashMap<String, String> linkUserMap = new HashMap<>();

        linkUserMap.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        // An empty, null or "0" AppConstant.UserId is sent as "0". For example, null passes
        // TextUtils.isEmpty and becomes "0", while "27" is sent unchanged.
        if (TextUtils.isEmpty(AppConstant.UserId) || AppConstant.UserId.equalsIgnoreCase("0"))
            linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), "0");
        else
            linkUserMap.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);

        linkUserMap.put(AppConstant.LOGIN_API_KEYS.ReferralUsed.getKey(), code);
        System.out.println(linkUserMap);
        RequestData requestData = getRequestDataUpdateReferralAPI(context, linkUserMap, "onUpdateReferralAPISuccess", "onUpdateReferralAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("ReferralUsed");
    }

    public void onUpdateReferralAPISuccess(Object obj) {
        Log.d("RESPONSE", obj.toString());
        UpdateReferralObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onUpdateReferralAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        UpdateReferralObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Builder for the coupon-list path.
     */
    private RequestData getRequestDataGetCouponsListAPI(Context context, Map<String, String> data,
                                                        String successCallback, String errorCallback,
                                                        Object delegate, boolean useGetMethod, int headerType, boolean showLoader, Dialog progressDialog) {
        {
            RequestData requestData = new RequestData(context);
            requestData.data = data;
            requestData.onErrorCallback = errorCallback;
            requestData.onSuccessCallback = successCallback;
            requestData.targetObject = APIManager.this;
            requestData.requestType = headerType;
            requestData.requestUrl = AppConstant.BASE_URL.concat(GetApi.GetCouponsListApi());
            requestData.shouldCache = useGetMethod;
            requestData.showLoader = showLoader;
            requestData.progressDialog = progressDialog;
            return requestData;
        }
    }

    /**
     * context must be an Activity whose Application is Globalclass, because the cast happens
     * before the request is built.
     */
    public void makeGetCouponsAPIRequest(Context context) {
        this.context = context;
        customDialogConfig(context);
        Globalclass globalClass = (Globalclass) ((Activity) context).getApplication();
        HashMap<String, String> getCouponsParams = new HashMap<>();
        getCouponsParams.put(AppConstant.LOGIN_API_KEYS.STORED_ID.getKey(), AppConstant.StoreId);
        // The stored user id is sent only when Utility.isUserFBLoggedIn reports a login. Otherwise
        // the id sent is "0", whatever AppConstant.UserId holds.
        if (Utility.isUserFBLoggedIn(globalClass))
            getCouponsParams.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), AppConstant.UserId);
        else
            getCouponsParams.put(AppConstant.LOGIN_API_KEYS.UserId.getKey(), "0");

        System.out.println(getCouponsParams);
        RequestData requestData = getRequestDataGetCouponsListAPI(context, getCouponsParams, "onGetCouponsListAPISuccess", "onGetCouponsListAPIError", APIManager.this, false, Request.Method.POST, false, progressDialog);
        Log.d("", "Catagory Details Tag");
        requestData.makeRequestForJsonObjResponse("GetCouponsList");
    }

    /**
     * The coupon list is logged and passed raw to GetCouponsListObserver.
     */
    public void onGetCouponsListAPISuccess(Object obj) {
        Log.d("RESPONSE", obj.toString());
        GetCouponsListObserver.getSharedInstance().raiseNotification(obj);
    }

    public void onGetCouponsListAPIError(VolleyError error) {
        Log.d("ERROR", String.valueOf(error.getMessage()));
        GetCouponsListObserver.getSharedInstance().raiseNotification(null);
    }

}
