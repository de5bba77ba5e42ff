/*
 * Lists a customer's saved payment cards, showing each card number beside a radio button and an
 * icon picked from the card type. Selecting a radio button stores its row in a static position
 * shared by every instance and rebinds all rows, so only that row shows its CVV field, pay button
 * and store-policy link. The pay and delete actions validate or confirm here, then hand off to the
 * delivery or the pickup order fragment, chosen once by the constructor through isPickup.
 */
package com.brisarix.BottleCapp.Delivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Response.GetProfile.CreditCard;
import com.brisarix.BottleCapp.Projo.AuthorizeDotNet.Response.GetProfile.PaymentProfile;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

import java.util.List;

public class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardsAdapter.PaymentProfileViewHolder> {

    /**
     * Static, so the expanded row is shared across instances; each constructor resets it to -1,
     * which means no row starts expanded.
     */
    private static int currentPosition = -1;
    private static int checkedposition;
    boolean isChecked = false;
    public View selectedView;
    private List<PaymentProfile> paymentProfiles;
    private Context context;
    FragmentOrderDeliver fragmentOrderDeliver;
    FragmentOrderPickUp fragmentOrderPickUp;
    private boolean isPickup = false;


    /**
     * Sets neither fragment, and isPickup keeps its false default.
     */
    public SavedCardsAdapter(List<PaymentProfile> pojoList, Context context) {

        this.paymentProfiles = pojoList;
        this.context = context;
        currentPosition = -1;
    }

    /**
     * Routes store-policy, payment and delete actions to the delivery fragment.
     */
    public SavedCardsAdapter(List<PaymentProfile> paymentProfiles, Context context, FragmentOrderDeliver fragmentOrderDeliver) {
        isPickup = false;
        this.paymentProfiles = paymentProfiles;
        this.context = context;
        this.fragmentOrderDeliver = fragmentOrderDeliver;
        currentPosition = -1;
    }

    /**
     * Routes the same actions to the pickup fragment instead.
     */
    public SavedCardsAdapter(List<PaymentProfile> paymentProfiles, Context context, FragmentOrderPickUp fragmentOrderPickUp) {
        isPickup = true;
        this.paymentProfiles = paymentProfiles;
        this.context = context;
        this.fragmentOrderPickUp = fragmentOrderPickUp;
        currentPosition = -1;
    }

