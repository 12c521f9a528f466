package unnamed;

import android.os.CountDownTimer;

import java.util.Locale;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * The clock of the chrono mode: shows the time left (m:ss) and the right answers, and ends the
 * game at zero.
 */
public class ChronoTimer extends CountDownTimer {
    public final JeuActivity activity;

    public ChronoTimer(JeuActivity activity, int millis, int interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up so the display reaches 0:00 only at the end: 59 001 ms gives 60 s, shown as
        // 1:00.
        long seconds = (millisUntilFinished + 999) / 1000;
        // Formatting uses a fixed locale, so the device locale does not change the output.
        activity.textViewChrono.setText(String.format(Locale.FRANCE, "%d:%02d", seconds / 60, seconds % 60));
        activity.textViewCompteur.setText(String.valueOf(activity.gameState.nbNotesOK));
    }

    @Override
    public void onFinish() {
        // The last tick can leave a nonzero time shown, so the final 0:00 is set here.
        activity.textViewChrono.setText("0:00");
        activity.setVisibiliteManche(false);
        activity.openEndScreen();
    }
}
