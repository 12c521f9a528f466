/*
 * Builds a CipherPrimitive from a KeyProvider's raw key bytes and the size in its params.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class CipherPrimitiveFactory extends KeyFactoryBase {
    public CipherPrimitiveFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public final Object wrap(Object key) throws GeneralSecurityException {
        // A key that is not a KeyProvider fails here with a ClassCastException.
        KeyProvider keyProvider = (KeyProvider) key;
        return new CipherPrimitive(keyProvider.getKeyValue().toBytes(), keyProvider.getParams().getSize());
    }
}
