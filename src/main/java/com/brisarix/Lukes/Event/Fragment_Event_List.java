/*
 * Shows a paged list of events and loads further pages as the adapter asks for them. The first
 * page arrives as a parcelable model in the fragment arguments. Later pages are requested through
 * APIManager and come back through update, because the fragment registers with the shared
 * EventObserverList while its view exists. PageNumber, PageSize and totalNoOfRecords decide
 * whether another page is fetched, and adapter holds the growing list that item clicks read from.
 * Tapping a row opens an event description fragment on the back stack.
 */
package com.brisarix.Lukes.Event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.EventPromotionModel;
import com.brisarix.Lukes.Observer.EventObserverList;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class Fragment_Event_List extends Fragment implements AdapterView.OnItemClickListener , Observer {

    /**
     * Last page requested, counting from 1. It is stepped up before each request and stepped back
     * down when offline.
     */
    int PageNumber = 1;
    final int PageSize = 10;
    EventPromotionModel model;
    /**
     * Total the server reports, compared against PageNumber times PageSize to decide whether more
     * pages remain.
     */
    int totalNoOfRecords=0;
    View view;
    Context context;
    AdapterEventList adapter;
    ListView list;
    FirebaseAnalytics mFirebaseAnalytics;
    // Fragment for EVENTS

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater,container,savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("EventDetails",params);
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_event_and_promotion_list, container, false);


        setPageName();

        // getArguments must be non-null here, so whoever creates this fragment has to set
        // arguments. The same key is passed with the request in makeCallToEventAPI.
        model = getArguments().getParcelable(AppConstant.STATIC_KEY.EVENT_LIST.getKey());
        if(model != null){
            adapter = null;
            // parseInt throws on a non-numeric count, so the server value must be a plain integer
            // string.
            totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            setAdapter(model);
        }

        // Paired with deleteObserver in onDestroyView, so updates reach the fragment only while
        // its view exists.
        addObserver();
        ((HomeActivity) getActivity()).showFooterBack();

        return view;
    }

    public void  setPageName()
    {
        ((TextView)getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView)getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView)getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView)getActivity().findViewById(R.id.page_name)).setText(R.string.page_event_list);
    }

    /**
     * Skips the transaction when a fragment of the same class is already registered under its
     * class-name tag. addToBackStack lets Back return to this list.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null){
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment,
                        fragment.getClass().getName());
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(R.id.list_event_name);
    }

    /**
     * Looks the ListView up from the inflated view because onCreateView calls this before
     * onViewCreated has filled the list field.
     */
    private void setAdapter(EventPromotionModel ListModel){
        ListView list = (ListView)view.findViewById(R.id.list_event_name);
        adapter = new  AdapterEventList(getActivity(),new AdapterEventList.GetMoreData() {
            @Override
            public void getData() {
                ListView grid = (ListView)view.findViewById(R.id.list_event_name);
                AdapterEventList adapterGrid = (AdapterEventList)grid.getAdapter();
                // With 25 records, page 1 gives 10 < 25, so page 2 is fetched. Then 20 < 25
                // fetches page 3. Then 30 < 25 is false, so the load-more row is switched off.
                if(PageNumber*PageSize<totalNoOfRecords)
                {
                    PageNumber=PageNumber+1;
                    makeCallToEventAPI();
                }
                else
                {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });
        list.setAdapter(adapter);
        // Starts with the load-more state on. getData turns it off once every page has been
        // fetched.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setOnItemClickListener(this);
    }

    private void addObserver(){
        EventObserverList.getSharedInstance().addObserver(this);
    }

    private void makeCallToEventAPI(){

        // When offline, only a toast is shown, nothing is requested and the page number is
        // stepped back so the same page is asked for next time.
        if (!Utility.isNetworkConnected(getActivity())) {
            PageNumber=PageNumber-1;
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // Requests page PageNumber of size PageSize for the configured store. The reply comes
            // back through update.
            EventPromotionModel Eventmodel = getEventStatus();
            APIManager.getSharedInstance().makeEventAPIRequest(getActivity(),Eventmodel,AppConstant.STATIC_KEY.EVENT_LIST.getKey());
        }
    }

    private EventPromotionModel getEventStatus(){
        EventPromotionModel model = new EventPromotionModel();
        model.StoreId = AppConstant.StoreId;
        // Request fields are strings, so the numbers are concatenated: a PageSize of 10 gives
        // "10".
        model.PageSize = ""+PageSize+"";
        model.PageNumber = ""+PageNumber;

        return model;
    }

    public void deleteObserver() {
        EventObserverList.getSharedInstance().deleteObserver(this);
    }
    @Override
    public void onDestroyView() {
        deleteObserver();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into the adapter's event array, so rows must line up one to
        // one with that array.
        String EventId =   adapter.getData().GetEventListArray.get(position).EventId;
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey(),EventId);
        bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey(),adapter.getData().GetEventListArray.get(position).EventImageLarge);
        Fragment mfragment = new Fragment_Event_Description();
        mfragment.setArguments(bundle);
        replace_fragment(mfragment);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null payload means no data came back, and only the alert is shown.
        if(data==null)
        {
            Utility.showAlertDialog(getActivity(), "Event", "No Event Found", 0, "Ok", false, "");
        }
        else
        {
            if (observable instanceof EventObserverList) {
                // If no adapter exists yet because none came from the arguments, the first reply
                // builds it. Later replies append their events to the existing array.
                if(adapter == null){
                    model = (EventPromotionModel)data;
                    setAdapter(model);
                    // A total of zero or less still sets an empty adapter before the alert is
                    // shown.
                    if(Integer.parseInt(model.totalNoOfRecords)<=0)
                    {
                        //NO Event
                        Utility.showAlertDialog(getActivity(), "Event", "No Event Found", 0, "Ok", false, "");
                    }
                }else{
                    model = (EventPromotionModel)data;
                    ListView grid = (ListView)view.findViewById(R.id.list_event_name);
                    AdapterEventList adapterGrid = (AdapterEventList)grid.getAdapter();
                    adapter.getData().GetEventListArray.addAll(model.GetEventListArray);

                    adapterGrid.notifyDataSetChanged();
                }
                // Refreshes the total after each reply so the next getData check uses the latest
                // count.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            }

        }

    }

}
