package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's first (donation) product button: starts its purchase, then refreshes the shop.
 */
public class FirstButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;

    public FirstButtonClickListener(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().purchase(PrefKeyMapper.keyFor(activity.getApplicationContext(), "nod"));
        activity.refreshButtons(true);
    }
}
