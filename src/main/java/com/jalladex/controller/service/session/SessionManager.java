package com.jalladex.controller.service.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.controller.service.session.listener.SessionListener;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.utils.ListenerCollection;

/**
 * The user's session: its state (2 is signed in) and the signed-in user. Signing in itself is not
 * part of this app; setSession is what that flow calls.
 */
public final class SessionManager {

    @NonNull private final ListenerCollection<SessionListener> listeners = new ListenerCollection<>();
    /**
     * Volatile, so a change made on one thread is seen by getters called on any other.
     */
    private volatile int sessionState;
    @Nullable private volatile User currentUser;

    public int getSessionState() {
        return sessionState;
    }

    @Nullable
    public User getCurrentUser() {
        return currentUser;
    }

    public void addSessionListener(@NonNull SessionListener listener) {
        listeners.addListener(listener);
    }

    public void setSession(int sessionState, @Nullable User currentUser) {
        this.sessionState = sessionState;
        this.currentUser = currentUser;
        // Listeners are told only after both fields are set, so they read the new state and user;
        // they run on the caller's thread.
        for (SessionListener listener : listeners.getListeners()) listener.onSessionChanged();
    }
}
