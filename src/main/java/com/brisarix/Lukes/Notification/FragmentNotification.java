/*
 * Drives a settings screen where the user picks which drink subcategories (beer, wine, liquor) and
 * whether events should trigger notifications, each shown as a tappable circle. onCreateView
 * registers the fragment with three observer singletons and requests the category list. update()
 * handles results from those observers. A category-list result is cached in shared preferences and
 * loaded by setData, which then requests the user's saved choices. A saved-choices result is
 * merged into the same four Category holders, and the circles are redrawn. Tapping a circle opens
 * a dialog whose edits come back through DialogFragmmentListener. Save posts every selected
 * subcategory.
 */
package com.brisarix.Lukes.Notification;

import android.content.Context;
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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.NotificationCategoryModel;
import com.brisarix.Lukes.Model.NotificationCategorySaveModel;
import com.brisarix.Lukes.Observer.NotificationCategoryObserver;
import com.brisarix.Lukes.Observer.NotificationCategorySaveObserver;
import com.brisarix.Lukes.Observer.NotificationCategorySelectObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all selection state in four Category objects, whose maps are keyed by string indices "0",
 * "1", …; the items, ids and selection maps of one category share those keys.
 */
public class FragmentNotification extends Fragment implements Observer
{
    /**
     * Root of the inflated layout; the click handlers and lookups in onCreateView are attached to
     * it.
     */
    View view;
    ImageView icon_Beer, icon_Wine, icon_Liquor, icon_Event;
    TextView tv_Beer, tv_Wine, tv_Liquor, tv_Event;
    RelativeLayout layout_Circle_Beer, layout_Circle_Wine, layout_Circle_Liquor, layout_Circle_Event;

    /**
     * The most recently opened category dialog; each call to open_category replaces it.
     */
    DialogFragmentNotification tFragment;

    /**
     * Created in onCreateView and handed to every dialog, so a dialog's result is routed through
     * catSelectedId to the matching Category field.
     */
    DialogFragmmentListener dialogFragmmentListener;
    /**
     * 0 = beer, 1 = wine, 2 = liquor, 3 = event; set by the circle click handlers and read only by
     * the listener callback.
     */
    int catSelectedId;
    /**
     * Start empty, so every tap shows "No category found!" until setData fills them. The event
     * category only ever uses key "0".
     */
    Category beer_category=new Category();
    Category wine_category=new Category();
    Category liquor_category=new Category();
    Category event_category=new Category();

    /**
     * Gates only the beer circle; getIsBeerAvailable sets it from the selected store.
     */
    boolean isBeerAvailable=false;

