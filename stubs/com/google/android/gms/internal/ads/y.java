// Stand-in for com.google.android.gms.internal.ads.y (ad SDK internals, not served by any registry here).
package com.google.android.gms.internal.ads;

/**
 * Listener told when the ad inspector closes.
 */
public interface y {
    void o(zzbcz error);
}
