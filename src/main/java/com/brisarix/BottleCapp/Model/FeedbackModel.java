/*
 * Plain holder for four public feedback strings, with no parcel support.
 */
package com.brisarix.BottleCapp.Model;

public class FeedbackModel{
    public String UserId,StoreId,Feedback,Rating;
}
