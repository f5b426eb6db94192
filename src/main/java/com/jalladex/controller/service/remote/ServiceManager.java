/*
 * Builds the calendar services once and hands out the same instances to whoever asks. The local
 * database is made from the given context, the store reads that database, and CalendarEventSync is
 * given this manager last, after the other fields are set. The API caller comes from outside, and
 * it is the one AppController shares.
 */
package com.jalladex.controller.service.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalladex.controller.service.calendarsync.CalendarEventSync;
import com.jalladex.controller.service.reschedule.model.db.LocalDatabase;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;

/** Holds the services that keep the user's calendars in step with the server. */
public final class ServiceManager {

    @NonNull private final SLMAPIWebServiceCaller api;
    @NonNull private final TaskQueue taskQueue = new TaskQueue();
    @NonNull private final LocalDatabase localDatabase;
    @NonNull private final CalendarStore calendarStore;
    @NonNull private final CalendarRefresher calendarRefresher = new CalendarRefresher();
    @NonNull private final CalendarUpdateTracker calendarUpdateTracker = new CalendarUpdateTracker();
    @NonNull private final CalendarEventSync calendarEventSync;

    public ServiceManager(@NonNull Context context, @NonNull SLMAPIWebServiceCaller api) {
        this.api = api;
        localDatabase = new LocalDatabase(context);
        calendarStore = new CalendarStore(localDatabase);
        calendarEventSync = new CalendarEventSync(this);
    }

    @NonNull public SLMAPIWebServiceCaller getApi() { return api; }

    /**
     * There is one queue for all services, so tasks enqueued by different services still run one
     * at a time.
     */
    @NonNull public TaskQueue getTaskQueue() { return taskQueue; }

    @NonNull public LocalDatabase getLocalDatabase() { return localDatabase; }

    @NonNull public CalendarStore getUserCalendarStore() { return calendarStore; }

    /**
     * Returns the same CalendarStore as getUserCalendarStore, which serves calendars, events and
     * courses alike.
     */
    @NonNull public CalendarStore getSchoolCourseStore() { return calendarStore; }

    @NonNull public CalendarRefresher getCalendarRefresher() { return calendarRefresher; }

    @NonNull public CalendarUpdateTracker getCalendarUpdateTracker() { return calendarUpdateTracker; }

    @NonNull public CalendarEventSync getCalendarEventSync() { return calendarEventSync; }
}
