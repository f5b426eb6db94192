/*
 * Wires the app's shared objects together for MainActivity and hands them out through getters. One
 * SLMAPIWebServiceCaller is made per controller and shared: the ServiceManager receives it at
 * construction, and getRequestService and getApiController both return it. Server work is wrapped
 * in a RequestTask and passed to execute, which runs each task on a single background thread in
 * the order it was submitted.
 */
package app.core.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.model.ModelManager;

import com.jalladex.controller.service.remote.ServiceManager;
import com.jalladex.controller.service.session.SessionManager;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.view.MainActivity;
import com.jalladex.view.PageController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one controller, created by MainActivity: it opens the pages and holds the services.
 */
public class AppController extends PageController {

    /** Work that waits on the server, run off the UI thread by execute. */
    public static class RequestTask implements Runnable {

        /**
         * Null until setRunnable is called; run then does nothing, so a task queued without work
         * finishes at once.
         */
        @Nullable private Runnable runnable;

        public void setRunnable(@Nullable Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            if (runnable != null) runnable.run();
        }
    }

    @NonNull private final SLMAPIWebServiceCaller api = new SLMAPIWebServiceCaller();
    /**
     * There is one worker thread, so tasks given to execute never overlap and run in the order
     * they were queued.
     */
    @NonNull private final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    @NonNull private final ServiceManager serviceManager;
    @NonNull private final SessionManager sessionManager = new SessionManager();
    @NonNull private final ModelManager modelManager;

    public AppController(@NonNull MainActivity mainActivity) {
        super(mainActivity);
        serviceManager = new ServiceManager(mainActivity.getApplicationContext(), api);
        // Built last so that, when this is handed over, serviceManager and the other fields are
        // already set.
        modelManager = new ModelManager(this);
    }

    @NonNull
    @Override
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    @NonNull
    @Override
    public ModelManager getModelManager() {
        return modelManager;
    }

    @NonNull
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    @NonNull
    public SLMAPIWebServiceCaller getRequestService() {
        return api;
    }

    @NonNull
    @Override
    public SLMAPIWebServiceCaller getApiController() {
        return api;
    }

    public void execute(@NonNull RequestTask task) {
        requestExecutor.execute(task);
    }
}
