package com.jalladex.controller.service.schedule.snapshot.model.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An event of the schedule, the user's own or one from the device calendar; times in epoch ms. */
public final class AlertItem extends ScheduleItem {

    @NonNull public final String id;
    public final long startMillis;
    public final long endMillis;

    /**
     * title may be null and is passed on to ScheduleItem as it is.
     */
    public AlertItem(@NonNull String id, @Nullable String title, long startMillis, long endMillis) {
        super(title);
        this.id = id;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
