/*
 * Optimistic like toggle used by the thread, post and comment like actions. On the main thread it
 * flips the resource's like flag and count at once and redraws the adapter, then sends the
 * request. If the result is not success, it restores the values saved before the flip. Subclasses
 * only map the flag and count onto their resource and choose the request.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.utils.ResultCallback;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;

public abstract class ResourceLikeAction<T extends AbstractResource> {

    @NonNull
    final AppController context;
    @NonNull
    final T resource;

    ResourceLikeAction(@NonNull AppController context, @NonNull T resource) {
        this.context = context;
        this.resource = resource;
    }

    abstract int getLikeCount();

    abstract void setLikeCount(int likes);

    abstract int getUserLike();

    abstract void setUserLike(int userLike);

    abstract void sendLike(@Nullable Boolean add, @NonNull ResultCallback<Boolean> callback);

    /**
     * These fields keep the flag and count from before the last toggle, so rollbackLike can
     * restore them; pendingLike records whether that toggle was a like.
     */
    private int userLike = 0;
    private int likeCount = 0;
    private boolean pendingLike = false;

    @UiThread
    private void toggleLike() {
        userLike = getUserLike();
        likeCount = getLikeCount();
        // Any flag below 1 counts as not liked: with user_like 0 and 5 likes the result is flag 1
        // and count 6, and with user_like 1 and 6 likes it is flag 0 and count 5.
        int increment = userLike < 1 ? 1 : -1;
        setUserLike(userLike < 1 ? 1 : 0);
        setLikeCount(likeCount + increment);
        pendingLike = increment == 1;
    }

    @UiThread
    private void rollbackLike() {
        setUserLike(userLike);
        setLikeCount(likeCount);
    }

    public final void like(@NonNull final ResourceAdapter adapter) {
        context.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleLike();
                adapter.notifyDataSetChanged();
            }
        });

        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void result(@NonNull Boolean success) {
                // A success keeps the optimistic values; any other result restores the saved ones
                // on the main thread and redraws the list.
                if (Boolean.TRUE.equals(success)) return;
                context.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rollbackLike();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // pendingLike decides what is sent: true for a like, null for an unlike.
        sendLike(pendingLike ? true : null, callback);
    }
}
