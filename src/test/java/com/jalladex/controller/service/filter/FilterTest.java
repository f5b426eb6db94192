/*
 * Tests for the calendar and event filters, built from bare resources that set only the fields
 * each filter reads. Each assertion builds a fresh filter, sets flags or types through chained
 * setters, and checks filter for the kept items in input order and findFirst for the first match
 * or null.
 */
package com.jalladex.controller.service.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;

import org.junit.Test;

import java.util.List;

public class FilterTest {

    /**
     * Only type is set, since the calendar filter reads nothing else here.
     */
    private static UserCalendar calendar(int type) {
        UserCalendar c = new UserCalendar();
        c.type = type;
        return c;
    }

    /**
     * The end time is in epoch seconds, matching how now is computed in the event test.
     */
    private static UserEvent event(int type, long endSeconds) {
        UserEvent e = new UserEvent();
        e.type = type;
        e.end = endSeconds;
        return e;
    }

    @Test
    public void calendarFilterSelectsCoursesAndOwnedInOrder() {
        // The expectations show a type-2 calendar passes the courses filter and type-3 calendars
        // pass the owned filter; the type-1 calendar passes neither.
        UserCalendar course = calendar(2), owned = calendar(3), other = calendar(1), owned2 = calendar(3);
        List<UserCalendar> all = List.of(course, owned, other, owned2);

        // With no setter called, or both flags false, every calendar is kept.
        assertEquals(all, new CalendarFilter().filter(all));
        assertEquals(all, new CalendarFilter().setCoursesOnly(false).setOwnedOnly(false).filter(all));
        assertEquals(List.of(course), new CalendarFilter().setCoursesOnly(true).filter(all));
        assertEquals(List.of(owned, owned2), new CalendarFilter().setOwnedOnly(true).filter(all));
        // Setting both flags leaves nothing, since no calendar is both a course and owned.
        assertEquals(List.of(), new CalendarFilter().setCoursesOnly(true).setOwnedOnly(true).filter(all));
        assertSame(owned, new CalendarFilter().setOwnedOnly(true).findFirst(all));
        assertNull(new CalendarFilter().setCoursesOnly(true).findFirst(List.of(owned)));
    }

    @Test
    public void eventFilterSelectsTypesAndUpcoming() {
        // Seconds, not milliseconds, so the hour offsets below compare against the same scale as
        // end.
        long now = System.currentTimeMillis() / 1000;
        UserEvent past = event(1, now - 3600), future = event(8, now + 3600), futureOther = event(5, now + 7200);
        List<UserEvent> all = List.of(past, future, futureOther);

        assertEquals(all, new EventFilter().filter(all));
        assertEquals(all, new EventFilter().setUpcomingOnly(false).filter(all));
        assertEquals(List.of(past, future), new EventFilter().setTypes(1, 8).filter(all));
        // Calling setTypes with no arguments matches nothing, unlike never calling it, which keeps
        // every type.
        assertEquals(List.of(), new EventFilter().setTypes().filter(all));
        // Type and upcoming checks combine: past has type 1 but ended an hour ago, so only future
        // is left.
        assertEquals(List.of(future), new EventFilter().setTypes(1, 8).setUpcomingOnly(true).filter(all));
        assertSame(futureOther, new EventFilter().setTypes(5).findFirst(all));
        assertNull(new EventFilter().setTypes().findFirst(all));
    }
}
