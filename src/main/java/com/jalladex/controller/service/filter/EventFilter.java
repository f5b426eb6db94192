/*
 * Filters events by calendar id, allowed types and whether they have ended. An event is kept only
 * when all three checks pass.
 */
package com.jalladex.controller.service.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.UserEvent;

public class EventFilter extends ListFilter<UserEvent> {

    private @Nullable Boolean upcomingOnly = null;
    private @Nullable int[] types;
    private @Nullable Integer calendarId = null;

    public EventFilter setUpcomingOnly(@Nullable Boolean upcomingOnly) {
        this.upcomingOnly = upcomingOnly;
        return this;
    }

    private boolean matchesUpcoming(@NonNull UserEvent event) {
        // Only TRUE keeps just the events that have not yet ended; null and FALSE match every event.
        if (upcomingOnly == null || Boolean.FALSE.equals(upcomingOnly)) {
            return true;
        }
        return event.getEndTimeEpochMillis() > System.currentTimeMillis();
    }

    /**
     * Calling this with no arguments stores an empty array, which rejects every event; passing
     * null removes the type restriction.
     */
    public EventFilter setTypes(@Nullable int... types) {
        this.types = types;
        return this;
    }

    private boolean matchesType(@NonNull UserEvent event) {
        if (types == null) {
            return true;
        }
        // A linear scan over the allowed types; duplicate entries in the array do no harm.
        for (int type : types) {
            if (type == event.type) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesCalendar(@NonNull UserEvent event) {
        return (calendarId == null) || (event.calendar_id == calendarId);
    }

    @Override
    protected boolean matches(@NonNull UserEvent t) {
        // Because && stops at the first false, the clock is read only for events that pass both
        // the calendar and type checks.
        return matchesCalendar(t) && matchesType(t) && matchesUpcoming(t);
    }
}
