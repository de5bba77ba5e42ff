package com.brisarix.Lukes.Delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Profile.LocationAddress;
import com.brisarix.Lukes.Projo.SyncProductData;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.FusedLocationService;
import com.brisarix.Lukes.Utility.TooltipWindow;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observer;

@SuppressWarnings("unused")
public class FragmentOrderDeliver extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    BigDecimal calculatedTip;

    /**
     * store product tax ....................
     */
    BigDecimal productTax;

    OnShoppingCartAddListener onShoppingCartAddListener;

    @SuppressWarnings("unused")
    private void updateShoppingCart(SyncProductData syncProductData) {
        // here check list positions.........
        for (int j = 0; j < ShoppingItemSingleton.getInstance().shoppingCartList.size(); j++) {
            ProductModel mAddRemoveCart = null;
            String key = "";
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_beer))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_beer));
                key = getActivity().getResources().getString(R.string.list_beer);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_deal))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_deal));
                key = getActivity().getResources().getString(R.string.list_deal);
            } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(getActivity().getResources().getString(R.string.list_fav))) {
                mAddRemoveCart = ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(getActivity().getResources().getString(R.string.list_fav));
                key = getActivity().getResources().getString(R.string.list_fav);
            }
            // The key is non-empty only when one of the three list keys matched.
            if (key != null && key.length() > 0) {
                // Only the first item of the entry is synced.
                ProductModel.GetBeer Beer = mAddRemoveCart.GetBeerList.get(0);
                Log.d(TAG, "BPP-->" + Beer.getProductPrice() + "BSP--->" + Beer.getProductSalePrice());
                Log.d(TAG, "APP-->" + syncProductData.getProductPrice() + "ASP--->" + syncProductData.getProductSalePrice());

                if (Beer.getProductID().equalsIgnoreCase("" + syncProductData.getProductID())) {
                    // A price, sale price or tax that does not parse leaves this entry unchanged,
                    // keeping whatever gotoCart already held.
                    try {
                        Log.d(TAG, "Quantity-> " + Beer.Quantity + " QuantityPlaced-> " + Beer.QuantityPlaced);
                        Double beerProductTax = Double.parseDouble(Beer.ProductTax);
                        Double apiProductTax = Double.parseDouble(syncProductData.getProductTax());

                        Double beerProductPrice = Double.parseDouble(Beer.ProductPrice);
                        Double apiProductPrice = Double.parseDouble(syncProductData.getProductPrice());

                        Double beerProductSalePrice = Double.parseDouble(Beer.ProductSalePrice);
                        Double apiProductSalePrice = Double.parseDouble(syncProductData.getProductSalePrice());

                        // Values are compared as parsed doubles, so "5" and "5.00" count as equal
                        // and do not force a return to the cart.
                        if (beerProductTax.doubleValue() != apiProductTax.doubleValue())
                            gotoCart = true;

                        if (beerProductSalePrice.doubleValue() != apiProductSalePrice.doubleValue())
                            gotoCart = true;

                        if (beerProductPrice.doubleValue() != apiProductPrice.doubleValue())
                            gotoCart = true;

                        // Server values replace the cart copy even when nothing differed. Quantity
                        // comes from the server and QuantityPlaced is left as it was.
                        mAddRemoveCart.GetBeerList.get(0).ProductPrice = syncProductData.getProductPrice();
                        mAddRemoveCart.GetBeerList.get(0).ProductSalePrice = syncProductData.getProductSalePrice();
                        mAddRemoveCart.GetBeerList.get(0).ProductTax = syncProductData.getProductTax();

                        mAddRemoveCart.GetBeerList.get(0).Quantity = "" + syncProductData.getQuantity();
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).put(key, mAddRemoveCart);
                        // The listener fires once per matching entry, not once per sync.
                        onShoppingCartAddListener.onQunatityChange();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private void changeQuantityInCart(ArrayList<HashMap<String, ProductModel>> shoppingCartList, String productId, String quantity, boolean isOutOfStock) {
        int j;
        for (j = 0; j < shoppingCartList.size(); j++) {
            HashMap<String, ProductModel> mAddRemoveCart;
            Context context = getActivity();
            mAddRemoveCart = shoppingCartList.get(j);
            if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_beer))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    // An out-of-stock product is removed. Otherwise Quantity and QuantityPlaced
                    // are both set to the new value.
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_beer)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }
            } else if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_deal))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }

            } else if (mAddRemoveCart.containsKey(context.getResources().getString(R.string.list_fav))) {
                ProductModel.GetBeer Beer = mAddRemoveCart.get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0);
                if (Beer.ProductID.equals(productId)) {
                    if (isOutOfStock) {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(j);
                    } else {
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).Quantity = "" + quantity;
                        ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).QuantityPlaced = "" + quantity;
                    }
                }
            }
        }
    }


    /**
     * Computes delivery charges, taxes and totals of the order and shows them.
     *
     * @param discountinfo discount information corresponding to the order
     */
    private void setProductFinalCost(final BigDecimal discountinfo) {

        // The delivery charge is waived when the subtotal is at or above the limit, since equal
        // does not count as below. A null limit always applies the charge.
        if (AppConstant.DELIVERY_LIMIT != null && !(testOrderInfo[1].floatValue() < AppConstant.DELIVERY_LIMIT)) {
            // The applied charge lives in a shared static field that every call overwrites.
            AppConstant.DELIVERY_CHARGES_APPLIED = BigDecimal.ZERO;
            BigDecimal deliveryTaxes = Utility.round(testOrderInfo[2].floatValue(), 2);

            IsDeliveryLimitReached = true;
        } else {

            AppConstant.DELIVERY_CHARGES_APPLIED = AppConstant.DELIVERY_CHARGES;

            BigDecimal deliveryTaxes = Utility.round(testOrderInfo[2].floatValue(), 2).add(AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate));

            IsDeliveryLimitReached = false;
        }
        // Delivery tax is zero whenever the charge is waived; otherwise it is charge times rate,
        // rounded to cents.
        BigDecimal deliveryTaxrate = Utility.round(AppConstant.DELIVERY_CHARGES_APPLIED.multiply(AppConstant.DeliveryTaxRate).floatValue(), 2);
        Log.d("Delivery Tax Rate", "" + Utility.round(deliveryTaxrate.floatValue(), 2));

        if (productDisc.floatValue() > 0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            txtCaseDiscount.setText("-$" + Utility.round(productDisc.floatValue(), 2));
        } else {
            caseDiscountLayout.setVisibility(View.GONE);
        }

        if (couponDisc.floatValue() > 0) {
            txtCouponDiscount.setText("-$" + Utility.round(couponDisc.floatValue(), 2));
            couponDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        // The pre-tax total takes both the case discount and totalSavings off the subtotal.
        BigDecimal tot_befor_tax = Utility.round(testOrderInfo[1].subtract(productDisc).floatValue(), 2);

        tot_befor_tax = Utility.round(tot_befor_tax.floatValue(), 2).subtract(new BigDecimal("" + totalSavings));

        // Tax is spread per dollar of the pre-tax total so that it shrinks with the coupon:
        // productTax 8 on a pre-tax total of 100 gives 0.08, and against 90 after a coupon of 10
        // that is 7.20.
        BigDecimal per_dollar_tax = new BigDecimal((productTax.floatValue() / tot_befor_tax.floatValue()) + "");
        BigDecimal data = tot_befor_tax.subtract(couponDisc);

        // This overwrites the incoming tax slot with product tax on the post-coupon amount plus
        // the rounded delivery tax, e.g. 7.20 + 0.50 = 7.70.
        testOrderInfo[2] = Utility.round(per_dollar_tax.multiply(data).floatValue(), 2).add(deliveryTaxrate);

        // Grand total is pre-tax minus coupon, plus delivery charge, tax and tip: 100 - 10 + 5 +
        // 7.70 + 2 = 104.70.
        BigDecimal Totalamount = tot_befor_tax.subtract(couponDisc);
        Totalamount = Totalamount.add(AppConstant.DELIVERY_CHARGES_APPLIED);
        Totalamount = Totalamount.add(testOrderInfo[2]);
        Totalamount = Totalamount.add(calculatedTip);

        // The order cost line shows the raw subtotal, before any discount.
        order_cost_value.setText("$" + Utility.round(testOrderInfo[1].floatValue(), 2));
        order_delivery_charge_value.setText("$" + Utility.round(AppConstant.DELIVERY_CHARGES_APPLIED.floatValue(), 2));
        order_total_before_cost_value.setText("$" + Utility.round(tot_befor_tax.floatValue(), 2));
        txt.setText("$" + Utility.round(calculatedTip.floatValue(), 2));

        order_tax_value.setText("$" + Utility.round(testOrderInfo[2].floatValue(), 2));
        order_total_value.setText("$" + Utility.round(Totalamount.floatValue(), 2));


        setDiscDescInfo(discountinfo);
    }

    Activity activity;

    @Override
    public void onStop() {
        super.onStop();
        // The popup is dismissed here so that it is not left attached to a window that is going
        // away.
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        deleteObserver();
        Utility.HideKeyboard(activity);
        // The tooltip and popup are dismissed here as well, since onDestroy can follow without
        // them having been closed.
        if (tipWindow != null && tipWindow.isTooltipShown()) {
            tipWindow.dismissTooltip();
        }
        super.onDestroy();
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }

        deleteObserver();
    }

    private boolean canMakeSmores() {
        // Runtime permissions exist only above Lollipop MR1, so this is true from API 23 on.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    private boolean hasPermission(String permission) {
        Log.d("Permissiom", permission);
        if (canMakeSmores()) {

            Log.d("Permissiom", permission + "" + (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED));
            return (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
        }
        // Below API 23 permissions are granted at install, so the check is skipped.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permsRequestCode) {

            case 200: {


                // Request 200 must list coarse then fine location, and both must be granted before
                // the service starts.
                boolean loc_Coarse = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean loc_fine = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (loc_Coarse && loc_fine) {

                    startLocationService();
                }

            }
            break;


            case 201: {
                // Request 201 reads results 2 and 3, so that request must list at least four
                // permissions, with the camera third.
                boolean permission_camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean permission_rw = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                if (permission_camera) {
                    onScanPress(view);
                }


            }
            break;

        }
    }


    protected void startLocationService() {
        Intent serviceIntent = new Intent(getActivity(), FusedLocationService.class);
        getActivity().startService(serviceIntent);
    }


    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = (new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build());

    }


    private static GoogleApiClient mGoogleApiClient;
    private static LocationRequest mLocationRequest;
    private static int UPDATE_INTERVAL = 5 * MICROSECONDS;
    private static int FATEST_INTERVAL = 2 * MICROSECONDS;
    private static int DISPLACEMENT = 1; // 1 meter
    private static String lat, lon;
    private static Location mLastLocation;

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected with google api, get the location
        createLocationRequest();
        startLocationUpdates();
        // The last location is null when none is cached, so no address lookup starts then. The
        // address result arrives later through GeocoderHandler.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());
            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(mLastLocation.getLatitude(),
                    mLastLocation.getLongitude(), getActivity().getApplicationContext(), new GeocoderHandler());
        }

    }

    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // LocationRequest takes both intervals in milliseconds.
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        buildGoogleApiClient();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a touch arms the flag, so selections made in code, including the setSelection
            // calls below and the initial layout callback, are ignored.
            userSelect = true;
            selectedIndex = spinnerDropDownFrom.getSelectedItemPosition();
            // Returning false lets the spinner still handle the touch itself.
            return false;
        }


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            if (userSelect) {
                userSelect = false;
                // Your selection handling code here
                if (parent.getSelectedItem().toString().equalsIgnoreCase("Closed") && isPresendDate) {

                    spinnerDropDownFrom.setSelection(0);
                    spinnerDropDownTo.setSelection(0);
                    Utility.showAlertDialog(activity, "", "Store closed!", 0, "Ok", false, "");

                } else {
                    spinnerDropDownTo.setSelection(pos);
                }
            }

        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    // Receives the geocoded address and offers to keep it as the profile address
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message message) {

            // Only message 1 carries an "address" parcelable; any other code clears the stored
            // address and shows the failure toast.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getParcelable("address");
                    break;
                default:
                    address = null;
                    break;
            }
            if (address == null) {
                Utility.ShowToast("Unable to find the location.", getActivity());
            } else {
                Utility.showCallbackAlertDialog(getActivity(), "Your Location", address.getSubThoroughfare() + " " + address.getThoroughfare() + ", " + address.getLocality() + ", " + address.getAdminArea() + " " + address.getPostalCode(), "Do you want to Keep this address as your profile address?", 0, "YES", "NO", false, "FIND_ME_PROFILE", onOptionSelectCallback);
            }

        }
    }

    Address address;
    int selectedIndex;
    boolean userSelect;
    String TAG;

    /**
     * Both discounts, calculatedTip, productTax and testOrderInfo must be non-null before
     * setProductFinalCost runs.
     */
    private BigDecimal productDisc, couponDisc;
    PopupWindow pwindo;
    Spinner spinnerDropDownFrom, spinnerDropDownTo;

    enum VALIDATE_CALL {
        ADDRESS_PROFILE, ADDRESS_NEW
    }


    LinearLayout couponDiscountLayout, caseDiscountLayout;
    TextView order_cost_value, order_total_before_cost_value, order_delivery_charge_value, order_tax_value, order_total_value,
            txtCouponDiscount, txtCaseDiscount, txt;

    @SuppressWarnings("unused")
    View view;
    TooltipWindow tipWindow;
    OnOptionSelectCallback onOptionSelectCallback;
    /**
     * flag to store whether the order total has reached the delivery limit or not.
     */
    boolean IsDeliveryLimitReached;

    /**
     * When set, the "Closed" pick on the from spinner is refused.
     */
    boolean isPresendDate;
    /**
     * Set by updateShoppingCart when any price or tax from the server differs from the cart.
     */
    boolean gotoCart;
    /**
     * Array of BigDecimals storing the costs of the order like subtotal and tax.
     **/
    private BigDecimal[] testOrderInfo;

    float totalSavings;
}
