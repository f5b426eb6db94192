/*
 * Stand-in for the web API client library's delete request callback, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller.SLMAPIRequestResult;
import com.jalladex.studentlifemobileapi.resource.request.callback.AbstractRequestCallBack;

/** The callback of a DELETE request: it tells only whether the delete succeeded. */
public class DeleteRequestCallBack<T> extends AbstractRequestCallBack<T> {

    @Override
    protected final void onResult(@NonNull SLMAPIRequestResult<T> result) {
        requestResult(result.isSuccess());
    }

    public void requestResult(boolean success) {}

    public final boolean waitAndGetBooleanResult() {
        final SLMAPIRequestResult<T> result = waitAndGetResult();
        return result != null && result.isSuccess();
    }
}
