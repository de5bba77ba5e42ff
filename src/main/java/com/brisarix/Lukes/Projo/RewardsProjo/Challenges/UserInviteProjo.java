/*
 * Wraps an InsertUserInviteResult, with its InviteId, Status and ToWhom fields, under the JSON key
 * of the same name, so Gson reads it one level down. The getter returns null if that key is
 * missing.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInviteProjo {

    @SerializedName("InsertUserInviteResult")
    @Expose
    private InsertUserInviteResult insertUserInviteResult;

    /**
     * 
     * @return
     *     The insertUserInviteResult
     */
    public InsertUserInviteResult getInsertUserInviteResult() {
        return insertUserInviteResult;
    }

    /**
     * 
     * @param insertUserInviteResult
     *     The InsertUserInviteResult
     */
    public void setInsertUserInviteResult(InsertUserInviteResult insertUserInviteResult) {
        this.insertUserInviteResult = insertUserInviteResult;
    }
}
