package com.brisarix.BottleCapp.StoreSelection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brisarix.BottleCapp.Projo.GetStoresProjo;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

/**
 * Shows the store list in a popup window sized from the display metrics.
 */
public class StoreSelection extends Activity {

    PopupWindow pwindo;
    private Handler handler;
    /**
     * storesListView (ListView) :- Show Stores Listview.
     * storesListAdapter(ShowStoresListAdapter) :- Binds all the Data that obtained from getStoreList.
     * storeListLayout :- Inflated Layout of  Storelistpopup ,page where the stores list is shown(storesListView).
     */
    ListView storesListView;
    ShowStoresListAdapter storesListAdapter;
    View view;
    View storeListLayout;
    /**
     * getStoresList (GetStoresProjo):- Class where the parsed data is handled.
     * selectedStore (StoreBranch):- An obj of StoreBranch, that is holding all the data related to particular selected location.
     * metrics (DisplayMetrics):- This class carries the information about display of device.
     */
    GetStoresProjo getStoresList = new GetStoresProjo();
    StoreBranch selectedStore = new StoreBranch();
    private DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selection);
        init();
    }

    /**
     * The order matters. The metrics must be filled before popupInit reads them, and the layout
     * must be inflated first because that also sets storesListView, which the click listener is
     * attached to.
     */
    public void init() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        /** This will inflate the particular layout */
        storeListLayout = getInflateLayout(R.layout.storelistpopup);

        /** Load the static store data */
        getStoresList.setStoreBranches(Utility.getStaticStoreData());

        storesListAdapter = new ShowStoresListAdapter(getStoresList.getStoreBranches(), this);
        storesListView.setAdapter(storesListAdapter);
        /**
         *Notify storesListAdapter about the data changed so it can update list object
         */
        storesListAdapter.notifyDataSetChanged();

        pwindo = Utility.popupInit(storeListLayout, metrics);

        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long arg3) {
            }
        });

    }

    /**
     * Inflates the given layout and binds the stores list view inside it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public View getInflateLayout(final int layout) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup content is not attached to any view here.
        View popupView = layoutInflater.inflate(layout, null);

        storesListView = (ListView) popupView.findViewById(R.id.storeListViewPopup);
        return popupView;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();

        // The popup is shown 500 ms after each resume, centred and shifted 10 px down. Every
        // resume posts another show.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pwindo.showAtLocation(storeListLayout, Gravity.CENTER, 0, 10);
            }
        }, 500L);

    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }
        super.onPause();
    }


}
