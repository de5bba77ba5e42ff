/*
 * Holds the app's shared, mutable statics and, in nested enums, the key strings each server call
 * reads and writes. The statics are public and unsynchronized, so whatever one screen assigns (a
 * selected store, a delivery mode, a flag) is what every later reader sees until something assigns
 * it again. getStatesHashMap joins statesArray and STATE_CODES purely by position. Each enum fixes
 * its string in a final field at construction, and getKey() returns it. Callers must use getKey()
 * rather than name(), because many constants differ from their key: LOGIN_API_KEYS.EMAIL gives
 * "EmailId".
 */
package com.brisarix.Lukes.Constants;

import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.Search.FragmentSearch;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * App-wide settings, shared state and the key names of the server protocol. Each key holder is
 * an enum whose getKey() gives the wire name (or, for the client-only holders, a bundle key or
 * screen selector).
 */
public class AppConstant {

    /*
     * Server settings. They are plain static fields, so a test or the start-up code can point the
     * app at another host. BASE_URL must end with "/", because endpoint names are appended to it.
     */
    public static String BASE_URL = "http://localhost:8089/Service.svc/";
    /**
     * The two authorize addresses are equal here, so choosing staging or live reaches the same
     * host; AppLauncher replaces BASE_URL and both authorize URLs with its local server's
     * addresses before the first screen is built.
     */
    public static String AUTHORIZE_STAGING = "http://localhost:8089/Authorize/";
    public static String AUTHORIZE_LIVE = "http://localhost:8089/Authorize/";

    /*
     * Session state
     */
    public static String StoreId = "";
    /**
     * Plain statics last for the whole process and are shared by every screen; nothing in this
     * class clears or resets them.
     */
    public static String UserId = "";
    public static String DeviceId = "";
    /**
     * Starts null and stays null until assigned, so readers must run after that assignment or
     * check for null.
     */
    public static Globalclass GlobalClass;
    /**
     * The field has the same simple name as its type, so a bare GetStoreSettingsProjo in an
     * expression inside this class names this field, and its members are reached through the field
     * rather than the type.
     */
    public static com.brisarix.Lukes.Projo.StoreSettingsProjo.GetStoreSettingsProjo GetStoreSettingsProjo;
    /**
     * Null until a store is chosen. SelectedCategory only has meaning against this store's
     * category list, so an index kept from an earlier store may point at another category or past
     * the end.
     */
    public static StoreBranch SelectedStore;
    public static String StoreLocation = "";
    // Index into SelectedStore.getStoreCategories(); -1 means no category.
    public static int SelectedCategory = -1;
    /**
     * Starts at -1, the same no-selection value SelectedCategory uses.
     */
    public static int lastselected = -1;
    public static boolean IS_MULTI_STORE = false;
    // One of STATIC_KEY.ENABLE, DISABLE or NOT_SELECTED.
    public static String IS_DELIVERY_ENABLED = STATIC_KEY.NOT_SELECTED.getKey();
    public static boolean IS_NOTIFICATION_ENABLE = false;
    public static int NOTIFICATION_COUNT = 0;
    // "1" when the store runs a frequent shopper programme, else "0".
    public static String IsFrequentShopper = "0";

    /*
     * Search switches and navigation flags
     */
    public static boolean IsClubPrice = false;
    public static boolean InStock = false;
    public static boolean IsClubPriceAvailable = false;
    public static boolean IsFindProductloaded = false;
    public static boolean IsHomeClicked = false;
    public static boolean IsLocationClick = false;
    public static boolean isCartClicked = false;
    public static boolean isProductDetails = false;
    public static int ViewOrderClick = 0;
    public static String screenNavigate = "";
    public static FragmentSearch selecteFragemntSearch;
    public static String selecteTag = "";
    public static ProductModel productModel;
    // Scanned barcode or label text handed to the search screen, "" when there is none.
    public static String LOYALITY_CARD_SCAN = "";

    /*
     * Checkout settings from GetAPPSettings
     */
    // "MM/dd/yyyy hh:mm:ss a"
    public static String CURRENT_STORE_TIME = "";
    /**
     * Money is kept in BigDecimal, so compare amounts with compareTo, because equals also compares
     * scale: new BigDecimal(0) is not equal to new BigDecimal("0.00").
     */
    public static BigDecimal DELIVERY_CHARGES = new BigDecimal(0);
    public static BigDecimal DELIVERY_CHARGES_APPLIED = new BigDecimal(0);
    public static BigDecimal DeliveryTaxRate = new BigDecimal(0);
    // Subtotal from which delivery is free; null when there is no such limit.
    public static Float DELIVERY_LIMIT = null;
    // Default tip: -1 none, 0 tips off; DefTipType "p" = percent, "f" = flat amount.
    public static float DefTipPer = -1f;
    /**
     * This letter is read together with DefTipPer: 15 with "p" means fifteen percent, and 15 with
     * "f" means a flat 15.
     */
    public static String DefTipType = "";
    /**
     * Kept as a string starting at "0", like IsFrequentShopper, so checks compare text with equals
     * rather than testing a boolean.
     */
    public static String IsTipsForDriver = "0";
    // Minutes
    public static int DeliveryTimeFrame = 120;
    // Comma-joined tax rates in cart order
    public static String ProductTaxs = "";
    public static String USER_GUID = "";

