/*
 * Content observer that, on every change notification, increments the shared counter h, whatever
 * selfChange is.
 */
package unnamed;

import android.database.ContentObserver;

public final class MeasurementFlagObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange) {
        com.google.android.gms.internal.measurement.f.h.incrementAndGet();
    }

    public MeasurementFlagObserver() {
        // No Handler is given, so onChange runs on the thread that delivers the notification.
        super(null);
    }
}