    @Override
    public PaymentProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.authorize_cards_list_row, parent, false);


        return new PaymentProfileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PaymentProfileViewHolder holder, final int position) {
        final PaymentProfile paymentProfile = paymentProfiles.get(position);
        CreditCard creditCard = paymentProfile.getPayment().getCreditCard();
        // The store-policy link opens the popup on whichever fragment the constructor chose.
        holder.storePolicyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPickup)
                    fragmentOrderDeliver.showStorePolicyPopup();
                else
                    fragmentOrderPickUp.showStorePolicyPopup();
            }
        });

        // The default CVV length is 3, and only an American Express type widens it to 4 below; the
        // filter is set on every bind, so a recycled row never keeps another card's limit.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(3);

        // The type is lower-cased and matched by prefix, so "MasterCard" becomes "mastercard",
        // starts with "master" and picks the mastercard drawable; a type that matches no prefix
        // leaves card at 0.
        if (!TextUtils.isEmpty(creditCard.getCardType().trim())) {
            String cardImage = creditCard.getCardType().trim().toLowerCase();
            int card = 0;
            if (cardImage.startsWith("visa")) {
                card = R.drawable.visa;
            } else if (cardImage.startsWith("diners")) {
                card = R.drawable.diners_club;
            } else if (cardImage.startsWith("master")) {
                card = R.drawable.mastercard;
            } else if (cardImage.startsWith("jcb")) {
                card = R.drawable.jcb;
            } else if (cardImage.startsWith("american")) {
                // American Express uses a 4 digit CVV
                filterArray[0] = new InputFilter.LengthFilter(4);
                card = R.drawable.american_express;
            } else if (cardImage.startsWith("discover")) {
                card = R.drawable.discover;
            }

            // A card value of 0 clears the icon; API 21 and later load the drawable through
            // Context.getDrawable, and older releases use Resources.getDrawable.
            if (card == 0) {
                holder.cardTypeImg.setImageDrawable(null);
            } else if (Build.VERSION.SDK_INT >= 21) {
                holder.cardTypeImg.setImageDrawable(context.getDrawable(card));
            } else {
                holder.cardTypeImg.setImageDrawable(context.getResources().getDrawable(card));
            }
        }

        holder.cvv_number.setFilters(filterArray);

        // The card number as stored in the profile becomes the radio button's label.
        String cardNo = "";
        cardNo += creditCard.getCardNumber();

        holder.saved_card_radio_btn.setText(cardNo);
        holder.storePolicyTxt.setTextColor(Color.parseColor(AppConstant.themeColor));
        // Only the row equal to currentPosition is checked and expanded, and every other row is
        // collapsed; this also clears any state a recycled view carried over from another row.
        if (position == currentPosition) {
            holder.saved_card_radio_btn.setChecked(true);
            holder.cvv_number.setVisibility(View.VISIBLE);
            holder.pay_now_btn.setVisibility(View.VISIBLE);
            holder.storePolicyTxt.setVisibility(View.VISIBLE);
        } else {
            holder.saved_card_radio_btn.setChecked(false);

            holder.cvv_number.setVisibility(View.GONE);
            holder.pay_now_btn.setVisibility(View.GONE);
            holder.storePolicyTxt.setVisibility(View.GONE);

            isChecked = false;

        }
        // A click stores this row as selected and redraws all rows, which collapses the row that
        // was expanded before.
        holder.saved_card_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

        holder.pay_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: an empty entry first, then a short American Express
                // code, then anything under 3 digits. For example, Amex with "123" gets the
                // 4-digit error, Visa with "12" gets the 3-digit error, and Visa with "123" goes
                // on to payment.
                String cvv = holder.cvv_number.getText().toString();
                String cardImage = paymentProfiles.get(position).getPayment().getCreditCard().getCardType().trim().toLowerCase();

                if (TextUtils.isEmpty(cvv.trim())) {
                    holder.cvv_number.requestFocus();
                    holder.cvv_number.setError("Please enter cvv/cvv2");
                } else if (cardImage.startsWith("american") && cvv.trim().length() < 4) {
                    holder.cvv_number.requestFocus();
                    holder.cvv_number.setError("Please enter 4 digit valid cvv/cvv2");
                } else if (cvv.trim().length() < 3) {
                    holder.cvv_number.requestFocus();
                    holder.cvv_number.setError("Please enter 3 digit valid cvv/cvv2");
                } else {
                    // Passes the payment profile id and the typed CVV to the chosen fragment,
                    // which carries out the transaction.
                    if (!isPickup)
                        fragmentOrderDeliver.callPaymentTansaction(paymentProfile.getCustomerPaymentProfileId(), cvv);
                    else
                        fragmentOrderPickUp.callPaymentTansaction(paymentProfile.getCustomerPaymentProfileId(), cvv);

                }
            }
        });

        holder.delete_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs confirmation: "Yes" passes the row position to the chosen
                // fragment, and "No" only cancels the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        context);
                alertDialog.setMessage("Are you sure you want to delete saved card?");

                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (!isPickup)
                            fragmentOrderDeliver.makeCallToDeletePaymentProfile(position);
                        else
                            fragmentOrderPickUp.makeCallToDeletePaymentProfile(position);

                    }
                });

                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row for each payment profile in the list given to the constructor.
        return paymentProfiles.size();
    }


    /**
     * Looks up each row view once. The pay button also gets a background built from the button
     * drawable with the theme color, and text in the main text color.
     */
    class PaymentProfileViewHolder extends RecyclerView.ViewHolder {

        RadioButton saved_card_radio_btn;
        Button pay_now_btn;
        EditText cvv_number;
        RelativeLayout card_full_details;
        ImageView delete_card;
        ImageView cardTypeImg;
        TextView storePolicyTxt;

        PaymentProfileViewHolder(View itemView) {
            super(itemView);
            saved_card_radio_btn = (RadioButton) itemView.findViewById(R.id.saved_card);

            pay_now_btn = (Button) itemView.findViewById(R.id.pay_now_btn);
            pay_now_btn.setBackgroundDrawable(Utility.setXmlDrawable(context, R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
            pay_now_btn.setTextColor(AppConstant.mainTextColor_parsed);

            cvv_number = (EditText) itemView.findViewById(R.id.cvv_number);
            card_full_details = (RelativeLayout) itemView.findViewById(R.id.expand_layout);
            delete_card = (ImageView) itemView.findViewById(R.id.delete_card);
            cardTypeImg = (ImageView) itemView.findViewById(R.id.card_img);
            storePolicyTxt = (TextView) itemView.findViewById(R.id.store_Policy);
        }
    }

}
