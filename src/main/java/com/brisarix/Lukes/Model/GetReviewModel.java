/*
 * Holds one page of reviews for a store and product: the two ids, the page number and size, a
 * total count, and a list of Getreview entries. Only StoreId and ProductId cross a Parcel.
 * writeToParcel and the Parcel constructor handle them in the same order, so the list, paging
 * fields and total arrive null or empty.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetReviewModel implements Parcelable {
    public String  StoreId;
    public String ProductId;
    /**
     * Starts as an empty list, so a new model can take entries without a null check. The list is
     * not parceled.
     */
    public ArrayList<Getreview> GetreviewList =new ArrayList<>();
    public String PageNumber;
    public String PageSize;
    public String TotalNoOfReview;


    public GetReviewModel() {

    }

    /**
     * This is a non-static inner class, so each entry needs an enclosing GetReviewModel, as in
     * model.new Getreview(). Its accessors read and write the public fields declared below.
     */
    public class Getreview{
        public String geUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String getReviewDescription() {
            return  ReviewDescription;
        }

        public void setUserLastName(String userLastName) {
            UserLastName = userLastName;
        }
        public String getUserLastName() {
            return  UserLastName;
        }

        public void setReviewDescription(String reviewDescription) {
            ReviewDescription = reviewDescription;
        }

        public String ReviewID;
        /**
         * Being a float, an unset rating reads as 0.0 rather than null.
         */
        public float ReviewRating;
        public String ReviewTitle;
        public String ReviewDescription;
        public String Reviewdate;
        public String UserFirstName;
        public String UserId;
        public String UserLastName;
        public String UserImage;


        public String getReviewID() {
            return ReviewID;
        }

        public void setReviewID(String reviewID) {
            ReviewID = reviewID;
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
     * Reads the two strings in the order writeToParcel wrote them. Swapping either side would put
     * the product id into StoreId.
     */
    public GetReviewModel(Parcel in) {
        StoreId = in.readString();
        ProductId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);
        parcel.writeString(ProductId);
    }

    /**
     * Rebuilds instances through the Parcel constructor, so only the two fields it reads are
     * restored.
     */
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
}
