/*
 * Base for deleting one resource shown in a list: subclasses supply the resource id and the
 * matching request. delete wraps both in a RequestTask run by the controller, with a
 * DeleteCallback that carries the adapter.
 */
package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;

public abstract class ResourceDeleteAction<T extends AbstractResource> {

    @NonNull
    final AppController context;
    @NonNull
    final T resource;

    ResourceDeleteAction(@NonNull AppController context, @NonNull T resource) {
        this.context = context;
        this.resource = resource;
    }

    protected abstract void sendDelete(int resourceId, DeleteRequestCallBack<T> deleteCallback);

    protected abstract int getResourceId(@NonNull T resource);

    /**
     * Sending the request and calling waitForRequestCompletion on the same callback both happen
     * inside the task's runnable rather than in delete itself.
     */
    public final void delete(@NonNull ResourceAdapter adapter) {
        final DeleteRequestCallBack<T> callback = new DeleteCallback(this, adapter);
        AppController.RequestTask task = new AppController.RequestTask();
        task.setRunnable(new Runnable() {
            @Override
            public void run() {
                sendDelete(getResourceId(resource), callback);
                callback.waitForRequestCompletion();
            }
        });
        context.execute(task);
    }
}
