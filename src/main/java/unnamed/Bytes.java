package unnamed;

/**
 * Byte array helpers.
 */
public final class Bytes {
    private Bytes() {
    }

    /** Joins the arrays in order into a new array. */
    public static byte[] concat(byte[]... chunks) {
        // Two passes, sizes then copies: {1,2} and {3} give {1,2,3}. No chunks give an empty
        // array; a null chunk throws.
        int length = 0;
        for (byte[] chunk : chunks) {
            length += chunk.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }
}
