package com.jalladex.utils;

/** Receives one result. */
public interface Callback<T> {

    /**
     * The thread this runs on is set by each caller.
     */
    void result(T result);
}
