/*
 * Wraps a single InsertUserFeedbackResult under the JSON key of the same name, so Gson expects
 * that result nested one level inside an outer object. When the key is absent, the getter returns
 * null.
 */
package com.brisarix.Lukes.Projo.RewardsProjo.Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFeedbackProjo {

    @SerializedName("InsertUserFeedbackResult")
    @Expose
    private InsertUserFeedbackResult insertUserFeedbackResult;

    /**
     * 
     * @return
     *     The insertUserFeedbackResult
     */
    public InsertUserFeedbackResult getInsertUserFeedbackResult() {
        return insertUserFeedbackResult;
    }

    /**
     * 
     * @param insertUserFeedbackResult
     *     The InsertUserFeedbackResult
     */
    public void setInsertUserFeedbackResult(InsertUserFeedbackResult insertUserFeedbackResult) {
        this.insertUserFeedbackResult = insertUserFeedbackResult;
    }

}
