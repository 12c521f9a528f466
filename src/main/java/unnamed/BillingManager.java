package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import storestandin.StoreStandIn;

/**
 * Single access to in-app billing: knows the store's products and prices once connected, tells
 * whether a product is owned and starts purchases. The store is StoreStandIn.
 */
public class BillingManager {
    private static BillingManager instance;

    /** The screen that uses billing now (the shop or the options). */
    public Activity activity;

    /**
     * Filled by connect; until then it is empty and findProduct returns null.
     */
    private final Map<String, ProductInfo> products = new LinkedHashMap<>();

    private BillingManager() {
    }

    /**
     * Created lazily; synchronized so that two threads never create two instances.
     */
    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /** Asks the store for its products and their prices. */
    public void connect() {
        // Clearing first drops the products the store no longer lists.
        products.clear();
        for (Map.Entry<String, String> e : StoreStandIn.queryProducts().entrySet()) {
            products.put(e.getKey(), new ProductInfo(e.getKey(), e.getValue()));
        }
    }

    /** The product with this id, or null when the store has not listed it. */
    public ProductInfo findProduct(String sku) {
        return products.get(sku);
    }

    public boolean isPurchased(String sku) {
        // Asks the store on every call; unlike products, nothing is cached.
        return StoreStandIn.isOwned(sku);
    }

    /** Starts buying a product; returns whether the store was paid. */
    public boolean purchase(String sku) {
        return StoreStandIn.requestPurchase(sku);
    }
}
