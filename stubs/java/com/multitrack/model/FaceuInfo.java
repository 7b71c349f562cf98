// Stands in for the video SDK's FaceuInfo: the beauty settings a camera screen returns under
// intent_key_faceu.
package com.multitrack.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceuInfo implements Parcelable {
    public float beauty;
    public float whiten;

    @Override
    public String toString() {
        return "FaceuInfo{beauty=" + beauty + ", whiten=" + whiten + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(beauty);
        dest.writeFloat(whiten);
    }

    public static final Creator<FaceuInfo> CREATOR = new Creator<FaceuInfo>() {
        @Override
        public FaceuInfo createFromParcel(Parcel in) {
            FaceuInfo info = new FaceuInfo();
            info.beauty = in.readFloat();
            info.whiten = in.readFloat();
            return info;
        }

        @Override
        public FaceuInfo[] newArray(int size) {
            return new FaceuInfo[size];
        }
    };
}
