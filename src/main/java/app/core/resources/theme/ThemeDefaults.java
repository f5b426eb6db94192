/*
 * Resolves the theme's colorAccent attribute into a colour int, following references (the true
 * argument), so an attribute that points at a colour resource yields the colour itself.
 */
package app.core.resources.theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/** Colours taken from the current theme. */
public final class ThemeDefaults {

    private ThemeDefaults() {}

    /** The theme's accent colour. */
    @ColorInt
    public static int getThemeColor(@NonNull Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }
}
