// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.brisarix.backend.DataStore.Branch;
import com.brisarix.backend.DataStore.Record;
import com.brisarix.backend.DataStore.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.brisarix.backend.Wire.nz;
import static com.brisarix.backend.Wire.obj;

/**
 * Accounts: log in (e-mail or Facebook), sign up, password reset, profile and photo, device token,
 * notification switch, loyalty card, referral codes and invitations.
 */
final class UserApi {

    private final DataStore db;

    UserApi(DataStore db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Endpoint> m) {
        m.put("userlogin", this::login);
        m.put("signup", this::signUp);
        m.put("verifyemailid", p -> obj("IsExists", String.valueOf(db.userByEmail(p.get("EmailId")) != null)));
        m.put("getpassword", this::forgotPassword);
        m.put("myaccount", this::myAccount);
        m.put("edituseraccount", this::editAccount);
        m.put("uploadimage", this::uploadImage);
        m.put("checknotificationstatus", this::notificationStatus);
        m.put("getloyalitycardimage", this::loyaltyCard);
        m.put("linkusertostore", this::linkUserToStore);
        m.put("getreferralinfo", p -> referralInfo(p, "", ""));
        m.put("updatereferral", this::updateReferral);
        m.put("insertuserinvite", this::invite);
    }

    // ----- log in and sign up -----

    private JsonObject login(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        String rewardMessage = "";
        User u;
        if (p.has("SourceUserId")) {
            u = null;
            for (User x : db.seed.users) {
                if (p.str("SourceUserId").equals(x.facebookId)) {
                    u = x;
                }
            }
            if (u == null) {
                u = db.userByEmail(p.get("EmailId"));
                if (u == null) {
                    u = newUser(p.str("EmailId"), "", b);
                    rewardMessage = db.awardChallenge(u, b.id, "signup", "signing up");
                    db.notify(u, b.id, "Welcome to " + db.chain.appName + "!");
                }
                u.facebookId = p.str("SourceUserId");
            }
        } else {
            u = db.userByEmail(p.get("EmailId"));
            if (u == null || Wire.blank(u.password) || !u.password.equals(nz(p.get("Password")))) {
                return obj("Message", "Invalid email or password.", "Authentication", "false", "RewardMessage", "");
            }
        }
        if (p.has("DeviceId")) {
            u.deviceId = p.str("DeviceId");
        }
        return loginAnswer(u, rewardMessage);
    }

    private JsonObject loginAnswer(User u, String rewardMessage) {
        JsonArray stores = new JsonArray();
        for (Branch x : db.seed.branches) {
            stores.add(obj("StoreId", String.valueOf(x.id), "StoreName", x.name));
        }
        return obj("Message", "Success", "Authentication", "true", "AuthenticationId", String.valueOf(u.id),
                "NeedEmail", String.valueOf(Wire.blank(u.email)), "IsNotification", String.valueOf(u.notificationsOn),
                "NotificationCount", String.valueOf(db.unread(u)), "WeeklyFlyer", db.image(nz(db.chain.weeklyFlyer)),
                "StoresList", stores, "RewardMessage", rewardMessage);
    }

    private User newUser(String email, String password, Branch b) {
        User u = new User();
        u.id = Math.max(1001, db.nextId(db.seed.users));
        u.email = email;
        u.password = password;
        u.notificationsOn = true;
        u.created = System.currentTimeMillis();
        u.linkedStores.add(b.id);
        db.seed.users.add(u);
        return u;
    }

    private JsonObject signUp(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        if (!p.has("EmailId") || !p.str("EmailId").contains("@") || !p.has("Password")) {
            return obj("Message", "Please enter a valid email address and a password.", "Authentication", "false",
                    "RewardMessage", "");
        }
        if (db.userByEmail(p.get("EmailId")) != null) {
            return obj("Message", "An account with this email address already exists.", "Authentication", "false",
                    "RewardMessage", "");
        }
        User u = newUser(p.str("EmailId"), p.get("Password"), b);
        u.firstName = p.str("FirstName");
        u.lastName = p.str("LastName");
        u.phone = p.str("ContactNumber");
        u.dob = date(p.str("dateofBirth"));
        u.loyaltyCard = p.str("UserLoyalityCardNo");
        u.image = p.str("UserImage");
        u.deviceId = p.str("DeviceId");
        String reward = db.awardChallenge(u, b.id, "signup", "signing up");
        db.notify(u, b.id, "Welcome to " + db.chain.appName + "! Your account is ready.");
        return loginAnswer(u, reward);
    }

    private JsonObject forgotPassword(Params p) {
        User u = db.userByEmail(p.get("UserName"));
        if (u == null) {
            return obj("Message", "No account was found for this email address.", "Authentication", "false");
        }
        Record r = new Record();
        r.id = db.nextId(db.passwordResets);
        r.userId = u.id;
        r.storeId = db.branch(p.get("StoreId")).id;
        r.text = UUID.randomUUID().toString();
        r.at = System.currentTimeMillis();
        db.passwordResets.add(r);
        u.resetToken = r.text;
        return obj("Message", "Sucess", "Authentication", "true");
    }

