/*
 * Lists the apps that can receive a plain-text share of the invite and opens the one the user
 * picks. The share text comes from AppConstant.GetStoreSettingsProjo, which FragmentRefer fills
 * when referral info arrives. Tapping a row pins the shared intent to that app's package and
 * starts it with request code 300. A cancelled result with that code is then reported to the
 * server as a "Share" invite.
 */
package com.brisarix.BottleCapp.Refer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.InsertUserInviteModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;

import java.util.Collections;
import java.util.List;

public class ShareActivity extends Activity {

    AbsListView absListView;
    List<ResolveInfo> launchables;
    MyArrayAdapter adapter = null;
    /**
     * One intent is shared by every row; each tap sets its package again before it is sent.
     */
    Intent main;
    String mediaSelected = "Unknown";
    /**
     * Set after a share activity is started; mediaSelected holds the package name of the app
     * picked last.
     */
    boolean shareActionClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);

        absListView = (AbsListView)findViewById(R.id.listView1);

        PackageManager pm =getPackageManager();

        main=new Intent(Intent.ACTION_SEND);

        main.setType("text/plain");

        main.putExtra(Intent.EXTRA_SUBJECT, AppConstant.GetStoreSettingsProjo.getSubjectForInvite());
        // The message and link are separated by a space here, unlike the newline used for email.
        main.putExtra(Intent.EXTRA_TEXT,AppConstant.GetStoreSettingsProjo.getMessageForInvite()+" "+AppConstant.GetStoreSettingsProjo.getDownloadLink());

        launchables=pm.queryIntentActivities(main, 0);

        // Facebook is left out of the share targets
        for (int i = 0; i < launchables.size(); i++){
            if (launchables.get(i).loadLabel(getPackageManager()).toString().equalsIgnoreCase("facebook")){
                launchables.remove(i);
                // After a removal the next entry moves into index i, so stepping back keeps it
                // from being skipped. For example, with [A, Facebook, facebook, B], both Facebook
                // entries are removed.
                i--;
            }
        }

        // Sorting happens after filtering, so the list is in label order and row positions match
        // launchables.
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(pm));
        adapter=new MyArrayAdapter(pm, launchables);
        absListView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is counted only for request code 300 with RESULT_CANCELED; any other code or
        // result is passed on without a report.
        if (requestCode == 300
                && resultCode == RESULT_CANCELED) {
            makeCallToInsertUserInvite("Unknown", "Share");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void makeCallToInsertUserInvite(String toWhom, String media) {
        if (Utility.isNetworkConnected(getApplication())) {
            InsertUserInviteModel insertUserInviteModel = getUserInviteModel(toWhom, media);
            Log.d("makeCallToInsert", "onActivityResult   " + toWhom);
            APIManager.getSharedInstance().makeInsertUserInviteAPIRequest(this, insertUserInviteModel);
        }
    }
    /**
     * Builds the same request as FragmentRefer: one contact for the current store and user, with a
     * null argument turned into the text "null".
     */
    private InsertUserInviteModel getUserInviteModel(String towhom, String media) {
        InsertUserInviteModel insertUserInviteModel = new InsertUserInviteModel();
        insertUserInviteModel.StoreId = AppConstant.StoreId;
        insertUserInviteModel.UserId = AppConstant.UserId;
        insertUserInviteModel.NumberOfContacts = "1";
        insertUserInviteModel.ToWhom = "" + towhom;
        insertUserInviteModel.Media = "" + media;
        return insertUserInviteModel;
    }

    private class MyArrayAdapter extends ArrayAdapter<ResolveInfo> {
        private PackageManager pm=null;

        MyArrayAdapter(PackageManager pm, List<ResolveInfo> apps) {
            super(ShareActivity.this, R.layout.activity_apps_list_row, apps);
            this.pm = pm;
        }

        @Override
        public View getView(final int position, View convertView,ViewGroup parent) {

            // A recycled row is reused as it is, and bindView resets its label, icon and click
            // handler for the new position.
            if (convertView == null) {
                convertView = newView(parent);
            }
            bindView(position, convertView);

            return (convertView);
        }

        private View newView(ViewGroup parent) {
            return (getLayoutInflater().inflate(R.layout.activity_apps_list_row,parent,false));
        }

        private void bindView(int position, View row) {
            TextView label=(TextView)row.findViewById(R.id.label);
            ImageView icon=(ImageView)row.findViewById(R.id.icon);

            label.setText(getItem(position).loadLabel(pm));
            icon.setImageDrawable(getItem(position).loadIcon(pm));
            LinearLayout shareItem = (LinearLayout) row.findViewById(R.id.shareItem);
            shareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // launchables is the list the adapter was built on, so position names the same
                    // app shown in the row.
                    ResolveInfo info = launchables.get(position);
                    main.setPackage(info.activityInfo.packageName);
                    Log.d("PackageName",""+info.activityInfo.packageName);
                    mediaSelected = info.activityInfo.packageName;
                    startActivityForResult(Intent.createChooser(main, "Share..."), 300);
                    shareActionClicked = true;
                }
            });
        }
    }
}
