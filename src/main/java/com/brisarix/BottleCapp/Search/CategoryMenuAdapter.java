/*
 * Feeds a RecyclerView with one row per label, stretching each row so that together they fill the
 * parent's measured height. Each row shows the upper-cased label with its icon. Taps are reported
 * as the row's position. The adapter itself is the click listener for every row: the position
 * travels in the row layout's tag and is handed to the OnRecyclerClickListener given at
 * construction.
 */
package com.brisarix.BottleCapp.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Home.OnRecyclerClickListener;
import com.brisarix.BottleCapp.R;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryMenuAdapter.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_ITEM = 1;

    private String[] labelNamesList;
    private int[] labelIcons;
    private Context mContext;
    /**
     * Receives the position of the tapped row from onClick.
     */
    OnRecyclerClickListener onRecyclerClickListener;

    public CategoryMenuAdapter(Context context, String[] Titles, OnRecyclerClickListener onRecyclerClickListener, int[] labelIcons) {

        this.labelNamesList = Titles;
        this.labelIcons = labelIcons;
        this.mContext = context;
        this.onRecyclerClickListener = onRecyclerClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_search_options, null);
        // Rows share the parent's measured height evenly. For example, a 600 px parent with 4
        // labels gives 150 px rows, so the parent must already be measured when rows are created.
        int height = parent.getMeasuredHeight()/labelNamesList.length;
        int width = parent.getMeasuredWidth();
        rowView.setLayoutParams(new RecyclerView.LayoutParams(width,height));

        ViewHolder vhItem = new ViewHolder(rowView, viewType);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.labelName.setText(labelNamesList[position].toUpperCase());

        // Labels may outnumber icons. Positions past the end of labelIcons get the
        // unknown-category drawable instead of indexing out of range.
        if(position<labelIcons.length){
            holder.labelIcon.setImageDrawable(mContext.getResources().getDrawable(labelIcons[position]));
        }else {
            holder.labelIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_category_icon));
        }
        // The tag is set on every bind because holders are recycled, so onClick reads the position
        // of the label shown now, not the one first bound.
        holder.labelLayout.setOnClickListener(this);
        holder.labelLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return labelNamesList.length;
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
    @Override
    public void onClick(View v) {
        // Reads back the position stored by onBindViewHolder.
        int pos = (int) v.getTag();
        onRecyclerClickListener.onItemClick(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout labelLayout;
        ImageView labelIcon;
        TextView labelName;
        public ViewHolder(View itemView, int ViewType) {

            super(itemView);
            labelLayout =  itemView.findViewById(R.id.labelLayout);
            labelIcon =  itemView.findViewById(R.id.label_icon);
            labelName =  itemView.findViewById(R.id.label_name);
        }
    }
}
