package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbcz;

public abstract class AdInspectorClosedListenerStub extends BinderStub implements com.google.android.gms.internal.ads.y {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only transaction code 1 is handled; returning false passes any other code on unhandled.
        if (i == 1) {
            o(ParcelHelper.readParcelable(parcel, zzbcz.CREATOR));
            // The reply records success only after o() returns, so an exception thrown by o()
            // never reaches this write.
            parcel2.writeNoException();
        } else {
            return false;
        }
        return true;
    }
}
