package unnamed;

import android.content.Context;

/**
 * Gives the product id for a product key. The ids are the keys as they are.
 */
public final class PrefKeyMapper {
    private PrefKeyMapper() {
    }

    public static String keyFor(Context context, String key) {
        // The identity mapping: context is not read, and the key itself is the product id.
        return key;
    }
}
