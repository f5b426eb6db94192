package com.jalladex.controller.service.event;

import androidx.annotation.Nullable;

/** Something the services report to the models; type 6 concerns the group given, if any. */
public final class ServiceEvent {

    public final int type;
    /**
     * Null when the event concerns no single group.
     */
    @Nullable public final Integer groupId;

    public ServiceEvent(int type, @Nullable Integer groupId) {
        this.type = type;
        this.groupId = groupId;
    }
}
