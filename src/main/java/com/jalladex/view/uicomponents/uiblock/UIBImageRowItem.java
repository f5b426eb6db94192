/*
 * Shows a single image row: createView wraps one ImageView in a padded FrameLayout, and bindView
 * sizes, frames and loads it on each bind. The image is a square of targetImageDimensionDip on
 * each side, 64 by default, cropped to fill.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.resources.images.ImageDataSource;

/** A row showing one image, fetched from its source, in a square of the target size. */
public final class UIBImageRowItem {

    private UIBImageRowItem() {}

    public static final class Params extends AbstractUIBParams<Params> {

        private boolean hasImageOutline = true;
        @Nullable private ImageDataSource image;
        private int targetImageDimensionDip = 64;

        public Params(@NonNull Context context) {
            super(context);
        }

        public Params setHasImageOutline(boolean hasImageOutline) {
            this.hasImageOutline = hasImageOutline;
            return this;
        }

        public Params setImage(@Nullable ImageDataSource image) {
            this.image = image;
            return this;
        }

        public Params setTargetImageDimensionDip(int targetImageDimensionDip) {
            this.targetImageDimensionDip = targetImageDimensionDip;
            return this;
        }

        @NonNull
        @Override
        public View createView(@NonNull ViewGroup parent) {
            final FrameLayout row = new FrameLayout(context);
            row.setPadding(dp(16), dp(8), dp(16), dp(8));
            row.addView(new ImageView(context));
            return row;
        }

        @Override
        public void bindView(@NonNull View view) {
            super.bindView(view);
            final ImageView imageView = (ImageView) ((ViewGroup) view).getChildAt(0);
            // The size is set at bind rather than at creation, because rows of this kind may reuse
            // one another's views yet ask for different sizes.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(dp(targetImageDimensionDip), dp(targetImageDimensionDip)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The outline is one dip of padding over a gray background, so the gray shows as a
            // frame around the image; without an outline the padding is zero and the background
            // transparent.
            final int outline = hasImageOutline ? dp(1) : 0;
            imageView.setPadding(outline, outline, outline, outline);
            imageView.setBackgroundColor(hasImageOutline ? Color.GRAY : Color.TRANSPARENT);
            // Clearing the drawable when no image is set stops a recycled view from showing the
            // previous row's picture.
            if (image == null) imageView.setImageDrawable(null);
            else image.loadInto(imageView);
        }
    }
}
