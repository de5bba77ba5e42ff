/*
 * Lets the user write a new product review or edit one of their existing reviews, then sends it
 * through APIManager. The fragment reads the product from its arguments and, when editing, the
 * review list and position as well. Whether an edit model is present decides whether submit calls
 * the edit request or the add request. Results come back asynchronously through the shared
 * ReviewObserver and EditReviewObserver, which the fragment joins in onCreateView and leaves in
 * onDestroyView. update then shows the outcome and pops the fragment on success.
 */
package com.brisarix.BottleCapp.Review;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddReviewModel;
import com.brisarix.BottleCapp.Model.EditReviewModel;
import com.brisarix.BottleCapp.Model.GetReviewModel;
import com.brisarix.BottleCapp.Model.ProductDetailModel;
import com.brisarix.BottleCapp.Observer.EditReviewObserver;
import com.brisarix.BottleCapp.Observer.ReviewObserver;
import com.brisarix.BottleCapp.ProductDetails.ProductDetailsActivity;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class FragmentAddEditReview extends Fragment implements Observer {
    TextView product_name, review_title, review_description;
    ImageView product_image;

    /**
     * Set only in edit mode, from the selected review; sent as ReviewId in the edit request.
     */
    String Review_Id;
    /**
     * Read from the arguments only when a product model was passed; otherwise it stays null in
     * both request payloads.
     */
    String Product_Id;
    View view;

    ProductDetailModel value;

    GetReviewModel valueReview;

    RatingBar rating_list_item;
    /**
     * Whole-star rating captured at submit time, after validation, and copied into the request as
     * a string.
     */
    int Rating;

    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_add_edit_review, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);

        setPageName();

        Button review_submit = (Button) view.findViewById(R.id.review_submit);
        // Joins both shared observables so API results are delivered to update; onDestroyView
        // undoes this.
        addObserver();
        review_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("add_edit_review", params);

                if (checkValidation()) {
                    // Fractional ratings are truncated, so 3.5 stars is sent as 3; validation has
                    // already rejected 0.
                    Rating = (int) rating_list_item.getRating();
                    // Edit mode is chosen by whether an edit model came in the arguments, not by
                    // Review_Id.
                    if (valueReview != null) {
                        makeCallTorEditReviewAPI();
                    } else {
                        makeCallTorReviewAPI();
                    }
                }
            }
        });

        review_title = (TextView) view.findViewById(R.id.review_title);
        review_description = (TextView) view.findViewById(R.id.review_description);

        rating_list_item = (RatingBar) view.findViewById(R.id.rating_list_item);
        LayerDrawable stars = (LayerDrawable) rating_list_item.getProgressDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.GRAY);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED);
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED);

        product_image = (ImageView) view.findViewById(R.id.product_image);
        product_name = (TextView) view.findViewById(R.id.product_name);

        // Arguments must be supplied, and their entries are keyed by resource strings, so senders
        // must use the same string resources.
        value = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_ProductDetail));
        if (value != null) {
            Product_Id = getArguments().getString(AppConstant.DEAL_API_KEYS.ProductID.getKey());
            product_name.setText(value.ProductName);
            product_name.setTextColor(Color.parseColor(AppConstant.themeColor));
            // Image loading is skipped for an empty URL, leaving the view as laid out.
            if (value.ProductImage.length() > 0) {
                setImageInView(product_image, value.ProductImage);
            }
        }

        //Set Value of EditReview
        valueReview = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_EditReview));
        if (valueReview != null) {
            // The edit model carries the whole review list, and the passed position picks which
            // review prefills the form.
            int position = getArguments().getInt(getActivity().getResources().getString(R.string.model_EditReview_position));
            review_title.setText("" + valueReview.GetreviewList.get(position).ReviewTitle);
            review_description.setText("" + valueReview.GetreviewList.get(position).ReviewDescription);
            rating_list_item.setRating((float) valueReview.GetreviewList.get(position).ReviewRating);
            Review_Id = valueReview.GetreviewList.get(position).ReviewID;
        }

        ImageView product_cross_icon = (ImageView) view.findViewById(R.id.product_cross_icon);
        // Hides only the product summary block; the form stays usable.
        product_cross_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout) view.findViewById(R.id.product_layout)).setVisibility(View.GONE);
            }
        });

        ((ProductDetailsActivity) getActivity()).showFooterBack();

        return view;
    }

    /**
     * Checks run in order: rating, title, description. Only the first failure is shown as a toast,
     * and false is returned until all three pass.
     */
    public boolean checkValidation() {
        boolean isQualify = false;
        if (rating_list_item.getRating() <= 0) {
            Utility.ShowToast("Rating is required!", getActivity());
        } else if (review_title.getText().length() <= 0) {
            Utility.ShowToast("Review Title is blank!", getActivity());
        } else if (review_description.getText().length() <= 0) {
            Utility.ShowToast("Review Description is blank!", getActivity());
        } else {
            isQualify = true;
        }
        return isQualify;
    }

    private void setImageInView(ImageView view, String image) {
        // Clears any background drawable before the bitmap is loaded from the URL into the view.
        view.setBackgroundResource(0);
        RequestData requestData = new RequestData(getActivity());
        requestData.setBitmapInImageViewFromURL(view, image, 0, 0);
    }

    //add Observer
    private void addObserver() {
        ReviewObserver.getSharedInstance().addObserver(this);
        EditReviewObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallTorEditReviewAPI() {
        // Without a connection nothing is sent, so no observer update will follow.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            EditReviewModel objLogin = getEditReviewStatus();
            APIManager.getSharedInstance().makeEditReviewAPIRequest(getActivity(), objLogin);
        }
    }

    /**
     * Builds the edit payload from the current field values; the rating goes as text, for example
     * "4".
     */
    private EditReviewModel getEditReviewStatus() {
        EditReviewModel objModel = new EditReviewModel();
        objModel.ProductId = Product_Id;
        objModel.ReviewId = Review_Id;
        objModel.ReviewTitle = review_title.getText().toString();
        objModel.ReviewTxt = review_description.getText().toString();
        objModel.ReviewRating = "" + Rating;
        objModel.userId = AppConstant.UserId;
        return objModel;
    }

    private void makeCallTorReviewAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            AddReviewModel objLogin = getReviewStatus();
            APIManager.getSharedInstance().makeAddReviewAPIRequest(getActivity(), objLogin);
        }
    }

    /**
     * The add payload carries StoreId and no review id. UserId comes from the global login state
     * in both payloads.
     */
    private AddReviewModel getReviewStatus() {
        AddReviewModel objModel = new AddReviewModel();
        objModel.ReviewTitle = review_title.getText().toString();
        objModel.ProductId = Product_Id;
        objModel.ReviewTxt = review_description.getText().toString();
        objModel.StoreId = AppConstant.StoreId;
        objModel.UserId = AppConstant.UserId;
        objModel.ReviewRating = "" + Rating;
        return objModel;
    }

    /**
     * The observables are shared instances, so leaving them here stops a destroyed view from
     * receiving results.
     */
    public void deleteObserver() {
        ReviewObserver.getSharedInstance().deleteObserver(this);
        EditReviewObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first ensures no update arrives while the view is being torn down.
        deleteObserver();
        Utility.HideKeyboard(getActivity());
        super.onDestroyView();
    }

    /**
     * Swaps the activity header from the logo text to the review page title; the hosting
     * activity's layout must contain both views.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_review);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Null data is ignored. The two checks are independent, and each casts data to the model
        // type its observable publishes.
        if (data != null) {
            if (observable instanceof ReviewObserver) {
                AddReviewModel model = (AddReviewModel) data;
                String message = "";
                // Success pops the fragment and prefers a non-blank reward message over the plain
                // one. A failure keeps the form open and shows the server message. The dialog
                // appears in both cases.
                if (model.Authentication.equalsIgnoreCase("true")) {
                    getActivity().onBackPressed();

                    if (model.RewardMessage != null && model.RewardMessage.trim().length() > 0) {
                        message = message + model.RewardMessage;
                    } else {
                        message = message + model.Message;
                    }

                } else {
                    message = message + model.Message;
                }
                Utility.showAlertDialog(getActivity(), "", message, 0, "OK", true, "");


            }
            if (observable instanceof EditReviewObserver) {
                EditReviewModel model = (EditReviewModel) data;
                // Edit results use toasts instead of a dialog, and a failure shows a fixed message
                // rather than the server's.
                if (model.Authentication.equalsIgnoreCase("true")) {
                    Utility.ShowToast("" + model.Message, getActivity());
                    getActivity().onBackPressed();
                } else {
                    Utility.ShowToast("Some Error Occured!", getActivity());
                }
            }
        }
    }
}
