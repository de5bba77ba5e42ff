/*
 * Shows each category title in upper case with an icon in a RecyclerView, sizing the rows so that
 * together they fill the parent's height. The adapter registers itself as the click listener on
 * each row's layout, keeps the row's position in the view tag, and passes that position to the
 * supplied OnRecyclerClickListener when the row is clicked.
 */
package com.brisarix.Lukes.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.Lukes.Home.OnRecyclerClickListener;
import com.brisarix.Lukes.R;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryMenuAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The only view type returned, so every row shares one layout.
     */
    private static final int TYPE_ITEM = 1;
    private String[] labelNamesList;
    private int[] labelIcons;
    private Context mContext;
    OnRecyclerClickListener onRecyclerClickListener;

    public CategoryMenuAdapter(Context context, String[] Titles, OnRecyclerClickListener onRecyclerClickListener, int[] labelIcons) {
        labelNamesList = Titles;
        this.labelIcons = labelIcons;
        mContext = context;
        this.onRecyclerClickListener = onRecyclerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Each row takes an equal share of the parent's height
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_search_options, null);
        // Integer division of the measured parent height by the title count, e.g. 610 px over 4
        // titles gives 152 px per row; the parent must already be measured for this to be
        // non-zero.
        int height = parent.getMeasuredHeight() / labelNamesList.length;
        int width = parent.getMeasuredWidth();
        rowView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new ViewHolder(rowView, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.labelName.setText(labelNamesList[position].toUpperCase());
        // The icon array may be shorter than the title array; positions past its end get the
        // fallback drawable, e.g. 5 titles with 3 icons use it for positions 3 and 4.
        if (position < labelIcons.length) {
            holder.labelIcon.setImageDrawable(mContext.getResources().getDrawable(labelIcons[position]));
        } else {
            holder.labelIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_category_icon));
        }

        holder.labelLayout.setOnClickListener(this);
        // The tag carries the position that onClick reads back, and rebinding refreshes it when a
        // view is recycled for another row.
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
        // Unboxes the Integer tag set in onBindViewHolder.
        int pos = (int) v.getTag();
        onRecyclerClickListener.onItemClick(pos);
    }

    /**
     * This class will represents the item view to bind
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout labelLayout;
        ImageView labelIcon;
        TextView labelName;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            labelLayout = (RelativeLayout) itemView.findViewById(R.id.labelLayout);
            labelIcon = (ImageView) itemView.findViewById(R.id.label_icon);
            labelName = (TextView) itemView.findViewById(R.id.label_name);
        }
    }
}
