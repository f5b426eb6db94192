package com.jalladex.utils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A set of listeners; a listener added or removed during a call is seen from the next call on. */
public class ListenerCollection<T> {

    /**
     * Copy on write lets getListeners be iterated from any thread while listeners are added or
     * removed.
     */
    @NonNull private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NonNull T listener) {
        // Adding the same listener twice keeps one entry, so it is called once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(@NonNull T listener) {
        listeners.remove(listener);
    }

    @NonNull
    public Iterable<T> getListeners() {
        return listeners;
    }
}
