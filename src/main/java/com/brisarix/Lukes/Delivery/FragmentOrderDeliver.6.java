package com.brisarix.Lukes.Delivery;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.brisarix.Lukes.Authorize.DevInfoFragment;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import java.util.Observer;

public class FragmentOrderDeliver extends Fragment implements Observer,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener{

    Activity activity;

    View view;

    /**
     * Following are the EditText and TextView used in the layout to take text as well as
     * numeric input from the user
     */
    EditText cardNumber;
    EditText expDate;
    EditText cvv2;
    EditText zipcode;
    EditText delivery_phone;
    TextView delivery_first_name;
    TextView delivery_last_name;
    TextView delivery_apartment;
    TextView delivery_zip;
    TextView delivery_address;
    TextView delivery_city;
    Spinner spinnerDropDownFrom, delivery_state;
    Button submitButton;
    ImageButton questionMarkButton;
    android.widget.TextView datePicker;
    TextView storepolicy;


    /**
     * DisplayMetrics metrics has the logic of different screen size and help to collect number of
     * pixels used in screen
     */
    DisplayMetrics metrics;


    /**
     * Following are Linear and Relative Layout used in visibility condition
     */
    LinearLayout cardPaymentLayout;

    RecyclerView savedCardsRecyclerView;

    RelativeLayout savedCardsLayout;
    RelativeLayout otherCardsLayout;

    ImageView savedCardArrow;
    ImageView otherCardArrow;

    View storePolicyLayout;

    PopupWindow pwindo;

    /**
     * Following are CheckBox used as User want to be save its card select the check box otherwise not
     */
    CheckBox checkBoxSaveCard;

    String StorePolicy;

    /**
     * This holds the card text as last read by the card number watcher.
     */
    private String cardNumText;


    enum VALIDATE_CALL {
        ADDRESS_PROFILE, ADDRESS_NEW
    }

    /**
     * This records whether the last address validation used a newly entered address or the profile
     * address.
     */
    VALIDATE_CALL vCall;

    /**
     * The payment action passed from the submit button and the Done key. AUTHACTION holds the
     * action for the current attempt.
     */
    public int NORMALCREDITACTION;
    public int AUTHACTION;
    /**
     * The zip-code Done key and callPaymentAction compare this against "No address found" to tell
     * whether a profile address exists.
     */
    String where;
    /**
     * Following variable used into many condition to get cardNumber and expiration date length
     */
    private int cardNumberLen;
    private int expDateLen;

