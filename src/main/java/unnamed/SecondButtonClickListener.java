package unnamed;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's second (ad removal) product button: starts its purchase, then refreshes the shop.
 */
public class SecondButtonClickListener extends FirstButtonClickListener {
    public SecondButtonClickListener(BoutiqueActivity activity) {
        // The product key is passed as it is. PrefKeyMapper uses keys as product ids.
        super(activity, "secnonnanoitavitcased");
    }
}
