/*
 * Shows the user's reward challenges and opens a challenge when an eligible row is tapped. When
 * the view is created, the fragment subscribes to the shared GetRewardChallengesObserver, sets up
 * the list over an initially empty ChallengeListProjo and asks APIManager for the challenges. The
 * reply arrives in update() as JSON, which Gson parses. A non-empty challenge list replaces both
 * the stored projo and the adapter's data; otherwise any server message is shown as a toast. The
 * subscription lasts until onDestroy.
 */
package com.brisarix.Lukes.Rewards.Challenges;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Observer.GetRewardChallengesObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.ChallengeListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.RecyclerItemClickListener;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class ChallengesFragment extends Fragment implements Observer {

    RecyclerView challengeRecyclerView;
    ChallengeListAdapter challengeListAdapter;
    TextView challenges_heading;
    /**
     * Starts empty and is replaced by each successful response; the click handler reads from it,
     * so its list must stay the one the adapter shows.
     */
    ChallengeListProjo challengeListProjo = new ChallengeListProjo();
    View view;


    public static ChallengesFragment newInstance() {
        return new ChallengesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.reward_challenges, container, false);

        // Subscribing before init matters because init sends the request, and the reply must find
        // this fragment registered. java.util.Observable ignores an observer that is already
        // added, so a second onCreateView does not subscribe twice.
        addObserver();
        init();
        return view;
    }

    private void addObserver() {
        GetRewardChallengesObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        GetRewardChallengesObserver.getSharedInstance().deleteObserver(this);
    }


    public void hideSoftKeyboard() {
        // Runs only when some view holds focus, since that view's window token is what the input
        // method manager needs.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void init() {
        hideSoftKeyboard();
        challenges_heading = (TextView) view.findViewById(R.id.challenges_heading);
        challengeRecyclerView = (RecyclerView) view.findViewById(R.id.challengerecyclerView);

        challengeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Challenge challengeItem = challengeListProjo.getChallenges().get(position);

                        // Taps on ineligible challenges are ignored; the adapter only greys those
                        // rows out.
                        if (challengeItem.getIsEligible()) {
                            gotoViewChallenge(ViewChallengeFragment.newInstance(challengeListProjo.getChallenges().get(position)));
                        }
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

    private void gotoViewChallenge(ViewChallengeFragment viewChallengeFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The transaction is not added to the back stack, so Back does not return to this list
        // through the fragment manager.
        transaction.replace(R.id.frame_layout, viewChallengeFragment);
        transaction.commit();
    }


    private void setChallengesAdapter(ChallengeListProjo challengeListProjo) {
        challengeListAdapter = new ChallengeListAdapter(challengeListProjo.getChallenges(), getContext());
        challengeRecyclerView.setAdapter(challengeListAdapter);
        challengeRecyclerView.setHasFixedSize(true);
        challengeListAdapter.notifyDataSetChanged();
    }

    private void makeCallToGetRewardChallengesAPI() {
        // With no network the request is skipped silently and the list stays as it was.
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
        deleteObserver();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only payloads from the challenges observer are handled, and a null payload is ignored.
        if (data != null && observable instanceof GetRewardChallengesObserver) {

            ChallengeListProjo result = new Gson().fromJson(data.toString(), ChallengeListProjo.class);

            // An empty or missing list keeps the rows already shown. The header is updated only
            // with a non-empty list, and getActivity() must be a RewardsActivity for the cast to
            // work.
            if (result != null && result.getChallenges() != null && result.getChallenges().size() > 0) {
                challengeListProjo = result;
                challengeListAdapter.setChallengeArrayList(challengeListProjo.getChallenges());

                Utility.setUserImageAndPoints((RewardsActivity) getActivity(), challengeListProjo.getPointsBalance(), challengeListProjo.getUserImage());
            } else if (result != null && result.getMessage() != null && result.getMessage().trim().length() > 0) {
                Utility.ShowToast(result.getMessage(), getContext());
            }

        }

    }
}
