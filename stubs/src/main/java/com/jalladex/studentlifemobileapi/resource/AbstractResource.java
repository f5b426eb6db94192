/*
 * Stand-in for the web API client library's resource base class, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A server resource; its public fields are its JSON fields. */
public abstract class AbstractResource {

    public int id;
}
