package unnamed;

import java.security.GeneralSecurityException;

/**
 * Makes primitives of the given class from keys.
 */
public abstract class KeyFactoryBase {
    public final Class primitiveClass;

    protected KeyFactoryBase(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    /**
     * Turns a key into a primitive of primitiveClass. An unusable key throws.
     */
    public abstract Object wrap(Object key) throws GeneralSecurityException;
}
