/*
 * Stand-in for the web API client library's liked-resource fields, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A resource users like: its like count and 1 when the current user likes it, else 0. */
public abstract class LikedResource extends AbstractResource {

    public int likes;
    public int user_like;
}
