// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.brisarix.backend.DataStore.Branch;
import com.brisarix.backend.DataStore.Coupon;
import com.brisarix.backend.DataStore.CouponUse;
import com.brisarix.backend.DataStore.DiscountRule;
import com.brisarix.backend.DataStore.Order;
import com.brisarix.backend.DataStore.OrderLine;
import com.brisarix.backend.DataStore.Product;
import com.brisarix.backend.DataStore.User;
import com.brisarix.backend.DataStore.Zone;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.brisarix.backend.Wire.money;
import static com.brisarix.backend.Wire.obj;
import static com.brisarix.backend.Wire.str;

/**
 * The cart and checkout: store checkout settings, payment settings, stock and price checks, quantity
 * discounts, coupons, delivery addresses, placing, listing and cancelling orders.
 */
final class OrderApi {

    /** The placeholders the client decrypts the payment credentials with. */
    static final String AES_KEY = "YOUR_AES_KEY", AES_IV = "YOUR_AES_IV";

    private final DataStore db;
    private final AuthorizeStandIn authorize;

    OrderApi(DataStore db, AuthorizeStandIn authorize) {
        this.db = db;
        this.authorize = authorize;
    }

    void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getappsettings", this::appSettings);
        m.put("getauthorizecredentialsencrypt", this::credentials);
        m.put("validatecoupon", this::validateCoupon);
        m.put("addressvalidator", this::validateAddress);
        m.put("getdiscounts", this::discounts);
        m.put("getrequestproductwisequantity", this::stockCheck);
        m.put("addorder", this::addOrder);
        m.put("viewmyorder", this::viewOrders);
        m.put("cancelorder", this::cancelOrder);
    }

    // ----- settings -----

    private JsonObject appSettings(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        return obj("IsDeliveryEnabled", b.deliveryEnabled ? "1" : "0", "StorePolicy", b.storePolicy,
                "DeliveryCharges", money(b.deliveryCharges),
                "DeliveryLimit", b.freeDeliveryLimit == null ? "" : money(b.freeDeliveryLimit),
                "DeliveryTaxRate", Wire.plain(b.deliveryTaxRate), "CurrentStoreTime", db.storeTime(),
                "IsTipsForDriver", b.tipsForDriver ? "1" : "0", "TimeFrameForDelivery", String.valueOf(b.deliveryTimeFrame),
                "DefTipPer", Wire.nz(b.defTipPer), "DefTipType", Wire.nz(b.defTipType));
    }

    private JsonArray credentials(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        JsonArray a = new JsonArray();
        a.add(obj("AppLoginId", encrypt(b.appLoginId), "AppTransactionKey", encrypt(b.appTransactionKey),
                "IsLive", String.valueOf(b.isLive), "IsEnablePaymentGateWay", String.valueOf(b.paymentGateway),
                "Payatstore", String.valueOf(b.payAtStore),
                "CustomerProfileId", u == null ? "" : Wire.nz(u.customerProfileId)));
        return a;
    }

    /**
     * AES/CBC/PKCS5Padding with key = SHA-256 of the key text and IV = the IV text's bytes padded
     * with zeros to 16, as Base64: what the client's CryptLib.decrypt reverses.
     */
    static String encrypt(String plain) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
            byte[] iv = Arrays.copyOf(AES_IV.getBytes(StandardCharsets.UTF_8), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(c.doFinal(Wire.nz(plain).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- coupons and addresses -----

    private JsonObject validateCoupon(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        Coupon c = db.couponByCode(b, p.get("CouponCode"));
        String problem = u == null ? "Please log in to use a coupon." : db.couponProblem(b, c, u, p.decimal("OrderValue", 0));
        if (problem != null) {
            return obj("Result", "Failed", "ErrorMessage", problem, "CouponId", "", "CouponCode", p.str("CouponCode"),
                    "CouponTitle", "", "CouponDescription", "", "CouponFlatDiscount", "", "CouponPercentageDiscount", "");
        }
        return obj("Result", "Success", "ErrorMessage", "", "CouponId", String.valueOf(c.id), "CouponCode", c.code,
                "CouponTitle", c.title, "CouponDescription", c.description,
                "CouponFlatDiscount", c.flatDiscount > 0 ? money(c.flatDiscount) : "",
                "CouponPercentageDiscount", c.flatDiscount > 0 ? "" : Wire.plain(c.percentDiscount));
    }

    private Zone zone(Branch b, String zip) {
        String five = Wire.nz(zip).trim();
        five = five.length() > 5 ? five.substring(0, 5) : five;
        for (Zone z : b.deliveryZones) {
            if (z.zip.equals(five)) {
                return z;
            }
        }
        return null;
    }

    private double deliveryCharge(Branch b, double itemsCost) {
        return b.freeDeliveryLimit != null && itemsCost >= b.freeDeliveryLimit ? 0 : b.deliveryCharges;
    }

    private JsonObject validateAddress(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        Zone z = zone(b, p.get("Zip"));
        if (!b.deliveryEnabled) {
            return obj("Status", "false", "Message", b.name + " does not deliver at the moment.",
                    "DeliveryCharges", "0.00", "StoreDistance", "");
        }
        if (z == null || !p.has("Address")) {
            return obj("Status", "false", "Message", "Sorry, we do not deliver to this address.",
                    "DeliveryCharges", "0.00", "StoreDistance", "");
        }
        User u = db.user(p.get("UserId"));
        if (u != null && p.bool("IsSave")) {
            u.address = p.str("Address");
            u.address2 = p.str("Address2");
            u.city = p.str("City");
            u.state = p.str("State");
            u.zip = p.str("Zip");
            if (p.has("Phone")) u.phone = p.str("Phone");
            if (p.has("FirstName")) u.firstName = p.str("FirstName");
            if (p.has("LastName")) u.lastName = p.str("LastName");
        }
        return obj("Status", "true", "Message", "We deliver to this address.",
                "DeliveryCharges", money(deliveryCharge(b, p.decimal("ItemsCost", 0))), "StoreDistance", Wire.plain(z.miles));
    }

    // ----- cart checks -----

    /** The requested products and quantities, in request order; unknown ids give a null product. */
    private List<Object[]> cart(Params p) {
        List<String> ids = p.list("ProductIds"), quantities = p.list("ProductQuantities");
        List<Object[]> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            int qty = i < quantities.size() ? Wire.integer(quantities.get(i), 0) : 0;
            out.add(new Object[]{ids.get(i), db.product(ids.get(i)), qty});
        }
        return out;
    }

    private JsonArray discounts(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        List<Object[]> cart = cart(p);
        Map<String, Integer> totals = categoryTotals(cart);
        JsonArray out = new JsonArray();
        for (Object[] line : cart) {
            Product x = (Product) line[1];
            int qty = (Integer) line[2];
            if (x == null || !db.sells(b, x)) {
                out.add(obj("ProductId", Wire.integer((String) line[0], 0), "Price", 0.0, "SalePrice", 0.0,
                        "ProductClubPrice", 0.0, "ProductTax", 0.0, "Quantity", qty, "AvailableQuantity", 0,
                        "CategoryId", 0, "SizeId", 0, "TotalCatQuantity", 0, "DiscountCode", "", "DiscountPercentage", 0));
                continue;
            }
            int inCategory = totals.get("c" + x.categoryId), inSize = totals.get("c" + x.categoryId + "s" + x.sizeId);
            DiscountRule rule = discountFor(b, x, inCategory, inSize);
            out.add(obj("ProductId", x.id, "Price", x.price, "SalePrice", db.salePrice(x),
                    "ProductClubPrice", db.clubPrice(b, x), "ProductTax", x.taxRate, "Quantity", qty,
                    "AvailableQuantity", db.stock(b, x), "CategoryId", x.categoryId, "SizeId", x.sizeId,
                    "TotalCatQuantity", inCategory, "DiscountCode", rule == null ? "" : rule.code,
                    "DiscountPercentage", rule == null ? 0 : rule.percent));
        }
        return out;
    }

    /** Cart quantities per category ("c1") and per category and size ("c1s2"). */
    private static Map<String, Integer> categoryTotals(List<Object[]> cart) {
        Map<String, Integer> totals = new HashMap<>();
        for (Object[] line : cart) {
            Product x = (Product) line[1];
            if (x != null) {
                totals.merge("c" + x.categoryId, (Integer) line[2], Integer::sum);
                totals.merge("c" + x.categoryId + "s" + x.sizeId, (Integer) line[2], Integer::sum);
            }
        }
        return totals;
    }

    /** A quantity discount applies only to lines with neither a sale nor a club price. */
    private DiscountRule discountFor(Branch b, Product x, int inCategory, int inSize) {
        if (db.salePrice(x) > 0 || db.clubPrice(b, x) > 0) {
            return null;
        }
        return db.discountRule(x, inCategory, inSize);
    }

    private JsonObject stockCheck(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        JsonArray rows = new JsonArray();
        for (Object[] line : cart(p)) {
            Product x = (Product) line[1];
            int qty = (Integer) line[2];
            if (x == null || !db.sells(b, x)) {
                rows.add(obj("ProductID", String.valueOf(line[0]), "IsValid", 0, "Quantity", 0, "ProductName", "",
                        "ProductImage", "", "ProductPrice", "0.00", "ProductSalePrice", "0.00", "ProductClubPrice", "0.00",
                        "ProductTax", "0", "ProductSize", "", "ProductStatus", "0"));
                continue;
            }
            int stock = db.stock(b, x);
            rows.add(obj("ProductID", String.valueOf(x.id), "IsValid", qty > 0 && qty <= stock ? 1 : 0, "Quantity", stock,
                    "ProductName", x.name, "ProductImage", db.image("product_" + x.id), "ProductPrice", money(x.price),
                    "ProductSalePrice", money(db.salePrice(x)), "ProductClubPrice", money(db.clubPrice(b, x)),
                    "ProductTax", Wire.plain(x.taxRate), "ProductSize", db.sizeName(x),
                    "ProductStatus", stock > 0 ? "1" : "0"));
        }
        return obj("QtyList", rows, "CurrentStoreTime", db.storeTime());
    }

    // ----- orders -----

    private JsonObject addOrder(Params p) {
        JsonObject in = p.json("txtjson");
        if (in == null) {
            return orderFailure("The order could not be read.");
        }
        User u = db.user(str(in, "AuthenticationId"));
        Branch b = db.branch(str(in, "StoreId"));
        String uniqueId = str(in, "UniqueId");
        for (Order o : db.seed.orders) {
            if (!uniqueId.isEmpty() && uniqueId.equals(o.uniqueId) && u != null && o.userId == u.id) {
                return orderAnswer(o, b);
            }
        }
        if (u == null) {
            return orderFailure("Please log in to place an order.");
        }
        Map<Product, Integer> wanted = new LinkedHashMap<>();
        List<Object[]> cart = new ArrayList<>();
        JsonArray items = in.has("items") && in.get("items").isJsonArray() ? in.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Product x = db.product(str(item, "ProductId"));
            int qty = Wire.integer(str(item, "Quantity"), 0);
            if (x == null || !db.sells(b, x)) {
                return notInserted(str(item, "ProductId"), null, 0);
            }
            if (qty <= 0) {
                return orderFailure("Invalid quantity for " + x.name + ".");
            }
            wanted.merge(x, qty, Integer::sum);
        }
        if (wanted.isEmpty()) {
            return orderFailure("Your cart is empty.");
        }
        for (Map.Entry<Product, Integer> w : wanted.entrySet()) {
            cart.add(new Object[]{String.valueOf(w.getKey().id), w.getKey(), w.getValue()});
            if (db.stock(b, w.getKey()) < w.getValue()) {
                return notInserted(String.valueOf(w.getKey().id), w.getKey(), db.stock(b, w.getKey()));
            }
        }

        Order o = new Order();
        Map<String, Integer> totals = categoryTotals(cart);
        double sub = 0, club = 0, sale = 0, extra = 0, tax = 0;
        for (Map.Entry<Product, Integer> w : wanted.entrySet()) {
            Product x = w.getKey();
            int qty = w.getValue();
            OrderLine l = new OrderLine();
            l.productId = x.id;
            l.quantity = qty;
            l.name = x.name;
            l.upc = x.upc;
            l.price = x.price;
            l.clubPrice = db.clubPrice(b, x);
            l.salePrice = l.clubPrice > 0 ? 0 : db.salePrice(x);
            l.paidPrice = db.effectivePrice(b, x);
            l.taxRate = x.taxRate;
            o.items.add(l);
            DiscountRule rule = discountFor(b, x, totals.get("c" + x.categoryId),
                    totals.get("c" + x.categoryId + "s" + x.sizeId));
            double lineDiscount = rule == null ? 0 : l.price * qty * rule.percent / 100.0;
            sub += l.price * qty;
            club += l.clubPrice > 0 ? (l.price - l.clubPrice) * qty : 0;
            sale += l.salePrice > 0 ? (l.price - l.salePrice) * qty : 0;
            extra += lineDiscount;
            tax += (l.paidPrice * qty - lineDiscount) * l.taxRate;
        }
        o.subTotal = Wire.round2(sub);
        o.clubSaving = Wire.round2(club);
        o.saleSaving = Wire.round2(sale);
        o.additionalDiscount = Wire.round2(extra);

        String couponId = str(in, "CouponId"), couponCode = str(in, "CouponCode");
        if (!couponId.isEmpty() || !couponCode.isEmpty()) {
            Coupon c = null;
            for (Coupon x : db.seed.coupons) {
                if ((couponId.equals(String.valueOf(x.id)) || x.code.equalsIgnoreCase(couponCode))
                        && (x.storeId == 0 || x.storeId == b.id)) {
                    c = x;
                }
            }
            String problem = db.couponProblem(b, c, u, o.subTotal);
            if (problem != null) {
                return orderFailure(problem);
            }
            double max = c.flatDiscount > 0 ? c.flatDiscount : o.subTotal * c.percentDiscount / 100.0;
            double asked = Wire.dbl(str(in, "CouponDiscountAmount"), max);
            o.couponId = c.id;
            o.couponCode = c.code;
            o.couponDiscount = Wire.round2(Math.max(0, Math.min(asked, max)));
        }

        String deliveryDate = str(in, "DeliveryDate");
        o.pickUp = deliveryDate.isEmpty();
        o.deliveryDate = deliveryDate;
        o.deliveryFrom = str(in, "DeliveryTimeFrom");
        o.deliveryTo = str(in, "DeliveryTimeTo");
        double itemsCost = o.subTotal - o.clubSaving - o.saleSaving - o.additionalDiscount;
        o.deliveryCharges = o.pickUp ? 0 : Wire.round2(Wire.dbl(str(in, "DeliveryCharges"), deliveryCharge(b, itemsCost)));
        o.tips = o.pickUp ? 0 : Wire.round2(Math.max(0, Wire.dbl(str(in, "TipsForDriver"), 0)));
        double computedTax = Wire.round2(tax + o.deliveryCharges * b.deliveryTaxRate);
        o.tax = Wire.round2(Math.max(0, Wire.dbl(str(in, "TotalTax"), computedTax)));
        o.total = Wire.round2(Math.max(0, itemsCost - o.couponDiscount + o.tax + o.deliveryCharges + o.tips));

        JsonObject pay = new JsonObject();
        if (in.has("PaymentDetails") && in.get("PaymentDetails").isJsonArray() && in.getAsJsonArray("PaymentDetails").size() > 0) {
            pay = in.getAsJsonArray("PaymentDetails").get(0).getAsJsonObject();
        }
        o.paymentDetails = pay.toString();
        o.firstName = str(pay, "FirstName").isEmpty() ? Wire.nz(u.firstName) : str(pay, "FirstName");
        o.lastName = str(pay, "LastName").isEmpty() ? Wire.nz(u.lastName) : str(pay, "LastName");
        o.phone = str(pay, "Phone").isEmpty() ? Wire.nz(u.phone) : str(pay, "Phone");
        if (!o.pickUp) {
            o.address = str(pay, "Address").isEmpty() ? Wire.nz(u.address) : str(pay, "Address");
            o.address2 = str(pay, "Address").isEmpty() ? Wire.nz(u.address2) : str(pay, "Address2");
            o.city = str(pay, "City").isEmpty() ? Wire.nz(u.city) : str(pay, "City");
            o.state = str(pay, "State").isEmpty() ? Wire.nz(u.state) : str(pay, "State");
            o.zip = str(pay, "Zip").isEmpty() ? Wire.nz(u.zip) : str(pay, "Zip");
        }
        String transId = str(pay, "transactionID");
        if (transId.isEmpty()) {
            o.paymentStatus = "Pay at Store";
        } else if (authorize.isApproved(transId)) {
            o.paymentStatus = "Paid";
            o.confirmationNo = transId;
        } else {
            o.paymentStatus = "Payment Not Verified";
        }
        if (!str(in, "CutomerProfileId").isEmpty()) {
            u.customerProfileId = str(in, "CutomerProfileId");
        }

        o.id = Math.max(5001, db.nextId(db.seed.orders));
        o.orderNo = String.valueOf(100000 + o.id);
        o.userId = u.id;
        o.storeId = b.id;
        o.uniqueId = uniqueId;
        o.remarks = str(in, "UserRemarks");
        o.statusId = DataStore.PLACED;
        o.at = System.currentTimeMillis();
        for (Map.Entry<Product, Integer> w : wanted.entrySet()) {
            db.takeStock(b, w.getKey(), w.getValue());
        }
        db.seed.orders.add(o);
        if (o.couponId > 0) {
            CouponUse use = new CouponUse();
            use.userId = u.id;
            use.couponId = o.couponId;
            use.orderId = o.id;
            db.seed.couponUses.add(use);
        }
        int points = (int) Math.floor(o.total - o.tax - o.deliveryCharges - o.tips);
        if (points > 0) {
            o.points = db.addPoints(u, b.id, "purchase", points, "earned " + points + " pts for order #" + o.orderNo);
        }
        db.notify(u, b.id, "Your order #" + o.orderNo + " has been placed. Total $" + money(o.total) + ".");
        return orderAnswer(o, b);
    }

    /**
     * TotalOrderPrice is the items at the prices paid (club and sale savings taken off), before the
     * extra discount, coupon, tax, delivery and tip, which the confirmation screens add to it.
     */
    private JsonObject orderStatus(String message, Order o) {
        boolean ok = o != null;
        return obj("Message", message, "OrderId", ok ? String.valueOf(o.id) : "", "OrderNo", ok ? o.orderNo : "",
                "OrderDate", ok ? db.at(o.at).format(DataStore.DATE_TIME) : "",
                "OrderDateUTC", ok ? db.at(o.at).withZoneSameInstant(ZoneOffset.UTC).format(DataStore.DATE_TIME) : "",
                "TotalOrderPrice", money(ok ? o.subTotal - o.clubSaving - o.saleSaving : 0), "TotalTax", money(ok ? o.tax : 0),
                "SubTotal", money(ok ? o.subTotal : 0), "DeliveryCharges", money(ok ? o.deliveryCharges : 0),
                "TipsForDriver", money(ok ? o.tips : 0), "CouponCode", ok ? Wire.nz(o.couponCode) : "",
                "CouponDiscountAmount", money(ok ? o.couponDiscount : 0),
                "AdditionalDiscount", money(ok ? o.additionalDiscount : 0),
                "ClubPriceSaving", money(ok ? o.clubSaving : 0), "OnSaleSaving", money(ok ? o.saleSaving : 0));
    }

    private JsonObject orderAnswer(Order o, Branch b) {
        return obj("OrderNote", b.orderNote, "GetOrderStatus", Arrays.asList(orderStatus("Inserted", o)),
                "ProductQuantity", new JsonArray(), "productCount", new JsonArray());
    }

    private JsonObject orderFailure(String message) {
        return obj("OrderNote", "", "GetOrderStatus", Arrays.asList(orderStatus(message, null)),
                "ProductQuantity", new JsonArray(), "productCount", new JsonArray());
    }

    /** Stock is short: "Not Inserted" with the product and what is left of it. */
    private JsonObject notInserted(String productId, Product x, int available) {
        return obj("OrderNote", "", "GetOrderStatus", Arrays.asList(orderStatus("Not Inserted", null)),
                "ProductQuantity", Arrays.asList(obj("ProductId", productId, "finalquantity", String.valueOf(available))),
                "productCount", Arrays.asList(obj("ProductId_Count", productId, "ProductName", x == null ? "" : x.name,
                        "ProductStatus", available > 0 ? "1" : "0", "ProductUPC", x == null ? "" : x.upc)));
    }

    private JsonObject viewOrders(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        List<Order> mine = new ArrayList<>();
        for (Order o : db.seed.orders) {
            if (u != null && o.userId == u.id && o.storeId == b.id) {
                mine.add(o);
            }
        }
        mine.sort((x, y) -> x.at != y.at ? Long.compare(y.at, x.at) : Integer.compare(y.id, x.id));
        JsonArray rows = new JsonArray();
        for (Order o : CatalogApi.page(mine, p)) {
            JsonArray lines = new JsonArray();
            for (OrderLine l : o.items) {
                lines.add(obj("IsOnSaleItems", l.salePrice > 0 ? "1" : "0",
                        "OrderedSalePrice", money(l.paidPrice), "ProductSalePrice", money(l.salePrice),
                        "ProductId", String.valueOf(l.productId), "ProductPriceVal", money(l.price),
                        "ProductClubPrice", money(l.clubPrice), "ProductName", l.name, "ProductUPC", l.upc,
                        "Quantity", String.valueOf(l.quantity), "Address2", o.address2, "Address", o.address,
                        "City", o.city, "State", o.state, "ZipCode", o.zip, "Fname", o.firstName, "Lname", o.lastName,
                        "Contact", o.phone));
            }
            rows.add(obj("OrderDate", db.at(o.at).format(DataStore.DATE), "OrderId", String.valueOf(o.id),
                    "OrderDateTime", db.at(o.at).format(DataStore.DATE_TIME), "OrderNote", b.orderNote,
                    "OrderNo", o.orderNo, "OrderStatus", DataStore.STATUS[o.statusId],
                    "OrderStatusId", String.valueOf(o.statusId), "DeliveryCharges", money(o.deliveryCharges),
                    "ConfirmationNo", Wire.nz(o.confirmationNo),
                    "CouponCode", o.couponCode, "CouponDiscountAmount", money(o.couponDiscount),
                    "AdditionalDiscount", money(o.additionalDiscount), "PaymentStatus", o.paymentStatus,
                    "IsPickUp", o.pickUp ? "1" : "0", "Tax", money(o.tax),
                    "isCancellable", o.statusId == DataStore.PLACED ? "1" : "0", "SubTotal", money(o.subTotal),
                    "ClubPriceSaving", money(o.clubSaving), "OnsaleSaving", money(o.saleSaving),
                    "TipsForDriver", money(o.tips), "OrderTotal", money(o.total), "_clsOrderDetails", lines));
        }
        return obj("totalNoOfRecords", String.valueOf(mine.size()), "StoreLatitude", String.valueOf(b.latitude),
                "StoreLongitude", String.valueOf(b.longitude), "StoreAddress", b.address, "StoreCity", b.city,
                "StoreStateName", b.state, "StoreZip", b.zip, "productCount", rows);
    }

    private JsonObject cancelOrder(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        Order o = db.order(p.get("OrderId"));
        if (o == null || o.storeId != b.id) {
            return obj("IsSuccess", false, "Message", "Order not found.");
        }
        if (p.has("CurrentStatusId") && p.integer("CurrentStatusId", -1) != o.statusId) {
            return obj("IsSuccess", false, "Message", "The order status has changed to " + DataStore.STATUS[o.statusId]
                    + "; please refresh.");
        }
        if (o.statusId != DataStore.PLACED) {
            return obj("IsSuccess", false, "Message", "This order can no longer be cancelled.");
        }
        o.statusId = DataStore.CANCELLED;
        for (OrderLine l : o.items) {
            Product x = db.product(String.valueOf(l.productId));
            if (x != null) {
                db.takeStock(b, x, -l.quantity);
            }
        }
        db.seed.couponUses.removeIf(use -> use.orderId == o.id);
        User u = db.userById(o.userId);
        if (o.points != null) {
            db.seed.points.remove(o.points);
        }
        if (u != null) {
            db.notify(u, b.id, "Your order #" + o.orderNo + " has been cancelled.");
        }
        return obj("IsSuccess", true, "Message", "Your order #" + o.orderNo + " has been cancelled.");
    }
}
