/*
 * Adds vertical space between list sections: a blank full-width View with nothing to bind beyond
 * the base background colour.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** An empty gap between sections of a list. */
public final class UIBListEmptySection {

    private UIBListEmptySection() {}

    public static final class Params extends AbstractUIBParams<Params> {

        public Params(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            final View gap = new View(context);
            // This height survives in UIBAdapter, which keeps a view's own height and only forces
            // full width.
            gap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(16)));
            return gap;
        }
    }
}
