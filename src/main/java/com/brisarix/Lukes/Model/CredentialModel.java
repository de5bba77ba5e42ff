/*
 * Holds store payment-gateway settings as strings: a login id, a transaction key, a customer
 * profile id, and flags for gateway enablement, live mode and pay-at-store. Only StoreId crosses a
 * Parcel, and every other field comes back null on a copy rebuilt through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialModel implements Parcelable{
    public String StoreId;
    public String UserId;
    public String AppLoginId;
    public String AppTransactionKey;
    public String CustomerProfileId;
    public String IsEnablePaymentGateWay;
    public String IsLive;
    public String Payatstore;


    public CredentialModel(){

    }
    public CredentialModel(Parcel in) {
        StoreId  =in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StoreId);

    }

    public static final Creator<CredentialModel> CREATOR = new Creator<CredentialModel>() {
        public CredentialModel createFromParcel(Parcel in) {
            return new CredentialModel(in);
        }

        public CredentialModel[] newArray(int size) {
            return new CredentialModel[size];
        }
    };
}
