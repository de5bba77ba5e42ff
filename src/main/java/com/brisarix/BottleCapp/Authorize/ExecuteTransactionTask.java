/*
 * Authorizes a card payment in the background and reports the outcome back to the screen.
 * onPreExecute shows the shared progress dialog. doInBackground calls createTransaction to build
 * an AUTH_ONLY request and posts it through the static _merchant. onPostExecute hides the dialog,
 * then either hands the result to the callback or shows a toast and goes back. createTransaction
 * must run before the post, because it assigns the _merchant that the post uses. The result field
 * is written on the background thread and read afterwards on the UI thread.
 */
package com.brisarix.BottleCapp.Authorize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Delivery.AddressDeliveryModel;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.ContactUsModel;
import com.brisarix.BottleCapp.Model.MyAccountModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import net.authorize.Environment;
import net.authorize.Merchant;
import net.authorize.TransactionType;
import net.authorize.aim.Transaction;
import net.authorize.aim.cardpresent.DeviceType;
import net.authorize.aim.cardpresent.MarketType;
import net.authorize.auth.TransactionKeyAuthentication;
import net.authorize.data.Address;
import net.authorize.data.Customer;
import net.authorize.data.Order;
import net.authorize.data.ShippingAddress;
import net.authorize.data.ShippingCharges;
import net.authorize.data.creditcard.CreditCard;

// Authorizes the order amount through the Authorize.Net AIM API.
public class ExecuteTransactionTask extends AsyncTask<Object, Void, Integer> {

    /**
     * Returned by doInBackground on any failure; the success code is the literal -1, which
     * onPostExecute checks.
     */
    public static final int RESULT_FAILURE = -2;
    private Activity activity = null;
    private CreditCard creditCard;
    /**
     * Must hold at least three entries: index 0 is read as the item count, index 1 is added to the
     * total, and index 2 is the tax.
     */
    private BigDecimal[] testOrderInfo;
    private BigDecimal discountinfo;
    private BigDecimal Tipfordelivery;
    private Context context;
    private String mRemark;
    Dialog progressDialog;

    /**
     * Set from the gateway response after a post, even when that response is not ok.
     */
    private String info_transactionId = "";
    private FragmentManager manager;
    private OnTransactionCallback onTransactionCallback;
    private MyAccountModel myAccountModel;
    private AddressDeliveryModel addressDeliveryModelExist;
    private String authorizeZipCode;

    private boolean isPickUp;
    private ContactUsModel contactUsModel;
    private String appLoginId;
    private String transactionKey;
    /**
     * Only the text "false", in any letter case, selects the sandbox; every other value selects
     * production, and a null value throws inside createTransaction.
     */
    private String isLive;


    /**
     * Only stores the inputs; nothing is built or sent until the task is executed.
     */
    public ExecuteTransactionTask(Context aContext, Activity act, FragmentManager manager, BigDecimal discountinfo, BigDecimal Tipfordelivery,
                                  CreditCard creditCard, Order order,
                                  BigDecimal[] testOrderInfo, String remark, String appLoginId, String transactionKey, String isLive,
                                  OnTransactionCallback onTransactionCallback, MyAccountModel myAccountModel, AddressDeliveryModel addressDeliveryModelExist, String authorizeZipCode, boolean isPickUp, ContactUsModel contactUsModel) {
        this.context = aContext;
        this.activity = act;
        this.creditCard = creditCard;
        this.testOrderInfo = testOrderInfo;
        this.mRemark = remark;
        this.appLoginId = appLoginId;
        this.transactionKey = transactionKey;
        this.isLive = isLive;
        this.manager = manager;
        this.onTransactionCallback = onTransactionCallback;
        this.myAccountModel = myAccountModel;
        this.addressDeliveryModelExist = addressDeliveryModelExist;
        this.authorizeZipCode = authorizeZipCode;
        this.isPickUp = isPickUp;
        this.contactUsModel = contactUsModel;
        this.discountinfo = discountinfo;
        this.Tipfordelivery = Tipfordelivery;
    }

