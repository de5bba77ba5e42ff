/*
 * Builds the order confirmation screen for a pickup order inside ShoppingCartActivity from the
 * fragment arguments. Those arguments are an AddOrderModel with the order amounts, a confirmation
 * number, the pickup location text and a ContactUsModel with user and store coordinates.
 * onCreateView does all the work: it fills the price breakdown and shows or hides each discount
 * row, then wires a savings tooltip, a directions icon and a return-home button before binding the
 * cart items to OrderConfirmationAdapter. The cart list is the ShoppingItemSingleton's own list,
 * and onDestroy clears it and resets the activity's cart quantity through the shared listener.
 */
package com.brisarix.BottleCapp.Confirmation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.FragmentHome;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.LocationMap.LocationMap;
import com.brisarix.BottleCapp.Model.AddOrderModel;
import com.brisarix.BottleCapp.Model.ContactUsModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingCartActivity;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentConfirmationPickUp extends Fragment {
    View view;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView arrow, order_before_delivery, order_before_delivery_value, order_discount, order_cost_value, order_tax_value, order_total_value, order_total, order_coupon_discount;
    LinearLayout discount_item, saleSavingsLayout, clubSavingsLayout, totalSavingsLayout, couponDiscountLayout, caseDiscountLayout;
    ImageView up_arrow;
    /**
     * where holds the pickup location text shown as the address, and confirmatioNo holds the order
     * confirmation number; both come from the arguments, and an empty confirmatioNo hides the
     * payment and confirmation rows.
     */
    String where = "", confirmatioNo = "";
    View dropInclude;
    OnShoppingCartAddListener onShoppingCartAddListener;
    RelativeLayout discount_layout;
    Animation slide_down;
    /**
     * Club and sale savings parsed from the order model; totalSavings is their sum and decides
     * whether the savings row is shown.
     */
    float clubSavings = 0.0f, saleSavings = 0.0f, totalSavings = 0.0f;
    /**
     * Tooltip text built from the two savings values, with one line per positive saving, or empty
     * when neither is positive.
     */
    String savings;
    TextView txtClubSavings, txtSaleSavings, txtTotalSavings, txtCouponDiscount, txtCaseDiscount;
    TextView txtSavings;
    ContactUsModel contactUsModel;
    LocationMap locationMap;
    /**
     * Replaced in onCreateView by the singleton's list object itself, so the adapter and onDestroy
     * act on the same list.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be ShoppingCartActivity; its listener is kept in a field
        // so that onDestroy and the home button can reset the cart quantity later.
        ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
        onShoppingCartAddListener = activity.onShoppingCartAddListener;
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_confirmation_pickup, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Each creation of the view logs one OrderConfirmation event with an empty parameter
        // bundle.
        mFirebaseAnalytics.logEvent("OrderConfirmation", new Bundle());

        Utility.deepChangeTextColor((ViewGroup) view);

        // setPageName edits the activity's own header views, so the activity layout must already
        // hold header_logo and page_name.
        setPageName();
        shoppingCartList = ShoppingItemSingleton.getInstance().shoppingCartList;
        locationMap = new LocationMap();

        // The order model is stored under a key taken from a string resource, while the
        // confirmation number and pickup location use AppConstant keys; the arguments must carry
        // all three.
        AddOrderModel model = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_Confirm));
        confirmatioNo = getArguments().getString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey());
        where = getArguments().getString(AppConstant.STATIC_KEY.WHERE.getKey());

        TextView text_product_name = (TextView) view.findViewById(R.id.order_product_name);
        TextView text_product_qty = (TextView) view.findViewById(R.id.order_product_qty);
        TextView text_product_price = (TextView) view.findViewById(R.id.order_product_price);

        text_product_name.setTextColor(getResources().getColor(R.color.black_color));
        text_product_price.setTextColor(getResources().getColor(R.color.black_color));
        text_product_qty.setTextColor(getResources().getColor(R.color.black_color));

        TextView order_confirmation = (TextView) view.findViewById(R.id.order_confirmation);
        TextView order_payment_label = (TextView) view.findViewById(R.id.order_Payment_label);
        TextView order_confirmation_number = (TextView) view.findViewById(R.id.order_confirmation_number);
        TextView order_status_value = (TextView) view.findViewById(R.id.order_status_value);
        TextView storePolicy = (TextView) view.findViewById(R.id.store_Policy);
        TextView order_status = (TextView) view.findViewById(R.id.order_status);
        couponDiscountLayout = (LinearLayout) view.findViewById(R.id.order_coupon_discount_layout);
        caseDiscountLayout = (LinearLayout) view.findViewById(R.id.order_discount_layout);

        order_before_delivery_value = (TextView) view.findViewById(R.id.order_before_delivery_value);
        order_before_delivery = (TextView) view.findViewById(R.id.order_before_delivery);
        order_before_delivery.setTextColor(getResources().getColor(R.color.black_color));

        TextView label_delivery_adress_value = (TextView) view.findViewById(R.id.label_delivery_adress_value);
        label_delivery_adress_value.setText("" + where);
        // An empty confirmation number hides the confirmation, status value and payment rows;
        // otherwise the status is set to Paid and they are all shown. The order_status label is
        // only touched in the non-empty branch.
        if (confirmatioNo.equalsIgnoreCase("")) {
            order_confirmation.setVisibility(View.GONE);
            order_confirmation_number.setVisibility(View.GONE);
            order_status_value.setVisibility(View.GONE);
            order_payment_label.setVisibility(View.GONE);
        } else {
            order_status_value.setText("Paid");
            order_confirmation_number.setText("" + confirmatioNo);

            order_status.setVisibility(View.VISIBLE);
            order_status_value.setVisibility(View.VISIBLE);
            order_payment_label.setVisibility(View.VISIBLE);
            order_confirmation.setVisibility(View.VISIBLE);
            order_confirmation_number.setVisibility(View.VISIBLE);
        }

        TextView order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        TextView order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        TextView order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);


        // Empty discount amounts become "0" because the BigDecimal constructor below throws
        // NumberFormatException on an empty string.
        if (model.CouponDiscountAmount.trim().length() == 0) {
            model.CouponDiscountAmount = "0";
        }
        if (model.AdditionalDiscount.trim().length() == 0) {
            model.AdditionalDiscount = "0";
        }

        order_discount = (TextView) view.findViewById(R.id.order_discount);
        TextView orderDiscountValue = (TextView) view.findViewById(R.id.order_discount_value);

        // Both discounts are parsed exactly as BigDecimal and then converted to float for the
        // arithmetic below.
        BigDecimal additionalDisc = new BigDecimal(0);
        additionalDisc = additionalDisc.add(new BigDecimal(model.AdditionalDiscount));
        BigDecimal couponDisc = new BigDecimal(0);
        couponDisc = couponDisc.add(new BigDecimal(model.CouponDiscountAmount));

        order_cost_value.setText("$" + model.SubTotal);
        order_tax_value.setText("$" + model.TotalTax);
        // Example with TotalOrderPrice 50, TotalTax 4, AdditionalDiscount 5, CouponDiscountAmount
        // 2 and totalSavings 0: the before-delivery line is 50 - 5 - 0 = 45 and the total is 50 +
        // 4 - 5 - 2 - 0 = 47, each rounded to 2 places. Tax and coupon only affect the total.
        order_before_delivery_value.setText("$" + Utility.round(Float.parseFloat(model.TotalOrderPrice) - additionalDisc.floatValue() - totalSavings, 2));
        order_total_value.setText("$" + Utility.round(Float.parseFloat(model.TotalOrderPrice) + Float.parseFloat(model.TotalTax) - additionalDisc.floatValue() - couponDisc.floatValue() - totalSavings, 2));

        clubSavingsLayout = (LinearLayout) view.findViewById(R.id.club_layout);
        saleSavingsLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
        totalSavingsLayout = (LinearLayout) view.findViewById(R.id.discount_item);
        txtClubSavings = (TextView) view.findViewById(R.id.club_discount_value);
        txtSaleSavings = (TextView) view.findViewById(R.id.sale_discount_value);
        txtTotalSavings = (TextView) view.findViewById(R.id.discount_value);
        txtCouponDiscount = (TextView) view.findViewById(R.id.order_coupon_discount_value);
        txtCaseDiscount = (TextView) view.findViewById(R.id.order_discount_value);

        txtSavings = (TextView) view.findViewById(R.id.discount);
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);

        // These two strings are parsed with no empty-string fallback, so Float.parseFloat throws
        // if either is empty or not numeric.
        clubSavings = Float.parseFloat(model.ClubPriceSaving);        //set savings
        saleSavings = Float.parseFloat(model.OnSaleSaving);
        totalSavings = clubSavings + saleSavings;

        txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
        txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
        txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));

        // Each discount row is shown only for a strictly positive amount, written as a negative
        // dollar value; a zero or negative amount hides the row.
        if (additionalDisc.floatValue() > 0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            txtCaseDiscount.setText("-$" + Utility.round(additionalDisc.floatValue(), 2));
        } else
            caseDiscountLayout.setVisibility(View.GONE);

        if (couponDisc.floatValue() > 0) {
            txtCouponDiscount.setText("-$" + Utility.round(couponDisc.floatValue(), 2));
            couponDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        // Example: club 3 and sale 2 give a Club Savings line and an On-Sale Savings line
        // separated by a newline; club 3 alone gives only the club line; neither positive gives an
        // empty string, which the tooltip would then show.
        if (clubSavings > 0 && saleSavings > 0) {
            savings = "Club Savings $ " + Utility.round(clubSavings, 2) + "\nOn-Sale Savings $ " + Utility.round(saleSavings, 2);
        } else if (clubSavings > 0)
            savings = "Club Savings $ " + Utility.round(clubSavings, 2);
        else if (saleSavings > 0)
            savings = "On-Sale Savings $ " + Utility.round(saleSavings, 2);
        else {
            savings = "";
        }
        // The savings row shows only the combined club and sale total as a negative dollar amount.
        if (totalSavings > 0) {
            txtTotalSavings.setText("-$" + Utility.round(totalSavings, 2));
            totalSavingsLayout.setVisibility(View.VISIBLE);
        } else {
            totalSavingsLayout.setVisibility(View.GONE);
        }
        // These lookups repeat earlier ones; findViewById returns the same widgets, so the
        // reassigned fields still point to the same views.
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        discount_item = (LinearLayout) view.findViewById(R.id.discount_item);
        dropInclude = (View) view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout) view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);
        order_before_delivery_value = (TextView) view.findViewById(R.id.order_before_delivery_value);
        order_total = (TextView) view.findViewById(R.id.order_total);
        arrow = (TextView) view.findViewById(R.id.arrow);

        // Each tap builds and shows a new modal tooltip below arrow1 with the savings text. The
        // arrow turns to 270 degrees while the tooltip is shown and back to 90 when a touch inside
        // or outside dismisses it.
        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SimpleTooltip.Builder(getContext())
                        .anchorView(view.findViewById(R.id.arrow1))
                        .text(savings)
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .contentView(R.layout.tootltip_custom_cart, R.id.tv_text)
                        .backgroundColor(Color.parseColor("#e1dddd"))
                        .arrowColor(Color.parseColor("#e1dddd"))
                        .textColor(Color.BLACK)
                        .modal(true)
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                arrow.setRotation(90);
                            }
                        })
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                arrow.setRotation(270);
                            }
                        })
                        .build()
                        .show();

            }
        });

        // The contact model is read here but only used when the directions icon is tapped, so it
        // must be in the arguments for that tap to work.
        contactUsModel = getArguments().getParcelable(getActivity().getResources().getString(R.string.contactModel));

        view.findViewById(R.id.button_return_home_pickup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstant.IsHomeClicked = true;
                replace_remove_fragment(new FragmentHome());
            }
        });
        view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the user coordinates and then the store coordinates to LocationMap, which
                // shows the directions dialog in the host activity.
                locationMap.showDirectionDialog(getActivity(), contactUsModel.UserLatitude, contactUsModel.UserLongitude, contactUsModel.StoreLatitude, contactUsModel.StoreLongitude);

            }
        });

        // One local variable is reused to set the cost, tax, total and discount labels to black
        // and then to fill the order note.
        TextView textView = (TextView) view.findViewById(R.id.order_cost);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.order_tax);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.order_total);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.discount);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.order_coupon_discount);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.order_discount);
        textView.setTextColor(Color.parseColor("#000000"));
        textView = (TextView) view.findViewById(R.id.order_product_note_value);
        textView.setText("" + model.OrderNote);

        ((ShoppingCartActivity) getActivity()).hideFooterBack();

        // The adapter receives the singleton's list itself, so clearing it in onDestroy also
        // empties the adapter's data.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_product_list);
        OrderConfirmationAdapter orderConfirmationAdapter = new OrderConfirmationAdapter(shoppingCartList, getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderConfirmationAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen empties the shared cart and tells the activity through its listener
        // to reset the shown quantity; this runs however the fragment is destroyed, not only from
        // the home button.
        ShoppingItemSingleton.getInstance().shoppingCartList.clear();
        onShoppingCartAddListener.onQunatityClear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Goes home by resetting the cart quantity, starting HomeActivity through Utility.gotoActivity
     * with an empty bundle and then finishing the host activity.
     */
    public void replace_remove_fragment(Fragment fragment) {
        onShoppingCartAddListener.onQunatityClear();
        Utility.gotoActivity(getActivity(), HomeActivity.class, true, new Bundle());
        getActivity().finish();
    }


    /**
     * Hides the logo in the activity header and shows the page name set to the confirmation title;
     * it needs an attached activity, which onCreateView has.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_confirmation);
    }
}
