package com.brisarix.Lukes.Delivery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.AddressValidatorModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Observer.AddOrderObserverPayment;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.ContactSpinnerObserver;
import com.brisarix.Lukes.Observer.MyAccountPaymentObserver;
import com.brisarix.Lukes.Observer.SynchronizationObserver;
import com.brisarix.Lukes.Observer.ValidateCouponDeliverObserver;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.ChargePaymentProfile.TransactionResponse;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Observer;
import java.util.UUID;
import net.authorize.aim.Result;

/**
 * Delivery order screen. It receives updates from the six shared observers registered in
 * addObserver, which deleteObserver must undo.
 */
public class FragmentOrderDeliver extends Fragment implements Observer,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    Spinner delivery_state;

    Activity activity;
    MyAccountModel myAccountModel;
    View view;
    int isSaveAddress;

    enum VALIDATE_CALL {
        ADDRESS_PROFILE,
        ADDRESS_NEW
    }

    VALIDATE_CALL vCall;

    AddressDeliveryModel addressDeliveryModelExist;
    TextView delivery_apartment, delivery_address, delivery_city,delivery_first_name,delivery_last_name;
    EditText delivery_phone;
    TextView delivery_zip;

    Spinner spinnerDropDownFrom;
    Spinner spinnerDropDownTo;

    AdapterSpinnerList adapterSpinnerList1;
    AdapterSpinnerList adapterSpinnerList2;
    public ArrayList<ArrayList<String>> ListDayTimingFrom;
    String weekDay;

    String ProductIds;
    String ProductQuantities;

    HashMap<String, String> productsPrices;

    String[] from;
    String[] to;

    private BigDecimal[] testOrderInfo;

    /**
     * Returns how many days ahead of the current store date the next open day is,
     * or 0 if none of the next six days is open.
     */
    public int getNextDate(){
        int i=0;
        // Checks only the six days after the store date (i = 1..6) and never today. A return of 0
        // means none of them is open.
        for (i=1;i<7;i++){
            // CURRENT_STORE_TIME must begin with "month/day/year" before its first space. Index 0
            // is the month, 1 the day and 2 the year.
            String[] nowtime=AppConstant.CURRENT_STORE_TIME.split("\\ ")[0].split("\\/");
            Log.d(AppConstant.CURRENT_STORE_TIME, "Current StoreTime");
            int year=Integer.parseInt(nowtime[2]);
            int month=Integer.parseInt(nowtime[0]);
            // The day can pass the end of the month. SimpleDateFormat is lenient by default, so
            // month 1 with day 31 + 1 = 32 parses as day 1 of month 2.
            int date=Integer.parseInt(nowtime[1])+i;
            SimpleDateFormat sdf;
            sdf=new SimpleDateFormat("MM-dd-yyyy");
            Date date1=null;
            try {
                date1=sdf.parse(month+"-"+date+"-"+year);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // The day name depends on the device's default locale, and getIndexDay must accept it.
            // An index of -1 skips that day.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // weekDay is a field. After the loop it holds the name of the returned day, or of the
            // sixth day when 0 is returned.
            weekDay = simpleDateformat.format(c.getTime());

            int dayIndex=getIndexDay(weekDay);
            if(dayIndex!=-1){
                // A day counts as closed only when the first entry of its timing list equals
                // "Closed", ignoring case.
                if (!ListDayTimingFrom.get(dayIndex).get(0).equalsIgnoreCase("Closed")){
                    return i;
                }
            }
        }
        return 0;


    }

    public void setSpinner() {

        spinnerDropDownFrom = (Spinner) view.findViewById(R.id.spinnerfrom);
        adapterSpinnerList1 = new AdapterSpinnerList(activity, from);
        spinnerDropDownFrom.setAdapter(adapterSpinnerList1);


        spinnerDropDownTo = (Spinner) view.findViewById(R.id.spinnerto);
        // The To spinner starts disabled and dimmed. Only the From spinner gets the interaction
        // listener here.
        spinnerDropDownTo.setEnabled(false);
        spinnerDropDownTo.setAlpha(0.7f);
        adapterSpinnerList2 = new AdapterSpinnerList(activity, to);
        spinnerDropDownTo.setAdapter(adapterSpinnerList2);

        SpinnerInteractionListener listener = new SpinnerInteractionListener();
        // The same listener handles both touch and item selection for the From spinner.
        spinnerDropDownFrom.setOnTouchListener(listener);
        spinnerDropDownFrom.setOnItemSelectedListener(listener);
    }


    /**
     * This function is used to call syncronization API
     */
    private void makeCallToSynchronizationAPI() {
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh id is made on every call. It must be stored before the model is built, because
        // getSynchronizationStatus reads it as UniqueId.
        AppConstant.USER_GUID = UUID.randomUUID().toString();
        SynchronizationModel SynchronizationModel = getSynchronizationStatus();
        APIManager.getSharedInstance().makeSynchronizationAPIRequest(activity, SynchronizationModel, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
    }

    public Date convertToTime(Object obj) {

        Date date1 = null;
        try {
            String sDate = obj.toString();

            DateFormat formatter = new SimpleDateFormat("hh:mm a");
            date1 = formatter.parse(sDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * This function is used to get syncronization model
     *
     * @return Object of syncronization model
     */
    private SynchronizationModel getSynchronizationStatus() {
        // Resets the running totals so that repeated calls do not append to the previous cart.
        productsPrices.clear();
        ProductIds = "";
        ProductQuantities = "";
        // Each cart entry is checked for the beer key, then the deal key, then the favourite key.
        // Only the first match counts, and an entry with none of them is skipped. Only the first
        // item of each GetBeerList is used.
        for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_beer))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_beer));

                // IDs and quantities are comma-joined in the same order, so positions match. For
                // example, two items with ids 12 and 40 and quantities 1 and 3 give "12,40" and
                // "1,3".
                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                // The sale price is used unless it is null or empty, in which case the regular
                // price is used.
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                // Prices are keyed by product id. A repeated id overwrites the earlier price,
                // while ProductIds keeps both entries.
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_deal))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_deal));

                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(getResources().getString(R.string.list_fav))) {
                ProductModel list = ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(getResources().getString(R.string.list_fav));

                if (!ProductQuantities.equalsIgnoreCase("")) {
                    ProductQuantities = ProductQuantities.concat(",");
                }
                ProductQuantities = ProductQuantities.concat(list.GetBeerList.get(0).getQuantityPlaced());

                if (!ProductIds.equalsIgnoreCase("")) {
                    ProductIds = ProductIds.concat(",");
                }
                ProductIds = ProductIds.concat(list.GetBeerList.get(0).getProductID());

                String ProductPrice = list.GetBeerList.get(0).getProductSalePrice();
                if (ProductPrice == null || (ProductPrice != null && ProductPrice.length() == 0)) {
                    ProductPrice = list.GetBeerList.get(0).getProductPrice();
                }
                productsPrices.put(list.GetBeerList.get(0).getProductID(), ProductPrice);
            }
        }

        System.out.println("FragmentOrderDelivery :-" + productsPrices);
        SynchronizationModel SynchronizationModel = new SynchronizationModel();
        SynchronizationModel.StoreId = AppConstant.StoreId;
        SynchronizationModel.ProductIds = ProductIds;
        SynchronizationModel.UniqueId = AppConstant.USER_GUID;
        SynchronizationModel.ProductQuantities = ProductQuantities;
        return SynchronizationModel;

    }

    /**
     * This function is used to add observers
     */
    private void addObserver() {
        // Observable ignores a second add of the same observer, so calling this twice does not
        // double the updates.
        AddressValidatorObserver.getSharedInstance().addObserver(this);
        AddOrderObserverPayment.getSharedInstance().addObserver(this);
        MyAccountPaymentObserver.getSharedInstance().addObserver(this);
        SynchronizationObserver.getSharedInstance().addObserver(this);
        ContactSpinnerObserver.getSharedInstance().addObserver(this);
        ValidateCouponDeliverObserver.getSharedInstance().addObserver(this);
    }

    /**
     * This function is used to remove all observers
     */
    public void deleteObserver() {
        // Must run before the fragment goes away. Otherwise the shared observers keep a reference
        // to it and keep calling update.
        AddressValidatorObserver.getSharedInstance().deleteObserver(this);
        AddOrderObserverPayment.getSharedInstance().deleteObserver(this);
        MyAccountPaymentObserver.getSharedInstance().deleteObserver(this);
        SynchronizationObserver.getSharedInstance().deleteObserver(this);
        ContactSpinnerObserver.getSharedInstance().deleteObserver(this);
        ValidateCouponDeliverObserver.getSharedInstance().deleteObserver(this);
    }

    /*----------------- API CALLS --------------*/

    /**
     * This function is used to call my account API
     */
    private void makeCallToMyAccountAPI() {
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        MyAccountModel MyAccountModel = getMyAccountStatus();
        APIManager.getSharedInstance().makeMyAccountAPIRequest(activity, MyAccountModel, AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey());
    }

    /**
     * This function is used to get my account model
     *
     * @return object of my account model
     */
    private MyAccountModel getMyAccountStatus() {
        MyAccountModel MyAccountModel = new MyAccountModel();
        MyAccountModel.StoreId = AppConstant.StoreId;
        MyAccountModel.UserId = AppConstant.UserId;
        return MyAccountModel;
    }



    @Override
    public void onDestroyView() {
        // Hides the keyboard while the activity is still attached, before the view is torn down.
        Utility.HideKeyboard(activity);
        super.onDestroyView();
    }

    /**
     * This function is used to call address validator API
     *
     * @param vcCall VALIDATE_CALL
     */
    private void makeCallToAddressValidator(VALIDATE_CALL vcCall) {
        // When offline, only a toast is shown and no request is sent. The API methods below follow
        // the same rule.
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddressValidatorModel AddressValidatorModel = getAddressStatus(vcCall);
        APIManager.getSharedInstance().makeAddressAPIRequest(activity, AddressValidatorModel, AppConstant.STATIC_KEY.ADDRESSVALIDATOR_DELIVERY.getKey());
    }

    /**
     * This function is used to get request model of address validator
     *
     * @param vcCall VALIDATE_CALL
     * @return AddressValidatorModel
     */
    private AddressValidatorModel getAddressStatus(VALIDATE_CALL vcCall) {
        AddressValidatorModel AddressValidatorModel = new AddressValidatorModel();

        // ADDRESS_NEW reads the form. Any other value reads the profile in myAccountModel, which
        // must already be loaded.
        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW)) {
            // Concatenating with "" turns a null value into the text "null" instead of throwing.
            AddressValidatorModel.FirstName = "" + delivery_first_name.getText();
            AddressValidatorModel.LastName = "" + delivery_last_name.getText();
            AddressValidatorModel.StoreId = AppConstant.StoreId + "";
            AddressValidatorModel.UserId = AppConstant.UserId + "";
            AddressValidatorModel.Address = "" + delivery_address.getText();
            AddressValidatorModel.Address2 = "" + delivery_apartment.getText();
            AddressValidatorModel.City = "" + delivery_city.getText();
            AddressValidatorModel.State = "" + delivery_state.getSelectedItem().toString();
            AddressValidatorModel.CountryId = "" + "United States";
            AddressValidatorModel.Zip = "" + delivery_zip.getText();
            // Only the phone number typed into the form is reduced to digits. The profile's
            // ContactNo is sent unchanged.
            AddressValidatorModel.Phone = Utility.stripNonDigits(delivery_phone.getText()) + "";
            AddressValidatorModel.IsSave = isSaveAddress + "";
        } else {
            AddressValidatorModel.FirstName = "" + myAccountModel.FirstName;
            AddressValidatorModel.LastName = "" + myAccountModel.LastName;
            AddressValidatorModel.StoreId = AppConstant.StoreId + "";
            AddressValidatorModel.UserId = AppConstant.UserId + "";
            AddressValidatorModel.Address = "" + myAccountModel.Address;
            AddressValidatorModel.Address2 = "" + myAccountModel.Address2;
            AddressValidatorModel.City = "" + myAccountModel.City;
            AddressValidatorModel.State = "" + myAccountModel.State;
            AddressValidatorModel.CountryId = "" + "United States";
            AddressValidatorModel.Zip = "" + myAccountModel.ZipCode;
            AddressValidatorModel.Phone = myAccountModel.ContactNo + "";
            AddressValidatorModel.IsSave = isSaveAddress + "";
        }
        // Keeps a copy of the address sent for validation, so later steps use exactly what was
        // checked.
        addressDeliveryModelExist = new AddressDeliveryModel();
        addressDeliveryModelExist.FirstName = AddressValidatorModel.FirstName + "";
        addressDeliveryModelExist.LastName = AddressValidatorModel.LastName + "";
        addressDeliveryModelExist.Address = "" + AddressValidatorModel.Address;
        addressDeliveryModelExist.Address2 = AddressValidatorModel.Address2 + "";
        addressDeliveryModelExist.City = AddressValidatorModel.City + "";
        addressDeliveryModelExist.State = AddressValidatorModel.State + "";
        addressDeliveryModelExist.Zip = AddressValidatorModel.Zip + "";
        addressDeliveryModelExist.Phone = AddressValidatorModel.Phone + "";
        addressDeliveryModelExist.CountryId = AddressValidatorModel.CountryId + "";

        // testOrderInfo must hold at least two entries before this runs. Index 1 is converted to
        // float, which can lose BigDecimal precision, and then rounded to two decimals.
        AddressValidatorModel.ItemsCost = Utility.round(testOrderInfo[1].floatValue(), 2);
        return AddressValidatorModel;
    }


    /**
     * This function is used to call add order API
     *
     * @param payment_flag Result
     */
    private void makeCallToAddOrderAPI(Result payment_flag) {
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddOrderModel addOrderModel = getAddOrderStatus(payment_flag);
        APIManager.getSharedInstance().makeAddOrderAPIRequest(activity, addOrderModel, true);
    }

    /**
     * This function is used to call add order API
     *
     * @param payment_flag TransactionResponse
     */
    private void makeCallToAddOrderAPI(TransactionResponse payment_flag) {
        if (!Utility.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        AddOrderModel addOrderModel = getAddOrderStatus(payment_flag);
        APIManager.getSharedInstance().makeAddOrderAPIRequest(activity, addOrderModel, true);
    }
}
