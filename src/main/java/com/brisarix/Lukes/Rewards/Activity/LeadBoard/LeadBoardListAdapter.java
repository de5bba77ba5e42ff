/*
 * Binds leaderboard entries to rows that show a name, comma-grouped points, a rank and a circular
 * profile picture. The list is held by reference and read directly on every bind and count.
 */
package com.brisarix.Lukes.Rewards.Activity.LeadBoard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brisarix.Lukes.Projo.RewardsProjo.Activity.LeadBoard.LBList;
import com.brisarix.Lukes.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LeadBoardListAdapter extends RecyclerView.Adapter<LeadBoardListAdapter.MyViewHolder> {

    private List<LBList> lbListArrayList = new ArrayList<LBList>();
    private Context context;

    public LeadBoardListAdapter(List<LBList> lbListList, Context context) {
        this.lbListArrayList = lbListList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leadboard_row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LBList lbList = lbListArrayList.get(position);
        holder.nameTxt.setText(lbList.getName());
        // Locale.US fixes the digit grouping whatever the device settings: 12345 points shows as
        // "12,345 pts".
        holder.pointsTxt.setText(NumberFormat.getInstance(Locale.US).format(lbList.getPoints()) + " pts");

        // A rank of 3 reads "Rank 3"; each bind also logs the rank at debug level.
        holder.rankTxt.setText("Rank " + lbList.getRank());
        Log.d("Ranking  --> ", lbList.getRank() + "");
        // getUserImage() must be non-null. When blank, the image view is cleared.
        if (lbList.getUserImage().trim().length() > 0) {
            Glide.with(context)
                    .load(lbList.getUserImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImg);
        } else {
            Glide.with(context).clear(holder.profileImg);
        }
    }

    @Override
    public int getItemCount() {
        return lbListArrayList.size();
    }


    /**
     * Replaces the backing list without any notify call, so the visible rows stay stale until the
     * caller calls notifyDataSetChanged.
     */
    public void setLBListArrayList(List<LBList> usersPointArrayList) {
        this.lbListArrayList = usersPointArrayList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt, rankTxt, pointsTxt;
        ImageView profileImg;

        /**
         * Looks up the row's views once per inflated row, so later binds only set values.
         */
        public MyViewHolder(View view) {
            super(view);
            profileImg = (ImageView) view.findViewById(R.id.userImgProfilePic);

            nameTxt = (TextView) view.findViewById(R.id.nameTxt);
            pointsTxt = (TextView) view.findViewById(R.id.pointsTxt);
            rankTxt = (TextView) view.findViewById(R.id.rankTxt);
        }
    }

}
