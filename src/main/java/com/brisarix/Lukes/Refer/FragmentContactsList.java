/*
 * Shows the device's phone contacts in a searchable list, lets the user pick some, opens an SMS
 * invite to them and reports the invite to the server. init queries the contacts provider and
 * starts LoadContact, which reads the cursor on a background thread into selectUsers, then
 * reorders it on the main thread and hands it to RecyclerAdapter. The select button joins the
 * picked numbers into toNumbers, shareUsingSms opens the SMS app with request code 100, and
 * onActivityResult then sends the invite request. The server reply arrives through
 * InsertUserInviteObserver in update, which shows any reward message and moves to FragmentRefer.
 */
package com.brisarix.Lukes.Refer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.FragmentHome;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.InsertUserInviteModel;
import com.brisarix.Lukes.Observer.InsertUserInviteObserver;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.InsertUserInviteResult;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.UserInviteProjo;
import com.brisarix.Lukes.Projo.RewardsProjo.InviteFriendsProjo;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragmentContactsList extends Fragment implements Observer {


    /**
     * Created only in LoadContact.onPostExecute; the search listener, update and
     * getUserInviteModel all reach it through this field.
     */
    RecyclerAdapter adapter;

    public List<InviteFriendsProjo> _data = new ArrayList<>();
    private InviteFriendsProjo inviteFriendsProjo;
    /**
     * Filled by LoadContact in the background, then replaced by the reordered list in
     * onPostExecute; the adapter gets that same list, so the select button reads the checked state
     * the adapter sets.
     */
    ArrayList<InviteFriendsProjo> selectUsers;

    /**
     * phones is opened in init and read to the end, then closed, by LoadContact.
     */
    Cursor phones, email;
    ContentResolver resolver;
    SearchView search;
    public Button selectContactBtn;
    List<InviteFriendsProjo> temp;
    View view;
    FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Comma-joined numbers of the selected contacts, each followed by a comma: picking 555 and 777
     * gives "555,777,". Used both as the SMS recipients and as ToWhom.
     */
    String toNumbers = "";
    /**
     * Sent as NumberOfContacts; shareUsingSms sets it from the number of entries in toNumbers.
     */
    String numContacts = "1";
    /**
     * Placed beneath FragmentRefer by replace_fragment_add once the invite reply arrives.
     */
    FragmentHome fragmentHome = new FragmentHome();
    /**
     * Set only when the user picks an app in inviteFriend's chooser.
     */
    String mediaSelected = "Unknown";
    boolean shareActionClicked = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.rewards_get_contactlist, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("ReferFriends", new Bundle());
        // setPageName edits the hosting activity's header views, addObserver registers before any
        // invite request can be sent, and init starts loading contacts.
        setPageName();
        addObserver();
        init();
        ((HomeActivity) getActivity()).showFooterBack();

        return view;
    }

    private void init() {

        // Stopped in LoadContact.onPostExecute once the list is on screen.
        Utility.startProgressDialog(getContext(), "Loading Contacts");
        selectUsers = new ArrayList<>();
        resolver = getActivity().getApplicationContext().getContentResolver();
        selectContactBtn = (Button) view.findViewById(R.id.selectContactBtn);

        // Returns one row per phone number, sorted by display name, so a contact with two numbers
        // shows up twice in the list.
        phones = getActivity().getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        LoadContact loadContact = new LoadContact();
        // Runs after the query so the background thread gets an open cursor; onPostExecute is
        // posted to the main thread, so the view setup below finishes before it runs.
        loadContact.execute();

        recyclerView = (RecyclerView) view.findViewById(R.id.contacts_list);
        recyclerView.setHasFixedSize(true);
        // The LinearLayoutManager and adapter that are actually used are attached in
        // LoadContact.onPostExecute.
        recyclerView.setLayoutManager(layoutManager);

        search = (SearchView) view.findViewById(R.id.searchView); // inititate a search view
        search.setQueryHint("Search by Name");
        search.setBackgroundColor(Color.parseColor("#ffffff"));
        // Expanding the view and then clearing focus shows the search field without opening the
        // keyboard.
        search.setIconified(false);
        search.clearFocus();
        try {
            // Reflection reaches SearchView's private close button: its click clears the query but
            // keeps the field expanded, then it is disabled and given a white image. If the field
            // is missing or access fails, the exception is swallowed and the default button stays.
            Field closeButtonField = SearchView.class.getDeclaredField("mCloseButton");
            closeButtonField.setAccessible(true);
            ImageView mSearchCloseButton = (ImageView) closeButtonField.get(search);
            mSearchCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setQuery("", false);
                    search.setIconified(false);
                }
            });
            if (mSearchCloseButton != null) {
                mSearchCloseButton.setEnabled(false);
                mSearchCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.white_img));
            }
        } catch (Exception ex) {
        }

        //  filter the contact list as the query changes
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        selectContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so earlier selections are not added twice; each selected
                // contact adds its number followed by a comma.
                toNumbers = "";
                for (int i = 0; i < selectUsers.size(); i++) {
                    InviteFriendsProjo inviteFriendsProjo = selectUsers.get(i);
                    if (inviteFriendsProjo.isSelected()) {
                        toNumbers += inviteFriendsProjo.getPhone().toString() + ",";
                    }
                }
                if (toNumbers != null) {
                    shareUsingSms(toNumbers);
                } else {
                    shareUsingSms("");
                }
            }
        });
    }

    /**
     * The contacts cursor opened in init is released by LoadContact once it has been read.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Paired with deleteObserver in onDestroy so the shared observable stops calling this
     * fragment.
     */
    private void addObserver() {
        InsertUserInviteObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        InsertUserInviteObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Sorts selectUsers in place by name, ignoring case, so "anna" and "Anna" compare as equal.
     */
    public void sortContacts() {
        Collections.sort(selectUsers, new Comparator<InviteFriendsProjo>() {
            @Override
            public int compare(InviteFriendsProjo s1, InviteFriendsProjo s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });
    }


    @Override
    public void update(Observable observable, Object data) {
        FragmentRefer fragmentRefer = new FragmentRefer();
        if (observable instanceof InsertUserInviteObserver) {
            // The reply is parsed from data's string form as UserInviteProjo JSON. A non-blank
            // reward message is shown and the adapter's ints are cleared; the screen changes
            // whether or not there is a message.
            UserInviteProjo userInviteProjo = new Gson().fromJson(data.toString(), UserInviteProjo.class);
            InsertUserInviteResult insertUserInviteResult = userInviteProjo.getInsertUserInviteResult();
            if (insertUserInviteResult.getRewardMessage().toString().trim().length() > 0) {
                Utility.showAlertDialog(getContext(), "", insertUserInviteResult.getRewardMessage(), 0, "OK", true, "");
                adapter.ints.clear();
            }
            replace_fragment_add(fragmentHome, fragmentRefer);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 100 matches the request made in shareUsingSms; the server call is made only when
        // that request returns RESULT_CANCELED.
        if(requestCode==100&&resultCode==Activity.RESULT_CANCELED){
            makeCallToInsertUserInvite("" + toNumbers);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void makeCallToInsertUserInvite(String toWhom) {
        // When offline, no request is sent and nothing is shown to the user.
        if (Utility.isNetworkConnected(getContext())) {
            InsertUserInviteModel insertUserInviteModel = getUserInviteModel(toWhom);
            APIManager.getSharedInstance().makeInsertUserInviteAPIRequest(getContext(), insertUserInviteModel);
        }
    }

    /**
     * StoreId and UserId come from AppConstant; ToWhom and NumberOfContacts come from the fields
     * set by the select button and shareUsingSms, and Media is always "SMS".
     */
    private InsertUserInviteModel getUserInviteModel(String towhom) {
        InsertUserInviteModel insertUserInviteModel = new InsertUserInviteModel();
        insertUserInviteModel.StoreId = AppConstant.StoreId;
        insertUserInviteModel.UserId = AppConstant.UserId;

        String count = String.valueOf(adapter.ints).trim();
        int indexLen = count.length();
        insertUserInviteModel.ToWhom = "" + toNumbers;
        insertUserInviteModel.NumberOfContacts = "" + numContacts;
        insertUserInviteModel.Media = "SMS";

        return insertUserInviteModel;
    }

    /**
     * Builds a plain-text share intent whose subject and body come from the store settings, then
     * lists the label of each app that can handle it. The user's choice pins the intent to that
     * app's package, so it opens directly.
     */
    private void inviteFriend() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = AppConstant.GetStoreSettingsProjo.getMessageForInvite() + " " + AppConstant.GetStoreSettingsProjo.getDownloadLink();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppConstant.GetStoreSettingsProjo.getSubjectForInvite());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        //=====To show list of sharing option for user===
        final List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(sharingIntent, 0);
        List<String> appNames = new ArrayList<String>();
        for (ResolveInfo info : activities) {
            appNames.add(info.loadLabel(getActivity().getPackageManager()).toString());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Invite using...");
        // The item index matches activities because appNames was built in the same order.
        builder.setItems(appNames.toArray(new CharSequence[appNames.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ResolveInfo info = activities.get(item);
                sharingIntent.setPackage(info.activityInfo.packageName);
                mediaSelected = info.activityInfo.packageName;
                startActivity(sharingIntent);
                shareActionClicked = true;
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hides the logo text in the activity header and shows the invite page title in its place.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_invite);
    }

    public void shareUsingSms(String numbers) {
        String appName = getResources().getString(R.string.app_name);
        String packageName = getContext().getPackageName();
        Uri sendSmsTo = Uri.parse("smsto:" + toNumbers);

        // split drops trailing empty strings, so "555,777," gives two entries and numContacts "2";
        // an empty toNumbers gives one empty entry, so the count is "1".
        String noOfCont[] = toNumbers.split(",");
        int numContact = noOfCont.length;
        if (noOfCont.length > 0) {
            numContacts = String.valueOf(noOfCont.length);
            Log.d("numContacts  1",""+numContacts);
        } else {
            numContacts = "1";
            Log.d("numContacts  2",""+numContacts);
        }

        // An ACTION_VIEW on an smsto: URI opens the SMS app addressed to every number, with the
        // invite message and download link filled in as the body.
        Intent intent = new Intent(Intent.ACTION_VIEW, sendSmsTo);
        intent.putExtra("sms_body", AppConstant.GetStoreSettingsProjo.getMessageForInvite() + " " + AppConstant.GetStoreSettingsProjo.getDownloadLink());
        startActivityForResult(intent, 100);

    }


    /**
     * doInBackground only reads the cursor; onPostExecute does all the list and view work on the
     * main thread.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {


            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                if (phones.getCount() == 0) {

                }
                while (phones.moveToNext()) {
                    // The contact ID is stored in the email slot of InviteFriendsProjo, and every
                    // row starts unchecked.
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    String email = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                    InviteFriendsProjo selectUser = new InviteFriendsProjo();
                    selectUser.setName(name);
                    selectUser.setPhone(phoneNumber);
                    selectUser.setEmail(id);
                    selectUser.setCheckedBox(false);
                    selectUsers.add(selectUser);
                    Log.d("Contact Info", new Gson().toJson(selectUser));
                }
                phones.close();
            } else {
                Log.e("Cursor close 1", "----------------");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // If the fragment has been detached by the time loading finishes, the list is not
            // built.
            if (getActivity() == null) {
                return;
            }
            LayoutInflater inflaters = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int withContacts = selectUsers.size();
            ArrayList<InviteFriendsProjo> separatedNames = new ArrayList<InviteFriendsProjo>();
            ArrayList<InviteFriendsProjo> separatedContacts = new ArrayList<InviteFriendsProjo>();

            // contacts with numeric or blank names are moved to the end of the list
            for (int k = 0; k < selectUsers.size(); k++) {
                InviteFriendsProjo finalResultsBean = selectUsers.get(k);
                // The pattern matches names made only of digits, with an optional decimal part,
                // such as "12345" or "3.5", but not "+1 555" or "Bob2". Within each group the
                // cursor's name order is kept.
                if (finalResultsBean.getName().matches("\\d+(?:\\.\\d+)?")) {
                    separatedNames.add(finalResultsBean);
                    Log.d("Removed Contact", new Gson().toJson(finalResultsBean));
                } else if (finalResultsBean.getName().trim().length() == 0) {
                    separatedNames.add(finalResultsBean);
                    Log.d("Removed Contact", new Gson().toJson(finalResultsBean));
                } else {
                    separatedContacts.add(finalResultsBean);
                }
            }
            separatedContacts.addAll(separatedNames);
            // The reordered list replaces selectUsers so that the adapter and the select button
            // work on the same objects.
            selectUsers = separatedContacts;

            adapter = new RecyclerAdapter(inflaters, selectUsers);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            Utility.stopProgressDialog();
            recyclerView.setAdapter(adapter);
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    /**
     * Does nothing if fragment_up is already visible; otherwise clears the whole back stack. Both
     * replaces run in one transaction, so the back-stack entry named after fragment_up's class
     * undoes them together.
     */
    public void replace_fragment_add(Fragment fragment_down, Fragment fragment_up) {

        if (!fragment_up.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            if (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment_down, fragment_down.getClass().getName());
            ft.addToBackStack(fragment_up.getClass().getName());
            ft.replace(R.id.frame_layout, fragment_up, fragment_up.getClass().getName());
            ft.commit();
        }
    }

}
