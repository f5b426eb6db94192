package com.jalladex.view.page;

import android.view.View;

import androidx.annotation.NonNull;

import app.core.controller.AppController;
import app.core.model.listener.ModelListener;

import com.jalladex.controller.service.session.listener.SessionListener;
import com.jalladex.utils.Callback;
import com.jalladex.utils.ListenerCollection;
import com.jalladex.view.pages.SubPage;

/** A model of server resources that pages show: it tells its listeners of changes and opens pages. */
public abstract class ResourceModel {

    @NonNull protected final AppController app;
    @NonNull private final ListenerCollection<ModelListener> modelListeners = new ListenerCollection<>();
    /**
     * Empty until setAccTravOrder is called; until then applyAccTravOrder does nothing.
     */
    @NonNull private View[] accTravOrder = new View[0];

    protected ResourceModel(@NonNull AppController app) {
        this.app = app;
    }

    public void addModelListener(@NonNull ModelListener listener) {
        modelListeners.addListener(listener);
    }

    /** Hands a change to every model listener. */
    public void notifyModelListeners(@NonNull Callback<ModelListener> change) {
        // Runs on the caller's thread; SocialGroupModel calls it on the UI thread.
        for (ModelListener listener : modelListeners.getListeners()) change.result(listener);
    }

    public void addSessionManagerListener(@NonNull SessionListener listener) {
        app.getSessionManager().addSessionListener(listener);
    }

    public void openPage(@NonNull final SubPage page) {
        // Opening a page changes views, so it is moved to the UI thread; openPage itself may be
        // called from any thread.
        app.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.openSubPage(page);
            }
        });
    }

    /** The page's controls in the order a screen reader goes through them. */
    public void setAccTravOrder(@NonNull View... views) {
        accTravOrder = views;
    }

    /** Makes a screen reader go through the shown controls in the order set. */
    public void applyAccTravOrder() {
        View previous = null;
        for (View view : accTravOrder) {
            // Hidden controls are skipped, so the next visible control follows the last visible
            // one.
            if (view.getVisibility() != View.VISIBLE) continue;
            // The first visible control gets NO_ID and so follows nothing.
            view.setAccessibilityTraversalAfter(previous == null ? View.NO_ID : previous.getId());
            previous = view;
        }
    }
}