    /**
     * Wires the views, the dialog callback and the buttons, draws the initial (all unselected)
     * state, registers observers and starts the category request; the host activity must be a
     * HomeActivity because of the cast before returning.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        view=inflater.inflate(R.layout.fragment_notification,container,false);

        layout_Circle_Beer = (RelativeLayout) view.findViewById(R.id.layout_Circle_Beer);
        layout_Circle_Wine = (RelativeLayout) view.findViewById(R.id.layout_Circle_Wine);
        layout_Circle_Liquor = (RelativeLayout) view.findViewById(R.id.layout_Circle_Liquor);
        layout_Circle_Event = (RelativeLayout) view.findViewById(R.id.layout_Circle_Event);

        icon_Beer = (ImageView) view.findViewById(R.id.icon_beer);
        icon_Wine = (ImageView) view.findViewById(R.id.icon_wine);
        icon_Liquor = (ImageView) view.findViewById(R.id.icon_liquor);
        icon_Event = (ImageView) view.findViewById(R.id.icon_event);

        tv_Beer = (TextView) view.findViewById(R.id.text_beer);
        tv_Wine = (TextView) view.findViewById(R.id.text_wine);
        tv_Liquor = (TextView) view.findViewById(R.id.text_liquor);
        tv_Event = (TextView) view.findViewById(R.id.text_event);

        // Stores the Category returned by the dialog into the field picked by catSelectedId, then
        // redraws only that circle; any other id value is ignored.
        dialogFragmmentListener=new DialogFragmmentListener()
        {
            @Override
            public void statusCatagory(Category category)
            {
                Log.d("Category"+catSelectedId+"Data",category.getItemsSelection().toString());
                if(catSelectedId==0)
                {
                    beer_category=category;
                    checkBeerStatus();
                }
                else if(catSelectedId==1)
                {
                    wine_category=category;
                    checkWineStatus();
                }
                else if(catSelectedId==2)
                {
                    liquor_category=category;
                    checkLiquorStatus();
                }
                else if(catSelectedId==3)
                {
                    event_category=category;
                    checkEventStatus();
                }
            }
        };

        // Runs before the state methods, so the colours they set afterwards for the circle labels
        // take effect over the ones applied here.
        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();
        // At this point every Category is empty, so each circle is drawn unselected: an empty loop
        // leaves count 0, equal to size 0.
        checkStatusOfAll();
        // Evaluated once per view creation; a later store change is not picked up until the view
        // is recreated.
        isBeerAvailable=getIsBeerAvailable(AppConstant.StoreId);

        layout_Circle_Beer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the beer circle checks store availability; the other three open whenever
                // they have items.
                if(isBeerAvailable)
                {
                    // The dialog is shown before catSelectedId is set; the id only has to be right
                    // by the time the dialog reports back through the listener.
                    if(beer_category.getItems().size()>0)
                    {
                        open_category(beer_category);
                        catSelectedId=0;
                    }
                    else
                    {
                        Utility.ShowToast("No category found!",getActivity());
                        // The beer circle is empty here, so this redraws it in its unselected
                        // look.
                        checkBeerStatus();
                    }
                }
                else
                {
                    Utility.ShowToast("Beer category not available for this store!",getActivity());
                }

            }
        });
        layout_Circle_Wine.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Wine, liquor and event taps only need items loaded by setData, with no store
                // check.
                if(wine_category.getItems().size()>0)
                {
                    open_category(wine_category);
                    catSelectedId=1;
                }
                else
                {
                    Utility.ShowToast("No category found!",getActivity());
                }
            }
        });
        layout_Circle_Liquor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                if(liquor_category.getItems().size()>0)
                {
                    open_category(liquor_category);
                    catSelectedId=2;
                }
                else
                {
                    Utility.ShowToast("No category found!",getActivity());
                }
            }
        });
        layout_Circle_Event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(event_category.getItems().size()>0)
                {
                    open_category(event_category);
                    catSelectedId=3;
                }
                else
                {
                    Utility.ShowToast("No category found!",getActivity());
                }
            }
        });
        // Sends the current selection of beer, wine, liquor and the event flag in one request; the
        // reply arrives in update's save branch.
        view.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                makeCallToNotificationSaveAPI();
            }
        });
        // Leaves the screen without sending anything; local edits are discarded with the view.
        view.findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
        // Must run before any request is made, so that responses reach update while this view
        // exists.
        addObserver();
        NotificationCategoryModel model = null;
        // The category list is always fetched from the server
        if(true)
            makeCallToNotificationCategoryAPI();
        else
            setData(model);


        ((HomeActivity)getActivity()).showFooterBack();
        return view;
    }

    /**
     * The selected look uses a dedicated background drawable, removes the icon and uses the vivid
     * colour for the label. The unselected look restores the stroked circle, tinting it, the icon
     * and the label with the colours held in AppConstant.
     */
    public void setBeer_State(boolean state){
        Log.d("Selected State", "" + state);
        if(state){
            layout_Circle_Beer.setBackgroundResource(0);
            layout_Circle_Beer.setBackgroundResource(R.drawable.beer_selected);
            icon_Beer.setImageResource(0);
            tv_Beer.setTextColor(getResources().getColor(R.color.vivid_color));
        }
        else{
            // The stroke colour is applied after the background is set, because the tint helper
            // works on whatever background the layout currently has.
            layout_Circle_Beer.setBackgroundResource(R.drawable.circle_stroke);

            Utility.setStrokeColor(getContext(), layout_Circle_Beer, AppConstant.iconColor_parsed);
            icon_Beer.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.beer, AppConstant.iconColor));
            tv_Beer.setTextColor(AppConstant.iconColor_parsed);
        }
    }
    public void setWine_State(boolean state){
        if(state){

            layout_Circle_Wine.setBackgroundResource(R.drawable.wine_selected);
            icon_Wine.setImageResource(0);
            tv_Wine.setTextColor(getResources().getColor(R.color.vivid_color));
        }
        else{

            layout_Circle_Wine.setBackgroundResource(0);
            layout_Circle_Wine.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Wine, AppConstant.iconColor_parsed);
            icon_Wine.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.wine, AppConstant.iconColor));
            tv_Wine.setTextColor(AppConstant.iconColor_parsed);
        }
    }
    /**
     * Unlike the other three, the selected liquor state puts an image into the icon instead of
     * clearing it.
     */
    public void setLiquor_State(boolean state){
        if(state){
            layout_Circle_Liquor.setBackgroundResource(R.drawable.beer_selected);
            icon_Liquor.setImageResource(R.drawable.liquor_selected);
            tv_Liquor.setTextColor(getResources().getColor(R.color.vivid_color));
        }
        else{

            layout_Circle_Liquor.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Liquor, AppConstant.iconColor_parsed);
            icon_Liquor.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.liquor, AppConstant.iconColor));
            tv_Liquor.setTextColor(AppConstant.iconColor_parsed);
        }
    }
    /**
     * The event state is driven by the single "0" selection and not by a list of subcategories.
     */
    private void setEvent_State(boolean state){
        Log.d("EVENT STSATE", "" + state);
        if(state){

            layout_Circle_Event.setBackgroundResource(R.drawable.events_selected);
            icon_Event.setImageResource(0);
            tv_Event.setTextColor(getResources().getColor(R.color.vivid_color));
        }
        else{
            layout_Circle_Event.setBackgroundResource(R.drawable.circle_stroke);
            Utility.setStrokeColor(getContext(), layout_Circle_Event, AppConstant.iconColor_parsed);
            icon_Event.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.icon_event, AppConstant.iconColor));
            tv_Event.setTextColor(AppConstant.iconColor_parsed);
        }
    }

    /**
     * Is true only when a store is selected and its first store category is named "beer", compared
     * ignoring case. Otherwise it returns the field's current value, which stays false unless
     * something set it earlier. The storeId argument is not consulted.
     */
    private boolean getIsBeerAvailable(String storeId) {
        Log.d("SELECTED STORE DETAILS", new Gson().toJson(AppConstant.SelectedStore));
        if(AppConstant.SelectedStore != null) {
            if(AppConstant.SelectedStore.getStoreCategories().size() > 0) {
                // Only index 0 is checked; a store listing beer in a later position does not
                // count.
                if(AppConstant.SelectedStore.getStoreCategories().get(0).getCategoryName().equalsIgnoreCase("beer")) {
                    isBeerAvailable = true;
                }
            }
        }
        return isBeerAvailable;
    }

    /**
     * Reads back the category list that update stores when the category response arrives. Returns
     * null if nothing was ever stored.
     */
    public NotificationCategoryModel isCategorySave()
    {
        SharedPreferences pref = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        //get from shared prefs
        String storedHashMapString = pref.getString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY,null);
        // Stays null when the key is absent, so callers must handle a null model.
        NotificationCategoryModel model=null;
        if(storedHashMapString!=null)
        {
           model = gson.fromJson(storedHashMapString, NotificationCategoryModel.class);
        }
        return model;
    }

    /**
     * Asks the server for this user's saved choices for the current store; it is called from
     * setData so the id maps exist before the reply is matched against them.
     */
    private void makeCallToNotificationSelectedAPI()
    {
        // All three network methods share this guard: with no connection they show a toast and
        // send no request.
        if (!Utility.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else
        {
            // The request carries only the store and user ids taken from AppConstant.
            NotificationCategoryModel categoryModel = getNotificationSelectedStatus();
            APIManager.getSharedInstance().makeNOtificationSelectedCatAPIRequest(getActivity(), categoryModel);
        }
    }
    /**
     * Sends the payload built by getNotificationSaveStatus; update's save branch turns the reply
     * into a toast and, on success, a back navigation.
     */
    private void makeCallToNotificationSaveAPI()
    {
        if (!Utility.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else
        {
            NotificationCategorySaveModel categoryModel = getNotificationSaveStatus();
            APIManager.getSharedInstance().makeNOtificationCatSaveAPIRequest(getActivity(), categoryModel, true);
        }
    }
    /**
     * Builds a request model with only StoreId and UserId filled in.
     */
    private NotificationCategoryModel getNotificationSelectedStatus()
    {
        NotificationCategoryModel categoryModel = new NotificationCategoryModel();
        categoryModel.StoreId=AppConstant.StoreId;
        categoryModel.UserId=AppConstant.UserId;
        return categoryModel;
    }
    /**
     * Walks beer, wine and liquor by index and adds one {SubCatId, CatId} object for each
     * subcategory whose selection is "true", ignoring case. For example, beer selections
     * {"0":"false","1":"true"} with ids {"0":"7","1":"9"} add one object with SubCatId "9" and
     * CatId "1". The store, user, event flag and items array are put into one object stored at
     * position 0 of the model's order. An exception stops the building, but the model is still
     * returned, possibly without that object.
     */
    private NotificationCategorySaveModel getNotificationSaveStatus()
    {
        NotificationCategorySaveModel categoryModel = new NotificationCategorySaveModel();
        JSONObject joPhotoSubCategory = new JSONObject();
        JSONArray joItem = new JSONArray();
        try {

            JSONObject joItems = null;
            // Each loop reads the selection and id for every index below the item count, so all
            // three maps must hold the same keys; setData fills them together.
            for(int i=0;i<beer_category.getItems().size();i++)
            {
                if(beer_category.getItemsSelection().get(""+i).equalsIgnoreCase("true"))
                {
                    joItems = new JSONObject();
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), beer_category.getItemsId().get(""+i));
                    // Category codes match those in setData: 1 for beer, 3 for wine, 2 for liquor.
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "1");
                    joItem.put(joItems);
                }

            }
            for(int i=0;i<wine_category.getItems().size();i++)
            {
                if(wine_category.getItemsSelection().get(""+i).equalsIgnoreCase("true"))
                {
                    joItems = new JSONObject();
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), wine_category.getItemsId().get(""+i));
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "3");
                    joItem.put(joItems);
                }

            }
            for(int i=0;i<liquor_category.getItems().size();i++)
            {
                if(liquor_category.getItemsSelection().get(""+i).equalsIgnoreCase("true"))
                {
                    joItems = new JSONObject();
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.SubCatId.getKey(), liquor_category.getItemsId().get(""+i));
                    joItems.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.CatId.getKey(), "2");
                    joItem.put(joItems);
                }

            }
            joPhotoSubCategory.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.StoreId.getKey(), AppConstant.StoreId);
            joPhotoSubCategory.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.UserId.getKey(),AppConstant.UserId);
            // Boolean.parseBoolean returns false for null, so an event map without key "0" is sent
            // as not selected.
            joPhotoSubCategory.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.IsEventSelected.getKey(),Boolean.parseBoolean(event_category.getItemsSelection().get("0")));
            joPhotoSubCategory.put(AppConstant.NOTIFICATION_CAT_SAVE_API_KEYS.items.getKey(), joItem);
            // The whole payload sits at position 0 of order; nothing else is added.
            categoryModel.order.put(0, joPhotoSubCategory);

        } catch (Exception localException) {

        }
        // Returned even if the try block failed part way.
        return categoryModel;
    }
    /**
     * Pairs with deleteObserver; the fragment must be removed from all three singletons or it
     * would keep receiving updates after its view is gone.
     */
    private void addObserver()
    {
        NotificationCategorySelectObserver.getSharedInstance().addObserver(this);
        NotificationCategoryObserver.getSharedInstance().addObserver(this);
        NotificationCategorySaveObserver.getSharedInstance().addObserver(this);
    }
    /**
     * Requests the full category list; update's category branch caches the reply and passes it to
     * setData.
     */
    private void makeCallToNotificationCategoryAPI()
    {
        if (!Utility.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else
        {
            // The model sent is empty; getCategoryModel sets no fields.
            NotificationCategoryModel categoryModel = getCategoryModel();
            APIManager.getSharedInstance().makeNOtificationCatAPIRequest(getActivity(), categoryModel, true);
        }

    }
    /**
     * Returns a fresh NotificationCategoryModel with its default field values.
     */
    private NotificationCategoryModel getCategoryModel()
    {
        return new NotificationCategoryModel();
    }
    /**
     * Removes this fragment from the same three singletons that addObserver used.
     */
    public void deleteObserver()
    {
        NotificationCategorySelectObserver.getSharedInstance().deleteObserver(this);
        NotificationCategoryObserver.getSharedInstance().deleteObserver(this);
        NotificationCategorySaveObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Unregisters before the view is released, so no later update touches views or getActivity()
     * on a torn-down fragment.
     */
    @Override
    public void onDestroyView() {

        deleteObserver();
        super.onDestroyView();
    }

    /**
     * Shows the category dialog under the tag "details_dialog". Any fragment already under that
     * tag is removed in the same transaction, so only one copy is on screen at a time. Request
     * code 1 is set together with the target fragment.
     */
    public void open_category(Category CATEGORY_LIST)
    {
        tFragment = new DialogFragmentNotification(this, CATEGORY_LIST, dialogFragmmentListener);
        FragmentManager ft = getFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        // Casting to DialogFragmentNotification assumes only this dialog type is ever stored under
        // that tag.
        DialogFragmentNotification prev = (DialogFragmentNotification) ft.findFragmentByTag("details_dialog");
        if (prev != null)
        {
            transaction.remove(prev);
        }
        tFragment.setTargetFragment(this, 1);
        // show(transaction, tag) adds the dialog and commits the transaction, including the
        // removal above.
        tFragment.show(transaction, "details_dialog");
    }
    /**
     * Callback the dialog receives; the implementation in onCreateView copies the returned
     * Category into the field chosen by catSelectedId.
     */
    public interface DialogFragmmentListener
    {
        void statusCatagory(Category category);
    }
    /**
     * Changes views in the activity's header: it hides the logo text and shows the page title. The
     * activity layout must contain header_logo and page_name.
     */
    public void setPageName(){
        ((TextView)getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView)getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView)getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView)getActivity().findViewById(R.id.page_name)).setText(R.string.page_notification);

    }

    /**
     * Handles results from the three observer singletons and ignores a null argument. The select
     * branch merges the saved choices into the existing maps. The save branch reports the result.
     * The category branch caches the list and loads it.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        if(arg!=null)
        {
            if (o instanceof NotificationCategorySelectObserver)
            {
                NotificationCategoryModel notificationCategoryModel = (NotificationCategoryModel) arg;
                Log.d("Notification Data", new Gson().toJson(arg));
                // Resets the beer circle before merging; checkStatusOfAll at the end redraws every
                // circle from the merged data.
                setBeer_State(false);
              // Any IsEventSelected value other than "1" leaves the event unselected.
              String isSelect="false";
                if(notificationCategoryModel.IsEventSelected.equals("1"))
                {
                    isSelect="true";
                }
                event_category.getItemsSelection().put("0","" + isSelect);
                int k=0;
                int j=0;
                // The same match runs three times, for CatId 1 (beer), 2 (liquor) and 3 (wine).
                // For each returned subcategory it scans the category's id map for an equal id,
                // ignoring case, and copies its isSelected value to that index. For example, ids
                // {"0":"7","1":"9"} and a returned subcategory 9 marked "true" set selection "1"
                // to "true". Ids not found are skipped.
                for(int i=0;i<notificationCategoryModel.ProductCategoriesList.size();i++)
                {
                    // Integer.parseInt throws on a non-numeric CatId, which would abort the whole
                    // update.
                    if(Integer.parseInt(notificationCategoryModel.ProductCategoriesList.get(i).CatId)==1)
                    {
                        j=0;
                         k=0;
                        for( j=0;j<notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.size();j++)
                        {
                            // An empty id map (before setData ran) matches nothing, so the
                            // response changes no drink selection.
                            for (k = 0; k < beer_category.getItemsId().size(); k++)
                            {
                                if(beer_category.getItemsId().get("" + k).equalsIgnoreCase("" + notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId()))
                                {
                                    beer_category.getItemsSelection().put("" + k, notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                                    // Stops at the first matching index; a duplicated id in the
                                    // map only ever updates its lowest index.
                                    break;
                                }
                            }
                        }
                    }
                }

                for(int i=0;i<notificationCategoryModel.ProductCategoriesList.size();i++)
                {
                    if(Integer.parseInt(notificationCategoryModel.ProductCategoriesList.get(i).CatId)==2)
                    {
                        j=0;
                        k=0;
                        for(j=0;j<notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.size();j++)
                        {
                            for(k=0;k<liquor_category.getItemsId().size();k++)
                            {
                                if(liquor_category.getItemsId().get(""+k).equalsIgnoreCase(""+notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId()))
                                {
                                    liquor_category.getItemsSelection().put("" + k, notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                                    break;
                                }
                            }
                        }
                    }
                }

                for(int i=0;i<notificationCategoryModel.ProductCategoriesList.size();i++)
                {
                    if(Integer.parseInt(notificationCategoryModel.ProductCategoriesList.get(i).CatId)==3)
                    {
                        j=0;
                        k=0;
                        for(j=0;j<notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.size();j++)
                        {
                            for(k=0;k<wine_category.getItemsId().size();k++)
                            {
                                if(wine_category.getItemsId().get(""+k).equalsIgnoreCase(""+notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).geSubCatId()))
                                {
                                    wine_category.getItemsSelection().put("" + k, notificationCategoryModel.ProductCategoriesList.get(i).SubCategoryList.get(j).getIsSelected());
                                    break;
                                }
                            }
                        }
                    }
                }
                // Redraws all four circles now that every selection map is updated.
                checkStatusOfAll();
            }
            if (o instanceof NotificationCategorySaveObserver)
            {
                NotificationCategorySaveModel model = (NotificationCategorySaveModel) arg;
                // Only a result equal to "true", ignoring case, counts as success and closes the
                // screen; anything else shows the error toast and stays.
                if(model.InsertNotificationSubscriptionResult.equalsIgnoreCase("true"))
                {
                    Utility.ShowToast("Saved Successfully!",getActivity());
                    getActivity().onBackPressed();
                }
                else
                {
                    Utility.ShowToast("Some error occured!",getActivity());
                }


            }
            // Caches the raw list under the key isCategorySave reads, then loads it into the
            // Category holders.
            if (o instanceof NotificationCategoryObserver)
            {
                NotificationCategoryModel model = (NotificationCategoryModel) arg;
                Gson gson = new Gson();
                // The ""+ on the next line would store the text "null" if serialisation returned
                // null.
                String categoryDetails = gson.toJson(model);
                SharedPreferences userDetails = getActivity().getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = userDetails.edit();
                //save in shared prefs
                editor.putString(LocalData.SHARED_PREF_NOTIFICATION_CATTEGORY, ""+categoryDetails);
                // commit writes synchronously, so the cache is on disk before setData starts the
                // next request.
                editor.commit();

                // setData itself requests the saved choices, so the select update always follows a
                // category update.
                setData(model);
            }
        }
    }

    /**
     * Redraws every circle from current data; it runs on first show and after saved choices are
     * merged.
     */
    private void checkStatusOfAll()
    {
        checkBeerStatus();
        checkWineStatus();
        checkLiquorStatus();
        checkEventStatus();
    }

    /**
     * Selected only when key "0" holds "true" after trimming, ignoring case; a missing key on a
     * non-empty map would make get return null.
     */
    private void checkEventStatus()
    {
        // An empty map, as before setData runs, draws the unselected look.
        if(event_category.getItemsSelection().size()>0)
        {
            Log.d("EVENT DATA",  "" + event_category.getItemsSelection().get("0"));
            if (event_category.getItemsSelection().get("0").trim().equalsIgnoreCase("true")) {
                setEvent_State(true);
                Log.d("EVENT DATA", "" + event_category.getItemsSelection().toString());
            } else
                setEvent_State(false);
        }
        else
        {
            Log.d("EVENT DATA", "" + event_category.getItemsSelection().toString());
            setEvent_State(false);
        }
    }

    /**
     * Counts unselected items until it finds a selected one. With selections
     * {"0":"false","1":"true","2":"false"}, index 1 draws the selected look and breaks with count
     * 1, so the final check (1 ≠ 3) is skipped. All false gives count 3 = size 3, which draws the
     * unselected look, as does an empty map (0 = 0).
     */
    private void checkWineStatus()
    {
        int count=0;
        for(int i=0;i<wine_category.getItems().size();i++)
        {
            if(wine_category.getItemsSelection().get("" + i).equalsIgnoreCase("true"))
            {
                setWine_State(true);
                break;
            }
               count++;

        }
        // Reached with count equal to size only when no item was selected, so the unselected look
        // is never drawn over a selected one.
        if(count==wine_category.getItems().size())
            setWine_State(false);
    }

    /**
     * Same scan and counting as checkWineStatus, applied to liquor.
     */
    private void checkLiquorStatus()
    {
        int count=0;
        for(int i=0;i<liquor_category.getItems().size();i++)
        {
            if(liquor_category.getItemsSelection().get("" + i).equalsIgnoreCase("true"))
            {
                setLiquor_State(true);
                break;
            }
            count++;

        }
        if(count==liquor_category.getItems().size())
            setLiquor_State(false);
    }

    /**
     * Same scan and counting as checkWineStatus, applied to beer; the log line reports count and
     * size.
     */
    private void checkBeerStatus()
    {
        int count=0;
        for(int i=0;i<beer_category.getItems().size();i++)
        {
            if(beer_category.getItemsSelection().get("" + i).equalsIgnoreCase("true"))
            {
                setBeer_State(true);
                break;
            }
               count++;

        }
        Log.d("SIZE "+count+" DATA"+beer_category.getItems().size(),"DAT");
        if(count==beer_category.getItems().size())
            setBeer_State(false);
    }

    /**
     * Fills the three drink categories from the server list and resets the event entry to "Notify
     * Event", unselected. Separate counters append subcategories in order, so two CatId 1 entries
     * with 2 and 3 subcategories give beer keys "0" to "4". Entries are overwritten but never
     * cleared, so a later call with fewer items leaves the higher keys in place. Codes 1, 2 and 3
     * go to beer, liquor and wine; other codes are skipped.
     */
    public void setData(NotificationCategoryModel model)
    {
        // Resets the event selection to "false" on every load; the saved-choices reply can set it
        // to "true".
        event_category.getItems().put("0","Notify Event");
        event_category.getItemsSelection().put("0","false");
        int beer_count = 0;
        int wine_count = 0;
        int liquor_count = 0;
        for(int i=0;i<model.ProductCategoriesList.size();i++)
        {
            if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==1)
            {

                for(int count=0;count<model.ProductCategoriesList.get(i).SubCategoryList.size();count++)
                {
                    // The ""+ turns a null value into the text "null", which the status checks
                    // treat as not selected.
                    beer_category.getItemsSelection().put("" + beer_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).getIsSelected());
                    beer_category.getItemsId().put("" + beer_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).geSubCatId());
                    beer_category.getItems().put("" + beer_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).getSubCatName());
                    beer_count++;

                }
            }
            else if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==2)
            {
                for(int count=0;count<model.ProductCategoriesList.get(i).SubCategoryList.size();count++)
                {
                    liquor_category.getItemsSelection().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(count).getIsSelected());
                    liquor_category.getItemsId().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(count).geSubCatId());
                    liquor_category.getItems().put(""+liquor_count,""+model.ProductCategoriesList.get(i).SubCategoryList.get(count).getSubCatName());
                    liquor_count++;

                }

            }
            else if(Integer.parseInt(model.ProductCategoriesList.get(i).CatId)==3)
            {
                for(int count=0;count<model.ProductCategoriesList.get(i).SubCategoryList.size();count++)
                {
                    wine_category.getItemsSelection().put("" + wine_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).getIsSelected());
                    wine_category.getItemsId().put("" + wine_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).geSubCatId());
                    wine_category.getItems().put("" + wine_count, "" + model.ProductCategoriesList.get(i).SubCategoryList.get(count).getSubCatName());
                    wine_count++;

                }

            }

        }
        Log.d("Catagory Details",beer_category.getItemsSelection().toString());
        // Requests the user's saved choices now that the id maps exist to match them against.
        makeCallToNotificationSelectedAPI();
    }
}
