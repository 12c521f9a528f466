package unnamed;

/**
 * Receives a dispatched payload.
 */
public interface PayloadReceiver {
    /**
     * Called once for each payload dispatched to this receiver.
     */
    void receive(com.google.android.gms.internal.ads.zzbdn payload);
}
