package unnamed;

/**
 * A pool of the given size.
 */
public final class Pool {
    /**
     * Final, so a different size needs a new Pool.
     */
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
