/*
 * Draws a solid anti-aliased circle in the given color, centered in the canvas, whose diameter is
 * the canvas's shorter side.
 */
package com.jalladex.androidutils.view.drawable;

import app.resources2.ColorUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class CircleDrawable extends ShapeDrawable {

	@ColorInt private final int color;
	@NonNull private final Paint paint;


	public CircleDrawable(@ColorInt final int color) {
		this.color = color;

		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void draw(final Canvas canvas) {
		paint.setColor(color);

		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);

		// For a 200 by 100 canvas the center is (100, 50) and the radius 50.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
	}

}
