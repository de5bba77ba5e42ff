/*
 * Pairs an image value with an authentication id, plus reply fields. UserImage and
 * AuthenticationId cross a Parcel, in that order on both sides. Message, Authentication and Path
 * come back null on a rebuilt copy.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageModel implements Parcelable {
  public String UserImage;
    public String AuthenticationId;
    public String Message;
    public String Authentication;
    public String Path;

    public UploadImageModel(Parcel in) {
        UserImage = in.readString();
        AuthenticationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(UserImage);
         dest.writeString(AuthenticationId);
    }

    public static final Creator<UploadImageModel> CREATOR = new Creator<UploadImageModel>() {
        @Override
        public UploadImageModel createFromParcel(Parcel in) {
            return new UploadImageModel(in);
        }

        @Override
        public UploadImageModel[] newArray(int size) {
            return new UploadImageModel[size];
        }
    };

    /**
     * Leaves every field null, for building a request by hand.
     */
    public UploadImageModel() {

    }
}
