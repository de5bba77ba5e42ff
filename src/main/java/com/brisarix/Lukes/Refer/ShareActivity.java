/*
 * Lists the apps that can take a plain-text share of the invite and records a share invite when
 * the chooser returns. onCreate builds an ACTION_SEND intent from the subject, message and
 * download link stored in AppConstant's shared settings, which FragmentRefer fills from its
 * referral info reply. It then queries matching activities, drops those labelled facebook, sorts
 * the rest by display name and shows them through MyArrayAdapter. Tapping a row limits the shared
 * intent to that app's package and opens a chooser with request code 300. A cancelled result then
 * sends an insert-invite request.
 */
package com.brisarix.Lukes.Refer;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.InsertUserInviteModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;

import java.util.Collections;
import java.util.List;

public class ShareActivity extends Activity {
    /**
     * The single share intent that is queried for targets and later launched; each tap changes its
     * package.
     */
    Intent main;
    AbsListView absListView;

    List<ResolveInfo> launchables;
    MyArrayAdapter adapter = null;
    String mediaSelected = "Unknown";
    boolean shareActionClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);

        absListView = (AbsListView) findViewById(R.id.listView1);
        PackageManager pm = getPackageManager();

        main = new Intent(Intent.ACTION_SEND);
        main.setType("text/plain");
        main.putExtra(Intent.EXTRA_SUBJECT, AppConstant.GetStoreSettingsProjo.getSubjectForInvite());

        // Unlike the email body, which uses a newline, the message and download link are joined
        // here with one space.
        main.putExtra(Intent.EXTRA_TEXT,AppConstant.GetStoreSettingsProjo.getMessageForInvite()+" "+ AppConstant.GetStoreSettingsProjo.getDownloadLink());
        // Flags 0 returns every activity that handles this text/plain ACTION_SEND intent.
        launchables = pm.queryIntentActivities(main, 0);

        for (int i = 0; i < launchables.size(); i++) {
            // Matches on the visible app label ignoring case, so "Facebook" and "FACEBOOK" are
            // both removed.
            if (launchables.get(i).loadLabel(getPackageManager()).toString().equalsIgnoreCase("facebook")) {
                launchables.remove(i);
            }
        }

        // DisplayNameComparator orders the targets by their labels loaded from the package
        // manager.
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(pm));
        adapter = new ShareActivity.MyArrayAdapter(pm, launchables);

        absListView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Share apps usually report RESULT_CANCELED even after sharing
        if ((requestCode == 300) && resultCode == RESULT_CANCELED) {
            // The result arrives here because this activity started the chooser. The invite is
            // recorded with unknown recipient and media "Share".
            makeCallToInsertUserInvite("Unknown", "Share");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void makeCallToInsertUserInvite(String toWhom, String media) {
        if (Utility.isNetworkConnected(getApplication())) {
            final InsertUserInviteModel insertUserInviteModel = getUserInviteModel(toWhom, media);

            Log.d("makeCallToInsert", "onActivityResult   " + toWhom);
            APIManager.getSharedInstance().makeInsertUserInviteAPIRequest(ShareActivity.this, insertUserInviteModel);
        }
    }

    /**
     * NumberOfContacts is always "1", and prefixing with "" turns a null argument into the string
     * "null".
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

    /**
     * Reuses convertView when the list passes one in, and otherwise inflates a new row, so the
     * label, icon and click listener are bound again on every getView.
     */
    private class MyArrayAdapter extends ArrayAdapter<ResolveInfo> {
        private PackageManager pm = null;

        MyArrayAdapter(PackageManager pm, List<ResolveInfo> apps) {
            super(ShareActivity.this, R.layout.activity_apps_list_row, apps);
            this.pm = pm;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = newView(parent);
            }

            bindView(position, convertView);

            return (convertView);
        }

        private View newView(ViewGroup parent) {
            return (getLayoutInflater().inflate(R.layout.activity_apps_list_row, parent, false));
        }

        private void bindView(final int position, View row) {
            TextView label = (TextView) row.findViewById(R.id.label);

            ImageView icon = (ImageView) row.findViewById(R.id.icon);
            // The label and icon are loaded from the package manager on each bind and are not
            // cached.
            label.setText(getItem(position).loadLabel(pm));
            icon.setImageDrawable(getItem(position).loadIcon(pm));
            LinearLayout shareItem = (LinearLayout) row.findViewById(R.id.shareItem);
            shareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from launchables, the same list the adapter was built on, so position
                    // refers to the same entry that was bound.
                    ResolveInfo info = launchables.get(position);
                    // setPackage stays on the shared intent, so the chooser offers only this app,
                    // and the next tap replaces the package.
                    main.setPackage(info.activityInfo.packageName);

                    Log.d("PackageName", info.activityInfo.packageName + "");
                    mediaSelected = info.activityInfo.packageName;

                    // Request code 300 is matched in onActivityResult to record the share.
                    startActivityForResult(Intent.createChooser(main, "Share..."), 300);
                    shareActionClicked = true;
                }
            });
        }
    }
}
