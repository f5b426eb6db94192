/*
 * Stand-in for the web API client library's ChannelComment resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A comment on a channel post. */
public class ChannelComment extends ChannelItem {

    public int post_id;
}
