// Stand-in for com.google.android.gms.internal.measurement.f (measurement internals, not served by any registry here).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the counter of measurement flag changes.
 */
public final class f {
    public static final AtomicInteger h = new AtomicInteger();

    private f() {
    }
}
