package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 2 (Mi): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice2Listener extends Choice0Listener {
    public Choice2Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 2.
        super(activity, buttonIndex);
    }
}
