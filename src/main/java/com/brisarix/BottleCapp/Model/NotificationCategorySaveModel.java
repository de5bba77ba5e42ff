/*
 * Holds a list of category and subcategory id pairs, a result string, store and user ids, and a
 * JSONArray named order. The Parcel constructor reads nothing and writeToParcel writes nothing, so
 * after CREATOR the strings are null and both collections are empty.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationCategorySaveModel implements Parcelable {

    public String  InsertNotificationSubscriptionResult;
    public String  IsEventSelected;
    public ArrayList<ProductCategories> ProductCategoriesList = new ArrayList<NotificationCategorySaveModel.ProductCategories>();

    public String StoreId;
    public String UserId;

    /**
     * Created eagerly as an empty org.json array, so it can be appended to without a null check;
     * no code here fills it from ProductCategoriesList.
     */
    public JSONArray order = new JSONArray();

    public NotificationCategorySaveModel(){
    }

    public NotificationCategorySaveModel(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public class ProductCategories{
        public String CatId;
        public String SubCatId;


        public String geCatId() {
            return CatId;
        }

        public void setCatId(String CatId) {
            this.CatId = CatId;
        }

        public String getSubCatId() {
            return SubCatId;
        }

        public void setSubCatId(String SubCatId) {
            this.SubCatId = SubCatId;
        }
    }

}
