/*
 * Runnable that performs one of two actions on a p8 target, chosen by type. Type 0 calls p(); any
 * other type asks the period's callback z to continue loading, unless flag U is set.
 */
package unnamed;

import java.util.Objects;

public final class NotifyRunnable implements Runnable {
    public final int type;
    public final com.google.android.gms.internal.ads.p8 target;

    public NotifyRunnable(com.google.android.gms.internal.ads.p8 target, int type) {
        this.type = type;
        if (type != 1) {
            this.target = target;
        } else {
            this.target = target;
        }
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> this.target.p();
            default -> {
                com.google.android.gms.internal.ads.p8 period = target;
                if (!period.U) {
                    MediaPeriodCallback callback = period.z;
                    // Throws NullPointerException if no callback has been set on the target.
                    Objects.requireNonNull(callback);
                    callback.onContinueLoadingRequested(period);
                }
            }
        }
    }
}
