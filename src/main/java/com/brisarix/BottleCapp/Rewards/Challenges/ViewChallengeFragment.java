/*
 * Shows one challenge: its heading, subheading, HTML description and footer, an icon, and an
 * action area picked from the icon's file name. onCreate picks the challenge from the arguments or
 * the static field. onCreateView registers with three shared observables, binds the views in init,
 * then fills them in setChallengeData. Taps go through performAction, which either opens another
 * activity (finishing the host) or starts a feedback or referral request. Responses come back
 * through update(), which parses the JSON and shows dialogs or adjusts the referral views, and the
 * registration is undone in onDestroy.
 */
package com.brisarix.BottleCapp.Rewards.Challenges;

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
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.FeedbackModel;
import com.brisarix.BottleCapp.Observer.GetReferralInfoObserver;
import com.brisarix.BottleCapp.Observer.InsertUserFeedbackObserver;
import com.brisarix.BottleCapp.Observer.UpdateReferralObserver;
import com.brisarix.BottleCapp.Projo.ReferralProjo.GetReferralInfoProjo;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.InsertUserFeedbackResult;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.UserFeedbackProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.KeyboardUtil;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so the three observables registered in addObserver can hand response data to
 * update().
 */
public class ViewChallengeFragment extends Fragment implements Observer {
    ImageView challengeIcon;
    TextView challengeHeading;
    TextView challengeSubHeading;
    WebView challegeDesciption;
    /**
     * Root view inflated in onCreateView; init() finds every other view inside it, so it must
     * exist before init runs.
     */
    View viewChallegeContainer;

    /**
     * The challenge passed to the most recent newInstance(Challenge) call, or a default-constructed
     * Challenge if none was passed. An instance made by the no-argument newInstance shows this one;
     * an instance made with a challenge keeps its own in its arguments.
     */
    static Challenge challenge = new Challenge();
    /**
     * Bundle key under which newInstance(Challenge) stores the challenge as JSON.
     */
    private static final String ARG_CHALLENGE = "challenge";
    /**
     * The challenge this instance renders; set once in onCreate and used by onCreateView, which
     * runs after it.
     */
    private Challenge shownChallenge;
    Typeface sanRegular;
    Typeface sanItalic;
    RelativeLayout challengeActionLayout;
    RatingBar challengeReviewRatingBar;
    EditText challengeReviewComment;
    WebView challengeNoteTxt;
    Button btnSetAction;
    ScrollView viewChallengeLayout;
    /**
     * Lower-cased icon file name without extension, set in setChallengeData and read by every
     * click handler to choose a case in performAction; while empty it matches no case, so taps do
     * nothing.
     */
    String imageName = "";
    CardView referralChallengeLayout;
    TextView referralCodeExistsTxt;
    EditText edtReferralCode;
    ImageView submitReferralCodeImg;
    Globalclass globalclass;
    Button btnsubmit;
    /**
     * Holds the last parsed referral-info or referral-update response written by update().
     */
    GetReferralInfoProjo getReferralInfoProjo;

    /**
     * No arguments are set, so onCreate falls back to the static challenge: whatever the latest
     * newInstance(Challenge) stored, or an empty Challenge.
     */
    public static ViewChallengeFragment newInstance() {
        ViewChallengeFragment fragment = new ViewChallengeFragment();
        return fragment;
    }

