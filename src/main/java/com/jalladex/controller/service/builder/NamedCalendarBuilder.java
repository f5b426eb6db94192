/*
 * Calendar builder for a fixed resource id that takes its label at construction; getLabel is
 * re-marked as non-null.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.NonNull;

public final class NamedCalendarBuilder extends CalendarBuilder<NamedCalendarBuilder> {

    public final int resourceId;

    public NamedCalendarBuilder(int resourceId, @NonNull String label) {
        this.resourceId = resourceId;
        super.setLabel(label);
    }

    @NonNull
    @Override public String getLabel() {
        return super.getLabel();
    }
}
