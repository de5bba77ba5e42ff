// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All state of the stand-in, in memory. It starts from the classpath resource "seed.json" and
 * changes as calls come in. Seed dates are given relative to today (daysAgo, startInDays, ...), so
 * current and upcoming items stay current. Callers hold the store's lock for a whole request
 * (see BackendServer), so the methods here are not synchronized one by one.
 */
final class DataStore {

    // ----- model; field names are the seed.json keys -----

    static final class Chain {
        String appName, downloadLink, messageForInvite, subjectForInvite, terms, timeZone, weeklyFlyer;
        boolean isFrequentShopper;
    }

    /** A type with its varietals, a country with its regions, or a plain size. */
    static final class Named {
        int id;
        String name;
        List<Named> children = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
        List<Named> types = new ArrayList<>(), sizes = new ArrayList<>(), countries = new ArrayList<>();
    }

    static final class Hours {
        String open, close;
    }

    static final class Zone {
        String zip;
        double miles;
    }

    static final class Branch {
        int id;
        String name, location, storeType, mainColor, iconColor, lableColor, linksColor, footerImageColor,
                backGroundThemeColor, opacityNumber;
        boolean isClubPriceAvailable, isCouponAvailable, isDealAvailable, isRewardAvailable;
        String address, city, state, zip, phone, email, storePolicy, orderNote;
        double latitude, longitude;
        List<Integer> categoryIds = new ArrayList<>();
        List<Hours> openingHours = new ArrayList<>(), deliveryHours = new ArrayList<>();
        int minDeliveryTime, minPickupTime;
        boolean deliveryEnabled, tipsForDriver;
        double deliveryCharges, deliveryTaxRate;
        Double freeDeliveryLimit;
        String defTipPer, defTipType;
        int deliveryTimeFrame;
        List<Zone> deliveryZones = new ArrayList<>();
        boolean paymentGateway, payAtStore, isLive;
        String appLoginId, appTransactionKey;
    }

    static final class Product {
        int id, categoryId, typeId, varietalId, sizeId, countryId, regionId;
        String name, upc, sku, description;
        double price, salePrice, clubPrice, taxRate;
        boolean deal;
        Integer dealStartInDays, dealEndInDays;
        Map<String, Integer> stock;
    }

    static final class Event {
        int id, storeId, startInDays, endInDays;
        String name, description, startTime, endTime, price;
    }

    static final class Coupon {
        int id, storeId, expiresInDays, usesPerUser, priority;
        String code, title, description;
        double flatDiscount, percentDiscount, minimumOrder;
    }

    static final class DiscountRule {
        String code;
        int categoryId, sizeId, minQuantity, percent;
    }

    static final class Club {
        int id, minPoints;
        String name, color;
    }

    static final class Challenge {
        int id, points, priority;
        String kind, title, icon, detailTitle, detailSubTitle, description, footer;
        boolean repeatable;
    }

    static final class RewardProduct {
        int id, pointsRequired;
        String name, description, buttonText;
    }

    static final class User {
        int id, createdDaysAgo;
        String email, password, facebookId, firstName, lastName, phone, dob, gender, address, address2, city, state,
                zip, latitude, longitude, loyaltyCard, image, deviceId, referralCode, referralUsed, customerProfileId,
                resetToken;
        boolean notificationsOn, profileUpdated, eventSubscription;
        double amountCredit;
        List<Integer> favorites = new ArrayList<>();
        List<String> subscriptions = new ArrayList<>();
        List<Integer> linkedStores = new ArrayList<>();
        transient long created;
    }

    /** One line of the points ledger: positive = earned, negative = redeemed or reversed. */
    static final class PointEntry {
        int userId, storeId, points, monthsAgo, day;
        String kind, text;
        transient long at;
    }

    static final class Review {
        int id, userId, productId, storeId, daysAgo;
        String title, text;
        double rating;
        transient long at;
    }

    static final class Notice {
        int id, userId, storeId, daysAgo;
        String message;
        boolean read;
        transient long at;
    }

    static final class CouponUse {
        int userId, couponId, orderId;
    }

