/*
 * Deletes a campus wall comment through the request service, filling in the request step and the
 * id lookup for CommentDeleteAction.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class CampusWallCommentDeleteAction extends CommentDeleteAction<CampusWallComment> {

    public CampusWallCommentDeleteAction(@NonNull AppController context, @NonNull CampusWallComment resource, int threadId) {
        super(context, resource, threadId);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<CampusWallComment> deleteCallback) {
        // A comment delete is addressed by the parent thread id together with the comment id.
        context.getRequestService().deleteCampusWallComment(threadId, resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull CampusWallComment resource) {
        // The comment's own id is the one the request is built from.
        return resource.id;
    }
}
