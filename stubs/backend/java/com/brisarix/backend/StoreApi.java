// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.brisarix.backend.DataStore.Branch;
import com.brisarix.backend.DataStore.Category;
import com.brisarix.backend.DataStore.Coupon;
import com.brisarix.backend.DataStore.Event;
import com.brisarix.backend.DataStore.Hours;
import com.brisarix.backend.DataStore.Named;
import com.brisarix.backend.DataStore.Notice;
import com.brisarix.backend.DataStore.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.brisarix.backend.Wire.obj;

/**
 * The chain and its branches: settings and branding, categories, contact and hours, terms, events,
 * coupons, and the user's notifications with their category subscriptions.
 */
final class StoreApi {

    private final DataStore db;

    StoreApi(DataStore db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getstoresettings", this::settings);
        m.put("getstorebranch", p -> branches());
        m.put("getstorelist", p -> obj("GetStoreListResult", obj("StoreBranches", branches())));
        m.put("getstorecategories", p -> categories(db.branch(p.get("StoreId"))));
        m.put("getstoredetail", this::storeDetail);
        m.put("getterms", p -> obj("GetTermsResult", db.chain.terms));
        m.put("event", this::events);
        m.put("geteventdetails", this::eventDetail);
        m.put("getcouponslist", this::coupons);
        m.put("getusernotifications", this::notifications);
        m.put("getproductcategory", p -> notificationCategories(null));
        m.put("getselectedproductcategory", p -> notificationCategories(db.user(p.get("UserId"))));
        m.put("insertnotificationsubscription", this::subscribe);
    }

    // ----- settings and branches -----

    private JsonObject settings(Params p) {
        return obj("AppName", db.chain.appName, "DownloadLink", db.chain.downloadLink,
                "IsFrequentShopper", db.chain.isFrequentShopper, "Message", "",
                "MessageForInvite", db.chain.messageForInvite, "SubjectForInvite", db.chain.subjectForInvite,
                "StoreBranches", branches());
    }

    private JsonArray branches() {
        JsonArray a = new JsonArray();
        for (Branch b : db.seed.branches) {
            JsonArray coupons = new JsonArray();
            for (Coupon c : db.seed.coupons) {
                if (c.storeId == 0 || c.storeId == b.id) {
                    coupons.add(coupon(c, null));
                }
            }
            a.add(obj("StoreId", b.id, "StoreName", b.name, "Location", b.location, "StoreType", b.storeType,
                    "MainColor", b.mainColor, "IconColor", b.iconColor, "LableColor", b.lableColor,
                    "LinksColor", b.linksColor, "FooterImageColor", b.footerImageColor,
                    "BackGroundThemeColor", b.backGroundThemeColor, "OpacityNumber", b.opacityNumber,
                    "IsClubPriceAvailable", b.isClubPriceAvailable, "IsCouponAvailable", b.isCouponAvailable,
                    "IsDealAvailable", b.isDealAvailable, "IsRewardAvailable", b.isRewardAvailable,
                    "CouponList", coupons, "StoreCategories", categories(b)));
        }
        return a;
    }

    private JsonArray categories(Branch b) {
        JsonArray a = new JsonArray();
        for (Category c : db.categories(b)) {
            JsonArray types = new JsonArray(), sizes = new JsonArray(), countries = new JsonArray();
            for (Named t : c.types) {
                JsonArray varietals = new JsonArray();
                for (Named v : t.children) {
                    varietals.add(obj("SubCatId2", v.id, "SubCategoryName2", v.name));
                }
                types.add(obj("SubCatId", t.id, "SubCategoryName", t.name, "VarietalsList", varietals));
            }
            for (Named s : c.sizes) {
                sizes.add(obj("UintSizeId", s.id, "UnitSizeName", s.name));
            }
            for (Named n : c.countries) {
                JsonArray regions = new JsonArray();
                for (Named r : n.children) {
                    regions.add(obj("RegionId", r.id, "RegionName", r.name));
                }
                countries.add(obj("CountryId", n.id, "CountryName", n.name, "RegionList", regions));
            }
            a.add(obj("CategoryId", c.id, "CategoryName", c.name, "TypesList", types, "UnitSizeList", sizes,
                    "CountryList", countries));
        }
        return a;
    }

    // ----- contact and hours -----

