/*
 * A started service that subscribes the user to every notification category with no user input. On
 * creation it registers with two shared observers and requests the category list. The category
 * response is saved to shared preferences and turned into three index-keyed category tables (CatId
 * 1, 2 and 3), with every entry selected and the event option set to true. It then sends a save
 * request, and the service stops itself once the server reports the subscription as inserted.
 */
package com.brisarix.Lukes.Notification;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.NotificationCategoryModel;
import com.brisarix.Lukes.Model.NotificationCategorySaveModel;
import com.brisarix.Lukes.Observer.NotificationCategoryObserver;
import com.brisarix.Lukes.Observer.NotificationCategorySaveObserver;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadAddOptDataViaServices extends Service implements Observer {

        /**
         * Each Category keeps three maps keyed by the same running index ("0", "1", ...), holding
         * names, subcategory IDs and "true"/"false" selection. getNotificationSaveStatus relies on
         * these keys lining up.
         */
        Category beer_category = new Category();
        Category wine_category = new Category();
        Category liquor_category = new Category();
        Category event_category = new Category();

    /**
     * Returns null, so this service only supports being started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void addObserver()
    {
        // Add Observer
        NotificationCategorySaveObserver.getSharedInstance().addObserver(this) ;
        NotificationCategoryObserver.getSharedInstance().addObserver(this);
    }


    /**
     * Requests all notification categories. Offline, the service shows a toast and stops itself,
     * since there is nothing else for it to do.
     */
    private void makeCallToNotificationCategoryAPI()
    {
        if (!Utility.isNetworkConnected(this)) {

            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();
            this.stopService(new Intent(this,LoadAddOptDataViaServices.class));
        }
        else {
            NotificationCategoryModel categoryModel = getCategoryModel() ;
            APIManager.getSharedInstance().makeNOtificationCatAPIRequest(this,categoryModel,false);
        }
    }

    private NotificationCategoryModel getCategoryModel()
    {
        return new NotificationCategoryModel();
    }

    public void deleteObserver() {
        NotificationCategorySaveObserver.getSharedInstance().deleteObserver(this);
        NotificationCategoryObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Registers before sending the request, so the category response cannot arrive before this
     * service is listening.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        addObserver();
        makeCallToNotificationCategoryAPI();
    }

    /**
     * Unregisters from both shared observers so they stop holding and calling the stopped service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }


    /**
     * Turns the category response into the three tables and then sends the save request. The event
     * item is always added as selected.
     */
    public void setData(NotificationCategoryModel model) {
        //event
            event_category.getItems().put("0","Notify Event");
            event_category.getItemsSelection().put("0","true");
        int beer_count = 0,wine_count = 0,liquor_count = 0;
        for(int i=0;i<model.ProductCategoriesList.size();i++){
            // CatId is read as an integer. 1 fills beer_category, 2 fills liquor_category and 3
            // fills wine_category, and other IDs are ignored. A CatId that is not numeric makes
            // Integer.parseInt throw.
            if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==1){
                //beer
                for(int j=0;j<model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    // Each category has its own counter, running across all matching entries.
                    // Example: two entries with CatId 1, holding 2 and 3 subcategories, fill keys
                    // "0" to "4" in beer_category.
                    beer_category.getItemsSelection().put(""+beer_count,"true");
                    beer_category.getItemsId().put(""+beer_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    beer_category.getItems().put(""+beer_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    beer_count++;
                }
            }else if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==2){
                //liquor
                for(int j=0;j<model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    liquor_category.getItemsSelection().put(""+liquor_count,"true");
                    liquor_category.getItemsId().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    liquor_category.getItems().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    liquor_count++;
                }
            }else if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==3){
                //wine
                for(int j=0;j<model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    wine_category.getItemsSelection().put(""+wine_count,"true");
                    wine_category.getItemsId().put(""+wine_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    wine_category.getItems().put(""+wine_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    wine_count++;
                }
            }
        }
        makeCallToNotificationSaveAPI(); //put data to server
    }


    private void makeCallToNotificationSaveAPI()
    {
        if (!Utility.isNetworkConnected(this)) {

            Toast.makeText(this, "Internet connection is required.", Toast.LENGTH_LONG).show();
        }
        else {
            NotificationCategorySaveModel notificationStatusModel = getNotificationSaveStatus() ;
            APIManager.getSharedInstance().makeNOtificationCatSaveAPIRequest(this,notificationStatusModel,false);
        }
    }

    /**
     * Builds one JSON order holding the store and user IDs, the event flag and an items array with
     * one {SubCatId, CatId} object per selected subcategory. The CatId written for each table
     * matches the one that filled it in setData.
     */
    private NotificationCategorySaveModel getNotificationSaveStatus()
    {
        NotificationCategorySaveModel model = new NotificationCategorySaveModel();
        JSONObject jsonObj=new JSONObject();
        JSONArray jsonItemArr=new JSONArray();
        try {
            // Walks keys "0" to size-1 of the names map, and each selection lookup assumes that
            // same key exists. Example: 3 beer and 1 wine subcategory, all selected, give 4 items,
            // beer first, then wine, then liquor.
            for (int i=0;i<beer_category.getItems().size();i++)
            {
                if(beer_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();

                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), beer_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "1");
                    jsonItemArr.put(catObj);
                }
            }
            for (int i=0;i<wine_category.getItems().size();i++)
            {
                if(wine_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();

                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), wine_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "3");
                    jsonItemArr.put(catObj);
                }
            }
            for (int i=0;i<liquor_category.getItems().size();i++)
            {
                if(liquor_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();

                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), liquor_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "2");
                    jsonItemArr.put(catObj);
                }
            }

            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.StoreId.getKey(), AppConstant.StoreId);
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.UserId.getKey(), AppConstant.UserId);
            // The event selection is stored as text, so it is converted back to a boolean for the
            // request.
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.IsEventSelected.getKey(), Boolean.parseBoolean(event_category.getItemsSelection().get("0")));
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.items.getKey(), jsonItemArr);

            // The order is only stored after every field is set. If any put throws, the returned
            // model has no order entry.
            model.order.put(0,jsonObj);

        } catch (Exception e) {
        }

        return model ;
    }

    /**
     * Handles the category response and the save response. The observable's type decides which
     * branch runs.
     */
    @Override
    public void update(Observable observable, Object o)
    {
        if (observable instanceof NotificationCategorySaveObserver)
        {
            NotificationCategorySaveModel model = (NotificationCategorySaveModel) o;
            // The service has finished its work only when the server answers "true" (case
            // ignored). Any other answer leaves it running.
            if(model.InsertNotificationSubscriptionResult.equalsIgnoreCase("true")){
                this.stopService(new Intent(this,LoadAddOptDataViaServices.class));
            }
        }

        if (observable instanceof NotificationCategoryObserver)
        {
            NotificationCategoryModel model = (NotificationCategoryModel) o;
            Gson gson = new Gson();
            String category = gson.toJson(model);
            // The full category response is kept as JSON in shared preferences before being turned
            // into selections.
            SharedPreferences userDetails = this.getSharedPreferences(LocalData.SHARED_PREF,MODE_PRIVATE) ;
            SharedPreferences.Editor edit = userDetails.edit() ;
            edit.putString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY, ""+category) ;
            edit.commit() ;
            setData(model);
        }
    }
}
