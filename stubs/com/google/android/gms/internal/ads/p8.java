// Stand-in for com.google.android.gms.internal.ads.p8 (ad SDK internals, not served by any registry here).
package com.google.android.gms.internal.ads;

import unnamed.MediaPeriodCallback;

/**
 * A media period (like ExoPlayer's ProgressiveMediaPeriod): released flag U and callback z.
 */
public class p8 {
    /** Whether the period has been released. */
    public boolean U;
    public MediaPeriodCallback z;

    /** Finishes preparing; the stand-in has nothing to prepare. */
    public void p() {
    }
}
