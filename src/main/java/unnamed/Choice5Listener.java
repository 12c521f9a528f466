package unnamed;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * Answer button 5 (La): hands its index to JeuActivity.processAnswer, as Choice0Listener does.
 */
public class Choice5Listener extends Choice0Listener {
    public Choice5Listener(JeuActivity activity, int buttonIndex) {
        // buttonIndex comes from the caller; this class does not fix it to 5.
        super(activity, buttonIndex);
    }
}
