package unnamed;

import android.widget.SeekBar;

import fr.dravidex.ndm_violon.OptionsActivity;

/**
 * The challenge mode's bar: positions 0..8 give 5 to 500 notes to answer (challengeCount), shown
 * in its label.
 */
public class MinutesSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // Nombre de notes du défi pour chaque position de la barre
    public static final int[] NOTE_COUNTS = {5, 10, 20, 50, 100, 200, 300, 400, 500};

    public final OptionsActivity activity;

    public MinutesSeekBarListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress above 8 runs past NOTE_COUNTS. Position 3, for example, gives 50 notes.
        activity.challengeCount = NOTE_COUNTS[progress];
        // Runs on every change, whether the user moved the bar or not.
        activity.updateLabel(activity.minutesLabel, 2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
