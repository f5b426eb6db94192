/*
 * Base for fluent builders, holding an optional result callback and a helper that turns
 * milliseconds into seconds.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.utils.Callback;

public class BaseBuilder<T extends BaseBuilder, C extends AbstractResource> {

    public @Nullable Callback<C> callback;

    /**
     * The cast to T holds only when each subclass names itself as T, as the builders here do.
     */
    public T setCallback(@Nullable Callback<C> callback) {
        this.callback = callback;
        return (T) this;
    }

    /**
     * Null stays null and -1 is kept as a marker; any other value is divided by 1000 with
     * truncation, so 90500 becomes 90.
     */
    static @Nullable Long toSeconds(@Nullable Long date) {
        if (date == null) {
            return null;
        }
        if (date == -1) {
            return -1L;
        }
        return date / 1000L;
    }

}
