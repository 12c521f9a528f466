package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 6 (Si): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice6Listener extends Choice0Listener {
    public Choice6Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 6.
        super(activity, buttonIndex);
    }
}
