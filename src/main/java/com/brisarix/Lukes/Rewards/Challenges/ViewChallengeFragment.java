/*
 * Shows one rewards challenge: its title and subtitle as HTML text, its description and footer as
 * HTML pages in two WebViews, its icon, and one action picked from the file name of the challenge
 * icon URL. onCreate picks the challenge, and onCreateView registers with three shared
 * observables, binds the views in init, then fills them in setChallengeData. imageName is the
 * state shared between setup and every click handler. Button presses call APIManager, whose
 * responses come back through update(), which parses the JSON and adjusts the referral layout or
 * tells RewardsActivity to refresh.
 */
package com.brisarix.Lukes.Rewards.Challenges;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.FeedbackModel;
import com.brisarix.Lukes.Observer.GetReferralInfoObserver;
import com.brisarix.Lukes.Observer.InsertUserFeedbackObserver;
import com.brisarix.Lukes.Observer.UpdateReferralObserver;
import com.brisarix.Lukes.Projo.ReferralProjo.GetReferralInfoProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.InsertUserFeedbackResult;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.UserFeedbackProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.KeyboardUtil;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the shared feedback, referral-info and referral-update observables, so every response
 * of those kinds reaches update() while this fragment is registered.
 */
public class ViewChallengeFragment extends Fragment implements Observer {
    View viewChallegeContainer;
    ImageView challengeIcon;
    Button btnsubmit;
    TextView challengeHeading, challengeSubHeading;
    WebView challegeDesciption;
    WebView challengeNoteTxt;
    EditText challengeReviewComment;
    RatingBar challengeReviewRatingBar;
    Typeface sanRegular, sanItalic;
    /**
     * The challenge passed to the latest newInstance(Challenge) call. An instance made by the
     * no-argument newInstance shows this one; an instance made with a challenge keeps its own in
     * its arguments.
     */
    static Challenge challenge = new Challenge();
    /**
     * Bundle key under which newInstance(Challenge) stores the challenge serialized as JSON by
     * Gson.
     */
    private static final String ARG_CHALLENGE = "challenge";
    /**
     * The challenge actually rendered; onCreate sets it from the arguments or from the static
     * field.
     */
    private Challenge shownChallenge;
    RelativeLayout challengeActionLayout;
    Button btnSetAction;
    /**
     * Icon file name without its extension, set by setChallengeData. It starts as "", which
     * matches no action case, so a click before the data is set does nothing.
     */
    String imageName = "";
    Globalclass globalclass;
    ScrollView viewChallengeLayout;

    CardView referralChallengeLayout;
    TextView referralCodeExistsTxt;
    EditText edtReferralCode;
    ImageView submitReferralCodeImg;
    /**
     * Last referral response parsed in update(); replaced by each GetReferralInfo or
     * UpdateReferral response.
     */
    GetReferralInfoProjo getReferralInfoProjo;

    /**
     * Sets no arguments, so onCreate falls back to the static challenge.
     */
    public static ViewChallengeFragment newInstance() {
        return new ViewChallengeFragment();
    }

