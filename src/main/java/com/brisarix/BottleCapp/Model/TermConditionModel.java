/*
 * Holds the terms text in GetTermsResult. Nothing is written to or read from a Parcel, so a copy
 * made through CREATOR has GetTermsResult null.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TermConditionModel implements Parcelable {

    /**
     * Reads nothing from the Parcel, which matches writeToParcel writing nothing.
     */
    public TermConditionModel(Parcel in) {
    }
public String GetTermsResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TermConditionModel> CREATOR = new Creator<TermConditionModel>() {
        @Override
        public TermConditionModel createFromParcel(Parcel in) {
            return new TermConditionModel(in);
        }

        @Override
        public TermConditionModel[] newArray(int size) {
            return new TermConditionModel[size];
        }
    };

    public TermConditionModel() {
    }



}
