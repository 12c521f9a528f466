package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * Moves the scale dictionary to the next note, if there is one.
 */
public class NextNoteClickListener implements View.OnClickListener {
    public final DicoGammesActivity activity;

    public NextNoteClickListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops at the last note instead of wrapping. An empty list leaves the index as it is.
        if (activity.currentIndex < activity.gammeNotes.size() - 1) {
            activity.currentIndex++;
            activity.refreshView();
        }
    }
}
