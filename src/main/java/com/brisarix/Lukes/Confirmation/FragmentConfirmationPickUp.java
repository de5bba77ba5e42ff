/*
 * Shows the confirmation screen for a pickup order inside ShoppingCartActivity, built entirely in
 * onCreateView from the fragment arguments and the shared cart list. The arguments carry an
 * AddOrderModel with amounts held as strings, a confirmation number, a "where" text and a
 * ContactUsModel with user and store coordinates. The amounts are parsed, and each discount and
 * savings row is shown only when its amount is positive. The cart items are listed through
 * OrderConfirmationAdapter over the same list object that ShoppingItemSingleton holds. Leaving by
 * the home button or by destruction resets the cart quantity through the activity's static
 * listener, and onDestroy also empties the shared cart list.
 */
package com.brisarix.Lukes.Confirmation;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.LocationMap.LocationMap;
import com.brisarix.Lukes.Model.AddOrderModel;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.Lukes.ShoppingCart.ShoppingCartActivity;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment shows once the payment done successfully
 * it is also a confirmation window for order
 * In this fragment the product details can be seen
 */
public class FragmentConfirmationPickUp extends Fragment {
    /**
     * Root of the inflated layout, kept in a field because the tooltip click listener later looks
     * up its anchor view through it.
     */
    View view;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Taken from a static field of ShoppingCartActivity in onCreateView; onDestroy and
     * replace_remove_fragment call it, so it must be set by the time either runs.
     */
    OnShoppingCartAddListener onShoppingCartAddListener;
    String where = "";
    String confirmatioNo = "";
    TextView order_cost_value, order_tax_value, order_total_value, order_before_delivery, order_coupon_discount, order_discount, order_total;
    TextView tips_driver;
    /**
     * After onCreateView this refers to the same list object as ShoppingItemSingleton's, so
     * clearing that list in onDestroy also empties the list the adapter reads.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();
    LocationMap locationMap;
    ContactUsModel contactUsModel;
    TextView txtClubSavings,txtSaleSavings,txtTotalSavings,txtCaseDiscount,txtCouponDiscount,txtSavings;
    LinearLayout clubSavingsLayout,saleSavingsLayout,totalSavingsLayout;
    /**
     * Club and on-sale savings parsed from the model; totalSavings is set to their sum once both
     * have been parsed.
     */
    float clubSavings = 0,saleSavings = 0,totalSavings = 0;
    LinearLayout couponDiscountLayout,caseDiscountLayout;
    RelativeLayout discount_layout;
    LinearLayout discount_item;
    TextView arrow;
    ImageView up_arrow;
    /**
     * Text for the savings tooltip: one line per positive savings amount, or empty when neither is
     * positive.
     */
    String savings;
    Animation slide_down;
    TextView order_before_delivery_value;
    View dropInclude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ShoppingCartActivity shoppingCartAct = (ShoppingCartActivity) getActivity();
        // The listener comes from a static field on the activity class, not from the
        // shoppingCartAct instance.
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_confirmation_pickup, container, false);

        // Initialize Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // An empty parameter bundle, so the event is logged by name only, once each time the view
        // is created.
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("OrderConfirmation", params);

        Utility.deepChangeTextColor((ViewGroup) view);

        // Reads header views from the host activity, so it needs an attached activity whose layout
        // has header_logo and page_name.
        setPageName();
        // Assigns a reference, not a copy: later changes to the singleton's list show up here and
        // in the adapter.
        shoppingCartList = ShoppingItemSingleton.getInstance().shoppingCartList;

        locationMap = new LocationMap();

        // getArguments() must be non-null. The model key is a string resource and the other keys
        // come from AppConstant, and all of them must match the keys the sender used.
        AddOrderModel  model = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_Confirm));
        confirmatioNo = getArguments().getString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey());
        where = getArguments().getString(AppConstant.STATIC_KEY.WHERE.getKey());

        TextView text_product_name = (TextView) view.findViewById(R.id.order_product_name);
        TextView text_product_qty  = (TextView) view.findViewById(R.id.order_product_qty);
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
        // An empty confirmation number hides the confirmation label, the number, the status value
        // and the payment label. Otherwise the status value shows "Paid" next to the number.
        if(confirmatioNo.equalsIgnoreCase("")){
                order_confirmation.setVisibility(View. GONE);
                order_confirmation_number.setVisibility(View.GONE);
                order_status_value.setVisibility(View.GONE);
                order_payment_label.setVisibility(View.GONE);
        }else{
            order_status_value.setText("Paid");
            order_confirmation_number.setText("" + confirmatioNo);
            order_status.setVisibility(View. VISIBLE);
            order_status_value.setVisibility(View.VISIBLE);
            order_payment_label.setVisibility(View.VISIBLE);
            order_confirmation.setVisibility(View.VISIBLE);
            order_confirmation_number.setVisibility(View.VISIBLE);
        }

        TextView order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        TextView order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        TextView order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);

        // Blank discount strings become "0" because new BigDecimal("") throws
        // NumberFormatException.
        if(model.CouponDiscountAmount.trim().length()==0){
            model.CouponDiscountAmount = "0";
        }
        if(model.AdditionalDiscount.trim().length()==0){
            model.AdditionalDiscount = "0";
        }
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        TextView order_discount_value = (TextView) view.findViewById(R.id.order_discount_value);
        // Each discount starts at zero and adds the parsed model value, keeping the exact decimal
        // until floatValue() is called below.
        BigDecimal additionalDisc = new BigDecimal(0);
        additionalDisc = additionalDisc.add(new BigDecimal(model.AdditionalDiscount));

        BigDecimal couponDisc = new BigDecimal(0);
        couponDisc = couponDisc.add(new BigDecimal(model.CouponDiscountAmount));

        order_cost_value.setText("$" + model.SubTotal);
        order_tax_value.setText("$" + model.TotalTax);
        // Amount before delivery: TotalOrderPrice minus the case discount and totalSavings,
        // without tax or coupon, passed to Utility.round with 2.
        order_before_delivery_value.setText("$"+Utility.round(Float.parseFloat(model.TotalOrderPrice)-additionalDisc.floatValue()-totalSavings, 2));

        // Total: TotalOrderPrice plus TotalTax minus both discounts and totalSavings. For example,
        // 40 + 3.20 - 2 - 5 - 0 gives 36.2 before Utility.round(…, 2).
        order_total_value.setText("$" + Utility.round(Float.parseFloat(model.TotalOrderPrice) + Float.parseFloat(model.TotalTax)-additionalDisc.floatValue()-couponDisc.floatValue()-totalSavings, 2));

        clubSavingsLayout = (LinearLayout)view.findViewById(R.id.club_layout);
        saleSavingsLayout = (LinearLayout)view.findViewById(R.id.sale_layout);
        totalSavingsLayout = (LinearLayout)view.findViewById(R.id.discount_item);

        txtClubSavings = (TextView)view.findViewById(R.id.club_discount_value);
        txtSaleSavings = (TextView)view.findViewById(R.id.sale_discount_value);
        txtTotalSavings = (TextView)view.findViewById(R.id.discount_value);
        txtCouponDiscount = (TextView)view.findViewById(R.id.order_coupon_discount_value);
        txtCaseDiscount = (TextView)view.findViewById(R.id.order_discount_value);
        txtSavings = (TextView)view.findViewById(R.id.discount);
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);

        // These two strings must hold numeric text. Unlike the discounts above, they get no
        // blank-to-"0" default, and Float.parseFloat throws on blank input.
        clubSavings = Float.parseFloat(model.ClubPriceSaving);
        saleSavings = Float.parseFloat(model.OnSaleSaving);
        totalSavings = clubSavings+saleSavings;

        txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
        txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
        txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));
        // Each discount row is visible only for a positive amount and shows it with a leading
        // "-$".
        if(additionalDisc.floatValue()>0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            txtCaseDiscount.setText("-$" + Utility.round(additionalDisc.floatValue(), 2));
        }else{
            caseDiscountLayout.setVisibility(View.GONE);
        }
        if(couponDisc.floatValue()>0) {
            txtCouponDiscount.setText("-$" + Utility.round(couponDisc.floatValue(), 2));
            couponDiscountLayout.setVisibility(View.VISIBLE);
        }else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        // Four cases: both positive gives two lines joined by a newline; a single positive gives
        // one line; neither gives an empty tooltip text.
        if(clubSavings>0 && saleSavings > 0 ){
            savings = "Club Savings $ "+Utility.round(clubSavings, 2)+"\nOn-Sale Savings $ "+Utility.round(saleSavings, 2);
        }else if(clubSavings>0){
            savings = "Club Savings $ "+Utility.round(clubSavings, 2);
        }else if(saleSavings>0){
            savings = "On-Sale Savings $ "+Utility.round(saleSavings, 2);
        }else{
            savings = "";
        }

        // The savings row is shown only when club plus sale savings is positive.
        if(totalSavings>0){
            txtTotalSavings.setText("-$"+Utility.round(totalSavings, 2));
            totalSavingsLayout.setVisibility(View.VISIBLE);
        }else{
            totalSavingsLayout.setVisibility(View.GONE);
        }

        order_discount = (TextView) view.findViewById(R.id.order_discount);
        discount_item = (LinearLayout)view.findViewById(R.id.discount_item);
        dropInclude = view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout)view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);
        order_before_delivery_value = (TextView) view.findViewById(R.id.order_before_delivery_value);
        order_total = (TextView) view.findViewById(R.id.order_total);
        arrow = (TextView)view.findViewById(R.id.arrow);
        // Tapping the savings row shows a tooltip with the savings breakdown
        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new modal tooltip on every tap, anchored on arrow1, which closes on a
                // touch inside or outside. The arrow view is rotated to 270 while the tooltip
                // shows and back to 90 when it is dismissed.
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
                        }).onShowListener(new SimpleTooltip.OnShowListener() {
                    @Override
                    public void onShow(SimpleTooltip tooltip) {
                        arrow.setRotation(270);
                    }
                })
                        .build().show();
            }
        });

        // Used only by the map click below; it must be present in the arguments before that click
        // happens.
        contactUsModel = getArguments().getParcelable(getActivity().getResources().getString(R.string.contactModel));

        view.findViewById(R.id.button_return_home_pickup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static AppConstant flag before leaving, so code that runs after the
                // activity change can read it.
                AppConstant.IsHomeClicked = true;
                replace_remove_fragment(new FragmentHome());
            }
        });

        view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in the order user latitude and longitude, then store latitude and
                // longitude.
                locationMap.showDirectionDialog(getActivity(), contactUsModel.UserLatitude , contactUsModel.UserLongitude,
                        contactUsModel.StoreLatitude ,contactUsModel.StoreLongitude);
            }
        });

        ((TextView)view.findViewById(R.id.order_cost)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.order_tax)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.order_total)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.discount)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.order_coupon_discount)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.order_discount)).setTextColor(Color.parseColor("#000000"));
        ((TextView)view.findViewById(R.id.order_product_note_value)).setText(""  + model.OrderNote);

        ((ShoppingCartActivity)getActivity()).hideFooterBack();

        // The adapter receives the shared cart list and the host activity as its Context.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_product_list);
        OrderConfirmationAdapter orderConfirmationAdapter = new OrderConfirmationAdapter(shoppingCartList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderConfirmationAdapter);
        return view;
    }

    /**
     * Runs on every destruction, including after the home button finishes the activity. It empties
     * the shared cart list and tells the listener to clear quantities.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShoppingItemSingleton.getInstance().shoppingCartList.clear();
        onShoppingCartAddListener.onQunatityClear();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the cart quantity, starts HomeActivity through Utility.gotoActivity with an empty
     * Bundle and true, then finishes the host activity, which in turn leads to onDestroy.
     */
    public void replace_remove_fragment(Fragment fragment_obj) {
        onShoppingCartAddListener.onQunatityClear();
        Utility.gotoActivity(FragmentConfirmationPickUp.this.getActivity(), HomeActivity.class, true, new Bundle());
        getActivity().finish();
    }

    /**
     * Hides the activity's logo header and shows the page_name view titled with the confirmation
     * string.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_confirmation);
    }

}
