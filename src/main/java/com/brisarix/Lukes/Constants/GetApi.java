package com.brisarix.Lukes.Constants;

import android.util.Log;

import com.brisarix.Lukes.R;

/**
 * Each method returns one fixed endpoint name. Method names and returned names often differ, e.g.
 * ForgotApi gives "Getpassword", ContactApi gives "GetStoreDetail", NotificationCatApi gives
 * "GetProductCategory" and LoyaltyApi gives "GetLoyalityCardImage". Search by the returned string,
 * not the method name, and keep its spelling and case exactly as written, because the string is
 * all that identifies the endpoint.
 */
public class GetApi {

    /**
     * Every method here takes no input except SearchApi and returns the same literal on every
     * call.
     */
    public static String LoginApi() {
        String api_name = "Userlogin";
        return api_name;
    }

    public static String GetStoreCategoriesApi() {
        String api_name = "GetStoreCategories";
        return api_name;
    }

    public static String GetStoreSettingsApi() {
        String api_name = "GetStoreSettings";
        return api_name;
    }

    public static String GetStoreBranchApi() {
        String api_name = "GetStoreBranch";
        return api_name;
    }

    public static String TermAndConditionApi() {
        String api_name = "GetTerms";
        return api_name;
    }

    public static String ForgotApi() {
        String api_name = "Getpassword";
        return api_name;
    }

    public static String GetAPPSettingsApi() {
        String api_name = "GetAPPSettings";
        return api_name;
    }

    public static String CredentialApi() {
        String api_name = "GetAuthorizeCredentialsEncrypt";
        return api_name;
    }

    public static String CouponApi() {
        String api_name = "ValidateCoupon";
        return api_name;
    }


    public static String ContactApi() {
        String api_name = "GetStoreDetail";
        return api_name;
    }

    public static String NotificationListApi() {
        String api_name = "GetUserNotifications";
        return api_name;
    }

    public static String NotificationCatApi() {
        String api_name = "GetProductCategory";
        return api_name;
    }

    public static String NotificationCatSaveApi() {
        String api_name = "InsertNotificationSubscription";
        return api_name;
    }

    public static String NotificationSelectedApi() {
        String api_name = "GetSelectedProductCategory";
        return api_name;
    }


    public static String LoyaltyApi() {
        String api_name = "GetLoyalityCardImage";
        return api_name;
    }

    public static String EventApi() {
        String api_name = "Event";
        return api_name;
    }

    public static String OrerCancelApi() {
        String api_name = "CancelOrder";
        return api_name;
    }

    public static String EventDescApi() {
        String api_name = "GetEventDetails";
        return api_name;
    }


    public static String DealApi() {
        String api_name = "GetProductDeals";
        return api_name;
    }


    public static String ProductDetailApi() {
        String api_name = "GetProductDetail";
        return api_name;
    }

    public static String FavoriteApi() {
        String api_name = "ViewFavorite";
        return api_name;
    }

    public static String VerifyEmailApi() {
        String api_name = "VerifyEmailId";
        return api_name;
    }

    public static String SignUpApi() {
        String api_name = "SignUp";
        return api_name;
    }


    public static String SynchronizationApi() {
        String api_name = "GetRequestProductWiseQuantity";
        return api_name;
    }

    public static String MyAccountApi() {
        String api_name = "Myaccount";
        return api_name;
    }

    public static String AddReviewApi() {
        String api_name = "AddReview";
        return api_name;
    }

    public static String EditUserAccountApi() {
        String api_name = "EditUserAccount";
        return api_name;
    }

    public static String AddfavoriteApi() {
        String api_name = "AddFavorite";
        return api_name;
    }

    public static String RemovefavoriteApi() {
        String api_name = "RemoveFavorite";
        return api_name;
    }

    public static String GetReviewApi() {
        String api_name = "Getreview";
        return api_name;
    }

    public static String EditReviewApi() {
        String api_name = "EditReview";
        return api_name;
    }

    public static String AddOrderApi() {
        String api_name = "AddOrder";
        return api_name;
    }


    public static String AddressValidatorApi() {
        String api_name = "AddressValidator ";
        return api_name;
    }

    public static String UploadImageApi() {
        String api_name = "Uploadimage";
        return api_name;
    }

    /**
     * Maps a search page to a name, but the return is always "ProductSearch". The name picked from
     * page_name (Searchbeer when nothing matches) reaches only the debug log. page_name is
     * compared as a string resource id, not as text, so a caller must pass the R.string constant
     * itself.
     */
    public static String SearchApi(int page_name) {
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

        // This is the only place the per-page name is used. Whatever the branches choose, the next
        // line replaces it.
        Log.d("Search URL", api_name);
        api_name = "ProductSearch";
        return api_name;
    }

    public static String ViewMyOrderApi() {
        String api_name = "ViewMyOrder";
        return api_name;
    }

    public static String GetDiscountsApi() {
        String api_name = "GetDiscounts";
        return api_name;
    }

    public static String CheckNotificationStatusApi() {
        String api_name = "CheckNotificationStatus";
        return api_name;
    }

    public static String GetRewardChallengesApi() {
        String api_name = "GetRewardChallenges";
        return api_name;
    }

    public static String  GetRewardFeedsApi() {
        String api_name = "GetRewardFeed";
        return api_name;
    }

    public static String  GetRewardLeaderBoardApi() {
        String api_name = "GetRewardLeaderBoard";
        return api_name;
    }

    public static String GetUserRewardApi() {
        String api_name = "GetUserReward";
        return api_name;
    }

    public static String  GetRewardProductsApi() {
        String api_name = "GetRewardProducts";
        return api_name;
    }

    public static String GetInsertRewardRedemptionApi() {
        String api_name = "InsertRewardRedemption";
        return api_name;
    }
    public static String GetInsertUserFeedbackApi() {
        String api_name = "InsertUserFeedback";
        return api_name;
    }
    public static String GetInsertUserInviteApi() {
        String api_name = "InsertUserInvite";
        return api_name;
    }

    public static String GetStoreListApi() {
        String api_name = "GetStoreList";
        return api_name;
    }

    public static String GetLinkUserToStoreApi() {
        String api_name = "LinkUserToStore";
        return api_name;
    }

    public static String GetReferralInfoApi() {
        String api_name = "GetReferralInfo";
        return api_name;
    }

    public static String UpdateReferralApi() {
        String api_name = "UpdateReferral";
        return api_name;
    }

    public static String GetCouponsListApi() {
        String api_name = "GetCouponsList";
        return api_name;
    }

}
