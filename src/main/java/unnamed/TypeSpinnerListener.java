package unnamed;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * A new scale type chosen in the scale dictionary reloads the scale shown, as a new tonic does.
 */
public class TypeSpinnerListener extends NoteSpinnerListener {
    public TypeSpinnerListener(DicoGammesActivity activity) {
        // Adds nothing to NoteSpinnerListener; a type change runs the same reload as a tonic
        // change.
        super(activity);
    }
}
