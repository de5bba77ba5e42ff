/*
 * Shows a paid order's confirmation inside ShoppingCartActivity. onCreateView reads an
 * AddOrderModel, a confirmation number and a delivery address from the fragment arguments. It
 * fills the cost summary, shows each discount or savings row only when its amount is positive, and
 * lists the cart items held by ShoppingItemSingleton. Tapping the savings row opens a tooltip that
 * breaks the total into club and on-sale savings. The cart listener, a static field of
 * ShoppingCartActivity, is cleared whenever the fragment pauses and when the user goes home; going
 * home also starts HomeActivity and finishes the host activity.
 */
package com.brisarix.BottleCapp.Confirmation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.brisarix.BottleCapp.Model.AddOrderModel;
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

/**
 * Must be hosted by ShoppingCartActivity, because onCreateView and onPause cast getActivity() to
 * it and the host layout must contain the header views that setPageName edits.
 */
public class FragmentConfirmationDelivery extends Fragment {

    View view;
    TextView order_total_value,order_delivery,order_delivery_value,tips_driver,order_before_delivery_value,order_tax_value,order_cost_value;
    TextView txtSavings,order_discount,order_coupon_discount,txtTotalSavings, txtCaseDiscount,txtCouponDiscount, order_before_delivery, order_discount_value;
    RelativeLayout discount_layout ;
    LinearLayout discount_item, totalSavingsLayout, clubSavingsLayout, saleSavingsLayout, couponDiscountLayout, caseDiscountLayout;
    ImageView up_arrow;
    Animation slide_down;
    TextView txtClubSavings, txtSaleSavings;
    TextView arrow;
    String where = "";
    /**
     * Replaced in onCreateView by the singleton's list, which is then handed to the RecyclerView
     * adapter, so the rows show whatever the cart holds at that moment.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Tooltip text built from the club and on-sale amounts; it is empty when neither is positive,
     * and in that case the row that opens the tooltip is hidden.
     */
    String savings;
    String confirmatioNo = "";
    View dropInclude;
    /**
     * These three start at zero and are set from the model only after the price rows above them
     * have been written.
     */
    float clubSavings = 0.0F;
    float saleSavings = 0.0F;
    float totalSavings = 0.0F;

