/*
 * Drives CalendarEventSync against the test app's server and local database, queueing each request
 * and then calling TestApp.settle to let the queued work finish before checking callbacks. It
 * covers posting and editing user calendars, and posting and editing user events, including the
 * to-do calendar made on demand. It also covers saving a plain event as a user event, deletes and
 * how they reach the local records, and syncing a school course's times. Got catches callback
 * results; its "none" value tells a callback that never ran from one given null.
 */
package com.jalladex.controller.service.calendarsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalladex.controller.service.builder.CourseBuilder;
import com.jalladex.controller.service.builder.NamedCalendarBuilder;
import com.jalladex.controller.service.builder.TypedEventBuilder;
import com.jalladex.controller.service.builder.UserEventUpdate;
import com.jalladex.controller.service.builder.VisibleCalendarBuilder;
import com.jalladex.controller.service.listener.NoOpListener;
import com.jalladex.controller.service.remote.ServiceManager;
import com.jalladex.controller.service.reschedule.model.db.RescheduleRecord;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.studentlifemobileapi.resource.Event;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;
import com.jalladex.studentlifemobileapi.resource.subresource.SchoolCourseTime;
import com.jalladex.utils.NonNullResultCallback;
import com.jalladex.utils.ResultCallback;
import com.jalladex.view.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.core.controller.AppController;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventSyncTest {

    /**
     * The fields run in this order because each later one is fetched from the app started here.
     */
    private final AppController app = TestApp.start();
    private final SLMAPIWebServiceCaller server = app.getRequestService();
    private final ServiceManager services = app.getServiceManager();
    private final CalendarEventSync sync = services.getCalendarEventSync();

    /** The last result a callback got; "none" until it gets one. */
    private static class Got<T> extends ResultCallback<T> {
        Object value = "none";
        @Override public void result(T result) { value = result; }
        @SuppressWarnings("unchecked") T get() { return (T) value; }
    }

    private static final class GotBoolean extends NonNullResultCallback<Boolean> {
        Boolean value;
        @Override public void result(Boolean result) { value = result; }
    }

    private List<Integer> stored(int type) {
        List<Integer> ids = new ArrayList<>();
        // Lists the resource ids of the stored reschedule records of one type, which is how the
        // tests see what was saved locally.
        for (RescheduleRecord record : services.getLocalDatabase().getRecords()) if (record.resourceType == type) ids.add(record.resourceId);
        return ids;
    }

    private UserCalendar postCalendar(String label) {
        Got<UserCalendar> got = new Got<>();
        // The colour goes in as the ARGB int 0xFFFF0000 and comes back as "#FF0000", without the
        // alpha byte.
        sync.queuePostUserCalendar(new NamedCalendarBuilder(3, label).setColor(0xFFFF0000).setCallback(got));
        TestApp.settle(app);
        return got.get();
    }

    @Test
    public void postedCalendarIsSavedThenPutEditsOrSubscribes() {
        UserCalendar calendar = postCalendar("Work");
        assertEquals("#FF0000", calendar.color);
        // Posting stores exactly one calendar record, for the new id.
        assertEquals(List.of(calendar.id), stored(RescheduleRecord.RecordTypes.USER_CALENDAR));

        AtomicInteger refreshes = new AtomicInteger();
        services.getCalendarRefresher().addListener(new NoOpListener() {
            @Override public void onRefresh() { refreshes.incrementAndGet(); }
        });
        AtomicReference<Boolean> lockedDuringPut = new AtomicReference<>();
        Got<UserCalendar> edited = new Got<UserCalendar>() {
            @Override public void result(UserCalendar result) {
                super.result(result);
                // Read inside the callback to see the lock while the put result is delivered;
                // after settling it is checked again as released.
                lockedDuringPut.set(sync.isCalendarLocked(calendar.id));
            }
        };
        sync.queuePutUserCalendar(new VisibleCalendarBuilder(calendar.id).setLabel("Job").setCallback(edited));
        TestApp.settle(app);
        // A label-only put renames the calendar, keeps its colour as posted and causes no refresh.
        assertEquals("Job", edited.get().name);
        assertEquals("#FF0000", edited.get().color);
        assertTrue(lockedDuringPut.get());
        assertFalse(sync.isCalendarLocked(calendar.id));
        assertEquals(0, refreshes.get());

        Got<UserCalendar> unsubscribed = new Got<>();
        sync.queuePutUserCalendar(new VisibleCalendarBuilder(calendar.id).setVisible(false).setCallback(unsubscribed));
        TestApp.settle(app);
        // Hiding the calendar becomes an unsubscribe and triggers the one refresh counted here;
        // showing it subscribes again.
        assertFalse(unsubscribed.get().subscribed);
        assertEquals(1, refreshes.get());
        sync.queuePutUserCalendar(new VisibleCalendarBuilder(calendar.id).setVisible(true).setCallback(unsubscribed));
        TestApp.settle(app);
        assertTrue(unsubscribed.get().subscribed);

        Got<UserCalendar> failed = new Got<>();
        sync.queuePutUserCalendar(new VisibleCalendarBuilder(999).setLabel("x").setCallback(failed));
        TestApp.settle(app);
        // An unknown id gives a null result, not "none", so the callback still runs.
        assertNull(failed.get());
    }

    @Test
    public void todoCreatesTheTodoCalendarOnceAndOtherEventsSkipIt() {
        Got<UserEvent> first = new Got<>(), queuedWithFirst = new Got<>(), second = new Got<>(), plain = new Got<>();
        // Both type 13 events are queued before one settle, so they share a single creation of the
        // to-do calendar.
        sync.queuePostUserEvent(new TypedEventBuilder(13, "Read", 1000_000L, 2000_000L).setCallback(first));
        sync.queuePostUserEvent(new TypedEventBuilder(13, "Note", 0, 0).setCallback(queuedWithFirst));
        TestApp.settle(app);
        UserCalendar todos = services.getUserCalendarStore().getTodoCalendar();
        assertNotNull(todos);
        assertEquals(3, todos.type);
        assertEquals(todos.id, first.get().calendar_id);
        assertEquals(todos.id, queuedWithFirst.get().calendar_id);
        assertEquals(13, first.get().type);
        // The start given as 1000_000 comes back as 1000, divided by a thousand.
        assertEquals(1000, first.get().start);

        sync.queuePostUserEvent(new TypedEventBuilder(13, "Write", 0, 0).setStatus(1).setCallback(second));
        sync.queuePostUserEvent(new TypedEventBuilder(1, "Lecture", 0, 0).setCallback(plain));
        TestApp.settle(app);
        assertEquals(todos.id, second.get().calendar_id);
        // Type 13 with status 1 is stored as type 8.
        assertEquals(8, second.get().type);
        // A type 1 event gets no calendar, shown as id 0.
        assertEquals(0, plain.get().calendar_id);
        assertEquals(1, stored(RescheduleRecord.RecordTypes.USER_CALENDAR).size());
        // There are four event records, one per post, but only one calendar record, so the to-do
        // calendar was created once.
        assertEquals(4, stored(RescheduleRecord.RecordTypes.USER_EVENT).size());
    }

    @Test
    public void putUserEventChangesGivenFieldsOrFails() {
        Got<UserEvent> posted = new Got<>(), put = new Got<>(), failed = new Got<>();
        sync.queuePostUserEvent(new TypedEventBuilder(1, "Lecture", 0, 0).setLocation("Hall").setCallback(posted));
        TestApp.settle(app);
        sync.queuePutUserEvent(new UserEventUpdate(posted.get().id).setTitle("Seminar").setCallback(put));
        sync.queuePutUserEvent(new UserEventUpdate(999).setTitle("x").setCallback(failed));
        TestApp.settle(app);
        assertEquals("Seminar", put.get().title);
        // Only the title changes; the location set when posting is kept.
        assertEquals("Hall", put.get().location);
        assertNull(failed.get());
        // The failed put adds nothing: only the posted event is stored.
        assertEquals(List.of(posted.get().id), stored(RescheduleRecord.RecordTypes.USER_EVENT));
    }

    @Test
    public void saveEventMakesAUserEventThenUsesOrDeletesIt() {
        Event event = new Event();
        event.id = 40;
        event.title = "Fair";
        event.start = 100;
        event.end = 200;
        event.latitude = 1.5;
        Got<UserEvent> made = new Got<>(), local = new Got<>(), replaced = new Got<>();
        sync.queueSaveEvent(event, true, made);
        TestApp.settle(app);
        // The created user event points back at event 40 and copies its latitude.
        assertEquals(40, made.get().event_id);
        assertEquals(Double.valueOf(1.5), made.get().latitude);

        sync.queueSaveEvent(event, true, local);
        TestApp.settle(app);
        // A second save with true reuses the user event already held locally rather than making
        // another.
        assertEquals(made.get().id, local.get().id);

        sync.queueSaveEvent(event, false, replaced);
        TestApp.settle(app);
        // Saving with false removes the user event: the callback gets null, and the store holds no
        // user event for 40.
        assertNull(replaced.get());
        assertNull(services.getUserCalendarStore().getUserEventForEvent(40));
    }

    @Test
    public void deletesRemoveTheLocalRecordOnlyWhenTheServerDeletes() {
        UserCalendar calendar = postCalendar("Work");
        Got<UserEvent> event = new Got<>();
        sync.queuePostUserEvent(new TypedEventBuilder(1, "Lecture", 0, 0).setCallback(event));
        TestApp.settle(app);

        GotBoolean unknownCalendar = new GotBoolean(), unknownEvent = new GotBoolean(), deletedEvent = new GotBoolean();
        sync.deleteCalendarAsync(999, unknownCalendar);
        sync.deleteEventAsync(999, unknownEvent);
        TestApp.settle(app);
        // Deletes of unknown ids report false.
        assertFalse(unknownCalendar.value);
        assertFalse(unknownEvent.value);

        sync.deleteEventAsync(event.get().id, deletedEvent);
        // deleteCalendar takes no callback, so success is judged by the records: after settling,
        // none remain for the calendar or the event.
        sync.deleteCalendar(calendar.id);
        TestApp.settle(app);
        assertTrue(deletedEvent.value);
        assertEquals(0, services.getLocalDatabase().getRecords().size());
    }

    @Test
    public void courseTimesAreAddedAndRemovedAndAGoneCourseIsDropped() {
        SchoolCourseTime time = new SchoolCourseTime();
        time.id = 11;
        time.calendar_id = 5;
        SchoolCourse course = new SchoolCourse();
        course.id = 10;
        course.times.add(time);
        server.putServerResource(course);
        // The course with time 11 on calendar 5 exists both on the server and in the local
        // database before syncing.
        services.getLocalDatabase().save(course, null);

        SchoolCourseTime added = new SchoolCourseTime();
        added.calendar_id = 6;
        Got<SchoolCourse> synced = new Got<>();
        sync.queueSchoolCourse(new CourseBuilder(10).setTimes(List.of(added)).setCallback(synced));
        TestApp.settle(app);
        // The new time on calendar 6 is added to the existing one, giving two times both in the
        // result and in the local store.
        assertEquals(2, synced.get().times.size());
        assertEquals(2, services.getSchoolCourseStore().getCourse(10).times.size());

        Got<SchoolCourse> nothing = new Got<>();
        sync.queueSchoolCourse(new CourseBuilder(10).setCallback(nothing));
        TestApp.settle(app);
        // A builder with nothing to change never calls back, so the value is still "none".
        assertEquals("none", nothing.value);

        Set<Integer> allTimes = SchoolCourse.sctSetToSctIdSet(Set.copyOf(synced.get().times));
        Got<SchoolCourse> gone = new Got<>();
        // After a sync given the ids of all the course's times, the result is null and the course
        // is dropped from the local store.
        sync.queueSchoolCourse(new CourseBuilder(10).setCourseIds(allTimes).setCallback(gone));
        TestApp.settle(app);
        assertNull(gone.get());
        assertNull(services.getSchoolCourseStore().getCourse(10));
    }
}
