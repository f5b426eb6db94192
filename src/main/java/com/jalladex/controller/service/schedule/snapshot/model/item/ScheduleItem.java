/*
 * Base for a schedule entry with a nullable title, set once by a same-package subclass's
 * constructor.
 */
package com.jalladex.controller.service.schedule.snapshot.model.item;

import androidx.annotation.Nullable;

/** One entry of a schedule. */
public abstract class ScheduleItem {

    @Nullable public final String title;

    ScheduleItem(@Nullable String title) {
        this.title = title;
    }
}
