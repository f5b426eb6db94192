/*
 * Connects a resource list screen's views to an adapter that the subclass makes. Pull to refresh
 * and refresh calls go to adapter.reload. The post button sends trimmed, non-empty text through
 * adapter.post, and a tap on the header calls openSelectedGroupPage. setup must run before refresh
 * or refreshData, because adapter stays null until then. Subclasses decide whether the post
 * control and the wall are shown, using canPost, isWallEnabled and the two setters, and may hold a
 * Listener to tell about refreshes.
 */
package com.jalladex.view.socialgroup.thread;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.core.controller.AppController;

import com.dub.app.csuglobal.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.controller.service.listener.Listener;
import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.view.PageController;
import com.jalladex.view.page.ResourceModel;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;

/**
 * Runs a list of resources over a page's views: the header that opens the group's page, the post
 * control, and the wall, a list that a pull down reloads.
 */
public abstract class ResourceListPresenter<T extends AbstractResource> {

    @NonNull protected final AppController context;
    @NonNull protected final PageController controller;
    @NonNull protected final ResourceModel model;
    @NonNull private final View topLevelView;
    /**
     * Null until setup creates it.
     */
    protected ResourceAdapter<T> adapter;
    /** Told onRefresh each time the list's controls have been updated for a refresh. */
    @Nullable protected Listener callback;

    protected ResourceListPresenter(@NonNull AppController context, @NonNull PageController controller, @NonNull ResourceModel model, @NonNull View topLevelView) {
        this.context = context;
        this.controller = controller;
        this.model = model;
        this.topLevelView = topLevelView;
    }

    @UiThread
    protected void setup() {
        final View header = topLevelView.findViewById(R.id.resource_list_header);
        final EditText postText = topLevelView.findViewById(R.id.resource_list_post_text);
        final View postButton = topLevelView.findViewById(R.id.resource_list_post_button);
        final PullToRefreshListViewContainer wall = topLevelView.findViewById(R.id.resource_list_wall);
        final ListView list = topLevelView.findViewById(R.id.resource_list);

        // Each setup makes a new ThreadListData, which the adapter uses to compare its own reloads
        // with one another.
        adapter = createAdapter(new ThreadListData(), wall);
        list.setAdapter(adapter);
        wall.setOnPullToRefreshListener(new Runnable() {
            @Override
            public void run() {
                // A pull passes no callback, so nothing runs once the list is filled.
                refreshData();
            }
        });
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelectedGroupPage();
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so "  hi  " is sent as "hi". Text that is only whitespace
                // is ignored, and the box keeps it.
                final String message = postText.getText().toString().trim();
                if (message.isEmpty()) return;
                adapter.post(message);
                // The box is cleared as soon as the message is sent, before the server answers.
                // The new entry appears only when the model announces it.
                postText.setText("");
            }
        });
        // This gives the screen reader order. When the order is applied, any view that is not
        // visible at that moment is skipped.
        model.setAccTravOrder(header, postText, postButton, list);
    }

    public void setCallback(@Nullable Listener callback) {
        this.callback = callback;
    }

    public void refreshData() {
        refresh(null);
    }

    /** Reloads the list; refreshCallback runs once it is filled. */
    public void refresh(@Nullable Runnable refreshCallback) {
        adapter.reload(refreshCallback);
    }

    @UiThread
    protected void setPostingEnabled(boolean enabled) {
        // GONE hides the control and also frees the space it took.
        topLevelView.findViewById(R.id.resource_list_post_control).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @UiThread
    protected void setWallEnabled(boolean enabled) {
        topLevelView.findViewById(R.id.resource_list_wall).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    protected abstract boolean canPost();

    protected abstract boolean isWallEnabled();

    public abstract void openSelectedGroupPage();

    /**
     * Called once from setup, with a new ThreadListData and the wall container.
     */
    protected abstract ResourceAdapter<T> createAdapter(ThreadListData data, PullToRefreshListViewContainer pullToRefreshListViewContainer);
}
