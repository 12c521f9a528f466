/*
 * Forwards each click to the activity's clickAction.execute(), ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.AProposActivity;

public class AboutClickListener implements View.OnClickListener{
    public final AProposActivity activity;

    @Override
    public void onClick(View v) {
        activity.clickAction.execute();
    }

    public AboutClickListener(AProposActivity activity) {
        this.activity = activity;
    }
}
