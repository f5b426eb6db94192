package com.jalladex.view.socialgroup.thread.action;

/** Drops the deleted resource from the adapter; runs on the UI thread. */
class DeleteResultRunnable implements Runnable {

    /**
     * Gives both the adapter to update and the action whose resource was deleted.
     */
    final DeleteCallback callback;

    DeleteResultRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.removeItem(callback.action.resource);
    }
}
