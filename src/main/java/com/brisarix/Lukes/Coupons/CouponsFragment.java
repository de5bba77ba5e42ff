/*
 * Shows the coupons screen: it loads coupons from the server and shows them as a list, or shows a
 * message when there are none. In onCreate it subscribes to the shared GetCouponsListObserver.
 * onCreateView binds the views, sets the header and fires the coupons API request. The response
 * comes back through update, which parses it and either fills the RecyclerView through
 * setCouponsList or shows the server's message. The subscription is removed in onDestroy. The host
 * activity must implement OnCouponListFragmentListener, which onAttach enforces.
 */
package com.brisarix.Lukes.Coupons;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Observer.GetCouponsListObserver;
import com.brisarix.Lukes.Projo.CouponsProjo.Coupon;
import com.brisarix.Lukes.Projo.CouponsProjo.GetCouponsListProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A fragment representing a list of Coupons.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnCouponListFragmentListener}
 * interface.
 */
public class CouponsFragment extends Fragment implements Observer {

    /**
     * Taken from the host context in onAttach and cleared in onDetach, so couponInteraction does
     * nothing while detached.
     */
    private OnCouponListFragmentListener mListener;
    private View couponListParentView;
    CouponsListAdapter couponsListAdapter;
    /**
     * Replaced as a whole by update when a response carries coupons; setCouponsList reads it to
     * choose between the list and the empty state.
     */
    List<Coupon> couponList = new ArrayList<>();


    private RecyclerView couponsRecycler;
    TextView noCouponTxt, couponNotetxt, couponDisclaimerTxt;

    public CouponsFragment() {
    }

    @SuppressWarnings("unused")
    public static CouponsFragment newInstance(String columnCount, String coupansLIstJson) {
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
        // Subscribing here, before onCreateView fires the request, means the response cannot
        // arrive before the fragment is listening.
        addObserver();
    }

    private void addObserver() {
        GetCouponsListObserver.getSharedInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the shared observable would keep a reference to the destroyed fragment and
        // go on calling update on it.
        deleteObserver();
    }

    private void deleteObserver() {
        GetCouponsListObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        couponListParentView = inflater.inflate(R.layout.fragment_coupons, container, false);
        noCouponTxt = (TextView) couponListParentView.findViewById(R.id.noCouponsTxt);
        couponNotetxt = (TextView) couponListParentView.findViewById(R.id.couponNotetxt);
        couponDisclaimerTxt = (TextView) couponListParentView.findViewById(R.id.couponDisclaimerTxt);
        couponsRecycler = (RecyclerView) couponListParentView.findViewById(R.id.couponsListRecycleView);
        couponList = new ArrayList<>();

        ((HomeActivity) getActivity()).showFooterBack();
        setPageName();
        // The request is made only after the views above are bound, because update writes its
        // result into them.
        makeCallToGetCouponsList();

        return couponListParentView;
    }

    /**
     * With a non-empty list this builds a new adapter on each call and attaches it with a vertical
     * LinearLayoutManager. For example, three parsed coupons give an adapter reporting three rows.
     * With a null or empty list it hides the disclaimer, the note and the list and sets the fixed
     * no-coupons text.
     */
    private void setCouponsList() {

        if (couponList != null && couponList.size() > 0) {

            couponsListAdapter = new CouponsListAdapter(getContext(), couponList);
            couponsRecycler.setHasFixedSize(false);
            couponsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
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
        // When offline, no request is sent and only a toast appears, so update is never called and
        // the screen keeps its freshly inflated state.
        if (Utility.isNetworkConnected(getActivity()))
            APIManager.getSharedInstance().makeGetCouponsAPIRequest(getActivity());
        else Utility.ShowToast("No internet connection!!", getActivity());
    }

    /**
     * Switches the host activity's header from the logo view to the page-name view showing the
     * coupons title; it calls getActivity, so it needs the fragment attached, as it is during
     * onCreateView.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_coupons);
    }


    /**
     * Forwards a Uri to the host activity through the listener; does nothing when no listener is
     * set.
     */
    public void couponInteraction(Uri uri) {
        if (mListener != null) {
            mListener.OnCouponListFragmentListener(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException if the host does not implement the callback
        // interface, rather than failing later on first use.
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
        mListener = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables, or with a null argument, are ignored. The
        // argument's toString is parsed as JSON by Gson. If it has coupons, they are shown; if
        // not, a non-empty message replaces the list area; if it has neither, nothing changes.
        if (o instanceof GetCouponsListObserver && arg != null) {
            GetCouponsListProjo couponsListProjo = new Gson().fromJson(arg.toString(), GetCouponsListProjo.class);
            if (couponsListProjo.getCoupons() != null && couponsListProjo.getCoupons().size() > 0) {
                couponList = couponsListProjo.getCoupons();
                setCouponsList();
            } else if (!TextUtils.isEmpty(couponsListProjo.getMessage())) {
                couponDisclaimerTxt.setVisibility(View.GONE);
                couponNotetxt.setVisibility(View.GONE);
                couponsRecycler.setVisibility(View.GONE);
                noCouponTxt.setText(couponsListProjo.getMessage());
                noCouponTxt.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCouponListFragmentListener {
        void OnCouponListFragmentListener(Uri uri);
    }
}
