/*
 * Shows the terms-and-conditions screen. onCreate themes the header and status bar from
 * AppConstant colours, logs an analytics event, sends a terms request through APIManager and then
 * subscribes to the shared TermObserver until onDestroy. When update gets a model whose
 * GetTermsResult is non-empty, it loads a fixed page into the WebView rather than displaying the
 * returned text. getAddress is a separate reverse-geocoding helper that turns one coordinate pair
 * into a single comma-joined string.
 */
package com.brisarix.Lukes.Login;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.TermConditionModel;
import com.brisarix.Lukes.Observer.TermObserver;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class TermsConditionActivity extends AppCompatActivity implements Observer {

    WebView webview;
    FirebaseAnalytics mFirebaseAnalytics;
    StoreBranch selectedStore;
    RelativeLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        headerLayout = (RelativeLayout) findViewById(R.id.header);

        // setBackground needs API 16 (Jelly Bean); older devices use the deprecated
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            headerLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        else
            headerLayout.setBackgroundDrawable(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        // The toolbar becomes the action bar, and its title is hidden so the header's own
        // page_name label is the visible title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Utility.setStatusBarColor(this, Color.parseColor(AppConstant.themeColor));
        headerLayout.setBackground(Utility.setDrawable(this, R.drawable.header, AppConstant.themeColor));
        webview = (WebView) findViewById(R.id.terms_and_cond_web_view);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("TermsAndConditions", new Bundle());
        TextView page_name = (TextView) findViewById(R.id.page_name);
        page_name.setTextColor(AppConstant.mainTextColor_parsed);

        makeCallToTermAndConditionAPI();

        addObserver();

    }

    public String getAddress() {
        Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        String address = "";
        try {
            // Only one result is requested for this fixed coordinate pair.
            List<Address> addresses = geoCoder.getFromLocation(28.6139,
                    77.209, 1);
            if (addresses != null && addresses.size() > 0) {
                address += addresses.get(0).getAddressLine(0);
                if (addresses.get(0).getMaxAddressLineIndex() >= 1)
                    address += ", " + addresses.get(0).getAddressLine(1);
                if (addresses != null && addresses.size() >= 2)
                    address += ", " + addresses.get(0).getAddressLine(2);
            }
        } catch (IOException e) {
            // The failure is only logged; the method still returns what it had built so far, which
            // here is "".
            e.printStackTrace();
        }
        return address;
    }


    public void click_footer_back(View view) {
        onBackPressed();
    }

    private void addObserver() {
        TermObserver.getSharedInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        deleteObserver();
        super.onDestroy();
    }

    public void deleteObserver() {
        TermObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * With no connection the user gets a toast, no request is sent and the WebView stays empty.
     */
    private void makeCallToTermAndConditionAPI() {

        if (!Utility.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            // The request carries a freshly created model with no fields set here.
            TermConditionModel termConditionModel = new TermConditionModel();
            APIManager.getSharedInstance().makeTermAndConditionAPIRequest(this, termConditionModel);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // A null result means the lookup failed; the user sees a toast and the WebView is left
        // untouched.
        if(o==null)
        {
            Utility.ShowToast("Term & Condition not found.",getApplicationContext());
            return;
        }

        if (observable instanceof TermObserver) {


            TermConditionModel termConditionModel = (TermConditionModel) o;
            String GetTermsResult = termConditionModel.GetTermsResult;
            // The returned text only decides whether to load the page; an empty string leaves the
            // view blank.
            if (GetTermsResult.length() > 0) {
                webview.loadUrl("http://www.vendor.example/termsandconditions.html");
            }
        }
    }


}
