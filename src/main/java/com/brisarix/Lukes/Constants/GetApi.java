/*
 * Gives every server operation the app calls one place for its name: each static method returns a
 * fixed operation string, and request code asks for the name instead of repeating the literal. The
 * class holds no state, so the methods can be called in any order and from any thread. SearchApi
 * is the one method that takes an argument, a string resource id for the search page, yet its
 * result does not change with that id. Renaming an operation on the server means changing one
 * return value here.
 */
package com.brisarix.Lukes.Constants;

import android.util.Log;

import com.brisarix.Lukes.R;

/**
 * All members are static, so callers reach them through the class name without creating an
 * instance.
 */
public class GetApi {

    /**
     * Each method returns a string literal, so repeated calls give the same interned String and
     * equals and == agree on the result.
     */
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

    /**
     * page_name is compared against R.string resource ids, not against text, so callers must pass
     * the id itself, such as R.string.page_search_wine, rather than the resolved label.
     */
    public static String SearchApi(int page_name) {
        // An id matching none of the four branches keeps this default page name.
        String api_name = "Searchbeer";

        if (page_name == R.string.page_search_beeer) {
            api_name = "Searchbeer";
        } else if (page_name == R.string.page_search_liquor) {
            api_name = "SearchLiquor";
        } else if (page_name == R.string.page_search_wine) {
            api_name = "SearchWine";
        } else if (page_name == R.string.page_search_Barcode) {
            api_name = "Searchproduct";
        }

        // The page-specific name only reaches the debug log under the tag "Search URL"; the next
        // line replaces it before returning.
        Log.d("Search URL", api_name);
        // Every search page ends up with the same operation: for R.string.page_search_wine the log
        // shows SearchWine, but the method still returns ProductSearch.
        api_name = "ProductSearch";
        return api_name;
    }

    public static String ViewMyOrderApi() {
        return "ViewMyOrder";
    }

    public static String GetDiscountsApi() {
        return "GetDiscounts";
    }

    public static String CheckNotificationStatusApi() {
        return "CheckNotificationStatus";
    }

    public static String GetRewardChallengesApi() {
        return "GetRewardChallenges";
    }

    public static String  GetRewardFeedsApi() {
        return "GetRewardFeed";
    }

    public static String  GetRewardLeaderBoardApi() {
        return "GetRewardLeaderBoard";
    }

    public static String GetUserRewardApi() {
        return "GetUserReward";
    }

    public static String  GetRewardProductsApi() {
        return "GetRewardProducts";
    }

    public static String GetInsertRewardRedemptionApi() {
        return "InsertRewardRedemption";
    }
    public static String GetInsertUserFeedbackApi() {
        return "InsertUserFeedback";
    }
    public static String GetInsertUserInviteApi() {
        return "InsertUserInvite";
    }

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
