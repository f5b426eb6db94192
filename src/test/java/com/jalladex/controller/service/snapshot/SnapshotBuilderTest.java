package com.jalladex.controller.service.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.RuntimeEnvironment;

import com.jalladex.controller.service.reschedule.model.db.RescheduleRecord;
import com.jalladex.controller.service.reschedule.model.db.RescheduleRecord.RecordTypes;
import com.jalladex.controller.service.schedule.snapshot.model.Schedule;
import com.jalladex.controller.service.schedule.snapshot.model.item.AlertItem;
import com.jalladex.controller.service.schedule.snapshot.model.item.ScheduleItem;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.factory.ResourceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SnapshotBuilderTest {

    /** The device calendar: instances of event 5 in "Personal", 7 in "Personal", 8 in "Work". */
    public static class DeviceCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and order and returns the same three rows for every query.
         * MatrixCursor rejects rows whose length differs from the projection, so the projection
         * must have these six columns in this order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{5L, "Rescheduled", 1000L, 2000L, 0, "Personal"});
            rows.addRow(new Object[]{7L, "Dentist", 3000L, 4000L, 0, "Personal"});
            rows.addRow(new Object[]{8L, "Meeting", 5000L, 6000L, 0, "Work"});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application context = RuntimeEnvironment.getApplication();
    private final Schedule schedule = new Schedule("term");
    private final List<RescheduleRecord> records = new ArrayList<>();
    /**
     * Only instance 7 ends as an alert. 8 is in a calendar not named here, and 5 is the id listed
     * in the first set.
     */
    private final SnapshotBuilder.Extras extras = new SnapshotBuilder.Extras(context, Set.of(5L), Set.of("Personal"));

    @Before
    public void setUp() {
        // Registering under the calendar authority routes the builder's CalendarContract queries
        // to DeviceCalendar.
        Robolectric.buildContentProvider(DeviceCalendar.class).create(CalendarContract.AUTHORITY);
        // Granted for every test. deviceEventsNeedExtrasAndPermission revokes it to check the
        // fallback.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR);
        UserCalendar calendar = new UserCalendar();
        calendar.id = 1;
        calendar.name = "todos";
        UserEvent event = new UserEvent();
        event.id = 2;
        event.title = "Essay";
        event.start = 10;
        event.end = 20;
        SchoolCourse course = new SchoolCourse();
        course.id = 3;
        course.name = "Algebra";
        record(RecordTypes.USER_CALENDAR, calendar);
        // An unparseable record sits between readable ones. The build must skip it and still read
        // the records after it, so no event 4 exists.
        records.add(new RescheduleRecord(RecordTypes.USER_EVENT, 4, "{not json"));
        record(RecordTypes.USER_EVENT, event);
        record(RecordTypes.SCHOOL_COURSE, course);
    }

    private void record(int type, com.jalladex.studentlifemobileapi.resource.AbstractResource resource) {
        records.add(new RescheduleRecord(type, resource.id, ResourceFactory.createJSONFromResource(resource)));
    }

    private Snapshot build(SnapshotBuilder.Extras extras) {
        return new SnapshotBuilder(9, schedule).setPendingChanges(records).setExtras(extras).build();
    }

    private static List<String> alertIds(Snapshot snapshot) {
        List<String> ids = new ArrayList<>();
        for (AlertItem item : snapshot.getSummary().getAlertItems(snapshot.getSchedule())) ids.add(item.id);
        return ids;
    }

    @Test
    public void buildsResourcesAndDeviceEventsIntoItsIndex() {
        Snapshot snapshot = build(extras);

        assertEquals(9, snapshot.getSnapshotId());
        assertEquals("todos", snapshot.getCalendar(1).name);
        assertEquals("Essay", snapshot.getEvent(2).title);
        assertEquals("Algebra", snapshot.getCourse(3).name);
        assertEquals(1, snapshot.getCalendars().size());
        assertEquals(1, snapshot.getEvents().size());
        assertNull(snapshot.getEvent(4));

        ScheduleIndex index = snapshot.getSummary();
        assertEquals(1, index.getScheduleCount());
        assertSame(schedule, index.getSchedule(0));
        assertEquals(0, index.getPosition(schedule));
        assertEquals(1, index.getGroupCount());
        assertEquals(3, index.getEntryCount());
        assertSame(snapshot.getCourse(3), index.getDetailItems(schedule).get(0).course);
        // Event alerts come first with the resource id as text. Device instances follow with a
        // "SYSTEM-" prefix.
        assertEquals(List.of("2", "SYSTEM-7"), alertIds(snapshot));
        AlertItem device = index.getAlertItems(schedule).get(1);
        assertEquals("Dentist", device.title);
        // The start is the provider's begin value as stored, 3000, with no conversion.
        assertEquals(3000L, device.startMillis);
    }

    @Test
    public void unknownRecordTypeIsSkipped() {
        // Inserted at index 2, just before the event record, so an unknown type in the middle must
        // not stop the records after it.
        records.add(2, new RescheduleRecord(99, 5, "{}"));
        Snapshot snapshot = build(extras);

        assertEquals(1, snapshot.getCalendars().size());
        assertEquals(1, snapshot.getEvents().size());
        assertEquals(1, snapshot.getCourses().size());
        assertEquals(List.of("2", "SYSTEM-7"), alertIds(snapshot));
    }

    @Test
    public void deviceEventsNeedExtrasAndPermission() {
        // Without extras, or without calendar permission, the device calendar is not read and only
        // resource event "2" remains.
        assertEquals(List.of("2"), alertIds(build(null)));
        shadowOf(context).denyPermissions(Manifest.permission.READ_CALENDAR);
        assertEquals(List.of("2"), alertIds(build(extras)));
    }

    @Test
    public void unknownScheduleHasNoItems() {
        ScheduleIndex index = build(extras).getSummary();
        Schedule other = new Schedule("other");
        assertEquals(List.<ScheduleItem>of(), new ArrayList<ScheduleItem>(index.getDetailItems(other)));
        assertEquals(0, index.getAlertItems(other).size());
        // A schedule the index was not built with reports -1 for both position and order.
        assertEquals(-1, index.getPosition(other));
        assertEquals(-1, index.getOrder(other));
    }
}
