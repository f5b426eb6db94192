package com.jalladex.view.socialgroup.thread;

/** The thread list's loading state: only the newest load may fill the list. */
public final class ThreadListData {

    private int loadGeneration;

    /** Starts a load; the number it gives tells whether that load is still the newest. */
    public synchronized int startLoad() {
        // Each call makes every number handed out before it stale.
        return ++loadGeneration;
    }

    /**
     * A load whose number is no longer the newest must leave the list alone.
     */
    public synchronized boolean isNewest(int load) {
        return load == loadGeneration;
    }
}