    // ----- profile -----

    private JsonObject myAccount(Params p) {
        User u = db.user(p.get("userID"));
        JsonObject a = obj("Address", "", "Address2", "", "City", "", "ContactNo", "", "CountryName", "",
                "DateOfBirth", "", "EmailID", "", "FirstName", "", "Gender", "", "LastName", "", "MemberSince", "",
                "RegionName", "", "State", "", "UserImage", "", "UserLoyalityCardNo", "", "ZipCode", "", "userID", "",
                "IsProfileUpdated", "false");
        if (u != null) {
            a = obj("Address", u.address, "Address2", u.address2, "City", u.city, "ContactNo", u.phone,
                    "CountryName", "United States", "DateOfBirth", u.dob, "EmailID", u.email, "FirstName", u.firstName,
                    "Gender", u.gender, "LastName", u.lastName, "MemberSince", db.at(u.created).format(DataStore.DATE),
                    "RegionName", u.state, "State", u.state, "UserImage", db.userImage(u),
                    "UserLoyalityCardNo", u.loyaltyCard, "ZipCode", u.zip, "userID", String.valueOf(u.id),
                    "IsProfileUpdated", String.valueOf(u.profileUpdated));
        }
        return obj("GetUserAccountResult", a);
    }

    private JsonObject editAccount(Params p) {
        User u = db.user(p.get("authenticationID"));
        if (u == null) {
            return obj("Authentication", "false", "AuthenticationId", "", "ErrorMessage", "User not found.",
                    "Message", "User not found.", "RewardMessage", "");
        }
        if (p.has("EmailId")) {
            User other = db.userByEmail(p.get("EmailId"));
            if (other != null && other != u) {
                return obj("Authentication", "false", "AuthenticationId", String.valueOf(u.id),
                        "ErrorMessage", "This email address is used by another account.",
                        "Message", "This email address is used by another account.", "RewardMessage", "");
            }
            u.email = p.str("EmailId");
        }
        if (p.has("FirstName")) u.firstName = p.str("FirstName");
        if (p.has("LastName")) u.lastName = p.str("LastName");
        if (p.has("ContactNumber")) u.phone = p.str("ContactNumber");
        if (p.has("dateofBirth")) u.dob = date(p.str("dateofBirth"));
        if (p.has("Gender")) u.gender = p.str("Gender");
        if (p.has("Address")) u.address = p.str("Address");
        if (p.has("Address2")) u.address2 = p.str("Address2");
        if (p.has("City")) u.city = p.str("City");
        if (p.has("StateName")) u.state = p.str("StateName");
        if (p.has("ZipCode")) u.zip = p.str("ZipCode");
        if (p.has("UserLoyalityCardNo")) u.loyaltyCard = p.str("UserLoyalityCardNo");
        if (p.has("UserImage")) u.image = p.str("UserImage");
        String reward = "";
        boolean complete = !Wire.blank(u.firstName) && !Wire.blank(u.lastName) && !Wire.blank(u.phone)
                && !Wire.blank(u.address) && !Wire.blank(u.city) && !Wire.blank(u.state) && !Wire.blank(u.zip);
        if (complete && !u.profileUpdated) {
            u.profileUpdated = true;
            reward = db.awardChallenge(u, db.branch(p.get("StoreId")).id, "profile", "completing the profile");
        }
        return obj("Authentication", "true", "AuthenticationId", String.valueOf(u.id), "ErrorMessage", "",
                "Message", "Your profile has been updated.", "RewardMessage", reward);
    }

