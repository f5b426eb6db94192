/*
 * Draws a one-line divider: a plain full-width View whose colour comes from the base background,
 * which the constructor sets to light gray as soon as the params are built.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.resources2.ColorUtils;

import com.dub.app.csuglobal.R;

/** A thin gray line between rows. */
public final class UIBHorizontalSeparator {

    private UIBHorizontalSeparator() {}

    public static final class Params extends AbstractUIBParams<Params> {

        public Params(@NonNull Context context) {
            super(context);
            setBackgroundColor(ColorUtils.getColor(context, R.color.light_gray));
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            final View line = new View(context);
            // Math.max keeps the line at least one pixel tall on screens where dp(1) rounds down
            // to zero.
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1))));
            return line;
        }
    }
}
