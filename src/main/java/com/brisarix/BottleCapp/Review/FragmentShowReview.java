/*
 * Shows a product's name, image and a paged list of its reviews, and opens the screen for adding
 * or editing a review. onCreateView reads the product from the arguments, registers with the
 * shared ReviewObserverList and requests page 1. Each response arrives in update(), which builds
 * the list adapter for the first page and appends later pages to the adapter's model. The
 * adapter's GetMoreData callback asks for the next page until PageNumber times PageSize reaches
 * the total count. When the global data flag is 1, writing a review is replaced by a sign-in
 * dialog; editing passes the accumulated model plus the tapped row position.
 */
package com.brisarix.BottleCapp.Review;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.GetReviewModel;
import com.brisarix.BottleCapp.Model.ProductDetailModel;
import com.brisarix.BottleCapp.Observer.ReviewObserverList;
import com.brisarix.BottleCapp.ProductDetails.ProductDetailsActivity;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentShowReview extends Fragment implements Observer {

    /**
     * Root view from onCreateView; setAdapter and update() find the list and the write button
     * through it.
     */
    View view;
    Globalclass globalclass;
    ImageView product_image;
    TextView product_name;
    /**
     * Null until the first update() after a view is created; update() uses this to tell the first
     * page from later ones.
     */
    AdapterReviewList adapter;
    OnEditReviewClickListener onEditReviewClickListener;
    /**
     * Review data so far; after later pages it is the adapter's own data object, so the edit
     * listener passes every loaded review.
     */
    GetReviewModel model;
    FirebaseAnalytics mFirebaseAnalytics;
    String Product_Id = "";
    /**
     * Product taken from the arguments; its name and image fill the header and it is forwarded to
     * FragmentAddEditReview.
     */
    ProductDetailModel value;
    /**
     * 1-based page sent in each request; the more-data callback advances it.
     */
    int PageNumber = 1;
    final int PageSize = 5;
    /**
     * Total review count from the last response, compared with PageNumber * PageSize to decide
     * whether more pages exist.
     */
    int totalNoOfRecords = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_show_review, container, false);
        globalclass = (Globalclass) getActivity().getApplication();
        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();

        ((Button) view.findViewById(R.id.write_a_review_button)).setTextColor(AppConstant.mainTextColor_parsed);
        view.findViewById(R.id.write_a_review_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                mFirebaseAnalytics.logEvent("WriteReview", new Bundle());
                // A data flag of 1, the value RewardsActivity's gotoLoginActivity sets, sends the
                // tap to a confirm dialog instead of the editor.
                if (globalclass.getData() == 1) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // set title
                    alertDialogBuilder.setTitle("Confirm");

                    // set dialog message
                    alertDialogBuilder
                            .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                            .setCancelable(false)
                            .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {


                                    // Accepting opens the intro screen without finishing the
                                    // current activity.
                                    Intent in = new Intent(getActivity().getApplication(), IntroScreenActivity.class);
                                    getActivity().startActivity(in);
                                }
                            })

                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();


                    // show it
                    alertDialog.show();

                } else {
                    // Only the product id and product are passed here, while onItemClick also
                    // passes the model and the row position.
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), Product_Id);
                    bundle.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail), value);
                    Fragment fragment = new FragmentAddEditReview();
                    fragment.setArguments(bundle);
                    replace_fragment(fragment);
                }
            }
        });

        // getArguments() must carry the product parcelable and the product id, or the first
        // dereference fails.
        value = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_ProductDetail));
        product_image = (ImageView) view.findViewById(R.id.product_image);
        product_name = (TextView) view.findViewById(R.id.product_name);
        product_name.setText(value.ProductName);
        product_name.setTextColor(Color.parseColor(AppConstant.themeColor));
        if (value.ProductImage.length() > 0) {
            setImageInView(product_image, value.ProductImage);
        }
        // Read before the request below, because getGetReviewStatus copies Product_Id into the
        // request model.
        Product_Id = getArguments().getString(AppConstant.DEAL_API_KEYS.ProductID.getKey());

        // Registering before the request lets update() receive its response; onDestroyView removes
        // the registration.
        addObserver();
        // Each new view starts from page 1, paired with the adapter reset below so the first
        // response builds a fresh list.
        PageNumber = 1;
        makeCallToGetReviewAPI();


        // Row taps open FragmentAddEditReview with the product, the accumulated model and the
        // tapped position, so the position must index model.GetreviewList.
        onEditReviewClickListener = new OnEditReviewClickListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), Product_Id);
                bundle.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail), value);
                bundle.putParcelable(getActivity().getResources().getString(R.string.model_EditReview), model);
                bundle.putInt(getActivity().getResources().getString(R.string.model_EditReview_position), pos);
                Fragment fragment = new FragmentAddEditReview();
                fragment.setArguments(bundle);
                replace_fragment(fragment);
            }
        };

        // Clearing the adapter makes the next update() take the first-page branch instead of
        // appending to a list from an earlier view.
        adapter = null;
        ((ProductDetailsActivity) getActivity()).showFooterBack();

        return view;
    }

    private void addObserver() {
        ReviewObserverList.getSharedInstance().addObserver(this);
    }

    /**
     * Offline, no request is sent and only a toast appears, so update() is not reached from this
     * call.
     */
    private void makeCallToGetReviewAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            GetReviewModel model = getGetReviewStatus();
            APIManager.getSharedInstance().makeGetReviewAPIRequest(getActivity(), model);
        }
    }

    /**
     * Page size and number are sent as decimal strings; for example, page 2 gives PageNumber "2"
     * and PageSize "5".
     */
    private GetReviewModel getGetReviewStatus() {
        GetReviewModel model = new GetReviewModel();

        model.StoreId = AppConstant.StoreId;
        model.ProductId = Product_Id;
        model.PageSize = "" + PageSize;
        model.PageNumber = "" + PageNumber;

        return model;
    }

    public void deleteObserver() {
        ReviewObserverList.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the shared observer list from calling update() once this fragment's view is gone.
        deleteObserver();
        super.onDestroyView();
    }

    private void setImageInView(ImageView view, String image) {

        // Resource id 0 clears any background before the image is loaded from the URL.
        view.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Replaces frame_layout with the given fragment, tagged with its full class name and pushed on
     * the back stack under its simple name.
     */
    public void replace_fragment(Fragment fragment) {

        // If a fragment is already held under that class-name tag, nothing happens, so repeated
        // taps do not stack duplicate screens.
        if (null == getFragmentManager().findFragmentByTag(fragment.getClass().getName())) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(fragment.getClass().getSimpleName());
                ft.commit();
            }
        }
    }

    /**
     * Retitles the host activity's header by hiding the logo text and showing page_name, so the
     * activity layout must contain both views.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);

        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_review);
        ((TextView) getActivity().findViewById(R.id.page_name)).setTextColor(AppConstant.mainTextColor_parsed);
    }

    /**
     * Builds the adapter for the first page only; later pages are appended to this adapter's data.
     */
    private void setAdapter(GetReviewModel ListModel) {
        final ListView list = (ListView) view.findViewById(R.id.list_review_detail);
        adapter = new AdapterReviewList(getActivity(), onEditReviewClickListener, new AdapterReviewList.GetMoreData() {
            @Override
            public void getData() {

                ListView grid = (ListView) view.findViewById(R.id.list_review_detail);
                AdapterReviewList adapterGrid = (AdapterReviewList) grid.getAdapter();

                // Example: with PageSize 5, PageNumber 2 and 12 reviews, 10 < 12 so page 3 is
                // requested; after it, 15 >= 12 and load-more is switched off.
                if ((PageNumber * PageSize) < totalNoOfRecords) {
                    // Offline, the page is not advanced and the call below only shows its toast,
                    // so a later retry asks for the same page.
                    if (Utility.isNetworkConnected(getActivity())) {
                        PageNumber++;
                    }
                    makeCallToGetReviewAPI();
                } else {

                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        // Load-more stays on until the callback finds that PageNumber * PageSize has reached the
        // total.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A null payload is reported as no reviews and leaves the adapter and counts untouched.
        if (arg == null) {
            Utility.showAlertDialog(getActivity(), "Review", "No Review Found!", 0, "Ok", false, "");
        } else {
            if (o instanceof ReviewObserverList) {
                // First page: keep the response as the model, and hide the write button if the
                // current user already has a review and the data flag is 0.
                if (adapter == null) {
                    model = (GetReviewModel) arg;
                    for (int i = 0; i < model.GetreviewList.size(); i++) {
                        // UserId is null-checked first, so a null UserId never matches a review.
                        if (AppConstant.UserId != null && AppConstant.UserId.equals(model.GetreviewList.get(i).UserId)) {
                            if (globalclass.getData() == 0) {
                                view.findViewById(R.id.write_a_review_button).setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    setAdapter(model);
                    // Integer.parseInt throws NumberFormatException if TotalNoOfReview is not a
                    // decimal integer; a count of zero or less shows the first-review prompt.
                    if (Integer.parseInt(model.TotalNoOfReview) <= 0) {
                        Utility.showAlertDialog(getActivity(), "Product", "Be the first one to review this product!", 0, "Ok", false, "");
                    }
                } else {
                    // Later pages: append the new rows into the adapter's own model, take the
                    // newer total, then point model at that same object.
                    GetReviewModel pageModel = (GetReviewModel) arg;
                    ListView grid = (ListView) view.findViewById(R.id.list_review_detail);
                    AdapterReviewList adapterGrid = (AdapterReviewList) grid.getAdapter();
                    adapter.getData().GetreviewList.addAll(pageModel.GetreviewList);
                    adapter.getData().TotalNoOfReview = pageModel.TotalNoOfReview;
                    model = adapter.getData();
                    // On later pages the button is hidden on any match in all loaded reviews,
                    // without checking the data flag.
                    for (int i = 0; i < adapter.getData().GetreviewList.size(); i++) {
                        if (AppConstant.UserId != null && AppConstant.UserId.equals(adapter.getData().GetreviewList.get(i).UserId)) {
                            view.findViewById(R.id.write_a_review_button).setVisibility(View.GONE);
                            break;
                        }
                    }
                    adapterGrid.notifyDataSetChanged();
                }
                // This total drives the next more-data check in the adapter callback.
                totalNoOfRecords = Integer.parseInt(model.TotalNoOfReview);
            }
        }


    }
}
