/*
 * Drives an expandable list of the user's past orders. Each group row shows an order's number,
 * status, total and date, and its single child shows the full detail: products, address, charges,
 * savings, and the cancel and reorder buttons. One extra group after the last order is a footer,
 * and binding it asks GetMoreData for the next page while isMoreItem is true. Cancelling sends a
 * request handled by resultParsing, which then re-requests the loaded orders and copies their new
 * status into listGroup. Reordering walks the order's products, merges their quantities with the
 * cart, fills the static syncAddedItemsModels and hashMap, and starts a synchronization request.
 */
package com.brisarix.Lukes.ViewOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.GetApi;
import com.brisarix.Lukes.LocationMap.LocationMap;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Managers.APIRequestParser;
import com.brisarix.Lukes.Managers.APIResponseParser;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.Model.SyncAddedItemsModel;
import com.brisarix.Lukes.Model.SynchronizationModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel;
import com.brisarix.Lukes.Model.ViewMyOrderModel.productCount;
import com.brisarix.Lukes.Projo.OrderCancelProjo;
import com.brisarix.Lukes.Projo.ProductCount;
import com.brisarix.Lukes.Projo.VieMyOrderProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Search.Child;
import com.brisarix.Lukes.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.Lukes.Utility.ResultParsing;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Group positions 0 to listGroup.size()-1 map to orders and position listGroup.size() is the
 * footer. Detail views are rebuilt on every call, while group views are recycled through
 * ViewHolder tags.
 */
public class AdapterExpandList extends BaseExpandableListAdapter {

    /**
     * Filled by each reorder click with one snapshot per product of the chosen order, and cleared
     * at the start of the next click. Being static, it is shared by every adapter instance and
     * outlives this one.
     */
    public static ArrayList<SyncAddedItemsModel> syncAddedItemsModels = new ArrayList<SyncAddedItemsModel>();
    /**
     * Same snapshots as syncAddedItemsModels, keyed by product id. If one order lists a product id
     * twice, the map keeps only the last snapshot while the list keeps both.
     */
    public static HashMap<String, SyncAddedItemsModel> hashMap = new HashMap<String, SyncAddedItemsModel>();
    /**
     * Marks the first product of a reorder pass, so addProductIDsQuantitys starts the joined
     * strings without a leading comma. It is reset to true on every reorder click.
     */
    boolean isFirstTime = true;
    String[] str = {"Abc", "Def", "ghui"};
    /**
     * When true, binding the footer group calls getMoreData.getData() to fetch another page.
     */
    boolean isMoreItem = false;
    /**
     * Scratch value for the product currently handled by the reorder loop, read by
     * getSyncAddItemsModel.
     */
    String ProductId = null;
    /**
     * Quantity for the current reorder product. checkWithCartQuantity may replace it with the
     * larger of the cart quantity and the ordered quantity.
     */
    String Quantity = null;
    /**
     * Cart index of the last product found in the cart, set only by checkWithCartQuantity. It is
     * not reset per product, so products not in the cart carry the last matched index, or 10001 if
     * nothing has matched.
     */
    int cartItemPos = 10001;
    /**
     * Result of the cart lookup for the current reorder product. It is set to false per click and
     * only re-evaluated when the cart has items.
     */
    boolean isInCart = false;
    /**
     * Group index of the most recent reorder click. It is static so it can be read through
     * getReOrderPos without an adapter instance.
     */
    static int reOrderPos;
    ArrayList<productCount> listGroup;
    /**
     * Told about expand and collapse events by onGroupExpanded and onGroupCollapsed.
     */
    OnExpendClickListener onExpendClickListener;
    /**
     * Handles both the cancel reply and the follow-up order-list reply, telling them apart by URL.
     */
    ResultParsing resultParsing;
    /**
     * Outcome of the last cancel request. It is held here until the refreshed order list arrives,
     * when it becomes the dialog title.
     */
    String title = null;
    /**
     * Server message from the last cancel reply, shown in the same dialog as title.
     */
    String message = null;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Number of groups currently expanded. onGroupCollapsed clamps it at zero, so it never goes
     * negative.
     */
    private int expended_item_count = 0;
    ProgressDialog dialog;
    /**
     * Overwritten with the group position each time a detail view is built, so it holds the last
     * one built.
     */
    int selectPos;
    /**
     * Store details used for the pickup address and for map directions.
     */
    ViewMyOrderModel model;
    LocationMap locationMap;
    /**
     * Holds the reorder button of the most recently built detail view only.
     */
    Button reorderButton;
    private Context context;
    private android.app.Activity activity;
    GetMoreData getMoreData;

    public static int getReOrderPos() {
        return reOrderPos;
    }

