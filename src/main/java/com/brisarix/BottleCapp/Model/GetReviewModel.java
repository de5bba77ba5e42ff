/*
 * Holds review-page data: store and product ids, paging fields, a total count and a list of
 * Getreview entries, each carrying one review's rating, text, date and author fields. The
 * Parcelable methods carry only StoreId and ProductId, written and read in the same order. An
 * instance rebuilt through CREATOR therefore has the paging fields and count null and a fresh
 * empty GetreviewList. Getreview is an inner (non-static) class, so each entry must be created
 * from an enclosing GetReviewModel instance.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetReviewModel implements Parcelable {

    public String StoreId;
    public String ProductId;
    public String PageNumber;
    public String PageSize;
    public String TotalNoOfReview;
    /**
     * The list starts empty rather than null, so callers can add entries or iterate without a null
     * check; it is never written to a Parcel.
     */
    public ArrayList<Getreview> GetreviewList = new ArrayList<GetReviewModel.Getreview>();

    /**
     * Reads in the order writeToParcel writes, StoreId first and then ProductId; swapping the
     * order on either side would swap the two values.
     */
    public GetReviewModel(Parcel in) {
        StoreId = in.readString();
        ProductId = in.readString();
    }

    public static final Creator<GetReviewModel> CREATOR = new Creator<GetReviewModel>() {
        @Override
        public GetReviewModel createFromParcel(Parcel in) {
            return new GetReviewModel(in);
        }

        @Override
        public GetReviewModel[] newArray(int size) {
            return new GetReviewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(ProductId);
    }

    public class Getreview {
        /**
         * ReviewRating is a primitive float, so an entry whose rating was never set reads 0.0
         * rather than null.
         */
        public float ReviewRating;
        public String ReviewTitle;
        public String ReviewDescription;
        public String Reviewdate;
        public String UserId;
        public String UserFirstName;
        public String UserLastName;
        public String ReviewID;

        public String geUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String UserImage;

        public String getReviewDescription() {
            return ReviewDescription;
        }

        public void setUserLastName(String UserLastName) {
            this.UserLastName = UserLastName;
        }
        public String getUserLastName() {
            return UserLastName;
        }

        public void setReviewDescription(String reviewDescription) {
            ReviewDescription = reviewDescription;
        }

        public String getReviewID() {
            return ReviewID;
        }

        public void setReviewID(String ReviewID) {
            this.ReviewID = ReviewID;
        }

        public float getReviewRating() {
            return ReviewRating;
        }

        public void setReviewRating(float reviewRating) {
            ReviewRating = reviewRating;
        }

        public String ReviewTitle() {
            return ReviewTitle;
        }

        public void setReviewTitle(String reviewTitle) {
            ReviewTitle = reviewTitle;
        }

        public String getReviewdate() {
            return Reviewdate;
        }

        public void setReviewdate(String reviewdate) {
            Reviewdate = reviewdate;
        }

        public String getUserFirstName() {
            return UserFirstName;
        }

        public void setUserFirstName(String userFirstName) {
            UserFirstName = userFirstName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }



    }

    /**
     * The no-argument constructor leaves every string null and the list empty.
     */
    public GetReviewModel() {

    }
}
