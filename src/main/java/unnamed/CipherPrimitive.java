package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * An AES key with its IV size, checked like Tink's AesCtrJceCipher (16/24/32-byte key, IV of 12 to
 * 16 bytes).
 */
public final class CipherPrimitive {
    public final SecretKeySpec key;
    public final int ivSize;

    public CipherPrimitive(byte[] key, int ivSize) throws GeneralSecurityException {
        // Only 128-, 192- and 256-bit AES keys; any other length is rejected before the key is
        // built.
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new GeneralSecurityException("invalid AES key size: " + key.length);
        }
        // The bounds are inclusive: 12 and 16 pass, while 11 and 17 throw.
        if (ivSize < 12 || ivSize > 16) {
            throw new GeneralSecurityException("invalid IV size: " + ivSize);
        }
        this.key = new SecretKeySpec(key, "AES");
        this.ivSize = ivSize;
    }
}
