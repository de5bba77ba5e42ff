/*
 * Wraps a single string result. Its parcel methods write and read nothing, so GetTermsResult is
 * null in any copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TermConditionModel implements Parcelable {

    public String GetTermsResult;

    public TermConditionModel(){

    }

    /**
     * Reads no data, matching writeToParcel, which writes none, so the parcel is left untouched.
     */
    public TermConditionModel(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
