package unnamed;

/**
 * Holds the object that dispatched consumers are run on.
 */
public final class ModelHolder {
    /**
     * Final, so the holder never swaps its target.
     */
    public final Object target;

    public ModelHolder(Object target) {
        this.target = target;
    }
}
