/*
 * Holds a store and user id, an event flag, a result string, a list of flat CatId/SubCatId pairs
 * and an org.json JSONArray named order. Its Parcelable methods write and read nothing, so an
 * unparceled copy has null strings and empty collections.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationCategorySaveModel implements Parcelable {
    public String StoreId;
    public String UserId;
    public ArrayList<ProductCategories> ProductCategoriesList = new ArrayList<>();
    public String IsEventSelected;
    public String InsertNotificationSubscriptionResult;
    /**
     * Created empty and kept separate from ProductCategoriesList; nothing here copies entries
     * between the two.
     */
    public JSONArray order = new JSONArray();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * A non-static inner class holding one CatId/SubCatId pair; it must be created through an
     * enclosing instance.
     */
    public class ProductCategories {


        public String CatId;
        public String SubCatId;

        public String geCatId() {
            return CatId;
        }

        public void setCatId(String catId) {
            CatId = catId;
        }

        public String getSubCatId() {
            return SubCatId;
        }

        public void setSubCatId(String subCatId) {
            SubCatId = subCatId;
        }


    }

    public static final Creator<NotificationCategorySaveModel> CREATOR = new Creator<NotificationCategorySaveModel>() {
        @Override
        public NotificationCategorySaveModel createFromParcel(Parcel in) {
            return new NotificationCategorySaveModel(in);
        }

        @Override
        public NotificationCategorySaveModel[] newArray(int size) {
            return new NotificationCategorySaveModel[size];
        }
    };

    public NotificationCategorySaveModel() {

    }

    public NotificationCategorySaveModel(Parcel in) {
    }
}
