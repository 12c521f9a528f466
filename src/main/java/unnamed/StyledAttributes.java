package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A TypedArray from Context.obtainStyledAttributes, read through the few getters the tint
 * helpers use (like androidx TintTypedArray).
 */
public final class StyledAttributes {
    public final TypedArray array;

    private StyledAttributes(TypedArray array) {
        this.array = array;
    }

    /**
     * Getter indexes are positions in attrs, not attribute ids. set may be null, in which case
     * only the style defaults are read.
     */
    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs,
                                          int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    /**
     * Returns defValue when the attribute is absent or is not a resource reference.
     */
    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }
}
