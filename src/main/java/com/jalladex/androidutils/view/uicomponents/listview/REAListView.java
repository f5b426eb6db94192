/*
 * Installs its own scroll listener in the constructor and stamps the wall-clock time whenever the
 * scroll state leaves idle, for callers to read through getLastScrollStartTime.
 */
package com.jalladex.androidutils.view.uicomponents.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** A ListView that records when its last scroll started. */
public class REAListView extends ListView {

	private long lastScrollStartTime = 0;

	public REAListView(Context context) {
		this(context, null);
	}

	public REAListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calling setOnScrollListener later replaces this listener, and the time then stops
		// updating.
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState != SCROLL_STATE_IDLE) lastScrollStartTime = System.currentTimeMillis();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
	}

	public long getLastScrollStartTime() {
		return lastScrollStartTime;
	}
}
