/*
 * Stand-in for the web API client library's request callback, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.request.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller.SLMAPIRequestResult;

import java.util.concurrent.CountDownLatch;

/**
 * Gets one request's result on the web service caller's thread; a waiting thread wakes once
 * requestResult has run.
 */
public abstract class AbstractRequestCallBack<T> {

    private final CountDownLatch completion = new CountDownLatch(1);
    @Nullable private volatile SLMAPIRequestResult<T> result;

    /** Called once by the web service caller. */
    public final void deliver(@NonNull SLMAPIRequestResult<T> result) {
        this.result = result;
        try {
            onResult(result);
        } finally {
            completion.countDown();
        }
    }

    protected void onResult(@NonNull SLMAPIRequestResult<T> result) {
        requestResult(result.resource, result.httpResponseCode, result.errorMessage);
    }

    /** The resource, or null on failure, with the HTTP code and the error message. */
    protected void requestResult(@Nullable T result, int httpResponseCode, @Nullable String errorMessage) {}

    public final void waitForRequestCompletion() {
        boolean interrupted = false;
        while (true) {
            try {
                completion.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    @Nullable
    public final SLMAPIRequestResult<T> waitAndGetResult() {
        waitForRequestCompletion();
        return result;
    }
}
