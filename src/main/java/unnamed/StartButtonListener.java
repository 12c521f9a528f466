package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.OptionsActivity;

/**
 * The start button of the options screen: starts the countdown before the game.
 */
public class StartButtonListener implements View.OnClickListener {
    public final OptionsActivity activity;

    public StartButtonListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The game starts when the countdown finishes, not on this click.
        OptionsActivity.startCountdown(activity);
    }
}
