/*
 * Binder stub registered under the IOnAdInspectorClosedListener descriptor. The first transaction
 * code reads a zzbcz parcelable, passes it to o, and then writes a no-exception reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbcz;

public abstract class AdInspectorClosedListenerStub extends BinderStub implements com.google.android.gms.internal.ads.y {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only FIRST_CALL_TRANSACTION is handled; returning false passes any other code on
        // unhandled.
        if (code == FIRST_CALL_TRANSACTION) {
            // If o throws, writeNoException is skipped, because it only runs after o returns.
            o(ParcelHelper.readParcelable(data, zzbcz.CREATOR));
            reply.writeNoException();
        } else {
            return false;
        }
        return true;
    }
}
