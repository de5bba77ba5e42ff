/*
 * A plain holder for a feedback text, a rating, and the store and user ids.
 */
package com.brisarix.Lukes.Model;

public class FeedbackModel {
    public String Feedback;
    public String StoreId;
    public String UserId;
    public String Rating;

    public FeedbackModel(){

    }
  }
