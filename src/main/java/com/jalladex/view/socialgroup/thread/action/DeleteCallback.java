/*
 * Receives the outcome of a delete started by a ResourceDeleteAction. Only on success does it post
 * a DeleteResultRunnable, built from this callback, to the main thread. A failed delete posts
 * nothing.
 */
package com.jalladex.view.socialgroup.thread.action;

import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;

class DeleteCallback extends DeleteRequestCallBack {

    final ResourceDeleteAction action;
    final ResourceAdapter adapter;

    DeleteCallback(ResourceDeleteAction action, ResourceAdapter adapter) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public void requestResult(boolean success) {
        if (success) {
            action.context.getMainActivity().runOnUiThread(new DeleteResultRunnable(this));
        }
    }
}
