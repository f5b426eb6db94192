/*
 * Stand-in for the web API client library's CampusWallComment resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A comment on a campus wall thread. */
public class CampusWallComment extends LikedResource {

    public int thread_id;
    public String message;
}
