/*
 * Shows one answer text in a padded black TextView that is itself the row; createView makes it,
 * and bindView sets the text over the base background.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The chosen answers of a choice block, one a line. */
public final class UIBFormBlockMultiResponse {

    private UIBFormBlockMultiResponse() {}

    public static final class Params extends AbstractUIBParams<Params> {

        @Nullable private String answerText;

        public Params(@NonNull Context context) {
            super(context);
        }

        public Params setFormBlockResponseAnswerText(@Nullable String answerText) {
            this.answerText = answerText;
            return this;
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            // The TextView is the whole row, so bindView can cast the row view directly with no
            // child lookup.
            final TextView text = new TextView(context);
            text.setPadding(dp(16), dp(12), dp(16), dp(12));
            text.setTextColor(Color.BLACK);
            return text;
        }

        @Override
        public void bindView(@NonNull View view) {
            // Binding a null answer clears any text left from a recycled row.
            super.bindView(view);
            ((TextView) view).setText(answerText);
        }
    }
}
