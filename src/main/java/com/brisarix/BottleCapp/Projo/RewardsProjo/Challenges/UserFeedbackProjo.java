/*
 * Wraps the feedback reply: Gson reads the InsertUserFeedbackResult key into one
 * InsertUserFeedbackResult object, which stays null when the key is absent, so callers check it
 * before use.
 */
package com.brisarix.BottleCapp.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFeedbackProjo {

    @SerializedName("InsertUserFeedbackResult")
    @Expose
    private InsertUserFeedbackResult insertUserFeedbackResult;

    public InsertUserFeedbackResult getInsertUserFeedbackResult() {
        return insertUserFeedbackResult;
    }

    public void setInsertUserFeedbackResult(InsertUserFeedbackResult insertUserFeedbackResult) {
        this.insertUserFeedbackResult = insertUserFeedbackResult;
    }

}
