package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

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
        return !store.load().adsRemoved;
    }

    /**
     * Size tier from the screen size, replaced by the adaptive banner at the screen width when a
     * window manager is there, as in the other screens.
     */
    public AdSize getAdSize() {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        AdSize adSize = AdSize.BANNER;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            adSize = AdSize.FULL_BANNER;
        } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            adSize = AdSize.LEADERBOARD;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (outMetrics.widthPixels / outMetrics.density));
        }
        return adSize;
    }

    /** Without consent to personalised ads, the request carries "npa"="1" for the AdMob adapter. */
    public AdRequest createAdRequest() {
        if (store.load().personalizedAds) {
            return new AdRequest.Builder().build();
        }
        Bundle extras = BundleFactory.create("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