    // Get current timezone offset
    public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // For an offset of 19800000 ms, 19800000/3600000 = 5 and (19800000/60000)%60 = 330%60 =
        // 30, giving "05:30". For -12600000 ms the same steps give -3 and -30, which abs turns
        // into "03:30"; the next line adds the sign, so the results are "+05:30" and "-03:30".
        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        APIManager.getSharedInstance();
        // The dialog is configured with this task's context before it is shown; onPostExecute
        // hides it again.
        APIManager.customDialogConfig(context);
        APIManager.getSharedInstance().showDialog(true);
    }

    /* Post an AUTH_ONLY transaction to the gateway; -1 means the response was ok
    * */
    @Override
    protected Integer doInBackground(Object... params) {
        // Starts as failure, so any path that does not reach an ok response reports failure.
        int returnValue = RESULT_FAILURE;
        try {
            // Waits three seconds before building the request; an interrupt here lands in the
            // catch below and yields failure.
            Thread.sleep(3000);
            Transaction transaction;

            // Set api functions to get response
            transaction = createTransaction(TransactionType.AUTH_ONLY);
            // Uses the _merchant that createTransaction has just assigned, so these two calls must
            // stay in this order.
            result = (net.authorize.aim.Result) _merchant.postTransaction(transaction);

            Log.d("Execute Transaction", "" + result.getTransId());

            // An ok response only yields -1; approval is checked later in onPostExecute.
            if (result.isResponseOk()) {
                returnValue = -1;
            } else {
                returnValue = RESULT_FAILURE;
            }
            info_transactionId = result.getTransId();

        } catch (Exception exception) {
            // Any exception, including null inputs or network errors, leaves result unassigned and
            // returns failure.
            returnValue = RESULT_FAILURE;
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt during this second wait returns failure even if the post already
            // succeeded.
            return RESULT_FAILURE;
        }


        return returnValue;
    }


    public void replace_fragment(Fragment fragment, FragmentManager manager) {
        // Replaces the frame only when no fragment tagged with this class name is present and the
        // given one is not visible. This keeps a second copy of the same screen from being
        // stacked.
        if (manager.findFragmentByTag(fragment.getClass().getName()) == null &&
                !fragment.isVisible()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            // Puts the change on the back stack, so pressing back restores the previous fragment.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Set by doInBackground and read in onPostExecute; it stays null when the post throws.
     */
    protected net.authorize.aim.Result result;

    @Override
    protected void onPostExecute(Integer value) {

        super.onPostExecute(value);
        APIManager.getSharedInstance().showDialog(false);

        // All three checks must pass. Because the value check comes first and short-circuits,
        // result is never dereferenced when doInBackground failed before assigning it.
        if (value.intValue() == -1 && result.isOk() && result.isApproved()) {

            // Call onSucessfull call if payment is approved.
            Log.d(ExecuteTransactionTask.class.getSimpleName(), "" + result.getTransId());
            onTransactionCallback.onSuccessCall(result);
        } else {

            // Display error message if transaction is not approved.
            Utility.ShowToast("Transaction Not Successful.", activity);
          // On failure the screen steps back after the toast.
          activity.onBackPressed();

        }
    }

    /**
     * Static, so it is shared by every task instance; each createTransaction call replaces it with
     * a merchant for the current credentials.
     */
    protected static Merchant _merchant = null;

    // Build the authorization transaction for the current order
    public Transaction createTransaction(TransactionType transactionType) {

        // The amount is computed before any gateway objects are built; a null tip or discount
        // throws here.
        BigDecimal total = returnTotal();

        TransactionKeyAuthentication merchantAuthentication =
                TransactionKeyAuthentication.createMerchantAuthentication(appLoginId, transactionKey);

        if (isLive.equalsIgnoreCase("false")) {
            _merchant = Merchant.createMerchant(Environment.SANDBOX, merchantAuthentication);
        } else {
            _merchant = Merchant.createMerchant(Environment.PRODUCTION, merchantAuthentication);
        }

        // set parameters of created merchant.
        _merchant.setMarketType(MarketType.RETAIL);
        _merchant.setDeviceType(DeviceType.WEBSITE);

        // Create a new transaction
        Transaction transaction = _merchant.createAIMTransaction(transactionType, total);

        // Add credit card to transaction

        transaction.setCreditCard(creditCard);

        // Duty and freight are zero; only the tax from testOrderInfo[2] is reported.
        ShippingCharges scharges = ShippingCharges.createShippingCharges();
        scharges.setDutyAmount(new BigDecimal(0.00));
        scharges.setTaxAmount(returnTax());
        scharges.setTaxItemName("Sales Tax");
        scharges.setFreightAmount(new BigDecimal(0.00));
        scharges.setFreightItemName("Shipping and Handling");
        transaction.setShippingCharges(scharges);

        Address billing_info = Address.createAddress();
        // Only name, phone and zip come from the inputs; the other billing fields are empty. With
        // "" + value, a null field becomes the text "null".
        billing_info.setFirstName("" + myAccountModel.FirstName);
        billing_info.setLastName("" + myAccountModel.LastName);
        billing_info.setAddress("");
        billing_info.setCity("");
        billing_info.setCountry("");
        billing_info.setPhoneNumber("" + myAccountModel.ContactNo);
        billing_info.setState("");
        billing_info.setZipPostalCode("" + authorizeZipCode);

        Customer testCustomer = Customer.createCustomer();
        testCustomer.setFirstName("" + myAccountModel.FirstName);
        testCustomer.setLastName("" + myAccountModel.LastName);
        testCustomer.setAddress("" + myAccountModel.Address);
        testCustomer.setCity("" + myAccountModel.City);
        testCustomer.setState("" + myAccountModel.State);
        testCustomer.setZipPostalCode("" + myAccountModel.ZipCode);
        testCustomer.setCountry("" + myAccountModel.CountryName);
        testCustomer.setPhone("" + myAccountModel.ContactNo);
        testCustomer.setEmail("" + myAccountModel.EmailID);
        testCustomer.setBillTo(billing_info);
        transaction.setCustomer(testCustomer);

        ShippingAddress shipping_address = ShippingAddress.createShippingAddress();
        // A pickup order ships to the store's address; otherwise it ships to the customer's own
        // address.
        if (isPickUp) {

            shipping_address.setFirstName("" + contactUsModel.StoreName);
            shipping_address.setLastName("");
            shipping_address.setAddress("" + contactUsModel.UserAddress1_STORE);
            shipping_address.setCity("" + contactUsModel.UserCity_STORE);
            shipping_address.setState("" + contactUsModel.StateName_STORE);
            shipping_address.setZipPostalCode("" + contactUsModel.UserZipCode_STORE);
            shipping_address.setCountry("");
        } else {
            shipping_address.setFirstName("" + myAccountModel.FirstName);
            shipping_address.setLastName("" + myAccountModel.LastName);
            shipping_address.setAddress("" + myAccountModel.Address);
            shipping_address.setCity("" + myAccountModel.City);
            shipping_address.setState("" + myAccountModel.State);
            shipping_address.setZipPostalCode("" + myAccountModel.ZipCode);
            shipping_address.setCountry("" + myAccountModel.CountryName);
        }
        // The same shipping object is attached to both the customer and the transaction.
        testCustomer.setShipTo(shipping_address);

        transaction.setShippingAddress(shipping_address);
        // Reference id taken from the current time
        transaction.setRefId(Long.toString(System.currentTimeMillis()));

        return transaction;
    }

    // Return order details
    public BigDecimal returnTax() {

        // Index 2 holds the tax; returnTotal adds the same value into the total.
        return testOrderInfo[2];
    }

    public BigDecimal returnTotal() {

        // If index 1 were 20.00, the tax 1.60, the delivery charge 5.00 and the tip 2.00, the sum
        // would be 28.60; a discount of 3.00 then gives 25.60.
        BigDecimal total = testOrderInfo[1].add(testOrderInfo[2]).add(AppConstant.DELIVERY_CHARGES_APPLIED).add(Tipfordelivery);

        return total.subtract(discountinfo);
    }

    public BigDecimal returnItemCount() {

        // Index 0 is treated as the item count.
        return testOrderInfo[0];
    }

}
