/*
 * Carries a recognized bank card's details between Android components as a Parcelable.
 * writeToParcel flattens the fields, and the protected constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognizeBankCard implements Parcelable {
    public Integer authId;
    public String validDate;
    public String bankCardNumber;
    public String bankName;
    public String bankCardType;
    public String bankCode;


    public RecognizeBankCard() {
    }

    /**
     * The reads must match the order writeToParcel writes: five strings, then authId. Swapping any
     * two steps would put values into the wrong fields.
     */
    protected RecognizeBankCard(Parcel in) {
        validDate = in.readString();
        bankCardNumber = in.readString();
        bankName = in.readString();
        bankCardType = in.readString();
        bankCode = in.readString();
        authId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(validDate);
        dest.writeString(bankCardNumber);
        dest.writeString(bankName);
        dest.writeString(bankCardType);
        dest.writeString(bankCode);

        // writeValue, paired with readValue, lets a null authId come back as null instead of
        // failing when it is unboxed.
        dest.writeValue(authId);
        
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<RecognizeBankCard> CREATOR = new Creator<RecognizeBankCard>() {
        @Override
        public RecognizeBankCard createFromParcel(Parcel in) {
            return new RecognizeBankCard(in);
        }

        @Override
        public RecognizeBankCard[] newArray(int size) {
            return new RecognizeBankCard[size];
        }
    };

}
