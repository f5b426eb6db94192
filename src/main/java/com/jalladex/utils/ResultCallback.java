package com.jalladex.utils;

import androidx.annotation.Nullable;

/** A callback whose result may be null. */
public abstract class ResultCallback<T> implements Callback<T> {

    /** Hands the value to the callback; a null callback is skipped. */
    public static <T> void result(@Nullable ResultCallback<T> callback, @Nullable T value) {
        // Unlike NonNullResultCallback, a null value is handed on as is.
        if (callback != null) callback.result(value);
    }
}