    /** Accepts dd-MM-yyyy (profile screen), MMM dd, yyyy or MM/dd/yyyy; stores MM/dd/yyyy. */
    private static String date(String text) {
        String[] patterns = {"dd-MM-yyyy", "MMM dd, yyyy", "MM/dd/yyyy", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern, Locale.US))
                        .format(DataStore.DATE);
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        return text.trim();
    }

    private JsonObject uploadImage(Params p) {
        User u = db.user(p.get("AuthenticationId"));
        if (u == null) {
            return obj("Message", "User not found.");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(p.str("UserImage").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        boolean png = bytes.length > 4 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P';
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        if (!png && !jpeg) {
            return obj("Message", "The image could not be read.");
        }
        String name = "user_" + u.id + "_" + System.currentTimeMillis() + (png ? ".png" : ".jpg");
        db.uploads.put(name, bytes);
        u.image = db.host + "/Images/" + name;
        return obj("Authentication", "true", "Path", u.image);
    }

    private JsonObject notificationStatus(Params p) {
        User u = db.user(p.get("UserId"));
        if (u == null) {
            return obj("IsUpdated", false, "Message", "Please log in to change your notification settings.",
                    "NotificationCount", 0);
        }
        u.notificationsOn = p.bool("NotificationStatus");
        return obj("IsUpdated", true, "Message", u.notificationsOn ? "Notifications are on." : "Notifications are off.",
                "NotificationCount", db.unread(u));
    }

    // ----- loyalty card, store link -----

    private JsonObject loyaltyCard(Params p) {
        User u = db.user(p.get("UserId"));
        Branch b = db.branch(p.get("StoreId"));
        JsonArray cards = new JsonArray();
        if (u != null && !Wire.blank(u.loyaltyCard)) {
            int balance = db.balance(u);
            cards.add(obj("AmountCredit", Wire.money(u.amountCredit),
                    "CurrentCreditDollars", Wire.money((balance / 100) * 5.0),
                    "CurrentFSPoints", String.valueOf(balance), "ImageStatus", "1", "UserId", String.valueOf(u.id),
                    "UserLoyalityCardImage", db.image("loyalty_" + u.loyaltyCard),
                    "UserLoyalityCardNo", u.loyaltyCard, "StoreImage", db.image("store_" + b.id)));
        }
        return obj("GetLoyalityCardImage", cards);
    }

    private JsonObject linkUserToStore(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        if (u == null) {
            u = db.userByEmail(p.get("EmailId"));
        }
        if (u == null) {
            return obj("EmailId", p.str("EmailId"), "IsNotification", 0, "NotificationCount", 0, "RewardMessage", "",
                    "StatusMessage", "User not found.", "StoreId", b.id, "UserId", 0, "UserTypeId", 0);
        }
        if (!u.linkedStores.contains(b.id)) {
            u.linkedStores.add(b.id);
        }
        return obj("EmailId", u.email, "IsNotification", u.notificationsOn ? 1 : 0, "NotificationCount", db.unread(u),
                "RewardMessage", "", "StatusMessage", "Your account is linked to " + b.name + ".", "StoreId", b.id,
                "UserId", u.id, "UserTypeId", 1);
    }

    // ----- referrals and invitations -----

    private JsonObject referralInfo(Params p, String message, String rewardMessage) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        if (u == null) {
            return obj("DownloadLink", db.chain.downloadLink, "Message",
                    message.isEmpty() ? "Please log in to see your referral code." : message,
                    "MessageForInvite", db.chain.messageForInvite, "MyReferral", "", "ReferralUsed", "N/A",
                    "RewardMessage", "", "StoreId", b.id, "SubjectForInvite", db.chain.subjectForInvite, "UserId", 0);
        }
        String code = db.referralCode(u);
        return obj("DownloadLink", db.chain.downloadLink, "Message", message,
                "MessageForInvite", db.chain.messageForInvite + " Use my referral code " + code + ".",
                "MyReferral", code, "ReferralUsed", nz(u.referralUsed), "RewardMessage", rewardMessage,
                "StoreId", b.id, "SubjectForInvite", db.chain.subjectForInvite, "UserId", u.id);
    }

    private JsonObject updateReferral(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        String code = p.str("ReferralUsed");
        if (u == null) {
            return referralInfo(p, "Please log in to use a referral code.", "");
        }
        if (!Wire.blank(u.referralUsed)) {
            return referralInfo(p, "You have already used a referral code.", "");
        }
        User friend = code.isEmpty() ? null : db.userByReferral(code);
        if (friend == null) {
            return referralInfo(p, "This referral code is not valid.", "");
        }
        if (friend == u) {
            return referralInfo(p, "You cannot use your own referral code.", "");
        }
        u.referralUsed = friend.referralCode;
        String reward = db.awardChallenge(u, b.id, "referral", "using a friend's referral code");
        DataStore.Challenge c = db.challenge("referral");
        int points = c == null ? 0 : c.points;
        if (points > 0) {
            db.addPoints(friend, b.id, "referral-friend", points,
                    "earned " + points + " pts for referring " + db.displayName(u));
            db.notify(friend, b.id, db.displayName(u) + " used your referral code. You earned " + points + " points!");
        }
        return referralInfo(p, "", reward);
    }

    private JsonObject invite(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        if (u == null) {
            return obj("InsertUserInviteResult", obj("InviteId", 0, "Media", p.str("Media"), "RewardMessage", "",
                    "Status", "Please log in to invite your friends.", "StoreId", b.id, "ToWhom", p.str("ToWhom"),
                    "UserId", 0));
        }
        Record r = new Record();
        r.id = db.nextId(db.invites);
        r.userId = u.id;
        r.storeId = b.id;
        r.count = Math.max(1, p.integer("NumberOfContacts", 1));
        r.text = p.str("ToWhom").isEmpty() ? "Unknown" : p.str("ToWhom");
        r.extra = p.str("Media");
        r.at = System.currentTimeMillis();
        db.invites.add(r);
        String reward = db.awardChallenge(u, b.id, "invite", "inviting a friend");
        return obj("InsertUserInviteResult", obj("InviteId", r.id, "Media", r.extra, "RewardMessage", reward,
                "Status", "Thank you for inviting your friends!", "StoreId", b.id, "ToWhom", r.text, "UserId", u.id));
    }
}
