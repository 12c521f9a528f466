package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 4 (Sol): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice4Listener extends Choice0Listener {
    public Choice4Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 4.
        super(activity, buttonIndex);
    }
}
