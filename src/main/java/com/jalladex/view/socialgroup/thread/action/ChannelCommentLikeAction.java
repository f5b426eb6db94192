/*
 * Ties the like toggle to a channel comment, whose like state is a boolean rather than an int
 * flag. getUserLike reports it as 1 or 0, and setUserLike treats any positive value as liked.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ChannelComment;
import com.jalladex.utils.ResultCallback;

public class ChannelCommentLikeAction extends ResourceLikeAction<ChannelComment> {

    public ChannelCommentLikeAction(@NonNull AppController context, @NonNull ChannelComment resource) {
        super(context, resource);
    }

    @Override
    int getLikeCount() {
        return resource.getLikesCount();
    }

    @Override
    void setLikeCount(int likes) {
        resource.setLikesCount(likes);
    }

    @Override
    int getUserLike() {
        return resource.hasCurrentUserLiked() ? 1 : 0;
    }

    @Override
    void setUserLike(int userLike) {
        resource.setHasCurrentUserLiked(userLike > 0);
    }

    @Override
    void sendLike(@Nullable Boolean add, @NonNull ResultCallback<Boolean> callback) {
        // The channel request takes a plain boolean, so the null sent for an unlike becomes false.
        context.getRequestService().likeChannelItem(resource.id, Boolean.TRUE.equals(add), callback);
    }
}
