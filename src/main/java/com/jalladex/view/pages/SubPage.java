/*
 * Base for the pages PageController stacks. The controller calls getView to place the page,
 * showHostState to copy the page's title and wait state onto the host, and viewAdded after
 * opening. Subclasses supply the layout, the starting title, the analytics context, the setup in
 * initComponents and the reload in refreshUIImpl. Title and wait state are stored on the page and
 * pushed to the host only while the page is on top. A covered page can change them and have them
 * shown when it comes back to the top.
 */
package com.jalladex.view.pages;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dub.app.csuglobal.R;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.view.MainActivity;
import com.jalladex.view.PageController;

/**
 * A page shown in the host: its layout is inflated once, its title shown in the host's title and
 * its wait view state kept while another page covers it.
 */
public abstract class SubPage {

    @NonNull public final PageController controller;

    @Nullable private View view;
    @Nullable private CharSequence title;
    /**
     * Starts true, so a new page shows the wait view until a subclass turns it off.
     */
    private boolean waitViewVisible = true;

    public SubPage(@NonNull PageController controller) {
        this.controller = controller;
    }

    @NonNull
    public abstract AnalyticsContext getAnalyticsCurrentContext();

    @Nullable
    protected Integer getLogEventPageViewedExtraId() {
        return null;
    }

    protected abstract int getLayoutID();

    protected abstract int getTitleStringResId();

    protected abstract void initComponents(View parentView);

    protected abstract void refreshUIImpl(@NonNull Runnable refreshCallBack);

    @UiThread
    @NonNull
    public final View getView(@NonNull ViewGroup container) {
        // The layout is inflated on the first call only, so initComponents runs once. The title is
        // also set from the resource at that moment, which means a title set through
        // setTitleComponentText before the first getView is replaced.
        if (view == null) {
            title = controller.getMainActivity().getString(getTitleStringResId());
            // attachToRoot is false because PageController adds the view to the container itself.
            view = LayoutInflater.from(controller.getMainActivity()).inflate(getLayoutID(), container, false);
            initComponents(view);
        }
        return view;
    }

    @UiThread
    public final void showHostState() {
        controller.getMainActivity().getTitleView().setText(title);
        controller.getMainActivity().getWaitView().setVisibility(waitViewVisible ? View.VISIBLE : View.GONE);
    }

    /** Called once the page's view is in the host. */
    @UiThread
    public void viewAdded() {
        final Integer extraId = getLogEventPageViewedExtraId();
        // When an extra id is present, it is appended after a space, otherwise nothing is added.
        Log.i("Analytics", "page viewed: " + getAnalyticsCurrentContext() + (extraId == null ? "" : " " + extraId));
    }

    public final void refreshUI() {
        // This callback only writes a log line; each subclass decides when to call it.
        refreshUIImpl(new Runnable() {
            @Override
            public void run() {
                Log.d("SubPage", "refreshed: " + getAnalyticsCurrentContext());
            }
        });
    }

    @UiThread
    protected void setTitleComponentText(@Nullable CharSequence text) {
        title = text;
        // A covered page only stores the text; the next showHostState puts it on screen.
        if (controller.getCurrentSubPage() == this) showHostState();
    }

    @UiThread
    protected void setWaitViewVisible(boolean visible) {
        waitViewVisible = visible;
        if (controller.getCurrentSubPage() == this) showHostState();
    }

    /** Closes this page and tells the user the request failed with the given HTTP code; any thread. */
    public void closeSubPageWithHttpErrorCode(final int code) {
        final MainActivity activity = controller.getMainActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the close and the toast run on the UI thread. The toast text is the
                // http_error string with the code filled in.
                controller.closeSubPage(SubPage.this);
                Toast.makeText(activity, activity.getString(R.string.http_error, code), Toast.LENGTH_LONG).show();
            }
        });
    }
}
