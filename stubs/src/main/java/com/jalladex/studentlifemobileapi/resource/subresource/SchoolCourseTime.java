/*
 * Stand-in for the web API client library's course time subresource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.subresource;

/** One meeting time of a course, shown in the calendar it belongs to; times are epoch seconds. */
public class SchoolCourseTime {

    public int id;
    public int calendar_id;
    public long start;
    public long end;
}
