/*
 * Stand-in for the web API client library's school course resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.SchoolCourseTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A course the user takes, with its meeting times. */
public class SchoolCourse extends AbstractResource {

    public String name;
    public List<SchoolCourseTime> times = new ArrayList<>();

    /** The times grouped by the calendar they belong to. */
    public static Map<Integer, Set<SchoolCourseTime>> sctSetAsCalIdToSctMap(Collection<SchoolCourseTime> times) {
        final Map<Integer, Set<SchoolCourseTime>> map = new LinkedHashMap<>();
        for (SchoolCourseTime time : times) {
            Set<SchoolCourseTime> calendarTimes = map.get(time.calendar_id);
            if (calendarTimes == null) map.put(time.calendar_id, calendarTimes = new LinkedHashSet<>());
            calendarTimes.add(time);
        }
        return map;
    }

    /** The course's times whose ids are given. */
    public static Set<SchoolCourseTime> sctIdsToSctSet(SchoolCourse course, Collection<Integer> timeIds) {
        final Set<SchoolCourseTime> set = new LinkedHashSet<>();
        for (SchoolCourseTime time : course.times) {
            if (timeIds.contains(time.id)) set.add(time);
        }
        return set;
    }

    public static Set<Integer> sctSetToSctIdSet(Set<SchoolCourseTime> times) {
        final Set<Integer> ids = new LinkedHashSet<>();
        for (SchoolCourseTime time : times) ids.add(time.id);
        return ids;
    }
}
