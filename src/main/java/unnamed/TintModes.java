package unnamed;

import android.graphics.PorterDuff;

/**
 * Maps the tintMode attribute's int values to PorterDuff modes, like DrawableUtils.parseTintMode.
 */
public final class TintModes {
    private TintModes() {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Only these six ints map to a mode. Any other value returns defaultMode unchanged.
        return switch (value) {
            case 3 -> PorterDuff.Mode.SRC_OVER;
            case 5 -> PorterDuff.Mode.SRC_IN;
            case 9 -> PorterDuff.Mode.SRC_ATOP;
            case 14 -> PorterDuff.Mode.MULTIPLY;
            case 15 -> PorterDuff.Mode.SCREEN;
            case 16 -> PorterDuff.Mode.ADD;
            default -> defaultMode;
        };
    }
}
