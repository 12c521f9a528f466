package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's third (chrono minutes pack) product button: starts its purchase, then refreshes the shop.
 */
public class ThirdButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;

    public ThirdButtonClickListener(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().purchase(PrefKeyMapper.keyFor(activity.getApplicationContext(), "onorhcsetunimkcap"));
        activity.refreshButtons(true);
    }
}
