package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's fourth (challenge notes pack) product button: starts its purchase, then refreshes the shop.
 */
public class FourthButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;

    public FourthButtonClickListener(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().purchase(PrefKeyMapper.keyFor(activity.getApplicationContext(), "ifededomsepytkcap"));
        activity.refreshButtons(true);
    }
}