    public void setReOrderPos(int reOrderPos) {
        AdapterExpandList.reOrderPos = reOrderPos;
    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    /**
     * Stores the collaborators and builds a non-cancelable progress dialog. It also creates the
     * resultParsing callback, which chains a cancel reply into a list refresh: the result dialog
     * is only shown after the refresh arrives.
     */
    public AdapterExpandList(Context context, android.app.Activity activity, ArrayList<productCount> lit, ViewMyOrderModel model, OnExpendClickListener onExpendClickListener, LocationMap locationMap, GetMoreData getMoreData2) {
        this.context = context;
        dialog = new ProgressDialog(this.context);
        dialog.setCancelable(false);
        dialog.setTitle("Loading...");

        this.onExpendClickListener = onExpendClickListener;
        listGroup = lit;
        getMoreData = getMoreData2;
        this.model = model;
        this.locationMap = locationMap;
        this.activity = activity;
        resultParsing = new ResultParsing() {
            @Override
            public void processOutput(Object object, String URL) {
                // A builder is created for every reply, but only the order-list branch shows it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // Replies are routed by comparing the request URL with the known API URLs.
                if (URL.equals(GetApi.OrerCancelApi())) {
                    OrderCancelProjo model = APIResponseParser.parseOrderCancelReponse(object);
                    // The success flag picks the dialog title: "Success" when true, otherwise
                    // "Failed".
                    if (model.getIsSuccess()) {
                        title = "Success";
                    } else {
                        title = "Failed";
                    }
                    message = model.getMessage();
                    // Refresh the order list; the result dialog is shown once it arrives
                    makeCallToViewMyOrderAPI();
                } else if (URL.equals(GetApi.ViewMyOrderApi())) {
                    Gson gson = new Gson();
                    // The raw reply is turned to text with toString and parsed as JSON with Gson
                    // into the order-list shape.
                    VieMyOrderProjo viewMyOrderProjo = gson.fromJson(object.toString(), VieMyOrderProjo.class);
                    List<ProductCount> productCounts = viewMyOrderProjo.getProductCount();
                    // Entries are matched by position: reply entry i updates group i. Only the
                    // cancellable flag, status id and status text change; every other field of
                    // listGroup is kept. The refresh requests exactly listGroup.size() orders, so
                    // both lists should line up.
                    for (int i = 0; i < listGroup.size(); i++) {
                        ProductCount productCount1 = productCounts.get(i);
                        listGroup.get(i).setIsCancellable(productCount1.getIsCancellable());
                        listGroup.get(i).setOrderStatusId(productCount1.getOrderStatusId());
                        listGroup.get(i).setOrderStatus(productCount1.getOrderStatus());
                    }
                    // Redraws the rows, so the new status text and the cancel button's visibility
                    // take effect.
                    notifyDataSetChanged();
                    // The title and message were stored by the earlier cancel reply, so this
                    // dialog reports the cancel result once statuses are fresh.
                    alertDialog.setTitle(title);
                    alertDialog.setMessage(message);
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            }

        };
    }

    /**
     * Re-fetches the orders already loaded. When offline it only shows a toast, so the cancel
     * result dialog, which waits for this reply, is never shown.
     */
    private void makeCallToViewMyOrderAPI() {
        if (!Utility.isNetworkConnected(context)) {
            Toast.makeText(context, "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ViewMyOrderModel model = getViewMyOrderStatus();
            // No parser is registered here. The reply goes through whatever was last passed to
            // APIManager.setResultParsing; the cancel button registers resultParsing just before
            // the request that leads here.
            APIManager.getSharedInstance().makeRequestToServer(context, APIRequestParser.getViewMyOrderRequesttMap(model), "ViewMyOrderSucces", "ViewMyOrderError", false, GetApi.ViewMyOrderApi());
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getChildrenCount always returns 1, so the only child id ever asked for is 0.
        return childPosition;
    }

    @SuppressLint({"ClickableViewAccessibility", "Recycle", "SetTextI18n"})
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        convertView = infalInflater.inflate(R.layout.inflater_view_detail_child, null);

        final Child child = (Child) getChild(groupPosition, childPosition);

        TextView Order_tag = (TextView) convertView.findViewById(R.id.Order_tag);
        TextView order_summary_label = (TextView) convertView.findViewById(R.id.order_summary_label);
        TextView order_address_label = (TextView) convertView.findViewById(R.id.order_address_label);
        TextView order_payment_label = (TextView) convertView.findViewById(R.id.order_payment_label);
        Order_tag.setTextColor(AppConstant.themeColor_parsed);
        order_address_label.setTextColor(AppConstant.themeColor_parsed);
        order_payment_label.setTextColor(AppConstant.themeColor_parsed);

        order_summary_label.setTextColor(AppConstant.themeColor_parsed);
        Utility.setDrawable(context, R.drawable.reorder, AppConstant.mainTextColor);
        Utility.setDrawable(context, R.drawable.shopping, AppConstant.mainTextColor);

        final ImageView image_map = (ImageView) convertView.findViewById(R.id.image_map);
        // The location icon is tinted with the app's icon colour before it is shown.
        image_map.setImageDrawable(Utility.setDrawable(context, R.drawable.icon_location, AppConstant.iconColor));
        image_map.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens directions to the store coordinates, and does nothing when no store model
                // was given.
                if (model != null)
                    locationMap.showDirectionDialog(activity, "", "", model.StoreLatitude, model.StoreLongitude);
            }
        });
        ListView productList = (ListView) convertView.findViewById(R.id.order_product_list);
        // The order's products are shown in a nested list with their own adapter.
        productList.setAdapter(new AdapterViewOrderDetailChild(context, listGroup.get(groupPosition).productOrderList));

        // The nested list is given a fixed height of 45dp per product, so every row fits without
        // inner scrolling. For example, 3 products give 135dp, converted to pixels by
        // Utility.dpToPx.
        productList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dpToPx((listGroup.get(groupPosition).productOrderList.size() * 45), context)));


        TextView order_status_label = (TextView) convertView.findViewById(R.id.order_status_label);
        TextView order_status_value = (TextView) convertView.findViewById(R.id.order_status_value);
        TextView order_confirmation_label = (TextView) convertView.findViewById(R.id.order_confirmation_label);
        TextView order_confirmation_value = (TextView) convertView.findViewById(R.id.order_confirmation_value);
        TextView order_address_value = (TextView) convertView.findViewById(R.id.order_address_value);
        TextView order_cost_value = (TextView) convertView.findViewById(R.id.order_cost_value);
        TextView discount_value = (TextView) convertView.findViewById(R.id.discount_value);
        TextView couponLabel = (TextView) convertView.findViewById(R.id.order_coupon_label);
        TextView order_discount_label = (TextView) convertView.findViewById(R.id.order_discount_label);
        TextView order_delivery_charge_label = (TextView) convertView.findViewById(R.id.order_delivery_charge_label);
        TextView order_before_tax_label = (TextView) convertView.findViewById(R.id.order_before_tax_label);
        TextView order_delivery_charge_value = (TextView) convertView.findViewById(R.id.order_delivery_charge_value);
        TextView order_before_tax_value = (TextView) convertView.findViewById(R.id.order_before_tax_value);
        TextView order_tax_value = (TextView) convertView.findViewById(R.id.order_tax_value);

        TextView tip_value = (TextView) convertView.findViewById(R.id.tips);
        TextView tips_text = (TextView) convertView.findViewById(R.id.tips_text);

        TextView order_total_value = (TextView) convertView.findViewById(R.id.order_total_value);
        TextView order_note_value = (TextView) convertView.findViewById(R.id.order_note_value);

        TextView order_discount_value = (TextView) convertView.findViewById(R.id.order_discount_value);

        LinearLayout saleLayout = (LinearLayout) convertView.findViewById(R.id.sale_layout);
        LinearLayout clubLayout = (LinearLayout) convertView.findViewById(R.id.club_layout);

        TextView saleDiscountValue = (TextView) convertView.findViewById(R.id.sale_discount_value);
        TextView clubDiscountValue = (TextView) convertView.findViewById(R.id.club_discount_value);

        // A blank coupon amount is rewritten as "0" in the model itself, so the parse below
        // succeeds and later reads of this group also see "0".
        if (listGroup.get(groupPosition).getCouponDiscountAmount().trim().length() == 0) {
            listGroup.get(groupPosition).setCouponDiscountAmount("0");
        }

        // A blank additional discount is normalised to "0" in the model in the same way.
        if (listGroup.get(groupPosition).getAdditionalDiscount().trim().length() == 0) {
            listGroup.get(groupPosition).setAdditionalDiscount("0");
        }

        // Adds the coupon and additional discounts. For example, "2.50" and "1.00" give 3.5. The
        // text set below is later overwritten with the additional-discount text, so only the
        // hiding decision made here lasts.
        float discount = Float.parseFloat(listGroup.get(groupPosition).getCouponDiscountAmount());
        discount = discount + Float.parseFloat(listGroup.get(groupPosition).getAdditionalDiscount());

        if (discount > 0) {
            order_discount_value.setText("$" + Utility.round(discount, 2));
        } else {
            order_discount_label.setVisibility(View.GONE);
            order_discount_value.setVisibility(View.GONE);
        }

        // Delivery charge has no blank guard: a blank or non-numeric value makes Float.parseFloat
        // throw out of getChildView.
        order_delivery_charge_value.setText("$" + String.valueOf(Utility.round(Float.parseFloat(listGroup.get(groupPosition).getDeliveryCharges()), 2)));

        final LinearLayout totalSavingsLayout = (LinearLayout) convertView.findViewById(R.id.discount_item);

        LinearLayout clubLayout2 = (LinearLayout) convertView.findViewById(R.id.club_layout);
        LinearLayout saleLayout3 = (LinearLayout) convertView.findViewById(R.id.sale_layout);
        LinearLayout couponDiscountLayout = (LinearLayout) convertView.findViewById(R.id.coupon_discount_layout);
        LinearLayout caseDiscountLayout = (LinearLayout) convertView.findViewById(R.id.case_discount_layout);

        final View dropView = convertView.findViewById(R.id.drop_view);
        final RelativeLayout discountLayout = (RelativeLayout) convertView.findViewById(R.id.discount_layout);
        final ImageView upArrow = (ImageView) convertView.findViewById(R.id.up_arrow);
        final ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
        // Same view id as order_discount_value, so both variables update one TextView.
        final TextView caseDiscTxtView = (TextView) convertView.findViewById(R.id.order_discount_value);
        final TextView couponDiscTxtView = (TextView) convertView.findViewById(R.id.order_coupon_value);


        // Unpaid orders hide the delivery charge, confirmation and payment rows, and paid orders
        // show them. The pickup/delivery branch further down sets the delivery charge visibility
        // again and wins.
        if (!listGroup.get(groupPosition).getPaymentStatus().equalsIgnoreCase("Paid")) {
            order_delivery_charge_label.setVisibility(View.GONE);
            order_delivery_charge_value.setVisibility(View.GONE);
            order_confirmation_value.setVisibility(View.GONE);
            order_confirmation_label.setVisibility(View.GONE);
            order_payment_label.setVisibility(View.GONE);
        } else {
            order_payment_label.setVisibility(View.VISIBLE);

            order_delivery_charge_label.setVisibility(View.VISIBLE);
            order_delivery_charge_value.setVisibility(View.VISIBLE);
            order_before_tax_label.setVisibility(View.VISIBLE);
            order_before_tax_value.setVisibility(View.VISIBLE);
            order_confirmation_value.setVisibility(View.VISIBLE);
            order_confirmation_label.setVisibility(View.VISIBLE);
        }

        Button cancelOrderButton = (Button) convertView.findViewById(R.id.cancelorder);
        // The old background is cleared before the theme-tinted button drawable is applied.
        cancelOrderButton.setBackgroundResource(0);
        cancelOrderButton.setBackgroundDrawable(Utility.setXmlDrawable(context, R.drawable.button,
                R.id.button_shape_solid, AppConstant.themeColor_parsed));
        cancelOrderButton.setTextColor(AppConstant.mainTextColor_parsed);
        cancelOrderButton.setPadding(5, 5, 5, 5);
        cancelOrderButton.setAnimation(null);
        selectPos = groupPosition;
        cancelOrderButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirmation dialog. The positive button, labelled "Cancel", sends the
                // cancellation, and "Don't Cancel" only dismisses.
                new android.app.AlertDialog.Builder(context).setTitle("Confirm").setMessage("Are you sure  to cancel this order?").setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        APIManager.getSharedInstance();
                        // resultParsing is registered with APIManager before sending.
                        // processOutput then recognises the cancel reply by its URL.
                        APIManager.setResultParsing(resultParsing);
                        // The request is built from the whole order entry of this group.
                        APIManager.getSharedInstance().makeRequestToServer(context, APIRequestParser.getorderCancelRequestMap(listGroup.get(groupPosition)), "onOderCancelAPISuccess", "onOderCancelAPIError", false, GetApi.OrerCancelApi());
                    }
                }).setNegativeButton("Don't Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        reorderButton = (Button) convertView.findViewById(R.id.reorder);
        reorderButton.setBackgroundResource(0);
        reorderButton.setBackgroundDrawable(Utility.setXmlDrawable(context, R.drawable.button,
                R.id.button_shape_solid, AppConstant.themeColor_parsed));
        reorderButton.setTextColor(AppConstant.mainTextColor_parsed);
        reorderButton.setPadding(5, 5, 20, 5);
        reorderButton.setOnClickListener(new OnClickListener() {
            // Joined product ids and quantities for one reorder pass. They live on this listener,
            // so each detail view's button keeps its own copy.
            String ProductIds = "";
            String ProductQuantities = "";

            @Override
            public void onClick(View v) {
                // Logs a "ReOrder" analytics event with an empty bundle.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("ReOrder", bundle);

                // Shared reorder state is cleared first, so the list, the map and the joined
                // strings reflect only this click's order.
                hashMap.clear();
                ProductIds = null;
                ProductQuantities = null;
                isFirstTime = true;
                setReOrderPos(groupPosition);
                int Size = 0;
                isInCart = false;
                ArrayList<productCount.ProductOrder> productOrders = listGroup.get(groupPosition).productOrderList;
                syncAddedItemsModels.clear();
                // For each product, its id and quantity go into the shared fields. When the cart
                // is not empty, a cart match may raise Quantity and is counted in Size. Every
                // product is then appended, whether or not it was found in the cart.
                for (int i = 0; i < productOrders.size(); i++) {
                    productCount.ProductOrder order = productOrders.get(i);
                    ProductId = order.getProductId();
                    Quantity = order.getQuantity();
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
                        ProductId = order.getProductId();
                        Quantity = order.getQuantity();
                    } else {
                        isInCart = checkProductIsInCart(order.getProductId(), Integer.parseInt(order.getQuantity()));
                        if (!isInCart) {
                            ProductId = order.getProductId();
                            Quantity = order.getQuantity();
                        } else {
                            Size++;
                        }
                    }
                    addProductIDsQuantitys(ProductId, Quantity);
                }
                // Synchronizes only when at least one id was collected. For an order with no
                // products, ProductIds stays null and no request is sent.
                if (!TextUtils.isEmpty(ProductIds)) {
                    SynchronizationModel model = getSynchronizationStatus();
                    // Starts the synchronization for this screen using the activity and the model
                    // built from the joined strings.
                    APIManager.getSharedInstance().makeSynchronizationAPIRequest(activity, model, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
                }
            }

            // Appends one product to the comma-joined strings. For example, A with quantity 2 then
            // B with quantity 1 give "A,B" and "2,1". The list and the map each receive their own
            // snapshot of the shared fields.
            private void addProductIDsQuantitys(String ProductId, String Quantity) {
                if (isFirstTime) {
                    ProductIds = ProductId;
                    ProductQuantities = Quantity + "";
                    isFirstTime = false;
                } else {
                    ProductIds = ProductIds + "," + ProductId;
                    ProductQuantities = ProductQuantities + "," + Quantity;

                }
                syncAddedItemsModels.add(getSyncAddItemsModel());
                hashMap.put(ProductId, getSyncAddItemsModel());

            }

            // Returns true at the first cart entry whose first listed product id matches, ignoring
            // case. Each cart entry is checked under the beer key, otherwise the deal key,
            // otherwise the fav key. A match also updates Quantity and cartItemPos through
            // checkWithCartQuantity.
            private boolean checkProductIsInCart(String productId, int qunatity) {
                ShoppingItemSingleton itemSingleton = ShoppingItemSingleton.getInstance();
                for (int i = 0; i < itemSingleton.shoppingCartList.size(); i++) {
                    if (itemSingleton.shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_beer))) {
                        ProductModel model = itemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_beer));
                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), qunatity, i);
                            return true;
                        }

                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_deal))) {
                        ProductModel model = itemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_deal));
                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), qunatity, i);
                            return true;
                        }

                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_fav))) {
                        ProductModel model = itemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_fav));

                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), qunatity, i);
                            return true;
                        }

                    }
                }
                return false;
            }

            private SynchronizationModel getSynchronizationStatus() {
                // A new random id is created for every synchronization and stored globally in
                // AppConstant.USER_GUID.
                AppConstant.USER_GUID = UUID.randomUUID().toString();
                SynchronizationModel model = new SynchronizationModel();
                model.StoreId = AppConstant.StoreId;
                model.ProductIds = ProductIds;
                model.UniqueId = AppConstant.USER_GUID;
                model.ProductQuantities = ProductQuantities;
                return model;
            }
        });
        // The cancel button is shown only when the flag is exactly "1".
        if (listGroup.get(groupPosition).getIsCancellable().equals("1")) {
            cancelOrderButton.setVisibility(View.VISIBLE);

        } else {
            cancelOrderButton.setVisibility(View.GONE);

        }
        // The tip row is decided again further down by the "0.00" check, which overrides this one.
        if (listGroup.get(groupPosition).getTipsForDriver().equals("0")) {
            tip_value.setVisibility(View.GONE);
            tips_text.setVisibility(View.GONE);
        } else {
            tip_value.setVisibility(View.VISIBLE);
            tips_text.setVisibility(View.VISIBLE);
        }


        if (listGroup != null && listGroup.get(groupPosition).getPaymentStatus().length() > 0) {
        }


        // A blank confirmation number shows "Not Found" and hides the status row. Any other value
        // shows the status as "Paid".
        String paymentStatus = listGroup.get(groupPosition).getConfirmationNo();

        if (paymentStatus.equalsIgnoreCase("")) {
            paymentStatus = "Not Found";
            order_status_label.setVisibility(View.GONE);
            order_status_value.setVisibility(View.GONE);
        } else {
            order_status_label.setVisibility(View.VISIBLE);
            order_status_value.setVisibility(View.VISIBLE);
            order_status_value.setText("Paid");

        }
        order_confirmation_value.setText(" " + paymentStatus);

        String orderAddress = "";
        // For pickup orders ("1"), the store address from the model is shown, the map icon is
        // enabled, and the delivery charge is hidden.
        if (listGroup.get(groupPosition).getIsPickUp().equalsIgnoreCase("1")) {
            order_address_label.setText("Pick Up Address");
            orderAddress = model.StoreAddress + "\n";
            orderAddress = orderAddress.concat(model.StoreCity + ", ");
            orderAddress = orderAddress.concat(model.StoreStateName + " ");
            orderAddress = orderAddress.concat(model.StoreZip + "");
            image_map.setVisibility(View.VISIBLE);
            order_delivery_charge_label.setVisibility(View.GONE);
            order_delivery_charge_value.setVisibility(View.GONE);
        } else {
            order_address_label.setText("Delivery Address");
            // Name, contact and address come from the first product entry, so a delivery order
            // needs at least one product line.
            String Fname = listGroup.get(groupPosition).productOrderList.get(0).getFname();
            String Lname = listGroup.get(groupPosition).productOrderList.get(0).getLname();
            String Contact = listGroup.get(groupPosition).productOrderList.get(0).getContact();
            if (!Fname.equalsIgnoreCase("")) {
                // Capitalises only the first letter, so "john" becomes "John ".
                orderAddress = orderAddress.concat(Fname.substring(0, 1).toUpperCase() + Fname.substring(1, Fname.length()) + " ");
            }
            if (!Lname.equalsIgnoreCase("")) {
                orderAddress = orderAddress.concat(Lname.substring(0, 1).toUpperCase() + Lname.substring(1, Lname.length()) + "\n");
            }
            orderAddress = orderAddress.concat(listGroup.get(groupPosition).productOrderList.get(0).getAddress());
            // The second address line is added only when it is not empty.
            if (listGroup.get(groupPosition).productOrderList.get(0).getAddress2().toString().length() > 0) {
                orderAddress = orderAddress.concat(", " + listGroup.get(groupPosition).productOrderList.get(0).getAddress2());
            }
            orderAddress = orderAddress.concat("\n" + listGroup.get(groupPosition).productOrderList.get(0).getCity() + ", ");
            orderAddress = orderAddress.concat(listGroup.get(groupPosition).productOrderList.get(0).getState() + " ");
            orderAddress = orderAddress.concat(listGroup.get(groupPosition).productOrderList.get(0).getZipCode() + "");
            if (!Contact.equalsIgnoreCase("")) {
                // The phone number is formatted by Utility before it is appended.
                orderAddress = orderAddress.concat("\nPhone: " + Utility.formatPhoneNumber(Contact));
            }
            image_map.setVisibility(View.GONE);
            order_delivery_charge_label.setVisibility(View.VISIBLE);
            order_delivery_charge_value.setVisibility(View.VISIBLE);
        }


        String clubSavingsTxt = listGroup.get(groupPosition).getClubPriceSaving();
        String saleSavingsTxt = listGroup.get(groupPosition).getOnsaleSaving();
        String couponDiscTxt = listGroup.get(groupPosition).getCouponDiscountAmount();
        String caseDiscTxt = listGroup.get(groupPosition).getAdditionalDiscount();

        float totalSaving = 0;
        float clubSavings = 0, saleSavings = 0, couponDisc = 0, caseDisc = 0;

        // Blank or null texts leave their savings at 0. A bad number stops parsing at that field,
        // and because totalSaving is assigned last it stays 0. For example, club "1.50" with sale
        // "abc" gives clubSavings 1.5 but totalSaving 0.
        try {
            if (clubSavingsTxt != null && !TextUtils.isEmpty(clubSavingsTxt)) {
                clubSavings = Float.parseFloat(clubSavingsTxt);
            }
            if (saleSavingsTxt != null && !TextUtils.isEmpty(saleSavingsTxt)) {
                saleSavings = Float.parseFloat(saleSavingsTxt);
            }
            if (couponDiscTxt != null && !TextUtils.isEmpty(couponDiscTxt)) {
                couponDisc = Float.parseFloat(couponDiscTxt);
            }
            if (caseDiscTxt != null && !TextUtils.isEmpty(caseDiscTxt)) {
                caseDisc = Float.parseFloat(caseDiscTxt);
            }

            // Total savings counts only club and sale savings. Coupon and case discounts are shown
            // in their own rows.
            totalSaving = clubSavings + saleSavings;

        } catch (NumberFormatException ex) {
        }

        String savings = "";

        // Builds the tooltip text, with one line per positive saving, formatted as US currency.
        if (clubSavings > 0 && saleSavings > 0) {
            savings = "Club Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(clubSavings) + "\nOn-Sale Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(saleSavings);
        } else if (clubSavings > 0) {
            savings = "Club Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(clubSavings);
        } else if (saleSavings > 0) {
            savings = "On-Sale Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(saleSavings);
        }

        // The savings row appears only when club plus sale savings is above 0.
        if (totalSaving > 0) {
            totalSavingsLayout.setVisibility(View.VISIBLE);
        } else {
            totalSavingsLayout.setVisibility(View.GONE);
        }

        final String savingsText = savings;
        totalSavingsLayout.setOnClickListener(new OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Modal tooltip anchored to the arrow inside the tapped row. Any touch inside or
                // outside dismisses it.
                final SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                        .anchorView(view.findViewById(R.id.arrow1))
                        .text(savingsText)
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)

                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .contentView(R.layout.tootltip_custom, R.id.tv_text)
                        .backgroundColor(Color.WHITE)
                        .arrowColor(Color.WHITE)
                        .modal(true)
                        .build();
                tooltip.show();
            }
        });
        order_address_value.setText("" + orderAddress);
        order_cost_value.setText(" $" + listGroup.get(groupPosition).getSubTotal());
        couponDiscTxtView.setText(" $" + listGroup.get(groupPosition).getCouponDiscountAmount());
        order_discount_value.setText(" $" + listGroup.get(groupPosition).getAdditionalDiscount());

        // Shown as a negative amount. For example, 3.25 becomes "-$3.25".
        discount_value.setText("-" + NumberFormat.getCurrencyInstance(Locale.US).format(totalSaving));

        // Before-tax amount is subtotal minus club, sale and case discounts, without the coupon.
        // For example, 50 - 3 - 2 gives 45, rounded to two places.
        order_before_tax_value.setText(" $" + Utility.round(Float.parseFloat(listGroup.get(groupPosition).getSubTotal()) - totalSaving - caseDisc, 2));

        order_tax_value.setText(" $" + listGroup.get(groupPosition).getTax());

        // A tip of exactly "0.00" hides the tip row. Any other text is shown with a "$" prefix.
        if (listGroup.get(groupPosition).getTipsForDriver().equals("0.00")) {
            tips_text.setVisibility(View.GONE);
            tip_value.setVisibility(View.GONE);

        } else {
            tips_text.setVisibility(View.VISIBLE);
            tip_value.setVisibility(View.VISIBLE);
            tip_value.setText("$" + listGroup.get(groupPosition).getTipsForDriver());
        }

        order_total_value.setText(" $" + listGroup.get(groupPosition).getOrderTotal());
        order_note_value.setText(" " + listGroup.get(groupPosition).getOrderNote());

        // A positive case discount shows its row and replaces the shared discount view's text with
        // the raw value after " -$".
        if (caseDisc > 0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            caseDiscTxtView.setText(" -$" + caseDiscTxt);
        } else {
            caseDiscountLayout.setVisibility(View.GONE);
        }

        // A positive coupon discount shows its row with the raw value after " -$".
        if (couponDisc > 0) {
            couponDiscountLayout.setVisibility(View.VISIBLE);
            couponDiscTxtView.setText(" -$" + couponDiscTxt);
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Snapshots the shared reorder fields as they are right now. It is called twice per product,
     * so the list and the map get separate, equal objects.
     */
    protected SyncAddedItemsModel getSyncAddItemsModel() {
        SyncAddedItemsModel model = new SyncAddedItemsModel();
        model.ProductId = ProductId;
        model.Quantity = Quantity;
        model.cartItemPos = cartItemPos;
        model.isInCart = isInCart;
        return model;
    }

    /**
     * Keeps the larger quantity. For example, cart 3 with order 2 gives "3", and cart 1 with order
     * 4 gives "4". It also records the matched cart index.
     */
    protected void checkWithCartQuantity(int cartQuntity, int quantity, int pos) {
        if (cartQuntity >= quantity) {
            Quantity = cartQuntity + "";
        } else {
            Quantity = quantity + "";
        }
        cartItemPos = pos;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child: its detail panel.
        return 1;
    }

    public ArrayList<productCount> getModel() {
        return listGroup;
    }

    /**
     * Swaps the backing list without notifying the list view.
     */
    public void setModel(ArrayList<productCount> listGroup) {
        this.listGroup = listGroup;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    // One extra group at the end acts as the "load more" footer
    @Override
    public int getGroupCount() {
        return listGroup.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The count is never below 0 before this increment, so the listener is told true on every
     * expand.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        expended_item_count++;
        if (expended_item_count > 0) {
            onExpendClickListener.onItemClick(groupPosition, true);
        }
    }

    /**
     * The listener hears false only when the last open group closes. For example, with two groups
     * open, closing one leaves the count at 1 and sends nothing.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        expended_item_count--;

        if (expended_item_count <= 0) {
            expended_item_count = 0;
            onExpendClickListener.onItemClick(groupPosition, false);
        }
    }

    @SuppressLint("Recycle")
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.inflater_view_detail_group, null);
            setHolderObj(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isMoreItem && groupPosition == listGroup.size()) {
            holder.parent.setVisibility(View.GONE);
            holder.expend.setVisibility(View.GONE);
            getMoreData.getData();
        } else if (!isMoreItem && groupPosition == listGroup.size()) {
            holder.parent.setVisibility(View.GONE);
            holder.expend.setVisibility(View.GONE);
        } else {
            holder.parent.setVisibility(View.VISIBLE);
            holder.expend.setVisibility(View.VISIBLE);
            setData(isExpanded, holder, groupPosition, parent);
        }
        return convertView;
    }

    /**
     * Fills a group row. The icon shows icon_plus when expanded and cross when collapsed. Tapping
     * it collapses, or expands with animation on API 14 and above.
     */
    private void setData(final boolean isExpanded, final ViewHolder holder, final int groupPosition, final ViewGroup parent) {
        Utility.setDrawable(context, R.drawable.icon_plus, "#F11B2E");
        Utility.setDrawable(context, R.drawable.cross, AppConstant.iconColor);
        if (isExpanded) {
            holder.expend.setImageResource(R.drawable.icon_plus);
        } else {
            holder.expend.setImageResource(R.drawable.cross);
        }

        holder.expend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                    holder.expend.setImageResource(R.drawable.cross);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        ((ExpandableListView) parent).expandGroup(groupPosition, true);
                    }

                    holder.expend.setImageResource(R.drawable.icon_plus);
                }
            }
        });


        holder.order_number.setText(listGroup.get(groupPosition).getOrderNo());
        holder.order_status.setText(listGroup.get(groupPosition).getOrderStatus());
        holder.order_rate.setText("$" + listGroup.get(groupPosition).getOrderTotal());
        // The device-locale date text is split on spaces, and its first two words are joined with
        // " | ". For example, "x y z" shows "x | y". A result with fewer than two words would
        // throw.
        StringBuilder str = new StringBuilder(Utility.getDateTimeInDeviceLocale(listGroup.get(groupPosition)
                .getOrderDateTime()));

        String[] words = str.toString().split(" ");
        words[0] = words[0].toString();
        words[1] = words[1].toString();
        holder.order_date_time.setText(words[0] + " | " + words[1]);
    }

    /**
     * Looks up the row's views once per inflated row and colours the order number with the theme
     * colour.
     */
    private void setHolderObj(ViewHolder holder, View convertView) {
        holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
        holder.order_number.setTextColor(AppConstant.themeColor_parsed);
        holder.order_status = (TextView) convertView.findViewById(R.id.order_status);
        holder.order_rate = (TextView) convertView.findViewById(R.id.order_rate);
        holder.order_date_time = (TextView) convertView.findViewById(R.id.order_date_time);
        holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
        holder.expend = (ImageView) convertView.findViewById(R.id.group_indicator);
    }

    /**
     * Returns the store model passed to the constructor.
     */
    public ViewMyOrderModel getData() {
        return model;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, so they stay stable only while the list is not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views, stored as the row's tag.
     */
    private class ViewHolder {
        TextView order_number;
        TextView order_status;
        TextView order_rate;
        TextView order_date_time;
        LinearLayout parent;
        ImageView expend;
    }

    /**
     * Called when the footer is bound and more orders are available, to load the next page.
     */
    public interface GetMoreData {
        void getData();
    }

    /**
     * Requests page 1 with a page size equal to the orders already loaded. For example, 25 loaded
     * orders send PageSize "25" and PageNumber "1", so every shown order comes back in one reply.
     */
    private ViewMyOrderModel getViewMyOrderStatus() {
        ViewMyOrderModel model = new ViewMyOrderModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = listGroup.size() + "";
        model.PageNumber = "1";
        model.UserId = AppConstant.UserId;
        return model;
    }

}
