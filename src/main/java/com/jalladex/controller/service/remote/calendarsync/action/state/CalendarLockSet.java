/*
 * Keeps locked calendar ids in a concurrent set, so threads may lock, unlock and check at the same
 * time. Locking twice is the same as locking once, and unlocking an id that isn't locked does
 * nothing.
 */
package com.jalladex.controller.service.remote.calendarsync.action.state;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The ids of the calendars that a running change holds. */
public final class CalendarLockSet {

    private final Set<Integer> locked = ConcurrentHashMap.newKeySet();

    public void lock(int calendarId) {
        locked.add(calendarId);
    }

    public void unlock(int calendarId) {
        locked.remove(calendarId);
    }

    public boolean isLocked(int calendarId) {
        return locked.contains(calendarId);
    }
}
