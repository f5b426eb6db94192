/*
 * Collects pending reschedule records and, when extras are given, device source events, then turns
 * them into a Snapshot. build() clears every collection, parses each record's JSON into a
 * calendar, event or course, and loads source events. It then hands this builder to
 * ScheduleIndexBuilder and passes the resulting index to the Snapshot constructor. The lists and
 * maps are package-visible, so Snapshot reads them directly.
 */
package com.jalladex.controller.service.snapshot;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppState;
import app.core.system.permission.PermissionUtils;
import app.core.util.source.SourceEvent;
import app.core.util.source.SourceEventLoader;

import com.jalladex.controller.service.reschedule.model.db.RescheduleRecord;
import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.factory.ResourceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnapshotBuilder {

    /**
     * Defaults to an empty list, so build() works even when setPendingChanges is never called.
     */
    private @NonNull List<RescheduleRecord> pendingChanges = new ArrayList<>();

    final @NonNull List<UserCalendar> calendars = new ArrayList<>();
    final @NonNull List<UserEvent> events = new ArrayList<>();
    final @NonNull List<SourceEvent> sources = new ArrayList<>();
    final @NonNull List<SchoolCourse> courses = new ArrayList<>();

    final @NonNull Map<Integer, UserCalendar> calendarsById = new HashMap<>();
    final @NonNull Map<Integer, UserEvent> eventsById = new HashMap<>();
    final @NonNull Map<Integer, SchoolCourse> coursesById = new HashMap<>();

    final int snapshotId;
    final @NonNull Schedule schedule;

    /*package*/ @Nullable Extras extras;

    public SnapshotBuilder(int snapshotId, @NonNull Schedule schedule) {
        this.snapshotId = snapshotId;
        this.schedule = schedule;
    }

    private void addResource(AbstractResource r) {
        // A null resource matches none of these checks and is dropped, as is any other resource
        // type. A repeated id keeps both objects in the list but only the last one in the map.
        if (r instanceof UserCalendar) {
            UserCalendar c = (UserCalendar) r;
            calendars.add(c);
            calendarsById.put(c.id, c);
        } else if (r instanceof UserEvent) {
            UserEvent ev = (UserEvent) r;
            events.add(ev);
            eventsById.put(ev.id, ev);
        } else if (r instanceof SchoolCourse) {
            SchoolCourse course = (SchoolCourse) r;
            courses.add(course);
            coursesById.put(course.id, course);
        } else {
            // not supported
        }
    }

    private void reload() {
        // Clearing first stops repeated builds from doubling the data. Because an earlier Snapshot
        // holds these same objects, a later build also changes what that Snapshot sees.
        calendars.clear();
        events.clear();
        sources.clear();
        courses.clear();
        calendarsById.clear();
        eventsById.clear();
        coursesById.clear();

        for (RescheduleRecord record : pendingChanges) {
            Class<? extends AbstractResource> resourceClass = RescheduleRecord.RecordTypes.getResourceClass(record.resourceType);
            // A record of an unknown type is skipped; later records and device sources still load.
            if (resourceClass == null) {
                continue;
            }
            AbstractResource resource = null;
            // A parse failure is printed and leaves resource null, which addResource ignores, so
            // one bad record does not stop the rest.
            try {
                resource = ResourceFactory.createResourceFromJSON(resourceClass, record.json);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            addResource(resource);
        }
        loadDataSources();
    }

    private void loadDataSources() {
        // Source loading needs the context held in extras, so nothing is loaded without extras.
        if (extras == null) {
            return;
        }
        Context context = extras.context;
        // Without this permission, the sources list stays empty.
        if (!PermissionUtils.isGranted(context, 4)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The query window runs one DateUtils.YEAR_IN_MILLIS before and after the current time.
        long fromTime = now - DateUtils.YEAR_IN_MILLIS;
        long toTime = now + DateUtils.YEAR_IN_MILLIS;

        try {
            SourceEventLoader.Query query = new SourceEventLoader.Query(fromTime, toTime);
            query.setIdPrefix("SYSTEM-");
            query.setAppState(AppState.fromContext(context));
            query.setEventIds(extras.eventIds);
            query.setLabels(extras.labels);
            // addAll runs only if load returns, so any failure leaves sources empty.
            sources.addAll(SourceEventLoader.load(context, query));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public Snapshot build() {
        reload();
        // reload runs first, so this builder's collections are refilled before
        // ScheduleIndexBuilder receives it.
        ScheduleIndex summary = new ScheduleIndexBuilder(this).build();
        return new Snapshot(this, summary);
    }

    // Optionally configure a builder with extras
    public SnapshotBuilder setExtras(@Nullable Extras extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Stored by reference and read on each build(), so later changes to the list affect the next
     * build.
     */
    public SnapshotBuilder setPendingChanges(@NonNull List<RescheduleRecord> pendingChanges) {
        this.pendingChanges = pendingChanges;
        return this;
    }

    /**
     * Carries the context for source loading, plus the id and label sets that go to both the
     * source query and the Snapshot.
     */
    public static final class Extras {

        private final @NonNull Context context;
        final @NonNull Set<Long> eventIds;
        final @NonNull Set<String> labels;

        public Extras(@NonNull Context context, @NonNull Set<Long> eventIds, @NonNull Set<String> labels) {
            this.context = context;
            this.eventIds = eventIds;
            this.labels = labels;
        }
    }
}
