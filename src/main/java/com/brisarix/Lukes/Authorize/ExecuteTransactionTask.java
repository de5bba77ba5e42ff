/*
 * Runs a credit card authorization against Authorize.Net on a background thread and passes an
 * approved result to a callback. onPreExecute shows a shared progress dialog. doInBackground calls
 * createTransaction to assemble an AUTH_ONLY request from the card, account, store details and
 * order totals, posts it through the static merchant and turns the outcome into a code.
 * onPostExecute hides the dialog, then either calls onSuccessCall or shows a failure toast and
 * triggers back handling. The code -1 marks an ok response, and RESULT_FAILURE covers every other
 * case, including any exception.
 */
package com.brisarix.Lukes.Authorize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Delivery.AddressDeliveryModel;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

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

/**
 * Authorizes a credit card payment with Authorize.Net in the background and
 * reports the result to the callback.
 */
public class ExecuteTransactionTask extends AsyncTask<Object, Void, Integer> {

    /**
     * Returned for any failed or interrupted attempt. -1 is the literal success code that
     * onPostExecute checks.
     */
    public static final int RESULT_FAILURE = -2;
    /**
     * Static, so every instance shares one merchant. Each createTransaction call replaces it with
     * one built from that task's credentials before the post.
     */
    protected static Merchant _merchant = null;

    /**
     * Set in doInBackground and read in onPostExecute. It stays null if building or posting
     * throws.
     */
    protected net.authorize.aim.Result result;

    private Activity activity = null;
    private Context context;
    Dialog progressDialog;
    private BigDecimal[] orderTotals;
    private CreditCard creditCard;
    private String mRemark;
    private String appLoginId, transactionKey, isLive;
    /**
     * Formats the current UTC offset, which includes daylight saving at this instant, as sign,
     * hours and minutes. Example: +5h30m is 19800000 ms, giving 5 hours and 330 % 60 = 30 minutes,
     * so "+05:30". For -3h30m the parts are -3 and -210 % 60 = -30, and their absolute values give
     * "-03:30".
     */
    public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    /**
     * Takes the gateway's transaction id whenever a response arrives, approved or not.
     */
    private String info_transactionId = "";
    private BigDecimal discountinfo;
    private BigDecimal Tipfordelivery;
    private FragmentManager manager;
    private OnTransactionCallback onTransactionCallback;
    private MyAccountModel myAccountModel;
    private AddressDeliveryModel addressDeliveryModelExist;
    private ContactUsModel contactUsModel;
    private String authorizeZipCode;
    private boolean isPickUp;

    /**
     * Only stores its arguments. The account model, the totals and, for pick-up, the store details
     * must be non-null, or building the request throws and the task reports failure.
     */
    public ExecuteTransactionTask(Context aContext, Activity act, FragmentManager manager,BigDecimal discountinfo, BigDecimal Tipfordelivery, CreditCard creditCard, Order order, BigDecimal[] orderTotals, String
            remark, String appLoginId, String transactionKey, String isLive, OnTransactionCallback onTransactionCallback, MyAccountModel myAccountModel,AddressDeliveryModel addressDeliveryModelExist,String authorizeZipCode,boolean isPickUp, ContactUsModel contactUsModel) {

        context = aContext;
        activity = act;
        this.creditCard = creditCard;
        this.orderTotals = orderTotals;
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

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog belongs to the shared APIManager, so it is configured with this context
        // before being shown, and onPostExecute hides it.
        APIManager.getSharedInstance().customDialogConfig(context);
        APIManager.getSharedInstance().showDialog(true);


    }

    @Override
    protected Integer doInBackground(Object... args) {
        int transactionCode = RESULT_FAILURE;

        try {
            // A fixed 3 s pause comes before the request and a 1 s pause after it, so the
            // background work takes at least about 4 s.
            Thread.sleep(3000);
            Transaction authorizeTransaction = createTransaction(TransactionType.AUTH_ONLY);
            result = (net.authorize.aim.Result) _merchant.postTransaction(authorizeTransaction);
            Log.d("Execute Transaction",""+result.getTransId());
            // Only an ok response code sets -1. Approval is checked in onPostExecute, so a
            // well-formed decline still returns -1 here.
            if (result.isResponseOk()) {
                transactionCode = -1;
            }
            info_transactionId = result.getTransId();


        } catch (Exception e) {
            // Any exception from building or posting leaves the code at failure, including a null
            // isLive or account model.
            transactionCode = RESULT_FAILURE;

        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt during the trailing pause discards even a successful code.
            return RESULT_FAILURE;
        }

        return transactionCode;
    }

    /**
     * Replaces the frame_layout content with animations and a back-stack entry. It skips this when
     * a fragment tagged with this class name already exists.
     */
    public void replace_fragment(Fragment mFragment, FragmentManager manager) {
        if (manager.findFragmentByTag(mFragment.getClass().getName()) == null && mFragment.isVisible() == false) {
            FragmentTransaction mTransaction = manager.beginTransaction();
            mTransaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
            mTransaction.replace(R.id.frame_layout, mFragment, mFragment.getClass().getName());
            mTransaction.addToBackStack(null);
            mTransaction.commit();
        }
    }


