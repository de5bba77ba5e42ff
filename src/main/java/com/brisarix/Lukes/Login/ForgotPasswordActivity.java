/*
 * Lets a user request a password-reset email for the address they type. Tapping submit logs an
 * analytics event, copies the field into user_name, validates it, and if it passes sends a model
 * built from user_name and the store id through the shared APIManager. The reply arrives later
 * through the shared ForgotObserver, which the activity joins in onCreate and leaves in onDestroy,
 * and update turns it into a toast. user_name is state shared by the click handler,
 * checkvalidation and getForgotStatus, so it must be set before either of the latter two runs.
 */
package com.brisarix.Lukes.Login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ForgotPasswordModel;
import com.brisarix.Lukes.Observer.ForgotObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class ForgotPasswordActivity extends AppCompatActivity implements Observer {
    EditText email_id;
    /**
     * Holds the text captured on the most recent submit tap; null until the first tap.
     */
    String user_name;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setDrawable(this, R.drawable.icon_email, AppConstant.iconColor);
        setContentView(R.layout.activity_forgot_password);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Registered before the submit listener exists, so the activity is already listening when
        // any request can be sent.
        addObserver();

        email_id = (EditText) findViewById(R.id.email_id);
        email_id.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        email_id.setHintTextColor(getResources().getColor(R.color.ash_opacity));

        Button submit = (Button) findViewById(R.id.submit);
        submit.setBackgroundDrawable(Utility.setXmlDrawable(this, R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        submit.setTextColor(AppConstant.mainTextColor_parsed);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("FORGOTPASSWORD",new Bundle());
                // Read once here so that validation and the request model both see the same value.
                user_name = email_id.getText().toString();
                if (checkvalidation()) {
                    makeCallToForgotPasswordAPI();
                    // The keyboard is hidden only after a valid submit; an invalid entry leaves it
                    // open alongside the error toast.
                    Utility.HideKeyboard(ForgotPasswordActivity.this);
                }
            }
        });

    }

    /**
     * Stops at the first failing rule and shows one toast: empty text first, then format via
     * Utility.isValidEmail. For example, "" gives "Email required!" and "abc" gives the
     * invalid-email message. It relies on user_name being non-null, which the click handler
     * guarantees.
     */
    public boolean checkvalidation() {

        boolean ret = true;

        if (user_name.length() <= 0) {

            Utility.ShowToast("Email required!", this);
            ret = false;
        } else if (!(Utility.isValidEmail(user_name))) {

            Utility.ShowToast("Please enter a valid Email id!", this);
            ret = false;
        }

        return ret;

    }


    public void click_footer_back(View view) {
        onBackPressed();
    }

    private void addObserver() {
        ForgotObserver.getSharedInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Leaving the shared singleton stops update from reaching a destroyed activity and keeps
        // the singleton from holding on to it.
        deleteObserver();
        super.onDestroy();
    }

    public void deleteObserver() {
        ForgotObserver.getSharedInstance().deleteObserver(this);
    }

    private void makeCallToForgotPasswordAPI() {

        // Without connectivity no request is made, so update is never called for this tap.
        if (!Utility.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            ForgotPasswordModel forgot_password_model = getForgotStatus();
            APIManager.getSharedInstance().makeForgotAPIRequest(this, forgot_password_model);
        }
    }

    /**
     * Copies the global AppConstant.StoreId, so that value is taken at request time rather than
     * when the activity was created.
     */
    private ForgotPasswordModel getForgotStatus() {
        ForgotPasswordModel forgot_password_model = new ForgotPasswordModel();
        forgot_password_model.UserName = user_name;
        forgot_password_model.StoreId = AppConstant.StoreId;
        return forgot_password_model;
    }


    @Override
    public void update(Observable o, Object arg) {

        // A null result counts as a failed call and is shown as a retry toast before any type
        // check.
        if(arg==null)
        {
            Utility.ShowToast("Try Again.",getApplicationContext());
            return;
        }

        if (o instanceof ForgotObserver) {

            ForgotPasswordModel forgotPasswordModel = (ForgotPasswordModel) arg;

            // Only an exact match of this literal counts as success; comparing literal-first keeps
            // a null Message from throwing. Any other non-null message is shown as sent, and a
            // null Message shows nothing.
            if ("Sucess".equals(forgotPasswordModel.Message)) {
                Utility.ShowToast("Password reset email has been sent.",getApplicationContext());
            } else if(forgotPasswordModel.Message!=null){
                Utility.ShowToast("" + forgotPasswordModel.Message, getApplicationContext());
            }
        }
    }
}
