package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Banner and interstitial settings shared by the scale dictionary and the options screen: whether
 * ads are shown, the unit ids, the banner size and the request.
 */
public class AdConfig {
    public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private final Context context;
    private final PreferencesStore store;

    public AdConfig(Context context) {
        this.context = context;
        this.store = new PreferencesStore(context);
    }

    /** Ads are shown until they have been removed by a purchase. */
    public boolean isEnabled() {
        // Read from the store on each call, so a purchase takes effect at the next check.
        return !store.load().adsRemoved;
    }

    /** The adaptive banner at the screen width. */
    public AdSize getAdSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width is given in dp: 1080 px at density 3.0 gives 360.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density));
    }

    /** Without consent to personalised ads, the request carries "npa"="1" for the AdMob adapter. */
    public AdRequest createAdRequest() {
        // Read on each request, so a change of consent applies to the next ad loaded.
        if (store.load().personalizedAds) {
            return new AdRequest.Builder().build();
        }
        Bundle extras = BundleFactory.create("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
