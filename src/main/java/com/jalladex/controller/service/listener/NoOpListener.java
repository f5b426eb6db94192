/*
 * Implements each Listener callback with an empty body, for callers that need a listener but
 * ignore its notices.
 */
package com.jalladex.controller.service.listener;

public class NoOpListener implements Listener {

    @Override
    public void onRefresh() {
        // Do nothing
    }

    @Override
    public void onReset() {
        // Do nothing
    }

    @Override
    public void onItemChanged(int position, boolean changed) {
        // Do nothing
    }
}
