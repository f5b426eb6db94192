package com.jalladex.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.util.Calendar;

/** Formats times for display in the device's locale and time zone. */
public final class RETimeFormatter {

    private RETimeFormatter() {}

    /** A point in time. */
    public static final class TimeValue {

        /**
         * Always milliseconds since the epoch, whichever factory made it.
         */
        final long epochMillis;

        private TimeValue(long epochMillis) {
            this.epochMillis = epochMillis;
        }

        @NonNull
        public static TimeValue fromEpoch(long epochSeconds) {
            // Takes seconds: fromEpoch(1700000000) holds 1700000000000 milliseconds.
            return new TimeValue(epochSeconds * 1000L);
        }

        @NonNull
        public static TimeValue fromCalendar(@NonNull Calendar calendar) {
            return new TimeValue(calendar.getTimeInMillis());
        }
    }

    /** Date and time, e.g. "November 14, 2023, 10:13 PM". */
    @NonNull
    public static String dateTimeToString(@NonNull Context context, @NonNull TimeValue time) {
        // FORMAT_SHOW_YEAR makes the year show even for dates in the current year.
        return DateUtils.formatDateTime(context, time.epochMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** The day as a header, e.g. "Tuesday, November 14, 2023". */
    @NonNull
    public static String calendarDayHeaderToString(@NonNull Context context, @NonNull TimeValue time) {
        return DateUtils.formatDateTime(context, time.epochMillis, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
