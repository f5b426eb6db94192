/*
 * Holds one build's calendars, events and courses as lists plus id-keyed maps, along with
 * rescheduled ids, labels and a schedule index. Everything arrives from a SnapshotBuilder through
 * the package-private constructor, and the schedule is the only field that can change afterwards.
 * List getters hand out copies, while the set getters return the stored sets themselves.
 */
package com.jalladex.controller.service.snapshot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A snapshot is a read only dataset
 */
public final class Snapshot {

    private final int snapshotId;

    private @NonNull Schedule schedule;

    private final @NonNull List<UserCalendar> calendars;
    private final @NonNull List<UserEvent> events;
    private final @NonNull List<SchoolCourse> courses;

    private final @NonNull Map<Integer, UserCalendar> calendarsById;
    private final @NonNull Map<Integer, UserEvent> eventsById;
    private final @NonNull Map<Integer, SchoolCourse> coursesById;

    private final @NonNull Set<Long> rescheduledIds;
    private final @NonNull Set<String> labels;

    private final @NonNull ScheduleIndex summary;

    /* package */ Snapshot(@NonNull SnapshotBuilder builder, @NonNull ScheduleIndex summary) {
        // Lists and maps are kept by reference from the builder, not copied.
        snapshotId = builder.snapshotId;
        schedule = builder.schedule;
        calendars = builder.calendars;
        events = builder.events;
        courses = builder.courses;
        calendarsById = builder.calendarsById;
        eventsById = builder.eventsById;
        coursesById = builder.coursesById;
        SnapshotBuilder.Extras extras = builder.extras;
        // Without extras, both sets start empty, so their getters never return null.
        if (extras == null) {
            rescheduledIds = new TreeSet<>();
            labels = new TreeSet<>();
        } else {
            rescheduledIds = extras.eventIds;
            labels = extras.labels;
        }
        this.summary = summary;
    }

    public final int getSnapshotId() {
        return snapshotId;
    }

    public final void setSchedule(@NonNull Schedule schedule) {
        // Replaces only the schedule; the summary index built with this snapshot stays as it was.
        this.schedule = schedule;
    }

    public final @NonNull Schedule getSchedule() {
        return schedule;
    }

    public final @NonNull ScheduleIndex getSummary() {
        return summary;
    }

    public final @NonNull List<UserCalendar> getCalendars() {
        // A shallow copy: callers may change the returned list without touching the snapshot, but
        // the calendar objects are shared.
        return new ArrayList<>(calendars);
    }

    public final @Nullable UserCalendar getCalendar(int calendarId) {
        // Null when no calendar has that id.
        return calendarsById.get(calendarId);
    }

    public final @NonNull Set<String> getLabels() {
        // Returns the stored set itself. When extras were given, this is the same set the
        // builder's Extras holds, so changes made through either reference show up in both.
        return labels;
    }

    public final @NonNull List<UserEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public final @Nullable UserEvent getEvent(int eventId) {
        return eventsById.get(eventId);
    }

    public final @NonNull Set<Long> getRescheduledIds() {
        return rescheduledIds;
    }

    public final @NonNull List<SchoolCourse> getCourses() {
        return new ArrayList<>(courses);
    }


    public final @Nullable SchoolCourse getCourse(int courseId) {
        return coursesById.get(courseId);
    }
}
