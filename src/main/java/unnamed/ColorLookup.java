package unnamed;

import android.content.Context;

/**
 * Reads a colour resource.
 */
public class ColorLookup {
    public static class ColorAccess {
        public static int getColor(Context context, int colorRes) {
            // Context.getColor needs API 23; an unknown id throws Resources.NotFoundException.
            return context.getColor(colorRes);
        }
    }
}
