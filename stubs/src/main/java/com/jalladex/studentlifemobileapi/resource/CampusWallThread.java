/*
 * Stand-in for the web API client library's CampusWallThread resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A campus wall thread. */
public class CampusWallThread extends LikedResource {

    public String message;
}
