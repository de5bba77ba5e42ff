/*
 * Shows a paged list of events and opens an event's description when a row is tapped. The first
 * page comes in as a parcelable argument. Later pages are requested through APIManager when the
 * adapter's GetMoreData callback fires. Each response arrives asynchronously in update() from the
 * shared EventObserverList, which the fragment joins in onCreateView and leaves in onDestroyView.
 * PageNumber, PageSize and totalNoOfRecords together decide whether another page exists, and
 * update() refreshes the total after every response.
 */
package com.brisarix.BottleCapp.Event;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.EventPromotionModel;
import com.brisarix.BottleCapp.Observer.EventObserverList;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class Fragment_Event_List extends Fragment implements AdapterView.OnItemClickListener, Observer {

    View view;
    EventPromotionModel model;
    Context context;
    ListView list;
    AdapterEventList adapter;
    /**
     * Last page requested, starting at 1 because the argument model already holds page one; the
     * callback bumps it before a request, and makeCallToEventAPI rolls it back if no request is
     * sent.
     */
    int PageNumber = 1;
    final int PageSize = 10;
    /**
     * Total record count reported by the server, parsed from the model's string field; it bounds
     * the paging check in the GetMoreData callback.
     */
    int totalNoOfRecords = 0;
    FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Logs an analytics event with no parameters every time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
       
        mFirebaseAnalytics.logEvent("EventDetails",bundle);

        
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_event_and_promotion_list, container, false);
        setPageName();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle;
        // if the EVENT_LIST parcelable is missing, the list stays empty until update() builds the
        // adapter.
        model = getArguments().getParcelable(AppConstant.STATIC_KEY.EVENT_LIST.getKey());
        if (model != null) {
            adapter = null;
            // Integer.parseInt throws NumberFormatException when totalNoOfRecords is not a decimal
            // integer.
            totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            setAdapter(model);
        }
        // Pairs with deleteObserver in onDestroyView, so responses stop arriving once this view is
        // destroyed.
        addObserver();
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    /**
     * Rewrites the host activity's shared header by hiding the logo text and showing the event
     * list title, so the activity layout must contain header_logo and page_name TextViews.
     */
    public void setPageName() {
        ((TextView) this.getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) this.getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) this.getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) this.getActivity().findViewById(R.id.page_name)).setText(R.string.page_event_list);
    }


    public void replace_fragment(Fragment fragment) {
        // The lookup uses the class name as the tag, the same tag set below, so a second tap while
        // a description fragment is attached adds nothing.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            // Adding to the back stack lets Back return to this list instead of leaving the
            // screen.
            ft.addToBackStack(null);
            ft.commit();
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(R.id.list_event_name);
    }


    private void setAdapter(EventPromotionModel ListModel) {
        ListView list = (ListView) view.findViewById(R.id.list_event_name);
        // Example with PageSize 10 and totalNoOfRecords 25: page 1 gives 10 < 25, so page 2 is
        // requested. Then 20 < 25 requests page 3. Then 30 < 25 fails, so the adapter's load-more
        // state is switched off and the list redrawn.
        adapter = new AdapterEventList(getActivity(), new AdapterEventList.GetMoreData() {
            @Override
            public void getData() {
                ListView grid = (ListView) view.findViewById(R.id.list_event_name);
                AdapterEventList adapterGrid = (AdapterEventList) grid.getAdapter();
                if (PageNumber * PageSize < totalNoOfRecords) {
                    PageNumber++;
                    makeCallToEventAPI();
                } else {
                    adapterGrid.setMoreItem(false);
                    adapterGrid.notifyDataSetChanged();
                }
            }
        });

        list.setAdapter(adapter);
        // A new adapter starts with more items allowed; only the callback's else branch turns this
        // off.
        adapter.setMoreItem(true);
        adapter.setData(ListModel);
        list.setOnItemClickListener(this);
    }

    private void addObserver() {
        EventObserverList.getSharedInstance().addObserver(this);
    }
    private void makeCallToEventAPI() {
        if (!Utility.isNetworkConnected((getActivity()))) {
            // PageNumber was already incremented by the callback, so it is decremented when no
            // request goes out, letting the next callback ask for the same page again.
            PageNumber--;
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();

        } else {
            EventPromotionModel model = getEventStatus();
            // The request runs asynchronously; its result comes back through update().
            APIManager.getSharedInstance().makeEventAPIRequest(getActivity(), model, AppConstant.STATIC_KEY.EVENT_LIST.getKey());
        }
    }

    private EventPromotionModel getEventStatus() {
        EventPromotionModel model = new EventPromotionModel();
        model.StoreId = AppConstant.StoreId;
        // This string has to match the PageSize field, since the paging check multiplies
        // PageNumber by that field.
        model.PageSize = "10";
        model.PageNumber = "" + PageNumber;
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
        // The tapped position indexes the adapter's accumulated GetEventListArray, which includes
        // rows appended by update() from later pages.
        String EventId = adapter.getData().GetEventListArray.get(position).EventId;
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey(), EventId);
        bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey(), adapter.getData().GetEventListArray.get(position).EventImageLarge);
        Fragment fragment = new Fragment_Event_Description();
        fragment.setArguments(bundle);
        replace_fragment(fragment);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null payload means no model came back, and the user is told no event was found.
        if (data == null) {
            Utility.showAlertDialog(getActivity(), "Event", "No Event Found", 0, "Ok", false, "");
        } else {
            if (observable instanceof EventObserverList) {
                // An adapter exists only if the arguments held a model or an earlier response
                // arrived; otherwise this response becomes the first page.
                if (adapter == null) {
                    model = (EventPromotionModel) data;
                    setAdapter(model);
                    // A total of zero or less shows the no-event dialog after the empty adapter is
                    // set.
                    if (Integer.parseInt(model.totalNoOfRecords) <= 0) {
                        Utility.showAlertDialog(getActivity(), "Event", "No Event Found", 0, "Ok", false, "");
                    }
                } else {
                    model = (EventPromotionModel) data;
                    ListView grid = (ListView) view.findViewById(R.id.list_event_name);
                    AdapterEventList adapterGrid = (AdapterEventList) grid.getAdapter();
                    // Later pages are appended to the adapter's own list, so earlier rows keep
                    // their positions for onItemClick.
                    adapter.getData().GetEventListArray.addAll(model.GetEventListArray);
                    adapterGrid.notifyDataSetChanged();
                }
                // Refreshing the total from each response makes the next paging check use the
                // latest server count.
                totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
            }
        }
    }
}
