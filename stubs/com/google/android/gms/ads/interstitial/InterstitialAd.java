// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (ad SDK, not served by any registry here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad. load() reports a loaded ad at once, without network; show() tells the
 * full-screen callback and records that the ad was shown.
 */
public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always succeeds at once; the SDK loads asynchronously and can fail.
        callback.onAdLoaded(new LoadedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        shown = true;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    /** Whether show() was called. */
    public boolean wasShown() {
        return shown;
    }

    private static final class LoadedAd extends InterstitialAd {
    }
}
