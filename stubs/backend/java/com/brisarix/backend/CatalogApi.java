// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.brisarix.backend.DataStore.Branch;
import com.brisarix.backend.DataStore.Category;
import com.brisarix.backend.DataStore.Product;
import com.brisarix.backend.DataStore.Review;
import com.brisarix.backend.DataStore.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.brisarix.backend.Wire.money;
import static com.brisarix.backend.Wire.obj;

/** Products: search, details, deals, favourites and reviews. */
final class CatalogApi {

    private final DataStore db;

    CatalogApi(DataStore db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Endpoint> m) {
        m.put("productsearch", this::search);
        m.put("getproductdetail", this::detail);
        m.put("getproductdeals", this::deals);
        m.put("viewfavorite", this::favorites);
        m.put("addfavorite", this::addFavorite);
        m.put("removefavorite", this::removeFavorite);
        m.put("addreview", this::addReview);
        m.put("editreview", this::editReview);
        m.put("getreview", this::reviews);
    }

    // ----- search -----

    private JsonObject search(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        List<Product> found = new ArrayList<>();
        for (Product x : db.seed.products) {
            if (db.sells(b, x) && matches(p, b, u, x)) {
                found.add(x);
            }
        }
        found.sort((a, c) -> a.name.compareToIgnoreCase(c.name));
        JsonArray rows = new JsonArray();
        for (Product x : page(found, p)) {
            double[] rating = db.rating(x);
            rows.add(obj("ProductID", String.valueOf(x.id), "ProductImage", db.image("product_" + x.id), "ProductImg", "",
                    "ProductName", x.name, "ProductPrice", money(x.price), "ProductSalePrice", money(db.salePrice(x)),
                    "ProductClubPrice", money(db.clubPrice(b, x)), "ProductSize", db.sizeName(x),
                    "ProductTax", Wire.plain(x.taxRate), "Quantity", String.valueOf(db.stock(b, x)),
                    "IsFavorite", isFavorite(u, x) ? "1" : "0", "Rating", Wire.oneDecimal(rating[0]),
                    "ProductUPC", x.upc, "ProductSKU", x.sku));
        }
        return obj("totalNoOfRecords", String.valueOf(found.size()), "productCount", rows);
    }

    private boolean matches(Params p, Branch b, User u, Product x) {
        String text = p.str("SearchText").toLowerCase(Locale.US);
        if (!text.isEmpty() && !textMatches(text, x)) {
            return false;
        }
        if (p.has("CatId") && x.categoryId != p.integer("CatId", -1)) {
            return false;
        }
        if (!inList(p, "SubCatID", x.typeId) || !inList(p, "SubCat2Ids", x.varietalId)
                || !inList(p, "UnitSizeID", x.sizeId) || !inList(p, "CountryID", x.countryId)
                || !inList(p, "Region", x.regionId)) {
            return false;
        }
        double price = db.effectivePrice(b, x);
        if (p.has("PriceMin") && price < p.decimal("PriceMin", 0)) {
            return false;
        }
        if (p.has("PriceMax") && price > p.decimal("PriceMax", Double.MAX_VALUE)) {
            return false;
        }
        if (p.bool("InstockOnly") && db.stock(b, x) <= 0) {
            return false;
        }
        if (p.bool("ClubPrice") && db.clubPrice(b, x) <= 0) {
            return false;
        }
        if (p.bool("IsDeal") && !db.onDeal(x)) {
            return false;
        }
        return !p.bool("IsFavorite") || isFavorite(u, x);
    }

