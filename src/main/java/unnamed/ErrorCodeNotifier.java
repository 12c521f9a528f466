/*
 * Runnable that reports an ad error code to the bridge's remote listener once it has been
 * converted by ErrorCodeConverter.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.AdRequest;

public final class ErrorCodeNotifier implements Runnable {
    public final AdListenerBridge bridge;
    public final AdRequest.ErrorCode errorCode;

    public ErrorCodeNotifier(AdListenerBridge bridge, AdRequest.ErrorCode errorCode) {
        this.bridge = bridge;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        try {
            this.bridge.remoteListener.notifyFailure(ErrorCodeConverter.convert(this.errorCode));
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
        }
    }
}
