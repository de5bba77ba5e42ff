/*
 * Shows a form for writing a new product review or editing an existing one, depending on the
 * Parcelables in the fragment's arguments. On submit it checks rating, title and description in
 * that order. It then sends an edit request through APIManager when an edit-review model was
 * passed in, and an add request otherwise. Results arrive later through the shared ReviewObserver
 * and EditReviewObserver. The fragment subscribes to both in onCreateView and leaves both in
 * onDestroyView, and update() shows the outcome and goes back on success.
 */
package com.brisarix.Lukes.Review;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddReviewModel;
import com.brisarix.Lukes.Model.EditReviewModel;
import com.brisarix.Lukes.Model.GetReviewModel;
import com.brisarix.Lukes.Model.ProductDetailModel;
import com.brisarix.Lukes.Observer.EditReviewObserver;
import com.brisarix.Lukes.Observer.ReviewObserver;
import com.brisarix.Lukes.ProductDetails.ProductDetailsActivity;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

/**
 * The Class FragmentAddEditReview is used to display Add edit review screen.
 */
public class FragmentAddEditReview extends Fragment implements Observer {
    View view;
    TextView review_title, review_description;
    RatingBar rating_list_item;
    /**
     * Product shown at the top of the form; it also supplies Product_Id when present.
     */
    ProductDetailModel value;
    /**
     * Non-null only in edit mode, and it decides which request the submit button sends.
     */
    GetReviewModel valueReview;
    ImageView product_image;
    TextView product_name;
    /**
     * Read only when a product model is passed, and otherwise stays null in the request.
     */
    String Product_Id;
    /**
     * Set only in edit mode, from the selected review.
     */
    String Review_Id;
    /**
     * Whole-star rating captured at submit time and sent as a string.
     */
    int Rating;
    FirebaseAnalytics mFirebaseAnalytics;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_add_edit_review, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);
        // Writes to views owned by the host activity, so the activity must contain header_logo and
        // page_name.
        setPageName();
        Button review_submit = (Button) view.findViewById(R.id.review_submit);
        // Subscribes before any request can be sent, so no response can arrive without a listener.
        addObserver();
        review_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged with empty params on every tap, before validation runs.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("add_edit_review", params);
                if (checkValidation()) {
                    // The cast truncates toward zero, so a rating of 3.5 is sent as 3.
                    Rating = (int) rating_list_item.getRating();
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
        // Same tinting as the list rows: layer 0 is gray, and layers 1 and 2 are red.
        LayerDrawable layerDrawable = (LayerDrawable) rating_list_item.getProgressDrawable();
        Drawable animatorDrawable = DrawableCompat.wrap(layerDrawable.getDrawable(0));
        DrawableCompat.setTint(animatorDrawable, Color.GRAY);
        Drawable ProgressDrawable = DrawableCompat.wrap(layerDrawable.getDrawable(1));
        DrawableCompat.setTint(ProgressDrawable, Color.RED);
        Drawable animatorDrawable3 = DrawableCompat.wrap(layerDrawable.getDrawable(2));
        DrawableCompat.setTint(animatorDrawable3, Color.RED);

        product_image = (ImageView) view.findViewById(R.id.product_image);
        product_name = (TextView) view.findViewById(R.id.product_name);
        // getArguments() must be non-null here. The key comes from a string resource shared with
        // the caller.
        value = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_ProductDetail));
        if (value != null) {
            Product_Id = getArguments().getString(AppConstant.DEAL_API_KEYS.ProductID.getKey());
            product_name.setText(value.ProductName);
            product_name.setTextColor(Color.parseColor(AppConstant.themeColor));
            // ProductImage must be non-null; an empty string skips the image load.
            if (value.ProductImage.length() > 0) {
                setImageInView(product_image, value.ProductImage);
            }
        }
        valueReview = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_EditReview));
        if (valueReview != null) {
            // The position indexes GetreviewList and must be in range, or get(position) throws.
            int position = getArguments().getInt(getActivity().getResources().getString(R.string.model_EditReview_position));
            // Prefixing with an empty string turns each field into a String before setting it on
            // the view.
            review_title.setText("" + valueReview.GetreviewList.get(position).ReviewTitle);
            review_description.setText("" + valueReview.GetreviewList.get(position).ReviewDescription);
            rating_list_item.setRating(valueReview.GetreviewList.get(position).ReviewRating);
            Review_Id = valueReview.GetreviewList.get(position).ReviewID;
        }
        ImageView product_cross_icon = (ImageView) view.findViewById(R.id.product_cross_icon);
        product_cross_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the product strip; Product_Id stays set and is still sent.
                LinearLayout product_layout = (LinearLayout) view.findViewById(R.id.product_layout);
                product_layout.setVisibility(View.GONE);
            }
        });
        ((ProductDetailsActivity) getActivity()).showFooterBack();
        return view;
    }

    /**
     * Check validation.
     *
     * @return true, if validation is successful
     */
    public boolean checkValidation() {
        boolean result = true;
        // The checks stop at the first failure, so only one toast appears, in the order rating,
        // title, description.
        if (rating_list_item.getRating() <= 0) {
            Utility.ShowToast("Rating is required!", getActivity());
            result = false;
        } else if (review_title.getText().length() <= 0) {
            Utility.ShowToast("Review Title is blank!", getActivity());
            result = false;
        } else if (review_description.getText().length() <= 0) {
            Utility.ShowToast("Review Description is blank!", getActivity());
            result = false;
        }
        return result;
    }

    /**
     * Sets the image in view from URL.
     *
     * @param imageview the new image in view
     * @param image     the image URL
     */
    private void setImageInView(ImageView imageview, String image) {
        // Clears any earlier background before the image loads asynchronously from the URL.
        imageview.setBackgroundResource(0);
        RequestData request = new RequestData(getActivity());
        request.setBitmapInImageViewFromURL(imageview, image, 0, 0);
    }

    /**
     * Adds the observer.
     */
    private void addObserver() {
        ReviewObserver.getSharedInstance().addObserver(this);
        EditReviewObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Make Api Request call
     */
    private void makeCallTorEditReviewAPI() {
        // if internet is not available
        if (!Utility.isNetworkConnected(getActivity())) {
            // No request is sent offline, and the form keeps its input.
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // internet is available
            EditReviewModel model = getEditReviewStatus();
            // The response comes back through EditReviewObserver into update(), not as a return
            // value.
            APIManager.getSharedInstance().makeEditReviewAPIRequest(getActivity(), model);
        }
    }

    /**
     * Gets Review status
     * EditReviewModel can contain information regarding Review
     *
     * @return EditReviewModel
     */
    private EditReviewModel getEditReviewStatus() {
        // Built from the current form values. Unlike the add request, it sets ReviewId and userId
        // but no StoreId.
        EditReviewModel model = new EditReviewModel();
        model.ProductId = Product_Id;
        model.ReviewId = Review_Id;
        model.ReviewTitle = review_title.getText().toString();
        model.ReviewTxt = review_description.getText().toString();
        // Converts the whole-star int to text, for example 4 becomes "4".
        model.ReviewRating = "" + Rating;
        model.userId = AppConstant.UserId;
        return model;
    }

    /**
     * Makes Api requests for calling Review Api
     */
    private void makeCallTorReviewAPI() {
        // if internet is not available
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // internet is available
            AddReviewModel model = getReviewStatus();
            // The response comes back through ReviewObserver into update().
            APIManager.getSharedInstance().makeAddReviewAPIRequest(getActivity(), model);
        }
    }

    /**
     * Gets the Review status.
     *
     * @return model
     */
    private AddReviewModel getReviewStatus() {
        // Requires Product_Id from the arguments; StoreId and UserId come from global constants.
        AddReviewModel model = new AddReviewModel();
        model.ReviewTitle = review_title.getText().toString();
        model.ProductId = Product_Id;
        model.ReviewTxt = review_description.getText().toString();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        model.ReviewRating = "" + Rating;
        return model;
    }

    /**
     * Delete Observer
     */
    public void deleteObserver() {
        // Must be called before the fragment is gone, because the observers are shared singletons
        // and would otherwise keep a reference to it.
        ReviewObserver.getSharedInstance().deleteObserver(this);
        EditReviewObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes first, so a response arriving after the view is destroyed does not reach
        // views that no longer exist.
        deleteObserver();
        Utility.HideKeyboard(getActivity());
        super.onDestroyView();
    }

    /**
     * Sets the page name.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_review);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null payload is ignored for both observers.
        if (data != null) {
            if (observable instanceof ReviewObserver) {
                // ReviewObserver must deliver an AddReviewModel, or this cast throws
                // ClassCastException.
                AddReviewModel model = (AddReviewModel) data;
                String message = "";
                // Authentication must be non-null and is compared with "true" ignoring case. When
                // it is not "true", the dialog shows the server's message.
                if (model.Authentication.equalsIgnoreCase("true")) {
                    // The screen goes back before the dialog is built, so the dialog is shown on
                    // the previous screen through the same activity.
                    getActivity().onBackPressed();
                    // A non-blank reward message takes the place of the normal server message.
                    if (model.RewardMessage!=null&&model.RewardMessage.trim().length()>0){
                        message+=model.RewardMessage;
                    } else{
                        message+=model.Message;
                    }
                } else {
                    message+=model.Message;
                }
                // The dialog is shown on both success and failure, with whichever message was
                // chosen.
                Utility.showAlertDialog(getActivity(), "", message, 0, "OK", true, "");
            }
            if (observable instanceof EditReviewObserver) {
                // EditReviewObserver must deliver an EditReviewModel. Its Authentication must also
                // be non-null.
                EditReviewModel model = (EditReviewModel) data;
                if (model.Authentication.equalsIgnoreCase("true")) {
                    Utility.ShowToast("" + model.Message, getActivity());
                    getActivity().onBackPressed();
                } else {
                    // On failure the server's message is not shown; a fixed text is used instead,
                    // and the form stays open.
                    Utility.ShowToast("Some Error Occured!", getActivity());
                }
            }
        }
    }
}
