package com.jalladex.view.socialgroup.thread.action;

import app.core.controller.AppController;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;

/**
 * Base for deleting a comment, which the server finds through its thread.
 */
public abstract class CommentDeleteAction<T extends AbstractResource> extends ResourceDeleteAction<T> {

    /**
     * The thread the comment belongs to; the server needs it to find the comment.
     */
    final int threadId;

    CommentDeleteAction(@NonNull AppController context, @NonNull T resource, int threadId) {
        super(context, resource);
        this.threadId = threadId;
    }
}
