package unnamed;

import android.widget.SeekBar;

import fr.dravidex.ndm_violon.OptionsActivity;

/**
 * The chrono mode's bar: position p gives p + 1 minutes (chronoMinutes), shown in its label.
 */
public class NoteCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OptionsActivity activity;

    public NoteCountSeekBarListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position 0 gives 1 minute, so the chrono never lasts zero minutes. Position 4 gives 5.
        activity.chronoMinutes = progress + 1;
        activity.updateLabel(activity.noteCountLabel, 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
