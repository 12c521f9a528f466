/*
 * Holds a single Pool, built with argument 4 and shared by every caller.
 */
package unnamed;

public final class ConstantsHolder {
    public static final Pool sharedPool = new Pool(4);
}
