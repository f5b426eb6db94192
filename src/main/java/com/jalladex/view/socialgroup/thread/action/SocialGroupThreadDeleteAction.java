/*
 * Deletes a social group thread by its id through the request service, giving
 * ResourceDeleteAction.delete the id lookup and the request it runs inside its task.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class SocialGroupThreadDeleteAction extends ResourceDeleteAction<SocialGroupThread> {

    public SocialGroupThreadDeleteAction(@NonNull AppController context, @NonNull SocialGroupThread resource) {
        super(context, resource);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<SocialGroupThread> deleteCallback) {
        // A thread delete is addressed by the thread id alone, with no parent id.
        context.getRequestService().deleteSocialGroupThread(resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull SocialGroupThread resource) {
        return resource.id;
    }
}
