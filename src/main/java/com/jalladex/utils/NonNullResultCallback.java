package com.jalladex.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A callback whose result is never null. */
public abstract class NonNullResultCallback<T> implements Callback<T> {

    /** Hands the value to the callback; a null callback is skipped. */
    public static <T> void result(@Nullable NonNullResultCallback<T> callback, @NonNull T value) {
        // Only the callback is checked for null; the value is passed on as given.
        if (callback != null) callback.result(value);
    }
}
