package com.jalladex.controller.service.session.listener;

/** Told when the session's state or user changes. */
public interface SessionListener {

    /**
     * Called on the thread that called setSession, after the new state and user are both set.
     */
    void onSessionChanged();
}
