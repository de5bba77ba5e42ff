/*
 * Shows the user's reward challenges and opens a detail fragment when an eligible one is tapped.
 * onCreateView registers with the shared GetRewardChallengesObserver, builds the list around an
 * initially new ChallengeListProjo and asks APIManager for the challenges. The reply reaches
 * update() as JSON, which Gson parses. A non-empty list replaces both challengeListProjo and the
 * adapter's list, and updates the points and avatar in RewardsActivity. A reply with no challenges
 * but with a message shows that message as a toast. onDestroy unregisters the fragment from the
 * shared observer.
 */
package com.brisarix.BottleCapp.Rewards.Challenges;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Observer.GetRewardChallengesObserver;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.ChallengeListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.RecyclerItemClickListener;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class ChallengesFragment extends Fragment implements Observer {

    View view;
    RecyclerView challengeRecyclerView;
    TextView challenges_heading;
    ChallengeListAdapter challengeListAdapter;
    /**
     * Shared by the click handler and update(); it holds the list whose positions match the rows
     * on screen.
     */
    ChallengeListProjo challengeListProjo = new ChallengeListProjo();

    public static ChallengesFragment newInstance() {
        ChallengesFragment challengesFragment = new ChallengesFragment();
        return challengesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before init() sends the request, so the fragment is already
        // listening when the reply comes back.
        view = inflater.inflate(R.layout.reward_challenges, container, false);
        addObserver();
        init();
        return view;
    }

    /**
     * java.util.Observable skips an observer that is already registered, so a recreated view does
     * not add this fragment twice.
     */
    private void addObserver() {
        GetRewardChallengesObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        GetRewardChallengesObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Needs an attached activity; the keyboard is hidden only when some view has focus.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void init() {
        hideSoftKeyboard();

        challenges_heading = view.findViewById(R.id.challenges_heading);

        challengeRecyclerView = view.findViewById(R.id.challengerecyclerView);
        // The tapped position indexes challengeListProjo's list, which is the same list the
        // adapter shows (see setChallengesAdapter and update), so the row and the challenge match.
        challengeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only eligible challenges can be opened
                if (challengeListProjo.getChallenges().get(position).getIsEligible())
                    gotoViewChallenge(ViewChallengeFragment.newInstance(challengeListProjo.getChallenges().get(position)));
            }
        }));

        challengeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setChallengesAdapter(challengeListProjo);
        makeCallToGetRewardChallengesAPI();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces this fragment inside the host activity's R.id.frame_layout with the detail fragment
     * for the tapped challenge.
     */
    private void gotoViewChallenge(ViewChallengeFragment viewChallengeFragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, viewChallengeFragment);
        fragmentTransaction.commit();
    }

    /**
     * The adapter wraps the projo's own list, so the click handler and the rows read one list.
     */
    private void setChallengesAdapter(ChallengeListProjo challengeListProjoB) {
        challengeListAdapter = new ChallengeListAdapter(challengeListProjoB.getChallenges(), getContext());
        challengeRecyclerView.setAdapter(challengeListAdapter);
        challengeRecyclerView.setHasFixedSize(true);
        challengeListAdapter.notifyDataSetChanged();
    }

    /**
     * When offline, no request is sent and no message is shown; the list keeps whatever it held.
     * StoreId and UserId come from AppConstant.
     */
    private void makeCallToGetRewardChallengesAPI() {
        if (Utility.isNetworkConnected(getContext())) {
            GetRewardsModel getRewardsModel = new GetRewardsModel();

            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;

            APIManager.getSharedInstance().makeGetRewardChallengesAPIRequset(getActivity(), getRewardsModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the shared observer from holding and calling this fragment
        // after it is destroyed.
        deleteObserver();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            if (observable instanceof GetRewardChallengesObserver) {
                ChallengeListProjo challengeListProjoB = new Gson().fromJson(data.toString(), ChallengeListProjo.class);

                if (challengeListProjoB != null && challengeListProjoB.getChallenges() != null && challengeListProjoB.getChallenges().size() > 0) {
                    // Reassigned together with the adapter so the click handler reads the rows shown.
                    challengeListProjo = challengeListProjoB;
                    challengeListAdapter.setChallengeArrayList(challengeListProjo.getChallenges());
                    // The host activity must be a RewardsActivity, since it is cast here to show
                    // the points balance and user image.
                    Utility.setUserImageAndPoints((RewardsActivity) getActivity(), challengeListProjo.getPointsBalance(), challengeListProjo.getUserImage());
                } else if (challengeListProjoB != null && challengeListProjoB.getMessage() != null && challengeListProjoB.getMessage().trim().length() > 0) {
                    Utility.ShowToast(challengeListProjoB.getMessage(), getContext());
                }
            }
        }
    }
}
