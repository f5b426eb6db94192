/*
 * Shows the threads of one social group in a pull-to-refresh list and keeps that list in step with
 * model and session events. The constructor runs setup, registers a model listener and a session
 * listener, then passes a null group id to setGroupId. setGroupId feeds the id to the
 * ThreadAdapter and reloads. The group id and the cached membership answer are read by the
 * listeners, by the posting and wall checks and by the page-opening action. With no group id,
 * posting and the wall stay off and opening the group page does nothing.
 */
package com.jalladex.view.socialgroup.thread;

import app.core.controller.AppController;
import app.core.model.listener.ModelListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.controller.service.event.ServiceEvent;
import com.jalladex.controller.service.session.listener.SessionListener;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.utils.DataUtils;
import com.jalladex.view.PageController;
import com.jalladex.view.page.ResourceModel;
import com.jalladex.view.page.community.socialgroup.SocialGroupModel;
import com.jalladex.view.page.community.socialgroup.details.SocialGroupPage;
import com.jalladex.view.page.community.socialgroup.adapter.ResourceAdapter;
import com.jalladex.view.page.community.socialgroup.adapter.ThreadAdapter;

public class SocialGroupThreadList extends ResourceListPresenter<SocialGroupThread> {
    
    /**
     * Group whose threads are listed, or null when none is chosen; it changes only through
     * setGroupId, which also resets cachedState.
     */
    private Integer groupId;
    
    /**
     * Last membership answer seen for groupId, or null with no group; onDataRefreshed compares
     * against it so only a change of membership reloads the list.
     */
    @Nullable
    private Boolean cachedState = null;
    
    public SocialGroupThreadList(AppController context, PageController pageController, @NonNull ResourceModel model, View topLevelView) {
        super(context, pageController, model, topLevelView);
        
        setup();
        
        model.addModelListener(new ModelListener() {
            
            @Override
            public void onThreadUpdated(SocialGroupThread thread) {
                // Updates for another group, or while no group is set, are dropped: a thread with
                // group_id 7 is ignored while groupId is 5.
                if (groupId == null || thread.group_id != groupId) return;
                
                // The adapter is changed on the main thread, whatever thread delivered the update.
                controller.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateItem(thread);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            
            @Override
            public boolean onServiceEvent(ServiceEvent event) {
                switch (event.type) {
                    // Session events of type 6 carry an optional group id; when it is this list's
                    // group, the list reloads.
                    case 6:
                        if (event.groupId != null && event.groupId.equals(groupId)) refreshData();
                        break;
                    default:
                }
                
                return false;
            }
            
            // Unlike onThreadUpdated and onLikesChanged, this handler and the comment, add and
            // removal handlers call the adapter on the thread that delivers the event.
            @Override
            public void onItemChanged(int thread_id) {
                adapter.refreshItem(thread_id);
            }
            
            @Override
            public void onCommentAdded(SocialGroupComment comment) {
                adapter.refreshItem(comment.group_thread_id);
            }
            
            @Override
            public void onThreadAdded(@NonNull SocialGroupThread thread) {
                adapter.addItem(thread);
            }
            
            @Override
            public void onItemLikesChanged(int thread_id, int new_likes_count) {
                adapter.refreshItem(thread_id);
            }
            
            @Override
            public void onLikesChanged(int thread_id) {
                controller.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.refreshLikes(thread_id);
                    }
                });
            }
            
            @Override
            public void onItemRemoved(int item_id) {
                adapter.refreshItem(item_id);
            }
            
            @Override
            public void onDataRefreshed() {
                // The list reloads only when membership has flipped since it was cached: with
                // cachedState false and a current answer of true, cachedState becomes true and
                // refreshData runs once, and a later refresh that still answers true does nothing.
                boolean curState = context.getModelManager().getSocialGroupModel().isGroupMember(groupId);
                if (!DataUtils.areEqual(curState, cachedState)) {
                    cachedState = curState;
                    refreshData();
                }
            }
            
        });
        model.addSessionManagerListener(new SessionListener() {
            @Override
            public void onSessionChanged() {
                // Every session change is checked, but the list reloads only when the session
                // state is 2.
                if (controller.getSessionManager().getSessionState() == 2) refreshData();
            }
        });
        // The list starts with no group; setGroupId is the way to choose one.
        setGroupId(null);
    }
    
    /**
     * Posted to the main thread because it touches views: it recomputes which actions are shown,
     * calls applyAccTravOrder on the model, then tells the refresh callback if one is set.
     */
    private void refreshOnUiThread() {
        controller.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateActionsVisibility();
                
                model.applyAccTravOrder();
                if (callback != null) callback.onRefresh();
            }
        });
    }
    
    /**
     * Posting and the wall need both a group and a current user; if either is missing both stay
     * off, whatever the group itself allows.
     */
    private void updateActionsVisibility() {
        User user = controller.getSessionManager().getCurrentUser();
        if (groupId == null) {
            setPostingEnabled(false);
            setWallEnabled(false);
        } else if (user == null) {
            setWallEnabled(false);
            setPostingEnabled(false);
        } else {
            setPostingEnabled(canPost());
            setWallEnabled(isWallEnabled());
        }
    }
    
    @Override
    protected ResourceAdapter<SocialGroupThread> createAdapter(ThreadListData data, PullToRefreshListViewContainer pullToRefreshListViewContainer) {
        // The thread source comes from casting model to SocialGroupModel, so any other
        // ResourceModel here throws ClassCastException.
        return new ThreadAdapter(context, model, this, pullToRefreshListViewContainer, data, ((SocialGroupModel)model).getThreadSource());
    }
    
    @Override
    public void openSelectedGroupPage() {
        // Without a group there is no page to open, so the request is ignored.
        if (groupId == null) return;
        model.openPage(new SocialGroupPage(context, groupId));
    }
    
    public void setGroupId(Integer groupId) {
        // Setting the id the list already has is a no-op and triggers no reload.
        if (DataUtils.areEqual(this.groupId, groupId)) return;
        this.groupId = groupId;
        // Membership is cached now so onDataRefreshed reloads only on a later change; a null group
        // caches nothing.
        this.cachedState = groupId == null ? null : controller.getModelManager().getSocialGroupModel().isGroupMember(groupId);
        ((ThreadAdapter) adapter).setGroupId(this.groupId);
        refreshData();
    }

    @Override
    public void refresh(Runnable refreshCallback) {
        // Before the adapter exists the call is dropped, and refreshCallback is never passed on.
        if (adapter == null) return;
        refreshOnUiThread();
        super.refresh(refreshCallback);
    }
    
    @Override
    protected boolean canPost() {
        SocialGroup group = controller.getModelManager().getSocialGroupModel().getGroup(groupId);
        // A member may post once their member_type reaches the group's min_posting_member_type: 2
        // against a minimum of 1 allows it, 0 against 1 does not, and an unknown group allows
        // nothing.
        return group != null && group.member_type >= group.min_posting_member_type;
    }
    
    @Override
    protected boolean isWallEnabled() {
        SocialGroup group = controller.getModelManager().getSocialGroupModel().getGroup(groupId);
        // The wall counts as enabled only for a known group that SocialGroup.isWallDisabled does
        // not flag.
        return group != null && !SocialGroup.isWallDisabled(group);
    }
    
    public Integer getGroupId() {
        return groupId;
    }
}
