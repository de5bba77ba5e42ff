/*
 * Binds leaderboard entries to rows that show the name, the points grouped with US separators, the
 * rank and a circle-cropped avatar. The adapter holds the caller's list by reference.
 * setLBListArrayList swaps in a new list but does not notify, so the caller must call
 * notifyDataSetChanged itself for the rows to redraw.
 */
package com.brisarix.BottleCapp.Rewards.Activity.LeadBoard;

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
import com.brisarix.BottleCapp.Projo.RewardsProjo.Activity.LeadBoard.LBList;
import com.brisarix.BottleCapp.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LeadBoardListAdapter extends RecyclerView.Adapter<LeadBoardListAdapter.MyViewHolder> {

    private Context context;
    private List<LBList> lbListArrayList = new ArrayList<>();

    public LeadBoardListAdapter(List<LBList> list, Context context) {
        this.lbListArrayList = list;
        this.context = context;
    }

   /**
    * Looks up the four views of leadboard_row once per holder, so binding a recycled row reuses
    * them.
    */
   public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt, pointsTxt, rankTxt;
        ImageView profileImg;

        public MyViewHolder(View view) {
            super(view);
            profileImg = (ImageView) view.findViewById(R.id.userImgProfilePic);
            nameTxt = (TextView) view.findViewById(R.id.nameTxt);
            pointsTxt = (TextView) view.findViewById(R.id.pointsTxt);
            rankTxt = (TextView) view.findViewById(R.id.rankTxt);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leadboard_row, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LBList lbList = lbListArrayList.get(position);

        holder.nameTxt.setText(lbList.getName());
        // US grouping gives 12345 as "12,345 pts" whatever the device locale is.
        holder.pointsTxt.setText(NumberFormat.getInstance(Locale.US).format(lbList.getPoints()) + " pts");
        // A rank of 3 shows as "Rank 3".
        holder.rankTxt.setText("Rank " + lbList.getRank());
        Log.d("Ranking  --> ",""+lbList.getRank());

        // getUserImage() must not be null. An empty URL clears the avatar instead of loading.
        if (lbList.getUserImage().trim().length() > 0) {
            Glide.with(context).load(lbList.getUserImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImg);
        } else {
            // The pending load is cleared and the drawable removed, so a recycled row does not
            // keep the previous user's picture.
            Glide.with(context).clear(holder.profileImg);
            holder.profileImg.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return lbListArrayList.size();
    }

    /**
     * Only the reference changes; no notify call is made here.
     */
    public void setLBListArrayList(List<LBList> usersPointArrayList) {
        this.lbListArrayList = usersPointArrayList;
    }
}
