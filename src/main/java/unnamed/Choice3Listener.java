package unnamed;

import android.view.View;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 3 (Fa): hands its index to JeuActivity.processAnswer.
 */
public class Choice3Listener implements View.OnClickListener {
    public final JeuActivity activity;
    public final int buttonIndex;

    public Choice3Listener(JeuActivity activity, int buttonIndex) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        JeuActivity.processAnswer(activity, buttonIndex);
    }
}
