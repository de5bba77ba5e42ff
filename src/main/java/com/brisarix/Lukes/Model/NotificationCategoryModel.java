/*
 * Holds a store and user id with a list of ProductCategories, each holding its own list of
 * SubCategory entries with a selection value. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so CREATOR yields an instance with null strings and an empty category
 * list. Any field added to one side must be added to the other in the same order.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationCategoryModel implements Parcelable {
    public String StoreId;
    public String UserId;
    /**
     * Starts empty. Entries are non-static inner objects, built as model.new ProductCategories().
     */
    public ArrayList<ProductCategories> ProductCategoriesList = new ArrayList<>();
    public String ProductCategories, IsEventSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public class ProductCategories {

        public String geCatId() {
            return CatId;
        }

        public void setCatId(String catId) {
            CatId = catId;
        }

        public String CatId;
        public String CatName;
        public String SubCategory;
        public ArrayList<SubCategory> SubCategoryList = new ArrayList<>();


        public String getCatName() {
            return CatName;
        }

        public void setCatName(String catName) {
            CatName = catName;
        }

        /**
         * This class is nested two levels deep, so a SubCategory needs a ProductCategories
         * instance, which itself needs an enclosing NotificationCategoryModel.
         */
        public class SubCategory {
            public String geSubCatId() {
                return SubCatId;
            }

            public void setSubCatId(String subCatId) {
                SubCatId = subCatId;
            }

            public String getSubCatName() {
                return SubCatName;
            }

            public void setSubCatName(String subCatName) {
                SubCatName = subCatName;
            }

            private String SubCatId;

            public String getIsSelected() {
                return IsSelected;
            }

            public void setIsSelected(String isSelected) {
                IsSelected = isSelected;
            }

            private String SubCatName;
            /**
             * Kept as a String, not a boolean, so it holds whatever text the setter receives and
             * null before that.
             */
            private String IsSelected;

        }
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

    public NotificationCategoryModel() {

    }

    public NotificationCategoryModel(Parcel in) {
    }
}
