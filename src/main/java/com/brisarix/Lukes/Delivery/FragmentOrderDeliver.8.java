package com.brisarix.Lukes.Delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.ChargePaymentProfileResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.TransactionResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.CreateProfile.CreateCustomerProfileAPIResponse;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observer;
import net.authorize.aim.Result;
import net.authorize.data.creditcard.CreditCard;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOrderDeliver extends Fragment implements Observer,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static CreditCard creditCard;
    EditText cardNumber;
    EditText cvv2;
    EditText expDate;
    EditText zipcode;
    String AUTHORIZEURL;
    String isLive;
    String paymentProfileId;
    String cvvCode;
    ContactUsModel contactUsModel;
    MerchantAuthentication merchantAuthentication;
    MyAccountModel myAccountModel;
    Activity activity;
    Spinner spinnerDropDownFrom;
    String StorePolicy;
    TextView datePicker;
    String confirmatioNo;
    Address address;
    boolean isPresendDate;
    String weekDay;
    String TAG;
    private BigDecimal[] testOrderInfo;
    private String customerProfileId;

    private void makeCallToChargePaymentProfile() {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createTransactionRequest = new JSONObject();
            JSONObject createTransactionRequestObj = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            createTransactionRequestObj.put("merchantAuthentication", merchantAuthObj);
            createTransactionRequestObj.put("refId", AppConstant.StoreId);

            JSONObject transactionRequest = new JSONObject();
            transactionRequest.put("transactionType", "authOnlyTransaction");
            transactionRequest.put("amount", "" + Utility.round(returnTotal().floatValue(), 2));

            JSONObject profileObj = new JSONObject();
            profileObj.put("customerProfileId", customerProfileId);
            JSONObject paymentProfileObj = new JSONObject();
            paymentProfileObj.put("paymentProfileId", paymentProfileId);
            paymentProfileObj.put("cardCode", cvvCode);
            profileObj.put("paymentProfile", paymentProfileObj);
            transactionRequest.put("profile", profileObj);

            JSONObject taxObj = new JSONObject();
            taxObj.put("amount", Utility.round(testOrderInfo[2].floatValue(), 2));
            taxObj.put("name", "Sale Tax");
            taxObj.put("description", "Sale Tax");
            transactionRequest.put("tax", taxObj);

            JSONObject shipToObj = new JSONObject();
            shipToObj.put("firstName", myAccountModel.FirstName);
            shipToObj.put("lastName", myAccountModel.LastName);
            shipToObj.put("company", "");
            String address = myAccountModel.Address;
            if (myAccountModel.Address2.trim().length() > 0) {
                address += myAccountModel.Address2;
            }
            shipToObj.put("address", address);
            shipToObj.put("city", myAccountModel.City);
            shipToObj.put("state", myAccountModel.State);
            shipToObj.put("zip", myAccountModel.ZipCode);
            shipToObj.put("country", "USA");
            transactionRequest.put("shipTo", shipToObj);

            createTransactionRequestObj.put("transactionRequest", transactionRequest);

            createTransactionRequest.put("createTransactionRequest", createTransactionRequestObj);

            RequestQueue queue = Volley.newRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(FragmentOrderDeliver.class.getSimpleName(), "" + response);
                    try {
                        new JSONObject(response);
                        ChargePaymentProfileResponse chargePaymentProfileResponse = new Gson().fromJson(response, ChargePaymentProfileResponse.class);
                        TransactionResponse transactionResponse = chargePaymentProfileResponse.getTransactionResponse();
                        if (chargePaymentProfileResponse.getMessages().getResultCode().equalsIgnoreCase("ok") && transactionResponse.getResponseCode().equalsIgnoreCase("1")) {
                            Utility.ShowToast("Transaction Successful", getActivity());
                            confirmatioNo = chargePaymentProfileResponse.getTransactionResponse().getTransId();
                            makeCallToAddOrderAPI(chargePaymentProfileResponse.getTransactionResponse());
                        } else {
                            Utility.ShowToast("Transaction failed", getActivity());
                            getActivity().onBackPressed();
                        }
                    } catch (JSONException | NullPointerException e) {
                        Utility.ShowToast("Transaction failed", getActivity());
                        getActivity().onBackPressed();
                    }
                    APIManager.getSharedInstance().showDialog(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String your_string_json = createTransactionRequest.toString();
                    return your_string_json.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void makeCallCreatePaymentProfile(final Result result) {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createPaymentProfile = new JSONObject();
            JSONObject childPaymentProfileObj = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            childPaymentProfileObj.put("merchantAuthentication", merchantAuthObj);
            childPaymentProfileObj.put("customerProfileId", customerProfileId);

            JSONObject paymentProfileObj = new JSONObject();
            JSONObject billToObj = new JSONObject();
            billToObj.put("firstName", myAccountModel.FirstName);
            billToObj.put("lastName", myAccountModel.LastName);
            String address = myAccountModel.Address;
            if (myAccountModel.Address2.trim().length() > 0) {
                address += myAccountModel.Address2;
            }
            billToObj.put("address", address);
            billToObj.put("city", myAccountModel.City);
            billToObj.put("state", myAccountModel.State);
            billToObj.put("zip", myAccountModel.ZipCode);
            billToObj.put("country", "USA");
            billToObj.put("phoneNumber", myAccountModel.ContactNo);

            paymentProfileObj.put("billTo", billToObj);

            JSONObject payment = new JSONObject();
            JSONObject creditCardObject = new JSONObject();
            creditCardObject.put("cardNumber", creditCard.getCreditCardNumber());
            creditCardObject.put("expirationDate", creditCard.getExpirationYear() + "-" + creditCard.getExpirationMonth());
            payment.put("creditCard", creditCardObject);

            paymentProfileObj.put("payment", payment);
            paymentProfileObj.put("defaultPaymentProfile", "false");

            childPaymentProfileObj.put("paymentProfile", paymentProfileObj);

            String validationMode = "testMode";
            if (isLive.equalsIgnoreCase("true")) {
                validationMode = "liveMode";
            }

            childPaymentProfileObj.put("validationMode", validationMode);

            createPaymentProfile.put("createCustomerPaymentProfileRequest", childPaymentProfileObj);

            RequestQueue queue = Volley.newRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    APIManager.getSharedInstance().showDialog(false);
                    makeCallToAddOrderAPI(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String your_string_json = createPaymentProfile.toString();
                    return your_string_json.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void makeCallCreateProfileFromTransaction(final Result result) {
        try {
            APIManager.getSharedInstance().showDialog(true);
            JSONObject createProfileByTransaction = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            jsonObject.put("merchantAuthentication", merchantAuthObj);
            jsonObject.put("transId", result.getTransId());

            createProfileByTransaction.put("createCustomerProfileFromTransactionRequest", jsonObject);

            RequestQueue queue = Volley.newRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "" + response);
                    CreateCustomerProfileAPIResponse createCustomerProfileAPIResponse = new Gson().fromJson(response, CreateCustomerProfileAPIResponse.class);
                    if (createCustomerProfileAPIResponse != null && createCustomerProfileAPIResponse.getMessages() != null)
                        if (!createCustomerProfileAPIResponse.getMessages().getResultCode().equalsIgnoreCase("ok")) {
                            Utility.ShowToast("Sorry unfortunately we are unable to save your card!!", getActivity());
                        } else {
                            customerProfileId = createCustomerProfileAPIResponse.getCustomerProfileId();
                        }
                    APIManager.getSharedInstance().showDialog(false);
                    makeCallToAddOrderAPI(result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    APIManager.getSharedInstance().showDialog(false);
                    Log.d("String Error", "" + volleyError.getLocalizedMessage());
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String your_string_json = createProfileByTransaction.toString();
                    return your_string_json.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Fills the card fields from a card.io scan result
        super.onActivityResult(requestCode, resultCode, data);
        String resultStr;
        if (data != null
                && data.hasExtra("io.card.payment.scanResult")) {
            io.card.payment.CreditCard scanResult = data
                    .getParcelableExtra("io.card.payment.scanResult");
            resultStr = "Card Number: " + scanResult.getRedactedCardNumber()
                    + "\n";
            cardNumber.setText(addPadding(" ", scanResult.cardNumber, 4));
            expDate.setText(scanResult.expiryMonth + "/"
                    + String.valueOf(scanResult.expiryYear).substring(2));
            if (scanResult.isExpiryValid()) {
                resultStr += "Expiration Date: " + scanResult.expiryMonth
                        + "/" + scanResult.expiryYear + "\n";
                expDate.setText(scanResult.expiryMonth + "/"
                        + String.valueOf(scanResult.expiryYear).substring(2));
            }
            if (scanResult.cvv != null) {
                resultStr += "CVV has " + scanResult.cvv.length()
                        + " digits.\n";
                cvv2.setText(scanResult.cvv);
            }
            if (scanResult.postalCode != null) {
                resultStr += "Postal Code: " + scanResult.postalCode + "\n";
                zipcode.setText(scanResult.postalCode);
            }
        } else {
            resultStr = "Scan was canceled.";
            Utility.ShowToast(resultStr, activity);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public View showPopUp(int layout) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(layout, null);
        WebView browser = (WebView) layoutView.findViewById(R.id.webViewHtmlData);
        // change some settings
        browser.getSettings().setJavaScriptEnabled(true);
        // Load the html data in the WebView
        browser.loadData("<html><body><div align='justify'>" + StorePolicy + "</div></body></html>", "text/html", "UTF-8");
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        return layoutView;
    }

    private String addPadding(String t, String s, int num) {
        if (s == null || num <= 0) {
            throw new IllegalArgumentException("Don't be silly");
        }
        if (s.length() > num) {
            StringBuilder retVal = new StringBuilder(s);

            for (int i = retVal.length(); i > 0; i -= num) {
                retVal.insert(i, t);
            }
            s = retVal.toString();
        }
        return s;
    }

    public void replace_fragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = getFragmentManager();

        boolean fragmentPopped = manager.findFragmentByTag(backStateName) == null;

        if (fragmentPopped && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                    R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());  // Add to back stack
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo))
                .setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);

        activity.findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.page_name))
                .setText(R.string.page_delivery);
    }

    private void makeCallToContactAPI() {
        if (!Utility.isNetworkConnected(activity))
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG)
                    .show();
        else {
            ContactUsModel model = getContactStatus();
            APIManager.getSharedInstance().makeContactAPIRequest(activity,
                    model, AppConstant.STATIC_KEY.SPINNER_SCREEN.getKey());
        }
    }

    private ContactUsModel getContactStatus() {
        ContactUsModel model = new ContactUsModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        return model;
    }

    public String changeTimeToAmPm(String _24HourTime) {
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            final Date _24HourDt = _24HourSDF.parse(_24HourTime);
            return _12HourSDF.format(_24HourDt).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String changeTimeToNonAmPm(String value) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String time = null;
        try {
            Date date = format.parse(value);
            time = displayFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public boolean rechecking_delivery_time_ok(SynchronizationModel model) {

        if (isPresendDate) {
            AppConstant.CURRENT_STORE_TIME = model.CurrentStoreTime;
            Date StoreTime = Utility.stringToDate(AppConstant.CURRENT_STORE_TIME, "MM/dd/yyyy hh:mm:ss a", "HH:mm");
            StoreTime.setSeconds(0);
            StoreTime = getStoreCurrentTime(StoreTime);
            Date SelectedTime = getCalderFormat(spinnerDropDownFrom.getSelectedItem().toString(), "hh:mm a");
            Date LstENDOfDelivryTime = getCalderFormat(contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime(), "hh:mm a");
            if (CompaToStoreTime(StoreTime, SelectedTime)) {
                if (CompaToStoreTime(StoreTime, LstENDOfDelivryTime)) {
                    setDefaultDate(getNextDate());
                } else {
                    dateSelected(weekDay, isPresendDate);
                }
                return false;
            } else {
                Log.d("Within Time", "true");
                return true;
            }
        } else {
            Log.d("Date is not today", "" + datePicker.getText().toString());
            return true;
        }
    }

    private boolean CompaToStoreTime(Date StoreTime, Date SelectedTime) {


        StoreTime.setDate(26);
        SelectedTime.setDate(26);
        StoreTime.setMonth(8);
        SelectedTime.setMonth(8);

        StoreTime.setYear(2016);
        SelectedTime.setYear(2016);

        Calendar calStoreTime = Calendar.getInstance();
        calStoreTime.setTime(StoreTime);

        Calendar calSelectedTime = Calendar.getInstance();
        calSelectedTime.setTime(SelectedTime);

        return calStoreTime.after(calSelectedTime);
    }

    private Date getCalderFormat(String value, String Format) {
        Date myDate = null;
        try {

            DateFormat format = new SimpleDateFormat(Format, Locale.ENGLISH);

            myDate = format.parse(value);

            return myDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return myDate;
    }

    private Calendar getRoundedTime(String[] HourArray) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(0, 0, 0, Integer.parseInt(HourArray[0]), Integer.parseInt(HourArray[1]));

        //Current time hour and minute set
        if (calendar.getTime().getMinutes() > 0) {
            calendar.add(Calendar.HOUR_OF_DAY, 0);
        }
        if (contactUsModel.MinDeliveryTime != null && !TextUtils.isEmpty(contactUsModel.MinDeliveryTime) && contactUsModel.MinDeliveryTime != " " && !contactUsModel.MinDeliveryTime.equals(""))
            calendar.add(Calendar.MINUTE, Integer.parseInt(contactUsModel.MinDeliveryTime));

        int minTime = calendar.getTime().getMinutes();

        if (minTime <= 15) {
            calendar.add(Calendar.MINUTE, 15 - minTime);
        } else if (minTime > 15 && minTime <= 30) {
            calendar.add(Calendar.MINUTE, 30 - minTime);
        } else if (minTime > 30 && minTime <= 45) {
            calendar.add(Calendar.MINUTE, 45 - minTime);
        } else {
            calendar.add(Calendar.MINUTE, 60 - minTime);
        }
        return calendar;
    }
}
