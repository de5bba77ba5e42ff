/*
 * Runs the refer-a-friend screen and records invites sent by email. On creation it logs an
 * analytics event, sets the header, registers with two shared observables, wires three invite
 * buttons and asks the server for referral info if the device is online. That reply comes back
 * through update, which parses the JSON, copies the invite subject, message and download link into
 * AppConstant's shared settings, and keeps the parsed object for email sharing. Email sharing
 * starts a mailto intent with request code 200. When it returns cancelled, onActivityResult sends
 * an insert-invite request, whose reply also comes through update and may show a reward dialog.
 */
package com.brisarix.Lukes.Refer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.InsertUserInviteModel;
import com.brisarix.Lukes.Observer.GetReferralInfoObserver;
import com.brisarix.Lukes.Observer.InsertUserInviteObserver;
import com.brisarix.Lukes.Projo.ReferralProjo.GetReferralInfoProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.InsertUserInviteResult;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.UserInviteProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class FragmentRefer extends Fragment implements Observer {

    Button inviteMailBtn, inviteContactBtn, inviteMoreBtn, submitReferralCode, copyCodeToClip;
    RelativeLayout referalCodeLayout, enterRefferalCodeLayout, copyClipBtnLayout;
    ImageView share_img;
    View view;
    LinearLayout copyCodeLayout;
    /**
     * Placed beneath the contacts list by replace_fragment_add when the contacts button is
     * pressed.
     */
    FragmentHome fragmentHome = new FragmentHome();
    TextView referralCodeText, referralUsedText;
    /**
     * Null until the referral info reply has been parsed in update; shareUsingEmail returns early
     * while it is null.
     */
    GetReferralInfoProjo getReferralInfoProjo;
    EditText edtReferralCode;
    WebView referralMessage;
    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_refer, container, false);

        // Logs "ReferFriends" with an empty bundle each time the view is created, so returning to
        // this screen logs it again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ReferFriends", bundle);
        setPageName();

        // Registration comes before the referral info request, so a reply posted through the
        // shared observer can reach this fragment.
        addObserver();
        init();
        ((HomeActivity) getActivity()).showFooterBack();
        makeCallToGetReferralInfo();

        return view;
    }

    private void init() {
        inviteMailBtn = (Button) view.findViewById(R.id.inviteMailBtn);
        inviteContactBtn = (Button) view.findViewById(R.id.inviteContactBtn);
        inviteMoreBtn = (Button) view.findViewById(R.id.inviteMoreBtn);
        share_img = (ImageView) view.findViewById(R.id.share_img);
        referalCodeLayout = (RelativeLayout) view.findViewById(R.id.referralCodeLayout);
        enterRefferalCodeLayout = (RelativeLayout) view.findViewById(R.id.enterCodeLayout);
        referralUsedText = (TextView) view.findViewById(R.id.referal_pts_earned);
        edtReferralCode = (EditText) view.findViewById(R.id.referal_edit);
        submitReferralCode = (Button) view.findViewById(R.id.submit_btn);
        copyCodeLayout = (LinearLayout) view.findViewById(R.id.referralCopyLayout);
        copyClipBtnLayout = (RelativeLayout) view.findViewById(R.id.copyClipBtnLayout);
        referralCodeText = (TextView) view.findViewById(R.id.referal_code_txt);
        copyCodeToClip = (Button) view.findViewById(R.id.clipboard_btn);
        referralMessage = (WebView) view.findViewById(R.id.refMsgTxt);

        // One contacts fragment is created per init and reused for every click; the isVisible
        // check in replace_fragment_add stops it being added again while it is on screen.
        final FragmentContactsList fragmentContactsList = new FragmentContactsList();
        inviteMailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentRefer.this.shareUsingEmail();
            }
        });
        inviteContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replace_fragment_add(fragmentHome, fragmentContactsList);
            }
        });

        // ShareActivity shows the share targets and records share invites itself, so nothing comes
        // back to this fragment.
        inviteMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ShareActivity.class);
                startActivity(i);
            }
        });

    }

    private void addObserver() {
        InsertUserInviteObserver.getSharedInstance().addObserver(this);
        GetReferralInfoObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        InsertUserInviteObserver.getSharedInstance().deleteObserver(this);
        GetReferralInfoObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Pops the whole back stack, then commits one transaction that puts fragment_down into
     * frame_layout and then replaces it with fragment_up. The transaction is added to the back
     * stack under fragment_up's class name. Nothing happens when fragment_up is already visible.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {
        if (!fragment_up.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // With a null name and POP_BACK_STACK_INCLUSIVE, every back stack entry is popped,
                // so the stack never grows past the one entry added below.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(fragment_up.getClass().getName());
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }
    }

    /**
     * Both shared observables call this method, and instanceof tells their replies apart. In each
     * case null data is ignored, and data's toString is parsed as JSON with Gson.
     */
    @Override
    public void update(Observable observer, Object data) {

        if (observer instanceof GetReferralInfoObserver) {
            if (data == null) {
                return;
            }
            getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);

            // These values go into shared AppConstant settings because ShareActivity builds its
            // share text from them rather than from this fragment.
            AppConstant.GetStoreSettingsProjo.setDownloadLink(getReferralInfoProjo.getDownloadLink());
            AppConstant.GetStoreSettingsProjo.setMessageForInvite(getReferralInfoProjo.getMessageForInvite());
            AppConstant.GetStoreSettingsProjo.setSubjectForInvite(getReferralInfoProjo.getSubjectForInvite());
            Log.d(getClass().getSimpleName(), new Gson().toJson(getReferralInfoProjo));
            setReferralCodeLayout(getReferralInfoProjo);
        }
        if (observer instanceof InsertUserInviteObserver) {
            if (data == null) {
                return;
            }

            UserInviteProjo userInviteProjo = new Gson().fromJson(data.toString(), UserInviteProjo.class);

            InsertUserInviteResult insertUserInviteResult = userInviteProjo.getInsertUserInviteResult();
            Log.d("ReachedUpdate", insertUserInviteResult.getStatus().toString() + "");

            // A dialog appears only when the trimmed reward message is non-empty; for example "  "
            // trims to length 0, so no dialog is shown.
            if (insertUserInviteResult.getRewardMessage().toString().trim().length() > 0)
                Utility.showAlertDialog(getContext(), "", insertUserInviteResult.getRewardMessage(), 0, "OK", true, "");
        }
    }

    private void setReferralCodeLayout(GetReferralInfoProjo getReferralInfoProjo) {
    }

    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_invite);
    }

    /**
     * When offline no request is made, so getReferralInfoProjo stays null and the email button
     * does nothing.
     */
    private void makeCallToGetReferralInfo() {
        if (Utility.isNetworkConnected(getContext())) {
            APIManager.getSharedInstance().makeCallToGetReferralInfo(getContext());
        }
    }

    /**
     * The mailto URI has an empty address, so the user picks the recipient in the mail app. The
     * body is the invite message, a newline, then the download link. Request code 200 is matched
     * in onActivityResult.
     */
    public void shareUsingEmail() {
        if (getReferralInfoProjo == null) {
            return;
        }
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getReferralInfoProjo.getSubjectForInvite());
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getReferralInfoProjo.getMessageForInvite() + "\n" + getReferralInfoProjo.getDownloadLink());
        emailIntent.putExtra(android.content.Intent.EXTRA_RETURN_RESULT, true);

        startActivityForResult(emailIntent, 200);
    }

    private void makeCallToInsertUserInvite(String toWhom, String media) {
        if (Utility.isNetworkConnected(getContext())) {
            final InsertUserInviteModel insertUserInviteModel = getUserInviteModel(toWhom, media);

            Log.d("makeCallToInsert", "onActivityResult   " + toWhom);
            APIManager.getSharedInstance().makeInsertUserInviteAPIRequest(getContext(), insertUserInviteModel);
        }
    }

    /**
     * NumberOfContacts is always "1" because the recipient is not known. Prefixing with "" turns a
     * null argument into the string "null".
     */
    private InsertUserInviteModel getUserInviteModel(String towhom, String media) {
        InsertUserInviteModel insertUserInviteModel = new InsertUserInviteModel();
        insertUserInviteModel.StoreId = AppConstant.StoreId;
        insertUserInviteModel.UserId = AppConstant.UserId;
        insertUserInviteModel.NumberOfContacts = "1";
        insertUserInviteModel.ToWhom = "" + towhom;
        insertUserInviteModel.Media = "" + media;

        return insertUserInviteModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CallMade", "requestCode  " + requestCode + "  resultCode   " + resultCode + "  getActivity().RESULT_OK  " + getActivity().RESULT_OK);
        // Mail and share apps usually report RESULT_CANCELED even after sending
        if ((requestCode == 200) && resultCode == Activity.RESULT_CANCELED) {
            makeCallToInsertUserInvite("Unknown", "Email");
        } else if ((requestCode == 300) && resultCode == Activity.RESULT_CANCELED) {
            makeCallToInsertUserInvite("Unknown", "Share");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are removed in onDestroy, not onDestroyView, so the shared observables keep a
        // reference to this fragment until the fragment itself is destroyed.
        deleteObserver();
    }

}
