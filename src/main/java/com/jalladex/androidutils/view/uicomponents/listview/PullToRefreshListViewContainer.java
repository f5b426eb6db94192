/*
 * Wraps a list and watches touches for a downward pull that starts while the first child cannot
 * scroll up. track runs for every event, both while intercepting and once this view owns the
 * gesture. When a pull begins, onInterceptTouchEvent returns true, so the rest of the gesture
 * comes to onTouchEvent. Releasing after at least 64 dp runs the listener.
 */
package com.jalladex.androidutils.view.uicomponents.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.resources2.ColorUtils;

/**
 * Holds a list; pulling down while the list is at its top starts a pull (its time is recorded),
 * and releasing it far enough asks for a refresh.
 */
public class PullToRefreshListViewContainer extends FrameLayout {

	private final int touchSlop;
	private final float refreshDistance;
	private long lastPullToRefreshStartTime = 0;
	@Nullable private Runnable onPullToRefresh;
	private float downY;
	private boolean pulling;

	public PullToRefreshListViewContainer(Context context) {
		this(context, null);
	}

	public PullToRefreshListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = ColorUtils.dpToPixels(context, 64f);
	}

	public void setOnPullToRefreshListener(@Nullable Runnable onPullToRefresh) {
		this.onPullToRefresh = onPullToRefresh;
	}

	public long getLastPullToRefreshStartTime() {
		return lastPullToRefreshStartTime;
	}

	private void track(MotionEvent event) {
		final float pulled = event.getY() - downY;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final View list = getChildAt(0);
				// A pull starts only past the touch slop, so small jitters don't count, and only
				// when the list is already at its top or there is no child. Its start time is
				// recorded once per gesture.
				if (!pulling && pulled > touchSlop && (list == null || !list.canScrollVertically(-1))) {
					pulling = true;
					lastPullToRefreshStartTime = System.currentTimeMillis();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Example: at density 2.0, refreshDistance is 128 px, so releasing after a 100 px
				// pull ends the pull without a refresh.
				if (pulling && pulled >= refreshDistance && onPullToRefresh != null) onPullToRefresh.run();
				pulling = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		track(event);
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return true;
	}
}
