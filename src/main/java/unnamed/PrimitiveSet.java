package unnamed;

/**
 * The keyset entries of one primitive type; only the primary entry is used here.
 */
public final class PrimitiveSet {
    /**
     * The only entry held. Nothing here looks entries up by identifier.
     */
    public final KeysetEntry primary;

    public PrimitiveSet(KeysetEntry primary) {
        this.primary = primary;
    }
}
