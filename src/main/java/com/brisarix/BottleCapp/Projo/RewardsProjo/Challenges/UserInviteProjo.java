/*
 * Wraps the invite reply: Gson reads the InsertUserInviteResult key into one
 * InsertUserInviteResult, which stays null if the key is missing, so check it before reading the
 * invite fields.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInviteProjo {

    @SerializedName("InsertUserInviteResult")
    @Expose
    private InsertUserInviteResult insertUserInviteResult;

    public InsertUserInviteResult getInsertUserInviteResult() {
        return insertUserInviteResult;
    }

    public void setInsertUserInviteResult(InsertUserInviteResult insertUserInviteResult) {
        this.insertUserInviteResult = insertUserInviteResult;
    }

}
