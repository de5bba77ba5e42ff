package com.brisarix.Lukes.Rewards.Rewards;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetRewardsModel;
import com.brisarix.Lukes.Model.InsertRewardRedemptionModel;
import com.brisarix.Lukes.Observer.GetRewardProductsObserver;
import com.brisarix.Lukes.Observer.InsertRewardRedemptionObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.Rewards.InsertRewardRedemptionResult;
import com.brisarix.Lukes.Projo.RewardsProjo.Rewards.RewardRedemptionProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.Rewards.RewardsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

/**
 * Lists reward products and sends redemptions. It listens on the products and redemption
 * observers, and every successful redemption reloads the list.
 */
public class RewardsFragment extends Fragment implements Observer {


    RecyclerView rewardRecyclerView;

    TextView rewardNoteTxt;

    RewardSelectListener rewardSelectListener;

    RewardsListAdapter rewardListAdapter;

    TextView reward_points;

    TextView rewards_title_message;

    TextView rewards_heading;

    View view;


    RewardsListProjo rewardsListProjo = new RewardsListProjo();

    boolean retriedEmptyList;

    Globalclass globalclass;


    public RewardsFragment() {
        // Required empty public constructor
    }

    public static RewardsFragment newInstance() {
        return new RewardsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.rewards, container, false);

        globalclass = (Globalclass) getActivity().getApplication();

        init();

