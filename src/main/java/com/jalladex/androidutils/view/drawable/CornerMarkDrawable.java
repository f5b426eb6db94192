/*
 * Draws an L-shaped mark in each of the four canvas corners. It draws first with a gray stroke
 * paint and then with a white fill paint of the same geometry, so each white L gets a gray
 * outline. Sizes are dp values converted to pixels with the given resources.
 */
package com.jalladex.androidutils.view.drawable;

import app.resources2.ColorUtils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class CornerMarkDrawable extends Drawable {

	private final float strokeWidth;

	private final Paint fillPaint, strokePaint;

	private final float segmentLength, totalSize;

	public CornerMarkDrawable(final Resources resources) {
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokeWidth = ColorUtils.dpToPixels(resources, 2f);
		fillPaint.setStrokeWidth(strokeWidth);

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(strokeWidth);
		segmentLength = ColorUtils.dpToPixels(resources, 5f);
		// If dpToPixels gives 4 px and 10 px, totalSize = 5 × 10 + 2 × 4 = 58 px, the outer extent
		// of each mark.
		totalSize = 5 * segmentLength + 2*strokeWidth;
	}

	private void drawCorners(final Canvas canvas, final Paint paint) {
		canvas.save();

		// Each pass turns a quarter about the point that takes the origin to the next corner,
		// clockwise along the width, then the height, so the same top-left L lands in every corner
		// of any canvas; save/restore undoes the accumulated turns.
		for (int index = 0; index < 4; index++) {
			final int width = ColorUtils.getCanvasWidth(canvas);
			final int height = ColorUtils.getCanvasHeight(canvas);
			final float side = index % 2 == 0 ? width : height;

			canvas.rotate(90, side/2, side/2);
			// Vertical arm: segmentLength wide, running from just below the horizontal arm down to
			// totalSize.
			canvas.drawRect(strokeWidth, segmentLength + strokeWidth, segmentLength + strokeWidth, totalSize, paint);
			// Horizontal arm along the top, inset by strokeWidth so the outline stays on the
			// canvas.
			canvas.drawRect(strokeWidth, strokeWidth, totalSize, segmentLength + strokeWidth, paint);
		}

		canvas.restore();
	}

	@Override
	public void draw(@NonNull final Canvas canvas) {
		// The stroke pass goes first; the fill pass then covers the inner half of the centered
		// stroke, leaving the outer half visible as a border.
		drawCorners(canvas, strokePaint);
		drawCorners(canvas, fillPaint);
	}

	@Override
	public void setAlpha(final int alpha) {}

	@Override
	public void setColorFilter(final ColorFilter colorFilter) {}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
