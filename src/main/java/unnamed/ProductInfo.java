package unnamed;

/**
 * A product the store sells, with its displayed price.
 */
public class ProductInfo {
    public final String sku;
    /**
     * Kept as text for display. Nothing here parses it.
     */
    public final String price;

    public ProductInfo(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
