/*
 * Backs an expandable list of a user's past orders. Each order is a group row showing number,
 * status, total and date, and its one child is a detail panel with products, address, charges, a
 * savings tooltip and buttons to cancel or reorder. One extra group past the last order fires
 * GetMoreData when isMoreItem is set. Cancelling registers this adapter's ResultParsing with
 * APIManager; processOutput then refetches the loaded orders and shows the stored result. Reorder
 * fills the static syncAddedItemsModels and hashMap through the shared ProductId, Quantity,
 * cartItemPos and isInCart fields before sending a synchronization request.
 */
package com.brisarix.BottleCapp.ViewOrder;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.GetApi;
import com.brisarix.BottleCapp.LocationMap.LocationMap;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Managers.APIRequestParser;
import com.brisarix.BottleCapp.Managers.APIResponseParser;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.SyncAddedItemsModel;
import com.brisarix.BottleCapp.Model.SynchronizationModel;
import com.brisarix.BottleCapp.Model.ViewMyOrderModel;
import com.brisarix.BottleCapp.Projo.OrderCancelProjo;
import com.brisarix.BottleCapp.Projo.ProductCount;
import com.brisarix.BottleCapp.Projo.VieMyOrderProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.ResultParsing;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AdapterExpandList extends BaseExpandableListAdapter {
    /**
     * Static, so it is shared by every adapter instance. It is cleared at the start of each
     * reorder click and then gets one entry per product of the chosen order.
     */
    public static ArrayList<SyncAddedItemsModel> syncAddedItemsModels = new ArrayList<>();
    /**
     * Static map keyed by product id, filled alongside syncAddedItemsModels. If an order repeats a
     * product id, the later entry replaces the earlier one.
     */
    public static HashMap<String, SyncAddedItemsModel> hashMap = new HashMap<>();
    /**
     * Static, so the value written through the instance setter is seen by every adapter and by the
     * static getter.
     */
    static int reOrderPos;
    FirebaseAnalytics mFirebaseAnalytics;
    Button reimg;
    /**
     * Decides whether addProductIDsQuantitys starts the comma-joined id and quantity strings or
     * appends to them. Each reorder click sets it back to true.
     */
    boolean isFirstTime = true;
    String[] str = {"Abc", "Def", "ghui"};
    /**
     * When true, binding the extra trailing group row asks GetMoreData for the next page.
     */
    boolean isMoreItem = false;
    /**
     * ProductId, Quantity, cartItemPos and isInCart are scratch state for the reorder loop.
     * getSyncAddItemsModel copies them into each SyncAddedItemsModel, and checkWithCartQuantity
     * overwrites Quantity and cartItemPos when a product is already in the cart.
     */
    String ProductId = null;
    String Quantity = null;
    /**
     * Only checkWithCartQuantity writes this cart index. A product with no cart match therefore
     * carries whatever index was set last, or 10001 before any match.
     */
    int cartItemPos = 10001;
    boolean isInCart = false;
    /**
     * title and message come from the cancel response. They are shown only after the follow-up
     * view-order response has updated the list.
     */
    String title = null;
    String message = null;
    OnExpendClickListener onExpendClickListener;
    ArrayList<ViewMyOrderModel.productCount> listGroup;
    GetMoreData getMoreData;
    ViewMyOrderModel model;
    /**
     * Position of the order whose cancel or reorder button was last touched. getChildView also
     * sets it on every bind.
     */
    int selectPos;
    ResultParsing resultParsing;
    LocationMap locationMap;
    private Context context;
    private Activity activity;
    /**
     * Number of groups currently expanded. It drives when the listener hears about an expansion or
     * a full collapse.
     */
    private int expended_item_count = 0;
    ProgressDialog dialog;

    /**
     * The adapter keeps the caller's listGroup reference, not a copy, so status updates in
     * processOutput change the caller's list too.
     */
    public AdapterExpandList(final Context context, Activity activity, ArrayList<ViewMyOrderModel.productCount> listGroup, ViewMyOrderModel model, OnExpendClickListener onExpendClickListener, LocationMap locationMap, GetMoreData getMoreData) {
        this.context = context;
        this.dialog = new ProgressDialog(context);
        this.dialog.setCancelable(false);
        this.dialog.setTitle("Loading...");
        this.onExpendClickListener = onExpendClickListener;
        this.listGroup = listGroup;
        this.getMoreData = getMoreData;
        this.model = model;
        this.locationMap = locationMap;
        this.activity = activity;
        // Handles results by comparing the URL with the known endpoints. A cancel result records
        // the dialog text and starts a refresh. A view-order result copies the fresh status into
        // listGroup and then shows that text.
        resultParsing = new ResultParsing() {
            @Override
            public void processOutput(Object output, String URL) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // The cancel result is not shown yet. makeCallToViewMyOrderAPI runs first, so the
                // dialog appears only after the statuses are refreshed.
                if (URL.equals(GetApi.OrerCancelApi())) {
                    OrderCancelProjo model = APIResponseParser.parseOrderCancelReponse(output);
                    if (model.getIsSuccess()) {
                        title = "Success";
                    } else {
                        title = "Failed";
                    }
                    message = model.getMessage();
                    makeCallToViewMyOrderAPI();
                } else if (URL.equals(GetApi.ViewMyOrderApi())) {
                    Gson gson = new Gson();
                    VieMyOrderProjo viewMyOrderProjo = gson.fromJson(output.toString(), VieMyOrderProjo.class);
                    List<ProductCount> productCounts = viewMyOrderProjo.getProductCount();
                    // Response entries are matched to groups by index. This relies on the refresh
                    // asking for page 1 with a page size equal to listGroup.size(), so the
                    // response lists the same orders in the same order.
                    for (int i = 0; i < AdapterExpandList.this.listGroup.size(); i++) {
                        ProductCount productCount = productCounts.get(i);
                        // Only cancellability, status id and status text are copied. The cancel
                        // button visibility and the group status label read these on the next
                        // bind.
                        AdapterExpandList.this.listGroup.get(i).setIsCancellable(productCount.getIsCancellable());
                        AdapterExpandList.this.listGroup.get(i).setOrderStatusId(productCount.getOrderStatusId());
                        AdapterExpandList.this.listGroup.get(i).setOrderStatus(productCount.getOrderStatus());
                    }
                    // Redraws the rows so a cancelled order loses its cancel button and shows its
                    // new status before the dialog opens.
                    notifyDataSetChanged();
                    alertDialog.setTitle(title);
                    alertDialog.setMessage(message);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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

    public static int getReOrderPos() {
        return reOrderPos;
    }

    /**
     * Instance method writing a static field. The position is global to all adapters, not per
     * instance.
     */
    public void setReOrderPos(int reOrderPos) {
        this.reOrderPos = reOrderPos;
    }

    public boolean isMoreItem() {
        return isMoreItem;
    }

    public void setMoreItem(boolean moreItem) {
        isMoreItem = moreItem;
    }

    /**
     * Shows a toast and sends nothing when offline. Otherwise it requests the orders already
     * loaded, using the page built by getViewMyOrderStatus.
     */
    private void makeCallToViewMyOrderAPI() {
        boolean isNetworkConnected = Utility.isNetworkConnected(context);
        if (!isNetworkConnected) {
            Toast.makeText(context, "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ViewMyOrderModel dataModel = getViewMyOrderStatus();
            APIManager.getSharedInstance().makeRequestToServer(context, APIRequestParser.getViewMyOrderRequesttMap(dataModel), "ViewMyOrderSucces", "ViewMyOrderError", false, GetApi.ViewMyOrderApi());
        }
    }

    /**
     * Returns null. getChildView reads everything from listGroup by group position, so child
     * objects are not needed.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has exactly one child, so the child position alone is unique within its
        // group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A fresh layout is inflated on every call and any recycled convertView is ignored. Every
        // bind therefore creates new views and new click listeners.
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(
                R.layout.inflater_view_detail_child, null);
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

        ImageView image_map = (ImageView) convertView.findViewById(R.id.image_map);
        image_map.setImageDrawable(Utility.setDrawable(context, R.drawable.icon_location, AppConstant.iconColor));
        // Opens directions to the store coordinates of the shared model. If the model is null,
        // nothing happens.
        image_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    locationMap.showDirectionDialog(activity, "", "", model.StoreLatitude, model.StoreLongitude);
                }
            }
        });
        ListView order_product_list = (ListView) convertView.findViewById(R.id.order_product_list);
        // The nested ListView gets a fixed height of 45dp per product. For example, 3 products
        // give 135dp, so every row shows without scrolling inside the outer expandable list.
        order_product_list.setAdapter(new AdapterViewOrderDetailChild(context, listGroup.get(groupPosition).productOrderList));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dpToPx(listGroup.get(groupPosition).productOrderList.size() * 45, context));
        order_product_list.setLayoutParams(params);
        TextView order_status_label = (TextView) convertView.findViewById(R.id.order_status_label);
        TextView order_status_value = (TextView) convertView.findViewById(R.id.order_status_value);
        TextView order_confirmation_label = (TextView) convertView.findViewById(R.id.order_confirmation_label);
        TextView order_confirmation_value = (TextView) convertView.findViewById(R.id.order_confirmation_value);
        TextView order_address_value = (TextView) convertView.findViewById(R.id.order_address_value);
        TextView order_cost_value = (TextView) convertView.findViewById(R.id.order_cost_value);
        TextView discount_value = (TextView) convertView.findViewById(R.id.discount_value);
        TextView order_coupon_label = convertView.findViewById(R.id.order_coupon_label);
        TextView order_discount_label = convertView.findViewById(R.id.order_discount_label);
        TextView order_delivery_charge_label = convertView.findViewById(R.id.order_delivery_charge_label);
        TextView order_before_tax_label = convertView.findViewById(R.id.order_before_tax_label);
        final TextView order_delivery_charge_value = convertView.findViewById(R.id.order_delivery_charge_value);
        final TextView order_before_tax_value = convertView.findViewById(R.id.order_before_tax_value);
        final TextView order_tax_value = convertView.findViewById(R.id.order_tax_value);
        final TextView tip_value = convertView.findViewById(R.id.tips);
        final TextView tips_text = convertView.findViewById(R.id.tips_text);
        final TextView order_total_value = convertView.findViewById(R.id.order_total_value);
        final TextView order_note_value = convertView.findViewById(R.id.order_note_value);
        TextView order_discount_value = convertView.findViewById(R.id.order_discount_value);
        LinearLayout sale_layout = (LinearLayout) convertView.findViewById(R.id.sale_layout);
        LinearLayout club_layout = (LinearLayout) convertView.findViewById(R.id.club_layout);
        TextView sale_discount_value = (TextView) convertView.findViewById(R.id.sale_discount_value);
        TextView club_discount_value = (TextView) convertView.findViewById(R.id.club_discount_value);
        // Blank discount strings are written back as "0" in the model itself. The parseFloat calls
        // below and later reads then see a number instead of throwing on an empty string.
        if (listGroup.get(groupPosition).getCouponDiscountAmount().trim().length() == 0) {
            listGroup.get(groupPosition).setCouponDiscountAmount("0");
        }
        if (listGroup.get(groupPosition).getAdditionalDiscount().trim().length() == 0) {
            listGroup.get(groupPosition).setAdditionalDiscount("0");
        }
        // Coupon and additional discounts are added together, for example 2.5 + 1.0 = 3.5 shown as
        // "$" plus the rounded value. A zero total hides both the label and the value.
        float Discount = Float.parseFloat(listGroup.get(groupPosition).getCouponDiscountAmount());
        Discount += Float.parseFloat(listGroup.get(groupPosition).getAdditionalDiscount());


        if (Discount > 0) {
            order_discount_value.setText("$" + Utility.round(Discount, 2));
        } else {
            order_discount_label.setVisibility(View.GONE);
            order_discount_value.setVisibility(View.GONE);
        }
        order_delivery_charge_value.setText("$" + Utility.round(Float.parseFloat(listGroup.get(groupPosition).getDeliveryCharges()), 2));

        LinearLayout discount_item = convertView.findViewById(R.id.discount_item);
        final LinearLayout club_layout1 = convertView.findViewById(R.id.club_layout);
        final LinearLayout sale_layout1 = convertView.findViewById(R.id.sale_layout);
        final LinearLayout coupenDiscountLayout = convertView.findViewById(R.id.coupon_discount_layout);
        final LinearLayout caseDiscountLayout = convertView.findViewById(R.id.case_discount_layout);
        View drop_view = convertView.findViewById(R.id.drop_view);
        final RelativeLayout discount_layout = (RelativeLayout) convertView.findViewById(R.id.discount_layout);
        final ImageView up_arrow = (ImageView) convertView.findViewById(R.id.up_arrow);
        final ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
        final TextView order_discount_value1 = convertView.findViewById(R.id.order_discount_value);
        final TextView order_coupon_value = convertView.findViewById(R.id.order_coupon_value);


        // Orders not marked "Paid", in any letter case, hide the delivery charge, confirmation and
        // payment rows. The pickup branch further down can hide the delivery charge again even for
        // paid orders.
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
        // Cancel button, themed like the reorder button. Its visibility is set later from
        // getIsCancellable.
        android.widget.Button img = (android.widget.Button) convertView.findViewById(R.id.cancelorder);
        img.setBackgroundResource(0);
        img.setBackgroundDrawable(Utility.setXmlDrawable(context, R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        img.setTextColor(AppConstant.mainTextColor_parsed);
        img.setPadding(5, 5, 5, 5);
        img.setAnimation(null);
        // Set on every bind, so after scrolling it points at the last rendered group. The click
        // handlers set it again from their own captured position.
        selectPos = groupPosition;
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act on the order whose view was clicked, not the last one rendered
                selectPos = groupPosition;
                // The positive button, labelled "Cancel", sends the cancellation. The negative
                // button only closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Confirm")
                        .setMessage("Are you sure  to cancel this order?")
                        .setPositiveButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        APIManager.getSharedInstance();
                                        // Registers this adapter's callback before the request so
                                        // the cancel result reaches processOutput. The request map
                                        // is built from the order captured by this listener.
                                        APIManager.setResultParsing(resultParsing);
                                        APIManager.getSharedInstance()
                                                .makeRequestToServer(
                                                        context,
                                                        APIRequestParser
                                                                .getorderCancelRequestMap(listGroup
                                                                        .get(groupPosition)),
                                                        "onOderCancelAPISuccess",
                                                        "onOderCancelAPIError",
                                                        false, GetApi
                                                                .OrerCancelApi());

                                    }
                                })
                        .setNegativeButton("Don't Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


            }
        });
        // The field is replaced by the button of whichever child was bound last. The click
        // listener itself does not use the field.
        reimg = (android.widget.Button) convertView.findViewById(R.id.reorder);
        reimg.setBackgroundResource(0);
        reimg.setBackgroundDrawable(Utility.setXmlDrawable(context, R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        reimg.setTextColor(AppConstant.mainTextColor_parsed);
        reimg.setPadding(5, 5, 20, 5);
        reimg.setOnClickListener(new View.OnClickListener() {

            // These strings belong to each listener instance, so every child's reorder button
            // keeps its own id and quantity lists.
            String ProductIds = "";
            String ProductQuantitys = "";

            @Override
            public void onClick(View v) {
                // act on the order whose view was clicked, not the last one rendered
                selectPos = groupPosition;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent("ReOrder", new Bundle());
                // Clears the static collections and resets the flags so a new reorder does not mix
                // with the previous one. ProductIds starts as null, and the first add overwrites
                // it.
                hashMap.clear();
                ProductIds = null;
                ProductQuantitys = null;
                isFirstTime = true;
                setReOrderPos(selectPos);
                int Size = 0;
                isInCart = false;
                ArrayList<ViewMyOrderModel.productCount.ProductOrder> productArrayList = listGroup.get(selectPos).productOrderList;
                syncAddedItemsModels.clear();
                for (int i = 0; i < productArrayList.size(); i++) {
                    ViewMyOrderModel.productCount.ProductOrder productOrder = productArrayList.get(i);

                    ProductId = productOrder.getProductId();
                    Quantity = productOrder.getQuantity();
                    // With an empty cart the order's own id and quantity are used. Otherwise
                    // checkProductIsInCart runs; on a match it has already replaced Quantity with
                    // the larger of the cart and order quantities, and Size counts those matches.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
                        ProductId = productOrder.getProductId();
                        Quantity = productOrder.getQuantity();
                    } else {
                        isInCart = checkProductIsInCart(productOrder.getProductId(), Integer.parseInt(productOrder.getQuantity()));
                        if (!isInCart) {
                            ProductId = productOrder.getProductId();
                            Quantity = productOrder.getQuantity();
                        } else {
                            Size++;
                        }
                    }

                    // Each product of the order is appended whether or not it was in the cart.
                    // Only the quantity and the cart fields differ.
                    addProductIDsQuantitys(ProductId, Quantity);
                }
                // An order with no products leaves ProductIds null. TextUtils.isEmpty treats null
                // as empty, so no synchronization request is sent.
                if (!TextUtils.isEmpty(ProductIds)) {
                    SynchronizationModel synchronizationModel = getSynchronizationStatus();
                    APIManager.getSharedInstance().makeSynchronizationAPIRequest(activity, synchronizationModel, AppConstant.STATIC_KEY.Synchronization_deliver_SCREEN.getKey());
                }
            }

            // Builds parallel comma-joined lists. For example, ids 12 and 34 with quantities 2 and
            // 5 give "12,34" and "2,5". Two separate snapshots of the shared fields go to the list
            // and the map.
            private void addProductIDsQuantitys(String ProductId, String Quantity) {

                if (isFirstTime) {
                    ProductIds = ProductId;
                    ProductQuantitys = "" + Quantity;
                    isFirstTime = false;
                } else {
                    ProductIds = ProductIds + "," + ProductId;
                    ProductQuantitys = ProductQuantitys + "," + Quantity;
                }
                syncAddedItemsModels.add(getSyncAddItemsModel());
                hashMap.put(ProductId, getSyncAddItemsModel());
            }

            // Scans cart entries in order. Each entry is checked under the first of the beer, deal
            // or favourite keys it contains. The product id is compared, ignoring case, with the
            // first item of that model, and the first match returns true after updating Quantity
            // and cartItemPos.
            private boolean checkProductIsInCart(String productId, int quantity) {
                ShoppingItemSingleton shoppingItemSingleton;
                shoppingItemSingleton = ShoppingItemSingleton.getInstance();
                for (int i = 0; i < shoppingItemSingleton.shoppingCartList.size(); i++) {

                    if (shoppingItemSingleton.shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_beer))) {
                        ProductModel model = shoppingItemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_beer));
                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), quantity, i);
                            return true;
                        }

                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_deal))) {
                        ProductModel model = shoppingItemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_deal));
                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), quantity, i);
                            return true;
                        }

                    } else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(context.getResources().getString(R.string.list_fav))) {
                        ProductModel model = shoppingItemSingleton.shoppingCartList.get(i).get(context.getResources().getString(R.string.list_fav));
                        if (productId.equalsIgnoreCase(model.GetBeerList.get(0).ProductID)) {
                            checkWithCartQuantity(Integer.parseInt(model.GetBeerList.get(0).QuantityPlaced), quantity, i);
                            return true;
                        }

                    }
                }

                return false;

            }

            // Each call creates a new random id, stores it globally in AppConstant.USER_GUID, and
            // sends it as UniqueId together with the store and the joined lists.
            private SynchronizationModel getSynchronizationStatus() {
                AppConstant.USER_GUID = UUID.randomUUID().toString();
                SynchronizationModel model = new SynchronizationModel();
                model.StoreId = AppConstant.StoreId;
                model.ProductIds = ProductIds;
                model.UniqueId = AppConstant.USER_GUID;
                model.ProductQuantities = ProductQuantitys;
                return model;
            }
        });

        // The cancel button shows only when the server value is exactly "1".
        if (listGroup.get(groupPosition).getIsCancellable().equals("1")) {

            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        // This "0" check is not the last word. The "0.00" check below runs later and decides the
        // final tip visibility and text.
        if (listGroup.get(groupPosition).getTipsForDriver().equals("0")) {
            tip_value.setVisibility(View.GONE);
            tips_text.setVisibility(View.GONE);
        } else {
            tip_value.setVisibility(View.VISIBLE);
            tips_text.setVisibility(View.VISIBLE);
        }

        if (listGroup != null) {
            if (listGroup.get(groupPosition).getPaymentStatus().length() > 0) {
            }

        }

        // The confirmation number doubles as the paid marker. When it is empty, the confirmation
        // row reads "Not Found" and the status rows are hidden. Otherwise the status row shows
        // "Paid".
        String pickupDate = listGroup.get(groupPosition).getConfirmationNo();
        if (pickupDate.equalsIgnoreCase("")) {
            pickupDate = "Not Found";
            order_status_label.setVisibility(View.GONE);
            order_status_value.setVisibility(View.GONE);
        } else {
            order_status_label.setVisibility(View.VISIBLE);
            order_status_value.setVisibility(View.VISIBLE);
            order_status_value.setText("Paid");
        }

        order_confirmation_value.setText(" " + pickupDate);
        String address = "";

        // Pickup orders show the store address from the shared model and the map icon, and hide
        // the delivery charge. Delivery orders build the address from the first product order,
        // which must exist.
        if (listGroup.get(groupPosition).getIsPickUp().equalsIgnoreCase("1")) {
            order_address_label.setText("Pick Up Address");
            address = model.StoreAddress + "\n";
            address = address.concat(model.StoreCity + ", ");
            address = address.concat(model.StoreStateName + " ");
            address = address.concat("" + model.StoreZip);
            image_map.setVisibility(View.VISIBLE);
            order_delivery_charge_label.setVisibility(View.GONE);
            order_delivery_charge_value.setVisibility(View.GONE);

        } else {
            order_address_label.setText("Delivery Address");
            String Fname = listGroup.get(groupPosition).productOrderList.get(0).getFname();
            String Lname = listGroup.get(groupPosition).productOrderList.get(0).getLname();
            String Contact = listGroup.get(groupPosition).productOrderList.get(0).getContact();

            // First and last names get an upper-case first letter, for example "smith" becomes
            // "Smith". Empty names are skipped, so substring is never called on "".
            if (!Fname.equalsIgnoreCase("")) {
                address = address.concat(Fname.substring(0, 1).toUpperCase() + Fname.substring(1, Fname.length()) + " ");
            }
            if (!Lname.equalsIgnoreCase("")) {
                address = address.concat(Lname.substring(0, 1).toUpperCase() + Lname.substring(1, Lname.length()) + "" + "\n");
            }
            address = address.concat(listGroup.get(groupPosition).productOrderList.get(0).getAddress());
            if (listGroup.get(groupPosition).productOrderList.get(0).getAddress2().toString().length() > 0) {
                address = address.concat(", " + listGroup.get(groupPosition).productOrderList.get(0).getAddress2());
            }
            address = address.concat("\n" + listGroup.get(groupPosition).productOrderList.get(0).getCity() + ", ");
            address = address.concat("" + listGroup.get(groupPosition).productOrderList.get(0).getState() + " ");
            address = address.concat("" + listGroup.get(groupPosition).productOrderList.get(0).getZipCode());
            if (!Contact.equalsIgnoreCase("")) {
                address = address.concat("\nPhone: " + Utility.formatPhoneNumber(Contact));
            }
            image_map.setVisibility(View.GONE);
            order_delivery_charge_label.setVisibility(View.VISIBLE);
            order_delivery_charge_value.setVisibility(View.VISIBLE);
        }

        // Null or blank values stay 0. A non-numeric value throws NumberFormatException, which
        // keeps the values parsed before it and skips the totalSaving sum.
        String clubSavingsTxt = listGroup.get(groupPosition).getClubPriceSaving();
        String saleSavingsTxt = listGroup.get(groupPosition).getOnsaleSaving();
        String couponMeterSavingsTxt = listGroup.get(groupPosition).getCouponDiscountAmount();
        String caseDiscTxt = listGroup.get(groupPosition).getAdditionalDiscount();

        float totalSaving = 0.0f;
        float clubSavings = 0f;
        float saleSavings = 0f;
        float couponMeterSavings = 0f;
        float caseDisc = 0f;
        try {
            if (clubSavingsTxt != null && !TextUtils.isEmpty(clubSavingsTxt))
                clubSavings = Float.parseFloat(clubSavingsTxt);
            if (saleSavingsTxt != null && !TextUtils.isEmpty(saleSavingsTxt))
                saleSavings = Float.parseFloat(saleSavingsTxt);
            if (couponMeterSavingsTxt != null && !TextUtils.isEmpty(couponMeterSavingsTxt))
                couponMeterSavings = Float.parseFloat(couponMeterSavingsTxt);
            if (caseDiscTxt != null && !TextUtils.isEmpty(caseDiscTxt))
                caseDisc = Float.parseFloat(caseDiscTxt);
            // totalSaving counts only club and sale savings. Coupon and case discounts are kept
            // apart and shown in their own rows.
            totalSaving = clubSavings + saleSavings;
        } catch (NumberFormatException e) {

        }

        // tooltip text listing the savings breakdown
        final String s;
        // Builds the tooltip lines. For example, club 2 and sale 1.5 give "Club Savings $2.00" and
        // "On-Sale Savings $1.50" on two lines. With neither, the text is empty.
        if ((clubSavings > 0 && saleSavings > 0)) {
            String savingPerClub = "Club Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(clubSavings);
            String SavingsPerSale = "On-Sale Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(saleSavings);
            s = savingPerClub + "\n" + SavingsPerSale;
        } else if (clubSavings > 0) {
            String savings = "Club Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(clubSavings);
            s = savings;
        } else if (saleSavings > 0) {
            String savings = "On-Sale Savings " + NumberFormat.getCurrencyInstance(Locale.US).format(saleSavings);
            s = savings;
        } else {
            s = "";
        }

        // The savings row, and with it the tooltip, appears only when club plus sale savings are
        // positive.
        if (totalSaving > 0.0) {
            discount_item.setVisibility(View.VISIBLE);
        } else {
            discount_item.setVisibility(View.GONE);
        }

        discount_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // The tooltip anchors to arrow1 inside the tapped row and closes on a touch inside
                // or outside it.
                new SimpleTooltip.Builder(context)
                        .anchorView(view.findViewById(R.id.arrow1))
                        .text(s)
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .contentView(R.layout.tootltip_custom, R.id.tv_text)
                        .backgroundColor(Color.WHITE)
                        .arrowColor(Color.WHITE)
                        .modal(true)
                        .build()
                        .show();
            }
        });

        // Subtotal, coupon and additional discount are shown as the raw server strings, not
        // reformatted.
        order_address_value.setText("" + address);
        order_cost_value.setText(" $" + listGroup.get(groupPosition).getSubTotal());
        order_coupon_value.setText(" $" + listGroup.get(groupPosition).getCouponDiscountAmount());
        order_discount_value.setText(" $" + listGroup.get(groupPosition).getAdditionalDiscount());
        discount_value.setText("-" + NumberFormat.getCurrencyInstance(Locale.US).format(totalSaving));

        // Before-tax amount is subtotal minus club and sale savings minus the case discount. For
        // example, 50 − 3.5 − 2 gives 44.5. The coupon discount is not subtracted here.
        order_before_tax_value.setText(" $" + Utility.round(Float.parseFloat(listGroup.get(groupPosition).getSubTotal()) - totalSaving - caseDisc, 2));
        order_tax_value.setText(" $" + listGroup.get(groupPosition).getTax());
        // Runs after the earlier "0" check and so sets the final state. Only exactly "0.00" hides
        // the tip, and any other value, including "0", is shown as "$" plus the string.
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
        // order_discount_value1 is the same view as order_discount_value. When a case discount
        // exists, this last write, with a minus sign, is the text that stays.
        if (caseDisc > 0) {
            caseDiscountLayout.setVisibility(View.VISIBLE);
            order_discount_value1.setText(" -$" + caseDiscTxt);

        } else {
            caseDiscountLayout.setVisibility(View.GONE);
        }
        // Shows the coupon row only for a positive coupon amount and overwrites the earlier coupon
        // text with a minus-prefixed value.
        if (couponMeterSavings > 0) {
            coupenDiscountLayout.setVisibility(View.VISIBLE);
            order_coupon_value.setText(" -$" + couponMeterSavingsTxt);
        } else {
            coupenDiscountLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a fresh SyncAddedItemsModel from the current shared fields. It must be called right
     * after those fields are set for the product being added.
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
     * The parameter named Quantity shadows the field, so the field is written through this. It
     * keeps the larger quantity: cart 5 with order 2 gives "5", and cart 1 with order 4 gives "4".
     */
    protected void checkWithCartQuantity(int Quantity, int quantity, int pos) {
        if (Quantity >= quantity) {
            this.Quantity = "" + Quantity;
        } else {
            this.Quantity = "" + quantity;
        }

        cartItemPos = pos;

    }

    /**
     * Caches the views of a group row, stored as the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView order_number;
        TextView order_rate;
        TextView order_status;
        TextView order_date_time;
        ImageView expend;
        LinearLayout parent;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, including the extra trailing one, reports one child.
        return 1;
    }

    public ArrayList<ViewMyOrderModel.productCount> getModel() {
        return listGroup;
    }

    /**
     * Replaces the list reference but does not call notifyDataSetChanged itself.
     */
    public void setModel(ArrayList<ViewMyOrderModel.productCount> listGroup) {
        this.listGroup = listGroup;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // One more than the number of orders. The extra group at index listGroup.size() acts as a
        // hidden footer that can trigger paging.
        return listGroup.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Called when a group is expanded; notifies the listener.
     *
     * @param groupPosition Position of the expanded group
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // onGroupCollapsed clamps the counter at zero, so it is at least 1 here and every
        // expansion notifies the listener.
        expended_item_count++;
        if (expended_item_count > 0) {
            onExpendClickListener.onItemClick(groupPosition, true);
        }
    }

    /**
     * Called when a group is collapsed; notifies the listener once no group is expanded.
     *
     * @param groupPosition Position of the collapsed group
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // With two groups open, collapsing one leaves 1 and sends no callback. Only the collapse
        // that leaves none notifies the listener.
        expended_item_count--;

        if (expended_item_count <= 0) {
            expended_item_count = 0;
            onExpendClickListener.onItemClick(groupPosition, false);
        }
    }

    /**
     * Looks up the group row views once and themes the order number with the parsed theme colour.
     */
    private void setHolderObj(ViewHolder holder, View inflator) {
        holder.order_number = (TextView) inflator.findViewById(R.id.order_number);
        holder.order_number.setTextColor(AppConstant.themeColor_parsed);
        holder.order_status = (TextView) inflator.findViewById(R.id.order_status);
        holder.order_rate = (TextView) inflator.findViewById(R.id.order_rate);
        holder.order_date_time = (TextView) inflator.findViewById(R.id.order_date_time);
        holder.parent = (LinearLayout) inflator.findViewById(R.id.parent);
        holder.expend = (ImageView) inflator.findViewById(R.id.group_indicator);
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View otherView, final ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its cached holder. A new row is inflated and tagged.
        if (otherView == null) {
            holder = new ViewHolder();
            otherView = View.inflate(context, R.layout.inflater_view_detail_group, null);
            setHolderObj(holder, otherView);
            otherView.setTag(holder);
        } else {
            holder = (ViewHolder) otherView.getTag();
        }
        // The footer row is always hidden. When more items exist, each bind of it calls getData,
        // so the host can receive several calls if the row is bound repeatedly.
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


        return otherView;
    }

    /**
     * The indicator shows icon_plus while expanded and cross while collapsed. Its click handler
     * collapses or expands through the parent, which must be an ExpandableListView.
     */
    private void setData(final boolean isExpanded, final ViewHolder holder, final int groupPosition, final ViewGroup parent) {
        Utility.setDrawable(context, R.drawable.icon_plus, "#F11B2E");
        Utility.setDrawable(context, R.drawable.cross, AppConstant.iconColor);


        if (isExpanded) {
            holder.expend.setImageResource(R.drawable.icon_plus);
        } else {
            holder.expend.setImageResource(R.drawable.cross);

        }
        holder.expend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                    holder.expend.setImageResource(R.drawable.cross);
                } else {

                    // On API levels below 14 no expand call is made, but the icon still switches.
                    if (Build.VERSION.SDK_INT >= 14)
                        ((ExpandableListView) parent).expandGroup(groupPosition, true);
                    holder.expend.setImageResource(R.drawable.icon_plus);
                }
            }
        });
        holder.order_number.setText(listGroup.get(groupPosition).getOrderNo());
        holder.order_status.setText(listGroup.get(groupPosition).getOrderStatus());
        holder.order_rate.setText("$" + listGroup.get(groupPosition).getOrderTotal());
        // The localized date-time is split on spaces, and the first two parts are joined with " |
        // ". For example, "A B C" shows as "A | B". Fewer than two parts would throw.
        StringBuilder str = new StringBuilder(Utility.getDateTimeInDeviceLocale(listGroup.get(groupPosition).getOrderDateTime()));
        String[] words = str.toString().split(" ");
        words[0] = words[0];
        words[1] = words[1];

        holder.order_date_time.setText(words[0] + " | " + words[1]);


    }

    /**
     * Implemented by the host to load the next page when the footer group is bound.
     */
    public interface GetMoreData {
        void getData();
    }

    public ViewMyOrderModel getData() {
        return model;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, reported as stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Asks for page 1 with a page size equal to the orders already loaded. For example, 20 loaded
     * orders give PageSize "20", so one request returns every order on screen for the
     * index-matched update in processOutput.
     */
    private ViewMyOrderModel getViewMyOrderStatus() {
        ViewMyOrderModel model = new ViewMyOrderModel();
        model.StoreId = AppConstant.StoreId;
        model.PageSize = "" + listGroup.size();
        model.PageNumber = "1";
        model.UserId = AppConstant.UserId;
        return model;
    }
}
