package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 1 (Ré): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice1Listener extends Choice0Listener {
    public Choice1Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 1.
        super(activity, buttonIndex);
    }
}
