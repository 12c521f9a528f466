package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 3 (Fa): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice3Listener extends Choice0Listener {
    public Choice3Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 3.
        super(activity, buttonIndex);
    }
}
