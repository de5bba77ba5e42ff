/*
 * Shows the user's coupons as a scrolling list, backed by a request and reply that pass through
 * two shared singletons. The fragment subscribes to the shared GetCouponsListObserver in onCreate
 * and unsubscribes in onDestroy. Each time its view is built, it looks up its views, sets the
 * host's header and asks APIManager to fetch coupons when a network is available. The reply
 * arrives later in update() as an object whose string form is parsed by Gson into
 * GetCouponsListProjo. A non-empty coupon list is handed to a new CouponsListAdapter; otherwise
 * any server message replaces the list. The host must implement OnCouponListFragmentListener and
 * is cast to HomeActivity.
 */
package com.brisarix.BottleCapp.Coupons;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Observer.GetCouponsListObserver;
import com.brisarix.BottleCapp.Projo.CouponsProjo.Coupon;
import com.brisarix.BottleCapp.Projo.CouponsProjo.GetCouponsListProjo;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CouponsFragment extends Fragment implements Observer {

    private RecyclerView couponsRecycler;
    private View couponListParentView;
    CouponsListAdapter couponsListAdapter;
    /**
     * Replaced as a whole whenever a reply carries coupons, and reset to empty each time the view
     * is created.
     */
    List<Coupon> couponList = new ArrayList<>();
    TextView noCouponTxt, couponNotetxt, couponDisclaimerTxt;
    private OnCouponListFragmentListener mListener;

    public static CouponsFragment newInstance(String param1, String param2) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Paired with the removal in onDestroy: for that whole span the shared observable holds
        // this fragment and can call update() on it.
        addObserver();
    }

    private void addObserver() {
        GetCouponsListObserver.getSharedInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    private void deleteObserver() {
        GetCouponsListObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the Layout for this fragment
        couponListParentView = inflater.inflate(R.layout.fragment_coupons, container, false);
        noCouponTxt = (TextView) couponListParentView.findViewById(R.id.noCouponsTxt);
        couponNotetxt = (TextView) couponListParentView.findViewById(R.id.couponNotetxt);
        couponDisclaimerTxt = (TextView) couponListParentView.findViewById(R.id.couponDisclaimerTxt);
        couponsRecycler = (RecyclerView) couponListParentView.findViewById(R.id.couponsListRecycleView);
        // Starts each new view with an empty list, so coupons from an earlier view are not carried
        // over before the new reply arrives.
        couponList = new ArrayList<>();
        ((HomeActivity) getActivity()).showFooterBack();
        setPageName();
        // Runs last so every view that update() touches has already been looked up before a reply
        // can come in.
        makeCallToGetCouponsList();

        return couponListParentView;
    }

    private void setCouponsList() {
        if (couponList != null && couponList.size() > 0) {
            // Each call builds a new adapter and a new LinearLayoutManager rather than refreshing
            // an existing adapter.
            couponsListAdapter = new CouponsListAdapter(getContext(), couponList);

            couponsRecycler.setHasFixedSize(false);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            couponsRecycler.setLayoutManager(linearLayoutManager);
            couponsRecycler.setAdapter(couponsListAdapter);
            couponsListAdapter.notifyDataSetChanged();
        } else {
            couponDisclaimerTxt.setVisibility(View.GONE);
            couponNotetxt.setVisibility(View.GONE);
            couponsRecycler.setVisibility(View.GONE);
            if (AppConstant.IS_MULTI_STORE) {
                noCouponTxt.setText("Currently no coupons available!");
            } else {
                noCouponTxt.setText("Currently no coupons available!");
            }
        }
    }

    private void makeCallToGetCouponsList() {

        // Without a connection only a toast is shown; no request is made and the views stay as
        // inflated.
        if (Utility.isNetworkConnected(getActivity())) {
            APIManager.getSharedInstance().makeGetCouponsAPIRequest(getActivity());
        } else {
            Utility.ShowToast("No internet connection!!", getActivity());
        }
    }

    /**
     * Looks up header_logo and page_name in the activity's layout, not the fragment's, so the host
     * must contain both views.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_coupons);
    }

    public void couponInteraction(Uri uri) {
        if (mListener != null) {
            mListener.OnCouponListFragmentListener(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks the listener interface, so the fragment cannot attach to such
        // a host.
        if (context instanceof OnCouponListFragmentListener) {
            mListener = (OnCouponListFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that couponInteraction does nothing between detach and any later attach.
        mListener = null;
    }

    @Override
    public void update(Observable observable, Object data) {

        // Ignores notifications from any observable other than the coupons-list one.
        if (observable instanceof GetCouponsListObserver) {

            if (data != null) {

                GetCouponsListProjo getCouponsListProjo = null;
                Gson gson = new Gson();
                // Relies on data.toString() producing JSON that matches GetCouponsListProjo's
                // fields.
                getCouponsListProjo = gson.fromJson(data.toString(), GetCouponsListProjo.class);

                if (getCouponsListProjo.getCoupons() != null && getCouponsListProjo.getCoupons().size() > 0) {
                    couponList = getCouponsListProjo.getCoupons();
                    setCouponsList();
                } else {
                    // A reply with no coupons and an empty or null message leaves the screen
                    // unchanged.
                    if (!TextUtils.isEmpty(getCouponsListProjo.getMessage())) {
                        couponDisclaimerTxt.setVisibility(View.GONE);
                        couponNotetxt.setVisibility(View.GONE);
                        couponsRecycler.setVisibility(View.GONE);
                        // Hides the list and its notes, then shows the server's message in their
                        // place.
                        noCouponTxt.setText(getCouponsListProjo.getMessage());
                        noCouponTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public interface OnCouponListFragmentListener {
        void OnCouponListFragmentListener(Uri uri);
    }
}
