package app.core.model.listener;

import com.jalladex.controller.service.event.ServiceEvent;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;

/** Told of changes to a model's data; each method defaults to ignoring its change. */
public interface ModelListener {

    default void onThreadUpdated(SocialGroupThread thread) {}

    /** Returns whether the event was handled. */
    default boolean onServiceEvent(ServiceEvent event) { return false; }

    default void onItemChanged(int itemId) {}

    default void onCommentAdded(SocialGroupComment comment) {}

    default void onThreadAdded(SocialGroupThread thread) {}

    /**
     * Gives the new count itself, where onLikesChanged gives only the item id.
     */
    default void onItemLikesChanged(int itemId, int newLikesCount) {}

    default void onLikesChanged(int itemId) {}

    default void onItemRemoved(int itemId) {}

    default void onDataRefreshed() {}
}
