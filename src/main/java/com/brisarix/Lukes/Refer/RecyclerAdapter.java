/*
 * Shows contacts as rows with a name, a phone number and a selection tick, and lets the user
 * toggle selection and filter the list by name. It holds two lists: _data, the caller's list,
 * which is shown and changed in place by filter, and arraylist, a copy of all items taken at
 * construction that filter draws from. Selection is stored on the item objects themselves, and
 * both lists hold the same objects, so a selection survives filtering. Rows are never recycled and
 * each position has its own view type, so each position gets its own holder.
 */
package com.brisarix.Lukes.Refer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Projo.RewardsProjo.InviteFriendsProjo;
import com.brisarix.Lukes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    public List<InviteFriendsProjo> _data;
    View lastClickedRow;
    InviteFriendsProjo list;
    private LayoutInflater layoutInflater;
    private ArrayList<InviteFriendsProjo> arraylist;
    /**
     * Set by the last tap: true if that tap selected a row, false if it cleared one.
     */
    boolean checked = false;
    public List<DataHolder> filteredList;
    public final List<String> ints = new ArrayList<>();

    public RecyclerAdapter(LayoutInflater inf, List<InviteFriendsProjo> items) {
        this.layoutInflater = inf;
        this._data = items;
        this.arraylist = new ArrayList<InviteFriendsProjo>();
        this.arraylist.addAll(_data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.rewards_contactlist_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The shared list field is overwritten on every bind and only holds the most recently
        // bound item.
        list = _data.get(position);
        String name = list.getName();
        // Contacts whose name is only a number show no name
        if (name.matches("\\d+(?:\\.\\d+)?")) {
            holder.title.setText("");
        } else {
            holder.title.setText(name);
        }

        holder.phone.setText(list.getPhone());

        if (_data.get(position).isSelected()) {
            holder.selected_image.setVisibility(View.VISIBLE);
        } else {
            holder.selected_image.setVisibility(View.INVISIBLE);
        }

        holder.contact_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedRow = v;

                // The toggle reads the tick's visibility in the clicked layout rather than the
                // item's flag, then updates both so they stay in step.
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

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, phone;
        public ImageView selected_image;
        public LinearLayout contact_select_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Because holders are not recyclable, the click listener, which captures position at
            // bind time, stays attached to a single row.
            setIsRecyclable(false);

            title = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.no);
            selected_image = (ImageView) itemView.findViewById(R.id.selected_image);
            contact_select_layout = (LinearLayout) itemView.findViewById(R.id.contact_select_layout);


        }
    }

    // Filters the contacts by name
    public void filter(String charText) {
        // Lowercases with the default locale, the same as each name below, so matching ignores
        // case. For example "an" matches both "Ann" and "Dan".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing _data empties the caller's own list, so the caller sees the filtered result as
        // well.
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
     * Replaces only the source list used by filter; _data is unchanged, so the visible rows change
     * only on the next filter call.
     */
    public void refreshData(ArrayList<InviteFriendsProjo> data) {
        arraylist = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct view type, which together with
        // setIsRecyclable(false) stops row views being shared between positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
