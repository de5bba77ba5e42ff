package com.brisarix.Lukes.Delivery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brisarix.Lukes.Authorize.ExecuteTransactionTask;
import com.brisarix.Lukes.Authorize.OnTransactionCallback;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Request.CreateProfile.MerchantAuthentication;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.GetCustomerProfileAPIResponse;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.PaymentProfile;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Observer;
import java.util.regex.Pattern;
import net.authorize.aim.Result;
import net.authorize.data.Order;
import net.authorize.data.creditcard.CreditCard;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOrderDeliver extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static CreditCard creditCard;
    private static Order testOrder;
    private OnTransactionCallback onTransactionCallback;
    private BigDecimal discountinfo;
    private BigDecimal couponDisc;
    private BigDecimal productDisc;
    public int AUTHACTION;
    public int AUTHCHARGEPAYMENTACTION;
    private String cardNumText;
    private BigDecimal[] testOrderInfo;
    private String customerProfileId;
    String TAG;
    GetCustomerProfileAPIResponse getCustomerProfileAPIResponse;
    EditText cardNumber;
    EditText expDate;
    EditText cvv2;
    EditText zipcode;
    EditText mRemark;
    ExecuteTransactionTask transactionTask;
    String appLoginId;
    String transactionKey;
    String isLive;
    Activity activity;
    String AUTHORIZEURL;
    CheckBox checkBoxSaveCard;
    RecyclerView savedCardsRecyclerView;
    RelativeLayout savedCardsLayout;
    RelativeLayout otherCardsLayout;
    LinearLayout cardPaymentLayout;
    ImageView savedCardArrow;
    ImageView otherCardArrow;
    MerchantAuthentication merchantAuthentication;
    MyAccountModel myAccountModel;
    BigDecimal calculatedTip;
    float totalSavings;
    View view;
    AddressDeliveryModel addressDeliveryModelExist;
    String confirmatioNo,cvvCode;
    String paymentProfileId;
    String mRemarkText;

    public void attemptSubmit(){
        Utility.HideKeyboard(activity);
        boolean cancel = false;
        View focusView = null;

        if (AUTHACTION !=  AUTHCHARGEPAYMENTACTION) {
            cardNumber = (EditText) view.findViewById(R.id.card_number);
            expDate = (EditText) view.findViewById(R.id.expiration_date);
            cvv2 = (EditText) view.findViewById(R.id.CVV2);
            zipcode = (EditText) view.findViewById(R.id.zip_code);

            cardNumber.setError(null);
            expDate.setError(null);
            cvv2.setError(null);
            zipcode.setError(null);
            final String cardNumberString = cardNumber.getText().toString();

            Log.d(TAG, "Card Length" + String.valueOf(cardNumberString.length()));
            String expDateString = expDate.getText().toString();
            final String cvv2String = cvv2.getText().toString();
            final String zipcodeString = zipcode.getText().toString();

            int cvvLenght;
            String regex = "^3[47][0-9]{13}$";
            // Pad a single-digit month with a leading zero
            if (expDateString.length() != 0) {
                if(expDateString.length() < 4 || !String.valueOf(expDateString.charAt(2)).equals("/")){
                    String appendExpiry = "0";
                    expDateString = appendExpiry.concat(expDateString);
                    expDate.setText(expDateString);
                }
            }

            String cardNoTxt = cardNumberString.replace(" ","");
            Pattern.compile(regex);
            //Checking for empty credit card number
            if (TextUtils.isEmpty(cardNumberString)) {
                Log.d(TAG, cardNumberString);
                cardNumber.setError("This field is required");
                focusView = cardNumber;
                cancel = true;
            }

            //checking for valid credit card
            if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.UNKNOWN  ||  !Utility.isValid(cardNoTxt)) {
                Log.d(TAG, "Card Length" + String.valueOf(cardNumberString.length()));
                cardNumber.setError(getString(R.string.error_invalid_card_number));
                if (focusView == null)
                    focusView = cardNumber;
                cancel = true;

            } else {
                if (!TextUtils.isDigitsOnly(cardNoTxt)) {
                    cardNumber.setError(getString(R.string.error_invalid_card_number));
                    if (focusView == null)
                        focusView = cardNumber;
                    cancel = true;
                }
            }

            if(Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS)
            {
                cvvLenght = 4;
            }
            else {
                cvvLenght = 3;
            }

            String year=String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(1);
            //checking for empty & valid exp date
            if (TextUtils.isEmpty(expDateString)) {
                expDate.setError("This field \n is required");
                if (focusView == null)
                    focusView = expDate;
                cancel = true;
            } else if(!(expDateString.length() >= 5 &&
                    String.valueOf(expDateString.charAt(2)).equals("/"))){
                expDate.setError(getString(R.string.error_invalid_expdate));
                if (focusView == null)
                    focusView = expDate;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(expDateString.substring(0, 2)) || !TextUtils.isDigitsOnly(expDateString.substring(3, 5))) {
                    expDate.setError(getString(R.string.error_invalid_expdate));
                    if (focusView == null)
                        focusView = expDate;
                    cancel = true;
                } else {

                    if (Integer.valueOf(expDateString.substring(0, 2)) <=  Integer.valueOf(12) &&
                            Integer.valueOf(expDateString.substring(0, 2)) >  Integer.valueOf(0))

                    {
                        if(Integer.valueOf(expDateString.substring(3, 5)) < Integer.valueOf(year)){
                            expDate.setError(getString(R.string.error_expired_expdate));
                            if (focusView == null)
                                focusView = expDate;
                            cancel = true;
                        }

                    } else {
                        expDate.setError(getString(R.string.error_invalid_expdate));
                        if (focusView == null)
                            focusView = expDate;
                        cancel = true;
                    }
                }
            }

            //checking for empty & valid cvv
            if (TextUtils.isEmpty(cvv2String)) {
                cvv2.setError("This field is required");
                if (focusView == null)
                    focusView = cvv2;
                cancel = true;
            } else if(cvv2String.length() < cvvLenght){
                cvv2.setError("Please enter "+cvvLenght+" digit valid cvv2");
                if (focusView == null)
                    focusView = cvv2;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(cvv2String)) {
                    cvv2.setError(getString(R.string.error_invalid_cvv2));
                    if (focusView == null)
                        focusView = cvv2;
                    cancel = true;
                }
            }

            //checking for empty & valid zipcode
            if (TextUtils.isEmpty(zipcodeString)) {
                zipcode.setError("This field is required");
                if (focusView == null)
                    focusView = zipcode;
                cancel = true;
            } else if(zipcode.length() < 5){
                zipcode.setError(getString(R.string.error_invalid_zipcode));
                if (focusView == null)
                    focusView = zipcode;
                cancel = true;
            }else {
                if (!TextUtils.isDigitsOnly(zipcodeString)) {
                    zipcode.setError(getString(R.string.error_invalid_zipcode));
                    if (focusView == null)
                        focusView = zipcode;
                    cancel = true;
                }
            }

        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            makeCallToSynchronizationAPI();
        }
    }

    public void processCreditCardInfo(){

            creditCard = CreditCard.createCreditCard();
            final String[] expDateArray = expDate.getText().toString().split("/");
            creditCard.setExpirationMonth(expDateArray[0]);
            int expYear = Integer.valueOf(expDateArray[1]) + 2000;
            creditCard.setExpirationYear(String.valueOf(expYear));
            creditCard.setCreditCardNumber(cardNumText);
            creditCard.setCardCode(cvv2.getText().toString());
            String maskedCardNo = cardNumText.substring(15, cardNumber.length());
            creditCard.setAnetDuplicatemaskedCardNumber(maskedCardNo);
    }

    public void startTransaction() {

        onTransactionCallback = new OnTransactionCallback() {

            @Override
            public void onSuccessCall(Result result) {

                confirmatioNo = result.getTransId();
                if (confirmatioNo.equalsIgnoreCase("0")) {
                    Utility.ShowToast("Transaction Successful on Test Mode.", activity);
                } else {
                    Utility.ShowToast("Transaction Successful.", activity);
                }

                if(checkBoxSaveCard.isChecked()) {
                    if(customerProfileId.isEmpty()){
                        makeCallCreateProfileFromTransaction(result);
                    }else{
                        makeCallCreatePaymentProfile(result);
                    }
                }else{
                    makeCallToAddOrderAPI(result);
                }
            }
        };

       mRemarkText = mRemark.getText().toString();

            switch (AUTHACTION) {
                case 100:
                    transactionTask = new
                            ExecuteTransactionTask(activity, activity, getFragmentManager(),
                            discountinfo.add(new BigDecimal(totalSavings)), calculatedTip, creditCard, testOrder, testOrderInfo,
                            mRemarkText, appLoginId, transactionKey, isLive, onTransactionCallback,myAccountModel,
                            addressDeliveryModelExist,zipcode.getText().toString(),false,null);
                    transactionTask.execute();
                    break;
                case 112:
                    makeCallToChargePaymentProfile();
                    break;
                default:
                    break;
            }

    }

    private void displayErrorMessage(final Result result) {
        switch (result.getResponseCode().getCode()) {
            default:
                return;
        }
    }

    protected void makeCallToDeletePaymentProfile(int position) {
        try {

            APIManager.getSharedInstance().showDialog(true);
            Log.d(TAG, new Gson().toJson(getCustomerProfileAPIResponse));

            final PaymentProfile paymentProfile = (PaymentProfile) getCustomerProfileAPIResponse.getProfile().getPaymentProfiles().get(position);

            JSONObject deletePaymentProfile = new JSONObject();
            JSONObject childDeleteProfile = new JSONObject();
            JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
            childDeleteProfile.put("merchantAuthentication", merchantAuthObj);
            childDeleteProfile.put("customerProfileId", getCustomerProfileAPIResponse.getProfile().getCustomerProfileId());
            childDeleteProfile.put("customerPaymentProfileId", paymentProfile.getCustomerPaymentProfileId());
            deletePaymentProfile.put("deleteCustomerPaymentProfileRequest", childDeleteProfile);

            RequestQueue queue = Volley.newRequestQueue(getActivity());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("String Response", "" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject messageObject = object.getJSONObject("messages");
                        String resultCode = messageObject.getString("resultCode");
                        APIManager.getSharedInstance().showDialog(false);

                        if (resultCode.equalsIgnoreCase("ok")) {
                            Utility.ShowToast("Your saved card deleted successfully!!", getActivity());

                            makeCallGetCustomerProfile();


                        } else {
                            Utility.ShowToast("Unable to delete your saved card please try after some time!!", getActivity());
                        }
                    } catch (JSONException e) {
                        APIManager.getSharedInstance().showDialog(false);
                        Utility.ShowToast("Something went wrong please try after some time!!", getActivity());
                        e.printStackTrace();
                    }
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
                    final String your_string_json = deletePaymentProfile.toString();
                    return your_string_json.getBytes();
                }
            };
            queue.add(stringRequest);
            queue.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void makeCallGetCustomerProfile() {

        if(Utility.isNetworkConnected(getActivity())) {

            try {

                APIManager.getSharedInstance().showDialog(true);

                JSONObject jsonObject = new JSONObject();
                JSONObject merchantAuthObj = new JSONObject(new Gson().toJson(merchantAuthentication));
                jsonObject.put("merchantAuthentication", merchantAuthObj);
                jsonObject.put("customerProfileId", customerProfileId);
                jsonObject.put("includeIssuerInfo", "true");
                JSONObject getCustomerProfileObj = new JSONObject();
                getCustomerProfileObj.put("getCustomerProfileRequest", jsonObject);

                RequestQueue queue = Volley.newRequestQueue(getActivity());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, AUTHORIZEURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("String Response", "" + response);

                        getCustomerProfileAPIResponse = new Gson().fromJson(response, GetCustomerProfileAPIResponse.class);

                        if (getCustomerProfileAPIResponse.getMessages().getResultCode().equalsIgnoreCase("ok") && getCustomerProfileAPIResponse.getProfile() != null) {
                            List<PaymentProfile> paymentProfiles = getCustomerProfileAPIResponse.getProfile().getPaymentProfiles();
                            if (paymentProfiles != null && paymentProfiles.size() > 0) {

                                savedCardArrow.setRotation(0);
                                otherCardArrow.setRotation(270);
                                savedCardsLayout.setVisibility(View.VISIBLE);
                                otherCardsLayout.setVisibility(View.VISIBLE);
                                cardPaymentLayout.setVisibility(View.GONE);
                                savedCardsRecyclerView.setVisibility(View.VISIBLE);
                                SavedCardsAdapter savedCardsAdapter = new SavedCardsAdapter(getCustomerProfileAPIResponse.getProfile().getPaymentProfiles(), getActivity(), FragmentOrderDeliver.this);
                                savedCardsRecyclerView.setAdapter(savedCardsAdapter);
                            }
                            else {
                                savedCardsLayout.setVisibility(View.GONE);
                                otherCardsLayout.setVisibility(View.GONE);
                                savedCardsRecyclerView.setVisibility(View.GONE);
                                cardPaymentLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        APIManager.getSharedInstance().showDialog(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        APIManager.getSharedInstance().showDialog(false);
                        Log.d("String Error", "" + volleyError.getLocalizedMessage());
                        cardPaymentLayout.setVisibility(View.VISIBLE);
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        final String your_string_json = getCustomerProfileObj.toString();
                        return your_string_json.getBytes();
                    }
                };
                queue.add(stringRequest);
                queue.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            Utility.ShowToast("No internet connection!!",getActivity());
        }
    }

    protected void callPaymentTansaction(String paymentProfileId, String cvvCode) {
        this.paymentProfileId = paymentProfileId;
        this.cvvCode = cvvCode;
        callPaymentAction(AUTHCHARGEPAYMENTACTION);
    }
    /*Order total with delivery charges and tip, less product, coupon and savings discounts*/
    public BigDecimal returnTotal(){
        BigDecimal costTemp = testOrderInfo[1].add(testOrderInfo[2]).add(AppConstant.DELIVERY_CHARGES_APPLIED).add(calculatedTip);
        costTemp = costTemp.subtract(productDisc.add(couponDisc));
        costTemp = costTemp.subtract(new BigDecimal(totalSavings));
        return costTemp;

    }
}
