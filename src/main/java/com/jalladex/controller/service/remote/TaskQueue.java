package com.jalladex.controller.service.remote;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the services' tasks one at a time, in the order they were queued, on one worker thread. */
public final class TaskQueue {

    /**
     * Tasks queued after one that throws still run; the executor replaces the failed thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void enqueue(@NonNull Runnable task) {
        worker.execute(task);
    }
}
