/*
 * Keeps a stack of SubPages in the order they were opened. Only the top page's view sits in the
 * activity's page container, and only that page sets the host's title and wait view. Opening
 * pushes the page and shows it, then calls viewAdded. Closing removes the page; if it was on top,
 * the page below is shown again, or with no pages left the host is reset to the app name with the
 * wait view hidden. Subclasses supply the API client, the session and the model manager that pages
 * use.
 */
package com.jalladex.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.core.model.ModelManager;

import com.dub.app.csuglobal.R;
import com.jalladex.controller.service.session.SessionManager;
import com.jalladex.studentlifemobileapi.SLMAPIWebServiceCaller;
import com.jalladex.view.pages.SubPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens and closes SubPages in MainActivity's page host; the page opened last is the one shown.
 */
public abstract class PageController {

    @NonNull private final MainActivity mainActivity;
    @NonNull private final List<SubPage> pages = new ArrayList<>();

    protected PageController(@NonNull MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @NonNull
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    /** The web API client that the pages load their data with. */
    @NonNull
    public abstract SLMAPIWebServiceCaller getApiController();

    @NonNull
    public abstract SessionManager getSessionManager();

    @NonNull
    public abstract ModelManager getModelManager();

    @Nullable
    public SubPage getCurrentSubPage() {
        // Returns null when no page is open.
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    @UiThread
    public void openSubPage(@NonNull SubPage page) {
        pages.add(page);
        show(page);
        // viewAdded runs after show, so the page's view is already in the container when it is
        // called.
        page.viewAdded();
    }

    @UiThread
    public void closeSubPage(@NonNull SubPage page) {
        // The check must happen before the removal, because removing the page changes which page
        // is on top.
        final boolean shown = page == getCurrentSubPage();
        pages.remove(page);
        // Closing a page that another page covers leaves the screen as it is.
        if (!shown) return;
        final SubPage previous = getCurrentSubPage();
        if (previous == null) {
            mainActivity.getPageContainer().removeAllViews();
            mainActivity.getTitleView().setText(R.string.app_name);
            mainActivity.getWaitView().setVisibility(View.GONE);
        } else {
            show(previous);
        }
    }

    private void show(@NonNull SubPage page) {
        final ViewGroup container = mainActivity.getPageContainer();
        // The container holds one page view at a time. SubPage.getView returns the view it
        // inflated the first time, so a page shown again keeps its views and their state.
        container.removeAllViews();
        container.addView(page.getView(container));
        page.showHostState();
    }
}
