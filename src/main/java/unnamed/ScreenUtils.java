package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The height in pixels of the screen the activity shows on.
 */
public class ScreenUtils {
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Taken from the default display's metrics, not from the activity window's own size.
        return metrics.heightPixels;
    }
}
