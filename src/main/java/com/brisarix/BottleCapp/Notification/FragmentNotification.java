/*
 * Lets a user pick which drink and event notifications they want for the current store, drawn as
 * four tappable circles. onCreateView registers with three shared observables and asks for the
 * category list. update then caches that list in shared preferences, and setData fills the four
 * Category maps before requesting the user's saved choices, which update merges in by sub-category
 * id. Tapping a circle opens DialogFragmentNotification for that Category, and its listener writes
 * the edited Category back into the slot named by catSelectedId. getNotificationSaveStatus turns
 * the selections into the save request body, and observers are dropped in onDestroyView.
 */
package com.brisarix.BottleCapp.Notification;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.NotificationCategoryModel;
import com.brisarix.BottleCapp.Model.NotificationCategorySaveModel;
import com.brisarix.BottleCapp.Observer.NotificationCategoryObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategorySaveObserver;
import com.brisarix.BottleCapp.Observer.NotificationCategorySelectObserver;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements java.util.Observer so the three notification observables can push results into
 * update; every update branch touches views or getActivity, so it relies on the registration being
 * undone in onDestroyView.
 */
public class FragmentNotification extends Fragment implements Observer {

    /**
     * Root inflated in onCreateView; every view lookup and the save and skip buttons hang off it.
     */
    View view;

    /**
     * One listener is handed to every dialog opened by open_category; it picks the slot to
     * overwrite from catSelectedId when the dialog reports back, not when the dialog was opened.
     */
    DialogFragmmentListener dialogFragmmentListener;

    /**
     * Most recently opened selection dialog, replaced each time open_category runs.
     */
    DialogFragmentNotification tFragment;

    /**
     * Each Category holds maps keyed by index strings ("0", "1", ...) of names, sub-category ids
     * and "true"/"false" selection strings; setData fills them, sending CatId 1 to beer, 3 to wine
     * and 2 to liquor.
     */
    Category beer_category = new Category();
    Category wine_category = new Category();
    Category liquor_category = new Category();
    /**
     * Uses a single entry at key "0" whose selection string stands for the event notification
     * flag.
     */
    Category event_category = new Category();

    /**
     * Circle backgrounds are swapped between a selected drawable and a tinted stroke by the
     * set..._State methods.
     */
    RelativeLayout layout_Circle_Beer;
    RelativeLayout layout_Circle_Wine;
    RelativeLayout layout_Circle_Liquor;
    RelativeLayout layout_Circle_Event;

    /**
     * Icons are cleared or replaced by a tinted drawable depending on the selected state.
     */
    ImageView icon_Beer;
    ImageView icon_Wine;
    ImageView icon_Liquor;
    ImageView icon_Event;

    /**
     * Labels turn vivid_color when selected and AppConstant.iconColor_parsed otherwise.
     */
    TextView tv_Beer;
    TextView tv_Wine;
    TextView tv_Liquor;
    TextView tv_Event;

    /**
     * Which circle was tapped last: 0 beer, 1 wine, 2 liquor, 3 event; the listener reads it to
     * route the dialog's result, and as an int field it starts at 0.
     */
    int catSelectedId;