    static final class OrderLine {
        int productId, quantity;
        String name, upc;
        double price, salePrice, clubPrice, paidPrice, taxRate;
    }

    static final class Order {
        int id, userId, storeId, statusId, couponId, daysAgo;
        boolean pickUp;
        String uniqueId, orderNo, couponCode, paymentStatus, confirmationNo, remarks, deliveryDate, deliveryFrom,
                deliveryTo, firstName, lastName, address, address2, city, state, zip, phone, paymentDetails;
        double subTotal, clubSaving, saleSaving, additionalDiscount, couponDiscount, tax, deliveryCharges, tips, total;
        List<OrderLine> items = new ArrayList<>();
        transient long at;
        /** The purchase points given for the order, taken back when it is cancelled. */
        transient PointEntry points;
    }

    static final class Record {
        int id, userId, storeId, refId, count, rating;
        String text, extra;
        long at;
    }

    static final class Seed {
        Chain chain;
        List<Category> categories;
        List<Branch> branches;
        List<Product> products;
        List<Event> events;
        List<Coupon> coupons;
        List<DiscountRule> discountRules;
        List<Club> clubs;
        List<Challenge> challenges;
        List<RewardProduct> rewardProducts;
        List<User> users;
        List<PointEntry> points;
        List<Review> reviews;
        List<Notice> notifications;
        List<Order> orders;
        List<CouponUse> couponUses;
    }