    @Override
    protected void onPostExecute(Integer success) {
        super.onPostExecute(success);
        APIManager.getSharedInstance().showDialog(false);

        // The && short-circuit reads result only when success is -1, and -1 is set only after
        // result was assigned. The null result left by an exception is therefore never
        // dereferenced. Success also needs an ok and approved result.
        if (success == -1 && result.isOk() && result.isApproved()) {
            Log.d(ExecuteTransactionTask.class.getSimpleName(), "" + result.getTransId());
            onTransactionCallback.onSuccessCall(result);

        } else {
            Utility.ShowToast("Transaction Not Successful.",activity);

            // Every failure path shows the toast and then runs the activity's back handling.
            activity.onBackPressed();
        }

    }

    /**
     * Builds a fresh request on each call. As a side effect, it replaces the static merchant with
     * one for this task's credentials.
     */
    public Transaction createTransaction(TransactionType transactionType) {

        BigDecimal total = returnTotal();

        TransactionKeyAuthentication loginCredentials = TransactionKeyAuthentication.createMerchantAuthentication(
                appLoginId,
                transactionKey);

        // Only "false", in any letter case, selects the sandbox. Every other value goes to
        // production, and a null isLive throws.
        if (isLive.equalsIgnoreCase("false")) {
            _merchant = Merchant.createMerchant(Environment.SANDBOX, loginCredentials);
        } else {
            _merchant = Merchant.createMerchant(Environment.PRODUCTION, loginCredentials);
        }

        _merchant.setMarketType(MarketType.RETAIL);
        _merchant.setDeviceType(DeviceType.WEBSITE);


        // The amount authorized is returnTotal, which already includes tax. Tax is also reported
        // on its own in the shipping charges below.
        Transaction transaction = _merchant.createAIMTransaction(transactionType, total);
        transaction.setCreditCard(creditCard);

        ShippingCharges scharges = ShippingCharges.createShippingCharges();
        scharges.setDutyAmount(new BigDecimal(0.0));
        scharges.setTaxAmount(returnTax());
        scharges.setTaxItemName("Sales Tax");
        scharges.setFreightAmount(new BigDecimal(0.0));
        scharges.setFreightItemName("Shipping and Handling");


        transaction.setShippingCharges(scharges);

        // The billing address carries only the name, the phone and authorizeZipCode. Street, city,
        // state and country are blank.
        Address billing_info = Address.createAddress();
        // Concatenating with "" turns a null field into the text "null" instead of throwing. A
        // null myAccountModel itself still throws.
        billing_info.setFirstName("" + myAccountModel.FirstName);
        billing_info.setLastName("" + myAccountModel.LastName);
        billing_info.setAddress("");
        billing_info.setCity("");
        billing_info.setCountry("");
        billing_info.setPhoneNumber("" + myAccountModel.ContactNo);


        billing_info.setState("");
        billing_info.setZipPostalCode("" + authorizeZipCode);


        Customer customer = Customer.createCustomer();
        customer.setFirstName("" + myAccountModel.FirstName);
        customer.setLastName(""+ myAccountModel.LastName);
        customer.setAddress(""+ myAccountModel.Address);
        customer.setCity(""+ myAccountModel.City);
        customer.setState(""+ myAccountModel.State);
        customer.setZipPostalCode(""+ myAccountModel.ZipCode);
        customer.setCountry(""+ myAccountModel.CountryName);
        customer.setPhone(""+ myAccountModel.ContactNo);
        customer.setEmail(""+ myAccountModel.EmailID);
        customer.setBillTo(billing_info);
        transaction.setCustomer(customer);

        // Pick-up orders ship to the store, deliveries to the customer
        ShippingAddress shippingAddress = ShippingAddress.createShippingAddress();
        if (isPickUp){
            shippingAddress.setFirstName(""+contactUsModel.StoreName);
            shippingAddress.setLastName("");
            shippingAddress.setAddress(""+contactUsModel.UserAddress1_STORE);
            shippingAddress.setCity(""+contactUsModel.UserCity_STORE);
            shippingAddress.setState(""+contactUsModel.StateName_STORE);
            shippingAddress.setZipPostalCode(""+contactUsModel.UserZipCode_STORE);
            shippingAddress.setCountry("");
        }else {
            shippingAddress.setFirstName("" + myAccountModel.FirstName);
            shippingAddress.setLastName("" + myAccountModel.LastName);
            shippingAddress.setAddress("" + myAccountModel.Address);
            shippingAddress.setCity("" + myAccountModel.City);
            shippingAddress.setState("" + myAccountModel.State);
            shippingAddress.setZipPostalCode("" + myAccountModel.ZipCode);
            shippingAddress.setCountry("" + myAccountModel.CountryName);
        }




        customer.setShipTo(shippingAddress);
        transaction.setShippingAddress(shippingAddress);
        // The reference id is the current time in milliseconds, so requests built in the same
        // millisecond share it.
        transaction.setRefId(Long.toString(System.currentTimeMillis()));

        return transaction;
    }

    public BigDecimal returnTax() {
        // orderTotals needs at least three entries: [0] is the item count, [2] is the tax, and
        // [1] is the base amount that returnTotal adds to.
        return orderTotals[2];
    }

    public BigDecimal returnTotal() {
        // The total is base [1] + tax [2] + delivery constant + tip, minus the discount. Example:
        // base 20.00, tax 1.60, tip 2.00 and discount 1.00 give 22.60 plus the delivery constant.
        // A null tip or discount throws here.
        BigDecimal total = orderTotals[1].add(orderTotals[2]).add(AppConstant.DELIVERY_CHARGES_APPLIED).add(Tipfordelivery);
        total = total.subtract(discountinfo);
        return total;
    }

    public BigDecimal returnItemCount() {
        return orderTotals[0];
    }

}
