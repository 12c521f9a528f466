/*
 * Turns the choice in ScoresActivity's mode spinner into a mode value and refreshes the scores
 * after each selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.dravidex.ndm_violon.ScoresActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ScoresActivity activity;

    public SpinnerSelectionListener(ScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's own selected position, not the position argument.
        int selectedPosition = activity.modeSpinner.getSelectedItemPosition();

        // Position 0 maps to mode 1 and position 1 to mode 2. Any other position keeps the
        // previous mode but still refreshes.
        switch (selectedPosition) {
            case 0:
                activity.mode = 1;
                break;

            case 1:
                activity.mode = 2;
                break;
        }
        ScoresActivity.refreshScores(activity);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
