// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (ad SDK, not served by any registry here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told when an interstitial has loaded or failed to load.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
