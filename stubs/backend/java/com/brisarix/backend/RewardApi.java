// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.brisarix.backend.DataStore.Branch;
import com.brisarix.backend.DataStore.Challenge;
import com.brisarix.backend.DataStore.Club;
import com.brisarix.backend.DataStore.PointEntry;
import com.brisarix.backend.DataStore.Record;
import com.brisarix.backend.DataStore.RewardProduct;
import com.brisarix.backend.DataStore.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.brisarix.backend.Wire.obj;

/**
 * The rewards programme: the points ledger seen as a summary with clubs (tiers), an activity feed,
 * a monthly leaderboard, the reward catalogue with redemption, challenges and app feedback.
 */
final class RewardApi {

    private final DataStore db;

    RewardApi(DataStore db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getuserreward", this::summary);
        m.put("getrewardfeed", this::feed);
        m.put("getrewardleaderboard", this::leaderboard);
        m.put("getrewardproducts", this::products);
        m.put("insertrewardredemption", this::redeem);
        m.put("getrewardchallenges", this::challenges);
        m.put("insertuserfeedback", this::feedback);
    }

    private JsonObject summary(Params p) {
        User u = db.user(p.get("UserId"));
        String month = db.now().format(DataStore.MONTH);
        int total = u == null ? 0 : db.earned(u, null, 0);
        Club current = db.club(total, false), next = db.club(total, true);
        return obj("CurrentClubId", current.id, "CurrentClubMinPoints", current.minPoints,
                "CurrentClubName", current.name, "CurrentMonth", month,
                "Message", u == null ? "Please log in to see your rewards." : "",
                "MonthPoints", u == null ? 0 : db.earned(u, YearMonth.now(db.zone), 0),
                "NextClubColor", next == null ? current.color : next.color, "NextClubId", next == null ? 0 : next.id,
                "NextClubMinPoints", next == null ? 0 : next.minPoints, "NextClubName", next == null ? "" : next.name,
                "PointsBalance", u == null ? 0 : db.balance(u), "PointsRedeemed", u == null ? 0 : db.redeemed(u),
                "RewardUserId", u == null ? 0 : u.id, "TotalPoints", total, "UserImage", db.userImage(u),
                "UserName", u == null ? "" : db.displayName(u));
    }

