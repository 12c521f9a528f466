package unnamed;

import android.os.Bundle;

/**
 * Builds a Bundle holding one string.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        // A null value is stored as a null entry under the key, not left out.
        bundle.putString(key, value);
        return bundle;
    }
}
