// Stand-in for com.google.android.gms.ads.internal.overlay.zzo (ad SDK internals, not served by any registry here).
package com.google.android.gms.ads.internal.overlay;

/**
 * Marker type of an ad overlay listener.
 */
public interface zzo {
}
