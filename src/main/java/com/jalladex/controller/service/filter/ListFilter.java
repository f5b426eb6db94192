package com.jalladex.controller.service.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for filters whose subclasses supply matches(); both public methods keep the input order and
 * never change the input list.
 */
public abstract class ListFilter<T> {

    /**
     * Returns a list of all matches found in the provided collection
     */
    public final @NonNull List<T> filter(List<T> coll) {
        // Always a fresh list, so an empty input or no match gives an empty list, never null.
        List<T> ret = new ArrayList<>();
        for (T t : coll) {
            if (matches(t)) {
                ret.add(t);
            }
        }
        return ret;
    }

    protected abstract boolean matches(@NonNull T t);

    /**
     * Returns the first match found or null
     */
    public final @Nullable T findFirst(List<T> coll) {
        for (T t : coll) {
            if (matches(t)) {
                return t;
            }
        }
        return null;
    }
}
