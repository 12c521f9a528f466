/*
 * Forwards a zzbdn payload. Type 0 relays a new dispatcher to a ModelHolder's target, and every
 * other type delivers the payload to a PayloadReceiver.
 */
package unnamed;

public final class PayloadDispatcher implements ObjectConsumer, ResultCallback {
    public final com.google.android.gms.internal.ads.zzbdn payload;
    public final int type;

    public PayloadDispatcher(com.google.android.gms.internal.ads.zzbdn payload, int type) {
        this.type = type;
        // Every branch stores the same payload, so type only changes behavior in accept.
        if (this.type != 1) {
            if (this.type != 2) {
                this.payload = payload;
                return;
            }
            this.payload = payload;
            return;
        }
        this.payload = payload;
    }

    // Type 0 passes a type 1 dispatcher on to the holder's target; other types hand the payload to the receiver.
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The inner dispatcher has type 1, so the target receives the payload directly and
                // does not relay it again.
                AdUtil.dispatch(((ModelHolder) obj).target, new PayloadDispatcher(this.payload, 1));
                return;
            case 1:
                ((PayloadReceiver) obj).receive(this.payload);
                return;
            // Any type other than 0 or 1 behaves like type 1.
            default:
                ((PayloadReceiver) obj).receive(this.payload);
                return;
        }
    }
}
