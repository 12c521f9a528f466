// Stand-in for com.google.android.gms.internal.ads.g2 (ad SDK internals, not served by any registry here).
package com.google.android.gms.internal.ads;

/**
 * Marker type of an internal ad listener.
 */
public interface g2 {
}
