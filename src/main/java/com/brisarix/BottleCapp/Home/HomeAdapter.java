/*
 * Shows an array of titles as rows of a RecyclerView and reports the tapped row's position to an
 * OnRecyclerClickListener. Each row layout stores its position as a tag, and the adapter, acting
 * as the one click listener for all rows, reads that tag back in onClick.
 */
package com.brisarix.BottleCapp.Home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements View.OnClickListener{

    private String[] mNavTitles; // Titles shown in the rows
    private static final int TYPE_ITEM = 1;
    OnRecyclerClickListener onRecyclerClickListener;

    public HomeAdapter( String Titles[], OnRecyclerClickListener onRecyclerClickListener) {
        mNavTitles = Titles;
        this.onRecyclerClickListener=onRecyclerClickListener;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_menu_row_layout, parent, false); // Inflating the layout
        ViewHolder vhItem = new ViewHolder(v, viewType);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
        holder.textView.setText(mNavTitles[position]);
        holder.layout.setOnClickListener(this);
        // The tag is set again on every bind, so a recycled row reports its current position.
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
        // The tag holds an Integer, so toString() then parseInt gives back the bound position,
        // e.g. 2.
        int pos=Integer.parseInt(v.getTag().toString());
        onRecyclerClickListener.onItemClick(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout layout;
        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            layout  = (LinearLayout) itemView.findViewById(R.id.layout_menu);
            textView = (TextView) itemView.findViewById(R.id.rowText);
        }
    }

}