        return view;
    }


    /**
     * Hides the keyboard only when a view has focus, since that view supplies the window token.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    private void init() {

        hideSoftKeyboard();

        // The adapter reports the tapped row position and the chosen option text, which go
        // straight into a redemption request.
        rewardSelectListener = new RewardSelectListener() {
            @Override
            public void rewardSelectListener(int rewardPosition, String optedFor) {
                makeCallToInsertRewardRedemptionAPI(rewardPosition, optedFor);
            }
        };


        rewards_title_message = (TextView) view.findViewById(R.id.rewards_title_message);

        rewards_heading = (TextView) view.findViewById(R.id.rewards_heading);

        rewardNoteTxt = (TextView) view.findViewById(R.id.rewardNoteTxt);

        rewardRecyclerView = (RecyclerView) view.findViewById(R.id.rewardsrecyclerView);

        // Starts from the initial projo's list. The real list is passed in later through
        // setChallengeArrayList.
        rewardListAdapter = new RewardsListAdapter(rewardsListProjo.getRewardProducts(), getContext(), rewardSelectListener);

        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        rewardRecyclerView.setAdapter(rewardListAdapter);

        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring.
        rewardRecyclerView.setHasFixedSize(true);

        rewardListAdapter.notifyDataSetChanged();


        // add the reward products and reward redemption observers
        addObserver();

        // call get reward products api
        makeCallToGetRewardProductsAPI();
    }


    /**
     * Offline, the redemption is silently skipped. Only the product fetch shows a toast.
     */
    private void makeCallToInsertRewardRedemptionAPI(final int rewardPosition, final String optedFor) {

        // check the network connectivity

        if (Utility.isNetworkConnected(getContext())) {

            // make instance of insert rewards redemption api model

            InsertRewardRedemptionModel insertRewardRedemptionModel = getRedemptionModel(rewardPosition, optedFor);

            // call insert rewards redemption api

            APIManager.getSharedInstance().makeInsertRewardRedemptionAPIRequest(getContext(), insertRewardRedemptionModel);

        }
    }

    /**
     * rewardPosition must be a valid index into rewardsListProjo's current product list. That
     * field is replaced only by products responses that contain products.
     */
    private InsertRewardRedemptionModel getRedemptionModel(int rewardPosition, String optedFor) {

        // make instance of insert rewards redemption api model

        InsertRewardRedemptionModel insertRewardRedemptionModel = new InsertRewardRedemptionModel();

        // set the storeId in insert rewards redemption api model

        insertRewardRedemptionModel.StoreId = AppConstant.StoreId;

        // set the user id in insert rewards redemption api model

        insertRewardRedemptionModel.UserId = AppConstant.UserId;

        //get the reward product available in the pojo class

        insertRewardRedemptionModel.RewardProductId = rewardsListProjo.getRewardProducts().get(rewardPosition).getRewardProductId();

        //get the reward product button text available in the pojo class

        insertRewardRedemptionModel.OptedFor = optedFor;

        Log.d("buttonTextRewardFrag", "" + optedFor);


        // return the model for insert rewards redemption
        return insertRewardRedemptionModel;

    }

    private void addObserver() {

        GetRewardProductsObserver.getSharedInstance().addObserver(this);

        InsertRewardRedemptionObserver.getSharedInstance().addObserver(this);

    }

    /**
     * Both shared observers must be released here, or they keep notifying this fragment after it
     * is gone.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        deleteObserver();
    }

    private void deleteObserver() {

        GetRewardProductsObserver.getSharedInstance().deleteObserver(this);

        InsertRewardRedemptionObserver.getSharedInstance().deleteObserver(this);

    }


    private void makeCallToGetRewardProductsAPI() {

        // check the network connectivity

        if (Utility.isNetworkConnected(getContext())) {

            // make instance of get rewards products api model

            GetRewardsModel getRewardsModel = new GetRewardsModel();

            // set the store id in get reward products api model

            getRewardsModel.StoreId = AppConstant.StoreId;

            // set the user id in get reward products api model

            getRewardsModel.UserId = AppConstant.UserId;

            // call get reward products api

            APIManager.getSharedInstance().makeGetRewardProductsAPIRequset(getActivity(), getRewardsModel);

        } else {


            // Unlike the redemption call, a failed connectivity check here is reported to the
            // user.
            Utility.ShowToast("No internet connection", getContext());

        }
    }


    @Override
    public void update(Observable observer, Object data) {

        if (data != null) {

            // A response with no products but a non-blank message shows the message and requests
            // again once. Further such responses do not request again until products arrive.
            if (observer instanceof GetRewardProductsObserver) {

                // converting json to pojo class  rewards list products

                RewardsListProjo result = new Gson().fromJson(data.toString(), RewardsListProjo.class);

                // check the reward products size is zero or not

                if (result != null && result.getRewardProducts() != null && result.getRewardProducts().size() > 0) {

                    rewardsListProjo = result;

                    retriedEmptyList = false;

                    // set the reward products list in recycler view

                    rewardListAdapter.setChallengeArrayList(rewardsListProjo.getRewardProducts());

                    // The host must be a RewardsActivity, or this cast throws.
                    Utility.setUserImageAndPoints((RewardsActivity) getActivity(), rewardsListProjo.getPointsBalance(), rewardsListProjo.getUserImage());

                    rewardNoteTxt.setText(rewardsListProjo.getFooterMessage());

                    rewards_title_message.setText(rewardsListProjo.getTitleMessage());

                    // getPopupMessage() must not be null here. A blank message shows no dialog.
                    if (rewardsListProjo.getPopupMessage().toString().trim().length() > 0) {

                        Utility.showAlertDialog(getContext(),
                                "", rewardsListProjo.getPopupMessage(), 0,
                                "OK", true, "");
                    }


                } else if (result != null && result.getMessage() != null && result.getMessage().trim().length() > 0) {

                    // show the message of the list products coming from the api result

                    Utility.ShowToast(result.getMessage(), getContext());

                    //hit the api again, once
                    if (!retriedEmptyList) {
                        retriedEmptyList = true;
                        makeCallToGetRewardProductsAPI();
                    }


                }

            }


            // Handled separately from the products response. One notification comes from one
            // observer, so only one branch runs.
            if (observer instanceof InsertRewardRedemptionObserver) {

                // converting json to pojo class  rewards redemption

                RewardRedemptionProjo rewardRedemptionProjo = new Gson().fromJson(data.toString(), RewardRedemptionProjo.class);

                InsertRewardRedemptionResult insertRewardRedemptionResult;

                // The response must contain a result object with a non-null status, since both are
                // used without null checks.
                insertRewardRedemptionResult = rewardRedemptionProjo.getInsertRewardRedemptionResult();

                // check if the status message is not empty

                if (insertRewardRedemptionResult.getStatus().toString().trim().length() > 0) {

                    Utility.showAlertDialog(getContext(),
                            "", insertRewardRedemptionResult.getStatus(), 0,
                            "OK", true, "");
                }

                // Passes the balance after redemption. The image argument is an empty string
                // because this result carries no image.
                Utility.setUserImageAndPoints((RewardsActivity) getActivity(), insertRewardRedemptionResult.getPointsAfterRedemption(), "");


                //update the rewards list after redeeming reward
                makeCallToGetRewardProductsAPI();


            }
        }
    }


    /**
     * Callback from the list adapter: position of the chosen reward and the option text to redeem
     * it for.
     */
    interface RewardSelectListener {

        void rewardSelectListener(int rewardPosition, String optedFor);

    }

}
