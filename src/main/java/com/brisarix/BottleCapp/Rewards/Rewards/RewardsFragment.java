/*
 * Lists reward products and sends redemption requests. init builds the adapter, registers the
 * fragment with the shared product-list and redemption observers, and requests the products.
 * update tells the two observables apart. A product-list result refreshes the adapter, header
 * texts, host points and an optional popup. A redemption result shows its status, updates the
 * host's points and fetches the product list again. A selection in the adapter reaches
 * makeCallToInsertRewardRedemptionAPI through RewardSelectListener.
 */
package com.brisarix.BottleCapp.Rewards.Rewards;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetRewardsModel;
import com.brisarix.BottleCapp.Model.InsertRewardRedemptionModel;
import com.brisarix.BottleCapp.Observer.GetRewardProductsObserver;
import com.brisarix.BottleCapp.Observer.InsertRewardRedemptionObserver;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards.InsertRewardRedemptionResult;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards.RewardProduct;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards.RewardRedemptionProjo;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards.RewardsListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class RewardsFragment  extends Fragment implements Observer {

    View view;
    TextView rewards_title_message,reward_points,rewards_heading,rewardNoteTxt;
    RecyclerView rewardRecyclerView;
    RewardsListAdapter rewardListAdapter;
    /**
     * Created up front so init has an object to hand the adapter before any response. update later
     * replaces it with each parsed response, and getRedemptionModel reads from whichever instance
     * is current.
     */
    RewardsListProjo rewardsListProjo = new RewardsListProjo();
    Globalclass globalclass;
    RewardSelectListener rewardSelectListener;

    public static RewardsFragment newInstance() {
        RewardsFragment fragment = new RewardsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rewards, container, false);

        globalclass = (Globalclass) getActivity().getApplication();
        init();
        return view;
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden only when some view in the activity has focus, since the window
        // token is taken from that view.
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void init() {
        hideSoftKeyboard();

        // The adapter calls this with the tapped row's position and the chosen option, which are
        // forwarded unchanged to the redemption request.
        rewardSelectListener = new RewardSelectListener() {
            @Override
            public void rewardSelectListener(int position, String optedFor) {
                makeCallToInsertRewardRedemptionAPI(position,optedFor);
            }
        };

        rewards_title_message = (TextView) view.findViewById(R.id.rewards_title_message);
        rewards_heading = (TextView) view.findViewById(R.id.rewards_heading);
        rewardNoteTxt = (TextView) view.findViewById(R.id.rewardNoteTxt);
        rewardRecyclerView = (RecyclerView) view.findViewById(R.id.rewardsrecyclerView);
        rewardListAdapter = new RewardsListAdapter(rewardsListProjo.getRewardProducts(),getContext(),rewardSelectListener);
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardRecyclerView.setAdapter(rewardListAdapter);
        rewardRecyclerView.setHasFixedSize(true);
        rewardListAdapter.notifyDataSetChanged();
        // Both observers are registered before the first request goes out.
        addObserver();
        makeCallToGetRewardProductsAPI();

    }
    private void makeCallToInsertRewardRedemptionAPI(int position,String optedFor) {
        // Redemptions are skipped silently when offline, while the product fetch below shows a
        // toast instead.
        if (Utility.isNetworkConnected(getContext())){
            InsertRewardRedemptionModel insertRewardRedemptionModel = getRedemptionModel(position,optedFor);
            APIManager.getSharedInstance().makeInsertRewardRedemptionAPIRequest(getContext(), insertRewardRedemptionModel);
        }

    }
    private InsertRewardRedemptionModel getRedemptionModel(int position,String optedFor){

        InsertRewardRedemptionModel insertRewardRedemptionModel = new InsertRewardRedemptionModel();
        insertRewardRedemptionModel.StoreId = AppConstant.StoreId;
        insertRewardRedemptionModel.UserId = AppConstant.UserId;
        // The position must index the list the adapter is showing. update hands the adapter the
        // same list it stores here, and that list's elements are cast to RewardProduct.
        insertRewardRedemptionModel.RewardProductId = ((RewardProduct) rewardsListProjo.getRewardProducts().get(position)).getRewardProductId();
        insertRewardRedemptionModel.OptedFor = optedFor;
        Log.d("buttonTextRewardFrag",""+optedFor);
        return insertRewardRedemptionModel;
    }

    private void addObserver() {
        GetRewardProductsObserver.getSharedInstance().addObserver(this);
        InsertRewardRedemptionObserver.getSharedInstance().addObserver(this);
    }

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

        if (Utility.isNetworkConnected(getContext())){
            GetRewardsModel getRewardsModel = new GetRewardsModel();
            getRewardsModel.StoreId = AppConstant.StoreId;
            getRewardsModel.UserId = AppConstant.UserId;
            APIManager.getSharedInstance().makeGetRewardProductsAPIRequset(getActivity(), getRewardsModel);
        }else {
            Utility.ShowToast("No internet connection",getContext());
        }
    }

    @Override
    public void update(Observable o, Object arg) {

        if (arg != null) {
            if (o instanceof GetRewardProductsObserver) {
                // The response always replaces rewardsListProjo, even when it carries no products.
                rewardsListProjo = new Gson().fromJson(arg.toString(), RewardsListProjo.class);
                // Any non-null list, including an empty one, is pushed to the adapter, so an empty
                // response clears the rows shown.
                if (rewardsListProjo!=null && rewardsListProjo.getRewardProducts()!=null) {
                    rewardListAdapter.setChallengeArrayList(rewardsListProjo.getRewardProducts());
                }
                // Headers, host points and the popup are updated only for a non-empty list.
                // Otherwise a non-blank server message is shown as a toast.
                if (rewardsListProjo!=null && rewardsListProjo.getRewardProducts()!=null && rewardsListProjo.getRewardProducts().size()>0) {
                    rewardListAdapter.setChallengeArrayList(rewardsListProjo.getRewardProducts());
                    Utility.setUserImageAndPoints((RewardsActivity)getActivity(),rewardsListProjo.getPointsBalance(),rewardsListProjo.getUserImage());
                    rewardNoteTxt.setText(rewardsListProjo.getFooterMessage());
                    rewards_title_message.setText(rewardsListProjo.getTitleMessage());
                    // getPopupMessage() must be non-null here, and only a non-blank message opens
                    // the dialog.
                    if (rewardsListProjo.getPopupMessage().toString().trim().length() > 0) {
                       Utility.showAlertDialog(getContext(), "", rewardsListProjo.getPopupMessage(), 0, "OK", true, "");
                    }

                } else if (rewardsListProjo!=null && rewardsListProjo.getMessage()!=null && rewardsListProjo.getMessage().trim().length()>0){
                    Utility.ShowToast(rewardsListProjo.getMessage(),getContext());
                }
            }
            if (o instanceof InsertRewardRedemptionObserver) {
                // The response must contain an InsertRewardRedemptionResult with a non-null
                // status, since both are dereferenced without checks.
                RewardRedemptionProjo rewardRedemptionProjo = new Gson().fromJson(arg.toString(), RewardRedemptionProjo.class);
                InsertRewardRedemptionResult rewardRedemptionResult = rewardRedemptionProjo.getInsertRewardRedemptionResult();
                if (rewardRedemptionResult.getStatus().toString().trim().length() > 0) {
                    Utility.showAlertDialog(getContext(), "", rewardRedemptionResult.getStatus(), 0, "OK", true, "");
                }
                // The host's points are set to the balance after redemption, with an empty image
                // string. The product list is then requested again so the rows reflect the new
                // balance.
                Utility.setUserImageAndPoints((RewardsActivity)getActivity(),rewardRedemptionResult.getPointsAfterRedemption(),"");
                makeCallToGetRewardProductsAPI();
            }


        }

    }

    /**
     * Package-private callback that init implements and passes to RewardsListAdapter.
     */
    interface RewardSelectListener{
        void rewardSelectListener(int position,String optedFor);
    }


}
