/*
 * Shows one group's threads, chosen by the groupId given at construction. The title starts as the
 * loading text and the wait view stays until the thread list reports onRefresh. At that point the
 * cached group's name, if the cache has it, becomes the title. Each refresh first reloads the
 * groups through the model. It then either gives the list its group, the first time, or reloads
 * the list on later refreshes.
 */
package com.jalladex.view.page.community.socialgroup.details;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.controller.AppController;

import com.dub.app.csuglobal.R;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.controller.service.listener.NoOpListener;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.view.page.community.socialgroup.SocialGroupModel;
import com.jalladex.view.pages.SubPage;
import com.jalladex.view.socialgroup.thread.SocialGroupThreadList;

/** A social group's page: its title is the group's name and its body the group's thread list. */
public class SocialGroupPage extends SubPage {

    @NonNull private final AppController app;
    private final int groupId;
    private SocialGroupThreadList threadList;

    public SocialGroupPage(@NonNull AppController app, int groupId) {
        super(app);
        this.app = app;
        this.groupId = groupId;
    }

    @NonNull
    @Override
    public AnalyticsContext getAnalyticsCurrentContext() {
        return AnalyticsContext.SOCIAL_GROUP;
    }

    @Nullable
    @Override
    protected Integer getLogEventPageViewedExtraId() {
        // The group id is appended to the page-viewed log line.
        return groupId;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.subpage_social_group;
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.loading;
    }

    @Override
    protected void initComponents(View parentView) {
        final SocialGroupModel model = app.getModelManager().getSocialGroupModel();
        // controller is the PageController field inherited from SubPage.
        threadList = new SocialGroupThreadList(app, controller, model, parentView);
        threadList.setCallback(new NoOpListener() {
            @Override
            public void onRefresh() {
                final SocialGroup group = model.getGroup(groupId);
                // If the cache has no entry for this id, the title stays as it was, for example
                // still showing the loading text.
                if (group != null) setTitleComponentText(group.name);
                setWaitViewVisible(false);
            }
        });
    }

    /** Loads the groups first, so the list knows the group's settings when it loads. */
    @Override
    protected void refreshUIImpl(@NonNull final Runnable refreshCallBack) {
        app.getModelManager().getSocialGroupModel().refreshGroups(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread, because refreshGroups sends done there. The first
                // refresh finds no group id on the list and sets one; later refreshes reload the
                // list instead.
                if (threadList.getGroupId() == null) threadList.setGroupId(groupId);
                else threadList.refresh(null);
                // refreshCallBack runs as soon as the list load has started, not when it finishes.
                refreshCallBack.run();
            }
        });
    }

    @Override
    public void viewAdded() {
        super.viewAdded();
        // PageController calls viewAdded only when the page is opened, so a refresh starts on
        // opening. Showing this page again after a covering page closes does not refresh it.
        refreshUI();
    }
}
