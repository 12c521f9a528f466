package unnamed;

/**
 * A primitive with the identifier (output prefix) of its key.
 */
public final class KeysetEntry {
    public final Object primitive;
    private final byte[] identifier;

    public KeysetEntry(Object primitive, byte[] identifier) {
        this.primitive = primitive;
        // Cloned on the way in as well, so later writes to the caller's array leave this entry
        // unchanged.
        this.identifier = identifier.clone();
    }

    /** Returns a copy, so callers cannot change the entry's identifier. */
    public byte[] getIdentifier() {
        return identifier.clone();
    }
}
