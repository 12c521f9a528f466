package unnamed;

/**
 * Builds the game screen's key for the statistics: the mode key, then the string and scale parts.
 */
public class ScreenKeyBuilder {
    public static String build(String key, String clef, String gamme) {
        // Parts are joined with no separator, in the order key, clef, gamme.
        return key + clef + gamme;
    }
}
