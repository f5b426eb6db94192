package com.jalladex.controller.service.builder;

/**
 * Changes to an existing user event; fields left null stay as they are.
 */
public final class UserEventUpdate extends EventBuilder<UserEventUpdate> {

    /**
     * The id of the user event the changes apply to; it cannot be changed.
     */
    public final int userEventId;

    public UserEventUpdate(int userEventId) {
        this.userEventId = userEventId;
    }
}
