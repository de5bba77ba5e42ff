/*
 * Lists saved payment cards in a RecyclerView and lets the user pick one, enter its CVV and pay,
 * or delete it. Each row shows the card number and a brand icon. Tapping a row's radio button
 * records its index in a static field and rebinds every row, so only the selected row expands to
 * show the CVV field, pay button and store-policy link. Pay, delete and policy actions go to the
 * delivery or pickup order fragment chosen by the constructor, and the adapter itself only checks
 * the CVV length before passing it on.
 */
package com.brisarix.Lukes.Delivery;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.CreditCard;
import com.brisarix.Lukes.Projo.AuthorizeDotNet.Response.GetProfile.PaymentProfile;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

import java.util.List;

public class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardsAdapter.PaymentProfileViewHolder> {
    private List<PaymentProfile> paymentProfiles;
    private Context context;
    /**
     * Static, so the selected index is shared by every instance of this adapter; each constructor
     * resets it to -1, meaning no row is selected.
     */
    private static int currentPosition = -1;
    private static int checkedposition;
    public View selectedView;
    FragmentOrderDeliver fragmentOrderDeliver;
    FragmentOrderPickUp fragmentOrderPickUp;
    boolean isChecked = false;
    // false is for delivery, true is for pick up
    private boolean isPickup = false;

    // delivery
    public SavedCardsAdapter(List<PaymentProfile> pojoList, Context context, FragmentOrderDeliver fragmentOrderDeliver) {
        // Pickup stays false, so row actions go to fragmentOrderDeliver.
        isPickup = false;
        this.paymentProfiles = pojoList;
        this.context = context;
        this.fragmentOrderDeliver = fragmentOrderDeliver;
        currentPosition = -1;
    }

    // PickUp
    public SavedCardsAdapter(List<PaymentProfile> pojoList, Context context,FragmentOrderPickUp fragmentOrderPickUp) {
        // Marks pickup so row actions go to fragmentOrderPickUp instead.
        isPickup = true;
        this.paymentProfiles = pojoList;
        this.context = context;
        this.fragmentOrderPickUp = fragmentOrderPickUp;
        currentPosition = -1;

    }

    /**
     * Sets neither fragment; isPickup keeps its false default.
     */
    public SavedCardsAdapter(List<PaymentProfile> pojoList, Context context) {
        this.paymentProfiles = pojoList;
        this.context = context;

        currentPosition = -1;
    }

    @Override
    public PaymentProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.authorize_cards_list_row, parent, false);
        return new PaymentProfileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PaymentProfileViewHolder holder, final int position) {
        final PaymentProfile paymentProfile = paymentProfiles.get(position);

        CreditCard creditCard = paymentProfile.getPayment().getCreditCard();
        holder.storePolicyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPickup) {
                    fragmentOrderDeliver.showStorePolicyPopup();
                } else {
                    fragmentOrderPickUp.showStorePolicyPopup();
                }
            }
        });

        // CVV input defaults to a three-character limit; only an American Express card type below
        // raises it to four.
        InputFilter[] filterArray = {new InputFilter.LengthFilter(3)};

        int card = 0;
        // An empty or blank card type skips the icon step entirely and keeps the three-character
        // limit.
        if (!TextUtils.isEmpty(creditCard.getCardType().trim())) {
            String cardImage = creditCard.getCardType().trim().toLowerCase();
            // The type is matched by lowercase prefix, so "Visa" or "MasterCard" each map to their
            // icon; a type matching none leaves card at 0.
            if (cardImage.startsWith("visa"))
                card = R.drawable.visa;
            else if (cardImage.startsWith("diners"))
                card = R.drawable.diners_club;
            else if (cardImage.startsWith("master"))
                card = R.drawable.mastercard;
            else if (cardImage.startsWith("jcb"))
                card = R.drawable.jcb;
            else if (cardImage.startsWith("american")) {
                filterArray[0] = new InputFilter.LengthFilter(4);
                card = R.drawable.american_express;
            } else if (cardImage.startsWith("discover"))
                card = R.drawable.discover;
            // Zero means no known brand, so the icon is cleared; otherwise the drawable is loaded
            // with Context.getDrawable on API 21 and up, or with the deprecated
            // Resources.getDrawable below it.
            if (card == 0)
                holder.cardTypeImg.setImageDrawable(null);
            else if (Build.VERSION.SDK_INT >= 21)
                holder.cardTypeImg.setImageDrawable(context.getDrawable(card));
            else
                holder.cardTypeImg.setImageDrawable(context.getResources().getDrawable(card));
        }
        holder.cvv_number.setFilters(filterArray);
        String cardNo = "";
        cardNo += creditCard.getCardNumber();
        holder.saved_card_radio_btn.setText(cardNo);
        holder.storePolicyTxt.setTextColor(Color.parseColor(AppConstant.themeColor));
        // Only the row whose position equals the static currentPosition is expanded with its radio
        // checked; every other row is collapsed, which also resets a recycled holder that was last
        // shown as selected.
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

        holder.saved_card_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row and rebinds all rows, so the previously selected row
                // collapses and this one expands.
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

        holder.pay_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cvv = holder.cvv_number.getText().toString();
                String cardImage = paymentProfiles.get(position).getPayment().getCreditCard().getCardType().trim().toLowerCase();
                // Checks run in order: empty input, then a short American Express code, then
                // anything under three characters. For example, "12" on a Visa fails the third
                // check and "123" on an American Express card fails the second.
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
                    // Valid input passes the profile's customer payment profile id and the
                    // untrimmed CVV text to the chosen fragment's payment call.
                    if (!isPickup) {
                        fragmentOrderDeliver.callPaymentTansaction(paymentProfile.getCustomerPaymentProfileId(), cvv);
                    }
                    else {
                        fragmentOrderPickUp.callPaymentTansaction(paymentProfile.getCustomerPaymentProfileId(), cvv);
                    }
                }

            }
        });

        holder.delete_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs confirmation: "Yes" hands the bind-time position to the
                // fragment's makeCallToDeletePaymentProfile, and "No" just cancels the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage("Are you sure you want to delete saved card?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isPickup) {
                            fragmentOrderDeliver.makeCallToDeletePaymentProfile(position);
                        } else {
                            fragmentOrderPickUp.makeCallToDeletePaymentProfile(position);
                        }
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });

                AlertDialog b = alertDialog.create();
                b.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so any change to the list needs a notify
        // call before it shows.
        return paymentProfiles.size();
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context when it builds
     * the themed pay-button background.
     */
    class PaymentProfileViewHolder extends RecyclerView.ViewHolder {

        EditText cvv_number;
        RadioButton saved_card_radio_btn;
        ImageView delete_card,cardTypeImg;
        Button pay_now_btn;
        RelativeLayout card_full_details;
        TextView storePolicyTxt;

        PaymentProfileViewHolder(View itemView) {

            super(itemView);
            saved_card_radio_btn= (RadioButton) itemView.findViewById(R.id.saved_card);

            pay_now_btn = (Button) itemView.findViewById(R.id.pay_now_btn);
            // The background is built from the button drawable with its solid shape colored by the
            // theme color, and the text takes the main text color, both from AppConstant.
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
