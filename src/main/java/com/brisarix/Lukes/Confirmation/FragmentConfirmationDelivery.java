/*
 * Shows the order confirmation screen inside ShoppingCartActivity. onCreateView reads an
 * AddOrderModel, a confirmation number and a delivery location from the fragment arguments. It
 * fills the price summary (subtotal, delivery, tax, tip, case, coupon and savings discounts,
 * total) and lists the ordered items with an OrderConfirmationAdapter over the shared cart list
 * from ShoppingItemSingleton. Tapping the savings row opens a tooltip with the club and on-sale
 * breakdown. The return-home button hands control to replace_remove_fragment, which starts
 * HomeActivity and finishes the host. The host's OnShoppingCartAddListener is called through
 * onQunatityClear on pause and on return home.
 */
package com.brisarix.Lukes.Confirmation;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Model.AddOrderModel;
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

public class FragmentConfirmationDelivery extends Fragment {
    View view;
    TextView order_total_value, order_delivery, order_delivery_value, order_before_delivery_value, order_discount_value, order_before_delivery,
            order_cost_value, order_tax_value, tips_driver,txtSavings,order_coupon_discount,order_discount;
    LinearLayout couponDiscountLayout,caseDiscountLayout,clubSavingsLayout, saleSavingsLayout, totalSavingsLayout,discount_item;
    TextView txtCouponDiscount,txtCaseDiscount;
    /**
     * Club and on-sale savings parsed from the order model, plus their sum; the sum decides
     * whether the savings row is shown.
     */
    float clubSavings = 0f, saleSavings = 0f, totalSavings = 0f;
    RelativeLayout discount_layout;
    ImageView up_arrow;
    TextView arrow;
    TextView txtClubSavings;
    TextView txtSaleSavings;
    TextView txtTotalSavings;
    FirebaseAnalytics mFirebaseAnalytics;
    View dropInclude;
    OnShoppingCartAddListener onShoppingCartAddListener;
    /**
     * Tooltip text built in onCreateView from the two savings values; it is empty when neither is
     * positive.
     */
    String savings;

    /**
     * Delivery location and confirmation number, both read from the fragment arguments.
     */
    String where = "", confirmatioNo = "";
    Animation slide_down;