    /**
     * Writes the challenge both to the static field and, as JSON, into the arguments; onCreate
     * prefers the arguments copy.
     */
    public static ViewChallengeFragment newInstance(Challenge challengeObject) {
        ViewChallengeFragment fragment = new ViewChallengeFragment();
        challenge = challengeObject;
        Bundle args = new Bundle();
        args.putString(ARG_CHALLENGE, new Gson().toJson(challengeObject));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A JSON argument wins; with no arguments, or no string under the key, the static
        // challenge is used.
        if (getArguments() != null && getArguments().getString(ARG_CHALLENGE) != null) {
            shownChallenge = new Gson().fromJson(getArguments().getString(ARG_CHALLENGE), Challenge.class);
        } else {
            shownChallenge = challenge;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewChallegeContainer = inflater.inflate(R.layout.view_challenge_fragment, container, false);
        // Observers go in first because setChallengeData may start a referral request whose reply
        // arrives through update(). init must come before setChallengeData, which writes into the
        // views init binds.
        addObserver();
        init();
        setChallengeData(shownChallenge);
        return viewChallegeContainer;
    }

    private void setChallengeData(Challenge challenge) {

        Utility.setHtmlTextView(challengeHeading, challenge.getDetailTitle());
        Utility.setHtmlTextView(challengeSubHeading, challenge.getDetailSubTitle());

        // Wraps each HTML fragment in a page that loads the italic font from app assets and
        // centres the text; the null base URL makes no base page for relative links.
        String htmlHead = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/OpenSansitalic.ttf\")}body {font-family: MyFont;font-size: medium;text-align: center;}</style></head><body>";
        String htmlTail = "</body></html>";
        String myHtmlString = htmlHead + challenge.getDetailDescription() + htmlTail;
        challegeDesciption.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
        challengeNoteTxt.loadDataWithBaseURL(null, htmlHead + challenge.getDetailFooter() + htmlTail, "text/html", "UTF-8", null);

        Glide.with(getActivity()).load(challenge.getDetailIcon()).into(challengeIcon);

        // The icon's file name (without extension) decides which action this challenge offers
        imageName = URLUtil.guessFileName(challenge.getChallengeIcon(), null, null).replaceFirst("[.][^.]+$", "");
        Log.d("ICON", "" + imageName);
        setActionLayout(imageName.toLowerCase());
    }

    /**
     * Reveals the control for the given lowercase name. A name that matches no case leaves every
     * action view as the layout and init set it, with the referral card hidden.
     */
    private void setActionLayout(String imageName) {
        switch (imageName) {
            case "icon_btn_signup":
                btnSetAction.setText("SignUp");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_profile":
                btnSetAction.setText("Go To Profile");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_invite":
                btnSetAction.setText("Invite");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_referral":
                // The card is shown even when not logged in; for logged-in users the later
                // GetReferralInfo reply may hide it again through setReferralCodeLayout.
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    makeCallToGetReferralInfo();
                }
                referralChallengeLayout.setVisibility(View.VISIBLE);
                edtReferralCode.setVisibility(View.VISIBLE);
                submitReferralCodeImg.setVisibility(View.VISIBLE);
                referralCodeExistsTxt.setVisibility(View.GONE);
                break;
            case "icon_btn_revprd":
                btnSetAction.setText("Review Product");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_feedback":
                challengeActionLayout.setVisibility(View.VISIBLE);
                btnsubmit.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_notify":
                btnSetAction.setText("View Notifications");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * Registers with singleton observables, so it must be paired with deleteObserver, done in
     * onDestroy.
     */
    private void addObserver() {
        InsertUserFeedbackObserver.getSharedInstance().addObserver(this);
        GetReferralInfoObserver.getSharedInstance().addObserver(this);
        UpdateReferralObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        InsertUserFeedbackObserver.getSharedInstance().deleteObserver(this);
        GetReferralInfoObserver.getSharedInstance().deleteObserver(this);
        UpdateReferralObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        globalclass = (Globalclass) getActivity().getApplication();
        challengeIcon = (ImageView) viewChallegeContainer.findViewById(R.id.challengeIcon);
        challengeHeading = (TextView) viewChallegeContainer.findViewById(R.id.challengeHeading);
        challengeSubHeading = (TextView) viewChallegeContainer.findViewById(R.id.challengeSubHeading);
        challegeDesciption = (WebView) viewChallegeContainer.findViewById(R.id.challegeDesciption);
        sanItalic = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/OpenSansitalic.ttf");
        challengeActionLayout = (RelativeLayout) viewChallegeContainer.findViewById(R.id.challengeActionLayout);
        btnsubmit = (Button) viewChallegeContainer.findViewById(R.id.btnSubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(imageName);
            }
        });
        challengeReviewRatingBar = (RatingBar) viewChallegeContainer.findViewById(R.id.challengeReviewRatingBar);
        // The cast expects the rating bar's progress drawable to be a LayerDrawable with at least
        // three layers; layers 1 and 2 are tinted red and layer 0 is left as is.
        LayerDrawable stars = (LayerDrawable) challengeReviewRatingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

        challengeReviewComment = (EditText) viewChallegeContainer.findViewById(R.id.reviewComment);
        challengeNoteTxt = (WebView) viewChallegeContainer.findViewById(R.id.challengeNoteTxt);
        btnSetAction = (Button) viewChallegeContainer.findViewById(R.id.btnSetAction);
        viewChallengeLayout = (ScrollView) viewChallegeContainer.findViewById(R.id.viewChallengeLayout);

        referralChallengeLayout = (CardView) viewChallegeContainer.findViewById(R.id.referralChallengeLayout);
        referralChallengeLayout.setVisibility(View.GONE);
        referralCodeExistsTxt = (TextView) viewChallegeContainer.findViewById(R.id.referralCodeExistsTxt);
        edtReferralCode = (EditText) viewChallegeContainer.findViewById(R.id.edtReferralCode);
        edtReferralCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

            }
        });
        edtReferralCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A code is accepted only when it is exactly six characters. Returning false
                    // leaves the key event unconsumed, so the keyboard still performs its default
                    // Done handling.
                    if (!TextUtils.isEmpty(edtReferralCode.getText().toString()) && edtReferralCode.getText().toString().length() == 6) {
                        performAction(imageName);
                    } else {
                        Toast.makeText(getActivity(), "Enter valid referral code", Toast.LENGTH_SHORT).show();
                    }
                }

                return false;
            }
        });


        edtReferralCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable editable) {
                // Card and button turn vivid_color at exactly six characters and out_of_stock
                // below six. Longer text changes nothing, so typing a seventh character keeps the
                // colours set at six.
                if (edtReferralCode.getText().toString().length() == 6) {
                    referralChallengeLayout.setCardBackgroundColor(getResources().getColor(R.color.vivid_color));
                    submitReferralCodeImg.setBackgroundColor(getResources().getColor(R.color.vivid_color));
                    submitReferralCodeImg.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.arrow, "#FFFFFF"));
                } else if (edtReferralCode.getText().toString().length() < 6) {
                    referralChallengeLayout.setCardBackgroundColor(getResources().getColor(R.color.out_of_stock));
                    submitReferralCodeImg.setBackgroundColor(getResources().getColor(R.color.out_of_stock));
                    submitReferralCodeImg.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.arrow, "#FFFFFF"));
                }
            }
        });
        // Bound after the watcher is attached, which works because the watcher only runs on later
        // text changes, by which time this view is set.
        submitReferralCodeImg = (ImageView) viewChallegeContainer.findViewById(R.id.submitReferralCodeImg);
        submitReferralCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edtReferralCode.getText().toString()) && edtReferralCode.getText().toString().length() == 6) {
                    performAction(imageName);
                } else {
                    Toast.makeText(getActivity(), "Enter valid referral code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starting colours for the empty field match the under-six state set by the watcher.
        referralChallengeLayout.setCardBackgroundColor(getResources().getColor(R.color.out_of_stock));
        submitReferralCodeImg.setBackgroundColor(getResources().getColor(R.color.out_of_stock));
        submitReferralCodeImg.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.arrow, "#FFFFFF"));

        btnSetAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(imageName);
            }
        });
    }

    /**
     * Runs the action for the icon name, lowercasing it again. Signup and referral run without a
     * login check. Every other known action needs a Facebook login and otherwise asks the user to
     * sign in.
     */
    private void performAction(String imageName) {
        switch (imageName.toLowerCase()) {
            case "icon_btn_signup":
                gotoActivity(IntroScreenActivity.class);
                break;
            case "icon_btn_profile":
                // Set before the login check, so the "Profile" target stays stored even when the
                // sign-in dialog is shown instead.
                AppConstant.screenNavigate = "Profile";
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    gotoActivity(HomeActivity.class);
                } else {
                    confirmNavigation();
                }
                break;
            case "icon_btn_invite":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Invite";
                    gotoActivity(HomeActivity.class);
                } else {
                    confirmNavigation();
                }
                break;
            case "icon_btn_referral":
                // The keyboard is hidden before the request so the reply dialog is not covered.
                KeyboardUtil.hideSoftKeyboard(getActivity());
                makeCallToUpdateReferral();
                break;
            case "icon_btn_revprd":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Products";
                    gotoActivity(HomeActivity.class);
                } else {
                    confirmNavigation();
                }
                break;
            case "icon_btn_feedback":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    insertFeedback();
                } else {
                    confirmNavigation();
                }
                break;
            case "icon_btn_notify":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Notifications";
                    gotoActivity(HomeActivity.class);
                } else {
                    confirmNavigation();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Needs a rating above zero and a comment of at least ten characters. Example: rating 3 with
     * "Great app" (9 characters) only shows the length toast.
     */
    private void insertFeedback() {
        if (challengeReviewRatingBar.getRating() > 0f) {
            if (challengeReviewComment.getText().length() >= 10) {
                makeCallToInsertUserFeedback();
            } else {
                Utility.ShowToast("Please provide a review with atleast 10 characters!!", getContext());
            }
        } else {
            Utility.ShowToast("Please provide a rating!!", getContext());
        }

    }

    private void makeCallToInsertUserFeedback() {
        // When offline nothing is sent and no message is shown here.
        if (Utility.isNetworkConnected(getContext())) {
            FeedbackModel feedbackModel = getUserFeedbackModel();
            APIManager.getSharedInstance().makeInsertUserFeedbackAPIRequest(getContext(), feedbackModel);
        }
    }

    private FeedbackModel getUserFeedbackModel() {
        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.UserId = AppConstant.UserId;
        feedbackModel.StoreId = AppConstant.StoreId;
        // The float rating is truncated, so 3.5 stars are sent as "3".
        int rating = (int) challengeReviewRatingBar.getRating();
        feedbackModel.Rating = "" + rating;
        feedbackModel.Feedback = challengeReviewComment.getText().toString();

        return feedbackModel;
    }

    /**
     * A null class is ignored. Otherwise the new activity starts and the host activity finishes,
     * so this fragment goes away with it.
     */
    private void gotoActivity(Class navigateClass) {
        if (navigateClass != null) {
            Utility.gotoActivity(getActivity(), navigateClass, true, new Bundle());
            getActivity().finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the fragment itself is destroyed, so update() can still run after
        // the view is gone until then.
        deleteObserver();
    }

    @Override
    public void update(Observable observer, Object data) {
        if (data != null) {
            if (observer instanceof InsertUserFeedbackObserver) {
                UserFeedbackProjo userFeedbackProjo = new Gson().fromJson(data.toString(), UserFeedbackProjo.class);
                InsertUserFeedbackResult insertUserFeedbackResult = userFeedbackProjo.getInsertUserFeedbackResult();
                // The alert appears only for a non-blank reward message. Either way, the host is
                // cast to RewardsActivity and switched back to the challenge list, so this
                // fragment must live in that activity.
                if (insertUserFeedbackResult.getRewardMessage() != null && insertUserFeedbackResult.getRewardMessage().trim().length() > 0) {
                    Utility.showAlertDialog(getContext(), "", insertUserFeedbackResult.getStatus() + "\n" + insertUserFeedbackResult.getRewardMessage(), 0, "OK", true, "");
                }
                ((RewardsActivity) getActivity()).setFragmentRewardsType(R.id.challengeRelLayout);
            }

            if (observer instanceof GetReferralInfoObserver) {
                getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);
                setReferralCodeLayout(getReferralInfoProjo);
            }

            if (observer instanceof UpdateReferralObserver) {
                getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);
                // An empty message means the referral was accepted: any reward message is shown,
                // and for logged-in users the referral info and reward totals are fetched again. A
                // non-empty message is shown as it is.
                if (TextUtils.isEmpty(getReferralInfoProjo.getMessage())) {
                    if (!TextUtils.isEmpty(getReferralInfoProjo.getRewardMessage()))
                        Utility.showAlertDialog(getActivity(), "", getReferralInfoProjo.getRewardMessage(), 0, "OK", true, "");
                    if (Utility.isUserFBLoggedIn(globalclass)) {
                        makeCallToGetReferralInfo();
                        ((RewardsActivity) getActivity()).makeCallToGetUserRewardAPI();
                    }
                } else if (!TextUtils.isEmpty(getReferralInfoProjo.getMessage())) {
                    Utility.showAlertDialog(getActivity(), "", getReferralInfoProjo.getMessage(), 0, "OK", true, "");
                }
            }
        }
    }

    /**
     * Changes visibility only when the user's own referral code is non-empty. A used code of null,
     * "N/A" or "NA" hides the card, an empty one shows the input, and any other value, such as
     * "AB12CD", hides the card and shows the exists text.
     */
    private void setReferralCodeLayout(GetReferralInfoProjo getReferralInfoProjo) {

        if (getReferralInfoProjo != null && getReferralInfoProjo.getMyReferral() != null && !TextUtils.isEmpty(getReferralInfoProjo.getMyReferral())) {
            if (getReferralInfoProjo.getReferralUsed() == null || getReferralInfoProjo.getReferralUsed().equalsIgnoreCase("N/A") || getReferralInfoProjo.getReferralUsed().equalsIgnoreCase("NA")) {
                referralChallengeLayout.setVisibility(View.GONE);
                referralCodeExistsTxt.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(getReferralInfoProjo.getReferralUsed())) {
                referralChallengeLayout.setVisibility(View.VISIBLE);
                edtReferralCode.setVisibility(View.VISIBLE);
                submitReferralCodeImg.setVisibility(View.VISIBLE);
                referralCodeExistsTxt.setVisibility(View.GONE);
            } else {
                referralChallengeLayout.setVisibility(View.GONE);
                referralCodeExistsTxt.setVisibility(View.VISIBLE);
            }
        }

        // Without a login the card is forced visible, whatever the response said.
        if(!Utility.isUserFBLoggedIn(globalclass)){
            referralChallengeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Sign in goes to the intro screen and
     * finishes the host activity; Cancel only closes the dialog.
     */
    protected void confirmNavigation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set title
        alertDialogBuilder.setTitle("Confirm");
        // set dialog message
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gotoActivity(IntroScreenActivity.class);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void makeCallToGetReferralInfo() {
        if (Utility.isNetworkConnected(getContext())) {
            // Offline, no request is made, and the referral card keeps its current visibility.
            APIManager.getSharedInstance().makeCallToGetReferralInfo(getContext());
        }
    }

    private void makeCallToUpdateReferral() {
        if (Utility.isNetworkConnected(getContext())) {
            // Sends the raw field text; the six-character check is done by the two callers before
            // performAction.
            APIManager.getSharedInstance().makeCallToUpdateReferral(getContext(), edtReferralCode.getText().toString());
        }
    }
}
