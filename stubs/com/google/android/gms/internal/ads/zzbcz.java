// Stand-in for com.google.android.gms.internal.ads.zzbcz (ad SDK internals, not served by any registry here).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable sent with the ad inspector's closed event; the stand-in carries no fields.
 */
public final class zzbcz implements Parcelable {
    public static final Parcelable.Creator<zzbcz> CREATOR = new Parcelable.Creator<zzbcz>() {
        @Override
        public zzbcz createFromParcel(Parcel source) {
            return new zzbcz();
        }

        @Override
        public zzbcz[] newArray(int size) {
            return new zzbcz[size];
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
