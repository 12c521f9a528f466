package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * Moves the scale dictionary to the previous note, if there is one.
 */
public class PreviousNoteClickListener implements View.OnClickListener {
    public final DicoGammesActivity activity;

    public PreviousNoteClickListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops at the first note instead of wrapping, so the index never goes below 0 here.
        if (activity.currentIndex > 0) {
            activity.currentIndex--;
            activity.refreshView();
        }
    }
}
