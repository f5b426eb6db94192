/*
 * Caches the user's social groups by id from the latest server load that returned data. It also
 * gives pages a ThreadSource that reaches the group-thread API. Server callbacks can arrive off
 * the UI thread, so listener notices and the done runnable are both sent to the main activity's UI
 * thread. A groups load that returns null keeps the old cache, but listeners are still told and
 * done still runs, so callers waiting on it are released. A posted thread reaches lists only
 * through the listeners' onThreadAdded.
 */
package com.jalladex.view.page.community.socialgroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.controller.AppController;
import app.core.model.listener.ModelListener;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.utils.Callback;
import com.jalladex.view.page.ResourceModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The user's social groups as the server gave them last, and their threads. */
public class SocialGroupModel extends ResourceModel {

    /** Where a group's threads are loaded from and posted to. */
    public interface ThreadSource {

        /** Gives the group's threads, or null when they can't be had; on the server's thread. */
        void loadThreads(int groupId, @NonNull Callback<List<SocialGroupThread>> callback);

        /**
         * Sends the message as a new thread in the group and returns nothing to the caller.
         */
        void postThread(int groupId, @NonNull String message);
    }

    /**
     * A concurrent map, because server callbacks write it while pages read it through getGroup. It
     * cannot take null keys.
     */
    @NonNull private final Map<Integer, SocialGroup> groups = new ConcurrentHashMap<>();

    @NonNull private final ThreadSource threadSource = new ThreadSource() {
        @Override
        public void loadThreads(int groupId, @NonNull final Callback<List<SocialGroupThread>> callback) {
            app.getApiController().getSocialGroupThreads(groupId, new GetRequestCallBack<ResourcesListResource<SocialGroupThread>>() {
                @Override
                protected void requestResult(@Nullable ResourcesListResource<SocialGroupThread> result, int code, String errorMessage) {
                    // A null result is passed on as a null list. The callback runs on whatever
                    // thread the request answers on, so the receiver must move to the UI thread
                    // itself, as ThreadAdapter does.
                    callback.result(result == null ? null : result.resourcesList);
                }
            });
        }

        @Override
        public void postThread(int groupId, @NonNull String message) {
            app.getApiController().postSocialGroupThread(groupId, message, new PostRequestCallBack<SocialGroupThread>() {
                @Override
                protected void requestResult(@Nullable final SocialGroupThread thread, int code, String errorMessage) {
                    // Only a returned thread is announced. A null result is dropped, and nobody is
                    // told about it.
                    if (thread != null) notifyOnUiThread(new Callback<ModelListener>() {
                        @Override
                        public void result(ModelListener listener) {
                            listener.onThreadAdded(thread);
                        }
                    });
                }
            });
        }
    };

    public SocialGroupModel(@NonNull AppController app) {
        super(app);
    }

    private void notifyOnUiThread(@NonNull final Callback<ModelListener> change) {
        app.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ListenerCollection iterates over a copy-on-write list, so a listener added
                // during this pass is first told on the next notice.
                notifyModelListeners(change);
            }
        });
    }

    /** Loads the groups from the server, tells the listeners onDataRefreshed, then runs done; on the UI thread. */
    public void refreshGroups(@Nullable final Runnable done) {
        app.getApiController().getSocialGroups(new GetRequestCallBack<ResourcesListResource<SocialGroup>>() {
            @Override
            protected void requestResult(@Nullable ResourcesListResource<SocialGroup> result, int code, String errorMessage) {
                // A null result leaves the cache as it was. A non-null result replaces it
                // entirely, so groups missing from the new list are dropped.
                if (result != null) {
                    groups.clear();
                    for (SocialGroup group : result.resourcesList) groups.put(group.id, group);
                }
                notifyOnUiThread(new Callback<ModelListener>() {
                    @Override
                    public void result(ModelListener listener) {
                        listener.onDataRefreshed();
                    }
                });
                // Both calls go through runOnUiThread in this order, so onDataRefreshed reaches
                // the listeners before done runs.
                if (done != null) app.getMainActivity().runOnUiThread(done);
            }
        });
    }

    @Nullable
    public SocialGroup getGroup(@Nullable Integer groupId) {
        // A null id returns null without any lookup, since the concurrent map would reject a null
        // key.
        return groupId == null ? null : groups.get(groupId);
    }

    public boolean isGroupMember(@Nullable Integer groupId) {
        final SocialGroup group = getGroup(groupId);
        // Returns false for a group that is not in the cache. Any positive member_type counts as
        // membership, while 0 or a negative value does not.
        return group != null && group.member_type > 0;
    }

    @NonNull
    public ThreadSource getThreadSource() {
        return threadSource;
    }
}