    /**
     * After onCreateView this refers to the singleton's cart list itself rather than a copy, and
     * it feeds the item list adapter.
     */
    public List<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a ShoppingCartActivity, because any other activity makes this cast
        // throw a ClassCastException.
        ShoppingCartActivity shoppingCartActivity = ((ShoppingCartActivity) getActivity());
        onShoppingCartAddListener = shoppingCartActivity.onShoppingCartAddListener;
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_confirmation_delivery, container, false);
        // An OrderConfirmation analytics event with no parameters is logged each time the view is
        // created, so recreating the view logs it again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("OrderConfirmation", new Bundle());
        Utility.deepChangeTextColor((ViewGroup) view);

        // Runs before any argument is read and only touches the host's header views.
        setPageName();
        shoppingCartList = ShoppingItemSingleton.getInstance().shoppingCartList;


        // The arguments must be set and must carry the model under the model_Confirm string key,
        // because every summary field below reads from it.
        AddOrderModel addOrderModel = (AddOrderModel) getArguments().getParcelable(getActivity().getResources().getString(R.string.model_Confirm));
        confirmatioNo = getArguments().getString(AppConstant.STATIC_KEY.CONFIRMATION_NO.getKey());
        where = getArguments().getString(AppConstant.STATIC_KEY.WHERE.getKey());


        TextView text_product_name = (TextView) view.findViewById(R.id.order_product_name);
        TextView text_product_qty = (TextView) view.findViewById(R.id.order_product_qty);

        TextView text_product_price = (TextView) view.findViewById(R.id.order_product_price);
        // These colors are set after the deepChangeTextColor pass over the whole view, so they are
        // the last colors applied to these three views.
        text_product_name.setTextColor(getResources().getColor(R.color.black_color));
        text_product_price.setTextColor(getResources().getColor(R.color.black_color));
        text_product_qty.setTextColor(getResources().getColor(R.color.black_color));

        TextView label_delivery_adress_value = (TextView) view.findViewById(R.id.label_delivery_adress_value);
        label_delivery_adress_value.setText("" + where);


        TextView order_confirmation_number = (TextView) view.findViewById(R.id.order_confirmation_number);
        TextView order_status_value = (TextView) view.findViewById(R.id.order_status_value);

        TextView order_status = (TextView) view.findViewById(R.id.order_status);
        couponDiscountLayout = (LinearLayout) view.findViewById(R.id.order_coupon_discount_layout);
        caseDiscountLayout = (LinearLayout) view.findViewById(R.id.order_discount_layout);

        order_status_value.setText("Paid");
        order_status_value.setVisibility(View.VISIBLE);
        // An empty confirmation number shows "Not found" instead of a blank.
        if (confirmatioNo.equalsIgnoreCase("")) {
            order_confirmation_number.setText("Not found");
        } else {
            order_confirmation_number.setText("" + confirmatioNo);
        }


        order_total_value = (TextView) view.findViewById(R.id.order_total_value);
        order_delivery = (TextView) view.findViewById(R.id.order_delivery);
        order_delivery_value = (TextView) view.findViewById(R.id.order_delivery_value);
        order_before_delivery_value = (TextView) view.findViewById(R.id.order_before_delivery_value);
        order_before_delivery = (TextView) view.findViewById(R.id.order_before_delivery);

        order_tax_value = (TextView) view.findViewById(R.id.order_tax_value);
        order_cost_value = (TextView) view.findViewById(R.id.order_cost_value);
        tips_driver = (TextView) view.findViewById(R.id.tips);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tip_layoutConfirmation);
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
        txtTotalSavings.setTextColor(getResources().getColor(R.color.red));
        txtCaseDiscount.setTextColor(getResources().getColor(R.color.red));
        txtCouponDiscount.setTextColor(getResources().getColor(R.color.red));

        // The tip row is hidden when the global tip flag is "0", the tip is exactly "0.00", or the
        // tip is empty. A tip written as "0" still shows the row.
        if(AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0")||addOrderModel.TipsForDriver.equals("0.00")|| TextUtils.isEmpty(addOrderModel.TipsForDriver))
            linearLayout.setVisibility(View.GONE);
        else
            linearLayout.setVisibility(View.VISIBLE);


        // Blank discount strings become "0" so the BigDecimal constructors below can parse them,
        // since those constructors throw NumberFormatException on an empty string.
        if (addOrderModel.CouponDiscountAmount.trim().length() == 0) {
            addOrderModel.CouponDiscountAmount = "0";
        }
        if (addOrderModel.AdditionalDiscount.trim().length() == 0) {
            addOrderModel.AdditionalDiscount = "0";
        }

        order_discount = (TextView) view.findViewById(R.id.order_discount);
        order_discount_value = (TextView) view.findViewById(R.id.order_discount_value);
        // AdditionalDiscount is shown as the case discount, e.g. "2.50" gives a visible row
        // reading -$ followed by Utility.round of 2.5.
        BigDecimal bigDecimal = new BigDecimal(0);
        bigDecimal = bigDecimal.add(new BigDecimal(addOrderModel.AdditionalDiscount));
        BigDecimal couponDiscount = new BigDecimal(0);
        couponDiscount = couponDiscount.add(new BigDecimal((addOrderModel.CouponDiscountAmount)));


        if (bigDecimal.floatValue() > 0) {
            txtCaseDiscount.setText("-$" + Utility.round(bigDecimal.floatValue(), 2));

            caseDiscountLayout.setVisibility(View.VISIBLE);

        }
        else
        {
            caseDiscountLayout.setVisibility(View.GONE);
        }

        // Subtotal and tax are shown as received, without rounding, while delivery is parsed and
        // rounded. DeliveryCharges must be numeric or the parse throws.
        order_cost_value.setText("$" + addOrderModel.SubTotal);
        order_delivery_value.setText("$" + Utility.round(Float.parseFloat(addOrderModel.DeliveryCharges), 2));
         order_before_delivery_value.setText("$" + Utility.round((Float.parseFloat(addOrderModel.TotalOrderPrice) - bigDecimal.floatValue() - totalSavings),2));
        order_tax_value.setText("$" + addOrderModel.TotalTax);

        // The grand total adds TotalOrderPrice, TotalTax, the tip (0 when empty) and
        // DeliveryCharges, then subtracts the case discount, the coupon discount and totalSavings.
        // For example, 50 + 4 + 5 + 3 − 2 − 1 gives 59 when totalSavings is 0.
        order_total_value.setText("$" + Utility.round(Float.parseFloat(addOrderModel.TotalOrderPrice) + Float.parseFloat(addOrderModel.TotalTax) + (TextUtils.isEmpty(addOrderModel.TipsForDriver) ? 0f : Float.parseFloat(addOrderModel.TipsForDriver)) + Float.parseFloat(addOrderModel.DeliveryCharges) - bigDecimal.floatValue() - couponDiscount.floatValue() - totalSavings,2));


        // The tip text is set only when neither the global flag nor the tip is "0"; otherwise the
        // view keeps the text from its layout.
        if(!AppConstant.IsTipsForDriver.trim().toString().equalsIgnoreCase("0")&&!addOrderModel.TipsForDriver.trim().toString().equalsIgnoreCase("0"))
        {
            tips_driver.setText("$" + addOrderModel.TipsForDriver);

        }
        // Both savings strings must be numeric, because Float.parseFloat throws otherwise and
        // nothing in onCreateView catches it.
        clubSavings = Float.parseFloat(addOrderModel.ClubPriceSaving);
        saleSavings = Float.parseFloat(addOrderModel.OnSaleSaving);
        totalSavings = clubSavings + saleSavings;

        // Hidden here and shown again only by the coupon check at the end of this method.
        couponDiscountLayout.setVisibility(View.GONE);

        // Builds the tooltip text: two lines when both savings are positive and one line when only
        // one is. For example, club 1.5 and sale 0 give only the Club Savings line.
        if (clubSavings > 0 && saleSavings > 0) {
            savings = "Club Savings $ " + Utility.round(clubSavings, 2) + "\n" + "On-Sale Savings $ " + Utility.round(saleSavings, 2);
        } else if (clubSavings > 0) {
            savings = "Club Savings $ " + Utility.round(clubSavings, 2);
        } else if (saleSavings > 0) {
            savings = "On-Sale Savings $ " + Utility.round(saleSavings, 2);
        } else {
            savings = "";
        }


        // discount_item is both this savings row and the tooltip trigger below, so hiding it also
        // removes the way to open the tooltip.
        if (totalSavings > 0) {
            txtTotalSavings.setText("-$" + Utility.round(totalSavings, 2));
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

        // The tooltip is rebuilt on every tap with the current savings text and anchored under the
        // arrow1 view. It is modal and closes on any touch inside or outside.
        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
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
                                // The arrow turns back to 90 degrees on dismiss, undoing the 270
                                // set when the tooltip is shown.
                                arrow.setRotation(90f);
                            }
                        })
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                arrow.setRotation(270f);
                            }
                        })
                        .build();
                tooltip.show();

            }
        });

        view.findViewById(R.id.button_return_home_delivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared IsHomeClicked flag before navigating away.
                AppConstant.IsHomeClicked = true;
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

        ((TextView) view.findViewById(R.id.order_product_note_value)).setText("" + addOrderModel.OrderNote);

        ((ShoppingCartActivity) getActivity()).hideFooterBack();
        // Items are listed by OrderConfirmationAdapter over the singleton's cart list, so the list
        // shows what the cart holds at this point.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_product_list);

        OrderConfirmationAdapter orderConfirmationAdapter = new OrderConfirmationAdapter(shoppingCartList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderConfirmationAdapter);

        Log.d("Coupon Discount","-$" +  Utility.round(couponDiscount.floatValue(), 2));
        // The coupon row becomes visible only for a positive coupon amount such as "1.00". Zero or
        // a blank value (turned into "0" above) keeps it hidden.
        if (couponDiscount.floatValue() > 0) {
            txtCouponDiscount.setText("-$" + Utility.round(couponDiscount.floatValue(), 2));
            txtCouponDiscount.setVisibility(View.VISIBLE);
            couponDiscountLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            couponDiscountLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fetches the listener from the host again instead of relying on the field, then calls
     * onQunatityClear on every pause, including when the app goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();

        ShoppingCartActivity shoppingCartActivity = ((ShoppingCartActivity) getActivity());
        onShoppingCartAddListener = shoppingCartActivity.onShoppingCartAddListener;
        onShoppingCartAddListener.onQunatityClear();
    }

    /**
     * Only delegates to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Calls onQunatityClear, starts HomeActivity via Utility.gotoActivity with true and an empty
     * Bundle, then finishes the host. Finishing comes last so that getActivity() is still
     * available for the start call.
     */
    public void replace_remove_fragment(Fragment fragment) {

        onShoppingCartAddListener.onQunatityClear();
        Utility.gotoActivity(getActivity(), HomeActivity.class, true, new Bundle());
        getActivity().finish();
    }

    /**
     * Works on the host's header views, so the host layout must contain header_logo and page_name.
     * It sets the logo text, hides the logo, and shows page_name with the confirmation title.
     */
    public void setPageName() {
        TextView txt = (TextView) getActivity().findViewById(R.id.header_logo);
        txt.setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        TextView page_name = (TextView) getActivity().findViewById(R.id.page_name);
        page_name.setText(R.string.page_confirmation);
    }

}
