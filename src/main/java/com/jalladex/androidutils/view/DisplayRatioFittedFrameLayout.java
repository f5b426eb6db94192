/*
 * Resizes each child so it keeps a fixed width-to-height ratio inside the measured size of a
 * parent view chosen by ColorUtils. The ratio comes from XML or from setDisplayRatio. Children are
 * re-fitted whenever the size observer reports a change or the ratio is set.
 */
package com.jalladex.androidutils.view;

import app.resources2.ColorUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dub.app.csuglobal.R;
import com.jalladex.androidutils.view.uicomponents.ViewSizeObserver;
import com.jalladex.utils.DataUtils;

/** Resizes its children so that they keep the configured display ratio (width / height, given as "width/height" in XML) within the size of
 * the relevant parent view. */
public class DisplayRatioFittedFrameLayout extends FrameLayout {

	/**
	 * Width divided by height for each child. Defaults to 1 (square) and is replaced by the XML
	 * attribute or by setDisplayRatio.
	 */
	private double displayRatio;

	public DisplayRatioFittedFrameLayout(@NonNull final Context context) {
		super(context);
		displayRatio = 1;
		// Even without attributes, readAttributes registers the size observer, so layouts created
		// in code also re-fit on resize.
		readAttributes(null);
	}

	public DisplayRatioFittedFrameLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		displayRatio = 1;
		readAttributes(attrs);
	}

	public DisplayRatioFittedFrameLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		displayRatio = 1;
		readAttributes(attrs);
	}

	@UiThread
	private void resizeChildren() {
		for (int i = 0, length = getChildCount(); i < length; i++)
			fitChild(getChildAt(i));
	}


	private void readAttributes(@Nullable final AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DisplayRatioFittedFrameLayout, 0, 0);

			try {
				final String displayRatioString = typedArray.getNonResourceString(R.styleable.DisplayRatioFittedFrameLayout_displayRatio);
				if (!DataUtils.isEmpty(displayRatioString)) {
					final String[] ratioElements = displayRatioString.split("/");
					// For "16/9" this gives 16 / 9.0 ≈ 1.778. Text without a slash or with
					// non-integer parts throws, is caught below and leaves the ratio at 1. A zero
					// denominator gives Infinity instead of an exception because the division is
					// in double.
					displayRatio = (Integer.parseInt(ratioElements[0])) / ((double)Integer.parseInt(ratioElements[1]));
				}
			} catch (final Throwable e) {
				e.printStackTrace();
			} finally {
				// Recycling in finally returns the TypedArray even when parsing throws.
				typedArray.recycle();
			}
		}

		// The anonymous observer re-fits all children each time it calls viewSizeChanged.
		new ViewSizeObserver(this) {
			@Override protected void viewSizeChanged(final int oldW, final int oldH) {
				resizeChildren();
			}
		};

		// When called from a constructor there are normally no children yet, so later fits come
		// from the observer or setDisplayRatio.
		resizeChildren();
	}

	private void fitChild(@Nullable final View child) {
		if (child == null) return;

		final ViewGroup.LayoutParams childViewLayoutParams = child.getLayoutParams();
		if (childViewLayoutParams == null) return;

		// Without a matching parent the child keeps its current layout params.
		final View relevantParentView = getRelevantSizeParentView();
		if (relevantParentView == null) return;

		// Only this layout's horizontal padding is taken off; the height is the parent's full
		// measured height.
		final int availableWidth = relevantParentView.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		final int availableHeight = relevantParentView.getMeasuredHeight();

		// A zero height yields Infinity, which takes the first branch and gives 0 by 0; both sizes
		// zero yields NaN, where both comparisons fail, also giving 0 by 0.
		final double relParentRatio = (double)availableWidth / availableHeight;
		int newWidth, newHeight;

		// Ratio 16/9: a 1000 by 400 area has ratio 2.5, so the child gets height 400 and width
		// (int)(400 × 1.778) = 711. A 300 by 400 area (0.75) goes to the else branch with width
		// 300 and height 168.
		if (relParentRatio > displayRatio) { // resize height
			newHeight = availableHeight;
			newWidth = (int)(newHeight * displayRatio);
		} else { // resize width
			newWidth = availableWidth;
			// Equal ratios fill the whole available area.
			if (relParentRatio < displayRatio)
				newHeight = (int)(newWidth / displayRatio);
			else
				newHeight = availableHeight;
		}

		childViewLayoutParams.width = newWidth;
		childViewLayoutParams.height = newHeight;
		// setLayoutParams requests a new layout, so the new size takes effect.
		child.setLayoutParams(childViewLayoutParams);
	}

	private View getRelevantSizeParentView() {
		// The measured size of the returned view is what children are fitted into.
		return ColorUtils.findParentViewOfClasses(this, false, new Class[]{ScrollView.class, RecyclerView.class, ListView.class, View.class});
	}


	@UiThread
	public void setDisplayRatio(final double displayRatio) {
		// Takes effect at once, re-fitting children against the parent's last measured size.
		this.displayRatio = displayRatio;
		resizeChildren();
	}

}
