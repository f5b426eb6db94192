/*
 * Stand-in for the web API client library's recurrence subresource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.subresource;

/** One recurrence of an event: its start and end in epoch seconds. */
public class RecurringTimeInformation {

    public long start;
    public long end;
}