    /*
     * Theme colours of the selected store ("#RRGGBB") and their parsed values.
     */
    public static String themeColor = "#EB1C2E";
    public static String iconColor = "#757575";
    public static String mainTextColor = "#FFFFFF";
    public static String backgroundColor = "#FFFFFF";
    /**
     * Each parsed value is the hex string with an opaque alpha byte in front, so "#EB1C2E" becomes
     * 0xFFEB1C2E. Assigning a colour string does not update its int, so both must be set together.
     */
    public static int themeColor_parsed = 0xFFEB1C2E;
    public static int iconColor_parsed = 0xFF757575;
    public static int mainTextColor_parsed = 0xFFFFFFFF;
    public static int backgroundColor_parsed = 0xFFFFFFFF;

    /**
     * US states for the address spinners. Position 0 is the "not selected" row.
     */
    public static String[] statesArray = {"Select State",
            "Alabama", "Alaska", "Arizona", "Arkansas", "California", "Colorado", "Connecticut",
            "Delaware", "District of Columbia", "Florida", "Georgia", "Hawaii", "Idaho", "Illinois",
            "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland",
            "Massachusetts", "Michigan", "Minnesota", "Mississippi", "Missouri", "Montana",
            "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico", "New York",
            "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania",
            "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah",
            "Vermont", "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming"};

    /**
     * Same order as statesArray without its first row, so STATE_CODES[i] belongs to statesArray[i
     * + 1]. Both hold 51 places (50 states and DC), which makes statesArray 52 long.
     */
    private static final String[] STATE_CODES = {
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT",
            "DE", "DC", "FL", "GA", "HI", "ID", "IL",
            "IN", "IA", "KS", "KY", "LA", "ME", "MD",
            "MA", "MI", "MN", "MS", "MO", "MT",
            "NE", "NV", "NH", "NJ", "NM", "NY",
            "NC", "ND", "OH", "OK", "OR", "PA",
            "RI", "SC", "SD", "TN", "TX", "UT",
            "VT", "VA", "WA", "WV", "WI", "WY"};

    /**
     * Maps a geocoder admin area (the full state name or its two-letter code) to the matching
     * statesArray entry.
     */
    public static HashMap<String, String> getStatesHashMap() {
        // Builds a new map on each call, so a caller may change it freely; it ends with 102 keys,
        // two for each state.
        HashMap<String, String> states = new HashMap<>();
        // The loop is bounded by STATE_CODES.length, so the "Select State" row never enters the
        // map. Adding a state to one array and not the other mismatches every pair after it, or
        // throws ArrayIndexOutOfBoundsException when STATE_CODES is the longer array.
        for (int i = 0; i < STATE_CODES.length; i++) {
            String name = statesArray[i + 1];
            // Mapping the name to itself lets a full state name pass through, so with the code
            // entry both "Alabama" and "AL" give "Alabama". Keys are case-sensitive, so "al" or
            // "alabama" gives null.
            states.put(name, name);
            states.put(STATE_CODES[i], name);
        }
        return states;
    }

    /**
     * Login request/response keys. DETAIL is only a request tag.
     */
    public enum LOGIN_API_KEYS {
        AUTHENTICATION("Authentication"),
        AUTHENTICATION_ID("AuthenticationId"),
        DETAIL("Detail"),
        DEVICE_ID("DeviceId"),
        DEVICE_TYPE("DeviceType"),
        /**
         * Here the constant and its key differ: EMAIL gives "EmailId" and STORED_ID below gives
         * "StoreId", so a key built from name() would not match.
         */
        EMAIL("EmailId"),
        IsNotification("IsNotification"),
        LogInSource("LogInSource"),
        MESSAGE("Message"),
        NeedEmail("NeedEmail"),
        NotificationCount("NotificationCount"),
        PASSWORD("Password"),
        ReferralUsed("ReferralUsed"),
        RewardMessage("RewardMessage"),
        STORED_ID("StoreId"),
        STORENAME("StoreName"),
        STORESLIST("StoresList"),
        SourceUserId("SourceUserId"),
        UserId("UserId"),
        WEEKLYFLYER("WeeklyFlyer");

        /**
         * The key is final and set only by the constructor, so a constant's key cannot change at
         * run time; every enum below repeats this pattern.
         */
        private final String key;

        /**
         * Enum constructors are implicitly private, so the listed constants are the only
         * instances.
         */
        LOGIN_API_KEYS(String key) {
            this.key = key;
        }

        /**
         * Enum.valueOf looks up constant names, not keys, so nothing here turns a received key
         * back into its constant.
         */
        public String getKey() {
            return key;
        }
    }

    /**
     * DETAIL is only a request tag.
     */
    public enum TERM_API_KEYS {
        DETAIL("Detail");

        private final String key;

