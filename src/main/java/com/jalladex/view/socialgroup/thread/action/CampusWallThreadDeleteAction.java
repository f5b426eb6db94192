/*
 * Deletes a campus wall thread by its id through the request service, supplying the id lookup and
 * the request step that ResourceDeleteAction.delete runs inside its request task.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

public class CampusWallThreadDeleteAction extends ResourceDeleteAction<CampusWallThread> {
    public CampusWallThreadDeleteAction(@NonNull AppController context, @NonNull CampusWallThread resource) {
        super(context, resource);
    }

    @Override
    protected void sendDelete(int resourceId, DeleteRequestCallBack<CampusWallThread> deleteCallback) {
        // Unlike a comment delete, a thread delete needs no parent id.
        context.getRequestService().deleteCampusWallThread(resourceId, deleteCallback);
    }

    @Override
    protected int getResourceId(@NonNull CampusWallThread resource) {
        return resource.id;
    }
}
