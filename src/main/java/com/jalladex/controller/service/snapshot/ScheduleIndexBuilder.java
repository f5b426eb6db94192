/*
 * Turns a SnapshotBuilder's courses, user events and device events into one flat item list and
 * files that list under the builder's single schedule in every lookup structure. All the work
 * happens in the constructor, so build can be called straight after. The fields are left
 * package-visible, and build hands the whole builder to ScheduleIndex.
 */
package com.jalladex.controller.service.snapshot;

import androidx.annotation.NonNull;

import app.core.util.source.SourceEvent;

import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.controller.service.schedule.snapshot.model.ScheduleGroup;
import com.jalladex.controller.service.schedule.snapshot.model.item.AlertItem;
import com.jalladex.controller.service.schedule.snapshot.model.item.CourseItem;
import com.jalladex.controller.service.schedule.snapshot.model.item.ScheduleItem;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Indexes a snapshot builder's data under its one schedule: a course item per course, then an
 * alert item per user event and per device event, in list order, in one group.
 */
final class ScheduleIndexBuilder {

    final @NonNull List<ScheduleItem> entries = new ArrayList<>();
    final @NonNull List<Schedule> schedules = new ArrayList<>();
    final @NonNull List<ScheduleGroup> groups = new ArrayList<>();
    final @NonNull Map<Schedule, Integer> positions = new HashMap<>();
    final @NonNull Map<Schedule, Integer> orders = new HashMap<>();
    /**
     * Each map is keyed by the builder's one schedule, so each holds exactly one entry.
     */
    final @NonNull Map<Schedule, List<ScheduleItem>> itemsBySchedule = new HashMap<>();

    ScheduleIndexBuilder(@NonNull SnapshotBuilder builder) {
        for (SchoolCourse course : builder.courses) {
            entries.add(new CourseItem(course));
        }
        for (UserEvent event : builder.events) {
            // User event ids are numbers turned into text with String.valueOf, while device event
            // ids are already strings. User event times are multiplied by 1000, so they are
            // treated as epoch seconds, and the long literal makes the product a long: 1700000000
            // * 1000L gives 1700000000000. Device event times are used as they are, already in
            // milliseconds.
            entries.add(new AlertItem(String.valueOf(event.id), event.title, event.start * 1000L, event.end * 1000L));
        }
        for (SourceEvent source : builder.sources) {
            entries.add(new AlertItem(source.id, source.title, source.startMillis, source.endMillis));
        }
        final Schedule schedule = builder.schedule;
        schedules.add(schedule);
        // With only one schedule, its position and its order are both 0.
        positions.put(schedule, 0);
        orders.put(schedule, 0);
        // The map holds the entries list itself rather than a copy.
        itemsBySchedule.put(schedule, entries);
        groups.add(new ScheduleGroup(schedule, entries));
    }

    ScheduleIndex build() {
        return new ScheduleIndex(this);
    }
}
