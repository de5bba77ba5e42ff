/*
 * Shows the invite-friends screen and records invites sent from it. onCreateView registers this
 * fragment with two shared observers before asking the server for referral info, so the reply
 * reaches update(). update() keeps the parsed info and copies its download link, message and
 * subject into AppConstant.GetStoreSettingsProjo, where ShareActivity reads them. The email button
 * sends that text through a mailto chooser, and onActivityResult then reports the invite to the
 * server. The server's answer comes back through update() as a reward dialog. The observers are
 * removed in onDestroy.
 */
package com.brisarix.BottleCapp.Refer;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.FragmentHome;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.InsertUserInviteModel;
import com.brisarix.BottleCapp.Observer.GetReferralInfoObserver;
import com.brisarix.BottleCapp.Observer.InsertUserInviteObserver;
import com.brisarix.BottleCapp.Projo.ReferralProjo.GetReferralInfoProjo;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.InsertUserInviteResult;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.UserInviteProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class FragmentRefer extends Fragment implements Observer {

    View view;
    EditText edtReferralCode;
    RelativeLayout copyClipBtnLayout, referalCodeLayout, enterRefferalCodeLayout;
    TextView referralUsedText, referralCodeText;
    Button inviteMoreBtn, inviteMailBtn, inviteContactBtn, submitReferralCode, copyCodeToClip;
    ImageView share_img;
    /**
     * Used only as the lower fragment left on the back stack when the contacts list is opened.
     */
    FragmentHome fragmentHome = new FragmentHome();
    /**
     * Stays null until the referral info reply arrives; shareUsingEmail does nothing while it is
     * null.
     */
    GetReferralInfoProjo getReferralInfoProjo;
    WebView referralMessage;
    LinearLayout copyCodeLayout;
    FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_refer, container, false);

        // Logs a "ReferFriends" event with no parameters each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("ReferFriends", params);

        // setPageName works on the host activity's header views, and the footer call casts the
        // host to HomeActivity, so this fragment needs that host.
        setPageName();
        // Registers the observers before the request is sent so that the reply cannot arrive
        // before this fragment is listening.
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

        // One contacts-list instance is shared by every tap of the contacts button, which is why
        // replace_fragment_add checks whether it is already visible.
        final Fragment fragmentContactsList = new FragmentContactsList();


        inviteMailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUsingEmail();
            }
        });
        inviteContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace_fragment_add(fragmentHome, fragmentContactsList);
            }
        });
        inviteMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ShareActivity is started without a request code, so its result never comes back
                // to this fragment; ShareActivity records its own invites.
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
     * Shows fragment_up over fragment_down with fragment_down as the only back step. Nothing
     * happens if fragment_up is already visible. The whole back stack is cleared first. In a
     * single transaction, fragment_down then fragment_up replace the frame contents, and the entry
     * is named after fragment_up's class, so pressing back returns to fragment_down.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {

        if (!(fragment_up.isVisible())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so earlier screens do
            // not pile up under the new pair.
            if (fragmentManager.getBackStackEntryCount() > 0) {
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

    @Override
    public void update(Observable observer, Object data) {
        // Each observer delivers a JSON string as data; a null payload is ignored.
        if (observer instanceof GetReferralInfoObserver) {
            if (data == null) {
                return;
            }
            getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);
            // These shared settings feed the share-text that ShareActivity builds, so sharing
            // through it uses the most recently fetched wording.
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
            // Reply to an invite insert: it is parsed and its status is logged.
            UserInviteProjo userInviteProjo = new Gson().fromJson(data.toString(), UserInviteProjo.class);
            InsertUserInviteResult insertUserInviteResult = userInviteProjo.getInsertUserInviteResult();
            Log.d("ReachedUpdate", "" + insertUserInviteResult.getStatus().toString());

            // A reward dialog appears only when the reward message has non-whitespace text, for
            // example "  " shows nothing.
            if (insertUserInviteResult.getRewardMessage().toString().trim().length()>0){
                Utility.showAlertDialog(getContext(),"",insertUserInviteResult.getRewardMessage(),0,"OK",true,"");

            }

            // When this fragment sits in RewardsActivity, that activity is switched to its
            // challenge view after an invite is recorded.
            if (getActivity() instanceof RewardsActivity) {
                ((RewardsActivity) getActivity()).setFragmentRewardsType(R.id.challengeRelLayout);
            }

        }

    }

    private void setReferralCodeLayout(GetReferralInfoProjo getReferralInfoProjo) {
    }


    /**
     * Hides the logo header and shows the page-name header with the invite title; it needs the
     * host activity's header_logo and page_name views.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_invite);
    }

    private void makeCallToGetReferralInfo() {
        // Without a network connection no request is made, and the screen keeps no invite text.
        if (Utility.isNetworkConnected(getContext())) {
            APIManager.getSharedInstance().makeCallToGetReferralInfo(getContext());
        }
    }

    /**
     * Builds a mailto chooser with no recipient. The subject is the invite subject, and the body
     * is the invite message and the download link separated by a newline. It uses request code 200
     * so that onActivityResult can tell the result apart from a share.
     */
    public void shareUsingEmail() {
        if (getReferralInfoProjo == null) {
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getReferralInfoProjo.getSubjectForInvite());
        emailIntent.putExtra(Intent.EXTRA_TEXT, getReferralInfoProjo.getMessageForInvite() + "\n" + getReferralInfoProjo.getDownloadLink());
        emailIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(emailIntent, 200);
    }

    private void makeCallToInsertUserInvite(String toWhom, String media) {
        if (Utility.isNetworkConnected(getContext())) {
            // Sends the insert request only when connected; the reply comes back through
            // InsertUserInviteObserver to update().
            InsertUserInviteModel insertUserInviteModel = getUserInviteModel(toWhom, media);
            Log.d("makeCallToInsert", "onActivityResult   " + toWhom);
            APIManager.getSharedInstance().makeInsertUserInviteAPIRequest(getContext(), insertUserInviteModel);
        }
    }

    /**
     * Builds the insert request for the current store and user. It always counts one contact.
     * Concatenating with "" turns a null argument into the text "null".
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

        // Mail and share apps usually return RESULT_CANCELED, so the invite is recorded then
        if (requestCode == 200
                && resultCode == getActivity().RESULT_CANCELED) {
            // Recipient is not known from the mail app, so "Unknown" is sent with media "Email".
            makeCallToInsertUserInvite("Unknown", "Email");
        }else if (requestCode == 300
                && resultCode == getActivity().RESULT_CANCELED) {
            makeCallToInsertUserInvite("Unknown", "Share");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observers are shared singletons that hold this fragment, so they must be removed
        // here or they would keep calling update() after it is gone.
        deleteObserver();
    }

}
