/*
 * Event builder whose constructor fixes the type, title, start and end; for that reason the start
 * and end seconds getters are marked non-null.
 */
package com.jalladex.controller.service.builder;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.UserEvent;

/**
 * Builder for an event of a given type
 */
public final class TypedEventBuilder extends EventBuilder<TypedEventBuilder> {

    /**
     * The type of the event,
     * @see UserEvent.UserEventType
     */
    private final int type;

    public TypedEventBuilder(int type, @NonNull String title, long startMillis, long endMillis) {
        this.type = type;
        super.setTitle(title);
        super.setStartMillis(startMillis);
        super.setEndMillis(endMillis);
    }

    @Override
    @NonNull
    public Long getEndSeconds() {
        return super.getEndSeconds();
    }

    @Override
    @NonNull
    public Long getStartSeconds() {
        return super.getStartSeconds();
    }

    /**
     * For to-do types, a non-null, non-zero status gives 8 and any other status gives 13, so
     * status 2 gives 8 and a null status gives 13. Every other type is returned unchanged.
     */
    public int getDisplayType() {
        if (UserEvent.UserEventType.isTodo(type)) {
            if (status != null && status != 0) {
                return 8;
            }
            return 13;
        }

        return type;
    }
}