        TERM_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum FORGOT_API_KEYS {
        /**
         * AUHENTICATION gives "Authentication", the same string as LOGIN_API_KEYS.AUTHENTICATION.
         */
        AUHENTICATION("Authentication"),
        MESSAGE("Message"),
        StoreId("StoreId"),
        /**
         * USERNAME gives "UserName", a different key from the "EmailId" that LOGIN_API_KEYS.EMAIL
         * gives.
         */
        USERNAME("UserName");

        private final String key;

        FORGOT_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum VERIFY_EMAIL_API_KEYS {
        EmailId("EmailId"),
        /**
         * IsExists appears only in this enum, while EmailId gives the same "EmailId" string as the
         * sign-up and login keys.
         */
        IsExists("IsExists");

        private final String key;

        VERIFY_EMAIL_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum SIGN_UP_API_KEYS {
        ContactNumber("ContactNumber"),
        CountryId("CountryId"),
        DeviceId("DeviceId"),
        DeviceType("DeviceType"),
        EmailId("EmailId"),
        FirstName("FirstName"),
        LastName("LastName"),
        Password("Password"),
        StoreId("StoreId"),
        UserImage("UserImage"),
        /**
         * UserLoyalityCardNo gives the same string in SIGN_UP, EDIT_PROFILE, MY_ACCOUNT and
         * LOYALTY_API_KEYS.
         */
        UserLoyalityCardNo("UserLoyalityCardNo"),
        /**
         * dateofBirth keeps its lower-case first letter and differs from
         * MY_ACCOUNT_API_KEYS.DateOfBirth, and a lookup by getKey() matches only its exact
         * spelling.
         */
        dateofBirth("dateofBirth");

        private final String key;

        SIGN_UP_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum GETAPPSETTINGS_API_KEYS {
        /**
         * Several keys here share their names with the checkout statics above, such as DefTipPer,
         * DefTipType and DeliveryTaxRate.
         */
        CurrentStoreTime("CurrentStoreTime"),
        DefTipPer("DefTipPer"),
        DefTipType("DefTipType"),
        DeliveryCharges("DeliveryCharges"),
        DeliveryLimit("DeliveryLimit"),
        DeliveryTaxRate("DeliveryTaxRate"),
        IsDeliveryEnabled("IsDeliveryEnabled"),
        IsTipsForDriver("IsTipsForDriver"),
        StoreId("StoreId"),
        StorePolicy("StorePolicy"),
        TimeFrameForDelivery("TimeFrameForDelivery"),
        /**
         * userid is all lower case here, as in FAVORITE_API_KEYS, while other calls use "UserId",
         * "userId" or "userID", so take the key from the enum for the call being made.
         */
        userid("userid");

        private final String key;

        GETAPPSETTINGS_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum CREDENTIAL_API_KEYS {
        AppLoginId("AppLoginId"),
        AppTransactionKey("AppTransactionKey"),
        CustomerProfileId("CustomerProfileId"),
        IsEnablePaymentGateWay("IsEnablePaymentGateWay"),
        IsLive("IsLive"),
        Payatstore("Payatstore"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        CREDENTIAL_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum COUPON_CODE_API_KEYS {
        /**
         * CouponCode and CouponId give the same strings as the ADD_ORDER_API_KEYS constants of
         * those names.
         */
        CouponCode("CouponCode"),
        CouponDescription("CouponDescription"),
        CouponFlatDiscount("CouponFlatDiscount"),
        CouponId("CouponId"),
        CouponPercentageDiscount("CouponPercentageDiscount"),
        CouponTitle("CouponTitle"),
        ErrorMessage("ErrorMessage"),
        OrderValue("OrderValue"),
        Result("Result"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        COUPON_CODE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Store contact details. CONTACT_API_KEYS itself is only a request tag.
     */
    public enum CONTACT_API_KEYS {
        /**
         * This constant shares its enum's name, so it is written
         * CONTACT_API_KEYS.CONTACT_API_KEYS; it gives "ContactDetail".
         */
        CONTACT_API_KEYS("ContactDetail"),
        DELIVERYTIMINGS("DeliveryTimings"),
        DayID("DayID"),
        GETSTOREDETAILRESULT("GetStoreDetailResult"),
        GETSTOREDETAILS("GetStoreDetails"),
        GETSTOREOPENCLOSE("GetStoreOpenclose"),
        ISDELIVERYENABLED("IsDeliveryEnabled"),
        MINDELIVERYTIME("MinDeliveryTime"),
        MINPICKUPTIME("MinPickupTime"),
        /**
         * STATENAME and STATENAME_STORE both give "StateName". The same holds for USERCITY and
         * USERCITY_STORE, and for USERZIPCODE and USERZIPCODEE_STORE, so either constant of a pair
         * reads the same field.
         */
        STATENAME("StateName"),
        STATENAME_STORE("StateName"),
        STORECLOSETIME("StoreCloseTime"),
        STOREEMAILID("StoreEmailId"),
        STOREID("StoreId"),
        STOREIMAGE("StoreImage"),
        STORELARGEIMAGE("StoreLargeImage"),
        STORELATITUDE("StoreLatitude"),
        STORELONGITUDE("StoreLongitude"),
        STORENAME("StoreName"),
        STOREOPENTIME("StoreOpenTime"),
        /**
         * USERADDRESS1_STORE and USERADDRESS2 both give "UserAddress1", and USERADDRESS3 gives
         * "UserAddress2", so the digit in a name is not the digit in its key.
         */
        USERADDRESS1_STORE("UserAddress1"),
        USERADDRESS2("UserAddress1"),
        USERADDRESS3("UserAddress2"),
        USERCITY("UserCity"),
        USERCITY_STORE("UserCity"),
        USERCONTACT("UserContact"),
        /**
         * USERLATITUDEDETAILSTORE gives its own key, "UserLatitudeDetailStore", while
         * USERLLATITUDE gives "UserLatitude".
         */
        USERLATITUDEDETAILSTORE("UserLatitudeDetailStore"),
        USERLLATITUDE("UserLatitude"),
        USERLONGITUDE("UserLongitude"),
        USERZIPCODE("UserZipCode"),
        USERZIPCODEE_STORE("UserZipCode");

        /**
         * Because several keys repeat, a map from key back to constant would keep only one
         * constant for each repeated key.
         */
        private final String key;

        CONTACT_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum NOTIFICATION_LIST_API_KEYS {
        Date("Date"),
        ID("ID"),
        Message("Message"),
        /**
         * PageNumber and PageSize give the same strings as the paging keys in the EVENT,
         * EVENT_DESC, DEAL, FAVORITE, GET_REVIEW, VIEW_MY_ORDER and SERACH_BEER enums.
         */
        PageNumber("PageNumber"),
        PageSize("PageSize"),
        UserId("UserId"),
        /**
         * list is lower case, unlike the capitalised keys around it.
         */
        list("list");

        private final String key;

        NOTIFICATION_LIST_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum NOTIFICATION_CAT_API_KEYS {
        CatId("CatId"),
        CatName("CatName"),
        /**
         * IsEventSelected and IsSelected are separate keys; the save enum below also has
         * IsEventSelected with the same string.
         */
        IsEventSelected("IsEventSelected"),
        IsSelected("IsSelected"),
        ProductCategories("ProductCategories"),
        StoreId("StoreId"),
        SubCatId("SubCatId"),
        SubCatName("SubCatName"),
        SubCategory("SubCategory"),
        UserId("UserId");

        private final String key;

        NOTIFICATION_CAT_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum NOTIFICATION_CAT_SAVE_API_KEYS {
        CatId("CatId"),
        InsertNotificationSubscriptionResult("InsertNotificationSubscriptionResult"),
        IsEventSelected("IsEventSelected"),
        Notification("Notification"),
        StoreId("StoreId"),
        SubCatId("SubCatId"),
        UserId("UserId"),
        /**
         * items is lower case, the same string as ADD_ORDER_API_KEYS.items.
         */
        items("items");

        private final String key;

        NOTIFICATION_CAT_SAVE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum LOYALTY_API_KEYS {
        AMOUNTCREDIT("AmountCredit"),
        /**
         * CURRENTCREDITDOLLERS gives "CurrentCreditDollars" and USERLAYALITYCARDIMAGE gives
         * "UserLoyalityCardImage"; the key, not the spelling of the constant, is what getKey()
         * returns.
         */
        CURRENTCREDITDOLLERS("CurrentCreditDollars"),
        CURRENTFSPOINTS("CurrentFSPoints"),
        GETLOYALITYCARDIMAGE("GetLoyalityCardImage"),
        IMAGESTATUS("ImageStatus"),
        STOREID("StoreId"),
        StoreImage("StoreImage"),
        /**
         * USERID and USERID_RETURN both give "UserId", so both name the same field.
         */
        USERID("UserId"),
        USERID_RETURN("UserId"),
        USERLAYALITYCARDIMAGE("UserLoyalityCardImage"),
        USERLOYALITYCARDNO("UserLoyalityCardNo");

        private final String key;

        LOYALTY_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum EVENT_API_KEYS {
        EventEndDt("EventEndDt"),
        EventEndTime("EventEndTime"),
        EventId("EventId"),
        EventImage("EventImage"),
        EventLargeImage("EventLargeImage"),
        EventName("EventName"),
        EventPrice("EventPrice"),
        EventStartDt("EventStartDt"),
        EventStartTime("EventStartTime"),
        PAGENUMBER("PageNumber"),
        PAGESIZE("PageSize"),
        /**
         * PRODUCTCOUNT gives "productCount" with a lower-case p, the same as
         * DEAL_API_KEYS.PRODUCTCOUNT and ADD_ORDER_API_KEYS.productCount.
         */
        PRODUCTCOUNT("productCount"),
        STOREID("StoreId"),
        /**
         * TotalNotificationCount gives the same string here and in DEAL_API_KEYS.
         */
        TotalNotificationCount("TotalNotificationCount"),
        UserId("UserId");

        private final String key;

        EVENT_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum EVENT_DESC_API_KEYS {
        /**
         * EVENTCLOSETIME, EVENTCONTACTNO, EVENTLATITUDE, EVENTLONGITUDE and EVENTOPENTIME give
         * Store keys, not Event ones: for example "StoreCloseTime" and "StoreLatitude".
         */
        EVENTCLOSETIME("StoreCloseTime"),
        EVENTCONTACTNO("StoreContactNo"),
        EVENTDESC("EventDescription"),
        EVENTENDDATE("EventEndDt"),
        /**
         * EVENTID and EVENTID_RESPONSE both give "EventId".
         */
        EVENTID("EventId"),
        EVENTID_RESPONSE("EventId"),
        EVENTIMAGE("EventImage"),
        EVENTLARGEIMAGE("EventLargeImage"),
        EVENTLATITUDE("StoreLatitude"),
        EVENTLONGITUDE("StoreLongitude"),
        EVENTNAME("EventName"),
        EVENTOPENTIME("StoreOpenTime"),
        EVENTPRICE("EventPrice"),
        EVENTSTARTDATE("EventStartDt"),
        EVENTSTATENAME("StateName"),
        /**
         * EVENTSTOREID and STOREID both give "StoreId".
         */
        EVENTSTOREID("StoreId"),
        EVENTUSERADDRESS1("UserAddress1"),
        EVENTUSERADDRESS2("UserAddress2"),
        EVENTUSERCITY("UserCity"),
        EVENTUSERLATTITUDE("UserLatitude"),
        EVENTUSERLONGITUDE("UserLongitude"),
        EVENTUSERZIPCODE("UserZipCode"),
        EventCountDetail("EventCountDetail"),
        EventEndTime("EventEndTime"),
        EventStartTime("EventStartTime"),
        PAGENUMBER("PageNumber"),
        PAGESIZE("PageSize"),
        STOREID("StoreId"),
        /**
         * UserLatituteDetail gives its name exactly as written, and a lookup with any other
         * spelling finds nothing.
         */
        UserLatituteDetail("UserLatituteDetail");

        private final String key;

        EVENT_DESC_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum DEAL_API_KEYS {
        IsFavorite("IsFavorite"),
        /**
         * IsFrequentShopper shares its name with the static above, which holds "0" or "1".
         */
        IsFrequentShopper("IsFrequentShopper"),
        PAGENUMBER("PageNumber"),
        PAGESIZE("PageSize"),
        PRODUCTCOUNT("productCount"),
        ProductDealEndDate("ProductDealEndDate"),
        ProductDealId("ProductDealId"),
        ProductDealStartDate("ProductDealStartDate"),
        ProductID("ProductID"),
        ProductImage("ProductImage"),
        /**
         * ProductImage and ProductImageDeal both give "ProductImage".
         */
        ProductImageDeal("ProductImage"),
        ProductName("ProductName"),
        ProductPrice("ProductPrice"),
        ProductSalePrice("ProductSalePrice"),
        ProductSize("ProductSize"),
        ProductStatus("ProductStatus"),
        ProductTax("ProductTax"),
        ProductUPC("ProductUPC"),
        Quantity("Quantity"),
        RowNumber("RowNumber"),
        STOREID("StoreId"),
        TotalNotificationCount("TotalNotificationCount"),
        /**
         * TotalRecords and totalNoOfRecords are two different keys, so each reads only its own
         * field.
         */
        TotalRecords("TotalRecords"),
        UserId("UserId"),
        totalNoOfRecords("totalNoOfRecords");

        private final String key;

        DEAL_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum FAVORITE_API_KEYS {
        PAGENUMBER("PageNumber"),
        PAGESIZE("PageSize"),
        STOREID("StoreId"),
        /**
         * TabName gives the same string as ADD_FAVORITE_API_KEYS.TabName.
         */
        TabName("TabName"),
        userid("userid");

        private final String key;

        FAVORITE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum PRODUCT_DETAIL_API_KEYS {
        CatName("CatName"),
        CountryName("CountryName"),
        GetProductDetailResult("GetProductDetailResult"),
        Inventory("Inventory"),
        /**
         * ProductClubPrice gives the same string as the VIEW_MY_ORDER and SERACH_BEER keys of that
         * name.
         */
        ProductClubPrice("ProductClubPrice"),
        ProductDesc("ProductDesc"),
        ProductID("ProductID"),
        ProductImage("ProductImage"),
        ProductName("ProductName"),
        ProductPrice("ProductPrice"),
        ProductSKU("ProductSKU"),
        ProductSalePrice("ProductSalePrice"),
        ProductSize("ProductSize"),
        ProductUPC("ProductUPC"),
        StoreId("StoreId"),
        StoreRating("StoreRating"),
        SubCatName("SubCatName"),
        /**
         * SubCatName and SubCatName2 are separate keys.
         */
        SubCatName2("SubCatName2"),
        TotalReviewCount("TotalReviewCount");

        private final String key;

        PRODUCT_DETAIL_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Add is a client-side action tag, not a wire name.
     */
    public enum ADD_FAVORITE_API_KEYS {
        Add("Add"),
        /**
         * AuthenticationId and Message give the same strings as the REMOVE_FAVORITE_API_KEYS
         * constants of those names.
         */
        AuthenticationId("AuthenticationId"),
        Message("Message"),
        ProductId("ProductId"),
        StoreId("StoreId"),
        TabName("TabName");

        private final String key;

        ADD_FAVORITE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Remove is a client-side action tag, not a wire name.
     */
    public enum REMOVE_FAVORITE_API_KEYS {
        AuthenticationId("AuthenticationId"),
        Message("Message"),
        Remove("Remove");

        private final String key;

        REMOVE_FAVORITE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ADD_REVIEW_API_KEYS {
        Authentication("Authentication"),
        Message("Message"),
        ProductId("ProductId"),
        ReviewRating("ReviewRating"),
        ReviewTitle("ReviewTitle"),
        ReviewTxt("ReviewTxt"),
        RewardMessage("RewardMessage"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        ADD_REVIEW_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum EDIT_REVIEW_API_KEYS {
        Authentication("Authentication"),
        Message("Message"),
        ProductId("ProductId"),
        /**
         * ReviewId ends in a lower-case d, while GET_REVIEW_API_KEYS.ReviewID gives "ReviewID".
         */
        ReviewId("ReviewId"),
        ReviewRating("ReviewRating"),
        ReviewTitle("ReviewTitle"),
        ReviewTxt("ReviewTxt"),
        /**
         * userId has a lower-case u here, while ADD_REVIEW_API_KEYS.UserId gives "UserId".
         */
        userId("userId");

        private final String key;

        EDIT_REVIEW_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum GET_REVIEW_API_KEYS {
        /**
         * Getreview and Reviewdate keep their own casing in the key.
         */
        Getreview("Getreview"),
        PageNumber("PageNumber"),
        PageSize("PageSize"),
        ProductId("ProductId"),
        ReviewDescription("ReviewDescription"),
        ReviewID("ReviewID"),
        ReviewRating("ReviewRating"),
        ReviewTitle("ReviewTitle"),
        Reviewdate("Reviewdate"),
        StoreId("StoreId"),
        TotalNoOfReview("TotalNoOfReview"),
        UserFirstName("UserFirstName"),
        UserId("UserId"),
        UserImage("UserImage"),
        UserLastName("UserLastName");

        private final String key;

        GET_REVIEW_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum EDIT_PROFILE_API_KEYS {
        Address("Address"),
        Address2("Address2"),
        Authentication("Authentication"),
        AuthenticationId("AuthenticationId"),
        City("City"),
        ContactNumber("ContactNumber"),
        CountryId("CountryId"),
        DeviceType("DeviceType"),
        EmailId("EmailId"),
        ErrorMessage("ErrorMessage"),
        FirstName("FirstName"),
        Gender("Gender"),
        IsProfileUpdated("IsProfileUpdated"),
        LastName("LastName"),
        Message("Message"),
        RegionId("RegionId"),
        RewardMessage("RewardMessage"),
        StateName("StateName"),
        StoreId("StoreId"),
        UserImage("UserImage"),
        UserLoyalityCardNo("UserLoyalityCardNo"),
        ZipCode("ZipCode"),
        /**
         * authenticationID and AuthenticationId above are two constants whose keys differ only in
         * letter case, so pick the one whose exact string is needed.
         */
        authenticationID("authenticationID"),
        dateofBirth("dateofBirth");

        private final String key;

        EDIT_PROFILE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum UPLOAD_IMAGE_API_KEYS {
        Authentication("Authentication"),
        AuthenticationId("AuthenticationId"),
        Message("Message"),
        Path("Path"),
        UserImage("UserImage");

        private final String key;

        UPLOAD_IMAGE_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum MY_ACCOUNT_API_KEYS {
        Address("Address"),
        Address2("Address2"),
        City("City"),
        ContactNo("ContactNo"),
        CountryName("CountryName"),
        DateOfBirth("DateOfBirth"),
        /**
         * EmailID ends in a capital ID, unlike the "EmailId" of the login, sign-up and profile
         * keys; ContactNo likewise differs from "ContactNumber".
         */
        EmailID("EmailID"),
        FirstName("FirstName"),
        Gender("Gender"),
        GetUserAccountResult("GetUserAccountResult"),
        IsProfileUpdated("IsProfileUpdated"),
        LastName("LastName"),
        MemberSince("MemberSince"),
        RegionName("RegionName"),
        State("State"),
        StoreId("StoreId"),
        UserImage("UserImage"),
        UserLoyalityCardNo("UserLoyalityCardNo"),
        ZipCode("ZipCode"),
        /**
         * userID is another spelling of the user key, beside "UserId", "userId" and "userid".
         */
        userID("userID");

        private final String key;

        MY_ACCOUNT_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ADDRESS_VALIDATOR_API_KEYS {
        Address("Address"),
        Address2("Address2"),
        City("City"),
        CountryId("CountryId"),
        /**
         * DeliveryCharges gives the same string as the GETAPPSETTINGS, ADD_ORDER and VIEW_MY_ORDER
         * keys of that name.
         */
        DeliveryCharges("DeliveryCharges"),
        FirstName("FirstName"),
        IsSave("IsSave"),
        ItemsCost("ItemsCost"),
        LastName("LastName"),
        Message("Message"),
        Phone("Phone"),
        State("State"),
        Status("Status"),
        StoreDistance("StoreDistance"),
        StoreId("StoreId"),
        UserId("UserId"),
        /**
         * Zip is the key here, while ZipCode is used in EDIT_PROFILE, MY_ACCOUNT and
         * VIEW_MY_ORDER, and UserZipCode in CONTACT and EVENT_DESC.
         */
        Zip("Zip");

        private final String key;

        ADDRESS_VALIDATOR_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ADD_ORDER_API_KEYS {
        AdditionalDiscount("AdditionalDiscount"),
        AuthenticationId("AuthenticationId"),
        ClubPriceSaving("ClubPriceSaving"),
        CouponCode("CouponCode"),
        CouponDiscountAmount("CouponDiscountAmount"),
        CouponId("CouponId"),
        /**
         * Gives "CutomerProfileId" exactly as written, a different string from
         * CREDENTIAL_API_KEYS.CustomerProfileId, so the two are not interchangeable.
         */
        CutomerProfileId("CutomerProfileId"),
        DeliveryCharges("DeliveryCharges"),
        DeliveryDate("DeliveryDate"),
        DeliveryTimeFrom("DeliveryTimeFrom"),
        DeliveryTimeTo("DeliveryTimeTo"),
        DeviceTime("DeviceTime"),
        DeviceTimeZoneAbbreviation("DeviceTimeZoneAbbreviation"),
        DeviceTimeZoneName("DeviceTimeZoneName"),
        DeviceTimeZoneOffset("DeviceTimeZoneOffset"),
        GetOrderStatus("GetOrderStatus"),
        IsSuccessOrder("IsSuccessOrder"),
        Message("Message"),
        OnSaleSaving("OnSaleSaving"),
        OrderDate("OrderDate"),
        OrderDateUTC("OrderDateUTC"),
        OrderId("OrderId"),
        OrderNo("OrderNo"),
        OrderNote("OrderNote"),
        PaymentDetails("PaymentDetails"),
        ProductId("ProductId"),
        /**
         * ProductId_Count keeps its underscore and is a separate key from ProductId and
         * productCount.
         */
        ProductId_Count("ProductId_Count"),
        ProductName("ProductName"),
        ProductQuantity("ProductQuantity"),
        ProductStatus("ProductStatus"),
        ProductUPC("ProductUPC"),
        StoreId("StoreId"),
        SubTotal("SubTotal"),
        TipsForDriver("TipsForDriver"),
        TotalOrderPrice("TotalOrderPrice"),
        TotalTax("TotalTax"),
        UniqueId("UniqueId"),
        UserRemarks("UserRemarks"),
        finalquantity("finalquantity"),
        items("items"),
        productCount("productCount"),
        txtjson("txtjson");

        private final String key;

        ADD_ORDER_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ORDER_CANCEL_API_KEYS {
        /**
         * CurrentStatusId is a different key from VIEW_MY_ORDER_API_KEYS.OrderStatusId.
         */
        CurrentStatusId("CurrentStatusId"),
        OrderId("OrderId"),
        StoreId("StoreId");

        private final String key;

        ORDER_CANCEL_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum VIEW_MY_ORDER_API_KEYS {
        AdditionalDiscount("AdditionalDiscount"),
        Address("Address"),
        Address2("Address2"),
        City("City"),
        ClubPriceSaving("ClubPriceSaving"),
        ConfirmationNo("ConfirmationNo"),
        Contact("Contact"),
        CouponCode("CouponCode"),
        CouponDiscountAmount("CouponDiscountAmount"),
        DeliveryCharges("DeliveryCharges"),
        Fname("Fname"),
        IsOnSaleItems("IsOnSaleItems"),
        IsPickUp("IsPickUp"),
        Lname("Lname"),
        /**
         * OnsaleSaving has a lower-case s, while ADD_ORDER_API_KEYS.OnSaleSaving gives
         * "OnSaleSaving".
         */
        OnsaleSaving("OnsaleSaving"),
        OrderDate("OrderDate"),
        OrderDateTime("OrderDateTime"),
        OrderId("OrderId"),
        OrderNo("OrderNo"),
        OrderNote("OrderNote"),
        OrderStatus("OrderStatus"),
        OrderStatusId("OrderStatusId"),
        OrderTotal("OrderTotal"),
        OrderedSalePrice("OrderedSalePrice"),
        PAGENUMBER("PageNumber"),
        PAGESIZE("PageSize"),
        PaymentStatus("PaymentStatus"),
        ProductClubPrice("ProductClubPrice"),
        ProductId("ProductId"),
        ProductName("ProductName"),
        ProductPriceVal("ProductPriceVal"),
        ProductSalePrice("ProductSalePrice"),
        ProductUPC("ProductUPC"),
        Quantity("Quantity"),
        STOREID("StoreId"),
        State("State"),
        StoreAddress("StoreAddress"),
        StoreCity("StoreCity"),
        StoreLatitude("StoreLatitude"),
        StoreLongitude("StoreLongitude"),
        StoreStateName("StoreStateName"),
        StoreZip("StoreZip"),
        SubTotal("SubTotal"),
        Tax("Tax"),
        TipsForDriver("TipsForDriver"),
        USERID("UserId"),
        ZipCode("ZipCode"),
        /**
         * _clsOrderDetails keeps its leading underscore in the key.
         */
        _clsOrderDetails("_clsOrderDetails"),
        isCancellable("isCancellable");

        private final String key;

        VIEW_MY_ORDER_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum SERACH_BEER_API_KEYS {
        Country("Country"),
        IsFavorite("IsFavorite"),
        /**
         * Maxvalue and MinValue differ in the casing of "value", and PriceMax and PriceMin are
         * further, separate keys.
         */
        Maxvalue("Maxvalue"),
        MinValue("MinValue"),
        PageNumber("PageNumber"),
        PageSize("PageSize"),
        PriceMax("PriceMax"),
        PriceMin("PriceMin"),
        ProductClubPrice("ProductClubPrice"),
        ProductID("ProductID"),
        ProductImage("ProductImage"),
        /**
         * ProductImage and ProductImg are separate keys.
         */
        ProductImg("ProductImg"),
        ProductName("ProductName"),
        ProductNameSearch("ProductNameSearch"),
        ProductPrice("ProductPrice"),
        ProductSalePrice("ProductSalePrice"),
        ProductSize("ProductSize"),
        ProductTax("ProductTax"),
        Quantity("Quantity"),
        Rating("Rating"),
        Region("Region"),
        SearchText("SearchText"),
        Size("Size"),
        StoreId("StoreId"),
        TypeName("TypeName"),
        subCatId2("subCatId2");

        private final String key;

        SERACH_BEER_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum Synchronization_API_KEYS {
        /**
         * CurrentStoreTime gives the same string as GETAPPSETTINGS_API_KEYS.CurrentStoreTime.
         */
        CurrentStoreTime("CurrentStoreTime"),
        IsValid("IsValid"),
        ProductIds("ProductIds"),
        ProductQuantities("ProductQuantities"),
        QtyList("QtyList"),
        Quantity("Quantity"),
        StoreId("StoreId"),
        UniqueId("UniqueId");

        private final String key;

        Synchronization_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum CheckNotificationStatus_API_KEYS {
        /**
         * This constant shares its enum's name, so it is written
         * CheckNotificationStatus_API_KEYS.CheckNotificationStatus.
         */
        CheckNotificationStatus("CheckNotificationStatus"),
        NotificationStatus("NotificationStatus"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        CheckNotificationStatus_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum GetRewards_API_KEYS {
        FeedUserId("FeedUserId"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        GetRewards_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum InsertRewards_API_KEYS {
        OptedFor("OptedFor"),
        RewardProductId("RewardProductId"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        InsertRewards_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum InsertUserFeedback_API_KEYS {
        Feedback("Feedback"),
        Rating("Rating"),
        StoreId("StoreId"),
        UserId("UserId");

        private final String key;

        InsertUserFeedback_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum InsertUserInvite_API_KEYS {
        Media("Media"),
        NumberOfContacts("NumberOfContacts"),
        StoreId("StoreId"),
        ToWhom("ToWhom"),
        UserId("UserId");

        private final String key;

        InsertUserInvite_API_KEYS(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * English day names, as SimpleDateFormat("EEEE") prints them.
     */
    public enum DAY_OF_WEEK_VALUE {
        /**
         * Declared Sunday first, so ordinal() runs from 0 for Sunday to 6 for Saturday and is one
         * less than Calendar.DAY_OF_WEEK: Wednesday is ordinal 3 and Calendar value 4.
         */
        Sunday("Sunday"),
        Monday("Monday"),
        Tuesday("Tuesday"),
        Wednesday("Wednesday"),
        Thursday("Thursday"),
        Friday("Friday"),
        Saturday("Saturday");

        private final String key;

        DAY_OF_WEEK_VALUE(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Client-only bundle keys, screen selectors and flags. The values only need to be
     * distinct ignoring case.
     */
    public enum STATIC_KEY {
        /**
         * Here each key equals its constant's name, so name() and getKey() return the same string,
         * unlike in the server-key enums above.
         */
        ADDRESSVALIDATOR_DELIVERY("ADDRESSVALIDATOR_DELIVERY"),
        CONATCT_SCREEN("CONATCT_SCREEN"),
        CONFIRMATION_NO("CONFIRMATION_NO"),
        COUNTRY_REGION_LOAD("COUNTRY_REGION_LOAD"),
        DELIVERY_SCREEN("DELIVERY_SCREEN"),
        DISABLE("DISABLE"),
        DOUBLE("DOUBLE"),
        ENABLE("ENABLE"),
        EVENT_DETAIL("EVENT_DETAIL"),
        EVENT_DETAIL_IMAGE("EVENT_DETAIL_IMAGE"),
        EVENT_HOME("EVENT_HOME"),
        EVENT_LIST("EVENT_LIST"),
        EVENT_SEARCH("EVENT_SEARCH"),
        /**
         * NOT_SELECTED is the start value of IS_DELIVERY_ENABLED, held until ENABLE or DISABLE is
         * assigned.
         */
        NOT_SELECTED("NOT_SELECTED"),
        PICK_UP_SCREEN("PICK_UP_SCREEN"),
        PRODUCT_DETAILS("PRODUCT_DETAILS"),
        PRODUCT_FILTER_ALL("PRODUCT_FILTER_ALL"),
        PRODUCT_FILTER_BEER("PRODUCT_FILTER_BEER"),
        PRODUCT_FILTER_LIQUOR("PRODUCT_FILTER_LIQUOR"),
        PRODUCT_FILTER_WINE("PRODUCT_FILTER_WINE"),
        PROFILE_SCREEN("PROFILE_SCREEN"),
        PriceRangeMax("PriceRangeMax"),
        PriceRangeMin("PriceRangeMin"),
        SINGLE("SINGLE"),
        SPINNER_SCREEN("SPINNER_SCREEN"),
        /**
         * Spinner and SPINNER_SCREEN give different strings, "Spinner" and "SPINNER_SCREEN", so
         * they are not interchangeable.
         */
        Spinner("Spinner"),
        Synchronization_deliver_SCREEN("Synchronization_deliver_SCREEN"),
        Synchronization_pick_SCREEN("Synchronization_pick_SCREEN"),
        TRIPLE("TRIPLE"),
        TYPE_VARIETAL_LOAD("TYPE_VARIETAL_LOAD"),
        WHERE("WHERE"),
        /**
         * beer, deal and fav each have a matching Model constant, such as "beer" and "beerModel",
         * and each pair gives two separate keys.
         */
        beer("beer"),
        beerModel("beerModel"),
        catName("catName"),
        deal("deal"),
        dealModel("dealModel"),
        fav("fav"),
        favModel("favModel"),
        position("position");

        private final String key;

        STATIC_KEY(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
