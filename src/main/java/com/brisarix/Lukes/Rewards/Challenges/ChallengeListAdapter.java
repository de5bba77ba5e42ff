/*
 * Shows reward challenges as rows with a title, comma-grouped points and an icon loaded by Glide.
 * Rows for challenges the user is not eligible for are dimmed to half opacity and disabled.
 * ChallengesFragment decides separately whether a tap opens the challenge. setChallengeArrayList
 * swaps the list and refreshes all rows.
 */
package com.brisarix.Lukes.Rewards.Challenges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.Lukes.Projo.RewardsProjo.Challenges.Challenge;
import com.brisarix.Lukes.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.MyViewHolder> {

    private List<Challenge> challengeArrayList = new ArrayList<Challenge>();
    private Context context;

    ChallengeListAdapter(List<Challenge> challengeList, Context context) {
        this.challengeArrayList = challengeList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_challenges_row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Challenge challengeItem = challengeArrayList.get(position);
        holder.challenge.setText(challengeItem.getChallengeTitle());
        // getNumberInstance with Locale.US groups digits the same way on every device: 1500 points
        // becomes "1,500 pts".
        holder.challengePoints.setText(NumberFormat.getNumberInstance(Locale.US).format(challengeItem.getPoints()) + " pts");
        // Both branches set the alpha and the enabled state because rows are recycled and would
        // otherwise keep the previous challenge's look; 127 of 255 is about half opacity. The
        // row's root view must have a background drawable.
        if (!challengeItem.getIsEligible()) {
            holder.rowParentView.getBackground().setAlpha(127);
            holder.rowParentView.setEnabled(false);
        } else {
            holder.rowParentView.getBackground().setAlpha(255);
            holder.rowParentView.setEnabled(true);
        }
        Glide.with(context).load(challengeItem.getChallengeIcon()).into(holder.challengeIcon);


    }

    @Override
    public int getItemCount() {
        return challengeArrayList.size();
    }


    public void setChallengeArrayList(List<Challenge> challengeArrayList) {
        this.challengeArrayList = challengeArrayList;
        notifyDataSetChanged();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView challenge, challengePoints;
        ImageView challengeIcon;
        View rowParentView;

        public MyViewHolder(View view) {
            super(view);
            // The root view is kept so the bind step can fade and disable the whole row.
            rowParentView = view;
            challenge = (TextView) view.findViewById(R.id.challenge);
            challengePoints = (TextView) view.findViewById(R.id.challengePoints);
            challengeIcon = (ImageView) view.findViewById(R.id.challengeIcon);
        }
    }
}
