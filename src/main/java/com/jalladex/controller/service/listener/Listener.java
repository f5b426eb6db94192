/*
 * Callbacks for a refresh, a reset and a change at one position.
 */
package com.jalladex.controller.service.listener;

public interface Listener {

    void onRefresh();

    void onReset();

    void onItemChanged(int position, boolean changed);
}
