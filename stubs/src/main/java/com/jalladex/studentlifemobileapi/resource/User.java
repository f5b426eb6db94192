/*
 * Stand-in for the web API client library's user resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A signed-in user. */
public class User extends AbstractResource {

    public String name;
}
