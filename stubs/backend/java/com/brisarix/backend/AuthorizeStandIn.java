// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.brisarix.backend.Wire.obj;
import static com.brisarix.backend.Wire.str;

/**
 * A stand-in for the Authorize.Net JSON API the app calls for saved cards and profile payments.
 * Payment is a billing service, so this stand-in answers unpaid: every transaction is declined and
 * there are no saved profiles, unless a test replaces {@link #approver}. Only approved transactions
 * can become stored customer profiles. Answers are the JSON text without the byte order mark; the
 * server adds it, as the real service sends one.
 */
public final class AuthorizeStandIn {

    /** Decides whether a transaction request (the "transactionRequest" object) is approved. */
    public interface Approver {
        boolean approve(JsonObject transactionRequest);
    }

    /** The default: nothing is paid. */
    public static final Approver DECLINE_ALL = transactionRequest -> false;

    /** Hook for tests only; the stand-in itself never replaces it. */
    public static volatile Approver approver = DECLINE_ALL;

    private static final class Card {
        String last4, type, expiration, paymentProfileId;
        JsonObject billTo = new JsonObject();
    }

    private final DataStore db;
    private final Map<String, Card> approved = new HashMap<>();
    private final Map<String, String> profileOfTransaction = new HashMap<>();
    private final Map<String, List<Card>> profiles = new HashMap<>();
    private long nextId = 1;

    AuthorizeStandIn(DataStore db) {
        this.db = db;
    }

    /** Whether the id belongs to a transaction this stand-in approved. */
    synchronized boolean isApproved(String transId) {
        return approved.containsKey(transId);
    }

    synchronized String handle(String body) {
        JsonObject root;
        try {
            JsonElement e = new JsonParser().parse(body.replace("\uFEFF", "").trim());
            root = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return error("E00003", "The request could not be parsed.").toString();
        }
        String name = root.keySet().isEmpty() ? "" : root.keySet().iterator().next();
        JsonObject req = root.get(name).isJsonObject() ? root.getAsJsonObject(name) : new JsonObject();
        if (!merchantKnown(req.has("merchantAuthentication") && req.get("merchantAuthentication").isJsonObject()
                ? req.getAsJsonObject("merchantAuthentication") : new JsonObject())) {
            return error("E00007", "User authentication failed due to invalid authentication values.").toString();
        }
        JsonObject answer;
        switch (name) {
            case "createTransactionRequest":
                answer = createTransaction(req);
                break;
            case "getCustomerProfileRequest":
                answer = getProfile(req);
                break;
            case "deleteCustomerPaymentProfileRequest":
                answer = deletePaymentProfile(req);
                break;
            case "createCustomerPaymentProfileRequest":
                answer = createPaymentProfile(req);
                break;
            case "createCustomerProfileFromTransactionRequest":
                answer = profileFromTransaction(req);
                break;
            default:
                answer = error("E00003", "The element '" + name + "' is not supported.");
        }
        if (req.has("refId")) {
            answer.addProperty("refId", str(req, "refId"));
        }
        return answer.toString();
    }