    /** Every word in the name, or the whole text as UPC or SKU (barcodes may differ in leading zeros). */
    private static boolean textMatches(String text, Product x) {
        String digits = text.replaceAll("^0+", "");
        if (!digits.isEmpty() && (x.upc.replaceAll("^0+", "").equals(digits) || x.sku.equalsIgnoreCase(text))) {
            return true;
        }
        String name = x.name.toLowerCase(Locale.US);
        for (String word : text.split("\\s+")) {
            if (!word.isEmpty() && !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inList(Params p, String key, int value) {
        List<String> wanted = p.list(key);
        return wanted.isEmpty() || wanted.contains(String.valueOf(value));
    }

    static <T> List<T> page(List<T> all, Params p) {
        int size = Math.max(1, p.integer("PageSize", 10));
        int number = Math.max(1, p.integer("PageNumber", 1));
        int from = Math.min(all.size(), (number - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean isFavorite(User u, Product x) {
        return u != null && u.favorites.contains(x.id);
    }

    // ----- details and the unused list endpoints -----

    private JsonObject detail(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        Product x = db.product(p.get("ProductID"));
        if (x == null) {
            return obj("GetProductDetailResult", obj("CatName", "", "Inventory", "0", "CountryName", "",
                    "ProductName", "", "ProductPrice", "0.00", "ProductSKU", "", "ProductSalePrice", "0.00",
                    "ProductSize", "", "ProductUPC", "", "StoreRating", "", "SubCatName", "", "SubCatName2", "",
                    "TotalReviewCount", "0", "ProductDesc", "", "ProductImage", "", "ProductClubPrice", "0.00",
                    "ProductID", ""));
        }
        Category c = db.category(x.categoryId);
        double[] rating = db.rating(x);
        return obj("GetProductDetailResult", obj("CatName", c == null ? "" : c.name,
                "Inventory", String.valueOf(db.stock(b, x)),
                "CountryName", c == null ? "" : DataStore.name(c.countries, x.countryId, false),
                "ProductName", x.name, "ProductPrice", money(x.price), "ProductSKU", x.sku,
                "ProductSalePrice", money(db.salePrice(x)), "ProductSize", db.sizeName(x), "ProductUPC", x.upc,
                "StoreRating", rating[1] > 0 ? Wire.oneDecimal(rating[0]) : "",
                "SubCatName", c == null ? "" : DataStore.name(c.types, x.typeId, false),
                "SubCatName2", c == null ? "" : DataStore.name(c.types, x.varietalId, true),
                "TotalReviewCount", String.valueOf((int) rating[1]), "ProductDesc", x.description,
                "ProductImage", db.image("product_" + x.id), "ProductClubPrice", money(db.clubPrice(b, x)),
                "ProductID", String.valueOf(x.id)));
    }

    private JsonObject deals(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        List<Product> found = new ArrayList<>();
        for (Product x : db.seed.products) {
            if (db.sells(b, x) && db.onDeal(x)) {
                found.add(x);
            }
        }
        JsonArray rows = new JsonArray();
        int row = (Math.max(1, p.integer("PageNumber", 1)) - 1) * Math.max(1, p.integer("PageSize", 10));
        for (Product x : page(found, p)) {
            rows.add(obj("ProductID", String.valueOf(x.id), "RowNumber", String.valueOf(++row),
                    "TotalRecords", String.valueOf(found.size()), "ProductDealId", String.valueOf(x.id),
                    "ProductName", x.name, "ProductImage", db.image("product_" + x.id), "ProductUPC", x.upc,
                    "ProductPrice", money(x.price), "ProductSalePrice", money(db.salePrice(x)),
                    "ProductTax", Wire.plain(x.taxRate),
                    "ProductDealStartDate", db.dealStart(x) == null ? "" : db.dealStart(x).format(DataStore.DATE),
                    "ProductDealEndDate", db.dealEnd(x) == null ? "" : db.dealEnd(x).format(DataStore.DATE),
                    "Quantity", String.valueOf(db.stock(b, x)), "ProductSize", db.sizeName(x),
                    "ProductStatus", db.stock(b, x) > 0 ? "1" : "0", "IsFavorite", isFavorite(u, x) ? "1" : "0"));
        }
        return obj("totalNoOfRecords", String.valueOf(found.size()), "productCount", rows);
    }

    private JsonObject favorites(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("userid"));
        List<Product> found = new ArrayList<>();
        if (u != null) {
            for (Product x : db.seed.products) {
                if (db.sells(b, x) && u.favorites.contains(x.id)) {
                    found.add(x);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Product x : page(found, p)) {
            rows.add(obj("ProductID", String.valueOf(x.id), "ProductImage", db.image("product_" + x.id),
                    "ProductName", x.name, "ProductPrice", money(x.price), "ProductSalePrice", money(db.salePrice(x)),
                    "ProductSize", db.sizeName(x), "ProductStatus", db.stock(b, x) > 0 ? "1" : "0",
                    "ProductTax", Wire.plain(x.taxRate), "Quantity", String.valueOf(db.stock(b, x))));
        }
        return obj("totalNoOfRecords", String.valueOf(found.size()), "productCount", rows);
    }

    // ----- favourites -----

    private JsonObject addFavorite(Params p) {
        User u = db.user(p.get("AuthenticationId"));
        if (u == null) {
            return obj("Message", "Please log in to add favorites.");
        }
        int added = 0;
        for (String id : p.list("ProductId")) {
            Product x = db.product(id);
            if (x != null) {
                added++;
                if (!u.favorites.contains(x.id)) {
                    u.favorites.add(x.id);
                }
            }
        }
        if (added == 0) {
            return obj("Message", "Product not found.");
        }
        return obj("Message", added == 1 ? "Added to your favorites." : added + " products added to your favorites.");
    }

    private JsonObject removeFavorite(Params p) {
        User u = db.user(p.get("AuthenticationId"));
        if (u == null) {
            return obj("Message", "Please log in to manage your favorites.", "AuthenticationId", "");
        }
        Product x = db.product(p.get("ProductID"));
        if (x == null || !u.favorites.remove(Integer.valueOf(x.id))) {
            return obj("Message", "This product is not in your favorites.", "AuthenticationId", String.valueOf(u.id));
        }
        return obj("Message", "true", "AuthenticationId", String.valueOf(u.id));
    }

    // ----- reviews -----

    private JsonObject addReview(Params p) {
        User u = db.user(p.get("UserId"));
        Product x = db.product(p.get("ProductId"));
        double rating = p.decimal("ReviewRating", 0);
        if (u == null) {
            return obj("Authentication", "false", "Message", "Please log in to write a review.", "RewardMessage", "");
        }
        if (x == null) {
            return obj("Authentication", "false", "Message", "Product not found.", "RewardMessage", "");
        }
        if (rating <= 0 || rating > 5) {
            return obj("Authentication", "false", "Message", "Please rate the product from 1 to 5 stars.",
                    "RewardMessage", "");
        }
        for (Review r : db.seed.reviews) {
            if (r.userId == u.id && r.productId == x.id) {
                return obj("Authentication", "false",
                        "Message", "You have already reviewed this product. You can edit your review instead.",
                        "RewardMessage", "");
            }
        }
        Review r = new Review();
        r.id = db.nextId(db.seed.reviews);
        r.userId = u.id;
        r.productId = x.id;
        r.storeId = db.branch(p.get("StoreId")).id;
        r.title = p.str("ReviewTitle");
        r.text = p.str("ReviewTxt");
        r.rating = rating;
        r.at = System.currentTimeMillis();
        db.seed.reviews.add(r);
        String reward = db.awardChallenge(u, r.storeId, "review", "reviewing " + x.name);
        return obj("Authentication", "true", "Message", "Thank you, your review has been added.",
                "RewardMessage", reward);
    }

    private JsonObject editReview(Params p) {
        User u = db.user(p.get("userId"));
        int id = p.integer("ReviewId", 0);
        for (Review r : db.seed.reviews) {
            if (r.id == id) {
                if (u == null || r.userId != u.id) {
                    return obj("Authentication", "false", "Message", "You can only edit your own reviews.");
                }
                if (p.has("ReviewTitle")) r.title = p.str("ReviewTitle");
                if (p.has("ReviewTxt")) r.text = p.str("ReviewTxt");
                double rating = p.decimal("ReviewRating", r.rating);
                if (rating > 0 && rating <= 5) {
                    r.rating = rating;
                }
                r.at = System.currentTimeMillis();
                return obj("Authentication", "true", "Message", "Your review has been updated.");
            }
        }
        return obj("Authentication", "false", "Message", "Review not found.");
    }

    private JsonObject reviews(Params p) {
        Product x = db.product(p.get("ProductId"));
        List<Review> found = new ArrayList<>();
        if (x != null) {
            for (Review r : db.seed.reviews) {
                if (r.productId == x.id) {
                    found.add(r);
                }
            }
        }
        found.sort((a, c) -> Long.compare(c.at, a.at));
        JsonArray rows = new JsonArray();
        for (Review r : page(found, p)) {
            User w = db.userById(r.userId);
            rows.add(obj("ReviewDescription", r.text, "ReviewID", String.valueOf(r.id),
                    "ReviewRating", Wire.oneDecimal(r.rating), "ReviewTitle", r.title,
                    "Reviewdate", db.at(r.at).format(DataStore.DATE),
                    "UserFirstName", w == null ? "" : w.firstName, "UserId", String.valueOf(r.userId),
                    "UserImage", db.userImage(w), "UserLastName", w == null ? "" : w.lastName));
        }
        return obj("TotalNoOfReview", String.valueOf(found.size()), "Getreview", rows);
    }
}
