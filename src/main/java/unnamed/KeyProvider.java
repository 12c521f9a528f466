package unnamed;

/**
 * A key: its value bytes and its parameters.
 */
public interface KeyProvider {
    /** The key material. */
    interface KeyValue {
        byte[] toBytes();
    }

    /** The key parameters. */
    interface Params {
        /**
         * The size from the key's parameters. Its unit is not fixed here.
         */
        int getSize();
    }

    KeyValue getKeyValue();

    Params getParams();
}
