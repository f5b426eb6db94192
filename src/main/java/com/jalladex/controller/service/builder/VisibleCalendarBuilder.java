/*
 * Calendar builder for a fixed resource id that adds an optional visibility flag, where null means
 * that no flag was given.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.Nullable;

public final class VisibleCalendarBuilder extends CalendarBuilder<VisibleCalendarBuilder> {

    public final int resourceId;

    public VisibleCalendarBuilder(int resourceId) {
        this.resourceId = resourceId;
    }

    public @Nullable Boolean visible = null;

    public VisibleCalendarBuilder setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        return this;
    }
}
