/*
 * Fluent builder for calendar fields: label, color, time range, description and visibility. Each
 * field is nullable, so an unset value stays apart from a real one. Subclasses supply T, so every
 * setter returns the concrete builder for chaining.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.resources2.ColorUtils;

import com.jalladex.studentlifemobileapi.resource.UserCalendar;

public abstract class CalendarBuilder<T extends CalendarBuilder> extends BaseBuilder<T, UserCalendar> {

    @Nullable public String getLabel() {
        return label;
    }

    public T setLabel(@Nullable String label) {
        this.label = label;
        return (T) this;
    }

    /**
     * A boxed color int, so null can mean that no color was chosen.
     */
    private @ColorInt @Nullable Integer color = null;
    private @Nullable String label;
    private @Nullable Long startMillis;
    private @Nullable Long endMillis;
    private @Nullable String description;
    private @Nullable Integer visibility;

    public T setStartMillis(@Nullable Long startMillis) {
        this.startMillis = startMillis;
        return (T) this;
    }

    @Nullable
    public Long getStartSeconds() {
        // Goes through toSeconds, so an unset start gives null and the -1 marker stays -1.
        return toSeconds(startMillis);
    }

    public T setEndMillis(@Nullable Long endMillis) {
        this.endMillis = endMillis;
        return (T) this;
    }

    @Nullable
    public Long getEndSeconds() {
        return toSeconds(endMillis);
    }

    public T setColor(@Nullable Integer color) {
        this.color = color;
        return (T) this;
    }

    /**
     * With no color set this returns an empty string without calling ColorUtils, so callers never
     * receive null.
     */
    public String getColorName() {
        if (color == null) {
            return "";
        }
        return ColorUtils.colorToString(color);
    }

    @Nullable public String getDescription() {
        return description;
    }

    public T setDescription(@Nullable String description) {
        this.description = description;
        return (T) this;
    }

    @Nullable public Integer getVisibility() {
        return visibility;
    }

    public T setVisibility(@Nullable Integer visibility) {
        this.visibility = visibility;
        return (T) this;
    }
}
