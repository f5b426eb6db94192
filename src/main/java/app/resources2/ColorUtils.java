package app.resources2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Colour, size and view helpers shared by the views and drawables. */
public final class ColorUtils {

    private ColorUtils() {}

    public static float dpToPixels(@NonNull Resources resources, float dp) {
        // E.g. 16 dp at density 2.0 is 32 px; the result is not rounded.
        return dp * resources.getDisplayMetrics().density;
    }

    public static float dpToPixels(@NonNull Context context, float dp) {
        return dpToPixels(context.getResources(), dp);
    }

    public static int getCanvasWidth(@NonNull Canvas canvas) {
        return canvas.getWidth();
    }

    public static int getCanvasHeight(@NonNull Canvas canvas) {
        return canvas.getHeight();
    }

    @ColorInt
    public static int getColor(@NonNull Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour as "#RRGGBB". */
    @NonNull
    public static String colorToString(@ColorInt int color) {
        // The mask drops alpha and %06X pads to six digits: 0xFF00FF00 gives "#00FF00".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    public static void setBackground(@NonNull View view, @Nullable Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * The nearest ancestor (or the view itself when includeSelf) of the first class in the list
     * that has one; null when none has.
     */
    @Nullable
    public static View findParentViewOfClasses(@NonNull View view, boolean includeSelf, @NonNull Class[] classes) {
        // Classes are tried in list order, each over the whole ancestor chain, so an earlier class
        // wins even over a nearer match for a later one.
        for (Class viewClass : classes) {
            Object current = includeSelf ? view : view.getParent();
            // Stops at the first parent that is not a View, such as the view root.
            while (current instanceof View) {
                if (viewClass.isInstance(current)) return (View) current;
                current = ((View) current).getParent();
            }
        }
        return null;
    }
}
