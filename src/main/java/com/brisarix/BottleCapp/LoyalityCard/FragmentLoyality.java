/*
 * Displays the signed-in user's loyalty card inside HomeActivity. onCreateView inflates and
 * colours the layout, shows the selected store's name in upper case and retitles the host's
 * header. When online, it asks APIManager for the card belonging to AppConstant.StoreId and
 * AppConstant.UserId. The reply reaches update through the shared LoyalityObserver, which fills in
 * the card image, points and credit values. Registration runs from onCreateView to onDestroyView,
 * so it follows the lifetime of the view rather than that of the fragment.
 */
package com.brisarix.BottleCapp.LoyalityCard;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.LoyalityModel;
import com.brisarix.BottleCapp.Observer.LoyalityObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentLoyality extends Fragment implements Observer {
    FirebaseAnalytics mFirebaseAnalytics;
    View view;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = inflater.inflate(R.layout.fragment_loyality, container, false);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        this.mFirebaseAnalytics.logEvent("LoyalityCard", new Bundle());
        // The whole inflated tree is recoloured first; the two labels set just below then override
        // that colour with mainTextColor_parsed.
        Utility.deepChangeTextColor((ViewGroup) this.view);
        Utility.setDrawable(getContext(), R.drawable.loyalty_card_image, AppConstant.themeColor);
        ((TextView) this.view.findViewById(R.id.loyality_app_label)).setTextColor(AppConstant.mainTextColor_parsed);
        ((TextView) this.view.findViewById(R.id.loyality_label)).setTextColor(AppConstant.mainTextColor_parsed);
        // The store name replaces the label only when both the store and its name are non-null;
        // otherwise the layout's default text stays.
        if (!(AppConstant.SelectedStore == null || AppConstant.SelectedStore.getStoreName() == null)) {
            ((TextView) this.view.findViewById(R.id.loyality_app_label)).setText(AppConstant.SelectedStore.getStoreName().toUpperCase());
        }
        setPageName();
        makeCallToLoyalityAPI();
        addObserver();
        ((HomeActivity) getActivity()).showFooterBack();
        return this.view;
    }

    private void addObserver() {
        LoyalityObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallToLoyalityAPI() {
        if (Utility.isNetworkConnected(getActivity())) {
            APIManager.getSharedInstance().makeLoyaltyAPIRequest(getActivity(), getLoyalityStatus());
        } else {
            Toast.makeText(getActivity(), "Internet connection is required.", 1).show();
        }
    }

    /**
     * The request identifies the card by the global store id and user id, which are read at call
     * time.
     */
    private LoyalityModel getLoyalityStatus() {
        LoyalityModel absenceStatusModel = new LoyalityModel();
        absenceStatusModel.StoreId = AppConstant.StoreId;
        absenceStatusModel.UserId = AppConstant.UserId;
        return absenceStatusModel;
    }

    public void deleteObserver() {
        LoyalityObserver.getSharedInstance().deleteObserver(this);
    }

    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    /**
     * Works on the host activity's header views, so the fragment must be attached: the logo text
     * is set and hidden (8 is View.GONE), and the page name is made visible (0 is View.VISIBLE)
     * with the loyalty title.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(8);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(0);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_loyality);
    }

    private void setImageInView(ImageView view, String url) {
        // The background resource is cleared before RequestData loads the bitmap from the URL, so
        // an old background does not show behind the image; the two 0 arguments are passed through
        // as they are.
        view.setBackgroundResource(0);
        new RequestData(getActivity()).setBitmapInImageViewFromURL(view, url, 0, 0);
    }

    /**
     * Does nothing if the fragment is already visible. Otherwise, a null name with flag 1
     * (POP_BACK_STACK_INCLUSIVE) pops every back-stack entry, and the frame content is then
     * replaced with a tag equal to the class name. The transaction is not added to the back stack.
     */
    public void replace_fragment(Fragment fragment) {
        if (!fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, 1);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            transaction.commit();
        }
    }

    public void update(Observable observable, Object o) {
        if (o != null && (observable instanceof LoyalityObserver)) {
            LoyalityModel loyalityModel = (LoyalityModel) o;
            // Only an ImageStatus of exactly "1" shows the card; any other value gives a toast and
            // leaves the fields unchanged.
            if (loyalityModel == null || !loyalityModel.ImageStatus.equals("1")) {
                Utility.ShowToast("Loyalty card not found !", getActivity());
                return;
            }
            setImageInView((ImageView) this.view.findViewById(R.id.imageLoyaltyCard), loyalityModel.UserLoyalityCardImage);
            ((TextView) this.view.findViewById(R.id.loyality_fs_point_value)).setText(" " + loyalityModel.CurrentFSPoints);
            ((TextView) this.view.findViewById(R.id.loyality_fs_credits_value)).setText(" " + loyalityModel.CurrentCreditDollars);
            ((TextView) this.view.findViewById(R.id.loyality_next_credits_value)).setText(" " + loyalityModel.AmountCredit);
            ((TextView) this.view.findViewById(R.id.loyality_number)).setText(loyalityModel.UserLoyalityCardNo);
        }
    }
}
