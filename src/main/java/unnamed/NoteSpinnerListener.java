package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * A new tonic chosen in the scale dictionary reloads the scale shown.
 */
public class NoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DicoGammesActivity activity;

    public NoteSpinnerListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Runs on every selection, including the one a spinner reports when it is first laid out.
        // The position is not read here.
        activity.reloadGammes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
