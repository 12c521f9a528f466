package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Passes a view's styleable attribute data to View.saveAttributeDataForStyleable (API 29+; does
 * nothing on older versions), like ViewCompat.
 */
public final class ViewAttributes {
    private ViewAttributes() {
    }

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs,
                                         TypedArray array, int defStyleAttr, int defStyleRes) {
        // saveAttributeDataForStyleable exists only from API 29 (Q), so older versions skip the
        // call rather than fail on a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, defStyleRes);
        }
    }
}
