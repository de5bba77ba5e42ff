/*
 * Opens RewardsActivity from the navigation drawer in an emulated runtime and checks points,
 * level, history, the member feed, the leader board, redeeming rewards and the challenges for the
 * demo and Jane accounts. openRewards, openChallenge and tap form the shared path. The drawer
 * entry starts RewardsActivity, the challenges tile loads six rows, and a synthetic touch opens
 * one of them. Balances are checked after each action, so the expected numbers chain within a
 * test: Jane's 344 plus 25 for feedback is 369, plus 50 for a referral is 419.
 */
package com.brisarix.Lukes;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Refer.FragmentRefer;
import com.brisarix.Lukes.Rewards.Activity.ActivityFragment;
import com.brisarix.Lukes.Rewards.Challenges.ChallengesFragment;
import com.brisarix.Lukes.Rewards.Challenges.ViewChallengeFragment;
import com.brisarix.Lukes.Rewards.MyRewards.MyRewardsFragment;
import com.brisarix.Lukes.Rewards.Rewards.RewardsFragment;
import com.brisarix.Lukes.Rewards.RewardsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardsTest extends AppTest {

    /**
     * Row positions in the six-row challenges list, passed to openChallenge as the row to tap.
     */
    private static final int INVITE = 3, REFERRAL = 4, FEEDBACK = 5;

    private RewardsActivity openRewards(HomeActivity home) {
        openDrawerEntry(home, R.id.relLayoutRewards);
        // Following the started intent gives the new RewardsActivity, and settle then lets its
        // first load finish.
        RewardsActivity rewards = follow(home, RewardsActivity.class);
        waitForShown(rewards, RewardsFragment.class);
        settle();
        return rewards;
    }

    private static String points(RewardsActivity rewards) {
        // The search is limited to the toolbar, whose userPointsTxt holds the balance.
        return text(rewards.findViewById(R.id.tool_bar), R.id.userPointsTxt);
    }

    private static List<String> texts(RecyclerView list, int count, int id) {
        List<String> out = new ArrayList<>();
        // Reads the view with the given id from each of the first count rows, so count must not
        // exceed the rows laid out.
        for (int i = 0; i < count; i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** A finger tap on the middle of the row. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Sends a press and a release 50 ms apart at the row's centre. For a row at left 0 with
        // width 1080, top 200 and height 300, the point is (540, 350).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the touch posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewChallengeFragment openChallenge(RewardsActivity rewards, int position) {
        click(rewards.findViewById(R.id.challengeRelLayout));
        ChallengesFragment challenges = waitForShown(rewards, ChallengesFragment.class);
        settle();
        RecyclerView list = (RecyclerView) challenges.getView().findViewById(R.id.challengerecyclerView);
        // Waits for all six challenges, so every fixed position exists before the tap.
        waitFor("the challenges", () -> list.getAdapter().getItemCount() == 6);
        tap(list, position);
        ViewChallengeFragment challenge = waitForShown(rewards, ViewChallengeFragment.class);
        settle();
        return challenge;
    }

    @Test
    public void theMemberSeesPointsLevelAndHistory() {
        RewardsActivity rewards = openRewards(signInAsDemo());
        assertEquals("395", points(rewards));

        click(rewards.findViewById(R.id.userProfileNavImg));
        View mine = waitForShown(rewards, MyRewardsFragment.class).getView();
        settle();
        assertEquals("Demo S.", text(mine, R.id.userNameTxt));
        assertEquals("Silver Club", text(mine, R.id.userLevelTxt));
        assertEquals("545", text(mine, R.id.lifeTimeTotalPointsTxt));
        assertEquals("115", text(mine, R.id.monthTotalPointsTxt));
        assertEquals("1,500", text(mine, R.id.nextLevelPointsTxt));
        assertEquals("Gold Club", text(mine, R.id.nextLevelTxt));

        click(rewards.findViewById(R.id.userPointsTxt));
        waitFor("the history", () -> ShadowDialog.getLatestDialog() != null);
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView entries = (RecyclerView) history.findViewById(R.id.userFeedListRecycelerView);
        // The history dialog lists ten entries.
        assertEquals(10, entries.getAdapter().getItemCount());
        assertTrue(texts(entries, 10, R.id.statusTxt).contains("redeemed 150 pts for Free wine tasting"));
        // The revert button closes the dialog.
        click(history.findViewById(R.id.cadbtnRevert));
        assertFalse(history.isShowing());
    }

    @Test
    public void aGuestIsAskedToSignInForTheHistory() {
        RewardsActivity rewards = openRewards(browseAsGuest());
        // A guest has no balance and is shown 0.
        assertEquals("0", points(rewards));

        click(rewards.findViewById(R.id.userPointsTxt));
        // The history needs an account, so a sign-in prompt appears instead.
        assertEquals("In order to proceed further please Sign in or Sign Up for the app", dialogMessage());
        click(rewards.findViewById(R.id.userProfileNavImg));
        View mine = waitForShown(rewards, MyRewardsFragment.class).getView();
        settle();
        assertEquals("GUEST", text(mine, R.id.userNameTxt));
    }

    @Test
    public void theFeedAndTheLeaderBoardShowTheStoresMembers() {
        RewardsActivity rewards = openRewards(signInAsDemo());

        click(rewards.findViewById(R.id.activityRelLayout));
        View activity = waitForShown(rewards, ActivityFragment.class).getView();
        settle();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.feedsRecyclerView);
        waitFor("the feed", () -> feed.getAdapter().getItemCount() > 0);
        // Every point entry of Midtown; Jane's Brooklyn order is not among them.
        assertEquals(17, feed.getAdapter().getItemCount());
        // Reading all 17 rows collects every entry's text, so a matching entry anywhere in the
        // feed satisfies the check.
        assertTrue(texts(feed, 17, R.id.statusTxt).contains("earned 420 pts for order #104970"));
        assertTrue(texts(feed, 17, R.id.addressTxt).contains(" (Hoboken)"));

        click(activity.findViewById(R.id.leaderbtn));
        RecyclerView board = (RecyclerView) activity.findViewById(R.id.leaderRecyclerView);
        waitFor("the leader board", () -> board.getAdapter().getItemCount() > 0);
        assertEquals(3, board.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.leadBoardLayout).isShown());
        // The board lists members by points, highest first.
        assertEquals(Arrays.asList("Jane D.", "Demo S.", "Mike R."), texts(board, 3, R.id.nameTxt));
        assertEquals(Arrays.asList("180 pts", "115 pts", "60 pts"), texts(board, 3, R.id.pointsTxt));
        assertEquals("Rank 1", text(row(board, 0), R.id.rankTxt));
        // The winner panel sits apart from the rows and shows its own name and points.
        assertEquals("Mike R.", text(activity, R.id.winnerNameTxt));
        assertEquals("420 pts", text(activity, R.id.winnerEarnedPointsTxt));
    }

    @Test
    public void redeemingDeductsThePointsAndTooFewPointsCannotRedeem() {
        RewardsActivity rewards = openRewards(signInAsDemo());
        RecyclerView list = (RecyclerView) rewards.findViewById(R.id.rewardsrecyclerView);
        waitFor("the rewards", () -> list.getAdapter().getItemCount() == 5);
        // At 395 points the first reward is affordable and the third is not. Needing "5 more"
        // means the third costs 400.
        assertTrue(row(list, 0).findViewById(R.id.btnRedeemPoints).isEnabled());
        assertFalse(row(list, 2).findViewById(R.id.btnRedeemPoints).isEnabled());
        assertEquals("You need 5 more points.", text(row(list, 2), R.id.morePointsRequired));

        // Redeeming the second reward drops the balance from 395 to 145, a cost of 250.
        click(row(list, 1).findViewById(R.id.btnRedeemPoints));

        waitFor("the redemption", () -> dialogMessage() != null);
        assertEquals("You redeemed $5 off your next order. Show this message at Lukes Wine & Spirits to collect it.", dialogMessage());
        assertEquals("145", points(rewards));
        // The list is rebuilt for the new balance. At 145 the first reward now needs 5 more, so it
        // costs 150.
        waitFor("the new list", () -> !row(list, 0).findViewById(R.id.btnRedeemPoints).isEnabled());
        assertEquals("You need 5 more points.", text(row(list, 0), R.id.morePointsRequired));
    }

    @Test
    public void challengesRateTheStoreAndTakeAFriendsReferralCode() {
        RewardsActivity rewards = openRewards(signIn("jane@example.com", "jane1234"));
        assertEquals("344", points(rewards));

        View feedback = openChallenge(rewards, FEEDBACK).getView();
        ((RatingBar) feedback.findViewById(R.id.challengeReviewRatingBar)).setRating(4);
        type(feedback, R.id.reviewComment, "Great choice of wines");
        click(feedback.findViewById(R.id.btnSubmit));
        waitFor("the reward", () -> dialogMessage() != null);
        assertEquals("Thank you for your feedback!\nYou earned 25 points for sending feedback.", dialogMessage());
        RecyclerView list = (RecyclerView) waitForShown(rewards, ChallengesFragment.class).getView().findViewById(R.id.challengerecyclerView);
        settle();
        // After the feedback the list still holds six rows, but the feedback row is disabled, so
        // that challenge cannot be done twice.
        waitFor("the new challenges", () -> list.getAdapter().getItemCount() == 6 && !row(list, FEEDBACK).isEnabled());
        assertEquals("369", points(rewards));

        View referral = openChallenge(rewards, REFERRAL).getView();
        assertTrue(referral.findViewById(R.id.edtReferralCode).isShown());
        type(referral, R.id.edtReferralCode, "DEMO42");
        click(referral.findViewById(R.id.submitReferralCodeImg));
        waitFor("the referral reward", () -> "You earned 50 points for using a friend's referral code.".equals(dialogMessage()));
        // An accepted code replaces the entry field with the taken-code text.
        waitFor("the code to be taken", () -> referral.findViewById(R.id.referralCodeExistsTxt).isShown());
        assertFalse(referral.findViewById(R.id.edtReferralCode).isShown());
        waitFor("the new balance", () -> points(rewards).equals("419"));
    }

    @Test
    public void theInviteChallengeOpensTheInviteScreen() {
        RewardsActivity rewards = openRewards(signInAsDemo());

        View invite = openChallenge(rewards, INVITE).getView();
        assertEquals("Invite", text(invite, R.id.btnSetAction));
        click(invite.findViewById(R.id.btnSetAction));

        // The invite button starts HomeActivity, which must show the refer fragment.
        waitForShown(follow(rewards, HomeActivity.class), FragmentRefer.class);
    }

    @Test
    public void challengeEntriesAreChecked() {
        RewardsActivity rewards = openRewards(signIn("jane@example.com", "jane1234"));

        View feedback = openChallenge(rewards, FEEDBACK).getView();
        // A submission with no rating is refused first.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("Please provide a rating!!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.challengeReviewRatingBar)).setRating(5);
        // "Too short" has 9 characters, one fewer than the 10 the toast asks for.
        type(feedback, R.id.reviewComment, "Too short");
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("Please provide a review with atleast 10 characters!!", ShadowToast.getTextOfLatestToast());

        View referral = openChallenge(rewards, REFERRAL).getView();
        EditText code = (EditText) referral.findViewById(R.id.edtReferralCode);
        // DEMO4 is refused on the phone with a toast, while the codes below are answered in a
        // dialog.
        code.setText("DEMO4");
        click(referral.findViewById(R.id.submitReferralCodeImg));
        assertEquals("Enter valid referral code", ShadowToast.getTextOfLatestToast());
        code.setText("NOPE99");
        click(referral.findViewById(R.id.submitReferralCodeImg));
        waitFor("the answer", () -> dialogMessage() != null);
        assertEquals("This referral code is not valid.", dialogMessage());
        // JANE77 is refused as Jane's own code.
        code.setText("JANE77");
        click(referral.findViewById(R.id.submitReferralCodeImg));
        waitFor("the answer", () -> "You cannot use your own referral code.".equals(dialogMessage()));
        // None of the refused codes changed the balance.
        assertEquals("344", points(rewards));
    }
}
