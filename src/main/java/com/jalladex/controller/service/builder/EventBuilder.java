/*
 * Fluent builder for event fields: text, place, coordinates, recurrence, status, priority, image,
 * and links to a public event and a course. Start, end and duration are stored in milliseconds and
 * read back in seconds, with null and -1 handled as special values. Most fields are public, so
 * they can be read or assigned directly as well as through the chained setters, which return T.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.subresource.RecurringTimeInformation;

import java.util.List;

public abstract class EventBuilder<T extends EventBuilder> extends BaseBuilder<T, UserEvent> {

    @Nullable public String title;
    @Nullable public String description;
    @Nullable public String location;
    @Nullable public Boolean allDay;

    private @Nullable Long startMillis;
    /**
     * Held as an Integer, so a duration can be at most 2,147,483,647 ms, about 24.8 days.
     */
    private @Nullable Integer durationMillis;
    private @Nullable Long endMillis;

    public T setStartMillis(@Nullable Long startMillis) {
        this.startMillis = startMillis;
        return (T) this;
    }

    /**
     * Return the start time in seconds
     */
    @Nullable
    public Long getStartSeconds() {
        // Null when no start was set; the -1 marker stays -1.
        return toSeconds(startMillis);
    }

    public T setDurationMillis(@Nullable Integer durationMillis) {
        this.durationMillis = durationMillis;
        return (T) this;
    }

    /**
     * Return the duration in seconds
     */
    public long getDurationSeconds() {
        // Unlike the start and end getters, this never returns null. An unset duration and the -1
        // marker both give -1, and other values are truncated, so 2500 ms gives 2.
        if (durationMillis == null || durationMillis == -1) {
            return -1;
        }
        if (durationMillis == 0) {
            return 0;
        }
        return durationMillis / 1000L;
    }

    public T setEndMillis(@Nullable Long endMillis) {
        this.endMillis = endMillis;
        return (T) this;
    }

    @Nullable
    public Long getEndSeconds() {
        return toSeconds(endMillis);
    }

    /**
     * The rule text and the explicit list are stored side by side and set independently of each
     * other.
     */
    @Nullable public String recurrenceRule;
    @Nullable public List<RecurringTimeInformation> recurrences;

    public T setRecurrenceRule(@Nullable String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
        return (T) this;
    }

    public T setRecurrences(@Nullable List<RecurringTimeInformation> recurrences) {
        this.recurrences = recurrences;
        return (T) this;
    }

    /**
     * Coordinates are stored as given, with no range check on either value.
     */
    @Nullable public Double latitude;
    @Nullable public Double longitude;

    public T setLatitude(@Nullable Double latitude) {
        this.latitude = latitude;
        return (T) this;
    }

    public T setLongitude(@Nullable Double longitude) {
        this.longitude = longitude;
        return (T) this;
    }

    /**
     * TypedEventBuilder.getDisplayType reads this: for to-do types, a non-null, non-zero value
     * changes its result.
     */
    @Nullable public Integer status;

    public T setStatus(@Nullable Integer status) {
        this.status = status;
        return (T) this;
    }

    @Nullable public Integer priority;

    public T setPriority(@Nullable Integer priority) {
        this.priority = priority;
        return (T) this;
    }

    public T setTitle(@Nullable String title) {
        this.title = title;
        return (T) this;
    }

    public T setDescription(@Nullable String description) {
        this.description = description;
        return (T) this;
    }

    public T setLocation(@Nullable String location) {
        this.location = location;
        return (T) this;
    }

    public T setAllDay(@Nullable Boolean allDay) {
        this.allDay = allDay;
        return (T) this;
    }

    @Nullable public String imageUrl;

    public T setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        return (T) this;
    }

    /**
     * The public event this one is made from
     */
    @Nullable public Integer eventId;

    public T setEventId(@Nullable Integer eventId) {
        this.eventId = eventId;
        return (T) this;
    }

    @Nullable public Integer courseId;

    public T setCourseId(@Nullable Integer courseId) {
        this.courseId = courseId;
        return (T) this;
    }
}
