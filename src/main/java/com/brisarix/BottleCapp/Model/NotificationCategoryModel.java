/*
 * Holds a store and user id, an event flag and a three-level tree of ProductCategories, each
 * holding SubCategory entries with a selected flag. Its Parcel constructor reads nothing and
 * writeToParcel writes nothing, so an instance passed through CREATOR arrives with every string
 * null and an empty ProductCategoriesList. Both nested types are inner classes: a SubCategory
 * needs an enclosing ProductCategories, which in turn needs an enclosing
 * NotificationCategoryModel.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationCategoryModel implements Parcelable {


    public String IsEventSelected;
    public String ProductCategories;
    /**
     * Initialised empty so adding or iterating needs no null check.
     */
    public ArrayList<ProductCategories> ProductCategoriesList = new ArrayList<NotificationCategoryModel.ProductCategories>();

    public String StoreId;
    public String UserId;

    public NotificationCategoryModel() {
    }

    public NotificationCategoryModel(Parcel in) {
    }

    public static final Creator<NotificationCategoryModel> CREATOR = new Creator<NotificationCategoryModel>() {
        @Override
        public NotificationCategoryModel createFromParcel(Parcel in) {
            return new NotificationCategoryModel(in);
        }

        @Override
        public NotificationCategoryModel[] newArray(int size) {
            return new NotificationCategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public class ProductCategories {
        public String CatId;
        public String CatName;
        /**
         * The String field SubCategory and the nested class SubCategory share a name; Java reads
         * the name as the class where a type is expected, as in the list's type argument, and as
         * the field in expressions.
         */
        public String SubCategory;
        public ArrayList<SubCategory> SubCategoryList = new ArrayList<SubCategory>();


        public String geCatId() {
            return CatId;
        }

        public void setCatId(String CatId) {
            this.CatId = CatId;
        }

        public String getCatName() {
            return CatName;
        }

        public void setCatName(String CatName) {
            this.CatName = CatName;
        }


        public class SubCategory {
            private String SubCatId;
            private String SubCatName;
            private String IsSelected;

            public String geSubCatId() {
                return SubCatId;
            }

            public void setSubCatId(String SubCatId) {
                this.SubCatId = SubCatId;
            }

            public String getSubCatName() {
                return SubCatName;
            }

            public void setSubCatName(String SubCatName) {
                this.SubCatName = SubCatName;
            }

            public String getIsSelected() {
                return IsSelected;
            }

            public void setIsSelected(String IsSelected) {
                this.IsSelected = IsSelected;
            }
        }

    }

}
