/*
 * Stand-in for the web API client library's post request callback, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.request.edit.post.callback;

import com.jalladex.studentlifemobileapi.resource.request.callback.AbstractRequestCallBack;

/** The callback of a POST request. */
public class PostRequestCallBack<T> extends AbstractRequestCallBack<T> {
}
