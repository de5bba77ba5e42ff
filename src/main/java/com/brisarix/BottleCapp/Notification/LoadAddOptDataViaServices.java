/*
 * Runs as an unbound service that subscribes every sub-category returned by the category request
 * to notifications by default. onCreate registers with the category and save observables and
 * requests the category list. When the list arrives, update stores it as JSON in
 * SharedPreferences, and setData fills the beer, liquor, wine and event entries with every item
 * selected. setData then builds and sends the save request, and a successful save reply stops the
 * service, whose onDestroy unregisters both observers. Without a network, the category step shows
 * a toast and stops the service.
 */
package com.brisarix.BottleCapp.Notification;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.NotificationCategoryModel;
import com.brisarix.BottleCapp.Model.NotificationCategorySaveModel;
import com.brisarix.BottleCapp.Observer.NotificationCategoryObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategorySaveObserver;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadAddOptDataViaServices extends Service implements Observer {

    /**
     * Each Category holds three maps keyed by the string index "0", "1" and so on: display names,
     * sub-category ids, and a "true"/"false" selection flag.
     */
    Category beer_category = new Category();
    Category wine_category = new Category();
    Category liquor_category = new Category();
    Category event_category = new Category();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    private void addObserver() {
        NotificationCategorySaveObserver.getSharedInstance().addObserver(this);
        NotificationCategoryObserver.getSharedInstance().addObserver(this);
    }

    private void makeCallToNotificationCategoryAPI() {

        if (!Utility.isNetworkConnected(this)) {

            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();
            // Stopping here leads to onDestroy, which removes the observers that onCreate has just
            // added.
            stopService(new Intent(this, LoadAddOptDataViaServices.class));
        } else {
            NotificationCategoryModel model = getContactStatus();
            APIManager.getSharedInstance().makeNOtificationCatAPIRequest(this, model, false);
        }


    }

    private NotificationCategoryModel getContactStatus() {
        // Sends an empty NotificationCategoryModel; no fields are filled before the request.
        NotificationCategoryModel model = new NotificationCategoryModel();
        return model;
    }

    public void deleteObserver() {
        NotificationCategorySaveObserver.getSharedInstance().deleteObserver(this);
        NotificationCategoryObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addObserver();
        makeCallToNotificationCategoryAPI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    public void setData(NotificationCategoryModel model) {

        // The single event entry is pre-selected, so IsEventSelected is sent as true.
        event_category.getItems().put("0", "Notify Event");
        event_category.getItemsSelection().put("0", "true");

        // Separate counters give each category contiguous keys from "0", which
        // getNotificationSaveStatus relies on when it looks entries up by index. Sub-categories
        // from several entries with the same CatId continue one sequence.
        int beer_count = 0, wine_count = 0, liquor_count = 0;
        for (int i = 0; i < model.ProductCategoriesList.size(); i++) {
            // CatId 1 fills beer, 2 liquor and 3 wine, and other ids are ignored; a non-numeric
            // CatId makes parseInt throw NumberFormatException.
            if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 1) {
                for (int j = 0; j < model.ProductCategoriesList.get(i).SubCategoryList.size(); j++) {

                    beer_category.getItemsSelection().put("" + beer_count, "true");
                    beer_category.getItemsId().put("" + beer_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    beer_category.getItems().put("" + beer_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());

                    beer_count++;

                }
            } else if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 2) {

                for (int j = 0; j < model.ProductCategoriesList.get(i).SubCategoryList.size(); j++) {

                    liquor_category.getItemsSelection().put("" + liquor_count, "true");
                    liquor_category.getItemsId().put("" + liquor_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    liquor_category.getItems().put("" + liquor_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());

                    liquor_count++;

                }
            } else if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 3) {
                for (int j = 0; j < model.ProductCategoriesList.get(i).SubCategoryList.size(); j++) {

                    wine_category.getItemsSelection().put("" + wine_count, "true");
                    wine_category.getItemsId().put("" + wine_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    wine_category.getItems().put("" + wine_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    wine_count++;

                }

            }
        }

        //save default notification setting
        makeCallToNotificationSaveAPI();
    }


    private void makeCallToNotificationSaveAPI() {

        // Offline it only shows a toast, and no save request is sent.
        if (!Utility.isNetworkConnected(this)) {

            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();

        } else {
            NotificationCategorySaveModel model = getNotificationSaveStatus();
            APIManager.getSharedInstance().makeNOtificationCatSaveAPIRequest(this, model, false);
        }


    }

    private NotificationCategorySaveModel getNotificationSaveStatus() {
        // Builds one {SubCatId, CatId} object per selected sub-category, with CatId "1" for beer,
        // "3" for wine and "2" for liquor. It then adds the store id, user id, event flag and
        // items array under the key names from AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.
        NotificationCategorySaveModel model = new NotificationCategorySaveModel();

        JSONObject jsonObj = new JSONObject();
        JSONArray jsonItemArr = new JSONArray();
        try {

            for (int i = 0; i < beer_category.getItems().size(); i++) {

                // Keys are read from "0" up to size-1, matching how setData numbered them.
                if (beer_category.getItemsSelection().get("" + i).equalsIgnoreCase("true")) {

                    JSONObject catObj = new JSONObject();
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), beer_category.getItemsId().get("" + i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "1");
                    jsonItemArr.put(catObj);
                }
            }

            for (int i = 0; i < wine_category.getItems().size(); i++) {

                if (wine_category.getItemsSelection().get("" + i).equalsIgnoreCase("true")) {

                    JSONObject catObj = new JSONObject();
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), wine_category.getItemsId().get("" + i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "3");
                    jsonItemArr.put(catObj);
                }
            }

            for (int i = 0; i < liquor_category.getItems().size(); i++) {

                if (liquor_category.getItemsSelection().get("" + i).equalsIgnoreCase("true")) {

                    JSONObject catObj = new JSONObject();

                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), liquor_category.getItemsId().get("" + i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "2");
                    jsonItemArr.put(catObj);
                }
            }

            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.StoreId.getKey(), AppConstant.StoreId);
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.UserId.getKey(), AppConstant.UserId);
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.IsEventSelected.getKey(), Boolean.parseBoolean(event_category.getItemsSelection().get("0")));
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.items.getKey(), jsonItemArr);

            // The finished object is stored at position 0 of the model's order.
            model.order.put(0, jsonObj);

        } catch (Exception e) {
        }


        return model;

    }

    @Override
    public void update(Observable o, Object arg) {

        // A save reply whose InsertNotificationSubscriptionResult is "true" ends the service; any
        // other value leaves it running.
        if (o instanceof NotificationCategorySaveObserver) {
            NotificationCategorySaveModel model = (NotificationCategorySaveModel) arg;
            if (model.InsertNotificationSubscriptionResult.equalsIgnoreCase("true")) {
                stopService(new Intent(this, LoadAddOptDataViaServices.class));
            }
        }

        if (o instanceof NotificationCategoryObserver) {
            NotificationCategoryModel model = (NotificationCategoryModel) arg;

            Gson gson = new Gson();
            String category = gson.toJson(model);

            // The raw category list is saved with commit, which writes synchronously before
            // setData sends the save request.
            SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, MODE_PRIVATE);
            SharedPreferences.Editor edit = userDetails.edit();
            edit.putString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY, "" + category);
            edit.commit();

            setData(model);
        }


    }
}
