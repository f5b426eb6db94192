/*
 * Paints a view's background as a rounded rectangle with optional fill and outline, plus two touch
 * animations. One is a highlight that fades in while pressed and out after release; the other is a
 * circle that grows and fades from a center point after release. onStateChange records press and
 * release times from the view's drawable state; draw turns those times and the wall clock into the
 * current frame and keeps calling invalidateSelf while an animation runs. The static factories
 * reuse the view's background if it is already of this class, set its colors and sizes, and
 * install it on the view.
 */
package com.jalladex.androidutils.view.drawable;

import app.resources2.ColorUtils;
import app.core.resources.theme.ThemeDefaults;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dub.app.csuglobal.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.androidutils.view.uicomponents.listview.REAListView;
import com.jalladex.androidutils.view.uicomponents.recyclerview.RERecyclerView;

public class ShadowRippleDrawable extends Drawable {

	private final Paint paint;
	/**
	 * Pixel values, like the stroke width and ripple radii; the setters take dp and convert
	 * through the view's context.
	 */
	private float cornerRadius;
	@NonNull private final View view;

	private boolean pressed = false;
	/**
	 * Follows state_enabled in the last state set. Starts false, so the disabled color is drawn
	 * until a state arrives.
	 */
	private boolean enabled;
	private int enabledColor = Color.GRAY;
	private float strokeWidth;
	private int strokeColor;
	private int rippleColor;

	private float rippleStartRadius;
	private float rippleEndRadius;
	private float rippleAlpha;

	/**
	 * -1 means no center set, and the canvas center is used instead.
	 */
	private float centerX, centerY;

	/**
	 * Wall-clock milliseconds; -1 means no press or release recorded yet.
	 */
	private long pressTime, releaseTime;
	private float highlightAlpha;

