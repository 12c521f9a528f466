/*
 * Presents a PrimitiveSet as one Aead. Only the primary entry is used: its identifier prefixes the
 * output of its own Aead.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AeadWrapper implements Aead {
    public final PrimitiveSet primitiveSet;

    public AeadWrapper(PrimitiveSet primitiveSet) {
        this.primitiveSet = primitiveSet;
    }

    // Prefixes the primary entry's identifier to the primary primitive's output.
    @Override
    public final byte[] process(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        // The prefix comes first, so a reader can split off the identifier before the primitive's
        // output.
        return Bytes.concat(this.primitiveSet.primary.getIdentifier(), ((Aead) this.primitiveSet.primary.primitive).process(data, associatedData));
    }


}
