/*
 * Binds challenges to rows that show the title, the points with US grouping and an icon loaded
 * through Glide. Rows for ineligible challenges are drawn at half opacity and disabled.
 * setChallengeArrayList swaps the list and redraws all rows, and ChallengesFragment uses it when
 * new data arrives.
 */
package com.brisarix.BottleCapp.Rewards.Challenges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.BottleCapp.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.MyViewHolder> {

    private Context context;
    private List<Challenge> challengeArrayList = new ArrayList<>();

    /**
     * Package-private, so only code in this package, such as ChallengesFragment, can create it.
     */
    ChallengeListAdapter(List<Challenge> challengeList, Context context) {
        this.challengeArrayList = challengeList;
        this.context = context;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView challenge, challengePoints;
        ImageView challengeIcon;
        /**
         * The whole row view is kept so its background alpha and enabled state can be changed per
         * challenge.
         */
        View rowParentView;

        public MyViewHolder(View view) {
            super(view);
            rowParentView = view;
            challenge = (TextView) view.findViewById(R.id.challenge);
            challengePoints = (TextView) view.findViewById(R.id.challengePoints);
            challengeIcon = (ImageView) view.findViewById(R.id.challengeIcon);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reward_challenges_row, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Challenge challenge = challengeArrayList.get(position);

        holder.challenge.setText(challenge.getChallengeTitle());
        // 1500 points show as "1,500 pts".
        holder.challengePoints.setText(NumberFormat.getNumberInstance(Locale.US).format(challenge.getPoints()) + " pts");
        // Ineligible challenges are shown faded and disabled
        if (!challenge.getIsEligible()) {
            // The alpha 127 is about half of 255. Both branches set alpha and enabled state,
            // because a recycled row may carry the other state. The row layout must have a
            // background, or getBackground() returns null.
            holder.rowParentView.getBackground().setAlpha(127);
            holder.rowParentView.setEnabled(false);
        } else {
            holder.rowParentView.getBackground().setAlpha(255);
            holder.rowParentView.setEnabled(true);
        }
        // The icon is loaded on every bind, which replaces whatever a recycled row showed before.
        Glide.with(context).load(challenge.getChallengeIcon()).into(holder.challengeIcon);
    }

    @Override
    public int getItemCount() {
        return challengeArrayList.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setChallengeArrayList(List<Challenge> challengeArrayList) {
        this.challengeArrayList = challengeArrayList;
        this.notifyDataSetChanged();
    }
}
