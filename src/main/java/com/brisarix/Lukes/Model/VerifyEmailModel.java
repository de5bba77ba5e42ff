/*
 * Holds an email to check and the IsExists answer for it. Only EmailId is parceled, so IsExists is
 * null in any copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyEmailModel implements Parcelable {

    public String IsExists,EmailId;

    public VerifyEmailModel(){

    }

    /**
     * Reads the single string that writeToParcel writes. Adding a parceled field needs matching
     * read and write calls in the same position.
     */
    public VerifyEmailModel(Parcel in) {
        EmailId = in.readString();
    }

    public static final Creator<VerifyEmailModel> CREATOR = new Creator<VerifyEmailModel>() {
        @Override
        public VerifyEmailModel createFromParcel(Parcel in) {
            return new VerifyEmailModel(in);
        }

        @Override
        public VerifyEmailModel[] newArray(int size) {
            return new VerifyEmailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmailId);
    }
}
