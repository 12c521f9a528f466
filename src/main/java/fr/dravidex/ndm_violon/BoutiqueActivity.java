package fr.dravidex.ndm_violon;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.BillingManager;
import unnamed.BundleFactory;
import unnamed.FirstButtonClickListener;
import unnamed.FourthButtonClickListener;
import unnamed.HelpButtonClickListener;
import unnamed.PrefKeyMapper;
import unnamed.PreferencesStore;
import unnamed.ProductInfo;
import unnamed.SecondButtonClickListener;
import unnamed.SettingsSnapshot;
import unnamed.ThirdButtonClickListener;

/**
 * Boutique des achats in-app.
 *
 * <p>Présente les produits proposés et leur prix.
 * Une bannière AdMob reste affichée tant que les publicités n'ont pas été supprimées.</p>
 */
public class BoutiqueActivity extends Activity {

	public static final int NONE_FLAG = 0;

	public Context appContext;

	public PreferencesStore settingsStore;

	public String titleText;

	public AdView bannerAd;

	/* Boutons des produits et labels de prix associés. */
	public ImageButton firstButton;
	public ImageButton secondButton;

	public ImageButton thirdButton;
	public ImageButton fourthButton;

	public TextView firstPriceLabel;
	public TextView secondPriceLabel;
	public TextView thirdPriceLabel;
	public TextView fourthPriceLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boutique);

		appContext = getApplicationContext();
		settingsStore = new PreferencesStore(appContext);

		// The billing singleton keeps a reference to this activity, so it is set before connect()
		// and any callback that follows can reach it.
		BillingManager.getInstance().activity = this;
		BillingManager.getInstance().connect();

		FirebaseAnalytics.getInstance(this);

		titleText = getString(R.string.button5_title);

		// Runs before the button fields below are assigned, which is why refreshButtons looks
		// every view up itself; false because the activity is still being built and must not be
		// recreated.
		refreshButtons(false);

		firstButton = findViewById(R.id.boutique_button1_id);
		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		secondButton = findViewById(R.id.boutique_button2_id);
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		thirdButton = findViewById(R.id.boutique_button3_id);
		thirdButton.setOnClickListener(new ThirdButtonClickListener(this));
		fourthButton = findViewById(R.id.boutique_button4_id);
		fourthButton.setOnClickListener(new FourthButtonClickListener(this));
		Button helpButton = findViewById(R.id.boutique_help_button_id);
		helpButton.setOnClickListener(new HelpButtonClickListener(this));

		PreferencesStore settings = new PreferencesStore(appContext);
		// Only the size class bits of screenLayout are kept, so the comparisons below match SMALL,
		// NORMAL, LARGE or XLARGE whatever the other flags are.
		int layoutScreen = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (!settings.load().adsRemoved) {
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// These size tiers are the final size only when no WindowManager is available;
			// otherwise the adaptive size computed below replaces them.
			AdSize adSize = AdSize.BANNER;
			if (layoutScreen == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				adSize = AdSize.FULL_BANNER;
			} else if (layoutScreen == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				adSize = AdSize.LEADERBOARD;
			}
			WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			if (null != wm) {
				Display display = wm.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float widthPx = outMetrics.widthPixels;
				float density = outMetrics.density;

				// The adaptive banner wants a width in dp, so pixels are divided by density: 1080
				// px at density 2.625 gives 411 dp.
				int adWidth = (int) (widthPx / density);

				adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, adWidth);
			}
			bannerAd.setAdSize(adSize);
			LinearLayout bannerLayout = findViewById(R.id.boutique_banner_id);
			bannerLayout.addView(bannerAd);
			AdRequest.Builder adrequestBuilder;
			// Without consent to personalised ads, the request carries the "npa"="1" extra for the
			// AdMob adapter.
			if (settings.load().personalizedAds) {
				adrequestBuilder = new AdRequest.Builder();
			} else {
				Bundle extras = BundleFactory.create("npa", "1");
				adrequestBuilder = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}
			// The banner exists only when ads were not removed at creation time, so every later
			// call on bannerAd is guarded by a null check.
			bannerAd.loadAd(adrequestBuilder.build());
		}
	}

	/**
	 * Rafraîchit l'état des boutons et labels à partir des achats déjà effectués.
	 *
	 * <p>Pour l'achat « suppression des publicités » : si l'achat est effectué,
	 * désactive le bouton, passe le drapeau d'achat et (si besoin) recrée l'activité pour
	 * masquer la bannière. Sinon, sauvegarde adsRemoved=false.</p>
	 *
	 * @param needRecreate si {@code true}, recrée l'activité après la suppression des publicités
	 */
	public final void refreshButtons(boolean needRecreate) {
		firstButton = findViewById(R.id.boutique_button1_id);
		secondButton = findViewById(R.id.boutique_button2_id);
		thirdButton = findViewById(R.id.boutique_button3_id);
		fourthButton = findViewById(R.id.boutique_button4_id);
		firstPriceLabel = findViewById(R.id.boutique_label1_id);
		secondPriceLabel = findViewById(R.id.boutique_label2_id);
		thirdPriceLabel = findViewById(R.id.boutique_label3_id);
		fourthPriceLabel = findViewById(R.id.boutique_label4_id);

		ProductInfo firstProduct = BillingManager.getInstance().findProduct(PrefKeyMapper.keyFor(getApplicationContext(), "nod"));
		ProductInfo secondProduct = BillingManager.getInstance().findProduct(PrefKeyMapper.keyFor(getApplicationContext(), "secnonnanoitavitcased"));
		ProductInfo thirdProduct = BillingManager.getInstance().findProduct(PrefKeyMapper.keyFor(getApplicationContext(), "onorhcsetunimkcap"));
		ProductInfo fourthProduct = BillingManager.getInstance().findProduct(PrefKeyMapper.keyFor(getApplicationContext(), "ifededomsepytkcap"));
		// A product the billing manager does not know leaves its button disabled and grey, and its
		// price label keeps the text from the layout.
		if (null != firstProduct) {
			firstButton.setEnabled(true);
			firstPriceLabel.setText(String.format("(%s)", firstProduct.price));
		} else {
			firstButton.setEnabled(false);
			firstButton.setBackgroundColor(Color.GRAY);
		}
		if (null != secondProduct) {
			secondButton.setEnabled(true);
			secondPriceLabel.setText(String.format("(%s)", secondProduct.price));
			// Only the second product drives adsRemoved, and the flag is rewritten on every
			// refresh, so the stored value always follows what billing reports at that moment.
			if (BillingManager.getInstance().isPurchased(PrefKeyMapper.keyFor(getApplicationContext(), "secnonnanoitavitcased"))) {
				secondButton.setEnabled(false);
				secondButton.setBackgroundResource(R.drawable.robinet_achat1);
				secondButton.setImageDrawable(getResources().getDrawable(R.drawable.bonhomme, null));
				SettingsSnapshot settings = settingsStore.load();
				settings.adsRemoved = true;
				settingsStore.save(settings);
				// The banner is only built in onCreate, so the activity has to be recreated for a
				// new purchase to hide it; onCreate and onResume pass false so this cannot loop.
				if (needRecreate) {
					recreate();
				}
			} else {
				SettingsSnapshot settings = settingsStore.load();
				settings.adsRemoved = false;
				settingsStore.save(settings);
			}
		} else {
			secondButton.setEnabled(false);
			secondButton.setBackgroundColor(Color.GRAY);
		}
		if (null != thirdProduct) {
			thirdButton.setEnabled(true);
			thirdPriceLabel.setText(String.format("(%s)", thirdProduct.price));
			if (BillingManager.getInstance().isPurchased(PrefKeyMapper.keyFor(getApplicationContext(), "onorhcsetunimkcap"))) {
				thirdButton.setEnabled(false);
				thirdButton.setBackgroundResource(R.drawable.robinet_achat1);
				thirdButton.setImageDrawable(getResources().getDrawable(R.drawable.bonhomme, null));
			}
		} else {
			thirdButton.setEnabled(false);
			thirdButton.setBackgroundColor(Color.GRAY);
		}
		if (null != fourthProduct) {
			fourthButton.setEnabled(true);
			fourthPriceLabel.setText(String.format("(%s)", fourthProduct.price));
			if (BillingManager.getInstance().isPurchased(PrefKeyMapper.keyFor(getApplicationContext(), "ifededomsepytkcap"))) {
				fourthButton.setEnabled(false);
				fourthButton.setBackgroundResource(R.drawable.robinet_achat1);
				fourthButton.setImageDrawable(getResources().getDrawable(R.drawable.bonhomme, null));
			}
		} else {
			fourthButton.setEnabled(false);
			fourthButton.setBackgroundColor(Color.GRAY);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(titleText);
		return true;
	}

	@Override
	public void onDestroy() {
		if (null != bannerAd) {
			bannerAd.destroy();
		}
		if (BillingManager.getInstance().activity == this) {
			BillingManager.getInstance().activity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		if (null != item) {
			switch (item.getItemId()) {
				case android.R.id.home:
					onBackPressed();
					result = true; // on a traité l'action
					break;
				default:
					result = super.onOptionsItemSelected(item);
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onPause() {
		if (null != bannerAd) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != bannerAd) {
			bannerAd.resume();
		}
		// Refreshing on every resume picks up purchases completed while the activity was in the
		// background.
		refreshButtons(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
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
