/*
 * Shows an offers page in an embedded WebView with JavaScript enabled and, unless the saved
 * preferences say ads were removed, adds an AdMob banner under it. The banner size starts from the
 * screen size class but is replaced by an anchored adaptive size whenever the window manager is
 * available. The ad request carries the non-personalized flag unless the user allowed personalized
 * ads. The lifecycle callbacks forward pause, resume and destroy to the banner only when it was
 * created, because adView stays null on ad-free runs.
 */
package fr.dravidex.ndm_violon;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.BundleFactory;
import unnamed.PreferencesStore;

public class OffresActivity extends Activity {
	public WebView webView;
	public Context context;
	public String title;

	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offres);

        context = getApplicationContext();

        FirebaseAnalytics.getInstance(this);

        title = getString(R.string.Offres);

        webView = this.findViewById( R.id.InternalBrowser );
        // The scroll bars are drawn outside the padding and over the page content, so they take no
        // layout width from the page.
        webView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webView.loadUrl( "https://www.vendor-site.example/offres.html" );

        PreferencesStore preferencesStore = new PreferencesStore(context);
        // Masking keeps only the size-class bits of screenLayout, so the result can be compared
        // directly with the SCREENLAYOUT_SIZE constants below.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // When ads were removed, nothing in this block runs and adView stays null, which the
        // lifecycle methods check for.
        if (!preferencesStore.load().adsRemoved) {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdSize adSize = AdSize.BANNER;
            // This is the fallback choice: large screens get FULL_BANNER, extra-large screens get
            // LEADERBOARD, and every other size keeps BANNER.
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                adSize = AdSize.FULL_BANNER;
            } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                adSize = AdSize.LEADERBOARD;
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // When the window manager exists, the size chosen above is overwritten. Width in
                // pixels divided by density gives dp, for example 1080 px at density 2.625 gives
                // 411 dp once the int cast truncates.
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Adaptive banner sized to the screen width in dp
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (outMetrics.widthPixels / outMetrics.density));
            }
            adView.setAdSize(adSize);
            LinearLayout layout = findViewById(R.id.mainlayout);
            // The banner is appended as the last child of mainlayout, after the views the layout
            // file already places there.
            layout.addView(adView);
            AdRequest.Builder builder;
            // The preferences are loaded a second time here rather than reusing the earlier
            // snapshot.
            if (preferencesStore.load().personalizedAds) {
                builder = new AdRequest.Builder();
            } else {
                // Non-personalized ads
                Bundle extras = BundleFactory.create("npa", "1");
                builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adView.loadAd(builder.build());
        }
	}


	@Override
	public void onBackPressed() {
		// finish() ends the activity directly, and the up arrow is routed here too, so both paths
		// close the screen the same way.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = this.getActionBar();

        // Tapping the up arrow arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(title);

		return true;
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ok;
	    // A null item is reported as not handled rather than passed to the superclass.
	    if (item != null) {
	        switch (item.getItemId()) {
	            case android.R.id.home:
	                onBackPressed();
	                ok = true;
	                break;
	            default:
	                ok = super.onOptionsItemSelected(item);
	                break;
	        }
	    } else {
	        ok = false;
	    }
	    return ok;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			// The banner is paused before the superclass call here and resumed only after it in
			// onResume.
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
