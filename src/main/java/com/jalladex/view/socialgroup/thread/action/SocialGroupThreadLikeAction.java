/*
 * Ties the optimistic like toggle to a social group thread, using its likes field as the count and
 * its user_like field as the like flag.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.utils.ResultCallback;

public class SocialGroupThreadLikeAction extends ResourceLikeAction<SocialGroupThread> {

    public SocialGroupThreadLikeAction(@NonNull AppController context, @NonNull SocialGroupThread resource) {
        super(context, resource);
    }

    @Override
    int getLikeCount() {
        return resource.likes;
    }

    @Override
    void setLikeCount(int likes) {
        resource.likes = likes;
    }

    @Override
    int getUserLike() {
        return resource.user_like;
    }

    @Override
    void setUserLike(int userLike) {
        resource.user_like = userLike;
    }

    @Override
    void sendLike(@Nullable Boolean add, @NonNull ResultCallback<Boolean> callback) {
        // add is true when liking and null when unliking, and it is passed to the request service
        // unchanged with the thread id.
        context.getRequestService().likeSocialGroupThread(resource.id, add, callback);
    }
}
