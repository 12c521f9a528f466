/*
 * Reads a CompoundButton's button drawable, tint list and tint mode from XML attributes and the
 * default style, and later re-applies a stored tint to the current button drawable.
 * loadFromAttributes is meant to run once, while the view is being created. applyTint acts only
 * when hasTintList or hasTintMode is set, and it uses the buttonTintList and buttonTintMode fields
 * held on this helper.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;

public class CompoundButtonTintHelper {
    public final CompoundButton view;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public boolean hasPendingTint;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        StyledAttributes attrsAndStyle =
                StyledAttributes.obtain(view.getContext(), attrs, R.styleable.CompoundButton, defStyleAttr, 0);

        // Records the attribute source data on the view before any value is read from the array.
        ViewAttributes.saveAttributeData(view, view.getContext(), R.styleable.CompoundButton, attrs,
                attrsAndStyle.array, defStyleAttr, 0);

        try {
            boolean buttonDrawableLoaded = false;
            // buttonCompat takes precedence; android:button is read only if buttonCompat was
            // absent, had a zero resource id or could not be loaded.
            if (attrsAndStyle.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int buttonDrawableResId =
                        attrsAndStyle.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (buttonDrawableResId != 0) {
                    // A missing resource is swallowed here so the android:button fallback below
                    // still gets its chance.
                    try {
                        this.view.setButtonDrawable(
                                DrawableLoader.getDrawable(view.getContext(), buttonDrawableResId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Do nothing.
                    }
                }
            }

            if (!buttonDrawableLoaded
                    && attrsAndStyle.hasValue(R.styleable.CompoundButton_android_button)) {
                int buttonDrawableResId =
                        attrsAndStyle.getResourceId(R.styleable.CompoundButton_android_button, 0);

                if (buttonDrawableResId != 0) {
                    this.view.setButtonDrawable(
                            DrawableLoader.getDrawable(view.getContext(), buttonDrawableResId));
                }
            }

            if (attrsAndStyle.hasValue(R.styleable.CompoundButton_buttonTint)) {
                this.view.setButtonTintList(attrsAndStyle.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }

            if (attrsAndStyle.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // -1 is passed when the attribute holds no integer; TintModes.parseTintMode then
                // receives it along with a null default.
                this.view.setButtonTintMode(TintModes.parseTintMode(attrsAndStyle.getInt(
                        R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when loading a drawable throws.
            attrsAndStyle.array.recycle();
        }
    }

    public void applyTint() {
        Drawable buttonDrawable = view.getButtonDrawable();
        if (buttonDrawable != null && (hasTintList || hasTintMode)) {
            // mutate gives this button its own drawable state, so tinting does not reach other
            // users of the same drawable.
            buttonDrawable = buttonDrawable.mutate();
            if (hasTintList) {
                buttonDrawable.setTintList(buttonTintList);
            }
            if (hasTintMode) {
                buttonDrawable.setTintMode(buttonTintMode);
            }
            // Apply the current state to the mutated drawable
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(view.getDrawableState());
            }
            view.setButtonDrawable(buttonDrawable);
        }
    }
}