    /** "5 minutes ago", "3 hours ago", "2 days ago", then the date. */
    private String ago(long at) {
        long minutes = Math.max(0, (System.currentTimeMillis() - at) / 60000L);
        if (minutes < 1) {
            return "Just now";
        }
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        }
        if (minutes < 24 * 60) {
            long h = minutes / 60;
            return h + (h == 1 ? " hour ago" : " hours ago");
        }
        long d = minutes / (24 * 60);
        return d < 7 ? d + (d == 1 ? " day ago" : " days ago") : db.at(at).format(DataStore.DATE);
    }

    private JsonObject feed(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        User only = db.user(p.get("FeedUserId"));
        List<PointEntry> entries = new ArrayList<>();
        for (PointEntry e : db.seed.points) {
            if (only != null ? e.userId == only.id : e.storeId == b.id) {
                entries.add(e);
            }
        }
        entries.sort((x, y) -> Long.compare(y.at, x.at));
        JsonArray rows = new JsonArray();
        for (PointEntry e : entries.subList(0, Math.min(50, entries.size()))) {
            User who = db.userById(e.userId);
            if (who == null) {
                continue;
            }
            rows.add(obj("Name", db.displayName(who), "Place", Wire.nz(who.city).isEmpty() ? b.location : who.city,
                    "Status", e.text, "UserImage", db.userImage(who), "FeedAt", ago(e.at)));
        }
        return obj("FeedList", rows, "Message", rows.size() == 0 ? "No reward activity yet." : "",
                "PointsBalance", u == null ? 0 : db.balance(u), "UserImage", db.userImage(u));
    }

    /** Users by points earned at the branch in the month, best first, as {user, points}. */
    private List<Object[]> ranking(Branch b, YearMonth month) {
        List<Object[]> out = new ArrayList<>();
        for (User x : db.seed.users) {
            int points = db.earned(x, month, b.id);
            if (points > 0) {
                out.add(new Object[]{x, points});
            }
        }
        out.sort((x, y) -> Integer.compare((Integer) y[1], (Integer) x[1]));
        return out;
    }

    private JsonObject leaderboard(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        YearMonth month = YearMonth.now(db.zone);
        List<Object[]> board = ranking(b, month), last = ranking(b, month.minusMonths(1));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(10, board.size()); i++) {
            User x = (User) board.get(i)[0];
            rows.add(obj("Name", db.displayName(x), "Points", board.get(i)[1], "Rank", i + 1,
                    "UserImage", db.userImage(x)));
        }
        User winner = last.isEmpty() ? null : (User) last.get(0)[0];
        return obj("CurrentMonth", month.format(DataStore.MONTH), "LBIcon", db.image("leaderboard_icon"),
                "LBImage", db.image("leaderboard"), "LBList", rows, "LBText1", "Top members this month",
                "LBText2", "Earn points with every order and challenge to climb the board.",
                "Message", rows.size() == 0 ? "Nobody has earned points this month yet." : "",
                "PointsBalance", u == null ? 0 : db.balance(u), "UserImage", db.userImage(u),
                "WinnerImage", db.userImage(winner), "WinnerMonth", month.minusMonths(1).format(DataStore.MONTH),
                "WinnerName", winner == null ? "" : db.displayName(winner),
                "WinnerPoints", winner == null ? 0 : last.get(0)[1]);
    }

    private JsonObject products(Params p) {
        User u = db.user(p.get("UserId"));
        int balance = u == null ? 0 : db.balance(u);
        JsonArray rows = new JsonArray();
        for (RewardProduct r : db.seed.rewardProducts) {
            boolean eligible = u != null && balance >= r.pointsRequired;
            String why = u == null ? "Log in to redeem rewards."
                    : eligible ? "You have enough points for this reward."
                    : "You need " + (r.pointsRequired - balance) + " more points.";
            rows.add(obj("RewardProductId", r.id, "RewardProduct", r.name, "RewardDescription", r.description,
                    "RewardImage", db.image("reward_" + r.id), "PointsRequired", r.pointsRequired, "IsEligible", eligible,
                    "EligibilityMessage", why, "ButtonText", r.buttonText));
        }
        // Message stays empty: with an empty list the client would toast it and ask again at once.
        return obj("FooterMessage", "Rewards are collected at the store. Points have no cash value.", "Message", "",
                "PointsBalance", balance, "PopupMessage", "", "TitleMessage", "Redeem your points", "UserImage",
                db.userImage(u), "RewardProducts", rows);
    }

    private JsonObject redeem(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        RewardProduct r = null;
        for (RewardProduct x : db.seed.rewardProducts) {
            if (x.id == p.integer("RewardProductId", 0)) {
                r = x;
            }
        }
        int balance = u == null ? 0 : db.balance(u);
        String status;
        if (u == null) {
            status = "Please log in to redeem rewards.";
        } else if (r == null) {
            status = "This reward is not available.";
        } else if (balance < r.pointsRequired) {
            status = "You need " + (r.pointsRequired - balance) + " more points to redeem " + r.name + ".";
        } else {
            db.addPoints(u, b.id, "redeem", -r.pointsRequired, "redeemed " + r.pointsRequired + " pts for " + r.name);
            Record rec = new Record();
            rec.id = db.nextId(db.redemptions);
            rec.userId = u.id;
            rec.storeId = b.id;
            rec.refId = r.id;
            rec.count = r.pointsRequired;
            rec.text = p.str("OptedFor");
            rec.at = System.currentTimeMillis();
            db.redemptions.add(rec);
            balance = db.balance(u);
            status = "You redeemed " + r.name + ". Show this message at " + b.name + " to collect it.";
            db.notify(u, b.id, "You redeemed " + r.name + " for " + r.pointsRequired + " points.");
        }
        return obj("InsertRewardRedemptionResult", obj("Status", status, "PointsAfterRedemption", balance));
    }

    private JsonObject challenges(Params p) {
        User u = db.user(p.get("UserId"));
        List<Challenge> list = new ArrayList<>(db.seed.challenges);
        list.sort((x, y) -> Integer.compare(x.priority, y.priority));
        JsonArray rows = new JsonArray();
        for (Challenge c : list) {
            boolean eligible = u == null ? true : c.repeatable || !db.completed(u, c.kind);
            if (u != null && c.kind.equals("signup")) {
                eligible = false;
            }
            rows.add(obj("ChallengeId", c.id, "ChallengeTitle", c.title, "ChallengeIcon", db.image(c.icon),
                    "DetailTitle", c.detailTitle, "DetailSubTitle", c.detailSubTitle,
                    "DetailDescription", c.description, "DetailFooter", c.footer,
                    "DetailIcon", db.image(c.icon + "_detail"), "IsEligible", eligible, "Points", c.points,
                    "Priority", c.priority));
        }
        return obj("Challenges", rows, "PointsBalance", u == null ? 0 : db.balance(u), "UserImage", db.userImage(u),
                "Message", rows.size() == 0 ? "There are no challenges right now." : "");
    }

    private JsonObject feedback(Params p) {
        Branch b = db.branch(p.get("StoreId"));
        User u = db.user(p.get("UserId"));
        int rating = p.integer("Rating", 0);
        if (u == null) {
            return obj("InsertUserFeedbackResult", obj("Status", "Please log in to send feedback.", "RewardMessage", ""));
        }
        if (rating < 1 || rating > 5 || p.str("Feedback").isEmpty()) {
            return obj("InsertUserFeedbackResult", obj("Status", "Please give a rating from 1 to 5 and a comment.",
                    "RewardMessage", ""));
        }
        Record r = new Record();
        r.id = db.nextId(db.feedback);
        r.userId = u.id;
        r.storeId = b.id;
        r.rating = rating;
        r.text = p.str("Feedback");
        r.at = System.currentTimeMillis();
        db.feedback.add(r);
        String reward = db.awardChallenge(u, b.id, "feedback", "sending feedback");
        return obj("InsertUserFeedbackResult", obj("Status", "Thank you for your feedback!", "RewardMessage", reward));
    }
}
