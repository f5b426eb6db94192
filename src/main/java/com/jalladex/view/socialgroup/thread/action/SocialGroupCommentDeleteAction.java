/*
 * Deletes a social group comment through the request service, filling in the request step and the
 * id lookup for CommentDeleteAction.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class SocialGroupCommentDeleteAction extends CommentDeleteAction<SocialGroupComment> {

    public SocialGroupCommentDeleteAction(@NonNull AppController context, @NonNull SocialGroupComment resource, int threadId) {
        super(context, resource, threadId);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<SocialGroupComment> deleteCallback) {
        // The delete request names the parent thread together with the comment id.
        context.getRequestService().deleteSocialGroupComment(threadId, resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull SocialGroupComment resource) {
        // The comment's id field is the id the request is built from.
        return resource.id;
    }
}
