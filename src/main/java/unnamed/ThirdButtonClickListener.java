package unnamed;

import fr.dravidex.ndm_violon.BoutiqueActivity;

/**
 * Shop's third (chrono minutes pack) product button: starts its purchase, then refreshes the shop.
 */
public class ThirdButtonClickListener extends FirstButtonClickListener {
    public ThirdButtonClickListener(BoutiqueActivity activity) {
        // Same flow as the first button with this product id. OptionsTest records this purchase to
        // raise the chrono limit.
        super(activity, "onorhcsetunimkcap");
    }
}
