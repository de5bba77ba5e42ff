/*
 * Holds the string names under which app state is saved and read back, covering login, store
 * selection, cart, notifications, favourites and remember-me values. The first block of
 * SHARED_PREF_ fields is public and non-final, so assigning one at run time changes the key that
 * every later read and write uses. The later blocks are final constants. Every string in the class
 * is distinct, so no two entries collide.
 */
package com.brisarix.BottleCapp.Constants;

public class LocalData {

    /**
     * Renaming any string here leaves values already saved on a device under the old name
     * unreachable by the new code.
     */
    public static String SHARED_PREF = "Shared_Pref";
    public static String SHARED_AUTH_ID = "Shared_Auth_Id";
    public static String SHARED_PREF_STORE_ID = "Shared_Pref_Store_Id";
    public static String SHARED_PREF_DEVICE_ID = "Shared_Pref_Device_Id";
    public static String SHARED_PREF_LOGIN_ID_PREVIOUS = "Shared_Pref_Login_Id_Previous";
    public static String SHARED_PREF_STORE_BRANCH = "Shared_Pref_Store_Branch";
    public static String SHARED_PREF_NOTIFICATION_CATTEGORY = "Shared_Pref_Notification_Category";
    public static String SHARED_PREF_AUTHORIZE_CREDENTIAL = "Shared_Pref_Authorize_Credential";
    public static String SHARED_PREF_UN_PWD = "Shared_Pref_Un_Pwd";
    public static String SHARED_PREF_USER_NAME = "Shared_Pref_User_Name";
    public static String SHARED_PREF_PASSWORD = "Shared_Pref_Password";
    public static String SHARED_PREF_SAVE_SHOPPING_CART = "Shared_Pref_Save_Shopping_Cart";
    /**
     * From here on, the key strings drop the Shared_Pref_ prefix, so a text search for that prefix
     * will not find them.
     */
    public static String SHARED_PREF_IS_STORE_SELECTED = "IsStoreSelected";
    public static String SHARED_PREF_SELECTED_STORE_DETAILS = "storeDetails";
    public static String SHARED_PREF_SELECTED_STORE = "storeSelect";
    public static String SHARED_PREF_STORE_NEW = "Shared_Pref_Store_alias";
    public static String SHARED_PREF_USER_POINTS = "UserPoints";

    /**
     * This block and the ones after it are final and cannot be reassigned at run time, unlike the
     * block above.
     */
    public static final String CONST_PREF = "const_pref";
    public static final String CONST_PREF_IS_ICON_CHANGED = "is_icon_changed";
    public static final String CONST_PREF_SELECTED_STORE_ICON = "selected_icon";
    public static final String CONST_PREF_SELECTED_STORE_ID = "selected_store_id";
    public static final String CONST_PREF_SET_DEFAULT_ICON = "default_icon";

    public static final String SHARED_PREF_SCREEN_TO_NAVIGATE = "screen";
    public static final String SHARED_PREF_IS_NOTIFICATIONS_ENABLED = "is_notification_enabled";
    public static final String SHARED_PREF_NOTIFICATIONS_COUNT = "notifications_count";
    public static final String SHARED_PREF_FAVS = "localfavs";

    /**
     * The remember-me flag, email and password are kept under three separate keys, so each one is
     * stored and cleared on its own.
     */
    public static final String SHARED_PREF_IS_REMEBER_Checked = "remember_me";
    public static final String SHARED_PREF_USER_EMAIL_REMEMBER = "email_remember";
    public static final String SHARED_PREF_PASSWORD_REMEMBER = "password_remember";


}
