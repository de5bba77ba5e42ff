/*
 * Shows a RecyclerView list of title strings, one home_menu_row_layout row each, and reports taps
 * to an OnRecyclerClickListener by row position. The adapter itself is the click listener for
 * every row: onBindViewHolder stores the position as the row layout's tag, and onClick reads it
 * back. Only one view type is used.
 */
package com.brisarix.Lukes.Home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.Lukes.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements View.OnClickListener {


    private String mNavTitles[];

    OnRecyclerClickListener onRecyclerClickListener;

    private static final int TYPE_ITEM = 1;

    public HomeAdapter(String Titles[], OnRecyclerClickListener onRecyclerClickListener) {
        mNavTitles = Titles;
        this.onRecyclerClickListener = onRecyclerClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_menu_row_layout, parent, false);
        return new ViewHolder(v, viewType);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textView.setText(mNavTitles[position]);
        holder.layout.setOnClickListener(this);
        // One shared listener serves all rows, so the bound position travels in the tag.
        holder.layout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mNavTitles.length;
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;

    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the latest bind, an index into mNavTitles; the listener
        // given to the constructor must not be null.
        int pos = (int) v.getTag();
        onRecyclerClickListener.onItemClick(pos);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout layout;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_menu);
            textView = (TextView) itemView.findViewById(R.id.rowText);
        }
    }
}