    /**
     * Gate for the beer circle; set from the selected store's categories in onCreateView and
     * otherwise left false.
     */
    boolean isBeerAvailable = false;
    /**
     * Builds the screen, wires the circle and button clicks, registers as observer and starts the
     * category request; the fragment must be hosted in a HomeActivity because of the cast near the
     * end.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_notification, container, false);

        layout_Circle_Beer = view.findViewById(R.id.layout_Circle_Beer);
        layout_Circle_Wine = view.findViewById(R.id.layout_Circle_Wine);
        layout_Circle_Liquor = view.findViewById(R.id.layout_Circle_Liquor);
        layout_Circle_Event = view.findViewById(R.id.layout_Circle_Event);

        icon_Beer = view.findViewById(R.id.icon_beer);
        icon_Wine = view.findViewById(R.id.icon_wine);
        icon_Liquor = view.findViewById(R.id.icon_liquor);
        icon_Event = view.findViewById(R.id.icon_event);

        tv_Beer = view.findViewById(R.id.text_beer);
        tv_Wine = view.findViewById(R.id.text_wine);
        tv_Liquor = view.findViewById(R.id.text_liquor);
        tv_Event = view.findViewById(R.id.text_event);

        // The dialog returns a whole Category, which replaces the field for the tapped circle;
        // only that circle is then redrawn. An id outside 0 to 3 leaves every field untouched.
        dialogFragmmentListener = new DialogFragmmentListener() {
            @Override
            public void statusCatagory(Category category) {
                Log.d("Category" + catSelectedId + "Data",category.getItemsSelection().toString());
                if (catSelectedId == 0){
                    beer_category = category ;
                    checkBeerStatus();
                }else if (catSelectedId == 1){
                    wine_category = category;
                    checkWineStatus();
                }else if (catSelectedId == 2){
                    liquor_category = category;
                    checkLiquorStatus();
                }else if (catSelectedId == 3){
                    event_category = category;
                    checkEventStatus();
                }

            }
        };
        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();

        // Runs before any data has been set, so while a category holds no items its check finds
        // zero entries and draws the circle unselected; the event circle is drawn off while its
        // selection map is empty.
        checkStatusOfAll();

        // Must be computed before the beer click can fire, since the click handler reads this
        // cached field instead of checking the store again.
        isBeerAvailable = getIsBeerAvailable(AppConstant.StoreId);

        // Beer is the only circle that also needs the store to offer beer; an empty beer list
        // shows a toast and redraws the beer circle.
        layout_Circle_Beer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBeerAvailable){
                    if(beer_category.getItems().size()>0) {
                        open_category(beer_category);
                        // Set right after the dialog is requested; the listener reads whatever
                        // value is current when the dialog reports back.
                        catSelectedId = 0;
                    }
                    else {
                        Utility.ShowToast("No category found!", getActivity());
                        checkBeerStatus();
                    }
                }else {
                    Utility.ShowToast("Beer category not available for this store!", getActivity());
                }

            }
        });
        // Wine, liquor and event follow the beer pattern without the store check: open the dialog
        // when the category has items, otherwise show a toast.
        layout_Circle_Wine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wine_category.getItems().size()>0) {
                    open_category(wine_category);
                    catSelectedId = 1;
                }else {
                    Utility.ShowToast("No category found!", getActivity());
                }
            }
        });
        layout_Circle_Liquor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liquor_category.getItems().size()>0) {
                    open_category(liquor_category);
                    catSelectedId = 2;
                }else {
                    Utility.ShowToast("No category found!", getActivity());
                }

            }
        });
        layout_Circle_Event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(event_category.getItems().size()>0) {
                    open_category(event_category);
                    catSelectedId = 3;
                }else {
                    Utility.ShowToast("No category found!", getActivity());
                }
            }
        });

        view.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Skip just goes back, sending no selection.
        view.findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Registering before the request means the fragment is already listening when the
        // observables notify; java.util.Observable ignores a second add of the same observer.
        addObserver();
        NotificationCategoryModel bottleDetails = null;
        if(bottleDetails ==  null) {
            // A model arriving later through the NotificationCategoryObserver branch of update is
            // cached and passed to setData.
            makeCallToNotificationCategoryAPI();
        }else {
            setData(bottleDetails);
        }


        ((HomeActivity)getActivity()).showFooterBack();
        return view;
    }
    /**
     * Selected draws the beer_selected background, clears the icon and colours the label
     * vivid_color; unselected restores the stroke circle tinted with AppConstant.iconColor_parsed
     * and a tinted beer icon. Setting the background to 0 first drops the old drawable before the
     * new one is applied.
     */
    public void setBeer_State(boolean state){
        Log.d("Selected State",""+state);
        if (state){
            layout_Circle_Beer.setBackgroundResource(0);
            layout_Circle_Beer.setBackgroundResource(R.drawable.beer_selected);
            icon_Beer.setImageResource(0);
            tv_Beer.setTextColor(getResources().getColor(R.color.vivid_color));
        }else {
            layout_Circle_Beer.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Beer, AppConstant.iconColor_parsed);
            icon_Beer.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.beer ,AppConstant.iconColor));
            tv_Beer.setTextColor(AppConstant.iconColor_parsed);

        }
    }
    /**
     * Same pattern as beer, using the wine drawables.
     */
    public void setWine_State(boolean state){
        if (state){
            layout_Circle_Wine.setBackgroundResource(R.drawable.wine_selected);
            icon_Wine.setImageResource(0);
            tv_Wine.setTextColor(getResources().getColor(R.color.vivid_color));
        }else {
            layout_Circle_Wine.setBackgroundResource(0);
            layout_Circle_Wine.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Wine, AppConstant.iconColor_parsed);
            icon_Wine.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.wine ,AppConstant.iconColor));
            tv_Wine.setTextColor(AppConstant.iconColor_parsed);

        }
    }
    /**
     * Selected liquor reuses the beer_selected background and shows liquor_selected as the icon
     * instead of clearing it.
     */
    public void setLiquor_State(boolean state){
        if (state){
            layout_Circle_Liquor.setBackgroundResource(R.drawable.beer_selected);
            icon_Liquor.setImageResource(R.drawable.liquor_selected);
            tv_Liquor.setTextColor(getResources().getColor(R.color.vivid_color));
        }else {
            layout_Circle_Liquor.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Liquor, AppConstant.iconColor_parsed);
            icon_Liquor.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.liquor ,AppConstant.iconColor));
            tv_Liquor.setTextColor(AppConstant.iconColor_parsed);

        }
    }
    /**
     * Same pattern as beer, using the events drawables.
     */
    private void setEvent_State(boolean state){
        Log.d("EVENT STSATE",""+state);
        if (state){
            layout_Circle_Event.setBackgroundResource(R.drawable.events_selected);
            icon_Event.setImageResource(0);
            tv_Event.setTextColor(getResources().getColor(R.color.vivid_color));
        }else {
            layout_Circle_Event.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Event, AppConstant.iconColor_parsed);
            icon_Event.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.icon_event ,AppConstant.iconColor));
            tv_Event.setTextColor(AppConstant.iconColor_parsed);
        }

    }
    /**
     * Gives true only when AppConstant.SelectedStore is set, has at least one store category, and
     * the first category's name equals "beer" ignoring case; only that first entry is examined,
     * otherwise the field's current value is returned. A true result is also written to the field,
     * so it sticks for later calls.
     */
    private boolean getIsBeerAvailable(String storeId) {
        Gson gson = new Gson();
        Log.d("SELECTED STORE DETAILS",gson.toJson(AppConstant.SelectedStore));
        if(AppConstant.SelectedStore!=null && AppConstant.SelectedStore.getStoreCategories().size() > 0){
            if(((StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(0)).getCategoryName().equalsIgnoreCase("beer")){
                isBeerAvailable =true;
                return isBeerAvailable;
            }else {
                return isBeerAvailable;
            }
        }else {
            return isBeerAvailable;
        }
    }
    /**
     * Reads the category list that update caches in shared preferences and rebuilds it with Gson;
     * returns null when nothing has been stored under that key.
     */
    public NotificationCategoryModel isCategorySave() {
        SharedPreferences userDetails = getActivity().getSharedPreferences(LocalData.SHARED_PREF, 0);
        Gson gson = new Gson();
        String json = userDetails.getString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY, null);
        NotificationCategoryModel notificationCategoryModel ;
        if (json != null) {
            notificationCategoryModel = gson.fromJson(json, NotificationCategoryModel.class);
            return  notificationCategoryModel ;
        } else {
            return null;
        }
    }

    /**
     * Requests the user's saved selections for AppConstant.StoreId and AppConstant.UserId; without
     * a network it shows a long toast and sends nothing. setData calls it so the answer can be
     * matched against ids already loaded.
     */
    private void makeCallToNotificationSelectedAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        NotificationCategoryModel model = getNotificationSelectedStatus();
        APIManager.getSharedInstance().makeNOtificationSelectedCatAPIRequest(getActivity(), model);


    }
    /**
     * Sends the payload built by getNotificationSaveStatus behind the same network guard; the
     * NotificationCategorySaveObserver branch of update handles the outcome.
     */
    private void makeCallToNotificationSaveAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        NotificationCategorySaveModel model = getNotificationSaveStatus();
        APIManager.getSharedInstance().makeNOtificationCatSaveAPIRequest(getActivity(), model,true);


    }
    private NotificationCategoryModel getNotificationSelectedStatus() {
        NotificationCategoryModel _model = new NotificationCategoryModel();
        _model.StoreId = AppConstant.StoreId;
        _model.UserId = AppConstant.UserId;
        return _model;

    }
    /**
     * Flattens the three drink categories into one items array of SubCatId and CatId pairs, one
     * per index whose selection is "true" ignoring case, using CatId "1" for beer, "3" for wine
     * and "2" for liquor to match setData. Example: beer ids {"0":"12","1":"15"} with selections
     * {"0":"true","1":"false"} add one entry with SubCatId "12" and CatId "1".
     */
    private NotificationCategorySaveModel getNotificationSaveStatus() {
        NotificationCategorySaveModel _model = new NotificationCategorySaveModel();
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonItemArr   =   new JSONArray();
        try {
            // Each index below getItems().size() must also exist in the selection and id maps;
            // setData writes all three maps under the same keys.
            for (int i =0; i< beer_category.getItems().size(); i++){
                if(beer_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(),beer_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(),"1");
                    jsonItemArr.put(catObj);
                }
            }
            for (int i =0; i< wine_category.getItems().size(); i++){
                if(wine_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(),wine_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(),"3");
                    jsonItemArr.put(catObj);
                }
            }
            for (int i =0; i< liquor_category.getItems().size(); i++){
                if(liquor_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                    JSONObject catObj = new JSONObject();
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(),liquor_category.getItemsId().get(""+i));
                    catObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(),"2");
                    jsonItemArr.put(catObj);
                }
            }
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.StoreId.getKey(),AppConstant.StoreId);
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.UserId.getKey(),AppConstant.UserId);
            // The event choice goes as a boolean field rather than an item; Boolean.parseBoolean
            // gives false for anything but "true" ignoring case, including null.
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.IsEventSelected.getKey(), Boolean.parseBoolean(event_category.getItemsSelection().get("0")));
            jsonObj.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.items.getKey(),jsonItemArr);
            // This put runs last, so if any step above throws, the returned model lacks the entry
            // at key 0.
            _model.order.put(0, jsonObj);
        } catch (Exception _e) {

        }
        return _model;
    }
    /**
     * Subscribes to the three shared observables whose notifications update handles.
     */
    private void addObserver() {
        NotificationCategorySelectObserver.getSharedInstance().addObserver(this);
        NotificationCategoryObserver.getSharedInstance().addObserver(this);
        NotificationCategorySaveObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Requests the full category list with an empty NotificationCategoryModel from
     * getContactStatus, behind the same network guard.
     */
    private void makeCallToNotificationCategoryAPI() {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
            return;
        }
        NotificationCategoryModel model = getContactStatus();
        APIManager.getSharedInstance().makeNOtificationCatAPIRequest(getActivity(), model,true);


    }
    private NotificationCategoryModel getContactStatus() {
        NotificationCategoryModel _model = new NotificationCategoryModel();

        return _model;
    }
    /**
     * Passed to each DialogFragmentNotification; statusCatagory receives the Category to store for
     * the tapped circle.
     */
    public interface DialogFragmmentListener{
        void statusCatagory(Category category);
    }
    /**
     * Undoes addObserver on all three observables.
     */
    public void deleteObserver() {
        NotificationCategorySelectObserver.getSharedInstance().deleteObserver(this);
        NotificationCategoryObserver.getSharedInstance().deleteObserver(this);
        NotificationCategorySaveObserver.getSharedInstance().deleteObserver(this);
    }
    /**
     * Observers are removed before the view is torn down so later results cannot reach update,
     * which writes to views and calls getActivity.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }
    /**
     * Opens the selection dialog for one category; any dialog still tagged "details_dialog" is
     * removed in the same transaction so only one is shown, and show commits that transaction.
     * Target request code 1 links the dialog back to this fragment.
     */
    public void open_category(Category CATEGORY_LIST) {
        tFragment = new DialogFragmentNotification(this, CATEGORY_LIST , dialogFragmmentListener);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DialogFragmentNotification tPrev = (DialogFragmentNotification) fragmentManager.findFragmentByTag("details_dialog");
        if (tPrev != null) {
            ft.remove(tPrev);
        }
        tFragment.setTargetFragment(this, 1);
        tFragment.show(ft, "details_dialog");
    }
    /**
     * Rewrites the host activity's header: hides header_logo and shows page_name with the
     * notification title; both views must exist in the activity layout.
     */
    public void setPageName(){
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_notification);
    }

    /**
     * Null data is ignored; the three branches are independent type checks on the observable that
     * fired.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data!=null) {
            if (observable instanceof NotificationCategorySelectObserver) {
                NotificationCategoryModel model = (NotificationCategoryModel) data;
                Log.d("Notification Data", new Gson().toJson(data));
                // Beer is reset to unselected before merging; checkStatusOfAll at the end redraws
                // it from the merged flags.
                setBeer_State(false);
                String isSelect = "false";
                // A server value of "1" turns the event flag on; any other value stores "false".
                if(model.IsEventSelected.equals("1")){
                    isSelect = "true";
                }
                event_category.getItemsSelection().put("0",""+isSelect);
                // For each server product category with CatId 1, each sub-category is looked up by
                // id among the loaded beer ids and its isSelected string copied to the matching
                // index; ids not found are dropped. Example: beer ids {"0":"12","1":"15"} and
                // server sub-category 15 marked "true" set selection "1" to "true".
                // Integer.parseInt throws on a non-numeric CatId.
                for (int i =0; i< model.ProductCategoriesList.size();i++){
                    if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 1){
                        for ( int k =0; k< model.ProductCategoriesList.get(i).SubCategoryList.size();k++){
                            for (int j =0 ; j< beer_category.getItemsId().size(); j++){
                                if (beer_category.getItemsId().get(""+j).equalsIgnoreCase(""+model.ProductCategoriesList.get(i).SubCategoryList.get(k).geSubCatId())){
                                    HashMap<String ,String > hashmap = beer_category.getItemsSelection();
                                    hashmap.put(""+j,model.ProductCategoriesList.get(i).SubCategoryList.get(k).getIsSelected());
                                    break;
                                }
                            }
                        }
                    }
                }
                // Same merge for CatId 2 into liquor.
                for (int i =0; i< model.ProductCategoriesList.size();i++){
                    if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 2){
                        for ( int k =0; k< model.ProductCategoriesList.get(i).SubCategoryList.size();k++){
                            for (int j =0 ; j< liquor_category.getItemsId().size(); j++){
                                if (liquor_category.getItemsId().get(""+j).equalsIgnoreCase(""+model.ProductCategoriesList.get(i).SubCategoryList.get(k).geSubCatId())){
                                    HashMap<String ,String > hashmap = liquor_category.getItemsSelection();
                                    hashmap.put(""+j,model.ProductCategoriesList.get(i).SubCategoryList.get(k).getIsSelected());
                                    break;
                                }
                            }
                        }
                    }
                }
                // Same merge for CatId 3 into wine, matching the mapping in setData.
                for (int i =0; i< model.ProductCategoriesList.size();i++){
                    if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 3){
                        for ( int k =0; k< model.ProductCategoriesList.get(i).SubCategoryList.size();k++){
                            for (int j =0 ; j< wine_category.getItemsId().size(); j++){
                                if (wine_category.getItemsId().get(""+j).equalsIgnoreCase(""+model.ProductCategoriesList.get(i).SubCategoryList.get(k).geSubCatId())){
                                    HashMap<String ,String > hashmap = wine_category.getItemsSelection();
                                    hashmap.put(""+j,model.ProductCategoriesList.get(i).SubCategoryList.get(k).getIsSelected());
                                    break;
                                }
                            }
                        }
                    }
                }
                checkStatusOfAll();
            }
            // A result of "true" ignoring case shows a success toast and leaves the screen;
            // anything else shows an error toast and stays.
            if (observable instanceof NotificationCategorySaveObserver) {
                NotificationCategorySaveModel model = (NotificationCategorySaveModel) data;
                if(model.InsertNotificationSubscriptionResult.equalsIgnoreCase("true")){
                    Utility.ShowToast("Saved Successfully!" , getActivity());
                    getActivity().onBackPressed();
                }else {
                    Utility.ShowToast("Some error occured!" , getActivity());
                }


            }

            // Caches the list as JSON under SHARED_PREF_NOTIFICATION_CATTEGORY, which
            // isCategorySave reads back; commit writes synchronously before setData fills the
            // categories.
            if (observable instanceof NotificationCategoryObserver) {

                NotificationCategoryModel model = (NotificationCategoryModel) data;
                Gson gson = new Gson();
                String category = gson.toJson(model);
                //Shared Preferences Storing for Category
                SharedPreferences userDetails = getActivity().getSharedPreferences(LocalData.SHARED_PREF, 0);
                SharedPreferences.Editor edit = userDetails.edit();
                edit.putString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY, "" + category);
                edit.commit();
                setData(model);
            }
        }
    }
    /**
     * Redraws all four circles from the current selection maps.
     */
    private void checkStatusOfAll(){
        checkBeerStatus();
        checkWineStatus();
        checkLiquorStatus();
        checkEventStatus();
    }
    /**
     * The event circle is on only when key "0" holds "true" after trimming, ignoring case; an
     * empty map draws it off.
     */
    private void checkEventStatus(){
        if (event_category.getItemsSelection().size()>0){
            Log.d("EVENT DATA",""+event_category.getItemsSelection().get("0"));
            if(event_category.getItemsSelection().get("0").trim().equalsIgnoreCase("true")){
                setEvent_State(true);
                Log.d("EVENT DATA",""+event_category.getItemsSelection().toString());
            }else {
                setEvent_State(false);
            }
        }else{
            Log.d("EVENT DATA",""+event_category.getItemsSelection().toString());
            setEvent_State(false);
        }
    }
    /**
     * The wine circle is on if any index holds "true"; count tallies non-true entries seen before
     * a match, so it equals the item count only when none matched. Example: three items with
     * selections false, true, false stop at index 1 with count 1 and stay on; an empty category
     * gives 0 == 0 and draws it off.
     */
    private void checkWineStatus(){
        int count = 0;
        for (int i =0; i< wine_category.getItems().size(); i++){
            if(wine_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                setWine_State(true);
                break;
            }else {
                count++;
            }
        }
        if (count == wine_category.getItems().size()){
            setWine_State(false);
        }

    }
    /**
     * Liquor uses the same any-true rule as wine.
     */
    private void checkLiquorStatus(){
        int count = 0;
        for (int i =0; i< liquor_category.getItems().size(); i++){
            if(liquor_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                setLiquor_State(true);
                break;
            }else {
                count++;
            }
        }
        if (count == liquor_category.getItems().size()){
            setLiquor_State(false);
        }

    }
    /**
     * Beer uses the same any-true rule; it runs at creation, after the dialog edits beer, and
     * after a tap on an empty beer list.
     */
    private void checkBeerStatus(){
        int count = 0;
        for (int i =0; i< beer_category.getItems().size(); i++){
            if(beer_category.getItemsSelection().get(""+i).equalsIgnoreCase("true")){
                setBeer_State(true);
                break;
            }else {
                count++;
            }
        }
        Log.d("SIZE "+count+" DATA"+beer_category.getItems().size(),"DAT");
        if (count == beer_category.getItems().size()){
            setBeer_State(false);
        }

    }
    /**
     * Fills the categories from the server list: sub-categories of CatId 1 go to beer, 2 to liquor
     * and 3 to wine, each under the next index of its own counter, so entries from several product
     * categories with one CatId run on as 0, 1, 2. Each index gets its selection string,
     * sub-category id and name together, which the check and save code rely on. Other CatIds are
     * skipped.
     */
    public void setData( NotificationCategoryModel model){
        // The event category gets one item "Notify Event" that starts unselected; the
        // selected-categories response may later flip it.
        event_category.getItems().put("0","Notify Event");
        event_category.getItemsSelection().put("0","false");
        int beer_count = 0;
        int wine_count = 0;
        int liquor_count = 0;
        for (int i =0; i< model.ProductCategoriesList.size();i++){
            if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 1){
                for ( int j =0; j< model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    beer_category.getItemsSelection().put(""+beer_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                    beer_category.getItemsId().put(""+beer_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    beer_category.getItems().put(""+beer_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    beer_count +=1;
                }
            }else if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 2){
                for ( int j =0; j< model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    liquor_category.getItemsSelection().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                    liquor_category.getItemsId().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    liquor_category.getItems().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    liquor_count +=1;
                }
            }else  if (Integer.parseInt(model.ProductCategoriesList.get(i).CatId) == 3){
                for ( int j =0; j< model.ProductCategoriesList.get(i).SubCategoryList.size();j++){
                    wine_category.getItemsSelection().put(""+wine_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                    wine_category.getItemsId().put(""+wine_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId());
                    wine_category.getItems().put(""+wine_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(j).getSubCatName());
                    wine_count +=1;
                }
            }
        }
        Log.d("Catagory Details",beer_category.getItemsSelection().toString());
        // Selections are requested only after the ids are in place, since the merge in update
        // matches by those ids.
        makeCallToNotificationSelectedAPI();
    }
}
