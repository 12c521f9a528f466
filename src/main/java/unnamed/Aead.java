package unnamed;

import java.security.GeneralSecurityException;

/**
 * Authenticated encryption with associated data.
 */
public interface Aead {
    /**
     * Throws GeneralSecurityException on failure; associatedData is bound to the result but not
     * encrypted.
     */
    byte[] process(byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