    /**
     * Taken from the static field ShoppingCartActivity.onShoppingCartAddListener rather than from
     * the host instance, and used to clear cart quantities.
     */
    OnShoppingCartAddListener onShoppingCartAddListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is attached to any other activity.
        ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_confirmation_delivery, container, false);

        // Logs an "OrderConfirmation" event with an empty bundle each time the view is created, so
        // recreating the view logs it again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("OrderConfirmation",new Bundle());

        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();


        shoppingCartList = ShoppingItemSingleton.getInstance().shoppingCartList;
        // The arguments must be set and must hold the parcelable under the key stored in
        // R.string.model_Confirm, otherwise the later model field reads fail.
        AddOrderModel addOrderModel = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_Confirm));
        confirmatioNo = getArguments().getString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey());

        where = getArguments().getString(AppConstant.STATIC_KEY.WHERE.getKey());
        TextView text_product_name = (TextView) view.findViewById(R.id.order_product_name);
        TextView text_product_qty = (TextView) view.findViewById(R.id.order_product_qty);
        TextView text_product_price = (TextView) view.findViewById(R.id.order_product_price);


        text_product_name.setTextColor(getResources().getColor(R.color.black_color));
        text_product_price.setTextColor(getResources().getColor(R.color.black_color));
        text_product_qty.setTextColor(getResources().getColor(R.color.black_color));

        TextView label_delivery_adress_value = (TextView) view.findViewById(R.id.label_delivery_adress_value);
        // The "" prefix turns a missing address into the text "null" instead of throwing.
        label_delivery_adress_value.setText("" + where);

        TextView order_confirmation_number = (TextView) view.findViewById(R.id.order_confirmation_number);
        TextView order_status_value = (TextView) view.findViewById(R.id.order_status_value);
        TextView orderStatus = (TextView) view.findViewById(R.id.order_status);

        couponDiscountLayout = (LinearLayout) view.findViewById(R.id.order_coupon_discount_layout);

        caseDiscountLayout =(LinearLayout) view.findViewById(R.id.order_discount_layout);

        // The status is always shown as "Paid"; nothing in the model is consulted.
        order_status_value.setText("Paid");
        order_status_value.setVisibility(View.VISIBLE);
        // An empty confirmation number is shown as "Not found" rather than as a blank field.
        if(confirmatioNo.equalsIgnoreCase(""))
        {
            order_confirmation_number.setText("Not found");

        }else
        {
            order_confirmation_number.setText(""+confirmatioNo);
        }

        order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        order_delivery = (TextView) view.findViewById(R.id.order_delivery);
        order_delivery_value = (TextView) view.findViewById(R.id.order_delivery_value);
        order_before_delivery_value = (TextView) view.findViewById(R.id.order_before_delivery_value);
        order_before_delivery = (TextView) view.findViewById(R.id.order_before_delivery);
        order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);
        tips_driver = (TextView) view.findViewById(R.id.tips);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.tip_layoutConfirmation);
        clubSavingsLayout = (LinearLayout) view.findViewById(R.id.club_layout);
        saleSavingsLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
        totalSavingsLayout = (LinearLayout) view.findViewById(R.id.discount_item);
        txtClubSavings = (TextView) view.findViewById(R.id.club_discount_value);
        txtSaleSavings = (TextView) view.findViewById(R.id.sale_discount_value);
        txtTotalSavings = (TextView) view.findViewById(R.id.discount_value);

        txtCouponDiscount = (TextView) view.findViewById(R.id.order_coupon_discount_value);

        txtCaseDiscount= (TextView) view.findViewById(R.id.order_discount_value);

        txtSavings = (TextView) view.findViewById(R.id.discount);
        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);
        txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
        txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
        txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));
        // The tip row is hidden when tips are switched off app-wide ("0"), when the tip is exactly
        // "0.00", or when it is empty. Any other value, such as "0", keeps the row visible.
        if (AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0") || addOrderModel.TipsForDriver.equals("0.00") || TextUtils.isEmpty(addOrderModel.TipsForDriver)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        // An empty or whitespace-only amount is replaced by "0" because new BigDecimal("") throws
        // NumberFormatException at the parsing steps just below.
        if(addOrderModel.CouponDiscountAmount.trim().length()==0)
        {
            addOrderModel.CouponDiscountAmount="0";
        }
        if(addOrderModel.AdditionalDiscount.trim().length()==0)
        {
            addOrderModel.AdditionalDiscount="0";
        }

        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_discount_value = (TextView) view.findViewById(R.id.order_discount_value);

        BigDecimal additionalDisc=new BigDecimal(0);

        additionalDisc=additionalDisc.add(new BigDecimal(addOrderModel.AdditionalDiscount));

        BigDecimal couponDisc=new BigDecimal(0);
        couponDisc=couponDisc.add(new BigDecimal(addOrderModel.CouponDiscountAmount));


        // The case discount row appears only for a positive amount; for example, an
        // AdditionalDiscount of "1.5" gives the text "-$" followed by 1.5 rounded to two places.
        if(additionalDisc.floatValue()>0)
        {
            txtCaseDiscount.setText("-$"+ Utility.round(additionalDisc.floatValue(),2));
            caseDiscountLayout.setVisibility(View.VISIBLE);
        }else {
            caseDiscountLayout.setVisibility(View.GONE);
        }


        // Subtotal and tax are shown as the raw model strings, while the delivery charge is parsed
        // and rounded, so a malformed DeliveryCharges throws here.
        order_cost_value.setText("$"+ addOrderModel.SubTotal);
        order_delivery_value.setText("$"+Utility.round(Float.parseFloat(addOrderModel.DeliveryCharges),2));

        // Shows the order price minus the additional discount and minus whatever totalSavings
        // holds at this point.
        order_before_delivery_value.setText("$"+Utility.round(((Float.parseFloat(addOrderModel.TotalOrderPrice)-additionalDisc.floatValue())-totalSavings),2));
        order_tax_value.setText("$"+ addOrderModel.TotalTax);
        // Grand total before discounts: order price plus tax plus tip (an empty tip counts as 0)
        // plus delivery. For example, 20 + 1.60 + 2 + 5 gives 28.6.
        float floatTotal=Float.parseFloat(addOrderModel.TotalOrderPrice)+Float.parseFloat(addOrderModel.TotalTax)+(TextUtils.isEmpty(addOrderModel.TipsForDriver)?0:Float.parseFloat(addOrderModel.TipsForDriver))+Float.parseFloat(addOrderModel.DeliveryCharges);

        // Subtracts the additional discount, the coupon discount and the totalSavings field from
        // floatTotal. For example, 28.6 − 1 − 0.5 gives 27.1 before any savings.
        order_total_value.setText("$"+Utility.round(floatTotal-additionalDisc.floatValue()-couponDisc.floatValue()-totalSavings,2));


        // The tip amount text is written only when tips are enabled and the tip string is not "0".
        // A "0.00" tip still gets its text set, but the row carrying it was already hidden above.
        if (AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0") || addOrderModel.TipsForDriver.trim().toString().equalsIgnoreCase("0")) {

        } else {
            tips_driver.setText("$" + addOrderModel.TipsForDriver);
        }

        // Both savings strings must parse as floats; an empty value throws NumberFormatException,
        // because only the coupon and additional amounts were defaulted to "0".
        clubSavings = Float.parseFloat(addOrderModel.ClubPriceSaving);
        saleSavings = Float.parseFloat(addOrderModel.OnSaleSaving);

        totalSavings = clubSavings + saleSavings;

        // Hidden first and decided again near the end of the method, once the coupon amount has
        // been checked.
        couponDiscountLayout.setVisibility(View.GONE);

        // The tooltip lists club savings first and on-sale savings on a second line. For example,
        // club 1.50 and sale 2.00 give two lines, while club 0 and sale 2.00 give only the on-sale
        // line.
        if (clubSavings > 0 && saleSavings > 0) {
            savings = "Club Savings $ "+Utility.round(clubSavings,2)+"" + "\nOn-Sale Savings $ " +Utility.round(saleSavings,2);
        } else if (clubSavings > 0) {
            savings = "Club Savings $ " +Utility.round(clubSavings,2)+"";

        } else if (saleSavings > 0) {
            savings = "On-Sale Savings $ " + Utility.round(saleSavings,2);

        } else {
            savings = "";
        }


        // totalSavingsLayout is the same view as discount_item, so hiding it here also removes the
        // tap target for the savings tooltip.
        if (totalSavings > 0 ) {
            txtTotalSavings.setText("-$"+Utility.round(totalSavings,2));
            totalSavingsLayout.setVisibility(View.VISIBLE);
        } else {
            totalSavingsLayout.setVisibility(View.GONE);
        }

        order_discount = (TextView) view.findViewById(R.id.order_discount);
        discount_item = (LinearLayout) view.findViewById(R.id.discount_item);
        dropInclude = (View) view.findViewById(R.id.drop_view);
        discount_layout = (RelativeLayout) view.findViewById(R.id.discount_layout);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);

        order_coupon_discount = (TextView) view.findViewById(R.id.order_coupon_discount);
        arrow = (TextView) view.findViewById(R.id.arrow);


        // Inside the handler, the click parameter shadows the field, so the anchor is looked up
        // through FragmentConfirmationDelivery.this.view.
        discount_item.setOnClickListener(new View.OnClickListener() {

            @Override
            /**
             * This on click shows the tooltip
             */
            public void onClick(View view) {
                new SimpleTooltip.Builder(getContext())
                        .anchorView(FragmentConfirmationDelivery.this.view.findViewById(R.id.arrow1))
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
                                // The arrow is turned back to 90 degrees on dismissal, restoring
                                // the rotation that the show listener changed to 270.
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

        view.findViewById(R.id.button_return_home_delivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the app-wide home flag before leaving, so code that reads
                // AppConstant.IsHomeClicked afterwards sees that the user chose to go home.
                AppConstant.IsHomeClicked=true;
                replace_remove_fragment(new FragmentHome());

            }
        });

        ((TextView) view.findViewById(R.id.order_cost)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_delivery)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_before_delivery)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.tips_text)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_tax)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_total)).setTextColor(Color.parseColor("#000000"));

        ((TextView) view.findViewById(R.id.discount)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_discount)).setTextColor(Color.parseColor("#000000"));
        ((TextView) view.findViewById(R.id.order_coupon_discount)).setTextColor(Color.parseColor("#000000"));

        ((TextView)view.findViewById(R.id.order_product_note_value)).setText(""+addOrderModel.OrderNote);

        ((ShoppingCartActivity) getActivity()).hideFooterBack();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_product_list);

        // The adapter receives the singleton list itself, not a copy made here.
        OrderConfirmationAdapter orderConfirmationAdapter = new OrderConfirmationAdapter(shoppingCartList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderConfirmationAdapter);




        Log.d("Coupon Discount","-$"+ Utility.round(couponDisc.floatValue(),2));
        // The coupon row is shown only for a positive coupon amount, overriding the earlier GONE;
        // a zero or negative amount leaves it hidden.
        if(couponDisc.floatValue()>0)
        {
            txtCouponDiscount.setText("-$" + Utility.round(couponDisc.floatValue(),2));
            txtCouponDiscount.setVisibility(View.VISIBLE);
            couponDiscountLayout.setVisibility(View.VISIBLE);

        }else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Clears the cart quantities every time the fragment pauses, so leaving the screen in any way
     * resets them.
     */
    @Override
    public void onPause() {
        super.onPause();
        ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
        // Reads the static listener again in case it changed since onCreateView; a null listener
        // here would throw.
        onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
        onShoppingCartAddListener.onQunatityClear();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The fragment argument is not used. The method clears quantities, opens HomeActivity with an
     * empty bundle and then finishes the host, so the confirmation screen is not kept on the back
     * stack.
     */
    public void replace_remove_fragment(Fragment frag) {

        onShoppingCartAddListener.onQunatityClear();
        Utility.gotoActivity(getActivity(), HomeActivity.class, true, new Bundle());
        getActivity().finish();
    }


    /**
     * Edits views in the host activity, not in the fragment: it sets the header logo text and
     * hides the logo, then shows the page name with the confirmation title. It must run after the
     * fragment is attached, because getActivity() is dereferenced.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_confirmation);
    }
}
