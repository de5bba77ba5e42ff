package com.brisarix.Lukes.Delivery;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Confirmation.FragmentConfirmationDelivery;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.AddressValidatorModel;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.Observer.AddOrderObserverPayment;
import com.brisarix.Lukes.Observer.AddressValidatorObserver;
import com.brisarix.Lukes.Observer.ContactSpinnerObserver;
import com.brisarix.Lukes.Observer.MyAccountPaymentObserver;
import com.brisarix.Lukes.Observer.SynchronizationObserver;
import com.brisarix.Lukes.Observer.ValidateCouponDeliverObserver;
import com.brisarix.Lukes.Projo.SyncProductData;
import com.brisarix.Lukes.Projo.SyncProductsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.NumberToWord;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Each observable's reply is handled by an instanceof check, and a null reply usually aborts that
 * branch.
 */
public class FragmentOrderDeliver extends Fragment implements
    Observer,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

  Activity activity;


  private BigDecimal[] testOrderInfo;
  ContactUsModel contactUsModel;
  public int AUTHCHARGEPAYMENTACTION;
  public int AUTHACTION;


  private BigDecimal couponDisc = new BigDecimal(0);
  ValidateCouponModel validateCouponModel;


  MyAccountModel myAccountModel;
  // enum for address specification
  enum VALIDATE_CALL {
    ADDRESS_PROFILE, ADDRESS_NEW
  }


  public ArrayList<ArrayList<String>> ListDayTimingFrom;
  public ArrayList<ArrayList<String>> ListDayTimingTo;

  String[] openTime;
  String[] closeTime;

  String where;

  // firstname, lastname, contact number, street, city, postal code
  Spinner delivery_state;
  TextView delivery_first_name, delivery_last_name, delivery_city, delivery_zip;
  EditText delivery_phone;
  TextView delivery_address, delivery_apartment;

  boolean IsProfileUpdated;
  int IsProfileAddress;
  AddressDeliveryModel addressDeliveryModelExist;
  // flags
  boolean isAddressVerified;
  boolean isFirstTimeApp;
  boolean isCLickedPerformOnVerifyButton;
  VALIDATE_CALL vCall;
  float totalSavings;
  private BigDecimal productDisc = new BigDecimal(0);

  // current view
  View view;

  boolean gotoCart;
  OnShoppingCartAddListener onShoppingCartAddListener;
  Button verify;
  /**
   * This stays null until the first successful validation, and equals(null) is false.
   */
  BigDecimal baseDeliveryCharges;
  String confirmatioNo;
  private BigDecimal discountinfo;

  /**
   * Implementation of java.util.Observer. Since the type of the Observable
   * is not known in advance, each supported observer is checked using instanceof.
   */


  @Override
  public void update(Observable observable, Object data) {
    if (observable instanceof ContactSpinnerObserver) {
      // check if null
      if (data == null) {
        Utility.ShowToast("Store Date & Time not found!", activity);
        activity.onBackPressed();
        return;
      }

      int i;
      ContactUsModel model = (ContactUsModel) data;
      this.contactUsModel=model;

      final String Closed = "Closed";


      // Get open and close time
      for (i = 0; i < model.DeliveryTimings.size(); i++) {
        openTime[i] = model.DeliveryTimings.get(i).getStoreCloseTime();
        closeTime[i] = model.DeliveryTimings.get(i).getStoreOpenTime();
        // Equal opening and closing times mark the day as closed, and both ends carry the "Closed"
        // marker that the loops below test.
        if (openTime[i].equals(closeTime[i])) {
          openTime[i] = Closed;
          closeTime[i] = Closed;

        }
      }
      // Make days along with intervals
      // Create Starting Intervals
      ArrayList<String> list;
      // This always walks seven days, so openTime and closeTime must hold at least seven entries,
      // whatever the size of DeliveryTimings.
      for (i = 0; i < 7; i++) {
        list = new ArrayList<>();
        if (openTime[i].equalsIgnoreCase("Closed")) {
          list.add("Closed");
        } else {

          // The split expects the hour at index 0 and the minutes at index 1.
          String[] open = changeTimeToNonAmPm(openTime[i]).split(":");
          String[] close = changeTimeToNonAmPm(closeTime[i]).split(":");

          // Starting Interval
          for (int j = 0; j <= 23; j++) {
            // An hour is offered only when it lies between the opening and closing hour,
            // inclusive. For example, 09:00 to 17:30 gives the slots 09:00 through 16:00, then
            // 17:30, because the closing hour takes the closing minutes.
            if (j >= Integer.parseInt(open[0]) && j <= Integer.parseInt(close[0])) {
              String value = "";
              // Single-digit hours are zero-padded, so 9 becomes "09".
              if (String.valueOf(j).length() == 1) {
                value = value.concat("0");
                value = value.concat("" + j);
              } else {
                value = String.valueOf(j);
              }
              String Minutes = ":00";
              if (j == Integer.parseInt(close[0])) {
                Minutes = ":" + close[1];
              }
              list.add("" + changeTimeToAmPm(value + Minutes));
            }
          }

        }

        //remove last two interval form open list
        if (list.size() > 2) {
          // The last two slots are dropped so that every start leaves room for an end. With 09:00
          // to 17:30, the start choices become 9 AM through 3 PM.
          int index = list.size();
          list.remove(index - 1);
          list.remove(index - 2);
        } else if (list.size() < 2) {
          // A lone slot that is not "Closed" is replaced by "Closed", and a list of exactly two
          // slots is kept as it is. An empty list throws here, so the opening hour must not be
          // later than the closing hour.
          if (!list.get(0).equalsIgnoreCase("Closed")) {
            // a single interval leaves only "Closed"
            list.add("Closed");
            int index = list.size();
            // After the add, index - 2 is the original lone slot, so only "Closed" remains.
            list.remove(index - 2);
          }
        }

        // Lists are appended rather than replaced, so the position of each list is its day index.
        // A second timing update adds seven more lists.
        ListDayTimingFrom.add(list);
      }

      // Create Closing Intervals
      for (i = 0; i < 7; i++) {
        list = new ArrayList<>();
        if (openTime[i].equalsIgnoreCase("Closed")) {
          list.add("Closed");
        } else {

          String[] open = changeTimeToNonAmPm(openTime[i]).split(":");
          String[] close = changeTimeToNonAmPm(closeTime[i]).split(":");

          // Closing Interval
          for (int j = 1; j <= 24; j++) {
            if (j >= Integer.parseInt(open[0]) && j <= Integer.parseInt(close[0])) {
              String value = "";
              if (String.valueOf(j).length() == 1) {
                value = value.concat("0");
                value = value.concat("" + j);
              } else {
                value = String.valueOf(j);
              }
              String Minutes = ":00";
              if (j == Integer.parseInt(close[0])) {
                Minutes = ":" + close[1];
              }
              list.add("" + changeTimeToAmPm(value + Minutes));
            }
          }

        }
        // removing first 2 intervals
        if (list.size() > 2) {
          // The first two slots are dropped so that the earliest end is two slots after opening.
          // With 09:00 to 17:30, the end choices become 11 AM through 5:30 PM.
          list.remove(0);
          list.remove(0);
        } else if (list.size() < 2) {
          if (!list.get(0).equalsIgnoreCase("Closed")) {
            // a single interval leaves only "Closed"
            list.add("Closed");
            list.remove(0);
          }
        }

        Log.d("Close Time DAY " + i, list.toString());
        ListDayTimingTo.add(list);
      }


      //call today
      setDefaultDate(0); // 0 for today i.e 0
      // initial setup of array list is done
      // make call to server for pre defined address of specific customer
      makeCallToMyAccountAPI();
    }

    //ValidateCouponDeliverObserver
    if (observable instanceof ValidateCouponDeliverObserver) {
      if (data == null) {
        Utility.ShowToast("Some problem occured, Try Again!", activity);
        activity.onBackPressed();
        return;
      }
      validateCouponModel = (ValidateCouponModel) data;

      if (validateCouponModel.Result.equalsIgnoreCase("Success")) {
        boolean IsCouponApplied = true;
        //Apply coupon
        if (validateCouponModel.CouponFlatDiscount.trim().length() > 0) {
          // The flat amount is used as given. It goes through a float, so the BigDecimal keeps the
          // float's binary error.
          couponDisc = new BigDecimal(
              Float.parseFloat(validateCouponModel.CouponFlatDiscount));
        } else if (validateCouponModel.CouponPercentageDiscount.trim().length() > 0) {
          couponDisc = new BigDecimal(
              Float.parseFloat(validateCouponModel.CouponPercentageDiscount));

          // The percentage applies to testOrderInfo[1] minus totalSavings and the product
          // discount.
          BigDecimal totBeforeTax = new BigDecimal(
              "" + (testOrderInfo[1].floatValue() - totalSavings - productDisc.floatValue()));
          // Dividing by 100 always terminates, so no rounding mode is needed. For example, 10% of
          // (50 - 5 - 0) gives 4.5.
          couponDisc = couponDisc.multiply(totBeforeTax).divide(new BigDecimal(100));
        } else {
          IsCouponApplied = false;
        }

        if (IsCouponApplied) {
          // Disabling Apply stops the same coupon from being applied twice.
          view.findViewById(R.id.apply).setEnabled(false);
          view.findViewById(R.id.apply).setAlpha(0.5f);
          view.findViewById(R.id.delivery_coupon_code).clearFocus();

          // The final cost always receives product and coupon discounts combined.
          discountinfo = productDisc.add(couponDisc); // total discount
          Log.d("DISCOUNT", "" + discountinfo);
          setProductFinalCost(discountinfo);
          Utility.showAlertDialog(getActivity(), "Sucess", "Coupon Applied Successfully", 0, "OK",
              false, "");
        } else {

          Utility.showAlertDialog(getActivity(), "", "Something went wrong. Please try again", 0,
              "OK", false, "");
        }
      } else if (validateCouponModel.ErrorMessage.length() > 0) {
        Utility.showAlertDialog(activity, "",
            "" + validateCouponModel.ErrorMessage.toString(),
            0, "Ok", false, "");
      } else {
        Utility.ShowToast("Some problem occured, Try Again!", activity);
      }

    }

    // observers calls are there
    if (observable instanceof MyAccountPaymentObserver) {
      // check if null
      if (data == null) {
        Utility.ShowToast("Delivery address not found, Try Again!", activity);
        activity.onBackPressed();
        return;
      }
      String phoneNo = "";
      //set data
      myAccountModel = (MyAccountModel) data;

      String Fname = "";
      if (myAccountModel.FirstName.length() > 0) {
        Fname = myAccountModel.FirstName.substring(0, 1).toUpperCase();
      }
      if (myAccountModel.FirstName.length() > 1) {
        Fname = Fname.concat(
            myAccountModel.FirstName.substring(1, myAccountModel.FirstName.length()));
      }

      String Lname = "";
      if (myAccountModel.LastName.length() > 0) {
        Lname = myAccountModel.LastName.substring(0, 1).toUpperCase();
      }
      if (myAccountModel.LastName
          .length() > 1) {
        Lname = Lname.concat(
            myAccountModel.LastName.substring(1, myAccountModel.LastName.length())
                + "\n");
      }
      where = Fname + " " + Lname;

      where = where.concat(myAccountModel.Address);
      if (myAccountModel.Address2 != null && myAccountModel.Address2.toString()
          .length() > 0) {
        where = where.concat(", " + myAccountModel.Address2);
      }
      where = where.concat("\n" + myAccountModel.City + ", ");
      where = where.concat(myAccountModel.State + " ");
      where = where.concat(myAccountModel.ZipCode + "\n");

      if (!TextUtils.isEmpty(myAccountModel.ContactNo)) {
        // A number that already starts with "(" is taken as formatted.
        if (myAccountModel.ContactNo.startsWith("(")) {
          phoneNo = myAccountModel.ContactNo;
        } else {
          phoneNo = Utility.formatPhoneNumber(myAccountModel.ContactNo);
        }

      }
      where = where.concat("Phone: " + phoneNo);


      // When city, state and zip are all empty, the placeholder replaces the composed text.
      if (myAccountModel.City.equalsIgnoreCase("") && myAccountModel.State.equalsIgnoreCase("")
          && myAccountModel.ZipCode.equalsIgnoreCase("")) {
        where = "No address found";
      }
      ((TextView) view.findViewById(R.id.label_delivery_adress_value)).setText(where);


      // update selected address
      addressDeliveryModelExist = new AddressDeliveryModel();
      // String concatenation turns a null field into the text "null", so these fields are never
      // null. This is why Address2.length() later cannot throw.
      addressDeliveryModelExist.FirstName = "" + myAccountModel.FirstName;
      addressDeliveryModelExist.LastName = "" + myAccountModel.LastName;
      addressDeliveryModelExist.Address = "" + myAccountModel.Address;
      addressDeliveryModelExist.Address2 = "" + myAccountModel.Address2;
      addressDeliveryModelExist.City = "" + myAccountModel.City;
      addressDeliveryModelExist.State = "" + myAccountModel.State;
      addressDeliveryModelExist.Zip = "" + myAccountModel.ZipCode;
      addressDeliveryModelExist.Phone = "" + phoneNo;
      addressDeliveryModelExist.CountryId = "" + myAccountModel.CountryName;

      // hide default address view, change profile selected address => no address flag
      // flip view of address
      LinearLayout lout_add = (LinearLayout) view.findViewById(R.id.view_address_add);
      LinearLayout lout_existing = (LinearLayout) view.findViewById(R.id.view_address_exixting);
      // A blank profile address opens the manual form with Verify enabled. Otherwise the profile
      // address is validated as ADDRESS_PROFILE.
      if (myAccountModel.Address.trim().length() <= 0) {
        // show address adding form
        if (myAccountModel.FirstName.length() > 0) {
          delivery_first_name.setText(myAccountModel.FirstName);
        }
        if (myAccountModel.LastName.length() > 0) {
          delivery_last_name.setText(myAccountModel.LastName);
        }
        if (myAccountModel.ContactNo.length() > 0) {
          delivery_phone.setText(phoneNo);
        }
        // flip view
        lout_add.setVisibility(View.VISIBLE);
        lout_existing.setVisibility(View.GONE);
        // set view as verify needed
        verify.setEnabled(true);
        verify.setAlpha(1.0f);
      } else {

        // show address view
        IsProfileUpdated = true;
        vCall = VALIDATE_CALL.ADDRESS_PROFILE;
        makeCallToAddressValidator(vCall);
      }

    }

    if (observable instanceof SynchronizationObserver) {
      if (data == null) {
        Utility.ShowToast("Some error Occcured!", activity);
        return;
      }
      SynchronizationModel model = (SynchronizationModel) data;
      gotoCart = false;
      //model.arrayListproduct size is used
      if (!rechecking_delivery_time_ok(model)) {
        Utility.showAlertDialog(activity, "", "Selected time has been passed! We have reset the next available time.", 0, "Ok",
            false, "");

      } else {
        String msg = "";
        int OutOfStockProductCount = 0;
        int shortageCount = 0;
        SyncProductsListProjo syncProductsListProjo = new Gson()
            .fromJson(model.FullData, SyncProductsListProjo.class);
        gotoCart = false;
        for (SyncProductData syncProductData : syncProductsListProjo.getQtyList()) {
          boolean isOutOfQuantity = false;
          //0 means invalid entry
          if (syncProductData.getIsValid() == 0) {
            if (syncProductData.getQuantity() == 0) {
              isOutOfQuantity = true;
              OutOfStockProductCount += 1;
            } else {
              shortageCount += 1;
            }
            changeQuantityInCart(ShoppingItemSingleton.getInstance().shoppingCartList,
                syncProductData.getProductID() + "", syncProductData.getQuantity() + "",
                isOutOfQuantity);

          }
          // Every synced line updates the cart, whether it is valid or not.
          updateShoppingCart(syncProductData);
        }

        //out of stock msg
        if (OutOfStockProductCount == model.arrayListproduct.size()) {
          msg = "All products are out of stock.";

          if (OutOfStockProductCount == 1) {
            msg = "Product is out of stock.";
          }

        } else {

          if (OutOfStockProductCount > 0) {
            msg = NumberToWord.convert(OutOfStockProductCount) + " products are out of stock. ";

            if (OutOfStockProductCount == 1) {
              msg = "One product is out of stock. ";
            }
          }

          if (shortageCount > 0) {

            if (shortageCount == 1) {
              // A sole product that is short replaces any earlier text.
              if (model.arrayListproduct.size() == shortageCount) {
                msg = "Prouct is having less quantity. ";

              } else {
                msg += "One product is having less quantity. ";
              }

            } else {
              msg += NumberToWord.convert(shortageCount) + " products having less quantity. ";
            }

          }
          msg += "Please review the cart.";
        }
        // Any stock problem notifies the listener and shows the sync dialog, and no transaction
        // starts.
        if (OutOfStockProductCount > 0 || shortageCount > 0) {
          onShoppingCartAddListener.onQunatityChange();
          Utility
              .showAlertDialogSynchronization(activity, activity, "", msg, 0, "Ok", false,
                  "OUT_OF_STOCK");
        } else {

          if (gotoCart) {
            Utility
                .showAlertDialog(getContext(), "", "Your cart is updated please review it.", 0,
                    "Ok",
                    true, "");
            getActivity().onBackPressed();
            return;
          }

          // Card info is processed only when AUTHACTION differs from AUTHCHARGEPAYMENTACTION. The
          // transaction starts either way.
          if (AUTHACTION != AUTHCHARGEPAYMENTACTION) {
            processCreditCardInfo();
          }
          startTransaction();
        }
      }
    }

    // check for address validator
    if (observable instanceof AddressValidatorObserver) {
      // check if null
      if (data == null) {
        return; // no implementation
      }
      // continue
      AddressValidatorModel model = (AddressValidatorModel) data;
      // set the value
      BigDecimal deliveryCharge = new BigDecimal(0);
      // Status is compared to "true" ignoring case.
      if (model.Status.equalsIgnoreCase("true")) {
        deliveryCharge = new BigDecimal(Float.parseFloat(model.DeliveryCharges));
        // check for types of call
        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW)) {
          // This is the Verify button path. The first and last name fields must be non-empty,
          // because substring(0, 1) throws on empty text.
          if (isCLickedPerformOnVerifyButton) {
            // reset flag
            isCLickedPerformOnVerifyButton = false;
            IsProfileAddress = 0;

            //done
            isAddressVerified = true;
            verify.setEnabled(false);
            verify.setAlpha(0.5f);
            where = delivery_first_name.getText().toString().substring(0, 1).toUpperCase()
                + delivery_first_name.getText().toString()
                .substring(1, delivery_first_name.getText().length())
                + " " + delivery_last_name.getText().toString().substring(0, 1).toUpperCase()
                + delivery_last_name.getText().toString()
                .substring(1, delivery_last_name.getText().length())
                + "\n";
            // appartment may be empty must add comma in between
            if (delivery_apartment.getText().toString().length() > 0) {
              where = where.concat(delivery_apartment.getText().toString()) + ", ";
            }
            where = where.concat(delivery_address.getText().toString()) + "\n";
            where = where.concat(delivery_city.getText().toString() + ", ");
            where = where.concat(delivery_state.getSelectedItem().toString() + " ");
            where = where.concat(delivery_zip.getText().toString() + "\n");
            where = where.concat("Phone: " + delivery_phone.getText().toString());
            // keep in my account model
            // get mail id
            SharedPreferences sharedPres = getActivity()
                .getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
            myAccountModel.EmailID = sharedPres
                .getString(LocalData.SHARED_PREF_USER_NAME, "");


            String msg = model.Message;
            Utility.showAlertDialog(activity, "",
                msg, 0, "Ok", false, "");
          } else {
            // An unverified new address blocks payment until Verify is used.
            if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW) && verify.isEnabled()) {
              Utility
                  .ShowToast("Please verify your delivery address before payment",
                      getActivity());
              isAddressVerified = false;
              verify.setEnabled(true);
              verify.setAlpha(1.0f);
              delivery_phone.requestFocus();
            } else {
              // BigDecimal.equals also compares scale. Both values are built the same way from a
              // float, so equal charges match. A changed charge shows an alert instead of
              // submitting, so the user must confirm again.
              if (deliveryCharge.equals(baseDeliveryCharges)) {
                attemptSubmit();
              } else {
                // The new charge is stored so that the next attempt at the same charge submits.
                baseDeliveryCharges = deliveryCharge;
                Utility.showAlertDialog(activity, "",
                    "Delivery charges changed. Please review your order summary and confirm", 0,
                    "Ok",
                    false, "");

              }
            }
          }
        } else {
          // apply delivery charge
          IsProfileAddress = 1;
          deliveryCharge = new BigDecimal(Float.parseFloat(model.DeliveryCharges));

          // set charges and APPLY
          if (!isFirstTimeApp) {
            if (deliveryCharge.equals(baseDeliveryCharges)) {
              attemptSubmit();
            } else {
              Utility.showAlertDialog(activity, "",
                  "Delivery charges changed. Please review your order summary and confirm", 0,
                  "Ok",
                  false, "");

            }
          }

          baseDeliveryCharges = deliveryCharge;
          isFirstTimeApp = false;
        }
      } else {
        // On failure the previous charge is kept. The message is shown for a new address, or after
        // the first load; a failed first profile check stays silent.
        deliveryCharge = baseDeliveryCharges;
        isCLickedPerformOnVerifyButton = false;
        if (vCall.equals(VALIDATE_CALL.ADDRESS_NEW) || !isFirstTimeApp) {
          Utility
              .showAlertDialog(activity, "", model.Message, 0, "Ok",
                  false, "");
        }
        isFirstTimeApp = false;
      }
      // Global DELIVERY CHARGES STORED
      AppConstant.DELIVERY_CHARGES = deliveryCharge;
      // Set product final cost
      setProductFinalCost(discountinfo);


    }


    // addorder observer
    if (observable instanceof AddOrderObserverPayment) {
      if (data == null) {
        return;
      }

      final AddOrderModel model = (AddOrderModel) data;
      // Only "Inserted" counts as success. Any other reply is reported as a stock shortage.
      if (model.Message != null && model.Message.equals("Inserted")) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage("Order Placed Successfully!");
        // The dialog cannot be cancelled, so leaving it means pressing Ok, which opens the
        // confirmation screen.
        builder1.setCancelable(false);
        builder1.setPositiveButton(
            "Ok",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // bundle model
                Bundle bundle = new Bundle();
                bundle.putParcelable(activity.getResources().getString(R.string.model_Confirm),
                    model);
                // confirmatioNo
                bundle.putString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey(), confirmatioNo);


                where = addressDeliveryModelExist.FirstName + " "
                    + addressDeliveryModelExist.LastName + "\n";
                if (addressDeliveryModelExist.Address2.length() > 0) {
                  where = where.concat(addressDeliveryModelExist.Address2) + ", ";
                }
                where = where.concat(addressDeliveryModelExist.Address) + "\n";
                where = where.concat(addressDeliveryModelExist.City + ", ");
                where = where.concat(addressDeliveryModelExist.State + " ");
                where = where.concat(addressDeliveryModelExist.Zip + "\n");
                if (!TextUtils.isEmpty(addressDeliveryModelExist.Phone)) {
                  if (addressDeliveryModelExist.Phone.startsWith("(")) {
                    where = where
                        .concat("Phone: " + addressDeliveryModelExist.Phone);
                  } else {
                    where = where.concat(
                        "Phone: " + Utility.formatPhoneNumber(addressDeliveryModelExist.Phone));
                  }

                }

                bundle.putString(AppConstant.STATIC_KEY.WHERE.getKey(), where);

                Fragment fragment = new FragmentConfirmationDelivery();
                fragment.setArguments(bundle);
                replace_fragment(fragment);

              }
            });
        AlertDialog alertDialog = builder1.create();

        alertDialog.show();
      } else {
        Utility.ShowToast("Some products are now out of stock for given quantity.", activity);
      }

    }

  }

}
