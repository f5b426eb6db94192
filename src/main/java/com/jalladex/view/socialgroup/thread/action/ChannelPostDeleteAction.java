/*
 * Deletes a channel post by its id through the request service, giving ResourceDeleteAction.delete
 * the id lookup and the request to send.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class ChannelPostDeleteAction extends ResourceDeleteAction<ChannelPost> {
    public ChannelPostDeleteAction(@NonNull AppController context, @NonNull ChannelPost resource) {
        super(context, resource);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<ChannelPost> deleteCallback) {
        // A post is deleted by its own id alone, with no parent id.
        context.getRequestService().deleteChannelPost(resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull ChannelPost resource) {
        return resource.id;
    }
}
