/*
 * Shows the store's terms and conditions page. onCreate themes the header and status bar from the
 * AppConstant colours, logs an analytics event and, when online, requests the terms through
 * APIManager. The reply comes back through the shared TermObserver to update, which loads a fixed
 * page into the WebView when the returned terms text is non-empty. The observer registration is
 * removed in onDestroy. getAddress is a separate reverse-geocoding helper that the activity's own
 * methods do not call.
 */
package com.brisarix.BottleCapp.Login;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.TermConditionModel;
import com.brisarix.BottleCapp.Observer.TermObserver;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class TermsConditionActivity extends AppCompatActivity implements Observer {
    RelativeLayout headerLayout;
    FirebaseAnalytics mFirebaseAnalytics;
    StoreBranch selectedStore;
    WebView webview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.headerLayout = (RelativeLayout) findViewById(R.id.header);
        // View.setBackground exists only from API 16, so older devices take the deprecated
        // setBackgroundDrawable path.
        if (Build.VERSION.SDK_INT >= 16) {
            this.headerLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        } else {
            this.headerLayout.setBackgroundDrawable(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        }
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because the page_name TextView in the header serves as
        // the visible title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));
        this.headerLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        this.webview = (WebView) findViewById(R.id.terms_and_cond_web_view);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.mFirebaseAnalytics.logEvent("TermsAndConditions", new Bundle());
        ((TextView) findViewById(R.id.page_name)).setTextColor(AppConstant.mainTextColor_parsed);
        makeCallToTermAndConditionAPI();
        addObserver();
    }

    /**
     * Reverse-geocodes a fixed coordinate pair, asking for at most one result; getFromLocation
     * runs synchronously on the calling thread. The first address line is used, and the second
     * line is appended after ", " when getMaxAddressLineIndex is at least 1. For example, lines
     * "A" and "B" give "A, B". If there is no result, or the geocoder throws IOException, the
     * method returns the empty string built so far.
     */
    public String getAddress() {
        Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        List<Address> addresses;
        String address = "";
        try {
            addresses = geoCoder.getFromLocation(28.6139d, 77.209d, 1);
            if (addresses == null || addresses.size() <= 0) {
                return address;
            }
            address = addresses.get(0).getAddressLine(0);
            if (addresses.get(0).getMaxAddressLineIndex() >= 1) {
                address = address + ", " + addresses.get(0).getAddressLine(1);
            }
            if (addresses == null || addresses.size() < 2) {
                return address;
            }
            return address + ", " + addresses.get(0).getAddressLine(2);
        } catch (IOException e) {
            e.printStackTrace();
            return address;
        }
    }

    public void click_footer_back(View v) {
        onBackPressed();
    }

    private void addObserver() {
        TermObserver.getSharedInstance().addObserver(this);
    }

    protected void onDestroy() {
        deleteObserver();
        super.onDestroy();
    }

    public void deleteObserver() {
        TermObserver.getSharedInstance().deleteObserver(this);
    }

    private void makeCallToTermAndConditionAPI() {
        if (Utility.isNetworkConnected(this)) {
            // An empty TermConditionModel is sent, since the request needs no input; the terms
            // text is filled in by the reply.
            APIManager.getSharedInstance().makeTermAndConditionAPIRequest(this, new TermConditionModel());
        } else {
            Toast.makeText(getApplicationContext(), "Internet connection is required.", 1).show();
        }
    }

    public void update(Observable o, Object arg) {
        // A null argument means the request gave no terms, so the user gets a toast and the
        // WebView stays blank.
        if (arg == null) {
            Utility.ShowToast("Term & Condition not found.", getApplicationContext());
        } else if (o instanceof TermObserver) {
            TermConditionModel termConditionModel = (TermConditionModel) arg;
            // The returned text only decides whether to load the page; the WebView shows a fixed
            // URL, not the text from the reply.
            if (termConditionModel.GetTermsResult.length() > 0) {
                this.webview.loadUrl("http://www.shop-app.example/termsandconditions.html");
            }
        }
    }
}
