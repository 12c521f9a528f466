package unnamed;

import android.content.DialogInterface;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * "Yes" of the quit confirmation: stops the timers and the sounds and opens the end screen.
 */
public class QuitClickListener implements DialogInterface.OnClickListener {
    public final JeuActivity activity;

    public QuitClickListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any of these timers may never have started, hence each null check.
        if (activity.mainTimer != null)
            activity.mainTimer.cancel();
        if (activity.chronoTimer != null)
            activity.chronoTimer.cancel();
        if (activity.answerTimer != null)
            activity.answerTimer.cancel();
        if (activity.delayTimer != null)
            activity.delayTimer.cancel();
        if (activity.mSoundPool != null) {
            activity.mSoundPool.release();
            // Nulled after release, so later null checks skip the released pool.
            activity.mSoundPool = null;
        }
        // Opened last, once the timers are cancelled, so no tick runs on the end screen.
        activity.openEndScreen();
    }
}
