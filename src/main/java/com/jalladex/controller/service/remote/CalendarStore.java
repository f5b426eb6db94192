package com.jalladex.controller.service.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.controller.service.filter.CalendarFilter;
import com.jalladex.controller.service.reschedule.model.db.LocalDatabase;
import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.controller.service.snapshot.Snapshot;
import com.jalladex.controller.service.snapshot.SnapshotBuilder;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;

/** Reads the user's calendars, events and courses from the local database, through a snapshot. */
public final class CalendarStore {

    @NonNull private final LocalDatabase database;
    @NonNull private final Schedule schedule = new Schedule("calendar");

    CalendarStore(@NonNull LocalDatabase database) {
        this.database = database;
    }

    @NonNull
    private Snapshot snapshot() {
        // A fresh snapshot on each call, built from every record in the database, so each getter
        // reads current data.
        return new SnapshotBuilder(0, schedule).setPendingChanges(database.getRecords()).build();
    }

    /** The calendar of the user's own that todos go in, labelled "todos"; null until it is made. */
    @Nullable
    public UserCalendar getTodoCalendar() {
        for (UserCalendar calendar : new CalendarFilter().setOwnedOnly(true).filter(snapshot().getCalendars())) {
            if ("todos".equals(calendar.name)) return calendar;
        }
        return null;
    }

    /** The user event made from the given public event, or null. */
    @Nullable
    public UserEvent getUserEventForEvent(int eventId) {
        for (UserEvent event : snapshot().getEvents()) {
            // The first match in snapshot order is returned.
            if (event.event_id == eventId) return event;
        }
        return null;
    }

    @Nullable
    public SchoolCourse getCourse(int courseId) {
        return snapshot().getCourse(courseId);
    }
}
