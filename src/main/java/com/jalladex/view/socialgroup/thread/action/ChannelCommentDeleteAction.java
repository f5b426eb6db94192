/*
 * Deletes a channel comment through the request service, supplying the request step and the id
 * lookup that CommentDeleteAction needs.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelComment;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class ChannelCommentDeleteAction extends CommentDeleteAction<ChannelComment> {

    public ChannelCommentDeleteAction(@NonNull AppController context, @NonNull ChannelComment resource, int threadId) {
        super(context, resource, threadId);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<ChannelComment> deleteCallback) {
        // The request carries the parent thread id as well as the comment id.
        context.getRequestService().deleteChannelComment(threadId, resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull ChannelComment resource) {
        return resource.id;
    }
}
