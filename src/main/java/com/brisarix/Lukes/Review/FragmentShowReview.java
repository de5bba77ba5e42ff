/*
 * Shows a product's name, image and a paged list of its reviews, and opens FragmentAddEditReview
 * to write or edit a review. onCreateView reads the product from the arguments, registers this
 * fragment with the shared ReviewObserverList and requests page 1. The reply arrives later through
 * update, which builds the AdapterReviewList when none exists yet and appends to it otherwise. The
 * adapter's GetMoreData callback asks for the next page while PageNumber * PageSize is below
 * totalNoOfRecords. PageNumber, totalNoOfRecords and adapter are state shared by the request, that
 * callback and update, and the observer is removed again in onDestroyView.
 */
package com.brisarix.Lukes.Review;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.GetReviewModel;
import com.brisarix.Lukes.Model.ProductDetailModel;
import com.brisarix.Lukes.Observer.ReviewObserverList;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentShowReview extends Fragment implements Observer {

    /**
     * The Class FragmentShowReview is the fragment implements Observer class to
     * show list of Reviews.
     */
    OnEditReviewClickListener onEditReviewClickListener;
    /**
     * Null means no reply has been shown on the current view; update uses this to choose between
     * building the list and appending to it.
     */
    AdapterReviewList adapter;
    String Product_Id = "";
    TextView product_name;
    ImageView product_image;
    View view;
    /**
     * 1-based page index sent with each request and raised by the load-more callback.
     */
    int PageNumber = 1;
    /**
     * Number of reviews requested per page, sent to the API as a string.
     */
    final int PageSize = 5;
    /**
     * Total review count from the newest reply's TotalNoOfReview; it is zero until the first reply
     * and is used with PageNumber to decide whether more pages exist.
     */
    int totalNoOfRecords = 0;
    FirebaseAnalytics mFirebaseAnalytics;
     /**
      * Product taken from the arguments; its name and image fill the header, and it is forwarded
      * to FragmentAddEditReview on both the write and the edit path.
      */
     ProductDetailModel value;
    /**
     * Most recent reply handled by update.
     */
    GetReviewModel model;
    Globalclass   globalclass;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_show_review, container, false);
        // The application object must be a Globalclass; its data flag decides whether writing a
        // review first needs sign-in.
        globalclass = (Globalclass) getActivity().getApplication();
        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();
        ((Button)view.findViewById(R.id.write_a_review_button)).setTextColor(AppConstant.mainTextColor_parsed);
        view.findViewById(R.id.write_a_review_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap logs a WriteReview analytics event with an empty parameter bundle,
                // before the sign-in check.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("WriteReview", params);
                // When the shared flag is 1 the user is offered IntroScreenActivity instead of the
                // editor; declining only closes the dialog.
                if (globalclass.getData() == 1) {
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                            getActivity());

                    // set title

                    alertDialogBuilder.setTitle("Confirm");

                    // set dialog message
                    alertDialogBuilder
                            .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                            .setCancelable(false)
                            .setPositiveButton(
                                    "Accept",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            Intent in = new Intent(getActivity()
                                                    .getApplication(),
                                                    IntroScreenActivity.class);
                                            getActivity().startActivity(in);
                                        }
                                    }
                            )
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // if this button is clicked, just close
                                            // the dialog box and do nothing
                                            dialog.cancel();
                                        }
                                    });

                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // The write path passes only the product id and the product, with no review
                    // list or position, unlike the edit listener below.
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), Product_Id);

                    bundle.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail),  value);
                    Fragment fragment = new FragmentAddEditReview();
                    fragment.setArguments(bundle);
                    replace_fragment(fragment);
                }

            }
        });

        // The arguments must carry the product parcelable under the model_ProductDetail key and
        // the product id; both fields are set here before the view is returned, so no click can
        // read them earlier.
        value =  getArguments().getParcelable(getActivity().getResources().getString(R.string.model_ProductDetail));

        product_image = (ImageView) view.findViewById(R.id.product_image);
        product_name = (TextView) view.findViewById(R.id.product_name);
        product_name.setText(value.ProductName);
        product_name.setTextColor(Color.parseColor(AppConstant.themeColor));

        // ProductImage must not be null; an empty string leaves the image view untouched.
        if (value.ProductImage.length() > 0)
            setImageInView(product_image, value.ProductImage);

        Product_Id = getArguments().getString(AppConstant.DEAL_API_KEYS.ProductID.getKey());
        // Registering before the request goes out means the reply cannot reach the shared
        // observable before this fragment is listening.
        addObserver();
        // The list is rebuilt from scratch with each new view, so paging starts again at page 1.
        PageNumber = 1;
        makeCallToGetReviewAPI();



        // Opens the editor with the product, the merged reviews and the tapped row position.
        onEditReviewClickListener = new OnEditReviewClickListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.DEAL_API_KEYS.ProductID.getKey(), Product_Id);
                bundle.putParcelable(getActivity().getResources().getString(R.string.model_ProductDetail),  value);
                bundle.putParcelable(getActivity().getResources().getString(R.string.model_EditReview), adapter.getData());
                bundle.putInt(getActivity().getResources().getString(R.string.model_EditReview_position), pos);

                Fragment fragment = new FragmentAddEditReview();
                fragment.setArguments(bundle);
                replace_fragment(fragment);
            }
        };
        // Reset so the first reply after a new view builds a fresh adapter on this view's list
        // instead of appending to an adapter from an earlier view.
        adapter = null;
        ((ProductDetailsActivity) getActivity()).showFooterBack();
        return view;
    }

    private void addObserver() {
        ReviewObserverList.getSharedInstance().addObserver(this);
    }

    /**
     * With no connection only a toast is shown and no request is sent; otherwise the result comes
     * back asynchronously through update.
     */
    private void makeCallToGetReviewAPI() {
        if (!Utility.isNetworkConnected(getActivity()))
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        else {
            GetReviewModel model = getGetReviewStatus();
            APIManager.getSharedInstance().makeGetReviewAPIRequest(getActivity(), model);
        }

    }

    /**
     * Builds the request from the current paging state; for example PageNumber 2 with PageSize 5
     * sends PageNumber "2" and PageSize "5" for Product_Id and the store id.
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
        // Unregistering with the view stops later replies from reaching update once this view and
        // its list are gone.
        deleteObserver();
        super.onDestroyView();
    }

    private void setImageInView(ImageView view, String image) {
        // Clears any background resource before the image at the URL is loaded into the view.
        view.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void replace_fragment(Fragment fragment) {
        // If a fragment tagged with the same class name already exists, nothing is added. The tag
        // is the full class name and the back stack entry the simple name, so Back returns to this
        // list.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity()
                        .getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(fragment.getClass().getSimpleName());
                ft.commit();
            }
        }
    }

    /**
     * Writes into the activity's header views, so the host layout must contain header_logo and
     * page_name.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_review);
        ((TextView) getActivity().findViewById(R.id.page_name)).setTextColor(AppConstant.mainTextColor_parsed);

    }

    private void setAdapter(GetReviewModel ListModel) {
        ListView list = (ListView) view.findViewById(R.id.list_review_detail);
        adapter = new AdapterReviewList(getActivity(), onEditReviewClickListener, new AdapterReviewList.GetMoreData() {
            @Override
            public void getData() {
                ListView grid = (ListView) view.findViewById(R.id.list_review_detail);
                AdapterReviewList adapterGrid = (AdapterReviewList) grid.getAdapter();
                // Worked example with PageSize 5 and totalNoOfRecords 12: page 1 gives 5 < 12 and
                // page 2 gives 10 < 12, so both fetch the next page. On page 3, 15 is not below
                // 12, so the load-more item is turned off. PageNumber only rises while online, and
                // the request method shows a toast when offline.
                if ((PageNumber * PageSize) < totalNoOfRecords) {
                    if (Utility.isNetworkConnected(getActivity()))
                        PageNumber++;
                    makeCallToGetReviewAPI();
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        // The load-more item starts on and is turned off only once the counts show no further
        // pages.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null result only shows an alert and leaves the list and totalNoOfRecords unchanged.
        if (data == null)
            Utility.showAlertDialog(getActivity(), "Review", "No Review Found!", 0, "Ok", false, "");
        else if (observable instanceof ReviewObserverList) {

            // First reply for this view: the list and its adapter are built from it.
            if (adapter == null) {

                model = (GetReviewModel) data;
                // Hides the write button when a review belongs to AppConstant.UserId and the
                // shared flag is 0; the loop stops at the first match.
                for (int i = 0; i < model.GetreviewList.size(); i++)
                    if (AppConstant.UserId != null)
                        if (AppConstant.UserId.equals(model.GetreviewList.get(i).UserId)) {
                            if (globalclass.getData() == 0) {
                                view.findViewById(R.id.write_a_review_button).setVisibility(View.GONE);
                            }
                            break;
                        }
                setAdapter(model);

                // TotalNoOfReview must be an integer string, or parseInt throws
                // NumberFormatException.
                if (Integer.parseInt(model.TotalNoOfReview) <= 0) {
                    Utility.showAlertDialog(getActivity(), "Product", "Be the first one to review this product!", 0, "Ok", false, "");
                }
            } else {
                model = (GetReviewModel) data;
                ListView grid = (ListView) view.findViewById(R.id.list_review_detail);
                AdapterReviewList adapterGrid = (AdapterReviewList) grid.getAdapter();

                // Later pages are appended to the model held by the adapter, so adapter.getData()
                // keeps every loaded review; that merged model is what the edit listener passes
                // on.
                adapter.getData().GetreviewList.addAll(model.GetreviewList);

                // Unlike the first-page check, a match here hides the button whatever the shared
                // flag is.
                for (int i = 0; i < adapter.getData().GetreviewList.size(); i++)
                    if (AppConstant.UserId != null && AppConstant.UserId.equals(adapter.getData().GetreviewList.get(i).UserId)) {
                        view.findViewById(R.id.write_a_review_button).setVisibility(View.GONE);
                        break;
                    }
                adapterGrid.notifyDataSetChanged();

            }
            // Refreshed after every reply, so the load-more check always compares against the
            // newest count.
            totalNoOfRecords = Integer.parseInt(model.TotalNoOfReview);
        }

    }
}