    private static JsonArray hours(List<Hours> week) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < week.size(); i++) {
            a.add(obj("DayID", String.valueOf(i + 1), "StoreOpenTime", week.get(i).open,
                    "StoreCloseTime", week.get(i).close));
        }
        return a;
    }

    private JsonObject storeDetail(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        JsonArray userAddress = new JsonArray();
        if (u != null && !Wire.blank(u.address)) {
            userAddress.add(obj("StateName", u.state, "UserAddress1", u.address, "UserAddress2", u.address2,
                    "UserCity", u.city, "UserLatitude", u.latitude, "UserLongitude", u.longitude, "UserZipCode", u.zip));
        }
        JsonObject store = obj("IsDeliveryEnabled", String.valueOf(b.deliveryEnabled),
                "MinDeliveryTime", String.valueOf(b.minDeliveryTime), "MinPickupTime", String.valueOf(b.minPickupTime),
                "StateName", b.state, "StoreEmailId", b.email, "StoreImage", db.image("store_" + b.id),
                "StoreLargeImage", db.image("store_" + b.id + "_large"), "StoreLatitude", String.valueOf(b.latitude),
                "StoreLongitude", String.valueOf(b.longitude), "StoreName", b.name, "UserAddress1", b.address,
                "UserCity", b.city, "UserContact", b.phone, "UserZipCode", b.zip, "StoreId", String.valueOf(b.id));
        JsonArray details = new JsonArray();
        details.add(store);
        return obj("GetStoreDetailResult", obj("DeliveryTimings", hours(b.deliveryHours),
                "GetStoreOpenclose", hours(b.openingHours), "GetStoreDetails", details,
                "UserLatitudeDetailStore", userAddress));
    }

    // ----- events -----

    private List<Event> currentEvents(Branch b) {
        List<Event> out = new ArrayList<>();
        for (Event e : db.seed.events) {
            if (e.storeId == b.id && !db.today().plusDays(e.endInDays).isBefore(db.today())) {
                out.add(e);
            }
        }
        out.sort((x, y) -> x.startInDays != y.startInDays ? Integer.compare(x.startInDays, y.startInDays)
                : Integer.compare(x.id, y.id));
        return out;
    }

    private String date(int inDays) {
        LocalDate d = db.today().plusDays(inDays);
        return d.format(DataStore.DATE);
    }

    private JsonObject events(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        String unread = String.valueOf(db.unread(db.user(p.get("UserId"))));
        List<Event> all = currentEvents(b);
        JsonArray rows = new JsonArray();
        for (Event e : CatalogApi.page(all, p)) {
            rows.add(obj("EventId", String.valueOf(e.id), "EventImage", db.image("event_" + e.id), "EventName", e.name,
                    "EventStartDt", date(e.startInDays), "EventEndDt", date(e.endInDays), "EventPrice", e.price,
                    "EventLargeImage", db.image("event_" + e.id + "_large"), "EventStartTime", e.startTime,
                    "EventEndTime", e.endTime, "TotalNotificationCount", unread));
        }
        return obj("TotalNotificationCount", unread, "totalNoOfRecords", String.valueOf(all.size()),
                "IsFrequentShopper", db.chain.isFrequentShopper ? "1" : "0", "productCount", rows);
    }

    private JsonObject eventDetail(Params p) {
        Event e = db.event(p.get("EventId"));
        JsonArray detail = new JsonArray();
        if (e != null) {
            Branch b = db.branch(String.valueOf(e.storeId));
            int day = db.today().plusDays(e.startInDays).getDayOfWeek().getValue() % 7;
            Hours h = b.openingHours.get(day);
            detail.add(obj("EventDescription", e.description, "EventEndDt", date(e.endInDays),
                    "EventId", String.valueOf(e.id), "EventImage", db.image("event_" + e.id),
                    "EventLargeImage", db.image("event_" + e.id + "_large"), "EventName", e.name, "EventPrice", e.price,
                    "EventStartDt", date(e.startInDays), "StateName", b.state, "StoreCloseTime", h.close,
                    "StoreContactNo", b.phone, "StoreId", String.valueOf(b.id), "StoreLatitude", String.valueOf(b.latitude),
                    "StoreLongitude", String.valueOf(b.longitude), "StoreOpenTime", h.open, "UserAddress1", b.address,
                    "UserAddress2", "", "UserCity", b.city, "UserZipCode", b.zip, "EventStartTime", e.startTime,
                    "EventEndTime", e.endTime));
        }
        return obj("EventCountDetail", detail, "UserLatituteDetail", new JsonArray());
    }

    // ----- coupons -----

    /** A coupon in the list shape; with a user, its status says whether that user can still use it. */
    private JsonObject coupon(Coupon c, User u) {
        LocalDate expires = db.couponExpiry(c);
        boolean expired = db.today().isAfter(expires);
        boolean used = u != null && c.usesPerUser > 0 && db.couponUses(u, c) >= c.usesPerUser;
        String status = expired ? "Expired on " + expires.format(DataStore.DATE)
                : used ? "Already used" : "Expires " + expires.format(DataStore.DATE);
        if (!expired && !used && c.minimumOrder > 0) {
            status += "<br/>Minimum order $" + Wire.money(c.minimumOrder);
        }
        return obj("CouponId", c.id, "CouponCode", c.code, "CouponTitle", c.title, "CouponDescription", c.description,
                "CouponStatus", expired || used ? 2 : 1, "CouponStatusMessage", status, "CouponPriority", c.priority);
    }

    private JsonObject coupons(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : db.seed.coupons) {
            if ((c.storeId == 0 || c.storeId == b.id) && b.isCouponAvailable) {
                list.add(c);
            }
        }
        list.sort((x, y) -> Integer.compare(x.priority, y.priority));
        JsonArray rows = new JsonArray();
        for (Coupon c : list) {
            rows.add(coupon(c, u));
        }
        return obj("Coupons", rows, "Message", list.isEmpty() ? "There are no coupons right now." : "");
    }

    // ----- notifications -----

    private JsonObject notifications(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        List<Notice> mine = new ArrayList<>();
        if (u != null) {
            for (Notice n : db.seed.notifications) {
                if (n.userId == u.id && (n.storeId == 0 || n.storeId == b.id)) {
                    mine.add(n);
                }
            }
        }
        mine.sort((x, y) -> x.at != y.at ? Long.compare(y.at, x.at) : Integer.compare(y.id, x.id));
        JsonArray rows = new JsonArray();
        for (Notice n : CatalogApi.page(mine, p)) {
            rows.add(obj("NotificationId", n.id, "Message", n.message, "Date", db.at(n.at).format(DataStore.DATE_TIME)));
        }
        if (u != null) {
            for (Notice n : db.seed.notifications) {
                if (n.userId == u.id) {
                    n.read = true;
                }
            }
        }
        return obj("GetUserNotificationsResult", obj("Notifications", rows,
                "PageNumber", Math.max(1, p.integer("PageNumber", 1)), "PageSize", Math.max(1, p.integer("PageSize", 10)),
                "RewardMessage", "", "StoreId", b.id, "TotalNotifications", mine.size(), "UserId", u == null ? 0 : u.id));
    }

    /** Every category with its types; with a user, the subscribed ones are marked. */
    private JsonObject notificationCategories(User u) {
        JsonArray cats = new JsonArray();
        for (Category c : db.seed.categories) {
            JsonArray subs = new JsonArray();
            for (Named t : c.types) {
                JsonObject s = obj("SubCatId", String.valueOf(t.id), "SubCatName", t.name);
                if (u != null) {
                    s.addProperty("IsSelected", String.valueOf(u.subscriptions.contains(c.id + ":" + t.id)));
                }
                subs.add(s);
            }
            cats.add(obj("CatId", String.valueOf(c.id), "CatName", c.name, "SubCategory", subs));
        }
        return obj("IsEventSelected", u != null && u.eventSubscription ? "1" : "0", "ProductCategories", cats);
    }

    /** The client sends the subscription as the only entry of an array: [{...}]. */
    private static JsonObject onlyEntry(String value) {
        try {
            JsonElement e = new JsonParser().parse(value.trim());
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                e = e.getAsJsonArray().get(0);
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject subscribe(Params p) {
        JsonObject in = onlyEntry(p.get("Notification"));
        User u = in == null ? null : db.user(Wire.str(in, "UserId"));
        if (u == null) {
            return obj("InsertNotificationSubscriptionResult", "false");
        }
        List<String> chosen = new ArrayList<>();
        if (in.has("items") && in.get("items").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String key = Wire.str(item, "CatId") + ":" + Wire.str(item, "SubCatId");
                if (!chosen.contains(key)) {
                    chosen.add(key);
                }
            }
        }
        u.subscriptions = chosen;
        u.eventSubscription = Wire.str(in, "IsEventSelected").equalsIgnoreCase("true")
                || Wire.str(in, "IsEventSelected").equals("1");
        return obj("InsertNotificationSubscriptionResult", "true");
    }
}
