package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables through Context.getDrawable (throws Resources.NotFoundException for an unknown
 * id).
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        // Theme attributes in the drawable are resolved against this context's theme.
        return context.getDrawable(resId);
    }
}
