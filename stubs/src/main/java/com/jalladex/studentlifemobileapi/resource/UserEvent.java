/*
 * Stand-in for the web API client library's user event resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.RecurringTimeInformation;

import java.util.List;

/** An event in one of the user's calendars; times are epoch seconds. */
public class UserEvent extends AbstractResource {

    public int type;
    public int calendar_id;
    public String title;
    public String description;
    public String image_url;
    public boolean all_day;
    public long start;
    public long end;
    public long reminder;
    public List<RecurringTimeInformation> recurrences;
    public String location;
    public Double latitude;
    public Double longitude;
    public int event_id;
    public int course_id;

    public long getEndTimeEpochMillis() {
        return end * 1000L;
    }

    public static final class UserEventType {

        private UserEventType() {}

        /** 8 is a done todo, 13 an open one. */
        public static boolean isTodo(int type) {
            return type == 8 || type == 13;
        }
    }
}
