/*
 * Stand-in for the web API client library's user calendar resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A calendar of the user's; type 2 holds the user's courses, type 3 is one the user made. */
public class UserCalendar extends AbstractResource {

    public int type;
    public String name;
    public String color;
    public String description;
    public Integer visibility;
    public boolean subscribed;

    public static boolean isCoursesCalendar(int type) {
        return type == 2;
    }
}
