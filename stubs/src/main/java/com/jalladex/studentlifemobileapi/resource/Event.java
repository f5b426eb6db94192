/*
 * Stand-in for the web API client library's public event resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A public (campus) event; times are epoch seconds. */
public class Event extends AbstractResource {

    public String title;
    public String description;
    public long start;
    public long end;
    public boolean is_all_day;
    public String location;
    public double latitude;
    public double longitude;
    public String thumb_image_url;

    public String getThumbImageUrl() {
        return thumb_image_url;
    }
}
