package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * The pause after an answer: the buttons stay locked, then the next note (of a new series at the
 * end of one) awaits the answer; in dictation it is played through the listening window.
 */
public class NextNoteTimer extends CountDownTimer {
    public final JeuActivity activity;
    public final boolean endOfSeries;

    public NextNoteTimer(JeuActivity activity, int millis, int interval, boolean endOfSeries) {
        super(millis, interval);
        this.activity = activity;
        this.endOfSeries = endOfSeries;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Relocks on every tick, so a button enabled elsewhere during the pause is disabled again.
        activity.setButtonsEnabled(false);
    }

    @Override
    public void onFinish() {
        // The next note is chosen before affiche draws it.
        activity.gameState.next(endOfSeries);
        activity.affiche();
        // La manche est en cours tant que la manche est affichée
        if (activity.view.getVisibility() == View.VISIBLE) {
            activity.setButtonsEnabled(true);
            // In dictation (type 2) the new note is played through the listening window once the
            // buttons are enabled.
            if (activity.mesParametres.exerciseType == 2) {
                activity.startDelay();
            }
        }
    }
}
