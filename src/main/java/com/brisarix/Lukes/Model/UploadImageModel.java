/*
 * Holds an image value and an authentication id for an upload. Message, Authentication and Path
 * are held in memory only.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageModel implements Parcelable {
    public String UserImage,Message,Authentication, AuthenticationId,Path;

    public UploadImageModel(){
    }


    /**
     * Reads UserImage and then AuthenticationId, mirroring writeToParcel. The other three fields
     * stay null in a rebuilt copy.
     */
    public UploadImageModel(Parcel in) {
        UserImage = in.readString();
        AuthenticationId = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order that the Parcel constructor depends on.
        dest.writeString(UserImage);
        dest.writeString(AuthenticationId);
    }
}
