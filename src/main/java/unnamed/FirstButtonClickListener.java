package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's first (donation) product button: starts its purchase, then refreshes the shop. The other
 * product buttons do the same for their own product key.
 */
public class FirstButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;
    private final String productKey;

    public FirstButtonClickListener(BoutiqueActivity activity) {
        this(activity, "nod");
    }

    protected FirstButtonClickListener(BoutiqueActivity activity, String productKey) {
        this.activity = activity;
        this.productKey = productKey;
    }

    @Override
    public void onClick(View v) {
        // The product key goes through PrefKeyMapper before reaching the store. The purchase
        // result is ignored, so the shop refreshes either way.
        BillingManager.getInstance().purchase(PrefKeyMapper.keyFor(activity.getApplicationContext(), productKey));
        activity.refreshButtons(true);
    }
}
