package com.jalladex.androidutils.view.uicomponents.recyclerview.adapter.listener;

/** Told when a row of an adapter's list is tapped. */
public interface AdapterListener {

	/**
	 * position is the row's index in the adapter's list.
	 */
	void onItemClicked(int position);
}
