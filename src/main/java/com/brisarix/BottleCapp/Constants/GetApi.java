/*
 * Maps each server operation the app calls to the endpoint name string that goes with the request.
 * All methods are static and keep no state, so they can be called in any order. SearchApi is the
 * only method that takes an argument: it inspects a page resource id and logs a page-specific
 * name, but it hands back one shared search endpoint.
 */
package com.brisarix.BottleCapp.Constants;

import android.util.Log;

import com.brisarix.BottleCapp.R;

/**
 * The class has no fields, and every method returns a fixed literal. Repeated calls therefore give
 * equal strings and never depend on earlier calls.
 */
public class GetApi {
    public static String LoginApi() {
        return "Userlogin";
    }

    public static String GetStoreCategoriesApi() {
        return "GetStoreCategories";
    }

    public static String GetStoreSettingsApi() {
        return "GetStoreSettings";
    }

    public static String GetStoreBranchApi() {
        return "GetStoreBranch";
    }

    public static String TermAndConditionApi() {
        return "GetTerms";
    }

    public static String ForgotApi() {
        return "Getpassword";
    }

    public static String GetAPPSettingsApi() {
        return "GetAPPSettings";
    }

    public static String CredentialApi() {
        return "GetAuthorizeCredentialsEncrypt";
    }

    public static String CouponApi() {
        return "ValidateCoupon";
    }

    public static String ContactApi() {
        return "GetStoreDetail";
    }

    public static String NotificationListApi() {
        return "GetUserNotifications";
    }

    public static String NotificationCatApi() {
        return "GetProductCategory";
    }

    public static String NotificationCatSaveApi() {
        return "InsertNotificationSubscription";
    }

    public static String NotificationSelectedApi() {
        return "GetSelectedProductCategory";
    }

    public static String LoyaltyApi() {
        return "GetLoyalityCardImage";
    }

    public static String EventApi() {
        return "Event";
    }

    /**
     * Callers must use this method name exactly as spelled to reach the CancelOrder endpoint.
     */
    public static String OrerCancelApi() {
        return "CancelOrder";
    }

    public static String EventDescApi() {
        return "GetEventDetails";
    }

    public static String DealApi() {
        return "GetProductDeals";
    }

    public static String ProductDetailApi() {
        return "GetProductDetail";
    }

    public static String FavoriteApi() {
        return "ViewFavorite";
    }

    public static String VerifyEmailApi() {
        return "VerifyEmailId";
    }

    public static String SignUpApi() {
        return "SignUp";
    }

    /**
     * The method name and the endpoint differ: synchronization here means fetching per-product
     * quantities from the GetRequestProductWiseQuantity call.
     */
    public static String SynchronizationApi() {
        return "GetRequestProductWiseQuantity";
    }

    public static String MyAccountApi() {
        return "Myaccount";
    }

    public static String AddReviewApi() {
        return "AddReview";
    }

    public static String EditUserAccountApi() {
        return "EditUserAccount";
    }

    //add favorite
    public static String AddfavoriteApi() {
        return "AddFavorite";
    }

    public static String RemovefavoriteApi() {
        return "RemoveFavorite";
    }

    public static String GetReviewApi() {
        return "Getreview";
    }

    public static String EditReviewApi() {
        return "EditReview";
    }

    public static String AddOrderApi() {
        return "AddOrder";
    }

    public static String AddressValidatorApi() {
        return "AddressValidator ";
    }

    public static String UploadImageApi() {
        return "Uploadimage";
    }

    // The page-specific name is only logged; every search uses the common endpoint.
    public static String SearchApi(int page_name) {
        // Starts from the beer name, so a page id that matches none of the four branches is logged
        // as Searchbeer.
        String api_name = "Searchbeer";
        // page_name is compared with string resource ids. Callers must pass an id such as
        // R.string.page_search_wine, not the text it resolves to, or no branch matches.
        if (page_name == R.string.page_search_beeer) {
            api_name = "Searchbeer";
        } else if (page_name == R.string.page_search_liquor) {
            api_name = "SearchLiquor";
        } else if (page_name == R.string.page_search_wine) {
            api_name = "SearchWine";
        } else if (page_name == R.string.page_search_Barcode) {
            api_name = "Searchproduct";
        }
        Log.d("Search URL", api_name);
        return "ProductSearch";
    }

    public static String ViewMyOrderApi() {
        return "ViewMyOrder";
    }

    public static String GetDiscountsApi() {
        return "GetDiscounts";
    }

    //For Manage Notification
    public static String CheckNotificationStatusApi() {
        return "CheckNotificationStatus";
    }

    public static String GetRewardChallengesApi() {
        return "GetRewardChallenges";
    }

    public static String GetRewardFeedsApi() {
        return "GetRewardFeed";
    }

    public static String GetRewardLeaderBoardApi() {
        return "GetRewardLeaderBoard";
    }

    public static String GetUserRewardApi() {
        return "GetUserReward";
    }

    public static String GetRewardProductsApi() {
        return "GetRewardProducts";
    }

    /**
     * The Get prefix on these accessors does not mean a read; they return the names of insert
     * calls on the server.
     */
    public static String GetInsertRewardRedemptionApi() {
        return "InsertRewardRedemption";
    }

    public static String GetInsertUserFeedbackApi() {
        return "InsertUserFeedback";
    }

    public static String GetInsertUserInviteApi() {
        return "InsertUserInvite";
    }

    /**
     * Store listing and linking are separate calls: GetStoreList supplies stores, and
     * LinkUserToStore attaches the user to one of them.
     */
    public static String GetStoreListApi() {
        return "GetStoreList";
    }

    public static String GetLinkUserToStoreApi() {
        return "LinkUserToStore";
    }

    public static String GetReferralInfoApi() {
        return "GetReferralInfo";
    }

    public static String UpdateReferralApi() {
        return "UpdateReferral";
    }

    public static String GetCouponsListApi() {
        return "GetCouponsList";
    }
}
