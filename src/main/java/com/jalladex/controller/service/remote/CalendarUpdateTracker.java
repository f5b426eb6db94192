package com.jalladex.controller.service.remote;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Which calendars are being updated on the server now. */
public final class CalendarUpdateTracker {

    private final Set<Integer> updating = ConcurrentHashMap.newKeySet();

    public void setUpdating(int calendarId, boolean isUpdating) {
        if (isUpdating) updating.add(calendarId);
        else updating.remove(calendarId);
    }

    public boolean isUpdating(int calendarId) {
        return updating.contains(calendarId);
    }
}
