package unnamed;

import android.content.Intent;
import android.view.View;

import fr.dravidex.ndm_violon.AideActivity;
import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's help button: opens the help screen.
 */
public class HelpButtonClickListener implements View.OnClickListener {
    private final BoutiqueActivity activity;

    public HelpButtonClickListener(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shop activity is the Context, so the help screen opens above the shop.
        activity.startActivity(new Intent(activity, AideActivity.class));
    }
}
