/*
 * Queries CalendarContract.Instances for the window a Query gives, ordered by start, and turns
 * each row into a SourceEvent. A caller builds a Query with its window, sets the optional prefix,
 * app state, excluded event ids and calendar labels, and passes it to load. Rows are filtered in
 * Java after the query, not by a selection clause.
 */
package app.core.util.source;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Loads the device calendar's event instances through the ContentResolver. */
public final class SourceEventLoader {

    /**
     * The column order matters: load reads the cursor by index, 0 to 5, in this order.
     */
    private static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
    };

    private SourceEventLoader() {}

    /**
     * The instances between the query's times (epoch ms), less those whose event id is in its
     * event ids, from the calendars named in its labels only.
     */
    public static final class Query {

        final long fromTime;
        final long toTime;
        @NonNull String idPrefix = "";
        @Nullable AppState appState;
        @NonNull Set<Long> eventIds = Collections.emptySet();
        /**
         * Empty by default, and load keeps only instances whose calendar display name is in this
         * set, so a query without labels returns nothing.
         */
        @NonNull Set<String> labels = Collections.emptySet();

        public Query(long fromTime, long toTime) {
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        public void setIdPrefix(@NonNull String idPrefix) {
            this.idPrefix = idPrefix;
        }

        /** All-day instances are moved from UTC midnight to midnight in the state's time zone. */
        public void setAppState(@Nullable AppState appState) {
            this.appState = appState;
        }

        public void setEventIds(@NonNull Set<Long> eventIds) {
            this.eventIds = eventIds;
        }

        public void setLabels(@NonNull Set<String> labels) {
            this.labels = labels;
        }
    }

    @NonNull
    public static List<SourceEvent> load(@NonNull Context context, @NonNull Query query) {
        final Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes the window's start and end as path segments, in that order.
        ContentUris.appendId(uri, query.fromTime);
        ContentUris.appendId(uri, query.toTime);

        final List<SourceEvent> events = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(uri.build(), PROJECTION, null, null, CalendarContract.Instances.BEGIN);
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) return events;
        try {
            while (cursor.moveToNext()) {
                final long eventId = cursor.getLong(0);
                final String calendarName = cursor.getString(5);
                if (query.eventIds.contains(eventId) || !query.labels.contains(calendarName)) continue;
                final boolean allDay = cursor.getInt(4) != 0;
                long begin = cursor.getLong(2), end = cursor.getLong(3);
                // All-day instances are stored at UTC midnight, and subtracting the zone's offset
                // moves them to local midnight. For example, in UTC+2 a begin of 00:00 UTC has
                // 7,200,000 ms taken off, giving 22:00 UTC the day before, which is 00:00 local.
                // Each end uses its own offset, so a daylight-saving change inside the span is
                // taken into account.
                if (allDay && query.appState != null) {
                    begin -= query.appState.timeZone.getOffset(begin);
                    end -= query.appState.timeZone.getOffset(end);
                }
                events.add(new SourceEvent(query.idPrefix + eventId, cursor.getString(1), begin, end, allDay, calendarName));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
