package fr.dravidex.ndm_violon;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen callback given to an interstitial once loaded; it keeps the load callback the ad
 * came from and needs nothing else from the ad's display.
 */
public class FullScreenCallback extends FullScreenContentCallback {
	/**
	 * No callback method is overridden, so full-screen events get the base class's empty handling.
	 */
	public final InterstitialAdLoadCallback loadCallback;

	public FullScreenCallback(InterstitialAdLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}
}
