package unnamed;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's fourth (challenge notes pack) product button: starts its purchase, then refreshes the shop.
 */
public class FourthButtonClickListener extends FirstButtonClickListener {
    public FourthButtonClickListener(BoutiqueActivity activity) {
        // Only the key differs from FirstButtonClickListener; the click handling is inherited.
        super(activity, "ifededomsepytkcap");
    }
}
