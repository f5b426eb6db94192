/*
 * Stand-in for the web API client library's resource list, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import java.util.ArrayList;
import java.util.List;

/** A list of resources answered by one request. */
public class ResourcesListResource<T> extends AbstractResource {

    public List<T> resourcesList = new ArrayList<>();
}
