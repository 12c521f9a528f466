package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * Leaves the scale dictionary as the back key does.
 */
public class BackClickListener implements View.OnClickListener {
    public final DicoGammesActivity activity;

    public BackClickListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the activity's own back handling also runs for this
        // button.
        activity.onBackPressed();
    }
}
