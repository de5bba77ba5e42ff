/*
 * Adapter for a selectable contact list with a name filter. _data is the list shown on screen, and
 * arraylist is a full copy taken when the adapter is built. filter rebuilds _data from that copy.
 * Each row's tick mark mirrors the item's selected flag, and tapping a row flips both.
 */
package com.brisarix.BottleCapp.Refer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Projo.RewardsProjo.InviteFriendsProjo;
import com.brisarix.BottleCapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    public final List<String> ints = new ArrayList<String>();
    /**
     * This is the caller's own list, not a copy, so the changes filter makes to it are seen by the
     * caller too.
     */
    public List<InviteFriendsProjo> _data;
    private LayoutInflater layoutInflater;
    public List<DataHolder> filteredList;
    View vv;
    boolean checked = false;
    InviteFriendsProjo list;
    /**
     * The full source list that filter draws from; it is separate from _data so that clearing
     * _data loses nothing.
     */
    private ArrayList<InviteFriendsProjo> arraylist;

    public RecyclerAdapter(LayoutInflater layoutInflater, List<InviteFriendsProjo> items) {
        this.layoutInflater = layoutInflater;
        this._data = items;
        this.arraylist = new ArrayList<InviteFriendsProjo>();
        this.arraylist.addAll(_data);
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = layoutInflater.inflate(R.layout.rewards_contactlist_row, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        list = _data.get(position);
        String name = list.getName();
        // Names that are only a number are shown blank
        if (name.matches("\\d+(?:\\.\\d+)?")) {
            holder.title.setText("");
        } else {
            holder.title.setText(name);
        }
        holder.phone.setText(list.getPhone());

        // The selected flag on the item decides the tick, so a rebound row shows the right state.
        if (_data.get(position).isSelected()) {
            holder.selected_image.setVisibility(View.VISIBLE);
        } else {
            holder.selected_image.setVisibility(View.INVISIBLE);
        }
        // The click handler uses the position captured at bind time. It toggles based on the
        // tick's current visibility and writes the new state back to the item. It also records the
        // clicked view and last state in vv and checked.
        holder.contact_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv = v;
                if (v.findViewById(R.id.selected_image).getVisibility() == View.VISIBLE) {
                    v.findViewById(R.id.selected_image).setVisibility(View.INVISIBLE);
                    _data.get(position).setSelected(false);
                    checked = false;
                } else {
                    v.findViewById(R.id.selected_image).setVisibility(View.VISIBLE);
                    _data.get(position).setSelected(true);
                    checked = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return _data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so rows are not swapped between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Matches are case-insensitive substrings of the name in the default locale. For example, "an"
     * keeps "Anna" and "Dan". Empty text restores every item from arraylist.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        _data.clear();
        if (charText.length() == 0) {
            _data.addAll(arraylist);
        } else {
            for (InviteFriendsProjo wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the source for later filtering is replaced; _data and the rows on screen stay the same
     * until filter runs again.
     */
    public void refreshData(ArrayList<InviteFriendsProjo> data) {
        this.arraylist = data;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, phone;
        public ImageView selected_image;
        public LinearLayout contact_select_layout;

        public ViewHolder(View v) {

            super(v);
            // Rows are never recycled, so each holder keeps the click handler bound to its own
            // position.
            setIsRecyclable(false);
            title = (TextView) v.findViewById(R.id.name);
            phone = (TextView) v.findViewById(R.id.no);
            selected_image = (ImageView) v.findViewById(R.id.selected_image);
            contact_select_layout = (LinearLayout) v.findViewById(R.id.contact_select_layout);

        }

    }


}
