package com.jalladex.controller.service.schedule.snapshot.model;

import androidx.annotation.NonNull;

/** A named schedule that snapshots index their items under. */
public final class Schedule {

    @NonNull public final String name;

    /**
     * CalendarStore builds its snapshots with a schedule named "calendar".
     */
    public Schedule(@NonNull String name) {
        this.name = name;
    }
}
