package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * Plays the current note of the scale dictionary.
 */
public class PlayNoteClickListener implements View.OnClickListener {
    public final DicoGammesActivity activity;

    public PlayNoteClickListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through the static helper with the activity. The clicked view is not used.
        DicoGammesActivity.playCurrentNote(activity);
    }
}
