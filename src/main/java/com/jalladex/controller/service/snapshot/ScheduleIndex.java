/*
 * Lookup over schedules, schedule items and groups, filled from a ScheduleIndexBuilder, with no
 * methods that change it. Position and order queries go through maps keyed by Schedule and return
 * -1 when a schedule is absent. Index-based getters read the lists directly. Per-schedule items
 * are filtered by class into course items or alert items on each call.
 */
package com.jalladex.controller.service.snapshot;

import androidx.annotation.NonNull;

import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.controller.service.schedule.snapshot.model.ScheduleGroup;
import com.jalladex.controller.service.schedule.snapshot.model.item.AlertItem;
import com.jalladex.controller.service.schedule.snapshot.model.item.CourseItem;
import com.jalladex.controller.service.schedule.snapshot.model.item.ScheduleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleIndex {

    private final @NonNull List<ScheduleItem> entries;
    private final @NonNull List<Schedule> schedules;
    private final @NonNull List<ScheduleGroup> groups;

    private final @NonNull Map<Schedule, Integer> positions;
    private final @NonNull Map<Schedule, Integer> orders;
    private final @NonNull Map<Schedule, List<ScheduleItem>> itemsBySchedule;

    /*package*/ ScheduleIndex(@NonNull ScheduleIndexBuilder builder) {
        // The builder's lists and maps are kept by reference, not copied, so later changes made to
        // them through the builder show up here.
        entries = builder.entries;
        schedules = builder.schedules;
        groups = builder.groups;
        positions = builder.positions;
        orders = builder.orders;
        itemsBySchedule = builder.itemsBySchedule;
    }

    // Schedules

    public int getScheduleCount() {
        return schedules.size();
    }

    public int getPosition(@NonNull Schedule schedule) {
        Integer i = positions.get(schedule);
        // A missing schedule maps to -1 instead of throwing.
        return (i == null) ? -1 : i;
    }

    public Schedule getSchedule(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getScheduleCount() - 1.
        return schedules.get(position);
    }

    // Schedule items

    public int getEntryCount() {
        return entries.size();
    }

    public int getOrder(@NonNull Schedule schedule) {
        Integer i = orders.get(schedule);
        return (i == null) ? -1 : i;
    }

    public ScheduleItem getEntry(int order) {
        // Throws IndexOutOfBoundsException for an order outside 0 to getEntryCount() - 1.
        return entries.get(order);
    }

    // Groups

    public int getGroupCount() {
        return groups.size();
    }

    public ScheduleGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public List<CourseItem> getDetailItems(@NonNull Schedule schedule) {
        // Builds a new list on each call, keeping only CourseItem entries in their stored order. A
        // schedule with no items gives an empty list, never null.
        List<CourseItem> courseItems = new ArrayList<>();
        List<ScheduleItem> items = itemsBySchedule.get(schedule);
        if (items != null) {
            for (ScheduleItem item : items) {
                if (item instanceof CourseItem) {
                    courseItems.add((CourseItem)item);
                }
            }
        }
        return courseItems;
    }

    public List<AlertItem> getAlertItems(@NonNull Schedule schedule) {
        List<AlertItem> alertItems = new ArrayList<>();
        List<ScheduleItem> items = itemsBySchedule.get(schedule);
        if (items != null) {
            for (ScheduleItem item : items) {
                if (item instanceof AlertItem) {
                    alertItems.add((AlertItem)item);
                }
            }
        }
        return alertItems;
    }
}
