package unnamed;

import android.util.Log;

/**
 * Logs ad errors to logcat.
 */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void logError(String message, Throwable throwable) {
        // Logged at error level under the tag Ads; throwable may be null.
        Log.e(TAG, message, throwable);
    }
}