    /**
     * Stores the challenge statically and, as JSON, in the fragment's arguments, which onCreate
     * reads back.
     */
    public static ViewChallengeFragment newInstance(Challenge challengeObject) {

        ViewChallengeFragment fragment = new ViewChallengeFragment();
        challenge = challengeObject;
        Bundle args = new Bundle();
        // The JSON copy in the arguments belongs to this instance, so a later newInstance call
        // with another challenge does not change what this fragment shows; the framework also
        // keeps arguments when it recreates the fragment.
        args.putString(ARG_CHALLENGE, new Gson().toJson(challengeObject));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over the static field; e.g. after newInstance(A) then newInstance(B), the
        // first fragment still shows A, while a no-argument instance would show B.
        if (getArguments() != null && getArguments().getString(ARG_CHALLENGE) != null) {
            shownChallenge = new Gson().fromJson(getArguments().getString(ARG_CHALLENGE), Challenge.class);
        } else {
            shownChallenge = challenge;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewChallegeContainer = inflater.inflate(
                R.layout.view_challenge_fragment, container, false);
        // Registering before setChallengeData matters because the referral case there may start a
        // request whose answer arrives through update(); Observable ignores a second addObserver
        // of the same object, so a recreated view does not double-register.
        addObserver();
        init();

        // Must follow init(), since setChallengeData and the action setup write into the views it
        // binds.
        setChallengeData(shownChallenge);
        return viewChallegeContainer;
    }

    /**
     * The parameter shadows the static field of the same name; only the passed challenge is read
     * here.
     */
    private void setChallengeData(Challenge challenge) {
        Utility.setHtmlTextView(challengeHeading, challenge.getDetailTitle());
        Utility.setHtmlTextView(challengeSubHeading, challenge.getDetailSubTitle());

        //challegeDesciption creation from html string
        String pish = "<html><head><style type=\"text/css\">@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/OpenSansitalic.ttf\")" +
                "}body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: center;" +
                "}</style></head><body>";
        String pas = "</body></html>";
        String myHtmlString = pish + challenge.getDetailDescription() + pas;
        challegeDesciption.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
        challengeNoteTxt.loadDataWithBaseURL(null, pish + challenge.getDetailFooter() + pas, "text/html", "UTF-8", null);
        // The displayed image comes from getDetailIcon, while the action below is chosen from
        // getChallengeIcon, a different field.
        Glide.with(getActivity()).load(challenge.getDetailIcon()).into(challengeIcon);
        // The icon's file name without extension selects the challenge action
        imageName = URLUtil.guessFileName(challenge.getChallengeIcon(), null, null).replaceFirst("[.][^.]+$", "").toLowerCase();
        Log.d("ICON", "" + imageName);
        // imageName is already lower-case, so this second toLowerCase changes nothing.
        setActionLayout(imageName.toLowerCase());
    }

    /**
     * Seven names are handled; for any other name this method changes no view, so the referral
     * card stays hidden as init left it.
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
            case "icon_btn_revprd":
                btnSetAction.setText("Review Product");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            // Feedback is the only case that uses the rating/comment layout and btnsubmit instead
            // of btnSetAction.
            case "icon_btn_feedback":
                challengeActionLayout.setVisibility(View.VISIBLE);
                btnsubmit.setVisibility(View.VISIBLE);
                break;
            case "icon_btn_notify":
                btnSetAction.setText("View Notifications");
                btnSetAction.setVisibility(View.VISIBLE);
                break;
            // Only the referral-info request needs a login; the entry views are shown either way,
            // and setReferralCodeLayout may hide them once the response arrives.
            case "icon_btn_referral":
                if(Utility.isUserFBLoggedIn(globalclass))
                makeCallToGetReferralInfo();

                referralChallengeLayout.setVisibility(View.VISIBLE);
                edtReferralCode.setVisibility(View.VISIBLE);
                submitReferralCodeImg.setVisibility(View.VISIBLE);
                referralCodeExistsTxt.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * update() tells the three sources apart with instanceof, so this object receives whatever
     * each of them publishes until deleteObserver runs.
     */
    private void addObserver() {
        InsertUserFeedbackObserver.getSharedInstance().addObserver(this);
        GetReferralInfoObserver.getSharedInstance().addObserver(this);
        UpdateReferralObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Exact mirror of addObserver, called from onDestroy.
     */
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
        // The login checks in this class all read this application object, so the cast needs the
        // application to be a Globalclass.
        globalclass = (Globalclass) getActivity().getApplication();
        challengeIcon = (ImageView) viewChallegeContainer.findViewById(R.id.challengeIcon);
        challengeHeading = (TextView) viewChallegeContainer.findViewById(R.id.challengeHeading);
        challengeSubHeading = (TextView) viewChallegeContainer.findViewById(R.id.challengeSubHeading);
        challegeDesciption = (WebView) viewChallegeContainer.findViewById(R.id.challegeDesciption);
        sanItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSansitalic.ttf");
        challengeActionLayout = (RelativeLayout) viewChallegeContainer.findViewById(R.id.challengeActionLayout);
        // btnSubmit serves only the feedback case; its tap goes through the same performAction
        // dispatch as the other buttons.
        btnsubmit = (Button) viewChallegeContainer.findViewById(R.id.btnSubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(imageName);


            }
        });
        challengeReviewRatingBar = (RatingBar) viewChallegeContainer.findViewById(R.id.challengeReviewRatingBar);
        // Layers 1 and 2 of the bar's progress drawable are tinted red while layer 0 keeps its
        // look; the cast needs the progress drawable to be a LayerDrawable.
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
        // On the keyboard's Done action the code is sent only when it is exactly six characters,
        // which already implies non-empty; returning false leaves the default Done handling in
        // place.
        edtReferralCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(edtReferralCode.getText().toString())
                            && edtReferralCode.getText().toString().length() == 6) {
                        performAction(imageName);
                    } else {
                        Toast.makeText(getActivity(), "Enter valid referral code", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        // Recolours the card and arrow as the code is typed: vivid_color at exactly six
        // characters, out_of_stock below six; past six neither branch runs and the previous
        // colours stay.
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
        // Looked up after the TextWatcher is attached; that is fine because the watcher only reads
        // it when text changes, after init has finished.
        submitReferralCodeImg = (ImageView) viewChallegeContainer.findViewById(R.id.submitReferralCodeImg);
        submitReferralCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edtReferralCode.getText().toString())
                        && edtReferralCode.getText().toString().length() == 6) {
                    performAction(imageName);
                } else {
                    Toast.makeText(getActivity(), "Enter valid referral code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starting colours are the same as the watcher's under-six state.
        referralChallengeLayout.setCardBackgroundColor(getResources().getColor(R.color.out_of_stock));
        submitReferralCodeImg.setBackgroundColor(getResources().getColor(R.color.out_of_stock));
        submitReferralCodeImg.setImageDrawable(Utility.setDrawable(getActivity(), R.drawable.arrow, "#FFFFFF"));
        // btnSetAction serves the signup, profile, invite, review-product and notification cases;
        // its label is set in setActionLayout.
        btnSetAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(imageName);

            }
        });
    }

    /**
     * Navigation cases store a section name in the static AppConstant.screenNavigate, then open
     * HomeActivity; logged-out users get confirmNavigation instead. Profile sets screenNavigate
     * even when logged out, and the referral and signup cases check no login here.
     */
    private void performAction(String imageName) {
        switch (imageName) {
            case "icon_btn_signup":
                gotoActivity(IntroScreenActivity.class);
                break;
            case "icon_btn_profile":
                AppConstant.screenNavigate = "Profile";
                if (Utility.isUserFBLoggedIn(globalclass))
                    gotoActivity(HomeActivity.class);
                else
                    confirmNavigation();

                break;
            case "icon_btn_invite":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Invite";
                    gotoActivity(HomeActivity.class);
                } else
                    confirmNavigation();
                break;
            // Both callers that can reach this case (the Done handler and the arrow tap) already
            // required a six-character code.
            case "icon_btn_referral":
                KeyboardUtil.hideSoftKeyboard(getActivity());
                makeCallToUpdateReferral();
                break;
            case "icon_btn_revprd":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Products";
                    gotoActivity(HomeActivity.class);
                } else
                    confirmNavigation();
                break;
            case "icon_btn_feedback":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    insertFeedback();
                } else
                    confirmNavigation();
                break;
            case "icon_btn_notify":
                if (Utility.isUserFBLoggedIn(globalclass)) {
                    AppConstant.screenNavigate = "Notifications";
                    gotoActivity(HomeActivity.class);
                } else
                    confirmNavigation();
                break;
        }
    }

    /**
     * Rating is checked before the comment; e.g. rating 3 with the comment "good" (4 characters)
     * shows the 10-character toast and sends nothing, and a rating of 0 shows the rating toast
     * whatever the comment.
     */
    private void insertFeedback() {

        if (challengeReviewRatingBar.getRating() > 0) {
            if (challengeReviewComment.getText().length() >= 10) {
                makeCallToInsertUserFeedback();
            } else
                Utility.ShowToast("Please provide a review with atleast 10 characters!!", getContext());
        } else {
            Utility.ShowToast("Please provide a rating!!", getContext());
        }
    }

    /**
     * When there is no network nothing is sent and no message is shown here; the result arrives
     * later through the InsertUserFeedbackObserver branch of update().
     */
    private void makeCallToInsertUserFeedback() {
        if (Utility.isNetworkConnected(getContext())) {
            FeedbackModel feedbackModel = getUserFeedbackModel();
            APIManager.getSharedInstance().makeInsertUserFeedbackAPIRequest(getContext(), feedbackModel);
        }
    }

    /**
     * User and store ids come from static AppConstant fields; the rating is truncated to an int,
     * so 3.5 is sent as "3".
     */
    private FeedbackModel getUserFeedbackModel() {

        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.UserId = AppConstant.UserId;
        feedbackModel.StoreId = AppConstant.StoreId;
        int rating = (int) challengeReviewRatingBar.getRating();
        feedbackModel.Rating = rating + "";
        feedbackModel.Feedback = challengeReviewComment.getText().toString();
        return feedbackModel;
    }

    /**
     * Every navigation from this screen finishes the host activity right after starting the
     * target; a null class does nothing.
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
        // Pairs with the registration in onCreateView so the shared observables stop calling this
        // fragment.
        deleteObserver();
    }

    @Override
    public void update(Observable observer, Object data) {
        if (data != null) {
            if (observer instanceof InsertUserFeedbackObserver) {
                UserFeedbackProjo userFeedbackProjo = new Gson().fromJson(data.toString(), UserFeedbackProjo.class);
                InsertUserFeedbackResult insertUserFeedbackResult = userFeedbackProjo.getInsertUserFeedbackResult();

                // A reward dialog with status and message appears only for a non-blank reward
                // message, but the host is switched back to the challenge list in every case,
                // which needs the host to be a RewardsActivity.
                if (insertUserFeedbackResult.getRewardMessage() != null && insertUserFeedbackResult.getRewardMessage().trim().length() > 0) {
                    Utility.showAlertDialog(getContext(),
                            "",
                            insertUserFeedbackResult.getStatus() + "\n" +
                                    insertUserFeedbackResult.getRewardMessage(),
                            0, "OK", true, "");
                }
                ((RewardsActivity) getActivity()).setFragmentRewardsType(R.id.challengeRelLayout);
            }
            if (observer instanceof GetReferralInfoObserver) {
                getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);
                setReferralCodeLayout(getReferralInfoProjo);
            }
            // An empty message counts as the accepted case: any reward message is shown, and
            // logged-in users get fresh referral info and rewards; a non-empty message is shown by
            // itself with no refresh.
            if (observer instanceof UpdateReferralObserver) {
                getReferralInfoProjo = new Gson().fromJson(data.toString(), GetReferralInfoProjo.class);
                if (TextUtils.isEmpty(getReferralInfoProjo.getMessage())) {
                    if (!TextUtils.isEmpty(getReferralInfoProjo.getRewardMessage())) {
                        Utility.showAlertDialog(getActivity(), "", getReferralInfoProjo.getRewardMessage(), 0, "OK", true, "");
                    }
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
     * Trace: null response or null getMyReferral skips to the final check, and an empty
     * getMyReferral changes nothing. A null, "N/A" or "NA" (any case) referralUsed hides both
     * views. An empty one shows the entry views, any other value hides the card and shows the
     * exists text. Logged-out users always get the card visible.
     */
    private void setReferralCodeLayout(GetReferralInfoProjo getReferralInfoProjo) {
        if (getReferralInfoProjo != null && getReferralInfoProjo.getMyReferral() != null) {

            if(!TextUtils.isEmpty(getReferralInfoProjo.getMyReferral()) ){
            if (getReferralInfoProjo.getReferralUsed()!=null && !getReferralInfoProjo.getReferralUsed().equalsIgnoreCase("N/A")&&!getReferralInfoProjo.getReferralUsed().equalsIgnoreCase("NA")) {
                if (TextUtils.isEmpty(getReferralInfoProjo.getReferralUsed())) {
                    referralChallengeLayout.setVisibility(View.VISIBLE);
                    edtReferralCode.setVisibility(View.VISIBLE);
                    submitReferralCodeImg.setVisibility(View.VISIBLE);
                    referralCodeExistsTxt.setVisibility(View.GONE);
                } else {
                    referralChallengeLayout.setVisibility(View.GONE);
                    referralCodeExistsTxt.setVisibility(View.VISIBLE);
                }
            } else {
                referralChallengeLayout.setVisibility(View.GONE);
                referralCodeExistsTxt.setVisibility(View.GONE);
            }
        }}
        if (!Utility.isUserFBLoggedIn(globalclass)) {
            referralChallengeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; the positive button opens the
     * intro screen through gotoActivity, which also finishes the host, and the negative one only
     * closes the dialog.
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

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Skipped when offline; the answer is handled by the GetReferralInfoObserver branch of
     * update(), which calls setReferralCodeLayout.
     */
    private void makeCallToGetReferralInfo() {
        if (Utility.isNetworkConnected(getContext())) {
            APIManager.getSharedInstance().makeCallToGetReferralInfo(getContext());
        }
    }

    /**
     * Sends the code exactly as typed; the reply is handled by the UpdateReferralObserver branch
     * of update().
     */
    private void makeCallToUpdateReferral() {
        if (Utility.isNetworkConnected(getContext())) {
            APIManager.getSharedInstance().makeCallToUpdateReferral(getContext(), edtReferralCode.getText().toString());
        }
    }

}
