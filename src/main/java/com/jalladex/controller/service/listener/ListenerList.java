/*
 * Sends each Listener call to every listener that getListeners returns, in that order. Since it is
 * a Listener itself, it can stand wherever a single listener is expected.
 */
package com.jalladex.controller.service.listener;

import com.jalladex.utils.ListenerCollection;

public class ListenerList extends ListenerCollection<Listener> implements Listener {

    @Override
    public void onRefresh() {
        for (Listener l : getListeners()) {
            l.onRefresh();
        }
    }

    @Override
    public void onReset() {
        for (Listener l : getListeners()) {
            l.onReset();
        }
    }

    @Override
    public void onItemChanged(int position, boolean changed) {
        for (Listener l : getListeners()) {
            l.onItemChanged(position, changed);
        }
    }
}
