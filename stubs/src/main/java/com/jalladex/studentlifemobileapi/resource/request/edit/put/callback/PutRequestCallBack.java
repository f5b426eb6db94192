/*
 * Stand-in for the web API client library's put request callback, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.request.edit.put.callback;

import com.jalladex.studentlifemobileapi.resource.request.callback.AbstractRequestCallBack;

/** The callback of a PUT request. */
public class PutRequestCallBack<T> extends AbstractRequestCallBack<T> {
}
