/*
 * Filters calendars by two optional flags, and a calendar must pass both. A flag that is null or
 * FALSE accepts every calendar.
 */
package com.jalladex.controller.service.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.UserCalendar;

public class CalendarFilter extends ListFilter<UserCalendar> {

    private @Nullable Boolean coursesOnly = null;
    public CalendarFilter setCoursesOnly(@Nullable Boolean coursesOnly) {
        this.coursesOnly = coursesOnly;
        return this;
    }

    private boolean matchesCourses(@NonNull UserCalendar c) {
        // Only TRUE restricts the result to calendars whose type UserCalendar.isCoursesCalendar
        // accepts.
        if (coursesOnly != null && !Boolean.FALSE.equals(coursesOnly)) {
            return UserCalendar.isCoursesCalendar(c.type);
        }
        return true;
    }

    private @Nullable Boolean ownedOnly = null;
    public CalendarFilter setOwnedOnly(@Nullable Boolean ownedOnly) {
        this.ownedOnly = ownedOnly;
        return this;
    }

    private boolean matchesOwned(@NonNull UserCalendar c) {
        // With ownedOnly set to TRUE, only calendars of type 3 pass; null or FALSE short-circuits
        // to true.
        return ownedOnly == null || Boolean.FALSE.equals(ownedOnly) || c.type == 3;
    }

    @Override
    protected boolean matches(@NonNull UserCalendar t) {
        return matchesCourses(t)  && matchesOwned(t);
    }
}
