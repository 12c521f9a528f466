// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (ad SDK, not served by any registry here).
package com.google.android.gms.ads;

/**
 * Told about a full-screen ad's display; subclasses override what they need.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }
}
