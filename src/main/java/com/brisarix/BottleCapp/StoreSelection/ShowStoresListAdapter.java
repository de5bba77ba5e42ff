/*
 * Adapts a list of store branches to a ListView: each row shows a branch's location, centered, and
 * a check mark when the branch's id matches the store saved as JSON in shared preferences. A
 * Filter narrows the list to branches whose store name starts with the typed text, ignoring case.
 * Publishing a filter result replaces the adapter's list and redraws the view. getFilter takes the
 * list to search, so callers pass the full list each time to filter from scratch rather than from
 * the last result.
 */
package com.brisarix.BottleCapp.StoreSelection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ShowStoresListAdapter extends BaseAdapter {

    Context context;
    /**
     * Both the rows and the filter read this list. The constructor, getFilter and each published
     * filter result replace it by reference; none of them copy it.
     */
    List<StoreBranch> stores = new ArrayList<>();
    LayoutInflater layoutInflater;
    StoreBranchHolder bankHolder;
    StoreBranchNameFilter bankNameFilter;
    StoreBranch selectedStore;
    private SharedPreferences sharedPres;
    String PrevStoreDetails;

    public ShowStoresListAdapter(List<StoreBranch> stores, Context context) {
        this.stores = stores;
        this.context = context;

    }

    public
    @Override
    int getCount() {
        return stores.size();
    }

    public
    @Override
    StoreBranch getItem(int position) {
        return stores.get(position);
    }

    public
    @Override
    long getItemId(int position) {
        return 0;
    }

    public
    @SuppressLint({"ResourceAsColor", "ViewHolder"})
    @Override
    View getView(final int position, View convertView, ViewGroup parent) {
        // Preferences and the saved selection are read again for every row, so a selection saved
        // elsewhere shows on the next redraw without resetting the adapter.
        sharedPres = context.getSharedPreferences(LocalData.SHARED_PREF, 0);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call, so no check mark or click state carries over from
        // a row shown earlier.
        convertView = layoutInflater.inflate(R.layout.bank, parent, false);
        Utility.setDrawable(context, R.drawable.check_mark,AppConstant.themeColor);
        bankHolder = new StoreBranchHolder();
        RelativeLayout relSingleTextView = (RelativeLayout) convertView.findViewById(R.id.relSingleTextView);
        bankHolder.txtStoreBranchName = (TextView) convertView.findViewById(R.id.txtBankName);
        bankHolder.selectedImgStat = (ImageView) convertView.findViewById(R.id.imgSelectedStatus);
        StoreBranch bank = stores.get(position);
        String StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        // Gson returns null when nothing is saved, and the test below catches that before any
        // field is read.
        selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
        if (selectedStore != null && StoreDetails != null && !TextUtils.isEmpty(StoreDetails)) {
            // Whatever type getStoreId returns, both ids become trimmed strings (12 becomes "12")
            // and are compared ignoring case.
            String currentid = (selectedStore.getStoreId() + "").trim().toString();
            String rowStoreId = (bank.getStoreId() + "").trim().toString();
            if (currentid.equalsIgnoreCase(rowStoreId)) {
                bankHolder.selectedImgStat.setVisibility(View.VISIBLE);
                relSingleTextView.setClickable(false);
            }
        }
        bankHolder.txtStoreBranchName.setText(bank.getLocation());
        bankHolder.txtStoreBranchName.setGravity(Gravity.CENTER);
        return convertView;
    }

    private class StoreBranchHolder {
        TextView txtStoreBranchName;
        ImageView selectedImgStat;
    }

    /**
     * The filter object is created once and reused; only the source list changes per call.
     */
    public Filter getFilter(List<StoreBranch> BankList) {
        if (bankNameFilter == null) {
            bankNameFilter = new StoreBranchNameFilter();
        }
        stores = BankList;
        return bankNameFilter;
    }

    @SuppressLint("DefaultLocale")
    private class StoreBranchNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // must do all the filter here

            if (constraint != null && constraint.length() != 0) {

                List<StoreBranch> nPlanetList = new ArrayList<StoreBranch>();
                for (StoreBranch p : stores) {
                    // Both sides are upper-cased before the prefix test, so "ma" keeps "Main St"
                    // but drops "Old Main".
                    if (p.getStoreName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                        nPlanetList.add(p);
                    }
                }

                results.values = nPlanetList;
                results.count = nPlanetList.size();
            } else {
                // Null or empty text hands back the current source list itself, which restores
                // every row when getFilter was given the full list.
                results.values = stores;
                results.count = stores.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread, so
            // the list is swapped here just before the refresh.
            stores = (List<StoreBranch>) results.values;
            // refresh the list with filtered data
            notifyDataSetChanged();
        }
    }
}
