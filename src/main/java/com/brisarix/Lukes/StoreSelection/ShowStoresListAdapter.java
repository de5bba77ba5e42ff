/*
 * Backs a list of store branches: each row shows the branch location centred. The row whose store
 * id matches the store saved as JSON in shared preferences gets a visible check mark and is made
 * non-clickable. The saved selection is read again on every getView call rather than kept.
 * Filtering goes through getFilter, which first replaces the list. StoreBranchNameFilter then
 * keeps stores whose names start with the typed text and writes them back into the same stores
 * field, so getCount, getItem and getView afterwards see only the matches.
 */
package com.brisarix.Lukes.StoreSelection;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ShowStoresListAdapter extends BaseAdapter {

    Context context;
    StoreBranchHolder storeBranchHolder;
    LayoutInflater layoutInflater;
    /**
     * Rows are drawn from this list. The constructor, getFilter and publishResults all replace it,
     * so a second filter run without a fresh getFilter call searches only within the previous
     * matches.
     */
    List<StoreBranch> stores = new ArrayList<>();
    StoreBranchNameFilter storeNameFilter;
    String PrevStoreDetails;
    StoreBranch selectedStore;
    private SharedPreferences sharedPres;

    public ShowStoresListAdapter(List<StoreBranch> storeBranches, Context context) {
        this.stores = storeBranches;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public StoreBranch getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"ResourceAsColor", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        sharedPres = context.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so the check mark and clickability set below start
        // from the layout each time and need no reset for rows that are not selected.
        convertView = layoutInflater.inflate(R.layout.bank, parent, false);
        Utility.setDrawable(context, R.drawable.check_mark, AppConstant.themeColor);
        storeBranchHolder = new StoreBranchHolder();
        RelativeLayout relSingleTextView = (RelativeLayout) convertView.findViewById(R.id.relSingleTextView);
        storeBranchHolder.txtStoreBranchName = (TextView) convertView.findViewById(R.id.txtBankName);
        storeBranchHolder.selectedImgStat = (ImageView) convertView.findViewById(R.id.imgSelectedStatus);
        final StoreBranch bank = stores.get(position);
        // Null when nothing has been saved; Gson returns null for null input, and the check below
        // covers that case.
        String StoreDetails = sharedPres.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
        selectedStore = new Gson().fromJson(StoreDetails, StoreBranch.class);
        if (selectedStore != null && StoreDetails != null && !TextUtils.isEmpty(StoreDetails)) {
            // Both ids become trimmed strings by concatenation, whatever type getStoreId returns,
            // and are compared case-insensitively. For example, a saved id 12 and a row id " 12 "
            // both become "12" and match.
            String currentid = ("" + selectedStore.getStoreId()).trim().toString();
            String rowStoreId = ("" + bank.getStoreId()).trim().toString();

            // Mark the currently selected store and make its row non-clickable
            if (currentid.equalsIgnoreCase(rowStoreId)) {
                storeBranchHolder.selectedImgStat.setVisibility(View.VISIBLE);
                relSingleTextView.setClickable(false);
            }
        }
        storeBranchHolder.txtStoreBranchName.setText(bank.getLocation());
        storeBranchHolder.txtStoreBranchName.setGravity(Gravity.CENTER);
        return convertView;
    }

    /**
     * Points the adapter at storeBranches before returning the filter, so the next filter() runs over
     * that list; one filter instance is created and then reused.
     */
    public Filter getFilter(List<StoreBranch> storeBranches) {
        if (storeNameFilter == null) {
            storeNameFilter = new StoreBranchNameFilter();
        }
        this.stores = storeBranches;
        return storeNameFilter;
    }

    /**
     * Built fresh in each getView call and never attached to the row, so it only groups the two
     * views for that call.
     */
    private class StoreBranchHolder {
        TextView txtStoreBranchName;
        ImageView selectedImgStat;

    }

    @SuppressLint("DefaultLocale")
    private class StoreBranchNameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // A null or empty constraint returns the current list object itself, not a copy.
            if (constraint != null && constraint.length() != 0) {
                List<StoreBranch> matchingStores = new ArrayList<>();
                for (StoreBranch p : stores) {
                    // A prefix test on the store name after upper-casing both sides: "ma" keeps
                    // "Main St" but not "Old Main". Rows display getLocation, not the name, so the
                    // shown text need not start with what was typed.
                    if (p.getStoreName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                        matchingStores.add(p);
                    }
                }
                results.values = matchingStores;
                results.count = matchingStores.size();
            } else {
                results.values = stores;
                results.count = stores.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            stores = (List<StoreBranch>) results.values; // has the filtered values
            notifyDataSetChanged();  // notifies the data with new filtered values
        }
    }
}