    /**
     * Binds the views of this class and sets up their listeners.
     */
    private void bindViews() {
        cardNumber = (EditText) view.findViewById(R.id.card_number);
        expDate = (EditText) view.findViewById(R.id.expiration_date);
        cvv2 = (EditText) view.findViewById(R.id.CVV2);
        zipcode = (EditText) view.findViewById(R.id.zip_code);
        questionMarkButton = (ImageButton) view.findViewById(R.id.question_mark);
        submitButton = (Button) view.findViewById(R.id.pay_now_button);
        cardPaymentLayout = (LinearLayout) view.findViewById(R.id.authorize_layout_total_deliver);
        savedCardsRecyclerView = (RecyclerView) view.findViewById(R.id.savedCatrdsRecyclerView);
        savedCardsRecyclerView.setHasFixedSize(true);
        savedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        savedCardsLayout = (RelativeLayout) view.findViewById(R.id.saved_card_layout);
        otherCardsLayout = (RelativeLayout) view.findViewById(R.id.other_card_layout);
        savedCardArrow = (ImageView) view.findViewById(R.id.saved_card_arrow);
        otherCardArrow = (ImageView) view.findViewById(R.id.other_card_arrow);
        checkBoxSaveCard = (CheckBox) view.findViewById(R.id.checkboxSaveCard);
        storepolicy = (TextView) view.findViewById(R.id.store_Policy);
        // The policy link is shown only when StorePolicy has text. Otherwise the link is hidden
        // and no popup can open.
        if (StorePolicy != null && StorePolicy != " " && !TextUtils.isEmpty(StorePolicy)) {
            storepolicy.setText(Html.fromHtml("<p><u>Privacy, Security & Refund Policy</u></p>"));
            storepolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStorePolicyPopup();
                }
            });
        } else {
            storepolicy.setVisibility(View.GONE);
        }
        formatCreditCard();/*to format credit card*/
        formatExpDate();/*to format exp date card*/

        setUpOnClick();

        cardPaymentLayout = (LinearLayout) view.findViewById(R.id.authorize_layout_total_deliver);
        savedCardsRecyclerView = (RecyclerView) view.findViewById(R.id.savedCatrdsRecyclerView);
        savedCardsRecyclerView.setHasFixedSize(true);
        savedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        savedCardsLayout = (RelativeLayout) view.findViewById(R.id.saved_card_layout);
        otherCardsLayout = (RelativeLayout) view.findViewById(R.id.other_card_layout);
        savedCardArrow = (ImageView) view.findViewById(R.id.saved_card_arrow);
        otherCardArrow = (ImageView) view.findViewById(R.id.other_card_arrow);
        checkBoxSaveCard = (CheckBox) view.findViewById(R.id.checkboxSaveCard);
        checkBoxSaveCard.setBackgroundColor(Color.TRANSPARENT);
        checkBoxSaveCard.setTextColor(getResources().getColor(R.color.black_color));

        // The saved-cards list and the new-card form are kept mutually exclusive: opening one
        // closes the other. An arrow rotation of 0 marks the open section and 270 a closed one.
        savedCardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(savedCardsRecyclerView.getVisibility()==View.VISIBLE){
                    savedCardArrow.setRotation(270);
                    otherCardArrow.setRotation(0);
                    savedCardsRecyclerView.setVisibility(View.GONE);
                    if(cardPaymentLayout.getVisibility()!=View.VISIBLE){
                        cardPaymentLayout.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    savedCardArrow.setRotation(0);
                    otherCardArrow.setRotation(270);
                    savedCardsRecyclerView.setVisibility(View.VISIBLE);
                    if(cardPaymentLayout.getVisibility()==View.VISIBLE) {
                        cardPaymentLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // This toggles the same pair of sections but leaves the arrow rotations unchanged.
        otherCardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardPaymentLayout.getVisibility()==View.VISIBLE){
                    cardPaymentLayout.setVisibility(View.GONE);
                    if(savedCardsRecyclerView.getVisibility()!=View.VISIBLE) {
                        savedCardsRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    cardPaymentLayout.setVisibility(View.VISIBLE);
                    if(savedCardsRecyclerView.getVisibility()==View.VISIBLE){
                        savedCardsRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * this will provide store policy information in pop up window.
     */
    protected void showStorePolicyPopup() {

        // This uses the full screen width and the screen height less 260 pixels. metrics and
        // storePolicyLayout must be set before the link is tapped.
        pwindo = new PopupWindow(storePolicyLayout, metrics.widthPixels, metrics.heightPixels - 260, true);
        pwindo.setAnimationStyle(R.anim.abc_slide_in_top);
        pwindo.setTouchable(true);
        pwindo.setFocusable(true);
        // The popup is centred, shifted 10 pixels down.
        pwindo.showAtLocation(storePolicyLayout, Gravity.CENTER, 0, 10);
    }

    /**
     * This TextWatcher inserts a space after every 4 digits of the card number, checks the card brand
     * and number, and limits the CVV2 length for the detected brand
     */
    private void formatCreditCard() {
        cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumText = cardNumber.getText().toString();
                cardNumberLen = cardNumber.getText().length();
                // At 5, 10 and 15 characters the last digit is pushed behind a space, so "12345"
                // becomes "1234 5" and a full 16-digit number reads as four groups. The new text
                // is one longer, so the nested callback from setText sees 6, 11 or 16 and does not
                // insert again.
                if (cardNumberLen == 5 || cardNumberLen == 10 || cardNumberLen == 15) {
                    if (!String.valueOf(cardNumber.getText().toString().charAt(cardNumberLen - 1)).equals(" ")) {
                        cardNumber.setText(new StringBuilder(cardNumText).insert(cardNumText.length() - 1, " ").toString());
                        cardNumber.setSelection(cardNumber.getText().length()); // move cursor to end
                    }
                }
                // Brand and validity are checked only when the text does not end in a space.
                // Spaces are stripped so the checks see digits alone.
                if (!cardNumText.endsWith(" ")) {
                    String cardNoTxt = cardNumber.getText().toString().replace(" ", "");
                    if (Utility.CardType.detect(cardNoTxt) != Utility.CardType.UNKNOWN && Utility.isValid(cardNoTxt)) {
                        cardNumber.setTextColor(Color.parseColor("#3cba54"));

                        InputFilter[] filterArray = new InputFilter[1];
                        // American Express codes take four digits and every other detected brand
                        // takes three.
                        if (Utility.CardType.detect(cardNoTxt) == Utility.CardType.AMERICAN_EXPRESS) {
                            filterArray[0] = new InputFilter.LengthFilter(4);
                        } else {
                            filterArray[0] = new InputFilter.LengthFilter(3);
                        }

                        cvv2.setFilters(filterArray);
                        // The CVV2 field is cleared whenever a valid number is recognised. A
                        // LengthFilter limits only new input, so a value typed under the old limit
                        // could otherwise stay longer than the new one.
                        cvv2.getText().clear();
                    } else {
                        cardNumber.setTextColor(Color.RED);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This TextWatcher formats the expiration date as MM/YY while the user types
     */
    private void formatExpDate() {

        expDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String expDateText = expDate.getText().toString();
                expDateLen = expDateText.length();
                // A first digit of 2 to 9 can only be a one-digit month, so a zero is prefixed:
                // "5" becomes "05". Only 0 and 1 are left alone to wait for a second digit.
                if (expDateLen == 1) {
                    if (!String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("1") && !String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("0")) {
                        expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 1, "0").toString());
                        expDate.setSelection(expDateLen); // move cursor to end
                    }
                } else if (expDateLen == 2) {
                    // A month starting with 1 can only be 10 to 12. For 13 to 19 a zero is
                    // prefixed, giving three characters, so the slash step also runs: "13" becomes
                    // "01/3".
                    if (String.valueOf(expDate.getText().toString().charAt(expDateLen - 2)).equals("1")) {
                        // The text is exactly two characters here, so this parses only the second
                        // one.
                        int remainingString = Integer.parseInt(expDate.getText().toString().substring(1));
                        if (remainingString > 2) {
                            expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 2, "0").toString());
                            expDateText = expDate.getText().toString();
                            expDateLen = expDateText.length();
                        }
                    }
                }
                // When a third character arrives without a slash, the slash goes before it: "123"
                // becomes "12/3".
                if (expDateLen == 3 && !expDateText.contains("/")) {
                    if (!String.valueOf(expDate.getText().toString().charAt(0)).equals("/") && !String.valueOf(expDate.getText().toString().charAt(expDateLen - 1)).equals("/")) {

                        expDate.setText(new StringBuilder(expDateText).insert(expDateText.length() - 1, "/").toString());
                        expDate.setSelection(expDateLen); // move cursor to end
                    }
                }
                if (expDateText.endsWith(" ")) {

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This function used on click on multiple button that what mentioned
     */
    private void setUpOnClick() {

        /**
         * This onClickListener shows information about the card security code when the question
         * mark is clicked.
         */
        questionMarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                provideQueryInformation();
            }
        });


        /**
         * This Editor Listener hides the keyboard and starts the payment when the user presses done
         * on the zip code field
         */

        zipcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed. Other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(zipcode.getWindowToken(), 0);

                    // This repeats callPaymentAction(NORMALCREDITACTION) without
                    // Utility.HideKeyboard. Keep both paths in step when the checkout rules
                    // change.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
                        AUTHACTION = NORMALCREDITACTION;
                        if (checkDeliveryDateTime()) {
                            if (view.findViewById(R.id.view_address_add).getVisibility() == View.VISIBLE) {
                                if (checkValidation()) {
                                    vCall = VALIDATE_CALL.ADDRESS_NEW;
                                    makeCallToAddressValidator(vCall);
                                }
                            } else {
                                if (where.equalsIgnoreCase("No address found"))
                                    Utility.ShowToast("Please enter delivery address!", activity);
                                else {
                                    vCall = VALIDATE_CALL.ADDRESS_PROFILE;
                                    makeCallToAddressValidator(vCall);
                                }
                            }
                        }

                    } else {
                        Utility.ShowToast("No item in Shopping Cart!", activity);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        /**
         * This Listener used as user want to submit order after enter all mandatory information.
         */
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.HideKeyboard(activity);
                callPaymentAction(NORMALCREDITACTION);
            }
        });
    }


    /**
     * Common method will call on different click listner
     *
     * @param typeOfAction the payment action to perform
     */
    private void callPaymentAction(int typeOfAction) {
        // This is stored before any check runs, so it changes even when validation fails.
        AUTHACTION = typeOfAction;

        if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
            if (checkDeliveryDateTime()) {
                // A visible new-address form means its fields are validated and used. Otherwise
                // the profile address is used, and where must be non-null at this point.
                if (view.findViewById(R.id.view_address_add).getVisibility() == View.VISIBLE) {
                    if (checkValidation()) {
                        vCall = VALIDATE_CALL.ADDRESS_NEW;
                        makeCallToAddressValidator(vCall);
                    }
                } else {
                    if (where.equalsIgnoreCase("No address found"))
                        Utility.ShowToast("Please enter delivery address!", activity);
                    else {
                        vCall = VALIDATE_CALL.ADDRESS_PROFILE;
                        makeCallToAddressValidator(vCall);
                    }
                }
            }
        } else {
            Utility.ShowToast("No item in Shopping Cart!", activity);
        }
    }


    /**
     * check for delivary date,time and coupon code with validation
     */
    public boolean checkDeliveryDateTime() {
        boolean matched = true;
        if (!(datePicker.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("Delivery Date is required.", activity);
            matched = false;
        } else if (!(spinnerDropDownFrom.getSelectedItem().toString().length() > 0)
                || spinnerDropDownFrom.getSelectedItem().toString().equalsIgnoreCase("Closed")) {
            Utility.ShowToast("Delivery Time is required.", activity);
            matched = false;
        } else if (view.findViewById(R.id.layout_coupon_minus).getVisibility() == View.VISIBLE) {
            if (((TextView) view.findViewById(R.id.delivery_coupon_code)).getText().length() > 0
                    && view.findViewById(R.id.apply).isEnabled()) {
                Utility.ShowToast("Please click on apply button to avail discount.", activity);
                matched = false;
            }
        }

        return matched;
    }


    /**
     * in delivery page,this method is used for to validating layout pattern.
     * Each address field is required unless all the other address fields are empty.
     */
    public boolean checkValidation() {
        boolean matched = true;
        if (!(delivery_first_name.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("First name required.", activity);
            matched = false;
        } else if (!(delivery_last_name.getText().toString().trim().length() > 0)) {
            Utility.ShowToast("Last name required.", activity);
            matched = false;
        } else if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0
                && delivery_last_name.getText().length() <= 0 && delivery_city.getText().length() <= 0
                && delivery_state.getSelectedItemPosition() <= 0 && delivery_zip.getText().length() <= 0)
                || delivery_address.getText().toString().trim().length() > 0) {
            if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0
                    && delivery_last_name.getText().length() <= 0 && delivery_address.getText().length() <= 0
                    && delivery_state.getSelectedItemPosition() <= 0 && delivery_zip.getText().length() <= 0)
                    || delivery_city.getText().toString().trim().length() > 0) {
                // Spinner position 0 counts as no state chosen.
                if ((delivery_apartment.getText().length() <= 0
                        && delivery_first_name.getText().length() <= 0 && delivery_last_name.getText().length() <= 0
                        && delivery_address.getText().length() <= 0 && delivery_city.getText().length() <= 0
                        && delivery_zip.getText().length() <= 0)
                        || delivery_state.getSelectedItemPosition() > 0) {
                    if ((delivery_apartment.getText().length() <= 0 && delivery_first_name.getText().length() <= 0 && delivery_last_name.getText().length() <= 0
                            && delivery_address.getText().length() <= 0 && delivery_city.getText().length() <= 0
                            && delivery_state.getSelectedItemPosition() <= 0) ||
                            delivery_zip.getText().toString().trim().length() > 0) {
                        // A zip of 1 to 4 characters is rejected. Five or more passes, since no
                        // upper bound is checked here.
                        if (delivery_zip.getText().length() > 0 && delivery_zip.getText().length() < 5) {
                            Utility.ShowToast("Zip code must be 5 digits.", activity);
                            matched = false;
                        } else if (!(Utility.stripNonDigits(delivery_phone.getText().toString().trim())
                                .length() > 0)) {
                            Utility.ShowToast("Phone number is required.", activity);
                            matched = false;
                        } else if (Utility.stripNonDigits(delivery_phone.getText().toString().trim())
                                .length() < 10) {
                            Utility.ShowToast("Phone number must be 10 digit.", activity);
                            matched = false;
                        }
                    } else {
                        Utility.ShowToast("Zip code is required.", activity);
                        matched = false;
                    }
                } else {
                    Utility.ShowToast("State is required.", activity);
                    matched = false;
                }
            } else {
                Utility.ShowToast("City is required.", activity);
                matched = false;
            }
        } else {
            Utility.ShowToast("Address is required.", activity);
            matched = false;
        }

        return matched;
    }



    /**
     * This function used to pop up information about the card security code before paying
     */
    public void provideQueryInformation() {
        DialogFragment cvv2Info = DevInfoFragment.newInstance(getString(R.string.cvv2_info_message), getString(R.string.cvv2_info_title));
        // The Activity's framework FragmentManager is used because DevInfoFragment is an
        // android.app.DialogFragment. activity must be set by this point.
        cvv2Info.show(activity.getFragmentManager(), "swipecard");
    }
}