    static final String[] STATUS = {"", "Order Placed", "In Process", "Ready", "Completed", "Cancelled"};
    static final int PLACED = 1, COMPLETED = 4, CANCELLED = 5;

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final DateTimeFormatter STORE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);

    final Seed seed;
    final Chain chain;
    final ZoneId zone;
    final List<Record> redemptions = new ArrayList<>(), invites = new ArrayList<>(), feedback = new ArrayList<>(),
            passwordResets = new ArrayList<>();
    /** Uploaded images by file name; read without the store lock by the image handler. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Random random = new Random();
    /** "http://localhost:PORT", set once the server is bound. */
    volatile String host = "http://localhost";

    private DataStore(Seed seed) {
        this.seed = seed;
        this.chain = seed.chain;
        this.zone = ZoneId.of(chain.timeZone == null ? "America/New_York" : chain.timeZone);
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            u.created = daysAgo(u.createdDaysAgo, 10);
        }
        int n = 0;
        for (PointEntry e : seed.points) {
            LocalDate month = today().withDayOfMonth(1).minusMonths(e.monthsAgo);
            LocalDate d = month.withDayOfMonth(Math.max(1, Math.min(e.day, month.lengthOfMonth())));
            if (d.isAfter(today())) {
                d = today();
            }
            e.at = Math.min(d.atTime(12, 0).atZone(zone).toInstant().toEpochMilli(), now - 60000L * (++n));
        }
        for (Review r : seed.reviews) {
            r.at = daysAgo(r.daysAgo, 15);
        }
        for (Notice x : seed.notifications) {
            x.at = daysAgo(x.daysAgo, 9);
        }
        for (Order o : seed.orders) {
            o.at = daysAgo(o.daysAgo, 14);
            priceSeedOrder(o);
        }
    }

    static DataStore load() {
        ClassLoader loader = DataStore.class.getClassLoader();
        InputStream in = loader.getResourceAsStream("seed.json");
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream("seed.json");
        }
        if (in == null) {
            throw new IllegalStateException("classpath resource seed.json not found");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new DataStore(Wire.GSON.fromJson(r, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ----- time -----

    ZonedDateTime now() {
        return ZonedDateTime.now(zone);
    }

    LocalDate today() {
        return LocalDate.now(zone);
    }

    ZonedDateTime at(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone);
    }

    /** A moment the given number of days back, at the given hour (or a little before now for today). */
    private long daysAgo(int days, int hour) {
        long now = System.currentTimeMillis();
        if (days <= 0) {
            return now - 30 * 60000L;
        }
        return today().minusDays(days).atTime(hour, 0).atZone(zone).toInstant().toEpochMilli();
    }

    String storeTime() {
        return now().format(STORE_TIME);
    }

    // ----- lookups -----

    /** The branch with the given id; the chain's first branch when the id is missing or unknown. */
    Branch branch(String storeId) {
        int id = storeId == null ? -1 : Wire.integer(storeId, -1);
        for (Branch b : seed.branches) {
            if (b.id == id) {
                return b;
            }
        }
        return seed.branches.get(0);
    }

    User user(String id) {
        int uid = id == null ? 0 : Wire.integer(id, 0);
        return userById(uid);
    }

    User userById(int uid) {
        if (uid <= 0) {
            return null;
        }
        for (User u : seed.users) {
            if (u.id == uid) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        if (Wire.blank(email)) {
            return null;
        }
        for (User u : seed.users) {
            if (u.email != null && u.email.trim().equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    Product product(String id) {
        int pid = id == null ? 0 : Wire.integer(id, 0);
        for (Product p : seed.products) {
            if (p.id == pid) {
                return p;
            }
        }
        return null;
    }

    Category category(int id) {
        for (Category c : seed.categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    List<Category> categories(Branch b) {
        List<Category> out = new ArrayList<>();
        for (int id : b.categoryIds) {
            Category c = category(id);
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** The name of an id within a list (one level, or types' varietals / countries' regions). */
    static String name(List<Named> list, int id, boolean children) {
        for (Named n : list) {
            if (!children && n.id == id) {
                return n.name;
            }
            if (children) {
                for (Named c : n.children) {
                    if (c.id == id) {
                        return c.name;
                    }
                }
            }
        }
        return "";
    }

    String sizeName(Product p) {
        Category c = category(p.categoryId);
        return c == null ? "" : name(c.sizes, p.sizeId, false);
    }

    Event event(String id) {
        int eid = id == null ? 0 : Wire.integer(id, 0);
        for (Event e : seed.events) {
            if (e.id == eid) {
                return e;
            }
        }
        return null;
    }

    Order order(String id) {
        int oid = id == null ? 0 : Wire.integer(id, 0);
        for (Order o : seed.orders) {
            if (o.id == oid) {
                return o;
            }
        }
        return null;
    }

    // ----- products and prices -----

    /** Whether the product is sold at the branch (it has a stock entry there, even 0). */
    boolean sells(Branch b, Product p) {
        return p.stock != null && p.stock.containsKey(String.valueOf(b.id)) && b.categoryIds.contains(p.categoryId);
    }

    int stock(Branch b, Product p) {
        Integer s = p.stock == null ? null : p.stock.get(String.valueOf(b.id));
        return s == null ? 0 : Math.max(0, s);
    }

    void takeStock(Branch b, Product p, int quantity) {
        p.stock.put(String.valueOf(b.id), stock(b, p) - quantity);
    }

    LocalDate dealStart(Product p) {
        return p.dealStartInDays == null ? null : today().plusDays(p.dealStartInDays);
    }

    LocalDate dealEnd(Product p) {
        return p.dealEndInDays == null ? null : today().plusDays(p.dealEndInDays);
    }

    private boolean inDealWindow(Product p) {
        LocalDate t = today();
        LocalDate s = dealStart(p), e = dealEnd(p);
        return (s == null || !t.isBefore(s)) && (e == null || !t.isAfter(e));
    }

    /** The sale price in force today, or 0. */
    double salePrice(Product p) {
        return p.salePrice > 0 && p.salePrice < p.price && inDealWindow(p) ? p.salePrice : 0;
    }

    /** The club price when the branch offers club prices, or 0. */
    double clubPrice(Branch b, Product p) {
        return b.isClubPriceAvailable && p.clubPrice > 0 && p.clubPrice < p.price ? p.clubPrice : 0;
    }

    /** Deals list: flagged deals within their window, and every product on sale today. */
    boolean onDeal(Product p) {
        return (p.deal && inDealWindow(p)) || salePrice(p) > 0;
    }

    /** What one unit costs: the club price wins over the sale price, as on the client. */
    double effectivePrice(Branch b, Product p) {
        double club = clubPrice(b, p), sale = salePrice(p);
        return club > 0 ? club : sale > 0 ? sale : p.price;
    }

    double[] rating(Product p) {
        double sum = 0;
        int count = 0;
        for (Review r : seed.reviews) {
            if (r.productId == p.id) {
                sum += r.rating;
                count++;
            }
        }
        return new double[]{count == 0 ? 0 : sum / count, count};
    }

    /**
     * The best quantity discount for a product, given the cart's quantities per product:
     * {percent, totalCategoryQuantity} plus the rule's code, or null when no rule is met.
     */
    DiscountRule discountRule(Product p, int totalInCategory, int totalInCategoryAndSize) {
        DiscountRule best = null;
        for (DiscountRule r : seed.discountRules) {
            if (r.categoryId != p.categoryId || (r.sizeId != 0 && r.sizeId != p.sizeId)) {
                continue;
            }
            int qty = r.sizeId == 0 ? totalInCategory : totalInCategoryAndSize;
            if (qty >= r.minQuantity && (best == null || r.percent > best.percent)) {
                best = r;
            }
        }
        return best;
    }

    /** Fills the line prices and totals of a seeded order from the current catalogue. */
    private void priceSeedOrder(Order o) {
        Branch b = branch(String.valueOf(o.storeId));
        double sub = 0, club = 0, sale = 0, tax = 0;
        for (OrderLine l : o.items) {
            Product p = product(String.valueOf(l.productId));
            l.name = p.name;
            l.upc = p.upc;
            l.price = p.price;
            l.clubPrice = clubPrice(b, p);
            l.salePrice = l.clubPrice > 0 ? 0 : salePrice(p);
            l.paidPrice = effectivePrice(b, p);
            l.taxRate = p.taxRate;
            sub += l.price * l.quantity;
            club += l.clubPrice > 0 ? (l.price - l.clubPrice) * l.quantity : 0;
            sale += l.salePrice > 0 ? (l.price - l.salePrice) * l.quantity : 0;
            tax += l.paidPrice * l.quantity * l.taxRate;
        }
        o.subTotal = Wire.round2(sub);
        o.clubSaving = Wire.round2(club);
        o.saleSaving = Wire.round2(sale);
        o.tax = Wire.round2(tax + o.deliveryCharges * b.deliveryTaxRate);
        o.total = Wire.round2(o.subTotal - o.clubSaving - o.saleSaving - o.additionalDiscount - o.couponDiscount
                + o.tax + o.deliveryCharges + o.tips);
        if (o.orderNo == null) {
            o.orderNo = String.valueOf(100000 + o.id);
        }
    }

    // ----- users, points, notifications -----

    int nextId(List<?> list) {
        int max = 0;
        for (Object o : list) {
            int id = o instanceof User ? ((User) o).id : o instanceof Order ? ((Order) o).id
                    : o instanceof Review ? ((Review) o).id : o instanceof Notice ? ((Notice) o).id
                    : o instanceof Record ? ((Record) o).id : 0;
            max = Math.max(max, id);
        }
        return max + 1;
    }

    String displayName(User u) {
        String first = Wire.nz(u.firstName).trim(), last = Wire.nz(u.lastName).trim();
        if (first.isEmpty() && last.isEmpty()) {
            String email = Wire.nz(u.email);
            return email.contains("@") ? email.substring(0, email.indexOf('@')) : "Member";
        }
        return last.isEmpty() ? first : first + " " + last.charAt(0) + ".";
    }

    int balance(User u) {
        int sum = 0;
        for (PointEntry e : seed.points) {
            if (e.userId == u.id) {
                sum += e.points;
            }
        }
        return sum;
    }

    int earned(User u, YearMonth month, int storeId) {
        int sum = 0;
        for (PointEntry e : seed.points) {
            if (e.userId == u.id && e.points > 0 && (storeId <= 0 || e.storeId == storeId)
                    && (month == null || YearMonth.from(at(e.at)).equals(month))) {
                sum += e.points;
            }
        }
        return sum;
    }

    int redeemed(User u) {
        int sum = 0;
        for (PointEntry e : seed.points) {
            if (e.userId == u.id && e.points < 0 && "redeem".equals(e.kind)) {
                sum -= e.points;
            }
        }
        return sum;
    }

    boolean completed(User u, String kind) {
        for (PointEntry e : seed.points) {
            if (e.userId == u.id && kind.equals(e.kind) && e.points > 0) {
                return true;
            }
        }
        return false;
    }

    Challenge challenge(String kind) {
        for (Challenge c : seed.challenges) {
            if (c.kind.equals(kind)) {
                return c;
            }
        }
        return null;
    }

    PointEntry addPoints(User u, int storeId, String kind, int points, String text) {
        PointEntry e = new PointEntry();
        e.userId = u.id;
        e.storeId = storeId;
        e.kind = kind;
        e.points = points;
        e.text = text;
        e.at = System.currentTimeMillis();
        seed.points.add(e);
        return e;
    }

    /**
     * Awards a challenge's points when the user can still earn it (once for one-time challenges),
     * and returns the message to show, or "".
     */
    String awardChallenge(User u, int storeId, String kind, String forWhat) {
        Challenge c = challenge(kind);
        if (c == null || c.points <= 0 || (!c.repeatable && completed(u, kind))) {
            return "";
        }
        addPoints(u, storeId, kind, c.points, "earned " + c.points + " pts for " + forWhat);
        return "You earned " + c.points + " points for " + forWhat + ".";
    }

    Club club(int totalPoints, boolean next) {
        List<Club> clubs = new ArrayList<>(seed.clubs);
        clubs.sort((a, b) -> Integer.compare(a.minPoints, b.minPoints));
        Club current = clubs.get(0);
        for (Club c : clubs) {
            if (totalPoints >= c.minPoints) {
                current = c;
            } else {
                return next ? c : current;
            }
        }
        return next ? null : current;
    }

    void notify(User u, int storeId, String message) {
        Notice n = new Notice();
        n.id = nextId(seed.notifications);
        n.userId = u.id;
        n.storeId = storeId;
        n.message = message;
        n.at = System.currentTimeMillis();
        seed.notifications.add(n);
    }

    int unread(User u) {
        int count = 0;
        if (u != null) {
            for (Notice n : seed.notifications) {
                if (n.userId == u.id && !n.read) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A six-character code, unique among users, made on first request. */
    String referralCode(User u) {
        if (Wire.blank(u.referralCode)) {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append(letters.charAt(random.nextInt(letters.length())));
                }
                code = sb.toString();
            } while (userByReferral(code) != null);
            u.referralCode = code;
        }
        return u.referralCode;
    }

    User userByReferral(String code) {
        for (User u : seed.users) {
            if (u.referralCode != null && u.referralCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    int couponUses(User u, Coupon c) {
        int n = 0;
        for (CouponUse use : seed.couponUses) {
            if (u != null && use.userId == u.id && use.couponId == c.id) {
                n++;
            }
        }
        return n;
    }

    Coupon couponByCode(Branch b, String code) {
        for (Coupon c : seed.coupons) {
            if (c.code.equalsIgnoreCase(Wire.nz(code).trim()) && (c.storeId == 0 || c.storeId == b.id)) {
                return c;
            }
        }
        return null;
    }

    LocalDate couponExpiry(Coupon c) {
        return today().plusDays(c.expiresInDays);
    }

    /**
     * Checks a coupon for a user and an order value; returns the reason it cannot be used, or null.
     */
    String couponProblem(Branch b, Coupon c, User u, double orderValue) {
        if (c == null) {
            return "Invalid coupon code.";
        }
        if (today().isAfter(couponExpiry(c))) {
            return "This coupon has expired.";
        }
        if (orderValue < c.minimumOrder) {
            return "This coupon needs a minimum order of $" + Wire.money(c.minimumOrder) + ".";
        }
        if (u != null && c.usesPerUser > 0 && couponUses(u, c) >= c.usesPerUser) {
            return "You have already used this coupon.";
        }
        return null;
    }

    // ----- images -----

    String image(String name) {
        return host + "/Images/" + name + ".png";
    }

    /** The user's photo, or "" when there is none. */
    String userImage(User u) {
        return u == null ? "" : Wire.nz(u.image);
    }
}