    /** The merchant name and transaction key must be those of one of the branches. */
    private boolean merchantKnown(JsonObject auth) {
        for (DataStore.Branch b : db.seed.branches) {
            if (Wire.nz(b.appLoginId).equals(str(auth, "name"))
                    && Wire.nz(b.appTransactionKey).equals(str(auth, "transactionKey"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject messages(boolean ok, String code, String text) {
        JsonArray list = new JsonArray();
        list.add(obj("code", code, "text", text));
        return obj("resultCode", ok ? "Ok" : "Error", "message", list);
    }

    private static JsonObject ok() {
        return obj("messages", messages(true, "I00001", "Successful."));
    }

    private static JsonObject error(String code, String text) {
        return obj("messages", messages(false, code, text));
    }

    private String newId(long base) {
        return String.valueOf(base + nextId++);
    }

    private static String cardType(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "AmericanExpress";
        if (number.matches("^(6011|65).*")) return "Discover";
        if (number.matches("^35.*")) return "JCB";
        if (number.matches("^3[068].*")) return "DinersClub";
        return "Visa";
    }

    private static Card card(JsonObject creditCard) {
        // Any value with four or more digits counts as a card number here, with no length or
        // checksum check; Authorize.Net rejects an invalid card number.
        String number = str(creditCard, "cardNumber").replaceAll("\\D", "");
        if (number.length() < 4) {
            return null;
        }
        Card c = new Card();
        c.last4 = number.substring(number.length() - 4);
        c.type = cardType(number);
        c.expiration = str(creditCard, "expirationDate");
        return c;
    }

    private static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private Card storedCard(String profileId, String paymentProfileId) {
        List<Card> cards = profiles.get(profileId);
        if (cards != null) {
            for (Card c : cards) {
                if (c.paymentProfileId.equals(paymentProfileId)) {
                    return c;
                }
            }
        }
        return null;
    }

    private JsonObject createTransaction(JsonObject req) {
        JsonObject tr = child(req, "transactionRequest");
        if (tr == null) {
            return error("E00003", "transactionRequest is missing.");
        }
        // The transaction type and amount are never read, so a refund or a void is handled like a
        // charge, while Authorize.Net acts on both.
        Card card = card(child(child(tr, "payment"), "creditCard"));
        JsonObject profile = child(tr, "profile");
        if (card == null && profile != null) {
            card = storedCard(str(profile, "customerProfileId"), str(child(profile, "paymentProfile"), "paymentProfileId"));
            if (card == null) {
                return error("E00040", "The record cannot be found.");
            }
        }
        if (card == null) {
            return error("E00003", "No payment method was given.");
        }
        Approver a = approver;
        boolean paid = a != null && a.approve(tr.deepCopy());
        String transId = newId(60000000000L);
        JsonObject response = obj("responseCode", paid ? "1" : "2", "authCode", paid ? "A" + transId.substring(6) : "",
                "avsResultCode", "Y", "cvvResultCode", paid ? "P" : "", "cavvResultCode", "", "transId", transId,
                "refTransID", "", "transHash", "", "testRequest", "0", "accountNumber", "XXXX" + card.last4,
                "accountType", card.type);
        JsonArray notes = new JsonArray();
        if (paid) {
            Card kept = new Card();
            kept.last4 = card.last4;
            kept.type = card.type;
            kept.expiration = card.expiration;
            JsonObject billTo = child(tr, "billTo") != null ? child(tr, "billTo") : child(tr, "shipTo");
            kept.billTo = billTo == null ? new JsonObject() : billTo.deepCopy();
            approved.put(transId, kept);
            notes.add(obj("code", "1", "description", "This transaction has been approved."));
            response.add("messages", notes);
            return obj("transactionResponse", response, "messages", messages(true, "I00001", "Successful."));
        }
        notes.add(obj("errorCode", "2", "errorText", "This transaction has been declined."));
        response.add("errors", notes);
        return obj("transactionResponse", response,
                "messages", messages(false, "E00027", "The transaction was unsuccessful."));
    }

    private JsonObject paymentProfileJson(Card c) {
        return obj("customerPaymentProfileId", c.paymentProfileId, "customerType", "individual", "billTo", c.billTo,
                "payment", obj("creditCard", obj("cardNumber", "XXXX" + c.last4, "expirationDate", "XXXX",
                        "cardType", c.type)));
    }

    private JsonObject getProfile(JsonObject req) {
        String id = str(req, "customerProfileId");
        List<Card> cards = profiles.get(id);
        if (cards == null) {
            return error("E00040", "The record cannot be found.");
        }
        JsonArray list = new JsonArray();
        for (Card c : cards) {
            list.add(paymentProfileJson(c));
        }
        JsonObject answer = ok();
        answer.add("profile", obj("customerProfileId", id, "merchantCustomerId", "", "description", "", "email", "",
                "paymentProfiles", list));
        answer.add("subscriptionIds", new JsonArray());
        return answer;
    }

    private JsonObject deletePaymentProfile(JsonObject req) {
        String id = str(req, "customerProfileId");
        Card c = storedCard(id, str(req, "customerPaymentProfileId"));
        if (c == null) {
            return error("E00040", "The record cannot be found.");
        }
        profiles.get(id).remove(c);
        return ok();
    }

    private JsonObject createPaymentProfile(JsonObject req) {
        String id = str(req, "customerProfileId");
        JsonObject pp = child(req, "paymentProfile");
        Card c = card(child(child(pp, "payment"), "creditCard"));
        if (!profiles.containsKey(id)) {
            return error("E00040", "The record cannot be found.");
        }
        if (c == null) {
            return error("E00003", "The card number is missing.");
        }
        JsonObject check = obj("transactionType", "authOnlyTransaction", "amount", "0.00",
                "payment", child(pp, "payment"), "billTo", child(pp, "billTo") == null ? new JsonObject() : child(pp, "billTo"),
                "validationMode", str(req, "validationMode"));
        Approver a = approver;
        if (a == null || !a.approve(check)) {
            JsonObject answer = error("E00027", "The transaction was unsuccessful.");
            answer.addProperty("customerProfileId", id);
            answer.addProperty("validationDirectResponse", "2,1,2,This transaction has been declined.");
            return answer;
        }
        c.paymentProfileId = newId(700000000L);
        c.billTo = child(pp, "billTo") == null ? new JsonObject() : child(pp, "billTo").deepCopy();
        profiles.get(id).add(c);
        JsonObject answer = ok();
        answer.addProperty("customerProfileId", id);
        answer.addProperty("customerPaymentProfileId", c.paymentProfileId);
        answer.addProperty("validationDirectResponse", "1,1,1,This transaction has been approved.");
        return answer;
    }

    private JsonObject profileFromTransaction(JsonObject req) {
        String transId = str(req, "transId");
        Card c = approved.get(transId);
        JsonObject answer;
        if (c == null) {
            answer = error("E00040", "The record cannot be found.");
        } else if (profileOfTransaction.containsKey(transId)) {
            answer = error("E00039", "A duplicate record with ID " + profileOfTransaction.get(transId) + " already exists.");
        } else {
            String profileId = newId(500000000L);
            Card stored = new Card();
            stored.last4 = c.last4;
            stored.type = c.type;
            stored.expiration = c.expiration;
            stored.billTo = c.billTo;
            stored.paymentProfileId = newId(700000000L);
            List<Card> cards = new ArrayList<>();
            cards.add(stored);
            profiles.put(profileId, cards);
            profileOfTransaction.put(transId, profileId);
            answer = ok();
            answer.addProperty("customerProfileId", profileId);
            JsonArray ids = new JsonArray();
            ids.add(stored.paymentProfileId);
            answer.add("customerPaymentProfileIdList", ids);
            answer.add("customerShippingAddressIdList", new JsonArray());
            answer.add("validationDirectResponseList", new JsonArray());
            return answer;
        }
        answer.add("customerPaymentProfileIdList", new JsonArray());
        answer.add("customerShippingAddressIdList", new JsonArray());
        answer.add("validationDirectResponseList", new JsonArray());
        return answer;
    }
}
