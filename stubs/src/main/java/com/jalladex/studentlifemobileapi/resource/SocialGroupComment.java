/*
 * Stand-in for the web API client library's SocialGroupComment resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A comment on a social group thread. */
public class SocialGroupComment extends LikedResource {

    public int group_thread_id;
    public String message;
}
