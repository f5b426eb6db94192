/*
 * Builds a two-line text row: createView makes a vertical LinearLayout with two bare TextViews,
 * and bindView fills them from the values the chained setters stored. The title defaults to one
 * line, 16sp, black and normal weight; the description is 14sp dark gray and is hidden when unset.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.resources.text.TextStyle;

/** A row with a title and an optional description under it. */
public final class UIBBaseRowItem {

    private UIBBaseRowItem() {}

    public static final class Params extends AbstractUIBParams<Params> {

        @Nullable private CharSequence title, description;
        /**
         * Sizes are in scaled pixels, applied with COMPLEX_UNIT_SP in bindView, so they follow the
         * user's font scale.
         */
        private float titleTextSizeSP = 16f, descriptionTextSizeSP = 14f;
        @Nullable private TextStyle titleTextStyle;
        private int titleMaxLines = 1;
        private int titleTextColor = Color.BLACK;

        public Params(@NonNull Context context) {
            super(context);
        }

        /**
         * Resolves the string resource at once with the params' context, so the stored title is
         * plain text from then on.
         */
        public Params setTitle(int titleResId) {
            return setTitle(context.getString(titleResId));
        }

        public Params setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Params setDescription(int descriptionResId) {
            return setDescription(context.getString(descriptionResId));
        }

        public Params setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        public Params setTitleTextSizeSP(float titleTextSizeSP) {
            this.titleTextSizeSP = titleTextSizeSP;
            return this;
        }

        public Params setDescriptionTextSizeSP(float descriptionTextSizeSP) {
            this.descriptionTextSizeSP = descriptionTextSizeSP;
            return this;
        }

        public Params setTitleTextStyle(@Nullable TextStyle titleTextStyle) {
            this.titleTextStyle = titleTextStyle;
            return this;
        }

        public Params setTitleMaxLines(int titleMaxLines) {
            this.titleMaxLines = titleMaxLines;
            return this;
        }

        public Params setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            final LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            // Child order is the contract with bindView: index 0 is the title and index 1 the
            // description.
            row.addView(new TextView(context));
            row.addView(new TextView(context));
            return row;
        }

        @Override
        public void bindView(@NonNull View view) {
            // The base call applies the background colour, which is transparent when none was set.
            super.bindView(view);
            final TextView titleView = (TextView) ((ViewGroup) view).getChildAt(0);
            final TextView descriptionView = (TextView) ((ViewGroup) view).getChildAt(1);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSP);
            // A null style gives Typeface.NORMAL, otherwise the style's typefaceStyle is used;
            // with a null typeface Android picks the default family in that style.
            titleView.setTypeface(null, titleTextStyle == null ? Typeface.NORMAL : titleTextStyle.typefaceStyle);
            // Only the title's lines are capped (one by default); the description has no cap.
            titleView.setMaxLines(titleMaxLines);
            titleView.setTextColor(titleTextColor);
            descriptionView.setText(description);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionTextSizeSP);
            descriptionView.setTextColor(Color.DKGRAY);
            // Set on every bind because views are recycled: a row without a description must hide
            // a TextView that an earlier row made visible, and GONE also gives back its space.
            descriptionView.setVisibility(description == null ? View.GONE : View.VISIBLE);
        }
    }
}
