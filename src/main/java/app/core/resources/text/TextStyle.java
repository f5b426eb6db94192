package app.core.resources.text;

import android.graphics.Typeface;

/** A text style, with the typeface style it is drawn in. */
public enum TextStyle {
    /**
     * typefaceStyle holds a Typeface style constant, as Typeface.create takes.
     */
    BOLD(Typeface.BOLD);

    public final int typefaceStyle;

    TextStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
    }
}
