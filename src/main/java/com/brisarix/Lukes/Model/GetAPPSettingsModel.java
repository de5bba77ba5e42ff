/*
 * Holds store app settings returned for a store and user, all as strings: delivery and pickup
 * flags, the delivery time frame, tax rate, charges and limit, tip defaults, store time and
 * policy. Only StoreId crosses a Parcel, and every setting comes back null on a copy rebuilt
 * through CREATOR.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

 public class GetAPPSettingsModel implements Parcelable{
     public String IsDeliveryEnabled;
     public String IsPickupEnabled;
     public String StoreId;
     public String userid;
     public String TimeFrameForDelivery;
     public String IsTipsForDriver;
     public String DefTipType;
     public String DefTipPer;
     public String CurrentStoreTime;
     public String DeliveryTaxRate;
     public String StorePolicy;
     public String DeliveryCharges;
     public String DeliveryLimit;

     public GetAPPSettingsModel(){
         
     }

     public GetAPPSettingsModel(Parcel in) {
         StoreId=in.readString();
         
     }

     @Override
     public int describeContents() {
         return 0;
     }

     @Override
     public void writeToParcel(Parcel parcel, int i) {
         parcel.writeString(StoreId);
         

     }

     /**
      * Parcelable.Creator and the bare Creator name the same interface here, because the class
      * implements Parcelable.
      */
     public static final Parcelable.Creator<GetAPPSettingsModel> CREATOR = new Creator<GetAPPSettingsModel>() {
         public GetAPPSettingsModel createFromParcel(Parcel in) {
             return new GetAPPSettingsModel(in);
         }

         public GetAPPSettingsModel[] newArray(int size) {
             return new GetAPPSettingsModel[size];
         }
     };
}
