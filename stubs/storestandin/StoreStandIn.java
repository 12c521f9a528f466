// Stand-in for the app store's billing service (no store is reachable here): catalogue, purchase requests, owned products.
package storestandin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store behind BillingManager. It lists the four products with their prices and answers every
 * purchase request unpaid: nothing can be paid here, so a request records no purchase. Only a
 * test's own call to recordPurchaseForTest makes a product owned.
 */
public final class StoreStandIn {
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("nod", "1,99 €");
        CATALOGUE.put("secnonnanoitavitcased", "2,99 €");
        CATALOGUE.put("onorhcsetunimkcap", "0,99 €");
        CATALOGUE.put("ifededomsepytkcap", "0,99 €");
    }

    private static final Set<String> owned = new HashSet<>();
    private static final List<String> requests = new ArrayList<>();

    private StoreStandIn() {
    }

    /** Product id to displayed price, in catalogue order. */
    public static synchronized Map<String, String> queryProducts() {
        return new LinkedHashMap<>(CATALOGUE);
    }

    public static synchronized boolean isOwned(String productId) {
        return owned.contains(productId);
    }

    /**
     * Asks to buy a product. The request is noted; it stays unpaid, so false is returned and the
     * product is not owned.
     */
    public static synchronized boolean requestPurchase(String productId) {
        requests.add(productId);
        return false;
    }

    /** The product ids asked for so far, in order. */
    public static synchronized List<String> purchaseRequests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** For tests only: the product becomes owned. */
    public static synchronized void recordPurchaseForTest(String productId) {
        owned.add(productId);
    }

    /** For tests only: forgets purchases and requests. */
    public static synchronized void resetForTest() {
        owned.clear();
        requests.clear();
    }
}
