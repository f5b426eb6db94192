package com.jalladex.androidutils.view.uicomponents;

import android.view.View;

import androidx.annotation.NonNull;

/** Watches a view's laid-out size and reports each change with the size it had before. */
public abstract class ViewSizeObserver {

	public ViewSizeObserver(@NonNull View view) {
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				final int oldW = oldRight - oldLeft, oldH = oldBottom - oldTop;
				// Fires only when width or height differs, not on a move alone; the new size is
				// the view's current one.
				if (right - left != oldW || bottom - top != oldH) viewSizeChanged(oldW, oldH);
			}
		});
	}

	protected abstract void viewSizeChanged(int oldW, int oldH);
}
