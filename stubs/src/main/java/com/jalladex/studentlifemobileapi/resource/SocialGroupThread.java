/*
 * Stand-in for the web API client library's SocialGroupThread resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A thread on a social group's wall. */
public class SocialGroupThread extends LikedResource {

    public int group_id;
    public String message;
}
