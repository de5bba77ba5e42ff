/*
 * Lets a user ask for a password reset email. Tapping submit reads the typed address and validates
 * it; when a network connection is present, it asks the shared APIManager to send a request built
 * from that address and AppConstant.StoreId. The reply arrives later through the shared
 * ForgotObserver, which calls update with a ForgotPasswordModel or null. The activity registers
 * with that observable in onCreate and unregisters in onDestroy, so a finished screen stops
 * receiving replies.
 */
package com.brisarix.BottleCapp.Login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.ForgotPasswordModel;
import com.brisarix.BottleCapp.Observer.ForgotObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class ForgotPasswordActivity extends AppCompatActivity implements Observer {
    EditText email_id;
    FirebaseAnalytics mFirebaseAnalytics;
    String user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setDrawable(this, R.drawable.icon_email, AppConstant.iconColor);
        setContentView(R.layout.activity_forgot_password);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Registration happens here, before the submit button can send a request, so no reply
        // arrives while the activity is unregistered.
        addObserver();
        this.email_id = (EditText) findViewById(R.id.email_id);
        this.email_id.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        this.email_id.setHintTextColor(getResources().getColor(R.color.ash_opacity));
        Button button = (Button) findViewById(R.id.submit);
        button.setBackgroundDrawable(Utility.setXmlDrawable(this, R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        button.setTextColor(AppConstant.mainTextColor_parsed);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The event is logged before validation, so every tap is counted, including taps
                // whose input is then rejected.
                ForgotPasswordActivity.this.mFirebaseAnalytics.logEvent("FORGOTPASSWORD", new Bundle());
                // The text is stored in a field because both checkvalidation and getForgotStatus
                // read it from there rather than from the EditText.
                ForgotPasswordActivity.this.user_name = ForgotPasswordActivity.this.email_id.getText().toString();
                if (ForgotPasswordActivity.this.checkvalidation()) {
                    ForgotPasswordActivity.this.makeCallToForgotPasswordAPI();
                    // The keyboard is hidden only after valid input, so on a validation error it
                    // stays open for the user to correct the address.
                    Utility.HideKeyboard(ForgotPasswordActivity.this);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so each tap shows at most one toast: an
     * empty string gives "Email required!", and only a non-empty value reaches
     * Utility.isValidEmail.
     */
    public boolean checkvalidation() {
        boolean ret = true;
        if (this.user_name.length() <= 0) {
            Utility.ShowToast("Email required!", this);
            ret = false;
        } else if (!Utility.isValidEmail(this.user_name)) {
            Utility.ShowToast("Please enter a valid Email id!", this);
            ret = false;
        }
        return ret;
    }

    public void click_footer_back(View v) {
        onBackPressed();
    }

    /**
     * Unregistering before the superclass teardown means the shared observable no longer holds or
     * notifies this activity once it is destroyed.
     */
    protected void onDestroy() {
        deleteObserver();
        super.onDestroy();
    }

    private void addObserver() {
        ForgotObserver.getSharedInstance().addObserver(this);
    }

    public void deleteObserver() {
        ForgotObserver.getSharedInstance().deleteObserver(this);
    }

    private void makeCallToForgotPasswordAPI() {
        // Without a connection no request is made, and a toast with duration 1 (Toast.LENGTH_LONG)
        // is shown instead.
        if (Utility.isNetworkConnected(this)) {
            APIManager.getSharedInstance().makeForgotAPIRequest(this, getForgotStatus());
        } else {
            Toast.makeText(getApplicationContext(), "Internet connection is required.", 1).show();
        }
    }

    private ForgotPasswordModel getForgotStatus() {
        ForgotPasswordModel absenceStatusModel = new ForgotPasswordModel();
        absenceStatusModel.UserName = this.user_name;
        absenceStatusModel.StoreId = AppConstant.StoreId;
        return absenceStatusModel;
    }

    public void update(Observable o, Object arg) {
        // A null argument is treated as a failed request and only prompts the user to retry.
        if (arg == null) {
            Utility.ShowToast("Try Again.", getApplicationContext());
        } else if (o instanceof ForgotObserver) {
            ForgotPasswordModel model = (ForgotPasswordModel) arg;
            // Only the exact text "Sucess" shows the fixed confirmation; any other non-null
            // message is shown as sent, and a null message shows nothing.
            if ("Sucess".equals(model.Message)) {
                Utility.ShowToast("Password reset email has been sent.", getApplicationContext());
            } else if (model.Message != null) {
                Utility.ShowToast("" + model.Message, getApplicationContext());
            }
        }
    }
}
