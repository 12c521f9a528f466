package fr.dravidex.ndm_violon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import storestandin.StoreStandIn;
import unnamed.AdConfig;
import unnamed.BillingManager;
import unnamed.GameSettings;
import unnamed.PreferencesStore;
import unnamed.SettingsSnapshot;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The ad-removal product id. It is second in PRODUCTS, so the second button is the one that
     * requests it.
     */
    private static final String AD_REMOVAL = "secnonnanoitavitcased";
    /**
     * The order in which the four buttons request products; the clicks in the test below must
     * follow it.
     */
    private static final List<String> PRODUCTS =
            Arrays.asList("nod", AD_REMOVAL, "onorhcsetunimkcap", "ifededomsepytkcap");

    private Context context;

    @Before
    public void resetStore() {
        context = RuntimeEnvironment.getApplication();
        // The store keeps its state in static fields. Without this reset, requests and purchases
        // recorded in one test would carry into the next.
        StoreStandIn.resetForTest();
        // BillingManager is a singleton. Clearing its activity lets a test check that setup
        // registers the new shop.
        BillingManager.getInstance().activity = null;
    }

    @Test
    public void shopListsTheFourPricesAndNoneIsBought() {
        BoutiqueActivity shop = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();

        assertSame(shop, BillingManager.getInstance().activity);
        List<String> labels = new ArrayList<>();
        for (TextView label : Arrays.asList(shop.firstPriceLabel, shop.secondPriceLabel, shop.thirdPriceLabel, shop.fourthPriceLabel)) {
            labels.add(label.getText().toString());
        }
        List<String> prices = new ArrayList<>();
        // Labels must follow the order in which queryProducts returns prices, each wrapped in
        // parentheses: 0.99 shows as (0.99).
        for (String price : StoreStandIn.queryProducts().values()) {
            prices.add("(" + price + ")");
        }
        assertEquals(prices, labels);
        assertTrue(shop.firstButton.isEnabled() && shop.secondButton.isEnabled()
                && shop.thirdButton.isEnabled() && shop.fourthButton.isEnabled());
        assertFalse(new PreferencesStore(context).load().adsRemoved);
        // The banner must be placed inside the boutique banner layout.
        assertSame(shop.findViewById(R.id.boutique_banner_id), shop.bannerAd.getParent());
    }

    @Test
    public void eachProductButtonAsksTheStoreAndStaysUnpaid() {
        BoutiqueActivity shop = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();

        shop.firstButton.performClick();
        shop.secondButton.performClick();
        shop.thirdButton.performClick();
        shop.fourthButton.performClick();

        assertEquals(PRODUCTS, StoreStandIn.purchaseRequests());
        for (String id : PRODUCTS) {
            assertFalse(BillingManager.getInstance().isPurchased(id));
        }
        // A click only requests a purchase. With nothing recorded, the buttons stay enabled and
        // ads stay on.
        assertTrue(shop.secondButton.isEnabled() && shop.fourthButton.isEnabled());
        assertFalse(new PreferencesStore(context).load().adsRemoved);
    }

    @Test
    public void recordedAdRemovalShowsBoughtAndNoBannerAfterRecreate() {
        ActivityController<BoutiqueActivity> controller = Robolectric.buildActivity(BoutiqueActivity.class).setup();
        assertNotNull(controller.get().bannerAd);

        // The purchase is recorded before the click, so the flow the click starts finds the
        // product owned.
        StoreStandIn.recordPurchaseForTest(AD_REMOVAL);
        controller.get().secondButton.performClick();
        // Runs the work posted to the main looper; the checks below depend on it having run.
        shadowOf(Looper.getMainLooper()).idle();

        BoutiqueActivity shop = controller.get();
        assertFalse(shop.secondButton.isEnabled());
        // Only the ad-removal button is disabled; the other products can still be bought.
        assertTrue(shop.thirdButton.isEnabled());
        assertTrue(new PreferencesStore(context).load().adsRemoved);
        // In the same activity, buying ad removal clears the banner field and empties its
        // container.
        assertNull(shop.bannerAd);
        assertEquals(0, ((LinearLayout) shop.findViewById(R.id.boutique_banner_id)).getChildCount());
    }

    @Test
    public void helpButtonOpensHelp() {
        BoutiqueActivity shop = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        shop.findViewById(R.id.boutique_help_button_id).performClick();
        assertEquals(AideActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersLoadsItsPageWithANonPersonalisedBannerUnlessAdsAreRemoved() {
        OffresActivity offers = Robolectric.buildActivity(OffresActivity.class).setup().get();
        assertEquals("https://www.vendor-site.example/offres.html", shadowOf(offers.webView).getLastLoadedUrl());
        assertSame(offers.findViewById(R.id.mainlayout), offers.adView.getParent());
        // By default the request carries npa=1, which asks for non-personalised ads.
        assertEquals("1", offers.adView.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        PreferencesStore store = new PreferencesStore(context);
        SettingsSnapshot settings = store.load();
        settings.personalizedAds = true;
        store.save(settings);
        offers = Robolectric.buildActivity(OffresActivity.class).setup().get();
        // With consent stored, no extras bundle is added at all, rather than one with npa=0.
        assertNull(offers.adView.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));

        settings.adsRemoved = true;
        store.save(settings);
        offers = Robolectric.buildActivity(OffresActivity.class).setup().get();
        // Ad removal takes precedence over consent: no banner is created.
        assertNull(offers.adView);
    }

    @Test
    public void adConfigFollowsAdRemovalAndConsent() {
        AdConfig config = new AdConfig(context);
        // Fresh preferences give ads on and non-personalised.
        assertTrue(config.isEnabled());
        assertEquals("1", config.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        PreferencesStore store = new PreferencesStore(context);
        SettingsSnapshot settings = store.load();
        settings.personalizedAds = true;
        settings.adsRemoved = true;
        store.save(settings);
        // The same AdConfig sees the saved change, so it must read preferences on each call.
        assertFalse(config.isEnabled());
        assertNull(config.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void gameScreenViewReachesAnalytics() {
        GameSettings game = new GameSettings();
        // These two values decide the screen name expected below.
        game.exerciseType = 1;
        game.gameMode = 1;
        Intent intent = new Intent(context, JeuActivity.class).putExtra("ParametreJeu", game);
        Robolectric.buildActivity(JeuActivity.class, intent).setup();

        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        // Only the last event is checked, since setup may log other events first.
        FirebaseAnalytics.LoggedEvent last = events.get(events.size() - 1);
        assertEquals("screen_view", last.name);
        assertEquals("JeuActivity__LECTURENOTES_ENTRAINEMENT_C0_G0", last.params.getString("screen_name"));
        assertEquals("JeuActivity__LECTURENOTES_ENTRAINEMENT_C0_G0", last.params.getString("screen_class"));
    }
}
