/*
 * Holds an email address and an IsExists reply value. Only EmailId crosses a Parcel, so IsExists
 * is null on a copy built through CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyEmailModel implements Parcelable {
  public String EmailId;
    /**
     * Kept as a String; this class only stores it and gives it no meaning.
     */
    public String IsExists;


    public VerifyEmailModel(Parcel in) {
        EmailId= in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(EmailId);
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

    public VerifyEmailModel() {

    }
}
