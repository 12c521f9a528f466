package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.dravidex.ndm_violon.DicoGammesActivity;

/**
 * A new scale type chosen in the scale dictionary reloads the scale shown.
 */
public class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DicoGammesActivity activity;

    public TypeSpinnerListener(DicoGammesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.reloadGammes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
