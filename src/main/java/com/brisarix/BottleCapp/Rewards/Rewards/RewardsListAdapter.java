/*
 * Shows each reward product as a row with its description, point cost in US number format, image
 * and a redeem button that is enabled only for eligible products. Every bind reads an integer flag
 * from the application object into one shared field. The button's click handler reads that field
 * when tapped: when it equals 1 a modal sign-in prompt opens and can lead to the intro screen,
 * otherwise the row position and button label go to the fragment's listener.
 */
package com.brisarix.BottleCapp.Rewards.Rewards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.IntroScreen.IntroScreenActivity;
import com.brisarix.BottleCapp.Projo.RewardsProjo.Rewards.RewardProduct;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Rewards.RewardsActivity;
import com.brisarix.BottleCapp.Utility.Utility;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reward List Adapter for showing reward products
 */
public class RewardsListAdapter extends RecyclerView.Adapter<RewardsListAdapter.MyViewHolder> {
    /**
     * Used for shared preferences, the application object, building the dialog and starting the
     * intro screen, so it must be a context that can show an AlertDialog.
     */
    private Context context;
    /**
     * Held by reference, not copied; setChallengeArrayList swaps in a new list, and positions
     * given to onBindViewHolder index into whichever list is current.
     */
    private List<RewardProduct> rewardProductArrayList = new ArrayList<>();
    SharedPreferences sharedPreferences;
    Globalclass globalclass;
    /**
     * One value for the whole adapter, rewritten on every bind; a click handler reads it when
     * tapped, so it sees the value from the most recent bind of any row.
     */
    int isLoggedIn;
    private int profilePoints;
    RewardsActivity rewardsActivity;
    boolean redeemOpt = false;
    int reedemPos;
    /**
     * Receives the tapped row's position and the button's current label when the flag is not 1.
     */
    RewardsFragment.RewardSelectListener rewardSelectListener;

    /**
     * Looks up the row's child views once per inflated row so that rebinding a recycled row needs
     * no further findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View rowParentView;
        RelativeLayout relLayoutRewardProduct;
        TextView rewardProductDecription;
        TextView rewardProductPointsRequired;
        TextView morePointsRequired;
        Button btnRedeemPoints;
        ImageView rewardProductImg;
        RelativeLayout relLayoutDisable;

        public MyViewHolder(View itemView) {
            super(itemView);
            rowParentView = itemView;
            relLayoutRewardProduct = (RelativeLayout) itemView.findViewById(R.id.relLayoutRewardProduct);
            rewardProductDecription = (TextView) itemView.findViewById(R.id.rewardProductDecription);
            rewardProductPointsRequired = (TextView) itemView.findViewById(R.id.rewardProductPointsRequired);
            morePointsRequired = (TextView) itemView.findViewById(R.id.morePointsRequired);
            btnRedeemPoints = (Button) itemView.findViewById(R.id.btnRedeemPoints);
            rewardProductImg = (ImageView) itemView.findViewById(R.id.rewardProductImg);
            relLayoutDisable = (RelativeLayout) itemView.findViewById(R.id.relLayoutDisable);
        }
    }


    /**
     * Initilizing global variables
     */
    RewardsListAdapter(List<RewardProduct> rewardProductArrayList, Context context, RewardsFragment.RewardSelectListener rewardSelectListener) {
        this.rewardProductArrayList = rewardProductArrayList;
        this.context = context;
        this.rewardSelectListener = rewardSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rewards_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The position must lie within the current list, or get throws IndexOutOfBoundsException.
        final RewardProduct rewardProduct = rewardProductArrayList.get(position);
        holder.rewardProductDecription.setText(rewardProduct.getRewardDescription());
        holder.btnRedeemPoints.setText(rewardProduct.getButtonText());
        // The US format adds comma grouping: 12500 points shows as "12,500 pts".
        holder.rewardProductPointsRequired.setText(NumberFormat.getInstance(Locale.US).format(rewardProduct.getPointsRequired()) + " pts");
        sharedPreferences = context.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        sharedPreferences.getString(LocalData.SHARED_PREF_USER_POINTS, null);
        // The app's Application object must be a Globalclass, or this cast throws
        // ClassCastException.
        globalclass = (Globalclass) context.getApplicationContext();
        isLoggedIn = globalclass.getData();

        // When the flag is 1 the text view is not touched, so a recycled row keeps whatever text
        // it already had.
        if (isLoggedIn != 1) {
            holder.morePointsRequired.setText(rewardProduct.getEligibilityMessage());
        }

        // Both branches set the enabled state and alpha, because recycled rows carry over the
        // previous product's state; 45 out of 255 leaves a disabled button at about 18% opacity.
        if (!rewardProduct.getIsEligible()) {
            holder.btnRedeemPoints.setEnabled(false);
            holder.btnRedeemPoints.getBackground().setAlpha(45);
        } else {
            holder.btnRedeemPoints.setEnabled(true);
            holder.btnRedeemPoints.getBackground().setAlpha(255);
        }

        Utility.setImageFromImageLoader(rewardProduct.getRewardImage(), holder.rewardProductImg);
        // A new listener replaces the previous one on each bind, and it captures the position of
        // this bind.
        holder.btnRedeemPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn == 1) {
                    confirmNavigation();
                } else
                    rewardSelectListener.rewardSelectListener(position, holder.btnRedeemPoints.getText().toString());
            }
        });
    }

    /**
     * Get number of reward items present in List
     *
     * @return no of itemes
     */
    @Override
    public int getItemCount() {
        return rewardProductArrayList.size();
    }

    /**
     * Replacing the list and refreshing it
     *
     * @param rewardProductArrayList new list of reward products
     */
    public void setChallengeArrayList(List<RewardProduct> rewardProductArrayList) {
        // Redraws every row, because nothing tells RecyclerView which items changed.
        this.rewardProductArrayList = rewardProductArrayList;
        notifyDataSetChanged();
    }
    
    /**
     * Display confirm message while navigation
     */
    protected void confirmNavigation() {
        // The dialog cannot be cancelled, so only its two buttons close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

// set title
        alertDialogBuilder.setTitle("Confirm");

// set dialog message
        alertDialogBuilder
                .setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // The positive button leaves the dialog for the intro screen.
                                gotoLoginActivity();

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }

    private void gotoLoginActivity() {
        Intent i = new Intent(context, IntroScreenActivity.class);

        //Reuse an existing intro screen and clear the activities above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With CLEAR_TOP, SINGLE_TOP lets a running intro screen receive the intent rather than
        // being finished and recreated.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        

        context.startActivity(i);
    }
}
