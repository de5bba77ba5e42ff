/*
 * Holds a password-reset request's user name and store id, plus reply authentication and message
 * values. Only UserName crosses a Parcel; StoreId and the reply fields come back null on a copy
 * rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordModel implements Parcelable{

    public String UserName;
    public String StoreId;
    public String Authentication;
    public String Message;

    public ForgotPasswordModel(){

    }

    public ForgotPasswordModel(Parcel in) {
        UserName=in.readString();


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This single write is matched by the single read in the Parcel constructor.
        parcel.writeString(UserName);



    }

    public static final Creator<ForgotPasswordModel> CREATOR = new Creator<ForgotPasswordModel>() {
        public ForgotPasswordModel createFromParcel(Parcel in) {
            return new ForgotPasswordModel(in);
        }

        public ForgotPasswordModel[] newArray(int size) {
            return new ForgotPasswordModel[size];
        }
    };
}
