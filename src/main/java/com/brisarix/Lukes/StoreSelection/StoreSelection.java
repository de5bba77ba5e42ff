/*
 * Activity that shows the store list in a popup window at the centre of the screen. init inflates
 * the popup layout, and that inflation is what assigns storesListView, so it must come before the
 * adapter is attached. The adapter is fed from Utility.getStaticStoreData through a
 * GetStoresProjo. onResume shows the popup after a 500 ms delay, and onPause cancels that pending
 * post and dismisses the popup, so the two stay paired.
 */
package com.brisarix.Lukes.StoreSelection;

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

import com.brisarix.Lukes.Projo.GetStoresProjo;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

public class StoreSelection extends Activity {

    View storeListLayout;
    ListView storesListView;
    PopupWindow pwindo;
    private Handler handler;
    View view;
    GetStoresProjo getStoresList = new GetStoresProjo();
    ShowStoresListAdapter storesListAdapter;
    private DisplayMetrics metrics  = new DisplayMetrics();
    StoreBranch selectedStore = new StoreBranch();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selection);
        init();
    }

    public void init() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics from the default display; popupInit below reads it, so this must run
        // first.
        wm.getDefaultDisplay().getMetrics(metrics);
        // storesListView is null until this call assigns it, so it has to precede setAdapter.
        storeListLayout = getInflateLayout(R.layout.storelistpopup);
        getStoresList.setStoreBranches(Utility.getStaticStoreData());
        storesListAdapter = new ShowStoresListAdapter(getStoresList.getStoreBranches(), this);
        storesListView.setAdapter(storesListAdapter);
        storesListAdapter.notifyDataSetChanged();
        pwindo = Utility.popupInit(storeListLayout, metrics);
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prentView, View selectedView, int position, long id) {
            }
        });
    }



    @SuppressLint("SetJavaScriptEnabled")
    public View getInflateLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(layout, null);
        storesListView = (ListView) layoutView.findViewById(R.id.storeListViewPopup);
        return layoutView;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Delay showing the popup until the activity window is attached
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Centred, shifted 10 pixels down from the middle.
                pwindo.showAtLocation(storeListLayout, Gravity.CENTER, 0, 10);
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // Drops the delayed show so the popup cannot appear after the activity has paused.
            handler.removeCallbacksAndMessages(null);
        }
        if (pwindo != null && pwindo.isShowing()) {
            pwindo.dismiss();
        }
        super.onPause();
    }
}
