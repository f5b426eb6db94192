/*
 * Overrides onScrollStateChanged to stamp the wall-clock time whenever the state becomes dragging
 * or settling; the value is 0 until the first scroll.
 */
package com.jalladex.androidutils.view.uicomponents.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that records when its last scroll started. */
public class RERecyclerView extends RecyclerView {

	private long lastScrollStartTime = 0;

	public RERecyclerView(Context context) {
		super(context);
	}

	public RERecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		// Both dragging and settling count, so a fling that follows a drag stamps the time again
		// when it starts settling.
		if (state != SCROLL_STATE_IDLE) lastScrollStartTime = System.currentTimeMillis();
	}

	public long getLastScrollStartTime() {
		return lastScrollStartTime;
	}
}
