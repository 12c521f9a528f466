package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's second (ad removal) product button: starts its purchase, then refreshes the shop.
 */
public class SecondButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;

    public SecondButtonClickListener(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().purchase(PrefKeyMapper.keyFor(activity.getApplicationContext(), "secnonnanoitavitcased"));
        activity.refreshButtons(true);
    }
}
