package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What one row of a UIBAdapter shows; each kind builds its own view and binds itself to it. T is
 * the concrete type, so setters chain.
 */
public abstract class AbstractUIBParams<T extends AbstractUIBParams> {

    @NonNull protected final Context context;
    @Nullable private Integer backgroundColor;

    protected AbstractUIBParams(@NonNull Context context) {
        this.context = context;
    }

    public T setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Unchecked cast; it is right only when T is the subclass itself, as in Params extends
        // AbstractUIBParams<Params>.
        return (T) this;
    }

    @NonNull
    public abstract View createView(@NonNull ViewGroup parent);

    /** Shows these params in a view made by createView of the same kind. */
    public void bindView(@NonNull View view) {
        // Always set, even to transparent, so a reused view drops an earlier row's colour.
        view.setBackgroundColor(backgroundColor == null ? Color.TRANSPARENT : backgroundColor);
    }

    /**
     * Converts dp to pixels and truncates. For example, 1dp at density 0.75 is 0.75px, which
     * becomes 0.
     */
    protected final int dp(float dp) {
        return (int) app.resources2.ColorUtils.dpToPixels(context, dp);
    }
}
