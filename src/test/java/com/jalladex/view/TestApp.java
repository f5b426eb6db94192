/*
 * Test helper that starts the main activity and returns its app controller, then lets a test wait
 * for asynchronous work. settle pushes a marker through each place work can wait, the request
 * executor, the service task queue, the request service and the main looper, and waits for each in
 * turn before the next.
 */
package com.jalladex.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalladex.studentlifemobileapi.resource.request.edit.delete.callback.DeleteRequestCallBack;

import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.controller.AppController;

/** Starts the app as its launcher does and waits until its background work has settled. */
public final class TestApp {

    private TestApp() {}

    public static AppController start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().getAppController();
    }

    /** Runs the request tasks, the server's answers and the UI thread's posts until all are done. */
    public static void settle(AppController app) {
        // The whole pass repeats four times because work finishing in one stage can queue work for
        // an earlier stage.
        for (int round = 0; round < 4; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            // An empty marker task sent through the same executor as request tasks; its latch
            // opens once the executor reaches it.
            AppController.RequestTask task = new AppController.RequestTask();
            task.setRunnable(done::countDown);
            app.execute(task);
            await(done);
            final CountDownLatch queued = new CountDownLatch(1);
            // Same idea for the service manager's task queue.
            app.getServiceManager().getTaskQueue().enqueue(queued::countDown);
            await(queued);
            // A delete for channel post -1 is used only as a round trip through the request
            // service; waiting on its callback lets answers queued before it come back first.
            DeleteRequestCallBack<Object> serverFlush = new DeleteRequestCallBack<>();
            // The raw cast lets the Object-typed callback pass where the method expects a more
            // specific type parameter.
            app.getRequestService().deleteChannelPost(-1, (DeleteRequestCallBack) serverFlush);
            serverFlush.waitForRequestCompletion();
            // Runs messages posted to the main looper, where results reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A ten-second limit turns a hang into a test failure, and an interrupt becomes an
     * AssertionError so callers need no throws clause.
     */
    static void await(CountDownLatch latch) {
        try {
            if (!latch.await(10, TimeUnit.SECONDS)) throw new AssertionError("background work did not finish");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
