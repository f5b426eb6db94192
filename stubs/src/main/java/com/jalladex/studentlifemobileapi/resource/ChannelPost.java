/*
 * Stand-in for the web API client library's ChannelPost resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A post in a channel. */
public class ChannelPost extends ChannelItem {
}
