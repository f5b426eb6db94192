/*
 * Shows a section heading as a bold, dark-gray TextView that forms the whole row, with less
 * padding below than above so it sits close to the rows it heads.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The title over a section of rows. */
public final class UIBListSectionTitle {

    private UIBListSectionTitle() {}

    public static final class Params extends AbstractUIBParams<Params> {

        @Nullable private String titleText;

        public Params(@NonNull Context context) {
            super(context);
        }

        public Params setTitleText(@Nullable String titleText) {
            this.titleText = titleText;
            return this;
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            final TextView title = new TextView(context);
            title.setPadding(dp(16), dp(12), dp(16), dp(4));
            // Weight and colour are fixed at creation because every heading shares them; only the
            // text varies per row.
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(Color.DKGRAY);
            return title;
        }

        @Override
        public void bindView(@NonNull View view) {
            // Setting the text on every bind, even to null, clears a heading left on a recycled
            // view.
            super.bindView(view);
            ((TextView) view).setText(titleText);
        }
    }
}
