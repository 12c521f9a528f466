package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 0 (Do): hands its index to JeuActivity.processAnswer.
 */
public class Choice0Listener implements View.OnClickListener {
    public final JeuActivity activity;
    public final int buttonIndex;

    public Choice0Listener(JeuActivity activity, int buttonIndex) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        // Uses the index given at construction, not anything read from the view.
        JeuActivity.processAnswer(activity, buttonIndex);
    }
}
