/*
 * Lists reward products in a RecyclerView, one rewards_row per RewardProduct. Each row gets the
 * description, the button label, the points with US digit grouping and the product image, and its
 * redeem button is enabled only for eligible products. Each bind reads Globalclass.getData(), and
 * when that is not 1 the row shows the product's eligibility message. A redeem tap opens a
 * non-cancelable sign-in dialog when the value is 1; otherwise it passes the row position and
 * button text to the RewardSelectListener. setChallengeArrayList swaps the whole list and rebinds
 * every row.
 */
package com.brisarix.Lukes.Rewards.Rewards;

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

import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Global.Globalclass;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.brisarix.Lukes.Projo.RewardsProjo.Rewards.RewardProduct;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Rewards.RewardsActivity;
import com.brisarix.Lukes.Utility.Utility;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for rewards product list
 */

public class RewardsListAdapter extends RecyclerView.Adapter<RewardsListAdapter.MyViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder and by getItemCount; the constructor and
     * setChallengeArrayList store the caller's list reference as is.
     */
    private List<RewardProduct> rewardProductArrayList = new ArrayList<>();
    private Context context;
    /**
     * Receives the position and current button label of a redeem tap when the login value is not
     * 1.
     */
    RewardsFragment.RewardSelectListener rewardSelectListener;
    private int profilePoints;
    int reedemPos;
    boolean redeemOpt = false;
    RewardsActivity rewardsActivity;
    SharedPreferences sharedPreferences;
    Globalclass globalclass;
    /**
     * One field shared by all rows: each bind overwrites it with Globalclass.getData(), and the
     * click handlers read it at tap time, so they see the value from the most recent bind.
     */
    int isLoggedIn;


    /**
     * @param rewardProductArrayList array list containing rewards product.
     */
    RewardsListAdapter(List<RewardProduct> rewardProductArrayList, Context mContext, RewardsFragment.RewardSelectListener rewardSelectListener) {
        this.rewardProductArrayList = rewardProductArrayList;
        this.context = mContext;
        this.rewardSelectListener = rewardSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself; the
        // parent is still passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.rewards_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RewardProduct rewardProduct = rewardProductArrayList.get(position);
        holder.rewardProductDecription.setText((rewardProduct.getRewardDescription()));
        holder.btnRedeemPoints.setText(rewardProduct.getButtonText());
        // Example: 12500 points becomes "12,500 pts"; Locale.US fixes the comma grouping whatever
        // the device locale.
        holder.rewardProductPointsRequired.setText(NumberFormat.getInstance(Locale.US).format(rewardProduct.getPointsRequired()) + " pts");
        sharedPreferences = context.getSharedPreferences(LocalData.SHARED_PREF,
                Context.MODE_PRIVATE);
        sharedPreferences.getString(LocalData.SHARED_PREF_USER_POINTS, null);
        // The application context must be the app's Globalclass instance, or this cast throws
        // ClassCastException.
        globalclass = (Globalclass) context.getApplicationContext();
        isLoggedIn = globalclass.getData();
        // The eligibility message is written only when getData() is not 1; otherwise the TextView
        // keeps the text it already had.
        if(isLoggedIn!=1){
            holder.morePointsRequired.setText(rewardProduct.getEligibilityMessage());
        }
        // Both branches set the enabled state and background alpha because holders are reused for
        // other products; 45 of 255 dims an ineligible button, and 255 restores it.
        if (!rewardProduct.getIsEligible()) {
            holder.btnRedeemPoints.setEnabled(false);
            holder.btnRedeemPoints.getBackground().setAlpha(45);
        } else {
            holder.btnRedeemPoints.setEnabled(true);
            holder.btnRedeemPoints.getBackground().setAlpha(255);
        }
        Utility.setImageFromImageLoader(rewardProduct.getRewardImage(), holder.rewardProductImg);
        // A new listener is attached on each bind and captures this bind's position and holder.
        holder.btnRedeemPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoggedIn==1){
                    confirmNavigation();
                } else{
                    rewardSelectListener.rewardSelectListener(position, holder.btnRedeemPoints.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardProductArrayList.size();
    }

    /**
     * Wrapper for all of the child views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rewardProductDecription, rewardProductPointsRequired, morePointsRequired;
        ImageView rewardProductImg;
        Button btnRedeemPoints;
        RelativeLayout relLayoutRewardProduct, relLayoutDisable;
        View rowParentView;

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
     *
     * @param dataList list of product
     * set data to adapter
     */
    public void setChallengeArrayList(List<RewardProduct> dataList) {
        // Replaces the reference and rebinds every row; no per-item change notifications are sent.
        rewardProductArrayList = dataList;
        notifyDataSetChanged();
    }


    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so it ends
     * only through SignIn/SignUp, which calls gotoLoginActivity, or through Cancel.
     */
    protected void confirmNavigation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("In order to proceed further please Sign in or Sign Up for the app")
                .setCancelable(false)
                .setPositiveButton("SignIn/SignUp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        gotoLoginActivity();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void gotoLoginActivity() {
        Intent i = new Intent(context, IntroScreenActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if IntroScreenActivity is already in the task, the
        // activities above it are finished and that instance receives the intent in onNewIntent
        // instead of being recreated.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }
}
