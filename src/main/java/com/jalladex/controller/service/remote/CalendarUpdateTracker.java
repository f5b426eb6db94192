/*
 * Marks calendar ids as being updated by locking them in a CalendarLockSet, and reads the mark
 * back. It keeps no count, so one false clears a calendar however many trues came before.
 */
package com.jalladex.controller.service.remote;

import com.jalladex.controller.service.remote.calendarsync.action.state.CalendarLockSet;

/** Which calendars are being updated on the server now. */
public final class CalendarUpdateTracker {

    private final CalendarLockSet updating = new CalendarLockSet();

    public void setUpdating(int calendarId, boolean isUpdating) {
        if (isUpdating) updating.lock(calendarId);
        else updating.unlock(calendarId);
    }

    public boolean isUpdating(int calendarId) {
        return updating.isLocked(calendarId);
    }
}
