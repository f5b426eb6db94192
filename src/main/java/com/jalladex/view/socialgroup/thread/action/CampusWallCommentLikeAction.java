/*
 * Ties the optimistic like toggle to a campus wall comment, reading and writing the like count and
 * the user's like flag straight on its likes and user_like fields.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.utils.ResultCallback;

public class CampusWallCommentLikeAction extends ResourceLikeAction<CampusWallComment> {

    public CampusWallCommentLikeAction(@NonNull AppController context, @NonNull CampusWallComment resource) {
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
        // add is true for a like and null for an unlike, and it is forwarded unchanged to the
        // request service.
        context.getRequestService().likeCampusWallComment(resource.id, add, callback);
    }
}
