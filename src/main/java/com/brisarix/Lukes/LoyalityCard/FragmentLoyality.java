/*
 * Shows the signed-in user's loyalty card inside HomeActivity. onCreateView inflates and recolours
 * the layout, shows the selected store's name, retitles the activity's header, requests loyalty
 * data for the current store and user, subscribes to LoyalityObserver and asks HomeActivity to
 * show its footer back control. update receives the reply and fills the card image and the point
 * and credit fields when ImageStatus is "1". The subscription follows the view's lifetime: it is
 * added in onCreateView and removed in onDestroyView. replace_fragment swaps the activity's main
 * frame content after clearing the back stack.
 */
package com.brisarix.Lukes.LoyalityCard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.LoyalityModel;
import com.brisarix.Lukes.Observer.LoyalityObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentLoyality extends Fragment implements Observer {
    /**
     * Kept so that update can find the card widgets after onCreateView has returned.
     */
    View view;
    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_loyality, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("LoyalityCard",new Bundle());
        Utility.deepChangeTextColor((ViewGroup) view);

        Utility.setDrawable(getContext(), R.drawable.loyalty_card_image, AppConstant.themeColor);

        TextView Loyality_app_label = (TextView) view.findViewById(R.id.loyality_app_label);
        Loyality_app_label.setTextColor(AppConstant.mainTextColor_parsed);

        TextView loyality_label = (TextView) view.findViewById(R.id.loyality_label);
        loyality_label.setTextColor(AppConstant.mainTextColor_parsed);

        // The uppercase store name is shown only when both the store and its name are set;
        // otherwise the layout's default text remains.
        if (AppConstant.SelectedStore != null && AppConstant.SelectedStore.getStoreName() != null) {
            ((TextView) view.findViewById(R.id.loyality_app_label)).setText(AppConstant.SelectedStore.getStoreName().toUpperCase());
        }

        setPageName();

        makeCallToLoyalityAPI();
        addObserver();

        // The cast assumes HomeActivity hosts this fragment; any other host throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.showFooterBack();

        return view;

    }

    private void addObserver() {
        LoyalityObserver.getSharedInstance().addObserver(this);
    }


    /**
     * With no connection no request is sent and update is never called, so the card fields keep
     * their layout values.
     */
    private void makeCallToLoyalityAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            LoyalityModel loyalityModel = getLoyalityStatus();

            APIManager.getSharedInstance().makeLoyaltyAPIRequest(getActivity(), loyalityModel);
        }
    }

    /**
     * Both ids are read from global AppConstant fields at the moment of the request.
     */
    private LoyalityModel getLoyalityStatus() {
        LoyalityModel loyalityModel = new LoyalityModel();
        loyalityModel.StoreId = AppConstant.StoreId;
        loyalityModel.UserId = AppConstant.UserId;
        return loyalityModel;
    }

    public void deleteObserver() {
        LoyalityObserver.getSharedInstance().deleteObserver(this);
    }


    /**
     * Unsubscribing here rather than in onDestroy matters because update dereferences view, and a
     * fragment on the back stack loses its view while the fragment object lives on.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    /**
     * Changes header views owned by the host activity, so it needs getActivity() to be non-null
     * and both ids to be present in the activity's layout. It hides the logo and shows the page
     * title.
     */
    public void setPageName() {
        TextView title_name = (TextView) getActivity().findViewById(R.id.header_logo);
        title_name.setText(R.string.app_name_home);
        title_name.setVisibility(View.GONE);

        TextView page_name = (TextView) getActivity().findViewById(R.id.page_name);
        page_name.setVisibility(View.VISIBLE);
        page_name.setText(R.string.page_loyality);
    }

    /**
     * Clears any background resource first, then hands the URL to RequestData. The two zero
     * arguments are passed through unchanged.
     */
    private void setImageInView(ImageView image, String link) {

        image.setBackgroundResource(0);

        RequestData requestData = new RequestData(getActivity());
        requestData.setBitmapInImageViewFromURL(image ,link,0,0);

    }


    /**
     * Does nothing if the target is already visible. Otherwise popping with a null name and
     * POP_BACK_STACK_INCLUSIVE clears every back-stack entry, then frame_layout is replaced with
     * animations and tagged with the class name. The transaction is not added to the back stack,
     * so Back does not return to the replaced content.
     */
    public void replace_fragment(Fragment fragment) {
        if (!fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit); // Inflate a custom animation when adding the fragment
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            ft.commit();
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        // A null result is dropped silently, leaving the fields unchanged.
        if (o == null)
            return;


        if (observable instanceof LoyalityObserver) {

            LoyalityModel loyalityModel = (LoyalityModel) o;

            // ImageStatus "1" is the only value that fills the card; any other value shows the
            // not-found toast. The numeric labels get a leading space, so CurrentFSPoints 120 is
            // shown as " 120".
            if (loyalityModel != null && loyalityModel.ImageStatus.equals("1")) {

                ImageView image = (ImageView) view.findViewById(R.id.imageLoyaltyCard);
                setImageInView(image, loyalityModel.UserLoyalityCardImage);
                ((TextView) view.findViewById(R.id.loyality_fs_point_value)).setText(" " + loyalityModel.CurrentFSPoints);
                ((TextView) view.findViewById(R.id.loyality_fs_credits_value)).setText(" " + loyalityModel.CurrentCreditDollars);
                ((TextView) view.findViewById(R.id.loyality_next_credits_value)).setText(" " + loyalityModel.AmountCredit);
                ((TextView) view.findViewById(R.id.loyality_number)).setText(loyalityModel.UserLoyalityCardNo);

            } else {
                Utility.ShowToast("Loyalty card not found !", getActivity());
            }
        }
    }
}
