/*
 * Pairs a Schedule with the items listed under it; the list is stored as passed, not copied, so
 * later changes the caller makes to it show through.
 */
package com.jalladex.controller.service.schedule.snapshot.model;

import androidx.annotation.NonNull;

import com.jalladex.controller.service.schedule.snapshot.model.item.ScheduleItem;

import java.util.List;

/** The items of one schedule, shown together. */
public final class ScheduleGroup {

    @NonNull public final Schedule schedule;
    @NonNull public final List<ScheduleItem> items;

    public ScheduleGroup(@NonNull Schedule schedule, @NonNull List<ScheduleItem> items) {
        this.schedule = schedule;
        this.items = items;
    }
}
