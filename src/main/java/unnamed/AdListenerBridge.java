package unnamed;

import android.os.RemoteException;

/**
 * Holds the remote listener that ad events are passed on to.
 */
public final class AdListenerBridge {
    /**
     * The remote side of the listener; calls may fail with RemoteException.
     */
    public interface RemoteListener {
        /**
         * Callers must catch RemoteException, which is thrown when the remote call fails.
         */
        void notifyFailure(int errorCode) throws RemoteException;
    }

    /**
     * Events go to this one listener, which is fixed at construction.
     */
    public final RemoteListener remoteListener;

    public AdListenerBridge(RemoteListener remoteListener) {
        this.remoteListener = remoteListener;
    }
}