	private ShadowRippleDrawable(@NonNull final View view, final boolean setupTouchListenerForCenter) {
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		strokeWidth = 0;
		strokeColor = Color.DKGRAY;
		rippleColor = Color.WHITE;
		highlightAlpha = 0.15f;
		rippleAlpha = 0.3f;

		rippleStartRadius = 0;
		rippleEndRadius = 0;
		centerX = centerY = -1;

		pressTime = releaseTime = -1;

		// The view must be assigned before the dp setters below, which read view.getContext().
		this.view = view;

		enabled = false;

		// Defaults: 4dp corners and a ripple growing from 24dp to 96dp.
		setCornerRadius(4);
		setRippleStartRadius(24);
		setRippleEndRadius(96);

		if (setupTouchListenerForCenter) {
			// Replaces any touch listener already on the view. Returning false lets the view
			// handle the event as usual, while the touch point becomes the ripple center.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override public boolean onTouch(final View view, final MotionEvent event) {
					setCenter(event.getX(), event.getY());
					return false;
				}
			});
		}
	}

	@NonNull private static ShadowRippleDrawable getOrCreate(@NonNull final View view, final boolean setupTouchListenerForCenter) {
		final Drawable drawable = view.getBackground();
		final ShadowRippleDrawable result;

		// A reused drawable keeps its earlier center, times and radii. setupTouchListenerForCenter
		// is then ignored because the constructor does not run.
		if (drawable instanceof ShadowRippleDrawable)
			result = (ShadowRippleDrawable)drawable;
		else
			result = new ShadowRippleDrawable(view, setupTouchListenerForCenter);

		return result;
	}

	@NonNull private static ShadowRippleDrawable createInternal(final boolean hasNoCorners, final boolean outlined, @NonNull final Context context,
			@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer outlineColor) {
		final ShadowRippleDrawable result = getOrCreate(view, setupTouchListenerForCenter);

		// Without hasNoCorners the current radius stays: 4dp for a new drawable, or whatever a
		// reused one had.
		if (hasNoCorners)
			result.setCornerRadius(0);
		result.setEnabledColor(Color.TRANSPARENT);
		if (outlined) {
			result.setStrokeWidth(2f);
			// Outlines are 2dp; a null outlineColor falls back to a fixed gray.
			result.setStrokeColor(outlineColor == null ? 0xFF777777 : outlineColor);
		} else {
			result.setStrokeWidth(0);
			result.setStrokeColor(Color.TRANSPARENT);
		}
		result.setRippleColor(Color.DKGRAY);

		ColorUtils.setBackground(view, result);

		return result;
	}

	@NonNull public static ShadowRippleDrawable createConfigured(@NonNull final View view, final boolean setupTouchListenerForCenter, final int rippleColor,
			@Nullable final Integer cornerRadius, @Nullable final Integer backgroundColor, @Nullable final Integer outlineColor) {

		final ShadowRippleDrawable result = getOrCreate(view, setupTouchListenerForCenter);

		// A null cornerRadius keeps the current value.
		if (cornerRadius != null)
			result.setCornerRadius(cornerRadius);

		// A null background means no fill, since drawBackground skips transparent; a value of 0
		// becomes the theme color.
		result.setEnabledColor(backgroundColor == null ? Color.TRANSPARENT : resolveColor(view, backgroundColor));
		result.setStrokeWidth(outlineColor == null ? 0 : 2f);
		result.setStrokeColor(outlineColor == null ? Color.TRANSPARENT : resolveColor(view, outlineColor));
		result.setRippleColor(rippleColor);

		ColorUtils.setBackground(view, result);

		return result;
	}

	@NonNull public static ShadowRippleDrawable createWithBackgroundColor(@NonNull final View view, @Nullable Integer outlineColor) {
		return createInternal(false, true, view.getContext(), view, true, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createRoundedOutlined(@NonNull final View view) {
		return createWithBackgroundColor(view, null);
	}

	@NonNull public static ShadowRippleDrawable createWithCorners(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor) {
		return createSized(view, setupTouchListenerForCenter, backgroundColor, null);
	}

	@NonNull public static ShadowRippleDrawable createWithMargins(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.WHITE, 24, backgroundColor, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createSized(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.WHITE, null, backgroundColor, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createDarkRipple(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.DKGRAY, null, backgroundColor, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createFlatBorder(@NonNull final View view) {
		// Square corners, no fill, no outline, with the touch listener installed.
		return createFlatRipple(view, true);
	}

	@NonNull public static ShadowRippleDrawable createWithOutline(@NonNull final View view, final boolean setupTouchListenerForCenter) {
		return createWithCorners(view, setupTouchListenerForCenter, null);
	}

	@NonNull public static ShadowRippleDrawable createShadow(@NonNull final View view) {
		// Same as createPlain with the touch listener installed.
		return createPlain(view, true);
	}

	@NonNull public static ShadowRippleDrawable createWithRadius(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.DKGRAY, 24, backgroundColor, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createWithRippleStroke(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.DKGRAY, 0, backgroundColor, outlineColor);
	}

	@NonNull public static ShadowRippleDrawable createWithColorAndSize(@NonNull final View view, final boolean setupTouchListenerForCenter, @Nullable final Integer backgroundColor,
			@Nullable final Integer outlineColor) {
		return createConfigured(view, setupTouchListenerForCenter, Color.WHITE, 0, backgroundColor, outlineColor);
	}

	@NonNull private static ShadowRippleDrawable createWithColor(View view, int color) {

		// No touch listener is set up here, so a new drawable ripples from the canvas center
		// unless setCenter is called.
		final ShadowRippleDrawable result = getOrCreate(view, false);

		result.setCornerRadius(24);
		result.setEnabledColor(color);
		result.setStrokeWidth(0);
		result.setStrokeColor(Color.TRANSPARENT);
		result.setRippleColor(Color.WHITE);

		ColorUtils.setBackground(view, result);

		return result;
	}

	public static ShadowRippleDrawable createRed(View view) {
		return createWithColor(view, ColorUtils.getColor(view.getContext(), R.color.red));
	}

	public static ShadowRippleDrawable createGray(View view) {
		return createWithColor(view, ColorUtils.getColor(view.getContext(), R.color.gray));
	}

	public static ShadowRippleDrawable createGrayOutline(View view) {
		final ShadowRippleDrawable result = getOrCreate(view, false);

		result.setCornerRadius(24);
		result.setEnabledColor(Color.TRANSPARENT);
		result.setStrokeWidth(2f);
		result.setStrokeColor(ColorUtils.getColor(view.getContext(), R.color.gray));
		result.setRippleColor(Color.DKGRAY);

		ColorUtils.setBackground(view, result);

		return result;
	}

	@NonNull public static ShadowRippleDrawable createPlain(@NonNull final View view, final boolean setupTouchListenerForCenter) {
		final ShadowRippleDrawable result = getOrCreate(view, setupTouchListenerForCenter);

		result.setCornerRadius(0);
		result.setEnabledColor(Color.TRANSPARENT);
		result.setStrokeWidth(0);
		result.setStrokeColor(Color.TRANSPARENT);
		result.setRippleColor(Color.WHITE);

		ColorUtils.setBackground(view, result);

		return result;
	}

	@NonNull public static ShadowRippleDrawable createOutlined(@NonNull final View view) {
		return createInternal(true, true, view.getContext(), view, true, null);
	}

	@NonNull public static ShadowRippleDrawable createFlatRipple(@NonNull final View view, final boolean setupTouchListenerForCenter) {
		return createInternal(true, false, view.getContext(), view, setupTouchListenerForCenter, null);
	}

	@NonNull public static ShadowRippleDrawable createNoEffect(@NonNull final View view) {
		// No fill and no outline with a dark ripple; the current corner radius is kept.
		return createInternal(false, false, view.getContext(), view, true, null);
	}

	public void setRippleAlpha(float rippleAlpha) {
		this.rippleAlpha = rippleAlpha;
	}

	public void setRippleStartRadius(int rippleRadius) {
		this.rippleStartRadius = ColorUtils.dpToPixels(view.getContext(), rippleRadius);
	}

	public void setRippleEndRadius(int rippleRadius) {
		this.rippleEndRadius = ColorUtils.dpToPixels(view.getContext(), rippleRadius);
	}

	/**
	 * Passing -1 for x resets both axes to the canvas center, because getCenterY also tests
	 * centerX.
	 */
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void setRippleColor(int rippleColor) {
		this.rippleColor = rippleColor;
	}

	/** Sets the background color drawn for this drawable in enabled state
	 *
	 * @param color An ARGB color */
	public void setEnabledColor(int color) {
		enabledColor = color;
	}

	/** Sets the stroke color
	 *
	 * @param color An ARGB color */
	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	/** Sets the width of the stroke.
	 *
	 * @param strokeWidth Width in dp */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = ColorUtils.dpToPixels(view.getContext(), strokeWidth);
	}

	/** Sets the corner radius for this drawable.
	 *
	 * @param cornerRadius Radius in dp */
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = ColorUtils.dpToPixels(view.getContext(), cornerRadius);
	}

	private boolean drawPressOverlay(final Canvas canvas, final float radius) {
		// Returns true when another frame is needed; with no recorded times there is nothing to
		// draw.
		if (releaseTime == -1 && pressTime == -1) return false;
		if (rippleColor == Color.TRANSPARENT) return false;
		final long currentTime = System.currentTimeMillis();

		// Returning true makes draw request one more frame, which then finds both times at -1.
		if (releaseTime > currentTime || pressTime > currentTime) { // Press or release time lies in the future: reset both
			releaseTime = -1;
			pressTime = -1;
			return true;
		}

		paint.setStyle(Paint.Style.FILL);

		final Float colorToRippleFactor;
		// After a release the factor falls from 1 to 0 over 300 ms (75 ms after release gives
		// 0.75); from 300 ms on nothing is drawn and no further frame is asked for.
		if (releaseTime >= pressTime) {
			final long timeAfterReleaseTime = currentTime - releaseTime;
			if (timeAfterReleaseTime < 300)
				colorToRippleFactor = 1 - timeAfterReleaseTime /300f;
			else
				colorToRippleFactor = null;
		} else {
			// While pressed, the factor rises to 1 over 300 ms and then holds, and true is
			// returned on every frame, so the drawable keeps invalidating while held.
			colorToRippleFactor = Math.min(1f, (currentTime - pressTime) /300f);
		}

		if (colorToRippleFactor == null) return false;

		paint.setColor(rippleColor);
		// Alpha must follow setColor, which replaces it with the color's own alpha; at full factor
		// 0.15 × 255 gives 38.
		paint.setAlpha((int)(highlightAlpha * colorToRippleFactor * 255f));

		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);

		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

		return true;
	}

	private void drawBackground(final Canvas canvas, final float radius) {
		// Transparent means no fill at all, in any state.
		if (enabledColor == Color.TRANSPARENT) return;

		paint.setStyle(Paint.Style.FILL);
		// A disabled view gets the light gray resource color instead of its own fill.
		paint.setColor(enabled ? enabledColor : ColorUtils.getColor(view.getContext(), R.color.light_gray));

		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);

		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
	}

	private static int resolveColor(@NonNull final View view, final int colorRes) {
		// The value is a color, not a resource id. 0 equals Color.TRANSPARENT and stands for the
		// theme color, so transparent cannot be passed through.
		return colorRes == 0 ? ThemeDefaults.getThemeColor(view.getContext()) : colorRes;
	}

	private static long findLastPullToRefreshStartTime(final View view) {
		// Walks up from the view itself to the first PullToRefreshListViewContainer. It returns 0
		// when none is found, which never exceeds a recorded press time.
		if (view instanceof PullToRefreshListViewContainer) return ((PullToRefreshListViewContainer)view).getLastPullToRefreshStartTime();
		else {
			if (view.getParent() instanceof View)
				return findLastPullToRefreshStartTime((View)view.getParent());
			return 0;
		}
	}

	private static long findLastScrollStartTime(final View view) {
		// Same walk, stopping at the nearest REAListView or RERecyclerView.
		if (view instanceof REAListView) return ((REAListView)view).getLastScrollStartTime();
		else if (view instanceof RERecyclerView) return ((RERecyclerView)view).getLastScrollStartTime();
		else {
			if (view.getParent() instanceof View)
				return findLastScrollStartTime((View)view.getParent());
			return 0;
		}
	}

	// Returns true if a repaint is needed
	private boolean drawRipple(final Canvas canvas) {
		// Only a completed press (release at or after press), with its center inside the bounds
		// and a visible color, gets a ripple.
		if (!isPointInside(canvas, getCenterX(canvas), getCenterY(canvas)) || releaseTime == -1 || pressTime == -1 || releaseTime < pressTime || rippleColor == Color.TRANSPARENT)
			return false;

		if (findLastPullToRefreshStartTime(view) > pressTime) // a PullToRefresh was triggered between the press and this drawRipple call, so cancel the ripple
			return false;
		if (findLastScrollStartTime(view) > pressTime) { // a scroll was triggered between the press and this drawRipple call, so cancel the ripple
			return false;
		}

		final long timeAfterRelease = System.currentTimeMillis() - releaseTime;
		// The radius grows linearly over 300 ms: with the default 24dp and 96dp, 150 ms after
		// release gives 60dp in pixels.
		final float rippleRadius = rippleStartRadius + (rippleEndRadius - rippleStartRadius) * (timeAfterRelease/300f);

		// Returning false here ends the ripple's requests for further frames.
		if (timeAfterRelease > 300) return false;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rippleColor);
		// Fades from rippleAlpha to 0: at 150 ms with 0.3 the alpha is (int)(0.5 × 0.3 × 255) =
		// 38.
		paint.setAlpha((int)((1 - timeAfterRelease/300f) * rippleAlpha * 255));
		canvas.drawCircle(getCenterX(canvas), getCenterY(canvas), rippleRadius, paint);

		return true;
	}

	/** Returns the center's x position. If no center was set, this will be the center of the canvas
	 *
	 * @param canvas Canvas that will be drawn
	 * @return X */
	public float getCenterX(final Canvas canvas) {
		final int width = ColorUtils.getCanvasWidth(canvas);
		// Integer division: a 101 px wide canvas gives 50.
		return centerX == -1 ? width / 2 : centerX;
	}

	/** Returns the center's y position. If no center was set, this will be the center of the canvas
	 *
	 * @param canvas Canvas that will be drawn
	 * @return Y */
	public float getCenterY(final Canvas canvas) {
		// Tests centerX, not centerY, as the marker for an unset center.
		return centerX == -1 ? ColorUtils.getCanvasHeight(canvas) / 2 : centerY;
	}

	private boolean isPointInside(final Canvas canvas, final float x, final float y) {
		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);
		final Rect bounds = new Rect(0, 0, width, height);
		// Coordinates are truncated to int; Rect.contains includes the left and top edges and
		// excludes the right and bottom ones.
		return bounds.contains((int)x, (int)y);
	}

	public void cancelRipple() {
		pressed = false;
		// Both values differ from -1 and release follows press, so both animations see a release
		// long past and draw nothing. Clearing pressed means the next unpressed state records no
		// new release.
		pressTime = 1; // invalid press time
		releaseTime = 2; // invalid release time
		invalidateSelf();
	}

	@Override
	public void draw(@NonNull final Canvas canvas) {
		// save/restore limits the clip below to this call.
		canvas.save();
		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);

		final Path path = new Path();

		// Adjust corner radius if width / height is smaller than twice the corner radius
		final float cornerRadiusToUse = Math.min(cornerRadius, Math.min(width, height)/2);

		// Traces the outline clockwise from the top edge, with quadratic curves as corners. A 40
		// by 20 canvas with a 24 px radius uses a radius of 10.
		path.moveTo(cornerRadiusToUse, 0);
		path.lineTo(width - cornerRadiusToUse, 0);
		path.quadTo(width, 0, width, cornerRadiusToUse);
		path.lineTo(width, height - cornerRadiusToUse);
		path.quadTo(width, height, width - cornerRadiusToUse, height);
		path.lineTo(cornerRadiusToUse, height);
		path.quadTo(0, height, 0, height - cornerRadiusToUse);
		path.lineTo(0, cornerRadiusToUse);
		path.quadTo(0, 0, cornerRadiusToUse, 0);

		// If clipping fails, drawing goes on without the rounded clip
		try {
			canvas.clipPath(path);
		} catch (final Throwable e) {
			e.printStackTrace();
		}

		// Paint order puts the fill at the bottom, then the outline, the press highlight and the
		// ripple on top; each helper resets the shared paint's style and color.
		drawBackground(canvas, cornerRadiusToUse);

		drawStroke(canvas, cornerRadiusToUse);

		// Both are evaluated into locals, so neither is skipped by short-circuiting.
		final boolean overlayDrawn = drawPressOverlay(canvas, cornerRadiusToUse);
		final boolean rippleDrawn = drawRipple(canvas);

		canvas.restore();

		// Requesting another draw keeps the animations running frame by frame.
		if (rippleDrawn || overlayDrawn)
			invalidateSelf();
	}

	@Override
	protected boolean onStateChange(final int[] stateSet) {

		// Recomputed from scratch on every state change.
		enabled = false;
		boolean shouldDrawOverlay = false;

		for (final int state : stateSet) {
			if (state == android.R.attr.state_pressed) shouldDrawOverlay = true;
			if (state == android.R.attr.state_enabled) enabled = true;
		}

		if (shouldDrawOverlay) {
			// Only the change from unpressed to pressed records a time, so repeated pressed states
			// keep the original press time.
			if (!pressed) {
				pressed = true;
				pressTime = System.currentTimeMillis();
				invalidateSelf();
			}
		} else {
			if (pressed) {
				pressed = false;
				releaseTime = System.currentTimeMillis();
				invalidateSelf();
			}
		}

		// The base Drawable returns false, so no change is reported even when invalidateSelf was
		// already called.
		return super.onStateChange(stateSet);
	}
	// Draws the stroke of this drawable
	private void drawStroke(final Canvas canvas, final float radius) {
		if (strokeColor == Color.TRANSPARENT) return;

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeWidth);

		final int width = ColorUtils.getCanvasWidth(canvas);
		final int height = ColorUtils.getCanvasHeight(canvas);

		// Inset by half the stroke so the stroke, centered on the rect edge, stays inside the
		// bounds; a 4 px stroke gives a rect from 2 to width - 2.
		canvas.drawRoundRect(new RectF(strokeWidth /2, strokeWidth /2, width - strokeWidth /2, height - strokeWidth /2), radius, radius, paint);
	}

	@Override
	public void setAlpha(final int alpha) {}

	@Override
	public void setColorFilter(final ColorFilter colorFilter) {}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Returning true makes the view pass its drawable state here, which drives onStateChange.
	 */
	@Override public boolean isStateful() { return true; }

}
